package com.solrolin.epbtls.framework.automator;

import java.util.Map;

/**
 * When the delivery address name of a sales document is chosen, copies the customer's address of
 * that name into the document's delivery address fields.
 */
class DaddrNameAutomator extends AbstractAddrAutomator {

    DaddrNameAutomator() {
        super("daddrName", DADDR_FIELD_NAMES);
    }

    @Override
    Map<String, Object> findAddress(Map properties, Object addrName) {
        final Object custId = properties.get("custId");
        // Without a customer there is nothing to search, so null is returned; the name is matched
        // within that customer and organisation.
        return custId == null ? null : readRow("SELECT * FROM CUSTOMER_ADDR WHERE CUST_ID = ? AND ORG_ID = ? AND NAME = ?", custId, getOrgId(), addrName);
    }
}
