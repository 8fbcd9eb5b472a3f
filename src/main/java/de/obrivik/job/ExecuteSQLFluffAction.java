/*
 * Step of type EXECUTE_SQLFLUFF that adds no fields of its own beyond ActionNode.
 */
package de.obrivik.job;

public class ExecuteSQLFluffAction extends ActionNode {

    public ExecuteSQLFluffAction(String name, String id, Integer systemInfoId, boolean active, Integer custom) {
        super(name, id, systemInfoId, active, custom, ActionType.EXECUTE_SQLFLUFF);
    }
}
