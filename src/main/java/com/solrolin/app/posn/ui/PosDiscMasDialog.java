package com.solrolin.app.posn.ui;

import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.util.Arrays;

/**
 * Asks for the reason of a price change ("A") or of a discount ("D"): one of the organisation's
 * POS discount reasons.
 */
public class PosDiscMasDialog extends PosDialog {

    public String discId;
    public String discName;
    private final String type;

    public PosDiscMasDialog(String type) {
        super("D".equals(type) ? "Discount Reason" : "Price Change Reason");
        this.type = type;
        addFormList("Reason", "SELECT DISC_ID, DISC_NAME FROM POS_DISC_MAS WHERE ORG_ID = ? ORDER BY DISC_ID",
                Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId));
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        if (selectedId() == null) {
            EpbSimpleMessenger.showSimpleMessage("Please select a reason!");
            return false;
        }
        discId = selectedId();
        discName = selectedRow.size() > 1 && selectedRow.get(1) != null ? selectedRow.get(1).toString() : "";
        return true;
    }
}
