/*
 * Selects fourteen fields, from recKey and name through the address, city, state, country, zone
 * and postal fields to phone and fax, sets orgFiltered, and binds CUST_ID to the record's custId;
 * unlike CUSTCONTACT it adds no STATUS_FLG criterion.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

/**
 * Addresses of the record's customer.
 */
public class CUSTOMERADDR extends LOVDatabaseBufferingThread {

    public CUSTOMERADDR(Block b) {
        super(b);
        super.selectingFieldNames = new String [] {
            "recKey",
            "name",
            "attnTo",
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
        super.addRecordCriteria("CUST_ID = ?", "custId");
    }
}
