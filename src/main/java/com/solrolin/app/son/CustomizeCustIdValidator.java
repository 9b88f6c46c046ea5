/*
 * Blocks beans whose custId belongs to a customer with STATUS_FLG 'B' in the CUSTOMER table for
 * the current organization, but only while the application setting BLOCK is "Y". initialize reads
 * that setting and the application home once, and validate then runs one query per bean. validate
 * returns null when the bean passes, a level-2 Validation for a blocked customer, or an
 * Integer.MIN_VALUE Validation carrying the exception message when anything throws. cleanup clears
 * the cached setting, so validate passes every bean until initialize runs again.
 */
package com.solrolin.app.son;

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

    public String[] getAssociatedFieldNames() {
        // custId is the only field watched, and the same name is read from the bean through
        // PropertyUtils in validate.
        return new String[]{this.CUST_ID_FIELD_NAME};
    }

    public String getDescription() {
        return CUST_ID_FIELD_NAME;
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        // Returning true asks the framework to hold back other validators when this one fails.
        return true;
    }

    public void initialize(ValueContext[] initialValues) {
        applicationHome = ValueContextUtility.findApplicationHome(initialValues);
        // Without an application home the setting stays null, so every later validate call returns
        // null.
        if (applicationHome == null) {
            return;
        }
        ApplicationHomeVariable appHomeVar = new ApplicationHomeVariable(applicationHome);
        // The setting is cached as read, and only the exact string "Y" turns the check on.
        blockIdVerifyContSetting = EpbCommonQueryUtility.getAppSetting(appHomeVar,"BLOCK");
    }

    public Validation validate(Object objectToValidate, ValueContext[] environmentValues) {
        Connection connection = null;
        PreparedStatement preparedStatement= null;
        ResultSet resultSet= null;
        try {
            // Calling equals on the constant means a null setting does not throw and counts as
            // switched off.
            if (!stringY.equals(blockIdVerifyContSetting)) {
                return null;
            }
            String organizationId = applicationHome.getOrgId();
            // A bean without a readable custId property throws here, which yields the exception
            // Validation rather than a pass.
            String customerId = (String) PropertyUtils.getProperty(objectToValidate, CUST_ID_FIELD_NAME);
            if (customerId == null || customerId.length() == 0) {
                // no validation is required for missing value
                return null;
            }

            // The result set, statement and connection are released in the finally block on every
            // return path, including the early returns where they are still null.
            connection = LocalPersistence.getSharedConnection();
            preparedStatement = connection.prepareStatement("SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ? AND STATUS_FLG = 'B'", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            int index = 1;
            preparedStatement.setObject(index++, customerId);
            preparedStatement.setObject(index++, organizationId);
            resultSet = preparedStatement.executeQuery();
            // No matching row means the customer is not blocked in this organization, so the bean
            // passes.
            if (!resultSet.next()) {
                return null;
            }
           
            return createBadCaseValidation();


        } catch (Throwable ex) {
            LOG.error("error validating", ex);
            return createExceptionValidation(ex.getMessage());
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }

    public void cleanup() {
        blockIdVerifyContSetting =null;
    }

    private Validation createExceptionValidation(String message) {
        Validation validation = new Validation();
        // Integer.MIN_VALUE keeps this result level distinct from the level 2 used for a blocked
        // customer.
        validation.setResultLevel(Integer.MIN_VALUE);
        validation.setResultDescription(message);
        return validation;
    }

    private Validation createBadCaseValidation() {
        Validation validation = new Validation();
        validation.setResultLevel(2 );
        validation.setResultDescription(errorDescription);
        return validation;
    }
    private static final Log LOG = LogFactory.getLog(CustomizeCustIdValidator.class);
    private final String errorDescription="Not allow to create document for those blocked customer.";
    private final String CUST_ID_FIELD_NAME = "custId";
    private final String stringY = "Y";
    // private variables
    private String blockIdVerifyContSetting;
    private ApplicationHome applicationHome;
}
