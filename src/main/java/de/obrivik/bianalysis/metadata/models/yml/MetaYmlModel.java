/*
 * Holds one model of a dbt yml file, with its name, description and columns, as read by Jackson;
 * keys the class does not know are skipped.
 */
package de.obrivik.bianalysis.metadata.models.yml;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A model (table) of a dbt yml file with its columns.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MetaYmlModel {

	private String name;
	private String description;
	/**
	 * Starts empty, so a model without a columns key yields an empty list instead of null.
	 */
	private List<MetaYmlModelColumns> columns = new ArrayList<>();

	public MetaYmlModel() {
	}

	public MetaYmlModel(String name, String description) {
		this.name = name;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public List<MetaYmlModelColumns> getColumns() {
		return columns;
	}

	public void setColumns(List<MetaYmlModelColumns> columns) {
		this.columns = columns;
	}
}
