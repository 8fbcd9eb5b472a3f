package de.obrivik.etl.biad;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;

import de.obrivik.job.ExtractAction;
import de.obrivik.spring.service.EntityJobDescriptionSource;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The sources of a dbt sources.yml. Each table becomes an extract action; its settings come from
 * the table's meta block: condition, exclude, schema (else the source's schema, as in dbt its name), unl_file (else
 * $BIAD_LOAD_PATH/<table>.sql) and datasource (else hisinone).
 */
public class SourcesYML {

	public List<DBSource> sources = new ArrayList<>();

	/**
	 * Reads YAML despite the name; an unreadable file becomes an UncheckedIOException.
	 */
	public static SourcesYML fromJson(File file) {
		SourcesYML result = new SourcesYML();
		JsonNode root;
		try {
			root = new ObjectMapper(new YAMLFactory()).readTree(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		// path() yields a missing node, not null, so a file without sources gives an empty result.
		for (JsonNode sourceNode : root.path("sources")) {
			DBSource source = new DBSource();
			source.name = sourceNode.path("name").asText();
			for (JsonNode table : sourceNode.path("tables")) {
				String name = table.path("name").asText();
				JsonNode meta = table.path("meta");
				// asText(default) falls back only for missing or null nodes, so an empty string in
				// meta stays empty and the default is not used.
				source.tables.add(new ExtractAction(name, name, meta.path("condition").asText(""), meta.path("exclude").asText(""),
						meta.path("schema").asText(sourceNode.path("schema").asText(source.name)),
						meta.path("unl_file").asText("$BIAD_LOAD_PATH/" + name + ".sql"), meta.path("datasource").asText("hisinone"),
						EntityJobDescriptionSource.SYSTEMINFO_ID_BIAD, EntityJobDescriptionSource.BIAD_COMPONENT_ABBREVIATION));
			}
			result.sources.add(source);
		}
		return result;
	}
}
