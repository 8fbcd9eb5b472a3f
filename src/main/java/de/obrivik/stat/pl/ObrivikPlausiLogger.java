/*
 * Implements the plausi runtime's Logger interface by forwarding each call to one shared SLF4J
 * logger at the matching level.
 */
package de.obrivik.stat.pl;

import de.welmetia.pleditor.generator.runtime.plausi.Logger;

import org.slf4j.LoggerFactory;

/**
 * Logging von Plausi, derzeit einfacher Durchreicher via SLF4J
 *
 */
public class ObrivikPlausiLogger implements Logger {

	private static org.slf4j.Logger logger = LoggerFactory.getLogger(ObrivikPlausiLogger.class);

	@Override
	public void trace(String message) {
		logger.trace(message);
	}

	public void trace(String message, Throwable throwable) {
		// Only the throwable's message is appended after " - ", so no stack trace reaches the log;
		// the other two-argument methods do the same.
		logger.trace(message + " - " + throwable.getMessage());
	}

	public void info(String message) {
		logger.info(message);
	}

	public void info(String message, Throwable throwable) {
		logger.info(message + " - " + throwable.getMessage());
	}

	public void warning(String message) {
		logger.warn(message);
	}

	public void warning(String message, Throwable throwable) {
		logger.warn(message + " - " + throwable.getMessage());
	}

	public void error(String message) {
		logger.error(message);
	}

	@Override
	public void error(String message, Throwable throwable) {
		logger.error(message + " - " + throwable.getMessage());
	}

	/**
	 * SLF4J has no fatal level, so fatal messages go to error.
	 */
	public void fatal(String message) {
		logger.error(message);
	}

	public void fatal(String message, Throwable throwable) {
		logger.error(message + " - " + throwable.getMessage());
	}

}
