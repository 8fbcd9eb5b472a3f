/*
 * Holds one row of metadata.facttable. DbMetaAdapter.mapFact fills its fields from a query result.
 */
package de.obrivik.bianalysis.repository.dto;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.jdbc.entity.EntityBase;

import org.springframework.data.annotation.Id;
import org.springframework.data.relational.core.mapping.Table;

/**
 * FactDto maps metadata.facttable.
 */
@Table(value = "facttable", schema = "metadata")
public class FactDto extends EntityBase {

	@Id
	public Identifier id;

	public String caption;

	public String description;

	public String tablename;

	/**
	 * The type is a primitive int, so a NULL sachgebiettid read with getInt arrives as 0.
	 */
	public int sachgebiettid;
}
