/*
 * Clears a header's supp3plId when that supplier's warehouse owner in SUPPLIER3PL differs from the
 * header's whownerId. It works in the opposite direction to CustomizeSupp3plIdAutomator, which
 * copies the supplier's owner into whownerId. The two together keep owner and supplier consistent
 * from either side. It needs no ApplicationHome, so initialize and cleanup do nothing.
 */
package com.solrolin.app.in3pln;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.Vector;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the warehouse owner changes, a 3PL supplier of another owner no longer fits the header and
 * is cleared.
 */
public class CustomizeWhownerIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeWhownerIdAutomator.class);
    private final String whownerIdFieldName = "whownerId";
    private final String supp3plIdFieldName = "supp3plId";

    public String getSourceFieldName() {
        return whownerIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{supp3plIdFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            Object whownerId = PropertyUtils.getProperty(bean, whownerIdFieldName);
            Object supp3plId = PropertyUtils.getProperty(bean, supp3plIdFieldName);
            // With no supplier there is nothing to check, and whownerId is left as given.
            if (supp3plId == null || supp3plId.toString().length() == 0) {
                return;
            }
            Vector row = EpbApplicationUtility.getSingleResult("SELECT WHOWNER_ID FROM SUPPLIER3PL WHERE SUPP3PL_ID = ?", Arrays.asList(supp3plId));
            Object supplierOwnerId = row == null || row.isEmpty() ? null : row.get(0);
            // A null header owner also clears the supplier, and so does a supplier with no row
            // (its owner is then null). For example, whownerId W1 against supplier owner W2 clears
            // supp3plId, while W1 against W1 keeps it.
            if (whownerId == null || !whownerId.equals(supplierOwnerId)) {
                PropertyUtils.setProperty(bean, supp3plIdFieldName, null);
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
    }
}
