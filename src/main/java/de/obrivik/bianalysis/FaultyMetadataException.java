package de.obrivik.bianalysis;

/**
 * Metadata that cannot be resolved, e.g. a reference to a dimension or attribute that does not exist.
 */
public class FaultyMetadataException extends RuntimeException {

	/**
	 * Unchecked, so it passes through methods that declare no exceptions.
	 */
	public FaultyMetadataException(String message) {
		super(message);
	}
}
