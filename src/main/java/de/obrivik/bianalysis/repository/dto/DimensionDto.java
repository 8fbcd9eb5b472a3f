/*
 * Maps one row of metadata.dimension: the table a fact table joins to, its join column and alias,
 * hierarchy and history flags, and an optional conformed value. Field metadata comes from
 * @DynamicFieldType, and @Column covers the snake_case names. Creation and deletion by users are
 * both reported as not allowed.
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

@Table(value = "dimension", schema = "metadata")
public class DimensionDto extends EntityBase {

	@Id
	@DynamicFieldType(label="ID", readOnly=true)
	public Identifier id;
	
	@EntityDescriptor
	@DynamicFieldType(label = "Titel")
	public String caption;
	
	@DynamicFieldType(label = "Beschreibung", editControlType = FieldType.TextArea)
	public String description;
	
	/**
	 * Column facttable_id, which the queries in DimensionRepository filter on.
	 */
	@DynamicFieldType(label = "Faktentabelle ID", readOnly=true)
	@Column("facttable_id")
	public Identifier factTableId;
	
	@DynamicFieldType(label = "Tabellenname", readOnly=true)
	public String tablename;
	
	@DynamicFieldType(label = "Join-Spalte", readOnly=true)
	public String joincolumn;
	
	/**
	 * Optional join alias. When it is null, Measure derives an alias from the join column instead.
	 */
	@DynamicFieldType(label = "Join-Alias", readOnly=true)
	public String alias;
	
	@DynamicFieldType(label = "Hierarchie", editControlType = FieldType.Select, columnType = ColumnType.BooleanColumn)
	@Column("is_hierarchy")
	public Boolean isHierarchy;
	
	@DynamicFieldType(label = "Historisch", editControlType = FieldType.Select, columnType = ColumnType.BooleanColumn)
	@Column("is_historical")
	public Boolean isHistorical;
	
	/**
	 * Kept as text here, though DimensionRepository reads the same column as Identifier. A null
	 * value means the dimension takes no part in the conformed-dimension queries.
	 */
	@DynamicFieldType(label = "Conformed ID", readOnly=true)
	public String conformed;
	
	@DynamicFieldType(label = "ID Spalte", readOnly=true)
	@Column("id_column")
	public String idColumn;	
	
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
