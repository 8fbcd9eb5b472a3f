/*
 * Holds the id, caption and description of one entry of a result's info, such as a fact table.
 */
package de.obrivik.bianalysis.models;

public class InfoItem {

	public String id;

	public String caption;

	public String description;

	public InfoItem() {
	}

	public InfoItem(String id, String caption, String description) {
		this.id = id;
		this.caption = caption;
		this.description = description;
	}
}
