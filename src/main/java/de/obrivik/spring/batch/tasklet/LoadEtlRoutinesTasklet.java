/*
 * A tasklet that finishes at once on its first call and only logs which component it was given.
 */
package de.obrivik.spring.batch.tasklet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;

/**
 * Stands for the ETL routines of a component; the step only logs.
 */
public class LoadEtlRoutinesTasklet implements Tasklet {

	static Logger logger = LoggerFactory.getLogger(LoadEtlRoutinesTasklet.class);
	/**
	 * The component only appears in the log message.
	 */
	private String component;

	public LoadEtlRoutinesTasklet(String component) {
		this.component = component;
	}

	@Override
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
		logger.info("LoadEtlRoutinesTasklet: nothing to do for " + component);
		return RepeatStatus.FINISHED;
	}
}
