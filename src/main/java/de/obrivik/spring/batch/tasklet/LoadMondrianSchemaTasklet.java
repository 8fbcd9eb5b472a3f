package de.obrivik.spring.batch.tasklet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;

/**
 * The OLAP server is a host outside this project and is not called here; the step only logs.
 */
public class LoadMondrianSchemaTasklet implements Tasklet {

	static Logger logger = LoggerFactory.getLogger(LoadMondrianSchemaTasklet.class);

	/**
	 * No state; nothing to configure.
	 */
	public LoadMondrianSchemaTasklet() {
	}

	@Override
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
		// The exit status stays untouched, so the following steps run as after a success.
		logger.info("Load Mondrian schema: no OLAP server to reload");
		return RepeatStatus.FINISHED;
	}
}
