package de.obrivik.etl.biad;

import de.obrivik.job.ExtractAction;

import java.util.ArrayList;
import java.util.List;

/**
 * One source of a dbt sources.yml with its tables as extract actions.
 */
public class DBSource {

	public String name;
	/**
	 * Starts empty, never null, so tables can be added directly.
	 */
	public List<ExtractAction> tables = new ArrayList<>();
}
