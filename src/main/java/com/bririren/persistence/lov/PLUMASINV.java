/*
 * Same five fields as PLUMASALLFROMSTK but without its STK_ID record criterion, so rows are
 * narrowed only by the ORG_ID context criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;

import java.util.List;

/**
 * PLUs of the user's organisation or of no organisation.
 */
public class PLUMASINV extends LOVDatabaseBufferingThread {

    public PLUMASINV(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "pluId",
            "name",
            "model",
            "stkId",
            "uomId"
        };
    }

    @Override
    protected boolean addContextCriteriaItems(ApplicationHome applicationHome, List<CriteriaItem> criteriaItems) {
        // No application home means no org id, so the method adds nothing and returns false.
        if (applicationHome == null) {
            return false;
        }
        // The single placeholder takes the current org id, which matches rows whose ORG_ID is
        // null, blank or equal to it.
        criteriaItems.add(newCriteriaItem("ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?", applicationHome.getOrgId()));
        return true;
    }
}
