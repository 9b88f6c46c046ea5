/*
 * When a line's mallexpId changes, it looks up the name in MALLEXPMAS for that id within the
 * organisation of the ApplicationHome cached at initialize, and writes it to mallexpName.
 * initialize must run before action, because the query reads the org id from that cached home.
 * Each action takes a shared connection, runs one forward-only, read-only query and closes
 * everything in finally.
 */
package com.solrolin.app.mallsetn;

import com.bririren.framework.ApplicationHome;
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
 * Fills the line's expense name from MALLEXPMAS whenever the expense id changes.
 */
class CustomizeMallexpIdAutomator implements Automator {

    public String getSourceFieldName() {
        return mallexpIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[] {mallexpNameFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        // If this leaves applicationHome null, getOrgId in action throws NullPointerException,
        // which is logged and leaves the name unchanged.
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object target, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            Map targetBeanMap = PropertyUtils.describe(target);
            // Lines without a name property have nothing to fill.
            if (!targetBeanMap.containsKey(mallexpNameFieldName)) {
                return;
            }
            String mallexpId = (String) PropertyUtils.getProperty(target, mallexpIdFieldName);
            // A null or empty id clears the name without touching the database, so the connection
            // variables are still null when finally runs.
            if (mallexpId == null || mallexpId.length() == 0) {
                PropertyUtils.setProperty(target, mallexpNameFieldName, null);
                return;
            }
            connection = LocalPersistence.getSharedConnection();
            preparedStatement = connection.prepareStatement("SELECT NAME FROM MALLEXPMAS WHERE MALLEXP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, mallexpId);
            // Because of the org filter, the same id in another organisation's master never
            // supplies the name.
            preparedStatement.setObject(2, applicationHome.getOrgId());
            resultSet = preparedStatement.executeQuery();
            // Only the first row is read; with no matching row, mallexpName keeps its old value.
            if (resultSet.next()) {
                PropertyUtils.setProperty(target, mallexpNameFieldName, resultSet.getString(1));
            }
        } catch (Throwable e) {
            LOG.error("error in action", e);
        } finally {
            // These close in reverse order of opening on every exit, including the early returns
            // above.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeMallexpIdAutomator.class);

    private final String mallexpIdFieldName = "mallexpId";
    private final String mallexpNameFieldName = "mallexpName";
    private ApplicationHome applicationHome;
}
