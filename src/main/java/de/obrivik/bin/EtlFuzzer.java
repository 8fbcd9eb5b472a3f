package de.obrivik.bin;

import de.obrivik.rest.EtlJobApi;
import de.obrivik.rest.model.job.Component;
import de.obrivik.rest.model.job.JobExecutionStatus;
import de.obrivik.rest.model.job.StepExecutionStatus;
import de.obrivik.servlet.SxPools;
import de.obrivik.servlet.SxSQL_Server;
import de.obrivik.spring.batch.His1DataSources;
import de.obrivik.spring.cli.config.CLIConfig;
import de.obrivik.spring.config.BatchConfig;
import de.obrivik.spring.config.DataJdbcConfiguration;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.batch.core.ExitStatus;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowCallbackHandler;

public class EtlFuzzer {

	private static String HELP = "Use this tool to check for problems with incongruencies, which may occur while running etljobs. Note that Tomcat should not be running, due to resulting interferences. Additionally, the usage of the latest version of the data sample in the source systems is recommended"
			+ "WARNING: you can only run either all of the mbs modules at once or on of them, before you"
			+ "must reset your mbs database. It will crash otherwise.";

	//////////////
	//CONSTANTS///
	//////////////

	private static Logger log = Logger.getLogger(EtlFuzzer.class.getName());

	// extreme-value for integer columns, (no matter which datatype)
	private static int EXTREME_INT = 2100000000;
	/**
	 * Unseeded, so the extreme values differ from run to run.
	 */
	private static Random random = new Random();
	//column names of information_schema.columns and pg_stat_all_tables
	private static final String COLNAME_NULLABLE = "is_nullable";
	private static final String COLNAME_COLUMN = "column_name";
	private static final String COLNAME_DATATYPE = "data_type";
	private static final String COLNAME_CHAR_MAX = "character_maximum_length";
	private static final String COLNAME_PRECISION = "numeric_precision";
	private static final String COLNAME_SCALE = "numeric_scale";
	private static final String COLNAME_TABLE = "table_name";
	private static final String COLNAME_RELNAME = "relname";
	private static final String DB_MBS = "mbs";
	private static final String DB_H1 = "hisinone";

	//range of the random offset added to EXTREME_INT
	private static int extreme_int_puffer = 10000;

	// sql -> get all relations of the schema that have been scanned since the last statistics reset
	private static String SQL_GET_ACCESSED_TABLES_H1 = "Select * from pg_stat_all_tables where (seq_scan > 0 or seq_tup_read > 0 or idx_scan > 0) and schemaname = 'hisinone'";
	private static String SQL_GET_ACCESSED_TABLES_MBS = "Select * from pg_stat_all_tables where (seq_scan > 0 or seq_tup_read > 0 or idx_scan > 0) and schemaname = 'mbs'";


	private static String SQL_GET_TABLE_METADATA_BASE = "select column_name, data_type, is_nullable, numeric_precision, numeric_scale,"
			+ " character_maximum_length from information_schema.columns where table_name =";

	private static String SQL_RESET_STATISTICS ="Select pg_stat_reset()";

	private static String [] modulesH1 = {"kern", "cob", "prom", "sos", "res", "zul"};
	private static String [] modulesMBS = {"fin", "ivs", "bau"};

	private static final int MODULES_KERN_INDEX = 0; 
	private static final int MODULES_COB_INDEX = 1;
	private static final int MODULES_PROM_INDEX = 2;
	private static final int MODULES_SOS_INDEX = 3;
	private static final int MODULES_RES_INDEX = 4;
	private static final int MODULES_ZUL_INDEX = 5;

	private static final int MODULES_FIN_INDEX = 0;
	private static final int MODULES_IVS_INDEX = 1;
	private static final int MODULES_BAU_INDEX = 2;

	private static int next_id = 0; 
	private static int next_join_nr = 0;
	private static ArrayList<String> errors = new ArrayList<String>();

	private static void setNext_join_nr(int next_nr) {
		next_join_nr = next_nr;
	}

	private static void setNext_id(int next_id) {
		EtlFuzzer.next_id = next_id;
	}
	// hashmap collecting all of the initially inserted ints and their relation: inserted value as key, table.spalte as value
	static HashMap<String, String> error_tables_columns = new HashMap<String, String>();
	// arraylist with all of the already used keys to pull the values (intentional errors) from the tables_columns
	private static ArrayList<String> error_keys = new ArrayList<String>();



	private static ApplicationContext applicationContext;

	private static GenericApplicationContext APPLICATION_CONTEXT = null;

	//////////////
	//Functions///
	//////////////

	//creates a string with "i" letters so that the string has the length i
	private static String StringGenerator(int i) {
		StringBuilder sb = new StringBuilder();
		for(int k = 0; k < i; k++) {
			sb.append("x");
		}
		return sb.toString();
	}

	// create a number with a total of "precision" digits, of which are "scale" behind the comma
	private static String NumGen(int precision, int scale) {
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < precision; i++) {
			sb.append("9");
		}
		String num = sb.toString();
		// Gives precision - scale nines before the dot and scale nines after it. For example,
		// NumGen(5, 2) is "999.99" and NumGen(3, 0) is "999.", which is the largest value the
		// column can hold.
		String firstPart = num.substring(0, precision - scale);
		String secondPart = num.substring(precision - scale);
		return firstPart + "." + secondPart;
	}

	// PostgreSQL (15) publishes a connection's table statistics at the latest 10 s after the connection went idle, so the
	// reads of the unload show in pg_stat_all_tables only after that
	private static void waitForStatistics() {
		try {
			Thread.sleep(11000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	// creates an arraylist that saves all visited tables as mentioned at the constants part
	private static ArrayList<String> getAccessedTablesH1(JdbcTemplate jt, final ArrayList<String> tables) throws SQLException {
		waitForStatistics();
		ResultSetExtractor<Void> extractor = new ResultSetExtractor<Void>() {
			@Override
			public Void extractData(ResultSet rs) throws SQLException {
				while(rs.next()) {
					tables.add(rs.getString(COLNAME_RELNAME));
				}
				return null;
			}
		};
		jt.query(SQL_GET_ACCESSED_TABLES_H1, extractor);
		return tables;
	}
	// same function as above, but for the mbs database
	private static ArrayList<String> getAccessedTablesMBS(JdbcTemplate jt, final ArrayList<String> tables) throws SQLException {
		waitForStatistics();
		ResultSetExtractor<Void> extractor = new ResultSetExtractor<Void>() {
			@Override
			public Void extractData(ResultSet rs) throws SQLException {
				while(rs.next()) {
					tables.add(rs.getString(COLNAME_RELNAME));
				}
				return null;
			}
		};
		jt.query(SQL_GET_ACCESSED_TABLES_MBS, extractor);
		return tables;
	}
	// gets all relevant attributes of a table from information_schema, which are then used for inserting traps. It returns the concatenated statement below, mbs again an extra for the mbs-schema.
	private static String sqlTableMetaDataH1(String table) {
		return SQL_GET_TABLE_METADATA_BASE + "'" + table + "' and table_schema='hisinone'";
	}
	private static String sqlTableMetaDataMBS(String table) {
		// Each variant restricts the columns to its own schema, hisinone or mbs.
		return String.format("%s '%s' and table_schema='mbs'", SQL_GET_TABLE_METADATA_BASE, table);
	}

	//use if ApplicationContext get bean
	public static <T> T getBean(final String beanName, final Class<T> requiredType) {
		// Returns null while applicationContext is null.
		if (applicationContext != null) {
			return applicationContext.getBean(beanName, requiredType);
		}
		return null;
	}

	// initialises the ObriVik pools for the default Mandant
	private static void initSxPools() {
		try {
			List<String> mandantenNamen = new LinkedList<String>();
			mandantenNamen.add(SxSQL_Server.DEFAULT_MANDANTEN_ID);
			// Existing pools are closed first, so only the default Mandant is set up. Any failure
			// ends the process with code 1.
			SxPools.closeAll();
			SxPools.init(mandantenNamen);
			SxPools.get(SxSQL_Server.DEFAULT_MANDANTEN_ID).init();
			SxPools.get(SxSQL_Server.DEFAULT_MANDANTEN_ID).initLogging(true, Level.DEBUG);
		} catch(Exception e) {
			System.out.println("error while initialising the ObriVik pools:");
			e.printStackTrace();
			System.exit(1);
		}
	}

	// creates the application context with all job-related configs once
	private static GenericApplicationContext createContext() {
		// Created on the first call. Later calls return the same instance.
		if(APPLICATION_CONTEXT == null) {
			APPLICATION_CONTEXT = new AnnotationConfigApplicationContext(BatchConfig.class, DataJdbcConfiguration.class, CLIConfig.class);
		}
		return APPLICATION_CONTEXT;
	}

	//compares the job_id "comp" with all Hauptladeroutinen. Returns "true" if comp is of a Hauptladeroutine
	private static boolean isHauptladeroutine(String comp, EtlJobApi etlJob) {
		List<Component> installJobs = etlJob.getEtlJobs();
		for (Component comp_meta : installJobs) {
			if (comp_meta != null && comp_meta.getAbbreviation().equals(comp)) {
				return true;
			}
		}
		return false;
	}

	private static String timestampMaker(String d) {
		Date date = new Date();
		Timestamp ts = new Timestamp(date.getTime());
		SimpleDateFormat formatterNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat formatterDay = new SimpleDateFormat("yyyy-MM-dd");
		String time = "";
		// Any argument other than "day" or "now" yields an empty string.
		switch(d) {
		case "day":
			time = formatterDay.format(ts);
			break;
		case "now":
			time = formatterNow.format(ts);
			break;
		}
		return time;
	}







	// main execution of the etljob, starts the etl-jobs in their respective order
	private static void etlJob(String job_id, GenericApplicationContext context, String db) {
		System.out.println(job_id);
		try {
			EtlJobApi componentApi = context.getBean(EtlJobApi.class);
			Long jobStartStatus;
			//Aufruf der Hauptladeroutine bzw. des einzelnen Jobs, danach wird der Status der Ausführung ausgewertet
			// Main loading routines are started by abbreviation through complete. Any other name
			// runs as a single job against the given database.
			if (isHauptladeroutine(job_id, componentApi)) {
				jobStartStatus = componentApi.complete(job_id);
			} else {
				jobStartStatus = componentApi.executeJob(db, job_id);
			}
			handleStartResult(jobStartStatus, componentApi);
		} catch(BeansException be) {
			handleBeansException(be);
		} catch(Exception e) {
			handleJobException(e, job_id);
		}
	}


	// main execution of the unload, starts the unload-jobs in their respective order 	
	private static void unload (String job_id, GenericApplicationContext context, String db) {
		System.out.println(job_id);
		try {
			EtlJobApi componentApi = context.getBean(EtlJobApi.class);
			Long jobStartStatus;
			//start of the Hauptladeroutine (via EtlJobApi), job begins
			if(isHauptladeroutine(job_id, componentApi)) {
				jobStartStatus = componentApi.unload(job_id);
			}
			else {
				jobStartStatus = componentApi.executeJob(db, job_id);
			}
			handleStartResult(jobStartStatus, componentApi);
		} catch(BeansException be) {
			handleBeansException(be);
		} catch(Exception e) {
			handleJobException(e, job_id);
		}
	}

	//runs through an output-string and looks for a number (n) enclosed in guillemets. Returns n for further processing
	public static String findInt(String input) {
		// Matches digits enclosed as »digits«. For example, "»2100004321«" yields "2100004321".
		// Without a match the result is null, which containsKey in collectErrors treats as not
		// found.
		Pattern pattern = Pattern.compile("\u00BB\\d+\u00AB");
		Matcher matcher = pattern.matcher(input);
		if (matcher.find()) {
			String match = matcher.group();
			//Unicode 00AB = << / 00BB = >> 
			return match.substring(1, match.length() - 1);
		}
		return null;
	}
	// collects the names and exit descriptions of all failed steps of the StepExecutionStatus children, which aren't null
	private static void collectErrors(StepExecutionStatus ses) {
		// Only the second level below each step execution is inspected. For each FAILED entry, its
		// name and then its exit description are added, so errors alternates between name and
		// description.
		for (StepExecutionStatus sec : ses.getChildren()) {
			if (sec.getChildren() != null) {
				for (StepExecutionStatus sec2 : sec.getChildren()) {
					if (sec2.getExitStatus().getExitCode().equals("FAILED")) {
						errors.add(sec2.getName());
						String etl_error = sec2.getExitStatus().getExitDescription();
						errors.add(etl_error);
						// A failure is counted as a hit only if the number it quotes is one of the
						// inserted extreme integers.
						if(error_tables_columns.containsKey(findInt(etl_error))) {
							error_keys.add(findInt(etl_error));
						}
					}
				}
			}
		}
	}

	private static void handleStartResult(Long jobStartStatus, EtlJobApi componentApi) {
		// -1 means another action is already running. The whole process exits with code 1.
		if (jobStartStatus.intValue() == -1) {
			System.out.println("Aktion konnte nicht gestartet werden: Es läuft bereits eine Aktion");
			System.exit(1);
		}
		try {
			JobExecutionStatus es = componentApi.getStatus(jobStartStatus);
			for (StepExecutionStatus ses : es.getStepExecutions()) {
				collectErrors(ses);
			}
			ExitStatus exst = es.exitStatus;
			// A failed job only prints a message. The errors collected above are printed later by
			// the caller.
			if (exst.equals(ExitStatus.FAILED)) {
				System.out.println("Beim Ausführen der Aktion ist ein Fehler aufgetreten; Bitte prüfen Sie die Logdatei.");
			}
		} catch (Exception e) {
			System.out.println("Beim Ausführen der Aktion ist ein Fehler aufgetreten:");
			e.printStackTrace();
		}
	}

	private static void handleJobException(Exception e, String jobName) {
		System.out.println("error while executing the job '" + jobName + "'");
		e.printStackTrace();
	}

	private static void handleBeansException(BeansException be) {
		System.out.println("configuration error or error with resolving the bean '" + EtlJobApi.class.getCanonicalName() + "'");
		be.printStackTrace();
	}

	//prints the respective list entry by entry
	private static void printList(ArrayList<String> list){
		for(int i = 0; i < list.size(); i++) {
			String text = list.get(i);
			log.info(String.format(" %s", text));
		}
	}
	//prints only the present, intentional errors (-> no need to loop through the entire error list where most are obviously not intentional)
	private static void printIntErrors() {
		// Prints only the extreme values that were quoted in a failure message, with the
		// table.column they were inserted into.
		for(String key : error_keys) {
			String intError = String.format("Der Wert: %s wurde initial in die Tabelle.Spalte: %s eingetragen.", key, error_tables_columns.get(key));
			log.info(intError);
		}
	}

	// find the highest id/ pk of a specific table
	private static void nextID (JdbcTemplate jt, String table, String column_name, String db) {

		ResultSetExtractor<Void> extractor = new ResultSetExtractor<Void>() {
			@Override
			public Void extractData(ResultSet rs) throws SQLException {
				while(rs.next()) {
					setNext_id(rs.getInt(1) + 1);
				}
				return null;
			}	
		};
		if(db.equals("hisinone")) {
			String SQL_highest_id = String.format("Select max(%s) from %s", column_name, table);
			jt.query(SQL_highest_id, extractor);
		}
		else {
			String SQL_highest_id = String.format("Select max(%s) from mbs.%s", column_name, table);
			jt.query(SQL_highest_id, extractor);
		}
	}



	// looks for the highest join_nr
	private static void next_nr (JdbcTemplate jt, String table, String column_name, String db) {
		ResultSetExtractor<Void> extractor = new ResultSetExtractor<Void>() {
			@Override
			public Void extractData(ResultSet rs) throws SQLException {
				while(rs.next()) {
					setNext_join_nr(rs.getInt(1) + 1);
				}
				return null;
			}	
		};
		String SQL_highest_nr = String.format("select max(%s) from %s%s", column_name, db.equals(DB_MBS) ? "mbs." : "", table);
		jt.query(SQL_highest_nr, extractor);
	}

	// adds a "," after every object in an array, last entity is excluded so an execution for a insert statement isn't messed up
	public static String separateWithComma(ArrayList<String> array) {
		StringBuilder sb = new StringBuilder();
		// The separator is written only between elements. An empty list gives "".
		for (int i = 0; i < array.size(); i++) {
			sb.append(array.get(i));
			if (i < array.size() - 1) {
				sb.append(", ");
			}
		}
		return sb.toString();
	}

	// creates the insert statement (trap) for one table and returns it as one string
	private static String createTrap(ArrayList<String> traps, String table, String db){
		String trap = "";
		ArrayList<String> columns = new ArrayList<String>();
		ArrayList<String> values = new ArrayList<String>();
		// list with structure column_name -> value -> column_name -> value ...
		for (int i = 0; i < traps.size(); i++) {
			// all even positions = column_names
			if (i % 2 == 0) {
				columns.add(traps.get(i));
			}
			// all uneven positions = modified values
			else {
				values.add(traps.get(i));
			}
		}
		// concatenate all columns and values separated with a "," -> lead to one working traps string per table 
		if(db.equals("hisinone")) {
			trap = String.format("Insert into %s (%s) values (%s)", table, separateWithComma(columns), separateWithComma(values));
		} else if(db.equals(DB_MBS)) {
			trap = String.format("Insert into mbs.%s (%s) values (%s)", table, separateWithComma(columns), separateWithComma(values));
		}
		// For a db other than hisinone or mbs the result is an empty string.
		return trap;
	}


	// creates a trap statement, aka determine the attributes of a table and adjust the value according to their respective constraints. Inserts the traps to the database afterwards
	// get all columns with data_type and max_length -> for character -> generate strings (StringX) cut to max_length, for numeric -> generate the max_value, for integer -> extreme value
	private static void insertTraps(JdbcTemplate jt, final String table, String db){
		ResultSetExtractor<Void> extractor = new ResultSetExtractor<Void>() {
			@Override
			public Void extractData(ResultSet rs) throws SQLException {
				ArrayList<String> traps = new ArrayList<String>();
				while(rs.next()) {
					// Nullable columns always get SQL null. Only NOT NULL columns receive
					// generated values. NOT NULL columns of a data type not handled below get no
					// pair at all, so the column is left out of the insert.
					if(rs.getString(COLNAME_NULLABLE).equals("YES")) {
						traps.add(rs.getString(COLNAME_COLUMN));
						traps.add("null");
					}
					else if(rs.getString(COLNAME_NULLABLE).equals("NO")) {
						// Key-like columns get max(column) + 1, so the trap row does not collide
						// with existing keys. nextID stores its result in the static next_id, so
						// it must run before next_id is read on the following lines. On an empty
						// table max() is SQL null, getInt returns 0, and the value becomes 1.
						if(rs.getString(COLNAME_COLUMN).equals("id") || rs.getString(COLNAME_COLUMN).endsWith("_id") || rs.getString(COLNAME_COLUMN).equals("lid") || rs.getString(COLNAME_COLUMN).endsWith("_lid")) {
							nextID(jt, table, rs.getString(COLNAME_COLUMN), db);
							traps.add(rs.getString(COLNAME_COLUMN));
							traps.add(String.valueOf(next_id));
						} else if (rs.getString(COLNAME_COLUMN).equals("join_nr")) {
							// Same rule for join_nr: max + 1, or 1 on an empty table. The lookup
							// targets the table's own schema, like nextID.
							next_nr(jt, table, rs.getString(COLNAME_COLUMN), db);
							traps.add(rs.getString(COLNAME_COLUMN));
							traps.add(String.valueOf(next_join_nr));

						} else if(rs.getString(COLNAME_DATATYPE).equals("integer")){
							// The value lies between 2100000000 and 2100009999, below the int
							// maximum of 2147483647, so it never overflows here. It is close
							// enough to that limit that the ETL overflows a 4-byte integer as soon
							// as it adds more than about 47 million to it. The number doubles as
							// the key in error_tables_columns, so a failure message quoting it can
							// be traced back to table.column. A repeated random number replaces
							// the earlier entry.
							int randomNumber = EXTREME_INT + random.nextInt(extreme_int_puffer);
							String number = Integer.toString(randomNumber);
							traps.add(rs.getString(COLNAME_COLUMN));
							traps.add(number);
							error_tables_columns.put(number, String.format("%s.%s", table, rs.getString(COLNAME_COLUMN)));
						} else if(rs.getString(COLNAME_DATATYPE).equals("character varying")) {
							// maximum length of the column
							int max_length = rs.getInt(COLNAME_CHAR_MAX);
							String col = rs.getString(COLNAME_COLUMN);
							if(rs.getObject(COLNAME_CHAR_MAX) != null) {
								// table and column name are part of the value, so their length is subtracted
								int length = max_length - table.length() - col.length() - 2;
								// neccessary last resort cases if the Stringlength is smaller than the Tablename or Tablename and Columnname together are bigger the max_length. 
								if(max_length <= table.length()){
									traps.add(rs.getString(COLNAME_COLUMN));
									traps.add(String.format("'%s'", StringGenerator(max_length)));
								} else if(table.length() + col.length() >= max_length) {
									// The column name is dropped, and table + ":" + padding fills
									// exactly max_length. For example, max 10 with table "abc" and
									// a 7-character column gives length 6 and the value
									// "abc:xxxxxx".
									length = max_length - table.length() - 1;
									traps.add(rs.getString(COLNAME_COLUMN));
									traps.add(String.format("'%s:%s'", table, StringGenerator(length)));
								} else {
									String longString = StringGenerator(length);
									traps.add(rs.getString(COLNAME_COLUMN));
									traps.add(String.format("'%s.%s%s'", table, col, longString));
								}
							} else {
								// A varchar without a length limit gets 2500 to 3000 x's
								// (nextInt(501) yields 0..500) after the table.column prefix.
								int string_length =  random.nextInt(501) + 2500;
								String longString = StringGenerator(string_length);
								traps.add(rs.getString(COLNAME_COLUMN));
								traps.add(String.format("'%s.%s:%s'", table, col, longString));
							}
						} else if(rs.getString(COLNAME_DATATYPE).equals("timestamp without time zone")){
							traps.add(rs.getString(COLNAME_COLUMN));
							traps.add("'" + timestampMaker("now") + "'");

						} else if(rs.getString(COLNAME_DATATYPE).equals("numeric")) {
							int precision = rs.getInt(COLNAME_PRECISION);
							int scale = rs.getInt(COLNAME_SCALE);
							traps.add(rs.getString(COLNAME_COLUMN));
							// a numeric without precision reads as precision 0 and takes the extreme integer
							traps.add(rs.getObject(COLNAME_PRECISION) == null ? String.valueOf(EXTREME_INT) : String.format("%s", NumGen(precision, scale)));

						} else if(rs.getString(COLNAME_DATATYPE).equals("date")) {
							traps.add(rs.getString(COLNAME_COLUMN));
							traps.add("'" + timestampMaker("day") + "'");
						}

					}

				}
				if(db.equals("hisinone")) {

					String trap = createTrap(traps, table, db);
					log.info(trap);
					// Postgres runs foreign-key checks as triggers, so "disable trigger all" also
					// suspends them. This lets the trap row go in without the referenced rows
					// existing. Triggers are re-enabled after the insert has run, also when it failed.
					String disableTrigger = String.format("alter table %s disable trigger all;", table);
					String enableTrigger = String.format("alter table %s enable trigger all;", table);
					jt.update(disableTrigger);
					try {
						jt.update(trap);
					} finally {
						jt.update(enableTrigger);
					}
				} else if(db.equals(DB_MBS)) {
					String trap = createTrap(traps, table, db);
					log.info(trap);
					String disableTrigger = String.format("alter table mbs.%s disable trigger all;", table);
					String enableTrigger = String.format("alter table mbs.%s enable trigger all;", table);
					jt.update(disableTrigger);
					try {
						jt.update(trap);
					} finally {
						jt.update(enableTrigger);
					}
				}
				return null;
			}
		};
		if(db.equals("hisinone")) {
			String query = sqlTableMetaDataH1(table);
			// Any failure for this table, whether in the metadata query or in the trap insert run
			// inside the extractor, is logged here. The loop in checkH1/checkMBS then goes on with
			// the next table.
			try {
				jt.query(query, extractor);
			} catch(Exception e) {
				log.error("Fehler bei Statement (Vorbereitung/Setup):\n" + query + "\n" + e.getMessage());
			}
		} else if (db.equals(DB_MBS)) {
			String query = sqlTableMetaDataMBS(table);
			try {
				jt.query(query, extractor);
			} catch(Exception e) {
				log.error("Fehler bei Statement (Vorbereitung/Setup):\n" + query + "\n" + e.getMessage());
			}
		}



	}
	//resets the postgres statistics, so that afterwards only the tables accessed by the following unload run are found
	private static void resetStats(JdbcTemplate jt) {
		// pg_stat_reset returns a single void row, so the handler has nothing to read.
		RowCallbackHandler handler = new RowCallbackHandler() {
			@Override
			public void processRow(ResultSet rs) throws SQLException {
				//empty on purpose, there is no value to be processed or extracted
			} 
		};
		log.info("Zurücksetzung der Statistiken gestartet...");
		jt.query(SQL_RESET_STATISTICS, handler);
		log.info("Statistiken erfolgreich zurückgesetzt");
	}

	private static void removeTraps(JdbcTemplate jt, ArrayList<String> tables) {
		for(int i = 0; i < tables.size(); i++) {
			String table = tables.get(i);
			if(!table.startsWith("tmp")) {
				String deleteEntry = String.format("ALTER TABLE %s DISABLE TRIGGER ALL; delete from %s where id in (select max(id) from %s); alter table %s enable trigger all;", table, table, table, table);
				jt.update(deleteEntry);
			}
		}

	}
	public static void checkH1(String[] checked_modules){

		ArrayList<String> tables = new ArrayList<>();
		JdbcTemplate jt = new JdbcTemplate();
		// try-with-resources closes the context at the end of the method, while createContext
		// keeps returning the same cached instance. main starts only one check per run.
		try(GenericApplicationContext context = createContext()) {
			initSxPools();
			His1DataSources hds = context.getBean(His1DataSources.class);
			DataSource ds = hds.get(DB_H1);
			jt.setDataSource(ds);
			// Order matters here. Statistics are reset, then the unload runs, so only the tables
			// it touched show up in pg_stat_all_tables. Traps are inserted into exactly those
			// tables, and then the main ETL run is expected to fail on them.
			resetStats(jt);
			log.info("Unloadscript (Analysedurchlauf) gestartet...");
			for(String m : checked_modules) {
				unload(m, context, DB_H1);
			}
			log.info("Unloadscript (Analysedurchlauf) erfolgreich abgeschlossen.");
			tables = getAccessedTablesH1(jt, tables);
			printList(tables);
			log.info("zugegriffene Tabellen erfolgreich abgefangen");
			log.info("Einfügen von Extremwerten gestartet...");
			for(int i = 0; i < tables.size(); i++) {
				insertTraps(jt, tables.get(i), DB_H1);
			}
			log.info("Extremwerte erfolgreich eingefügt");
			log.info("Hauptladeroutine (Fuzzingtestdurchlauf) gestartet...");
			for(String m : checked_modules) {
				etlJob(m, context, DB_H1);
			}
			log.info("Hauptladeroutine (Fuzzingtestdurchlauf) erfolgreich.");
			printList(errors);
			printIntErrors();
		} catch (SQLException e) {
			e.printStackTrace();
		}catch(DataIntegrityViolationException e) {
			e.printStackTrace();
		}catch(BadSqlGrammarException e) {
			e.printStackTrace();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		finally {
			// errors and error_keys are cleared after each check. error_tables_columns is not
			// cleared.
			errors.clear();
			error_keys.clear();
		}
	}
	public static void checkMBS(String [] checked_modules){
		ArrayList<String> tables = new ArrayList<>();
		JdbcTemplate jt = new JdbcTemplate();
		try(GenericApplicationContext context = createContext()) {
			initSxPools();
			His1DataSources hds = context.getBean(His1DataSources.class);
			DataSource ds = hds.get(DB_MBS);
			jt.setDataSource(ds);
			// Same sequence as checkH1, but against the mbs data source.
			resetStats(jt);
			log.info("Unloadscript (Analysedurchlauf) gestartet...");
			for(String m : checked_modules) {
				unload(m, context , DB_MBS);
			}
			log.info("Unloadscript (Analysedurchlauf) erfolgreich abgeschlossen.");
			tables = getAccessedTablesMBS(jt, tables);
			printList(tables);
			log.info("zugegriffene Tabellen erfolgreich abgefangen");
			log.info("Einfügen von Extremwerten gestartet...");
			for(int i = 0; i < tables.size(); i++) {
				insertTraps(jt, tables.get(i),  DB_MBS);
			}
			log.info("Extremwerte erfolgreich eingefügt");
			log.info("Hauptladeroutine (Fuzzingtestdurchlauf) gestartet...");
			for(String m : checked_modules) {
				etlJob(m, context,  DB_MBS);
			}
			log.info("Hauptladeroutine (Fuzzingtestdurchlauf) erfolgreich.");
			printList(errors);
			printIntErrors();
		} 
		catch (SQLException e) {
			e.printStackTrace();
		}
		catch(DataIntegrityViolationException e) {
			e.printStackTrace();
		}
		catch(BadSqlGrammarException e) {
			e.printStackTrace();
		}
		catch(Exception e) {
			e.printStackTrace();
		} finally {
			errors.clear();
			error_keys.clear();
		}
	}

	private static CommandLine parseArgs(String[] args, Options options) {
		CommandLineParser parser = new GnuParser();
		try {
			// With stopAtNonOption false, an unknown option raises ParseException, and the process
			// exits with code 1. The return null after it is then not reached.
			return parser.parse(options, args, false);
		} catch (ParseException e) {
			System.out.println("error while reading the command line parameters:");
			e.printStackTrace();
			System.exit(1);
		}
		return null;
	}

	private static Options createOptions() {
		Options options = new Options();
		Option opt;
		opt = new Option("h", "help", false, "get help");
		options.addOption(opt);
		//main usage, only highest level entrance
		opt = new Option ("rh1", "run-h1", false, "runs the script for all h1 modules");
		options.addOption(opt);
		opt= new Option ("rmbs", "run-mbs", false, "runs the script for all mbs modules");
		options.addOption(opt);
		//specific deviation for each h1-module
		opt= new Option ("rk","run-kern", false, "runs the script for kern module");
		options.addOption(opt);
		opt= new Option ("rc","run-cob", false, "runs the script for cob module");
		options.addOption(opt);
		//specific deviation for each mbs-module
		opt= new Option ("rf","run-fin", false, "runs the script for fin module");
		options.addOption(opt);
		opt= new Option ("ri","run-ivs", false, "runs the script for ivs module");
		options.addOption(opt);
		opt= new Option ("rb","run-bau", false, "runs the script for bau module");
		options.addOption(opt);
		//specific deviation for each Bestandsverwaltungs-Unterpunkt
		opt= new Option ("rs", "run-sos", false, "runs the script for sos module");
		options.addOption(opt);
		opt= new Option ("rp", "run-prom", false, "runs the script for prom module");
		options.addOption(opt);
		opt= new Option ("rz", "run-zul", false, "runs the script for zul module");
		options.addOption(opt);
		opt= new Option ("rr", "run-res", false, "runs the script for res module");
		options.addOption(opt);
		return options;
	}




	private static void printHelp(Options options) {
		HelpFormatter help = new HelpFormatter();
		help.printHelp(HELP, options);
	}

	public static void main(String[] args) {
		System.setProperty("ObriVik-HISinOne-VERSION", "non-empty-value");
		Options options = createOptions();
		CommandLine parsedArgs = parseArgs(args, options);

		// Only the first matching option in this order runs. For example, -rh1 together with -rk
		// checks all hisinone modules and ignores -rk.
		if (parsedArgs.hasOption("h")) {
			printHelp(options);
		}
		else if (parsedArgs.hasOption("rh1")) {
			checkH1(modulesH1);
		}
		else if (parsedArgs.hasOption("rmbs")) {
			checkMBS(modulesMBS);

		}
		else if (parsedArgs.hasOption("rk")) {
			String [] module = new String[1];
			module[0] = modulesH1[MODULES_KERN_INDEX];
			checkH1(module);
		}
		else if (parsedArgs.hasOption("rc")) {
			String [] module = new String[1];
			module[0] = modulesH1[MODULES_COB_INDEX];
			checkH1(module);
		}
		else if(parsedArgs.hasOption("rf")) {
			String [] module = new String[1];
			module[0] = modulesMBS[MODULES_FIN_INDEX];
			checkMBS(module);

		} else if (parsedArgs.hasOption("ri")) {
			String [] module = new String[1];
			module[0] = modulesMBS[MODULES_IVS_INDEX];
			checkMBS(module);

		} else if (parsedArgs.hasOption("rb")) {
			String [] module = new String[1];
			module[0] = modulesMBS[MODULES_BAU_INDEX];
			checkMBS(module);

		}
		else if (parsedArgs.hasOption("rs")) {
			String [] module = new String[1];
			module[0] = modulesH1[MODULES_SOS_INDEX];
			checkH1(module);
		}
		else if (parsedArgs.hasOption("rp")) {
			String [] module = new String[1];
			module[0] = modulesH1[MODULES_PROM_INDEX];
			checkH1(module);
		}
		else if (parsedArgs.hasOption("rz")) {
			String [] module = new String[1];
			module[0] = modulesH1[MODULES_ZUL_INDEX];
			checkH1(module);
		}
		else if (parsedArgs.hasOption("rr")) {
			String [] module = new String[1];
			module[0] = modulesH1[MODULES_RES_INDEX];
			checkH1(module);
		}


		else {
			printHelp(options);
		}




	}

}
