package com.solrolin.epbett.util;

import com.solrolin.epbett.bean.PluBean;

import java.util.Arrays;

/**
 * PLU lookups of the purchase documents.
 */
public class EpPlupurutl {

    /**
     * Only static lookups are offered, so no instance is ever made.
     */
    private EpPlupurutl() {
    }

    /**
     * The PLU of a PLU code or stock id, or of a supplier's own item code (STKMAS_SUPP.STK_ID_SUPP)
     * of the supplier's active records; null when it is unknown ("Y" shows a message then). The
     * app code is the purchase document's own, and is not part of the lookup.
     */
    public static PluBean getPlupursupputl(String orgId, String locId, String appCode, String pluId, String showMessage) {
        // Rows with a null or blank ORG_ID serve every organisation. Status 'B' rows are skipped,
        // and the lowest SORT_NUM, then STK_ID, comes first. locId takes no part.
        return EpPluallutl.lookUp(orgId, pluId,
                "SELECT STK_ID FROM STKMAS_SUPP WHERE STK_ID_SUPP = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?) AND (STATUS_FLG IS NULL OR STATUS_FLG <> 'B') ORDER BY SORT_NUM, STK_ID",
                Arrays.asList(new Object[]{pluId, orgId}), showMessage);
    }
}
