/*
 * Fills a bean's account properties from the ACCCUSTSUPP row that matches its accId and the
 * organisation id, then turns its account-currency amounts into home amounts. initialize caches
 * the application home and document date from the value contexts, and action needs both, so
 * initialize must run first. action reads its inputs by property name through PropertyUtils and
 * queries the shared connection. It writes each target only when the bean exposes that property.
 * Any exception is logged and swallowed, so a failed run leaves the bean with whatever was written
 * before the failure.
 */
package com.solrolin.app.jv;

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
    public CustomizeAccIdAutomator() {
    }

    /**
     * Names the bean property whose value keys the lookup; getTargetFieldNames lists every
     * property action may write.
     */
    public String getSourceFieldName() {
        return this.accIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{this.accNameFieldName, this.currIdFieldName, this.currRateFieldName, this.crFieldName, this.drFieldName, this.srcAmtFieldName, this.contAccFieldName, this.accTypeFieldName};
    }

    /**
     * Caches values that each later action call reuses; when docDate is null, action uses the
     * current date instead.
     */
    public void initialize(ValueContext[] contexts) {
        this.applicationHome = ValueContextUtility.findApplicationHome(contexts);
        this.docDate = (Date) ValueContextUtility.findValue(contexts, this.docDateFieldName);
    }

    public void action(Object bean, ValueContext[] contexts) {
        Connection conn = null;
        PreparedStatement pstm = null;
        ResultSet rst = null;
        try {
            String orgId = this.applicationHome.getOrgId();
            String accId = (String) PropertyUtils.getProperty(bean, this.accIdFieldName);
            // These amounts are in the account's currency and are later multiplied by the exchange
            // rate; a null amount skips its target.
            BigDecimal currCr = (BigDecimal) PropertyUtils.getProperty(bean, this.currCrFieldName);
            BigDecimal currDr = (BigDecimal) PropertyUtils.getProperty(bean, this.currDrFieldName);
            BigDecimal currSrcAmt = (BigDecimal) PropertyUtils.getProperty(bean, this.currSrcAmtFieldName);
            conn = LocalPersistence.getSharedConnection();
            pstm = conn.prepareStatement("SELECT ACC_NAME, CURR_ID, CONT_ACC, ACC_TYPE FROM ACCCUSTSUPP WHERE ACC_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            pstm.setObject(1, accId);
            pstm.setObject(2, orgId);
            rst = pstm.executeQuery();
            // Only the first matching row is used; with no row the bean is left untouched.
            if (rst != null && rst.next()) {
                String accName = rst.getString(1);
                String currId = rst.getString(2);
                String contAcc = rst.getString(3);
                String accType = rst.getString(4);
                // describe lists the bean's readable properties, so each containsKey guard skips a
                // target the bean lacks instead of letting setProperty throw.
                Map<String, Object> beanCol = PropertyUtils.describe(bean);
                if (beanCol.containsKey(this.accNameFieldName)) {
                    PropertyUtils.setProperty(bean, this.accNameFieldName, accName);
                }
                if (beanCol.containsKey(this.currIdFieldName)) {
                    PropertyUtils.setProperty(bean, this.currIdFieldName, currId);
                }
                if (beanCol.containsKey(this.contAccFieldName)) {
                    PropertyUtils.setProperty(bean, this.contAccFieldName, contAcc);
                }
                if (beanCol.containsKey(this.accTypeFieldName)) {
                    // Stores only the first character of the account type, as a char.
                    PropertyUtils.setProperty(bean, this.accTypeFieldName, accType.charAt(0));
                }
                // Currency-dependent fields are touched only when the account has a non-empty
                // currency id.
                if (currId != null && currId.length() != 0) {
                    BigDecimal currRate = null;
                    if (currId != null) {
                        currRate = EpbCommonQueryUtility.getCurrRate(orgId, currId, (docDate == null) ? new java.util.Date() : docDate);
                    }

                    // The rate is written even when null; the conversions below multiply by it, so
                    // a null rate throws on the first present amount and the catch logs it.
                    if (beanCol.containsKey(this.currRateFieldName)) { //set cur rate first
                        PropertyUtils.setProperty(bean, this.currRateFieldName, currRate);
                    }
                    if (beanCol.containsKey(this.crFieldName) && currCr != null) {
                        // The home credit is the account-currency credit times the rate, rounded
                        // for the organisation: currCr 100 at rate 7.8 gives 780 before rounding.
                        PropertyUtils.setProperty(bean, this.crFieldName, Calculator.getHomeRoundedValue(this.applicationHome.getOrgId(), currCr.multiply(currRate)));

                    }
                    if (beanCol.containsKey(this.drFieldName) && currDr != null) {
                        PropertyUtils.setProperty(bean, this.drFieldName, Calculator.getHomeRoundedValue(this.applicationHome.getOrgId(), currDr.multiply(currRate)));

                    }
                    if (beanCol.containsKey(this.srcAmtFieldName) && currSrcAmt != null) {
                        PropertyUtils.setProperty(bean, this.srcAmtFieldName, Calculator.getHomeRoundedValue(this.applicationHome.getOrgId(), currSrcAmt.multiply(currRate)));
                    }
                }
            }
        } catch (Exception e) {
            // Swallowing here means the caller sees no failure, only the log entry.
            LOG.error("error in action", e);
        } finally {
            // Closed in reverse order of opening, on both success and failure.
            LocalPersistence.closeResultSet(rst);
            LocalPersistence.closeStatement(pstm);
            LocalPersistence.closeConnection(conn);
        }
    }

    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(CustomizeAccIdAutomator.class);
    /**
     * Bean property names: the curr-prefixed ones are read as inputs, and the rest apart from
     * accId and docDate are written.
     */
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
    /**
     * Set by initialize and shared by every action call on this instance.
     */
    private ApplicationHome applicationHome;
    private java.util.Date docDate;
}
