package com.bririren.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the value of a bound field into the text shown for it. When the transformed field name
 * equals the bound one the value is shown translated in its own column (a code and its meaning,
 * offered as a choice list through peekMapping); otherwise the text fills an extra column of that
 * name (a post query, such as a name looked up by id).
 */
public abstract class TransformSupport {

    public String getBoundFieldName() {
        return boundFieldName;
    }

    public String getTransformedFieldName() {
        return transformedFieldName;
    }

    /**
     * Called before the first transform of a session.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    /**
     * The text for the value of the bound field of the bean, or null.
     */
    public abstract Object transform(Object value, Object bean, ValueContext[] valueContexts);

    /**
     * The value of the bound field that gives the text; by default looked up in peekMapping, and
     * the text itself when no entry gives it.
     */
    public Object reverseTransform(Object transformedValue, Object bean, ValueContext[] valueContexts) {
        // A null text gives null without consulting the mapping.
        if (transformedValue == null) {
            return null;
        }
        // Matched by the text's toString against the mapping's texts; the first matching entry
        // wins, and a HashMap has no fixed order, so a text shared by two values may give either.
        Map<String, String> mapping = peekMapping(valueContexts);
        for (Map.Entry<String, String> entry : mapping.entrySet()) {
            if (transformedValue.toString().equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        // No match gives the text back, as always happens with the default empty mapping.
        return transformedValue;
    }

    /**
     * Every value and its text, when the values are a known set; empty otherwise.
     */
    public Map<String, String> peekMapping(ValueContext[] valueContexts) {
        // A new map on each call, so a caller may change it.
        return new HashMap<String, String>();
    }

    public void cleanup() {
    }

    private final String boundFieldName;
    private final String transformedFieldName;

    protected TransformSupport(String boundFieldName, String transformedFieldName) {
        this.boundFieldName = boundFieldName;
        this.transformedFieldName = transformedFieldName;
    }
}
