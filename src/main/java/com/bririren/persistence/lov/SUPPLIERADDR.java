/*
 * Configures a lookup with orgFiltered on that returns recKey, name, address1 to address4, cityId,
 * stateId, countryId, zoneId, postalcode, phone and fax. It restricts rows to those whose SUPP_ID
 * matches the record's suppId value.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Addresses of the record's supplier.
 */
public class SUPPLIERADDR extends LOVDatabaseBufferingThread {

    public SUPPLIERADDR(Block b) {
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
            "zoneId",
            "postalcode",
            "phone",
            "fax"
        };
        super.orgFiltered = true;
        super.addRecordCriteria("SUPP_ID = ?", "suppId");
    }
}
