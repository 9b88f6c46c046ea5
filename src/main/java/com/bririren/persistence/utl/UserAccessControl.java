package com.bririren.persistence.utl;

import com.bririren.framework.ApplicationHome;

import java.util.ArrayList;
import java.util.List;

/**
 * The access limits of a user, as SQL conditions for the queries of the apps.
 */
public class UserAccessControl {

    private static final String Y = "Y";
    /**
     * The stock references a user can be limited to: the app code holding the switch setting,
     * the setting, the user assignment table and the stock master column.
     */
    private static final String[][] STK_REF_CATS = {
        {"STKBRAND", "USERBRANDCONT", "STKBRAND_USER", "BRAND_ID"},
        {"STKCAT1", "USERCAT1CONT", "STKCAT1_USER", "CAT1_ID"},
        {"STKCAT2", "USERCAT2CONT", "STKCAT2_USER", "CAT2_ID"},
        {"STKCAT3", "USERCAT3CONT", "STKCAT3_USER", "CAT3_ID"},
        {"STKCAT4", "USERCAT4CONT", "STKCAT4_USER", "CAT4_ID"},
        {"STKCAT5", "USERCAT5CONT", "STKCAT5_USER", "CAT5_ID"},
        {"STKCAT6", "USERCAT6CONT", "STKCAT6_USER", "CAT6_ID"},
        {"STKCAT7", "USERCAT7CONT", "STKCAT7_USER", "CAT7_ID"},
        {"STKCAT8", "USERCAT8CONT", "STKCAT8_USER", "CAT8_ID"}
    };

    /**
     * Returns the condition that keeps the rows of the table (or view) whose stock (STK_ID) has a
     * brand and categories assigned to the user, for each of them whose control setting
     * (USERBRANDCONT, USERCAT1CONT ... under STKBRAND, STKCAT1 ...) is "Y". Rows whose STK_ID is
     * not a stock master record (non-stock lines) are kept. The empty string when nothing limits
     * the user: an admin, or no setting on.
     * @param applicationHome the user's home
     * @param tableName the table or view of the query, as its columns are qualified
     */
    public static String getStkRefCatClause(ApplicationHome applicationHome, String tableName) {
        // Without a user there is nothing to limit by, so no condition is added.
        if (applicationHome == null || applicationHome.getUserId() == null) {
            return "";
        }
        String userId = applicationHome.getUserId();
        if (BusinessUtility.isAdmin(userId)) {
            return "";
        }
        // The clause is handed out as text without parameters, so the user id goes in as a
        // literal with its quotes doubled.
        String userIdLiteral = "'" + userId.replace("'", "''") + "'";
        List<String> conditions = new ArrayList<String>();
        for (String[] stkRefCat : STK_REF_CATS) {
            // Each switch is read for the user's location and organisation under its own app code,
            // so the nine references cost nine setting lookups per call.
            String setting = BusinessUtility.getAppSetting(stkRefCat[0], applicationHome.getLocId(), applicationHome.getOrgId(), stkRefCat[1]);
            if (Y.equals(setting)) {
                // Every condition refers to S, the STKMAS alias opened in the returned clause, so
                // the two aliases must stay in step. The conditions are joined with AND, so the
                // stock must match every reference that is switched on.
                conditions.add("EXISTS (SELECT 1 FROM " + stkRefCat[2] + " U WHERE U." + stkRefCat[3]
                        + " = S." + stkRefCat[3] + " AND U.USER_ID = " + userIdLiteral + ")");
            }
        }
        if (conditions.isEmpty()) {
            return "";
        }
        // tableName is placed in the text as given, and its STK_ID column must exist. The first
        // branch keeps rows that have no master record; the second finds the same master row again
        // to test the assignments.
        return "(NOT EXISTS (SELECT 1 FROM STKMAS S WHERE S.STK_ID = " + tableName + ".STK_ID)"
                + " OR EXISTS (SELECT 1 FROM STKMAS S WHERE S.STK_ID = " + tableName + ".STK_ID AND "
                + String.join(" AND ", conditions) + "))";
    }

    private UserAccessControl() {
    }
}
