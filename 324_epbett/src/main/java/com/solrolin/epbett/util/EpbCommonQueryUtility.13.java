package com.solrolin.epbett.util;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpUserGroupDtl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

public class EpbCommonQueryUtility {    
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    /**
     * Doubles each single quote so the value can sit inside a '...' SQL literal. Null stays null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    /*******
     |CONSTRUCTION FOR CURRENCY ROUNDING
     *******/    
    private BigDecimal doGetCurrencyRound(String orgId, String currId, BigDecimal valueToRound) {
        BigDecimal bigDecimalResult = null;
        try {
            StringBuilder sqlQuery = new StringBuilder();
            sqlQuery.append("SELECT * FROM EP_CURR ");
            sqlQuery.append("WHERE CURR_ID = ? AND ORG_ID = ?");
            EpCurr epCurr = (EpCurr)EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
                sqlQuery.toString(),
                Arrays.asList(currId, orgId));
            // An unknown currency or organisation leaves the value unrounded and keeps its scale.
            if (epCurr == null) {
                return valueToRound;
            } else {
                // A currency with no round point rounds to 2 decimals. For example, 12.345 becomes
                // 12.35 with HALF_UP.
                int defaultRoundPoint = (epCurr.getRoundPoint() == null) ? 2 : epCurr.getRoundPoint().intValue();
                valueToRound = valueToRound.setScale(defaultRoundPoint, BigDecimal.ROUND_HALF_UP);
                return valueToRound;
            }
        } catch (Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            System.out.println("----"+throwable);
        }
        // Reached only after an exception, including a null valueToRound. The caller then gets
        // zero rather than the input value.
        bigDecimalResult = bigDecimalZERO;
        return bigDecimalResult;
    }

    // Follows nested group memberships recursively
    private boolean doCheckUserInGroup(String userId, String userGroupId) {
        boolean booleanResult = false;
        try {
            // Empty or null ids return false before any query runs.
            if ((userId == null) || userId.equals("")) {
                booleanResult = false;
                return booleanResult;
            }
            if ((userGroupId == null) || userGroupId.equals("")) {
                booleanResult = false;
                return booleanResult;
            }
            // A user id equal to the group id counts as a member. This also ends the recursion
            // when a chain reaches the target group.
            if (userId.equals(userGroupId)) {
                booleanResult = true;
                return booleanResult;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT * FROM EP_USER_GROUP_DTL ");
            stringBuilder.append("WHERE USER_ID = ? ");
            List<EpUserGroupDtl> epUserGroupDtls = EpbApplicationUtility.getEntityBeanResultList(EpUserGroupDtl.class,
                stringBuilder.toString(),
                Arrays.asList(userId));
            if ((epUserGroupDtls == null) || epUserGroupDtls.isEmpty()) {
                booleanResult = false;
                return booleanResult;
            }
            boolean bli = false;
            // Direct memberships are checked before recursing into each group. The first match
            // returns true.
            for (EpUserGroupDtl epUserGroupDtl : epUserGroupDtls) {
                bli = userGroupId.equals(epUserGroupDtl.getUserGroupId());
                if (bli) {
                    booleanResult = true;
                    return booleanResult;
                }
                // Recurses with the group id in the user position, so a group listed as a member
                // of another group passes membership upward. The result is true if any chain of
                // USER_ID to USER_GROUP_ID rows reaches userGroupId.
                bli = doCheckUserInGroup(epUserGroupDtl.getUserGroupId(), userGroupId);
                if (bli) {
                    booleanResult = true;
                    return booleanResult;
                }
            }
        } catch (Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        booleanResult = false;
        return booleanResult;
    }
    
    /**
     * Builds an "AND ..." fragment that limits rows to the brands and categories 1 to 8 assigned
     * to the current user. Each restriction is added only when its app setting, read under its own
     * home app code, is exactly "Y". Admins get the empty string.
     */
    private String doGetUserControlCatClause(ApplicationHomeVariable applicationHomeVariable, String asTableName) {
        String userCatContClause = "";
        String userId = EpbSharedObjects.getUserId();
        // Admin status is checked with the raw user id, before quotes are doubled for embedding in
        // SQL literals.
        boolean isAdmin = isAdmin(userId);
        // Doubling single quotes keeps the user id inside the quoted literal. For example, O'Neil
        // becomes O''Neil. asTableName is inserted as it is.
        userId = escapeSqlLiteral(userId);
        if (isAdmin) {
            userCatContClause = "";
            return userCatContClause;
        }
        // The settings are read from a copy whose home app code changes per lookup, so the
        // caller's applicationHomeVariable is never altered.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeAppCode("STKBRAND");
        String userbrandcontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERBRANDCONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT1");
        String usercat1contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT1CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT2");
        String usercat2contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT2CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT3");
        String usercat3contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT3CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT4");
        String usercat4contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT4CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT5");
        String usercat5contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT5CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT6");
        String usercat6contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT6CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT7");
        String usercat7contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT7CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT8");
        String usercat8contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT8CONT");
        if (userbrandcontsetting != null && "Y".equals(userbrandcontsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKBRAND_USER WHERE BRAND_ID = "+asTableName+".BRAND_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat1contsetting != null && "Y".equals(usercat1contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT1_USER WHERE CAT1_ID = "+asTableName+".CAT1_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat2contsetting != null && "Y".equals(usercat2contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT2_USER WHERE CAT2_ID = "+asTableName+".CAT2_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat3contsetting != null && "Y".equals(usercat3contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT3_USER WHERE CAT3_ID = "+asTableName+".CAT3_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat4contsetting != null && "Y".equals(usercat4contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT4_USER WHERE CAT4_ID = "+asTableName+".CAT4_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat5contsetting != null && "Y".equals(usercat5contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT5_USER WHERE CAT5_ID = "+asTableName+".CAT5_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat6contsetting != null && "Y".equals(usercat6contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT6_USER WHERE CAT6_ID = "+asTableName+".CAT6_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat7contsetting != null && "Y".equals(usercat7contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT7_USER WHERE CAT7_ID = "+asTableName+".CAT7_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat8contsetting != null && "Y".equals(usercat8contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT8_USER WHERE CAT8_ID = "+asTableName+".CAT8_ID AND USER_ID = '"+userId+"') ");
        }
        // When no setting is "Y", the empty string is returned, so callers can always append the
        // result to a WHERE clause.
        if (userCatContClause != null && !"".equals(userCatContClause)) {
            // Only lines whose LINE_TYPE is 'S' or 'N' are restricted. Other line types pass
            // whatever the brand and category settings say. The unqualified LINE_TYPE must resolve
            // to a column of the outer query.
            userCatContClause = ("AND (LINE_TYPE NOT IN ('S', 'N') OR (LINE_TYPE IN ('S', 'N') "+userCatContClause+"))");
        }
        return userCatContClause;
    }

    /**
     * Same settings and rules as doGetUserControlCatClause, but the stock attributes are checked
     * through an EXISTS on STKMAS for the row's STK_ID.
     */
    private String doGetUserControlCatRefStkClause(ApplicationHomeVariable applicationHomeVariable, String asTableName) {
        String userCatContClause = "";
        String userId = EpbSharedObjects.getUserId();
        boolean isAdmin = isAdmin(userId);
        userId = escapeSqlLiteral(userId);
        if (isAdmin) {
            userCatContClause = "";
            return userCatContClause;
        }
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeAppCode("STKBRAND");
        String userbrandcontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERBRANDCONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT1");
        String usercat1contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT1CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT2");
        String usercat2contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT2CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT3");
        String usercat3contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT3CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT4");
        String usercat4contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT4CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT5");
        String usercat5contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT5CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT6");
        String usercat6contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT6CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT7");
        String usercat7contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT7CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT8");
        String usercat8contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT8CONT");
        if (userbrandcontsetting != null && "Y".equals(userbrandcontsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKBRAND_USER WHERE BRAND_ID = "+asTableName+".BRAND_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat1contsetting != null && "Y".equals(usercat1contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT1_USER WHERE CAT1_ID = STKMAS.CAT1_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat2contsetting != null && "Y".equals(usercat2contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT2_USER WHERE CAT2_ID = STKMAS.CAT2_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat3contsetting != null && "Y".equals(usercat3contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT3_USER WHERE CAT3_ID = STKMAS.CAT3_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat4contsetting != null && "Y".equals(usercat4contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT4_USER WHERE CAT4_ID = STKMAS.CAT4_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat5contsetting != null && "Y".equals(usercat5contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT5_USER WHERE CAT5_ID = STKMAS.CAT5_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat6contsetting != null && "Y".equals(usercat6contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT6_USER WHERE CAT6_ID = STKMAS.CAT6_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat7contsetting != null && "Y".equals(usercat7contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT7_USER WHERE CAT7_ID = STKMAS.CAT7_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat8contsetting != null && "Y".equals(usercat8contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT8_USER WHERE CAT8_ID = STKMAS.CAT8_ID AND USER_ID = '"+userId+"') ");
        }
        if (userCatContClause != null && !"".equals(userCatContClause)) {
            // Category columns are read from STKMAS joined on STK_ID, not from asTableName. Only
            // the brand test above refers to asTableName.BRAND_ID, so asTableName must expose both
            // STK_ID and BRAND_ID.
            userCatContClause = "AND EXISTS (SELECT 1 FROM STKMAS WHERE STK_ID = "+asTableName+".STK_ID AND (LINE_TYPE NOT IN ('S', 'N') OR (LINE_TYPE IN ('S', 'N') "+userCatContClause+"))) ";
        }
        return userCatContClause;
    }

    /**
     * Returns a fragment starting with " AND " that limits customers by category and group when
     * the CUSTOMERCAT or CUSTOMERGROUP setting is "Y". asTableName must expose CUSTOMERCAT_ID and
     * CUSTOMERGROUP_ID. Admins, or users with both settings off, get the empty string.
     */
    private String doGetUserControlCustomerCatClause(ApplicationHomeVariable applicationHomeVariable, String asTableName) {
        String userCatContClause = "";
        String userId = EpbSharedObjects.getUserId();
        boolean isAdmin = isAdmin(userId);
        userId = escapeSqlLiteral(userId);
        if (isAdmin) {
            userCatContClause = "";
            return userCatContClause;
        }
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeAppCode("CUSTOMERCAT");
        String catusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCATCONT");
        modifiedApplicationHomeVariable.setHomeAppCode("CUSTOMERGROUP");
        String groupusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERGROUPCONT");
        if (catusercontsetting != null && "Y".equals(catusercontsetting)) {
            userCatContClause += " AND EXISTS (SELECT 1 FROM CUSTOMERCAT_USER WHERE CUSTOMERCAT_ID = "+asTableName+".CUSTOMERCAT_ID AND USER_ID = '"+userId+"') ";
        }
        if (groupusercontsetting != null && "Y".equals(groupusercontsetting)) {
            userCatContClause += " AND EXISTS (SELECT 1 FROM CUSTOMERGROUP_USER WHERE CUSTOMERGROUP_ID = "+asTableName+".CUSTOMERGROUP_ID AND USER_ID = '"+userId+"') ";
        }
        return userCatContClause;
    }
    
    /**
     * The category and group tests read CUSTOMER columns through a subquery on CUST_ID, for tables
     * that only hold a customer id. exceptBlockCustomer additionally drops customers whose
     * STATUS_FLG is 'B' or 'C'.
     */
    private String doGetUserControlCustomerCatRefCustomerClause(ApplicationHomeVariable applicationHomeVariable, String asTableName, boolean exceptBlockCustomer) {
        String userCatContClause = "";
        String userId = EpbSharedObjects.getUserId();
        boolean isAdmin = isAdmin(userId);
        userId = escapeSqlLiteral(userId);
        // Admins skip only the category and group tests. When exceptBlockCustomer is true they
        // still get the status filter, so this early return applies only when it is false.
        if (isAdmin && !exceptBlockCustomer) {
            userCatContClause = "";
            return userCatContClause;
        }
        if (!isAdmin) {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("CUSTOMERCAT");
            String catusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCATCONT");
            modifiedApplicationHomeVariable.setHomeAppCode("CUSTOMERGROUP");
            String groupusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERGROUPCONT");
            if (catusercontsetting != null && "Y".equals(catusercontsetting)) {
                userCatContClause += " AND EXISTS (SELECT 1 FROM CUSTOMERCAT_USER WHERE CUSTOMERCAT_ID = CUSTOMER.CUSTOMERCAT_ID AND USER_ID = '"+userId+"') ";
            }
            if (groupusercontsetting != null && "Y".equals(groupusercontsetting)) {
                userCatContClause += " AND EXISTS (SELECT 1 FROM CUSTOMERGROUP_USER WHERE CUSTOMERGROUP_ID = CUSTOMER.CUSTOMERGROUP_ID AND USER_ID = '"+userId+"') ";
            }
        }
        String exceptBlockStatusClause = "AND STATUS_FLG NOT IN ('B', 'C') ";
        if (userCatContClause != null && !"".equals(userCatContClause)) {
            // The outer EXISTS ties the filter to the row through CUST_ID, so asTableName must
            // expose a CUST_ID column. The blocked-status test and the category and group tests
            // all apply to that one CUSTOMER row.
            userCatContClause = "AND EXISTS (SELECT 1 FROM CUSTOMER WHERE CUST_ID = "+asTableName+".CUST_ID "+(exceptBlockCustomer ? exceptBlockStatusClause : "")+userCatContClause+") ";
        } else {
            // With no category or group tests, a clause is still produced when blocked customers
            // must be excluded. For example, with asTableName "A" this gives "AND EXISTS (SELECT 1
            // FROM CUSTOMER WHERE CUST_ID = A.CUST_ID AND STATUS_FLG NOT IN ('B', 'C') ) ".
            // Otherwise it is the empty string.
            userCatContClause = exceptBlockCustomer ? "AND EXISTS (SELECT 1 FROM CUSTOMER WHERE CUST_ID = "+asTableName+".CUST_ID "+(exceptBlockCustomer ? exceptBlockStatusClause : "")+") " : "";
        }
        return userCatContClause;
    }
        
    /**
     * Supplier counterpart of the customer clause. asTableName must expose SUPPLIERCAT_ID and
     * SUPPLIERGROUP_ID, and admins get the empty string.
     */
    private String doGetUserControlSupplierCatClause(ApplicationHomeVariable applicationHomeVariable, String asTableName) {
        String userCatContClause = "";
        String userId = EpbSharedObjects.getUserId();
        boolean isAdmin = isAdmin(userId);
        userId = escapeSqlLiteral(userId);
        if (isAdmin) {
            userCatContClause = "";
            return userCatContClause;
        }
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeAppCode("SUPPLIERCAT");
        String catusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCATCONT");
        modifiedApplicationHomeVariable.setHomeAppCode("SUPPLIERGROUP");
        String groupusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERGROUPCONT");
        if (catusercontsetting != null && "Y".equals(catusercontsetting)) {
            userCatContClause += " AND EXISTS (SELECT 1 FROM SUPPLIERCAT_USER WHERE SUPPLIERCAT_ID = "+asTableName+".SUPPLIERCAT_ID AND USER_ID = '"+userId+"') ";
        }
        if (groupusercontsetting != null && "Y".equals(groupusercontsetting)) {
            userCatContClause += " AND EXISTS (SELECT 1 FROM SUPPLIERGROUP_USER WHERE SUPPLIERGROUP_ID = "+asTableName+".SUPPLIERGROUP_ID AND USER_ID = '"+userId+"') ";
        }
        return userCatContClause;
    }
}
