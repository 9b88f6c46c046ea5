/*
 * Looks up the location named in a bean's inLocId and copies that location's organization id and
 * name into inOrgId and inLocName. The two getters name the source and target fields, and action
 * does the work on a given bean with a single query on the shared connection. The finally block
 * closes the result set, statement and connection whether the lookup succeeds, fails or returns
 * early.
 */
package com.solrolin.app.epbout;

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

class InLocIdAutomator implements Automator {
    private static final Log LOG = LogFactory.getLog(InLocIdAutomator.class);
    private final String inOrgIdFieldName = "inOrgId";
    private final String inLocIdFieldName = "inLocId";
    private final String inLocNameFieldName = "inLocName";

    public String getSourceFieldName() {
        return inLocIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[] { inOrgIdFieldName, inLocNameFieldName };
    }

    public void initialize(ValueContext[] valueContexts) {
        return;
    }

    public void action(Object target, ValueContext[] valueContexts) {
        Connection connection;
        PreparedStatement preparedStatement;
        ResultSet resultSet;

        connection = null;
        preparedStatement = null;
        resultSet = null;
        try {
            String inLocId;
            String inOrgId;
            String inLocName;

            inLocId = (String) PropertyUtils.getProperty(target, inLocIdFieldName);
            inOrgId = "";
            inLocName = "";
            // A null or empty inLocId leaves both targets untouched; the finally block still runs,
            // with all three resources null.
            if ((inLocId == null) || (inLocId.length() == 0)) {
                return;
            }
            connection  = LocalPersistence.getSharedConnection();
            preparedStatement = connection.prepareStatement("" +
                    "SELECT ORG_ID, NAME " +
                    "FROM EP_LOC " +
                    "WHERE LOC_ID = ?", ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, inLocId);
            resultSet = preparedStatement.executeQuery();
            // Only the first row is read; when no location matches, both values stay empty
            // strings.
            if (resultSet.next()) {
                inOrgId = resultSet.getString(1);
                inLocName = resultSet.getString(2);
            }
            // describe lists the bean's properties, so a bean without a target field skips that
            // write instead of failing in setProperty.
            Map meta = PropertyUtils.describe(target);
            // inOrgId is written only for a non-empty lookup value, so an existing org survives;
            // inLocName is always written, so an unknown location such as one with no EP_LOC row
            // clears it to an empty string.
            if (meta.containsKey(inOrgIdFieldName) && (inOrgId != null) && (inOrgId.length() != 0)) {
                PropertyUtils.setProperty(target, inOrgIdFieldName, inOrgId);
            }
            if (meta.containsKey(inLocNameFieldName)) {
                    PropertyUtils.setProperty(target, inLocNameFieldName, inLocName);
            }
        } catch (Throwable throwable) {
            // Any failure, a non-String inLocId included, is logged and swallowed, and the bean
            // keeps whatever was written before the failure.
            LOG.error("error in action", throwable);
            return;
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    public void cleanup() {
        return;
    }
}
