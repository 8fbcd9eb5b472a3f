/*
 * Runs the biad module's jobs end to end through the Spring-wired EtlJobApi against real eduetl
 * and hisinone databases, in three ordered tests that build on each other. The @BeforeAll setup
 * points obrivik.webinf at the biad test tree, clears old extracts, links a dbt install and
 * rebuilds both databases through EtlJobApiTest.createDatabases. Test 1 keeps its execution id in
 * unloadExecution, and test 2 backdates that execution so the job's history cleanup removes it.
 * leaves and find walk the nested StepExecutionStatus tree that getStatus returns, so assertions
 * can name steps at any depth.
 */
package de.obrivik.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.obrivik.rest.model.job.JobExecutionStatus;
import de.obrivik.rest.model.job.StepExecutionStatus;
import de.obrivik.spring.batch.His1DataSources;
import de.obrivik.spring.cli.config.CLIConfig;
import de.obrivik.spring.config.BatchConfig;
import de.obrivik.spring.config.DataJdbcConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.batch.core.explore.JobExplorer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.util.FileSystemUtils;

/**
 * The biad jobs (src/test/resources/biad: module XML, dbt project hisinone, metaimport JSON) through
 * EtlJobApi: extract by sources.yml, load of the extracts, dbt build and test (dbt stand-in),
 * metadata update, sqlfluff lint, history cleanup, and a model with an SQL error.
 */
@SpringJUnitConfig(classes = { BatchConfig.class, DataJdbcConfiguration.class, CLIConfig.class })
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BiadJobsTest {

	// Folder the unload writes its .sql extracts to; it is emptied in setup so the file assertions
	// only see this run's output.
	static Path unlDir;
	// Static because JUnit creates a new test instance per method; test 1 sets it, and test 2
	// backdates that execution and expects it removed.
	static Long unloadExecution;

	@Autowired
	EtlJobApi api;

	@Autowired
	JobExplorer jobExplorer;

	@Autowired
	His1DataSources dataSources;

	@BeforeAll
	static void createDatabasesAndDbtInstall() throws Exception {
		File webinf = new ClassPathResource("biad/obrivik/WEB-INF").getFile();
		// The unload folder below is resolved from this same WEB-INF tree.
		System.setProperty("obrivik.webinf", webinf.getAbsolutePath());
		unlDir = webinf.toPath().resolve("conf/edustore/db/module/biad/unl");
		// deleteRecursively returns false instead of failing when the folder does not exist, so a
		// first run needs no check.
		FileSystemUtils.deleteRecursively(unlDir);
		// the run setup's place of dbt: obrivik/dbt/dbt_linux is the stand-in
		Path dbtInstall = webinf.toPath().resolve("../dbt/dbt_linux");
		// With NOFOLLOW_LINKS an existing link counts as present even when its target is missing,
		// so a rerun does not call createSymbolicLink again and get FileAlreadyExistsException.
		if (!Files.exists(dbtInstall, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
			// The relative target is resolved against the working directory, so this only points
			// at the right folder when the tests run from the project root.
			Files.createSymbolicLink(dbtInstall, Path.of("stubs/dbt").toAbsolutePath());
		}
		// Besides the biad source rows, the warehouse gets the biad meta tables script, read
		// relative to the working directory; test 2's metadata assertions query those tables.
		EtlJobApiTest.createDatabases(new ClassPathResource("biad/sources.sql"),
				new FileSystemResource("obrivik/WEB-INF/conf/edustore/db/install/schluesseltabellen/biad_create_meta_tables.sql"));
	}

	// Each call wraps the shared eduetl data source in a new template, which holds no connection
	// of its own.
	JdbcTemplate eduetl() {
		return new JdbcTemplate(dataSources.get("eduetl"));
	}

	/** Each leaf step as "name: exit code", depth first. */
	static List<String> leaves(List<StepExecutionStatus> steps, List<String> result) {
		for (StepExecutionStatus step : steps) {
			// Only childless steps are added, so container steps never appear but their nested
			// steps do: for A(B, C) followed by D the result is B, C, D.
			if (step.getChildren().isEmpty()) {
				result.add(step.getName() + ": " + step.getExitStatus().getExitCode());
			}
			// Recursing into an empty child list adds nothing, so leaves need no separate branch.
			leaves(step.getChildren(), result);
		}
		return result;
	}

	static StepExecutionStatus find(List<StepExecutionStatus> steps, String name) {
		for (StepExecutionStatus step : steps) {
			// Pre-order search by exact name: a step is compared before its children, the first
			// match in that order wins, and null comes back when no step at any depth has the
			// name.
			StepExecutionStatus found = step.getName().equals(name) ? step : find(step.getChildren(), name);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	@Order(1)
	void unloadExtractsTheSourcesYmlTablesAsSqlWithConditionExclusionsAndQuotes() throws Exception {
		unloadExecution = api.unload("biad");
		JobExecutionStatus status = api.getStatus(unloadExecution);
		assertEquals("COMPLETED", status.exitStatus.getExitCode());
		// The leaf list holds only the two extract steps, each with its output file and source
		// connection.
		assertEquals(List.of("Extract person person.sql (hisinone): COMPLETED", "Extract course course.sql (hisinone): COMPLETED"),
				leaves(status.getStepExecutions(), new ArrayList<>()));
		// condition id < 100 leaves out 200, lock_version is never extracted; ' doubled, \ as it is
		assertEquals(List.of("DROP TABLE IF EXISTS staging.person;CREATE TABLE staging.person (id int4 not null, name varchar );",
				"INSERT INTO staging.person VALUES('1','O''Brien');", "INSERT INTO staging.person VALUES('2','back\\slash');"),
				Files.readAllLines(unlDir.resolve("person.sql")));
		// Only the header line of course.sql is checked: unlike person.id, none of its columns
		// carry not null.
		assertTrue(Files.readAllLines(unlDir.resolve("course.sql")).get(0).endsWith("(id int4 , person_id int4 , title varchar );"));
	}

	@Test
	@Order(2)
	void loadAndTransformLoadsStagingBuildsTestsLintsFillsMetadataAndRemovesOldHistory() throws Exception {
		// Test 1's execution is made 40 days old so the history cleanup inside this job deletes
		// it; without this update the final assertNull fails.
		eduetl().update("UPDATE batch_job_execution SET create_time = now() - interval '40 days' WHERE job_execution_id = ?", unloadExecution);
		JobExecutionStatus status = api.getStatus(api.executeJob("hisinone", "biad_load_and_transform"));
		List<String> leaves = leaves(status.getStepExecutions(), new ArrayList<>());
		// The leaf list is the failure message, so a failed run shows which step broke.
		assertEquals("COMPLETED", status.exitStatus.getExitCode(), leaves.toString());
		// Besides the job's own exit code, every leaf step must have completed as well.
		assertTrue(leaves.stream().allMatch(l -> l.endsWith(": COMPLETED")), leaves.toString());
		assertTrue(leaves.containsAll(List.of("dbt build hisinone +fact_course: COMPLETED", "dbt test hisinone: COMPLETED",
				"Lint DBT Models using SQLFluff: COMPLETED")), leaves.toString());
		// staging tables from the extracts (loaded twice: by the upload step, then before dbt build)
		assertEquals(List.of(Map.of("id", 1, "name", "O'Brien"), Map.of("id", 2, "name", "back\\slash")),
				eduetl().queryForList("SELECT id, name FROM staging.person ORDER BY id"));
		// models built by dbt
		assertEquals(3, eduetl().queryForObject("SELECT count(*) FROM presentation.fact_course", Integer.class));
		// dim_person has one row per staging person, 2 here.
		assertEquals(2, eduetl().queryForObject("SELECT count(*) FROM presentation.dim_person", Integer.class));
		// metadata from the metaimport JSON, empty descriptions from the project's schema.yml
		assertEquals("Kursbelegungen", eduetl().queryForObject("SELECT description FROM metadata.facttable WHERE id = 'tst:1'", String.class));
		assertEquals("tst:1", eduetl().queryForObject("SELECT facttable_id FROM metadata.measure WHERE id = 'tst:4'", String.class));
		assertEquals("Name der Person", eduetl().queryForObject("SELECT description FROM metadata.dimension_attribute WHERE id = 'tst:3'", String.class));
		// the attributes queries of both dimensions get ids of their own
		assertEquals(List.of("tst:3", "tst:6", "tst:7"), eduetl().queryForList("SELECT id FROM metadata.dimension_attribute ORDER BY id", String.class));
		// the 40 days old unload execution is gone, the others stay
		assertNull(jobExplorer.getJobExecution(unloadExecution));
	}

	@Test
	@Order(3)
	void aModelWithAnSqlErrorFailsTheDbtStepWithTheDatabaseMessage() throws Exception {
		JobExecutionStatus status = api.getStatus(api.executeJob("hisinone", "biad_broken_special"));
		assertEquals("FAILED", status.exitStatus.getExitCode());
		// The step is looked up by name at any depth, so the assertion does not depend on where
		// the job nests it.
		StepExecutionStatus dbt = find(status.getStepExecutions(), "dbt build hisinone broken_model");
		assertEquals("FAILED", dbt.getExitStatus().getExitCode());
		// The description must carry the tool's own text, newline and two-space indent included,
		// so any change in how that output is passed on breaks this match.
		assertTrue(dbt.getExitStatus().getExitDescription().contains("Database Error in model broken_model (models/broken_model.sql)\n"
				+ "  ERROR:  column \"no_such_column\" does not exist"), dbt.getExitStatus().getExitDescription());
	}
}
