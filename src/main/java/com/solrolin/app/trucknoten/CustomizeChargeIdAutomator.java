/*
 * Fills a bean's name property with the NAME column of CHARGE3PL, looked up by the bean's
 * chargeId. The framework learns the source and target fields from getSourceFieldName and
 * getTargetFieldNames and passes the bean to action. initialize and cleanup do nothing, so each
 * action call gets and releases its own JDBC objects.
 */
package com.solrolin.app.trucknoten;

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
 *@function Auto fill 'name' by 'chargeId'.
 */
class CustomizeChargeIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeChargeIdAutomator.class);
    private final String nameFieldName = "name";
    private final String chargeIdFieldName = "chargeId";

    public String getSourceFieldName() {
        return chargeIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[] {
                    nameFieldName,};
    }

    public void initialize(ValueContext[] initContexts) {
    }

    /**
     * The lookup key is read from newValue itself; sourceContext is not used.
     */
    public void action(Object newValue, ValueContext sourceContext[]) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // A chargeId that is not a String throws ClassCastException here. Like any failure in
            // this method, it is caught and only logged, so the caller never sees it. A null or
            // empty key skips the lookup.
            String keyValue = (String) PropertyUtils.getProperty(newValue, chargeIdFieldName);
            if (keyValue == null || keyValue.length() == 0) {
                return;
            }
            String name = null;

            conn = LocalPersistence.getSharedConnection();
            String sql = "SELECT NAME FROM CHARGE3PL WHERE CHARGE_ID = ? ";
            ps = conn.prepareStatement(sql,
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, keyValue);

            rs = ps.executeQuery();
            // Only the first matching row is read. If no row matches, the name field is left as it
            // was.
            if (rs.next()) {
                name = rs.getString(1);
            } else {
                return;
            }

            // describe lists the bean's readable properties, so a bean without a name property is
            // skipped rather than failing in setProperty.
            Map properties = PropertyUtils.describe(newValue);
            //for name field
            if (properties.containsKey(nameFieldName)) {
                PropertyUtils.setProperty(newValue, nameFieldName, name);
            }

        } catch (Throwable t) {
            LOG.error("error in action", t);
        } finally {
            // This also runs after the early returns, with any object not yet created still null.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
}
