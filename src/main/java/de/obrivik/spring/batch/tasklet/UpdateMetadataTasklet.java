package de.obrivik.spring.batch.tasklet;

import de.obrivik.bianalysis.metadata.MetadataImporter;

import javax.sql.DataSource;

import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;

/**
 * Fills the metadata tables from the metaimport files of a dbt project. Errors the importer
 * collects make the step FAILED with their messages.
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
		// A fresh importer per run, so no messages carry over from earlier runs.
		MetadataImporter importer = new MetadataImporter();
		importer.updateMetadataSchema(dbtProject, dataSource);
		// Collected errors fail the step only after the import has returned; exceptions the import
		// throws propagate.
		if (!importer.errorMessages.isEmpty()) {
			contribution.setExitStatus(ExitStatus.FAILED.addExitDescription(importer.getPrintableErrorMessages()));
		}
		return RepeatStatus.FINISHED;
	}
}
