/*
 * Fills a bean's name, stkId, model, uomId and uom properties from the PLUMASALL row whose PLU_ID
 * equals the bean's pluId. The lookup only accepts rows with no organisation or with the
 * organisation of the ApplicationHome found in initialize, so initialize has to run before action.
 * action reads pluId through reflection, queries over a shared connection, and writes only the
 * properties the bean actually exposes. Failures are logged rather than thrown, and the JDBC
 * resources are released in finally on every path.
 */
package com.solrolin.app.iqcn;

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

class CustomizePluIdAutomator implements Automator {
    
    public String getSourceFieldName() {
        return pluIdFieldName;
    }
    
    public String[] getTargetFieldNames() {
        // These are the properties action may write; uom and uomId both receive the same UOM_ID
        // value.
        return new String[] {nameFieldName, stkIdFieldName, uomFieldName, uomIdFieldName, modelFieldName};
    }
    
    public void initialize(ValueContext[] valueContexts) {
        // action reads the organisation id from this. If action runs without it, the resulting
        // exception is caught and logged, and the bean is left unchanged.
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }
    
    public void action(Object applicant, ValueContext[] valueContexts) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        String orgId = null;
        
        try {
            orgId = applicationHome.getOrgId();
            
            String pluId = (String) PropertyUtils.getProperty(applicant, pluIdFieldName);
            // A null or empty pluId leaves the bean untouched and returns before any connection is
            // taken; the finally block still runs with null resources.
            if (pluId == null || pluId.length() == 0) {
                return;
            }
            
            conn = LocalPersistence.getSharedConnection();
            // Rows with a NULL or empty ORG_ID act as shared entries visible to every
            // organisation. The query has no ORDER BY, so if several rows match, which one is read
            // is not fixed; only the first is used.
            ps = conn.prepareStatement("SELECT * FROM PLUMASALL WHERE PLU_ID = ? AND (ORG_ID IS NULL OR  ORG_ID='' OR ORG_ID = ?)", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, pluId);
            ps.setObject(2, orgId);
            rs = ps.executeQuery();
            // When no row matches, the method returns without clearing values that were written
            // earlier.
            if (!rs.next()) {
                return;
            }
            
            String name = rs.getString("NAME");
            // describe lists the bean's readable properties. The containsKey checks let one
            // automator serve beans that lack some of the target fields, instead of failing in
            // setProperty.
            Map map = PropertyUtils.describe(applicant);
            
            if (map.containsKey(nameFieldName)) {
                PropertyUtils.setProperty(applicant, nameFieldName, name);
            }
            
            String stkId = rs.getString("STK_ID");
            if (map.containsKey(stkIdFieldName)) {
                PropertyUtils.setProperty(applicant, stkIdFieldName, stkId);
            }
            
            String model = rs.getString("MODEL");
            if (map.containsKey(modelFieldName)) {
                PropertyUtils.setProperty(applicant, modelFieldName, model);
            }
            
            String uomId = rs.getString("UOM_ID");
            if (map.containsKey(uomIdFieldName)) {
                PropertyUtils.setProperty(applicant, uomIdFieldName, uomId);
            }
            
            // uom takes the raw UOM_ID value, just as uomId does.
            if (map.containsKey(uomFieldName)) {
                PropertyUtils.setProperty(applicant, uomFieldName, uomId);
            }

        } catch (Throwable t) {
            // Any failure is swallowed here, including reflection, cast and SQL errors. Properties
            // already set before the failure keep their new values.
            LOG.error("error in action", t);
        } finally {
            // Resources are closed in reverse order of opening, and this also runs after the early
            // returns.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(conn);
        }
    }
    
    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(CustomizePluIdAutomator.class);
    /**
     * These strings must match the bean's property names exactly for PropertyUtils to resolve
     * them.
     */
    private final String pluIdFieldName = "pluId";
    private final String nameFieldName = "name";
    private final String stkIdFieldName = "stkId";
    private final String uomIdFieldName = "uomId";
    private final String uomFieldName = "uom";
    private final String modelFieldName="model";
    private ApplicationHome applicationHome;
}
