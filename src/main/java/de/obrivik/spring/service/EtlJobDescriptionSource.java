/*
 * Builds Spring Batch jobs for one ETL component, from its XML description files and from ETL
 * action job definitions. The unload job starts with a parameter-reading tasklet and then runs one
 * step per matching SQL node; each such step either executes SQL on a source database or streams
 * the rows into an unload file. The load-and-transform job wraps each non-manual etl-step in its
 * own nested job of load, transfer and SQL steps, then ends with a timestamp update. The complete
 * job runs those two jobs in sequence, and getEtlJob builds steps the same way from EtlStep
 * objects. All builders share the injected builder factories and the named data sources, with
 * "eduetl" as the usual target.
 */
package de.obrivik.spring.service;

import de.obrivik.common.EtlConfigurationException;
import de.obrivik.etl.EtlActionJob;
import de.obrivik.etl.EtlStep;
import de.obrivik.etl.EtlUtils;
import de.obrivik.spring.batch.His1DataSources;
import de.obrivik.spring.batch.reader.JdbcUnloadReader;
import de.obrivik.spring.batch.tasklet.ExecuteSqlScriptTasklet;
import de.obrivik.spring.batch.tasklet.ExecuteSqlTasklet;
import de.obrivik.spring.batch.tasklet.UnloadParamReaderTasklet;
import de.obrivik.spring.batch.tasklet.UnloadSqlTasklet;
import de.obrivik.spring.batch.tasklet.UploadFileTasklet;
import de.obrivik.spring.batch.util.BatchUtils;
import de.obrivik.spring.batch.util.StepCounter;
import de.obrivik.spring.batch.util.ObrivikRowMapper;
import de.obrivik.spring.batch.writer.TypeinferringJdbcBatchItemWriter;
import de.obrivik.util.PathAndFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.sql.DataSource;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.batch.core.Job;
import org.springframework.batch.core.Step;
import org.springframework.batch.core.StepContribution;
import org.springframework.batch.core.configuration.annotation.JobBuilderFactory;
import org.springframework.batch.core.configuration.annotation.StepBuilderFactory;
import org.springframework.batch.core.job.builder.SimpleJobBuilder;
import org.springframework.batch.core.launch.JobLauncher;
import org.springframework.batch.core.repository.JobRepository;
import org.springframework.batch.core.scope.context.ChunkContext;
import org.springframework.batch.core.step.builder.StepBuilder;
import org.springframework.batch.core.step.job.JobStep;
import org.springframework.batch.core.step.tasklet.Tasklet;
import org.springframework.batch.item.file.FlatFileItemReader;
import org.springframework.batch.item.file.FlatFileItemWriter;
import org.springframework.batch.item.file.transform.PassThroughLineAggregator;
import org.springframework.batch.repeat.RepeatStatus;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.FileSystemResource;
import org.springframework.stereotype.Service;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Service
public class EtlJobDescriptionSource implements JobDescriptionSource {
    /**
     * Items per chunk for both the unload reader steps and the table load steps, so each chunk of
     * 1000 rows is written together.
     */
    private static final int CHUNK_SIZE = 1000;

    static Logger logger = LoggerFactory.getLogger(EtlJobDescriptionSource.class);

    @Autowired
    JobBuilderFactory jobs;

    @Autowired
    StepBuilderFactory steps;

    @Autowired
    JobLauncher jobLauncher;

    /**
     * Used only by createJobStep, so each nested job run by a JobStep goes through this launcher
     * and not through jobLauncher.
     */
    @Autowired
    JobLauncher syncJobLauncher;

    @Autowired
    JobRepository jobRepository;

    /**
     * Data sources looked up by name: "eduetl" for loads, transfers and parameters, and
     * source-system names from the unload XML for unload SQL.
     */
    @Autowired
    private His1DataSources dataSources;

    /**
     * Shared factory; readXmlFile makes a new DocumentBuilder from it on each call.
     */
    private final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

    /**
     * Builds the unload job from the component's unload XML file
     */
    @Override
    public Job getUnloadJob(String componentAbbreviation, StepCounter stepCounter) {
        // The step counter gets the unload steps plus one for the unload-parameters step, which
        // runs first.
        File xmlFile = PathAndFileUtils.getUnloadXmlFile(componentAbbreviation);
        logger.info("XML File: " + xmlFile);
        // readXmlFile throws EtlConfigurationException on any parse error.
        Document document = readXmlFile(xmlFile);

        // The file needs a module element with a numeric systeminfo_id: with no module element
        // item(0) gives null, and an empty attribute makes parseInt throw NumberFormatException.
        String systemInfoId = getAttribute(document.getElementsByTagName("module").item(0).getAttributes(), "systeminfo_id");
        Tasklet unloadReader = new UnloadParamReaderTasklet(Integer.parseInt(systemInfoId), dataSources.get("eduetl"));
        String name = " unload job " + componentAbbreviation;

        Step firstStep = steps.get("unload-parameters").tasklet(unloadReader).build();
        List<Step> unloadSteps = createUnloadSteps(componentAbbreviation, document);
        // The +1 counts firstStep, which is passed to buildJob separately and is not in
        // unloadSteps.
        stepCounter.increment(unloadSteps.size() + 1);
        return buildJob(name, unloadSteps, firstStep).build();
    }

    @Override
    public Job getLoadAndTransformJob(String componentAbbreviation, StepCounter stepCounter) {
        // Collects one JobStep per non-manual etl-step that yields steps; the outer job runs them
        // in document order.
        List<JobStep> jobList = new ArrayList<>();
        File xmlFile = PathAndFileUtils.getXmlFile(componentAbbreviation);
        logger.info("XML File: " + xmlFile);
        Document document = readXmlFile(xmlFile);
        NodeList etlSteps = document.getElementsByTagName("etl-step");
        int count = etlSteps.getLength();
        // Numbers only the inner jobs actually built: for etl-steps a (manual), b and c the jobs
        // are named "1 b" and "2 c".
        int stepNr = 1;

        for (int i = 0; i< count; i++) {
            Node etlStep = etlSteps.item(i);
            String name = getAttribute(etlStep.getAttributes(), "name");
            String type = getAttribute(etlStep.getAttributes(), "type");
            if ("manual".equals(type)) {
                logger.info("etl-step " + name + " type manual. Skipping.");
            } else {
                logger.info("etl-step: " + name);
                List<Step> stepList = createLoadAndTransformSteps(etlStep.getChildNodes());
                // Counts only the inner steps; the wrapping JobSteps and the final timestamp step
                // are not counted.
                stepCounter.increment(stepList.size());
                if(stepList.size()>0) {
                    String jobName = stepNr + " " + name;
                    // Arguments are evaluated left to right, so remove(0) takes the first step out
                    // of stepList before buildJob runs; for steps [A, B, C] the job starts with A
                    // and then runs B and C.
                    Job job = buildJob(jobName, stepList, stepList.remove(0)).build();
                    JobStep jobStep = createJobStep(jobName, job);
                    jobList.add(jobStep);
                    stepNr++;
                }
            }
        }
        // jobList.remove(0) throws IndexOutOfBoundsException when every etl-step was manual or
        // produced no steps.
        SimpleJobBuilder jobBuilder = buildJob(componentAbbreviation + " load and transform job", jobList, jobList.remove(0) );
        // Runs after all nested jobs and stamps the component's systeminfo row.
        jobBuilder.next(createTimeStampStep(componentAbbreviation));
        return jobBuilder.build();
    }

    @Override
    public Job getCompleteJob(String componentAbbreviation, StepCounter stepCounter) {
        // Separate counters let each sub-build count its own steps; both totals are then added to
        // the caller's counter.
        StepCounter unloadJobStepCounter = new StepCounter();
        // Both XML files are read and both jobs are built here, before anything runs, so
        // configuration errors surface at build time.
        Job unloadJob = getUnloadJob(componentAbbreviation, unloadJobStepCounter);
        StepCounter loadAndTransformJobStepCounter = new StepCounter();
        Job loadAndTransformJob = getLoadAndTransformJob(componentAbbreviation, loadAndTransformJobStepCounter);
        stepCounter.increment(unloadJobStepCounter.getCount());
        stepCounter.increment(loadAndTransformJobStepCounter.getCount());
        // Each sub-job is wrapped in a step named after the job, so the complete job runs unload
        // and then load-and-transform.
        Step unloadJobStep = steps.get(unloadJob.getName()).job(unloadJob).build();
        Step loadAndTransformStep = steps.get(loadAndTransformJob.getName()).job(loadAndTransformJob).build();
        return jobs.get(componentAbbreviation + " complete etl job")
                .start(unloadJobStep)
                .next(loadAndTransformStep)
                .build();
    }

    private List<Step> createUnloadSteps(String componentAbbreviation, Document unloadXml) {
        // The default source system is read once and compared with each SQL node's sourcesystem
        // attribute.
        String defaultSourcesystem = getDefaultSourcesystem(unloadXml);
        NodeList unloadJobs = unloadXml.getElementsByTagName("unload-job");
        List<Step> unloadSteps = new ArrayList<>();
        int unloadJobCount = unloadJobs.getLength();
        for (int i = 0; i < unloadJobCount; i++) {
            Node unloadJob = unloadJobs.item(i);
            String id = getAttribute(unloadJob.getAttributes(), "id");
            String unloadFile = getAttribute(unloadJob.getAttributes(), "transfer-unload-file");
            // Logs the job id and whether it writes an unload file, i.e. whether
            // transfer-unload-file is non-empty.
            logger.info(id + " (" + !unloadFile.isEmpty() + ")");
            // Only element children count, so whitespace text between SQL nodes is skipped.
            List<Node> sqlNodes = filterElements(unloadJob.getChildNodes());
            sqlNodes.forEach(sqlNode -> {
                String sourcesystem = getAttribute(sqlNode.getAttributes(), "sourcesystem");
                String database = getAttribute(sqlNode.getAttributes(), "database").toLowerCase();
                // A node qualifies when database is "postgres" in any case or absent, and
                // sourcesystem is absent or equal to the default; with default "hisinone", a node
                // with sourcesystem="other" is skipped.
                if (("postgres".equals(database) || database.isEmpty()) && (sourcesystem.isEmpty()  || sourcesystem.equals(defaultSourcesystem))) {
                    Step step = createUnloadStep(componentAbbreviation, id, unloadFile, sqlNode);
                    if (step != null) {
                        unloadSteps.add(step);
                    }
                }
            });
        }
        return unloadSteps;
    }

    private Step createUnloadStep(String componentAbbreviation, String id, String unloadFile, Node sqlNode) {
        String source = getAttribute(sqlNode.getAttributes(), "sourcesystem");
        // Nodes whose source system has no configured data source yield null and are dropped by
        // the caller. An empty sourcesystem means the default one.
        if (source.isEmpty()) source = getDefaultSourcesystem(sqlNode.getOwnerDocument());
        if (dataSources.containsKey(source)) {
            String sql = sqlNode.getTextContent();
            // Without a transfer-unload-file the SQL only runs on the source; otherwise its result
            // rows are written to that file.
            if (unloadFile.isEmpty()) {
                return steps.get(id).tasklet(new ExecuteSqlTasklet(sql, dataSources.get(source))).build();
            } else {
                return createUnloadReaderStep(componentAbbreviation, id, unloadFile, sql, dataSources.get(source));
            }
        } else {
            return null;
        }
    }

    private Step createUnloadReaderStep(String componentAbbreviation, String id, String unloadFile, String sql, DataSource dataSource) {
        // Reads rows from the source with the given SQL and maps each row to one String line.
        JdbcUnloadReader<String> reader = new JdbcUnloadReader<>();
        reader.setSql(sql);
        reader.setDataSource(dataSource);
        reader.setRowMapper(new ObrivikRowMapper(ObrivikRowMapper.format_ifx));
        FlatFileItemWriter<String> unlWriter = new FlatFileItemWriter<>();
        // The output file is the component's unload directory joined with the file name from the
        // XML.
        unlWriter.setResource(new FileSystemResource(new File(PathAndFileUtils.getUnloadPath(componentAbbreviation) + File.separator + unloadFile)));
        // Each mapped String is written unchanged as one line.
        unlWriter.setLineAggregator(new PassThroughLineAggregator());
        return steps.get(id).<String, String>chunk(CHUNK_SIZE).reader(reader).writer(unlWriter).build();
    }

    /**
     * build a List of Spring batch steps from xml inner etl-step node
     *
     * @param nodes the etl-step node list
     * @return the created steps
     */
    private List<Step> createLoadAndTransformSteps(NodeList nodes) {
        List<Step> result = new ArrayList<>();
        // Element children of an etl-step are action groups; their element children are the
        // actions, handled in document order.
        List<Node> actionNodes = filterElements(nodes);
        actionNodes.forEach(node -> {
            logger.info("action :");
            List<Node> actions = filterElements(node.getChildNodes());
            for (Node action: actions) {
                String name = action.getNodeName();
                NamedNodeMap attributes = action.getAttributes();
                // Only three action names are recognized; any other element is ignored without a
                // step.
                if ("nativeaction".equals(name)) {
                    String database = getAttribute(attributes, "database");
                    // database is matched case-insensitively; an absent value counts as postgres.
                    if (database.isEmpty() || "postgres".equals(database.toLowerCase())) {
                        Step actionStep = createActionStep(attributes);
                        // createActionStep returns null when its script file is missing, so that
                        // action adds no step.
                        if (actionStep != null) {
                            result.add(actionStep);
                        }
                    }
                    // other database types are ignored
                    continue;
                }
                if ("loadtable".equals(name)) {
                    Step loadStep = createLoadStep(action, attributes);
                    result.add(loadStep);
                    continue;
                }
                if ("transferTable".equals(name)) {
                    Step transferStep = createTransferStep(attributes);
                    result.add(transferStep);
                }
            }
        });
        return result;
    }

    private Step createLoadStep(Node action, NamedNodeMap attributes) {
        // refresh is passed on as true only when it equals "true" ignoring case; an absent
        // attribute gives "" and thus false.
        String refresh = getAttribute(attributes, "refresh");
        String tabName = getAttribute(attributes, "tabname");
        String delimiter = getAttribute(attributes, "delimiter");
        getAttribute(attributes, "header");
        StepBuilder stepBuilder = steps.get("load " + tabName);
        // only the first file element of a loadtable is used
        Node fileNode = filterElements(action.getChildNodes()).get(0);
        String unloadFileAttribute = getAttribute(fileNode.getAttributes(), "path");
        File unloadFile = PathAndFileUtils.getUnlFile(unloadFileAttribute);
        // A missing unload file does not fail the build: a placeholder step named after the path
        // takes the place of the load.
        if (unloadFile == null) {
            logger.error("No unload file for " + tabName + ". Skipping.");
            return steps.get("unload file not found: " + unloadFileAttribute).tasklet(new Tasklet() {
                @Override
                public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
                    // Returning null ends the placeholder step after one call, without doing any
                    // work.
                    return null;
                }
            }).build();
        }
        logger.info("\tloadtable: tabname=" + tabName + " path=" + unloadFile);
        // Reads the unload file as delimited records, one String array per line, split on the
        // given delimiter.
        FlatFileItemReader<String[]> csvReader = BatchUtils.createCsvReaderIfx(unloadFile, delimiter);
        // Writes the records into tabName in the eduetl database; the third argument is the
        // refresh flag.
        TypeinferringJdbcBatchItemWriter dbTableWriter = new TypeinferringJdbcBatchItemWriter(dataSources.get("eduetl"), tabName, "true".equals(refresh.toLowerCase()));
        logger.info("\tdb table writer for " + tabName);
        return stepBuilder.<String[], String[]>chunk(CHUNK_SIZE).reader(csvReader).writer(dbTableWriter).build();
    }

    private Step createTransferStep(NamedNodeMap attributes) {
        String fromTable = getAttribute(attributes, "src");
        String toTable = getAttribute(attributes, "target");
        logger.info("\ttransfer table " + fromTable + " to " + toTable);
        StepBuilder stepBuilder = steps.get("transfer " + fromTable + " to " + toTable);
        // Builds two statements in one string: with src=a and target=b it runs "truncate table b;
        // insert into b select * from a", so both tables need matching column order.
        ExecuteSqlTasklet transfer = new ExecuteSqlTasklet("truncate table " + toTable +"; insert into " + toTable + " select * from " + fromTable, dataSources.get("eduetl"));
        return stepBuilder.tasklet(transfer).build();
    }

    private Step createActionStep(NamedNodeMap attributes) {
        Step step = null;
        String sql = getAttribute(attributes, "sql");
        String scriptfile = getAttribute(attributes, "scriptfile");
        // An sql attribute takes precedence; scriptfile is only used when sql is empty.
        if (!sql.isEmpty()) {
            logger.info("\tnativeaction: " + sql);
            ExecuteSqlTasklet execSql = new ExecuteSqlTasklet(sql, dataSources.get("eduetl"));
            // StringUtils.abbreviate keeps the step name to at most 50 characters of the SQL,
            // ending in "..." when shortened.
            step = steps.get("execute sql " + StringUtils.abbreviate(sql, 50)).tasklet(execSql).build();
        } else {
            logger.info("\tnativeaction: file=" + scriptfile);
            File scriptFile = PathAndFileUtils.getScriptFile(scriptfile);
            if (scriptFile.exists()) {
                ExecuteSqlScriptTasklet execSqlScript = new ExecuteSqlScriptTasklet(new FileSystemResource(scriptFile), dataSources.get("eduetl"));
                step = steps.get("execute sql script " + scriptfile).tasklet(execSqlScript).build();
            } else {
                // step stays null here, and the caller then adds nothing for this action.
                logger.warn("SQL Skriptfile doesn't exist: " + scriptfile);
            }
        }
        return step;
    }

    private Step createTimeStampStep (String componentAbbreviation) {
        // quotes are doubled so the value stays inside the SQL string literal
        String escapedAbbreviation = componentAbbreviation == null ? null : componentAbbreviation.replace("'", "''");
        // Sets datum to now() on the systeminfo row whose tid is the systeminfo_id of the
        // db_version row whose trimmed his_system equals the component abbreviation.
        String sql = String.format("update systeminfo s set datum = now() where s.tid = (select systeminfo_id from db_version where trim(his_system) = '%s');", escapedAbbreviation);
        ExecuteSqlTasklet tasklet = new ExecuteSqlTasklet(sql, dataSources.get("eduetl"));
        return steps.get("Set update timestamp").tasklet(tasklet).build();
    }

    /**
     * Starts with startStep and adds the follow-up steps in list order; the list must not contain
     * startStep, or it runs twice. The wildcard type also accepts a List of JobStep.
     */
    private SimpleJobBuilder buildJob(String name, List<? extends Step> followUpSteps, Step startStep) {
        SimpleJobBuilder jobBuilder = jobs.get(name).start(startStep);
        followUpSteps.forEach(step -> jobBuilder.next(step));
        return jobBuilder;
    }

    /**
     * Wraps a built job as a step of an outer job; the nested job is launched through
     * syncJobLauncher and recorded in the shared job repository.
     */
    private JobStep createJobStep(String name, Job job) {
        JobStep jobStep = new JobStep();
        jobStep.setName(name);
        jobStep.setJob(job);
        jobStep.setJobLauncher(syncJobLauncher);
        jobStep.setJobRepository(jobRepository);
        return jobStep;
    }

    private Document readXmlFile(File xmlFile) {
        Document document = null;
        try {
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            document = documentBuilder.parse(xmlFile);
        } catch (Exception e) {
            logger.error("Couldn't read xml file " + xmlFile, e);
            throw new EtlConfigurationException("Couldn't read xml file " + xmlFile);
        }
        return document;
    }

    /**
     * Returns "" for a missing attribute or a null attribute map, so callers can use isEmpty and
     * toLowerCase without null checks.
     */
    private static String getAttribute(NamedNodeMap attributes, String attributeName) {
        Node attribute = attributes != null ? attributes.getNamedItem(attributeName) : null;
        return attribute != null ? attribute.getNodeValue() : "";
    }

    private static String getDefaultSourcesystem(Document unloadXml) {
        // Fallback used when no sourcesystem element has a default attribute.
        String result = "hisinone";
        NodeList sourcesystems = unloadXml.getElementsByTagName("sourcesystem");
        int count = sourcesystems.getLength();
        for (int i = 0; i < count; i++) {
            Node sourcesystem = sourcesystems.item(i);
            String def = getAttribute(sourcesystem.getAttributes(), "default");
            // Only a non-empty default value is checked, so the first such element wins; for
            // <sourcesystem name="x" default="true"/> the result is "x".
            if (!def.isEmpty()) {
                result = getAttribute(sourcesystem.getAttributes(), "name");
                break;
            }
        }
        return result;
    }

    /**
     * Keeps only Element nodes, dropping text, whitespace and comment nodes, so list positions
     * refer to child elements.
     */
    public static List<Node> filterElements(NodeList nodeList) {
        List<Node> nodes = new ArrayList<>();
        int count = nodeList.getLength();
        for (int i = 0; i < count; i++) {
            if (nodeList.item(i) instanceof Element) {
                nodes.add(nodeList.item(i));
            }
        }
        return nodes;
    }


    /*
     Builds a job from the steps of an ETL action job
     */
    @Override
    public Job getEtlJob(String component, String jobUniquename, StepCounter stepCounter) {
        int stepNr = 1;
        List<JobStep> jobList = new ArrayList<>();

        // The EtlActionJob receives the eduetl data source, reads its definition through initJob
        // and then supplies its ordered EtlSteps and runtime parameters.
        EtlActionJob etlJob = new EtlActionJob(jobUniquename);
        try {
            etlJob.setDataSource(dataSources.get("eduetl"));
            // Any exception from here on fails the build of the job.
            etlJob.initJob (component, jobUniquename, null);
            ArrayList<EtlStep> myEtlSteps = etlJob.buildEtlStepList();
            // The runtime parameters are passed to the upload and unload tasklets built from these
            // steps.
            List<Step> stepList = createEtlSteps(myEtlSteps, etlJob.getParams());    // create steps from etlsteps
            stepCounter.increment(stepList.size());
            if (stepList.size() > 0) {
                String jobName = etlJob.getUniquename();
                // As in getLoadAndTransformJob, remove(0) runs before buildJob, so the first step
                // is the start and the rest follow.
                Job job = buildJob(jobName, stepList, stepList.remove(0)).build();
                JobStep jobStep = createJobStep(jobName, job);
                jobList.add(jobStep);
                stepNr++;
            }

            // With an empty step list nothing is added to jobList, so remove(0) throws here; the
            // catch below passes that on with the job's name.
            SimpleJobBuilder jobBuilder = buildJob(jobUniquename + " job", jobList, jobList.remove(0) );
            // The timestamp update uses the component name, not the job's unique name.
            jobBuilder.next(createTimeStampStep(component));
            return jobBuilder.build();



        } catch (Exception e) {
            // Wraps every failure, including configuration errors, with the job's unique name in
            // the message.
            throw new RuntimeException("Couldn't build the ETL job " + jobUniquename, e);
        }
    }


    private List<Step> createEtlSteps(List<EtlStep> myEtlSteps, Properties jobRuntimeParams) {
        // Create spring batch steps from etlsteps
        List<Step> result = new ArrayList<>();
        if (myEtlSteps.size() > 0) {
            for (EtlStep myStep : myEtlSteps) {
                myStep.getUniquename();

                Step actionStep = null;
                // Dispatch is by the handler's fully qualified class name; an EtlStep with any
                // other handler adds no step.
                switch (myStep.stepTypeHandler) {
                    case "de.obrivik.etl.ActionHandler.EtlActionHandlerDosql":
                        actionStep = createEtlActionStep(myStep);
                        // createEtlActionStep returns null for an empty statement or a missing
                        // script file; no step is added then.
                        if (actionStep != null) result.add(actionStep);
                        break;
                    case "de.obrivik.etl.ActionHandler.EtlActionHandlerDoquery":
                        // Doquery shares createEtlActionStep with Dosql, which tells them apart by
                        // the same handler string.
                        actionStep = createEtlActionStep(myStep);
                        if (actionStep != null) result.add(actionStep);
                        break;
                    case "de.obrivik.etl.ActionHandler.EtlActionHandlerUploadRecords":
                        actionStep = createEtlLoadStep(myStep, jobRuntimeParams);
                        // Upload and unload steps are added without a null check; their builders
                        // always return a built step or throw.
                        result.add(actionStep);
                        break;
                    case "de.obrivik.etl.ActionHandler.EtlActionHandlerUnloadRecords":
                        actionStep = createEtlUnloadStep(myStep, jobRuntimeParams);
                        result.add(actionStep);
                        break;
                    default:
                }
            }
        }
        return result;
    }

    private Step createEtlActionStep (EtlStep myStep){
        Step step = null;
        String dbconnectionName = "eduetl"; // default
        // dbconnection names an entry in dataSources; without it the eduetl data source is used.
        if (myStep.stepProperties.getProperty("dbconnection") != null) dbconnectionName = myStep.stepProperties.getProperty("dbconnection");

        if (myStep.stepTypeHandler.contentEquals("de.obrivik.etl.ActionHandler.EtlActionHandlerDoquery")) {
            String sql = myStep.stepProperties.getProperty("select_stmt");
            // JDBC_PARAM is prefixed to the query, ending in a semicolon: "SET x=1" and "select 1"
            // become "SET x=1;" followed by NEWLINE and "select 1".
            if (myStep.stepProperties.getProperty("JDBC_PARAM") != null) {
                String jdbcParam = myStep.stepProperties.getProperty("JDBC_PARAM");
                if (!jdbcParam.endsWith(";")) jdbcParam += ";";
                sql = jdbcParam + EtlUtils.NEWLINE + sql;
            }
            // An empty statement yields no step, and the caller then adds nothing.
            if (!sql.isEmpty()) {
                logger.info("\tnativeaction: " + sql);
                ExecuteSqlTasklet execSql = new ExecuteSqlTasklet(sql, dataSources.get(dbconnectionName));
                step = steps.get("execute sql " + StringUtils.abbreviate(sql, 50)).tasklet(execSql).build();
            }
        }
        else {
            String pathToInputFile = myStep.stepProperties.getProperty("PATH_TO_INPUTFILE");
            File scriptFile = null;
            // A path starting with EtlUtils.PATHSEP is used as it is; any other path is resolved
            // through getScriptFile.
            if ( !pathToInputFile.startsWith(EtlUtils.PATHSEP)) {
                scriptFile = PathAndFileUtils.getScriptFile(pathToInputFile);
            }else {
                scriptFile = new File(pathToInputFile);
            }
            logger.info("\tnativeaction: file=" + scriptFile.getAbsolutePath());
            if (scriptFile.exists()) {
                // The script runs against eduetl whatever dbconnection says.
                ExecuteSqlScriptTasklet execSqlScript = new ExecuteSqlScriptTasklet(new FileSystemResource(scriptFile), dataSources.get("eduetl"));
                step = steps.get("execute sql script " + StringUtils.abbreviate(myStep.getUniquename(),80)).tasklet(execSqlScript).build();
            } else {
                logger.warn("SQL Skriptfile doesn't exist: " + scriptFile.getAbsolutePath());
            }
        }
        return step;
    }
    private Step createEtlLoadStep (EtlStep myStep,Properties runTimeParams){
        Step step = null;
        String inputFilePath = (String) myStep.stepProperties.get("path_to_inputfile");
        // A relative input path is resolved to the unload file's absolute path and written back
        // into stepProperties, so UploadFileTasklet sees the absolute path; an absent path is left
        // unchanged.
        if ( inputFilePath!=null && ! inputFilePath.startsWith(EtlUtils.PATHSEP)) {
            // Relativ -> Absoluten Pfad generieren
            File unlFile = PathAndFileUtils.getUnlFile(inputFilePath);
            // Unlike createLoadStep, which substitutes a placeholder step, a missing unload file
            // here fails the build.
            if (unlFile == null) throw new EtlConfigurationException("No unload file " + inputFilePath + " for " + myStep.getUniquename());
            myStep.stepProperties.setProperty("path_to_inputfile",unlFile.getAbsolutePath());
        }
        UploadFileTasklet uploadFile = new UploadFileTasklet(myStep.getUniquename(), myStep.stepProperties, runTimeParams, dataSources.get("eduetl"));
        step = steps.get("Upload " + StringUtils.abbreviate(myStep.getUniquename(),80)).tasklet(uploadFile).build();
        return step;
    }

    private Step createEtlUnloadStep (EtlStep myStep,Properties runTimeParams){
        Step step = null;
        String dbconnectionName = "eduetl"; // default
        if (myStep.stepProperties.getProperty("dbconnection") != null) dbconnectionName = myStep.stepProperties.getProperty("dbconnection");

        String outputFilePath = (String) myStep.stepProperties.get("outfile");
        // The tasklet receives the step's own properties and the job's runtime parameters, and
        // runs against the data source chosen by dbconnection.
        UnloadSqlTasklet unloadFile = new UnloadSqlTasklet(myStep.getUniquename(), myStep.stepProperties, runTimeParams, dataSources.get(dbconnectionName));
        step = steps.get("Unload " + StringUtils.abbreviate(myStep.getUniquename(),80)).tasklet(unloadFile).build();
        return step;
    }

}
