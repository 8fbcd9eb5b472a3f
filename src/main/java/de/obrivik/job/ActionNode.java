/*
 * Base type for the steps of a job description, carrying the fields common to every step.
 * Subclasses call the full constructor with their own ActionType, which normalises the name and
 * fills in an id when none is given. The nested ActionType enum ties each kind of step to its
 * concrete class and to a numeric step type id, so a stored id can be turned back into a type. The
 * no-argument constructor leaves every field unset for reflective or JSON creation.
 */
package de.obrivik.job;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import org.apache.commons.lang.StringUtils;

/**
 * Jackson reads the existing "type" property to choose the subtype by name, and because it is
 * visible the same value is also written into the type field.
 */
@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.EXISTING_PROPERTY,
        property = "type",
        visible = true)
public abstract class ActionNode {

	/**
	 * Each constant pairs a concrete ActionNode class with a distinct step type id; MSG and
	 * UNKNOWN have no class, so getActionClass returns null for them.
	 */
	public enum ActionType {
		LOAD(LoadAction.class, 1),
		DOSQL(SqlScriptAction.class, 2),
		DOQUERY(SqlAction.class, 3),
		UNLOAD(UnloadAction.class, 4),
		MSG(null, 5),
		TRANSFER(TransferAction.class, 6),
		KETTLE(KettleAction.class, 7),
		CONTAINER(ContainerNode.class, 8),
		UNLOADPARAMS(UnloadParams.class, 9),
		TIMESTAMP(Timestamp.class, 10),
		LOAD_ETL_ROUTINES(LoadEtlRoutinesAction.class, 11),
		LOAD_MONDRIAN_SCHEMA(LoadMondrianSchemaAction.class, 12),
		UNKNOWN(null, 13),
		EXTRACT(ExtractAction.class, 14),
		LOAD_DBT_SOURCE(LoadDbtSource.class, 15),
		UPGRADE_DBFORMS_CONFIG(UpgradeDbFormsConfigAction.class, 16),
		EXECUTE_DBT(ExecuteDbtAction.class, 17),
        UPDATE_METADATA(UpdateMetadataAction.class, 18),
		EXECUTE_SQLFLUFF(ExecuteSQLFluffAction.class, 19),
		REMOVE_SPRING_BATCH_HISTORY(RemoveSpringBatchHistoryAction.class, 20);
		
		private Class<? extends ActionNode> clazz;
		private int stepTypeId;
		
		private ActionType(Class<? extends ActionNode> clazz, int stepTypeId) {
			this.clazz = clazz;
			this.stepTypeId = stepTypeId;
		}
		
		public int getStepTypeId() { return stepTypeId; }

		public Class<? extends ActionNode> getActionClass() {return this.clazz;}

		/**
		 * Scans all constants linearly and never returns null.
		 */
		public static ActionType getActionTypeById(int stepTypeId) {
			for (ActionType actionType : ActionType.values()) {
				if (actionType.getStepTypeId() == stepTypeId) {
					return actionType;
				}
			}
			// Any id not listed, such as 0 or 99, maps to UNKNOWN.
			return ActionType.UNKNOWN;
		}
	}
	
	public ActionType type;
	public String name;
	public String id; // should play same role as SystemJob.id_job but not unique over whole table
	public Integer tid;
	public Integer systemInfoId;
	public boolean active;
	public Integer custom;

	public ActionNode(String name, String id, Integer systemInfoId, boolean active,  Integer custom, ActionType type) {
		if(name == null) throw new IllegalArgumentException("Name must not be null");
		// A name longer than 100 characters is cut to 97 characters plus "...", so the derived id
		// below is at most 100 characters too.
		this.name = StringUtils.abbreviate(name, 100); // here we could make some reasonable restrictions to fit into db table
		// Without an id, "Load Students" becomes "load_students"; only spaces are replaced, other
		// characters stay as they are.
		if (id == null || id.isEmpty())
			this.id = this.name.toLowerCase().replace(" ", "_"); // derive the id from the name
		else
			this.id = id;
		this.type = type;
		this.systemInfoId = systemInfoId;
		this.active = active;
		this.custom = custom;
	}

	public ActionNode(String name, String id, Integer systemInfoId, boolean active, ActionType type) {
		// Steps built through this constructor get custom set to 0 rather than left null.
		this(name, id, systemInfoId, active, 0, type);
	}

	/**
	 * Default constructor for creating ActionNodes by reflection
	 */
	public ActionNode() {
	}
}
