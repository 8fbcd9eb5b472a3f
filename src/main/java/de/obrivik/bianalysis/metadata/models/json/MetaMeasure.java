/*
 * Holds one measure of the metaimport JSON and builds its upsert into metadata.measure, referring
 * to its fact table and, if present, its filter by id. The fact is not read from the JSON.
 * MetaFact.setMeasures supplies it, and getUpsertBuilder calls fact.getId(), so the fact must be
 * set first.
 */
package de.obrivik.bianalysis.metadata.models.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import de.obrivik.bianalysis.metadata.UpsertStringBuilder;

/**
 * A measure of a fact table: an aggregated fact column, optionally restricted by a filter.
 */
@JsonPropertyOrder({"id", "default_release", "caption", "description", "fact_column", "aggregation_type", "measure_type", "filter"})
public class MetaMeasure extends MetaObject {

    @JsonProperty("fact_column")
    private String factColumn;
    @JsonProperty("aggregation_type")
    private String aggregationType; // sum, count, distinct-count, avg, min, max, std, var
    @JsonProperty("measure_type")
    private String measureType; // name of a ColumnType, e.g. IntegerColumn
    @JsonProperty("filter")
    private MetaMeasureFilter filter;
    @JsonIgnore
    private MetaFact fact;

    public MetaMeasure() {
        super("measure");
    }

    @Override
    public UpsertStringBuilder getUpsertBuilder() {
        return super.getUpsert()
                .withIdCol("facttable_id", fact.getId())
                .withStringCol("columnname", factColumn)
                .withStringCol("aggregation_type", aggregationType)
                .withStringCol("measure_type", measureType)
                .withIdCol("measure_filter_id", filter == null ? null : filter.getId())
                .withStringCol("description", description, "");
    }

    public MetaMeasureFilter getFilter() {
        return filter;
    }

    // The method is package-private, so only classes of this package, such as MetaFact, link the
    // measure to its fact.
    void setFact(MetaFact fact) {
        this.fact = fact;
    }
}
