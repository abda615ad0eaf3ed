package com.solnorix.utils.base.thirdparty;

import java.lang.reflect.Field;

/** Stand-in for the maker's utilities: fields found through a class and its superclasses. */
public class ReflectionUtil {
    public static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
        }
        return null;
    }

    public static void makeAccessible(Field field) {
        field.setAccessible(true);
    }


    public static void setField(Field field, Object target, Object value) {
        try {
            field.set(target, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
