/*
 * Generates the detail lines of one expense distribution. act reads the key, period range, amount
 * and currency from the given master bean; it stops when the row is incomplete or already has
 * detail lines, and prompts when a year or period is missing. It then loads the org's fiscal
 * periods in the range, spreads the amount over them in order, and sends the new lines to the
 * remote import. Finally it swaps the temporary rec keys for the returned ones and saves the lines
 * locally. postInit sets the action name, which also titles every dialog.
 */
package com.solrolin.app.expdistmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.LocalPersistence;
import com.bririren.pst.entity.Expdistdtl;
import com.bririren.pst.entity.Fperiod;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExpCreateExpdistDetailAction extends SingleSelectAction {

    /**
     * Most early exits show no message: a null bean or home, a missing recKey, refId or orgId,
     * existing detail lines, no periods in range, or a failed remote import. Only a missing year
     * or period, a failed local save and success show a dialog.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void act(Object bean) {
        List<Expdistdtl> expdistdtls = new ArrayList<Expdistdtl>();
        try {
            if (bean == null) {
                return;
            }
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            BigDecimal recKey;
            String refId;
            String orgId;
            String currId;
            Short startYear;
            Short startPeriod;
            Short endFyear;
            Short endFperiod;
            BigDecimal expAmt;
            try {
                // Properties are read by name through PropertyUtils. A bean lacking any of them,
                // or holding a value of another type, ends the action here with a log entry and no
                // dialog.
                recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
                refId = (String) PropertyUtils.getProperty(bean, PROPERTY_REF_ID);
                orgId = (String) PropertyUtils.getProperty(bean, PROPERTY_ORG_ID);
                currId = (String) PropertyUtils.getProperty(bean, PROPERTY_CURR_ID);
                startYear = (Short) PropertyUtils.getProperty(bean, PROPERTY_START_YEAR);
                startPeriod = (Short) PropertyUtils.getProperty(bean, PROPERTY_START_PERIOD);
                endFyear = (Short) PropertyUtils.getProperty(bean, PROPERTY_END_YEAR);
                endFperiod = (Short) PropertyUtils.getProperty(bean, PROPERTY_END_PERIOD);
                expAmt = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_EXP_AMT);
            } catch (Exception ex) {
                LOG.error("error getting properties", ex);
                return;
            }
            if (recKey == null || refId == null || refId.length() == 0 || orgId == null || orgId.length() == 0) {
                return;
            }
            // Any existing detail line for this refId and orgId stops the action, so a second set
            // is never created beside it. If the check itself fails it reports false and creation
            // goes ahead.
            if (isExistsExpdistdtl(refId, orgId)) {
                return;
            }
            if (startYear == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_START_YEAR_NULL"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if (startPeriod == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_START_PERIOD_NULL"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if (endFyear == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_END_YEAR_NULL"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if (endFperiod == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_END_PERIOD_NULL"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Periods are compared as year*100 + period. Start 2023/4 and end 2024/3 give the
            // bounds 202304 and 202403, which select every period in between across the year
            // boundary, in ascending order.
            List<Fperiod> fperiods = EpbApplicationUtility.getEntityBeanResultList(Fperiod.class, "SELECT * FROM FPERIOD WHERE ORG_ID = ? AND FYEAR*100 + FPERIOD >= ? AND FYEAR*100 + FPERIOD <= ? ORDER BY FYEAR, FPERIOD ASC", Arrays.asList(new Object[]{orgId, startYear.shortValue()*100 + startPeriod.shortValue(), endFyear.shortValue()*100 + endFperiod.shortValue()}));
            // An end before the start gives an empty range and ends the action without a message.
            if(fperiods == null || fperiods.isEmpty()) {
                return;
            }

            BigDecimal lineNo = BigDecimal.ZERO;
            int size = fperiods.size();
            BigDecimal tmpExpAmt = BigDecimal.ZERO;
            BigDecimal totalExpAmt = expAmt;
            // The share is the total divided by the period count at six decimals, then rounded for
            // the currency; 100 over 3 periods in a two-decimal currency gives 33.33. A null
            // expAmt throws here and is only logged by the outer catch.
            expAmt = EpbCommonSysUtility.getCurrRoundedValue(orgId, currId, expAmt.divide(new BigDecimal(size), 6, RoundingMode.HALF_UP));
            for (Fperiod fperiod : fperiods) {
                Expdistdtl expdistdtl = new Expdistdtl();
                lineNo = lineNo.add(BigDecimal.ONE);
                expdistdtl.setLineNo(lineNo);
                expdistdtl.setOrgId(orgId);
                expdistdtl.setFyear(fperiod.getFyear());
                expdistdtl.setFperiod(fperiod.getFperiod());

                // the last line takes the remainder so the lines add up to the total
                if (lineNo.compareTo(new BigDecimal(size)) == 0) {
                    expdistdtl.setAmount(totalExpAmt.subtract(tmpExpAmt));
                } else {
                    expdistdtl.setAmount(expAmt);
                    tmpExpAmt = tmpExpAmt.add(expAmt);
                }

                expdistdtl.setOpenFlg(new Character('Y'));
                expdistdtl.setRefId(refId);
                expdistdtls.add(expdistdtl);
            }
            
            if (expdistdtls.isEmpty()) {
                return;
            }

            String charset = EpbSharedObjects.getSiteNum();
            String appCode = "EXPDISTMAS";
            String locId = applicationHome.getLocId();
            String userId = applicationHome.getUserId();

            // temporary negative rec keys, replaced by the ones returned from the import
            List<Object> entities = new ArrayList<Object>();    
            int i = 0;
            for(Expdistdtl expdistdtl : expdistdtls) {
                // Adding i keeps the keys strictly decreasing within the batch even when the clock
                // reads the same; at t ms they are -t, -(t+1), -(t+2).
                expdistdtl.setRecKey(new BigDecimal(-1L * (System.currentTimeMillis() + i)));
                i++;
                entities.add(expdistdtl);
            }
            // The same skip list is passed to the remote import and to the local save.
            String[] skipsArrays = {"EXPDISTDTL.NOCOLUMN"};
            Properties responseProperties = EPBRemoteFunctionCall.importEntities(charset, "EXPDISTMAS", orgId, locId, userId, "EXPDISTDTL", skipsArrays, entities);
            // Lines are saved locally only after the remote side both answers and reports success;
            // either failure ends the action without a dialog.
            if (!EPBRemoteFunctionCall.isResponsive(responseProperties, true) || !EPBRemoteFunctionCall.isPositiveResponse(responseProperties, true)) {
                return;
            }
            // The response maps each temporary rec key, as a string, to the key assigned remotely,
            // and each entity gets its new key before the local save.
            for(Object entity : entities) {
                String oldRecKeyString = EpbBeansUtility.parseRecKey(entity);
                String newRecKeyString = responseProperties.getProperty(oldRecKeyString);
                EpbBeansUtility.injectRecKey(entity, newRecKeyString);
            }
            // After the import, a false result here is the only case that shows MESSAGE_FAILED.
            // Exceptions anywhere in act are only logged by the outer catch.
            if (!EpbApplicationUtility.mergeOrPersistEntityBeanWithRecKey(entities, skipsArrays)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_FAILED"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_SUCCESS"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            LOG.error("error creating", ex);
        } finally {
            // Runs on every exit from the try, including each early return.
            expdistdtls.clear();
        }
    }

    /**
     * Returns true when at least one Expdistdtl row has this refId and orgId. Any error is logged
     * and reported as false, which lets act go on to create lines.
     */
    private boolean isExistsExpdistdtl(final String refId, final String orgId) {
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        try {
            // The result set, statement and connection are closed in finally in reverse order of
            // opening, on every return path.
            connection = LocalPersistence.getSharedConnection();
            // prepareCall returns a CallableStatement, which is also a PreparedStatement, so this
            // plain SELECT is bound and run the same way.
            preparedStatement = connection.prepareCall("SELECT REF_ID FROM EXPDISTDTL WHERE REF_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, refId);
            preparedStatement.setObject(2, orgId);
            resultSet = preparedStatement.executeQuery();
            if (!resultSet.next()) {
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            LOG.error("error getting expdistdtl", throwable);
            return false;
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    /**
     * act reuses this name as the title of every dialog it shows.
     */
    private void postInit() {
        super.putValue(Action.NAME, bundle.getString("ACTION_CREATE"));
    }

    private static final Log LOG = LogFactory.getLog(ExpCreateExpdistDetailAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_REF_ID = "refId";
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_START_YEAR = "startYear";
    private static final String PROPERTY_START_PERIOD = "startPeriod";
    private static final String PROPERTY_END_YEAR = "endYear";
    private static final String PROPERTY_END_PERIOD = "endPeriod";
    private static final String PROPERTY_EXP_AMT = "expAmt";
    private static final String PROPERTY_CURR_ID = "currId";
    /**
     * Loaded with the same base name and bundle control as the EXPDISTMAS screen.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("expdistmas", BundleControl.getAppBundleControl());    

    /**
     * postInit runs after super(...) returns, by which point instance initializers have set
     * bundle, so its getString call has a bundle to read from.
     */
    public ExpCreateExpdistDetailAction(final View compoundView, final Block block) {
        super(compoundView, block);
        postInit();
    }
    
}
