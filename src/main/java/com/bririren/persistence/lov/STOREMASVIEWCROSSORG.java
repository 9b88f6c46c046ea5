/*
 * Configures a lookup that returns storeId, name, zoneId and storecat1Id through storecat3Id,
 * fixed in the constructor to STATUS_FLG 'A' rows. It leaves orgFiltered unset and instead adds
 * one organisation condition when context criteria are built.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;

import java.util.List;

/**
 * Stores of the user's organisation and the stores other organisations may view.
 */
public class STOREMASVIEWCROSSORG extends LOVDatabaseBufferingThread {

    public STOREMASVIEWCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storeId",
            "name",
            "zoneId",
            "storecat1Id",
            "storecat2Id",
            "storecat3Id"
        };
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }

    @Override
    protected boolean addContextCriteriaItems(ApplicationHome applicationHome, List<CriteriaItem> criteriaItems) {
        if (applicationHome == null) {
            return false;
        }
        // Matches rows of the user's own ORG_ID or any row with VIEW_BY_OTHERS 'Y'. Without an
        // ApplicationHome there is no org id to bind, so the method above returns false first and
        // adds nothing.
        criteriaItems.add(newCriteriaItem("ORG_ID = ? OR VIEW_BY_OTHERS = ?", applicationHome.getOrgId(), Character.valueOf('Y')));
        return true;
    }
}
