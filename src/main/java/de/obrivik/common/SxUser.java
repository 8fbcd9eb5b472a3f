package de.obrivik.common;

import java.util.Collection;
import java.util.Map;

/**
 * The signed-in user as the host's sign-in puts it into the security context: the names of its rights, and per right
 * its parameters (parameter name to a comma separated list of values).
 */
public class SxUser {

	private Collection<String> his1Rights;

	private Map<String, Map<String, String>> rightsMap;

	/**
	 * Stores both references as given, with no copy, so later changes to them show through the
	 * getters.
	 */
	public SxUser(Collection<String> his1Rights, Map<String, Map<String, String>> rightsMap) {
		this.his1Rights = his1Rights;
		this.rightsMap = rightsMap;
	}

	public Collection<String> getHis1Rights() {
		return his1Rights;
	}

	public Map<String, Map<String, String>> getRightsMap() {
		return rightsMap;
	}
}
