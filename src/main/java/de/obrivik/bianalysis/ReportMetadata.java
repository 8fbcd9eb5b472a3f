/*
 * Assembles the metadata that a report needs from a ReportDefinition: the fact table, its
 * Sachgebiet, the left and top dimension attributes, measures, filters and hierarchy bridge
 * levels. The main constructor loads each part through the DbMetaAdapter and puts the results back
 * into the definition's id order. It then fills the top attributes' values from filters or from
 * the adapter, and derives bridge levels from the one hierarchy attribute on the left axis. The
 * adapter is kept in a field, so the later query helpers can look up extra attribute metadata on
 * demand.
 */
package de.obrivik.bianalysis;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.models.DimensionAttribute;
import de.obrivik.bianalysis.models.FactTable;
import de.obrivik.bianalysis.models.Filter;
import de.obrivik.bianalysis.models.InfoItem;
import de.obrivik.bianalysis.models.Measure;
import de.obrivik.bianalysis.service.DbMetaAdapter;
import de.obrivik.jdbc.entity.Sachgebiet;
import de.obrivik.spring.service.EntityJobDescriptionSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ReportMetadata {
	
	public final FactTable factTable;
	public final Sachgebiet sachgebiet;
	public final List<DimensionAttribute> leftDimensionAttributes;
	public final List<DimensionAttribute> topDimensionAttributes;
	public final List<Measure> measures;
	public final List<Filter> filters;
	// gibt an wann zuletzt geupdated wurde.
	public String lastBiadUpdate;
	/**
	 * Set only when a left hierarchy attribute exists; otherwise it stays at the int default 0, as
	 * does minBridgeLvl, which only the single-fact path assigns.
	 */
	public int maxBridgeLvl;
	public int minBridgeLvl;
	/**
	 * Read by the bridge-level and filter helpers; the no-argument constructor leaves it null, so
	 * those helpers need an instance from one of the other constructors.
	 */
	public DbMetaAdapter dbMetaAdapter;
	public boolean hideEmptyColumns;
		
	/**
	 * Statement order matters: the adapter field is set first because setMaxBridgeLvl reads it,
	 * and filters must be loaded before setTopDimensionAttributeValues and the bridge-level
	 * methods, which both read this.filters.
	 */
	public ReportMetadata(ReportDefinition reportDefinition, Identifier factTableId, DbMetaAdapter dbAdapter) {
        dbMetaAdapter = dbAdapter;
        // A null fact table id selects the path across several fact tables
        // (reportDefinition.factTableIds); empty placeholder objects keep the final fields
        // non-null.
        if(factTableId == null) {
	        this.factTable = new FactTable();
	        this.sachgebiet = new Sachgebiet();        	
        }else {
	        this.factTable = dbAdapter.getFactTable(factTableId);
	        this.sachgebiet = dbAdapter.getSachgebietById(factTable.getSachgebiettid());
        }
        
        // factTableId is passed through even when null.
        List<DimensionAttribute> databaseOrderedLeftDimensionAttributes = dbAdapter.getDimensionAttributeMetadata(
        		reportDefinition.leftDimensionAttributeIds, factTableId);
        // after database query attributes are in db order. Reorder to be as in template.
        this.leftDimensionAttributes = reorderDimensionAttributesToReportOrder(
        		databaseOrderedLeftDimensionAttributes, reportDefinition, false);
        
        List<DimensionAttribute> databaseOrderedTopDimensionAttributes = dbAdapter.getDimensionAttributeMetadata(
        		reportDefinition.topDimensionAttributeIds, factTableId);
		// The true flag makes the reorder use topDimensionAttributeIds instead of the left ids.
		this.topDimensionAttributes = reorderDimensionAttributesToReportOrder(
				databaseOrderedTopDimensionAttributes, reportDefinition, true);

		List<Measure> databaseOrderedMeasures = dbAdapter.getMeasureMetadata(reportDefinition.measureIds);
		// after database query attributes are in db order. Reorder to be as in template.
		this.measures = reorderMeasuresToReportOrder(databaseOrderedMeasures, reportDefinition);
		
		// An empty list instead of null lets every later loop over filters run without a null
		// check.
		if (reportDefinition.filters != null)
			this.filters = dbAdapter.getFilterMetadata(reportDefinition.filters);
		else
			this.filters = new ArrayList<Filter>();
		
		setTopDimensionAttributeValues(dbAdapter); // throws exception when attributes dont exist		
		// The single-fact path can throw for several hierarchy attributes; the multi-fact path
		// takes the first one and only sets maxBridgeLvl.
		if(factTableId != null)
			setMaxBridgeLvl();
		else
			setMaxBridgeLvlForConformed(reportDefinition.factTableIds);
		
		this.lastBiadUpdate = dbAdapter.getLastUpdate(EntityJobDescriptionSource.SYSTEMINFO_ID_BIAD);
		this.hideEmptyColumns = reportDefinition.hideEmptyColumns;
	}
	
	/**
	 * Copies the given metadata but uses the given left dimension attributes.
	 * @param metadata metadata to copy
	 * @param leftDimensionAttributes left dimension attributes of the copy
	 */
	public ReportMetadata(ReportMetadata metadata, List<DimensionAttribute> leftDimensionAttributes) {
		// Every field except leftDimensionAttributes is shared by reference, so changes to the
		// shared lists or to the top attributes' values show in both instances.
		this.dbMetaAdapter = metadata.dbMetaAdapter;
		this.factTable = metadata.factTable;
        this.sachgebiet = metadata.sachgebiet;
        this.topDimensionAttributes = metadata.topDimensionAttributes;
        this.measures = metadata.measures;
        this.filters = metadata.filters;      
        this.leftDimensionAttributes = leftDimensionAttributes;
        this.hideEmptyColumns = metadata.hideEmptyColumns;
        this.lastBiadUpdate = metadata.lastBiadUpdate;
        this.maxBridgeLvl = metadata.maxBridgeLvl;
        this.minBridgeLvl = metadata.minBridgeLvl;
	}

	/**
	 * dbMetaAdapter and lastBiadUpdate stay null and both bridge levels stay 0.
	 */
	public ReportMetadata() {
		// call this with empty constructor (to avoid nullpointer exceptions)
		this.factTable = new FactTable();
		this.sachgebiet = new Sachgebiet();
		this.leftDimensionAttributes = new ArrayList<DimensionAttribute>();
		this.topDimensionAttributes = new ArrayList<DimensionAttribute>();
		this.measures = new ArrayList<Measure>();
		this.filters = new ArrayList<Filter>();
	}
	
	/**
	 * Keeps the left-axis order and drops attributes without a sort order column.
	 */
	public List<DimensionAttribute> getSortOrderLeftDimensionAttributes(){
		return this.leftDimensionAttributes.stream()
				.filter(d -> d.getSortOrderColumn() != null)
				.collect(Collectors.toList());
	}
	
	/**
	 * The max level is fetched first because the min-level lookup takes it as input, together with
	 * the hierarchy filters and the attribute's table name.
	 */
	private void setMaxBridgeLvl(){
		List<DimensionAttribute> attrs = this.leftDimensionAttributes.stream()
				.filter(a -> a.isHierarchy())
				.collect(Collectors.toList());
		// TODO: Multiple hierarchies
		// ferner werden muss dann nachher differentiert werde, welche HierarchyID
		// für welchen Filter gilt.
		if(attrs.size() > 1)
			throw new RuntimeException("NOT YET IMPLEMENTED: There can only be one hierarchy attribute.");
		// in der selektierten Dimensionstablle wird vorausgesetzt, dass immer nur ein Bridge in einer Tabelle existiert
		if(!attrs.isEmpty()) {
			this.maxBridgeLvl = this.dbMetaAdapter.getBridgeMaxLevel(attrs.get(0), this);
			this.minBridgeLvl = this.dbMetaAdapter.getBridgeMinLevel(this.getHierarchyFilter(), this.maxBridgeLvl, attrs.get(0).getTablename());
		}
	}
	
	/** 
	 * Bei Bridge Filter in Conformed basiert der Filter nur auf einen Fact aber für die Steuerung muss hier ein Max erzeugt werden
	 * TODO: hier kann auch für jeden fact quasi ein spezifischer Wert erstellt werden, dann kann auch die berrechnung der lvl anders werden
	 * @param factTableIds
	 */
	private void setMaxBridgeLvlForConformed(List<Identifier> factTableIds) {
		List<DimensionAttribute> attrs = this.leftDimensionAttributes.stream()
				.filter(a -> a.isHierarchy())
				.collect(Collectors.toList());
		if(!attrs.isEmpty()) {
			DimensionAttribute attr = attrs.get(0);
			int lvl = 0;
			// hier wird zu erst ermittelt, welchen längsten Join der Conformed gefilterte Dimension durchlaufen muss
			for(Identifier fact : factTableIds) {
				String name = this.dbMetaAdapter.getFactTableNameMaxBridgeLvl(fact, attr.getId());
				if (name != null && !name.isBlank()) {
					int value = -1;
					// nachfolgend wird ermittelt, welche BridgeMaxLevel diese Join in dieser Fact Tabelle darstellt
					Identifier checkedAttr = this.dbMetaAdapter.checkIfFactTableHasDimensionAttribute(attr.getId(), fact);
					if(checkedAttr != null && !checkedAttr.equals(attr.getId())) {
						DimensionAttribute rolePlayingAttribute = this.dbMetaAdapter.getDimensionAttributeMetadataById(checkedAttr);
						value = this.dbMetaAdapter.getBridgeMaxLevel(rolePlayingAttribute, this, name);
					}
					if (value > lvl)
						lvl = value;
				}
			}
			this.maxBridgeLvl = lvl;
		}
	}
	
	/**
	 * Mutates the attribute objects in place: the filter's values when the attribute is filtered,
	 * else every value the adapter returns for it.
	 */
	private void setTopDimensionAttributeValues(DbMetaAdapter dbAdapter){

		for(DimensionAttribute attr : this.topDimensionAttributes) {
			Filter filter = this.getFilterForDimensionAttribute(attr.getId());
			if(filter != null)
				attr.setDimensionAttributeValues(filter.filterValues);
			else
				// does not have filter -> top dimension attribute is every value
				attr.setDimensionAttributeValues(dbAdapter.getDimensionAttributeValues(attr, null, null));
		}
	}
	
	/**
	 * Returns the first filter on the id, or null when none exists, so a duplicate filter on the
	 * same attribute is ignored here.
	 */
	private Filter getFilterForDimensionAttribute(Identifier id) {		
		return this.filters.stream()
				.filter(f -> f.dimensionAttributeId.equals(id))
				.findFirst()
				.orElse(null);
	}
	
	/**
	 * Builds the result in measureIds order: ids [B, A] with database results [A, B] give [B, A].
	 * An id without a loaded measure adds a null entry, and a repeated id adds the same Measure
	 * twice.
	 */
	private static List<Measure> reorderMeasuresToReportOrder(
			List<Measure> measures, ReportDefinition reportDefinition){
		List<Measure> orderedMeasures = new ArrayList<Measure>();
		reportDefinition.measureIds.forEach(measureId -> {
			Measure nextMeasure = measures.stream().filter(measure -> measure.getId().equals(measureId))
				.findFirst()
				.orElse(null);
			orderedMeasures.add(nextMeasure);
		});

		return orderedMeasures;
	}

	/**
	 * Same id-order rebuild as for measures; the flag picks which id list of the definition drives
	 * the order, and unmatched ids become null entries.
	 */
	public static List<DimensionAttribute> reorderDimensionAttributesToReportOrder(
			List<DimensionAttribute> dimensionAttributes, ReportDefinition reportDefinition, boolean isTopAttribute){
		List<DimensionAttribute> orderedDimensionAttributes = new ArrayList<DimensionAttribute>();

		List<Identifier> attributeIds;
		if(isTopAttribute){
			attributeIds = reportDefinition.topDimensionAttributeIds;
		}else{
			attributeIds = reportDefinition.leftDimensionAttributeIds;
		}

		attributeIds.forEach(attributeId -> {
			DimensionAttribute nextAttribute = dimensionAttributes.stream()
					.filter(dimensionAttribute -> dimensionAttribute.getId().equals(attributeId))
					.findFirst()
					.orElse(null);
			orderedDimensionAttributes.add(nextAttribute);
		});

		return orderedDimensionAttributes;
	}
	
	/**
	 * Matches on the dimension id, not the attribute id; the top axis is searched first, so it
	 * wins when both axes hold an attribute of the same dimension.
	 */
	public DimensionAttribute getDimById(Identifier id) {
		DimensionAttribute attr = this.topDimensionAttributes.stream()
				.filter(a -> a.getDimensionId().equals(id))
				.findFirst()
				.orElse(null);
		if(attr != null)
			return attr;
		else {
			attr = this.leftDimensionAttributes.stream()
					.filter(a -> a.getDimensionId().equals(id))
					.findFirst()
					.orElse(null);
			return attr;
		}
	}
	
	/**
	 * Matches on the attribute id, top axis before left; null when neither axis holds it.
	 */
	public DimensionAttribute getDimAttrById(Identifier id) {
		DimensionAttribute attr = this.topDimensionAttributes.stream()
				.filter(a -> a.getId().equals(id))
				.findFirst()
				.orElse(null);
		if(attr != null)
			return attr;
		else {
			 attr = this.leftDimensionAttributes.stream()
					 .filter(a -> a.getId().equals(id))
					 .findFirst()
					 .orElse(null);
			return attr;
		}
	}
	
	/**
	 * Keeps one attribute per distinct table alias, in the order left, top, filters, then measures
	 * with a filter attribute; the first attribute seen for an alias is kept. Filter and measure
	 * attributes are fetched through the adapter. The returned order follows HashMap iteration,
	 * not insertion.
	 */
	public List<DimensionAttribute> getUniqueDimensionAttributes(){
		Map<String, DimensionAttribute> joinTables = new HashMap<String, DimensionAttribute>();
		for(DimensionAttribute attr : this.leftDimensionAttributes) {
			if(!joinTables.containsKey(attr.getDimensionTableAlias()))
				joinTables.put(attr.getDimensionTableAlias(), attr);
		}
		for(DimensionAttribute attr : this.topDimensionAttributes) {
			if(!joinTables.containsKey(attr.getDimensionTableAlias()))
				joinTables.put(attr.getDimensionTableAlias(), attr);
		}
		for(Filter filter : this.filters) {
			Identifier attrId = filter.dimensionAttributeId;
			DimensionAttribute attr = this.dbMetaAdapter.getDimensionAttributeMetadataById(attrId);
			if(!joinTables.containsKey(attr.getDimensionTableAlias()))
				joinTables.put(attr.getDimensionTableAlias(), attr);
		}
		for(Measure measure : this.measures) {
			if(measure.filterAttributeId != null) {
				Identifier attrId = measure.filterAttributeId;
				DimensionAttribute attr = this.dbMetaAdapter.getDimensionAttributeMetadataById(attrId);
				if(!joinTables.containsKey(attr.getDimensionTableAlias())) {
					joinTables.put(attr.getDimensionTableAlias(), attr);
				}
			}
		}
		return new ArrayList<DimensionAttribute>(joinTables.values());
	}
	
	/**
	 * Returns null rather than an empty list when there are no measures; each item uses the
	 * measure's composedId.
	 */
	public List<InfoItem> getMeasureInfo(){
		if(this.measures == null || this.measures.isEmpty()) return null;
		return this.measures.stream()
				.map(m -> new InfoItem(m.getId().composedId, m.getCaption(), m.getDescription()))
				.collect(Collectors.toList());
	}
	
	/**
	 * Null when there are no top attributes, as with the left and measure variants.
	 */
	public List< InfoItem> getTopDimAttrAsInfo() {
		if(this.topDimensionAttributes == null || this.topDimensionAttributes.isEmpty()) return null;
		return this.topDimensionAttributes.stream()
		.map(m -> new InfoItem(m.getStringId(), m.getCaption(), m.getDescription()))
		.collect(Collectors.toList());
		
	}
	
	/**
	 * Each filter costs one adapter lookup; this tests isHierarchy, while getHierarchyFilter asks
	 * isAttributeHierarchyBridge, so the two results are not guaranteed to be complements.
	 */
	public List<Filter> getFilterNoHierarchy(){
		// suche nach nicht hierarchiefiltern
		List<Filter> filterNoBridge = new ArrayList<Filter>();
		for(Filter filter : this.filters) {
			DimensionAttribute attr = this.dbMetaAdapter.getDimensionAttributeById(filter.dimensionAttributeId);
			if(!attr.isHierarchy())
				filterNoBridge.add(filter);
		}
		return filterNoBridge;
	}
	
	public List<InfoItem> getLeftDimAttrAsInfo() {
		if(this.leftDimensionAttributes == null || this.leftDimensionAttributes.isEmpty()) return null;
		return this.leftDimensionAttributes.stream()
		.map(m -> new InfoItem(m.getStringId(), m.getCaption(), m.getDescription()))
		.collect(Collectors.toList());
	}
	
	/**
	 * Each entry is " (" + caption + ") " followed by filter.getValuesAsString(); a filter on an
	 * attribute captioned Region gives an entry starting " (Region) ".
	 */
	public List<String> getFilterAsInfo(){
		ArrayList<String> filterList = new ArrayList<String>();
		for(Filter filter : this.filters) {			
			String lookup = null;
			DimensionAttribute dimAttr  = filter.getDimAttribute(this);
			// filter attribute is not among the left or top attributes
			if(dimAttr == null) {
				// Falls back to an adapter lookup when the filter's attribute is not on either
				// axis.
				dimAttr = this.dbMetaAdapter.getDimensionAttributeById(filter.dimensionAttributeId);
			}
			lookup = " (" + dimAttr.getCaption() + ") " + filter.getValuesAsString();
			
			filterList.add(lookup);
		}
		return filterList;
	}
	
	/**
	 * Same selection as in both bridge-level methods, which rely on it holding at most one
	 * attribute.
	 */
	public List<DimensionAttribute> getHierarchyAttributes(){
		return this.leftDimensionAttributes.stream()
				.filter(a -> a.isHierarchy())
				.collect(Collectors.toList());
	}
	
	/**
	 * Keeps filter order; one adapter call per filter.
	 */
	public List<Filter> getHierarchyFilter(){
		List<Filter> hierarchyFilter = new ArrayList<Filter>();
		for(Filter filter : this.filters) {
			if(this.isHierarchyFilter(filter))
				hierarchyFilter.add(filter);
		}
		return hierarchyFilter;
	}
		
	public boolean isHierarchyFilter(Filter filter) {
		return this.dbMetaAdapter.isAttributeHierarchyBridge(filter.dimensionAttributeId);
	}
}
