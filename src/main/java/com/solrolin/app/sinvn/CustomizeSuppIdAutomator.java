/*
 * Copies a supplier's control account onto the bean when its suppId changes. It looks up the
 * SUPPLIER row matching suppId and the bean's own orgId, then writes CONT_ACC into contAccId.
 * Unlike the other automators it keeps no ApplicationHome, so initialize does nothing and the
 * organisation comes from the bean. Nothing is written when suppId is empty, no row matches or the
 * bean has no contAccId property; errors are logged and the JDBC resources are closed in finally.
 */
package com.solrolin.app.sinvn;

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

    private static final Log LOG = LogFactory.getLog(CustomizeSuppIdAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String suppIdFieldName = "suppId";
    private final String contAccIdFieldName = "contAccId";

    public String getSourceFieldName() {
        return suppIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{contAccIdFieldName};
    }

    public void initialize(ValueContext[] contexts) {

    }

    @Override
    public void action(Object bean, ValueContext[] contexts) {

        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {

            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            String suppId = (String) PropertyUtils.getProperty(bean, suppIdFieldName);

            // An empty or null supplier leaves contAccId as it was instead of clearing it.
            if (suppId == null || suppId.length() == 0) {
                return;
            }
            connection = LocalPersistence.getSharedConnection();
            preparedStatement = connection.prepareStatement("SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, suppId);
            preparedStatement.setObject(2, orgId);
            resultSet = preparedStatement.executeQuery();
            // Only the first matching row is read, and a null CONT_ACC is written through as null.
            if (resultSet.next()) {
                Map properties = PropertyUtils.describe(bean);
                String contAcc = resultSet.getString("CONT_ACC");
                // The existence check leaves beans without this property untouched, where
                // setProperty would otherwise throw.
                if (properties.containsKey("contAccId")) {
                    PropertyUtils.setProperty(bean, contAccIdFieldName, contAcc);
                }
            }

        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }

    }

    public void cleanup() {
        //empty method
    }
}
