/*
 * An Automator that fills costAccName from costAccId through the calls initialize, action and
 * cleanup. initialize caches the application home found in the value contexts. action looks up
 * ACC_NAME in ACCMAS for the id and the cached home's org id and writes it to the target field.
 * cleanup drops the cached home.
 */
package com.solrolin.app.invclosen;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.Vector;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the cost account changes, fills its name from the ledger accounts of the organisation.
 */
class CustomizeCostAccIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCostAccIdAutomator.class);
    private final String sourceFieldName = "costAccId";
    private final String targetFieldName = "costAccName";
    /**
     * Set by initialize and cleared by cleanup; if action runs while it is null, the ORG_ID
     * parameter is bound as null.
     */
    private ApplicationHome applicationHome;

    public String getSourceFieldName() {
        return sourceFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{targetFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            Object sourceValue = PropertyUtils.getProperty(bean, sourceFieldName);
            // A null or empty id clears the name without querying, so the name of a previous
            // account is not left behind.
            if (sourceValue == null || sourceValue.toString().length() == 0) {
                PropertyUtils.setProperty(bean, targetFieldName, null);
                return;
            }
            Vector row = EpbApplicationUtility.getSingleResult("SELECT ACC_NAME FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", Arrays.asList(sourceValue, applicationHome == null ? null : applicationHome.getOrgId()));
            // Column 0 is ACC_NAME; no row, or an empty row, sets the name to null, e.g. an id
            // with no ACCMAS row in this org.
            PropertyUtils.setProperty(bean, targetFieldName, row == null || row.isEmpty() ? null : (String) row.get(0));
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
        applicationHome = null;
    }
}
