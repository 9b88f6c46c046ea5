/*
 * Copies ACC_ID from the matching CSACCMAS row into glAccId whenever accId changes. The row is
 * matched on CS_ID = accId and on the bean's own orgId. A blank accId, a missing row or a bean
 * without glAccId leaves the bean unchanged. Errors are logged instead of thrown.
 */
package com.solrolin.app.clrbhn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills the general ledger account from the CSACCMAS row whenever the account id changes, looked up
 * within the record's own organisation.
 */
class CustomizeAccIdAutomator implements Automator {

    public String getSourceFieldName() {
        return this.accIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{this.glAccIdFieldName};
    }

    public void initialize(ValueContext[] ac) {
    }

    public void action(Object obj, ValueContext[] ac) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            // The organisation is read from the record itself, so a null orgId is bound as a null
            // parameter.
            String orgId = (String) PropertyUtils.getProperty(obj, this.orgIdFieldName);
            String accId = (String) PropertyUtils.getProperty(obj, this.accIdFieldName);

            // A null or empty account id skips the query and keeps the current glAccId.
            if (accId == null || accId.length() == 0) {
                return;
            }

            conn = LocalPersistence.getSharedConnection();
            // The bean's accId is matched against CS_ID, and only the first row returned is used.
            ps = conn.prepareStatement("SELECT * FROM CSACCMAS WHERE CS_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, accId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            if (rs.next()) {
                // The property map guards setProperty, so beans without a glAccId property are
                // skipped.
                Map desc = PropertyUtils.describe(obj);
                String glAccId = rs.getString("ACC_ID");
                if (desc.containsKey(this.glAccIdFieldName)) {
                    PropertyUtils.setProperty(obj, this.glAccIdFieldName, glAccId);
                }
            }

        } catch (Throwable t) {
            // Failures are only logged, and glAccId is left as it was.
            LOG.error("error in action", t);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(CustomizeAccIdAutomator.class);

    private final String orgIdFieldName = "orgId";
    private final String accIdFieldName = "accId";
    private final String glAccIdFieldName = "glAccId";
}
