/*
 * Configures a lookup of storeId and name. When criteria are built, it limits stores to those
 * linked in STOREMAS_LOC to one location. That location comes from the record's locId first and
 * from ApplicationHome only if the record gives null.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;

import java.util.List;

/**
 * Stores of the record's location (the user's when the record has none).
 */
public class STOREMASLOC3 extends LOVDatabaseBufferingThread {

    public STOREMASLOC3(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "storeId",
            "name"
        };
    }

    @Override
    protected boolean addContextCriteriaItems(ApplicationHome applicationHome, List<CriteriaItem> criteriaItems) {
        Object locId = super.findRecordValue("locId");
        // A null ApplicationHome is tolerated here as long as the record supplies a locId.
        if (locId == null && applicationHome != null) {
            locId = applicationHome.getLocId();
        }
        // If neither the record nor ApplicationHome yields a location, no criteria are added and
        // the method returns false.
        if (locId == null) {
            return false;
        }
        criteriaItems.add(newCriteriaItem("STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID = ?)", locId));
        return true;
    }
}
