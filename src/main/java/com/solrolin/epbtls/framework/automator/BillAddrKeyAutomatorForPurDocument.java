package com.solrolin.epbtls.framework.automator;

import java.util.Map;

/**
 * When the billing address of a purchase document is chosen (its record key among the supplier's
 * addresses), copies that address into the document's billing address fields.
 */
class BillAddrKeyAutomatorForPurDocument extends AbstractAddrAutomator {

    BillAddrKeyAutomatorForPurDocument() {
        super("billAddrKey", ADDR_FIELD_NAMES);
    }

    @Override
    Map<String, Object> findAddress(Map properties, Object addrKey) {
        // The record key alone picks the address; neither supplier nor org is checked.
        return readRow("SELECT * FROM SUPPLIER_ADDR WHERE REC_KEY = ?", addrKey);
    }
}
