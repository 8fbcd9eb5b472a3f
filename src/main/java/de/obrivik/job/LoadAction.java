/*
 * Step that loads an unload file into a database table, with delimiter, header and refresh
 * settings.
 */
package de.obrivik.job;

public class LoadAction extends ActionNode {
	
	/**
	 * Default constructor for creating LoadActions by reflection
	 */
	public LoadAction() {}
	
	public LoadAction(Integer systemInfoId, boolean refresh, String delimiter, boolean header, String database,
			String tableName, String unlFilePath) {
		// The id is derived from this name, so tableName "students" yields id "load_students".
		super("load " + tableName, null, systemInfoId, true, ActionType.LOAD);
		this.refresh = refresh;
		this.delimiter = delimiter;
		this.header = header;
		this.tableName = tableName;
		this.unlFilePath = unlFilePath;
		this.database = database;
	}
	public boolean refresh;
	/**
	 * These initialisers run for both constructors, so reflectively created steps get these
	 * defaults too.
	 */
	public boolean checkEmpty = false;
	public String delimiter;
	public String database;
	public boolean header;
	public String tableName;
	public String unlFilePath;
	public boolean usePostgresCopyApi = true;
}
