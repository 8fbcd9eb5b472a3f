/*
 * Maps one row of metadata.measure_filter, which restricts a measure to certain values of a
 * dimension attribute or of a fact column. Measure copies these fields and turns them into IN and
 * NOT IN clauses. Every field except caption, description and defaultRelease is read-only in the
 * generic editor.
 */
package de.obrivik.bianalysis.repository.dto;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.jdbc.entity.EntityBase;
import de.obrivik.jdbc.model.DynamicFieldType;
import de.obrivik.jdbc.model.EntityDescriptor;
import de.obrivik.rest.model.FieldType;

import org.springframework.data.annotation.Id;
import org.springframework.data.relational.core.mapping.Column;
import org.springframework.data.relational.core.mapping.Table;

@Table(value = "measure_filter", schema = "metadata")
public class MeasureFilterDto extends EntityBase {

	@Id
	@DynamicFieldType(label = "ID", readOnly = true)
	public Identifier id;

	@EntityDescriptor
	@DynamicFieldType(label = "Titel")
	public String caption;

	@DynamicFieldType(label = "Beschreibung", editControlType = FieldType.TextArea)
	public String description;

	@DynamicFieldType(label = "Attribute ID", readOnly = true)
	@Column("dimension_attribute_id")
	public Identifier dimensionAttributeId;

	/**
	 * When non-blank, Measure uses this text in place of alias.column as the left side of the
	 * condition.
	 */
	@DynamicFieldType(label = "Faktenspalte Filter", readOnly = true)
	@Column("fact_column_filter")
	public String factColumnFilter;

	/**
	 * Pasted verbatim between the parentheses of IN (...), so it must already be a comma-separated
	 * list of SQL literals. A null value leaves out the IN clause.
	 */
	@DynamicFieldType(label = "Einbezogene Werte", readOnly = true)
	@Column("included_values")
	public String includedValues;

	/**
	 * Pasted verbatim into NOT IN (...). When both lists are present, the two clauses are joined
	 * with AND.
	 */
	@DynamicFieldType(label = "Ausgeschlossene Werte", readOnly = true)
	@Column("excluded_values")
	public String excludedValues;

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
