/*
 * Loads named database connection settings from a classpath properties file into a static map and
 * hands them out as ConnectionObject instances. Every public accessor first calls singletonAccess,
 * whose synchronized instance creation runs fetchConnections only once. fetchProperties sets
 * loadedFlag, which fetchConnections checks before reading the dbconnections list and the
 * db.<name>.url, user, passwd and driver keys. If loading fails, the map stays empty and is never
 * reloaded.
 */
package de.obrivik.spring;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.springframework.core.io.ClassPathResource;

/**
 * Reads connection descriptions from his1_databases.properties on the classpath.
 */
public class HIS1Databases {
	
	static Logger logger = Logger.getLogger(HIS1Databases.class);
	private static boolean loadedFlag=false;
	private static HIS1Databases instance =null;

	private static HashMap<String,ConnectionObject> connections=new HashMap<String,ConnectionObject>();
	
	
	private HIS1Databases() {
		fetchConnections();
	}
	
	
	private static synchronized void singletonAccess() {
		if (instance==null) {
			instance=new HIS1Databases(); 
		}
	}
	
	
	private static Properties fetchProperties() {
		Properties props = new Properties() ;
		ClassPathResource r = new ClassPathResource("his1_databases.properties");
		FileInputStream stream = null;
		try {
			// getFile needs the resource as a plain file; on failure stream stays null, and the
			// following load throws NullPointerException, which is caught and clears loadedFlag.
			stream = new FileInputStream( r.getFile());
		} catch(Exception e) {
			logger.error( String.format("Unable to read his1_databse properties file: %s", e.getMessage() ) );
		} 
		try (FileInputStream in = stream) {
			props.load(in);
			loadedFlag=true;
		} catch (IOException | NullPointerException e) {
			logger.error( String.format("Unable to load properties from his1_databases.properties: %s", e.getMessage() ) );
			loadedFlag=false;
		}
		return props;
	}
	
	private static void fetchConnections() {
		Properties props = fetchProperties();
		if( loadedFlag ) {
			// Names are split on commas without trimming; any missing key makes toString throw
			// NullPointerException.
			String[] dbconnections = props.get( "dbconnections" ).toString().split(","); 
			for(String s: dbconnections) {
				logger.info( String.format("%s connection retrieved from HISinOne", s) );
				connections.put( s,  new ConnectionObject( s, new String[] { props.get( String.format( "db.%s.url", s) ).toString().trim(), props.get( String.format( "db.%s.user", s) ).toString().trim(), props.get( String.format( "db.%s.passwd", s) ).toString().trim(), props.get( String.format( "db.%s.driver", s) ).toString().trim() } ) );
			}
		}
	}

	public static ConnectionObject[] getAllConnections() {
		singletonAccess();
		// Order follows the HashMap and is therefore unspecified.
		return connections.values().toArray(new ConnectionObject[0]);
	}

	public static ConnectionObject[] getValidConnections() {
		singletonAccess();
		ConnectionObject[] conns = getAllConnections();
		ArrayList<Integer> valid = new ArrayList<Integer>();

		// Indices of valid entries are collected first so the result array can be sized exactly.
		for (int i=0;i<conns.length;i++) {
			if (conns[i].isValid()) {
				valid.add(i);
			}
		}
		ConnectionObject[] con = new ConnectionObject[valid.size()];
		int i=0;
		for (Integer n: valid) {
			con[i++] = conns[n];
		}
		
		return con;
	}
	
	public static ConnectionObject getConnection(String connectionName) {
		singletonAccess();
		// An unknown name yields a new object with null name and values, whose isValid is false,
		// rather than null.
		return connections.get(connectionName)!=null?connections.get(connectionName):new ConnectionObject(null, new String[] {null,null,null,null});
	}
}
