package com.bririren.persistence.lov;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.utl.BusinessUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of the user's organisation, of no organisation or of its master organisation, of the
 * statuses the STKMAS settings allow for inventory.
 */
public class STKMASINVINPUT extends LOVDatabaseBufferingThread {

    public STKMASINVINPUT(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "stkId",
            "name",
            "model",
            "uomId",
            "nameLang"
        };
    }

    /**
     * No fixed STATUS_FLG criterion is set; the allowed statuses come from the settings instead.
     */
    @Override
    protected boolean addContextCriteriaItems(ApplicationHome applicationHome, List<CriteriaItem> criteriaItems) {
        // Without an application home neither the organisation nor the status criterion is added.
        if (applicationHome == null) {
            return false;
        }
        criteriaItems.add(newCriteriaItem("ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?)",
                applicationHome.getOrgId(), applicationHome.getOrgId()));
        // The settings give the statuses as a quoted list ('A','I' ...); null when any status goes.
        String statuses = BusinessUtility.getInvItemStatus(applicationHome);
        // Null or empty settings add no status criterion, so items of every status are listed.
        if (statuses != null && statuses.length() != 0) {
            List<Object> values = new ArrayList<Object>();
            StringBuilder marks = new StringBuilder();
            for (String status : statuses.split(",")) {
                values.add(Character.valueOf(status.trim().charAt(1)));
                marks.append(marks.length() == 0 ? "?" : ", ?");
            }
            // The statuses go in as bound values; only the placeholder marks are joined into the
            // SQL text.
            criteriaItems.add(newCriteriaItem("STATUS_FLG IN (" + marks + ")", values.toArray()));
        }
        return true;
    }
}
