package de.obrivik.jdbc.entity;

/**
 * A row of the table sachgebiete.
 */
public class Sachgebiet {

	public Integer tid;

	public String name;

	/**
	 * Empty constructor; callers set the public fields directly.
	 */
	public Sachgebiet() {
	}
}
