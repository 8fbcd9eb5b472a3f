package de.obrivik.job;

public class ExecuteDbtAction extends ActionNode {

	public String dbtProject;
	public String select;
	public boolean test;

	/**
	 * Example: project "core", select "+stg", test false gives the name "dbt build core +stg".
	 */
	public ExecuteDbtAction(String dbtProject, String select, Integer systemInfoId, boolean test) {
		// Test and build runs get different names, so both can be steps of one job.
		super((test ? "dbt test " : "dbt build ") + dbtProject + (select == null || select.isBlank() ? "" : " " + select), null, systemInfoId, true, ActionType.EXECUTE_DBT);
		this.dbtProject = dbtProject;
		this.select = select;
		this.test = test;
	}

	/**
	 * Always a build run, never a test.
	 */
	public ExecuteDbtAction(String dbtProject, String select, Integer systemInfoId) {
		this(dbtProject, select, systemInfoId, false);
	}

	public ExecuteDbtAction() {
	}
}
