package de.obrivik.spring.batch.util;

/**
 * Counts steps, e.g. the leaf steps of a job while it is built or while its status is read.
 */
public class StepCounter {

	private int count = 0;

	/**
	 * Adds by as given, so zero leaves the count unchanged and a negative value lowers it.
	 */
	public void increment(int by) {
		count += by;
	}

	public int getCount() {
		return count;
	}
}
