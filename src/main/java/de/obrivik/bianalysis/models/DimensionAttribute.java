/*
 * Query-side view of one dimension attribute. Its own columns are read live from a wrapped
 * AttributeDto. setDimension copies the owning dimension's caption, table, join column, flags and
 * id column and derives the table and column aliases used in SQL. A fixed list of special
 * placeholder values comes with a comparator that sorts them first and a formatter for an SQL IN
 * list. Equality and hashing use only the attribute id. The DTO-backed getters need the DTO
 * constructor, because the no-argument one leaves it null.
 */
package de.obrivik.bianalysis.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.repository.dto.AttributeDto;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class DimensionAttribute {

    /**
     * Matching is exact and case-sensitive through List.contains, which is why both
     * capitalizations appear; List.of makes the list immutable.
     */
    public static final List<String> SPECIAL_VALUES = List.of("n. v.", "k.A.", "k.a.", "unbekannt", "Unbekannt", "ungültig",
            "Ungültig");

    /**
     * Any special value sorts before every ordinary value; two special or two ordinary values use
     * natural String order. Null arguments throw.
     */
    public static final Comparator<String> SPECIAL_VALUE_COMPARATOR = (first, second) -> {
        // Example: ("Unbekannt", "Berlin") returns -1 because only the first is special, and
        // ("k.A.", "n. v.") compares the two strings naturally because both are special.
        if (first.equals(second)) {
            return 0;
        }
        if (SPECIAL_VALUES.contains(first)) {
            return SPECIAL_VALUES.contains(second) ? first.compareTo(second) : -1;
        }
        if (SPECIAL_VALUES.contains(second)) {
            return 1;
        }
        return first.compareTo(second);
    };

    private String conformedCaption;
    private String conformedDescription;

    @JsonIgnore
    private AttributeDto attributeTable;

    // Fields from dimension
    @JsonIgnore
    private String dimCaption;

    @JsonIgnore
    private String dimId;

    @JsonIgnore
    private String dimConformedId;

    @JsonIgnore
    private String tablename;

    @JsonIgnore
    private String joincolumn;

    private boolean isHierarchy;

    @JsonIgnore
    private boolean isHistorical;

    @JsonIgnore
    private String dimensionTableAlias;

    @JsonIgnore
    private String dimensionColumnAlias;


    
    private List<String> dimensionAttributeValues;

    @JsonIgnore
    private String dimIdJoinColumn;

    /**
     * Formats the attributes to be queried for SQL.
     * Example result: {@code 'n. v.', 'k.A.'}
     *
     * @return comma separated list of Strings in single quotes
     */
    public static String specialValueListForSql() {
        // Quotes are not escaped here; none of the listed constants contains a single quote.
        String result = String.join("', '", SPECIAL_VALUES);
        return "'" + result + "'";
    }

    public DimensionAttribute() {
    }

    public DimensionAttribute(AttributeDto attributeTable) {
        this.attributeTable = attributeTable;
    }

    /**
     * Copies the dimension's values at call time, so later changes to dim are not reflected. The
     * column alias at the end reads the attribute id, so attributeTable must already be set.
     */
    public void setDimension(Dimension dim) {
        this.dimCaption = dim.getCaption();
        this.dimId = dim.getId().composedId;
        this.tablename = dim.getTablename();
        this.joincolumn = dim.getJoincolumn();
        this.isHierarchy = dim.isHierarchy();
        this.isHistorical = dim.isHistorical();
        this.dimIdJoinColumn = dim.getIdColumn();
        if (dim.getAlias() != null) {
            this.dimensionTableAlias = dim.getAlias();
        } else {
            // Without an explicit alias, the alias comes from the join column: "customer_id" gives
            // "customer".
            this.dimensionTableAlias = generateDimensionTableAlias(this.joincolumn);
        }
        // Uses the same format as Dimension.setDimensionAttributes, so both routes produce the
        // same alias.
        this.dimensionColumnAlias = this.getColumnname() + "_" + this.getId().value;
    }


    /**
     * Takes the join column of the dimensionAttribute and removes a trailing &quot;_id&quot;.
     *
     * @param joincolumn the join column of the dimension of this attribute.
     * @return An alias to be used for this dimension.
     */
    public static String generateDimensionTableAlias(String joincolumn) {
        if(joincolumn != null){
            // The anchored pattern removes only a trailing "_id": "order_id_id" gives "order_id",
            // and "id_customer" stays unchanged.
            return joincolumn.replaceFirst("_id$", "");
        }
        return null;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, matching equals, so two instances with the same id collide as
        // duplicates in sets and as map keys.
        return Objects.hash(getId());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Compares exact classes, so a subclass instance is never equal to a DimensionAttribute.
        if (getClass() != obj.getClass())
            return false;
        DimensionAttribute other = (DimensionAttribute) obj;
        return Objects.equals(getId(), other.getId());
    }


    public String getCaption() {
        return attributeTable.caption;
    }

    public String getColumnname() {
        return attributeTable.columnname;
    }

    public String getSortOrderColumn() {
        return attributeTable.sortOrderColumn;
    }


    public String getFilterSelection() {
        return attributeTable.filterSelection;
    }

    public String getDimId() {
        return dimId;
    }

    public void setDimId(String dimId) {
        this.dimId = dimId;
    }

    public String getDimConformedId() {
        return dimConformedId;
    }

    public void setDimConformedId(String dimConformedId) {
        this.dimConformedId = dimConformedId;
    }

    public String getAttrConformedId() {
        return attributeTable.attrConformedId;
    }


    public Identifier getId() {
        return attributeTable.id;
    }

    @JsonIgnore
    public String getStringId() {
        return attributeTable.id.composedId;
    }

    public String getDimCaption() {
        return dimCaption;
    }

    public void setDimCaption(String dimCaption) {
        this.dimCaption = dimCaption;
    }

    public String getDimensionTableAlias() {
        return dimensionTableAlias;
    }

    public void setDimensionTableAlias(String dimensionTableAlias) {
        this.dimensionTableAlias = dimensionTableAlias;
    }

    public String getDimensionColumnAlias() {
        return dimensionColumnAlias;
    }

    public void setDimensionColumnAlias(String dimensionColumnAlias) {
        this.dimensionColumnAlias = dimensionColumnAlias;
    }

    public String getConformedCaption() {
        return conformedCaption;
    }

    public void setConformedCaption(String conformedCaption) {
        this.conformedCaption = conformedCaption;
    }

    public String getConformedDescription() {
        return conformedDescription;
    }

    public void setConformedDescription(String conformedDescription) {
        this.conformedDescription = conformedDescription;
    }

    public String getDescription() {
        return attributeTable.description;
    }

    public Identifier getDimensionId() {
        return this.attributeTable.dimensionId;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String getJoincolumn() {
        return joincolumn;
    }

    public void setJoincolumn(String joincolumn) {
        this.joincolumn = joincolumn;
    }

    /**
     * The explicit name keeps the "is" prefix in the JSON, which default bean naming for a boolean
     * is-getter would drop, giving "hierarchy".
     */
    @JsonProperty("isHierarchy")
    public boolean isHierarchy() {
        return isHierarchy;
    }

    public boolean isHistorical() {
        return isHistorical;
    }

    public void setHierarchy(boolean isHierarchy) {
        this.isHierarchy = isHierarchy;
    }

    public void setHistorical(boolean isHistorical) {
        this.isHistorical = isHistorical;
    }

    public boolean isHierarchicalFilter() {
        return attributeTable.hierarchicalFilter;
    }

    public List<String> getDimensionAttributeValues() {
        return dimensionAttributeValues;
    }

    public void setDimensionAttributeValues(List<String> dimensionAttributeValues) {
        this.dimensionAttributeValues = dimensionAttributeValues;
    }

    public void setDimIdJoinColumn(String idColumn) {
        this.dimIdJoinColumn = idColumn;
    }

    public String getDimIdJoinColumn() {
        return this.dimIdJoinColumn;        
    }

    /**
     * Writes into the wrapped DTO object itself, so the change is seen by anything else holding
     * the same AttributeDto.
     */
    public void setAttrConformedId(String stringId) {
        this.attributeTable.attrConformedId = stringId;
    }

}
