package net.dravator.mainclient.util.annotation;

import java.lang.reflect.Field;

/**
 * Finds the field a model class marks with {@link TitleAnnotation}.
 */
public class AnnotationFieldHelp {

    /**
     * Name of the first field marked with TitleAnnotation, looking in the class and then its
     * superclasses; null when none is marked.
     */
    public static String getFieldByAnnotation(Class<?> clz) {
        for (Class<?> c = clz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(TitleAnnotation.class)) {
                    return field.getName();
                }
            }
        }
        return null;
    }
}
