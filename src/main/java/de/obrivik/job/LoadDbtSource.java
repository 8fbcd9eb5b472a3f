/*
 * Step that loads a single SQL script for a given database system, named after the script path.
 */
package de.obrivik.job;

public class LoadDbtSource extends ActionNode {

    public String databaseSystem;
    public String sqlScriptPath;
          
    public LoadDbtSource(String databaseSystem, Integer systemInfoId, String sqlScriptPath) {
        // The full path goes into the name, so the derived id includes it as well.
        super("Load script " + sqlScriptPath, null, systemInfoId, true, ActionType.LOAD_DBT_SOURCE);
        this.databaseSystem = databaseSystem;
        this.sqlScriptPath = sqlScriptPath;
    }

    public LoadDbtSource() {
    }
}
