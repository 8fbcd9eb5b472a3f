/*
 * Holds a stored report row and converts its report definition between object form and the JSON
 * text kept in the definition column. Call setReportDefinitionJson before saving and
 * setReportDefinitionFromJson after loading; the transient fields are not mapped to columns.
 */
package de.obrivik.bianalysis;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.fasterxml.jackson.databind.json.JsonMapper;

import de.obrivik.rest.model.Result;
import de.obrivik.rest.model.TreeNode;

import java.util.ArrayList;

import org.springframework.data.annotation.Id;
import org.springframework.data.annotation.Transient;
import org.springframework.data.relational.core.mapping.Column;
import org.springframework.data.relational.core.mapping.Table;

/**
 * The embedded quotes make the quoted name resolve as table rw_report_definitions in schema
 * metadata.
 */
@Table(value="metadata\".\"rw_report_definitions")
public class StoredReport {
	
@Id
public int id;
public String name;
public String description;
public String definition;
/**
 * The same snake_case name serves as the JSON property and the column.
 */
@JsonProperty("show_total_column")
@Column("show_total_column")
public int showTotalColumn;
@Transient
public Boolean isReadOnly = false;

@Transient
public ReportDefinition reportDefinition;

@Transient
public Result exportedResult;
@Transient
public ArrayList<TreeNode> hierarchy;


public StoredReport(String name, ReportDefinition reportDefinition, Result exportedResult) {
	this.name = name;
	this.reportDefinition = reportDefinition;
	this.exportedResult = exportedResult;
}
public StoredReport() {	
}
	
	/**
	 * Serializes reportDefinition into definition; on a write error the stack trace is printed and
	 * definition becomes null.
	 */
	public static void setReportDefinitionJson(StoredReport report) {
	    ObjectWriter ow = new ObjectMapper().writer();
	    String reportDefinitionJson = null;
	    try {
	      reportDefinitionJson=ow.writeValueAsString(report.reportDefinition);
	    } catch (JsonProcessingException e) {
	      e.printStackTrace();
	    }
	    report.definition = reportDefinitionJson;
	}
	public static void setReportDefinitionFromJson(StoredReport report) {
		// findAndAddModules registers the Jackson modules found on the classpath, so date and time
		// values in the definition can be read.
		ObjectMapper mapper = JsonMapper.builder()
			    .findAndAddModules() // to get Java Date/Time support 
				.build();   
		ReportDefinition reportDefinition = null;
		try {
			reportDefinition = mapper.readValue(report.definition, ReportDefinition.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		report.reportDefinition = reportDefinition;
		// definition is emptied even when parsing failed, leaving reportDefinition null in that
		// case.
		report.definition = "";
	}
		
		
}
