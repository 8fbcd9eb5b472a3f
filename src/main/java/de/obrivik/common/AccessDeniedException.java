/*
 * An unchecked exception for a refused access, carrying only a message.
 */
package de.obrivik.common;

public class AccessDeniedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AccessDeniedException(String message) {
		super(message);
	}
}
