/*
 * Selects the same twelve address fields as PURDLYADDR1, recKey through fax, and likewise sets no
 * flags, criteria or overrides of its own.
 */
package com.bririren.persistence.lov;

import com.bririren.framework.Block;

public class PURDLYADDRSUPP extends LOVDatabaseBufferingThread {

    public PURDLYADDRSUPP(Block b) {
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
    }
}
