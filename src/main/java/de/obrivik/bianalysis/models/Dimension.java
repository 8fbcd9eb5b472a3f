/*
 * Wraps a DimensionDto read from the repository and exposes its columns through getters. It adds
 * caption, description and attribute fields marked Transient, so Spring Data does not map them,
 * and callers fill them in. Null hierarchy and historical flags in the DTO read as false.
 */
package de.obrivik.bianalysis.models;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.repository.dto.DimensionDto;

import java.util.List;

import org.springframework.data.annotation.Transient;

public class Dimension {

    /**
     * Dto, not the actual entity
     */
    private DimensionDto dimensionDto;

    @Transient
    public String conformedCaption;

    @Transient
    public String conformedDescription;

    @Transient
    public List<DimensionAttribute> dimensionAttributes;

    public Dimension(DimensionDto dimDto) {
        this.setDimensionDto(dimDto);
    }

    /**
     * Gives each attribute the column alias "<columnname>_<id value>", so columns from different
     * dimensions keep distinct names. For example, "region" on a dimension whose id value is 7
     * becomes "region_7". This reads the DTO id, so the DTO must be set first.
     */
    public void setDimensionAttributes(List<DimensionAttribute> attributes) {
        for (DimensionAttribute dimensionAttribute : attributes) {
            dimensionAttribute.setDimensionColumnAlias(dimensionAttribute.getColumnname() + "_" + this.getId().value);
        }
        this.dimensionAttributes = attributes;
    }    

    public DimensionDto getDimensionDto() {
        return dimensionDto;
    }

    public void setDimensionDto(DimensionDto dimensionDto) {
        this.dimensionDto = dimensionDto;
    }

    public Identifier getId() {
        return this.dimensionDto.id;
    }

    public String getCaption() {
        return this.dimensionDto.caption;
    }

    public Identifier getFactTableId() {
        return this.dimensionDto.factTableId;
    }

    public String getTablename() {
        return dimensionDto.tablename;
    }

    public String getJoincolumn() {
        return dimensionDto.joincolumn;
    }

    public String getAlias() {
        return dimensionDto.alias;
    }

    public String getDescription() {
        return dimensionDto.description;
    }

    public boolean isHierarchy() {
        // Guards the unboxing of a null Boolean, which would throw, and reads null as false.
        if (dimensionDto.isHierarchy == null) {
            return false;
        }
        return dimensionDto.isHierarchy;
    }

    public boolean isHistorical() {
        if (dimensionDto.isHistorical == null) {
            return false;
        }
        return dimensionDto.isHistorical;
    }

    public String getConformed() {
        return this.dimensionDto.conformed;
    }

    public String getIdColumn() {
        return this.dimensionDto.idColumn;
    }
}
