/*
 * Keeps a stock bean's hsName in step with its hsId by looking up NAME in STKHS. The framework
 * reads the source and target field names from the getters and calls action when hsId changes;
 * initialize and cleanup do nothing.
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
 * When the HS code of a stock item changes, its name follows from STKHS.
 */
class CustomizeHsIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeHsIdAutomator.class);
    private final String sourceFieldName = "hsId";

    public String getSourceFieldName() {
        return sourceFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{"hsName"};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object valueObject, ValueContext[] valueContexts) {
        try {
            Object sourceValue = PropertyUtils.getProperty(valueObject, sourceFieldName);
            // A null or zero-length hsId skips the query, which leaves rowSets null and sets
            // hsName to null.
            List<RowSet> rowSets = sourceValue == null || sourceValue.toString().length() == 0 ? null
                    : EPBRemoteFunctionCall.pullRowSet("SELECT NAME FROM STKHS WHERE HS_ID = ?", new Object[]{sourceValue});
            RowSet rowSet = rowSets == null || rowSets.isEmpty() ? null : rowSets.get(0);
            // Only the first row of the first row set is read. For hsId "8471", a matching row
            // puts its NAME into hsName and no row sets hsName to null.
            boolean found = rowSet != null && rowSet.next();
            {
                PropertyUtils.setProperty(valueObject, "hsName", found ? rowSet.getObject("NAME") : null);
            }
            if (rowSets != null) {
                rowSets.clear();
            }
        } catch (Throwable throwable) {
            // Errors are logged and swallowed; if the failure comes before setProperty, hsName
            // keeps its previous value.
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
    }
}
