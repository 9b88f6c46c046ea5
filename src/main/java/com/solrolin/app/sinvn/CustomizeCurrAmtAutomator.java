/*
 * Fills derived amounts on a bean after its currency amount changes. It multiplies the currency
 * amount by the currency rate, rounds the product to the organisation's home precision and writes
 * it to the home-amount property. When a tax id, account id and tax rate are all present, it then
 * reads the tax's account from EP_TAX and may write two source amounts grossed up from the tax
 * rate. initialize must run before action, because action reads the organisation id from the
 * ApplicationHome that initialize stores. Any exception is logged and swallowed, and because
 * homeAmt is written before the query, the bean can keep a new home amount with unchanged source
 * amounts.
 */
package com.solrolin.app.sinvn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeCurrAmtAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCurrRateAutomator.class);
    private final String CURR_AMT = "currAmt";
    private final String HOME_AMT = "homeAmt";
    private final String CURR_RATE = "currRate";
    private final String taxIdFieldName = "taxId";
    private final String currIdFieldName = "currId";
    private final String accIdFieldName = "accId";
    private final String taxRateFieldName = "taxRate";
    private final String currSrcAmtFieldName = "currSrcAmt";
    private final String srcAmtFieldName = "srcAmt";

    public String getSourceFieldName() {
        return currAmtFieldName;
    }

    /**
     * These are the three properties action may write: the home amount whenever a currency id and
     * amount are present, and the two source amounts only when the tax account check passes.
     */
    public String[] getTargetFieldNames() {
        return new String[]{homeAmtFieldName, currSrcAmtFieldName, srcAmtFieldName};
    }
    /**
     * The property names are fixed per instance. The no-argument constructor uses currAmt,
     * currRate and homeAmt, while the three-argument one lets a caller remap them; the tax,
     * account and source-amount names stay fixed either way.
     */
    protected final String currRateFieldName;
    protected final String homeAmtFieldName;
    protected final String currAmtFieldName;
    private ApplicationHome applicationHome;

    public CustomizeCurrAmtAutomator() {
        this.currAmtFieldName = CURR_AMT;
        this.homeAmtFieldName = HOME_AMT;
        this.currRateFieldName = CURR_RATE;
    }

    public CustomizeCurrAmtAutomator(String currAmtFieldName, String currRateFieldName, String homeAmtFieldName) {
        this.currAmtFieldName = currAmtFieldName;
        this.currRateFieldName = currRateFieldName;
        this.homeAmtFieldName = homeAmtFieldName;
    }

    /**
     * Caches the ApplicationHome found among the contexts. If action runs without it,
     * dereferencing the null field throws, and the catch block only logs it.
     */
    public void initialize(ValueContext[] contexts) {
        applicationHome = ValueContextUtility.findApplicationHome(contexts);

    }

    @Override
    public void action(Object bean, ValueContext[] contexts) {

        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {

            String orgId = applicationHome.getOrgId();
            String taxId = (String) PropertyUtils.getProperty(bean, taxIdFieldName);
            String accId = (String) PropertyUtils.getProperty(bean, accIdFieldName);
            String currId = (String) PropertyUtils.getProperty(bean, currIdFieldName);
            BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(bean, currAmtFieldName);
            BigDecimal taxRate = (BigDecimal) PropertyUtils.getProperty(bean, taxRateFieldName);

            // Without a currency id or amount nothing is written, not even the home amount.
            if (currId == null || currId.length() == 0 || currAmt == null) {
                return;
            }

            BigDecimal currRate = (BigDecimal) PropertyUtils.getProperty(bean, currRateFieldName);            
            // Example: currAmt 50 and currRate 7.8 give 390.0 before home rounding; a null
            // currRate throws here, so homeAmt keeps its old value.
            BigDecimal homeAmt = Calculator.getHomeRoundedValue(applicationHome.getOrgId(), currAmt.multiply(currRate));

            PropertyUtils.setProperty(bean, homeAmtFieldName, homeAmt);

            // The source amounts need all three tax inputs, so without any of them action stops
            // right after writing homeAmt.
            if(taxId==null ||taxId.length()==0||accId==null||accId.length()==0||taxRate==null)
                {
                return;
                }

            // The shared connection is released in finally together with the statement and result
            // set, in reverse order of opening.
            connection = LocalPersistence.getSharedConnection();
            preparedStatement = connection.prepareStatement("SELECT ACC_ID FROM EP_TAX WHERE TAX_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, taxId);
            preparedStatement.setObject(2, orgId);

            resultSet = preparedStatement.executeQuery();

            // source amounts are only derived when the tax account matches the line account (or the tax is not found)
            if (!resultSet.next() || accId.equals(resultSet.getString(1))) {
                BigDecimal setupBigDecimal = new BigDecimal(100);
                // Grosses up by the rate as a percentage: currAmt 50 with taxRate 5 gives 50*100/5
                // = 1000.000000 at six decimals, which is then rounded for currId. srcAmt applies
                // the same step to homeAmt. A zero taxRate makes divide throw ArithmeticException,
                // which is logged.
                BigDecimal currSrcAmt = EpbCommonSysUtility.getCurrRoundedValue(orgId, currId, currAmt.multiply(setupBigDecimal).divide(taxRate, 6, BigDecimal.ROUND_HALF_UP));
                BigDecimal srcAmt = Calculator.getHomeRoundedValue(orgId, homeAmt.multiply(setupBigDecimal).divide(taxRate, 6, BigDecimal.ROUND_HALF_UP));
                PropertyUtils.setProperty(bean, currSrcAmtFieldName, currSrcAmt);
                PropertyUtils.setProperty(bean, srcAmtFieldName, srcAmt);
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);

        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }

    }

    public void cleanup() {
        //empty method
    }
}
