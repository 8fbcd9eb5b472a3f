package de.obrivik.bianalysis.metadata.models.yml;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of a dbt model with its tests (a test is a name or, in dbt files, a map).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MetaYmlModelColumns {

	private String name;
	private String description;
	/**
	 * Object, so a test can be read both as a plain name and as a map.
	 */
	private List<Object> tests = new ArrayList<>();

	public MetaYmlModelColumns() {
	}

	public MetaYmlModelColumns(String name, String description, String test) {
		this.name = name;
		this.description = description;
		// Always adds the single test, even a null one, which gives a list holding null.
		this.tests.add(test);
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public List<Object> getTests() {
		return tests;
	}
}
