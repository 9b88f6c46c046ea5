/*
 * Copies item details onto a bean when its pluId is set: a PluBean looked up for the application
 * home's organisation and location supplies the name, stock id, model and unit-of-measure id. Each
 * value is written only to a property the bean has. initialize must run first, because action
 * reads the application home that it stores; failures in action are logged, never thrown.
 */
package com.solrolin.app.rebaten;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbett.bean.PluBean;
import com.solrolin.epbett.util.EpPluallutl;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizePluIdAutomator implements Automator{
    private final String pluIdFieldName = "pluId";
    private final String stkIdFieldName = "stkId";
    private final String nameFieldName = "name";
    private final String modelFieldName = "model";
    private final String uomIdFieldName = "uomId";
    /**
     * Set by initialize from the value contexts and null until then; if action runs earlier, its
     * first line fails and the error is only logged.
     */
    private ApplicationHome applicationHome;
    private final static Log LOG = LogFactory.getLog(CustomizePluIdAutomator.class);

    @Override
    public String getSourceFieldName() {
        return pluIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{nameFieldName,stkIdFieldName,modelFieldName,uomIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] vc) {
        applicationHome = ValueContextUtility.findApplicationHome(vc);
    }

    @Override
    public void action(Object ov, ValueContext[] vc) {
        try {
            String orgId=applicationHome.getOrgId();
            String locId=applicationHome.getLocId();
            String pluId=(String) PropertyUtils.getProperty(ov, pluIdFieldName);
            // A null or empty pluId leaves nothing to look up, so the bean is left unchanged.
            if(pluId==null||pluId.length()==0){
                return;
            }
            PluBean lookUpPLUBean=EpPluallutl.getPluInvutl(orgId, locId, pluId, "Y");
            if(lookUpPLUBean==null){
                return;
            }else if(lookUpPLUBean.getStkId()!=null&&!"".equals(lookUpPLUBean.getStkId())){
                // describe lists the bean's readable properties, so each copy below is skipped for
                // a bean lacking that field instead of raising an error.
                Map<String,Object> map=PropertyUtils.describe(ov);
                if(map.containsKey(nameFieldName)){
                    PropertyUtils.setProperty(ov, nameFieldName, lookUpPLUBean.getName());
                }
                if(map.containsKey(stkIdFieldName)){
                    PropertyUtils.setProperty(ov, stkIdFieldName, lookUpPLUBean.getStkId());
                }
                if(map.containsKey(modelFieldName)){
                    PropertyUtils.setProperty(ov, modelFieldName, lookUpPLUBean.getModel());
                }
                if(map.containsKey(uomIdFieldName)){
                    PropertyUtils.setProperty(ov, uomIdFieldName, lookUpPLUBean.getUomId());
                }
            }
        } catch (Throwable t) {
            LOG.error("error in action", t);
        }
    }

    @Override
    public void cleanup() {
    }
}
