/*
 * Defines a single-selection action that opens the source document referenced by the selected row.
 * act reads the row's refRecKey, refSrcCode and refLocId bean properties. It copies the current
 * application home with its location replaced by refLocId, then launches the application named by
 * refSrcCode with the record key as its REC_KEY parameter. The action's label comes from the enqsa
 * resource bundle and is set once by the constructor.
 */
package com.solrolin.app.enqsa;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ViewRefDocumentAction extends SingleSelectAction {
    
    private static final Log LOG = LogFactory.getLog(ViewRefDocumentAction.class);
    
    private static final String PROPERTY_REF_REC_KEY = "refRecKey";
    private static final String PROPERTY_REF_SRC_CODE = "refSrcCode";
    private static final String PROPERTY_REF_LOC_ID = "refLocId";
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqsa", BundleControl.getAppBundleControl());
    
    
    public ViewRefDocumentAction(View compoundView, Block block){
        super(compoundView, block);   
        postInit();
    }
    
    public void act(Object bean) {
        // Does nothing when no row is selected or no application home is available.
        if (bean == null){
            return;
        }
        
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null){
            return;
        }
        

        final BigInteger refRecKey;
        final String refSrcCode;
        final String refLocId;
                
        try {
            refRecKey = (BigInteger) PropertyUtils.getProperty(bean, PROPERTY_REF_REC_KEY);
            refSrcCode = (String) PropertyUtils.getProperty(bean, PROPERTY_REF_SRC_CODE);
            refLocId = (String) PropertyUtils.getProperty(bean, PROPERTY_REF_LOC_ID);
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return;
        }

        
        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        // The location change is made on this copy, not on applicationHome itself.
        EpbBeansUtility.copyContent(new ApplicationHomeVariable(applicationHome), modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeLocId(refLocId);
        
        final Map<String, Object> parameters = new HashMap<String, Object>();
        // The key is passed as a BigDecimal; for example, refRecKey 42 becomes REC_KEY 42 with
        // scale zero.
        parameters.put("REC_KEY", new BigDecimal(refRecKey));
        
        EpbApplicationUtility.callEpbApplication(refSrcCode, parameters, modifiedApplicationHomeVariable);
       
        
    }
    
    
    private void postInit(){
        // Looks up the menu label under ACTION_VIEW_REF_SOURCE; a missing key makes ResourceBundle
        // throw during construction.
        putValue(Action.NAME, bundle.getString("ACTION_VIEW_REF_SOURCE"));
    }
    
    
}
