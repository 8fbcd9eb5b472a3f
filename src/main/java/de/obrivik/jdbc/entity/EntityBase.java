/*
 * Base for entities that lets users create and delete them unless a subclass overrides either
 * method.
 */
package de.obrivik.jdbc.entity;

public abstract class EntityBase {

	public boolean canBeCreatedByUser() {
		return true;
	}

	public boolean canBeDeletedByUser() {
		return true;
	}
}
