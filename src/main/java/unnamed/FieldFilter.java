package unnamed;

/**
 * Represents a filter for fields and classes.
 */
public interface FieldFilter {

	/**
	 * Returns true if the field should be processed.
	 * @param field
	 * @return if the field should be processed
	 */
	boolean matchesField(FieldHolder field);
	
    /**
     * Returns true if static fields from the class should be processed.
     * @param cls
     * @return if static fields from the class should be processed.
     */
	boolean matchesClass(Class<?> cls);
}
