/*
 * When a bean's supplier id is set, looks up the matching SUPPLIER row for that supplier id and
 * the bean's orgId and copies its CONT_ACC column into the bean's contAccId property. The
 * framework learns the trigger and target through getSourceFieldName and getTargetFieldNames, then
 * calls action, which does the whole lookup; initialize and cleanup do nothing. Any failure is
 * logged and swallowed, and the result set, statement and connection are closed in the finally
 * block on every path.
 */
package com.solrolin.app.sdrnn;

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

class CustomizeSuppIdAutomator implements Automator {
    public CustomizeSuppIdAutomator() {
    }

    @Override
    public String getSourceFieldName() {
        // Same constant that action reads the supplier id from, so the trigger field and the
        // looked-up key cannot drift apart.
        return suppIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // The only property action ever writes.
        return new String[] {contAccIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] parameters) {
    }

    @Override
    public void action(Object bean, ValueContext[] parameters) {
        // Two placeholders, bound below with suppId first and orgId second.
        final StringBuilder querySql = new StringBuilder("SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?");

        Connection selectConnection = null;
        PreparedStatement selectPreparedStatement = null;
        ResultSet selectResultSet = null;

        try {
            final String orgId;
            orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);

            final String suppId;
            suppId = (String) PropertyUtils.getProperty(bean, suppIdFieldName);

            // A null or empty supplier id skips the query and leaves contAccId untouched; the
            // finally block still runs, with all three handles still null.
            if (suppId == null || suppId.length() == 0) {
                return;
            }

            selectConnection = LocalPersistence.getSharedConnection();

            selectPreparedStatement = selectConnection.prepareStatement(querySql.toString(), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

            selectPreparedStatement.setObject(1, suppId);
            selectPreparedStatement.setObject(2, orgId);
            selectResultSet = selectPreparedStatement.executeQuery();

            // With no matching supplier, contAccId keeps its previous value rather than being
            // cleared; if several rows match, only the first is read.
            if (!selectResultSet.next()) {
                return;
            }

            final Map properties;
            properties = PropertyUtils.describe(bean);

            // A null CONT_ACC column yields null, which is written to the bean as-is.
            String contAccId = selectResultSet.getString("CONT_ACC");
            
            // Writing only when describe lists contAccId avoids the NoSuchMethodException that
            // setProperty raises on beans without that property.
            if (properties.containsKey(contAccIdFieldName)) {
               
                PropertyUtils.setProperty(bean, contAccIdFieldName, contAccId);
            }           
        } catch (final Throwable throwable) {
            // Includes ClassCastException when orgId or suppId is not a String, and any SQL error;
            // the caller never sees the failure.
            CustomizeSuppIdAutomator.LOG.error("error in action", throwable);
        } finally {
            // Closed in the reverse order of opening.
            LocalPersistence.closeResultSet(selectResultSet);
            LocalPersistence.closeStatement(selectPreparedStatement);
            LocalPersistence.closeConnection(selectConnection);
        }
    }

    @Override
    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeSuppIdAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String suppIdFieldName = "suppId";
    private final String contAccIdFieldName = "contAccId";
}
