/*
 * A base repository with untyped ids whose findAll returns a List rather than an Iterable.
 * NoRepositoryBean keeps Spring Data from creating an instance of it.
 */
package de.obrivik.jdbc.repository;

import java.util.List;

import org.springframework.data.repository.CrudRepository;
import org.springframework.data.repository.NoRepositoryBean;

@NoRepositoryBean
public interface BiaAdminCrudRepository<T> extends CrudRepository<T, Object> {

	@Override
	List<T> findAll();
}
