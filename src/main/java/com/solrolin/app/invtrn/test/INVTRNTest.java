/*
 * Starts the INVTRN application outside the full client. It sets the native look and feel, points
 * the web-service layer and shared session values at a fixed server and identity, then calls
 * INVTRN in selecting mode for one location and prints its outputs.
 */
package com.solrolin.app.invtrn.test;

import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.UIManager;

/**
 * Test INVTRN.
 */
class INVTRNTest {

    public static void main(String[] args) {
        try {
            // A failure here is logged and shown to the user, but startup continues with the
            // default look and feel.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ex) {
            Logger.getLogger(INVTRNTest.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
        // The endpoint and session values are set before the application call, so they are in
        // place when INVTRN starts.
        EpbWebServiceConsumer.redirect("http://203.0.113.10:8080/EPB_AP_EPB/EPB_AP?wsdl");
        EpbSharedObjects.setSiteNum("1");
        EpbSharedObjects.setOrgId("01");
        EpbSharedObjects.setLocId("01");
        EpbSharedObjects.setUserId("Admin");
        EpbSharedObjects.setCharset("eng");
        EpbSharedObjects.setHomeName("EPB");
        EpbSharedObjects.setTransferWsdl("http://203.0.113.10:8080/EPB_TRANS_EPB/EPB_TRANS?wsdl");
        /* -------- Application Specific Code Starts Here -------- */
        Map< String, Object > params = new HashMap<>();
        params.put("SELECTING", new Boolean(true));
        // The selecting location matches the location id set above.
        params.put("SELECTING_LOCATION", "01");
        EpbApplication app = EpbApplicationUtility.callEpbApplication("INVTRN", params, false, true, null);
        // Prints the outputs INVTRN left on the returned application object.
        System.out.println(app.getOutputs());
    }
}
