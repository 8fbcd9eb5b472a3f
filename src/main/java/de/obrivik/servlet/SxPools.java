package de.obrivik.servlet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * The pools of the Mandanten, by Mandanten id. The ETL jobs take their connections from
 * His1DataSources; a pool here holds the logging set up for its Mandant.
 */
public class SxPools {

	/**
	 * Static, so every caller shares one map.
	 */
	private static final Map<String, SxPool> pools = new HashMap<String, SxPool>();

	public static void closeAll() {
		// Only forgets the pools; logging set up through them stays as it is.
		pools.clear();
	}

	public static void init(List<String> mandantenIds) {
		for (String id : mandantenIds) {
			// An id listed twice replaces its earlier pool; get returns null for ids never listed.
			pools.put(id, new SxPool());
		}
	}

	public static SxPool get(String mandantenId) {
		return pools.get(mandantenId);
	}

	public static class SxPool {

		/**
		 * Nothing to open: the connections are the pools of His1DataSources.
		 */
		public void init() {
		}

		/**
		 * log4j logs at the given level; with console, to the console when no appender is
		 * configured.
		 */
		public void initLogging(boolean console, Level level) {
			Logger root = Logger.getRootLogger();
			// Adding only when the root has no appender keeps repeated calls from doubling console
			// output.
			if (console && !root.getAllAppenders().hasMoreElements()) {
				root.addAppender(new ConsoleAppender(new PatternLayout("%d{HH:mm:ss.SSS} %-5p %c{1} - %m%n")));
			}
			// Set even when no appender is added; the root level applies to every Mandant.
			root.setLevel(level);
		}
	}
}
