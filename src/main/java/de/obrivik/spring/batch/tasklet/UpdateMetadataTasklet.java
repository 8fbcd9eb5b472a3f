package de.obrivik.spring.batch.tasklet;

import javax.sql.DataSource;

import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;

/**
 * INTERIM until MetadataImporter is in the build: fails the step.
 */
public class UpdateMetadataTasklet implements Tasklet {

	private String dbtProject;
	private DataSource dataSource;

	public UpdateMetadataTasklet(String dbtProject, DataSource dataSource) {
		this.dbtProject = dbtProject;
		this.dataSource = dataSource;
	}

	@Override
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
		contribution.setExitStatus(ExitStatus.FAILED.addExitDescription("MetadataImporter not yet in the build"));
		return RepeatStatus.FINISHED;
	}
}
