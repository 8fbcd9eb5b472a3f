/*
 * Maps one row of metadata.measure: the fact column, how it is aggregated, its data type, and an
 * optional reference to a measure filter. Measure wraps an instance and reads these fields through
 * its getters. Users are reported as unable to create or delete rows.
 */
package de.obrivik.bianalysis.repository.dto;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.jdbc.entity.EntityBase;
import de.obrivik.jdbc.model.DynamicFieldType;
import de.obrivik.jdbc.model.EntityDescriptor;
import de.obrivik.rest.model.ColumnType;
import de.obrivik.rest.model.FieldType;

import org.springframework.data.annotation.Id;
import org.springframework.data.relational.core.mapping.Column;
import org.springframework.data.relational.core.mapping.Table;

@Table(value = "measure", schema = "metadata")
public class MeasureDto extends EntityBase {

	@Id
	@DynamicFieldType(label = "ID", readOnly = true)
	public Identifier id;

	@EntityDescriptor
	@DynamicFieldType(label = "Titel")
	public String caption;

	@DynamicFieldType(label = "Beschreibung", editControlType = FieldType.TextArea)
	public String description;

	@DynamicFieldType(label = "Spaltenname")
	public String columnname;

	@DynamicFieldType(label = "Faktentabelle ID", readOnly = true)
	@Column("facttable_id")
	public Identifier factTableId;

	/**
	 * Measure builds a filter condition only when this Identifier's value is non-null. An
	 * Identifier with a null value means the measure has no filter.
	 */
	@DynamicFieldType(label = "Filter ID", readOnly = true)
	@Column("measure_filter_id")
	public Identifier measureFilterId;

	/**
	 * Stored as free text with no enum check in this class.
	 */
	@DynamicFieldType(label = "Aggregationstyp")
	@Column("aggregation_type")
	public String aggregationType;

	@DynamicFieldType(label = "Datentyp", readOnly = true)
	@Column("measure_type")
	public ColumnType measureType;

	@DynamicFieldType(label = "Auslieferungsversion")
	@Column("default_release")
	public String defaultRelease;

	@Override
	public boolean canBeCreatedByUser() {
		return false;
	}

	@Override
	public boolean canBeDeletedByUser() {
		return false;
	}
}
