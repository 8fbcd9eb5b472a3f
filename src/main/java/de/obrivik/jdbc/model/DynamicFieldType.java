/*
 * A field annotation kept at runtime, so reflection can read its label, read-only flag, edit
 * control and column type. Without values it means an empty label, editable, Text and
 * StringColumn.
 */
package de.obrivik.jdbc.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import de.obrivik.rest.model.ColumnType;
import de.obrivik.rest.model.FieldType;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DynamicFieldType {

	String label() default "";

	boolean readOnly() default false;

	FieldType editControlType() default FieldType.Text;

	ColumnType columnType() default ColumnType.StringColumn;
}
