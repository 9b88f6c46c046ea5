/*
 * Fills a bean's name property from the CSMAS customer row that matches the bean's custId and
 * orgId. getSourceFieldName and getTargetFieldNames declare custId as the field it reads and name
 * as the only field it writes. initialize and cleanup are empty, so each action call works alone,
 * with no state carried between calls.
 */
package com.solrolin.app.mlowner;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Csmas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeCustIdAutomator implements Automator{
    private final String orgIdFieldName = "orgId";
    private final String custIdFieldName = "custId";
    private final String custNameFieldName = "name";
    public CustomizeCustIdAutomator() {
    }

    public String getSourceFieldName() {
        return custIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{custNameFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] vcs) {
        try {
            String custId = (String) PropertyUtils.getProperty(bean, custIdFieldName);
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            // An empty or missing customer id ends the call without touching the bean.
            if(custId == null || custId.length() == 0){
                return;
            }
            // A blank org id falls back to the session org, so custId C1 with a null orgId queries
            // CS_ID = C1 in the current org.
            if(orgId ==  null || orgId.length() == 0){
                orgId = EpbSharedObjects.getOrgId();
            }
            Csmas csmas = EpbApplicationUtility.
                        getSingleEntityBeanResult(Csmas.class, "SELECT * FROM CSMAS WHERE CS_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[]{custId, orgId}));
            // When no customer row matches, name keeps its current value rather than being
            // cleared.
            if(csmas == null){
                return;
            }
            // describe lists the bean's properties, so a bean with no name property is skipped
            // instead of making setProperty throw.
            Map propertiesMap = PropertyUtils.describe(bean);
            if(propertiesMap.containsKey(custNameFieldName)){
                PropertyUtils.setProperty(bean, custNameFieldName, csmas.getName());
            }
        } catch (Exception e) {
            // Reflection and query exceptions are logged and swallowed, so action does not
            // propagate them to the block.
            LOG.error("error in action",e);
        }        
    }

    public void cleanup() {
    }
    
    private static final Log LOG = LogFactory.getLog(CustomizeCustIdAutomator.class);
}
