package com.bririren.framework;

/**
 * Look-ups over an array of value contexts. Contexts are searched in array order and null entries
 * are skipped.
 */
public final class ValueContextUtility {

    /**
     * The first ApplicationHome among the contexts, or null.
     */
    public static ApplicationHome findApplicationHome(ValueContext[] valueContexts) {
        if (valueContexts == null) {
            return null;
        }
        for (ValueContext valueContext : valueContexts) {
            // instanceof is false for null, so null entries are skipped here too.
            if (valueContext instanceof ApplicationHome) {
                return (ApplicationHome) valueContext;
            }
        }
        return null;
    }

    /**
     * The first non-null value any context gives for the id, or null.
     */
    public static Object findValue(ValueContext[] valueContexts, String valueId) {
        if (valueContexts == null) {
            return null;
        }
        for (ValueContext valueContext : valueContexts) {
            if (valueContext == null) {
                continue;
            }
            Object value = valueContext.getContextValue(valueId);
            // A context that returns null doesn't stop the search, so a null value can't be told
            // apart from a missing one.
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * The first context of the given name, or null.
     */
    public static ValueContext findValueContext(ValueContext[] valueContexts, String contextName) {
        // A null name finds nothing; it doesn't match contexts whose name is null.
        if (valueContexts == null || contextName == null) {
            return null;
        }
        for (ValueContext valueContext : valueContexts) {
            // Contexts whose name is null never match.
            if (valueContext != null && contextName.equals(valueContext.getConextName())) {
                return valueContext;
            }
        }
        return null;
    }

    /**
     * The value the named context gives for the id. When that context is missing or gives null
     * and searchingOthers is set, the other contexts are searched as findValue does.
     */
    public static Object findValueIn(ValueContext[] valueContexts, String valueId,
            String contextName, boolean searchingOthers) {
        ValueContext valueContext = findValueContext(valueContexts, contextName);
        // For example, when the named context gives null and searchingOthers is set, findValue
        // searches all the contexts, the named one included again.
        Object value = valueContext == null ? null : valueContext.getContextValue(valueId);
        // With searchingOthers false, a missing context or a null value gives null.
        if (value == null && searchingOthers) {
            value = findValue(valueContexts, valueId);
        }
        return value;
    }

    private ValueContextUtility() {
    }
}
