/*
 * Derives the quantity in the line's unit from a typed stock quantity. It divides by the unit
 * ratio and passes the result through the shared quantity format. The field names default to
 * uomQty, uomRatio and stkQty and can be replaced through the three-argument constructor. Nothing
 * is set up, and failures are logged and swallowed.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Works the quantity in the line's unit out again when the stock quantity is typed: stock quantity
 * divided by the unit's ratio (9 places, rounded down, then to the quantity format).
 */
class StkQtyAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(StkQtyAutomator.class);
    private final String uomQtyFieldName;
    private final String uomRatioFieldName;
    private final String stkQtyFieldName;

    public StkQtyAutomator() {
        this("uomQty", "uomRatio", "stkQty");
    }

    public StkQtyAutomator(String uomQtyFieldName, String uomRatioFieldName, String stkQtyFieldName) {
        this.uomQtyFieldName = uomQtyFieldName;
        this.uomRatioFieldName = uomRatioFieldName;
        this.stkQtyFieldName = stkQtyFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return stkQtyFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{uomQtyFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(bean, stkQtyFieldName);
            final BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(bean, uomRatioFieldName);
            // A null stock quantity, or a bean with no unit quantity field, returns without
            // change; a bean with no ratio property has already thrown from getProperty above and
            // ends in the log.
            if (stkQty == null || !properties.containsKey(uomQtyFieldName)) {
                return;
            }
            // A missing or zero ratio keeps the stock quantity as it is. Otherwise 10 / 3, for
            // example, gives 3.333333333, cut off rather than rounded at 9 places, and 2 / 3 gives
            // 0.666666666.
            final BigDecimal uomQty = uomRatio == null || uomRatio.signum() == 0 ? stkQty : stkQty.divide(uomRatio, 9, BigDecimal.ROUND_DOWN);
            // Grouping commas are stripped so that the formatted text parses back into a
            // BigDecimal.
            final String formatted = EpbSharedObjects.getQuantityFormat().format(uomQty).replaceAll(",", "");
            PropertyUtils.setProperty(bean, uomQtyFieldName, new BigDecimal(formatted));
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
