/*
 * Wraps one MeasureDto, passes its values out through getters, and builds an SQL condition text
 * for the measure's filter. A filter comes in through one of two setters, and each ends by
 * rebuilding filterCondition. setMeasureFilterAttributes filters on a dimension table column.
 * setFactColumnFilter filters on a fact column expression. The filter fields are kept out of
 * Jackson output by @JsonIgnore.
 */
package de.obrivik.bianalysis.models;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.repository.dto.MeasureDto;
import de.obrivik.bianalysis.repository.dto.MeasureFilterDto;
import de.obrivik.rest.model.ColumnType;

	public class Measure {
		
		/**
		 * Null after the no-argument constructor. The getters and both filter setters need it set,
		 * and they throw NullPointerException otherwise.
		 */
		private MeasureDto measureDto;

		@JsonIgnore
		public String filterTablename;
		@JsonIgnore
		public String filterJoincolumn;
		@JsonIgnore
		public String filterColumnname;
		@JsonIgnore
		public String filterInclude;
		@JsonIgnore
		public String filterExclude;
		@JsonIgnore
		public String filterDimensionTableAlias;
		@JsonIgnore
		public String filterCondition;
		@JsonIgnore
		public String factColumnFilter;
		@JsonIgnore
		public Identifier filterAttributeId;
		
		public Measure() {
		}
		
		public Measure(MeasureDto measureDTO) {
			this.measureDto = measureDTO;
		}

		/**
		 * The alias must be set before generateFilterCondition runs, because the condition is
		 * built from alias and column. A factColumnFilter left by an earlier setFactColumnFilter
		 * call still overrides them.
		 */
		public void setMeasureFilterAttributes(MeasureFilterDto filter, DimensionAttribute attribute, Dimension dimension) {
			this.filterInclude = filter.includedValues;
			this.filterExclude = filter.excludedValues;
			this.filterTablename = dimension.getTablename();
			this.filterJoincolumn = dimension.getJoincolumn();
			this.filterColumnname = attribute.getColumnname();
			this.filterAttributeId = attribute.getId();
			if (dimension.getAlias() != null) {
				this.filterDimensionTableAlias = dimension.getAlias();
			} else {
				this.filterDimensionTableAlias = generatefilterDimensionTableAlias(this.filterJoincolumn);
			}
			this.filterCondition = this.generateFilterCondition();
		}
		
		/**
		 * Leaves alias and column untouched. When factColumnFilter is blank, the condition falls
		 * back to whatever alias and column were set before.
		 */
		public void setFactColumnFilter(MeasureFilterDto filter) {
			this.factColumnFilter = filter.factColumnFilter;
			this.filterInclude = filter.includedValues;
			this.filterExclude = filter.excludedValues;
			this.filterCondition = this.generateFilterCondition();
		}
		
		/**
		 * Strips one trailing "_id": "customer_id" becomes "customer", while "id_customer" stays
		 * as it is. A null join column gives a null alias.
		 */
		private static String generatefilterDimensionTableAlias(String filterJoincolumn) {
			if (filterJoincolumn != null) {
				return filterJoincolumn.replaceFirst("_id$", "");
			}
			return null;
		}
		
		/**
		 * Returns null when measureFilterId.value is null, and an empty string when both value
		 * lists are null. With alias "c", column "region", include "'N','S'" and exclude "'X'", it
		 * gives c.region IN ('N','S') AND c.region NOT IN ('X'). Value lists are pasted in
		 * verbatim.
		 */
		private String generateFilterCondition() {
			if (this.measureDto.measureFilterId.value != null) {
				StringBuilder filterConditionStatement = new StringBuilder();
				
				String tableDotColumn = this.filterDimensionTableAlias + "." + this.filterColumnname;
				if (this.factColumnFilter != null && ! this.factColumnFilter.isBlank()) {
					tableDotColumn = this.factColumnFilter;
				}

				if (this.filterInclude != null) {
					filterConditionStatement.append(
							tableDotColumn
							+ " IN (" 
							+ this.filterInclude
							+ ")");
				}
				if (this.filterInclude != null && this.filterExclude != null) {
					filterConditionStatement.append(" AND ");
				}
				if (this.filterExclude != null) {
					filterConditionStatement.append(
							tableDotColumn
							+ " NOT IN (" 
							+ this.filterExclude
							+ ")");
				}
				return filterConditionStatement.toString();
			}
			return null;
		}
		
		/**
		 * These getters read straight from measureDto and return its field values unchanged.
		 */
		public Identifier getId() {
			return this.measureDto.id;
		}

		public String getCaption() {
			return this.measureDto.caption;
		}

		public String getColumnname() {
			return this.measureDto.columnname;
		}

		public String getDescription() {
			return this.measureDto.description;
		}

		public String getAggregationType() {
			return this.measureDto.aggregationType;
		}

		public ColumnType getMeasureType() {
			return this.measureDto.measureType;
		}
		
		public Identifier getMeasureFilterId() {
			return this.measureDto.measureFilterId;
		}
		
		
		
		
	}
