package de.obrivik.spring.batch.tasklet;

import java.io.BufferedReader;
import java.io.InputStreamReader;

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
		ProcessBuilder pb = new ProcessBuilder("kitchen", "-file=" + kettleJob.getFile().getAbsolutePath());
		pb.redirectErrorStream(true);
		Process process = pb.start();
		StringBuilder output = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			String line;
			while ((line = reader.readLine()) != null) {
				logger.info(line);
				output.append(line).append('\n');
			}
		}
		int exitCode = process.waitFor();
		if (exitCode != 0) {
			contribution.setExitStatus(ExitStatus.FAILED.addExitDescription("kitchen exit code " + exitCode + "\n" + output));
		}
		return RepeatStatus.FINISHED;
	}
}
