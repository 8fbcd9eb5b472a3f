/*
 * Maps one dimension entry of the metadata JSON and turns it into an upsert of its metadata row.
 * getUpsertBuilder takes one of two paths. A standalone dimension writes its own values on top of
 * the inherited upsert. A dimension linked through setConformedDimension builds the row itself,
 * and each of its null or blank values falls back to the linked dimension's value. The fact, the
 * conformed flag and the linked dimension are never serialized. Callers set them before building
 * the upsert, and a dimension not flagged as conformed must have a fact, because its fact id is
 * read.
 */
package de.obrivik.bianalysis.metadata.models.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.metadata.UpsertStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * At class level NON_DEFAULT leaves out properties still equal to what a freshly constructed
 * instance holds, such as null strings, false flags and a null attribute list.
 */
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonPropertyOrder({"id", "default_release", "ref_to", "caption", "dimension", "fact_column", "alias", "bridge", "attributes"})
public class MetaDimension extends MetaObject {

    @JsonProperty("ref_to")
    private String refTo; // contains the reference name of the conformed dimension
    private String dimension;
    @JsonProperty("fact_column")
    private String factColumn;
    private String alias;
    private String view;
    @JsonProperty("id_column")
    private String idColumn;
    
    private List<MetaDimensionAttribute> attributes;

    @JsonProperty("is_hierarchy")
    private boolean isHierarchy;
    @JsonProperty("is_historical")
    private boolean isHistorical;
    @JsonProperty("attributes_sql")
    private String attributesSql;
    @JsonIgnore
    private MetaFact fact;
    @JsonIgnore
    private boolean isConformed = false;
    @JsonIgnore
    private MetaDimension conformedDimension;

    public MetaDimension() {
        super("dimension");
    }

    
    public void setConformedDimension(MetaDimension dimension) {
        this.conformedDimension = dimension;
    }


    @Override
    public UpsertStringBuilder getUpsertBuilder() {
        // fact is only dereferenced when the dimension is not conformed, so a conformed dimension
        // may carry no fact.
        Identifier factId = isConformed ? null : this.fact.id;
        var builder = new UpsertStringBuilder();
        // Standalone path: every column comes from this object, and null values are passed on
        // unchanged.
        if (conformedDimension == null) {
             builder = super.getUpsert()
                .withIdCol("facttable_id", factId)
                .withStringCol("joincolumn", factColumn)
                .withStringCol("alias", alias)
                .withStringCol("is_hierarchy", String.valueOf(isHierarchy))
                .withStringCol("is_historical", String.valueOf(isHistorical))
                .withStringCol("tablename", dimension)
                .withStringCol("id_column", idColumn);
        } else {
            // Starts a new builder instead of super.getUpsert() and sets namespace, id and
            // default_release 1 itself, then adds each column from its own value or the fallback.
            builder = new UpsertStringBuilder().forTable("metadata", sourceTable)
                .withStringCol("namespace", namespace)
                .withIdCol("id", id)
                .withIntCol("default_release", 1)
                ;
            builder = builder.withIdCol("facttable_id", factId);

            // Fallback rule used for the columns below: a null or blank own value takes the
            // conformed dimension's value. For example, idColumn "  " writes
            // conformedDimension.getIdColumn().
            if (idColumn != null && !idColumn.isBlank()) {
                builder = builder.withStringCol("id_column", idColumn);
            } else {
                builder = builder.withStringCol("id_column", conformedDimension.getIdColumn());
            }

            if (caption != null && !caption.isBlank()) {
                builder = builder.withStringCol("caption", caption);
            } else {
                builder =  builder.withStringCol("caption", conformedDimension.getCaption());
            }
            if (factColumn != null && !factColumn.isBlank()) {
                builder = builder.withStringCol("joincolumn", factColumn);
            } else {
                builder = builder.withStringCol("joincolumn", conformedDimension.getFactColumn());
            }
            if (alias != null && !alias.isBlank()) {
                builder = builder.withStringCol("alias", alias);
            } else {
                builder = builder.withStringCol("alias", conformedDimension.getAlias());
            }

            // An own true wins, and an own false falls back to the conformed flag, so the result
            // is the OR of both: own false with conformed true writes "true".
            if (isHierarchy) {
                builder = builder.withStringCol("is_hierarchy", String.valueOf(isHierarchy));
            } else {
                builder = builder.withStringCol("is_hierarchy", String.valueOf(conformedDimension.isHierarchy));
            }
            if (isHistorical) {
                builder = builder.withStringCol("is_historical", String.valueOf(isHistorical));
            } else {
                builder = builder.withStringCol("is_historical", String.valueOf(conformedDimension.isHistorical));
            }
            // If the conformed dimension names a table, an own view replaces that table name. If
            // it names none, the own dimension name is written even when it is null.
            if (conformedDimension.getDimension() != null && !conformedDimension.getDimension().isBlank()) {
                if (view != null && !view.isBlank()) {
                    builder = builder.withStringCol("tablename", view);
                } else {
                    builder = builder.withStringCol("tablename", conformedDimension.getDimension());
                }
            } else {
                builder = builder.withStringCol("tablename", this.dimension);
            }
            builder = builder.withIdCol("conformed", conformedDimension.id);
        }
        // Applies to both paths. A standalone dimension with a null or blank description writes an
        // empty string rather than null.
        if (description != null && !description.isBlank()) {
            builder = builder.withStringCol("description", description);
        } else {
            if (conformedDimension != null) {
                builder = builder.withStringCol("description", conformedDimension.getDescription());
            } else {
                builder = builder.withStringCol("description", "");
            }
        }
        return builder;
    }

    public String getRefTo() {
        return refTo;
    }

    public void setRefTo(String refTo) {
        this.refTo = refTo;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public List<MetaDimensionAttribute> getAttributes() {
        // Returns a new empty list when none is set, so adding to that returned list stores
        // nothing; use addAttribute instead.
        if (attributes == null) {
            return new ArrayList<MetaDimensionAttribute>();
        }
        return attributes;
    }

    public void setAttributes(List<MetaDimensionAttribute> attributes) {
        // Back-links each attribute so its upsert can read this dimension's id; a null list throws
        // here before anything is stored.
        for(var metaDimensionAttribute: attributes) {
            metaDimensionAttribute.setDimension(this);
        }
        this.attributes = attributes;
    }

    public MetaFact getFact() {
        return fact;
    } 

    public void setFact(MetaFact fact) {
        this.fact = fact;
    }

    @JsonIgnore
    public boolean isConformed() {
        return isConformed;
    }

    @JsonIgnore
    public void setConformed(boolean isConformed) {
        this.isConformed = isConformed;
    }

    public MetaDimension getConformedDimension() {
        return conformedDimension;
    }

    public String getFactColumn() {
        return factColumn;
    }


    public void setFactColumn(String factColumn) {
        this.factColumn = factColumn;
    }

    public void addAttribute(MetaDimensionAttribute metaDimensionAttribute) {
        // Creates the list on first use so attributes can be added one at a time.
        if (attributes == null) {
            this.attributes = new ArrayList<MetaDimensionAttribute>(); 
        }
        this.attributes.add(metaDimensionAttribute);
    }


    @Override
    @JsonIgnore
    public String getDocIdentifier() {
        // A linked dimension shares the identifier of the dimension it refers to, following the
        // chain until an unlinked one returns its table name.
        if (conformedDimension != null) {
            return conformedDimension.getDocIdentifier();
        }
        return dimension;
    }


    @JsonIgnore
    public boolean isHierarchy() {
        return isHierarchy;
    }


    public void setHierarchy(boolean isHierarchy) {
        this.isHierarchy = isHierarchy;
    }


    @JsonIgnore
    public boolean isHistorical() {
        return isHistorical;
    }


    public void setHistorical(boolean isHistorical) {
        this.isHistorical = isHistorical;
    }


    public String getView() {
        return view;
    }


    public void setView(String view) {
        this.view = view;
    }


    public String getIdColumn() {
        return idColumn;
    }


    public void setIdColumn(String idColumn) {
        this.idColumn = idColumn;
    }

    public String getAttributesSql() {
        return attributesSql;
    }


    public void setAttributesSql(String attributesSql) {
        this.attributesSql = attributesSql;
    }
}
