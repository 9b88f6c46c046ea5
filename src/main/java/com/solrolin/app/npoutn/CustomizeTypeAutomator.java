/*
 * Fills an account field from the org's default account when the type field changes. action reads
 * orgId and type from the bean through PropertyUtils and, for types E and F only, queries DEFACC
 * for the NPCONTACC account of that org. It writes the first ACC_ID to the target field for the
 * type, or null when no row exists. Failures are logged rather than thrown, and the result set,
 * statement and connection are closed in finally.
 */
package com.solrolin.app.npoutn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * For type E puts the NPCONTACC default into crAccId, for type F into drGlAccId (the payment
 * side of the receipt's NRCONTACC rule); other types change nothing.
 */
class CustomizeTypeAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeTypeAutomator.class);
    /**
     * These names are resolved as bean properties by PropertyUtils, so they must match the bean's
     * getters and setters.
     */
    private final String orgIdFieldName = "orgId";
    private final String typeFieldName = "type";
    private final String crAccIdFieldName = "crAccId";
    private final String drGlAccIdFieldName = "drGlAccId";

    public CustomizeTypeAutomator() {
    }

    public String getSourceFieldName() {
        return typeFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{crAccIdFieldName, drGlAccIdFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            Character type = (Character) PropertyUtils.getProperty(bean, typeFieldName);
            // A blank orgId, a null type or any type other than E or F returns before any query,
            // leaving both target fields untouched.
            if (orgId == null || orgId.length() == 0 ||
                    type == null ||
                    !((new Character('E').equals(type)) || (new Character('F').equals(type)))) {
                return;
            }

            con = LocalPersistence.getSharedConnection();
            ps = con.prepareStatement("SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, "NPCONTACC");
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            // Only the first matching row is used.
            if (rs.next()) {
                String accId = rs.getString(1);

                if (new Character('E').equals(type)) {
                    PropertyUtils.setProperty(bean, crAccIdFieldName, accId);

                } else if (new Character('F').equals(type)) {
                    PropertyUtils.setProperty(bean, drGlAccIdFieldName, accId);
                }
            }else{
                // With no NPCONTACC row the target field for the type is cleared.
                if (new Character('E').equals(type)) {
                    PropertyUtils.setProperty(bean, crAccIdFieldName, null);

                } else if (new Character('F').equals(type)) {
                    PropertyUtils.setProperty(bean, drGlAccIdFieldName, null);
                }
            }
        } catch (Throwable e) {
            // Any failure, such as a missing property or a property of another type, is only
            // logged; the caller is not told that the action failed.
            LOG.error("error in action", e);
        } finally {
            // Closed in reverse order of opening; after an early return these are still null.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(con);
        }
    }

    public void cleanup() {
    }
}
