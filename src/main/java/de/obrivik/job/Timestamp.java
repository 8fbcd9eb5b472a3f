package de.obrivik.job;

public class Timestamp extends ActionNode {

	/**
	 * A null id gives the name "Timestamp null".
	 */
	public Timestamp(Integer systemInfoId) {
		// The systeminfo id is part of the name, so two timestamps in one container differ.
		super("Timestamp " + systemInfoId, null, systemInfoId, true, ActionType.TIMESTAMP);
	}

	public Timestamp() {
	}
}
