/*
 * Carries the description of one analysis as public fields: caption, last update text,
 * sachgebiete, fact tables, measures, left and top dimension attributes, filters, the empty-column
 * setting, SQL statements and an error text. Callers fill it either by appending single entries or
 * by replacing whole lists through the setters.
 */
package de.obrivik.bianalysis.models;

import de.obrivik.rest.model.Item;

import java.util.ArrayList;
import java.util.List;

public class Info {

	public String segmentCaption;
	
	public String lastUpdateBiad;
		
	/**
	 * Each list starts empty, so the add methods work without a setter call first. A setter that
	 * stores null makes the matching add method throw NullPointerException.
	 */
	public List<String> sachgebiete = new ArrayList<String>();
	

	public List<InfoItem> facttables = new ArrayList<InfoItem>();
	
	public List<InfoItem> measures = new ArrayList<InfoItem>();

	public List<InfoItem> leftDimensionAttributes = new ArrayList<InfoItem>();
	
	public List<InfoItem> topDimensionAttributes = new ArrayList<InfoItem>();
	
	public List<String> filter = new ArrayList<String>();
	
	/**
	 * Holds display text rather than a boolean: "Ja" or "Nein" from hideEmptyColumns(boolean), or
	 * any text, including null, from setHideEmptyColumns.
	 */
	public String hideEmptyColumns;
	
	public List<Item> sqlStatements = new ArrayList<>();

	public String error;
	
	public Info() {
	}

	public void addSachgebiet(String sachgebiet) {
		sachgebiete.add(sachgebiet);
	}
	
	public void addFacttable(InfoItem facttable) {
		facttables.add(facttable);
	}
	
	/**
	 * The list is stored by reference, so later changes the caller makes to it show up here too.
	 */
	public void setMeasures(List<InfoItem> measures) {
		this.measures = measures;
	}
	
	public void setLeftDimensionAttributes(List<InfoItem> leftDimensionAttributes) {
		this.leftDimensionAttributes = leftDimensionAttributes;
	}
	
	public void setTopDimensionAttributes(List<InfoItem> topDimensionAttributes) {
		this.topDimensionAttributes = topDimensionAttributes;
	}
	
	public void setSachgebiete(List<String> sachgebiete) {
		this.sachgebiete = sachgebiete;
	}

	public void setFacttables(List<InfoItem> facttables) {
		this.facttables = facttables;
	}

	public void setFilter(List<String> filter) {
		this.filter = filter;
	}

	public void setSqlStatements(List<Item> sqlStatements) {
		this.sqlStatements = sqlStatements;
	}

	public void setLastUpdateBiad(String lastUpdateBiad) {
		this.lastUpdateBiad = lastUpdateBiad;
	}

	public void setErrorMessage(String error) {
		this.error = error;
	}

	public void setSegmentCaption(String segmentCaption) {
		this.segmentCaption = segmentCaption;
	}
	
	public void hideEmptyColumns(boolean hideEmptyColumns) {
		if (hideEmptyColumns) {
			this.hideEmptyColumns = "Ja";
		} else {
			this.hideEmptyColumns = "Nein";
		}
	}

	public void setHideEmptyColumns(String hideEmptyColumns) {
		this.hideEmptyColumns = hideEmptyColumns;
	}


	
}
