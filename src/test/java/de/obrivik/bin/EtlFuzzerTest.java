package de.obrivik.bin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.springframework.jdbc.datasource.init.ScriptUtils;

/**
 * EtlFuzzer as its user starts it: a program of its own (it ends with System.exit), here in a JVM of
 * its own on the main classpath plus src/test/resources/fuzz, whose his1_databases.properties points
 * at fuzz_test/fuzz_src_test with German server messages; the modules kern (hisinone) and fin (mbs)
 * are below fuzz/obrivik/WEB-INF.
 */
class EtlFuzzerTest {

	static Path fuzz;
	static Properties connections = new Properties();

	@BeforeAll
	static void createDatabases() throws Exception {
		// getFile only works while the test resources are a folder on disk, not inside a jar. The
		// parent of fuzz is the test-classes root, which run() drops from the child's classpath.
		fuzz = new ClassPathResource("fuzz").getFile().toPath();
		try (InputStream in = Files.newInputStream(fuzz.resolve("his1_databases.properties"))) {
			connections.load(in);
		}
		try (Connection con = connect("eduetl")) {
			// Each run starts from an empty warehouse. The scripts below create their tables
			// unqualified, so the public schema has to come back after the drops.
			ScriptUtils.executeSqlScript(con, new ByteArrayResource(("DROP SCHEMA IF EXISTS public CASCADE; DROP SCHEMA IF EXISTS staging CASCADE;"
					+ " DROP SCHEMA IF EXISTS presentation CASCADE; CREATE SCHEMA public;").getBytes()));
			// Spring Batch's tables go in first, then the project's tables, then the fuzz data,
			// which may build on both.
			ScriptUtils.executeSqlScript(con, new ClassPathResource("org/springframework/batch/core/schema-postgresql.sql"));
			ScriptUtils.executeSqlScript(con, new ClassPathResource("db/eduetl_tables.sql"));
			ScriptUtils.executeSqlScript(con, new ClassPathResource("fuzz/eduetl.sql"));
		}
		// Runs only the fuzz sources script on the hisinone database. mbs gets no script here, so
		// its booking table must already hold two rows for join_nr 2 to follow.
		try (Connection con = connect("hisinone")) {
			ScriptUtils.executeSqlScript(con, new ClassPathResource("fuzz/sources.sql"));
		}
	}

	static Connection connect(String name) throws Exception {
		return DriverManager.getConnection(connections.getProperty("db." + name + ".url"), connections.getProperty("db." + name + ".user"),
				connections.getProperty("db." + name + ".passwd"));
	}

	record Run(int exitCode, String output) {
	}

	/** java -cp fuzz:<classpath without the test classes> EtlFuzzer args, from the fuzz folder */
	static Run run(String... args) throws Exception {
		// Entries are compared as absolute paths, so a relative classpath entry for the
		// test-classes root is left out as well. With fuzz first and that root gone, the child
		// sees the fuzz resources and not those of the other tests.
		String testClasses = fuzz.getParent().toString();
		String classpath = Stream.concat(Stream.of(fuzz.toString()), Stream.of(System.getProperty("java.class.path").split(File.pathSeparator))
				.filter(entry -> !new File(entry).getAbsolutePath().equals(testClasses))).collect(Collectors.joining(File.pathSeparator));
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classpath,
				"-Dobrivik.webinf=" + fuzz.resolve("obrivik/WEB-INF"), EtlFuzzer.class.getName()));
		command.addAll(List.of(args));
		// Merging stderr into stdout lets one read collect everything, so the child can never
		// block on a full stderr pipe nobody drains.
		Process process = new ProcessBuilder(command).directory(fuzz.toFile()).redirectErrorStream(true).start();
		// Reading to end of stream before waitFor matters: waiting first could stall on a full
		// output pipe.
		String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// When the timeout passes, waitFor returns false, and exitValue would throw
		// IllegalThreadStateException. So this assert has to come first.
		assertTrue(process.waitFor(2, TimeUnit.MINUTES));
		return new Run(process.exitValue(), output);
	}

	@Test
	void trapRunsOnKernAndFinPrintTheFailedLoadAndTheTrappedColumn() throws Exception {
		// The kern load is expected to fail, yet the tool still exits with 0. The failure shows
		// only in the output.
		Run run = run("-rk");
		assertEquals(0, run.exitCode(), run.output());
		try (Connection con = connect("hisinone")) {
			JdbcTemplate source = new JdbcTemplate(new SingleConnectionDataSource(con, true));
			// the trap rows went into the tables the unload read, not into the table it left alone;
			// subject gets its row though mbs has a table subject with other columns
			assertEquals(List.of(3, 2, 1), List.of(source.queryForObject("select count(*) from student", Integer.class),
					source.queryForObject("select count(*) from subject", Integer.class), source.queryForObject("select count(*) from unread", Integer.class)));
			// the trap insert into course fails (its boolean NOT NULL column gets no value), and its foreign-key triggers are on again
			assertEquals(List.of(1, 0), List.of(source.queryForObject("select count(*) from course", Integer.class),
					source.queryForObject("select count(*) from pg_trigger where tgrelid = 'course'::regclass and tgenabled = 'D'", Integer.class)));
			// The trap value is read back from the source table, so these checks hold whatever
			// value the fuzzer chose.
			int trap = source.queryForObject("select semester from student where id = 3", Integer.class);
			// the smallint target rejects the trap value with a German message that quotes it
			assertTrue(run.output().contains("Wert \u00BB" + trap + "\u00AB ist au\u00DFerhalb des g\u00FCltigen Bereichs"), run.output());
			// the failed step, as the tool lists it
			assertTrue(run.output().lines().anyMatch(line -> line.contains("EtlFuzzer") && line.endsWith(" load kern_student")), run.output());
			assertTrue(run.output().contains("Der Wert: " + trap + " wurde initial in die Tabelle.Spalte: student.semester eingetragen."), run.output());
		}
		// Same check for fin, on the mbs connection.
		Run fin = run("-rf");
		assertEquals(0, fin.exitCode(), fin.output());
		try (Connection con = connect("mbs")) {
			JdbcTemplate source = new JdbcTemplate(new SingleConnectionDataSource(con, true));
			// the mbs trap row takes the next join_nr
			assertEquals(2, source.queryForObject("select join_nr from booking where id = 3", Integer.class));
			int trap = source.queryForObject("select account from booking where id = 3", Integer.class);
			assertTrue(fin.output().contains("Der Wert: " + trap + " wurde initial in die Tabelle.Spalte: booking.account eingetragen."), fin.output());
		}
	}

	@Test
	void helpAndUnknownOption() throws Exception {
		Run help = run("-h");
		assertEquals(0, help.exitCode());
		assertTrue(help.output().contains("-rk,--run-kern"), help.output());
		Run unknown = run("-x");
		assertEquals(1, unknown.exitCode());
		assertTrue(unknown.output().contains("Unrecognized option: -x"), unknown.output());
	}
}
