/*
 * A single-select action, labelled from the invclosen bundle, that opens an enquiry for the
 * selected line. act reads srcCode, srcDocId and orgId from the bean copy it receives. It derives
 * the enquiry's app code from srcCode. It then calls that application, passing a
 * GotoEnquiryActionValueContext built from orgId and srcDocId, under the current application home.
 * Any failure, including a property that is not a String, is logged and not rethrown.
 */
package com.solrolin.app.invclosen;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens the enquiry of the selected line's source document (the line's srcCode without its
 * trailing N, the document application's enquiry) on that document (srcDocId).
 */
class GotoEnquiryAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(GotoEnquiryAction.class);
    private static final String PROPERTY_SRC_CODE = "srcCode";
    private static final String PROPERTY_SRC_DOC_ID = "srcDocId";
    private static final String PROPERTY_ORG_ID = "orgId";
    /**
     * Loaded when each instance is created; the constructor then needs the key
     * ACTION_GOTO_ENQUIRY, or ResourceBundle.getString throws MissingResourceException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invclosen", BundleControl.getAppBundleControl());

    public GotoEnquiryAction(View compoundView, Block block) {
        super(compoundView, block);
        putValue(Action.NAME, bundle.getString("ACTION_GOTO_ENQUIRY"));
    }

    @Override
    public void act(Object beanCopyToActOn) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            String srcCode = (String) PropertyUtils.getProperty(beanCopyToActOn, PROPERTY_SRC_CODE);
            // No application home, or a null or empty srcCode, ends the action silently with no
            // call made.
            if (applicationHome == null || srcCode == null || srcCode.length() == 0) {
                return;
            }
            // Only one trailing N is removed, e.g. "INVINN" becomes "INVIN"; a code not ending in
            // N is used unchanged.
            String enquiryAppCode = srcCode.endsWith("N") ? srcCode.substring(0, srcCode.length() - 1) : srcCode;
            Map<String, Object> parameters = new HashMap<String, Object>();
            // The context is stored under the fully qualified ValueContext class name, with the
            // middle constructor argument passed as null.
            parameters.put(ValueContext.class.getName(), new GotoEnquiryActionValueContext(
                    (String) PropertyUtils.getProperty(beanCopyToActOn, PROPERTY_ORG_ID), null,
                    (String) PropertyUtils.getProperty(beanCopyToActOn, PROPERTY_SRC_DOC_ID)));
            EpbApplicationUtility.callEpbApplication(enquiryAppCode, parameters, new ApplicationHomeVariable(applicationHome));
        } catch (Throwable throwable) {
            LOG.error("error going to enquiry", throwable);
        }
    }
}
