/*
 * Fills bank currency fields from the credit account. It reads the account's currency from ACCMAS
 * for the bean's organisation and writes it to bankCurrId. It then gets a rate for that currency
 * at the document date and, if a bank currency amount is present, stores its home-rounded value in
 * bankHomeAmt. Each call takes the shared connection and releases the result set, the statement
 * and the connection in its finally block.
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

class CustomizeCrAccIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCrAccIdAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String crAccIdFieldName = "crAccId";
    private final String bankCurrIdFieldName = "bankCurrId";
    private final String bankCurrRateFieldName = "bankCurrRate";
    private final String docDateFieldName = "docDate";
    private final String bankCurrAmtFieldName = "bankCurrAmt";
    private final String bankHomeAmtFieldName = "bankHomeAmt";

    @Override
    public String getSourceFieldName() {
        return crAccIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{bankCurrIdFieldName, bankCurrRateFieldName, bankHomeAmtFieldName};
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
            String crAccId = (String) PropertyUtils.getProperty(t, crAccIdFieldName);
            Date docDate = (Date) PropertyUtils.getProperty(t, docDateFieldName);
            // A blank or missing organisation or account stops the lookup before any connection is
            // taken. docDate may still be null here and is passed on as is.
            if (orgId == null || orgId.length() == 0 || crAccId == null || crAccId.length() == 0) {
                return;
            }

            connection = LocalPersistence.getSharedConnection();
            preparedStatement = connection.prepareStatement(
                    "SELECT CURR_ID FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, crAccId);
            preparedStatement.setObject(2, orgId);
            resultSet = preparedStatement.executeQuery();

            // When there is no matching account or its currency is blank, all three target fields
            // keep their earlier values.
            if (!resultSet.next()) {
                return;
            }
            String bankCurrId = resultSet.getString(1);
            if (bankCurrId == null || bankCurrId.length() == 0) {
                return;
            }
            PropertyUtils.setProperty(t, bankCurrIdFieldName, bankCurrId);

            // The rate is written before the amount check, so it is updated even when no bank
            // currency amount exists yet.
            BigDecimal bankCurrRate = BusinessUtility.getCurrRate(orgId, bankCurrId, docDate, new Character('%'));
            PropertyUtils.setProperty(t, bankCurrRateFieldName, bankCurrRate);

            BigDecimal bankCurrAmt = (BigDecimal) PropertyUtils.getProperty(t, bankCurrAmtFieldName);
            if (bankCurrAmt != null) {
                // Example: a bank currency amount of 200 at rate 0.5 gives 100 before home
                // rounding for the organisation.
                BigDecimal bankHomeAmt = Calculator.getHomeRoundedValue(orgId, bankCurrAmt.multiply(bankCurrRate));
                PropertyUtils.setProperty(t, bankHomeAmtFieldName, bankHomeAmt);
            }


        } catch (Throwable throwable) {
            // Anything thrown, errors included, is only logged, and target fields written before
            // the failure keep their new values.
            LOG.error("error in action", throwable);
        } finally {
            // Runs on every exit, including the early returns after the connection was taken.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    @Override
    public void cleanup() {
    }
}
