/*
 * Keeps one side of a report line in step with its chosen cash-flow item. The framework calls
 * initialize to fetch the ApplicationHome, action on each change of the source field, and cleanup
 * to drop it. The four field names given to the constructor decide which side is handled. action
 * looks the item up by CS_ID and organisation, then writes the name to both the name field and the
 * first column.
 */
package com.solrolin.app.frptn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When a side's account (a cash-flow item) changes, fills that side's account name, account type
 * and first column from the item in ACCCASHFLOWMAS of the row's organisation (the home one while
 * the row has none); an unknown or empty account clears them. A field the bean lacks is skipped.
 */
public class AccIdAutomatorForFrpt implements Automator {

    private static final Log LOG = LogFactory.getLog(AccIdAutomatorForFrpt.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    private final String accIdFieldName;
    private final String accNameFieldName;
    private final String accTypeFieldName;
    private final String col1FieldName;
    /**
     * Set by initialize and cleared by cleanup. While it is null, a row without an organisation is
     * looked up with a null ORG_ID.
     */
    private ApplicationHome applicationHome;

    public AccIdAutomatorForFrpt(String accIdFieldName, String accNameFieldName, String accTypeFieldName, String col1FieldName) {
        this.accIdFieldName = accIdFieldName;
        this.accNameFieldName = accNameFieldName;
        this.accTypeFieldName = accTypeFieldName;
        this.col1FieldName = col1FieldName;
    }

    @Override
    public String getSourceFieldName() {
        return accIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{accNameFieldName, accTypeFieldName, col1FieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // describe lists the bean's property names, so a field the bean does not have is
            // skipped instead of making setProperty throw.
            final Map properties = PropertyUtils.describe(bean);
            final Object accId = PropertyUtils.getProperty(bean, accIdFieldName);
            final Object rowOrgId = PropertyUtils.getProperty(bean, PROPERTY_ORG_ID);
            // Example: a row whose orgId is null, with home organisation "01", is looked up under
            // "01"; a row with its own orgId keeps it.
            final Object orgId = rowOrgId == null && applicationHome != null ? applicationHome.getOrgId() : rowOrgId;
            String name = null;
            Character accType = null;
            if (accId != null && accId.toString().length() != 0) {
                for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet("SELECT NAME, ACC_TYPE FROM ACCCASHFLOWMAS WHERE CS_ID = ? AND ORG_ID = ?", new Object[]{accId, orgId})) {
                    // Only the first row found is used, because the name test skips the rows of
                    // any later row set once a name is set.
                    if (name == null && rowSet.next()) {
                        name = rowSet.getString("NAME");
                        final String accTypeString = rowSet.getString("ACC_TYPE");
                        // Only the first character is kept, so "AB" gives 'A'; a null or empty
                        // ACC_TYPE leaves accType null.
                        accType = accTypeString == null || accTypeString.length() == 0 ? null : Character.valueOf(accTypeString.charAt(0));
                    }
                    rowSet.close();
                }
            }
            if (properties.containsKey(accNameFieldName)) {
                // name is null for an empty or unknown account, so this write clears the field.
                PropertyUtils.setProperty(bean, accNameFieldName, name);
            }
            // The account type stays as chosen when the account is not found.
            if (accType != null && properties.containsKey(accTypeFieldName)) {
                PropertyUtils.setProperty(bean, accTypeFieldName, accType);
            }
            if (properties.containsKey(col1FieldName)) {
                PropertyUtils.setProperty(bean, col1FieldName, name);
            }
        } catch (Throwable throwable) {
            // Errors are only logged, and any field written before the failure keeps its new
            // value.
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }
}
