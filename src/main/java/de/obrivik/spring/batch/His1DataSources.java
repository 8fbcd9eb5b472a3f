package de.obrivik.spring.batch;

import com.zaxxer.hikari.HikariDataSource;

import de.obrivik.spring.ConnectionObject;
import de.obrivik.spring.HIS1Databases;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import jakarta.annotation.PreDestroy;

import org.springframework.stereotype.Component;

/**
 * One connection pool per valid connection of his1_databases.properties (eduetl and the source
 * systems), by connection name. The pool's schema is the URL's currentSchema. Pools open on first
 * use.
 */
@Component
public class His1DataSources extends HashMap<String, DataSource> {

	/**
	 * Takes the value up to the next "&": "...?ssl=true&currentSchema=eduetl" gives "eduetl".
	 */
	private static final Pattern CURRENT_SCHEMA = Pattern.compile("[?&]currentSchema=([^&]+)");

	public His1DataSources() {
		// Invalid connections get no pool, so get returns null for their names.
		for (ConnectionObject connection : HIS1Databases.getValidConnections()) {
			// Made with the no-argument constructor, the pool connects only at the first
			// getConnection.
			HikariDataSource ds = new HikariDataSource();
			ds.setPoolName(connection.getName());
			ds.setJdbcUrl(connection.getUrl());
			ds.setUsername(connection.getUser());
			ds.setPassword(connection.getPasswd());
			ds.setDriverClassName(connection.getDriver());
			Matcher schema = CURRENT_SCHEMA.matcher(connection.getUrl());
			if (schema.find()) {
				ds.setSchema(schema.group(1));
			}
			put(connection.getName(), ds);
		}
	}

	@PreDestroy
	public void close() {
		// The cast holds as long as only Hikari pools are put into the map.
		for (DataSource ds : values()) {
			((HikariDataSource) ds).close();
		}
	}
}
