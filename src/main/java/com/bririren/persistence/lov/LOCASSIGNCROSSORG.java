/*
 * Selects active locations linked to the user in EP_USER_LOC, in any organisation. Like LOCASSIGN,
 * but orgFiltered is left false, so only the user sub-select and the status condition limit the
 * rows.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;

import java.util.List;

/**
 * Locations assigned to the user.
 */
public class LOCASSIGNCROSSORG extends LOVDatabaseBufferingThread {

    public LOCASSIGNCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "locId",
            "name"
        };
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }

    @Override
    protected boolean addContextCriteriaItems(ApplicationHome applicationHome, List<CriteriaItem> criteriaItems) {
        // Without a home there is no user id. Returning false stops setup before it builds the
        // query.
        if (applicationHome == null) {
            return false;
        }
        criteriaItems.add(newCriteriaItem("LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = ?)", applicationHome.getUserId()));
        return true;
    }
}
