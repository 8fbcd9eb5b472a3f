/*
 * A file offered for download: its name, its content type and its content as a Base64 string.
 */
package de.obrivik.rest.model;

public class Download {

	public String fileName;

	public String contentType;

	public String base64Content;

	public Download() {
	}

	public Download(String fileName, String contentType, String base64Content) {
		this.fileName = fileName;
		this.contentType = contentType;
		this.base64Content = base64Content;
	}
}
