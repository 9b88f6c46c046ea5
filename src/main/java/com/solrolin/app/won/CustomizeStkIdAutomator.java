/*
 * Fills a bean's supplier, department, delivery address, store, stock attribute, route and lead
 * time properties from database rows keyed by the bean's stkId. action runs four queries in a
 * fixed order on one shared connection: STKMAS, then BOMMAS, then BOMMASORG, then SUPPLIER. It
 * reuses one statement variable and one result-set variable, closing each pair before the next
 * query. Each property is written only when the bean has it. A missing STKMAS, BOMMAS or SUPPLIER
 * row ends the method early, leaving later properties untouched. initialize must run before
 * action, because action passes the applicationHome it stores to the default-store lookup.
 */
package com.solrolin.app.won;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeStkIdAutomator implements Automator {

    /**
     * Receives every failure caught in action, which is logged here rather than passed to the
     * caller.
     */
    private static final Log LOG = LogFactory.getLog(CustomizeStkIdAutomator.class);
    //fields (source)
    private final String stkIdFieldName = "stkId";
    //fields (original)
    private final String orgIdFieldName = "orgId";
    /**
     * suppId is both an input and a target: action reads it at entry and may overwrite it from the
     * BOMMASORG row.
     */
    private final String suppIdFieldName = "suppId";
    //fields (target)
    private final String suppNameFieldName = "suppName";
    /**
     * Each target below is written only when PropertyUtils.describe reports a property of that
     * name, so beans that lack some of them are still handled.
     */
    private final String deptIdFieldName = "deptId";
    private final String daddrNameFieldName = "daddrName";
    private final String daddress1FieldName = "daddress1";
    private final String daddress2FieldName = "daddress2";
    private final String daddress3FieldName = "daddress3";
    private final String daddress4FieldName = "daddress4";
    private final String dcityIdFieldName = "dcityId";
    private final String dstateIdFieldName = "dstateId";
    private final String dcountryIdFieldName = "dcountryId";
    private final String dzoneIdFieldName = "dzoneId";
    private final String dpostalcodeFieldName = "dpostalcode";
    private final String dphoneFieldName = "dphone";
    private final String dfaxFieldName = "dfax";
    private final String storeIdFieldName = "storeId";
    private final String stkattr1IdFieldName = "stkattr1Id";
    private final String stkattr2IdFieldName = "stkattr2Id";
    private final String stkattr3IdFieldName = "stkattr3Id";
    private final String stkattr4IdFieldName = "stkattr4Id";
    private final String stkattr5IdFieldName = "stkattr5Id";
    private final String woTypeFieldName = "woType";
    private final String routeIdFieldName = "routeId";
    private final String leadTimeFieldName = "leadTime";
    /**
     * startDate is only read, as the base for dueDate; dueDate is written by action but does not
     * appear in getTargetFieldNames.
     */
    private final String startDateFieldName = "startDate";
    private final String dueDateFieldName = "dueDate";

    /**
     * Null until initialize runs; action uses it only for the default store lookup.
     */
    private ApplicationHome applicationHome;

    public void initialize(ValueContext[] valueContexts) {
        // The home comes from the supplied contexts; action depends on it being set here first.
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    /**
     * The stkId property keys every query in action; a null or empty value makes action do
     * nothing.
     */
    public String getSourceFieldName() {
        return stkIdFieldName;
    }

    /**
     * Lists the properties action may fill. suppId and dueDate are written by action but are not
     * included here.
     */
    public String[] getTargetFieldNames() {
        return new String[]{
            suppNameFieldName,
            deptIdFieldName,
            daddrNameFieldName,
            daddress1FieldName,
            daddress2FieldName,
            daddress3FieldName,
            daddress4FieldName,
            dcityIdFieldName,
            dstateIdFieldName,
            dcountryIdFieldName,
            dzoneIdFieldName,
            dpostalcodeFieldName,
            dphoneFieldName,
            dfaxFieldName,
            woTypeFieldName,
            stkattr1IdFieldName,
            stkattr2IdFieldName,
            stkattr3IdFieldName,
            stkattr4IdFieldName,
            stkattr5IdFieldName,
            routeIdFieldName,
            storeIdFieldName,
            leadTimeFieldName,
        };
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            // orgId and suppId are read before anything is written. The SUPPLIER query further
            // down uses this suppId, or the value the BOMMASORG step sets in its place.
            String stkId = (String) PropertyUtils.getProperty(bean, stkIdFieldName);
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            String suppId = (String) PropertyUtils.getProperty(bean, suppIdFieldName);
            // The describe map is taken once, before any write, and serves two purposes: it
            // answers every containsKey check, and it is where startDate is read from, so it holds
            // the entry value.
            Map sourceProperties = PropertyUtils.describe(bean);
            // Returns before any lookup or write, so a bean with no stock id is left as it came
            // in.
            if (stkId == null || stkId.length() == 0) {
                return;
            }
            //get default storeId
            String storeId = EpbCommonQueryUtility.getDefaultStoreId(new ApplicationHomeVariable(applicationHome), stkId);
            if (sourceProperties.containsKey(storeIdFieldName)) {
                PropertyUtils.setProperty(bean, storeIdFieldName, storeId);
            }
            // A single connection serves all four queries; it is closed in the finally block.
            connection = LocalPersistence.getSharedConnection();
            preparedStatement = connection.prepareStatement("SELECT * FROM STKMAS "
                    + "WHERE STK_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, stkId);
            resultSet = preparedStatement.executeQuery();
            // No STKMAS row for the id: return, with only storeId written so far.
            if (!resultSet.next()) {
                return;
            }
            String stkattr1Id = resultSet.getString("STKATTR1_ID");
            if (sourceProperties.containsKey(stkattr1IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr1IdFieldName, stkattr1Id);
            }
            String stkattr2Id = resultSet.getString("STKATTR2_ID");
            if (sourceProperties.containsKey(stkattr2IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr2IdFieldName, stkattr2Id);
            }
            String stkattr3Id = resultSet.getString("STKATTR3_ID");
            if (sourceProperties.containsKey(stkattr3IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr3IdFieldName, stkattr3Id);
            }
            String stkattr4Id = resultSet.getString("STKATTR4_ID");
            if (sourceProperties.containsKey(stkattr4IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr4IdFieldName, stkattr4Id);
            }
            String stkattr5Id = resultSet.getString("STKATTR5_ID");
            if (sourceProperties.containsKey(stkattr5IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr5IdFieldName, stkattr5Id);
            }
            // The result set and statement are closed now because the variables are about to be
            // reused, and the finally block only closes whatever they last hold.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            //get bomMas
            preparedStatement = connection.prepareStatement("SELECT * FROM BOMMAS "
                    + "WHERE STK_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, stkId);
            resultSet = preparedStatement.executeQuery();
            // No BOMMAS row: return before BOMMASORG and SUPPLIER are read, so route, supplier and
            // address properties keep their values.
            if (!resultSet.next()) {
                return;
            }
            String woType = resultSet.getString("BOM_TYPE");
            if (sourceProperties.containsKey(woTypeFieldName)) {
                // Only the first character of BOM_TYPE is stored, boxed as a Character, so the
                // woType property must accept a Character.
                PropertyUtils.setProperty(bean, woTypeFieldName, woType.charAt(0));
            }
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            //get bomMasOrg
            preparedStatement = connection.prepareStatement("SELECT * FROM BOMMASORG "
                    + "WHERE STK_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, stkId);
            preparedStatement.setObject(2, orgId);
            resultSet = preparedStatement.executeQuery();
            // Only the first matching row is used.
            if (resultSet.next()) {
                String routeId = resultSet.getString("ROUTE_ID");
                if (sourceProperties.containsKey(routeIdFieldName)) {
                    PropertyUtils.setProperty(bean, routeIdFieldName, routeId);
                }
                String orgSuppId = resultSet.getString("SUPP_ID");
                if (sourceProperties.containsKey(suppIdFieldName)) {
                    // The local suppId is replaced only when the bean has a suppId property.
                    // Otherwise the SUPPLIER query below still uses the value read at entry.
                    PropertyUtils.setProperty(bean, suppIdFieldName, orgSuppId);
                    suppId = orgSuppId;
                }
                String deptId = resultSet.getString("DEPT_ID");
                if (sourceProperties.containsKey(deptIdFieldName)) {
                    PropertyUtils.setProperty(bean, deptIdFieldName, deptId);
                }
                String leadTime = resultSet.getString("LEAD_TIME");
                // LEAD_TIME is a string parsed as a whole number; text that does not parse throws,
                // and the catch below stops the remaining steps.
                if (leadTime != null && sourceProperties.containsKey(leadTimeFieldName)) {
                    PropertyUtils.setProperty(bean, leadTimeFieldName, new BigInteger(leadTime));
                }
                // dueDate is startDate plus the lead time in days. For example, a start of 3 March
                // with LEAD_TIME "5" gives 8 March. With no startDate (or no such property) or no
                // LEAD_TIME, dueDate is left unchanged.
                java.util.Date startDate = (java.util.Date) sourceProperties.get(startDateFieldName);
                if (startDate != null && leadTime != null) {
                    BigInteger leadDayInNumber = new BigInteger(leadTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    // Calendar.DATE adds whole days and rolls over month and year ends, so 30
                    // December plus 5 gives 4 January.
                    calendar.add(Calendar.DATE, leadDayInNumber.shortValue());
                    java.util.Date dueDate = calendar.getTime();
                    if (sourceProperties.containsKey(dueDateFieldName)) {
                        PropertyUtils.setProperty(bean, dueDateFieldName, dueDate);
                    }
                }
            } else {
                // No BOMMASORG row for this stock and org: only routeId is cleared to null. The
                // supplier, department, lead time and due date properties keep their values, and
                // SUPPLIER is still queried with the suppId read at entry.
                if (sourceProperties.containsKey(routeIdFieldName)) {
                    PropertyUtils.setProperty(bean, routeIdFieldName, null);
                }
            }
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            //get supplier
            preparedStatement = connection.prepareStatement("SELECT * FROM SUPPLIER "
                    + "WHERE SUPP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, suppId);
            preparedStatement.setObject(2, orgId);
            resultSet = preparedStatement.executeQuery();
            // No supplier row for this supplier and org: return, leaving every name and delivery
            // address property unchanged.
            if (!resultSet.next()) {
                return;
            }
            String suppName = resultSet.getString("NAME");
            if (sourceProperties.containsKey(suppNameFieldName)) {
                PropertyUtils.setProperty(bean, suppNameFieldName, suppName);
            }
            if (sourceProperties.containsKey(daddrNameFieldName)) {
                // The delivery address name takes the supplier's NAME, the same value as suppName.
                PropertyUtils.setProperty(bean, daddrNameFieldName, suppName);
            }
            if (sourceProperties.containsKey(daddress1FieldName)) {
                // Delivery address lines and the fields below copy the SUPPLIER row's columns one
                // to one.
                PropertyUtils.setProperty(bean, daddress1FieldName, resultSet.getString("ADDRESS1"));
            }
            if (sourceProperties.containsKey(daddress2FieldName)) {
                PropertyUtils.setProperty(bean, daddress2FieldName, resultSet.getString("ADDRESS2"));
            }
            if (sourceProperties.containsKey(daddress3FieldName)) {
                PropertyUtils.setProperty(bean, daddress3FieldName, resultSet.getString("ADDRESS3"));
            }
            if (sourceProperties.containsKey(daddress4FieldName)) {
                PropertyUtils.setProperty(bean, daddress4FieldName, resultSet.getString("ADDRESS4"));
            }
            if (sourceProperties.containsKey(dcityIdFieldName)) {
                PropertyUtils.setProperty(bean, dcityIdFieldName, resultSet.getString("CITY_ID"));
            }
            if (sourceProperties.containsKey(dstateIdFieldName)) {
                PropertyUtils.setProperty(bean, dstateIdFieldName, resultSet.getString("STATE_ID"));
            }
            if (sourceProperties.containsKey(dcountryIdFieldName)) {
                PropertyUtils.setProperty(bean, dcountryIdFieldName, resultSet.getString("COUNTRY_ID"));
            }
            if (sourceProperties.containsKey(dzoneIdFieldName)) {
                PropertyUtils.setProperty(bean, dzoneIdFieldName, resultSet.getString("ZONE_ID"));
            }
            if (sourceProperties.containsKey(dpostalcodeFieldName)) {
                PropertyUtils.setProperty(bean, dpostalcodeFieldName, resultSet.getString("POSTALCODE"));
            }
            if (sourceProperties.containsKey(dphoneFieldName)) {
                PropertyUtils.setProperty(bean, dphoneFieldName, resultSet.getString("PHONE"));
            }
            if (sourceProperties.containsKey(dfaxFieldName)) {
                PropertyUtils.setProperty(bean, dfaxFieldName, resultSet.getString("FAX"));
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        } finally {
            // Closes only the last result set and statement; those from earlier queries were
            // closed as each step ended.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    /**
     * Nothing to release; the only state kept is applicationHome.
     */
    public void cleanup() {
    }
}
