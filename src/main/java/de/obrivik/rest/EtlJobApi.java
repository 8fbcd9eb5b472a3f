/*
 * Builds lists of components from the module abbreviations and launches the jobs that the job
 * description source returns for a component or for an id. Every launch goes through launch. There
 * the adapter turns the tree of container nodes into a Spring Batch job, the step count becomes a
 * job parameter and the launcher runs the job. The execution id it returns is what getStatus later
 * looks up through the job explorer. No launch starts while any job known to the explorer has a
 * running execution.
 */
package de.obrivik.rest;

import de.obrivik.job.ContainerNode;
import de.obrivik.rest.model.job.Component;
import de.obrivik.rest.model.job.JobExecutionStatus;
import de.obrivik.spring.batch.His1DataSources;
import de.obrivik.spring.batch.job.BiJobLoggingListener;
import de.obrivik.spring.batch.job.JobUtils;
import de.obrivik.spring.batch.util.StepCounter;
import de.obrivik.spring.service.BatchJobDescriptionAdapter;
import de.obrivik.spring.service.EntityJobDescriptionSource;
import de.obrivik.spring.service.JobDescriptionSource;
import de.obrivik.util.PathAndFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobExecutionException;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.batch.core.explore.JobExplorer;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.w3c.dom.Document;

/**
 * Starts the ETL jobs of the components (synchronously) and reports their status.
 */
@Service
public class EtlJobApi {

	static Logger logger = LoggerFactory.getLogger(EtlJobApi.class);

	@Autowired
	JobDescriptionSource jobDescriptionSource;

	@Autowired
	BatchJobDescriptionAdapter batchJobDescriptionAdapter;

	@Autowired
	JobLauncher jobLauncher;

	@Autowired
	JobExplorer jobExplorer;

	@Autowired
	His1DataSources dataSources;

	/**
	 * The components that have a complete job (unload, load and transform).
	 */
	public List<Component> getEtlJobs() {
		List<Component> result = new ArrayList<>();
		for (String abbreviation : PathAndFileUtils.getModules()) {
			// A module is listed only when it has a complete job. Its details then come from a
			// second lookup.
			if (jobDescriptionSource.getCompleteJob(abbreviation) != null) {
				result.add(jobDescriptionSource.getComponentWithLoadAndUnloadDetails(abbreviation));
			}
		}
		return result;
	}

	/**
	 * All components; installed when db_version holds a row for them.
	 */
	public List<Component> getInstallJobs() {
		List<Component> result = new ArrayList<>();
		// One template on the eduetl data source serves the count query of every module.
		JdbcTemplate jt = new JdbcTemplate(dataSources.get("eduetl"));
		for (String abbreviation : PathAndFileUtils.getModules()) {
			Component component = new Component(abbreviation);
			// Each module costs one count query. Any matching db_version row marks it installed,
			// so 2 rows give true and 0 give false. Load and unload stay false in this list.
			component.setInstalled(jt.queryForObject("SELECT count(*) FROM db_version WHERE his_system = ?", Integer.class, abbreviation) > 0);
			result.add(component);
		}
		return result;
	}

	public Long complete(String componentAbbreviation) throws JobExecutionException {
		// Complete and unload runs use the source system that the component's unload XML names as
		// its default.
		return launch(jobDescriptionSource.getCompleteJob(componentAbbreviation), getDefaultSourcesystem(componentAbbreviation));
	}

	public Long unload(String componentAbbreviation) throws JobExecutionException {
		return launch(jobDescriptionSource.getUnloadJob(componentAbbreviation), getDefaultSourcesystem(componentAbbreviation));
	}

	public Long executeJob(String dataSourceName, String jobId) throws JobExecutionException {
		// Here the caller names the data source. If the source returns null for the id, launch
		// throws an IllegalArgumentException.
		return launch(jobDescriptionSource.getJobById(jobId), dataSourceName);
	}

	public JobExecutionStatus getStatus(Long jobExecutionId) {
		// Expects an id as returned by complete, unload or executeJob.
		return JobUtils.getJobExecutionStatus(jobExplorer.getJobExecution(jobExecutionId), jobExplorer);
	}

	/**
	 * The unload XML's default source system, hisinone without one.
	 */
	private static String getDefaultSourcesystem(String componentAbbreviation) {
		Document unloadXml = PathAndFileUtils.readXml(componentAbbreviation, false);
		return unloadXml == null ? "hisinone" : EntityJobDescriptionSource.getDefaultSourcesystem(unloadXml);
	}

	/**
	 * Runs the job and returns its execution id, or -1 while another job runs.
	 */
	private Long launch(ContainerNode root, String dataSourceName) throws JobExecutionException {
		// A null tree, e.g. from a component without a complete job, is rejected before any
		// running job is checked.
		if (root == null) {
			throw new IllegalArgumentException("No such job");
		}
		// Every job name the explorer knows is checked. The first one with a running execution
		// stops the launch with a warning and -1, so callers must test for -1 before they pass the
		// value to getStatus.
		for (String jobName : jobExplorer.getJobNames()) {
			if (!jobExplorer.findRunningJobExecutions(jobName).isEmpty()) {
				logger.warn("Not starting " + root.id + ": " + jobName + " is running");
				return -1L;
			}
		}
		// Each launch gets a fresh counter. The parameters below are built only after
		// transformToBatchJob has received the counter, so countTotalSteps holds whatever count it
		// has after the transformation.
		StepCounter stepCounter = new StepCounter();
		Job job = batchJobDescriptionAdapter.transformToBatchJob(root, dataSourceName, stepCounter, new BiJobLoggingListener());
		// A value of its own for each launch: the jobs cannot be restarted, each run is a new instance.
		JobParameters parameters = new JobParametersBuilder()
				.addLong("countTotalSteps", (long) stepCounter.getCount())
				.addString("launch", UUID.randomUUID().toString())
				.toJobParameters();
		// run returns the JobExecution, and its id is what the callers get back.
		return jobLauncher.run(job, parameters).getId();
	}
}
