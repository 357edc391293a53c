/*
 * Holds a reflected Field that is passed to FieldChecks.checkField before it is stored.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * Represents a field holder
 */
public final class FieldHolder {

    private final Field field;

    public FieldHolder(Field field) {
        FieldChecks.checkField(field);
        this.field = field;
    }

}
