package de.obrivik.rest.model.job;

import de.obrivik.spring.batch.util.StepCounter;

import java.util.ArrayList;
import java.util.List;

import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobInstance;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.StepExecution;
import org.springframework.batch.core.explore.JobExplorer;
import org.springframework.batch.core.step.job.JobStep;

/**
 * The status of one step execution. A job step (a nested container) has the steps of its nested
 * job as children; a leaf has none and counts as one executed step.
 */
public class StepExecutionStatus {

	/**
	 * A job step keeps its nested job's parameters in the step's execution context under this key;
	 * a step without it is treated as a leaf.
	 */
	private static final String JOB_PARAMETERS_KEY = JobStep.class.getName() + ".JOB_PARAMETERS";

	private String name;
	private ExitStatus exitStatus;
	private List<StepExecutionStatus> children = new ArrayList<>();

	public StepExecutionStatus(StepExecution stepExecution, JobExplorer jobExplorer, StepCounter stepCounter) {
		this.name = stepExecution.getStepName();
		this.exitStatus = stepExecution.getExitStatus();
		JobParameters nestedParameters = (JobParameters) stepExecution.getExecutionContext().get(JOB_PARAMETERS_KEY);
		// A leaf counts once in stepCounter; a job step adds only what its children count.
		if (nestedParameters == null) {
			stepCounter.increment(1);
			return;
		}
		// The nested job carries the step's name.
		JobInstance nestedInstance = jobExplorer.getJobInstance(name, nestedParameters);
		// With no nested instance or no execution of it, the job step keeps no children and adds
		// nothing to the counter.
		JobExecution nestedExecution = nestedInstance == null ? null : jobExplorer.getLastJobExecution(nestedInstance);
		if (nestedExecution != null) {
			for (StepExecution child : nestedExecution.getStepExecutions()) {
				children.add(new StepExecutionStatus(child, jobExplorer, stepCounter));
			}
		}
	}

	public String getName() {
		return name;
	}

	public ExitStatus getExitStatus() {
		return exitStatus;
	}

	public List<StepExecutionStatus> getChildren() {
		return children;
	}
}
