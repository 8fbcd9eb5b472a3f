/*
 * Needs the script set through setSqlScript before execute. It then runs the script on one
 * connection, which try-with-resources closes whether the script succeeds or fails.
 */
package de.obrivik.spring.batch.tasklet;

import java.sql.Connection;

import javax.sql.DataSource;

import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.jdbc.datasource.init.ScriptException;
import org.springframework.jdbc.datasource.init.ScriptUtils;

/**
 * Runs an SQL script with Spring's ScriptUtils on a connection of the data source; an error makes
 * the step FAILED with its message.
 */
public class SqlScriptActionNoSxPoolTasklet implements Tasklet {

	private DataSource dataSource;
	private EncodedResource sqlScript;

	public SqlScriptActionNoSxPoolTasklet(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setSqlScript(EncodedResource sqlScript) {
		this.sqlScript = sqlScript;
	}

	@Override
	public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
		try (Connection con = dataSource.getConnection()) {
			// ScriptUtils splits at ";" by default, skips "--" and block comments and throws
			// ScriptException at the first failing statement, so later statements don't run.
			ScriptUtils.executeSqlScript(con, sqlScript);
		} catch (ScriptException e) {
			// Only ScriptException is caught; an SQLException from getConnection leaves execute
			// and fails the step.
			contribution.setExitStatus(ExitStatus.FAILED.addExitDescription(e.getMessage()));
		}
		return RepeatStatus.FINISHED;
	}
}
