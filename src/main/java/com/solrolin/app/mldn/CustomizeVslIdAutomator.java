/*
 * Fills a bean's customer properties from the vessel named by its vslId property. The code finds
 * the vessel row in MLVESSEL, takes its MLOWNER_ID, and then reads the owner row in MLOWNER. The
 * customer name comes from the owner's NAME, while the address, city, state, country, email,
 * postal code, phone and fax come from the vessel row. A property is written only if the bean
 * exposes it. Any error is logged and swallowed, and the result sets, statements and connection
 * are closed in finally.
 */
package com.solrolin.app.mldn;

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
 * Keeps no state between calls; every field is a constant property name, so one instance can serve
 * any number of beans.
 */
class CustomizeVslIdAutomator implements Automator {
    public String getSourceFieldName() {
        return vslIdFieldName;
    }
    /**
     * These are the thirteen properties that action may write: custId, custName, four address
     * lines, city, state, country, email, postal code, phone and fax.
     */
    public String[] getTargetFieldNames() {
        return new String[]{
            custIdFieldName,
            custNameFieldName,
            address1FieldName,
            address2FieldName,
            address3FieldName,
            address4FieldName,
            cityIdFieldName,
            stateIdFieldName,
            countryIdFieldName,
            emailAddrFieldName,
            postalcodeFieldName,
            phoneFieldName,
            faxTextFieldName,};
    }
    /**
     * No per-run setup is needed; action reads everything it uses from the bean and the database.
     */
    public void initialize(ValueContext[] contexts) {
    }
    public void action(Object bean, ValueContext[] contexts) {
        Connection localConn = null;
        PreparedStatement pstm = null;
        PreparedStatement ownerPstm = null;
        ResultSet vesselRs = null;
        ResultSet ownerRs = null;
        try {
            // The described map is only used to test which properties exist. Without that test,
            // setProperty on a missing property would throw, and the catch below would skip every
            // later field.
            Map beanMap = PropertyUtils.describe(bean);
            String vslId = (String)PropertyUtils.getProperty(bean, vslIdFieldName);
            // A null or empty vslId returns before any connection or statement is opened, leaving
            // the bean unchanged.
            if (vslId == null || vslId.length() == 0) {
                return;
            } else {
                localConn = LocalPersistence.getSharedConnection();
            }
            // Only the first matching vessel row is read; if there is none, the bean is left as it
            // was.
            pstm = localConn.prepareStatement("SELECT * FROM MLVESSEL WHERE VSL_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            pstm.setObject(1, vslId);
            vesselRs = pstm.executeQuery();
            if (vesselRs.next()) {
                String id = vesselRs.getString("MLOWNER_ID");
                // A vessel with no owner id only clears custName; custId and the address fields
                // keep whatever values they held.
                if (id == null || id.equals("")) {
                    if (beanMap.containsKey(custNameFieldName)) {
                        PropertyUtils.setProperty(bean, custNameFieldName, null);
                    }
                } else {
                    // custId is set before the owner lookup. For example, with MLOWNER_ID "A1" and
                    // no MLOWNER row for "A1", custId becomes "A1" while custName and the address
                    // fields stay unchanged.
                    if (beanMap.containsKey(custIdFieldName)) {
                        PropertyUtils.setProperty(bean, custIdFieldName, id);
                    }
                    ownerPstm = localConn.prepareStatement("SELECT * FROM MLOWNER WHERE MLOWNER_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    ownerPstm.setObject(1, id);
                    ownerRs = ownerPstm.executeQuery();
                    if (ownerRs.next()) {
                        if (beanMap.containsKey(custNameFieldName)) {
                            PropertyUtils.setProperty(bean, custNameFieldName, ownerRs.getString("NAME"));
                        }
                        // The contact fields are read from the vessel row (vesselRs), but they are
                        // only written once an owner row has been found.
                        if (beanMap.containsKey(address1FieldName)) {
                            PropertyUtils.setProperty(bean, address1FieldName, vesselRs.getString("ADDRESS1"));
                        }
                        if (beanMap.containsKey(address2FieldName)) {
                            PropertyUtils.setProperty(bean, address2FieldName, vesselRs.getString("ADDRESS2"));
                        }
                        if (beanMap.containsKey(address3FieldName)) {
                            PropertyUtils.setProperty(bean, address3FieldName, vesselRs.getString("ADDRESS3"));
                        }
                        if (beanMap.containsKey(address4FieldName)) {
                            PropertyUtils.setProperty(bean, address4FieldName, vesselRs.getString("ADDRESS4"));
                        }
                        if (beanMap.containsKey(cityIdFieldName)) {
                            PropertyUtils.setProperty(bean, cityIdFieldName, vesselRs.getString("CITY_ID"));
                        }
                        if (beanMap.containsKey(stateIdFieldName)) {
                            PropertyUtils.setProperty(bean, stateIdFieldName, vesselRs.getString("STATE_ID"));
                        }
                        if (beanMap.containsKey(countryIdFieldName)) {
                            PropertyUtils.setProperty(bean, countryIdFieldName, vesselRs.getString("COUNTRY_ID"));
                        }
                        if (beanMap.containsKey(emailAddrFieldName)) {
                            PropertyUtils.setProperty(bean, emailAddrFieldName, vesselRs.getString("EMAIL_ADDR"));
                        }
                        if (beanMap.containsKey(postalcodeFieldName)) {
                            PropertyUtils.setProperty(bean, postalcodeFieldName, vesselRs.getString("POSTALCODE"));
                        }
                        if (beanMap.containsKey(phoneFieldName)) {
                            PropertyUtils.setProperty(bean, phoneFieldName, vesselRs.getString("PHONE"));
                        }
                        if (beanMap.containsKey(faxTextFieldName)) {
                            PropertyUtils.setProperty(bean, faxTextFieldName, vesselRs.getString("FAX"));
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // Errors are only logged, so properties set before a failure keep their new values and
            // the caller gets no exception.
            CustomizeVslIdAutomator.LOG.error("error in action",t);
        } finally {
            // Result sets are closed before their statements, and the connection is closed last;
            // unopened resources are still null at this point.
            LocalPersistence.closeResultSet(vesselRs);
            LocalPersistence.closeResultSet(ownerRs);
            LocalPersistence.closeStatement(ownerPstm);
            LocalPersistence.closeStatement(pstm);
            LocalPersistence.closeConnection(localConn);
        }
    }
    /**
     * Nothing to release, since each action call closes its own resources.
     */
    public void cleanup() {
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeVslIdAutomator.class);
    /**
     * The source property read from the bean; the names below it are the target properties, all
     * with the cust prefix except custId's plain form.
     */
    private final String vslIdFieldName = "vslId";
    private final String custIdFieldName = "custId";
    private final String custNameFieldName = "custName";
    private final String address1FieldName = "custAddress1";
    private final String address2FieldName = "custAddress2";
    private final String address3FieldName = "custAddress3";
    private final String address4FieldName = "custAddress4";
    private final String cityIdFieldName = "custCityId";
    private final String stateIdFieldName = "custStateId";
    private final String countryIdFieldName = "custCountryId";
    private final String emailAddrFieldName = "custEmailAddr";
    private final String postalcodeFieldName = "custPostalcode";
    private final String phoneFieldName = "custPhone";
    private final String faxTextFieldName = "custFax";
    
}
