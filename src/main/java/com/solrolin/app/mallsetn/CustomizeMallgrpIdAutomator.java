/*
 * Fills in a settlement line's mall group name, mall rate and net amount from its mall group id.
 * initialize caches the application home and the shop id, start date and end date from the value
 * contexts, and action reuses those cached values for every line. action first reads the group row
 * from MALLCAM_GRP to set the name. It then looks for a MALLCAM row for the same group,
 * organisation and shop whose dates span the cached range, and derives from its rate the amount
 * left after the mall's share. Any failure is logged, and the bean keeps whatever was set before
 * it.
 */
package com.solrolin.app.mallsetn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no state beyond what initialize caches, so initialize must run before action, or the
 * cached home and dates are still null when action reads them.
 */
class CustomizeMallgrpIdAutomator implements Automator {
    
    public CustomizeMallgrpIdAutomator() {
    }
    
    /**
     * Reports the mall group id property as the source field and the name and rate properties as
     * targets.
     */
    public String getSourceFieldName() {
        return mallgrpIdFieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[] {mallgrpNameFieldName, mallRateFieldName};
    }
    
    public void initialize(ValueContext[] valueContexts) {
        // Each value is looked up once by field name; the casts expect a String shop id and
        // java.util.Date dates, so a different type fails here with a ClassCastException rather
        // than in action.
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        masShopId = (String) ValueContextUtility.findValue(valueContexts, shopIdFieldName);
        masStartDate = (Date) ValueContextUtility.findValue(valueContexts, startDateFieldName);
        masEndDate = (Date) ValueContextUtility.findValue(valueContexts, endDateFieldName);
    }
    
    public void action(Object target, ValueContext[] valueContexts) {
        Connection localConnection = null;
        PreparedStatement localPreparedStatement = null;
        ResultSet localMallexpResultSet = null;
        ResultSet localMallcamResultSet = null;

        try {
            // The described property map is used only to check which optional properties the bean
            // has before setting them, so beans lacking a name, rate or amt property are left
            // alone.
            Map targetBeanMap = PropertyUtils.describe(target);
            String orgId = applicationHome.getOrgId();
            String mallgrpIdValue = (String) PropertyUtils.getProperty(target, mallgrpIdFieldName);
            
            BigDecimal revAmt;
            // A missing revenue amount counts as zero, so revAmt is never null below and a line
            // with no rate row gets amt set to zero.
            if ((BigDecimal) PropertyUtils.getProperty(target, "revAmt") == null) {
                revAmt = BigDecimal.ZERO;
            } else {
                revAmt = (BigDecimal) PropertyUtils.getProperty(target, "revAmt");
            }

            // A null or empty group id clears only the name; rate and amt keep their earlier
            // values and no query runs.
            if (mallgrpIdValue == null || mallgrpIdValue.length() == 0) {
                if (targetBeanMap.containsKey(mallgrpNameFieldName)) {
                    PropertyUtils.setProperty(target, mallgrpNameFieldName, null);
                }
                return;
            }
            
            // Step 1 - 获得商戶組名稱
            localConnection = LocalPersistence.getSharedConnection();
            // Group rows are matched by id and organisation, so the same group id in another
            // organisation does not match.
            localPreparedStatement = localConnection.prepareStatement("SELECT * FROM MALLCAM_GRP WHERE MALLGRP_ID = ? AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            localPreparedStatement.setObject(1, mallgrpIdValue);
            localPreparedStatement.setObject(2, orgId);
            localMallexpResultSet = localPreparedStatement.executeQuery();
            // For an unknown group the method returns before touching name, rate or amt; the
            // finally block still closes what was opened.
            if (!localMallexpResultSet.next()) {
                return;
            } else {
                String mallgrpNameValue = localMallexpResultSet.getString("NAME");
                if (targetBeanMap.containsKey(mallgrpNameFieldName)) {
                    PropertyUtils.setProperty(target, mallgrpNameFieldName, mallgrpNameValue);
                }
            }
            
            // Step 2 - 获得商户佣金
            java.sql.Date startDate = new java.sql.Date(masStartDate.getTime());
            // The cached dates are converted to SQL dates for binding; a null cached date throws
            // here, and the catch below logs it.
            java.sql.Date endDate = new java.sql.Date(masEndDate.getTime());
            LocalPersistence.closeResultSet(localMallexpResultSet);
            LocalPersistence.closeStatement(localPreparedStatement);
            // A rate row matches only if its period covers the whole cached range, with START_DATE
            // on or before the start and END_DATE on or after the end. Only the first returned row
            // is used, and no ORDER BY fixes which one that is when several match.
            localPreparedStatement = localConnection.prepareStatement("SELECT * FROM MALLCAM WHERE MALLGRP_ID = ? AND ORG_ID = ? AND SHOP_ID = ? AND START_DATE <= ? AND END_DATE >= ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            localPreparedStatement.setObject(1, mallgrpIdValue);
            localPreparedStatement.setObject(2, orgId);
            localPreparedStatement.setObject(3, masShopId);
            localPreparedStatement.setObject(4, startDate);
            localPreparedStatement.setObject(5, endDate);
            localMallcamResultSet = localPreparedStatement.executeQuery();
            if (localMallcamResultSet.next()) {
                if (targetBeanMap.containsKey(mallRateFieldName)) {
                    // If the rate column is null, the rate property is set to null and amt is left
                    // unchanged.
                    BigDecimal mallRate = localMallcamResultSet.getBigDecimal("MALL_RATE");
                    PropertyUtils.setProperty(target, mallRateFieldName, mallRate);
                    
                    if (revAmt != null && mallRate != null) {
                        
                        // The rate is a percentage: a rate of 15 gives 1 - 15/100 = 0.85, and a
                        // revAmt of 200 then yields amt 170.00. Dividing by 100 always terminates,
                        // so divide without a MathContext cannot throw here.
                        BigDecimal percentageValueToBePaid = BigDecimal.ONE.subtract(mallRate.divide(new BigDecimal(100)));
                        BigDecimal amt = revAmt.multiply(percentageValueToBePaid);
                        
                        if (targetBeanMap.containsKey(ampFieldName)) {
                            System.out.println("amt = " + amt);
                            PropertyUtils.setProperty(target, ampFieldName, amt);
                        }
                    }
                    
                }
            } else {
                // With no matching rate row the rate falls back to zero and amt becomes the full
                // revenue amount; amt is only set here when the bean also has a rate property.
                if (targetBeanMap.containsKey(mallRateFieldName)) {
                    PropertyUtils.setProperty(target, mallRateFieldName, BigDecimal.ZERO);
                    if (targetBeanMap.containsKey(ampFieldName)) {
                        PropertyUtils.setProperty(target, ampFieldName, revAmt);
                    }
                }
            }
        } catch (Throwable e) {
            // Catching Throwable keeps SQL, reflection and cast failures from reaching the caller;
            // the line keeps whatever was set before the failure.
            LOG.error("error in action", e);
        } finally {
            // The first statement is closed before the variable is reused for the second query;
            // only the last statement is closed here.
            LocalPersistence.closeResultSet(localMallexpResultSet);
            LocalPersistence.closeResultSet(localMallcamResultSet);
            LocalPersistence.closeStatement(localPreparedStatement);
            LocalPersistence.closeConnection(localConnection);
        }
    }

    /**
     * Nothing to release: each action call opens and closes its own statements and connection.
     */
    public void cleanup() {}
    
    private static final Log LOG = LogFactory.getLog(CustomizeMallgrpIdAutomator.class);
    
    /**
     * Property names used with PropertyUtils on the line bean; renaming a Mallsetline property
     * requires changing the matching constant.
     */
    private final String mallgrpIdFieldName = "mallgrpId";
    private final String mallgrpNameFieldName = "mallgrpName";
    private final String mallRateFieldName = "mallRate";
    /**
     * These three names are looked up in the value contexts during initialize, not on the line
     * bean.
     */
    private final String shopIdFieldName = "shopId";
    private final String startDateFieldName = "startDate";
    private final String endDateFieldName = "endDate";
    private final String ampFieldName = "amt";
    private final String revAmtFieldName = "revAmt";
    /**
     * Set only by initialize and read by every later action call.
     */
    private ApplicationHome applicationHome;
    private String masShopId;
    private Date masStartDate;
    private Date masEndDate;
    

}
