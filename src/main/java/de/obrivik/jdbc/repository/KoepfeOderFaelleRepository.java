/*
 * Spring Data repository for KoepfeOderFaelle entities with Integer ids, adding a single-result
 * lookup by eintrag.
 */
package de.obrivik.jdbc.repository;

import de.obrivik.jdbc.entity.KoepfeOderFaelle;

import java.util.Optional;

import org.springframework.data.repository.RepositoryDefinition;

/**
 * Typed through BiaAdminCrudRepository, so callers get its operations bound to this entity.
 */
@RepositoryDefinition(domainClass = KoepfeOderFaelle.class, idClass = Integer.class)
public interface KoepfeOderFaelleRepository extends BiaAdminCrudRepository<KoepfeOderFaelle> {

	/**
	 * The query comes from the method name.
	 */
	Optional<KoepfeOderFaelle> findByEintrag(String eintrag);

}
