/*
 * Fills bank and currency details on a bean when its credit account changes, and for customers
 * also the credit GL account. action reads orgId, crAccId, crAccType and docDate and looks up the
 * account row in SUPPLIER, CUSTOMER or EP_EMP for crAccType 'S', 'C' or 'E'. It copies the bank id
 * and account, and for suppliers and customers it also sets currId, currRate and homeAmt. Only for
 * 'C' does it go on to set crGlAccId from type and payMode, using the same rules as
 * CustomizePayModeAutomator. Queries use connections from LocalPersistence that are closed in the
 * finally block, and any Throwable is logged rather than rethrown.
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

class CustomizeCrAccIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCrAccIdAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String crAccIdFieldName = "crAccId";
    private final String crAccTypeFieldName = "crAccType";
    private final String chkBankIdFieldName = "chkBankId";
    private final String chkBankAccFieldName = "chkBankAcc";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String docDateFieldName = "docDate";
    private final String currAmtFieldName = "currAmt";
    private final String homeAmtFieldName = "homeAmt";
    private final String payModeFieldName = "payMode";
    private final String typeFieldName = "type";
    private final String crGlAccIdFieldName = "crGlAccId";

    public CustomizeCrAccIdAutomator() {
    }

    public String getSourceFieldName() {
        return crAccIdFieldName;
    }

    /**
     * Lists every property action may write; crGlAccId is written only on the customer path.
     */
    public String[] getTargetFieldNames() {
        return new String[]{chkBankIdFieldName, chkBankAccFieldName, currIdFieldName, currRateFieldName, homeAmtFieldName, crGlAccIdFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        Connection con = null;
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            String crAccId = (String) PropertyUtils.getProperty(bean, crAccIdFieldName);
            Character crAccType = (Character) PropertyUtils.getProperty(bean, crAccTypeFieldName);
            Date docDate = (Date) PropertyUtils.getProperty(bean, docDateFieldName);
            // Any other crAccType, or a blank org or account id, leaves the bean untouched without
            // opening a connection.
            if (orgId == null || orgId.length() == 0 ||
                    crAccId == null || crAccId.length() == 0 ||
                    crAccType == null || 
                    ((!new Character('S').equals(crAccType)) &&
                    (!new Character('C').equals(crAccType)) &&
                    (!new Character('E').equals(crAccType)))) {
                return;
            }


            // The table queried depends on crAccType; all three queries take the account id and
            // org id as parameters 1 and 2.
            con = LocalPersistence.getSharedConnection();
            if (new Character('S').equals(crAccType)) {
                ps = con.prepareStatement("SELECT BANK_ID, BANK_ACC, BANK_ACC_NAME, CURR_ID FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            } else if (new Character('C').equals(crAccType)) {
                ps = con.prepareStatement("SELECT BANK_ID, BANK_ACC, BANK_ACC_NAME, CURR_ID FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            } else {
                // The employee query selects only three columns, so no currency is read for this
                // type.
                ps = con.prepareStatement("SELECT BANK_ID, BANK_ACC, BANK_ACC_NAME FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            }
            ps.setObject(1, crAccId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();

            if (rs.next()) {
                PropertyUtils.setProperty(bean, chkBankIdFieldName, rs.getString(1));
                PropertyUtils.setProperty(bean, chkBankAccFieldName, rs.getString(2));
                // Guards rs.getString(4): column 4, CURR_ID, exists only in the supplier and
                // customer queries.
                if ((new Character('C').equals(crAccType)) ||
                        (new Character('S').equals(crAccType))) {
                    String currId = rs.getString(4);
                    // A blank currency leaves currId, currRate and homeAmt as they were, while the
                    // bank fields above are already overwritten.
                    if (currId != null && currId.length() != 0) {
                        PropertyUtils.setProperty(bean, currIdFieldName, currId);
                        BigDecimal currRate = BusinessUtility.getCurrRate(orgId, currId, docDate, new Character('%')); //currId is customer's/supplier's currency
                        PropertyUtils.setProperty(bean, currRateFieldName, currRate);

                        BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(bean, currAmtFieldName);
                        if (currAmt != null) {
                            // homeAmt is currAmt times the rate just stored, rounded for the org;
                            // for example 200 at rate 0.5 gives 100 before rounding. A null
                            // currAmt leaves homeAmt unchanged.
                            BigDecimal homeAmt = Calculator.getHomeRoundedValue(orgId, currAmt.multiply(currRate));
                            PropertyUtils.setProperty(bean, homeAmtFieldName, homeAmt);
                        }
                    }
                }
            } else {
                // With no matching row nothing is written, and crGlAccId is not considered even
                // for customers.
                return;
            }
            // Closed here so the first statement is released before ps and rs are reused for the
            // account queries below.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);

            // Suppliers and employees stop here; crGlAccId is derived only for customers.
            if (!(new Character('C').equals(crAccType))) {
                return;
            }
            
            Character type = (Character) PropertyUtils.getProperty(bean, typeFieldName);
            Character payMode = (Character) PropertyUtils.getProperty(bean, payModeFieldName);
            // A null or 'F' type, or a payMode outside 'A', 'B' and 'C', leaves crGlAccId
            // untouched.
            if (orgId == null || orgId.length() == 0 ||
                    type == null || new Character('F').equals(type) ||
                    !((new Character('A').equals(payMode)) || (new Character('B').equals(payMode)) || (new Character('C').equals(payMode)))) {
                return;
            }

            // Mode 'A' prefers the customer's CONT_ACC and falls back to the DEFACC row keyed
            // ARCONTACC; if neither yields a non-blank value, crGlAccId keeps its previous value.
            if (new Character('A').equals(payMode)) {
                boolean getDefAcc = false;
                if (crAccId != null && crAccId.length() != 0 && new Character('C').equals(crAccType)) {
                    {//  try to get default cr account id from customer  
                        // ps and rs are reassigned here; only the last pair is closed in finally.
                        con = LocalPersistence.getSharedConnection();
                        ps = con.prepareStatement("SELECT CONT_ACC FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                        ps.setObject(1, crAccId);
                        ps.setObject(2, orgId);
                        rs = ps.executeQuery();
                        if (rs.next()) {
                            String contAcc = rs.getString(1);
                            if (contAcc != null && contAcc.length() != 0) {
                                PropertyUtils.setProperty(bean, crGlAccIdFieldName, contAcc);
                                // Records that the customer-specific account was found, so the
                                // DEFACC fallback below is skipped.
                                getDefAcc = true;
                            }
                        }
                        LocalPersistence.closeResultSet(rs);
                        LocalPersistence.closeStatement(ps);
                    }
                }

                if (!getDefAcc) {  //use default acc
                    con = LocalPersistence.getSharedConnection();
                    ps = con.prepareStatement("SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    ps.setObject(1, "ARCONTACC");
                    ps.setObject(2, orgId);
                    rs = ps.executeQuery();
                    if (rs.next()) {
                        String accId = rs.getString(1);
                        if (accId != null && accId.length() != 0) {
                            PropertyUtils.setProperty(bean, crGlAccIdFieldName, accId);
                        }
                    }
                }
            } else if (new Character('B').equals(payMode)) {
                con = LocalPersistence.getSharedConnection();
                ps = con.prepareStatement("SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                ps.setObject(1, "ARDOWNPAY");
                ps.setObject(2, orgId);
                rs = ps.executeQuery();
                if (rs.next()) {
                    String accId = rs.getString(1);
                    if (accId != null && accId.length() != 0) {
                        PropertyUtils.setProperty(bean, crGlAccIdFieldName, accId);
                    }
                } else {
                    PropertyUtils.setProperty(bean, crGlAccIdFieldName, null);
                }
            } else if (new Character('C').equals(payMode)) {
                // Mode 'C' always clears the credit GL account.
                PropertyUtils.setProperty(bean, crGlAccIdFieldName, null);
            }
        } catch (Throwable e) {
            // Throwable is caught so that errors from the lookups or reflection end only this
            // action; the bean keeps any properties already set.
            LOG.error("error in action", e);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(con);
        }
    }

    public void cleanup() {
    }
}
