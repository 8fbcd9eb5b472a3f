/*
 * Sends the log lines of one job run to a temporary file that exists only for the life of that
 * run. beforeJob creates the file and, when the SLF4J binding is Logback, attaches a file appender
 * to the root logger. afterJob detaches and stops that appender, then deletes the file. The fields
 * carry state from beforeJob to afterJob, so an instance holds the file and appender of one
 * execution at a time.
 */
package de.obrivik.spring.batch.job;

import java.io.File;
import java.io.IOException;

import org.slf4j.LoggerFactory;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobExecutionListener;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.FileAppender;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

/**
 * Writes what is logged in the job's thread while the job runs into a log file of its own (in the
 * temp folder). The job's other listeners (registered later, so called earlier after the job) read
 * it; afterwards the file is deleted.
 */
public class BiJobLoggingListener implements JobExecutionListener {

	private static final org.slf4j.Logger logger = LoggerFactory.getLogger(BiJobLoggingListener.class);

	private File logFile;
	private FileAppender<ILoggingEvent> appender;

	@Override
	public void beforeJob(JobExecution jobExecution) {
		try {
			// Each non-word character of the job name becomes "_", so "load-his v2" gives a prefix
			// like "job_load_his_v2_", and createTempFile adds a unique part before ".log".
			logFile = File.createTempFile("job_" + jobExecution.getJobInstance().getJobName().replaceAll("\\W", "_") + "_", ".log");
		} catch (IOException e) {
			// If the temp file can't be created, the fallback is a path named by the execution id,
			// which may not exist yet; the appender creates it when it starts.
			logFile = new File(System.getProperty("java.io.tmpdir"), "job_" + jobExecution.getId() + ".log");
			logger.error("Couldn't create log file", e);
		}
		// With a binding other than Logback no appender is attached and appender stays null, so
		// afterJob only deletes the file.
		if (!(LoggerFactory.getILoggerFactory() instanceof LoggerContext)) {
			return;
		}
		LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
		PatternLayoutEncoder encoder = new PatternLayoutEncoder();
		encoder.setContext(context);
		encoder.setPattern("%d{HH:mm:ss.SSS} %-5level %logger{36} - %msg%n");
		encoder.start();
		// The thread name is taken here, in the thread that starts the job, so the filter keeps
		// only events from that thread and denies those of other threads or jobs.
		String thread = Thread.currentThread().getName();
		appender = new FileAppender<>();
		appender.setContext(context);
		appender.setName("job-" + jobExecution.getId());
		appender.setFile(logFile.getAbsolutePath());
		appender.setEncoder(encoder);
		appender.addFilter(new Filter<ILoggingEvent>() {
			@Override
			public FilterReply decide(ILoggingEvent event) {
				return thread.equals(event.getThreadName()) ? FilterReply.NEUTRAL : FilterReply.DENY;
			}
		});
		appender.start();
		context.getLogger(Logger.ROOT_LOGGER_NAME).addAppender(appender);
	}

	@Override
	public void afterJob(JobExecution jobExecution) {
		// The appender is detached before it is stopped, so no event reaches a stopped appender.
		if (appender != null) {
			((LoggerContext) LoggerFactory.getILoggerFactory()).getLogger(Logger.ROOT_LOGGER_NAME).detachAppender(appender);
			appender.stop();
		}
		logFile.delete();
	}

	public File getLogFile() {
		return logFile;
	}
}
