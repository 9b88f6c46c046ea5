package com.bririren.persistence;

import java.beans.PropertyDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The client's local database, reached by JDBC. Its URL, user and password (keys url, user and
 * password) come from the properties file that the system property persistenceConfigFilePath names,
 * as the shell sets it. One shared
 * connection serves the short reads (closeConnection leaves it open); getNewConnection gives a
 * connection of the caller's own, for a transaction.
 */
public class LocalPersistence {

    private static final String PROPERTY_CONFIG_FILE_PATH = "persistenceConfigFilePath";

    private static Connection sharedConnection;

    /**
     * Returns the shared connection, opening it again when it was lost.
     * @throws IllegalStateException when the local database can't be reached
     */
    public static synchronized Connection getSharedConnection() {
        try {
            if (sharedConnection == null || sharedConnection.isClosed()) {
                sharedConnection = openConnection();
            }
            return sharedConnection;
        } catch (SQLException ex) {
            throw new IllegalStateException("local database not available", ex);
        }
    }

    /**
     * Returns a new connection, to be closed with closeConnection.
     * @throws IllegalStateException when the local database can't be reached
     */
    public static Connection getNewConnection() {
        try {
            return openConnection();
        } catch (SQLException ex) {
            throw new IllegalStateException("local database not available", ex);
        }
    }

    /**
     * Closes a connection from getNewConnection; the shared connection stays open. Null is
     * ignored, errors are logged.
     */
    public static synchronized void closeConnection(Connection connection) {
        if (connection == null || connection == sharedConnection) {
            return;
        }
        try {
            connection.close();
        } catch (SQLException ex) {
            LOG.error("error closing connection", ex);
        }
    }

    /**
     * Rolls the connection's transaction back. Null is ignored, errors are logged.
     */
    public static void rollbackConnection(Connection connection) {
        if (connection == null) {
            return;
        }
        try {
            connection.rollback();
        } catch (SQLException ex) {
            LOG.error("error rolling back connection", ex);
        }
    }

    /**
     * Closes a statement. Null is ignored, errors are logged.
     */
    public static void closeStatement(Statement statement) {
        if (statement == null) {
            return;
        }
        try {
            statement.close();
        } catch (SQLException ex) {
            LOG.error("error closing statement", ex);
        }
    }

    /**
     * Closes a result set. Null is ignored, errors are logged.
     */
    public static void closeResultSet(ResultSet resultSet) {
        if (resultSet == null) {
            return;
        }
        try {
            resultSet.close();
        } catch (SQLException ex) {
            LOG.error("error closing result set", ex);
        }
    }

    /**
     * Runs the query with its ? parameters on the local database and returns one bean of the
     * template class a row, each selected column set on the property of its name (REC_KEY ->
     * recKey); columns without a property are skipped. Returns null on error.
     */
    public static List<Object> getResultList(Class templateClass, String preparedStatementSQL, Object[] preparedStatementParameters) {
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            Connection connection = getSharedConnection();
            preparedStatement = connection.prepareStatement(preparedStatementSQL, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            setParameters(preparedStatement, preparedStatementParameters);
            resultSet = preparedStatement.executeQuery();
            Map<String, PropertyDescriptor> propertyDescriptors = getPropertyDescriptors(templateClass);
            List<Object> resultList = new ArrayList<Object>();
            while (resultSet.next()) {
                resultList.add(toBean(resultSet, templateClass, propertyDescriptors));
            }
            return resultList;
        } catch (Throwable throwable) {
            LOG.error("error getting result list", throwable);
            return null;
        } finally {
            closeResultSet(resultSet);
            closeStatement(preparedStatement);
        }
    }

    /**
     * Binds the parameters in order; a Character goes as its one-letter string.
     */
    static void setParameters(PreparedStatement preparedStatement, Object[] parameters) throws SQLException {
        if (parameters == null) {
            return;
        }
        for (int i = 0; i < parameters.length; i++) {
            Object parameter = parameters[i];
            preparedStatement.setObject(i + 1, parameter instanceof Character ? parameter.toString() : parameter);
        }
    }

    static Map<String, PropertyDescriptor> getPropertyDescriptors(Class templateClass) {
        Map<String, PropertyDescriptor> propertyDescriptors = new HashMap<String, PropertyDescriptor>();
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(templateClass)) {
            if (propertyDescriptor.getWriteMethod() != null) {
                propertyDescriptors.put(propertyDescriptor.getName(), propertyDescriptor);
            }
        }
        return propertyDescriptors;
    }

    /**
     * The property of a column (REC_KEY -> recKey), or null when the class has none. A column like
     * R_SUM_FLG also finds the property RSumFlg, the name beans give to getRSumFlg.
     */
    static String toPropertyName(String columnName, Map<String, PropertyDescriptor> propertyDescriptors) {
        String fieldName = StyleConvertor.toJavaStyle(columnName);
        if (propertyDescriptors.containsKey(fieldName)) {
            return fieldName;
        }
        if (fieldName.length() > 1 && Character.isUpperCase(fieldName.charAt(1))) {
            String capitalizedFieldName = Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
            if (propertyDescriptors.containsKey(capitalizedFieldName)) {
                return capitalizedFieldName;
            }
        }
        return null;
    }

    /**
     * Makes a bean of the template class from the current row of the result set.
     */
    static Object toBean(ResultSet resultSet, Class templateClass, Map<String, PropertyDescriptor> propertyDescriptors) throws Exception {
        Object bean = templateClass.getDeclaredConstructor().newInstance();
        ResultSetMetaData metaData = resultSet.getMetaData();
        for (int i = 1; i <= metaData.getColumnCount(); i++) {
            String fieldName = toPropertyName(metaData.getColumnLabel(i), propertyDescriptors);
            if (fieldName == null) {
                continue;
            }
            Object value = resultSet.getObject(i);
            if (value == null) {
                PropertyUtils.setProperty(bean, fieldName, null);
            } else {
                BeanUtils.setProperty(bean, fieldName, value);
            }
        }
        return bean;
    }

    private static Connection openConnection() throws SQLException {
        String configFilePath = System.getProperty(PROPERTY_CONFIG_FILE_PATH);
        if (configFilePath == null || configFilePath.isEmpty()) {
            throw new SQLException("system property " + PROPERTY_CONFIG_FILE_PATH + " not set");
        }
        Properties config = new Properties();
        try (InputStream in = new FileInputStream(configFilePath)) {
            config.load(in);
        } catch (IOException ex) {
            throw new SQLException("can't read " + configFilePath, ex);
        }
        return DriverManager.getConnection(config.getProperty("url"), config.getProperty("user", ""), config.getProperty("password", ""));
    }

    private static final Log LOG = LogFactory.getLog(LocalPersistence.class);

    private LocalPersistence() {
    }
}
