/*
 * Holds a fact table read from a metaimport JSON file and turns it into an upsert row for
 * metadata.facttable, adding the table name, sachgebiet and description to the columns shared by
 * every metadata object. It owns the dimension and measure objects of the file's fact, and the
 * dimensions' and measures' own upserts depend on the fact being linked to them through the two
 * list setters.
 */
package de.obrivik.bianalysis.metadata.models.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import de.obrivik.bianalysis.metadata.UpsertStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * A fact table with its dimensions and measures.
 */
@JsonPropertyOrder({"id", "default_release", "caption", "description", "facttable", "sachgebiettid", "dimensions", "measures"})
public class MetaFact extends MetaObject {

    // This is the physical table name. It is written to the tablename column and serves as the key
    // of the fact's description in the yml documentation.
    private String facttable;
    // An Integer, so a fact without sachgebiettid in the JSON keeps null here.
    private Integer sachgebiettid;
    // Starts as an empty list, while measures starts as null, so a fact without dimensions in the
    // JSON still returns a list.
    private List<MetaDimension> dimensions = new ArrayList<>();
    private List<MetaMeasure> measures;

    public MetaFact() {
        super("facttable");
    }

    @Override
    public UpsertStringBuilder getUpsertBuilder() {
        return super.getUpsert()
                .withStringCol("tablename", facttable)
                .withIntCol("sachgebiettid", sachgebiettid)
                .withStringCol("description", description, "");
    }

    @Override
    @JsonIgnore
    public String getDocIdentifier() {
        return facttable;
    }

    public String getFacttable() {
        return facttable;
    }

    public void setFacttable(String facttable) {
        this.facttable = facttable;
    }

    public Integer getSachgebiettid() {
        return sachgebiettid;
    }

    public void setSachgebiettid(Integer sachgebiettid) {
        this.sachgebiettid = sachgebiettid;
    }

    public List<MetaDimension> getDimensions() {
        return dimensions;
    }

    // Sets each dimension's back-reference, which its upsert needs for facttable_id.
    public void setDimensions(List<MetaDimension> dimensions) {
        // Each dimension is linked before the list is stored, so no dimension in the stored list
        // lacks its fact.
        for (MetaDimension dimension : dimensions) {
            dimension.setFact(this);
        }
        this.dimensions = dimensions;
    }

    public List<MetaMeasure> getMeasures() {
        return measures;
    }

    // Sets each measure's back-reference, which its upsert needs for facttable_id.
    public void setMeasures(List<MetaMeasure> measures) {
        // A missing measures list stays null and nothing is linked.
        if (measures != null) {
            for (MetaMeasure measure : measures) {
                measure.setFact(this);
            }
        }
        this.measures = measures;
    }
}
