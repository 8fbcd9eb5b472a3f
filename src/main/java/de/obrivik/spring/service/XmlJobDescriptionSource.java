/*
 * Reads a component's XML job descriptions and turns them into Spring Batch jobs. The unload job
 * starts with a parameter-reading tasklet, then runs one step per accepted SQL node under each
 * unload-job element; each step either executes the SQL or streams the query rows into an unload
 * file. The load-and-transform job turns each non-manual etl-step into a nested job, runs each one
 * as a JobStep in document order, and ends with a timestamp update. The complete job runs both
 * jobs one after the other. Each builder adds the number of steps it created to the caller's
 * StepCounter.
 */
package de.obrivik.spring.service;

import de.obrivik.common.EtlConfigurationException;
import de.obrivik.spring.batch.His1DataSources;
import de.obrivik.spring.batch.reader.JdbcUnloadReader;
import de.obrivik.spring.batch.tasklet.ExecuteKettleTasklet;
import de.obrivik.spring.batch.tasklet.ExecuteSqlScriptTasklet;
import de.obrivik.spring.batch.tasklet.ExecuteSqlTasklet;
import de.obrivik.spring.batch.tasklet.UnloadParamReaderTasklet;
import de.obrivik.spring.batch.util.BatchUtils;
import de.obrivik.spring.batch.util.StepCounter;
import de.obrivik.spring.batch.util.ObrivikRowMapper;
import de.obrivik.spring.batch.writer.TypeinferringJdbcBatchItemWriter;
import de.obrivik.util.PathAndFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

/*
 * Parses the XML job configuration files of a component and builds spring batch jobs from them.
 */
@Service
public class XmlJobDescriptionSource implements JobDescriptionSource {

	/**
	 * Number of items each chunk-oriented step reads and writes per chunk, used by both the
	 * unload-file steps and the table-load steps.
	 */
	private final static int CHUNK_SIZE = 1000;
	static Logger logger = LoggerFactory.getLogger(XmlJobDescriptionSource.class);

	@Autowired
	JobBuilderFactory jobs;
	@Autowired
	StepBuilderFactory steps;
	@Autowired
	JobLauncher jobLauncher;
	@Autowired
	JobLauncher syncJobLauncher;
	@Autowired
	JobRepository jobRepository;
	/**
	 * Named data sources looked up by key: the sourcesystem names from the unload XML, and
	 * "eduetl" for every load, transform and timestamp step.
	 */
	@Autowired
	private His1DataSources dataSources;

	/**
	 * Shared factory with default settings; readXmlFile creates a new DocumentBuilder from it on
	 * each call.
	 */
	private final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();

	@Override
    public Job getUnloadJob(String componentAbbreviation, StepCounter stepCounter) {
        File xmlFile = PathAndFileUtils.getUnloadXmlFile(componentAbbreviation);
        logger.info("XML File: " + xmlFile);
        Document document = readXmlFile(xmlFile);

        // read system info id from xml
        String systemInfoId = getAttribute(document.getElementsByTagName("module").item(0).getAttributes(), "systeminfo_id");
        Tasklet unloadReader = new UnloadParamReaderTasklet(Integer.parseInt(systemInfoId), dataSources.get("eduetl"));

        String name = " unload job " + componentAbbreviation;
        Step firstStep = steps.get("unload-parameters").tasklet(unloadReader).build();

        List<Step> unloadSteps = createUnloadSteps(componentAbbreviation, document);
        // The extra one counts the unload-parameters step, which is not in unloadSteps.
        stepCounter.increment(unloadSteps.size() +1);

        // The parameter step always runs first, followed by the unload steps in XML order.
        return buildJob(name, unloadSteps, firstStep).build();
    }

	@Override
    public Job getLoadAndTransformJob(String componentAbbreviation, StepCounter stepCounter) {
        List<JobStep> jobList = new ArrayList<>();
        File xmlFile = PathAndFileUtils.getXmlFile(componentAbbreviation);
        logger.info("XML File: " + xmlFile);
        Document document = readXmlFile(xmlFile);
        NodeList etlSteps = document.getElementsByTagName("etl-step");
        int count = etlSteps.getLength();
        // Numbers only the etl-steps that yield a job, so skipped or empty steps leave no gaps;
        // for example, the second non-empty step becomes job "2 name".
        int stepNr = 1;
        for (int i = 0; i < count; i++) {
            Node etlStep = etlSteps.item(i);
            String name = getAttribute(etlStep.getAttributes(), "name");
            String type = getAttribute(etlStep.getAttributes(), "type");
            if ("manual".equals(type)) {
                logger.info("etl-step " + name + " type manual. Skipping.");
            } else {
                logger.info("etl-step: " + name);
                List<Step> stepList = createLoadAndTransformSteps(etlStep.getChildNodes());
                // Counts every built step, including the one removed below to start the nested
                // job.
                stepCounter.increment(stepList.size());
                if (stepList.size() > 0) {
                    String jobName = stepNr + " " + name;
                    // Java evaluates stepList.remove(0) before buildJob runs, so the list passed
                    // as follow-up steps no longer holds the start step; [a, b, c] becomes start
                    // a, then b, c.
                    Job job = buildJob(jobName, stepList, stepList.remove(0)).build();
                    JobStep jobStep = createJobStep(jobName, job);
                    jobList.add(jobStep);
                    stepNr++;
                }
            }
        }

        // This happens when every etl-step is manual or yields no steps, for example because each
        // action was filtered out by its database attribute.
        if (jobList.size() == 0) {
            throw new EtlConfigurationException("jobList does not contain job steps");
        }

        // Same remove-before-call pattern: the first JobStep starts the outer job and the rest
        // follow in order.
        SimpleJobBuilder jobBuilder = buildJob(componentAbbreviation + " load and transform job", jobList, jobList.remove(0));

        // The timestamp update is not counted in stepCounter.
        jobBuilder.next(createTimeStampStep(componentAbbreviation));

        return jobBuilder.build();
    }

	@Override
    public Job getCompleteJob(String componentAbbreviation, StepCounter stepCounter) {

        // Separate counters per sub-job, summed afterwards; the totals match what each builder
        // would add directly.
        StepCounter unloadJobStepCounter = new StepCounter();
        Job unloadJob = getUnloadJob(componentAbbreviation, unloadJobStepCounter);
        StepCounter loadAndTransformJobStepCounter = new StepCounter();
        Job loadAndTransformJob = getLoadAndTransformJob(componentAbbreviation, loadAndTransformJobStepCounter);
        stepCounter.increment(unloadJobStepCounter.getCount());
        stepCounter.increment(loadAndTransformJobStepCounter.getCount());

        // Each sub-job is wrapped as a step named after the job, so the complete job runs unload
        // fully before load and transform.
        Step unloadJobStep = steps.get(unloadJob.getName()).job(unloadJob).build();
        Step loadAndTransformStep = steps.get(loadAndTransformJob.getName()).job(loadAndTransformJob).build();

        return jobs.get(componentAbbreviation + " complete etl job").start(unloadJobStep).next(loadAndTransformStep).build();
    }

    private List<Step> createUnloadSteps(String componentAbbreviation, Document unloadXml) {
        String defaultSourcesystem = getDefaultSourcesystem(unloadXml);
        NodeList unloadJobs = unloadXml.getElementsByTagName("unload-job");
        List<Step> unloadSteps = new ArrayList<>();
        int unloadJobCount = unloadJobs.getLength();
        for (int i = 0; i < unloadJobCount; i++) {
            Node unloadJob = unloadJobs.item(i);
            String id = getAttribute(unloadJob.getAttributes(), "id");
            String unloadFile = getAttribute(unloadJob.getAttributes(), "transfer-unload-file");
            // Logs the job id and whether a transfer file is set, shown as true or false.
            logger.info(id + " (" + !unloadFile.isEmpty() + ")");
            List<Node> sqlNodes = filterElements(unloadJob.getChildNodes());
            sqlNodes.forEach(sqlNode -> {
                String sourcesystem = getAttribute(sqlNode.getAttributes(), "sourcesystem");
                // Lowercased, so "Postgres" or "POSTGRES" match; a missing attribute gives "" and
                // is also accepted.
                String database = getAttribute(sqlNode.getAttributes(), "database").toLowerCase();
                // A node is kept when its database is empty or postgres, and its sourcesystem is
                // empty or equals the document's default; nodes for other systems produce no step.
                if ((("postgres".equals(database) || database.isEmpty())) && (sourcesystem.isEmpty() || sourcesystem.equals(defaultSourcesystem))) {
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
        // An empty sourcesystem means the default one. A sourcesystem with no entry in dataSources
        // gives null, and createUnloadSteps drops it.
        if (source.isEmpty()) source = getDefaultSourcesystem(sqlNode.getOwnerDocument());
        if (dataSources.containsKey(source)) {
            String sql = sqlNode.getTextContent();
            Step step;
            // Without a transfer-unload-file, the SQL runs once as a tasklet; with one, its result
            // rows are written to that file.
            if (unloadFile.isEmpty()) {
                step = steps.get(id).tasklet(new ExecuteSqlTasklet(sql, dataSources.get(source))).build();
            } else {
                step = createUnloadReaderStep(componentAbbreviation, id, unloadFile, sql, dataSources.get(source));
            }
            return step;
        } else {
            return null;
        }
    }

    private Step createUnloadReaderStep(String componentAbbreviation, String id, String unloadFile, String sql, DataSource dataSource) {
        JdbcUnloadReader<String> reader = new JdbcUnloadReader<>();
        reader.setSql(sql);
        reader.setDataSource(dataSource);
        reader.setRowMapper(new ObrivikRowMapper(ObrivikRowMapper.format_ifx));

        FlatFileItemWriter<String> unlWriter = new FlatFileItemWriter<>();
        // Target is the component's unload directory joined with the file name from the
        // transfer-unload-file attribute.
        unlWriter.setResource(new FileSystemResource(new File(PathAndFileUtils.getUnloadPath(componentAbbreviation) + File.separator + unloadFile)));
        unlWriter.setLineAggregator(new PassThroughLineAggregator());

        // Reads mapped String rows and writes each unchanged as one line, committing every
        // CHUNK_SIZE items.
        return steps.get(id).<String, String>chunk(CHUNK_SIZE).reader(reader).writer(unlWriter).build();
    }

    private List<Step> createLoadAndTransformSteps(NodeList nodes) {
        List<Step> result = new ArrayList<>();
        // Element children of an etl-step act as action groups, and their own element children are
        // the actions; other element names are ignored.
        List<Node> actionNodes = filterElements(nodes);
        actionNodes.forEach(node -> {
            logger.info("action :");
            List<Node> actions = filterElements(node.getChildNodes());
            for (Node action : actions) {
                String name = action.getNodeName();
                NamedNodeMap attributes = action.getAttributes();
                if ("nativeaction".equals(name)) {
                    String database = getAttribute(attributes, "database");
                    // Unlike the unload side, the raw attribute is kept and only the comparison is
                    // case-insensitive.
                    if (database.isEmpty() || "postgres".equals(database.toLowerCase())) {
                        Step actionStep = createActionStep(attributes);
                        if (actionStep != null) {
                            result.add(actionStep);
                        }
                    }

                } else if ("loadtable".equals(name)) {
                    Step loadStep = createLoadStep(action, attributes);
                    result.add(loadStep);
                } else if ("transferTable".equals(name)) {
                    Step transferStep = createTransferStep(attributes);
                    result.add(transferStep);
                } else if ("kettle-job-embedded".equals(name)) {
                    Step kettleStep = createKettleStep(attributes);
                    result.add(kettleStep);
                }
            }
        });
        return result;

    }

    private Step createKettleStep(NamedNodeMap attributes) {

        String name = getAttribute(attributes, "name");
        String file = getAttribute(attributes, "file");
        logger.info("\tcreating kettle job " + name + " in path " + file);

        File scriptFile = PathAndFileUtils.getScriptFile(file);
        ExecuteKettleTasklet execKettleScript = new ExecuteKettleTasklet(new FileSystemResource(scriptFile));
        return steps.get("execute kettle job " + name).tasklet(execKettleScript).build();
    }

    private Step createLoadStep(Node action, NamedNodeMap attributes) {
        String refresh = getAttribute(attributes, "refresh");
        String tabName = getAttribute(attributes, "tabname");
        String delimiter = getAttribute(attributes, "delimiter");
        getAttribute(attributes, "header");

        StepBuilder stepBuilder = steps.get("load " + tabName);


        // The loadtable element needs at least one element child, whose path attribute names the
        // unload file; otherwise get(0) throws.
        Node fileNode = filterElements(action.getChildNodes()).get(0);
        String unloadFileAttribute = getAttribute(fileNode.getAttributes(), "path");
        File unloadFile = PathAndFileUtils.getUnlFile(unloadFileAttribute);

        // TODO check if header parameter matches whether or not there is a header in the unload file
        // TODO check if we need to deal with the condition attribute?
        if (null==unloadFile) {
            logger.error("No unload file for " + tabName + ". Skipping.");
            return steps.get("unload file not found: " + unloadFileAttribute).tasklet(new Tasklet() {
                @Override
                public RepeatStatus execute(StepContribution contribution, ChunkContext chunkContext) throws Exception {
                    // Spring Batch's tasklet step treats a null status as finished, so this step
                    // ends after one call and does nothing.
                    return null;
                }
            }).build();

        }
        logger.info("\tloadtable: tabname=" + tabName + " path=" + unloadFile);
        FlatFileItemReader<String[]> csvReader = BatchUtils.createCsvReaderIfx(unloadFile, delimiter);

        TypeinferringJdbcBatchItemWriter dbTableWriter =
            new TypeinferringJdbcBatchItemWriter(dataSources.get("eduetl"), tabName, "true".equals(refresh.toLowerCase()));
        logger.info("\tdb table writer for " + tabName);

        return stepBuilder.<String[], String[]>chunk(CHUNK_SIZE).reader(csvReader).writer(dbTableWriter).build();
    }

    private Step createTransferStep(NamedNodeMap attributes) {
        String fromTable = getAttribute(attributes, "src");
        String toTable = getAttribute(attributes, "target");
        logger.info("\ttransfer table " + fromTable + " to " + toTable);
        StepBuilder stepBuilder = steps.get("transfer " + fromTable + " to " + toTable);
        // Both statements go to the eduetl source in one SQL string, truncate first so the target
        // holds only the source rows afterwards; table names are inserted as written in the XML.
        ExecuteSqlTasklet transfer = new ExecuteSqlTasklet("truncate table " + toTable + "; insert into " + toTable + " select * from " + fromTable,
            dataSources.get("eduetl"));
        return stepBuilder.tasklet(transfer).build();
    }

    /**
     * Returns null when neither inline SQL nor an existing script file is available; the caller
     * then adds no step.
     */
    private Step createActionStep(NamedNodeMap attributes) {
        Step step = null;
        String sql = getAttribute(attributes, "sql");
        String scriptfile = getAttribute(attributes, "scriptfile");
        // Inline sql takes precedence, and scriptfile is read only when sql is empty.
        if (!sql.isEmpty()) {
            logger.info("\tnativeaction: " + sql);
            ExecuteSqlTasklet execSql = new ExecuteSqlTasklet(sql, dataSources.get("eduetl"));
            // The step name shows at most 50 characters of the SQL, the ellipsis included.
            step = steps.get("execute sql " + StringUtils.abbreviate(sql, 50)).tasklet(execSql).build();
        } else {
            logger.info("\tnativeaction: file=" + scriptfile);
            File scriptFile = PathAndFileUtils.getScriptFile(scriptfile);
            if (scriptFile.exists()) {
                ExecuteSqlScriptTasklet execSqlScript = new ExecuteSqlScriptTasklet(new FileSystemResource(scriptFile), dataSources.get("eduetl"));
                step = steps.get("execute sql script " + scriptfile).tasklet(execSqlScript).build();
            } else {
                logger.warn("SQL Skriptfile doesn't exist: " + scriptfile);
            }
        }
        return step;
    }

    private Step createTimeStampStep(String componentAbbreviation) {
        // Sets the systeminfo row's datum to the current time, choosing the row whose tid matches
        // the systeminfo_id that db_version lists for this component's trimmed his_system value.
        String sql = String.format("update systeminfo s set datum = now() " +
            "where s.tid = (select systeminfo_id from db_version where trim(his_system) = '%s');", componentAbbreviation);
        ExecuteSqlTasklet tasklet = new ExecuteSqlTasklet(sql, dataSources.get("eduetl"));
        return steps.get("Set update timestamp")
            .tasklet(tasklet).build();
    }


    /**
     * Steps run in the order startStep, then the follow-ups in list order; callers must leave the
     * start step out of followUpSteps or it runs twice.
     */
    private SimpleJobBuilder buildJob(String name, List<? extends Step> followUpSteps, Step startStep) {
        SimpleJobBuilder jobBuilder = jobs.get(name).start(startStep);
        followUpSteps.forEach(step -> jobBuilder.next(step));
        return jobBuilder;
    }

    private JobStep createJobStep(String name, Job job) {
        JobStep jobStep = new JobStep();
        jobStep.setName(name);
        jobStep.setJob(job);
        // Nested jobs go through syncJobLauncher, not jobLauncher, and record runs in the shared
        // jobRepository.
        jobStep.setJobLauncher(syncJobLauncher);
        jobStep.setJobRepository(jobRepository);
        return jobStep;
    }

    private Document readXmlFile(File xmlFile) {
        Document document = null;
        try {
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            // On any parse or I/O error the exception is logged and an EtlConfigurationException
            // thrown.
            document = documentBuilder.parse(xmlFile);
        } catch (Exception e) {
            logger.error("Couldn't read xml file " + xmlFile, e);
            throw new EtlConfigurationException("Couldn't read xml file " + xmlFile);
        }
        return document;
    }

    /**
     * Returns "" for a missing attribute or a node with no attribute map, so callers test isEmpty
     * instead of null.
     */
    private static String getAttribute(NamedNodeMap attributes, String attributeName) {
        Node attribute = attributes != null ? attributes.getNamedItem(attributeName) : null;
        return attribute != null ? attribute.getNodeValue() : "";
    }

    /**
     * The first sourcesystem element with any non-empty default attribute wins, even a value like
     * "false"; if none has one, the fixed name below is used.
     */
    private static String getDefaultSourcesystem(Document unloadXml) {
        String result = "hisinone";
        NodeList sourcesystems = unloadXml.getElementsByTagName("sourcesystem");
        int count = sourcesystems.getLength();
        for (int i = 0; i < count; i++) {
            Node sourcesystem = sourcesystems.item(i);
            String def = getAttribute(sourcesystem.getAttributes(), "default");
            if (!def.isEmpty()) {
                result = getAttribute(sourcesystem.getAttributes(), "name");
                break;
            }
        }
        return result;
    }

    /**
     * Keeps only element nodes in document order, dropping whitespace text and comment nodes, so
     * index 0 is the first real child element.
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

    @Override
    public Job getEtlJob(String component, String uniquename, StepCounter stepCounter) {
        return null;
    }
}
