package de.obrivik.spring.batch.tasklet;

import de.obrivik.dbt.DbtManager;
import de.obrivik.util.PathAndFileUtils;

import java.nio.file.Path;
import java.util.Optional;

import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;

/**
 * Runs dbt (build or test) on the transform folder of a dbt project. Unless dbt reports success
 * the step is FAILED with dbt's error messages.
 */
public class ExecuteDbtTasklet implements Tasklet {

	private String dbtProject;
	private String select;
	private boolean test;

	public ExecuteDbtTasklet(String dbtProject, String select, boolean test) {
		this.dbtProject = dbtProject;
		this.select = select;
		this.test = test;
	}

	@Override
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
		// The path is resolved on each run, not at construction.
		DbtManager dbtManager = new DbtManager(Path.of(PathAndFileUtils.getDbtTransformDirectory(dbtProject)), select, test);
		dbtManager.run();
		// isSuccess is an Optional: an empty result fails the step just like false.
		if (!Optional.of(true).equals(dbtManager.isSuccess())) {
			contribution.setExitStatus(ExitStatus.FAILED.addExitDescription(String.join("\n", dbtManager.getErrorMessages())));
		}
		// The tasklet always finishes; failure travels only in the exit status, so the job decides
		// what follows.
		return RepeatStatus.FINISHED;
	}
}
