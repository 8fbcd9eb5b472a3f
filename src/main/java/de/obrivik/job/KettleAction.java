/*
 * An action node of type KETTLE that holds the path of a Kettle job. It is built with a null id
 * and true for active.
 */
package de.obrivik.job;

public class KettleAction extends ActionNode {

	public String kettleJobPath;

	public KettleAction(String name, Integer systemInfoId, String kettleJobPath) {
		super(name, null, systemInfoId, true, ActionType.KETTLE);
		this.kettleJobPath = kettleJobPath;
	}

	public KettleAction() {
	}
}
