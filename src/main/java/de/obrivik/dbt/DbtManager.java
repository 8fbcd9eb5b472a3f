/*
 * Runs the dbt command-line tool as child processes inside a dbt project directory, passing
 * database connection values, component install flags and rows of unload_params through
 * environment variables. A caller configures a run with a constructor and then calls run(), which
 * parses each stdout line as a JSON log event, keeps the stats event apart from the others, and
 * afterwards generates docs unless in test mode. The getters report what the last run() left
 * behind: model count, log events, stats and error text. Static helpers find a Python 3
 * interpreter, resolve dbt executables for each operating system, list staging models and check
 * Python versions.
 */
package de.obrivik.dbt;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zaxxer.hikari.HikariDataSource;

import de.obrivik.rest.EtlJobApi;
import de.obrivik.rest.model.job.Component;
import de.obrivik.servlet.ObriVikManager;
import de.obrivik.spring.HIS1Databases;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.apache.commons.lang3.SystemUtils;
import org.jfree.util.Log;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;

public class DbtManager implements Runnable {

	static Logger logger = LoggerFactory.getLogger(DbtManager.class);

	private final boolean isLinux = SystemUtils.IS_OS_LINUX;
	/**
	 * Both candidate install dirs sit beside WEB-INF under dbt; when the dbt_env_ variant exists
	 * as a directory it is chosen, and on Windows it also changes how commands are built.
	 */
	private final Path dbtInstallDirUser = Path.of(ObriVikManager.getWEB_INFPfad(), "..", "dbt",
			"dbt_" + (isLinux ? "linux" : "windows")).toAbsolutePath().normalize();
	private final Path dbtInstallDirEnv = Path.of(ObriVikManager.getWEB_INFPfad(), "..", "dbt",
			"dbt_env_" + (isLinux ? "linux" : "windows")).toAbsolutePath().normalize();
	private Path dbtInstallDir;
	/**
	 * These connection defaults stay in effect only when the constructor is told not to read DB
	 * properties.
	 */
	private String pythonExecutable = "python";
	private String user = "postgres";
	private String password = "postgres";
	private String host = "localhost";
	private String port = "5432";
	private String db = "eduetl";
	private Process process;
	/**
	 * Holds the last data.index seen in a log event, so it counts models processed so far; run()
	 * resets it to 0.
	 */
	private int modelCount = 0;
	/**
	 * Non-empty only when stderr produced output or run() threw; getErrorMessages then returns
	 * this text instead of errors from the log.
	 */
	private String runtimeErrors = "";

	private String select;
	private boolean test;
	private Path projectPath;
	/**
	 * All JSON events of the last run except the stats event, in stdout order.
	 */
	private List<JsonNode> dbtLog = new ArrayList<>();
	/**
	 * The whole event whose data holds stats; stays null if the run ends before such a line, which
	 * makes isSuccess empty.
	 */
	private JsonNode stats;
	private EtlJobApi etlJobApi;

	public DbtManager(Path projectPath, String select) {
		this(projectPath, select, true, false);
	}

	public DbtManager(Path projectPath, String select, boolean test) {
		this(projectPath, select, true, test);
	}

	/**
	 * Throws RuntimeException unless the directory holds both dbt_project.yml and profiles.yml; it
	 * also starts Python processes to find an interpreter, so construction is not cheap.
	 */
	public DbtManager(Path projectPath, String select, boolean readDBProperties, boolean test) {
		if (!projectPath.toFile().isDirectory()) {
			throw new RuntimeException(projectPath.toAbsolutePath() + " is no directory!");
		}
		File projectFile = Path.of(projectPath.toString(), "dbt_project.yml").toFile();
		if (!projectFile.exists()) {
			throw new RuntimeException(projectPath + " is no dbt project directory (no dbt_project.yml found)!");
		}
		File profilesFile = Path.of(projectPath.toString(), "profiles.yml").toFile();
		if (!profilesFile.exists()) {
			throw new RuntimeException(projectPath + " is no dbt project directory (no profiles.yml found)!");
		}
		this.projectPath = projectPath.toAbsolutePath().normalize();
		this.pythonExecutable = getPython3ExecutableName();
		this.select = select;
		this.test = test;
		if (readDBProperties) {
			try {
				var connection = HIS1Databases.getConnection("eduetl");
				var url = java.net.URI.create(connection.getUrl().substring("jdbc:".length()));
				// A URL without a port gives getPort() -1, which maps to 5432; a null user or
				// password makes Map.of throw, and that is wrapped below.
				Map<String, String> eduetl = Map.of("user", connection.getUser(), "password", connection.getPasswd(), "host", url.getHost(),
						"dbserverport", String.valueOf(url.getPort() < 0 ? 5432 : url.getPort()), "database", url.getPath().substring(1));
				this.user = eduetl.get("user");
				this.password = eduetl.get("password");
				this.host = eduetl.get("host");
				this.port = eduetl.get("dbserverport");
				this.db = eduetl.get("database");
			} catch (Exception e) {
				throw new RuntimeException("Couldn't get connection info for eduetl", e);
			}
		}
		if (dbtInstallDirEnv.toFile().isDirectory()) {
			dbtInstallDir = dbtInstallDirEnv;
		} else {
			dbtInstallDir = dbtInstallDirUser;
		}
	}

	@Override
	public void run() {
		Path dbt = getDbtPath();
		List<String> pbCommand = new ArrayList<>(
				Arrays.asList(pythonExecutable, dbt.toString(), "--log-format", "json", "--no-use-colors"));
		// The env install on Windows provides dbt.exe, which runs without the Python interpreter
		// in front.
		if (!isLinux && dbtInstallDirEnv.toFile().isDirectory()) {
			pbCommand.remove(0); // remove python executable
		}
		// Test mode runs only "dbt test"; otherwise build is limited to snapshots, seeds and
		// models.
		if (test)
			pbCommand.add("test");
		else
			pbCommand.addAll(Arrays.asList("build", "--resource-types", "snapshot", "seed", "model"));

		if (select != null && !select.isBlank()) {
			pbCommand.add("--select");
			pbCommand.add(select);
		}
		logger.info("Project path: " + projectPath.toString());
		logger.info("dbt_bin: " + dbt.toString());
		logger.info(Arrays.toString(pbCommand.toArray()));
		ProcessBuilder p = new ProcessBuilder(pbCommand).directory(projectPath.toFile());
		// Later putAll calls win on key clashes, so an unload_params row with the same name
		// overrides a DBT_ variable or component flag.
		Map<String, String> env = getComponentStatus();
		env.putAll(getDbtEnvironment());
		env.putAll(getUnloadParams());
		p.environment().putAll(env);
		// Stderr stays separate so stdout holds only the JSON lines that readTree parses; stderr
		// is collected by a background reader.
		p.redirectErrorStream(false);
		// State from a previous run is cleared so the getters describe only this run.
		dbtLog = new ArrayList<>();
		runtimeErrors = "";
		stats = null;
		try {
			modelCount = 0;
			this.process = p.start();
			logger.info("ProcessBuilder start");
			logger.info("PYTHONUSERBASE: " + p.environment().get("PYTHONUSERBASE"));
			String pathVar = "PATH";
			if (!isLinux)
				pathVar = "Path";
			logger.info("PATH: " + p.environment().get(pathVar));
			BufferedReader reader = new BufferedReader(new InputStreamReader(this.process.getInputStream()));
			// Stderr is drained concurrently so the child cannot stall on a full stderr pipe while
			// stdout is being read.
			CompletableFuture<String> errFuture = readOutStream(process.getErrorStream());
			CompletableFuture<Void> errCheck = errFuture.thenAccept(error -> {
				checkStdError(error);
			});

			String line = "";
			ObjectMapper objectMapper = new ObjectMapper();
			while ((line = reader.readLine()) != null) {
				logger.info(line);
				// Each stdout line must be JSON with a data object; a non-JSON line or a missing
				// data field throws and ends the loop in the catch below.
				JsonNode node = objectMapper.readTree(line.getBytes());
				JsonNode data = node.get("data");
				if (data.get("stats") != null) {
					this.stats = node;
				} else {
					if (data.has("index")) {
						this.modelCount = data.get("index").asInt();
					}
					this.dbtLog.add(node);
				}
			}
			reader.close();
			// The exit code is not inspected; success is judged later from the stats event.
			this.process.waitFor();
			// stderr is checked before run returns, so a start error is in runtimeErrors for the caller.
			errCheck.join();
		} catch (Exception e) {
			logger.error("Couldn't start dbt run!", e);
			this.runtimeErrors = "Couldn't start dbt run!\n" + e.getMessage();
		} finally {
			// Docs are generated even after a failed run; an exception from generateDocs
			// propagates out of run().
			if (!this.test) {
				generateDocs(env);
			}
		}
	}

	public String getPythonExecutableName() {
		return this.pythonExecutable;
	}

	public Path getDbtBinDir() {
		return Path.of(this.dbtInstallDir.toString(), "bin");
	}

	/**
	 * Builds one flag per component, e.g. abbreviation "res" installed gives
	 * COMP_RES_INSTALLED=TRUE.
	 */
	private Map<String, String> getComponentStatus() {
		Map<String, String> result = new HashMap<>();
		EtlJobApi api = etlJobApi == null ? ObriVikManager.getBean(null, EtlJobApi.class) : etlJobApi;
		List<Component> components = api.getInstallJobs();
		for (Component comp : components) {
			result.put("COMP_" + comp.getAbbreviation().toUpperCase() + "_INSTALLED", comp.isInstalled() ? "TRUE" : "FALSE");
		}
		return result;
	}

	public int getModelCount() {
		return modelCount;
	}

	/**
	 * A start error or stderr output hides any log errors; otherwise each log event whose first
	 * "level" field, searched anywhere in its tree, equals "error" contributes its first "msg".
	 */
	public List<String> getErrorMessages() {
		ArrayList<String> result = new ArrayList<>();
		if (!runtimeErrors.isEmpty()) {
			result.add(runtimeErrors);
		} else {
			for (JsonNode node : this.dbtLog) {
				Optional<JsonNode> level = findFirstOccurence("level", node);
				if (level.isPresent() && "error".equals(level.get().asText())) {
					Optional<JsonNode> msg = findFirstOccurence("msg", node);
					if (msg.isPresent()) {
						result.add(msg.get().asText());
					} else {
						logger.warn("No msg property found in dbt log " + node);
					}
				} else {
					logger.warn("No level property found in dbt log " + node);
				}
			}
		}
		return result;
	}

	public Process getProcess() {
		return process;
	}

	/**
	 * True only when the stats event reports zero errors; empty when no stats event arrived, e.g.
	 * because dbt failed before its summary.
	 */
	public Optional<Boolean> isSuccess() {
		Optional<Boolean> success = Optional.empty();
		if (this.stats != null) {
			success = Optional.of(this.stats.get("data").get("stats").get("error").asInt() == 0);
		}
		return success;
	}

	public String getPythonVersion() {
		return getPythonVersion(pythonExecutable);
	}

	/**
	 * Stderr is merged into stdout here because the output is only logged, not parsed; the same
	 * select limits which nodes are documented.
	 */
	public void generateDocs(Map<String, String> env) {
		try {
			Path dbt = getDbtPath();
			List<String> pbCommand = new ArrayList<>(
					Arrays.asList(pythonExecutable, dbt.toString(), "--no-use-colors", "docs", "generate"));
			if (!isLinux && dbtInstallDirEnv.toFile().isDirectory()) {
				pbCommand.remove(0); // remove python executable, dbt.exe is started directly
			}
			if (select != null && !select.isBlank()) {
				pbCommand.add("--select");
				pbCommand.add(select);
			}
			ProcessBuilder pb = new ProcessBuilder(pbCommand).directory(projectPath.toFile());
			pb.environment().putAll(env);
			pb.redirectErrorStream(true);
			Process p = pb.start();
			InputStream stdoutInputStream = p.getInputStream();
			BufferedReader stdoutReader = new BufferedReader(new InputStreamReader(stdoutInputStream));
			String line = null;
			while ((line = stdoutReader.readLine()) != null)
				logger.info(line);
			stdoutReader.close();
			p.waitFor();
		} catch (Exception iox) {
			throw new RuntimeException("Couldn't run dbt generate docs ", iox);
		}
	}

	/**
	 * Output such as "Python 3.11.4" yields "3.11.4"; without a space indexOf gives -1 and the
	 * whole output is returned.
	 */
	public static String getPythonVersion(String executable) {
		try {
			ProcessBuilder p = new ProcessBuilder(executable, "--version");
			p.redirectErrorStream(true);
			Process process = p.start();
			try (InputStreamReader input = new InputStreamReader(process.getInputStream());
					BufferedReader br = new BufferedReader(input)) {
				String output = br.lines().collect(Collectors.joining("\n"));
				return output.substring(output.indexOf(' ') + 1);
			}
		} catch (Exception iox) {
			throw new RuntimeException(
					"Couldn't execute " + executable + ". Is Python 3 installed and in PATH?", iox);
		}
	}

	/**
	 * Candidates are tried in order and the first whose version starts with "3" wins; launch
	 * failures just move on to the next name.
	 */
	public static String getPython3ExecutableName() {
		String[] executables = { "python", "python3", "python.bat" };
		String version = "";
		for (String executable : executables) {
			try {
				version = getPythonVersion(executable);
				if (version.startsWith("3")) {
					return executable;
				}
			} catch (Exception e) {// Ignore
			}
		}
		throw new RuntimeException("No Python 3 found in PATH!");
	}

	/**
	 * Feeds the values that profiles.yml can read from the environment; PYTHONUSERBASE points
	 * Python at the chosen install dir.
	 */
	public Map<String, String> getDbtEnvironment() {
		return Map.ofEntries(Map.entry("PYTHONUSERBASE", dbtInstallDir.toString()),
				Map.entry("DBT_HOST", this.host), Map.entry("DBT_PORT", this.port.toString()),
				Map.entry("DBT_USER", this.user), Map.entry("DBT_ENV_SECRET_PW", this.password),
				Map.entry("DBT_DB", this.db));
	}
	/**
	 * Returns the log of the last dbt run
	 * 
	 */
	public List<JsonNode> getDbtLog() {
		// Returns an unmodifiable copy, so callers cannot change the collected log.
		return List.copyOf(this.dbtLog);
	}

	/**
	 * Linux uses install/bin/dbt; on Windows the env install uses install/Scripts/dbt.exe, and the
	 * user install uses a version folder, e.g. Python 3.11.4 gives
	 * install/Python311/Scripts/dbt.exe, which costs another Python process.
	 */
	private Path getDbtPath() {
		Path dbt = Path.of(getDbtBinDir().toString(), "dbt");
		if (!isLinux && !dbtInstallDirEnv.toFile().isDirectory()) {
			String[] majorMinor = getPythonVersion().split("\\.");
			dbt = Path.of(dbtInstallDir.toString(), "Python" + majorMinor[0] + majorMinor[1], "Scripts", "dbt.exe").toAbsolutePath();
		} else if (!isLinux) {
			dbt = Path.of(dbtInstallDir.toString(), "Scripts", "dbt.exe").toAbsolutePath();
		}
		return dbt;
	}
	
	/**
	 * findParent searches the node and its descendants, so the field may come from a nested
	 * object, not only the top level.
	 */
	private static Optional<JsonNode> findFirstOccurence(String name, JsonNode searchNode) {
		JsonNode parent = searchNode.findParent(name);
		JsonNode result = parent != null ? parent.get(name) : null;
		return Optional.ofNullable(result);
	}

	/**
	 * Any stderr text, warnings included, is treated as a start error and replaces runtimeErrors.
	 */
	private boolean checkStdError(String errorString) {
		boolean error = false;
		if (errorString.length() > 0) {
			runtimeErrors = "Error starting dbt: \n" + errorString;
			logger.error(runtimeErrors);
			error = true;
		}
		return error;
	}

	/**
	 * Reads on the common pool until end of stream; no output yields an empty string, which
	 * checkStdError treats as no error.
	 */
	private static CompletableFuture<String> readOutStream(InputStream is) {
		return CompletableFuture.supplyAsync(() -> {
			try (InputStreamReader isr = new InputStreamReader(is); BufferedReader br = new BufferedReader(isr);) {
				StringBuilder res = new StringBuilder();
				String inputLine;
				while ((inputLine = br.readLine()) != null)
					res.append(inputLine).append(System.lineSeparator());
				return res.toString();
			} catch (Throwable e) {
				throw new RuntimeException("problem with executing program", e);
			}
		});
	}
	
	/**
	 * Returns an empty map when no dataSource bean is available, so dbt then runs without unload
	 * parameters.
	 */
	private static Map<String, String> getUnloadParams() {
		DataSource ds = ObriVikManager.getBean("dataSource", HikariDataSource.class);
		Map<String, String> result = new HashMap<>();
		if (ds != null) {
			JdbcTemplate jt = new JdbcTemplate(ds);
			result = jt.query("SELECT param_id, param_val FROM unload_params", new ResultSetExtractor<Map<String, String>>() {
				@Override
				public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
					Map<String, String> params = new HashMap<>();
					while (rs.next()) {
						String key = rs.getString("param_id");
						String value = rs.getString("param_val");
						// ProcessBuilder's environment map rejects null values, so nulls are
						// stored as empty strings.
						value = value == null ? "" : value; // empty string because of env variables in processbuilder
						if (key != null) {
							params.put(key, value);
						} else {
							Log.warn("Null key " + key + " -> " + value);
						}
					}
					return params;
				}
			});
		}
		return result;
	}

	/**
	 * Static copy of the constructor's selection, for callers without an instance.
	 */
	private static Path getDbtInstallDir() {
		final boolean isLinux = SystemUtils.IS_OS_LINUX;
		Path dbtInstallDir = null;
		final Path dbtInstallDirUser = Path.of(ObriVikManager.getWEB_INFPfad(), "..", "dbt",
				"dbt_" + (isLinux ? "linux" : "windows")).toAbsolutePath().normalize();
		final Path dbtInstallDirEnv = Path.of(ObriVikManager.getWEB_INFPfad(), "..", "dbt",
				"dbt_env_" + (isLinux ? "linux" : "windows")).toAbsolutePath().normalize();

		if (dbtInstallDirEnv.toFile().isDirectory()) {
			dbtInstallDir = dbtInstallDirEnv;
		} else {
			dbtInstallDir = dbtInstallDirUser;
		}

		return dbtInstallDir;
	}

	/**
	 * Same layout rules as getDbtPath, but the env install is recognised by its directory name; it
	 * starts Python processes even on Linux, where the version is unused.
	 */
	public static String getBinInDbtDir(String bin) {
		final boolean isLinux = SystemUtils.IS_OS_LINUX;
		String pythonExecutable = getPython3ExecutableName();
		String version = getPythonVersion(pythonExecutable);

		Path dbtInstallDir = getDbtInstallDir();
		Path sl = Path.of(dbtInstallDir.toString(), "bin", bin);
		if (!isLinux && dbtInstallDir.getFileName().toString().startsWith("dbt_env_")) {
			sl = Path.of(dbtInstallDir.toString(), "Scripts", bin + ".exe").toAbsolutePath();
		} else if (!isLinux) {
			String[] majorMinor = version.split("\\.");
			sl = Path.of(dbtInstallDir.toString(), "Python" + majorMinor[0] + majorMinor[1], "Scripts", bin + ".exe").toAbsolutePath();
		}
		return sl.toString();
	}

	/**
	 * Lists the names of selected models in the fixed hisinone transform project and keeps those
	 * under staging, e.g. staging.students gives students; stderr is only logged.
	 */
	public static List<String> getStagingTables(String select) {
		try {
			Path dbtProjectDir = Path.of(ObriVikManager.getWEB_INFPfad(), "..", "dbt", "projects", "hisinone", "transform");
			ProcessBuilder builder = new ProcessBuilder(getPython3ExecutableName(), getBinInDbtDir("dbt"), "ls",
					"--select", select, "--output", "name").directory(dbtProjectDir.toFile());
			if (!SystemUtils.IS_OS_LINUX && getDbtInstallDir().getFileName().toString().startsWith("dbt_env_")) {
				builder.command().remove(0); // remove python executable, dbt.exe is started directly
			}
			Map<String, String> env = builder.environment();
			// Set dummy values
			env.put("COMP_RES_INSTALLED", "true");
			env.put("DBT_DB", "eduetl");
			env.put("PYTHONUSERBASE", getDbtInstallDir().toString());

			Process process = builder.start();

			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			CompletableFuture<String> errFuture = readOutStream(process.getErrorStream());
			errFuture.thenAccept(error -> {
				if (error.length() > 0) {
					logger.warn("WARNING: could not get staging tables for select: " + select);
					logger.warn(error);
				}
			});
			// Reading stdout to its end returns once dbt closes it; the process itself is not
			// waited for.
			List<String> results = reader.lines().collect(Collectors.toList());
			reader.close();
			List<String> tables = new ArrayList<>();
			for (String model : results) {
				if (model.startsWith("staging.")) {
					tables.add(model.substring("staging.".length()));
				}
			}
			return tables;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Checks if given python version is compatible with the ones supported by the
	 * installed Python packages. The supported versions are determined by listing
	 * the lib folders for each supported version.
	 * 
	 * @param pythonVersion
	 * @throws UnsupportedPythonVersionException
	 */

	public static void checkPythonCompatability(String pythonVersion) throws UnsupportedPythonVersionException {
		// Supported versions come from entries of dbt_linux/lib; the input is cut to major.minor,
		// e.g. 3.11.4 becomes 3.11. Only the unsupported-version exception reaches the caller;
		// other exceptions are printed and the method returns normally.
		try {
			Path dbtInstallLib = Path.of(ObriVikManager.getWEB_INFPfad(), "..", "dbt", "dbt_linux", "lib")
					.toAbsolutePath().normalize();
			List<Path> files;
			try (var list = Files.list(dbtInstallLib)) {
				files = list.collect(Collectors.toList());
			}
			List<String> supportedVersions = new ArrayList<>();
			for (Path path : files) {
				// Takes the text after the first "python" in the full path string, e.g.
				// lib/python3.11 gives 3.11.
				String version = path.toString().split("python")[1];
				supportedVersions.add(version);
			}
			String[] splitVersion = pythonVersion.split("\\.");
			String userVersion = splitVersion[0] + "." + splitVersion[1];
			if (!supportedVersions.contains(userVersion)) {
				String errorMessage = "Unsupported version of Python: " + userVersion + ".Supported Versions: ";
				StringJoiner joiner = new StringJoiner(", ");
				for (String version : supportedVersions) {
					joiner.add(version);
				}
				errorMessage += joiner.toString();
				throw new UnsupportedPythonVersionException(errorMessage);
			}
		} catch (UnsupportedPythonVersionException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When set before run(), component status comes from this API instead of a bean lookup.
	 */
	public void setEtlJobApi(EtlJobApi etlJobApi) {
		this.etlJobApi = etlJobApi;
	}
}
