/*
 * Selects campaignId, name, fromDate and toDate; no orgFiltered flag or criteria are set here.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class CRMCAMPAIGN extends LOVDatabaseBufferingThread {

    public CRMCAMPAIGN(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "campaignId",
            "name",
            "fromDate",
            "toDate"
        };
    }
}
