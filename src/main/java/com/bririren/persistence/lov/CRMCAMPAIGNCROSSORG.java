/*
 * Selects the same four fields as CRMCAMPAIGN, campaignId, name, fromDate and toDate, and likewise
 * sets no filters.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMCAMPAIGNCROSSORG extends LOVDatabaseBufferingThread {

    public CRMCAMPAIGNCROSSORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "campaignId",
            "name",
            "fromDate",
            "toDate"
        };
    }
}
