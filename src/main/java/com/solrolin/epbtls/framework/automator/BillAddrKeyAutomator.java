package com.solrolin.epbtls.framework.automator;

import java.util.Map;

/**
 * When the billing address of a sales document is chosen (its record key among the customer's
 * addresses), copies that address into the document's billing address fields.
 */
class BillAddrKeyAutomator extends AbstractAddrAutomator {

    BillAddrKeyAutomator() {
        super("billAddrKey", ADDR_FIELD_NAMES);
    }

    @Override
    Map<String, Object> findAddress(Map properties, Object addrKey) {
        // The record key alone picks the address; neither customer nor org is checked.
        return readRow("SELECT * FROM CUSTOMER_ADDR WHERE REC_KEY = ?", addrKey);
    }
}
