/*
 * Spring Data repository for SxCaptions entities with Integer ids, offering only what
 * BiaAdminCrudRepository declares.
 */
package de.obrivik.jdbc.repository;

import de.obrivik.jdbc.entity.SxCaptions;

import org.springframework.data.repository.RepositoryDefinition;

@RepositoryDefinition(domainClass = SxCaptions.class, idClass = Integer.class)
public interface SxCaptionsRepository extends BiaAdminCrudRepository<SxCaptions> {

}
