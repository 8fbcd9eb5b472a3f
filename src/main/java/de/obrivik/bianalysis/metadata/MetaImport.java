/*
 * Holds the facts read from an import file, and in init links its dimensions, attributes and
 * measure filters to each other and to conformed dimensions while collecting every visited object
 * into allMetaObj. setConformedDimensions has to run before init whenever any dimension carries a
 * reference, because the lookup helpers scan conformedDimensions. Both methods fill one shared map
 * keyed by dimension and column, which measure filters use to find their attribute.
 */
package de.obrivik.bianalysis.metadata;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.obrivik.bianalysis.FaultyMetadataException;
import de.obrivik.bianalysis.metadata.models.json.MetaDimension;
import de.obrivik.bianalysis.metadata.models.json.MetaDimensionAttribute;
import de.obrivik.bianalysis.metadata.models.json.MetaFact;
import de.obrivik.bianalysis.metadata.models.json.MetaMeasure;
import de.obrivik.bianalysis.metadata.models.json.MetaMeasureFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class MetaImport extends MetaJson {

	public List<MetaFact> facts;

	private static Logger log = Logger.getLogger(MetaImport.class);
	
	@JsonIgnore
	private Map<String, MetaDimensionAttribute> keysForMeasureFilter = new HashMap<>();
	
	@JsonIgnore
	public List<MetaDimension> conformedDimensions;

	@JsonIgnore
	public void setConformedDimensions(List<MetaDimension> dimensionList) {

		this.conformedDimensions = dimensionList;
		
		if (this.conformedDimensions != null) {
			for (MetaDimension dim : this.conformedDimensions) {
				for (MetaDimensionAttribute attr : dim.getAttributes()) {
					// Gives each conformed attribute its back-reference to its dimension, since
					// conformed dimensions arrive unlinked.
					attr.setDimension(dim);
					
					keysForMeasureFilter.put(dim.getDimension() + "." + attr.getDimColumn(), attr);
				}
			}
		}
	}

	/**
	 * Initializes references and cross references
	 */
	@Override
	@JsonIgnore
	public void init() {

		allMetaObj = new ArrayList<>();

		for (MetaFact fact : facts) {

			allMetaObj.add(fact);

			for (MetaDimension dim : fact.getDimensions()) {
				allMetaObj.add(dim);

				// Only dimensions with a non-empty refTo are resolved, and a name that no
				// conformed dimension carries throws.
				if (dim.getRefTo() != null && !dim.getRefTo().isEmpty()) {
					
					MetaDimension conformedDim = findByRef(dim);
					dim.setConformedDimension(conformedDim);
				}

				for (MetaDimensionAttribute attr : dim.getAttributes()) {
					allMetaObj.add(attr);

					// Looks the attribute up inside the conformed dimension set just above for
					// this dimension.
					if (attr.getRefTo() != null && !attr.getRefTo().isEmpty()) {
						attr.setConformedDimensionAttribute(
								findByRefAttr(dim.getConformedDimension().getDimension(), attr));
					}					

					// Keys are added as each fact's dimensions are walked, so a measure filter can
					// name this fact's dimensions, those of earlier facts, or conformed ones, but
					// not those of later facts.
					keysForMeasureFilter.put(dim.getDimension() + "." + attr.getDimColumn(), attr);
				}
			}

			if (fact.getMeasures() != null) {
				for (MetaMeasure measure : fact.getMeasures()) {
					allMetaObj.add(measure);

					MetaMeasureFilter filter = measure.getFilter();
					if (filter != null) {
						// A dimensionRef takes precedence over a factColumnRef; a filter with
						// neither is left out of allMetaObj.
						if (filter.getDimensionRef() != null && !filter.getDimensionRef().isBlank()) {

							MetaDimensionAttribute attr = keysForMeasureFilter.get(filter.getDimensionRef());

							if (attr == null) {
								throw new FaultyMetadataException("Could not resolve dimensionRef '" + filter.getDimensionRef() + "' ("
										+ file.getName() + " -> " + fact.getFacttable() + ")");
							}
							
							filter.setAttribute(attr);
							allMetaObj.add(filter);

						} else if (filter.getFactColumnRef() != null && !filter.getFactColumnRef().isBlank()) {
							
							allMetaObj.add(filter);
							
						}
					}
				}
			}
		}
	}

	/**
	 * Scans every conformed dimension with the given name; the break only leaves the inner loop,
	 * so if several share that name the last one holding the column wins, and no match throws.
	 */
	private MetaDimensionAttribute findByRefAttr(String dimensionTable, MetaDimensionAttribute attribute) {

		String attributeColumn = attribute.getRefTo();
		MetaDimensionAttribute confAttr = null;

		for (MetaDimension confDim : this.conformedDimensions) {
			if (dimensionTable.equals(confDim.getDimension())) {
				for (MetaDimensionAttribute attr : confDim.getAttributes()) {
					if (attr.getDimColumn().equals(attributeColumn)) {
						confAttr = attr;
						break;
					}
				}
			}
		}

		if (confAttr == null) {
			throw new FaultyMetadataException("Could not resolve attribute reference '" + attributeColumn + "' (" + file.getName() + " -> "
					+ attribute.getDimension().getFact().getFacttable() + " -> " + attribute.getDimension().getRefTo() + ")");
		}

		return confAttr;
	}

	@JsonIgnore
	private MetaDimension findByRef(MetaDimension dim) {

		String refTo = dim.getRefTo();
		MetaDimension resolvedRefTo = null;

		// Conformed dimensions without a name are logged and skipped, and the first name matching
		// refTo wins.
		for (MetaDimension dimConf : this.conformedDimensions) {
			
			if (dimConf.getDimension() == null) {
				log.error("Missing dimension attribute for " + dimConf.getCaption());
				continue;
			}
			
			if (dimConf.getDimension().equals(refTo)) {
				resolvedRefTo = dimConf;
				break;
			}
		}

		if (resolvedRefTo == null) {
			throw new FaultyMetadataException("Could not resolve dimension reference '" + refTo + "' (" + file.getName() + " -> "
					+ dim.getFact().getFacttable() + ")");
		}

		return resolvedRefTo;
	}

	@JsonIgnore
	public List<MetaDimension> getDimensionsWithoutRefTo() {

		List<MetaDimension> dims = new ArrayList<>();

		for (MetaFact fact : facts) {
			for (MetaDimension dim : fact.getDimensions()) {
				if (dim.getRefTo() == null || dim.getRefTo().isEmpty())
					dims.add(dim);

			}
		}

		return dims;

	}
}
