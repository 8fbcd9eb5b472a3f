/*
 * Groups the identifier lists, filters and empty-column flag of a report, and passes itself to
 * ReportMetadata to resolve them for one fact table. The copy constructor shares every list except
 * the row attribute list. getAttributesForDefinitions gathers the column and row attribute ids of
 * several definitions into one list.
 */
package de.obrivik.bianalysis;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.models.Filter;
import de.obrivik.bianalysis.service.DbMetaAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds all information (IDs of objects etc.) of a report definition.
 */
public class ReportDefinition {
	public List<Identifier> factTableIds;
	public List<Identifier> leftDimensionAttributeIds;
	public List<Identifier> topDimensionAttributeIds;
	public List<Identifier> measureIds;
	public List<Filter> filters;
	public boolean hideEmptyColumns;


	public ReportDefinition() {
		factTableIds = new ArrayList<Identifier>();
		leftDimensionAttributeIds = new ArrayList<>();
		topDimensionAttributeIds = new ArrayList<>();
		measureIds = new ArrayList<Identifier>();
		filters = new ArrayList<Filter>();

		hideEmptyColumns = false;
	}
	
	public ReportDefinition(ReportDefinition definition) {
		// The copy shares these lists with the source, so changes made through either object show
		// in both.
		this.factTableIds = definition.factTableIds;
		this.topDimensionAttributeIds = definition.topDimensionAttributeIds;
		this.measureIds = definition.measureIds;
		this.filters = definition.filters;
		
		// Row attributes start empty in the copy.
		this.leftDimensionAttributeIds = new ArrayList<>();
		this.hideEmptyColumns = definition.hideEmptyColumns;
		
	}

	public ReportMetadata getReportMetadata (DbMetaAdapter dbAdapter, Identifier factTableId) {
		return new ReportMetadata(this, factTableId, dbAdapter);
	}
	
	public static List<Identifier> getAttributesForDefinitions(List<ReportDefinition> definitions) {
		// collect all selected dimension attributes of the given definitions
		List<Identifier> ids = new ArrayList<>();
		for (ReportDefinition def : definitions) {
			// For each definition, top attribute ids come before left ones, and ids that appear
			// twice are kept twice.
			for (Identifier id : def.topDimensionAttributeIds)	ids.add(id);
			for (Identifier id : def.leftDimensionAttributeIds)	ids.add(id);
			
		}	
		
		return ids;	
	}
	
	
	
}
