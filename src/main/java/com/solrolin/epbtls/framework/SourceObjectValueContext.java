package com.solrolin.epbtls.framework;

import com.bririren.framework.ValueContext;

/**
 * Hands an opened application the object it was opened for (an app code, a customer or supplier
 * id ...), under the value id "sourceObject".
 */
public class SourceObjectValueContext implements ValueContext {

    private static final String VALUE_ID_SOURCE_OBJECT = "sourceObject";
    private final Object sourceObject;

    public SourceObjectValueContext(Object sourceObject) {
        this.sourceObject = sourceObject;
    }

    @Override
    public String getConextName() {
        // The context is named by this class's full name.
        return SourceObjectValueContext.class.getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // Only "sourceObject" is answered. Every other value id gives null.
        return VALUE_ID_SOURCE_OBJECT.equals(valueId) ? sourceObject : null;
    }
}
