package de.obrivik.job;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class ContainerNode extends ActionNode {
	
	public enum JobSource {
		FILE, // job created by a job converter from some source job description
		DB // job description stored in db
	}
	
	/**
	 * getJobTypeForName returns the first match in declaration order. A new suffix must therefore
	 * not be a tail of an earlier one.
	 */
	public enum JobType {
        unload("_unload", 1),
        load_transform("_load_and_transform", 2),
        complete("_unload_load_transform", 3),
        special("_special", 4),
        install_upgrade("_install_upgrade", 5),
        uninstall("_uninstall", 6),
        unknown("_unknown", 0);

        private String namePattern;
        private int jobTypeId;
        
        private JobType(String namePattern, int jobTypeId) {
			this.namePattern = namePattern;
			this.jobTypeId = jobTypeId;
		}
		
		public String getNamePattern() {
			return namePattern;
		}
		
		public String createName(String componentAbbreviation) {
			return componentAbbreviation + namePattern;
		}

        public String createName(String componentAbbreviation, String additionalInfo) {
            // For example, unload.createName("abc", "x") gives "abc_x_unload".
            return componentAbbreviation + "_" + additionalInfo + namePattern;
        }
		
		public int getJobTypeId() {
			return jobTypeId;
		}
		
		/**
		 * Determine the job adapter abbreviation used in the job type name.
		 * This reverses the operation createName.
		 * 
		 * @param jobName A generated job name has the pattern <abbreviation>_<jobType>
		 * @return the abbreviation of the job converter this job follows
		 * @see de.obrivik.job.ContainerNode.JobType#createName(String)
		 */
		public static String getComponentAbbreviationFromJobName(String jobName) {
			// Returns everything before the first underscore, e.g. "abc_unload" gives "abc". A
			// name without an underscore is returned whole.
			if (jobName == null) return "UNKNOWN";
			if (jobName.contains("_")) {
				return jobName.substring(0, jobName.indexOf('_'));
			} else {
				return jobName;
			}
		}
		
		/**
		 * Iterates over the JobType and returns the first one whose namePattern
		 * the given name ends with.
		 * 
		 * @param name a string containing the name to be tested
		 * @return the matching instance of JobType, or unknown if none matches
		 */
		public static JobType getJobTypeForName (String name) {
			for (JobType jobType : JobType.values()) {
				// A null name throws NullPointerException.
				if (name.endsWith(jobType.namePattern)) return jobType;
			}
			
			return unknown;
		}
		
		/**
		 * Checks whether the given id fits the scheme of the given job type.
		 * The scheme is "[a-z_]*" followed by the namePattern of the job type, which means
		 * an arbitrary number of lowercase letters and underscores followed by the namePattern.
		 * 
		 * @param id the job id that should be checked
		 * @param type the job type that should be matched
		 * @return true, if the id matches the scheme, false otherwise
		 */
		public static boolean isIdJobType (String id, JobType type) {
			// namePattern is not quoted, but the current patterns hold only letters and
			// underscores. "abc_unload" matches unload, while "ABC_unload" and "abc1_unload" do
			// not.
			String regExp = "[a-z_]*"+type.namePattern;
			return Pattern.matches(regExp, id);
		}
	}
	
	/**
	 * Default constructor for creating ContainerNodes by reflection
	 */
	public ContainerNode() { }
	
	private List<ActionNode> actions = new ArrayList<>();

	private JobType jobType = JobType.unknown;
	private Map<String, String> parameters = new HashMap<>();
	private boolean ignoreErrors = false;
	private JobSource source = JobSource.FILE;

	public ContainerNode(String name, String id, Integer systemInfoId) {
		super(name, id, systemInfoId, true, ActionType.CONTAINER);
		jobType = JobType.getJobTypeForName(this.id);
	}
	
	public void add(ActionNode node) {
		actions.add(node);
	}

	public void add(int position, ActionNode node) { actions.add(position, node); }

	public void addAll(List<ActionNode> nodes){
		actions.addAll(nodes);
	}
	
	public void addParameter(String key, String value) {
		parameters.put(key, value);
	}
	
	public Map<String, String> getParameters() {
		// This is a read-only view, so later addParameter calls still show through it.
		return Collections.unmodifiableMap(parameters);
	}

	public boolean hasParameters() { return parameters.size() > 0; }
	
	public int size() {
		return actions.size();
	}
	
	/**
	 * Returns the live list, so changes made by callers alter this container's children.
	 */
	public List<ActionNode> getActions() {
		return actions;
	}
		
	/**
	 * Counts leaf actions only. Nested containers add their own leaves, and an empty container
	 * adds zero.
	 */
	public int stepCount() {
		int stepCount = 0;
		for (ActionNode node: actions) {
			if (node instanceof ContainerNode) {
				stepCount += ((ContainerNode)node).stepCount();
			} else {
				stepCount += 1;
			}
		}
		return stepCount;
	}

	public JobType getJobType() { return jobType;}

	/**
	 * Searches depth-first in insertion order, and the first match wins. The root itself is not
	 * checked, and null means no match. A child whose id is null throws NullPointerException.
	 */
	public static ActionNode getActionById(ContainerNode root, String id) {
		for (ActionNode actionNode : root.actions) {
			if (actionNode.id.equals(id)) {
				return actionNode;
			} else {
				if (actionNode instanceof ContainerNode) {
					ActionNode childAction = getActionById((ContainerNode)actionNode, id);
					if (childAction != null)
						return childAction;
				}
			}
		}
		return null;
	}

	public boolean isIgnoreErrors() { return ignoreErrors; }

	public void setIgnoreErrors(boolean ignoreErrors) { this.ignoreErrors = ignoreErrors; }

	public void setJobSource(JobSource jobSource) { this.source = jobSource; }

	public JobSource getJobSource() { return source; }

	/**
	 * Propagates to every descendant at any depth.
	 */
	public void setCustom(int custom) {
		this.custom = custom;
		List<ActionNode> children = getActions();
		for(ActionNode child : children){
			if(child instanceof ContainerNode){
				((ContainerNode) child).setCustom(custom);
			}else{
				child.custom = custom;
			}
		}
	}

	/**
	 * Only containers get the flag. Leaf actions are passed over.
	 */
	public void setIgnoreErrorsAllChildren(boolean ignoreErrors) {
		this.ignoreErrors = ignoreErrors;

		for(ActionNode node : actions) {
			if(node instanceof ContainerNode){
				((ContainerNode) node).setIgnoreErrorsAllChildren(ignoreErrors);
			}
		}
	}
}
