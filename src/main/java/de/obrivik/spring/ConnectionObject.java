/*
 * Holds a connection name and four settings (URL, user, password, driver) copied from an array,
 * and reports whether all four are set.
 */
package de.obrivik.spring;

public class ConnectionObject {
	
	private String connectionName;
	private String[] values=new String[4]; //url,user,passwd,driver
	
	public ConnectionObject(String cName, String[] values) {
		connectionName = cName;
		// Copies only indices 0 to 3, so a shorter array throws ArrayIndexOutOfBoundsException and
		// extra entries are ignored.
		for (int i=0;i<4;i++) {
			this.values[i] = values[i];
		}
	}

	public boolean isValid() {
		for (String s: values) {
			if (s==null || s.equals("")) {
				return false;
			}
		}
		return true;
	}
	
	public String getUrl() {
		return values[0];
	}

	public String getUser() {
		return values[1];
	}

	public String getPasswd() {
		return values[2];
	}
	
	public String getDriver() {
		return values[3];
	}

	public String getName() {
		return connectionName;
	}
	
}
