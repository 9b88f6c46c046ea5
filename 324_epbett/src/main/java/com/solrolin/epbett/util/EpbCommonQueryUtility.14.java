package com.solrolin.epbett.util;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasOrg;
import com.bririren.pst.entity.StkmasSupp;
import com.bririren.pst.entity.Voutype;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EpbCommonQueryUtility {
    
    // Shared BigDecimal constants
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    private String doGetUserControlSupplierCatRefSupplierClause(ApplicationHomeVariable applicationHomeVariable, String asTableName) {
        String userCatContClause = "";
        String userId = EpbSharedObjects.getUserId();
        
        boolean isAdmin = isAdmin(userId);
        
        // Administrators get an empty clause and so see every supplier.
        if (isAdmin) {
            return "";
        }
        
        // quotes doubled so the user id stays a literal inside the SQL clause
        String escapedUserId = userId == null ? null : userId.replace("'", "''");
        
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
        // The home app code is changed on a copy so the caller's variable keeps its own app code
        // after both lookups.
        modifiedApplicationHomeVariable.setHomeAppCode("SUPPLIERCAT");
        String catusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCATCONT");
        
        modifiedApplicationHomeVariable.setHomeAppCode("SUPPLIERGROUP");
        String groupusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERGROUPCONT");
        
        // Only an exact "Y" turns the category restriction on; null, empty or any other value
        // leaves suppliers unrestricted by category.
        if (catusercontsetting != null && "Y".equals(catusercontsetting)) {
            userCatContClause += " AND EXISTS (SELECT 1 FROM SUPPLIERCAT_USER WHERE SUPPLIERCAT_ID = SUPPLIER.SUPPLIERCAT_ID AND USER_ID = '" + escapedUserId + "') ";
        }
        if (groupusercontsetting != null && "Y".equals(groupusercontsetting)) {
            userCatContClause += " AND EXISTS (SELECT 1 FROM SUPPLIERGROUP_USER WHERE SUPPLIERGROUP_ID = SUPPLIER.SUPPLIERGROUP_ID AND USER_ID = '" + escapedUserId + "') ";
        }
        
        if (userCatContClause != null && !"".equals(userCatContClause)) {
            // Both EXISTS conditions are nested inside one subquery on SUPPLIER, so a row passes
            // only when its supplier meets every enabled category and group rule; an empty clause
            // means no filter at all.
            return "AND EXISTS (SELECT 1 FROM SUPPLIER WHERE SUPP_ID = " + asTableName + ".SUPP_ID " + userCatContClause + ") ";
        } else {
            return "";
        }
    }

    private String doGetDefVouType(ApplicationHomeVariable applicationHomeVariable) {
        String appCode = applicationHomeVariable.getHomeAppCode();
        // the counterpart app code differs only by a trailing "N"
        String appCode2;
        // Example: "POINV" and "POINVN" both map to the pair {"POINV", "POINVN"}, so either app
        // finds vou types linked to the other.
        if (appCode.endsWith("N")) {
            appCode2 = appCode.substring(0, appCode.length() - 1);
        } else {
            appCode2 = appCode + "N";
        }
        // A vou type linked to either app code wins over the org's default; among matches the
        // lowest VOU_TYPE is taken.
        List<Voutype> appVoutypes = EpbApplicationUtility.getEntityBeanResultList(Voutype.class, "SELECT * FROM VOUTYPE WHERE ORG_ID = ? AND EXISTS (SELECT 1 FROM VOUTYPE_APP WHERE VOUTYPE_APP.VOU_TYPE = VOUTYPE.VOU_TYPE AND VOUTYPE_APP.ORG_ID = VOUTYPE.ORG_ID AND (APP_CODE = ? OR APP_CODE = ?)) ORDER BY VOU_TYPE ASC", Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), appCode, appCode2}));

        if (appVoutypes != null && !appVoutypes.isEmpty()) {
            return appVoutypes.get(0).getVouType();
        }
        List<Voutype> voutypes = EpbApplicationUtility.getEntityBeanResultList(Voutype.class, "SELECT * FROM VOUTYPE WHERE ORG_ID = ? AND DEF_FLG = 'Y' ORDER BY VOU_TYPE ASC", Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId()}));
        if (voutypes != null && !voutypes.isEmpty()) {
            return voutypes.get(0).getVouType();
        }
        // Null when the org has neither an app-linked nor a default vou type.
        return null;
    }

    // location-specific cost first, then org-wide cost, then the stock master's cost
    private BigDecimal doGetStdCost(String orgId, String locId, String stkId) {
        // STD_COST != 0 skips zero costs, so a zero at location level falls through to the
        // org-wide row rather than being returned; REC_KEY DESC takes the newest row.
        List<StkmasOrg> stkmasOrgLocs = EpbApplicationUtility.getEntityBeanResultList(StkmasOrg.class, "SELECT * FROM STKMAS_ORG WHERE STK_ID = ? AND LOC_ID = ? AND ORG_ID = ? AND STD_COST != 0 ORDER BY REC_KEY DESC ", Arrays.asList(new Object[]{stkId, locId, orgId}));

        if (stkmasOrgLocs.isEmpty()) {
            List<StkmasOrg> stkmasOrgLocIsNulls = EpbApplicationUtility.getEntityBeanResultList(StkmasOrg.class, "SELECT * FROM STKMAS_ORG WHERE STK_ID = ? AND ORG_ID = ? AND STD_COST != 0 AND (LOC_ID IS NULL OR LOC_ID = '') ORDER BY REC_KEY DESC ", Arrays.asList(new Object[]{stkId, orgId}));

            if (stkmasOrgLocIsNulls.isEmpty()) {
                // The stock master may belong to this org, to no org, or to this org's master org.
                Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID = ? OR ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))", Arrays.asList(new Object[]{stkId, orgId, orgId}));
                // Null when no stock master row matches at all.
                return stkmas == null ? null : stkmas.getStdCost();
            } else {
                return stkmasOrgLocIsNulls.get(0).getStdCost();
            }
        } else {
            return stkmasOrgLocs.get(0).getStdCost();
        }
    }

    /**
     * Unlike doGetStdCost, each tier can be switched off by setting; with both off the result is
     * zero, not null.
     */
    private BigDecimal doGetStdCostAsPurPrice(String orgId, String locId, String stkId) {
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
        applicationHomeVariable.setHomeAppCode("ORG");
        applicationHomeVariable.setHomeOrgId(orgId);
        applicationHomeVariable.setHomeLocId(locId);

        // both settings default to "Y" when unset
        String stkmasorgSetting = getAppSetting(applicationHomeVariable, "CSTKMASORG");
        // Empty is treated like unset, so only an explicit non-"Y" value disables the org-level
        // lookup.
        stkmasorgSetting = (stkmasorgSetting == null || stkmasorgSetting.length() == 0) ? "Y" : stkmasorgSetting;
        String stkmasstdSetting = getAppSetting(applicationHomeVariable, "DSTKMASSTD");
        stkmasstdSetting = (stkmasstdSetting == null || stkmasstdSetting.length() == 0) ? "Y" : stkmasstdSetting;

        if ("Y".equals(stkmasorgSetting)) {
            List<StkmasOrg> stkmasOrgLocs = EpbApplicationUtility.getEntityBeanResultList(StkmasOrg.class, "SELECT * FROM STKMAS_ORG WHERE STK_ID = ? AND LOC_ID = ? AND ORG_ID = ? AND STD_COST != 0 ORDER BY REC_KEY DESC ", Arrays.asList(new Object[]{stkId, locId, orgId}));

            if (!stkmasOrgLocs.isEmpty()) {
                return stkmasOrgLocs.get(0).getStdCost();
            }

            List<StkmasOrg> stkmasOrgLocIsNulls = EpbApplicationUtility.getEntityBeanResultList(StkmasOrg.class, "SELECT * FROM STKMAS_ORG WHERE STK_ID = ? AND ORG_ID = ? AND STD_COST != 0 AND (LOC_ID IS NULL OR LOC_ID = '') ORDER BY REC_KEY DESC ", Arrays.asList(new Object[]{stkId, orgId}));

            if (!stkmasOrgLocIsNulls.isEmpty()) {
                return stkmasOrgLocIsNulls.get(0).getStdCost();
            }
        }
        // When org-level lookup finds nothing or is disabled, the stock master cost is used only
        // if DSTKMASSTD allows it.
        if ("Y".equals(stkmasstdSetting)) {
            Stkmas stkmas = (Stkmas) EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID = ? OR ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))", Arrays.asList(new Object[]{stkId, orgId, orgId}));
            // Returns null, not zero, when the stock master lookup is enabled but no row matches.
            return stkmas == null ? null : stkmas.getStdCost();
        }
        return bigDecimalZERO;
    }

    // location-specific suppliers first, followed by those without a location
    private List<StkmasSupp> doGetStkmasSupps(String orgId, String locId, String stkId, String suppId) {
        List<StkmasSupp> stkmasSupps = new ArrayList<>();
        // Null or empty supplier id drops the SUPP_ID filter, so all active suppliers of the stock
        // are returned.
        boolean hasSuppId = suppId != null && suppId.length() != 0;

        List<StkmasSupp> stkmasSuppLocs = EpbApplicationUtility.getEntityBeanResultList(StkmasSupp.class, "SELECT * FROM STKMAS_SUPP WHERE STK_ID = ? "+
                    (hasSuppId ? "AND SUPP_ID = ? ":"")
                    + "AND ORG_ID = ? AND STATUS_FLG = 'A' AND LOC_ID = ? "
                    + " ORDER BY SORT_NUM ASC, LASTUPDATE DESC", 
            hasSuppId ? Arrays.asList(new Object[]{stkId, suppId, orgId, locId}) : Arrays.asList(new Object[]{stkId, orgId, locId}));

        List<StkmasSupp> stkmasSuppLocIsNulls = EpbApplicationUtility.getEntityBeanResultList(StkmasSupp.class, "SELECT * FROM STKMAS_SUPP WHERE STK_ID = ? "
                    + (hasSuppId ? "AND SUPP_ID = ? ":"")
                    + "AND ORG_ID = ? AND STATUS_FLG = 'A' AND (LOC_ID IS NULL OR LOC_ID = '') "
                    + " ORDER BY SORT_NUM ASC, LASTUPDATE DESC",
            hasSuppId ? Arrays.asList(new Object[]{stkId, suppId, orgId}) : Arrays.asList(new Object[]{stkId, orgId}));

        // Location rows are added first so callers taking the first element prefer a
        // location-specific supplier; within each group SORT_NUM then newest LASTUPDATE decides.
        if (!stkmasSuppLocs.isEmpty()) {
            stkmasSupps.addAll(stkmasSuppLocs);
        }

        if (!stkmasSuppLocIsNulls.isEmpty()) {
            stkmasSupps.addAll(stkmasSuppLocIsNulls);
        }
        
        // Never null; empty when no active supplier row matches.
        return stkmasSupps;

    }
    
    public static void main (String args[]) {
        boolean isisBlockDocument = checkUserInGroup("hll", "hll_group");
        if (isisBlockDocument) {
            System.out.println("----yes");
        } else {
            System.out.println("----no");
        }
    }
    
}
