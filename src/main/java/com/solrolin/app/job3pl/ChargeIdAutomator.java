/*
 * Fills in the name and uom of a charge line from the CHARGE3PL table, keyed by the line's
 * chargeId. The framework learns from getSourceFieldName and getTargetFieldNames which field
 * drives this automator and which fields it writes. action reads chargeId as a bean property, runs
 * one parameterised query on the shared connection and writes the results back through
 * PropertyUtils. initialize and cleanup keep no state.
 */
package com.solrolin.app.job3pl;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ChargeIdAutomator implements Automator{
    
    @Override
    public String getSourceFieldName() {
        return chargeIdFieldName;
    }
    
    @Override
    public String[] getTargetFieldNames() {
        return new String[] {
            nameFieldName,
            uomFieldName
        };
    }
    
    @Override
    public void initialize(ValueContext[] valueContexts) {
    }
    
    /**
     * Looks up the charge name and unit of measure for the charge id of the applicant.
     *
     * @param applicant
     * @param valueContexts
     */
    @Override
    public void action(Object applicant, ValueContext[] valueContexts) {
        // These are declared outside the try so that finally can close whatever was opened; they
        // stay null when chargeId is blank.
        Connection connection = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;
        
        try {
            String chargeId = (String) PropertyUtils.getProperty(applicant, chargeIdFieldName);
            // Both stay empty when no CHARGE3PL row matches, so a missing charge still writes an
            // empty uom, while the empty name is skipped.
            String name = "";
            String uom = "";
            
            // A null or empty chargeId skips the lookup and leaves both target fields as they
            // were.
            if (chargeId != null && chargeId.length() != 0) {
                connection = LocalPersistence.getSharedConnection();
                preparedStatement = connection.prepareStatement(
                    "SELECT NAME, UOM FROM CHARGE3PL WHERE CHARGE_ID = ?",
                    ResultSet.TYPE_FORWARD_ONLY,
                    ResultSet.CONCUR_READ_ONLY
                );
                preparedStatement.setObject(1, chargeId);
                
                resultSet = preparedStatement.executeQuery();
                // Only the first matching row is read.
                if (resultSet.next()) {
                    name = resultSet.getString(1);
                    uom = resultSet.getString(2);
                }
                
                // describe lists the applicant's readable properties, so a bean without a name or
                // uom property is not written to.
                final Map meta = PropertyUtils.describe(applicant);
                // an empty name never overwrites the existing one, the uom is always taken
                if (meta.containsKey(nameFieldName) && name != null && name.length() != 0) {
                    PropertyUtils.setProperty(applicant, nameFieldName, name);
                }
                if (meta.containsKey(uomFieldName)) {
                    PropertyUtils.setProperty(applicant, uomFieldName, uom);
                }
            }
        } catch (Throwable t) {
            // Any failure, such as a chargeId that is not a String or an SQL error, is logged and
            // not rethrown; finally still closes the resources.
            LOG.error("error in action", t);
            return;
        } finally {
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(connection);
        }
    }
    
    @Override
    public void cleanup() {
    }
    
    private static final Log LOG = LogFactory.getLog(ChargeIdAutomator.class);
    /**
     * These are bean property names: chargeId is the source, and name and uom are the targets.
     */
    private final String chargeIdFieldName = "chargeId";
    private final String nameFieldName = "name";
    private final String uomFieldName = "uom";
    
}
