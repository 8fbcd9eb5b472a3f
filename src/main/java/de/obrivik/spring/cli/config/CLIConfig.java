/*
 * Builds the Spring context for running ETL jobs outside the web application. It imports the
 * data-source, job-description and job API configurations and defines the dataSource pool from the
 * connection settings that HIS1Databases returns for eduetl. Once Spring has created the context,
 * the context is handed to ObriVikManager so that code outside Spring can reach its beans.
 */
package de.obrivik.spring.cli.config;

import com.zaxxer.hikari.HikariDataSource;

import de.obrivik.rest.EtlJobApi;
import de.obrivik.servlet.ObriVikManager;
import de.obrivik.spring.ConnectionObject;
import de.obrivik.spring.HIS1Databases;
import de.obrivik.spring.batch.His1DataSources;
import de.obrivik.spring.service.BatchJobDescriptionAdapter;
import de.obrivik.spring.service.EntityJobDescriptionSource;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

/**
 * The ETL jobs outside the web application: the eduetl pool as bean dataSource (from
 * his1_databases.properties), the pools of all connections, the job builders and EtlJobApi.
 * ObriVikManager hands out this context.
 */
@Configuration
@Import({ His1DataSources.class, EntityJobDescriptionSource.class, BatchJobDescriptionAdapter.class, EtlJobApi.class })
public class CLIConfig implements ApplicationContextAware {

	// Both the bean and the pool are named dataSource, which is the name BatchConfig refers to
	// through dataSourceRef. URL, user, password and driver class are all copied from the eduetl
	// connection object when the bean is created.
	@Bean
	public HikariDataSource dataSource() {
		ConnectionObject eduetl = HIS1Databases.getConnection("eduetl");
		HikariDataSource ds = new HikariDataSource();
		ds.setPoolName("dataSource");
		ds.setJdbcUrl(eduetl.getUrl());
		ds.setUsername(eduetl.getUser());
		ds.setPassword(eduetl.getPasswd());
		ds.setDriverClassName(eduetl.getDriver());
		return ds;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// Spring calls this once while it sets up the context, before other beans ask
		// ObriVikManager for it.
		ObriVikManager.setContext(applicationContext);
	}
}
