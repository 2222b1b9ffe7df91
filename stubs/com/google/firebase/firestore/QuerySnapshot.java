/*
 * toObjects in this stub writes declared fields of the class itself by reflection, private ones
 * included, and never calls setters, unlike Firestore's mapper, which works through public setters
 * and public fields.
 */
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Firestore query result (not served).
 */
public class QuerySnapshot implements Iterable<QueryDocumentSnapshot> {
    private final List<QueryDocumentSnapshot> documents;

    QuerySnapshot(List<QueryDocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<QueryDocumentSnapshot> getDocuments() {
        return documents;
    }

    @Override
    public Iterator<QueryDocumentSnapshot> iterator() {
        return documents.iterator();
    }

    /**
     * Builds one object a document with the class's no-argument constructor and sets each field
     * named like a document key; numbers are converted to the field's type, other keys are ignored.
     */
    public <T> List<T> toObjects(Class<T> clazz) {
        List<T> objects = new ArrayList<>();
        try {
            for (QueryDocumentSnapshot document : documents) {
                T object = clazz.getDeclaredConstructor().newInstance();
                for (Map.Entry<String, Object> entry : document.getData().entrySet()) {
                    Field field;
                    try {
                        field = clazz.getDeclaredField(entry.getKey());
                    } catch (NoSuchFieldException e) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(object, convert(entry.getValue(), field.getType()));
                }
                objects.add(object);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of " + clazz.getName(), e);
        }
        return objects;
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        } else if (type == long.class || type == Long.class) {
            return number.longValue();
        } else if (type == double.class || type == Double.class) {
            return number.doubleValue();
        } else if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        return value;
    }
}
