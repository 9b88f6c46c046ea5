/*
 * Lists the shop's stock ids and, on OK, looks the selected one up and adds it to the current
 * document before closing.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.app.posn.util.EpbPosGloabl;

import java.util.Arrays;

/**
 * Picks an item from the shop's products (POS_SHOP_PRODUCT) and adds it to the document.
 */
public class PosQuickPickDialog extends PosDialog {

    public PosQuickPickDialog() {
        super("Quick Pick");
        addFormList("Items", "SELECT STK_ID FROM POS_SHOP_PRODUCT WHERE SHOP_ID = ? ORDER BY STK_ID",
                Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId));
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        String stkId = selectedId();
        // When nothing is selected or getPlu answers false, the dialog stays open with no message
        // from here; addPlu runs only after a successful lookup.
        if (stkId == null || !EpbPosGloabl.epbPoslogic.epbPosPlu.getPlu(stkId)) {
            return false;
        }
        EpbPosGloabl.epbPoslogic.addPlu();
        return true;
    }
}
