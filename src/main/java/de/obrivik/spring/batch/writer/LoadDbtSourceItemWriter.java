package de.obrivik.spring.batch.writer;

import javax.sql.DataSource;

import org.springframework.batch.item.Chunk;
import org.springframework.batch.item.ItemWriter;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Runs each non-blank line of an extract file (the DROP/CREATE header, the INSERTs) as SQL.
 */
public class LoadDbtSourceItemWriter implements ItemWriter<String> {

	private JdbcTemplate jdbcTemplate;

	public LoadDbtSourceItemWriter(DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}

	@Override
	public void write(Chunk<? extends String> chunk) throws Exception {
		for (String line : chunk) {
			// Null and blank lines are skipped. Every other line runs as one statement in chunk
			// order, so the DROP/CREATE header must come before the INSERTs and no statement may
			// span lines.
			if (line != null && !line.isBlank()) {
				jdbcTemplate.execute(line);
			}
		}
	}
}
