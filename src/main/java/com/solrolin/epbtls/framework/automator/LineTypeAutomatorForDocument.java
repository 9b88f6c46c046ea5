/*
 * Every action resets the item part of a document line, whatever the new line type is. Each listed
 * field that the bean has is set to null, uomRatio is set to one, and stkQty takes the uomQty
 * value. Fields the bean lacks are skipped by the containsKey checks, so one instance fits lines
 * of different shapes. No state is held, so initialize and cleanup do nothing.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A new line type (stock, non-stock, service ...) makes the item of a document line meaningless:
 * the stock id, PLU, attributes, name, model and units are cleared, the unit ratio goes back to 1
 * and the stock quantity to the line quantity.
 */
class LineTypeAutomatorForDocument implements Automator {

    private static final Log LOG = LogFactory.getLog(LineTypeAutomatorForDocument.class);
    private final String lineTypeFieldName = "lineType";
    private final String[] clearedFieldNames = new String[]{"stkId", "pluId", "name", "model", "stkattr1", "stkattr1Id",
        "stkattr2", "stkattr2Id", "stkattr3", "stkattr3Id", "stkattr4", "stkattr4Id", "stkattr5", "stkattr5Id", "uom", "uomId"};
    private final String uomRatioFieldName = "uomRatio";
    private final String uomQtyFieldName = "uomQty";
    private final String stkQtyFieldName = "stkQty";

    @Override
    public String getSourceFieldName() {
        return lineTypeFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{"stkId", "pluId", "name", "model", "stkattr1", "stkattr2", "stkattr3", "stkattr4", "stkattr5",
            "uom", "uomId", uomRatioFieldName, stkQtyFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            for (String clearedFieldName : clearedFieldNames) {
                if (properties.containsKey(clearedFieldName)) {
                    PropertyUtils.setProperty(bean, clearedFieldName, null);
                }
            }
            if (properties.containsKey(uomRatioFieldName)) {
                PropertyUtils.setProperty(bean, uomRatioFieldName, BigDecimal.ONE);
            }
            if (properties.containsKey(stkQtyFieldName) && properties.containsKey(uomQtyFieldName)) {
                // With the ratio at one, the stock quantity equals the unit quantity. uomQty is
                // read from the snapshot taken before the clearing, which still holds because
                // uomQty is not among the cleared fields. Example: uomQty 3 with uomRatio 12 ends
                // as uomRatio 1 and stkQty 3.
                PropertyUtils.setProperty(bean, stkQtyFieldName, properties.get(uomQtyFieldName));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
