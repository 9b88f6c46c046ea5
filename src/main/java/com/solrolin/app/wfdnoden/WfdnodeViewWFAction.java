/*
 * Opens the workflow viewer for the selected workflow node. act uses the same null and
 * uncommitted-changes checks as the source-document action, then requires only srcRecKey. It
 * launches the WFVIEW application with the source key, the fixed code WFDNODEN and the workflow
 * master key, under the current application home with no location override.
 */
package com.solrolin.app.wfdnoden;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WfdnodeViewWFAction extends SingleSelectAction {

    @Override
    public void act(Object bean) {
        if (bean == null) {
            return;
        }
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        if (DocumentViewBuilder.isEditing(compoundView)
                && DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_VIEW_WF"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        BigInteger srcRecKey;
        BigInteger wfdMasRecKey;
        try {
            // All four properties are read in one try, and any read failure is logged and ends the
            // action silently.
            srcRecKey = (BigInteger) PropertyUtils.getProperty(bean, PROPERTY_SRC_REC_KEY);
            String srcAppCode = (String) PropertyUtils.getProperty(bean, PROPERTY_SRC_APP_CODE);
            String srcLocId = (String) PropertyUtils.getProperty(bean, PROPERTY_SRC_LOC_ID);
            wfdMasRecKey = (BigInteger) PropertyUtils.getProperty(bean, PROPERTY_WFD_MAS_REC_KEY);
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return;
        }
        // Only srcRecKey is required; wfdMasRecKey is passed on even when it is null.
        if (srcRecKey == null) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NO_WF_TO_VIEW"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        Map<String, Object> parameters = new HashMap<>();
        
        // The keys stay BigInteger here, unlike the BigDecimal REC_KEY used to open the source
        // document, and SRC_APP_CODE is always WFDNODEN, not the bean's srcAppCode.
        parameters.put("SRC_REC_KEY", srcRecKey);
        parameters.put("SRC_APP_CODE", "WFDNODEN");
        parameters.put("WFD_MAS_REC_KEY", wfdMasRecKey);
        
        // The current home is wrapped as it is, so the viewer opens under the user's own location.
        EpbApplicationUtility.callEpbApplication("WFVIEW", parameters, new ApplicationHomeVariable(applicationHome));
    }
    
    private void postInit() {
        this.putValue(NAME, bundle.getString("ACTION_VIEW_WF"));
    }
    private final static Log LOG = LogFactory.getLog(WfdnodeViewWFAction.class);
    private final static String PROPERTY_SRC_REC_KEY = "srcRecKey";
    private final static String PROPERTY_SRC_APP_CODE = "srcAppCode";
    private final static String PROPERTY_SRC_LOC_ID = "srcLocId";
    private final static String PROPERTY_WFD_MAS_REC_KEY = "wfdMasRecKey";
    private final ResourceBundle bundle = ResourceBundle.getBundle("wfdnoden", BundleControl.getAppBundleControl());

    public WfdnodeViewWFAction(View compoundView, int blockViewIndex) {
        super(compoundView, blockViewIndex);
        postInit();
    }
}
