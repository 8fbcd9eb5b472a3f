/*
 * Wraps a FactDto and exposes its fields. It adds a subject area and a list of conformed
 * dimensions marked Transient, which callers set. The mapped table name embeds quotes, so once it
 * is wrapped in identifier quotes it reads as "metadata"."facttable".
 */
package de.obrivik.bianalysis.models;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.repository.dto.FactDto;
import de.obrivik.jdbc.entity.Sachgebiet;

import java.util.List;

import org.springframework.data.annotation.Transient;
import org.springframework.data.relational.core.mapping.Table;

@Table("metadata\".\"facttable")
public class FactTable {

    private FactDto factDto;

    @Transient
    private Sachgebiet sachgebiet;

    @Transient
    private List<Dimension> conformedDimensions;

    /**
     * Leaves factDto null. Among the getters, only getCaption checks for that and returns null.
     */
    public FactTable() {
    }

    public FactTable(FactDto factDto) {
        this.factDto = factDto;
    }

    public Identifier getId() {
        return factDto.id;
    }

    public String getCaption() {
        if (factDto != null) {
            return factDto.caption;
        }
        return null;
    }

    public int getSachgebiettid() {
        return factDto.sachgebiettid;
    }

    public String getDescription() {
        return factDto.description;
    }

    public String getTablename() {
        return factDto.tablename;
    }

    public List<Dimension> getConformedDimensions() {
        return conformedDimensions;
    }

    public void setConformedDimensions(List<Dimension> conformedDimensions) {
        this.conformedDimensions = conformedDimensions;
    }

    public Sachgebiet getSachgebiet() {
        return sachgebiet;
    }

    public void setSachgebiet(Sachgebiet sachgebiet) {
        this.sachgebiet = sachgebiet;
    }
    
}
