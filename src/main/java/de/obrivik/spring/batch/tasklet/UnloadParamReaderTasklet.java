/*
 * Queries unload_params for one systeminfo_id and stores the results as a map in the job's
 * execution context for later steps.
 */
package de.obrivik.spring.batch.tasklet;

import java.util.HashMap;

import javax.sql.DataSource;

import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Reads the unload parameters of a module (unload_params) into the job's execution context as
 * UNLOAD_PARAMS, where the unload steps of the job find them.
 */
public class UnloadParamReaderTasklet implements Tasklet {

	private Integer systemInfoId;
	private DataSource dataSource;

	public UnloadParamReaderTasklet(Integer systemInfoId, DataSource dataSource) {
		this.systemInfoId = systemInfoId;
		this.dataSource = dataSource;
	}

	@Override
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
		HashMap<String, String> params = new HashMap<>();
		// Each row adds one param_id to param_val pair; when param_id repeats, the later row
		// overwrites the earlier one, and no rows give an empty map.
		new JdbcTemplate(dataSource).query("SELECT param_id, param_val FROM unload_params WHERE systeminfo_id = ?",
				rs -> {
					params.put(rs.getString("param_id"), rs.getString("param_val"));
				}, systemInfoId);
		// The map goes into the job's context, not the step's, so the other steps of the same job
		// execution can read it.
		chunkContext.getStepContext().getStepExecution().getJobExecution().getExecutionContext().put("UNLOAD_PARAMS", params);
		return RepeatStatus.FINISHED;
	}
}
