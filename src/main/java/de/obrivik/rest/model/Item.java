/*
 * A pair of label and value, both strings; the empty constructor leaves both null.
 */
package de.obrivik.rest.model;

public class Item {

	public String label;

	public String value;

	public Item() {
	}

	public Item(String label, String value) {
		this.label = label;
		this.value = value;
	}
}
