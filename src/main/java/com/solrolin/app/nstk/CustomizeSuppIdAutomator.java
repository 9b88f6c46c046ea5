/*
 * Sets a row's "currId" property to the CURR_ID of the SUPPLIER record that matches the row's
 * "suppId" within the current organisation. initialize must run first to keep the application
 * home, whose org id scopes every lookup. action then reads the supplier id from the row, runs the
 * query and copies the currency id back. The connection, statement and result set are opened and
 * closed within each action call.
 */
package com.solrolin.app.nstk;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeSuppIdAutomator implements Automator {
    
    public String getSourceFieldName() {
        return suppIdFieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[] {currIdFieldName};
    }
    
    public void initialize(ValueContext[] vcs) {
        
        // Kept for every later action call; if it is null, action fails at getOrgId and that
        // failure is only logged.
        applicationHome = ValueContextUtility.findApplicationHome(vcs);
        
    }
    
    public void action(Object row , ValueContext[] vcs) {
        
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        
        try {
            
            String actualOrgId = applicationHome.getOrgId(); 
            String actualSuppId = (String) PropertyUtils.getProperty(row, suppIdFieldName);
            
            // A null or empty supplier id ends the call with the row unchanged; the org id is not
            // checked here.
            if (actualSuppId == null || actualSuppId.length() == 0) {
                
                return;
                
            }
            
            connection = LocalPersistence.getSharedConnection();
            
            // Example: supplier "S01" under org "01" binds as SUPP_ID = 'S01' AND ORG_ID = '01'.
            preparedStatement = connection.prepareStatement("SELECT * FROM SUPPLIER WHERE SUPP_ID = ?  AND ORG_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, actualSuppId);
            preparedStatement.setObject(2, actualOrgId);
            
            resultSet = preparedStatement.executeQuery();
            
            if (resultSet.next()) {
                
                final Map map = PropertyUtils.describe(row);
                final String actualCurrId = resultSet.getString("CURR_ID");
                
                // The currency is written only when the row exposes "currId"; if the found record
                // holds a SQL NULL in CURR_ID, getString returns null and null is written.
                if (map.containsKey(currIdFieldName)) {
                    PropertyUtils.setProperty(row, currIdFieldName, actualCurrId);
                }
                
            }
            
        } catch (Throwable throwable) {
            
            // Any failure is logged and swallowed, so currId keeps its old value.
            LOG.error("error in action", throwable);
            
        } finally {
            
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
            
        }
        
    }
    
    public void cleanup() {
        
    }
    
    private final String suppIdFieldName = "suppId";
    private final String currIdFieldName = "currId";
    private ApplicationHome applicationHome;
    
    private static final Log LOG = LogFactory.getLog(CustomizeSuppIdAutomator.class);
    
}
