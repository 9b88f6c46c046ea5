package com.solrolin.epbtls.framework;

import com.bririren.framework.ValueContext;
import com.bririren.framework.View;

/**
 * Asks a document application to add a new document; the source view is the enquiry view the
 * request came from.
 */
public class AddDocumentActionValueContext implements ValueContext {

    private static final String VALUE_ID_SOURCE_COMPOUND_VIEW = "sourceCompoundView";
    private final View sourceCompoundView;

    public AddDocumentActionValueContext(View sourceCompoundView) {
        this.sourceCompoundView = sourceCompoundView;
    }

    public View getSourceCompoundView() {
        return sourceCompoundView;
    }

    @Override
    public String getConextName() {
        // The context name is the fully qualified class name, so it stays unique and follows the
        // class if it is renamed or moved.
        return AddDocumentActionValueContext.class.getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // Only the "sourceCompoundView" id returns a value. Any other id, including null, returns
        // null.
        return VALUE_ID_SOURCE_COMPOUND_VIEW.equals(valueId) ? sourceCompoundView : null;
    }
}
