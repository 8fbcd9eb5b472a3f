package de.obrivik.bianalysis.metadata.models.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import de.obrivik.bianalysis.metadata.UpsertStringBuilder;

/**
 * Restricts a measure to the rows whose dimension attribute (dimension_ref "dimension.dim_column") or
 * fact column (fact_column_ref) holds one of the included values and none of the excluded values
 * (SQL literal lists such as 1,2 or 'w').
 */
@JsonPropertyOrder({"id", "default_release", "caption", "description", "dimension_ref", "fact_column_ref", "included_values", "excluded_values"})
public class MetaMeasureFilter extends MetaObject {

    @JsonProperty("dimension_ref")
    private String dimensionRef;
    @JsonProperty("fact_column_ref")
    private String factColumnRef;
    @JsonProperty("included_values")
    private String includedValues;
    @JsonProperty("excluded_values")
    private String excludedValues;
    // Not read from the file. It is resolved from dimension_ref and set through setAttribute.
    @JsonIgnore
    private MetaDimensionAttribute attribute;

    public MetaMeasureFilter() {
        super("measure_filter");
    }

    @Override
    public UpsertStringBuilder getUpsertBuilder() {
        return super.getUpsert()
                .withIdCol("dimension_attribute_id", attribute == null ? null : attribute.getId())
                .withStringCol("fact_column_filter", factColumnRef)
                .withStringCol("included_values", includedValues)
                .withStringCol("excluded_values", excludedValues)
                .withStringCol("description", description, "");
    }

    public String getDimensionRef() {
        return dimensionRef;
    }

    public String getFactColumnRef() {
        return factColumnRef;
    }

    public void setAttribute(MetaDimensionAttribute attribute) {
        this.attribute = attribute;
    }
}
