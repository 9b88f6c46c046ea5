package com.bririren.rfc.util;

import com.bririren.ap.XProperties;
import com.bririren.ap.XPropertiesEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Converts between a map of named values and its wire form, XProperties. Each value travels as
 * its Java serialization, so parameter arrays, numbers and dates keep their types.
 */
public class XPropertiesAdapter {

    /**
     * A null value is sent as an entry without a value.
     */
    public static XProperties toXProperties(Map<String, Object> propertyMap) {
        // A null map still gives an empty XProperties, never null.
        XProperties xProperties = new XProperties();
        if (propertyMap == null) {
            return xProperties;
        }
        for (Map.Entry<String, Object> mapEntry : propertyMap.entrySet()) {
            XPropertiesEntry entry = new XPropertiesEntry();
            entry.setKey(mapEntry.getKey());
            entry.setValue(mapEntry.getValue() == null ? null : serialize(mapEntry.getValue()));
            xProperties.getEntry().add(entry);
        }
        return xProperties;
    }

    /**
     * Entries without a value are left out, as Properties holds no nulls. String values are read
     * with getProperty, the others with get.
     */
    public static Properties toProperties(XProperties xProperties) {
        Properties properties = new Properties();
        if (xProperties == null) {
            return properties;
        }
        for (XPropertiesEntry entry : xProperties.getEntry()) {
            // Entries with no key are skipped too, since Properties can't hold them either.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            Object value = deserialize(entry.getValue());
            // A value that deserializes to null is dropped as well, because Properties.put throws
            // on null.
            if (value != null) {
                properties.put(entry.getKey(), value);
            }
        }
        return properties;
    }

    private static byte[] serialize(Object value) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The stream is closed before toByteArray, which flushes the ObjectOutputStream's
            // buffered bytes into the array.
            try (ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream)) {
                objectOutputStream.writeObject(value);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (IOException ex) {
            // A value that isn't Serializable ends up here. The unchecked exception reaches the
            // caller of toXProperties.
            throw new IllegalArgumentException("value can't be serialized: " + value, ex);
        }
    }

    private static Object deserialize(byte[] bytes) {
        try (ObjectInputStream objectInputStream = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return objectInputStream.readObject();
        } catch (IOException | ClassNotFoundException ex) {
            // Raised for corrupt bytes or for a class this side doesn't have.
            throw new IllegalArgumentException("value can't be deserialized", ex);
        }
    }

    private XPropertiesAdapter() {
    }
}
