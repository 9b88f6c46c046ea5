/*
 * Resets a bean's lastPrice property to zero when the framework runs this automator for a stkId
 * change. It reads and writes both properties reflectively through Commons BeanUtils, so it works
 * on any bean type that has them.
 */
package com.solrolin.app.rfqn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Clear stkId's lastPrice when stkId field changes value.
 */
public class CustomizesStkIdAutomator implements Automator {
    
    /**
     * The framework ties this automator to stkId, and lastPrice is the only target field it
     * declares.
     */
    public String getSourceFieldName() {
        return stkIdFieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[] {
            lastPriceFieldName
        };
    }
    
    public void initialize(ValueContext[] contexts) {
    }
    
    public void action(Object bean, ValueContext[] contexts) {
        try {
            String stkId = (String) PropertyUtils.getProperty(bean, stkIdFieldName);
            
            // A null or empty stkId leaves lastPrice untouched.
            if (stkId == null || stkId.length() == 0) {
                return;
            }
            
            Map m = PropertyUtils.describe(bean);

            // Only beans that expose a lastPrice property get the zero, so other bean types pass
            // through unchanged.
            if (m.containsKey(lastPriceFieldName) == true) {
                PropertyUtils.setProperty(bean, lastPriceFieldName, BigDecimal.ZERO);
            }
        } catch (Throwable ex) {
            // Any failure, including a stkId that is not a String, is logged here and not
            // rethrown.
            LOG.error("error in action", ex);
        }
    }
    
    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(CustomizesStkIdAutomator.class);
    private final String stkIdFieldName = "stkId";
    private final String lastPriceFieldName = "lastPrice";
}
