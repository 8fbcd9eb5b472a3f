/*
 * Holds one filter: the id of a dimension attribute and the values selected for it. It also keeps
 * the column, table, join column and table alias, copied from a DimensionAttribute and a
 * Dimension, for building SQL. getValues renders the values as quoted SQL literals and
 * getValuesAsString as plain text for display.
 */
package de.obrivik.bianalysis.models;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.obrivik.bianalysis.ReportMetadata;
import de.obrivik.bianalysis.metadata.Identifier;

import java.util.List;
import java.util.StringJoiner;

public class Filter {

    public Identifier dimensionAttributeId;

    public List<String> filterValues;

    public String columnname;

    public String tablename;

    public String joincolumn;

    public String dimensionTableAlias;


    public Filter() {
    }

    public Filter(List<String> values, Identifier dimAttrId) {
        this.filterValues = values;
        this.dimensionAttributeId = dimAttrId;
    }

    /**
     * Copies field by field, but the values list is the same object, so changing its contents
     * affects both filters.
     */
    public Filter(Filter filter) {
        this.dimensionAttributeId = filter.dimensionAttributeId;
        this.filterValues = filter.filterValues;
        this.columnname = filter.columnname;
        this.tablename = filter.tablename;
        this.joincolumn = filter.joincolumn;
        this.dimensionTableAlias = filter.dimensionTableAlias;
    }
    

    public void setDimensionAttribute(DimensionAttribute attr) {
        this.columnname = attr.getColumnname();
    }

    public void setDimension(Dimension dim) {
        this.tablename = dim.getTablename();
        this.joincolumn = dim.getJoincolumn();
        if (dim.getAlias() != null) {
            this.dimensionTableAlias = dim.getAlias();
        } else {
            // Same trailing "_id" rule as DimensionAttribute.generateDimensionTableAlias but
            // without its null check, so joincolumn must be non-null when the dimension has no
            // alias.
            this.dimensionTableAlias = joincolumn.replaceFirst("_id$", "");
        }
    }

    public DimensionAttribute getDimAttribute(ReportMetadata reportMetadata) {
        return reportMetadata.getDimAttrById(this.dimensionAttributeId);
    }

    @Override
    public String toString() {
        // Shows only the attribute id, and "null" when it is unset.
        return String.valueOf(dimensionAttributeId);
    }

    /**
     * Returns the first filter whose attribute id equals id, or null if none matches. Every filter
     * in the list needs a non-null attribute id.
     */
    public static Filter findFilterById(List<Filter> filters, Identifier id) {
        return filters.stream()
                .filter(f -> f.dimensionAttributeId.equals(id))
                .findFirst()
                .orElse(null);
    }

    @JsonIgnore
    public String getValuesAsString() {
        // Null and empty lists both give null, not an empty string.
        if (filterValues == null || filterValues.isEmpty()) {
            return null;
        }

        return String.join(", ", filterValues);
    }

    @JsonIgnore
    public String getValues() {
        if (filterValues == null || filterValues.isEmpty()) {
            return null;
        }

        final var joiner = new StringJoiner(", ");
        // Example: ["it's", "a"] gives "'it''s', 'a'", and a null element becomes 'null' through
        // String.valueOf.
        for (String value : filterValues) {
            // single quotes are doubled so the value stays one SQL string literal
            joiner.add("'" + String.valueOf(value).replace("'", "''") + "'");
        }

        return joiner.toString();
    }
}
