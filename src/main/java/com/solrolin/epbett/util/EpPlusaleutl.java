package com.solrolin.epbett.util;

import com.solrolin.epbett.bean.PluBean;

import java.util.Arrays;

/**
 * PLU lookups of the sales documents.
 */
public class EpPlusaleutl {

    /**
     * Only static lookups are offered, so no instance is ever made.
     */
    private EpPlusaleutl() {
    }

    /**
     * The PLU of a PLU code or stock id, or null when it is unknown ("Y" shows a message then).
     */
    public static PluBean getPlusaleutl(String orgId, String locId, String pluId, String showMessage) {
        // With no extra query, only the PLU code or stock id is looked up. locId takes no part.
        return EpPluallutl.lookUp(orgId, pluId, null, null, showMessage);
    }

    /**
     * As getPlusaleutl, and a customer's own item code (STKMAS_CUST.STK_ID_CUST) is found too.
     */
    public static PluBean getPlusalecustutl(String orgId, String locId, String pluId, String showMessage) {
        // Rows with a null or blank ORG_ID serve every organisation. Unlike the supplier lookup
        // there is no status filter, and rows come in STK_ID order.
        return EpPluallutl.lookUp(orgId, pluId,
                "SELECT STK_ID FROM STKMAS_CUST WHERE STK_ID_CUST = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?) ORDER BY STK_ID",
                Arrays.asList(new Object[]{pluId, orgId}), showMessage);
    }
}
