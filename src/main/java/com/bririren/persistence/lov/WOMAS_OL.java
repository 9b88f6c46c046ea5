/*
 * Configures the inherited LOVDatabaseBufferingThread to select docId, description and stkId with
 * orgFiltered on, and overrides addContextCriteriaItems to add a LOC_ID condition.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;

import java.util.List;

/**
 * Work orders of the record's location (the user's when the record has none).
 */
public class WOMAS_OL extends LOVDatabaseBufferingThread {

    public WOMAS_OL(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "docId",
            "description",
            "stkId"
        };
        super.orgFiltered = true;
    }

    /**
     * Prefers the record's locId and falls back to applicationHome.getLocId() only when that is
     * null. If both are missing, it adds nothing and returns false. Otherwise it appends one
     * LOC_ID = ? item and returns true.
     */
    @Override
    protected boolean addContextCriteriaItems(ApplicationHome applicationHome, List<CriteriaItem> criteriaItems) {
        Object locId = super.findRecordValue("locId");
        // The null check on applicationHome lets a list without a home still use the record's
        // value.
        if (locId == null && applicationHome != null) {
            locId = applicationHome.getLocId();
        }
        // With no location from either source, the criteria list is left untouched.
        if (locId == null) {
            return false;
        }
        criteriaItems.add(newCriteriaItem("LOC_ID = ?", locId));
        return true;
    }
}
