/*
 * Loads metadata definitions from JSON files ending in "_metaimport.json", fills in blank
 * descriptions from YAML and Markdown documentation, and turns the objects into SQL insert
 * statements for the metadata schema. deserializeMetadataFromJsonFiles must run first: it fills
 * the shared metaImports list that getAllUpsertStrings, the description pass and all getters read.
 * Conformed-dimension files are collected apart from the others, and their dimensions, together
 * with each import's dimensions from getDimensionsWithoutRefTo, are handed to every MetaImport
 * before init runs. Most failures are collected in errorMessages rather than thrown, so callers
 * read getPrintableErrorMessages after a run. updateMetadataSchema drives the full path: delete
 * non-custom rows, insert objects and stored reports, then insert attribute rows queried per
 * dimension.
 */
package de.obrivik.bianalysis.metadata;

import com.fasterxml.jackson.core.util.DefaultIndenter;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.fasterxml.jackson.dataformat.yaml.YAMLGenerator;

import de.obrivik.bianalysis.StoredReport;
import de.obrivik.bianalysis.metadata.models.json.MetaDimension;
import de.obrivik.bianalysis.metadata.models.json.MetaDimensionAttribute;
import de.obrivik.bianalysis.metadata.models.json.MetaFact;
import de.obrivik.bianalysis.metadata.models.json.MetaObject;
import de.obrivik.bianalysis.metadata.models.yml.MetaYml;
import de.obrivik.bianalysis.metadata.models.yml.MetaYmlModel;
import de.obrivik.bianalysis.metadata.models.yml.MetaYmlModelColumns;
import de.obrivik.util.PathAndFileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.apache.commons.lang.exception.ExceptionUtils;
import org.apache.log4j.Logger;
import org.springframework.jdbc.core.JdbcTemplate;

public final class MetadataImporter {

    /**
     * readMetaImportFiles selects files by this suffix alone, and the conformed-dimensions name
     * also ends with it, so both kinds are picked up and only split later by their full name.
     */
    private static final String METAIMPORT_FILE_SUFFIX = "_metaimport.json";

    protected static final String CONFORMED_DIMENSIONS_FILE_SUFFIX = "conformed_dimensions_metaimport.json";

    /**
     * Each call of deserializeMetadataFromJsonFiles appends to this list and nothing here clears
     * it, so a second call adds the same files again.
     */
    private List<MetaJson> metaImports = new ArrayList<>();

    /**
     * Shared by every method of the importer and never cleared, so messages from all calls
     * accumulate.
     */
    public List<String> errorMessages = new ArrayList<>();

    /**
     * Rows with default_release 'custom' survive. The explicit null test is needed because in SQL
     * a comparison with null is unknown, so '!= custom' alone would keep rows whose
     * default_release is null. The five statements go to the database in one execute call.
     */
    public static final String TRUNCATE_METADATA_SQL =
            "DELETE FROM metadata.facttable WHERE default_release != 'custom' or default_release is null; " +
                    "DELETE FROM metadata.measure WHERE default_release != 'custom' or default_release is null; " +
                    "DELETE FROM metadata.measure_filter WHERE default_release != 'custom' or default_release is null; " +
                    "DELETE FROM metadata.dimension WHERE default_release != 'custom' or default_release is null; " +
                    "DELETE FROM metadata.dimension_attribute WHERE default_release != 'custom' or default_release is null; ";

    private static Logger log = Logger.getLogger(MetadataImporter.class);

    /**
     * When true, deserializeMetadataFromJsonFiles ends with the YAML description pass; an empty or
     * blank ymlDir makes that pass use the default directory from PathAndFileUtils.
     */
    private boolean shouldReadYMLDoc = true;
    private String ymlDir = "";

    public MetadataImporter() {
    }

    public MetadataImporter(String ymlDir) {
        this.ymlDir = ymlDir;
    }

    /**
     * Each path is resolved through PathAndFileUtils.getDbtJsonPath and may name a directory or a
     * single file.
     */
    public void deserializeMetadataFromJsonFiles(String... paths) {
        // findAndAddModules registers every Jackson module found on the classpath.
        ObjectMapper mapper = JsonMapper.builder()
                .findAndAddModules()
                .build();

        List<MetaImportConformedDimensions> conformedDimension = new ArrayList<>();
        List<MetaDimension> conformedDims = new ArrayList<>();

        for (String path : paths) {
            List<File> metaFiles = readMetaImportFiles(path);

            for (File file : metaFiles) {
                MetaJson meta = null;
                try {
                    // Checked first because a conformed-dimensions file name also ends with the
                    // general suffix and would otherwise be read as a MetaImport.
                    if (file.getName().endsWith(CONFORMED_DIMENSIONS_FILE_SUFFIX)) {
                        meta = mapper.readValue(file, MetaImportConformedDimensions.class);
                        conformedDimension.add((MetaImportConformedDimensions) meta);
                    } else {
                        meta = mapper.readValue(file, MetaImport.class);
                        conformedDims.addAll(((MetaImport) meta).getDimensionsWithoutRefTo());
                    }
                } catch (JsonMappingException e) {
                    String message = "Could not deserialize metadata from file: " + file.getName() + "\n";
                    message += e.getMessage();
                    errorMessages.add(message);
                } catch (Exception e) {
                    errorMessages.add(ExceptionUtils.getFullStackTrace(e));
                }

                if (meta != null) {
                    log.info("Read metadata from file: " + file.getName());
                    meta.setFile(file);
                    metaImports.add(meta);
                }
            }
        }

        // The conformed list mixes the dimensions collected from the MetaImports with all
        // dimensions from the conformed-dimensions files.
        List<MetaDimension> confDims = new ArrayList<>();
        confDims.addAll(conformedDims);
        for (MetaImportConformedDimensions conf : conformedDimension) {
            confDims.addAll(conf.conformedDimensions);
        }

        for (MetaJson metaJson : metaImports) {
            // Only when at least one conformed-dimensions file was read do the MetaImports receive
            // the combined list; otherwise setConformedDimensions is not called.
            if (conformedDimension.size() > 0 && metaJson instanceof MetaImport) {
                ((MetaImport) metaJson).setConformedDimensions(confDims);
            }

            // A failing init is recorded, but setNamespaceToMetaObjects still runs for that file
            // and the loop continues with the next one.
            try {
                metaJson.init();
            } catch (Exception e) {
                errorMessages.add(ExceptionUtils.getFullStackTrace(e));
            }
            metaJson.setNamespaceToMetaObjects();
        }
        // Runs last because it reads the meta objects that init has built.
        if (shouldReadYMLDoc) {
            addDescriptionsFromYMLFiles();
        }
    }

    /**
     * Each returned string is one insert statement for a stored report, meant to run after the
     * metadata upserts in updateMetadataSchema.
     */
    public List<String> readStoredReports() {
        List<String> result = new ArrayList<>();
        try {
            String dir = PathAndFileUtils.getStoredReportDir("hisinone");
            File[] files = new File(dir).listFiles();
            // listFiles returns null for a missing or unreadable directory, which yields no
            // statements.
            if(files == null) {
                return result;
            }
            for (File file : files) {
                try {
                    ObjectMapper mapper = JsonMapper.builder()
                            .findAndAddModules()
                            .build();
                    StoredReport report = mapper.readValue(file, StoredReport.class);
                    UpsertStringBuilder builder = new UpsertStringBuilder()
                            .forTable("metadata", "rw_report_definitions")
                            .withIntCol("id", report.id)
                            .withStringCol("name", report.name)
                            .withStringCol("definition", report.definition)
                            .withIntCol("show_total_column", report.showTotalColumn);
                    // With true, an existing report id is left untouched because the insert ends
                    // with ON CONFLICT(id) DO NOTHING.
                    result.add(builder.build(true));
                } catch (JsonMappingException e) {
                    String message = "Could not deserialize stored report from file: " + file.getName() + "\n";
                    message += e.getMessage();
                    errorMessages.add(message);
                }
            }

            // The inserts set ids explicitly, so the serial sequence is moved to the current
            // maximum id so that later inserts drawing from the sequence do not reuse them. It is
            // only added when at least one report was read.
            if(result.size() != 0) {
                result.add("SELECT setval(pg_get_serial_sequence('metadata.rw_report_definitions', 'id'),(SELECT max(id) FROM metadata.rw_report_definitions ));");
            }
        } catch (Exception e) {
            errorMessages.add("Unable to read stored report:\n");
            errorMessages.add(ExceptionUtils.getFullStackTrace(e));
            return result;
        }
        return result;
    }

    public void addDescriptionsFromYMLFiles() {
        String dir = ymlDir;
        if (ymlDir == null || ymlDir.isBlank()) {
            dir = PathAndFileUtils.getDbtTransformDirectory("hisinone");
        }
        // Markdown definitions are read first because YAML descriptions of the form {{ ... }} are
        // looked up in them.
        HashMap<String, String> map = getMarkdownDefinitions(dir);
        addYMLDescriptionsToMetaObjects(dir, map);
    }

    /**
     * Objects from conformed-dimensions files are included. Only objects with a non-blank
     * docIdentifier and a blank description are changed, so descriptions from the JSON are kept.
     * Lookup keys are a model name or "model.column", as built in createDescriptions.
     */
    public void addYMLDescriptionsToMetaObjects(String ymlDir, HashMap<String, String> mdDefs) {
        log.info("Adding descriptions from yml files");
        HashMap<String, String> descriptions = createDescriptions(new File(ymlDir), mdDefs);

        List<MetaObject> objs = getAllMetaObjectsWithConformed();

        for (MetaObject metaObj : objs) {
            String docIdentifier = metaObj.getDocIdentifier();
            if (docIdentifier != null && !docIdentifier.isBlank()) {
                if (metaObj.getDescription() == null || metaObj.getDescription().isBlank()) {
                    String desc = descriptions.get(docIdentifier);
                    // A null here means no YAML entry for the identifier, or a {{ }} reference to
                    // an unknown Markdown key; the object keeps its blank description.
                    if (desc == null) {
                        log.warn("Missing yml description for: " + docIdentifier);
                        continue;
                    }
                    metaObj.setDescription(desc);
                    // A found but blank description is still set; getDescription gives "" for a
                    // column without a description.
                    if (desc.isBlank()) {
                        log.warn("Empty yml description for MetaObject: " + docIdentifier);
                    }
                }
            }
        }
    }

    /**
     * Builds a YAML documentation skeleton: version 1, one model per fact table and per dimension
     * without refTo, each with a single-space description and a not_null test per column. A fact's
     * columns list only the fact columns of those dimensions.
     */
    public MetaYml createYMLFileForMetaJson(MetaJson metaJson) {
        MetaYml newYml = new MetaYml();
        List<MetaYmlModel> newYmlModels = new ArrayList<>();
        newYml.setVersion(1);
        newYml.setModels(newYmlModels);

        if (metaJson instanceof MetaImport) {
            MetaImport metaimport = (MetaImport) metaJson;
            for (MetaFact fact : metaimport.facts) {
                MetaYmlModel factModel = new MetaYmlModel(fact.getFacttable(), " ");
                newYmlModels.add(factModel);

                List<MetaYmlModelColumns> factCols = new ArrayList<>();
                for (MetaDimension dim : fact.getDimensions()) {
                    // Dimensions with a refTo are skipped, so neither their fact column nor a
                    // model for them is written.
                    if (dim.getRefTo() == null || dim.getRefTo().isEmpty()) {
                        factCols.add(new MetaYmlModelColumns(dim.getFactColumn(), " ", "not_null"));
                        MetaYmlModel dimModel = new MetaYmlModel(dim.getDimension(), " ");
                        newYmlModels.add(dimModel);
                        List<MetaYmlModelColumns> dimCols = new ArrayList<>();
                        for (MetaDimensionAttribute attr : dim.getAttributes()) {
                            dimCols.add(new MetaYmlModelColumns(attr.getDimColumn(), " ", "not_null"));
                        }
                        dimModel.setColumns(dimCols);
                    }
                }

                factModel.setColumns(factCols);
            }
        } else {
            // Any MetaJson that is not a MetaImport must be a MetaImportConformedDimensions here,
            // or the cast throws ClassCastException.
            MetaImportConformedDimensions metaImportConformed = (MetaImportConformedDimensions) metaJson;
            for (MetaDimension dim : metaImportConformed.conformedDimensions) {
                MetaYmlModel dimModel = new MetaYmlModel(dim.getDimension(), " ");
                newYmlModels.add(dimModel);
                List<MetaYmlModelColumns> dimCols = new ArrayList<>();
                for (MetaDimensionAttribute attr : dim.getAttributes()) {
                    dimCols.add(new MetaYmlModelColumns(attr.getDimColumn(), " ", "not_null"));
                }
                dimModel.setColumns(dimCols);
            }
        }

        return newYml;
    }

    /**
     * Flattens all YAML models into one map; when two files define the same model or column, the
     * one read later overwrites the earlier entry.
     */
    private HashMap<String, String> createDescriptions(File startDir, HashMap<String, String> mdDefs) {
        HashMap<String, String> result = new HashMap<>();

        for (MetaYml yml : getDescriptionYMLs(startDir)) {
            for (MetaYmlModel model : yml.getModels()) {

                String modelName = model.getName();
                String modelDesc = model.getDescription();
                // For example, model "dim_x" with column "name" yields the keys "dim_x" and
                // "dim_x.name".
                result.put(modelName, getDescription(modelDesc, mdDefs));

                for (MetaYmlModelColumns column : model.getColumns()) {
                    String colName = column.getName();
                    String colDesc = column.getDescription();
                    result.put(modelName + "." + colName, getDescription(colDesc, mdDefs));
                }
            }
        }

        return result;
    }

    /**
     * Null yields "", plain text is returned unchanged, and a reference starting with "{{" is
     * resolved in the Markdown map, which gives null for an unknown key.
     */
    private static String getDescription(String desc, HashMap<String, String> mdDefs) {
        if (desc == null) {
            return "";
        }
        if (desc.startsWith("{{")) {
            // The key is the text between the first pair of double quotes: {{ doc("abc") }} splits
            // into "{{ doc(", "abc" and ") }}", so parts[1] is "abc".
            String[] parts = desc.split("\"");
            String docRef = parts[1];
            return mdDefs.get(docRef);
        }
        return desc;
    }


    /**
     * Reads every .yml file below startDir, including subdirectories; a file that cannot be parsed
     * is recorded in errorMessages and left out.
     */
    private List<MetaYml> getDescriptionYMLs(File startDir) {
        List<MetaYml> ymls = new ArrayList<>();

        List<String> files = getFiles(startDir, "", ".yml");

        ObjectMapper mapperYml = new ObjectMapper(new YAMLFactory());
        for (String f : files) {
            // The relative paths from getFiles start with a separator.
            File file = new File(startDir + File.separator + f);
            MetaYml doc = null;
            try {
                doc = mapperYml.readValue(file, MetaYml.class);
            } catch (Exception e) {
                String message = "Could not read documentation from file: " + file.getName() + "\n";
                errorMessages.add(message);
                errorMessages.add(ExceptionUtils.getFullStackTrace(e));
            }

            if (doc != null) {
                log.info("Read documentation from file: " + file.getName());
                ymls.add(doc);
            }
        }
        return ymls;
    }

    /**
     * For a directory, matching files are collected as a side effect of the filter callback and
     * the array returned by list is ignored. Any other path, including one that does not exist, is
     * returned as a single file and fails later when it is read.
     */
    private static List<File> readMetaImportFiles(String path) {
        File metaimportPath = new File(PathAndFileUtils.getDbtJsonPath(path));
        List<File> metaimportFiles = new ArrayList<>();
        if (metaimportPath.isDirectory()) {
            // File.list gives no fixed order, and that order decides the order of metaImports and
            // so which object wins a duplicate id in getAllUpsertStrings.
            metaimportPath.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if (name.endsWith(METAIMPORT_FILE_SUFFIX)) {
                        File file = new File(dir.getAbsolutePath() + File.separator + name);
                        metaimportFiles.add(file);
                        return true;
                    }
                    return false;
                }
            });
        } else {
            metaimportFiles.add(metaimportPath);
        }
        return metaimportFiles;
    }

    //Suche Dateien im Ordner startDir und in Unterordnern
    private static List<String> getFiles(File startDir, String subDir, String extension) {
        List<String> filtered = new ArrayList<>();
        File[] files = startDir.listFiles();
        // listFiles gives null for a missing or unreadable directory, which means no documentation.
        if (files == null) {
            return filtered;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                // Recursion extends subDir, so a file in startDir/models comes back as
                // "/models/a.yml" relative to startDir.
                filtered.addAll(getFiles(file, subDir + File.separator + name, extension));
            }
            // Matching ignores case and surrounding whitespace, e.g. "Schema.YML" matches ".yml",
            // while the returned path keeps the original name.
            String filename = name.strip().toLowerCase();
            if (filename.endsWith(extension)) {
                filtered.add(subDir + File.separator + name);
            }
        }
        return filtered;
    }

    /**
     * Objects are processed in metaImports order; the first object with a given Identifier is kept
     * and later ones are reported and skipped, using Identifier equality through List.contains.
     * Objects without an id are reported and produce no statement.
     */
    public List<String> getAllUpsertStrings(boolean hasOnConflictConstruct) {
        List<String> upsertStmts = new ArrayList<>();
        List<Identifier> ids = new ArrayList<>();

        for (MetaJson meta : metaImports) {
            for (MetaObject obj : meta.getMetaObjects()) {

                Identifier id = obj.getId();
                if (id == null) {
                    String message = String.format("Missing ID for Element '%s' in file: %s.",
                            obj.getCaption(),
                            meta.getFile().getAbsolutePath());
                    errorMessages.add(message);
                    continue;
                }

                if (ids.contains(id)) {
                    String message = String.format("Duplicate ID '%s'. Ignoring Element '%s'.",
                            obj.getId().composedId,
                            obj.getCaption());
                    errorMessages.add(message);
                    continue;
                }

                ids.add(obj.getId());
                // The flag decides whether each statement, including nested ones, gets ON
                // CONFLICT(id) DO NOTHING.
                String stmt = obj.getUpsertBuilder().build(hasOnConflictConstruct);
                upsertStmts.add(stmt);
            }
        }
        return upsertStmts;
    }

    public void updateMetadataForH2Database(DataSource dataSource) throws Exception {
        // Relative path, so it resolves against the process working directory.
        String metaFilesDir = String.join(File.separator, "test", "resources", "db", "fixtures", "reportwizard", "metadata");

        deserializeMetadataFromJsonFiles(metaFilesDir);

        JdbcTemplate jt = new JdbcTemplate(dataSource);

        // All statements go in one execute call and without ON CONFLICT, and no rows are deleted
        // first, so an id already in the tables makes the call fail.
        String upserts = String.join("\n", getAllUpsertStrings(false));
        jt.execute(upserts);
    }


    /**
     * The JSON files are read from the report generator directory of the project. Deleting before
     * inserting matters: rows kept by the delete have default_release 'custom', and the ON
     * CONFLICT DO NOTHING inserts then leave them unchanged instead of replacing them.
     */
    public void updateMetadataSchema(String project, DataSource dataSource) throws Exception {

        String metaFilesDir = PathAndFileUtils.getReportGeneratorDir(project);

        deserializeMetadataFromJsonFiles(metaFilesDir);

        try (Connection con = dataSource.getConnection()) {
            try (Statement st = con.createStatement()) {

                log.info("Update Metadata for BIAnalysis.");
                st.execute(TRUNCATE_METADATA_SQL);

                //Build Upserts in the format for PostgreSQL
                List<String> upserts = getAllUpsertStrings(true);

                //Reports Inserts in the format für PostgreSQL
                upserts.addAll(readStoredReports());

                // Statements run one by one and each is logged before it executes; the first
                // failure propagates and stops the rest.
                for (String sql : upserts) {
                    log.info(sql);
                    try (Statement stUpsert = con.createStatement()) {
                        stUpsert.execute(sql);
                    } catch (Exception e) {
                        throw e;
                    }
                }
            }


            // Second phase after all upserts: for each dimension with attribute SQL, each row of
            // its result (columns caption and dim_column) becomes a new attribute row.
            // numAttributes restarts at zero for each file.
            for (MetaJson metaJson : metaImports) {
                int numAttributes = 0;
                for (MetaObject obj : metaJson.getMetaObjects()) {
                    if(obj instanceof MetaDimension) {
                        MetaDimension dim = (MetaDimension) obj;

                        if (dim.getAttributesSql() == null) {
                            continue;
                        }

                        try (Statement stAttr = con.createStatement(); ResultSet rs = stAttr.executeQuery(dim.getAttributesSql())) {
                            while (rs.next()) {
                                MetaDimensionAttribute attribute = new MetaDimensionAttribute();
                                attribute.setDimension(dim);
                                attribute.setCaption(rs.getString("caption"));
                                attribute.setDimColumn(rs.getString("dim_column"));
                                //Identifiert existent IDs and assign free.
                                Identifier id = Identifier.getNewIdentifierValue(metaJson.getIds(), dim.getNamespace());
                                // The row counter of the file is added to the base so rows get
                                // consecutive ids. For example, a base of 40 gives 40, 41, 42
                                // while the base does not change, across the file's dimensions.
                                Integer val = id.value.intValue() + numAttributes;
                                // The new id has the form namespace:number, e.g. "ns:41".
                                attribute.setId(new Identifier(dim.getNamespace() + ":" + val));
                                numAttributes++;
                                // Built without ON CONFLICT, so an attribute whose id already
                                // exists makes this insert throw and ends the whole update.
                                String stmt = attribute.getUpsertBuilder().build(false);

                                try (Statement stUpsert = con.createStatement()) {
                                    stUpsert.execute(stmt);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes YAML without the leading "---" marker, quoting only where needed, with two-space
     * indentation and LF line ends; a serialization failure is rethrown unchecked.
     */
    public static String writeYmlToString(MetaYml yml) {
        YAMLFactory yf = new YAMLFactory()
                .enable(YAMLGenerator.Feature.MINIMIZE_QUOTES)
                .disable(YAMLGenerator.Feature.WRITE_DOC_START_MARKER);

        ObjectMapper mapper = new ObjectMapper(yf);

        DefaultPrettyPrinter.Indenter indenter = new DefaultIndenter("  ", DefaultIndenter.SYS_LF);
        DefaultPrettyPrinter printer = new DefaultPrettyPrinter();
        printer.indentObjectsWith(indenter);
        printer.indentArraysWith(indenter);
        try {
            return mapper.writer(printer).writeValueAsString(yml);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns "" when no errors were recorded; otherwise a header line followed by one line per
     * message.
     */
    public String getPrintableErrorMessages() {
        String output = "";

        if (!errorMessages.isEmpty()) {
            output += "The following errors occured:\n";

            for (String message : errorMessages) {
                output += message + "\n";
            }
        }

        return output;
    }

    /**
     * Parses docs blocks: a line starting with "{% docs " opens a key, the first "# " heading
     * after it arms the reader, and the next non-blank line becomes the value. For "{% docs my_key
     * %}", "# Title", "", "First line." the map gets my_key → "First line.". Only that one line is
     * kept.
     */
    public HashMap<String, String> getMarkdownDefinitions(String ymlDir) {
        List<String> files = getFiles(new File(ymlDir), "", ".md");
        HashMap<String, String> map = new HashMap<>();
        for (String file : files) {
            try (BufferedReader br = new BufferedReader(new FileReader(ymlDir + File.separator + file))) {
                String line;

                String key = null;
                boolean readHeading = false;
                while ((line = br.readLine()) != null) {
                    if (line.startsWith("{% docs ")) {
                        // "{% docs my_key %}" splits on spaces into "{%", "docs", "my_key", "%}",
                        // so index 2 is the key.
                        key = line.split(" ")[2];
                        // Registered as "" first, so a block without a heading still yields a
                        // defined, empty value.
                        map.put(key, "");
                        continue;
                    }

                    if (key != null) {
                        if (line.startsWith("# ")) {
                            readHeading = true;
                            continue;
                        }

                        if (readHeading && !line.isBlank()) {
                            map.put(key, line);
                            key = null;
                            readHeading = false;
                        }
                    }
                }
            } catch (Exception e) {
                String message = "ERROR getting markdown definitions from file: " + file + "\n";
                errorMessages.add(message);
                errorMessages.add(ExceptionUtils.getFullStackTrace(e));
            }
        }
        return map;
    }

    /**
     * Matches on the file name only, not the path, so with equal names in several directories the
     * first one read is returned.
     */
    public Optional<MetaImport> getMetaImport(String fileName) {
        return metaImports.stream()
                .filter(json -> (json instanceof MetaImport && json.file.getName().equals(fileName)))
                .map(json -> (MetaImport) json)
                .findFirst();
    }

    public Optional<MetaJson> getMetaJson(String fileName) {
        return metaImports.stream()
                .filter(json -> (json.file.getName().equals(fileName)))
                .findFirst();
    }

    /**
     * Returns the list field itself, so changes made by the caller affect this importer.
     */
    public List<MetaJson> getMetaJsons() {
        return metaImports;
    }

    public List<MetaImport> getMetaImports() {
        return metaImports.stream()
                .filter(json -> (json instanceof MetaImport))
                .map(json -> (MetaImport) json)
                .collect(Collectors.toList());
    }

    /**
     * Only MetaImport files; objects from conformed-dimensions files are left out, unlike
     * getAllMetaObjectsWithConformed.
     */
    public List<MetaObject> getAllMetaObjects() {
        return metaImports.stream()
                .filter(json -> (json instanceof MetaImport))
                .map(meta -> ((MetaImport) meta).getMetaObjects())
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
    }

    public List<MetaObject> getAllMetaObjectsWithConformed() {
        return metaImports.stream()
                .map(meta -> meta.getMetaObjects())
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
    }

    public List<MetaFact> getAllFactTables() {
        return metaImports.stream()
                .filter(json -> (json instanceof MetaImport))
                .map(meta -> ((MetaImport) meta).facts)
                .flatMap(Collection::stream)
                .collect(Collectors.toList());
    }

    /**
     * Must be set before deserializeMetadataFromJsonFiles, which reads the flag at its end.
     */
    public void setShouldReadYMLDoc(boolean shouldReadYMLDoc) {
        this.shouldReadYMLDoc = shouldReadYMLDoc;
    }
}
