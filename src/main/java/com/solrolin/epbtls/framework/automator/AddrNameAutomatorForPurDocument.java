package com.solrolin.epbtls.framework.automator;

import java.util.Map;

/**
 * When the address name of a document is chosen, copies the address of that name of its supplier
 * (or, without one, of its customer) into the document's address fields.
 */
class AddrNameAutomatorForPurDocument extends AbstractAddrAutomator {

    AddrNameAutomatorForPurDocument() {
        // The address name is the watched field.
        super("addrName", ADDR_FIELD_NAMES);
    }

    @Override
    Map<String, Object> findAddress(Map properties, Object addrName) {
        // The supplier takes precedence, and the customer is checked only when there is no
        // supplier. With neither, the result is null.
        if (properties.get("suppId") != null) {
            return readRow("SELECT * FROM SUPPLIER_ADDR WHERE SUPP_ID = ? AND ORG_ID = ? AND NAME = ?", properties.get("suppId"), getOrgId(), addrName);
        } else if (properties.get("custId") != null) {
            return readRow("SELECT * FROM CUSTOMER_ADDR WHERE CUST_ID = ? AND ORG_ID = ? AND NAME = ?", properties.get("custId"), getOrgId(), addrName);
        }
        return null;
    }
}
