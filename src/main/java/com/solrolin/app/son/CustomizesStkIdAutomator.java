/*
 * Resets a bean's lastPrice to BigDecimal.ZERO whenever its stkId property holds a non-empty
 * string. Both property names are fixed in fields: stkId is the source field and lastPrice the
 * only target. Any exception is logged and swallowed.
 */
package com.solrolin.app.son;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizesStkIdAutomator implements Automator {
    public void initialize(ValueContext[] valueContexts) {
        
    }
    
    public String getSourceFieldName() {
        return this.stkIdFieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[] {
            this.lastPriceFieldName
        };
    }
    
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            final String stkId = (String) PropertyUtils.getProperty(target, this.stkIdFieldName);
            // A null or empty stock id leaves lastPrice as it was, so clearing the id does not
            // reset the price.
            if ((stkId == null) || (stkId.length() == 0)) {
                return;
            }
            
            // describe lists the bean's readable properties, so a bean without lastPrice is
            // skipped instead of making setProperty throw.
            final Map beanProperties = PropertyUtils.describe(target);
            if (beanProperties.containsKey(this.lastPriceFieldName)) {
                PropertyUtils.setProperty(target, this.lastPriceFieldName, BigDecimal.ZERO);
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }
    
    public void cleanup() {
    }
    
    private final static Log LOG = LogFactory.getLog(CustomizesStkIdAutomator.class);
    private final String stkIdFieldName = "stkId";
    private final String lastPriceFieldName = "lastPrice";
}
