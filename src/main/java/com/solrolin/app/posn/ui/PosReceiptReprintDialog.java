package com.solrolin.app.posn.ui;

import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.util.Arrays;

/**
 * Lists the documents of this point of sale to print a receipt again.
 */
public class PosReceiptReprintDialog extends PosDialog {

    public String docId;

    public PosReceiptReprintDialog() {
        super("Receipt Reprint");
        addFormList("Documents", "SELECT DOC_ID, DOC_DATE, GRANT_TOTAL FROM POSMAS WHERE SHOP_ID = ? AND POS_NO = ? ORDER BY DOC_ID DESC",
                Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId, EpbPosGloabl.epbPoslogic.epbPosSetting.posNo));
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        docId = selectedId();
        if (docId == null) {
            EpbSimpleMessenger.showSimpleMessage("No document!");
            return false;
        }
        // The receipt printer tells itself when it can't print; the list closes either way.
        EpbPosGloabl.epbPoslogic.printDocId = docId;
        EpbPosGloabl.epbPoslogic.printReceipt(EpbPosGloabl.epbPoslogic.epbPosSetting.printPort,
                EpbPosGloabl.epbPoslogic.epbPosSetting.printModelIdRepeat, true);
        return true;
    }
}
