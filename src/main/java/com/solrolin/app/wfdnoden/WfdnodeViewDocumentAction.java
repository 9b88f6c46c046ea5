/*
 * Opens the source document behind the selected workflow node in that document's own application.
 * act does nothing for a null bean or home, and it stops while the view is editing with
 * uncommitted changes. It then reads the source key, app code and location from the bean. Finally
 * it launches the app named by srcAppCode with non-editable parameters, under a home variable
 * whose location is switched to srcLocId.
 */
package com.solrolin.app.wfdnoden;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WfdnodeViewDocumentAction extends SingleSelectAction {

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
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_VIEW_SOURCE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        BigInteger srcRecKey;
        String srcAppCode;
        String srcLocId;
        try {
            // Any failure reading these properties is logged and ends the action without a message
            // to the user.
            srcRecKey = (BigInteger) PropertyUtils.getProperty(bean, PROPERTY_SRC_REC_KEY);
            srcAppCode = (String) PropertyUtils.getProperty(bean, PROPERTY_SRC_APP_CODE);
            srcLocId = (String) PropertyUtils.getProperty(bean, PROPERTY_SRC_LOC_ID);
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return;
        }
        // Only the key and a non-empty app code are required; srcLocId is not checked here.
        if (srcRecKey == null || srcAppCode == null || srcAppCode.length() == 0) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NO_SOURCE_TO_TRACE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        // The location override goes onto a fresh ApplicationHomeVariable filled from the current
        // home, not onto applicationHome itself, so the source app opens under the source record's
        // location.
        EpbBeansUtility.copyContent(new ApplicationHomeVariable(applicationHome), modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeLocId(srcLocId);
        
        Map<String, Object> parameters = new HashMap<>();
        
        // The key is converted for REC_KEY, so srcRecKey 42 becomes BigDecimal 42, and EDITABLE is
        // set to false.
        parameters.put("REC_KEY", new BigDecimal(srcRecKey));
        parameters.put("EDITABLE", false);
        // The same key also goes in as the string "42" for the legacy parameter setup, with the
        // source app code.
        OpenDocumentActionValueContext.setupLegacyParameters(parameters, srcAppCode, srcRecKey.toString(), false);
        
        EpbApplicationUtility.callEpbApplication(srcAppCode, parameters, modifiedApplicationHomeVariable);
    }
    
    private void postInit() {
        this.putValue(NAME, bundle.getString("ACTION_VIEW_SOURCE"));
    }
    private final static Log LOG = LogFactory.getLog(WfdnodeViewDocumentAction.class);
    private final static String PROPERTY_SRC_REC_KEY = "srcRecKey";
    private final static String PROPERTY_SRC_APP_CODE = "srcAppCode";
    private final static String PROPERTY_SRC_LOC_ID = "srcLocId";
    private final ResourceBundle bundle = ResourceBundle.getBundle("wfdnoden", BundleControl.getAppBundleControl());

    public WfdnodeViewDocumentAction(View compoundView, int blockViewIndex) {
        super(compoundView, blockViewIndex);
        postInit();
    }
}
