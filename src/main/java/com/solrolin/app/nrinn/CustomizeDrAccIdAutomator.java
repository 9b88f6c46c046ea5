/*
 * Sets the bank currency fields on a bean when its debit account changes. action looks up the
 * account's CURR_ID in ACCMAS for the bean's orgId and stores it as bankCurrId. It then fetches
 * the rate for docDate through BusinessUtility and converts bankCurrAmt to bankHomeAmt with the
 * org's home rounding. A blank org or account id, a missing row or a blank currency writes
 * nothing, and any Throwable is logged and swallowed.
 */
package com.solrolin.app.nrinn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeDrAccIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCrAccIdAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String drAccIdFieldName = "drAccId";
    private final String bankCurrIdFieldName = "bankCurrId";
    private final String bankCurrRateFieldName = "bankCurrRate";
    private final String docDateFieldName = "docDate";
    private final String bankCurrAmtFieldName = "bankCurrAmt";
    private final String bankHomeAmtFieldName = "bankHomeAmt";
    

    public CustomizeDrAccIdAutomator() {
    }

    @Override
    public String getSourceFieldName() {
        return drAccIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // bankCurrAmt is read but never written, so it is not listed as a target.
        return new String[]{bankCurrIdFieldName, bankCurrRateFieldName, bankHomeAmtFieldName};
    }



    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            String drAccId = (String) PropertyUtils.getProperty(bean, drAccIdFieldName);
            Date docDate = (Date) PropertyUtils.getProperty(bean, docDateFieldName);
            // Checked before a connection is opened, so incomplete beans cost no database round
            // trip.
            if (orgId == null || orgId.length() == 0 ||
                    drAccId == null || drAccId.length() == 0) {
                return;
            }

            con = LocalPersistence.getSharedConnection();
            ps = con.prepareStatement("SELECT CURR_ID FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, drAccId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();

            if (rs.next()) {
                String currId = rs.getString(1);
                if (currId != null && currId.length() != 0) {
                    PropertyUtils.setProperty(bean, bankCurrIdFieldName, currId);
                    // The rate is stored before bankHomeAmt is computed, so a null bankCurrAmt
                    // still leaves bankCurrId and bankCurrRate updated.
                    BigDecimal currRate = BusinessUtility.getCurrRate(orgId, currId, docDate, new Character('%'));
                    PropertyUtils.setProperty(bean, bankCurrRateFieldName, currRate);

                    BigDecimal bankCurrAmt = (BigDecimal) PropertyUtils.getProperty(bean, bankCurrAmtFieldName);
                    if (bankCurrAmt != null) {
                        // For example, bankCurrAmt 50 at rate 1.2 gives 60 before rounding for the
                        // org.
                        BigDecimal bankHomeAmt = Calculator.getHomeRoundedValue(orgId, bankCurrAmt.multiply(currRate));
                        PropertyUtils.setProperty(bean, bankHomeAmtFieldName, bankHomeAmt);
                    }
                }
            }
        } catch (Throwable e) {
            LOG.error("error in action", e);
        } finally {
            // Runs on every path, including the early return above, where all three are still
            // null.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(con);
        }
    }

    @Override
    public void cleanup() {
    }
}
