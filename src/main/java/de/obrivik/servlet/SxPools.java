package de.obrivik.servlet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.slf4j.LoggerFactory;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;
import ch.qos.logback.core.ConsoleAppender;

/**
 * The pools of the Mandanten, by Mandanten id. The ETL jobs take their connections from
 * His1DataSources; a pool here holds the logging set up for its Mandant.
 */
public class SxPools {

	private static final Map<String, SxPool> pools = new HashMap<String, SxPool>();

	public static void closeAll() {
		pools.clear();
	}

	public static void init(List<String> mandantenIds) {
		for (String id : mandantenIds) {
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
		 * The ObriVik loggers (log4j 1 API, which logs through logback here) log at the given
		 * level; with console, the root logger writes to the console when no console appender
		 * is configured.
		 */
		public void initLogging(boolean console, Level level) {
			LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
			context.getLogger("de.obrivik").setLevel(ch.qos.logback.classic.Level.toLevel(level.toString()));
			if (!console) {
				return;
			}
			Logger root = context.getLogger(Logger.ROOT_LOGGER_NAME);
			for (Iterator<Appender<ILoggingEvent>> it = root.iteratorForAppenders(); it.hasNext();) {
				if (it.next() instanceof ConsoleAppender) {
					return;
				}
			}
			PatternLayoutEncoder encoder = new PatternLayoutEncoder();
			encoder.setContext(context);
			encoder.setPattern("%d{HH:mm:ss.SSS} %-5level %logger{36} - %msg%n");
			encoder.start();
			ConsoleAppender<ILoggingEvent> appender = new ConsoleAppender<ILoggingEvent>();
			appender.setContext(context);
			appender.setName("console");
			appender.setEncoder(encoder);
			appender.start();
			root.addAppender(appender);
		}
	}
}
