/*
 * When accId changes, looks the account up in ACCCUSTSUPP for the current organisation. It copies
 * the account's name, currency and type onto the bean and then fills the exchange rate for that
 * currency. initialize must run before action, because it caches the application home that gives
 * the organisation and the docDate that dates the rate. action runs one read-only query on the
 * shared connection and writes each target only when the bean has that property.
 */
package com.solrolin.app.jvn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeAccIdAutomatorForVoutax implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeAccIdAutomatorForVoutax.class);
    private final String accIdFieldName = "accId";
    private final String accNameFieldName = "accName";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String accTypeFieldName = "accType";
    private final String docDateFieldName = "docDate";
    private ApplicationHome applicationHome;
    /**
     * Taken from the value contexts at initialize, not from the bean, so action keeps using this
     * cached date even if docDate later changes on the bean.
     */
    private Date docDate;

    public String getSourceFieldName() {
        return accIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{accNameFieldName, currIdFieldName, currRateFieldName, accTypeFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        docDate = (Date) ValueContextUtility.findValue(valueContexts, docDateFieldName);
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            String orgId = applicationHome.getOrgId();
            String accId = (String) PropertyUtils.getProperty(bean, accIdFieldName);

            c = LocalPersistence.getSharedConnection();
            String sql = "SELECT ACC_NAME, CURR_ID, CONT_ACC, ACC_TYPE FROM ACCCUSTSUPP WHERE ACC_ID = ? AND ORG_ID = ?";
            ps = c.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, accId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            if (rs != null) {
                // Only the first matching row is used; when no row matches, nothing on the bean
                // changes.
                if (rs.next()) {
                    String accName = rs.getString(1);
                    String currId = rs.getString(2);
                    String contAcc = rs.getString(3);
                    String accType = rs.getString(4);
                    Map targetDescription = PropertyUtils.describe(bean);
                    if (targetDescription.containsKey(accNameFieldName)) {
                        PropertyUtils.setProperty(bean, accNameFieldName, accName);
                    }
                    if (targetDescription.containsKey(currIdFieldName)) {
                        PropertyUtils.setProperty(bean, currIdFieldName, currId);
                    }
                    if (targetDescription.containsKey(accTypeFieldName)) {
                        // accType keeps only the first character of ACC_TYPE, e.g. "CUST" is
                        // stored as 'C'.
                        PropertyUtils.setProperty(bean, accTypeFieldName, accType.charAt(0));
                    }
                    // The rate is fetched only for a non-empty currency, otherwise currRate keeps
                    // its old value. A null docDate falls back to the current date.
                    if (currId != null && currId.length() != 0) {
                        BigDecimal currRate = currId == null ? null : EpbCommonQueryUtility.getCurrRate(orgId, currId, docDate == null ? new Date() : docDate);
                        if (targetDescription.containsKey(currRateFieldName)) {
                            PropertyUtils.setProperty(bean, currRateFieldName, currRate);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Exceptions are logged and swallowed, and fields set before the failure stay set;
            // e.g. accName may already be updated when a failing rate lookup leaves currRate
            // unchanged.
            LOG.error("error in action", ex);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    public void cleanup() {
    }
}
