/*
 * Selects recKey, name, address, city, state, country, postal code, phone and fax of active rows.
 * The organisation compared is the one in the orgId field of the record the list is opened from.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Active locations of the record's organisation.
 */
public class LOCFORORG extends LOVDatabaseBufferingThread {

    public LOCFORORG(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "recKey",
            "name",
            "address1",
            "address2",
            "address3",
            "address4",
            "cityId",
            "stateId",
            "countryId",
            "postalcode",
            "phone",
            "fax"
        };
        // If the record gives no orgId, setup falls back to the home's org id. When neither is
        // known, it builds no query.
        super.recordOrgFieldName = "orgId";
        super.addCriteria("STATUS_FLG = ?", Character.valueOf('A'));
    }
}
