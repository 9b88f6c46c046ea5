/*
 * Fills a work order line from the stock master when its stkIdMat changes. action looks up the
 * material row and copies name, model, line type, unit and attribute ids where the row has them.
 * It resets the unit to the master unit with ratio 1 and works out the stock quantity again from
 * the line's unit quantity. Given an application home, it also looks up the material's default
 * store. initialize must run first for the store lookup to happen, and cleanup releases the
 * application home. A blank or unknown material changes nothing, and errors are logged and
 * swallowed.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.StyleConvertor;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the material of a work order line (stkIdMat) changes, fills the material's name, model,
 * line type, unit (ratio 1, stock quantity again) and attribute ids, and its default store.
 */
class StkIdMatAutomatorForDocument extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(StkIdMatAutomatorForDocument.class);
    private final String stkIdMatFieldName = "stkIdMat";
    /**
     * Each name is copied only when the master row has the matching column; a column that holds
     * null still overwrites the field.
     */
    private final String[] copiedFieldNames = new String[]{"name", "model", "lineType", "uomId", "stkattr1Id", "stkattr2Id", "stkattr3Id", "stkattr4Id", "stkattr5Id"};
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return stkIdMatFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{"name", "model", "lineType", "uomId", "uom", "uomRatio", "stkQty", "storeId", "stkattr1Id", "stkattr2Id", "stkattr3Id", "stkattr4Id", "stkattr5Id"};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object stkId = PropertyUtils.getProperty(bean, stkIdMatFieldName);
            if (stkId == null || stkId.toString().length() == 0) {
                return;
            }
            final Map<String, Object> row = readRow("SELECT * FROM STKMAS WHERE STK_ID = ?", stkId);
            if (row == null) {
                return;
            }
            for (String copiedFieldName : copiedFieldNames) {
                final String columnName = StyleConvertor.toDatabaseStyle(copiedFieldName);
                if (row.containsKey(columnName)) {
                    set(bean, properties, copiedFieldName, row.get(columnName));
                }
            }
            set(bean, properties, "uom", row.get("UOM_ID"));
            set(bean, properties, "uomRatio", BigDecimal.ONE);
            // Because the ratio has just been reset to one, the stock quantity is worked out again
            // from the existing unit quantity; both properties must exist on the bean.
            if (properties.containsKey("stkQty") && properties.containsKey("uomQty")) {
                set(bean, properties, "stkQty", Calculator.getStkQty((BigDecimal) properties.get("uomQty"), BigDecimal.ONE, stkId.toString()));
            }
            // Skipped when initialize found no application home, so the store keeps its value.
            if (properties.containsKey("storeId") && applicationHome != null) {
                set(bean, properties, "storeId", EpbCommonQueryUtility.getDefaultStoreId(new ApplicationHomeVariable(applicationHome), stkId.toString()));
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
