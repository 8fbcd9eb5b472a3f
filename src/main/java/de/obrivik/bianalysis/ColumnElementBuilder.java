/*
 * Turns report metadata into the ordered list of ColumnElement objects for a report's value
 * columns. buildColumnElements reads the measures, the top dimension attributes and the filters.
 * With no top attributes it makes one element per measure. Otherwise it forms every combination of
 * attribute values through cartesianProductOfDimensionAttributeValues and cartesian, then makes
 * one element per combination and measure. Column numbers run on without gaps from an offset
 * placed after the hierarchy columns.
 */
package de.obrivik.bianalysis;

import de.obrivik.bianalysis.models.DimensionAttribute;
import de.obrivik.bianalysis.models.Filter;
import de.obrivik.bianalysis.models.Measure;

import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import org.apache.log4j.Logger;

public class ColumnElementBuilder {
	private static Logger logger = Logger.getLogger(ColumnElementBuilder.class);

	
	public static List<ColumnElement> buildColumnElements (ReportMetadata metadata) {
		List<Filter> filters = metadata.filters;
		List<Measure> measures = metadata.measures;
		List<DimensionAttribute> dimensionAttributes = metadata.topDimensionAttributes;
		List<ColumnElement> columnElements = new ArrayList<ColumnElement>();
		
		final String HEADER_DIVIDER = " || ";
		final String KENNZAHL_IDENTIFIER ="Kennzahl|";
		
		// No measures means no value columns, even when top attributes are set.
		if (measures == null || measures.isEmpty()) return columnElements;
		
		// Value columns start after the hierarchy columns: for example 2 hierarchy attributes and
		// a maxBridgeLvl of 3 give a first column number of 6.
		int colStartPoint = metadata.getHierarchyAttributes().size() * metadata.maxBridgeLvl;
		
		// Kennzahlen ohne Spaltenattribute 
		if (dimensionAttributes == null || dimensionAttributes.isEmpty()) {
			for (Measure measure : measures) {
				// columnElements.size() is the count added so far, so numbers run colStartPoint,
				// colStartPoint + 1, and so on.
				columnElements.add(new ColumnElement(measure, colStartPoint + columnElements.size()));
			}
			
			return columnElements;
		}
		
		// determine all combinations of the dimension attribute values
		List<List<String>> dimAttrCombinations = cartesianProductOfDimensionAttributeValues(dimensionAttributes, filters);
		
		for (int i = 0;	i < dimAttrCombinations.size(); i++) {
			
			StringJoiner captionJoiner = new StringJoiner(HEADER_DIVIDER);
			StringJoiner headerJoiner = new StringJoiner(HEADER_DIVIDER);
			StringJoiner filterJoiner = new StringJoiner(" AND ");
			
			List<String> comb = dimAttrCombinations.get(i);
			// Index j pairs each value with the attribute at the same position, since every
			// combination keeps the order of dimensionAttributes.
			for (int j = 0; j < comb.size(); j++) {
				DimensionAttribute attr = dimensionAttributes.get(j);
				String value = comb.get(j);
			
				captionJoiner.add(ColumnElement.buildField(attr, value));
				headerJoiner.add(ColumnElement.buildHeader(attr, value));
				filterJoiner.add(ColumnElement.buildFilter(attr, value));			
			}
		
			String partialCaption = captionJoiner.toString();
			String partialHeader = headerJoiner.toString();
			String filter = filterJoiner.toString();
			
			// Measures vary fastest: with combinations [A, X] and [B, X] and measures m1, m2 the
			// columns are A/X/m1, A/X/m2, B/X/m1, B/X/m2, and all elements of one combination
			// share the same filter string.
			for (Measure measure : measures) {
				String finalCaption =  partialCaption + HEADER_DIVIDER + KENNZAHL_IDENTIFIER +measure.getId().composedId;
				String finalHeader = partialHeader + HEADER_DIVIDER + KENNZAHL_IDENTIFIER + measure.getCaption();

				ColumnElement colElement = new ColumnElement(finalCaption, filter, measure, colStartPoint + columnElements.size()) ;
				colElement.setHeader(finalHeader);
				columnElements.add(colElement);
			}
		}

		return columnElements;
	}
	
	private static List<List<String>> cartesianProductOfDimensionAttributeValues(List<DimensionAttribute> dimensionAttributes, List<Filter> filters) {
		// retrieve the attribute values of each dimension attribute. If a dim attr is filtered, then only keep the selected values, then create a cartesian product
		
		// gather all possible values per dimension attribute
		List<List<String>> allDimAttrVals = new ArrayList<List<String>>();
		
		for (DimensionAttribute attr : dimensionAttributes) {
			
			// A filter on the attribute replaces its full value list with only the filter's
			// values, so values outside the filter get no column.
			Filter compoundFilter = Filter.findFilterById(filters, attr.getId());
			
			if (compoundFilter != null) {
				allDimAttrVals.add(compoundFilter.filterValues);
			}
			else {
				allDimAttrVals.add(attr.getDimensionAttributeValues());
			}
		}
		
		
		return cartesian(allDimAttrVals);
	}
	
	
	private static List<List<String>> cartesian(List<List<String>> lists) {
	    List<List<String>> result = new ArrayList<>();
	    // The product of no lists is one empty combination, which ends the recursion; a list with
	    // no values therefore makes the whole product empty.
	    if(lists.size() == 0){ 
	        result.add(new ArrayList<String>());
	        return result;
	    }
	    List<String> curr = lists.get(0);
	    // The first list varies slowest: [[a, b], [x, y]] gives [a, x], [a, y], [b, x], [b, y].
	    List<List<String>> remainingLists = cartesian(lists.subList(1, lists.size()));
	    for (String val : curr){
	        for (List<String> list : remainingLists){
	            List<String> resultList = new ArrayList<String>();
	            resultList.add(val);
	            resultList.addAll(list);
	            result.add(resultList);
	        }
	    }
	    return result;
	}
}
