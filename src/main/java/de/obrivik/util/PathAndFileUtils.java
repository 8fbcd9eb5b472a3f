package de.obrivik.util;

import java.io.File;

/**
 * Where the programs find their files. Everything lies below the WEB-INF folder, which is
 * obrivik/WEB-INF below the working folder unless the system property obrivik.webinf names another.
 */
public class PathAndFileUtils {

	public static String getWebinfPath() {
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
}
