package de.obrivik.bianalysis;

import de.obrivik.bianalysis.models.DimensionAttribute;
import de.obrivik.bianalysis.models.Measure;

/**
 * One output column of a report: caption is the internal key, header the display text, and
 * dimensionAttributeFilter the SQL condition that selects this column's values.
 */
public class ColumnElement {
	public String caption; // combination of dim attribute captions and measure caption e.g. Zelle1, Zelle2, measure1, measure2
	public String header;
	public String dimensionAttributeFilter; // SQL string like dim1attr1 = 'column1value1'
	public Measure measure;
	public int columnNumber;
	
	public ColumnElement(String caption, String dimensionAttributeFilter)
	{
		this.caption = caption;
		this.dimensionAttributeFilter = dimensionAttributeFilter;
	}
	
	public ColumnElement(String caption, String dimensionAttributeFilter, Measure measure, int col)
	{
		this.caption = caption;
		this.dimensionAttributeFilter = dimensionAttributeFilter;
		this.measure = measure;
		this.columnNumber = col;
	}
	
	public ColumnElement(Measure measure, int index) {
		// Uses the same "Kennzahl|" prefix as the captions built for columns with top attributes,
		// so every measure column key ends in the same kind of segment.
		this.caption = "Kennzahl|" + measure.getId().composedId;
		this.header = "Kennzahl|" + measure.getCaption();
		this.measure = measure;
		this.columnNumber = index;
		

	}

	/**
	 * Copies caption, filter and measure only: header stays null and columnNumber 0. The measure
	 * reference is shared with the source.
	 */
	public ColumnElement(ColumnElement currentColumnElement) {
		this.caption = currentColumnElement.caption;
		this.dimensionAttributeFilter = currentColumnElement.dimensionAttributeFilter;
		this.measure = currentColumnElement.measure;
	}

	
	/** Builds a field for the given dimension attribute
	 * 
	 * @param	attr a dimension attribute object
	 * @param	value the value to be used in the caption
	 */
	public static String buildField(DimensionAttribute attr, String value) {
		// Conformed ids take precedence over the attribute's own ids, e.g. "dim: attr|2020".
		String attrId = attr.getAttrConformedId();
		if (attrId == null) {
			attrId = attr.getStringId();
		}
		String dimId = attr.getDimConformedId();
		if (dimId == null) {
			dimId = attr.getDimId();
		}
		
		return dimId + ": " + attrId + "|" + value;
	}

	/** Builds header text for the given dimension attribute
	 * 
	 * @param	attr a dimension attribute object
	 * @param	value the value to be used in the caption
	 */
	public static String buildHeader(DimensionAttribute attr, String value) {
		return attr.getDimCaption() + ": " + attr.getCaption() + "|" + value;
	}

	/** Builds an SQL filter for the given dimension attribute
	 * 
	 * @param	attr a dimension attribute object
	 * @param	value the value to be used as a SQL string literal
	 */
	public static String buildFilter(DimensionAttribute attr, String value) {
		// escape single quotes so the value stays inside the string literal
		String escapedValue = value == null ? null : value.replace("'", "''");
		return attr.getDimensionTableAlias() + "." + attr.getColumnname() + " = '" + escapedValue + "'";
	}

	public void setHeader(String finalHeader) {
		this.header = finalHeader;
		
	}

	

}
