/*
 * Inserts each chunk of array items into a table with one batched INSERT whose parameters are
 * bound with the SQL types of the table's own columns. The first write reads those types from an
 * empty SELECT and, when refresh is set, deletes all rows. Later chunks reuse the cached types, so
 * the table's columns must stay the same while the writer lives.
 */
package de.obrivik.spring.batch.writer;

import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.batch.item.Chunk;
import org.springframework.batch.item.ItemWriter;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Inserts rows of text values (String[]) into a table; each value is converted to the type of its
 * column, an empty value is NULL. With refresh the table is emptied before the first chunk.
 */
public class TypeinferringJdbcBatchItemWriter<T> implements ItemWriter<T> {

	private JdbcTemplate jdbcTemplate;
	private String tableName;
	private boolean refresh;
	/**
	 * JDBC type codes of the table's columns in column order. The field stays null until the first
	 * write, and that null is also what limits the refresh delete to one run.
	 */
	private int[] columnTypes;

	public TypeinferringJdbcBatchItemWriter(DataSource dataSource, String tableName, boolean refresh) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
		this.tableName = tableName;
		this.refresh = refresh;
	}

	@Override
	public void write(Chunk<? extends T> chunk) throws Exception {
		if (columnTypes == null) {
			columnTypes = jdbcTemplate.query("SELECT * FROM " + tableName + " WHERE 1=0", rs -> {
				ResultSetMetaData md = rs.getMetaData();
				int[] types = new int[md.getColumnCount()];
				for (int i = 0; i < types.length; i++)
					types[i] = md.getColumnType(i + 1);
				return types;
			});
			if (refresh)
				jdbcTemplate.execute("DELETE FROM " + tableName);
		}
		// There is one placeholder per column, so three columns give VALUES (?,?,?). Items
		// therefore fill columns by position, not by name.
		String sql = "INSERT INTO " + tableName + " VALUES (" + String.join(",", Collections.nCopies(columnTypes.length, "?")) + ")";
		List<Object[]> rows = new ArrayList<>();
		for (T item : chunk) {
			Object[] values = (Object[]) item;
			Object[] row = new Object[columnTypes.length];
			// Values beyond the column count are dropped, and missing trailing values stay null.
			// An empty text counts as null, so it is bound as SQL NULL of the column's type.
			for (int i = 0; i < row.length && i < values.length; i++)
				row[i] = values[i] == null || values[i].toString().isEmpty() ? null : values[i];
			rows.add(row);
		}
		int[] types = columnTypes;
		jdbcTemplate.batchUpdate(sql, rows, rows.size(), (ps, row) -> {
			for (int i = 0; i < row.length; i++)
				ps.setObject(i + 1, row[i], types[i]);
		});
	}
}
