package de.obrivik.spring.config;

import org.springframework.batch.core.configuration.annotation.EnableBatchProcessing;
import org.springframework.context.annotation.Configuration;

/**
 * Spring Batch on the dataSource and transactionManager beans: JobRepository, JobExplorer,
 * JobRegistry and one synchronous JobLauncher. The BATCH_* tables come from spring-batch-core's
 * schema-postgresql.sql.
 */
@Configuration
@EnableBatchProcessing(dataSourceRef = "dataSource", transactionManagerRef = "transactionManager")
public class BatchConfig {
}
