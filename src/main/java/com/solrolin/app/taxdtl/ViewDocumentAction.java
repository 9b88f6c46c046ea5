/*
 * Opens the source document of the selected tax detail row in another application. It reads the
 * row's key, source key, source code and source location by property name. It then copies the
 * application home, replaces the home location with the row's source location, and calls the
 * application named by the source code with the source key as "REC_KEY". Rows with a missing
 * source code or the code "POSN" open nothing.
 */
package com.solrolin.app.taxdtl;

import com.bririren.framework.ApplicationHome;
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

public class ViewDocumentAction extends SingleSelectAction {
    
    private static final Log LOG = LogFactory.getLog(ViewDocumentAction.class);
    
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_SRC_REC_KEY = "srcRecKey";
    private static final String PROPERTY_SRC_CODE = "srcCode";
    private static final String PROPERTY_SRC_LOC_ID = "srcLocId";
       
    private final ResourceBundle bundle = ResourceBundle.getBundle("taxdtl", BundleControl.getAppBundleControl());
    
    public ViewDocumentAction(
            View compoundView,
            int blockViewIndex) {
        super(compoundView, blockViewIndex);
        postInit();
    }

    @Override
    public void act(Object bean) {
        if (bean == null) {
            return;
        }
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        BigDecimal recKey = null;
        BigInteger srcRecKey = null;
        String srcCode = null;
        String srcLocId = null;
        try {
            // The casts require these exact property types; a mismatch or missing property is
            // logged and the action does nothing.
            recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            srcRecKey = (BigInteger) PropertyUtils.getProperty(bean, PROPERTY_SRC_REC_KEY);
            srcCode = (String) PropertyUtils.getProperty(bean, PROPERTY_SRC_CODE);
            srcLocId = (String) PropertyUtils.getProperty(bean, PROPERTY_SRC_LOC_ID);
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return;
        }
        
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        // The location override is set on a separate ApplicationHomeVariable, not on the
        // applicationHome instance this action obtained.
        EpbBeansUtility.copyContent(new ApplicationHomeVariable(applicationHome), modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeLocId(srcLocId);

        Map<String, Object> parameters = new HashMap<String, Object>();
        // Rows with no source record key open nothing.
        if (srcRecKey == null) {
            return;
        }
        // The source key is passed as a BigDecimal with the same value, e.g. BigInteger 12345
        // becomes BigDecimal 12345.
        parameters.put("REC_KEY", new BigDecimal(srcRecKey));
        // The source code is used directly as the id of the application to call.
        if (srcCode != null && !"POSN".equals(srcCode)) {
            EpbApplicationUtility.callEpbApplication(srcCode, parameters, modifiedApplicationHomeVariable);
        }
    }
    
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_VIEW_SOURCE"));
    }

}
