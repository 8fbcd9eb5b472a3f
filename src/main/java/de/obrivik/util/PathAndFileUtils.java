/*
 * Derives the programs' file and folder paths from one root, the WEB-INF folder, so setting
 * obrivik.webinf moves all of them together. Module paths sit below conf/edustore as
 * db/module/<abbreviation>, and dbt project paths sit beside WEB-INF under dbt/projects. The
 * module list is whatever folders there hold an XML named after themselves. The class also reads
 * these module XMLs with a secure DOM parser and expands $ placeholders in configured paths into
 * the same module folders.
 */
package de.obrivik.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import de.memtext.util.XMLUtils;

/**
 * Where the programs find their files. Everything lies below the WEB-INF folder, which is
 * obrivik/WEB-INF below the working folder unless the system property obrivik.webinf names another.
 */
public class PathAndFileUtils {

	/**
	 * Matches for example $BIAD_PFAD or $BIAD_LOAD_PATH. Group 1 holds the upper-case abbreviation
	 * (letters and digits) and group 2 the kind of path.
	 */
	private static final Pattern MODULE_PARAM = Pattern.compile("\\$([A-Z0-9]+)_(PFAD|LOAD_PATH)");

	public static String getWebinfPath() {
		// The path is resolved against the process's working folder on each call, so a relative
		// property value or the default depends on where the program was started.
		return new File(System.getProperty("obrivik.webinf", "obrivik/WEB-INF")).getAbsolutePath();
	}

	/** $OBRIVIK_DIR */
	private static String getObrivikDir() {
		return getWebinfPath() + File.separator + "conf" + File.separator + "edustore";
	}

	public static String getModulePath(String componentAbbreviation) {
		return getObrivikDir() + File.separator + "db" + File.separator + "module" + File.separator + componentAbbreviation;
	}

	private static String getDbtProjectDir(String project) {
		// The path climbs out of WEB-INF with .., so the dbt projects lie in a sibling folder of
		// WEB-INF; the .. stays in the returned text.
		return getWebinfPath() + File.separator + ".." + File.separator + "dbt" + File.separator + "projects" + File.separator + project;
	}

	public static String getDbtTransformDirectory(String project) {
		return getDbtProjectDir(project) + File.separator + "transform";
	}

	public static String getReportGeneratorDir(String project) {
		return getDbtProjectDir(project) + File.separator + "report_generator";
	}

	public static String getStoredReportDir(String project) {
		return getReportGeneratorDir(project) + File.separator + "stored_reports";
	}

	public static String getDbtJsonPath(String path) {
		return path;
	}

	/** $<ABBR>_LOAD_PATH: the folder of the module's .unl files. */
	public static String getUnloadPath(String componentAbbreviation) {
		return getModulePath(componentAbbreviation) + File.separator + "unl";
	}

	/** The modules: the folders below db/module that hold a module XML of their name. */
	public static List<String> getModules() {
		List<String> modules = new ArrayList<>();
		// listFiles returns null for a missing or unreadable folder, which leaves the list empty.
		// Its order is unspecified, so the sort makes the result alphabetical.
		File[] dirs = new File(getObrivikDir() + File.separator + "db" + File.separator + "module").listFiles(File::isDirectory);
		if (dirs != null) {
			Arrays.sort(dirs);
			for (File dir : dirs) {
				if (getXmlFile(dir.getName()).exists())
					modules.add(dir.getName());
			}
		}
		return modules;
	}

	public static File getXmlFile(String componentAbbreviation) {
		return new File(getModulePath(componentAbbreviation), componentAbbreviation + ".xml");
	}

	public static File getUnloadXmlFile(String componentAbbreviation) {
		return new File(getModulePath(componentAbbreviation), componentAbbreviation + "_unload.xml");
	}

	/** The module XML (or the unload XML), null when absent or unreadable. */
	public static Document readXml(String componentAbbreviation, boolean moduleXml) {
		File file = moduleXml ? getXmlFile(componentAbbreviation) : getUnloadXmlFile(componentAbbreviation);
		// A missing file and a parse failure both give null, so callers cannot tell the two apart.
		if (!file.exists())
			return null;
		try {
			return readXmlFile(file);
		} catch (IOException e) {
			return null;
		}
	}

	public static Document readXmlFile(File file) throws IOException {
		try {
			// Parser configuration and SAX errors are wrapped in an IOException that names the
			// file, so callers handle a single checked exception.
			return XMLUtils.createSecureDocumentBuilderFactory().newDocumentBuilder().parse(file);
		} catch (ParserConfigurationException | SAXException e) {
			throw new IOException("Couldn't parse " + file, e);
		}
	}

	/** The attribute's value, "" when absent. */
	public static String getAttribute(NamedNodeMap attributes, String name) {
		Node attribute = attributes == null ? null : attributes.getNamedItem(name);
		return attribute == null ? "" : attribute.getNodeValue();
	}

	/** The systeminfo_id of the module XML's first module element. */
	public static String getSystemInfoId(String componentAbbreviation) {
		// The module XML must exist and hold at least one module element. Otherwise the null
		// document or the missing item throws a NullPointerException.
		NodeList modules = readXml(componentAbbreviation, true).getElementsByTagName("module");
		return getAttribute(modules.item(0).getAttributes(), "systeminfo_id");
	}

	public static String getSourcesYML(String project) {
		return getDbtTransformDirectory(project) + File.separator + "models" + File.separator + "sources.yml";
	}

	public static File getDbiFileForManualEtlStep(String componentAbbreviation, String etlStepId, String dbSystem) {
		return new File(getModulePath(componentAbbreviation) + File.separator + "conf", etlStepId + "_" + dbSystem + ".dbi");
	}

	public static File getXslFile(String name) {
		return new File(getObrivikDir() + File.separator + "xml", name);
	}

	/**
	 * Replaces $OBRIVIK_DIR, $<ABBR>_PFAD (module path) and $<ABBR>_LOAD_PATH (its unl folder).
	 */
	public static String substituteParamStrings(String path) {
		// $OBRIVIK_DIR is replaced first as plain text. Each module placeholder then gets the
		// folder of its lower-cased abbreviation, so $BIAD_LOAD_PATH becomes …/db/module/biad/unl.
		Matcher matcher = MODULE_PARAM.matcher(path.replace("$OBRIVIK_DIR", getObrivikDir()));
		StringBuilder result = new StringBuilder();
		while (matcher.find()) {
			String abbreviation = matcher.group(1).toLowerCase();
			String replacement = "PFAD".equals(matcher.group(2)) ? getModulePath(abbreviation) : getUnloadPath(abbreviation);
			// quoteReplacement keeps backslashes and $ signs in the path from being read as group
			// references by appendReplacement.
			matcher.appendReplacement(result, Matcher.quoteReplacement(replacement));
		}
		matcher.appendTail(result);
		return result.toString();
	}
}
