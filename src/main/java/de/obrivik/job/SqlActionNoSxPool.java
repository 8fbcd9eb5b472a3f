/*
 * An action node of type DOSQL that holds a script path and a database, named after the script's
 * file name.
 */
package de.obrivik.job;

import java.io.File;

public class SqlActionNoSxPool extends ActionNode {

	public String sqlScriptPath;
	public String database;

	public SqlActionNoSxPool(String sqlScriptPath, String database, Integer systemInfoId) {
		// Only the part after the last separator names the node, so /opt/etl/load.sql gives
		// "Execute sql script load.sql". A path with no separator gives -1 + 1 = 0, which keeps
		// the whole path. A null path throws a NullPointerException.
		super("Execute sql script " + sqlScriptPath.substring(sqlScriptPath.lastIndexOf(File.separatorChar) + 1), null, systemInfoId, true, ActionType.DOSQL);
		this.sqlScriptPath = sqlScriptPath;
		this.database = database;
	}

	public SqlActionNoSxPool() {
	}
}
