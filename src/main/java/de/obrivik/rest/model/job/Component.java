/*
 * Holds the abbreviation of one component, fixed at construction and without a setter, and three
 * flags that start false until set.
 */
package de.obrivik.rest.model.job;

/**
 * A component (module) with its ETL jobs, named by its abbreviation.
 */
public class Component {

	private String abbreviation;
	private boolean load;
	private boolean unload;
	private boolean installed;

	public Component(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public boolean isLoad() {
		return load;
	}

	public void setLoad(boolean load) {
		this.load = load;
	}

	public boolean isUnload() {
		return unload;
	}

	public void setUnload(boolean unload) {
		this.unload = unload;
	}

	public boolean isInstalled() {
		return installed;
	}

	/**
	 * getInstallJobs sets only this flag, so load and unload stay false in the components it
	 * returns.
	 */
	public void setInstalled(boolean installed) {
		this.installed = installed;
	}
}
