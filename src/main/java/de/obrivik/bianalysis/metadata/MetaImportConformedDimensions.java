/*
 * Holds the dimensions listed under "conformed_dimensions"; init marks each as conformed, links
 * its attributes back to it, gathers both into allMetaObj and then stamps this file's namespace on
 * all of them.
 */
package de.obrivik.bianalysis.metadata;

import com.fasterxml.jackson.annotation.JsonProperty;

import de.obrivik.bianalysis.metadata.models.json.MetaDimension;
import de.obrivik.bianalysis.metadata.models.json.MetaDimensionAttribute;
import de.obrivik.bianalysis.metadata.models.json.MetaObject;

import java.util.ArrayList;
import java.util.List;

public class MetaImportConformedDimensions extends MetaJson {

	@JsonProperty("conformed_dimensions")
	public List<MetaDimension> conformedDimensions;
	
	/**
	 * Initializes references and sets the namespace on all meta objects
	 */
	@Override
	public void init() {
		allMetaObj = new ArrayList<MetaObject>();
	
		for (MetaDimension metaDimension : conformedDimensions) {
			
			metaDimension.setConformed(true);
			allMetaObj.add(metaDimension);
			
			for (MetaDimensionAttribute attr : metaDimension.getAttributes()) {
				attr.setDimension(metaDimension);
				allMetaObj.add(attr);
			}
		}
		
		// Runs after collection so that dimensions and attributes alike receive the namespace.
		for (MetaObject mMetaObject : allMetaObj) {
			mMetaObject.setNamespace(namespace);
			
			// Only the identifier's namespace field changes; its composedId and value keep what
			// was parsed.
			if(mMetaObject.getId()!=null)
				mMetaObject.getId().namespace=namespace;
		}
	}

}
