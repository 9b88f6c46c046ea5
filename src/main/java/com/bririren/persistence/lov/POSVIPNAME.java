/*
 * Puts name first among five member fields, followed by vipId, cardNo, refVipId and christainName,
 * under the same context criterion as POSVIPMAS.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;

import java.util.List;

/**
 * Members of the user's organisation (as their own or their reference organisation), of no
 * organisation or of its master organisation.
 */
public class POSVIPNAME extends LOVDatabaseBufferingThread {

    public POSVIPNAME(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "name",
            "vipId",
            "cardNo",
            "refVipId",
            "christainName"
        };
    }

    @Override
    protected boolean addContextCriteriaItems(ApplicationHome applicationHome, List<CriteriaItem> criteriaItems) {
        // A null application home leaves the list untouched and returns false.
        if (applicationHome == null) {
            return false;
        }
        // The org id is passed three times because the fragment has three placeholders: one for
        // ORG_ID, one for REF_ORG_ID and one for the EP_ORG subquery.
        criteriaItems.add(newCriteriaItem("ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR REF_ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)",
                applicationHome.getOrgId(), applicationHome.getOrgId(), applicationHome.getOrgId()));
        return true;
    }
}
