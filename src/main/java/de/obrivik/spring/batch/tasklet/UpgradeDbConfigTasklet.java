package de.obrivik.spring.batch.tasklet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;

/**
 * Stand-in: the DB forms configuration of a component belongs to the host program's forms, which are not part of
 * this project; the step only logs.
 */
public class UpgradeDbConfigTasklet implements Tasklet {

	static Logger logger = LoggerFactory.getLogger(UpgradeDbConfigTasklet.class);
	private String component;

	public UpgradeDbConfigTasklet(String component) {
		// component is used only in the log line.
		this.component = component;
	}

	@Override
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
		// The exit status stays untouched, so the step counts as completed and the job goes on.
		logger.info("UpgradeDbConfigTasklet: nothing to do for " + component);
		return RepeatStatus.FINISHED;
	}
}
