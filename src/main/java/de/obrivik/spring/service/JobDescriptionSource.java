/*
 * Declares how callers obtain ETL job trees as ContainerNode roots. Trees are looked up as a whole
 * list, by job id, or by a component abbreviation together with a kind of job. One method returns
 * the component model with its load and unload details instead of a tree.
 */
package de.obrivik.spring.service;

import de.obrivik.job.ContainerNode;
import de.obrivik.rest.model.job.Component;

import java.util.List;

/**
 * Where the job trees of the components come from.
 */
public interface JobDescriptionSource {

	List<ContainerNode> readJobs();

	Component getComponentWithLoadAndUnloadDetails(String abbreviation);

	ContainerNode getUnloadJob(String componentAbbreviation);

	ContainerNode getLoadAndTransformJob(String componentAbbreviation);

	ContainerNode getCompleteJob(String componentAbbreviation);

	ContainerNode getJobById(String id);

	List<ContainerNode> getSpecialJobs(String componentAbbreviation);

	ContainerNode getInstallUpgradeJob(String componentAbbreviation);

	ContainerNode getUninstallJob(String componentAbbreviation);

	List<ContainerNode> readInstallJobs(List<String> components);

	List<ContainerNode> getJobsForComponent(String componentAbbreviation);

	List<ContainerNode> getSpecialJobsOverview(String abbreviation);
}
