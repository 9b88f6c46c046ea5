/*
 * Fills a bean's customer id and customer name from its vessel id. `getSourceFieldName` reports
 * `vslId` as the field read, and `getTargetFieldNames` reports `custId` and `custName` as the
 * fields written. `action` looks up the vessel row and then, in sequence, the owner row keyed by
 * the owner id found in the first query. It releases every JDBC resource it opened in its finally
 * block, and `initialize` and `cleanup` keep no state.
 */
package com.solrolin.app.mln;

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

class CustomizeVslIdAutomator implements Automator {

    /**
     * These strings are used as bean property names through `PropertyUtils`, so they must match
     * the bean's getters and setters exactly.
     */
    private final String vslIdFieldName = "vslId";
    private final String custIdFieldName = "custId";
    private final String custNameFieldName = "custName";

    private static final Log LOG = LogFactory.getLog(CustomizeVslIdAutomator.class);
    
    @Override
    public String getSourceFieldName() {
        return this.vslIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{this.custIdFieldName, this.custNameFieldName};
    }

    @Override
    public void initialize(ValueContext[] vcs) {
    }

    @Override
    public void action(Object bean, ValueContext[] vcs) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        ResultSet ownerResultSet = null;


        try {
            // The map of readable properties is used only to check whether the bean has `custId`
            // or `custName` before setting it, so a bean lacking either one is left alone for that
            // field.
            Map mlmasMap = PropertyUtils.describe(bean);
            String vslId = (String) PropertyUtils.getProperty(bean, vslIdFieldName);
            // A null or empty vessel id means no database access and no change to the bean.
            if (vslId != null && vslId.length() > 0) {
                connection = LocalPersistence.getSharedConnection();
                preparedStatement = connection.prepareStatement("SELECT * FROM MLVESSEL WHERE VSL_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                preparedStatement.setObject(1, vslId);
                resultSet = preparedStatement.executeQuery();

                // Only the first matching vessel row is used; with no match the bean stays
                // unchanged.
                if (resultSet.next()) {
                    // The vessel owner becomes the customer
                    String mlownerId = resultSet.getString("MLOWNER_ID");
                    // An empty owner id is treated like null, so neither target field is touched
                    // and their previous values remain.
                    if (mlownerId != null && !mlownerId.equals("")) {
                        if (mlmasMap.containsKey(custIdFieldName)) {
                            PropertyUtils.setProperty(bean, custIdFieldName, mlownerId);
                        }
                        // The first statement is closed before this reassigns the same variable;
                        // the second statement is closed in the finally block.
                        LocalPersistence.closeStatement(preparedStatement);
                        preparedStatement = connection.prepareStatement("SELECT * FROM MLOWNER WHERE MLOWNER_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                        preparedStatement.setObject(1, mlownerId);
                        ownerResultSet = preparedStatement.executeQuery();
                        // If the owner row is missing, `custId` has already been set to the owner
                        // id but `custName` keeps its old value.
                        if (ownerResultSet.next()) {
                            if (mlmasMap.containsKey(custNameFieldName)) {
                                PropertyUtils.setProperty(bean, custNameFieldName, ownerResultSet.getString("NAME"));
                            }
                        }
                    }
                }

            }
        } catch (Throwable e) {
            // Any failure, from reflection or SQL, is logged and swallowed, so fields set before
            // the failure stay set and the caller sees no exception.
            LOG.error("error in action", e);
        } finally {
            // These close calls run even when nothing was opened, in which case they receive null.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeResultSet(ownerResultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }

    }

    @Override
    public void cleanup() {
    }

}
