package com.solrolin.epbtls.framework;

import com.bririren.framework.ValueContext;

/**
 * Asks the recurring application to set up a recurring schedule for a source document: the source
 * app code and a copy of the document's head bean.
 */
public class CreateRecurringActionValueContext implements ValueContext {

    private static final String VALUE_ID_SRC_APP_CODE = "srcAppCode";
    private static final String VALUE_ID_SRC_OBJECT = "srcObject";
    private final String srcAppCode;
    private final Object srcObject;

    /**
     * Both values are stored as passed; null is accepted.
     */
    public CreateRecurringActionValueContext(String srcAppCode, Object srcObject) {
        this.srcAppCode = srcAppCode;
        this.srcObject = srcObject;
    }

    @Override
    public String getConextName() {
        // The context name is this class's fully qualified name.
        return CreateRecurringActionValueContext.class.getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // equals is called on the constant, so a null valueId falls through and returns null
        // without throwing.
        if (VALUE_ID_SRC_APP_CODE.equals(valueId)) {
            return srcAppCode;
        } else if (VALUE_ID_SRC_OBJECT.equals(valueId)) {
            return srcObject;
        }
        // Unknown ids give null.
        return null;
    }
}
