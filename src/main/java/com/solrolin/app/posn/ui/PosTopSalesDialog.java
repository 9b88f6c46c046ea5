/*
 * Lists the stock ids of this shop's sales lines with their summed quantity, highest total first,
 * taking the shop id from the shared settings as the query's only parameter.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.app.posn.util.EpbPosGloabl;

import java.util.Arrays;

/**
 * Lists the items this shop sold most (by quantity).
 */
public class PosTopSalesDialog extends PosDialog {

    public PosTopSalesDialog() {
        super("Top Sales");
        addFormList("Items", "SELECT L.STK_ID, SUM(L.STK_QTY) FROM POSLINE L, POSMAS M WHERE L.MAS_REC_KEY = M.REC_KEY AND M.SHOP_ID = ?"
                + " GROUP BY L.STK_ID ORDER BY SUM(L.STK_QTY) DESC", Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId));
        finishForm();
    }
}
