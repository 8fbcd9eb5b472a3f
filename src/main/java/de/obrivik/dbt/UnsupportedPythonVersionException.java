/*
 * A checked exception for an unsupported Python version, carrying only a message.
 */
package de.obrivik.dbt;

public class UnsupportedPythonVersionException extends Exception {

	public UnsupportedPythonVersionException(String message) {
		super(message);
	}
}
