/*
 * Converts a tree of job description nodes into a runnable Spring Batch job. transformToBatchJob
 * walks a container's children in list order and asks createStep for each one. createStep picks a
 * builder by node type: a tasklet step, a chunk step of up to CHUNK_SIZE items, or, for a nested
 * ContainerNode, a job step that wraps a recursively built job. Nodes that are inactive or
 * filtered out yield null and are left out of the flow. Some builders query the "eduetl" database
 * while the job is being built: the unload VERSION parameter, the table-empty check and the driver
 * name. For a top-level job with a logging listener, a job listener writes the log file and a JSON
 * status into the job_log table when the run ends.
 */
package de.obrivik.spring.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.obrivik.job.ActionNode;
import de.obrivik.job.ContainerNode;
import de.obrivik.job.ExecuteDbtAction;
import de.obrivik.job.ExecuteSQLFluffAction;
import de.obrivik.job.ExtractAction;
import de.obrivik.job.KettleAction;
import de.obrivik.job.LoadAction;
import de.obrivik.job.LoadDbtSource;
import de.obrivik.job.LoadEtlRoutinesAction;
import de.obrivik.job.LoadMondrianSchemaAction;
import de.obrivik.job.RemoveSpringBatchHistoryAction;
import de.obrivik.job.SqlAction;
import de.obrivik.job.SqlActionNoSxPool;
import de.obrivik.job.SqlScriptAction;
import de.obrivik.job.Timestamp;
import de.obrivik.job.TransferAction;
import de.obrivik.job.UnloadAction;
import de.obrivik.job.UnloadParams;
import de.obrivik.job.UpdateMetadataAction;
import de.obrivik.job.UpgradeDbFormsConfigAction;
import de.obrivik.rest.model.job.JobExecutionStatus;
import de.obrivik.spring.batch.His1DataSources;
import de.obrivik.spring.batch.job.BiJobLoggingListener;
import de.obrivik.spring.batch.job.JobUtils;
import de.obrivik.spring.batch.reader.JdbcExtractReader;
import de.obrivik.spring.batch.reader.JdbcUnloadReader;
import de.obrivik.spring.batch.tasklet.ExecuteDbtTasklet;
import de.obrivik.spring.batch.tasklet.ExecuteKettleTasklet;
import de.obrivik.spring.batch.tasklet.ExecuteSQLFluffTasklet;
import de.obrivik.spring.batch.tasklet.ExecuteSqlScriptTasklet;
import de.obrivik.spring.batch.tasklet.ExecuteSqlTasklet;
import de.obrivik.spring.batch.tasklet.LoadEtlRoutinesTasklet;
import de.obrivik.spring.batch.tasklet.LoadMondrianSchemaTasklet;
import de.obrivik.spring.batch.tasklet.PgCopyLoadTasklet;
import de.obrivik.spring.batch.tasklet.RemoveSpringBatchHistoryTasklet;
import de.obrivik.spring.batch.tasklet.SqlScriptActionNoSxPoolTasklet;
import de.obrivik.spring.batch.tasklet.UnloadParamReaderTasklet;
import de.obrivik.spring.batch.tasklet.UpdateMetadataTasklet;
import de.obrivik.spring.batch.tasklet.UpgradeDbConfigTasklet;
import de.obrivik.spring.batch.util.BatchUtils;
import de.obrivik.spring.batch.util.StepCounter;
import de.obrivik.spring.batch.util.ObrivikRowMapper;
import de.obrivik.spring.batch.writer.LoadDbtSourceItemWriter;
import de.obrivik.spring.batch.writer.TypeinferringJdbcBatchItemWriter;
import de.obrivik.util.PathAndFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.QuoteMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.ExitStatus;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobExecutionListener;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.JobParametersBuilder;
import org.springframework.batch.core.Step;
import org.springframework.batch.core.StepExecution;
import org.springframework.batch.core.configuration.JobRegistry;
import org.springframework.batch.core.explore.JobExplorer;
import org.springframework.batch.core.job.AbstractJob;
import org.springframework.batch.core.job.builder.FlowBuilder;
import org.springframework.batch.core.job.builder.FlowJobBuilder;
import org.springframework.batch.core.job.builder.JobBuilder;
import org.springframework.batch.core.job.builder.JobFlowBuilder;
import org.springframework.batch.core.job.flow.Flow;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.batch.core.repository.JobRepository;
import org.springframework.batch.core.step.builder.JobStepBuilder;
import org.springframework.batch.core.step.builder.StepBuilder;
import org.springframework.batch.core.step.job.DefaultJobParametersExtractor;
import org.springframework.batch.core.step.job.JobParametersExtractor;
import org.springframework.batch.core.step.tasklet.MethodInvokingTaskletAdapter;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.item.ItemWriter;
import org.springframework.batch.item.file.FlatFileHeaderCallback;
import org.springframework.batch.item.file.FlatFileItemReader;
import org.springframework.batch.item.file.FlatFileItemWriter;
import org.springframework.batch.item.file.LineMapper;
import org.springframework.batch.item.file.transform.LineAggregator;
import org.springframework.batch.item.file.transform.PassThroughLineAggregator;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.support.EncodedResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;

@Service
public class BatchJobDescriptionAdapter { 

	/**
	 * Commit interval shared by every chunk-oriented step built here (dbt source load, unload,
	 * extract and CSV load): each transaction reads and writes at most 1000 items.
	 */
	private static final int CHUNK_SIZE = 1000;

	/**
	 * Job parameter key that createStep adds to each nested container job; its value is the id of
	 * the enclosing job step's execution.
	 */
	private static final String NESTED_STEP_EXECUTION_ID = "parentStepExecutionId";

	static Logger logger = LoggerFactory.getLogger(BatchJobDescriptionAdapter.class);
	
	@Autowired
	PlatformTransactionManager transactionManager;
	
	@Autowired
	JobLauncher jobLauncher;
	
	@Autowired
	JobExplorer jobExplorer;
	
	@Autowired
	JobLauncher syncJobLauncher;
	
	@Autowired
	JobRepository jobRepository;
	
	@Autowired
	JobRegistry jobRegistry;
	
	@Autowired
	private His1DataSources dataSources;
	
	/**
	 * When false, transformToBatchJob does not attach the file logging listener. The job_log
	 * listener is still added whenever a logging listener is passed in, and its afterJob reads
	 * that listener's log file.
	 */
	private boolean logJobToFile = true;
	/**
	 * Diese Methode bekommt ein rekursiv aufgebautes ContainerNode-Verwaltungsobjekt übergeben und wandelt die enthaltenen (sequentiell notwendigen)
	 * Aktionen in einzelne Steps eines Batch-Jobs um. Gibt es keine aktiven Steps, wird ein Dummy-Job geliefert.
	 */
	
	public Job transformToBatchJob(ContainerNode root, String dataSourceName, StepCounter stepCounter, BiJobLoggingListener jobLoggingListener) {
		// A null or empty list skips everything below and falls through to the dummy job at the
		// end.
		List<ActionNode> children = root.getActions();
		JobBuilder jb = new JobBuilder(root.name, jobRepository);
		// Only the top-level call can pass a listener, because createStep recurses with null;
		// nested container jobs therefore never log to file or to job_log.
		if(jobLoggingListener != null && logJobToFile) {
			jb.listener(jobLoggingListener);
			logger.info("Start conversion to batch job for " + root.name);
		}
		if(children!=null && children.size()>0) {
			// startIndex ends one past the child that produced the first step, and the for loop
			// below resumes there.
			int startIndex = 0;
			Step startStep = null;
			ActionNode previousAction = null;				
			//find first correct step
			while(startStep == null && startIndex < children.size()) {
				startStep = createStep(children.get(startIndex), dataSourceName, stepCounter); 
				previousAction = children.get(startIndex);
				startIndex++;
			}
			// Every child was inactive or filtered out, so no flow can be started.
			if(startStep == null) {
				//there are no active steps
				return createDummyJob(jobRepository); 
			} else {
				FlowBuilder<Flow> fb = new FlowBuilder<Flow>(root.name);
				Step step;
				fb.start(startStep);
				// createStep is called once per remaining child, so the step counter grows only
				// for steps actually built.
				for(ActionNode child:children.subList(startIndex, children.size())) {
					step = createStep(child, dataSourceName, stepCounter);
					if(step!=null) {
						// After a container that does not ignore errors, next() continues only if
						// the previous step completes, and any other outcome fails the flow. After
						// every other kind of node, or after a container with ignoreErrors, a
						// STOPPED outcome stops the job and all other outcomes, FAILED included,
						// go on to this step. previousAction also advances past children that
						// built no step, so the rule looks at the immediately preceding list
						// entry.
						if(previousAction != null && previousAction instanceof ContainerNode && !((ContainerNode) previousAction).isIgnoreErrors()) {
							fb.next(step);
						} else {
							fb.on("STOPPED").stop();
							fb.on("*").to(step);
						}
					} 
					previousAction = child;
				} //for children
				// Closes the chain after the last step: STOPPED stops the job, and every other
				// outcome ends the flow as completed. That is why the listener below rescans the
				// steps for failures.
				fb.on("STOPPED").stop();
				fb.on("*").end();
				Flow flow = fb.build();
				JobFlowBuilder jfb = jb.start(flow);			
				FlowJobBuilder job = jfb.end();					
				if(jobLoggingListener != null) {
					job = job.listener(new JobExecutionListener() {
						@Override public void beforeJob(JobExecution jobExecution) {}

						// The flow can end as completed even when a step failed, so this listener
						// sets the job to FAILED if any step's exit code is FAILED. For nested
						// container steps, that exit code is the one set by the container job's
						// own listener in createStep.
						@Override public void afterJob(JobExecution jobExecution) {
							//check if any step has failed
							if(jobExecution.getExitStatus().getExitCode().equals(ExitStatus.STOPPED.getExitCode())) {
								logger.warn("Jobexecution STOPPED! " + jobExecution);
								return;
							}
							for(StepExecution se : jobExecution.getStepExecutions()) {
								if(se.getExitStatus().getExitCode().equals(ExitStatus.FAILED.getExitCode())) {
									jobExecution.setStatus(BatchStatus.FAILED);
									jobExecution.setExitStatus(new ExitStatus(ExitStatus.FAILED.getExitCode()));
									break;
								}
							}
							Long jobInstanceId = jobExecution.getJobInstance().getInstanceId();
							JdbcTemplate jt = new JdbcTemplate(dataSources.get("eduetl"));
							JobExecutionStatus jobExecutionStatus = JobUtils.getJobExecutionStatus(jobExecution, jobExplorer);
							ObjectMapper mapper = new ObjectMapper();
							// Fallback values mean a JSON or file-read error never stops the
							// job_log write: the status becomes "{}" and the log becomes the error
							// text with the file path.
							String statusJson = "{}";
							try {
								statusJson = mapper.writeValueAsString(jobExecutionStatus);
							} catch (JsonProcessingException e) {
								logger.error("Couldn't write JobExecutionStatus to JSON", e);
							}
							File logFile = jobLoggingListener.getLogFile();
							logger.info("Logfile: " + logFile.getAbsolutePath());
							String log = "ERROR READING LOGFILE " + logFile.getAbsolutePath();
							try {
								log = Files.readString(logFile.toPath());
							} catch (IOException e) {
								logger.error("Couldn't read logfile {}", logFile.getAbsolutePath());
							}
							try {
								// Upsert keyed by job instance id: an existing row is updated,
								// otherwise one is inserted. Any database error is only logged, so
								// the job's outcome is not affected by job_log problems.
								boolean entryAlreadyExists = jt.queryForObject("SELECT COUNT(*) FROM job_log WHERE job_instance_id="+jobInstanceId, Integer.class) > 0;
								if(entryAlreadyExists) {
									jt.update("UPDATE JOB_LOG set log = ?, status = ? WHERE job_instance_id = ?", new Object[] {log,statusJson, jobInstanceId});
								} else {
									jt.update("INSERT INTO JOB_LOG (job_instance_id, log, status) VALUES(?, ?, ?)", new Object[] {jobInstanceId,log, statusJson});
								}
							} catch (Exception e) {
								logger.warn("Could not update job_log table:", e);
							}
						}						
					});
				}

				// The built job cannot be restarted; relaunching an instance of it is refused by
				// Spring Batch. The dummy job returned elsewhere is built without this setting.
				return job.preventRestart().build();				
			} // non-empty job
		} //there are children
		return createDummyJob(jobRepository);
	}	

	
	/**
	 * Builds one step for a node, or returns null when the node is inactive or filtered out by
	 * data source, database system, version or empty-table checks. An unknown node type throws and
	 * aborts the whole conversion. The counter is incremented once for each leaf step built.
	 * Containers return before that point, so only their children are counted, through the
	 * recursive call.
	 */
	Step createStep(ActionNode node, String dataSourceName, StepCounter stepCounter) {
		if(!node.active) {
			return null;
		}
		StepBuilder stepBuilder = new StepBuilder(node.name, jobRepository);
		Step result = null;
		if(node instanceof ContainerNode) {
			var container = (ContainerNode)node;			
			// The recursive call returns either a flow job or the dummy job, and both are
			// AbstractJob instances. A container with no active children therefore still becomes a
			// job step, running the dummy step.
			AbstractJob job = (AbstractJob) transformToBatchJob(container, dataSourceName, stepCounter, null);
			// Sets the nested job's exit status to FAILED if any child step failed, otherwise
			// COMPLETED. The job step wrapping it then reports that outcome to the enclosing flow,
			// where transformToBatchJob decides whether to go on.
			job.registerJobExecutionListener(new JobExecutionListener() {
				@Override
				public void beforeJob(JobExecution jobExecution) {
				}
				@Override
				public void afterJob(JobExecution jobExecution) {
					//job fails if any step fails
					ExitStatus exitStatus = ExitStatus.COMPLETED;
					for(StepExecution childStepExecution: jobExecution.getStepExecutions()) {
						if(childStepExecution.getExitStatus().getExitCode().equals(ExitStatus.FAILED.getExitCode())) {
							exitStatus = ExitStatus.FAILED;
							break;
						}
					}
					logger.debug("Job finished: " + jobExecution.getJobInstance().getJobName() + " with status " + exitStatus);
					jobExecution.setExitStatus(exitStatus);
				}				
			});
			JobStepBuilder jsb = stepBuilder.job(job);
			// The id of the job step's execution makes each nested run a job instance of its own, also
			// beside a container of the same name; a container without parameters passes on the parent's.
			jsb.parametersExtractor(new DefaultJobParametersExtractor() {
				@Override
				public JobParameters getJobParameters(Job aJob, StepExecution stepExecution) {
					return new JobParametersBuilder(super.getJobParameters(aJob, stepExecution)).addLong(NESTED_STEP_EXECUTION_ID, stepExecution.getId()).toJobParameters();
				}
			});
			// A container with its own parameters replaces the extractor set above, so the nested
			// job gets only these string parameters plus the step execution id and none of the
			// parent's. For example, {a=1} gives the parameters a="1" and
			// parentStepExecutionId=<id>.
			if(container.hasParameters()) {
				JobParametersExtractor jpe = new JobParametersExtractor() {
					@Override
					public JobParameters getJobParameters(Job aJob, StepExecution stepExecution) {
						JobParametersBuilder jpb = new JobParametersBuilder();
						Map<String,String> params = container.getParameters();
						for(String key:params.keySet()) {
							jpb.addString(key, params.get(key));
						}
						jpb.addLong(NESTED_STEP_EXECUTION_ID, stepExecution.getId());
						return jpb.toJobParameters();
					}
				};
				jsb.parametersExtractor(jpe);
			}
			return jsb.build();
		}
		// The instanceof checks run in this order. ContainerNode was already handled above, so
		// each remaining node type reaches exactly one branch.
		if (node instanceof LoadAction) {
			result = createLoadStep(stepBuilder, (LoadAction) node);
		} else if (node instanceof KettleAction) {
			result = createKettleStep(stepBuilder, (KettleAction) node);
		} else if (node instanceof SqlAction) {
			SqlAction sqlAction = (SqlAction) node;
			String sqlActionDataSource = sqlAction.dataSource;
			String dbSystem = sqlAction.databaseSystem;
			//check whether dbsystem is correctly set 
			if(dbSystem!=null && dbSystem.equalsIgnoreCase("POSTGRES")) {
				//if dataSource is not set: it is implicitly eduetl pool
				//check whether invoking job has the correct datapool. If the correct one is chosen, it will only be
				//used if the pool datasources of the job descriptions fit
				if(sqlActionDataSource==null || sqlActionDataSource.isEmpty() || "eduetl".equals(sqlActionDataSource) || dataSources.containsKey(sqlActionDataSource) && dataSourceName.equals(sqlActionDataSource)) {
					result = createSqlStep(stepBuilder, sqlAction);				
				}								
			}

		} else if (node instanceof SqlScriptAction) {
			//keine action bei falschem Datenbanksystem
			SqlScriptAction sqlScriptAction = (SqlScriptAction) node;
			String dbSystem = sqlScriptAction.databaseSystem;
			//check whether dbsystem is correctly set 
			if(dbSystem!=null && dbSystem.equalsIgnoreCase("POSTGRES")) {			
				result = createSqlScriptStep(stepBuilder, sqlScriptAction);				
			}
		} else if (node instanceof SqlActionNoSxPool) {
			var sqlScriptAction = (SqlActionNoSxPool) node;
			result = createSqlActionNoSxPool(stepBuilder, sqlScriptAction); 	
		} else if (node instanceof TransferAction) {
			result = createTransferStep(stepBuilder, (TransferAction) node);
		} else if (node instanceof UnloadAction) {
			UnloadAction unloadAction = (UnloadAction) node;
			// Writes the job's data source name back into the node, so the node keeps that value
			// after this call.
			if(unloadAction.dataSource==null || unloadAction.dataSource.isBlank()) {
				unloadAction.dataSource = dataSourceName;
			}
			
			// Built only if the unload reads from the job's own data source, or if either its data
			// source or its variable source is "eduetl". The version lookup runs against eduetl
			// while the job is built.
			if(unloadAction.dataSource.equals(dataSourceName) || "eduetl".equals(unloadAction.dataSource) || "eduetl".equals(unloadAction.sqlVarSource)) {
				String vers = getUnloadParamVersion(unloadAction.systemInfoId.toString());
				result = createUnloadStep(stepBuilder, unloadAction, vers);
			}
		} else if (node instanceof UnloadParams) {
			result = createUnloadParamsStep(stepBuilder, ((UnloadParams) node).systemInfoId);
		} else if (node instanceof ExtractAction) {
			result = createExtractStep(stepBuilder, (ExtractAction) node);
		} else if (node instanceof LoadDbtSource) {
			LoadDbtSource loadAction = (LoadDbtSource) node;
			result = createLoadDbtSourceStep(stepBuilder, loadAction);
		} else if (node instanceof Timestamp) {
			var timestamp = (Timestamp) node;
			result = createTimestampStep(stepBuilder, timestamp.systemInfoId);
		} else if (node instanceof LoadEtlRoutinesAction) {
			var lera = (LoadEtlRoutinesAction) node;
			result = createLoadEtlRoutinesStep(stepBuilder, lera.component);
		} else if (node instanceof LoadMondrianSchemaAction) {
			result = createLoadMondrianSchemaStep(stepBuilder);
		} else if (node instanceof UpgradeDbFormsConfigAction) {
			UpgradeDbFormsConfigAction config = (UpgradeDbFormsConfigAction) node;
			result = createUpgradeDbFormsConfigStep(stepBuilder, config.component);
		} else if (node instanceof ExecuteDbtAction) {
			var eda = (ExecuteDbtAction) node;
			result = createExecuteDbtStep(stepBuilder, eda.dbtProject, eda.select, eda.test);
		} else if (node instanceof UpdateMetadataAction) {
			var umd = (UpdateMetadataAction) node;
			result = createUpdateMetadataStep(stepBuilder, umd.dbtProject);
		} else if (node instanceof ExecuteSQLFluffAction) {
			result = stepBuilder.tasklet(new ExecuteSQLFluffTasklet(), transactionManager).build();
		} else if (node instanceof RemoveSpringBatchHistoryAction) {
			var rsbht = new RemoveSpringBatchHistoryTasklet();
			// The history-removal tasklet always works on the "eduetl" data source.
			rsbht.setJdbcTemplate(new JdbcTemplate(dataSources.get("eduetl")));
			result = stepBuilder.tasklet(rsbht, transactionManager).build();
		} else {
			throw new RuntimeException("No ActionNode type for " + node.getClass());
		}

		//a non-null result means a step has been created
		if (result != null) {
			stepCounter.increment(1);
		}

		return result;
	}


	/**
	 * The tasklet's data source is looked up by the action's database name. Parameter placeholders
	 * in the script path are substituted before the file resource is created.
	 */
	private Step createSqlActionNoSxPool(StepBuilder stepBuilder, SqlActionNoSxPool sqlScriptAction) {
		var tasklet = new SqlScriptActionNoSxPoolTasklet(dataSources.get(sqlScriptAction.database));
		File file = new File(PathAndFileUtils.substituteParamStrings(sqlScriptAction.sqlScriptPath));
		EncodedResource res = new EncodedResource(new FileSystemResource(file));
		tasklet.setSqlScript(res);
		return stepBuilder.tasklet(tasklet, transactionManager).build();
	}

	private Step createUpdateMetadataStep(StepBuilder stepBuilder, String dbtProject) {
		// The dbt project's metadata update runs against the "eduetl" data source.
		UpdateMetadataTasklet updateMetadataTasklet = new UpdateMetadataTasklet(dbtProject, dataSources.get("eduetl"));
		return stepBuilder.tasklet(updateMetadataTasklet , transactionManager ).build();
	}

	private Step createUpgradeDbFormsConfigStep(StepBuilder stepBuilder, String component) {
		Tasklet upgradeDbConfig = new UpgradeDbConfigTasklet(component);
		return stepBuilder.tasklet(upgradeDbConfig , transactionManager).build();
	}

	private Step createLoadDbtSourceStep(StepBuilder stepBuilder, LoadDbtSource action) {		
		// Each line of the script file becomes one item unchanged, through the identity line
		// mapper. The writer receives these lines in chunks of up to CHUNK_SIZE.
		File scriptFile = new File(PathAndFileUtils.substituteParamStrings(action.sqlScriptPath));
		FlatFileItemReader<String> reader = new FlatFileItemReader<String>();
		reader.setResource(new FileSystemResource(scriptFile));
		reader.setLineMapper(new LineMapper<String>() {
			@Override
			public String mapLine(String line, int lineNumber) throws Exception {
				return line;
			}			
		});
		ItemWriter writer = new LoadDbtSourceItemWriter(dataSources.get("eduetl"));
		return stepBuilder.chunk(CHUNK_SIZE, transactionManager).reader(reader).writer(writer).build();
	}
	
	private Step createLoadMondrianSchemaStep(StepBuilder stepBuilder) {
		Tasklet loadMondrianSchema = new LoadMondrianSchemaTasklet();
		return stepBuilder.tasklet(loadMondrianSchema, transactionManager).build();
	}
	
	private Step createLoadEtlRoutinesStep(StepBuilder stepBuilder, String component) {
		Tasklet loadEtlRoutines = new LoadEtlRoutinesTasklet(component);
		return stepBuilder.tasklet(loadEtlRoutines, transactionManager).build();

	}

	private Step createUnloadParamsStep(StepBuilder stepBuilder, Integer systemInfoId) {
		
		// Reads the unload parameters for the given systeminfo id through the "eduetl" data
		// source.
		Tasklet unloadReader = new UnloadParamReaderTasklet(systemInfoId, dataSources.get("eduetl"));
		return stepBuilder.tasklet(unloadReader, transactionManager).build();
	}
	
	private Step createTimestampStep(StepBuilder stepBuilder, Integer systeminfo_id) {
		// The id is formatted into the SQL text. The statement stamps the datum column of the
		// matching systeminfo row with the database's current time.
		String sql = String.format("update systeminfo s set datum = now() where s.tid = %d;",systeminfo_id);
		ExecuteSqlTasklet tasklet = new ExecuteSqlTasklet(sql, dataSources.get("eduetl"));
		return stepBuilder.tasklet(tasklet, transactionManager).build();
	}

	/**
	 * Returns null, which skips the step, when the action lists source versions and the VERSION
	 * parameter is not among them. For example, with versions ["1.2","1.3"] and a VERSION of
	 * "1.1", no step is built. A matching version list is handed to the reader.
	 */
	private Step createUnloadStep(StepBuilder stepBuilder, UnloadAction unloadAction, String paramCompVersion) {
		JdbcUnloadReader<String> reader = new JdbcUnloadReader<String>();
		if(unloadAction.sourceVersions!=null && !unloadAction.sourceVersions.isEmpty()) {
			if(!unloadAction.sourceVersions.contains(paramCompVersion)) {
				return null;
			} else {
				//Correct source versions found. add versions to reader for later validation
				reader.setSourceVersions(unloadAction.sourceVersions);
			}
		}
		reader.setSql(unloadAction.sql);
		reader.setDataSource(dataSources.get(unloadAction.dataSource));
		
		reader.setRowMapper(new ObrivikRowMapper(ObrivikRowMapper.format_ifx));
		
		FlatFileItemWriter<String> unlWriter = new FlatFileItemWriter<String>();
		unlWriter.setResource(new FileSystemResource(PathAndFileUtils.substituteParamStrings(unloadAction.unlFile)));
		// Each row mapped to a String is written as one line of the unload file unchanged.
		unlWriter.setLineAggregator(new PassThroughLineAggregator<String>());
		
		return stepBuilder.<String, String>chunk(CHUNK_SIZE, transactionManager).reader(reader).writer(unlWriter).build();
	}
	
	private Step createExtractStep(StepBuilder stepBuilder, ExtractAction extractAction) {
		JdbcExtractReader<String> reader = new JdbcExtractReader<String>(extractAction, dataSources.get(extractAction.dataSource));
		
		// Apostrophe-quoted values (an apostrophe inside doubled) with nulls as the bare word null,
		// so each mapped row can be placed directly inside a SQL VALUES list.
		CSVFormat format = CSVFormat.DEFAULT
			.withQuote('\'')			//single apostrophe as quotes
			.withQuoteMode(QuoteMode.ALL_NON_NULL)
			.withNullString("null");
		reader.setRowMapper(new ObrivikRowMapper(format));
		
		FlatFileItemWriter<String> unlWriter = new FlatFileItemWriter<String>();
		// Puts the reader's createTableStmt at the top of the output file, ahead of the INSERT
		// lines.
		unlWriter.setHeaderCallback(new FlatFileHeaderCallback() {
			@Override
			public void writeHeader(Writer writer) throws IOException {
				if(reader.createTableStmt == "") {
					return;
				}
				writer.write(reader.createTableStmt);				
			}			
		});
		unlWriter.setResource(new FileSystemResource(PathAndFileUtils.substituteParamStrings(extractAction.unlFile)));
		unlWriter.setLineAggregator(new LineAggregator<String>() {
			@Override
			public String aggregate(String item) {
				// Removing line breaks keeps each row on one line. For schema s, table t and row
				// 'a',null, the line is INSERT INTO s.t VALUES('a',null);. A blank row produces an
				// empty string instead of an INSERT.
				String striped = item.replace("\n", "").replace("\r", "");
				if(striped.isBlank()) { return ""; }
				return String.format("INSERT INTO %s.%s VALUES(%s);", extractAction.stagingSchema, extractAction.stagingTable, striped);
			}			
		});
		
		return stepBuilder.<String, String>chunk(CHUNK_SIZE, transactionManager).reader(reader).writer(unlWriter).build();
	}

	private Step createTransferStep(StepBuilder stepBuilder, TransferAction transferAction) {
		// One SQL string on "eduetl": it empties the target table, then copies every row of the
		// source into it. Both table names are concatenated as given.
		ExecuteSqlTasklet transfer = new ExecuteSqlTasklet("truncate table " + transferAction.toTable + "; " + "insert into " + transferAction.toTable + " select * from " + transferAction.fromTable, dataSources.get("eduetl"));

		return stepBuilder.tasklet(transfer, transactionManager).build();
	}
	
	private Step createSqlScriptStep(StepBuilder stepBuilder, SqlScriptAction sqlScriptAction) {
		File scriptFile = new File(PathAndFileUtils.substituteParamStrings(sqlScriptAction.sqlScriptPath));
		// A missing script file only logs a warning here; the step is still built.
		if(!scriptFile.exists()) {
			logger.warn("SQL Skriptfile doesn't exist: " + sqlScriptAction.sqlScriptPath);
		}
		String dbDriver = null;
		// The driver name comes from the "eduetl" connection, not from the script's own data
		// source. It is read while the job is built, and a SQLException aborts the build.
		try (Connection c = dataSources.get("eduetl").getConnection()) {
			dbDriver = c.getMetaData().getDriverName().toLowerCase();
		} catch (SQLException e) {
			throw new RuntimeException("Couldn't read the driver of eduetl", e);
		}
		//check whether database in job description is defined on used datasources of the step
		if(dbDriver.contains(sqlScriptAction.databaseSystem.toLowerCase())) {
			ExecuteSqlScriptTasklet execSqlScript = new ExecuteSqlScriptTasklet(new FileSystemResource(scriptFile), dataSources.get(sqlScriptAction.dataSource), dataSources.get(sqlScriptAction.sqlVarDataSource));
			// A positive limit also turns continue-on-error off. With zero or less, the tasklet
			// keeps its own defaults.
			if(sqlScriptAction.limitDebugStmts > 0) {
				execSqlScript.setLimitDebugStmts(sqlScriptAction.limitDebugStmts);
				execSqlScript.setContinueOnError(false);
			}
			return stepBuilder.tasklet(execSqlScript, transactionManager).build();
		} else {
			return null; 
		}		
	}	
	
	private Step createSqlStep(StepBuilder stepBuilder, SqlAction sqlAction) {
		// Two data sources: one to run the SQL on, and one named by sqlVarDataSource.
		ExecuteSqlTasklet execSql = new ExecuteSqlTasklet(sqlAction.sql, dataSources.get(sqlAction.dataSource), dataSources.get(sqlAction.sqlVarDataSource)); 
		return stepBuilder.tasklet(execSql, transactionManager).build();		
	}
	
	private Step createKettleStep(StepBuilder stepBuilder, KettleAction kettleAction) {
		// Parameter placeholders in the Kettle job path are substituted before the tasklet gets
		// the file.
		File scriptFile = new File(PathAndFileUtils.substituteParamStrings(kettleAction.kettleJobPath));
		ExecuteKettleTasklet execKettleScript = new ExecuteKettleTasklet(new FileSystemResource(scriptFile));
		return stepBuilder.tasklet(execKettleScript, transactionManager).build();		
	}

	private Step createExecuteDbtStep(StepBuilder stepBuild, String dbtProject, String dbtSelect, boolean dbtTest) {
		ExecuteDbtTasklet execDbt = new ExecuteDbtTasklet(dbtProject, dbtSelect, dbtTest);
		return stepBuild.tasklet(execDbt, transactionManager).build();
	}

	private Step createLoadStep(StepBuilder stepBuilder, LoadAction loadAction) {
		// The empty check queries the target database while the job is built. A non-empty table
		// with checkEmpty set skips the step, and it is not counted.
		if(loadAction.checkEmpty && !tableEmpty(loadAction.tableName, dataSources.get(loadAction.database))) {
			logger.warn("Not executing " + loadAction.name + "  because table not empty and checkEmpty=true!");
			return null;
		}
		
		// The COPY API tasklet loads the whole file in one tasklet run. The other branch reads the
		// delimited file record by record and writes chunks of CHUNK_SIZE rows through a
		// type-inferring JDBC writer.
		if(loadAction.usePostgresCopyApi) {
			PgCopyLoadTasklet upload = new PgCopyLoadTasklet(
					new FileSystemResource(PathAndFileUtils.substituteParamStrings(loadAction.unlFilePath)), 
					loadAction.delimiter, 
					loadAction.tableName, 
					dataSources.get(loadAction.database), 
					loadAction.refresh
			);
			return stepBuilder.tasklet(upload, transactionManager).build();
		} else {
			FlatFileItemReader<String[]> csvReader = BatchUtils.createCsvReaderIfx(new File(PathAndFileUtils.substituteParamStrings(loadAction.unlFilePath)), loadAction.delimiter);
			TypeinferringJdbcBatchItemWriter dbTableWriter = new TypeinferringJdbcBatchItemWriter(dataSources.get(loadAction.database), loadAction.tableName, loadAction.refresh);
			logger.info("\tdb table writer for " + loadAction.tableName);
			return stepBuilder.chunk(CHUNK_SIZE, transactionManager).reader(csvReader).writer(dbTableWriter).build();
		}
	}

	/**
	 * Runs on "eduetl" while the job is built. The systeminfo id is concatenated into the query
	 * text.
	 */
	private String getUnloadParamVersion(String systeminfo_id) {
		String query = "SELECT param_val FROM unload_params WHERE param_id='VERSION' AND systeminfo_id=" + systeminfo_id + " LIMIT 1;";
		String versionComp = null;
		ResultSet rs = null;		
		try (Connection con = dataSources.get("eduetl").getConnection()) {
			try(Statement st = con.createStatement()) {
				rs = st.executeQuery(query);
				if(rs == null) {
					return versionComp;
				}
				// At most one row comes back because of LIMIT 1. The result is null when no
				// VERSION row exists; a failing query fails the job build.
				while(rs.next()) {
					//Es wird nur ein Versionsparameter erwartet
					versionComp = rs.getString(1);
				}
			}
		} catch (SQLException e) {
			throw new RuntimeException("Couldn't read the VERSION unload parameter of " + systeminfo_id, e);
		}
		return versionComp;
	}

	/**
	 * A table that information_schema does not list counts as empty. Otherwise the result depends
	 * on a COUNT(*) of its rows: for example, 0 rows returns true and 5 returns false.
	 */
	private static boolean tableEmpty(String tableName, DataSource dataSource) {
		JdbcTemplate jt = new JdbcTemplate(dataSource);
		Boolean exists = jt.queryForObject("SELECT count(*) FROM information_schema.tables WHERE table_name = ? LIMIT 1", Integer.class, tableName) > 0;
		if(Boolean.FALSE.equals(exists)) {
			return true;
		}
		Integer rowCount = jt.queryForObject("SELECT COUNT(*) FROM " + tableName, Integer.class);
		return rowCount.equals(0);
	}

	/**
	 * Affects only whether later transformToBatchJob calls attach the file logging listener; the
	 * job_log listener is unaffected.
	 */
	public void setLogJobToFile(boolean logJobToFile) {
		this.logJobToFile = logJobToFile;
	}

	/**
	 * A single step prints a fixed line to standard output and completes. It is used wherever no
	 * active step exists, and every dummy job carries the same name.
	 */
	private Job createDummyJob(JobRepository jobRepository) {
		MethodInvokingTaskletAdapter mita = new MethodInvokingTaskletAdapter();
		mita.setTargetObject(System.out);
		mita.setTargetMethod("println");
		mita.setArguments(new Object[] {"dummy do nothing step"});
		Step dummyStep = new StepBuilder("dummy do nothing", jobRepository).tasklet(mita, transactionManager).build();
		return new JobBuilder("dummyJob", jobRepository).start(dummyStep).build();
	}



}
