/*
 * Fills a record from store master data when its store id is set. The framework learns the trigger
 * field from getSourceFieldName and the fields it may change from getTargetFieldNames, then calls
 * action with the record. action runs one query per call and writes each column only to a property
 * the record exposes; initialize and cleanup do nothing.
 */
package com.solrolin.app.invtaken;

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
 * Fills a record's address, contact and customer fields from the STOREMAS row whose STORE_ID
 * equals the record's storeId value; targets lacking a property are skipped.
 */
class CustomizeStoreIdAutomator implements Automator {
    
    public String getSourceFieldName() {
        return storeIdFieldName;
    }
    
    /**
     * Names every property action may write; custId is listed even though action fills it only for
     * stores of type "C".
     */
    public String[] getTargetFieldNames() {
        return new String[] {
            address1FieldName,
                address2FieldName,
                address3FieldName,
                address4FieldName,
                cityIdFieldName,
                stateIdFieldName,
                countryIdFieldName,
                zoneIdFieldName,
                postalcodeFieldName,
                phoneFieldName,
                faxFieldName,
                custIdFieldName
        };
    }
    
    public void initialize(ValueContext[] valueContexts) {
    }
    
    /**
     * Any failure, including a missing or non-String storeId property, is logged and swallowed,
     * so the target may be left partly filled when an error occurs midway.
     */
    public void action(Object target, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        
        try {
            final String sourceValue = (String)PropertyUtils.getProperty(target, this.getSourceFieldName());
            // describe maps the record's readable property names; each later containsKey check
            // uses it to skip targets the record type lacks.
            final Map meta = PropertyUtils.describe(target);
            
            // A null or empty storeId leaves all targets unchanged; the finally block still runs
            // with nothing opened.
            if (sourceValue == null || sourceValue.length() == 0) {
                return;
            }
            
            connection = LocalPersistence.getSharedConnection();
            // The store id is bound as a parameter, and a forward-only, read-only cursor is enough
            // because only one row is read.
            preparedStatement = connection.prepareStatement("SELECT * FROM STOREMAS WHERE STORE_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, sourceValue);
            resultSet = preparedStatement.executeQuery();
            
            // An unknown store id leaves the targets as they were; when several rows match, only
            // the first one returned is used.
            if (!resultSet.next()) {
                return;
            }
            if (meta.containsKey(address1FieldName)) {
                PropertyUtils.setProperty(target, address1FieldName, resultSet.getString("ADDRESS1"));
            }
            if (meta.containsKey(address2FieldName)) {
                PropertyUtils.setProperty(target, address2FieldName, resultSet.getString("ADDRESS2"));
            }
            if (meta.containsKey(address3FieldName)) {
                PropertyUtils.setProperty(target, address3FieldName, resultSet.getString("ADDRESS3"));
            }
            if (meta.containsKey(address4FieldName)) {
                PropertyUtils.setProperty(target, address4FieldName, resultSet.getString("ADDRESS4"));
            }
            if (meta.containsKey(cityIdFieldName)) {
                PropertyUtils.setProperty(target, cityIdFieldName, resultSet.getString("CITY_ID"));
            }
            if (meta.containsKey(stateIdFieldName)) {
                PropertyUtils.setProperty(target, stateIdFieldName, resultSet.getString("STATE_ID"));
            }
            if (meta.containsKey(countryIdFieldName)) {
                PropertyUtils.setProperty(target, countryIdFieldName, resultSet.getString("COUNTRY_ID"));
            }
            if (meta.containsKey(zoneIdFieldName)) {
                PropertyUtils.setProperty(target, zoneIdFieldName, resultSet.getString("ZONE_ID"));
            }
            if (meta.containsKey(postalcodeFieldName)) {
                PropertyUtils.setProperty(target, postalcodeFieldName, resultSet.getString("POSTALCODE"));
            }
            if (meta.containsKey(phoneFieldName)) {
                PropertyUtils.setProperty(target, phoneFieldName, resultSet.getString("PHONE"));
            }
            if (meta.containsKey(faxFieldName)) {
                PropertyUtils.setProperty(target, faxFieldName, resultSet.getString("FAX"));
            }
            // custId is taken from ACC_ID only when STORE_TYPE is "C"; for any other type, or a
            // null type, custId keeps its current value.
            if ("C".equals(resultSet.getString("STORE_TYPE"))) {
                if (meta.containsKey(custIdFieldName)) {
                    PropertyUtils.setProperty(target, custIdFieldName, resultSet.getString("ACC_ID"));
                }
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        } finally {
            // Closed in the reverse order of opening, on every path, including the early returns,
            // where some of these are still null.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }
    public void cleanup() {
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeStoreIdAutomator.class);
    
    private final String orgIdFieldName = "orgId";
    /**
     * These are bean property names matched against the record, not column names; the matching
     * STOREMAS columns are named in action.
     */
    private final String storeIdFieldName = "storeId";
    private final String address1FieldName = "address1";
    private final String address2FieldName = "address2";
    private final String address3FieldName = "address3";
    private final String address4FieldName = "address4";
    private final String cityIdFieldName = "cityId";
    private final String stateIdFieldName = "stateId";
    private final String countryIdFieldName = "countryId";
    private final String zoneIdFieldName = "zoneId";
    private final String postalcodeFieldName = "postalcode";
    private final String phoneFieldName = "phone";
    private final String faxFieldName = "fax";
    private final String custIdFieldName = "custId";
}
