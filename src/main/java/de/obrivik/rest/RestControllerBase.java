/*
 * Base for REST controllers, each of which must supply its own log4j Logger.
 */
package de.obrivik.rest;

import org.apache.log4j.Logger;

public abstract class RestControllerBase {

	protected abstract Logger getLogger();
}
