/*
 * Blocks documents for customers whose record is flagged with status 'B', but only when the
 * "BLOCK" application setting is "Y". initialize must run first: it stores the application home
 * and reads the setting, and cleanup clears that setting again. validate reads the bean's "custId"
 * property and looks it up in CUSTOMER for the home organisation. It returns null to pass, a
 * level-2 result when a blocked row matches, or a Integer.MIN_VALUE-level result carrying the
 * exception message when anything fails.
 */
package com.solrolin.app.quotn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Validation;
import com.bririren.framework.Validator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeCustIdValidator implements Validator{
    
    private static final Log LOG = LogFactory.getLog(CustomizeCustIdValidator.class);
    private final String errorDescription = "Not allow to create document for those blocked customer.";
    private final String custIdFieldName = "custId";
    private final String stringY = "Y";
    
    /**
     * Filled by initialize. validate does any checking only while this holds exactly "Y"; cleanup
     * resets it to null.
     */
    private String blockIdVerifyContSetting;    
    private ApplicationHome applicationHome;    
    
    @Override
    public void cleanup() {
        // After cleanup, validate passes every bean until initialize runs again.
        blockIdVerifyContSetting = null;
    }

    @Override
    public String[] getAssociatedFieldNames() {
        return new String[]{custIdFieldName};
    }

    @Override
    public String getDescription() {
        return custIdFieldName;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean suspendOthersWhenFail() {
        return true;
    }

    @Override
    public void initialize(ValueContext[] vc) {
        applicationHome = ValueContextUtility.findApplicationHome(vc);
        
        // Without an application home the setting is never read, so validate treats the check as
        // switched off.
        if (applicationHome == null) {
            return;
        }
        ApplicationHomeVariable appHomeVariable = new ApplicationHomeVariable (applicationHome);
        
        blockIdVerifyContSetting = EpbCommonQueryUtility.getAppSetting(appHomeVariable, "BLOCK");
        
    }

    @Override
    public Validation validate(Object bean, ValueContext[] vc) {
        Connection con = null;
        PreparedStatement pst = null;
        ResultSet rst = null;
        
        
        try {
            
            // Any value other than exactly "Y", including null, switches the check off and the
            // bean passes.
            if (!stringY.equals(blockIdVerifyContSetting)) {
                return null;
            }
            
            String orgId = applicationHome.getOrgId();           
            String custId = (String) PropertyUtils.getProperty(bean, custIdFieldName);
            
            // A missing or empty customer id passes without a database query.
            if (custId == null || custId.length() == 0) {
                return null;
            }
            
            con = LocalPersistence.getSharedConnection();
            // Only the existence of a row matters. It must match the customer id, the home
            // organisation id and status flag 'B'.
            pst = con.prepareStatement("SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ? AND STATUS_FLG = 'B'", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            pst.setObject(1, custId);
            pst.setObject(2, orgId);
            rst = pst.executeQuery();
            
            // The first matching row is enough to reject the document.
            if (rst.next()) {
                return createBadCaseValidation();
            }
            
        } catch (Throwable ex) {
            LOG.error("error validating", ex);
            return createExceptionValidation(ex.getMessage());
        } finally {
            // The finally block runs on every path, including the early returns before the
            // connection is opened. It closes the result set, statement and connection in reverse
            // order of opening.
            LocalPersistence.closeResultSet(rst);
            LocalPersistence.closeStatement(pst);
            LocalPersistence.closeConnection(con);
        }
        
        return null;
    }

    private Validation createExceptionValidation(String message) {
        Validation vali = new Validation();
        // Integer.MIN_VALUE sets exception results apart from the level-2 blocked-customer result.
        // The description is whatever the exception's message was, possibly null.
        vali.setResultLevel(Integer.MIN_VALUE);
        vali.setResultDescription(message);
        return vali;
    }

    private Validation createBadCaseValidation() {
        Validation vali = new Validation();
        // Level 2 with the fixed blocked-customer text is the only outcome for a matching blocked
        // row.
        vali.setResultLevel(2);
        vali.setResultDescription(errorDescription);
        return vali;
    }

    
}
