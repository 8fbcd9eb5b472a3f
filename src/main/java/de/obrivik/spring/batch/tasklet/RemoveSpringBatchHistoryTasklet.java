/*
 * Deletes the old history through JobUtils with the day count and the JdbcTemplate it is given.
 */
package de.obrivik.spring.batch.tasklet;

import de.obrivik.spring.batch.job.JobUtils;

import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Deletes the Spring Batch history (and job_log rows) older than the given number of days.
 */
public class RemoveSpringBatchHistoryTasklet implements Tasklet {

	/**
	 * The age limit in days passed to JobUtils.
	 */
	private int days = 30;
	private JdbcTemplate jdbcTemplate;

	@Override
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
		JobUtils.deleteJobHistoryOlderThanDays(days, jdbcTemplate);
		return RepeatStatus.FINISHED;
	}

	/**
	 * This must be set before the step runs, because execute passes the template straight on.
	 */
	public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
		this.jdbcTemplate = jdbcTemplate;
	}
}
