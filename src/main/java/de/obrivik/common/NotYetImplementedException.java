/*
 * A checked exception that callers must declare or catch, carrying a message.
 */
package de.obrivik.common;

public class NotYetImplementedException extends Exception {

	private static final long serialVersionUID = 1L;

	public NotYetImplementedException(String message) {
		super(message);
	}
}
