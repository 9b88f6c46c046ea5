/*
 * Shows the current user and, from POSMAS, the count and grant total of the documents of this shop
 * and point of sale dated from today's truncated date, all read-only. The query runs once, in the
 * constructor, so later sales are not counted. OK always succeeds and records the current user id
 * and name as the day's closing user in the global POS setting.
 */
package com.solrolin.app.posn.ui;

import com.solrolin.app.posn.util.EpbPosGloabl;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JTextField;

import com.solrolin.epbtls.EpbApplicationUtility;

/**
 * The day end of the cashier: the day's documents of this point of sale (count and total) for
 * the cashier to confirm; OK makes the cashier the day's closing user.
 */
public class PosDayEndUserDialog extends PosDialog {

    public final JTextField userIdTextField;
    public final JTextField docCountTextField;
    public final JTextField grantTotalTextField;

    public PosDayEndUserDialog() {
        super("Day End");
        userIdTextField = addFormTextField("User");
        docCountTextField = addFormTextField("Documents");
        grantTotalTextField = addFormTextField("Total");
        userIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
        List<Vector> rows = EpbApplicationUtility.getResultList(
                "SELECT COUNT(*), SUM(GRANT_TOTAL) FROM POSMAS WHERE SHOP_ID = ? AND POS_NO = ? AND DOC_DATE >= ?",
                Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId, EpbPosGloabl.epbPoslogic.epbPosSetting.posNo,
                        com.solrolin.app.posn.util.EpbPosLogicEx.getTruncDate(new java.util.Date())));
        // With no matching documents, COUNT gives 0 and SUM gives null, which is shown as "0".
        if (!rows.isEmpty()) {
            docCountTextField.setText(rows.get(0).get(0) == null ? "0" : rows.get(0).get(0).toString());
            grantTotalTextField.setText(rows.get(0).get(1) == null ? "0" : rows.get(0).get(1).toString());
        }
        userIdTextField.setEditable(false);
        docCountTextField.setEditable(false);
        grantTotalTextField.setEditable(false);
        finishForm();
    }

    @Override
    public boolean doCheckForOK() {
        // Nothing is validated here; the values are only copied into the setting.
        EpbPosGloabl.epbPoslogic.epbPosSetting.dayCloseUserId = EpbPosGloabl.epbPoslogic.epbPosSetting.userId;
        EpbPosGloabl.epbPoslogic.epbPosSetting.dayCloseUserName = EpbPosGloabl.epbPoslogic.epbPosSetting.userName;
        return true;
    }
}
