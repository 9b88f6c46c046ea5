/*
 * A single-select action labelled "Goto Enquiry". It reads the stock id and organisation id of the
 * chosen row and launches MRPDTL with a goto-enquiry value context built from them, under a copy
 * of the current application home.
 */
package com.solrolin.app.mrpoversupply;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Opens the MRP detail enquiry (MRPDTL) on the stock item of the selected row: MRPDTL takes the
 * source document id of the goto-enquiry context as the stock id to query.
 */
public class GotoEnquiryAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(GotoEnquiryAction.class);
    private static final String APP_CODE_MRPDTL = "MRPDTL";
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_ORG_ID = "orgId";

    public GotoEnquiryAction(View compoundView, Block block) {
        super(compoundView, block);
        putValue(Action.NAME, "Goto Enquiry");
    }

    @Override
    public void act(Object beanCopyToActOn) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            String stkId = (String) PropertyUtils.getProperty(beanCopyToActOn, PROPERTY_STK_ID);
            // No home or a blank stock id leaves nothing to open, so the action does nothing.
            if (applicationHome == null || stkId == null || stkId.length() == 0) {
                return;
            }
            Map<String, Object> parameters = new HashMap<String, Object>();
            // The launched application finds its context under the ValueContext class name; the
            // context carries the row's orgId, null in its second place, and the stock id.
            parameters.put(ValueContext.class.getName(), new GotoEnquiryActionValueContext(
                    (String) PropertyUtils.getProperty(beanCopyToActOn, PROPERTY_ORG_ID), null, stkId));
            // A fresh ApplicationHomeVariable is built from the current home for the call.
            EpbApplicationUtility.callEpbApplication(APP_CODE_MRPDTL, parameters, new ApplicationHomeVariable(applicationHome));
        } catch (Throwable throwable) {
            // Any failure while reading the row or launching MRPDTL is only logged.
            LOG.error("error going to enquiry", throwable);
        }
    }
}
