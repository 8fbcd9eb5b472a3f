/*
 * An action node of type TRANSFER that holds a source table and a target table.
 */
package de.obrivik.job;

public class TransferAction extends ActionNode {

	public String fromTable;
	public String toTable;

	public TransferAction(Integer systemInfoId, String fromTable, String toTable) {
		// The name holds both tables, e.g. "transfer a to b". Null tables show up as the text
		// null.
		super("transfer " + fromTable + " to " + toTable, null, systemInfoId, true, ActionType.TRANSFER);
		this.fromTable = fromTable;
		this.toTable = toTable;
	}

	public TransferAction() {
	}
}
