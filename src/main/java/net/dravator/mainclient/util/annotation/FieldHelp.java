package net.dravator.mainclient.util.annotation;

import java.lang.reflect.Field;

/**
 * Reads a model's field by name.
 */
public class FieldHelp {

    /**
     * The named field's value (declared in the object's class or a superclass) as text; null when
     * the field is missing, unreadable or holds null.
     */
    public static String getValueByField(Object target, String fieldName) {
        if (target == null || fieldName == null) {
            return null;
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(target);
                return value == null ? null : String.valueOf(value);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
