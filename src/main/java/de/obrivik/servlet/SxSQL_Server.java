package de.obrivik.servlet;

/**
 * The database server of a Mandant.
 */
public class SxSQL_Server {

	/**
	 * A plain string; SxPools looks pools up by such ids.
	 */
	public static final String DEFAULT_MANDANTEN_ID = "default";
}
