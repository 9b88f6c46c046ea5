package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A price book item is either for one stock item or for a group of them (the stock flag): when
 * the flag changes, the item it named no longer applies, so the stock id, PLU, attributes and units
 * are cleared and the unit ratio goes back to 1.
 */
class StkFlgAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(StkFlgAutomator.class);
    private final String stkFlgFieldName = "stkFlg";
    private final String[] clearedFieldNames = new String[]{"stkId", "pluId", "stkattr1", "stkattr1Id", "stkattr2", "stkattr2Id",
        "stkattr3", "stkattr3Id", "stkattr4", "stkattr4Id", "stkattr5", "stkattr5Id", "uom", "uomId"};
    private final String ratioFieldName = "ratio";

    @Override
    public String getSourceFieldName() {
        return stkFlgFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{"stkId", "pluId", "stkattr1", "stkattr2", "stkattr3", "stkattr4", "stkattr5", "uom", "uomId", ratioFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // describe is used only for its key set. A field is touched only when the bean exposes
            // it, so beans that lack some of these fields are handled without an error.
            final Map properties = PropertyUtils.describe(bean);
            for (String clearedFieldName : clearedFieldNames) {
                if (properties.containsKey(clearedFieldName)) {
                    // Cleared to null, not to an empty string, so each of these bean properties
                    // must accept null.
                    PropertyUtils.setProperty(bean, clearedFieldName, null);
                }
            }
            if (properties.containsKey(ratioFieldName)) {
                // The ratio goes back to 1, not null. For example, a ratio of 12 becomes 1 after
                // any change of the flag.
                PropertyUtils.setProperty(bean, ratioFieldName, BigDecimal.ONE);
            }
        } catch (Throwable throwable) {
            // Any failure is logged and swallowed. Fields cleared before it stay cleared, so the
            // bean can be left half reset.
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
