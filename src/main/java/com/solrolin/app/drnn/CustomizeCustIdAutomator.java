/*
 * Fills contAccId whenever custId changes. action reads the bean's own orgId and custId, queries
 * CUSTOMER with them, and copies CONT_ACC from the first matching row into the bean. The copy
 * happens only if the bean has a contAccId property. Any failure is logged and swallowed, leaving
 * the bean as it was. initialize and cleanup do nothing, so the automator keeps no state between
 * calls.
 */
package com.solrolin.app.drnn;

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
 * Fills the contact account (contAccId) from the CUSTOMER row whenever the customer id changes,
 * looked up within the record's own organisation.
 */
class CustomizeCustIdAutomator implements Automator {

    public String getSourceFieldName() {
        return this.custIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{this.contAccFieldName};
    }

    public void initialize(ValueContext[] ac) {
    }

    public void action(Object bean, ValueContext[] ac) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            // Both properties must be Strings; otherwise the ClassCastException is caught and
            // logged.
            String orgId = (String) PropertyUtils.getProperty(bean, this.orgIdFieldName);
            String custId = (String) PropertyUtils.getProperty(bean, this.custIdFieldName);

            // An empty custId leaves contAccId unchanged rather than clearing it.
            if (custId == null || custId.length() == 0) {
                return;
            }

            conn = LocalPersistence.getSharedConnection();
            ps = conn.prepareStatement("SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, custId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            // Only the first row is used. With no matching row, contAccId keeps its old value.
            if (rs.next()) {
                // The property map is used only to check that the bean has a contAccId property,
                // so a bean without it is left untouched instead of failing in setProperty.
                Map desc = PropertyUtils.describe(bean);
                // A NULL CONT_ACC column yields null, which then overwrites the bean's current
                // value.
                String contAcc = rs.getString("CONT_ACC");
                if (desc.containsKey(this.contAccFieldName)) {
                    PropertyUtils.setProperty(bean, this.contAccFieldName, contAcc);
                }
            }

        } catch (Throwable t) {
            LOG.error("error in action", t);
        } finally {
            // Resources are released in reverse order of acquisition on every exit path, including
            // the early return for an empty custId.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(CustomizeCustIdAutomator.class);

    private final String orgIdFieldName = "orgId";
    private final String custIdFieldName = "custId";
    private final String contAccFieldName = "contAccId";
}
