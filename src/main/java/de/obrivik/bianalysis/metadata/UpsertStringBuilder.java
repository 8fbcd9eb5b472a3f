/*
 * Builds one SQL INSERT statement from columns added in call order, with the statements of any
 * nested builders appended after it. Columns and values are kept in parallel joiners, so each
 * with* call adds exactly one column and one value.
 */
package de.obrivik.bianalysis.metadata;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

public class UpsertStringBuilder {
    private StringJoiner values;
    private StringJoiner columns;
    private StringJoiner onConflict;
    private String schema;
    private String tablename;
    /**
     * Nested builders are built after this one with the same conflict flag, giving one statement
     * per line.
     */
    private List<UpsertStringBuilder> builders = new ArrayList<>();

    public UpsertStringBuilder() {
        values = new StringJoiner(", ");
        columns = new StringJoiner(", ");
        onConflict = new StringJoiner(", ");
    }
    
    public void addUpsertStringBuilder(UpsertStringBuilder builder) {
        this.builders.add(builder);
    }

    public UpsertStringBuilder forTable(String schema, String tablename) {
        this.tablename = tablename;
        this.schema = schema;
        return this;
    }

    /**
     * A null value becomes the SQL keyword null; "O'Brien" becomes 'O''Brien'.
     */
    public UpsertStringBuilder withStringCol(String colName, String value) {
        appendToSelection(colName);
        if(value == null) {
            values.add("null");
        } else {
            // escape single quotes so the value stays a string literal
            values.add("'" + value.replace("'", "''") + "'");
        }
        return this;
    }

    /**
     * A null object is written as the literal 'unknown', not as SQL null.
     */
    public UpsertStringBuilder withStringCol(String colName, Object value) {
        if(value != null) {
            return withStringCol(colName, value.toString());
        } else {
            return withStringCol(colName, "unknown");
        }
    }

    public UpsertStringBuilder withStringCol(String colName, String value, String defaultVal) {
        if(value != null) {
            return withStringCol(colName, value);
        } else {
            return withStringCol(colName, defaultVal);
        }
    }

    public UpsertStringBuilder withStringCol(String colName, Object value, Object defaultVal) {
        if(value != null) {
            return withStringCol(colName, value);
        } else {
            return withStringCol(colName, defaultVal);
        }
    }

    /**
     * A null Integer becomes the text null through String.valueOf, so the column gets SQL null.
     */
    public UpsertStringBuilder withIntCol(String colName, Integer value) {
        appendToSelection(colName);
        values.add(String.valueOf(value));
        return this;
    }


    /**
     * Stores the composed id as text; a null Identifier gives SQL null.
     */
    public UpsertStringBuilder withIdCol(String colName, Identifier id) {
        if(id != null) {
            return withStringCol(colName, id.composedId);
        } else {
            return withStringCol(colName, null);
        }
    }

    private void appendToSelection(String colName) {
        onConflict.add(String.format("%s = EXCLUDED.%s", colName, colName));
        columns.add(colName);
    }

    /**
     * For example, forTable("metadata", "t").withIntCol("id", 3).withStringCol("name", "A") built
     * with true gives "INSERT INTO metadata.t(id, name) VALUES(3, 'A') ON CONFLICT(id) DO
     * NOTHING;" and a newline. The conflict clause always targets the id column.
     */
    public String build(boolean hasOnConflictConstruct) {
        String result = "INSERT INTO %s.%s(%s) VALUES(%s)";
        result = String.format(result, schema, tablename, columns, values);
        if(hasOnConflictConstruct) {
            result += " ON CONFLICT(id) DO NOTHING";
        }
        result += ";\n";
        if(builders.size() > 0) {
            for (UpsertStringBuilder upsertStringBuilder : builders) {
                result += upsertStringBuilder.build(hasOnConflictConstruct);
            }
        }
        return result;
    }
}
