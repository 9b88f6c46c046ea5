package com.solrolin.epbtls.framework.automator;

import java.util.Map;

/**
 * When the delivery address of a purchase document is chosen (the record key of one of the
 * locations, or of one of the supplier's addresses), copies that address into the document's
 * delivery address fields.
 */
class DlyAddrKeyAutomatorForPurDocument extends AbstractAddrAutomator {

    DlyAddrKeyAutomatorForPurDocument() {
        super("dlyAddrKey", DADDR_FIELD_NAMES);
    }

    @Override
    Map<String, Object> findAddress(Map properties, Object addrKey) {
        final Map<String, Object> row = readRow("SELECT * FROM EP_LOC WHERE REC_KEY = ?", addrKey);
        // Locations are tried first, and only a key with no location falls through to the
        // supplier's addresses, so a key found in both gives the location.
        return row != null ? row : readRow("SELECT * FROM SUPPLIER_ADDR WHERE REC_KEY = ?", addrKey);
    }
}
