/*
 * Sets today's date as a record's stockDate when the record is marked landed and has no stock date
 * yet. The framework learns from the getters that landedItem is the source and stockDate the only
 * target, then calls action with the bean. All reads and writes go through PropertyUtils.
 */
package com.solrolin.app.mln;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;

import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When a record is marked landed (landedItem 'Y'), its stock date is set to today if it has none.
 */
class CustomizeLandedItemAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeLandedItemAutomator.class);
    /**
     * The field names are fixed, so every bean this automator is used on must have both
     * properties.
     */
    private final String landedItemFieldName = "landedItem";
    private final String stockDateFieldName = "stockDate";

    public String getSourceFieldName() {
        return landedItemFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{stockDateFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            Object landedItem = PropertyUtils.getProperty(bean, landedItemFieldName);
            Date stockDate = (Date) PropertyUtils.getProperty(bean, stockDateFieldName);
            // toString lets a Character or a String 'Y' match. An existing stock date is never
            // overwritten, and clearing the landed mark does not clear the date.
            if (landedItem != null && "Y".equals(landedItem.toString()) && stockDate == null) {
                PropertyUtils.setProperty(bean, stockDateFieldName, BusinessUtility.today());
            }
        } catch (Exception ex) {
            // A bean without these properties, or with a stockDate that is not a Date, gets no
            // change, and the error is only logged.
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
}
