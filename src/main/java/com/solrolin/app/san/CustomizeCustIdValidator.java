/*
 * Rejects a record whose custId names a customer flagged 'B' for the current organisation, but
 * only while the "BLOCK" app setting is "Y". initialize must run before validate: it finds the
 * ApplicationHome among the value contexts and caches the setting. cleanup clears the setting, so
 * validate passes everything until initialize runs again. validate returns null when there is
 * nothing to report, a level-2 result with the fixed block message when a flagged row exists, and
 * an Integer.MIN_VALUE result with the exception text when anything throws.
 */
package com.solrolin.app.san;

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

public class CustomizeCustIdValidator implements Validator {
    
    private static final Log LOG = LogFactory.getLog(CustomizeCustIdValidator.class);
    private final String errorDescription = "Not allow to create document for those blocked customer.";
    private final String custIdFieldName = "custId";
    private final String stringY = "Y";
    /**
     * Cached "BLOCK" app setting. It is null before initialize, after cleanup, or when no
     * ApplicationHome was found, and any value other than "Y" turns the check off.
     */
    private String blockIdVerifyContSetting;
    private ApplicationHome applicationHome;
    
    @Override
    public int getPriority() {
        return 0;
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
    public boolean suspendOthersWhenFail() {
        return true;
    }

    @Override
    public void initialize(ValueContext[] vc) {
        applicationHome = ValueContextUtility.findApplicationHome(vc);
        // With no ApplicationHome the setting stays unset, so validate returns null for every
        // record.
        if (applicationHome == null) {
            return;
        }
        ApplicationHomeVariable applicationHomeVariable =new ApplicationHomeVariable(applicationHome);
        blockIdVerifyContSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "BLOCK");
    }

    @Override
    public Validation validate(Object applicant, ValueContext[] vc) {
        Connection localConnection = null;
        PreparedStatement pstmt = null;
        ResultSet rSet = null;
        try {
            // Checked first, so the property read and the query run only while blocking is
            // switched on.
            if (!stringY.equals(blockIdVerifyContSetting)) {
                return null;
            }
            String orgId = applicationHome.getOrgId();
            // The cast makes a non-String custId throw, which the catch block turns into an
            // exception result.
            String custIdStr = (String)PropertyUtils.getProperty(applicant, custIdFieldName);
            if (custIdStr == null || custIdStr.length() == 0) {
                return null;
            }            
            localConnection = LocalPersistence.getSharedConnection();
            // Only whether a row exists matters: the customer and organisation ids are bound as
            // parameters, and the 'B' status is fixed in the SQL.
            pstmt = localConnection.prepareStatement("SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ? AND STATUS_FLG = 'B'", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            pstmt.setObject(1, custIdStr);
            pstmt.setObject(2, orgId);
            rSet = pstmt.executeQuery();
            if (!rSet.next()) {
                return null;
            }
            return createBadCaseValidation();
        } catch (Throwable ex) {
            LOG.error("error validating", ex);
            return createExceptionValidation(ex.getMessage());
        } finally {
            LocalPersistence.closeResultSet(rSet);
            LocalPersistence.closeStatement(pstmt);
            LocalPersistence.closeConnection(localConnection);
        }
    }
    
    @Override
    public void cleanup() {
        blockIdVerifyContSetting = null;
    }

    private Validation createExceptionValidation(String errorMessage) {
        Validation validation = new Validation();
        // The minimum int level keeps an error result apart from the ordinary level-2 rejection.
        validation.setResultLevel(Integer.MIN_VALUE);
        validation.setResultDescription(errorMessage);
        return validation;
    }

    private Validation createBadCaseValidation() {
        Validation validation = new Validation();
        validation.setResultLevel(2);
        validation.setResultDescription(errorDescription);
        return validation;
    }

}
