/*
 * Static helpers for Spring Batch jobs: stopping running executions, purging old execution history
 * with SQL, and turning executions and parameters into REST model objects and Properties.
 * Termination finds executions through a JobExplorer and stops them through a JobOperator. If a
 * stop fails, it tries to abandon them instead. History purging runs a fixed sequence of DELETE
 * statements through a JdbcTemplate, with the table prefix filled in by getQuery, and adds up the
 * row counts. Status conversion walks the step executions of one JobExecution and converts its
 * times with convertLocalDateTimeToDate.
 */
package de.obrivik.spring.batch.job;

import de.obrivik.rest.model.job.JobExecutionStatus;
import de.obrivik.rest.model.job.StepExecutionStatus;
import de.obrivik.spring.batch.tasklet.RemoveSpringBatchHistoryTasklet;
import de.obrivik.spring.batch.util.StepCounter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobParameter;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.StepExecution;
import org.springframework.batch.core.explore.JobExplorer;
import org.springframework.batch.core.launch.JobExecutionNotRunningException;
import org.springframework.batch.core.launch.JobOperator;
import org.springframework.batch.core.launch.NoSuchJobExecutionException;
import org.springframework.batch.core.repository.JobExecutionAlreadyRunningException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.StringUtils;

public class JobUtils {
	/**
	 * getQuery fills in each %PREFIX% placeholder, and the ? is bound to the cutoff Date; step
	 * contexts are reached through STEP_EXECUTION, and every dated statement is reached through
	 * JOB_EXECUTION.CREATE_TIME.
	 */
	private static final String SQL_DELETE_BATCH_STEP_EXECUTION_CONTEXT = "DELETE FROM %PREFIX%STEP_EXECUTION_CONTEXT WHERE STEP_EXECUTION_ID IN "
			+ "(SELECT STEP_EXECUTION_ID FROM %PREFIX%STEP_EXECUTION WHERE JOB_EXECUTION_ID IN "
			+ "(SELECT JOB_EXECUTION_ID FROM  %PREFIX%JOB_EXECUTION where CREATE_TIME < ?))";

	private static final String SQL_DELETE_BATCH_STEP_EXECUTION = "DELETE FROM %PREFIX%STEP_EXECUTION WHERE JOB_EXECUTION_ID IN "
			+ "(SELECT JOB_EXECUTION_ID FROM %PREFIX%JOB_EXECUTION where CREATE_TIME < ?)";

	private static final String SQL_DELETE_BATCH_JOB_EXECUTION_CONTEXT = "DELETE FROM %PREFIX%JOB_EXECUTION_CONTEXT WHERE JOB_EXECUTION_ID IN "
			+ "(SELECT JOB_EXECUTION_ID FROM  %PREFIX%JOB_EXECUTION where CREATE_TIME < ?)";

	private static final String SQL_DELETE_BATCH_JOB_EXECUTION_PARAMS = "DELETE FROM %PREFIX%JOB_EXECUTION_PARAMS WHERE JOB_EXECUTION_ID IN "
			+ "(SELECT JOB_EXECUTION_ID FROM %PREFIX%JOB_EXECUTION where CREATE_TIME < ?)";

	private static final String SQL_DELETE_BATCH_JOB_EXECUTION = "DELETE FROM %PREFIX%JOB_EXECUTION where CREATE_TIME < ?";

	/**
	 * Takes no date: it removes any job instance that has no execution left, whatever its age.
	 */
	private static final String SQL_DELETE_BATCH_JOB_INSTANCE = "DELETE FROM %PREFIX%JOB_INSTANCE WHERE JOB_INSTANCE_ID NOT IN "
			+ "(SELECT JOB_INSTANCE_ID FROM %PREFIX%JOB_EXECUTION)";

	/**
	 * Only the job_instance table in the subquery carries the prefix, not job_log itself, so log
	 * rows go once their instance has been removed by the statement above.
	 */
	private static final String SQL_DELETE_JOB_LOGS = "DELETE FROM job_log WHERE job_instance_id NOT IN (SELECT job_instance_id FROM %PREFIX%job_instance)";

	private static final Logger logger = LoggerFactory.getLogger(RemoveSpringBatchHistoryTasklet.class);

	/**
	 * Returns true only when the operator accepted the stop request. A missing or not-running
	 * execution returns false with no operator call. A refused or failed stop leads to an abandon
	 * attempt, whose outcome does not change the return value.
	 */
	public static boolean terminateJobExecution(JobExplorer jobExplorer, JobOperator jobOperator, Long jobExecutionId) {
		JobExecution jobExecution = jobExplorer.getJobExecution(jobExecutionId);
		if (jobExecution != null && jobExecution.isRunning()) {
			boolean stopOk = false;
			try {
				stopOk = jobOperator.stop(jobExecutionId);
			} catch (NoSuchJobExecutionException | JobExecutionNotRunningException e) {
				logger.warn("Couldn't stop JobExecution " + jobExecutionId);
			}
			// stopOk stays false both when stop returns false and when it throws one of the caught
			// exceptions, so either case reaches abandon.
			if (!stopOk) {
				try {
					jobOperator.abandon(jobExecutionId);
				} catch (NoSuchJobExecutionException | JobExecutionAlreadyRunningException e) {
					logger.warn("Couldn't abandon JobExecution " + jobExecutionId);
				}
			}
			return stopOk;
		}
		return false;
	}

	/**
	 * Visits every job name the explorer knows and terminates each execution it reports as
	 * running; the individual results are ignored.
	 */
	public static void terminateAllJobExecutions(JobExplorer jobExplorer, JobOperator jobOperator) {
		List<String> jobNames = jobExplorer.getJobNames();
		for (String jobName : jobNames) {
			Set<JobExecution> jobExecutions = jobExplorer.findRunningJobExecutions(jobName);
			for (JobExecution jobExecution : jobExecutions) {
				JobUtils.terminateJobExecution(jobExplorer, jobOperator, jobExecution.getId());
			}
		}

	}

	/**
	 * With the "batch_" prefix, table names become batch_JOB_EXECUTION and so on.
	 */
	public static int deleteJobHistoryOlderThanDays(int days, JdbcTemplate jdbcTemplate) {
		return deleteJobHistoryOlderThanDays(days, jdbcTemplate, "batch_");
	}


	/**
	 * Returns the total rows deleted by all seven statements. For example, days=30 deletes
	 * executions created more than 30 days ago, while days=0 or days=-5 replaces the cutoff with
	 * now minus 15 minutes.
	 */
	public static int deleteJobHistoryOlderThanDays(int days, JdbcTemplate jdbcTemplate, String tablePrefix) {
		int totalCount = 0;
		Date date = DateUtils.addDays(new Date(), -days);
		if(days <= 0) {
			logger.warn("Days set to 0 or less. Only deleting jobs older than 15 minutes.");
			date = DateUtils.addMinutes(new Date(), -15);
		}
		DateFormat df = new SimpleDateFormat();
		logger.info("Remove the Spring Batch history before the {}",df.format(date));
		int rowCount = jdbcTemplate.update(getQuery(SQL_DELETE_BATCH_STEP_EXECUTION_CONTEXT,tablePrefix), date);
		logger.info("Deleted rows number from the BATCH_STEP_EXECUTION_CONTEXT table: {}", rowCount);
		totalCount += rowCount;
		// Must follow the step-context delete, whose subquery finds its rows through
		// STEP_EXECUTION.
		rowCount = jdbcTemplate.update(getQuery(SQL_DELETE_BATCH_STEP_EXECUTION,tablePrefix), date);
		logger.info("Deleted rows number from the BATCH_STEP_EXECUTION table: {}", rowCount);
		totalCount += rowCount;
		rowCount = jdbcTemplate.update(getQuery(SQL_DELETE_BATCH_JOB_EXECUTION_CONTEXT,tablePrefix), date);
		logger.info("Deleted rows number from the BATCH_JOB_EXECUTION_CONTEXT table: {}", rowCount);
		totalCount += rowCount;
		rowCount = jdbcTemplate.update(getQuery(SQL_DELETE_BATCH_JOB_EXECUTION_PARAMS,tablePrefix), date);
		logger.info("Deleted rows number from the BATCH_JOB_EXECUTION_PARAMS table: {}", rowCount);
		totalCount += rowCount;
		// Runs only after the four statements above, because they find their rows through the
		// JOB_EXECUTION rows deleted here.
		rowCount = jdbcTemplate.update(getQuery(SQL_DELETE_BATCH_JOB_EXECUTION,tablePrefix), date);
		logger.info("Deleted rows number from the BATCH_JOB_EXECUTION table: {}", rowCount);
		totalCount += rowCount;
		rowCount = jdbcTemplate.update(getQuery(SQL_DELETE_BATCH_JOB_INSTANCE,tablePrefix));
		logger.info("Deleted rows number from the BATCH_JOB_INSTANCE table: {}", rowCount);
		totalCount += rowCount;
		rowCount = jdbcTemplate.update(getQuery(SQL_DELETE_JOB_LOGS,tablePrefix));
		logger.info("Deleted rows number from the job_log table: {}", rowCount);
		totalCount += rowCount;

		return totalCount;
	}

	/**
	 * Replaces every occurrence of %PREFIX% with the raw prefix text; for example, "batch_" turns
	 * %PREFIX%JOB_EXECUTION into batch_JOB_EXECUTION.
	 */
	protected static String getQuery(String base, String tablePrefix) {
		return StringUtils.replace(base, "%PREFIX%", tablePrefix);
	}

	/**
	 * Shares one StepCounter across all StepExecutionStatus constructors and reads its count only
	 * after every status is built, so executedStepsCount covers all steps. totalStepsCount comes
	 * from the "countTotalSteps" job parameter, not from the step list.
	 */
	public static JobExecutionStatus getJobExecutionStatus(JobExecution je, JobExplorer jobExplorer) {
		StepCounter stepCounter = new StepCounter();
		JobExecutionStatus jobExecutionStatus = new JobExecutionStatus();
		jobExecutionStatus.totalStepsCount = je.getJobParameters().getLong("countTotalSteps");
		Collection<StepExecution> stepExecutions = je.getStepExecutions();
		List<StepExecutionStatus> stepExecutionStatus = new ArrayList<>();
		stepExecutions.forEach(stepExecution -> stepExecutionStatus.add(new StepExecutionStatus(stepExecution, jobExplorer, stepCounter)));
		jobExecutionStatus.jobExecutionId = je.getId();
		jobExecutionStatus.name = je.getJobInstance().getJobName();
		jobExecutionStatus.executedStepsCount = stepCounter.getCount();
		// Copies only the exit code into a new ExitStatus, leaving the execution's exit
		// description behind.
		jobExecutionStatus.exitStatus = new ExitStatus(je.getExitStatus().getExitCode());
		jobExecutionStatus.setStepExecutions(stepExecutionStatus);
		jobExecutionStatus.endTime = convertLocalDateTimeToDate(je.getEndTime());
		jobExecutionStatus.startTime = convertLocalDateTimeToDate(je.getStartTime());
		return jobExecutionStatus;
	}

	/**
	 * Each value is stored as its toString, so parameter types are lost; for example, a Long 5
	 * becomes "5".
	 */
	public static Properties jobParametersToProperties(JobParameters jobParameters) {
		Properties props = new Properties();
		for (Map.Entry<String, JobParameter<?>> entry : jobParameters.getParameters().entrySet()) {
			props.put(entry.getKey(), entry.getValue().getValue().toString());
		}
		return props;
	}
	/**
	 * Reads the local time in the JVM default zone; null, such as the end time of an execution
	 * still running, stays null.
	 */
	public static Date convertLocalDateTimeToDate(LocalDateTime localDateTime) {
		if (localDateTime == null) {
			return null;
		}
		return Date.from(localDateTime.atZone(ZoneId.systemDefault())
				.toInstant());
	}
}
