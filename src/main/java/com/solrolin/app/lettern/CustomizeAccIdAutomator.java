/*
 * Reads the line's account id and, when it is set, looks it up first in CUSTOMER and then in
 * SUPPLIER for the home organisation. It copies the six columns of the first matching row onto the
 * like-named bean properties. initialize must run before action, because action takes the
 * organisation id from the ApplicationHome that initialize finds among the value contexts. Any
 * failure during the lookup is logged and not passed on.
 */
package com.solrolin.app.lettern;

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
 * Fills a letter line's name, term and address area from the customer, or else the supplier, whose
 * id is the line's account id, whenever the account id changes.
 */
class CustomizeAccIdAutomator implements Automator {

    public String getSourceFieldName() {
        return accIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return TARGET_FIELD_NAMES;
    }

    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object target, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            // The id is read by property name through PropertyUtils, so the target needs only an
            // accId getter; a non-String value fails the cast and lands in the catch.
            String accId = (String) PropertyUtils.getProperty(target, accIdFieldName);
            // A null or empty id skips the lookup and leaves the line as it is.
            if (accId == null || accId.length() == 0) {
                return;
            }
            String orgId = applicationHome.getOrgId();
            connection = LocalPersistence.getSharedConnection();
            // The account is a customer or a supplier (CSMAS holds both); the customer is tried
            // first.
            for (String sql : SQLS) {
                // The statement is prepared again on each pass because its text differs per table;
                // placeholder 1 is the account id and placeholder 2 the organisation.
                preparedStatement = connection.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                preparedStatement.setObject(1, accId);
                preparedStatement.setObject(2, orgId);
                resultSet = preparedStatement.executeQuery();
                if (resultSet.next()) {
                    // describe lists the bean's readable properties, so a target that lacks, say,
                    // zoneId skips that column instead of failing in setProperty.
                    Map targetBeanMap = PropertyUtils.describe(target);
                    for (int i = 0; i < TARGET_FIELD_NAMES.length; i++) {
                        if (targetBeanMap.containsKey(TARGET_FIELD_NAMES[i])) {
                            // Column i + 1 pairs with TARGET_FIELD_NAMES[i], so both lists must
                            // keep the same order: i = 0 puts NAME into name, and i = 5 puts
                            // ZONE_ID into zoneId.
                            PropertyUtils.setProperty(target, TARGET_FIELD_NAMES[i], resultSet.getString(i + 1));
                        }
                    }
                    return;
                }
                // With no row, this pass's result set and statement are closed before the next
                // pass reassigns the variables; the finally block closes whichever ones were
                // assigned last.
                LocalPersistence.closeResultSet(resultSet);
                LocalPersistence.closeStatement(preparedStatement);
            }
        } catch (Throwable e) {
            LOG.error("error in action", e);
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeAccIdAutomator.class);
    private static final String[] TARGET_FIELD_NAMES = new String[] {"name", "termId", "cityId", "stateId", "countryId", "zoneId"};
    private static final String[] SQLS = new String[] {
        "SELECT NAME, TERM_ID, CITY_ID, STATE_ID, COUNTRY_ID, ZONE_ID FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?",
        "SELECT NAME, TERM_ID, CITY_ID, STATE_ID, COUNTRY_ID, ZONE_ID FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?"
    };

    private final String accIdFieldName = "accId";
    private ApplicationHome applicationHome;
}
