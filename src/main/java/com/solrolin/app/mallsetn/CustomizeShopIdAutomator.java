/*
 * When shopId changes, it looks up SHOP_NAME in POS_SHOP_MAS by that id alone and copies it to
 * shopName; an empty id clears the name without a query. Each action takes a shared connection,
 * runs one forward-only, read-only query, and closes the result set, statement and connection in
 * finally. Unlike the expense-name automator, it needs no state from initialize, because the query
 * has no organisation filter.
 */
package com.solrolin.app.mallsetn;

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
 * Fills the settlement's shop name from POS_SHOP_MAS whenever the shop id changes.
 */
class CustomizeShopIdAutomator implements Automator {

    public String getSourceFieldName() {
        return shopIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[] {shopNameFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            Map targetBeanMap = PropertyUtils.describe(target);
            // Beans without a shopName property are skipped before shopId is read, so the String
            // cast is never tried on them.
            if (!targetBeanMap.containsKey(shopNameFieldName)) {
                return;
            }
            String shopId = (String) PropertyUtils.getProperty(target, shopIdFieldName);
            // Clearing the id clears the name.
            if (shopId == null || shopId.length() == 0) {
                PropertyUtils.setProperty(target, shopNameFieldName, null);
                return;
            }
            connection = LocalPersistence.getSharedConnection();
            // The shop id is the only filter; if several rows match, only the first one returned
            // is used.
            preparedStatement = connection.prepareStatement("SELECT SHOP_NAME FROM POS_SHOP_MAS WHERE SHOP_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, shopId);
            resultSet = preparedStatement.executeQuery();
            // An unknown shop leaves the name as it was.
            if (resultSet.next()) {
                PropertyUtils.setProperty(target, shopNameFieldName, resultSet.getString(1));
            }
        } catch (Throwable e) {
            // Failures, including a shopId that is not a String, are logged and swallowed, so the
            // edit goes through with shopName unchanged.
            LOG.error("error in action", e);
        } finally {
            // This runs on every exit; after the early returns, all three variables are still
            // null.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeShopIdAutomator.class);

    private final String shopIdFieldName = "shopId";
    private final String shopNameFieldName = "shopName";
}
