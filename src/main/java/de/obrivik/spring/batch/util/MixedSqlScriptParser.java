/*
 * parseScript reads a script file, splits it with splitStatements, and wraps each statement in an
 * SqlAction inside one container. splitStatements walks the text one token at a time and copies
 * quoted strings, comments and dollar-quoted bodies whole. Because of that, a ";" inside them
 * doesn't end a statement.
 */
package de.obrivik.spring.batch.util;

import de.obrivik.job.ContainerNode;
import de.obrivik.job.SqlAction;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads an SQL script of plain statements and $$-quoted bodies into one container with one SQL
 * action per statement.
 */
public class MixedSqlScriptParser {

	static Logger logger = LoggerFactory.getLogger(MixedSqlScriptParser.class);

	private File script;
	private String componentAbbreviation;
	private Integer systemInfoId;

	public MixedSqlScriptParser(File script, String componentAbbreviation, Integer systemInfoId) {
		this.script = script;
		this.componentAbbreviation = componentAbbreviation;
		this.systemInfoId = systemInfoId;
	}

	/**
	 * The container <abbr>_uninstall; empty when the script is missing.
	 */
	public ContainerNode parseScript() {
		String id = ContainerNode.JobType.uninstall.createName(componentAbbreviation);
		ContainerNode container = new ContainerNode(id, id, systemInfoId);
		if (!script.exists()) {
			logger.warn("No script " + script.getAbsolutePath());
			return container;
		}
		try {
			int i = 0;
			for (String statement : splitStatements(Files.readString(script.toPath(), StandardCharsets.UTF_8))) {
				i++;
				// The actions are numbered in order, for example "drop.sql 1", "drop.sql 2".
				container.add(new SqlAction(script.getName() + " " + i, systemInfoId, "postgres", "eduetl", null, statement));
			}
		} catch (IOException e) {
			// The file is read completely before any action is added, so a read error gives an
			// empty container.
			logger.error("Couldn't read " + script.getAbsolutePath(), e);
		}
		return container;
	}

	/**
	 * Splits at each ";" outside quotes, comments and dollar-quoted bodies; blank statements are
	 * dropped.
	 */
	public static List<String> splitStatements(String script) {
		List<String> statements = new ArrayList<>();
		StringBuilder current = new StringBuilder();
		int i = 0;
		int length = script.length();
		while (i < length) {
			char c = script.charAt(i);
			int end = i + 1;
			// A doubled quote continues the string, so 'it''s' stays one token; a quote that is
			// never closed runs to the end of the script.
			if (c == '\'' || c == '"') {
				end = script.indexOf(c, i + 1);
				while (end >= 0 && end + 1 < length && script.charAt(end + 1) == c) // doubled quote
					end = script.indexOf(c, end + 2);
				end = end < 0 ? length : end + 1;
			} else if (c == '-' && script.startsWith("--", i)) {
				// A line comment runs up to the newline, and the newline is copied with the next
				// token; comments stay inside the statement text.
				end = script.indexOf('\n', i);
				end = end < 0 ? length : end;
			} else if (c == '/' && script.startsWith("/*", i)) {
				end = script.indexOf("*/", i + 2);
				end = end < 0 ? length : end + 2;
			} else if (c == '$') {
				int tagEnd = script.indexOf('$', i + 1);
				// Only "$" followed by letters, digits or "_" and another "$" is a tag, such as $$
				// or $body$; the body runs to the same tag. Any other "$" is copied as one
				// character.
				if (tagEnd > 0 && script.substring(i + 1, tagEnd).matches("[A-Za-z_0-9]*")) {
					String tag = script.substring(i, tagEnd + 1);
					end = script.indexOf(tag, tagEnd + 1);
					end = end < 0 ? length : end + tag.length();
				}
			} else if (c == ';') {
				// The ";" itself is not kept, and ";;" or a ";" after only whitespace adds no
				// statement.
				if (!current.toString().isBlank())
					statements.add(current.toString().trim());
				current.setLength(0);
				i++;
				continue;
			}
			current.append(script, i, end);
			i = end;
		}
		if (!current.toString().isBlank())
			statements.add(current.toString().trim());
		return statements;
	}
}
