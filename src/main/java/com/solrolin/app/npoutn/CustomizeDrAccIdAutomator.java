/*
 * Fills payee details on a bean from its debit account. The drAccType selects the table: 'S' reads
 * SUPPLIER, 'C' reads CUSTOMER and 'E' reads EP_EMP. The row's bank id, bank account and account
 * name are copied into the cheque fields. For customers and suppliers the row's currency also
 * resets currId and currRate and recomputes homeAmt. For suppliers only, it then takes the same
 * payment-mode steps as CustomizePayModeAutomator.action to set drGlAccId. One connection variable
 * is reused across several statements, and everything still open is closed in the finally block.
 */
package com.solrolin.app.npoutn;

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

    private static final Log LOG = LogFactory.getLog(CustomizeDrAccIdAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String drAccIdFieldName = "drAccId";
    private final String drAccTypeFieldName = "drAccType";
    private final String chkBankIdFieldName = "chkBankId";
    private final String chkBankAccFieldName = "chkBankAcc";
    private final String chkTitleFieldName = "chkTitle";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String docDateFieldName = "docDate";
    private final String currAmtFieldName = "currAmt";
    private final String homeAmtFieldName = "homeAmt";
    private final String payModeFieldName = "payMode";
    private final String typeFieldName = "type";
    private final String drGlAccIdFieldName = "drGlAccId";

    @Override
    public String getSourceFieldName() {
        return drAccIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{chkBankIdFieldName, chkBankAccFieldName, chkTitleFieldName, currIdFieldName, currRateFieldName, homeAmtFieldName,
                    drGlAccIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object t, ValueContext[] valueContexts) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            String orgId = (String) PropertyUtils.getProperty(t, orgIdFieldName);
            String drAccId = (String) PropertyUtils.getProperty(t, drAccIdFieldName);
            Character drAccType = (Character) PropertyUtils.getProperty(t, drAccTypeFieldName);
            Date docDate = (Date) PropertyUtils.getProperty(t, docDateFieldName);
            // Any drAccType other than 'S', 'C' or 'E', or a blank organisation or account,
            // returns before any query, so no field changes.
            if (orgId == null || orgId.length() == 0 || drAccId == null || drAccId.length() == 0 ||
                    drAccType == null || (!new Character('S').equals(drAccType) && !new Character('C').equals(drAccType) &&
                            !new Character('E').equals(drAccType))) {
                return;
            }

            connection = LocalPersistence.getSharedConnection();
            if (new Character('S').equals(drAccType)) {
                preparedStatement = connection.prepareStatement(
                        "SELECT BANK_ID, BANK_ACC, BANK_ACC_NAME, CURR_ID FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?",
                        ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            } else if (new Character('C').equals(drAccType)) {
                preparedStatement = connection.prepareStatement(
                        "SELECT BANK_ID, BANK_ACC, BANK_ACC_NAME, CURR_ID FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?",
                        ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            } else {
                // The employee query selects only three columns, which is why the currency step
                // below is limited to customers and suppliers.
                preparedStatement = connection.prepareStatement(
                        "SELECT BANK_ID, BANK_ACC, BANK_ACC_NAME FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?",
                        ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            }
            preparedStatement.setObject(1, drAccId);
            preparedStatement.setObject(2, orgId);
            resultSet = preparedStatement.executeQuery();

            if (!resultSet.next()) {
                return;
            }
            // These are copied even when the columns are null, so a payee without bank details
            // clears earlier cheque values.
            PropertyUtils.setProperty(t, chkBankIdFieldName, resultSet.getString(1));
            PropertyUtils.setProperty(t, chkBankAccFieldName, resultSet.getString(2));
            PropertyUtils.setProperty(t, chkTitleFieldName, resultSet.getString(3));


            if (new Character('C').equals(drAccType) || new Character('S').equals(drAccType)) {
                String currId = resultSet.getString(4);
                // A blank currency on the supplier or customer leaves currId, currRate and homeAmt
                // as they were.
                if (currId == null || currId.length() == 0) {
                    // do nothing, keep current currid, currrate, and homeamt
                } else {
                    PropertyUtils.setProperty(t, currIdFieldName, currId);

                    // The rate is stored before the amount is checked, so it changes even when
                    // currAmt is still null.
                    BigDecimal currRate = BusinessUtility.getCurrRate(orgId, currId, docDate, new Character('%'));
                    PropertyUtils.setProperty(t, currRateFieldName, currRate);

                    BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(t, currAmtFieldName);
                    if (currAmt != null) {
                        // Example: currAmt 50 at rate 7.8 gives 390 before home rounding for the
                        // organisation.
                        BigDecimal homeAmt = Calculator.getHomeRoundedValue(orgId, currAmt.multiply(currRate));
                        PropertyUtils.setProperty(t, homeAmtFieldName, homeAmt);
                    }
                }

            }

            // Customers and employees stop here. Only a supplier goes on to the debit GL account
            // logic.
            if (!new Character('S').equals(drAccType)) {
                return;
            }
            // Closed here because both variables are assigned again by the payment-mode queries
            // below.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);

            // paymode related
            Character type = (Character) PropertyUtils.getProperty(t, typeFieldName);
            Character payMode = (Character) PropertyUtils.getProperty(t, payModeFieldName);
            // An empty organisation, a null type, a type of 'F', or a payMode other than 'A', 'B'
            // or 'C' leaves drGlAccId unchanged.
            if ((orgId == null || orgId.length() == 0) || (type == null) || new Character('F').equals(type) ||
                    (!new Character('A').equals(payMode) && !new Character('B').equals(payMode) &&
                            !new Character('C').equals(payMode))) {
                return;
            }

            // Mode 'A' first tries the supplier's CONT_ACC. Only when that is missing or blank
            // does it fall back to the DEFACC entry keyed "APCONTACC".
            if (new Character('A').equals(payMode)) {
                Boolean getDefAcc = false;
                if (drAccId != null && drAccId.length() != 0 && new Character('S').equals(drAccType)) {
                    connection = LocalPersistence.getSharedConnection();
                    preparedStatement = connection.prepareStatement(
                            "SELECT CONT_ACC FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?",
                            ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    preparedStatement.setObject(1, drAccId);
                    preparedStatement.setObject(2, orgId);
                    resultSet = preparedStatement.executeQuery();
                    if (resultSet.next()) {
                        String contAcc = resultSet.getString(1);
                        if (contAcc != null && contAcc.length() != 0) {
                            PropertyUtils.setProperty(t, drGlAccIdFieldName, contAcc);
                            getDefAcc = true;
                        }
                    }
                    // Released before the fallback query so that the next assignment does not lose
                    // an open statement.
                    LocalPersistence.closeResultSet(resultSet);
                    LocalPersistence.closeStatement(preparedStatement);
                }

                if (getDefAcc == false) {
                    connection = LocalPersistence.getSharedConnection();
                    preparedStatement = connection.prepareStatement(
                            "SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ",
                            ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    preparedStatement.setObject(1, "APCONTACC");
                    preparedStatement.setObject(2, orgId);
                    resultSet = preparedStatement.executeQuery();
                    // If the fallback row is missing or its ACC_ID is blank, drGlAccId keeps its
                    // current value.
                    if (resultSet.next()) {
                        String accId = resultSet.getString(1);
                        if (accId != null && accId.length() != 0) {
                            PropertyUtils.setProperty(t, drGlAccIdFieldName, accId);
                        }
                    }
                }
            } else if (new Character('B').equals(payMode)) {
                // Mode 'B' reads the DEFACC entry keyed "APPREPAY". A missing row clears
                // drGlAccId, but a row with a blank ACC_ID leaves it unchanged.
                connection = LocalPersistence.getSharedConnection();
                preparedStatement = connection.prepareStatement(
                        "SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ",
                        ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                preparedStatement.setObject(1, "APPREPAY");
                preparedStatement.setObject(2, orgId);
                resultSet = preparedStatement.executeQuery();
                if (resultSet.next()) {
                    String accId = resultSet.getString(1);
                    if (accId != null && accId.length() != 0) {
                        PropertyUtils.setProperty(t, drGlAccIdFieldName, accId);
                    }
                } else {
                    PropertyUtils.setProperty(t, drGlAccIdFieldName, null); // clear debit GL account
                }
            } else if (new Character('C').equals(payMode)) {
                // Mode 'C' never looks anything up; it always clears the debit GL account.
                PropertyUtils.setProperty(t, drGlAccIdFieldName, null); // clear debit GL account
            }

        } catch (Throwable throwable) {
            // Anything thrown is only logged, so fields set before the failure keep their new
            // values.
            LOG.error("error in action", throwable);
        } finally {
            // Closes whatever the last assignments hold, including after the early returns.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    @Override
    public void cleanup() {
    }
}
