/*
 * Fills account fields on a bean from the ACCCUSTSUPP row that matches the bean's accId and the
 * organisation id. initialize must run before action, because it caches the application home and
 * the docDate value that action uses for the org id and the rate date. action reads accId and
 * three foreign-currency amounts, then copies the account name, currency, contra account and type.
 * When the row has a currency, it looks up that currency's rate and writes cr, dr and srcAmt as
 * the matching foreign amount times the rate, rounded. Any exception is logged and swallowed, and
 * the finally block closes the JDBC resources.
 */
package com.solrolin.app.voun;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeAccIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeAccIdAutomator.class);
    private final String accIdFieldName = "accId";
    private final String accNameFieldName = "accName";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String crFieldName = "cr";
    private final String currCrFieldName = "currCr";
    private final String drFieldName = "dr";
    private final String currDrFieldName = "currDr";
    private final String srcAmtFieldName = "srcAmt";
    private final String currSrcAmtFieldName = "currSrcAmt";
    private final String accTypeFieldName = "accType";
    private final String contAccFieldName = "contAcc";
    private final String docDateFieldName = "docDate";
    private ApplicationHome applicationHome;
    /**
     * Set once in initialize and may be null, in which case action uses the current date for the
     * rate lookup.
     */
    private Date docDate;

    public String getSourceFieldName() {
        return accIdFieldName;
    }

    /**
     * Lists every field that action may write, but action writes each one only if the bean
     * actually exposes that property.
     */
    public String[] getTargetFieldNames() {
        return new String[]{accNameFieldName, currIdFieldName, currRateFieldName, crFieldName, drFieldName, srcAmtFieldName, contAccFieldName, accTypeFieldName};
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
            // The three foreign amounts are read before the query runs; if one of them is null,
            // its home-currency counterpart is left unchanged.
            BigDecimal currCr = (BigDecimal) PropertyUtils.getProperty(bean, currCrFieldName);
            BigDecimal currDr = (BigDecimal) PropertyUtils.getProperty(bean, currDrFieldName);
            BigDecimal currSrcAmt = (BigDecimal) PropertyUtils.getProperty(bean, currSrcAmtFieldName);

            c = LocalPersistence.getSharedConnection();
            String sql = "SELECT ACC_NAME, CURR_ID, CONT_ACC, ACC_TYPE FROM ACCCUSTSUPP WHERE ACC_ID = ? AND ORG_ID = ?";
            // Both keys are bound as parameters, and a null accId compares as SQL NULL, so it
            // matches no row.
            ps = c.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, accId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            if (rs != null) {
                // Only the first matching row is used, and when no row matches, no field on the
                // bean is changed.
                if (rs.next()) {
                    String accName = rs.getString(1);
                    String currId = rs.getString(2);
                    String contAcc = rs.getString(3);
                    String accType = rs.getString(4);
                    // describe returns a map keyed by the bean's readable property names; each
                    // write below is guarded by it so setProperty is never asked for a property
                    // the bean lacks.
                    Map targetDescription = PropertyUtils.describe(bean);
                    if (targetDescription.containsKey(accNameFieldName)) {
                        PropertyUtils.setProperty(bean, accNameFieldName, accName);
                    }
                    if (targetDescription.containsKey(currIdFieldName)) {
                        PropertyUtils.setProperty(bean, currIdFieldName, currId);
                    }
                    if (targetDescription.containsKey(contAccFieldName)) {
                        PropertyUtils.setProperty(bean, contAccFieldName, contAcc);
                    }
                    if (targetDescription.containsKey(accTypeFieldName)) {
                        // Only the first character of ACC_TYPE is stored, autoboxed to a
                        // Character.
                        PropertyUtils.setProperty(bean, accTypeFieldName, accType.charAt(0));
                    }
                    // Conversion runs only for a non-empty currency; otherwise currRate, cr, dr
                    // and srcAmt keep the values they already had.
                    if (currId != null && currId.length() != 0) {
                        // The rate is looked up for docDate, or for the moment of the call when
                        // initialize found no docDate.
                        BigDecimal currRate = currId == null ? null : EpbCommonQueryUtility.getCurrRate(orgId, currId, docDate == null ? new Date() : docDate);
                        if (targetDescription.containsKey(currRateFieldName)) {
                            PropertyUtils.setProperty(bean, currRateFieldName, currRate);
                        }
                        if (targetDescription.containsKey(crFieldName) && currCr != null) {
                            // Example: currCr 250 and currRate 7.8 give 1950.0, which
                            // Calculator.getHomeRoundedValue then rounds for the organisation
                            // before it is stored in cr.
                            PropertyUtils.setProperty(bean, crFieldName, Calculator.getHomeRoundedValue(applicationHome.getOrgId(), currCr.multiply(currRate)));
                        }
                        if (targetDescription.containsKey(drFieldName) && currDr != null) {
                            PropertyUtils.setProperty(bean, drFieldName, Calculator.getHomeRoundedValue(applicationHome.getOrgId(), currDr.multiply(currRate)));
                        }
                        if (targetDescription.containsKey(srcAmtFieldName) && currSrcAmt != null) {
                            PropertyUtils.setProperty(bean, srcAmtFieldName, Calculator.getHomeRoundedValue(applicationHome.getOrgId(), currSrcAmt.multiply(currRate)));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Errors are logged but not rethrown, so fields written before the failure stay
            // written and the later ones stay unchanged.
            LOG.error("error in action", ex);
        } finally {
            // The result set, statement and connection are released in that order, on both the
            // success path and the failure path.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    public void cleanup() {
    }
}
