package com.solrolin.epbrui;

import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbglb.EpbGlobalSetting;

import java.util.logging.Logger;

import javax.sql.RowSet;
import javax.swing.JComboBox;

/**
 * A combo box of the units of measure of an organisation (STKUOM, with those of no organisation).
 * A unit selected that is not among them is added, so a record's unit always shows.
 */
public class UomComboBox extends JComboBox {

    public String getSpecifiedOrgId() {
        return specifiedOrgId;
    }

    /**
     * Fills the box with the units of the organisation.
     */
    public void setSpecifiedOrgId(String specifiedOrgId) {
        this.specifiedOrgId = specifiedOrgId;
        Object selectedItem = getSelectedItem();
        removeAllItems();
        try {
            for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet(
                    "SELECT UOM_ID FROM STKUOM WHERE ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? ORDER BY UOM_ID",
                    new Object[]{specifiedOrgId})) {
                while (rowSet.next()) {
                    String uomId = rowSet.getString(1);
                    if (uomId != null && indexOf(uomId) < 0) {
                        addItem(uomId);
                    }
                }
                rowSet.close();
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
        }
        setSelectedItem(selectedItem);
    }

    @Override
    public void setSelectedItem(Object item) {
        if (item != null && item.toString().length() != 0 && indexOf(item.toString()) < 0) {
            addItem(item.toString());
        }
        super.setSelectedItem(item == null ? null : (indexOf(item.toString()) < 0 ? item : getItemAt(indexOf(item.toString()))));
    }

    private int indexOf(String uomId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (uomId.equals(String.valueOf(getItemAt(i)))) {
                return i;
            }
        }
        return -1;
    }

    private String specifiedOrgId;
}
