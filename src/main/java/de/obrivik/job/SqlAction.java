package de.obrivik.job;

public class SqlAction extends ActionNode {

	public String databaseSystem;
	public String dataSource;
	public String sqlVarDataSource;
	/**
	 * Null when built by the shorter constructor.
	 */
	public String version;
	public String sql;

	/**
	 * Example: no id and sql "SELECT 1" gives the name "sql SELECT 1".
	 */
	public SqlAction(String id, Integer systemInfoId, String databaseSystem, String dataSource, String sqlVarDataSource, String version, String sql) {
		// Without an id the name is taken from the statement, so the derived id follows it too.
		super(id != null && !id.isEmpty() ? id : "sql " + sql, id, systemInfoId, true, ActionType.DOQUERY);
		this.databaseSystem = databaseSystem;
		// An empty data source means the eduetl pool.
		this.dataSource = dataSource == null || dataSource.isEmpty() ? "eduetl" : dataSource;
		this.sqlVarDataSource = sqlVarDataSource;
		this.version = version;
		this.sql = sql;
	}

	/**
	 * Same as the full constructor with a null version.
	 */
	public SqlAction(String id, Integer systemInfoId, String databaseSystem, String dataSource, String sqlVarDataSource, String sql) {
		this(id, systemInfoId, databaseSystem, dataSource, sqlVarDataSource, null, sql);
	}

	public SqlAction() {
	}
}
