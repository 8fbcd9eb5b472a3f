package de.obrivik.bianalysis.models;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * The rights of the BI analysis; the string is the key of the right in the user's rights.
 */
public enum Right {
	/**
	 * The string must match the key of the right as held in the user's rights.
	 */
	CREATE_ANALYSIS("RIGHT_CS_BIA_ANALYSIS_CREATE_ANALYSIS"),
	VIEW_REPORT("RIGHT_CS_BIA_ANALYSIS_VIEW_ANALYSIS_TABLE");

	private final String string;

	Right(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public static String getPrintableRights(Right... rights) {
		// Joins the keys with ", ". No rights give an empty string.
		return Arrays.stream(rights).map(Right::getString).collect(Collectors.joining(", "));
	}
}
