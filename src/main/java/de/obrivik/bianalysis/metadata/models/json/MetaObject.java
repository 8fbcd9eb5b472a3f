package de.obrivik.bianalysis.metadata.models.json;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.metadata.UpsertStringBuilder;

/**
 * A metadata object of a metaimport JSON file; it becomes one row of the table metadata.&lt;sourceTable&gt;.
 * The namespace comes from the file, not from the object.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public abstract class MetaObject {

    /**
     * Fixed by the subclass constructor, never read from JSON.
     */
    @JsonIgnore
    protected String sourceTable;
    protected Identifier id;
    @JsonProperty("default_release")
    protected String defaultRelease;
    protected String caption;
    protected String description;
    @JsonIgnore
    protected String namespace;

    public MetaObject(String sourceTable) {
        this.sourceTable = sourceTable;
    }

    @JsonIgnore
    public abstract UpsertStringBuilder getUpsertBuilder();

    /**
     * The columns every table shares, without description: the subclasses add it.
     */
    protected UpsertStringBuilder getUpsert() {
        // The table is metadata.<sourceTable>, e.g. metadata.measure for a MetaMeasure.
        return new UpsertStringBuilder().forTable("metadata", sourceTable)
                .withStringCol("namespace", namespace)
                .withIdCol("id", id)
                .withStringCol("default_release", defaultRelease)
                .withStringCol("caption", caption);
    }

    /**
     * The key of the object's description in the yml documentation; null: none.
     */
    @JsonIgnore
    public String getDocIdentifier() {
        // Subclasses that have yml documentation override this.
        return null;
    }

    public Identifier getId() {
        return id;
    }

    public void setId(Identifier id) {
        this.id = id;
    }

    public String getDefaultRelease() {
        return defaultRelease;
    }

    public void setDefaultRelease(String defaultRelease) {
        this.defaultRelease = defaultRelease;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }
}
