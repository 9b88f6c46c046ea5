/*
 * Sets a bean's toCurrId to the currency id of the organisation named in its toOrgId. action reads
 * toOrgId through bean property access, loads the matching EP_ORG row and copies that row's currId
 * back; initialize and cleanup do nothing, so no state is carried between calls.
 */
package com.solrolin.app.mulorgmas;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.EpOrg;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomToCurrIdAutomator implements Automator{
    
    /** Creates a new instance of CustomToCurrIdAutomator */
    public CustomToCurrIdAutomator() {
    }
    
    public String getSourceFieldName() {
        return toOrgIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[] {toCurrIdFieldName};
    }

    public void initialize(ValueContext[] valueContext) {
    }

    public void action(Object t, ValueContext[] valueContext) {
        try{
            // get org id
            String tmpOrgId = (String) PropertyUtils.getProperty(t, toOrgIdFieldName);
            // A null or empty org id returns before any query, leaving toCurrId as it was.
            if(tmpOrgId == null || tmpOrgId.length() == 0){
                return;
            }
            
            // retrieve EpOrg record
            String sql = "SELECT * FROM EP_ORG WHERE ORG_ID = ? ";
            EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, sql, Arrays.asList(new Object[]{tmpOrgId}));
            // No EP_ORG row for the id also leaves toCurrId unchanged.
            if(epOrg == null){
                return;
            }
            
            // provide epOrg's curr id
            if(PropertyUtils.describe(t).containsKey(toCurrIdFieldName)){
                // The describe check above means a bean without a toCurrId property is skipped
                // instead of making setProperty throw.
                PropertyUtils.setProperty(t, toCurrIdFieldName, epOrg.getCurrId());                
            }
        }catch(Exception e){
            // Any failure is logged and swallowed, so action never throws to its caller, for
            // example a non-String toOrgId failing the cast or a query error.
            LOG.error("error in action", e);
        }
    }
    
    public void cleanup() {
    }
    
    private static final Log LOG = LogFactory.getLog(CustomToCurrIdAutomator.class);
    private final String toOrgIdFieldName = "toOrgId";
    private final String toCurrIdFieldName = "toCurrId";
    private final String currIdFieldName = "currId";
}
