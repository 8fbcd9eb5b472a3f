/*
 * An action node of type REMOVE_SPRING_BATCH_HISTORY with a fixed name, a null id and true for
 * active.
 */
package de.obrivik.job;

public class RemoveSpringBatchHistoryAction extends ActionNode {

	public RemoveSpringBatchHistoryAction(Integer systemInfoId) {
		super("Remove Spring Batch history", null, systemInfoId, true, ActionType.REMOVE_SPRING_BATCH_HISTORY);
	}

	public RemoveSpringBatchHistoryAction() {
	}
}
