/*
 * The edit controls a field can use: text, text area or select.
 */
package de.obrivik.rest.model;

public enum FieldType {
	Text, TextArea, Select
}
