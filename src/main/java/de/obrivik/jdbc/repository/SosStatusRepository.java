/*
 * Spring Data repository for SosStatus entities with Integer ids, extending BiaAdminCrudRepository
 * with a lookup by eintrag.
 */
package de.obrivik.jdbc.repository;

import de.obrivik.jdbc.entity.SosStatus;

import java.util.Optional;

import org.springframework.data.repository.RepositoryDefinition;

@RepositoryDefinition(domainClass = SosStatus.class, idClass = Integer.class)
public interface SosStatusRepository extends BiaAdminCrudRepository<SosStatus> {

	/**
	 * Returns an empty Optional when no row has this eintrag.
	 */
	Optional<SosStatus> findByEintrag(String eintrag);

}
