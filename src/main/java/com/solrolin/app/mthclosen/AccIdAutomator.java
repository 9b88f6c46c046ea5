/*
 * Keeps an account-name field in step with an account-id field on any bean, with both field names
 * given at construction. initialize stores the application home that action needs, and cleanup
 * drops it. action looks the name up in ACCMAS for the home organisation and writes it, or null,
 * into the target field. Any error is logged, not rethrown.
 */
package com.solrolin.app.mthclosen;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the given account field changes, fills the given name field with the name of that ledger
 * account of the organisation; a bean without the name field is left alone.
 */
class AccIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(AccIdAutomator.class);
    private final String accIdFieldName;
    private final String accNameFieldName;
    /**
     * This is null before initialize and after cleanup, and in either state action blanks the
     * name.
     */
    private ApplicationHome applicationHome;

    public AccIdAutomator(String accIdFieldName, String accNameFieldName) {
        this.accIdFieldName = accIdFieldName;
        this.accNameFieldName = accNameFieldName;
    }

    public String getSourceFieldName() {
        return accIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{accNameFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // describe reads every readable property into a map, so containsKey shows whether the
            // bean has the name field at all.
            Map properties = PropertyUtils.describe(bean);
            if (!properties.containsKey(accNameFieldName)) {
                return;
            }
            Object accId = properties.get(accIdFieldName);
            // An empty id or a missing home clears the name instead of leaving a stale one. For
            // example, an id of "" sets the name to null.
            if (accId == null || accId.toString().length() == 0 || applicationHome == null) {
                PropertyUtils.setProperty(bean, accNameFieldName, null);
                return;
            }
            Vector row = EpbApplicationUtility.getSingleResult("SELECT ACC_NAME FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?",
                    Arrays.asList(accId, applicationHome.getOrgId()));
            // The row's first column is the name. No matching account in the organisation gives
            // null.
            PropertyUtils.setProperty(bean, accNameFieldName, row == null || row.isEmpty() ? null : row.get(0));
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
        applicationHome = null;
    }
}
