package de.obrivik.spring.batch.tasklet;

import de.obrivik.dbt.DbtManager;
import de.obrivik.spring.batch.util.BatchUtils;
import de.obrivik.util.PathAndFileUtils;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;

/**
 * Lints the models of the hisinone dbt project with sqlfluff from the dbt installation. An exit
 * code other than 0 makes the step FAILED with sqlfluff's output.
 */
public class ExecuteSQLFluffTasklet implements Tasklet {

	static Logger logger = LoggerFactory.getLogger(ExecuteSQLFluffTasklet.class);

	@Override
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
		// Always the hisinone project, whatever job runs the step.
		File project = new File(PathAndFileUtils.getDbtTransformDirectory("hisinone"));
		// Runs in the transform folder so the relative path "models" resolves there.
		ProcessBuilder pb = new ProcessBuilder(DbtManager.getBinInDbtDir("sqlfluff"), "lint", "models").directory(project);
		StringBuilder output = new StringBuilder();
		int exitCode = BatchUtils.runProcess(pb, logger, output);
		if (exitCode != 0) {
			// The output includes stderr, since runProcess merges both streams.
			contribution.setExitStatus(ExitStatus.FAILED.addExitDescription(output.toString()));
		}
		return RepeatStatus.FINISHED;
	}
}
