/*
 * An UNLOADPARAMS action node named after its systeminfo id, e.g. "Read unload params 3".
 */
package de.obrivik.job;

public class UnloadParams extends ActionNode {

	public UnloadParams(Integer systemInfoId) {
		super("Read unload params " + systemInfoId, null, systemInfoId, true, ActionType.UNLOADPARAMS);
	}

	public UnloadParams() {
	}
}
