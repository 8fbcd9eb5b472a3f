package de.obrivik.bianalysis.metadata;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

/**
 * Writes an {@link Identifier} as its composed id, a plain string that {@link Identifier#Identifier(String)} reads back.
 */
public class IdentifierSerializer extends StdSerializer<Identifier> {

	public IdentifierSerializer() {
		// Declares Identifier as the handled type for Jackson.
		super(Identifier.class);
	}

	@Override
	public void serialize(Identifier value, JsonGenerator gen, SerializerProvider provider) throws IOException {
		// Writes a bare string, not an object with fields.
		gen.writeString(value.composedId);
	}
}
