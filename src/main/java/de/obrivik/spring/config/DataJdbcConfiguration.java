/*
 * Configures Spring Data JDBC with repositories from two packages, a named-parameter template and
 * a transaction manager on the injected DataSource, a fixed Postgres dialect, and four custom
 * converters. Integers 1 and 0 map to and from Booleans, and strings map to and from Identifier
 * through its composedId field.
 */
package de.obrivik.spring.config;

import java.sql.JDBCType;
import java.util.Arrays;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.convert.converter.Converter;
import org.springframework.data.convert.ReadingConverter;
import org.springframework.data.convert.WritingConverter;
import org.springframework.data.jdbc.core.convert.JdbcCustomConversions;
import org.springframework.data.jdbc.core.mapping.JdbcValue;
import org.springframework.data.jdbc.repository.config.AbstractJdbcConfiguration;
import org.springframework.data.jdbc.repository.config.EnableJdbcRepositories;
import org.springframework.data.relational.core.dialect.Dialect;
import org.springframework.data.relational.core.dialect.PostgresDialect;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcOperations;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.PlatformTransactionManager;

import de.obrivik.bianalysis.metadata.Identifier;

@Configuration
@EnableJdbcRepositories(basePackages = { "de.obrivik.jdbc.repository", "de.obrivik.bianalysis.repository" })
public class DataJdbcConfiguration extends AbstractJdbcConfiguration {
	
	@Autowired
	DataSource dataSource;
	
	@Bean
	NamedParameterJdbcOperations operations() {
		return new NamedParameterJdbcTemplate( dataSource );
	}
	
	@Bean
	PlatformTransactionManager transactionManager() {
		return new DataSourceTransactionManager( dataSource );
	}
	
	@Bean
	public Dialect jdbcDialect(NamedParameterJdbcOperations operations) {
		// The dialect is fixed to Postgres rather than derived from the connection.
		return PostgresDialect.INSTANCE;
	}
	
	@Override
	public JdbcCustomConversions jdbcCustomConversions() {
		// Overriding this hook registers the converters; reading converters apply from column
		// value to property type, writing converters the other way.
		return new JdbcCustomConversions( Arrays.asList( IntegerToBooleanConverter.INSTANCE, BooleanToIntegerConverter.INSTANCE,
				StringToIdentifierConverter.INSTANCE, IdentifierToStringConverter.INSTANCE ) );
	}
	
	// A single-constant enum gives a stateless singleton converter.
	@ReadingConverter
	enum IntegerToBooleanConverter implements Converter<Integer, Boolean> {
		INSTANCE;

		@Override 	public Boolean convert(Integer source) {
			// Only the value 1 reads as true; 0, 2 or -1 all read false.
			if( source.equals(1) ) 
				return true;
			return false;
		}
	};
	
	@WritingConverter
	enum BooleanToIntegerConverter implements Converter<Boolean, JdbcValue> {
		INSTANCE;

		@Override 	public JdbcValue convert(Boolean source) {
			// Values are wrapped as JdbcValue typed INTEGER, so the column receives 1 or 0 instead
			// of a boolean.
			if( source )
				return JdbcValue.of(1, JDBCType.INTEGER);
			return JdbcValue.of(0, JDBCType.INTEGER);
		}
	};

	@ReadingConverter
	enum StringToIdentifierConverter implements Converter<String, Identifier> {
		INSTANCE;

		@Override 	public Identifier convert(String source) {
			// The column string is passed unchanged to the Identifier constructor.
			return new Identifier(source);
		}
	};

	@WritingConverter
	enum IdentifierToStringConverter implements Converter<Identifier, String> {
		INSTANCE;

		@Override 	public String convert(Identifier source) {
			// Writing stores only composedId, so reading it back rebuilds an Identifier from that
			// string.
			return source.composedId;
		}
	};
}
