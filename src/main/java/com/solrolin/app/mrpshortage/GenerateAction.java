/*
 * Asks the web service to run purchase-request generation for the MRP shortage, sending the
 * session's charset, site number, organisation, location and user. The selected beans are never
 * read, so only the home context decides what gets generated. A null reply gets a dialog, and a
 * reply whose message id is not "OK" is shown formatted. An "OK" reply shows nothing.
 */
package com.solrolin.app.mrpshortage;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.MultiSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.util.List;

import javax.swing.Action;
import javax.swing.JOptionPane;

/**
 * Asks the web service to generate purchase requests from the MRP shortage of the home
 * organisation and location; a failure is shown to the user.
 */
public class GenerateAction extends MultiSelectAction {

    public GenerateAction(View compoundView, Block block) {
        super(compoundView, block, null);
        // The label is a fixed English string rather than a bundle entry, and the tooltip copies
        // it.
        putValue(Action.NAME, "Generate PR");
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
    }

    @Override
    public void act(List<Object> beans) {
        ApplicationHome applicationHome = super.getApplicationHome();
        // Without a home there is no organisation or user to send, so no request is made.
        if (applicationHome == null) {
            return;
        }
        ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeMrpshortageGenPr(
                applicationHome.getCharset(),
                EpbSharedObjects.getSiteNum(),
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getUserId());
        if (returnValueManager == null) {
            JOptionPane.showMessageDialog(null, "Error talking to the web service", (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
        } else if (!"OK".equals(returnValueManager.getMsgID())) {
            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
        }
    }
}
