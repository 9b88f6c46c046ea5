/*
 * Recalculates a line's unit ratio and stock quantity when its unit changes. initialize captures
 * the ApplicationHome from the value contexts, action uses its organisation for the ratio lookup,
 * and cleanup drops it. Calls therefore run initialize, action, cleanup; an action without
 * initialize passes a null organisation. The five field names are configurable, and the
 * no-argument constructor supplies the defaults. Errors are logged and can leave the bean partly
 * updated.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the unit of a line changes, takes the ratio of that unit to the stock unit of the item
 * (1 when the item, the units or the conversion are unknown) and works the stock quantity out
 * again.
 */
class UomAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(UomAutomator.class);
    private static final String STK_ID = "stkId";
    private final String uomFieldName;
    private final String uomRatioFieldName;
    private final String uomIdFieldName;
    private final String uomQtyFieldName;
    private final String stkQtyFieldName;
    private ApplicationHome applicationHome;

    public UomAutomator() {
        this("uom", "uomRatio", "uomId", "uomQty", "stkQty");
    }

    public UomAutomator(String uomFieldName, String uomRatioFieldName, String uomIdFieldName, String uomQtyFieldName, String stkQtyFieldName) {
        this.uomFieldName = uomFieldName;
        this.uomRatioFieldName = uomRatioFieldName;
        this.uomIdFieldName = uomIdFieldName;
        this.uomQtyFieldName = uomQtyFieldName;
        this.stkQtyFieldName = stkQtyFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return uomFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{uomRatioFieldName, stkQtyFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final String uom = (String) PropertyUtils.getProperty(bean, uomFieldName);
            final String uomId = (String) PropertyUtils.getProperty(bean, uomIdFieldName);
            // The item code is optional. A bean without stkId passes null to both the ratio lookup
            // and the stock quantity calculation.
            final String stkId = properties.containsKey(STK_ID) ? (String) properties.get(STK_ID) : null;
            BigDecimal uomRatio = BigDecimal.ONE;
            // A lookup happens only when both units are non-empty and differ. An empty unit, or a
            // unit equal to uomId, keeps the ratio at 1 with no query.
            if (uom != null && uom.length() != 0 && uomId != null && uomId.length() != 0 && !uom.equals(uomId)) {
                uomRatio = EpbCommonQueryUtility.getUomRatio(applicationHome == null ? null : applicationHome.getOrgId(), stkId, uomId, uom);
                // A missing conversion falls back to 1 rather than leaving the ratio null.
                uomRatio = uomRatio == null ? BigDecimal.ONE : uomRatio;
            }
            // The stock quantity below still uses this ratio even when the bean has no ratio field
            // to store it in.
            if (properties.containsKey(uomRatioFieldName)) {
                PropertyUtils.setProperty(bean, uomRatioFieldName, uomRatio);
            }
            // Both quantity fields must exist. uomQty must be a BigDecimal, or the cast throws
            // into the catch.
            if (properties.containsKey(stkQtyFieldName) && properties.containsKey(uomQtyFieldName)) {
                final BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(bean, uomQtyFieldName);
                PropertyUtils.setProperty(bean, stkQtyFieldName, Calculator.getStkQty(uomQty, uomRatio, stkId));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }
}
