/*
 * Builds a kitchen command line for one Kettle job file and runs it through BatchUtils.runProcess.
 * kitchen's output is logged and collected, and when the exit code is not 0 it becomes part of the
 * step's exit description.
 */
package de.obrivik.spring.batch.tasklet;


import de.obrivik.spring.batch.util.BatchUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.core.io.Resource;

/**
 * Runs a Kettle job (.kjb) with Kettle's kitchen, found on the PATH. An exit code other than 0
 * makes the step FAILED.
 */
public class ExecuteKettleTasklet implements Tasklet {

	static Logger logger = LoggerFactory.getLogger(ExecuteKettleTasklet.class);

	private Resource kettleJob;

	public ExecuteKettleTasklet(Resource kettleJob) {
		this.kettleJob = kettleJob;
	}

	@Override
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
		// getFile needs a resource on the file system; otherwise it throws and the step fails with
		// that exception.
		ProcessBuilder pb = new ProcessBuilder("kitchen", "-file=" + kettleJob.getFile().getAbsolutePath());
		StringBuilder output = new StringBuilder();
		int exitCode = BatchUtils.runProcess(pb, logger, output);
		if (exitCode != 0) {
			// The description holds the exit code first and then all of kitchen's output, with
			// stderr included.
			contribution.setExitStatus(ExitStatus.FAILED.addExitDescription("kitchen exit code " + exitCode + "\n" + output));
		}
		return RepeatStatus.FINISHED;
	}
}
