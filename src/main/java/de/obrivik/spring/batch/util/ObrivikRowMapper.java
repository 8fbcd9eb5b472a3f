package de.obrivik.spring.batch.util;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.QuoteMode;
import org.springframework.jdbc.core.RowMapper;

/**
 * Maps a row to one line of text in the given format.
 */
public class ObrivikRowMapper implements RowMapper<String> {

	/**
	 * unl lines: each value followed by "^", no quotes, NULL as an empty value; "\", "^" and line
	 * breaks in a value are escaped with "\" (\n, \r), as PostgreSQL's COPY text format reads them.
	 */
	public static CSVFormat format_ifx = CSVFormat.DEFAULT.builder()
			.setDelimiter('^')
			.setQuote(null)
			.setQuoteMode(QuoteMode.NONE)
			.setEscape('\\')
			.setNullString("")
			.setTrailingDelimiter(true)
			.setRecordSeparator("")
			.build();

	private CSVFormat format;

	public ObrivikRowMapper(CSVFormat format) {
		this.format = format;
	}

	@Override
	public String mapRow(ResultSet rs, int rowNum) throws SQLException {
		// JDBC numbers columns from 1, so column i + 1 goes into values[i], keeping the select's
		// column order.
		int columnCount = rs.getMetaData().getColumnCount();
		Object[] values = new Object[columnCount];
		for (int i = 0; i < columnCount; i++) {
			values[i] = rs.getObject(i + 1);
		}
		// Under format_ifx the line ends with the trailing "^" and has no line break, because the
		// record separator is empty; a NULL column prints as an empty value.
		return format.format(values);
	}
}
