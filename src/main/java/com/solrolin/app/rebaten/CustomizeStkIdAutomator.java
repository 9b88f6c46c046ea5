/*
 * Copies item details onto a bean when its stkId is set, reading the first STKMAS row whose STK_ID
 * matches through the shared local connection. NAME, MODEL and UOM_ID go to name, model and uomId,
 * and the stock id itself is written into pluId, each only if the bean has that property. No state
 * is kept between calls, and failures are logged, not thrown.
 */
package com.solrolin.app.rebaten;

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

class CustomizeStkIdAutomator implements Automator{
    private final String stkIdFieldName = "stkId";
    private final String nameFieldName = "name";
    private final String pluIdFieldName = "pluId";
    private final String modelFieldName = "model";
    private final String uomIdFieldName = "uomId";
    
    private final static Log LOG = LogFactory.getLog(CustomizeStkIdAutomator.class);

    @Override
    public String getSourceFieldName() {
        return stkIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{nameFieldName,pluIdFieldName,modelFieldName,uomIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] vc) { 
    }

    @Override
    public void action(Object ov, ValueContext[] vc) {
        Connection connection = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            String _stkId = (String)PropertyUtils.getProperty(ov, stkIdFieldName);
            // A null or empty stkId returns before the query, so no connection is taken.
            if(_stkId==null||_stkId.length()==0){
                return;
            }
            connection = LocalPersistence.getSharedConnection();
            ps = connection.prepareStatement("SELECT * FROM STKMAS WHERE STK_ID = ?",ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, _stkId);
            rs = ps.executeQuery();
            // A stock id with no matching row leaves the bean unchanged; when several rows match,
            // only the first is read.
            if(!rs.next()){
                return;
            }
            String _name = rs.getString("NAME");
            Map<String,Object> map=PropertyUtils.describe(ov);
            if(map.containsKey(nameFieldName)){
                PropertyUtils.setProperty(ov, nameFieldName, _name);
            }
            if (map.containsKey(pluIdFieldName)) {
                // pluId receives the stock id itself rather than a column from the row, so a stkId
                // of "A100" also sets pluId to "A100".
                PropertyUtils.setProperty(ov, pluIdFieldName, _stkId);
            }
            String _model = rs.getString("MODEL");
            if(map.containsKey(modelFieldName)){
                PropertyUtils.setProperty(ov, modelFieldName, _model);
            }
            String _uomId = rs.getString("UOM_ID");
            if(map.containsKey(uomIdFieldName)){
                PropertyUtils.setProperty(ov, uomIdFieldName, _uomId);
            }
        } catch (Throwable t) {
            LOG.error("error in action", t);
        } finally {
            // Runs on every path, including the early returns and exceptions, releasing the result
            // set, statement and connection in reverse order of opening.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(connection);
        }
    }

    @Override
    public void cleanup() {
    }
}
