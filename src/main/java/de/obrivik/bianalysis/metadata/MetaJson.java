package de.obrivik.bianalysis.metadata;

import com.fasterxml.jackson.annotation.JsonIgnore;

import de.obrivik.bianalysis.metadata.models.json.MetaObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * One metaimport JSON file. The file's namespace goes to every metadata object it holds.
 */
public abstract class MetaJson {

	File file;

	/**
	 * Empty until init() fills it.
	 */
	List<MetaObject> allMetaObj = new ArrayList<>();

	public String namespace;

	/**
	 * Collects the metadata objects of the file into allMetaObj and links them.
	 */
	public abstract void init();

	/**
	 * Call after init() and after the namespace is set. Objects added later keep their own
	 * namespace.
	 */
	public void setNamespaceToMetaObjects() {
		for (MetaObject obj : allMetaObj) {
			obj.setNamespace(namespace);
		}
	}

	@JsonIgnore
	public List<Identifier> getIds() {
		// Objects without an id are left out.
		return allMetaObj.stream()
				.map(MetaObject::getId)
				.filter(id -> id != null)
				.collect(Collectors.toList());
	}

	@JsonIgnore
	public List<MetaObject> getMetaObjects() {
		// Returns the live list, not a copy.
		return allMetaObj;
	}

	@JsonIgnore
	public File getFile() {
		return file;
	}

	@JsonIgnore
	public void setFile(File file) {
		this.file = file;
	}
}
