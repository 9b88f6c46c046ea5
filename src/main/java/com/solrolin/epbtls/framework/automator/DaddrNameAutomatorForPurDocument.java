package com.solrolin.epbtls.framework.automator;

import java.util.Map;

/**
 * When the delivery address name of a purchase document is chosen, copies the supplier's address
 * of that name into the document's delivery address fields.
 */
class DaddrNameAutomatorForPurDocument extends AbstractAddrAutomator {

    DaddrNameAutomatorForPurDocument() {
        super("daddrName", DADDR_FIELD_NAMES);
    }

    @Override
    Map<String, Object> findAddress(Map properties, Object addrName) {
        final Object suppId = properties.get("suppId");
        // Without a supplier there is nothing to search, so null is returned; the name is matched
        // within that supplier and organisation.
        return suppId == null ? null : readRow("SELECT * FROM SUPPLIER_ADDR WHERE SUPP_ID = ? AND ORG_ID = ? AND NAME = ?", suppId, getOrgId(), addrName);
    }
}
