package unnamed;

import java.lang.reflect.Field;

/**
 * Checks the fields given to a field holder
 */
final class FieldChecks {

    static void checkField(Field field) {
        if (field == null) {
            throw new NullPointerException("field");
        }
    }
}
