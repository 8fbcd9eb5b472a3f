package de.obrivik.rest.model.job;

import java.util.Date;
import java.util.List;

import org.springframework.batch.core.ExitStatus;

/**
 * The status of one job execution with the tree of its step executions.
 */
public class JobExecutionStatus {

	public Long totalStepsCount;
	public Long jobExecutionId;
	public String name;
	public int executedStepsCount;
	/**
	 * Spring Batch's ExitStatus, not a plain string.
	 */
	public ExitStatus exitStatus;
	public Date startTime;
	public Date endTime;
	/**
	 * The only field behind accessors; it stays null until set.
	 */
	private List<StepExecutionStatus> stepExecutions;

	public List<StepExecutionStatus> getStepExecutions() {
		return stepExecutions;
	}

	public void setStepExecutions(List<StepExecutionStatus> stepExecutions) {
		this.stepExecutions = stepExecutions;
	}
}
