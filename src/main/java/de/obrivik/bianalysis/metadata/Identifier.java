/*
 * Represents an identifier written as a namespace, a colon and an integer, keeping the whole
 * string alongside its two parsed parts, which Jackson skips so that IdentifierSerializer writes
 * the object. New identifiers are made by taking one more than the largest value found in a list.
 */
package de.obrivik.bianalysis.metadata;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@JsonSerialize(using = IdentifierSerializer.class)
public class Identifier{

	private static final String ID_SEPARATOR = ":";
	@JsonIgnore
	public Integer value;
	@JsonIgnore
	public String namespace;
	public String composedId;

	public Identifier(String composedId) {
		super();
		this.composedId = composedId;

		// Splitting "dim:4" gives namespace "dim" and value 4; a string without a colon, or with a
		// non-numeric second part, throws while indexing or parsing.
		String[] result = composedId.split(ID_SEPARATOR);
		this.namespace = result[0];
		this.value = Integer.valueOf(result[1]);
	}
	
	public Identifier(Identifier id) {
		super();
		this.value = id.value;
		this.namespace = id.namespace;
		this.composedId = id.composedId;
	}

	@JsonIgnore
	public static Identifier getNewIdentifierValue(List<Identifier> conformedDimensionList, String namespace) {
		// Values that are null are skipped and namespaces are not compared, so values 3 and 7 with
		// namespace "d" yield "d:8", while an empty list yields "d:1".
		List<Integer> list = conformedDimensionList
		.stream()
		.filter(i -> i.value != null)
		.map(i -> i.value)
		.collect(Collectors.toList());
		
		Integer value;
		if (list.isEmpty()) {
			value = 1;
		} else {
			int max = Collections.max(list);
			value = max + 1;
		}
		return new Identifier(namespace + ID_SEPARATOR + value);
	}
	
	@Override
	@JsonIgnore
	public boolean equals(Object obj) {
		if (obj != null && obj instanceof Identifier) {
			Identifier id = (Identifier) obj;
			// Equality depends only on composedId.
			return id.composedId.equals(this.composedId);
		} else {
			return false;
		}
	}
	
	@Override
	@JsonIgnore
	public int hashCode() {
		return this.value.hashCode() + this.namespace.hashCode();
	}
}
