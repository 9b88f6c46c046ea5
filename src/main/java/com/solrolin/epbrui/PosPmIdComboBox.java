/*
 * Lists the pay method ids of one shop, optionally narrowed to one organisation, by re-running the
 * remote query each time either id is set. The selection made before a reload is selected again
 * afterwards.
 */
package com.solrolin.epbrui;

import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbglb.EpbGlobalSetting;

import java.util.logging.Logger;

import javax.sql.RowSet;
import javax.swing.JComboBox;

/**
 * A combo box of the pay method ids of a point of sale's shop (POS_SHOP_PAY_METHOD of the shop
 * and organisation, in their sort order).
 */
public class PosPmIdComboBox extends JComboBox {

    private String specifiedShopId;
    private String specifiedOrgId;

    public String getSpecifiedShopId() {
        return specifiedShopId;
    }

    public void setSpecifiedShopId(String specifiedShopId) {
        this.specifiedShopId = specifiedShopId;
        // Each setter reloads on its own, so setting the shop and then the organisation runs the
        // query twice; only the second result stays.
        reload();
    }

    public String getSpecifiedOrgId() {
        return specifiedOrgId;
    }

    public void setSpecifiedOrgId(String specifiedOrgId) {
        this.specifiedOrgId = specifiedOrgId;
        reload();
    }

    /**
     * The selection is read before the items are cleared, because removeAllItems drops it. With no
     * shop the box stays empty, whatever the organisation.
     */
    private void reload() {
        Object selectedItem = getSelectedItem();
        removeAllItems();
        if (specifiedShopId == null) {
            return;
        }
        try {
            // The organisation id is bound twice so "ORG_ID = ? OR ? IS NULL" has two values: a
            // null organisation matches every row of the shop.
            for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet(
                    "SELECT PM_ID FROM POS_SHOP_PAY_METHOD WHERE SHOP_ID = ? AND (ORG_ID = ? OR ? IS NULL) ORDER BY SORT_NUM, PM_ID",
                    new Object[]{specifiedShopId, specifiedOrgId, specifiedOrgId})) {
                while (rowSet.next()) {
                    String pmId = rowSet.getString(1);
                    // A null organisation can return the same pay method under several
                    // organisations; the index check keeps one entry per id, at its first sort
                    // position.
                    if (pmId != null && indexOf(pmId) < 0) {
                        addItem(pmId);
                    }
                }
                rowSet.close();
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
        }
        if (selectedItem != null) {
            setSelectedItem(selectedItem);
        }
    }

    /**
     * Items are matched by their text form, so a non-String item with the same text counts as
     * present; -1 when none matches.
     */
    private int indexOf(String pmId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (pmId.equals(String.valueOf(getItemAt(i)))) {
                return i;
            }
        }
        return -1;
    }
}
