/*
 * An action node that carries only a component, set directly on the field.
 */
package de.obrivik.job;

public class LoadEtlRoutinesAction extends ActionNode {

	public String component;

	public LoadEtlRoutinesAction() {
	}
}
