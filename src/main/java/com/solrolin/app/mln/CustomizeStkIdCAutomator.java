/*
 * Copies an item's unit of measure from STKMAS into a row's pkgUom when the row's stkC changes.
 * action reads stkC, looks up the STKMAS row whose STK_ID equals it, and writes that row's uomId
 * if the bean has a pkgUom property.
 */
package com.solrolin.app.mln;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When a stock row's item (stkC, a STKMAS stkId) changes, fills its package unit with the item's
 * unit; an unknown item leaves it as it is.
 */
class CustomizeStkIdCAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeStkIdCAutomator.class);
    private final String stkCFieldName = "stkC";
    private final String pkgUomFieldName = "pkgUom";

    public String getSourceFieldName() {
        return stkCFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{pkgUomFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            String stkC = (String) PropertyUtils.getProperty(bean, stkCFieldName);
            // An empty or null item leaves pkgUom unchanged, whereas MlownerIdAutomator clears the
            // name in that case.
            if (stkC == null || stkC.length() == 0) {
                return;
            }
            Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                    "SELECT * FROM STKMAS WHERE STK_ID = ?", Arrays.asList(new Object[]{stkC}));
            // Checking for pkgUom through describe lets the automator run on beans without that
            // property without raising an error.
            Map properties = PropertyUtils.describe(bean);
            if (stkmas != null && properties.containsKey(pkgUomFieldName)) {
                PropertyUtils.setProperty(bean, pkgUomFieldName, stkmas.getUomId());
            }
        } catch (Exception ex) {
            // Lookup and reflection failures are logged, and the bean is left as it was.
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
}
