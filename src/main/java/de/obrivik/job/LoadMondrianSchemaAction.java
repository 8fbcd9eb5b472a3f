/*
 * An action node of type LOAD_MONDRIAN_SCHEMA with a component. Unlike its siblings, it takes the
 * id, the active flag and the custom value from the caller.
 */
package de.obrivik.job;

public class LoadMondrianSchemaAction extends ActionNode {

	public String component;

	public LoadMondrianSchemaAction(String name, String id, Integer systemInfoId, boolean active, int custom, String component) {
		super(name, id, systemInfoId, active, custom, ActionType.LOAD_MONDRIAN_SCHEMA);
		this.component = component;
	}

	public LoadMondrianSchemaAction() {
	}
}
