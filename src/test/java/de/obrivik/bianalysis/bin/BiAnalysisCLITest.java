/*
 * End-to-end tests of BiAnalysisCLI. Each test starts the CLI in a fresh JVM with the test
 * classpath and a temporary working folder laid out like an installation, then checks the exit
 * code, standard output and the files it changed. The options covered add ids to metaimport JSON
 * files, convert metadata into SQL that is then run against a local PostgreSQL database named
 * cli_test, generate dbt model YAML, write wiki documentation and print help. Standard error is
 * discarded, so every check rests on stdout and files.
 */
package de.obrivik.bianalysis.bin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.util.FileSystemUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

/**
 * Runs BiAnalysisCLI as its user does: as a program of its own (main ends with System.exit on errors), from a
 * folder that holds obrivik/ with the metadata files of src/test/resources/cli and the shipped SQL files.
 */
class BiAnalysisCLITest {

	/**
	 * The path is read relative to the project folder when copied and relative to the temporary
	 * folder afterwards, so one constant serves both sides.
	 */
	private static final String SQL_DIR = "obrivik/WEB-INF/conf/edustore/db/install/schluesseltabellen";
	private static final String JSON_DIR = "obrivik/dbt/projects/hisinone/report_generator";
	private static final String DOC_DIR = "obrivik/WEB-INF/conf/edustore/db/module/biad/conf/his1/edustore_doc";

	@TempDir
	Path dir;

	record Run(int exitCode, String out) {}

	@BeforeEach
	void layout() throws IOException {
		// The resources supply the obrivik tree with the metadata JSON files. The shipped SQL
		// files are copied on their own, and the doc folder is created empty because -d writes
		// into it.
		FileSystemUtils.copyRecursively(Path.of("src/test/resources/cli"), dir);
		FileSystemUtils.copyRecursively(Path.of(SQL_DIR), dir.resolve(SQL_DIR));
		Files.createDirectories(dir.resolve(DOC_DIR));
	}

	private Run cli(String... args) throws Exception {
		// The child uses the running JVM's java binary and classpath, so it sees the same compiled
		// classes and libraries as the test.
		List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"),
				BiAnalysisCLI.class.getName()));
		cmd.addAll(List.of(args));
		// The temporary layout is the child's working folder, so the CLI's relative obrivik paths
		// resolve inside it. With stderr discarded, the child cannot block on an error pipe that
		// nobody reads.
		Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectError(ProcessBuilder.Redirect.DISCARD).start();
		// Stdout is read to its end before waitFor; waiting first could deadlock once the child
		// fills the output pipe.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return new Run(p.waitFor(), out);
	}

	private String read(String file) throws IOException {
		return Files.readString(dir.resolve(file));
	}

	private void write(String file, String text) throws IOException {
		Files.writeString(dir.resolve(file), text);
	}

	@Test
	void addIdsGivesIdsAndReleasesOnceInBothFiles() throws Exception {
		String stud = JSON_DIR + "/stud_metaimport.json", conf = JSON_DIR + "/conformed_dimensions_metaimport.json";
		String expectedStud = read(stud), expectedConf = read(conf);
		for (String f : List.of(stud, conf))
			write(f, read(f).replaceAll("(?m)^\\s*\"(id|default_release)\" : .*,\\n", ""));
		assertFalse(read(conf).contains("\"id\""));

		assertEquals(0, cli("-i", JSON_DIR).exitCode());
		assertEquals(expectedStud, read(stud));
		assertEquals(expectedConf, read(conf));
		long modified = new File(dir.toFile(), stud).lastModified();
		// A second run on complete files must not rewrite them, and the unchanged modification
		// time shows this. The pause lets a rewrite show up as a different timestamp.
		Thread.sleep(20);
		assertEquals(0, cli("-i", JSON_DIR).exitCode());
		assertEquals(expectedStud, read(stud));
		assertEquals(modified, new File(dir.toFile(), stud).lastModified());
	}

	@Test
	void addIdsWithoutConformedFileFailsButUsesTheNamespace() throws Exception {
		String stud = JSON_DIR + "/stud_metaimport.json";
		// Only stud:2 is removed, and only the stud file is given without the conformed file. The
		// run still exits 1 with errors, yet it writes the id back with the stud prefix rather
		// than a null namespace.
		write(stud, read(stud).replace("\"id\" : \"stud:2\",", ""));
		Run run = cli("-i", stud);
		assertEquals(1, run.exitCode());
		assertTrue(run.out().startsWith("The following errors occured:"), run.out());
		assertTrue(read(stud).contains("\"id\" : \"stud:2\","), read(stud));
		assertFalse(read(stud).contains("null:"));
	}

	@Test
	void convertMetadataLoadsTwiceIntoPostgres() throws Exception {
		String create = SQL_DIR + "/biad_create_meta_tables.sql";
		// A leading comment line in the create script must not reach the output, which has to
		// begin with the first DROP statement.
		write(create, "-- tables of the BI analysis\n" + read(create));
		Run run = cli("-m");
		assertEquals(0, run.exitCode(), run.out());
		assertTrue(run.out().startsWith("DROP TABLE IF EXISTS metadata.facttable;"), run.out());
		try (Connection con = DriverManager.getConnection("jdbc:postgresql://localhost:5432/cli_test", "postgres", "");
				Statement st = con.createStatement()) {
			// The whole printed script runs twice, which shows it can run again over its own
			// tables without errors or duplicated rows.
			st.execute(run.out());
			st.execute(run.out());
			ResultSet rs = st.executeQuery("SELECT concat_ws(' ', (SELECT count(*) FROM metadata.facttable),"
					+ " (SELECT count(*) FROM metadata.dimension), (SELECT count(*) FROM metadata.dimension_attribute),"
					+ " (SELECT count(*) FROM metadata.measure), (SELECT count(*) FROM metadata.measure_filter))");
			rs.next();
			assertEquals("1 4 5 2 1", rs.getString(1));
			// One join checks that values from both JSON files arrive linked. Dimension stud:2
			// points to conformed dimension conf:1, and the filter of measure stud:9 names
			// attribute geschlecht with the quoted value 'w'.
			rs = st.executeQuery("SELECT f.description, d.caption, d.description, d.conformed, d.default_release, h.is_hierarchy,"
					+ " a.columnname, mf.included_values, m.facttable_id"
					+ " FROM metadata.facttable f JOIN metadata.dimension d ON d.facttable_id = f.id AND d.id = 'stud:2'"
					+ " JOIN metadata.dimension h ON h.tablename = 'dim_fach' JOIN metadata.measure m ON m.id = 'stud:9'"
					+ " JOIN metadata.measure_filter mf ON mf.id = m.measure_filter_id"
					+ " JOIN metadata.dimension_attribute a ON a.id = mf.dimension_attribute_id");
			assertTrue(rs.next());
			assertEquals("Studierende je Semester, Geschlecht und Fach", rs.getString(1));
			assertEquals("Semester", rs.getString(2));
			assertEquals("Semesterdimension (Winter- und Sommersemester)", rs.getString(3));
			assertEquals("conf:1", rs.getString(4));
			assertEquals("1", rs.getString(5));
			assertTrue(rs.getBoolean(6));
			assertEquals("geschlecht", rs.getString(7));
			assertEquals("'w'", rs.getString(8));
			assertEquals("stud:1", rs.getString(9));
		}
	}

	@Test
	void convertMetadataWithMissingIdPrintsTheErrors() throws Exception {
		String stud = JSON_DIR + "/stud_metaimport.json";
		write(stud, read(stud).replace("\"id\" : \"stud:8\",", ""));
		Run run = cli("-m");
		assertEquals(1, run.exitCode());
		// Errors stop the conversion before any INSERT is printed, and the message names the
		// element whose id was removed.
		assertTrue(run.out().startsWith("The following errors occured:\nMissing ID for Element 'Anzahl' in file: "), run.out());
		assertFalse(run.out().contains("INSERT"));
	}

	@Test
	void convertMetadataWithoutDocsFolderOrSchemaFile() throws Exception {
		// The conversion still succeeds without the dbt transform folder. Deleting the alter
		// script then makes it exit 1 and print nothing.
		FileSystemUtils.deleteRecursively(dir.resolve("obrivik/dbt/projects/hisinone/transform"));
		Run run = cli("-m");
		assertEquals(0, run.exitCode(), run.out());
		assertTrue(run.out().contains("INSERT INTO metadata.facttable"), run.out());
		Files.delete(dir.resolve(SQL_DIR + "/biad_alter_meta_tables.sql"));
		assertEquals(new Run(1, ""), cli("-m"));
	}

	@Test
	@SuppressWarnings("unchecked")
	void generateYmlForFactAndConformedFile() throws Exception {
		ObjectMapper yaml = new ObjectMapper(new YAMLFactory());
		// Each file is paired with the dbt models it must yield, in order: the fact file gives its
		// fact table and two dimensions, and the conformed file gives only the semester dimension.
		for (String[] c : new String[][] { { "stud_metaimport.json", "[fact_stud, dim_geschlecht, dim_fach]" },
				{ "conformed_dimensions_metaimport.json", "[dim_semester]" } }) {
			Run run = cli("-y", JSON_DIR + "/" + c[0]);
			assertEquals(0, run.exitCode(), run.out());
			Map<String, Object> yml = yaml.readValue(run.out(), Map.class);
			assertEquals(1, yml.get("version"));
			List<Map<String, Object>> models = (List<Map<String, Object>>) yml.get("models");
			assertEquals(c[1], models.stream().map(m -> m.get("name")).collect(Collectors.toList()).toString());
		}
		assertEquals(1, cli("-y", "missing.json").exitCode());
	}

	@Test
	void generateDocWritesWikiText() throws Exception {
		assertEquals(0, cli("-d", "all").exitCode());
		String wiki = read(DOC_DIR + "/fact_stud_mediawiki.txt");
		// Checks the MediaWiki table and definition-list markup; a measure without a description
		// leaves an empty cell.
		assertTrue(wiki.contains("| Anzahl\n| Zahl der Studierenden\n|-\n| Anzahl weiblich\n| \n|-\n|}"), wiki);
		assertTrue(wiki.contains(";Studierende\n:Studierende je Semester, Geschlecht und Fach\n"), wiki);
		assertTrue(wiki.contains(";Semester\n:Semesterdimension (Winter- und Sommersemester)\n*Semester\n*:Name des Semesters\n"), wiki);
		assertTrue(wiki.contains(";Fach\n:Fächer als Hierarchie\n*Fach\n*:Fach oder Fächergruppe\n"), wiki);
	}

	@Test
	void helpAndUnknownOption() throws Exception {
		Run help = cli();
		assertEquals(0, help.exitCode());
		assertTrue(help.out().startsWith("usage: This tool streamlines common tasks"), help.out());
		assertTrue(help.out().contains("-m,--convert-metadata"));
		assertEquals(1, cli("-x").exitCode());
	}
}
