/*
 * Lists the held documents of the current shop, each row shown as id, date and total, and on OK
 * stores the selected row's first column, the document id, in docId.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.util.Arrays;

/**
 * Lists the documents held at this point of sale's shop (POSMAS_HOLD) to recall one.
 */
public class PosHoldDialog extends PosDialog {

    public String docId;

    public PosHoldDialog() {
        super("Recall");
        addFormList("Held Documents", "SELECT DOC_ID, DOC_DATE, GRANT_TOTAL FROM POSMAS_HOLD WHERE SHOP_ID = ? ORDER BY DOC_ID",
                Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId));
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        // selectedId is null when the list has no selection, as when the shop has no held rows, or
        // when the id column is null.
        docId = selectedId();
        if (docId == null) {
            EpbSimpleMessenger.showSimpleMessage("No held document!");
            return false;
        }
        return true;
    }
}
