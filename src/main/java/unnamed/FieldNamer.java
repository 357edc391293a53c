package unnamed;

import java.lang.reflect.Field;

/**
 * Represents a naming strategy for fields.
 */
public interface FieldNamer {

	/**
	 * Returns a name for the field
	 * @param field the field to name
	 * @return name of the field
	 */
	String getFieldName(Field field);
}
