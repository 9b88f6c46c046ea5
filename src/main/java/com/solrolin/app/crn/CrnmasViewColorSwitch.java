/*
 * Suggests a row colour from the row object's copyCounts property, giving warningColor to rows
 * whose count is above zero and null to all others.
 */
package com.solrolin.app.crn;

import com.bririren.framework.ColorSwitch;
import com.bririren.framework.ValueContext;

import java.awt.Color;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CrnmasViewColorSwitch implements ColorSwitch {
    
    private final static Log LOG = LogFactory.getLog(CrnmasViewColorSwitch.class);
    

    
    private final static String PROPERTY_COPY_COUNTS = "copyCounts";

    public Color getSuggestedColor(Object rowObject, ValueContext[] valueContexts) {
        try {
            Object copyCounts = PropertyUtils.getSimpleProperty(rowObject, PROPERTY_COPY_COUNTS);
            // A null, non-numeric, zero or negative copyCounts gives null; for example, 2 gives
            // warningColor.
            return copyCounts instanceof Number && ((Number)copyCounts).intValue() > 0 ? warningColor : null;
        } catch (Throwable ex) {
            LOG.error("error getting suggested color", ex);
            return null;
        }
    }

    private final Color warningColor = new  Color(255, 201, 14);    
}
