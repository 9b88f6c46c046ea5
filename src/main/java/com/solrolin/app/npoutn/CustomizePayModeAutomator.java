/*
 * Sets the debit GL account when the payment mode changes. It checks the organisation, type and
 * mode. Mode 'A' uses the supplier's CONT_ACC, or else the DEFACC entry keyed "APCONTACC". Mode
 * 'B' uses the DEFACC entry keyed "APPREPAY", and mode 'C' clears the field. The same steps appear
 * in CustomizeDrAccIdAutomator.action for suppliers, so the two follow the same rules.
 */
package com.solrolin.app.npoutn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizePayModeAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizePayModeAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String payModeFieldName = "payMode";
    private final String typeFieldName = "type";
    private final String drGlAccIdFieldName = "drGlAccId";
    private final String drAccIdFieldName = "drAccId";
    private final String drAccTypeFieldName = "drAccType";

    @Override
    public String getSourceFieldName() {
        return payModeFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{drGlAccIdFieldName};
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
            Character type = (Character) PropertyUtils.getProperty(t, typeFieldName);
            Character payMode = (Character) PropertyUtils.getProperty(t, payModeFieldName);
            // A blank organisation, a null type, a type of 'F', or a payMode other than 'A', 'B'
            // or 'C' (null included) returns before any query and leaves drGlAccId as it was.
            if ((orgId == null || orgId.length() == 0) || (type == null) || new Character('F').equals(type) ||
                    (!new Character('A').equals(payMode) && !new Character('B').equals(payMode) &&
                            !new Character('C').equals(payMode))) {
                return;
            }

            if (new Character('A').equals(payMode)) {
                // The debit account fields are read only for mode 'A', the one branch that needs
                // them.
                String drAccId = (String) PropertyUtils.getProperty(t, drAccIdFieldName);
                Character drAccType = (Character) PropertyUtils.getProperty(t, drAccTypeFieldName);
                Boolean getDefAcc = false;
                // The supplier lookup runs only for an 'S' account with a non-empty id. Any other
                // debit account type goes straight to the default account.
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
                            // Marks that a supplier-specific account was found, so the default
                            // lookup below is skipped.
                            getDefAcc = true;
                        }
                    }
                    // Released here because the default lookup assigns new objects to the same
                    // variables.
                    LocalPersistence.closeResultSet(resultSet);
                    LocalPersistence.closeStatement(preparedStatement);
                }

                // Reached when the account is not a supplier, the supplier row is missing, or its
                // CONT_ACC is blank.
                if (getDefAcc == false) {
                    connection = LocalPersistence.getSharedConnection();
                    preparedStatement = connection.prepareStatement(
                            "SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ",
                            ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    preparedStatement.setObject(1, "APCONTACC");
                    preparedStatement.setObject(2, orgId);
                    resultSet = preparedStatement.executeQuery();
                    // A missing row or a blank ACC_ID leaves drGlAccId unchanged, so a value set
                    // earlier stays.
                    if (resultSet.next()) {
                        String accId = resultSet.getString(1);
                        if (accId != null && accId.length() != 0) {
                            PropertyUtils.setProperty(t, drGlAccIdFieldName, accId);
                        }
                    }
                }
            } else if (new Character('B').equals(payMode)) {
                connection = LocalPersistence.getSharedConnection();
                preparedStatement = connection.prepareStatement(
                        "SELECT ACC_ID FROM DEFACC WHERE DEFACC_ID = ? AND ORG_ID = ? ",
                        ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                preparedStatement.setObject(1, "APPREPAY");
                preparedStatement.setObject(2, orgId);
                resultSet = preparedStatement.executeQuery();
                // A blank ACC_ID leaves the field as it was. Only a missing row clears it.
                if (resultSet.next()) {
                    String accId = resultSet.getString(1);
                    if (accId != null && accId.length() != 0) {
                        PropertyUtils.setProperty(t, drGlAccIdFieldName, accId);
                    }
                } else {
                    PropertyUtils.setProperty(t, drGlAccIdFieldName, null); // clear debit GL account
                }
            } else if (new Character('C').equals(payMode)) {
                // Mode 'C' always clears the field without any query.
                PropertyUtils.setProperty(t, drGlAccIdFieldName, null); // clear debit GL account
            }
        } catch (Throwable throwable) {
            // Anything thrown is only logged. The bean keeps whatever was written before the
            // failure.
            LOG.error("error in action", throwable);
        } finally {
            // Runs on every exit, early return included, releasing the last statement, result set
            // and connection.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    @Override
    public void cleanup() {
    }
}
