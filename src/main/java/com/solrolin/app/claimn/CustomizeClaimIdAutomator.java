/*
 * Sets the description from the NAME column of the matching CLAIMMAS row whenever claimId changes.
 * The CLAIMMAS row is matched on claim id and on the organisation of the application home. A blank
 * claim id, a missing row or a bean without a description property leaves the bean unchanged.
 * Errors are logged, never thrown.
 */
package com.solrolin.app.claimn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills the description from the name of the CLAIMMAS row whenever the claim id changes, looked up
 * within the organisation of the app's home (the line's own orgId is not filled before it is saved).
 */
class CustomizeClaimIdAutomator implements Automator {

    public String getSourceFieldName() {
        return this.claimIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{this.descriptionFieldName};
    }

    public void initialize(ValueContext[] ac) {
    }

    public void action(Object obj, ValueContext[] ac) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            // The organisation comes from the application home in the value contexts, not from the
            // bean.
            String orgId = ValueContextUtility.findApplicationHome(ac).getOrgId();
            String claimId = (String) PropertyUtils.getProperty(obj, this.claimIdFieldName);

            // A null or empty claim id skips the lookup, so an earlier description is kept.
            if (claimId == null || claimId.length() == 0) {
                return;
            }

            conn = LocalPersistence.getSharedConnection();
            // Only the first matching row is read.
            ps = conn.prepareStatement("SELECT * FROM CLAIMMAS WHERE CLAIM_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, claimId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            if (rs.next()) {
                // Checking the bean's property map means beans without a description property are
                // left untouched instead of failing in setProperty.
                Map desc = PropertyUtils.describe(obj);
                String name = rs.getString("NAME");
                if (desc.containsKey(this.descriptionFieldName)) {
                    PropertyUtils.setProperty(obj, this.descriptionFieldName, name);
                }
            }

        } catch (Throwable t) {
            // Any failure, from property access or SQL, is only logged and the description keeps
            // its old value.
            LOG.error("error in action", t);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(CustomizeClaimIdAutomator.class);

    private final String claimIdFieldName = "claimId";
    private final String descriptionFieldName = "description";
}
