/*
 * Builds a list-of-values source over orgId, name and orgName whose context criterion limits rows
 * by the current user's location assignments.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;

import java.util.List;

/**
 * The organisations of the locations assigned to the user.
 */
public class ORGVIEW extends LOVDatabaseBufferingThread {

    public ORGVIEW(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "orgId",
            "name",
            "orgName"
        };
    }

    @Override
    protected boolean addContextCriteriaItems(ApplicationHome applicationHome, List<CriteriaItem> criteriaItems) {
        // Without an application home there is no user id to bind, so no criterion is added and
        // false is returned.
        if (applicationHome == null) {
            return false;
        }
        // Keeps rows whose ORG_ID belongs to an EP_LOC location linked to the user in EP_USER_LOC.
        // For example, a user with locations in orgs A and B gets A and B.
        criteriaItems.add(newCriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)",
                applicationHome.getUserId()));
        return true;
    }
}
