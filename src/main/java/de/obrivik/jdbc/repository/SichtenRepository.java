/*
 * Spring Data repository for Sichten entities with Integer ids, offering only what
 * BiaAdminCrudRepository declares.
 */
package de.obrivik.jdbc.repository;

import de.obrivik.jdbc.entity.Sichten;

import org.springframework.data.repository.RepositoryDefinition;

@RepositoryDefinition(domainClass = Sichten.class, idClass = Integer.class)
public interface SichtenRepository extends BiaAdminCrudRepository<Sichten> {

}
