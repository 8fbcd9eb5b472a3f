/*
 * Maps one row of metadata.dimension_attribute. Each @DynamicFieldType supplies a label and
 * editing hints such as read-only or the control type, and @Column names the snake_case column
 * wherever the field name differs. Both overrides return false, so this entity reports that users
 * may neither create nor delete it.
 */
package de.obrivik.bianalysis.repository.dto;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.jdbc.entity.EntityBase;
import de.obrivik.jdbc.model.DynamicFieldType;
import de.obrivik.rest.model.ColumnType;
import de.obrivik.rest.model.FieldType;

import org.springframework.data.annotation.Id;
import org.springframework.data.relational.core.mapping.Column;
import org.springframework.data.relational.core.mapping.Table;

@Table(value = "dimension_attribute", schema = "metadata")
public class AttributeDto extends EntityBase {

	@Id
	@DynamicFieldType(label="ID", readOnly=true)
	public Identifier id;
	
	@DynamicFieldType(label="Titel")
	public String caption;
	
	@DynamicFieldType(label="Beschreibung", editControlType = FieldType.TextArea)
	public String description;
	
	@DynamicFieldType(label = "Dimension ID", readOnly=true)
	@Column("dimension_id")
	public Identifier dimensionId;
	
	/**
	 * Names the attribute's column in its dimension table; Measure joins it to a table alias to
	 * form alias.column.
	 */
	@DynamicFieldType(label = "Spaltenname", readOnly=true)
	public String columnname;
	
	@DynamicFieldType(label = "Sortierspalte", readOnly=true)
	@Column("sort_order_column")
	public String sortOrderColumn;
	
	@DynamicFieldType(label="Filter-Auswahl")
	@Column("filter_selection")
	public String filterSelection;
	
	/**
	 * Boxed Boolean, so a row without a value maps to null rather than false.
	 */
	@DynamicFieldType(label = "Hierarchie", editControlType = FieldType.Select, columnType = ColumnType.BooleanColumn, readOnly=true)
	@Column("hierarchical_filter")
	public Boolean hierarchicalFilter;
	
	/**
	 * Maps the column "conformed", which DimensionAttributeRepository compares with confAttrId to
	 * find the same conformed attribute under different fact tables.
	 */
	@DynamicFieldType(label = "Conformed ID", readOnly=true)
	@Column("conformed")
	public String attrConformedId;
	
	@DynamicFieldType(label="Auslieferungsversion")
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
