/*
 * An action node of type UPGRADE_DBFORMS_CONFIG for one component. Unlike most siblings, it passes
 * the caller's active flag through.
 */
package de.obrivik.job;

public class UpgradeDbFormsConfigAction extends ActionNode {

	public String component;

	public UpgradeDbFormsConfigAction(Integer systemInfoId, boolean active, String component) {
		super("Upgrade DB forms config " + component, null, systemInfoId, active, ActionType.UPGRADE_DBFORMS_CONFIG);
		this.component = component;
	}

	public UpgradeDbFormsConfigAction() {
	}
}
