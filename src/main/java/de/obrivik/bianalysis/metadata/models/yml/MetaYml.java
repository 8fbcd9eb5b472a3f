package de.obrivik.bianalysis.metadata.models.yml;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A dbt yml file (schema.yml). Only the models are read; other keys (sources, seeds, ...) are skipped.
 * The version is written but not read: dbt_project.yml holds a text version and its models as a map.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MetaYml {

	/**
	 * READ_ONLY: written out but ignored on reading, so a text version does not fail the int.
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private int version;
	/**
	 * A single value, such as the models map of dbt_project.yml, is read as a list with one
	 * element.
	 */
	@JsonFormat(with = JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY)
	private List<MetaYmlModel> models = new ArrayList<>();

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public List<MetaYmlModel> getModels() {
		return models;
	}

	public void setModels(List<MetaYmlModel> models) {
		this.models = models;
	}
}
