/*
 * Resolves codes to PLUs in two directions. lookUp turns a code into a PluBean by trying a PLUMAS
 * code, then a stock id, then an optional caller-supplied query, and reads the stock item from
 * STKMAS. getPluId goes the other way, from a stock id and attributes to a PLU id, and lookUp
 * calls it to fill newPluId. Every query is limited by ORG_CLAUSE to the org and its master org.
 * Failures are logged and shown, and the method returns null or its default instead of throwing.
 */
package com.solrolin.epbett.util;

import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.Plumas;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.PluBean;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

/**
 * PLU lookups for every kind of document. A PLU code is a PLUMAS record (a stock item with its
 * attributes); a stock id is taken as a PLU of its own. The last argument "Y" shows a message when
 * the code is unknown.
 */
public class EpPluallutl {

    /**
     * Passed to getMessage as the default text under the key "MSG_ID_1"; the message shown is the
     * looked-up text, not necessarily this one.
     */
    public static final String MSG_ID_1 = "PLU not found";

    /**
     * Takes the org id twice. It matches rows with no org, rows of the org itself, and rows of the
     * org named as that org's MAS_ORG_ID in EP_ORG; rows of any other org are excluded.
     */
    private static final String ORG_CLAUSE = "(ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))";

    private EpPluallutl() {
    }

    /**
     * The PLU of a PLU code or stock id, or null when it is unknown.
     */
    public static PluBean getPluInvutl(String orgId, String locId, String pluId, String showMessage) {
        // No alternative query is given, so only a PLUMAS code or a stock id can be resolved here.
        return lookUp(orgId, pluId, null, null, showMessage);
    }

    /**
     * The PLU id of a stock item with the given attributes; an empty or "*" attribute matches any.
     */
    public static String getPluId(ApplicationHomeVariable applicationHomeVariable, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return getPluId(applicationHomeVariable, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, null);
    }

    /**
     * As above; defaultPluId is handed back when the item has no PLU.
     */
    public static String getPluId(ApplicationHomeVariable applicationHomeVariable, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, String defaultPluId) {
        try {
            if (stkId == null || stkId.length() == 0) {
                return defaultPluId;
            }
            // The home org of the variable wins; with no variable or no home org the shared
            // session org is used.
            String orgId = applicationHomeVariable == null || applicationHomeVariable.getHomeOrgId() == null ? EpbSharedObjects.getOrgId() : applicationHomeVariable.getHomeOrgId();
            StringBuilder sql = new StringBuilder("SELECT * FROM PLUMAS WHERE STK_ID = ? AND " + ORG_CLAUSE);
            // The org id appears twice to fill both placeholders of ORG_CLAUSE.
            List<Object> parameters = new ArrayList<Object>(Arrays.asList(new Object[]{stkId, orgId, orgId}));
            String[] attributes = new String[]{stkattr1, stkattr2, stkattr3, stkattr4, stkattr5};
            for (int i = 0; i < attributes.length; i++) {
                // Example: stkattr2 "RED" and every other attribute null or "*" append " AND
                // STKATTR2 = ?" with "RED". A blank attribute is skipped, but a non-blank one is
                // compared untrimmed.
                if (attributes[i] != null && attributes[i].trim().length() != 0 && !"*".equals(attributes[i])) {
                    sql.append(" AND STKATTR").append(i + 1).append(" = ?");
                    parameters.add(attributes[i]);
                }
            }
            // Ordering by PLU_ID makes the result the lowest PLU id when several rows match.
            sql.append(" ORDER BY PLU_ID");
            List<Plumas> plumases = EpbApplicationUtility.getEntityBeanResultList(Plumas.class, sql.toString(), parameters);
            if (plumases == null || plumases.isEmpty()) {
                return defaultPluId;
            }
            return plumases.get(0).getPluId();
        } catch (Throwable throwable) {
            // Any failure is logged, shown to the user, and turned into defaultPluId.
            Logger.getLogger(EpPluallutl.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return defaultPluId;
        }
    }

    /**
     * Finds the PLU of a code: a PLUMAS code, a stock id, or a stock id found by the alternative
     * query (a customer's or supplier's own item code), in that order.
     */
    static PluBean lookUp(String orgId, String code, String alternativeSql, List<Object> alternativeParameters, String showMessage) {
        try {
            // A null or empty code returns null without any message.
            if (code == null || code.length() == 0) {
                return null;
            }
            Plumas plumas = EpbApplicationUtility.getSingleEntityBeanResult(Plumas.class,
                    "SELECT * FROM PLUMAS WHERE PLU_ID = ? AND " + ORG_CLAUSE,
                    Arrays.asList(new Object[]{code, orgId, orgId}));
            String stkId = plumas == null ? null : plumas.getStkId();
            String newPluId = null;
            // Only when the code is not a PLUMAS code are the stock id and then the alternative
            // query tried; a PLUMAS match skips both.
            if (stkId == null) {
                Stkmas stkmas = findStkmas(orgId, code);
                if (stkmas != null) {
                    stkId = stkmas.getStkId();
                } else if (alternativeSql != null) {
                    List<java.util.Vector> rows = EpbApplicationUtility.getResultList(alternativeSql, alternativeParameters, 1);
                    if (rows != null && !rows.isEmpty() && rows.get(0).get(0) != null) {
                        // The first column of the first row is taken as the stock id; any further
                        // rows are ignored.
                        stkId = rows.get(0).get(0).toString();
                    }
                }
                if (stkId != null) {
                    ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
                    applicationHomeVariable.setHomeOrgId(orgId);
                    // If the code is itself the stock id, the default is null, so newPluId is the
                    // item's lowest PLU or null. If the code came from the alternative query, the
                    // default is the stock id: code "C-01" mapped to stock "S100" with no PLUMAS
                    // row gives newPluId "S100".
                    newPluId = getPluId(applicationHomeVariable, stkId, null, null, null, null, null, stkId.equals(code) ? null : stkId);
                }
            }
            // STKMAS is read again under the org clause, so a PLUMAS code whose stock item is
            // missing for this org is treated as unknown.
            Stkmas stkmas = stkId == null ? null : findStkmas(orgId, stkId);
            if (stkmas == null) {
                if ("Y".equals(showMessage)) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", EpPluallutl.class.getSimpleName(), "MSG_ID_1", MSG_ID_1, null);
                    // The message shows the looked-up text, then " ---> ", then the code as typed.
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + " ---> " + code, epMsg.getMsgTitle());
                }
                return null;
            }
            PluBean pluBean = new PluBean();
            // The code as typed is kept as the PLU id when no PLUMAS row matched.
            pluBean.setPluId(plumas == null ? code : plumas.getPluId());
            pluBean.setNewPluId(newPluId);
            pluBean.setStkId(stkmas.getStkId());
            pluBean.setName(stkmas.getName());
            pluBean.setModel(stkmas.getModel());
            // An empty PLUMAS line type falls through to the stock item's, and then to "S".
            if (plumas != null && plumas.getLineType() != null && plumas.getLineType().length() != 0) {
                pluBean.setLineType(plumas.getLineType());
            } else {
                pluBean.setLineType(stkmas.getLineType() == null ? "S" : stkmas.getLineType().toString());
            }
            pluBean.setUomId(stkmas.getUomId());
            pluBean.setSuomId(stkmas.getSuomId());
            pluBean.setPuomId(stkmas.getPuomId());
            pluBean.setStkattr1Id(stkmas.getStkattr1Id());
            pluBean.setStkattr2Id(stkmas.getStkattr2Id());
            pluBean.setStkattr3Id(stkmas.getStkattr3Id());
            pluBean.setStkattr4Id(stkmas.getStkattr4Id());
            pluBean.setStkattr5Id(stkmas.getStkattr5Id());
            // Attribute values come only from the PLUMAS row; the attribute ids above come from
            // STKMAS either way.
            if (plumas != null) {
                pluBean.setStkattr1(plumas.getStkattr1());
                pluBean.setStkattr2(plumas.getStkattr2());
                pluBean.setStkattr3(plumas.getStkattr3());
                pluBean.setStkattr4(plumas.getStkattr4());
                pluBean.setStkattr5(plumas.getStkattr5());
            }
            pluBean.setUnitWeight(stkmas.getUnitWeight());
            pluBean.setUnitWeightUom(stkmas.getUnitWeightUom());
            pluBean.setVolumn(stkmas.getVolumn());
            pluBean.setB2bFlg(stkmas.getB2bFlg());
            pluBean.setHsId(stkmas.getHsId());
            pluBean.setHsName(stkmas.getHsName());
            return pluBean;
        } catch (Throwable throwable) {
            // Any failure is logged and shown, and null is returned, the same result as an unknown
            // code.
            Logger.getLogger(EpPluallutl.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    /**
     * Looks up a single stock item by id under the org clause.
     */
    private static Stkmas findStkmas(String orgId, String stkId) {
        return EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                "SELECT * FROM STKMAS WHERE STK_ID = ? AND " + ORG_CLAUSE,
                Arrays.asList(new Object[]{stkId, orgId, orgId}));
    }
}
