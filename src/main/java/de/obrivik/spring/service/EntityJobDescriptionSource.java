/*
 * Builds runnable job trees for each module: ContainerNode roots holding ActionNode children, read
 * from the module's XML description, an optional separate unload XML, a sources.yml, and SQL files
 * found on disk. The public entry points readJobs, getJobsForComponent and getJobById hand off to
 * one builder per job kind: install/upgrade, uninstall, unload, load-and-transform, complete and
 * manual "special" jobs. The builders pass step children through createActions, which maps each
 * element name to an action type, and unload-job elements go through createUnloadStep. No state is
 * kept between calls, so every call rereads the files, and containers made through
 * createContainerNode are tagged with JobSource.FILE. Most read failures are logged and end in a
 * null or empty result rather than an exception.
 */
package de.obrivik.spring.service;

import de.memtext.util.StringUtils;
import de.memtext.util.XMLUtils;
import de.obrivik.dbt.DbtManager;
import de.obrivik.etl.biad.DBSource;
import de.obrivik.etl.biad.SourcesYML;
import de.obrivik.job.ActionNode;
import de.obrivik.job.ContainerNode;
import de.obrivik.job.ExecuteDbtAction;
import de.obrivik.job.ExecuteSQLFluffAction;
import de.obrivik.job.ExtractAction;
import de.obrivik.job.KettleAction;
import de.obrivik.job.LoadAction;
import de.obrivik.job.LoadDbtSource;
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
import de.obrivik.rest.model.job.Component;
import de.obrivik.spring.batch.util.MixedSqlScriptParser;
import de.obrivik.util.PathAndFileUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Spring service exposing the file-based JobDescriptionSource; it keeps no fields besides the
 * static logger and the constants below.
 */
@Service
public class EntityJobDescriptionSource implements JobDescriptionSource {

    /**
     * getUnloadJob compares the component abbreviation against this value to build the unload job
     * from sources.yml instead of an unload XML.
     */
    public static final String BIAD_COMPONENT_ABBREVIATION = "biad";

    /**
     * Used as the systeminfo id of the biad unload root, and for the SQLFluff lint action whatever
     * systeminfo id the caller passed.
     */
    public static final int SYSTEMINFO_ID_BIAD = 440;
    /**
     * getLoadAndTransformJob stamps this id as a second Timestamp whenever the module's own id
     * equals SYSTEMINFO_ID_SOS.
     */
    public static final int SYSTEMINFO_ID_ASTAT = 280;
    public static final int SYSTEMINFO_ID_SOS = 7;

    static Logger logger = LoggerFactory.getLogger(EntityJobDescriptionSource.class);

    /**
     * Die Methode liest alle Jobs direkt aus den vorhandenen Moduldateien
     *
     */
    @Override
    public List<ContainerNode> readJobs() {
        // Concatenates the job lists of every module returned by PathAndFileUtils.getModules, in
        // that order; a module whose builders all return null or empty simply contributes nothing.
        List<ContainerNode> jobs = new ArrayList<>();
        for (String componentAbbreviation : PathAndFileUtils.getModules()) {
            jobs.addAll(getJobsForComponent(componentAbbreviation));
        }
        return jobs;
    }


    /**
     * Sets the load flag when the document read with readXml(abbreviation, true) has at least one
     * etl-step whose type is exactly "load". Sets the unload flag when the document read with
     * readXml(abbreviation, false) has any unload-job element. A null document leaves its flag
     * false.
     */
    @Override
    public Component getComponentWithLoadAndUnloadDetails(String abbreviation) {
        Component component = new Component(abbreviation);
        // load
        boolean hasLoad = false;
        Document document = PathAndFileUtils.readXml(abbreviation, true);
        if (document != null) {
            NodeList etlSteps = document.getElementsByTagName("etl-step");
            for (int i = 0; i < etlSteps.getLength(); i++) {
                Node etlStep = etlSteps.item(i);
                String type = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "type");
                if (type.equals("load")) {
                    hasLoad = true;
                    // One matching step is enough, so the scan stops at the first load step.
                    break;
                }
            }
        }
        // unload
        boolean hasUnload = false;
        Document unloadXml = PathAndFileUtils.readXml(abbreviation, false);
        if (unloadXml != null) {
            NodeList unloadJobs = unloadXml.getElementsByTagName("unload-job");
            if (unloadJobs != null && unloadJobs.getLength() > 0)
                hasUnload = true;
        }
        component.setLoad(hasLoad);
        component.setUnload(hasUnload);
        return component;
    }

    /**
     * Two paths: the biad component is built from sources.yml, every other component from its
     * unload XML. For biad a missing sources.yml is only logged and an empty root is still
     * returned. For other components a missing or unreadable file, or a file without unload-job
     * elements, gives null. That null makes getCompleteJob return null as well.
     */
    @Override
    public ContainerNode getUnloadJob(String componentAbbreviation) {
        if (componentAbbreviation.equals(BIAD_COMPONENT_ABBREVIATION)) {
            ContainerNode root = createContainerNode(componentAbbreviation.toUpperCase() + " Unload", ContainerNode.JobType.unload.createName(componentAbbreviation), SYSTEMINFO_ID_BIAD);
            // The sources.yml is looked up for "hisinone", not for the component abbreviation
            // itself.
            File file = new File(PathAndFileUtils.getSourcesYML("hisinone"));
            if (!file.exists()) {
                logger.error("No sources.yml for " + componentAbbreviation);
            } else {
                SourcesYML sourcesYML = SourcesYML.fromJson(file);
                // Every ExtractAction of every source is added in file order, with no filtering.
                for (DBSource source : sourcesYML.sources) {
                    for (ExtractAction action : source.tables) {
                        root.add(action);
                    }
                }
            }
            return root;
        }
        File xmlFile = PathAndFileUtils.getUnloadXmlFile(componentAbbreviation);
        if (!xmlFile.exists()) {
            logger.warn("No unload.xml for " + componentAbbreviation);
            return null;
        }
        Document unloadXml = null;
        try {
            unloadXml = PathAndFileUtils.readXmlFile(xmlFile);
        } catch (IOException e) {
            logger.error("Couldn't read " + xmlFile.getAbsolutePath(), e);
            return null;
        }
        getDefaultSourcesystem(unloadXml);
        // The id comes from the first module element's systeminfo_id, or "-1" when there is none.
        // A non-numeric attribute value makes Integer.valueOf throw NumberFormatException, which
        // is not caught here.
        Integer systemInfoId = Integer.valueOf(getSystemInfoId(unloadXml));

        ContainerNode root = createContainerNode(componentAbbreviation.toUpperCase() + " Unload", ContainerNode.JobType.unload.createName(componentAbbreviation), systemInfoId);

        NodeList unloadJobs = unloadXml.getElementsByTagName("unload-job");
        int unloadJobCount = unloadJobs.getLength();
        // The root has already been created at this point, but it is discarded, so an unload XML
        // without unload-job elements yields no job.
        if (unloadJobCount == 0) {
            return null;
        }
        for (int i = 0; i < unloadJobCount; i++) {
            Node unloadJob = unloadJobs.item(i);
            // Each unload-job can add zero or more actions; a job whose SQL children all target a
            // non-postgres database adds none.
            root.addAll(createUnloadStep(unloadJob, systemInfoId, componentAbbreviation));
        }
        // UnloadParams is inserted at index 0 after all actions are added, so it always runs
        // before the first unload action.
        root.getActions().add(0, new UnloadParams(systemInfoId));
        return root;
    }

    /**
     * Turns each element child of an unload-job into at most one action. The first comment or
     * description element is taken out before the loop, and only children whose database attribute
     * is postgres or empty produce an action. Without a transfer-unload-file attribute every child
     * becomes a SqlAction; with one, every child becomes an UnloadAction writing to that file.
     * This method is called both from getUnloadJob and from createActions for unload-job elements
     * nested in etl-steps.
     */
    public List<ActionNode> createUnloadStep(Node unloadStep, Integer systemInfoId, String componentAbbreviation) {
        List<ActionNode> result = new ArrayList<>();
        String id = PathAndFileUtils.getAttribute(unloadStep.getAttributes(), "id");
        String unloadFile = PathAndFileUtils.getAttribute(unloadStep.getAttributes(), "transfer-unload-file");

        String commentString = null;
        logger.info(id + " (" + (!unloadFile.isEmpty()) + ")");
        // filterElements returns a fresh list, so removing the comment node below does not touch
        // the DOM.
        List<Node> sqlNodes = filterElements(unloadStep.getChildNodes());
        // Names are matched case-insensitively and only the first match is removed. A second
        // comment or description element would stay in the list like any SQL node.
        Optional<Node> comment = sqlNodes.stream().filter(node -> node.getNodeName().equalsIgnoreCase("comment") || node.getNodeName().equalsIgnoreCase("description")).findFirst();
        if (comment.isPresent()) {
            commentString = comment.get().getTextContent();
            sqlNodes.remove(comment.get());
        }
        sqlNodes.forEach(sqlNode -> {
            String sourcesystem = PathAndFileUtils.getAttribute(sqlNode.getAttributes(), "sourcesystem");
            // The database and sqlVarDatabase values are lower-cased, so "Postgres" and "POSTGRES"
            // both count as postgres below.
            String database = PathAndFileUtils.getAttribute(sqlNode.getAttributes(), "database").toLowerCase();
            String sqlvarsourcesystem = PathAndFileUtils.getAttribute(sqlNode.getAttributes(), "sqlVarDatabase").toLowerCase();
            String version = PathAndFileUtils.getAttribute(sqlNode.getAttributes(), "version");
            // A missing database attribute defaults to postgres. Any other explicit database value
            // produces no action for that node.
            if (database.isEmpty()) {
                database = "postgres";
            }
            if ("postgres".equals(database)) {
                String sql = sqlNode.getTextContent();
                // Text holding a <sqlvars> block has it stripped by StringUtils.removeSqlVars
                // before the action is built.
                if (sql.indexOf("<sqlvars>") > -1)
                    sql = StringUtils.removeSqlVars(sql);
                if (unloadFile.isEmpty()) {
                    result.add(new SqlAction(id, systemInfoId, database, sourcesystem, sqlvarsourcesystem, version, sql));
                } else {
                    // A target starting with "$" is used unchanged. Otherwise it is put under the
                    // module's load path variable; for component "sos" and file "a.unl" the target
                    // becomes "$SOS_LOAD_PATH/a.unl".
                    result.add(new UnloadAction(id, sql, unloadFile.startsWith("$") ? unloadFile : "$" + componentAbbreviation.toUpperCase() + "_LOAD_PATH/" + unloadFile, sourcesystem, sqlvarsourcesystem, systemInfoId, version));
                }
            }
        });

        return result;
    }

    /**
     * Reads the module XML and turns each non-manual etl-step into a container filled by
     * createActions. Containers whose name starts with Upload, Transformation or Aggregation get
     * module-specific custom scripts appended after their own actions. Containers that end up
     * empty are dropped. If any container is left, a Timestamp container is added last; otherwise
     * the method returns null.
     */
    @Override
    public ContainerNode getLoadAndTransformJob(String componentAbbreviation) {
        File xmlFile = PathAndFileUtils.getXmlFile(componentAbbreviation);
        Document document = null;
        try {
            document = PathAndFileUtils.readXmlFile(xmlFile);
        } catch (IOException e) {
            logger.error("Couldn't read " + xmlFile.getAbsolutePath(), e);
            // An unreadable module XML gives no load-and-transform job, and so no complete job
            // either.
            return null;
        }
        NodeList etlSteps = document.getElementsByTagName("etl-step");
        Integer systemInfoId = Integer.valueOf(getSystemInfoId(document));
        ContainerNode root = createContainerNode(componentAbbreviation.toUpperCase() + " Load And Transform", ContainerNode.JobType.load_transform.createName(componentAbbreviation), systemInfoId);

        for (int i = 0; i < etlSteps.getLength(); i++) {
            Node etlStep = etlSteps.item(i);
            String name = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "name");
            String type = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "type");
            String id = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "id");

            // Manual steps are left to convertToContainers, which builds them as separate special
            // jobs.
            if ("manual".equals(type)) {
                logger.info("etl-step " + name + " type manual. Skipping.");
                continue;
            }
            if (name.isEmpty()) {
                // A step without a name is named after its type. For example, type "load" with no
                // name gives a container called "load".
                name = type;
            }
            logger.info("etl-step: " + name);
            ContainerNode container = createContainerNode(name, id, systemInfoId);
            List<ActionNode> stepList = createActions(etlStep.getChildNodes(), systemInfoId, componentAbbreviation);
            if (stepList.size() > 0) {
                container.addAll(stepList);
            }
            // The prefix checks are case-sensitive and apply to the name after the fallback. For
            // component "sos", a step "Upload raw" gets $SOS_PFAD/sos_load_custom.sql and then
            // $SOS_PFAD/preparation.sql.
            if (container.name.startsWith("Upload")) {
                container.add(new SqlScriptAction("postgres", systemInfoId, String.format("$%s_PFAD/%s_load_custom.sql", componentAbbreviation.toUpperCase(), componentAbbreviation)));
                container.add(new SqlScriptAction("postgres", systemInfoId, "$" + componentAbbreviation.toUpperCase() + "_PFAD/preparation.sql"));
            }
            // Transformation steps end with the module's trans_custom script and then
            // finalize.sql, in that order.
            if (container.name.startsWith("Transformation")) {
                container.add(new SqlScriptAction("postgres", systemInfoId, String.format("$%s_PFAD/%s_trans_custom.sql", componentAbbreviation.toUpperCase(), componentAbbreviation)));
                container.add(new SqlScriptAction("postgres", systemInfoId, "$" + componentAbbreviation.toUpperCase() + "_PFAD/finalize.sql"));
            }
            if (container.name.startsWith("Aggregation")) {
                container.add(new SqlScriptAction("postgres", systemInfoId, String.format("$%s_PFAD/%s_aggr_custom.sql", componentAbbreviation.toUpperCase(), componentAbbreviation)));
            }
            // A step with no actions and no matching prefix adds nothing to the root.
            if (container.getActions().size() > 0) {
                root.add(container);
            }
        }

        // The Timestamp container is added only when at least one etl-step container made it into
        // the root. Because it is added after the loop, it is always the last child.
        int childrenCount = root.size();
        if (childrenCount > 0) {
            ContainerNode timestampContainer = new ContainerNode("Timestamp", "Timestamp", systemInfoId);
            timestampContainer.add(new Timestamp(root.systemInfoId));
            // For the SOS module the ASTAT id 280 is stamped as well, right after SOS's own
            // timestamp.
            if (root.systemInfoId == SYSTEMINFO_ID_SOS) {
                timestampContainer.add(new Timestamp(SYSTEMINFO_ID_ASTAT));
            }
            root.add(timestampContainer);
            return root;
        }
        return null;
    }

    /**
     * Builds both parts again from the files and returns null if either part is null. The unload
     * job is added before the load-and-transform job, so it runs first. The combined root takes
     * the load-and-transform job's systeminfo id.
     */
    @Override
    public ContainerNode getCompleteJob(String componentAbbreviation) {
        ContainerNode loadAndTransform = getLoadAndTransformJob(componentAbbreviation);
        ContainerNode unload = getUnloadJob(componentAbbreviation);
        if (loadAndTransform == null || unload == null) {
            return null;
        }
        ContainerNode complete = createContainerNode(componentAbbreviation.toUpperCase() + " Unload, Load And Transform", ContainerNode.JobType.complete.createName(componentAbbreviation), loadAndTransform.systemInfoId);
        complete.add(unload);
        complete.add(loadAndTransform);
        return complete;
    }

    /**
     * The component abbreviation and the job type are both derived from the id through the JobType
     * helpers, and the job is then rebuilt from the files. The unknown type, and a special id that
     * no manual step matches, both give null.
     */
    @Override
    public ContainerNode getJobById(String id) {
        ContainerNode root = null;
        String componentAbbreviation = ContainerNode.JobType.getComponentAbbreviationFromJobName(id);
        ContainerNode.JobType type = ContainerNode.JobType.getJobTypeForName(id);
        switch (type) {
            case install_upgrade:
                root = getInstallUpgradeJob(componentAbbreviation);
                break;
            case uninstall:
                root = getUninstallJob(componentAbbreviation);
                break;
            case unload:
                root = getUnloadJob(componentAbbreviation);
                break;
            case load_transform:
                root = getLoadAndTransformJob(componentAbbreviation);
                break;
            case complete:
                root = getCompleteJob(componentAbbreviation);
                break;
            case special:

                List<ContainerNode> specialJobs = getSpecialJobs(componentAbbreviation);

                // All special jobs of the module are built, including running the XSL transform
                // for non-generated steps, just to find one id. The loop does not break, so if ids
                // repeat, the last match wins.
                for (ContainerNode containerNode : specialJobs) {

                    if (containerNode.id.equals(id)) {
                        root = containerNode;
                    }
                }

                break;
            case unknown:
                break;
            default:
                // Here the whole id, not the derived abbreviation, is passed on as the component.
                root = getCompleteJob(id);
                break;
        }

        return root;
    }

    /**
     * Gets the List of nested ContainerNodes with the JobSource.FILE for all Actions
     *
     * @param componentAbbreviation
     * @return
     */

    @Override
    public List<ContainerNode> getSpecialJobs(String componentAbbreviation) {

        // Builds the executable manual jobs of a module. Any exception while reading or merging is
        // printed and turns into an empty list rather than an error.
        Document modulDoc = null;
        File xmlFile = null;
        try {
            xmlFile = PathAndFileUtils.getXmlFile(componentAbbreviation);

            //if new unload exists replace all etl-steps with type unload with entries from new unload file
            if (PathAndFileUtils.getUnloadXmlFile(componentAbbreviation).exists()) {
                File xmlUnloadFile = PathAndFileUtils.getUnloadXmlFile(componentAbbreviation);
                modulDoc = XMLUtils.replaceMultipleUnloadJobs(xmlFile, xmlUnloadFile);
            } else {
                modulDoc = PathAndFileUtils.readXmlFile(xmlFile);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (modulDoc == null) {
            return new ArrayList<>();
        }

        // The merged document is passed on, so unload-job elements brought in from the unload XML
        // are expanded by createActions as well.
        List<ContainerNode> result = convertToContainers(componentAbbreviation, modulDoc);

        for (ContainerNode ulr : result) {

            // Every special job, including those built from transformed dbi files, gets its own
            // UnloadParams as its first action.
            ulr.getActions().add(0, new UnloadParams(ulr.systemInfoId));

        }

        return result;
    }

    /**
     * Only etl-steps whose type is manual and whose active and visible attributes are "true"
     * (ignoring case) become jobs; all others are skipped. Steps with generateExecutable missing
     * or true are built directly from their child elements. Other steps are built from the
     * module's pg dbi file for that step, transformed with dbi_ulr.xsl into a document that is fed
     * back into this method.
     */
    public List<ContainerNode> convertToContainers(String componentAbbreviation, Document document) {
        List<ContainerNode> result = new ArrayList<>();
        NodeList etlSteps = document.getElementsByTagName("etl-step");
        Integer systemInfoId = Integer.valueOf(getSystemInfoId(document));
        ContainerNode root;
        int count = etlSteps.getLength();
        for (int i = 0; i < count; i++) {
            Node etlStep = etlSteps.item(i);
            String id = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "id");
            String name = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "name");
            String type = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "type");
            String active = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "active");
            String visible = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "visible");
            String generatedStr = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "generateExecutable");
            // A missing generateExecutable attribute counts as true; any value other than "true"
            // counts as false.
            boolean generated = generatedStr.isEmpty() || "true".equalsIgnoreCase(generatedStr);

            if ("manual".equalsIgnoreCase(type) && "true".equalsIgnoreCase(active) && "true".equalsIgnoreCase(visible)) {
                if (generated) {
                    // The job id comes from JobType.special.createName with the component and step
                    // id. getSpecialJobsOverview builds the same id, so overview entries can be
                    // looked up through getJobById.
                    root = createContainerNode(componentAbbreviation.toUpperCase() + " " + name, ContainerNode.JobType.special.createName(componentAbbreviation, id), systemInfoId);

                    List<ActionNode> stepList = createActions(etlStep.getChildNodes(), systemInfoId, componentAbbreviation);

                    if (stepList.size() > 0) root.addAll(stepList);

                    // A custom script is appended unless the last action's id already contains
                    // "_custom". For component "sos" and step "m1" that script is
                    // $SOS_PFAD/sos_man_m1_custom.sql. An empty step still gets this script, so
                    // the job is never empty.
                    if (stepList.isEmpty() || !stepList.get(stepList.size() - 1).id.contains("_custom")) {
                        root.add(new SqlScriptAction("postgres", systemInfoId
                                , String.format("$%s_PFAD/%s_man_%s_custom.sql", componentAbbreviation.toUpperCase(), componentAbbreviation, id)));
                    }

                    result.add(root);

                } else {

                    // Each non-generated step reads its own dbi file and the shared dbi_ulr.xsl,
                    // so the stylesheet is compiled again for every such step.
                    File dbiFile = PathAndFileUtils.getDbiFileForManualEtlStep(componentAbbreviation, id, "pg");
                    File xslFile = PathAndFileUtils.getXslFile("dbi_ulr.xsl");
                    Source xslSource = new StreamSource(xslFile);
                    StringWriter writer = new StringWriter();
                    try {


                        Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer(xslSource);
                        // The step's id, name and systeminfo id are passed to the stylesheet as
                        // parameters.
                        transformer.setParameter("id", id);
                        transformer.setParameter("name", name);
                        transformer.setParameter("systemInfoId", systemInfoId);
                        transformer.transform(new StreamSource(dbiFile), new StreamResult(writer));
                        String transformedXml = writer.getBuffer().toString();

                        DocumentBuilderFactory documentBuilderFactory = XMLUtils.createSecureDocumentBuilderFactory();
                        // The transformer output is parsed back into a DOM from the in-memory
                        // string, without a temporary file.
                        Document doc = documentBuilderFactory.newDocumentBuilder().parse(new InputSource(new StringReader(transformedXml)));

                        // The recursive call applies the same manual, active and visible filter to
                        // the generated document and rereads the systeminfo id from that
                        // document's module element.
                        result.addAll(convertToContainers(componentAbbreviation, doc));

                    } catch (TransformerException | SAXException | IOException | ParserConfigurationException e) {
                        // A failed transform or parse is printed, and this step contributes no
                        // job; the other steps are unaffected.
                        e.printStackTrace();
                    }


                }
            }
        }
        return result;
    }

    /**
     * Returns null when the module XML cannot be read, has no install-upgrade-step, or has no
     * non-empty container step. The final order of children is: the first container, then the
     * schema upgrade container, then the remaining containers. After those come the upgrade
     * scripts, the metadata container, the DB forms config upgrade, customize.sql and finally the
     * db_version upsert.
     */
    @Override
    public ContainerNode getInstallUpgradeJob(String componentAbbreviation) {

        Document document;
        try {
            File xmlFile = PathAndFileUtils.getXmlFile(componentAbbreviation);
            // An unreadable file is a normal "no install job" case and is not logged.
            if (!xmlFile.canRead())
                return null;
            document = PathAndFileUtils.readXmlFile(xmlFile);
        } catch (Exception e) {
            logger.info("Could not get xml file for " + componentAbbreviation + " module. Skipping!");
            return null;
        }

        NodeList installSteps = document.getElementsByTagName("install-upgrade-step");

        int stepCount = installSteps.getLength();

        if (stepCount == 0) {
            logger.warn("No install-upgrade-steps found for component " + componentAbbreviation + " Please check " + componentAbbreviation + ".xml!");
            return null;
        }

        Integer systemInfoId = Integer.valueOf(getSystemInfoId(document));
        ContainerNode root = createContainerNode(componentAbbreviation.toUpperCase() + " Install/ Upgrade", ContainerNode.JobType.install_upgrade.createName(componentAbbreviation), systemInfoId);
        // Ids are built from the abbreviation; for "sos" they are sos_upgrade_db_schema,
        // sos_update_module_metadata and sos_upgrade_scripts.
        ContainerNode upgradeSchema = createContainerNode(componentAbbreviation.toUpperCase() + " Upgrade DB Schema", componentAbbreviation + "_upgrade_db_schema", systemInfoId);
        ContainerNode updateMetadata = createContainerNode(componentAbbreviation.toUpperCase() + "Update Module Metadata", componentAbbreviation + "_update_module_metadata", systemInfoId);
        ContainerNode scriptStepsContainer = createContainerNode(componentAbbreviation.toUpperCase() + " Upgrade-Scripts", componentAbbreviation + "_upgrade_scripts", systemInfoId);

        logger.debug("In module: " + componentAbbreviation + " there were: " + stepCount + " Install/ Upgrade Steps found!");

        List<ActionNode> scriptSteps = new ArrayList<>();

        for (int i = 0; i < stepCount; i++) {
            Node installStep = installSteps.item(i);
            String name = PathAndFileUtils.getAttribute(installStep.getAttributes(), "name");
            String type = PathAndFileUtils.getAttribute(installStep.getAttributes(), "type");
            String id = PathAndFileUtils.getAttribute(installStep.getAttributes(), "id");

            // Container steps are kept in document order as separate containers. Every other step
            // type has its actions sorted into either the schema container or the script list.
            if ("container".equals(type)) {
                try {
                    ContainerNode container = fillInstallUpgradeContainers(componentAbbreviation, name, id, systemInfoId, installStep);
                    if (container.size() != 0) {
                        // A container whose id contains update_module_metadata replaces the
                        // default metadata container rather than taking its place in document
                        // order. It therefore runs after the upgrade scripts and gets the Mondrian
                        // action appended.
                        if (container.id.contains("update_module_metadata")) updateMetadata = container;
                        else root.add(container);
                    }
                } catch (IOException e) {
                    logger.error("couldn't read install/ upgrade job for module: " + componentAbbreviation);
                    e.printStackTrace();
                }
            } else {
                List<ActionNode> stepList = createActions(installStep.getChildNodes(), systemInfoId, componentAbbreviation);
                for (ActionNode node : stepList) {

                    // Classification goes only by the end of the action id. The four
                    // upgrade_*_pg.sql scripts and sx_tables_fuellen.sql go to the schema
                    // container, and everything else runs later as an upgrade script.
                    if (node.id.endsWith("upgrade_tables_pg.sql") || node.id.endsWith("upgrade_views_pg.sql") || node.id.endsWith("upgrade_fields_pg.sql") || node.id.endsWith("upgrade_indexes_pg.sql") || node.id.endsWith("sx_tables_fuellen.sql")) {
                        upgradeSchema.add(node);
                    } else {
                        scriptSteps.add(node);
                    }
                }
            }
        }
        // The warning assumes the first container is pre_upgrade. The check also guarantees the
        // insert at index 1 below has a child before it.
        if (root.size() == 0) {
            logger.warn("No pre_upgrade container found in install-upgrade-steps for component " + componentAbbreviation + " Please check " + componentAbbreviation + ".xml!");
            return null;
        }

        // Placing the schema upgrade at index 1 makes it run right after the first container and
        // before any later containers.
        root.add(1, upgradeSchema);

        scriptStepsContainer.addAll(scriptSteps);
        installSteps = document.getElementsByTagName("upgrade-step");

        // The upgrade-step element is used only when exactly one exists; with none or several it
        // is ignored.
        if (installSteps.getLength() == 1) {

            List<ActionNode> stepList = createActions(installSteps.item(0).getChildNodes(), systemInfoId, componentAbbreviation);
            if (stepList.size() > 0) {
                scriptStepsContainer.addAll(stepList);
            }
        }


        // The install_custom script always ends the script container. For "sos" it is
        // $SOS_PFAD/sos_install_custom.sql.
        scriptStepsContainer.add(new SqlScriptAction("postgres", systemInfoId, String.format("$%s_PFAD/%s_install_custom.sql", componentAbbreviation.toUpperCase(), componentAbbreviation)));

        root.add(scriptStepsContainer);


        // The Mondrian schema load is appended to whichever metadata container is in use: the
        // default one or one taken from the XML.
        updateMetadata.addAll(additionalInstallActions(componentAbbreviation, systemInfoId));
        root.add(updateMetadata);
        root.add(new UpgradeDbFormsConfigAction(systemInfoId, true, componentAbbreviation));
        root.add(new SqlScriptAction("postgres", systemInfoId, String.format("$%s_PFAD/conf/customize.sql", componentAbbreviation.toUpperCase())));

        // The ${version} and ${version_hash} placeholders are passed on as text. The on conflict
        // clause makes this a first-time insert and, from then on, an update of the row for the
        // same his_system.
        root.add(new SqlAction("Update DB version", systemInfoId, "postgres", "eduetl", null, "insert into db_version (his_system, version, version_hash, systeminfo_id) values ('" + componentAbbreviation + "', '${version}', '${version_hash}', " + systemInfoId + ")\n" + "on conflict (his_system) do\n" + "update set version='${version}', version_hash='${version_hash}'"));

        return stepCount != 0 ? root : null;
    }

    /**
     * Builds the uninstall job from <module path>/<abbr>_drop_pg.sql using MixedSqlScriptParser,
     * renames the result, and appends the Mondrian schema load. If the systeminfo id cannot be
     * read, the error is logged and -1 is used instead of failing.
     */
    @Override
    public ContainerNode getUninstallJob(String componentAbbreviation) {

        Integer systemInfoId = -1;
        try {
            systemInfoId = Integer.valueOf(PathAndFileUtils.getSystemInfoId(componentAbbreviation));
        } catch (Exception e) {
            logger.error("Couldn't get systemInfoId for " + componentAbbreviation, e);
        }

        File uninstallFile = new File(String.format("%s/%s_drop_pg.sql", PathAndFileUtils.getModulePath(componentAbbreviation), componentAbbreviation));

        MixedSqlScriptParser mssp = new MixedSqlScriptParser(uninstallFile, componentAbbreviation, systemInfoId);
        ContainerNode uninstall = mssp.parseScript();
        uninstall.name = componentAbbreviation.toUpperCase() + " Uninstall";

        uninstall.addAll(additionalInstallActions(componentAbbreviation, systemInfoId));

        return uninstall;
    }

    /**
     * Returns a list holding only the LoadMondrianSchemaAction. Install/upgrade and uninstall both
     * append it, so the cube schema is reloaded after either one changes the module.
     */
    private static List<ActionNode> additionalInstallActions(String componentAbbreviation, Integer systemInfoId) {
        List<ActionNode> result = new ArrayList<>();
        result.add(new LoadMondrianSchemaAction("load_mondrian_schema", null, systemInfoId, true, 0, componentAbbreviation));


        return result;
    }

    /**
     * Chooses how a container step is filled, based on its name attribute. pre_upgrade,
     * install_functions and install_masks are built from the file system or the module XML and
     * ignore the step's children. Every other name, "Update Module Metadata" included, is built
     * from the step's child elements.
     */
    private ContainerNode fillInstallUpgradeContainers(String componentAbbreviation, String containerName, String containerId, Integer systemInfoId, Node installStep) throws IOException {
        ContainerNode container = createContainerNode(componentAbbreviation.toUpperCase() + " " + containerName, containerId, systemInfoId);

        if ("pre_upgrade".equals(containerName)) {
            container.addAll(checkForPreUpgrade(componentAbbreviation, systemInfoId));
        } else if ("install_functions".equals(containerName)) {
            container.addAll(installFunctions(componentAbbreviation, systemInfoId));
        } else if ("install_masks".equals(containerName)) {
            container.addAll(installMasks(componentAbbreviation, systemInfoId));
        } else if ("Update Module Metadata".equals(containerName)) {
            List<ActionNode> actionNodes = metadaten(componentAbbreviation, systemInfoId, installStep);
            container.addAll(actionNodes);
        } else {
            container.addAll(createActions(installStep.getChildNodes(), systemInfoId, componentAbbreviation));
        }

        return container;
    }

    /**
     * Builds the actions the same way as the default branch of fillInstallUpgradeContainers.
     */
    private List<ActionNode> metadaten(String componentAbbreviation, Integer systemInfoId, Node installStep) {
        return createActions(installStep.getChildNodes(), systemInfoId, componentAbbreviation);
    }

    /**
     * Each maske element, keyed by its tid, becomes one container. The container first deletes the
     * mask rows from five tables and then reloads them from five unl files using the "^"
     * delimiter. A mask without a src for postgres gets no container.
     */
    private List<ActionNode> installMasks(String componentAbbreviation, Integer systemInfoId) throws IOException {
        List<ActionNode> actions = new ArrayList<>();
        File xmlFile = PathAndFileUtils.getXmlFile(componentAbbreviation);
        Document document = PathAndFileUtils.readXmlFile(xmlFile);

        // Reads the module XML again and collects every maske element anywhere in it, not only
        // those under the current step.
        NodeList masks = document.getElementsByTagName("maske");
        int maskCount = masks.getLength();

        // Maske:
        for (int i = 0; i < maskCount; i++) {
            Node mask = masks.item(i);
            String id = PathAndFileUtils.getAttribute(mask.getAttributes(), "tid");
            String name = PathAndFileUtils.getAttribute(mask.getAttributes(), "name");
            String path = null;

            NodeList srcTags = ((Element) mask).getElementsByTagName("src");

            for (int x = 0; x < srcTags.getLength(); x++) {

                Element e = (Element) srcTags.item(x);
                // Each src must contain a path element, because item(0) is read without a length
                // check.
                String pathText = e.getElementsByTagName("path").item(0).getTextContent();

                String dbSystemText = null;
                NodeList dbSystemNode = e.getElementsByTagName("dbsystem");
                if (dbSystemNode.getLength() > 0) {
                    dbSystemText = dbSystemNode.item(0).getTextContent();
                }

                // A src without a dbsystem, with a blank one, or with exactly "POSTGRES"
                // qualifies. If several qualify, the last one's path is used.
                if (dbSystemText == null || dbSystemText.isBlank() || "POSTGRES".equals(dbSystemText)) {
                    path = pathText;
                }

            }
            if (path == null) continue;

            ContainerNode container = createContainerNode("Install mask: (" + id + ") " + name, "install_mask_tid_" + id, systemInfoId);

            // The felderinfo delete runs before masken_felder_bez is cleared, because its subquery
            // finds the field ids through masken_felder_bez.
            container.add(new SqlAction("sql_del_maskeninfo_" + id, systemInfoId, "postgres", "eduetl", null, String.format("delete from maskeninfo where tid = %s;", id)));
            container.add(new SqlAction("sql_del_felderinfo_" + id, systemInfoId, "postgres", "eduetl", null, String.format("delete from felderinfo where tid in (select felderinfo_id from masken_felder_bez where maskeninfo_id = %s);", id)));
            container.add(new SqlAction("sql_del_masken_felder_bez_" + id, systemInfoId, "postgres", "eduetl", null, String.format("delete from masken_felder_bez where maskeninfo_id = %s;", id)));
            container.add(new SqlAction("sql_del_sachgeb_maske_bez_" + id, systemInfoId, "postgres", "eduetl", null, String.format("delete from sachgeb_maske_bez where maskeninfo_id = %s;", id)));
            container.add(new SqlAction("sql_del_maske_sys_bez_" + id, systemInfoId, "postgres", "eduetl", null, String.format("delete from maske_system_bez where maskeninfo_id = %s;", id)));

            // For tid 42 and path "m", the files are m/42_maskeninfo.unl, m/42_felderinfo.unl, and
            // so on.
            String filePath = path + "/" + id + "_";

            container.add(new LoadAction(systemInfoId, false, "^", false, "eduetl", "maskeninfo", filePath + "maskeninfo.unl"));
            container.add(new LoadAction(systemInfoId, false, "^", false, "eduetl", "felderinfo", filePath + "felderinfo.unl"));
            container.add(new LoadAction(systemInfoId, false, "^", false, "eduetl", "masken_felder_bez", filePath + "masken_felder_bez.unl"));
            container.add(new LoadAction(systemInfoId, false, "^", false, "eduetl", "sachgeb_maske_bez", filePath + "sachgeb_maske_bez.unl"));
            container.add(new LoadAction(systemInfoId, false, "^", false, "eduetl", "maske_system_bez", filePath + "maske_system_bez.unl"));

            actions.add(container);
        }

        return actions;
    }

    /**
     * All containers in this class are created here, so every one is marked as coming from a file.
     */
    private static ContainerNode createContainerNode(String name, String id, Integer systemInfoId) {
        ContainerNode node = new ContainerNode(name, id, systemInfoId);
        node.setJobSource(ContainerNode.JobSource.FILE);
        return node;
    }

    /**
     * Creates one action for each src element of each function element in the module XML, whatever
     * its dbsystem. A src with a file element becomes a script action; a src with only a body
     * element becomes inline SQL; a src with neither is skipped.
     */
    private List<ActionNode> installFunctions(String componentAbbreviation, Integer systemInfoId) throws IOException {
        File xmlFile = PathAndFileUtils.getXmlFile(componentAbbreviation);
        Document document = PathAndFileUtils.readXmlFile(xmlFile);

        List<ActionNode> functionActions = new ArrayList<>();

        NodeList functions = document.getElementsByTagName("function");
        int functionsCount = functions.getLength();

        for (int i = 0; i < functionsCount; i++) {

            Element function = (Element) functions.item(i);

            NodeList srcTags = function.getElementsByTagName("src");
            int srcTagsCount = srcTags.getLength();
            for (int k = 0; k < srcTagsCount; k++) {
                Element src = (Element) srcTags.item(k);
                NodeList file = src.getElementsByTagName("file");
                NodeList body = src.getElementsByTagName("body");

                // Each src must contain a dbsystem element, because item(0) is read without a
                // length check.
                String dbsystem = src.getElementsByTagName("dbsystem").item(0).getTextContent();

                if (file.getLength() > 0) {
                    functionActions.add(installFunctionFileTag(file, dbsystem, systemInfoId));
                } else if (body.getLength() > 0) {
                    functionActions.add(installFunctionBodyTag(body, dbsystem, systemInfoId));
                }
            }
        }

        return functionActions;
    }

    /**
     * Returns null when the body's first child is not text or CDATA. The action id is built from
     * the first ten characters of the SQL, lower-cased and with spaces turned into underscores.
     * "CREATE OR REPLACE ..." with id 440 gives create_or__function_from_440. A body shorter than
     * ten characters makes substring throw.
     */
    private static ActionNode installFunctionBodyTag(NodeList body, String dbsystem, Integer systemInfoId) {
        Node cdata = body.item(0).getFirstChild();
        if (cdata instanceof CharacterData) {
            CharacterData cd = (CharacterData) cdata;
            return new SqlAction(cd.getData().toLowerCase().substring(0, 10).replace(" ", "_") + "_function_from_" + systemInfoId.toString(), systemInfoId, dbsystem, "eduetl", null, cd.getData());
        }

        return null;
    }

    /**
     * Only the exact value "INFORMIX" selects informix; every other dbsystem value, including
     * lower case, runs against postgres.
     */
    private static ActionNode installFunctionFileTag(NodeList file, String dbsystem, Integer systemInfoId) {
        String f = file.item(0).getTextContent();

        if (dbsystem.equals("INFORMIX")) {
            return new SqlScriptAction("informix", systemInfoId, f);
        }
        return new SqlScriptAction("postgres", systemInfoId, f);
    }

    /**
     * Picks files in <module path>/upgrade whose trimmed, lowercased name contains pre_upgrade_pg,
     * ends with sql and does not contain tmp. File.listFiles guarantees no order, so the scripts
     * run in the order the file system returns them. A module without an upgrade directory has
     * none.
     */
    private static List<ActionNode> checkForPreUpgrade(String componentAbbreviation, Integer systemInfoId) throws IOException {
        List<ActionNode> actions = new ArrayList<>();

        String moduleUpgradeDirPath = PathAndFileUtils.getModulePath(componentAbbreviation) + "/upgrade";
        File moduleUpgradeDir = new File(moduleUpgradeDirPath);

        File[] preUpgradeFiles = moduleUpgradeDir.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String name) {

                // The name is trimmed and lower-cased only for matching, so names like
                // "1_PRE_UPGRADE_PG.SQL" are picked as well.
                String filename = name.strip().toLowerCase();
                if (filename.contains("pre_upgrade_pg") && filename.endsWith("sql") && !filename.contains("tmp")) {
                    return true;
                }

                return false;
            }
        });

        // listFiles returns null when the directory is missing or unreadable, and the null check
        // in the loop condition turns that into no actions.
        for (int i = 0; preUpgradeFiles != null && i < preUpgradeFiles.length; i++) {
            // The original file name goes into the path, e.g. "sos" and "1_pre_upgrade_pg.sql"
            // give $SOS_PFAD/upgrade/1_pre_upgrade_pg.sql.
            actions.add(new SqlScriptAction("postgres", systemInfoId, String.format("$%s_PFAD/upgrade/%s", componentAbbreviation.toUpperCase(), preUpgradeFiles[i].getName())));
        }

        return actions;
    }

    /**
     * Walks two element levels: each element child of the step is a wrapper, and the elements
     * inside each wrapper are the actions. Each action is mapped by element name to one or more
     * ActionNodes, and result keeps document order. Unknown names are logged and skipped, and
     * loadtableinfo is skipped silently.
     */
    private List<ActionNode> createActions(NodeList steps, Integer systemInfoId, String componentAbbreviation) {
        List<ActionNode> result = new ArrayList<>();
        List<Node> actionNodes = filterElements(steps);
        ContainerNode containerNode;

        for (Iterator<Node> it = actionNodes.iterator(); it.hasNext(); ) {
            Node node = it.next();
            logger.info("action :");

            List<Node> actions = filterElements(node.getChildNodes());
            for (Node action : actions) {
                String name = action.getNodeName();
                NamedNodeMap attributes = action.getAttributes();

                if ("nativeaction".equals(name)) {
                    String database = PathAndFileUtils.getAttribute(attributes, "database");
                    String container = PathAndFileUtils.getAttribute(attributes, "container");
                    // A nativeaction marked for any database other than postgres (ignoring case)
                    // is skipped. A missing database attribute is treated as postgres.
                    if (!database.isEmpty() && !"postgres".equals(database.toLowerCase()))
                        continue;

                    ActionNode actionStep = createActionStep(attributes, systemInfoId);
                    if (actionStep != null) {
                        // With container="true" the action is wrapped in its own container, named
                        // "<name> Container" with id "<id>_container"; otherwise it is added
                        // directly.
                        if (container == null || !container.equalsIgnoreCase("true")) {
                            result.add(actionStep);
                        } else {
                            containerNode = createContainerNode(actionStep.name + " Container", actionStep.id + "_container", systemInfoId);
                            containerNode.add(actionStep);
                            result.add(containerNode);
                        }

                    }
                } else if ("loadtable".equals(name)) {
                    ActionNode loadStep = createLoadStep(action, attributes, systemInfoId);
                    result.add(loadStep);
                } else if ("transferTable".equals(name)) {
                    ActionNode transferStep = createTransferStep(attributes, systemInfoId);
                    result.add(transferStep);
                } else if ("kettle-job-embedded".equals(name)) {
                    ActionNode kettleStep = createKettleStep(attributes, systemInfoId);
                    result.add(kettleStep);
                } else if ("unload-job".equals(name)) {
                    result.addAll(createUnloadStep(action, systemInfoId, componentAbbreviation));
                } else if ("execute-unload-scripts".equals(name)) {
                    result.addAll(createLoadAfterExtract(componentAbbreviation, systemInfoId));
                } else if ("evaluate-dbt-json".equals(name)) {
                    // evaluate-dbt-json expands to an optional extract-and-load container, then
                    // the dbt run, then the metadata update, in that order.
                    result.addAll(createDbtExecutionStep(attributes, systemInfoId));
                    result.add(createMetaimportJsonStep(attributes, systemInfoId));
                } else if ("evaluate-metadata".equals(name)) {
                    result.add(createMetaimportJsonStep(attributes, systemInfoId));
                } else if ("evaluate-dbt-test".equals(name)) {
                    result.addAll(createDbtTestStep(attributes, systemInfoId));
                } else if ("remove-spring-batch-history".equals(name)) {
                    result.add(new RemoveSpringBatchHistoryAction(systemInfoId));
                } else if ("loadtableinfo".equals(name)) {
                    continue;
                } else {
                    logger.error("Unknown action type: " + name);
                }
            }
        }

        return result;
    }

    /**
     * Runs dbt with the extra true flag for the project and select, and then always adds a
     * SQLFluff lint. The lint uses the biad systeminfo id, not the caller's.
     */
    private List<ActionNode> createDbtTestStep(NamedNodeMap attributes, Integer systemInfoId) {
        List<ActionNode> nodes = new ArrayList<>();
        String dbtProject = PathAndFileUtils.getAttribute(attributes, "project");
        String dbtSelect = PathAndFileUtils.getAttribute(attributes, "select");
        nodes.add(new ExecuteDbtAction(dbtProject, dbtSelect, systemInfoId, true));
        nodes.add(new ExecuteSQLFluffAction("Lint DBT Models using SQLFluff", "sqlfluff_action", SYSTEMINFO_ID_BIAD, true, 0));
        return nodes;
    }

    /**
     * Extracts and loads the staging tables of the selected models before dbt is executed.
     *
     * @param attributes
     * @param systemInfoId
     * @return
     */
    private List<ActionNode> createDbtExecutionStep(NamedNodeMap attributes, Integer systemInfoId) {
        List<ActionNode> nodes = new ArrayList<>();
        String dbtProject = PathAndFileUtils.getAttribute(attributes, "project");
        String dbtSelect = PathAndFileUtils.getAttribute(attributes, "select");

        // Staging data is extracted only when a non-blank select is given. Without one, only the
        // dbt run is added.
        if (dbtSelect != null && !dbtSelect.isBlank()) {
            String id = PathAndFileUtils.getAttribute(attributes, "id");
            ContainerNode extractLoad = createContainerNode("Extract and Load", "extract_load_" + id, systemInfoId);
            List<String> stagingTables = DbtManager.getStagingTables(dbtSelect);
            // The container is added only when DbtManager finds staging tables for the select, so
            // there is never an empty extract-and-load container.
            if (stagingTables != null && !stagingTables.isEmpty()) {
                extractLoad.addAll(createExtractAndLoadStep(stagingTables, systemInfoId));
                nodes.add(extractLoad);
            }
        }

        nodes.add(new ExecuteDbtAction(dbtProject, dbtSelect, systemInfoId));
        return nodes;
    }

    /**
     * Only the project attribute is read; the metadata update covers the whole dbt project.
     */
    private static ActionNode createMetaimportJsonStep(NamedNodeMap attributes, Integer systemInfoId) {
        String dbtProject = PathAndFileUtils.getAttribute(attributes, "project");
        return new UpdateMetadataAction(dbtProject, systemInfoId);
    }

    /**
     * Pairs each matching ExtractAction with a LoadDbtSource for its unl file, extract first.
     * Pairs follow sources.yml order, not the order of tables. A table listed under two sources
     * gives two pairs, while repeats in tables have no effect.
     */
    private static List<ActionNode> createExtractAndLoadStep(List<String> tables, Integer systemInfoId) {
        List<ActionNode> result = new ArrayList<>();
        SourcesYML sourcesYML = SourcesYML.fromJson(new File(PathAndFileUtils.getSourcesYML("hisinone")));
        for (DBSource source : sourcesYML.sources) {
            for (ExtractAction action : source.tables) {
                if (!tables.contains(action.sourceTable)) continue;
                result.add(action);
                result.add(new LoadDbtSource("postgres", systemInfoId, action.unlFile));
                logger.info("\tloadtable: tabname=" + action.sourceTable + " path=" + action.unlFile);
            }
        }
        return result;
    }

    /**
     * Loads the unl file of every table listed in the hisinone sources.yml into postgres, without
     * extracting anything first and without filtering.
     */
    private List<ActionNode> createLoadAfterExtract(String componentAbbreviation, Integer systemInfoId) {
        List<ActionNode> result = new ArrayList<>();
        SourcesYML sourcesYML = SourcesYML.fromJson(new File(PathAndFileUtils.getSourcesYML("hisinone")));
        for (DBSource source : sourcesYML.sources) {
            for (ExtractAction action : source.tables) {
                result.add(new LoadDbtSource("postgres", systemInfoId, action.unlFile));
                logger.info("\tloadtable: tabname=" + action.sourceTable + " path=" + action.unlFile);
            }
        }
        return result;
    }

    /**
     * The file attribute is passed through unchanged as the Kettle job path.
     */
    private ActionNode createKettleStep(NamedNodeMap attributes, Integer systemInfoId) {
        String name = PathAndFileUtils.getAttribute(attributes, "name");
        String file = PathAndFileUtils.getAttribute(attributes, "file");
        logger.info("\tcreating kettle job " + name + " in path " + file);
        return new KettleAction(name, systemInfoId, file);
    }

    /**
     * The src and target attributes become the source and target tables of the transfer.
     */
    private ActionNode createTransferStep(NamedNodeMap attributes, Integer systemInfoId) {
        String fromTable = PathAndFileUtils.getAttribute(attributes, "src");
        String toTable = PathAndFileUtils.getAttribute(attributes, "target");
        logger.info("\ttransfer table " + fromTable + " to " + toTable);
        return new TransferAction(systemInfoId, fromTable, toTable);
    }

    /**
     * The unl path comes from the path attribute of the first element child of loadtable, which
     * must exist or get(0) throws. refresh and header are true only for "true" in any case. A
     * missing database attribute means eduetl.
     */
    private ActionNode createLoadStep(Node action, NamedNodeMap attributes, Integer systemInfoId) {

        String refresh = PathAndFileUtils.getAttribute(attributes, "refresh");
        String checkEmpty = PathAndFileUtils.getAttribute(attributes, "checkEmpty");
        String tabName = PathAndFileUtils.getAttribute(attributes, "tabname");
        String delimiter = PathAndFileUtils.getAttribute(attributes, "delimiter");
        String header = PathAndFileUtils.getAttribute(attributes, "header");
        String database = PathAndFileUtils.getAttribute(attributes, "database");
        Node fileNode = filterElements(action.getChildNodes()).get(0);
        String unloadFileAttribute = PathAndFileUtils.getAttribute(fileNode.getAttributes(), "path");
        logger.info("\tloadtable: tabname=" + tabName + " path=" + unloadFileAttribute);

        LoadAction loadAction = new LoadAction(systemInfoId, Boolean.parseBoolean(refresh), delimiter, Boolean.parseBoolean(header), (database.isEmpty() ? "eduetl" : database), tabName, unloadFileAttribute);

        // checkEmpty is set only when the attribute is present, so otherwise LoadAction's own
        // default applies.
        if (!checkEmpty.isEmpty()) {
            loadAction.checkEmpty = Boolean.parseBoolean(checkEmpty);
        }
        return loadAction;
    }

    /**
     * A non-empty sql attribute wins over scriptfile and produces a SqlAction without an id.
     * Otherwise a SqlScriptAction is built, with dataSource and sqlVarDatabase both defaulting to
     * eduetl. Those two attributes are used only for script files.
     */
    private ActionNode createActionStep(NamedNodeMap attributes, Integer systemInfoId) {
        ActionNode step = null;

        String sql = PathAndFileUtils.getAttribute(attributes, "sql");
        String scriptfile = PathAndFileUtils.getAttribute(attributes, "scriptfile");
        String dataSource = PathAndFileUtils.getAttribute(attributes, "dataSource");
        dataSource = dataSource.isEmpty() ? "eduetl" : dataSource;
        String sqlVardataSource = PathAndFileUtils.getAttribute(attributes, "sqlVarDatabase");
        sqlVardataSource = sqlVardataSource.isEmpty() ? "eduetl" : sqlVardataSource;

        if (!sql.isEmpty()) { // sql action

            logger.info("\tnativeaction: " + sql);
            // The text is split at the first colon: "sos:select 1" runs "select 1" on database
            // "sos". Text without a colon runs on eduetl. Any colon counts, so SQL that contains a
            // colon needs a database prefix in front.
            String[] parts = sql.split(":", 2);
            String database = "eduetl";
            if (parts.length == 2) {
                database = parts[0];
                sql = parts[1].trim();
            } else if (parts.length != 1) {
                logger.error("Expecting format '<database>:<sql-code> or '<sql-code>', but got '" + sql + "'");
                return null;
            }
            if (sql.indexOf("<sqlvars>") > -1)
                sql = StringUtils.removeSqlVars(sql);

            step = new SqlAction(null, systemInfoId, "postgres", database, null, sql);

        } else { // external script file

            logger.info("\tnativeaction: file=" + scriptfile);

            step = new SqlScriptAction("postgres", dataSource, sqlVardataSource, systemInfoId, scriptfile);
        }

        return step;
    }

    /**
     * Returns the name of the first sourcesystem element that has a non-empty default attribute,
     * whatever its value, so default="false" counts too. With no such element the result is
     * "hisinone".
     */
    public static String getDefaultSourcesystem(Document unloadXml) {
        String result = "hisinone";
        NodeList sourcesystems = unloadXml.getElementsByTagName("sourcesystem");
        int count = sourcesystems.getLength();
        for (int i = 0; i < count; i++) {
            Node sourcesystem = sourcesystems.item(i);
            String def = PathAndFileUtils.getAttribute(sourcesystem.getAttributes(), "default");
            if (!def.isEmpty()) {
                result = PathAndFileUtils.getAttribute(sourcesystem.getAttributes(), "name");
                break;
            }
        }

        return result;
    }

    /**
     * Reads systeminfo_id from the first module element only, and returns "-1" when the document
     * has none. The callers turn the string into an Integer.
     */
    private static String getSystemInfoId(Document xml) {
        NodeList modules = xml.getElementsByTagName("module");
        if (modules.getLength() == 0)
            return "-1";
        Node module = modules.item(0);
        return PathAndFileUtils.getAttribute(module.getAttributes(), "systeminfo_id");
    }

    /**
     * Keeps only element nodes, in document order, dropping whitespace text and comments. The
     * result is a new ArrayList, so callers may change it without touching the DOM.
     */
    public static List<Node> filterElements(NodeList nodeList) {
        List<Node> nodes = new ArrayList<>();
        int count = nodeList.getLength();
        for (int i = 0; i < count; i++) {
            if (!(nodeList.item(i) instanceof Element))
                continue;
            nodes.add(nodeList.item(i));
        }
        return nodes;
    }

    /**
     * Builds only install/upgrade jobs for the given components and skips components whose job is
     * null, so the result can be shorter than the input.
     */
    @Override
    public List<ContainerNode> readInstallJobs(List<String> components) {
        logger.debug("Reading install jobs from file system");
        List<ContainerNode> jobs = new ArrayList<>();

        for (String componentAbbreviation : components) {

            ContainerNode installUpgrade = getInstallUpgradeJob(componentAbbreviation);
            if (installUpgrade != null) jobs.add(installUpgrade);
        }
        logger.debug("Count of jobs: " + jobs.size());
        return jobs;
    }

    /**
     * Uses the fixed systeminfo id 9. For each table, in list order, the .tab script runs first
     * and then the release unl is loaded with the "^" delimiter. For example, "xdummy" loads
     * $OBRIVIK_DIR/db/install/schluesseltabellen/release_unloads/xdummy.unl.
     */
    public static ContainerNode getPreKernInstallJob() {

        // Every action in this job uses the fixed systeminfo id 9.
        ContainerNode root = createContainerNode("kern_pre_install", "kern_pre_install", 9);

        List<String> tables = Arrays.asList("db_version", "xdummy", "hochschulinfo", "konstanten", "userinfo", "groupinfo", "aggregierung", "user_group_bez", "db_tabellen", "sx_repository", "fm_templates", "sichten", "orgunit_mapping", "sx_captions", "macro_feld_wert", "graphicformat", "dbconnections", "themenbaum");

        for (String table : tables) {
            String unlFile = "$OBRIVIK_DIR/db/install/schluesseltabellen/release_unloads/" + table + ".unl";
            // For "xdummy" the script is
            // $OBRIVIK_DIR/db/install/conf/his1_cli/dbconv/sch.eduetl/xdummy.tab.
            String tabFile = "$OBRIVIK_DIR/db/install/conf/his1_cli/dbconv/sch.eduetl/" + table + ".tab";

            SqlActionNoSxPool action = new SqlActionNoSxPool(tabFile, "eduetl", 9);
            root.add(action);

            LoadAction loadAction = new LoadAction(9, false, "^", false, "eduetl", table, unlFile);
            root.add(loadAction);
        }

        return root;
    }

    /**
     * Jobs are listed in this order: install/upgrade, then uninstall (only when install/upgrade
     * exists), then load-and-transform, special jobs, unload and complete. Null results are left
     * out. The complete job builds the unload and load-and-transform jobs again, so those files
     * are read twice.
     */
    @Override
    public List<ContainerNode> getJobsForComponent(String componentAbbreviation) {
        List<ContainerNode> jobs = new ArrayList<>();

        ContainerNode installUpgrade = getInstallUpgradeJob(componentAbbreviation);
        if (installUpgrade != null) {
            jobs.add(installUpgrade);
            ContainerNode uninstallJob = getUninstallJob(componentAbbreviation);
            if (uninstallJob != null) {
                jobs.add(uninstallJob);
            }
        }

        ContainerNode root = getLoadAndTransformJob(componentAbbreviation);
        if (root != null) jobs.add(root);

        List<ContainerNode> ulrs = getSpecialJobs(componentAbbreviation);
        for (ContainerNode ulr : ulrs) {
            jobs.add(ulr);
        }

        // unload
        ContainerNode rootUnl = getUnloadJob(componentAbbreviation);
        if (rootUnl != null) {
            jobs.add(rootUnl);
        }

        // complete job: unload + load + transform
        ContainerNode rootComplete = getCompleteJob(componentAbbreviation);
        if (rootComplete != null) {
            jobs.add(rootComplete);
        }

        return jobs;
    }

    /**
     * getSpecialJobsOverview returns all available manual Jobs from system. It doesn't check if there is SQL available or not
     *
     * @param abbreviation same thing as component abbreviation
     * @return List<ContainerNode>
     */

    @Override
    public List<ContainerNode> getSpecialJobsOverview(String abbreviation) {
        // Uses the same merged document as getSpecialJobs, but creates empty containers named only
        // after the step. It ignores generateExecutable, runs no XSL transform and adds no
        // UnloadParams. Ids are built like the generated branch of convertToContainers. A read
        // failure is printed and logged, and gives an empty list.
        List<ContainerNode> result = new ArrayList<>();
        Document modulDoc = null;
        ContainerNode root;
        File xmlFile = null;
        try {
            xmlFile = PathAndFileUtils.getXmlFile(abbreviation);

            //if new unload exists replace all etl-steps with type unload with entries from new unload file
            if (PathAndFileUtils.getUnloadXmlFile(abbreviation).exists()) {
                File xmlUnloadFile = PathAndFileUtils.getUnloadXmlFile(abbreviation);
                modulDoc = XMLUtils.replaceMultipleUnloadJobs(xmlFile, xmlUnloadFile);
            } else {
                modulDoc = PathAndFileUtils.readXmlFile(xmlFile);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (modulDoc == null) {
            logger.error("Could not get SpecialJob Overview for module " + abbreviation);
            return result;
        }

        NodeList etlSteps = modulDoc.getElementsByTagName("etl-step");
        // A non-numeric systeminfo_id makes Integer.valueOf throw here, outside the try block
        // above.
        Integer systemInfoId = Integer.valueOf(getSystemInfoId(modulDoc));
        int count = etlSteps.getLength();

        for (int i = 0; i < count; i++) {
            Node etlStep = etlSteps.item(i);
            String id = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "id");
            String name = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "name");
            String type = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "type");
            String active = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "active");
            String visible = PathAndFileUtils.getAttribute(etlStep.getAttributes(), "visible");

            if ("manual".equalsIgnoreCase(type) && "true".equalsIgnoreCase(active) && "true".equalsIgnoreCase(visible)) {

                root = createContainerNode(name, ContainerNode.JobType.special.createName(abbreviation, id), systemInfoId);

                result.add(root);
            }
        }

        return result;
    }

}
