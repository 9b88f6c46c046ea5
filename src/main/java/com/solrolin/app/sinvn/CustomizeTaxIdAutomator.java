/*
 * When the tax id changes, this fetches the tax rate valid at the document date and writes it to
 * taxRate. It then derives the source amounts from whichever of the debit or credit amounts are
 * set. initialize must run first, because it captures both the ApplicationHome and the docDate
 * context value that action depends on, so the document date is fixed at initialization rather
 * than read on each call. As in the amount automator, a tax whose EP_TAX account differs from the
 * line's accId stops before any source amount is written. All errors are logged and swallowed.
 */
package com.solrolin.app.sinvn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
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

//taxId (source)->taxRate,currSrcAmt,srcAmt
class CustomizeTaxIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeTaxIdAutomator.class);
    private final String taxIdFieldName = "taxId";
    private final String currIdFieldName = "currId";
    private final String accIdFieldName = "accId";
    private final String taxRateFieldName = "taxRate";
    private final String docDateFieldName = "docDate";
    private final String currDrFieldName = "currDr";
    private final String currCrFieldName = "currCr";
    private final String drFieldName = "dr";
    private final String crFieldName = "cr";
    private final String currSrcAmtFieldName = "currSrcAmt";
    private final String srcAmtFieldName = "srcAmt";
    private ApplicationHome applicationHome;
    /**
     * Captured once in initialize; when the contexts hold no docDate, no rate is looked up and
     * action ends after the rate step.
     */
    private Date docDate;
    private String masTaxId;

    public String getSourceFieldName() {
        // taxId = taxRate,currSrcAmt,srcAmt
        return taxIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{taxRateFieldName, currSrcAmtFieldName, srcAmtFieldName};
    }

    public void initialize(ValueContext[] vcs) {
        applicationHome = ValueContextUtility.findApplicationHome(vcs);
        docDate = (Date) ValueContextUtility.findValue(vcs, docDateFieldName);
    }

    public void action(Object bean, ValueContext[] vcs) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            // Used only to test whether the bean has a taxRate property before writing it.
            Map properties = PropertyUtils.describe(bean);
            String orgId = applicationHome.getOrgId();
            String taxId = (String) PropertyUtils.getProperty(bean, taxIdFieldName);
            String accId = (String) PropertyUtils.getProperty(bean, accIdFieldName);
            String currId = (String) PropertyUtils.getProperty(bean, currIdFieldName);
            BigDecimal currDr = (BigDecimal) PropertyUtils.getProperty(bean, currDrFieldName);
            BigDecimal currCr = (BigDecimal) PropertyUtils.getProperty(bean, currCrFieldName);
            BigDecimal dr = (BigDecimal) PropertyUtils.getProperty(bean, drFieldName);
            BigDecimal cr = (BigDecimal) PropertyUtils.getProperty(bean, crFieldName);

            BigDecimal taxRate = null;
            // The lookup needs an organisation, a non-empty taxId and a docDate. Otherwise taxRate
            // stays null, the bean's existing taxRate is left in place, and the guard below
            // returns.
            if (orgId != null && taxId != null && taxId.length() != 0 && docDate != null) {
                taxRate = EpbCommonQueryUtility.getTaxRate(orgId, taxId, docDate);
            }
            if (properties.containsKey(taxRateFieldName) && taxRate != null) {
                PropertyUtils.setProperty(bean, taxRateFieldName, taxRate);
            }
            if (taxId == null || taxId.length() == 0 || accId == null || accId.length() == 0 || taxRate == null) {
                return;
            }
            connection = LocalPersistence.getSharedConnection();
            preparedStatement = connection.prepareStatement("SELECT ACC_ID FROM EP_TAX WHERE TAX_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, taxId);
            preparedStatement.setObject(2, orgId);
            resultSet = preparedStatement.executeQuery();
            // A missing EP_TAX row counts as a match, so amounts are still derived; only a row
            // whose account differs from accId stops here.
            if (resultSet.next() && !accId.equals(resultSet.getString(1))) {
                return;
            }
            BigDecimal setupBigDecimal = new BigDecimal(100);
            // Debit side: currDr 80 with taxRate 8 gives 80*100/8 = 1000 before currency rounding,
            // and dr is grossed up the same way for the home amount.
            if (currDr != null) {
                BigDecimal currSrcAmt = EpbCommonSysUtility.getCurrRoundedValue(orgId, currId, currDr.multiply(setupBigDecimal).divide(taxRate, 6, BigDecimal.ROUND_HALF_UP));
                BigDecimal srcAmt = Calculator.getHomeRoundedValue(orgId, dr.multiply(setupBigDecimal).divide(taxRate, 6, BigDecimal.ROUND_HALF_UP));
                PropertyUtils.setProperty(bean, currSrcAmtFieldName, currSrcAmt);
                PropertyUtils.setProperty(bean, srcAmtFieldName, srcAmt);
            } 
            // The credit side runs after the debit side, so when both currDr and currCr are set,
            // the credit results overwrite the debit ones in the same two properties.
            if(currCr!=null) {
                BigDecimal currSrcAmt = EpbCommonSysUtility.getCurrRoundedValue(orgId, currId, currCr.multiply(setupBigDecimal).divide(taxRate, 6, BigDecimal.ROUND_HALF_UP));
                BigDecimal srcAmt = Calculator.getHomeRoundedValue(orgId, cr.multiply(setupBigDecimal).divide(taxRate, 6, BigDecimal.ROUND_HALF_UP));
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
