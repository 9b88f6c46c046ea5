/*
 * Fills in an account type whenever an account id field changes. The source field defaults to
 * LAccId and the single target to LAccType. action reads the id and the bean's orgId, looks up
 * ACC_TYPE in ACCCASHFLOWMAS, and writes that type's first character to the target as a Character.
 * If the id is blank, no row matches, or the type is empty, the target is left as it was. Errors
 * are logged and never passed on.
 */
package com.solrolin.app.frptformatmas;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.rfc.EPBRemoteFunctionCall;

import javax.sql.RowSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the left account (a cash-flow item) of a format line changes, the line's left account type
 * follows the item's type in ACCCASHFLOWMAS of the line's organisation.
 */
public class CustomLAccIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomLAccIdAutomator.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    private final String accIdFieldName;
    private final String accTypeFieldName;

    public CustomLAccIdAutomator() {
        this("LAccId", "LAccType");
    }

    /**
     * Package-private, so code in the same package can reuse the lookup for another id and type
     * field pair.
     */
    CustomLAccIdAutomator(String accIdFieldName, String accTypeFieldName) {
        this.accIdFieldName = accIdFieldName;
        this.accTypeFieldName = accTypeFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return accIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{accTypeFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Object accId = PropertyUtils.getProperty(bean, accIdFieldName);
            // A null or empty id returns early without clearing the target, which keeps the type
            // it already had.
            if (accId == null || accId.toString().length() == 0) {
                return;
            }
            final Object orgId = PropertyUtils.getProperty(bean, PROPERTY_ORG_ID);
            // Only the first row of each returned RowSet is read, and each RowSet is closed after
            // that read.
            for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet("SELECT ACC_TYPE FROM ACCCASHFLOWMAS WHERE CS_ID = ? AND ORG_ID = ?", new Object[]{accId, orgId})) {
                if (rowSet.next()) {
                    final String accType = rowSet.getString("ACC_TYPE");
                    if (accType != null && accType.length() != 0) {
                        // Only the first character is stored, for example "AB" sets 'A'.
                        PropertyUtils.setProperty(bean, accTypeFieldName, Character.valueOf(accType.charAt(0)));
                    }
                }
                rowSet.close();
            }
        } catch (Throwable throwable) {
            // Any exception, including one from close, ends the loop here, so the bean keeps
            // whatever was set before the failure.
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
