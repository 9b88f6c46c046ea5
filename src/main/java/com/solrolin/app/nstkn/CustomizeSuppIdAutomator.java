/*
 * Fills currId and suppliergroupId on a bean from the SUPPLIER row whose SUPP_ID equals its
 * suppId. The framework reads the source and target field names from the getters and calls action
 * on a change; initialize and cleanup do nothing.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.util.List;
import javax.sql.RowSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the supplier of a supplier row changes, its currency and supplier group follow from the
 * supplier (SUPPLIER).
 */
class CustomizeSuppIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeSuppIdAutomator.class);
    private final String sourceFieldName = "suppId";

    public String getSourceFieldName() {
        return sourceFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{"currId", "suppliergroupId"};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object valueObject, ValueContext[] valueContexts) {
        try {
            Object sourceValue = PropertyUtils.getProperty(valueObject, sourceFieldName);
            // A null or empty suppId skips the query, so both targets are cleared to null.
            List<RowSet> rowSets = sourceValue == null || sourceValue.toString().length() == 0 ? null
                    : EPBRemoteFunctionCall.pullRowSet("SELECT CURR_ID, SUPPLIERGROUP_ID FROM SUPPLIER WHERE SUPP_ID = ?", new Object[]{sourceValue});
            RowSet rowSet = rowSets == null || rowSets.isEmpty() ? null : rowSets.get(0);
            boolean found = rowSet != null && rowSet.next();
            {
                // Both targets come from the first row of the first row set; without a row both
                // are set to null. The two setters run in order, so a failure on the second leaves
                // currId already updated.
                PropertyUtils.setProperty(valueObject, "currId", found ? rowSet.getObject("CURR_ID") : null);
                PropertyUtils.setProperty(valueObject, "suppliergroupId", found ? rowSet.getObject("SUPPLIERGROUP_ID") : null);
            }
            if (rowSets != null) {
                rowSets.clear();
            }
        } catch (Throwable throwable) {
            // Any error, including a failed remote call, is logged and swallowed, so the caller
            // sees no exception and the bean keeps whatever was set before the failure.
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
    }
}
