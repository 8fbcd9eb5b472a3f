/*
 * Spring Data repository for Hoererstatus entities with Integer ids, extending
 * BiaAdminCrudRepository with one lookup by eintrag.
 */
package de.obrivik.jdbc.repository;

import de.obrivik.jdbc.entity.Hoererstatus;

import java.util.Optional;

import org.springframework.data.repository.RepositoryDefinition;

@RepositoryDefinition(domainClass = Hoererstatus.class, idClass = Integer.class)
public interface HoererstatusRepository extends BiaAdminCrudRepository<Hoererstatus> {

	/**
	 * Returns an empty Optional when no row has this eintrag.
	 */
	Optional<Hoererstatus> findByEintrag(String eintrag);

}
