/*
 * Step that unloads the result of an SQL query into a file from a data source, recording the
 * source versions. Its name is built from the id, the file name and the data source.
 */
package de.obrivik.job;

import java.io.File;

public class UnloadAction extends ActionNode {

	public String sql;
	public String unlFile;
	public String dataSource;
	public String sqlVarSource;
	public String sourceVersions;

	/**
	 * For id "t", unlFile "/out/t.unl" and an empty dataSource this gives "Unload t t.unl";
	 * unlFile must not be null.
	 */
	private static String makeName(String id, String unlFile, String dataSource) {
		String name = "Unload " + id + " "
				+ unlFile.substring(unlFile.lastIndexOf(File.separatorChar) + 1);
		if (dataSource != null && !dataSource.isEmpty())
			name += " (" + dataSource + ")";
		return name;
	}

	public UnloadAction(String id, String sql, String unlFile, String dataSource, String sqlVarSource, 
			Integer systemInfoId, String sourceVersions) {
		// The given id is used only in the name; the step's own id is derived from that name.
		super(makeName(id, unlFile, dataSource), null, systemInfoId, true, ActionType.UNLOAD);
		this.sql = sql;
		this.unlFile = unlFile;
		this.dataSource = dataSource;
		this.sqlVarSource = sqlVarSource;
		this.sourceVersions = sourceVersions;
	}

	public UnloadAction() {
	}
}
