/*
 * Step describing an extraction of a source table into a staging table and an unload file. The
 * constructor fills in defaults for a blank filter and a blank schema, and builds the step's name
 * from its arguments.
 */
package de.obrivik.job;

import java.io.File;

public class ExtractAction extends ActionNode {

    public String unlFile;
    public String stagingSchema;
    public String sourceTable;
    public String stagingTable;
    public String extractionScript;
    public String extractionExclude;
    public String dataSource;

    /**
     * For id "x", unlFile "/tmp/a.unl" and dataSource "src" this gives "Extract x a.unl (src)";
     * without a separator the whole path is used.
     */
    private static String makeName(String id, String unlFile, String dataSource) {
        String name = "Extract " + id + " "
                + unlFile.substring(unlFile.lastIndexOf(File.separatorChar) + 1);
        if (dataSource != null && !dataSource.isEmpty())
            name += " (" + dataSource + ")";
        return name;
    }

    public ExtractAction(String id, String table, String extractionScript, String extractionExclude, String stagingSchema, String unlFile, String dataSource, Integer systemInfoId, String mod) {
        // The id passed up is null, so it is derived from the generated name.
        super(makeName(id, unlFile, dataSource), null, systemInfoId, true, ActionType.EXTRACT);
        this.sourceTable = table;
        // A blank filter becomes "1=1", which matches every row; extractionScript and
        // stagingSchema must not be null.
        this.extractionScript = extractionScript.isBlank() ? "1=1" : extractionScript;
        this.extractionExclude = extractionExclude;
        this.stagingSchema = stagingSchema.isBlank() ? "public" : stagingSchema;
        this.stagingTable = String.format("%s", table);
        this.unlFile = unlFile;
        this.dataSource = dataSource;
    }

    public ExtractAction() {}
}
