/*
 * Runs the tst module through its whole life cycle via EtlJobApi against real databases, one
 * ordered test per stage, so each test depends on the state the earlier ones leave. Install
 * creates the module tables and its db_version row, the unload writes unl files that load and
 * transform reads, complete then finds tst_course filled and skips its load, and uninstall drops
 * what install made. The static createDatabases resets the warehouse and runs a sources script on
 * hisinone; BiadJobsTest calls it too. The small helpers read the step tree and the install list
 * the API returns.
 */
package de.obrivik.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.obrivik.rest.model.job.Component;
import de.obrivik.rest.model.job.JobExecutionStatus;
import de.obrivik.rest.model.job.StepExecutionStatus;
import de.obrivik.spring.ConnectionObject;
import de.obrivik.spring.HIS1Databases;
import de.obrivik.spring.batch.His1DataSources;
import de.obrivik.spring.cli.config.CLIConfig;
import de.obrivik.spring.config.BatchConfig;
import de.obrivik.spring.config.DataJdbcConfiguration;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ScriptUtils;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;
import org.springframework.util.FileSystemUtils;

/**
 * The ETL jobs of the test module tst (src/test/resources/etl), each started through EtlJobApi in
 * EtlFuzzer's context, in the order of a module's life: install, unload, load, complete, manual
 * jobs, uninstall.
 */
@SpringJUnitConfig(classes = { BatchConfig.class, DataJdbcConfiguration.class, CLIConfig.class })
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class EtlJobApiTest {

	// Module folder of tst; its unl subfolder is emptied in setup and read back by the unload
	// test.
	static Path moduleDir;

	@Autowired
	EtlJobApi api;

	@Autowired
	His1DataSources dataSources;

	@BeforeAll
	static void createDatabasesAndModuleFolder() throws Exception {
		File webinf = new ClassPathResource("etl/obrivik/WEB-INF").getFile();
		System.setProperty("obrivik.webinf", webinf.getAbsolutePath());
		moduleDir = webinf.toPath().resolve("conf/edustore/db/module/tst");
		// Only unl is removed; the module's scripts and job XML beside it stay.
		FileSystemUtils.deleteRecursively(moduleDir.resolve("unl"));
		createDatabases(new ClassPathResource("etl/sources.sql"));
	}

	/**
	 * An empty warehouse with Spring Batch's tables, eduetl_tables.sql and the given warehouse scripts, and the
	 * sources script on the hisinone connection.
	 */
	static void createDatabases(Resource sources, Resource... warehouseScripts) throws Exception {
		// A static method cannot use the injected data sources, so plain JDBC connections are
		// opened from the HIS1Databases settings.
		ConnectionObject eduetl = HIS1Databases.getConnection("eduetl");
		try (Connection con = DriverManager.getConnection(eduetl.getUrl(), eduetl.getUser(), eduetl.getPasswd())) {
			// Dropping with CASCADE and recreating public gives an empty warehouse on each run; IF
			// EXISTS lets the first run pass when a schema is missing.
			ScriptUtils.executeSqlScript(con, new ByteArrayResource(("DROP SCHEMA IF EXISTS public CASCADE; DROP SCHEMA IF EXISTS staging CASCADE;"
					+ " DROP SCHEMA IF EXISTS presentation CASCADE; DROP SCHEMA IF EXISTS metadata CASCADE; CREATE SCHEMA public;").getBytes()));
			// The Spring Batch tables go into the just recreated public schema, so the job
			// repository starts without any executions.
			ScriptUtils.executeSqlScript(con, new ClassPathResource("org/springframework/batch/core/schema-postgresql.sql"));
			ScriptUtils.executeSqlScript(con, new ClassPathResource("db/eduetl_tables.sql"));
			// Extra warehouse scripts run in the given order after the base tables, so they can
			// refer to them; with none given only the base schema exists.
			for (Resource script : warehouseScripts) {
				ScriptUtils.executeSqlScript(con, script);
			}
		}
		ConnectionObject source = HIS1Databases.getConnection("hisinone");
		// Nothing is dropped on hisinone before the sources script runs; that script alone decides
		// the source rows.
		try (Connection con = DriverManager.getConnection(source.getUrl(), source.getUser(), source.getPasswd())) {
			ScriptUtils.executeSqlScript(con, sources);
		}
	}

	JdbcTemplate eduetl() {
		return new JdbcTemplate(dataSources.get("eduetl"));
	}

	// Names of the given level only; children are not included.
	static List<String> names(List<StepExecutionStatus> steps) {
		return steps.stream().map(StepExecutionStatus::getName).collect(Collectors.toList());
	}

	boolean installed() {
		// get() throws NoSuchElementException when tst is missing from the install list, so the
		// test fails instead of reading false.
		return api.getInstallJobs().stream().filter(c -> c.getAbbreviation().equals("tst")).findFirst().get().isInstalled();
	}

	@Test
	@Order(1)
	void installUpgradeRunsTheModuleScriptAndRecordsTheVersion() throws Exception {
		JobExecutionStatus status = api.getStatus(api.executeJob("hisinone", "tst_install_upgrade"));
		assertEquals("COMPLETED", status.exitStatus.getExitCode());
		// neither pre_upgrade (the module has no upgrade folder) nor install_masks (its one mask is for INFORMIX) adds a step
		assertEquals("TST install_tables", status.getStepExecutions().get(0).getName());
		// the create script holds a $$ function body with statements of its own
		assertEquals(0, eduetl().queryForObject("select tst_courses('nobody')", Integer.class));
		// The same 999 later appears in the unload's parameter step name and as the tid the load
		// stamps in systeminfo.
		assertEquals(999, eduetl().queryForObject("select systeminfo_id from db_version where his_system = 'tst'", Integer.class));
		assertTrue(installed());
	}

	@Test
	@Order(2)
	void unloadWritesTheSourceRowsWithDelimiterBackslashAndLineBreakEscaped() throws Exception {
		JobExecutionStatus status = api.getStatus(api.unload("tst"));
		assertEquals("COMPLETED", status.exitStatus.getExitCode());
		// The parameter step comes first, then one unload step per table in order.
		assertEquals(List.of("Read unload params 999", "Unload person person.unl", "Unload course course.unl"), names(status.getStepExecutions()));
		// Executed and total counts agree, so no planned step was left out.
		assertEquals(3, status.executedStepsCount);
		assertEquals(3L, status.totalStepsCount);
		// id 1 is left out by the unload parameter MINID=1; null is an empty value
		assertEquals(List.of("2^Smith\\^Jones^", "3^back\\\\slash^", "4^two\\nlines^", "5^^", "6^O'Brien \\\\ Co^"), Files.readAllLines(moduleDir.resolve("unl/person.unl")));
	}

	@Test
	@Order(3)
	void loadAndTransformLoadsTheUnlFilesUnchangedTransformsAndStampsTheModule() throws Exception {
		JobExecutionStatus status = api.getStatus(api.executeJob("hisinone", "tst_load_and_transform"));
		assertEquals("COMPLETED", status.exitStatus.getExitCode());
		// tst_course (checkEmpty) is empty, though staging holds a table of that name too
		assertTrue(names(status.getStepExecutions().get(0).getChildren()).contains("load tst_course"));
		// two actions with container="true", each in a nested job of its own
		List<StepExecutionStatus> transformation = status.getStepExecutions().get(1).getChildren();
		// Only the first two children are compared; they are the two containers, and each runs its
		// action as a nested job.
		assertEquals(List.of("sql delete from tst_summary Container", "Execute sql script trans.sql Container"), names(transformation).subList(0, 2));
		assertEquals("COMPLETED", transformation.get(1).getExitStatus().getExitCode());
		JdbcTemplate source = new JdbcTemplate(dataSources.get("hisinone"));
		// The warehouse rows must equal the source rows above id 1 exactly, so every escape the
		// unload wrote has to be undone by the load.
		assertEquals(source.queryForList("select id, name from person where id > 1 order by id"), eduetl().queryForList("select id, name from tst_person order by id"));
		assertEquals(3, eduetl().queryForObject("select count(*) from tst_course", Integer.class));
		assertEquals(4, eduetl().queryForObject("select count(*) from tst_summary", Integer.class));
		// datum is set once the load stamps the module's systeminfo row with tid 999.
		assertNotNull(eduetl().queryForObject("select datum from systeminfo where tid = 999", Object.class));
		// job_log is keyed by job instance, so the execution id is first mapped to its instance
		// through batch_job_execution.
		String jobLog = eduetl().queryForObject("select status from job_log where job_instance_id = (select job_instance_id from batch_job_execution where job_execution_id = ?)",
				String.class, status.jobExecutionId);
		assertTrue(jobLog.contains("\"name\":\"TST Load And Transform\""), jobLog);
	}

	@Test
	@Order(4)
	void completeRunsUnloadAndLoadAndTransformAndRunsAgain() throws Exception {
		// Two calls in a row must start two executions; the second is inspected, and by then
		// tst_course already holds rows.
		Long first = api.complete("tst");
		Long second = api.complete("tst");
		assertNotEquals(first, second);
		JobExecutionStatus status = api.getStatus(second);
		assertEquals("COMPLETED", status.exitStatus.getExitCode());
		// complete nests the unload and the load and transform as two child jobs, in that order.
		assertEquals(List.of("TST Unload", "TST Load And Transform"), names(status.getStepExecutions()));
		List<StepExecutionStatus> loadAndTransform = status.getStepExecutions().get(1).getChildren();
		assertEquals(List.of("Upload tst", "Transformation tst", "Timestamp"), names(loadAndTransform));
		// tst_course holds rows now: its load (checkEmpty) is left out
		assertFalse(names(loadAndTransform.get(0).getChildren()).contains("load tst_course"));
		assertEquals(11, status.executedStepsCount);
		assertEquals(11L, status.totalStepsCount);
		assertEquals(List.of("tst"), api.getEtlJobs().stream().map(Component::getAbbreviation).collect(Collectors.toList()));
	}

	@Test
	@Order(5)
	void manualJobRunsItsActions() throws Exception {
		JobExecutionStatus status = api.getStatus(api.executeJob("hisinone", "tst_recount_special"));
		assertEquals("COMPLETED", status.exitStatus.getExitCode());
		// two containers of one name, each run as a nested job of its own
		for (StepExecutionStatus container : status.getStepExecutions().subList(1, 3)) {
			assertEquals("sql update tst_summary set courses = tst_courses(name) Container", container.getName());
			assertEquals("COMPLETED", container.getExitStatus().getExitCode());
			assertEquals(List.of("sql update tst_summary set courses = tst_courses(name)"), names(container.getChildren()));
		}
		// The name still holds the ^ the unload escaped, so this lookup also checks the round
		// trip.
		assertEquals(2, eduetl().queryForObject("select courses from tst_summary where name = 'Smith^Jones'", Integer.class));
	}

	@Test
	@Order(6)
	void failingSqlFailsItsStepWithTheDatabaseMessageAndTheJob() throws Exception {
		JobExecutionStatus status = api.getStatus(api.executeJob("hisinone", "tst_broken_special"));
		assertEquals("FAILED", status.exitStatus.getExitCode());
		// The second step carries the division error; the first step is not checked.
		StepExecutionStatus failed = status.getStepExecutions().get(1);
		assertEquals("FAILED", failed.getExitStatus().getExitCode());
		assertTrue(failed.getExitStatus().getExitDescription().contains("division by zero"), failed.getExitStatus().getExitDescription());
		// the steps after it still run
		assertEquals("COMPLETED", status.getStepExecutions().get(2).getExitStatus().getExitCode());
	}

	@Test
	@Order(7)
	void aRunningJobBlocksTheNextStart() throws Exception {
		Long id = api.executeJob("hisinone", "tst_recount_special");
		// Marking this finished execution STARTED in the repository makes the API see a running
		// job without keeping one running.
		eduetl().update("update batch_job_execution set status = 'STARTED' where job_execution_id = ?", id);
		try {
			// The API returns -1 instead of starting the unload while a job counts as running.
			assertEquals(-1L, api.unload("tst"));
		} finally {
			// Reset in finally so the later tests, which start jobs too, are not blocked when the
			// assertion fails.
			eduetl().update("update batch_job_execution set status = 'COMPLETED' where job_execution_id = ?", id);
		}
	}

	@Test
	@Order(8)
	void anUnreadableUnloadXmlGivesNoUnloadJob() {
		// bad_unload.xml is not well-formed
		assertThrows(IllegalArgumentException.class, () -> api.unload("bad"));
	}

	@Test
	@Order(9)
	void uninstallRunsTheDropScript() throws Exception {
		JobExecutionStatus status = api.getStatus(api.executeJob("hisinone", "tst_uninstall"));
		assertEquals("COMPLETED", status.exitStatus.getExitCode());
		// information_schema.tables lists every schema of the warehouse, staging included, so each
		// table whose name starts with tst must be gone.
		assertEquals(0, eduetl().queryForObject("select count(*) from information_schema.tables where table_name like 'tst%'", Integer.class));
		// The install state is read back through the API after the drop.
		assertFalse(installed());
	}
}
