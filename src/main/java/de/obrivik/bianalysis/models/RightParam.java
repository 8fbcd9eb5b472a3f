package de.obrivik.bianalysis.models;

/**
 * Parameters of a right: TOPIC_AREA holds sachgebiet tids, TOPIC fact table ids, each as a comma separated list.
 */
public enum RightParam {
	/**
	 * The string equals the constant's name.
	 */
	TOPIC_AREA("TOPIC_AREA"),
	TOPIC("TOPIC");

	private final String string;

	RightParam(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}
}
