package de.obrivik.servlet;

import org.springframework.context.ApplicationContext;

import de.obrivik.util.PathAndFileUtils;

/**
 * Holds what the programs share at run time: the WEB-INF path and the Spring context.
 */
public class ObriVikManager {

	private static String webinfPfad;
	private static ApplicationContext context;

	public static void setWEB_INFPfad(String pfad) {
		webinfPfad = pfad;
	}

	public static String getWEB_INFPfad() {
		// Until a path is set, each call asks PathAndFileUtils again; nothing is cached.
		return webinfPfad != null ? webinfPfad : PathAndFileUtils.getWebinfPath();
	}

	public static void setContext(ApplicationContext applicationContext) {
		context = applicationContext;
	}

	/**
	 * The bean of the given type, by name when one is given; null without a context.
	 */
	public static <T> T getBean(String name, Class<T> type) {
		// Before setContext, callers get null instead of an exception.
		if (context == null) {
			return null;
		}
		// Without a name, the context must hold exactly one bean of the type.
		return name == null ? context.getBean(type) : context.getBean(name, type);
	}
}
