/*
 * Copies item master details into a row once its stkId is set. getSourceFieldName names the field
 * that triggers it, and getTargetFieldNames lists the fields it may change. action looks the item
 * up in STKMAS by STK_ID and writes the item's name, uomId, model and netPrice into the row. The
 * row is read and written reflectively, so any bean with a stkId property can be passed in.
 */
package com.solrolin.app.fomas;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class StkIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(StkIdAutomator.class);
    private final String stkIdFieldName = "stkId";
    private final String nameFieldName = "name";
    private final String uomIdFieldName = "uomId";
    private final String modelFieldName = "model";
    private final String netPriceFieldName = "netPrice";

    public String getSourceFieldName() {
        return stkIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{
                    netPriceFieldName,
                    nameFieldName,
                    uomIdFieldName,
                    modelFieldName
                };
    }

    public void initialize(ValueContext[] contexts) {
    }

    public void action(Object object, ValueContext[] contexts) {
        try {
            String stkId = (String) PropertyUtils.getProperty(object, stkIdFieldName);
            // A null or empty stkId leaves the row untouched.
            if (stkId == null || stkId.length() == 0) {
                return;
            }

            String queryString = "SELECT * FROM STKMAS WHERE STK_ID = ? ";
            Stkmas m = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                    queryString, Arrays.asList(new Object[]{stkId}));
            // An unknown item also leaves the row unchanged.
            if (m == null) {
                return;
            }
            // Each target is written only if the bean has that property, so a bean without a model
            // property still gets its other fields filled.
            Map properties = PropertyUtils.describe(object);

            if (properties.containsKey(nameFieldName)) {
                PropertyUtils.setProperty(object, nameFieldName, m.getName());
            }

            if (properties.containsKey(uomIdFieldName)) {
                PropertyUtils.setProperty(object, uomIdFieldName, m.getUomId());
            }
            if (properties.containsKey(modelFieldName)) {
                PropertyUtils.setProperty(object, modelFieldName, m.getModel());
            }
            if (properties.containsKey(netPriceFieldName)) {
                PropertyUtils.setProperty(object, netPriceFieldName, m.getNetPrice());
            }

        } catch (Exception e) {
            // Any failure, including a stkId that is not a String, is logged and swallowed.
            // Targets set before the failure keep their new values.
            LOG.error("error in action", e);
        }
    }

    public void cleanup() {
    }
}
