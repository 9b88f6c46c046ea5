package com.solrolin.app.drnr;

import com.bririren.framework.ColorSwitch;
import com.bririren.framework.ValueContext;

import java.awt.Color;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Marks a request with the warning color once it has been completed into a document (its
 * completeDocId is filled), as the request enquiries mark a request already copied.
 */
class DrnrmasViewColorSwitch implements ColorSwitch {

    private static final Log LOG = LogFactory.getLog(DrnrmasViewColorSwitch.class);
    private static final String PROPERTY_COMPLETE_DOC_ID = "completeDocId";
    private final Color warningColor = new Color(0xFF, 0xC9, 0x0E);

    DrnrmasViewColorSwitch() {
    }

    @Override
    public Color getSuggestedColor(Object rowBean, ValueContext[] valueContexts) {
        try {
            // Reads completeDocId through its getter, so every row bean shown with this switch
            // needs that property.
            final Object completeDocId = PropertyUtils.getSimpleProperty(rowBean, PROPERTY_COMPLETE_DOC_ID);
            // An empty id counts as not completed, the same as null.
            if (completeDocId != null && completeDocId.toString().length() != 0) {
                return warningColor;
            }
        } catch (Throwable t) {
            LOG.error("error getting suggested color", t);
        }
        return null;
    }
}
