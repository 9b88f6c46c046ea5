/*
 * Copies a NAME value from the STKATTR2_DTL table into a row's "name" property. initialize caches
 * the attribute id found in the value contexts, and each later action call combines it with the
 * row's "stkattr2" value to find one detail record. The getters name exactly the properties that
 * action reads and writes, and the only state kept between rows is the cached id.
 */
package com.solrolin.app.nstk;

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

class CustomizeStkattr2Automator implements Automator {
    
    public String getSourceFieldName() {
        return masStkattr2FieldName;
    }
    
    public String[] getTargetFieldNames() {
        return new String[] {nameFieldName};
    }
    
    public void initialize(ValueContext[] vcs) {
        masStkattr2Id = (String) ValueContextUtility.findValue(vcs, masStkattr2IdFieldName);
    }
    
    public void action(Object row , ValueContext[] vcs) {
        
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        
        try {
            
            String actualMasStkattr2Id = masStkattr2Id; 
            String actualMasStkattr2 = (String) PropertyUtils.getProperty(row, masStkattr2FieldName);
            
            // If either key is null or empty, the call returns at once and the row is left
            // untouched.
            if (actualMasStkattr2Id == null || actualMasStkattr2Id.length() == 0 || actualMasStkattr2 == null || actualMasStkattr2.length() == 0) {
                
                return;
                
            }
            
            connection = LocalPersistence.getSharedConnection();
            
            // Example: cached id "C2" and row value "BLUE" bind as STKATTR2 = 'BLUE' AND
            // STKATTR2_ID = 'C2'.
            preparedStatement = connection.prepareStatement("SELECT * FROM STKATTR2_DTL WHERE STKATTR2 = ? AND STKATTR2_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            preparedStatement.setObject(1, actualMasStkattr2);
            preparedStatement.setObject(2, actualMasStkattr2Id);
            
            resultSet = preparedStatement.executeQuery();
            
            // Only the first matching record is read; with no match, the row's current name is
            // kept.
            if (resultSet.next()) {
                
                final Map map = PropertyUtils.describe(row);
                final String actualName = resultSet.getString("NAME");
                
                // Checking the described properties first means a row type lacking "name" is
                // passed over rather than making setProperty throw.
                if (map.containsKey(nameFieldName)) {
                    PropertyUtils.setProperty(row, nameFieldName, actualName);
                }
                
            }
            
        } catch (Throwable throwable) {
            
            // Any failure is logged and swallowed, so the row keeps its previous name and the
            // caller gets no exception.
            LOG.error("error in action", throwable);
            
        } finally {
            
            // Runs on every path, including the early return, where all three references are still
            // null.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
            
        }
        
    }
    
    public void cleanup() {
        
    }
    
    private final String masStkattr2IdFieldName = "stkattr2Id";
    private final String masStkattr2FieldName = "stkattr2";
    private final String nameFieldName = "name";
    private String masStkattr2Id;
    
    private static final Log LOG = LogFactory.getLog(CustomizeStkattr2Automator.class);
    
}
