/*
 * Maps one attribute entry of a dimension in the metadata JSON and builds the upsert of its
 * metadata row. The owning MetaDimension is set through setDimension, which
 * MetaDimension.setAttributes does for each attribute. Both upsert paths read dimension.id, so the
 * owner must be set before the upsert is built. When a referenced attribute is set, each null or
 * blank local value falls back to the referenced one, and the conformed column records its id.
 * getDocIdentifier either follows that reference or joins the owning dimension's identifier with
 * the column name.
 */
package de.obrivik.bianalysis.metadata.models.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import de.obrivik.bianalysis.metadata.UpsertStringBuilder;

@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonPropertyOrder({"id", "default_release", "ref", "caption", "dim_column"})
public class MetaDimensionAttribute extends MetaObject {
    @JsonProperty("dim_column")
    private String dimColumn;
    @JsonProperty("sort_order_column")
    private String sortOrderColumn;
    @JsonProperty("hierarchical_filter")
    private boolean hierarchicalFilter;
    @JsonIgnore
    private MetaDimension dimension;
    @JsonIgnore
    private MetaDimensionAttribute confDimAttrRef; // points to the real reference not the json reference
    @JsonProperty("ref_to")
    private String refTo;
    @JsonProperty("filter_selection")
    private String filterSelection;

    public MetaDimensionAttribute() {
        super("dimension_attribute");
    }

    // Stores the given name as refTo. A non-null refTo makes getDocIdentifier delegate to
    // confDimAttrRef, so that reference has to be set as well.
    public MetaDimensionAttribute(String attrColumn) {
        super("dimension_attribute");
        this.refTo = attrColumn;
    }

    
    // Has the same effect as setConfDimAttrRef.
    public void setConformedDimensionAttribute(MetaDimensionAttribute attribute) {
        this.confDimAttrRef = attribute;
    }

    @Override
    public UpsertStringBuilder getUpsertBuilder() {
        var builder =  new UpsertStringBuilder();
        // Standalone path: columnname, sort order and filter selection come straight from this
        // object, null values included.
        if (confDimAttrRef == null) {
            builder =  super.getUpsert()
                .withIdCol("dimension_id", dimension.id) 
                .withStringCol("columnname", dimColumn)
                .withStringCol("sort_order_column", sortOrderColumn)
                .withStringCol("filter_selection", filterSelection)
                ;
        } else {
            // Builds the row without the inherited upsert, setting namespace, id and
            // default_release 1 explicitly.
            builder = new UpsertStringBuilder().forTable("metadata", sourceTable)
                .withStringCol("namespace", namespace)
                .withIdCol("id", id)
                .withIntCol("default_release", 1)
                ;
            // A null or blank own value takes the referenced attribute's value, and the same rule
            // applies to each string column below. For example, an empty caption writes
            // confDimAttrRef.getCaption().
            if (this.getCaption() != null && !this.getCaption().isBlank()) {
                builder = builder.withStringCol("caption", caption);
            } else {
                builder = builder.withStringCol("caption", confDimAttrRef.getCaption());
            }
            if (this.getDimColumn() != null && !this.getDimColumn().isBlank()) {
                builder = builder.withStringCol("columnname", dimColumn);
            } else {
                builder = builder.withStringCol("columnname", confDimAttrRef.getDimColumn());
            }
            if (this.getFilterSelection() != null && !this.getFilterSelection().isBlank()) {
                builder = builder.withStringCol("filter_selection", filterSelection);
            } else {
                builder = builder.withStringCol("filter_selection", confDimAttrRef.getFilterSelection());
            }
            if (this.getSortOrderColumn() != null && !this.getSortOrderColumn().isBlank()) {
                builder = builder.withStringCol("sort_order_column", sortOrderColumn);
            } else {
                builder = builder.withStringCol("sort_order_column", confDimAttrRef.getSortOrderColumn());
            }
            // dimension_id always comes from this attribute's own dimension, never from the
            // referenced attribute's dimension.
            builder = builder.withIdCol("dimension_id", dimension.id);
            builder = builder.withIdCol("conformed", confDimAttrRef.id);
        }
        // A referenced true wins, otherwise the local flag is used, so the result is the OR of
        // both: local true with referenced false writes "true".
        if (confDimAttrRef != null && confDimAttrRef.hierarchicalFilter) {
            builder = builder.withStringCol("hierarchical_filter", String.valueOf(confDimAttrRef.hierarchicalFilter));
        } else {
            builder = builder.withStringCol("hierarchical_filter", String.valueOf(this.hierarchicalFilter));
        }
        // Without a local description, the referenced one is used; with no reference, an empty
        // string is written instead of null.
        if (description != null && !description.isBlank()) {
            builder = builder.withStringCol("description", description);
        } else {
            if (confDimAttrRef != null) {
                builder = builder.withStringCol("description", confDimAttrRef.getDescription());
            } else {
                builder = builder.withStringCol("description", "");
            }
        }
        return  builder;
    }
    

    public String getDimColumn() {
        return dimColumn;
    }

    public void setDimColumn(String dimColumn) {
        this.dimColumn = dimColumn;
    }

    
    public String getSortOrderColumn() {
        return sortOrderColumn;
    }

    public void setSortOrderColumn(String sortOrderColumn) {
        this.sortOrderColumn = sortOrderColumn;
    }

    
    public String getFilterSelection() {
        return filterSelection;
    }

    public void setFilterSelection(String filterSelection) {
        this.filterSelection = filterSelection;
    }


    public MetaDimension getDimension() {
        return dimension;
    }


    public void setDimension(MetaDimension dimension) {
        this.dimension = dimension;
    }


    public MetaDimensionAttribute getConfDimAttrRef() {
        return confDimAttrRef;
    }


    public void setConfDimAttrRef(MetaDimensionAttribute confDimAttrRef) {
        this.confDimAttrRef = confDimAttrRef;
    }


    public String getRefTo() {
        return refTo;
    }


    public void setRefTo(String refTo) {
        this.refTo = refTo;
    }

    @Override
    @JsonIgnore
    public String getDocIdentifier() {
        // The branch is chosen by refTo, not by confDimAttrRef. Otherwise the result is the
        // dimension identifier and the column, for example "customer" and "region" give
        // "customer.region".
        if (refTo != null) {
            return confDimAttrRef.getDocIdentifier();
        } else {
            return dimension.getDocIdentifier() + "." + dimColumn;
        }
    }

    public boolean isHierarchicalFilter() {
        return hierarchicalFilter;
    }

    public void setHierarchicalFilter(boolean hierarchicalFilter) {
        this.hierarchicalFilter = hierarchicalFilter;
    }
}
