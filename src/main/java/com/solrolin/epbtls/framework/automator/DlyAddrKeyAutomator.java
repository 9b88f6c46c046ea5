package com.solrolin.epbtls.framework.automator;

import java.util.Map;

/**
 * When the delivery address of a sales document is chosen (its record key among the customer's
 * addresses), copies that address into the document's delivery address fields.
 */
class DlyAddrKeyAutomator extends AbstractAddrAutomator {

    DlyAddrKeyAutomator() {
        super("dlyAddrKey", DADDR_FIELD_NAMES);
    }

    @Override
    Map<String, Object> findAddress(Map properties, Object addrKey) {
        // The record key alone finds the address; neither customer nor organisation narrows the
        // search.
        return readRow("SELECT * FROM CUSTOMER_ADDR WHERE REC_KEY = ?", addrKey);
    }
}
