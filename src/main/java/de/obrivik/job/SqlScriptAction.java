/*
 * Step that runs a SQL script file against a database system, with data source settings and a
 * limit on debug output. Three constructors chain into the fullest one, and the shorter ones
 * supply defaults for the data source names.
 */
package de.obrivik.job;

import java.io.File;

public class SqlScriptAction extends ActionNode {

	public String databaseSystem;
	public String sqlScriptPath;
	/**
	 * The default of -1 stays unless the six-argument constructor sets a value.
	 */
	public Integer limitDebugStmts = -1; // to limit debug output	
	public String dataSource;
	public String sqlVarDataSource;

	public SqlScriptAction(String databaseSystem, String dataSource, String sqlVarDataSource, Integer systemInfoId, String sqlScriptPath) {
		// Only the file name after the last separator goes into the name, so "/x/setup.sql" gives
		// "Execute sql script setup.sql".
		super("Execute sql script " + sqlScriptPath.substring(sqlScriptPath.lastIndexOf(File.separatorChar) + 1), null, systemInfoId, true, ActionType.DOSQL);
		this.databaseSystem = databaseSystem;
		this.sqlScriptPath = sqlScriptPath;
		this.dataSource = dataSource;
		this.sqlVarDataSource = sqlVarDataSource;
	}

	public SqlScriptAction(String databaseSystem, Integer systemInfoId, String sqlScriptPath) {
		// Both data source names default to "eduetl".
		this(databaseSystem, "eduetl", "eduetl", systemInfoId, sqlScriptPath);
	}

	public SqlScriptAction(String databaseSystem, String dataSource, String sqlVarDataSource, Integer systemInfoId, String sqlScriptPath, Integer limitDebugStmts) {
		this(databaseSystem, dataSource, sqlVarDataSource, systemInfoId, sqlScriptPath);
		// Runs after delegation, replacing the -1 default.
		this.limitDebugStmts = limitDebugStmts;
	}

	public SqlScriptAction() {
	}
}
