/*
 * Runs when routeId changes. It reads LEAD_TIME for the row's stkId, orgId and routeId from
 * BOMMASORG over the shared local connection, stores it as the row's leadTime, and recomputes
 * dueDate with CustomizeLeadTimeAutomator.getDueDate. A missing route or item, no matching row, a
 * null lead time or any exception ends the action with earlier values kept. JDBC resources are
 * closed in finally on every path.
 */
package com.solrolin.app.won;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.LocalPersistence;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the route changes, the lead time is the one BOMMASORG gives for the order's item on that
 * route (the table CustomizeStkIdAutomator reads), and the due date follows it. A route with no
 * such row leaves both as they are.
 */
public class CustomizeRouteIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeRouteIdAutomator.class);
    private final String routeIdFieldName = "routeId";
    private final String stkIdFieldName = "stkId";
    private final String orgIdFieldName = "orgId";
    private final String leadTimeFieldName = "leadTime";
    private final String startDateFieldName = "startDate";
    private final String dueDateFieldName = "dueDate";

    @Override
    public String getSourceFieldName() {
        return routeIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{leadTimeFieldName, dueDateFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            String routeId = (String) PropertyUtils.getProperty(bean, routeIdFieldName);
            String stkId = (String) PropertyUtils.getProperty(bean, stkIdFieldName);
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            // The lookup needs both a route and an item; orgId is bound exactly as read, without a
            // check.
            if (routeId == null || routeId.length() == 0 || stkId == null || stkId.length() == 0) {
                return;
            }
            connection = LocalPersistence.getSharedConnection();
            // A forward-only, read-only cursor is enough, because only the first row is read.
            preparedStatement = connection.prepareStatement("SELECT LEAD_TIME FROM BOMMASORG WHERE STK_ID = ? AND ORG_ID = ? AND ROUTE_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, stkId);
            preparedStatement.setObject(2, orgId);
            preparedStatement.setObject(3, routeId);
            resultSet = preparedStatement.executeQuery();
            // If several rows match, only the first is used. A null LEAD_TIME is treated the same
            // as no row.
            if (!resultSet.next() || resultSet.getString("LEAD_TIME") == null) {
                return;
            }
            // The value is read as a string and parsed, so a fractional value such as "2.5" raises
            // NumberFormatException. The catch logs it before leadTime is set.
            BigInteger leadTime = new BigInteger(resultSet.getString("LEAD_TIME"));
            PropertyUtils.setProperty(bean, leadTimeFieldName, leadTime);
            // The due date is recomputed only after leadTime is stored. For example, a start of 1
            // May with LEAD_TIME "14" gives a due date of 15 May. With no startDate, getDueDate
            // returns null and dueDate stays as it was.
            Date dueDate = CustomizeLeadTimeAutomator.getDueDate((Date) PropertyUtils.getProperty(bean, startDateFieldName), leadTime);
            if (dueDate != null) {
                PropertyUtils.setProperty(bean, dueDateFieldName, dueDate);
            }
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        } finally {
            // Closing runs on the early returns as well, in the order result set, statement,
            // connection.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    @Override
    public void cleanup() {
    }
}
