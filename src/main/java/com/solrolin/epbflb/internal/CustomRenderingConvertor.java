/*
 * Converts raw column values of a form row into display text. For known name columns it takes an
 * id from the form map, plus an org id for some, and looks up a name with a parameterized query or
 * an application-name utility. Each result is cached per converter instance. ACK_DATE is formatted
 * as short date and time, and any other column passes through as text. Statements and result sets
 * are released after each query, but the shared connection is left open. Failures are logged,
 * shown to the user and return null.
 */
package com.solrolin.epbflb.internal;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbdtm.view.RenderingConvertor;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class CustomRenderingConvertor implements RenderingConvertor {

    private final String fromUserNameStatementSQL = "SELECT NAME FROM EP_USER WHERE USER_ID = ?";
    private final String appNameStatementSQL = "SELECT APP_NAME FROM EP_APP WHERE APP_CODE = ?";
    private final String orgNameStatementSQL = "SELECT NAME FROM EP_ORG WHERE ORG_ID = ?";
    private final String locNameStatementSQL = "SELECT NAME FROM EP_LOC WHERE LOC_ID = ?";
    private final String projNameStatementSQL = "SELECT NAME FROM PROJMAS WHERE PROJ_ID = ?";
    private final String userNameStatementSQL = "SELECT NAME FROM EP_USER WHERE USER_ID = ?";
    /**
     * The MC and sub-MC queries have the same text, but they draw their keys from different maps
     * and use separate caches.
     */
    private final String mcNameStatementSQL = "SELECT MC_NAME FROM POS_MC_CODE WHERE MC_ID = ? AND ORG_ID = ?";
    private final String empNameStatementSQL = "SELECT NAME FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?";
    private final String subMcNameStatementSQL = "SELECT MC_NAME FROM POS_MC_CODE WHERE MC_ID = ? AND ORG_ID = ?";
    /**
     * Each cache maps an id, or an id joined to a second key, to the fetched name or to the
     * fallback raw value. Entries are only added and never removed, so they last as long as the
     * instance.
     */
    private final Map<String, String> fromUserIdToFromUserNameMapping = new HashMap<String, String>();
    private final Map<String, String> appCodeToappNameMapping = new HashMap<String, String>();
    private final Map<String, String> orgIdToNameMapping = new HashMap<String, String>();
    private final Map<String, String> locIdToNameMapping = new HashMap<String, String>();
    private final Map<String, String> projIdToProjNameMapping = new HashMap<String, String>();
    private final Map<String, String> srcCodeToSrcCodeNameMapping = new HashMap<String, String>();
    private final Map<String, String> userIdToUserNameMapping = new HashMap<String, String>();
    private final Map<String, String> mcIdToMcNameMapping = new HashMap<String, String>();
    private final Map<String, String> empIdToEmpNameMapping = new HashMap<String, String>();
    private final Map<String, String> appCodeToAppNameMapping = new HashMap<String , String>();
    private final Map<String, String> subMcIdToSubMcNameMapping = new HashMap<String, String>();

    /**
     * The value argument is used only to check for emptiness and as the fallback result. The
     * lookup key itself is read from formToMap, or from configToMap for the sub-MC parent org.
     */
    @Override
    public String getConvertedValueString(String columnName, Object value, Map<String, Object> formToMap, Map<String, Object> configToMap) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // A null or empty value returns "" before any lookup or cache access, even when the
            // form holds a usable id.
            if (value == null || value.toString().length() == 0) {
                return "";
            }
            // A non-String entry under any of these keys throws ClassCastException, which the
            // Throwable handler turns into a null result.
            final String srcOrgIdKey = (String) formToMap.get("SRC_ORG_ID");
            final String srcLocIdKey = (String) formToMap.get("SRC_LOC_ID");
            final String appCode = (String) formToMap.get("SRC_APP_CODE");
            final String projIdKey = (String) formToMap.get("PROJ_ID");
            final String orgIdKey = (String) formToMap.get("ORG_ID");
            final String userIdKey = (String) formToMap.get("USER_ID");
            final String mcIdKey = (String) formToMap.get("MC_ID");
            final String empIdKey = (String) formToMap.get("EMP_ID");
            final String tarAppCode = (String) formToMap.get("APP_CODE");
            final String parentOrgId = (String)configToMap.get("ORG_ID");
            final String subMcId = (String) formToMap.get("SUB_MC_ID");
            String queryStr = null;
            Map<String, String> cacheMap = null;
            String keyValue = null;
            String secondKeyValue = null;
            String resultStr = null;
            if ("FROM_USER_ID".equals(columnName)) {
                final String fromUserIdKey = (String) formToMap.get("FROM_USER_ID");
                queryStr = fromUserNameStatementSQL;
                cacheMap = fromUserIdToFromUserNameMapping;
                // A missing id becomes "", so the query binds an empty string and the result is
                // cached under the key "".
                keyValue = fromUserIdKey == null ? "" : fromUserIdKey;
            } else if ("TAR_APP_CODE".equals(columnName)) {
                final String appCodeKey = (String) formToMap.get("TAR_APP_CODE");
                queryStr = appNameStatementSQL;
                cacheMap = appCodeToappNameMapping;
                keyValue = appCodeKey == null ? "" : appCodeKey;
            } else if ("ACK_DATE".equals(columnName)) {
                // Dates are formatted with the default locale's short styles and joined with ", ".
                // This branch never touches a cache.
                if (value instanceof Date) {
                    final String dateStr = java.text.DateFormat.getDateInstance(DateFormat.SHORT).format(value);
                    final String timeStr = java.text.DateFormat.getTimeInstance(DateFormat.SHORT).format(value);
                    return dateStr + ", " + timeStr;
                } else {
                    return value == null ? "" : value.toString();
                }
            } else if ("SRC_ORG_NAME".equals(columnName)) {
                queryStr = orgNameStatementSQL;
                cacheMap = orgIdToNameMapping;
                keyValue = srcOrgIdKey == null ? "" : srcOrgIdKey;
            } else if ("SRC_LOC_NAME".equals(columnName)) {
                queryStr = locNameStatementSQL;
                cacheMap = locIdToNameMapping;
                keyValue = srcLocIdKey == null ? "" : srcLocIdKey;
            } else if ("PROJ_NAME".equals(columnName)) {
                queryStr = projNameStatementSQL;
                cacheMap = projIdToProjNameMapping;
                keyValue = projIdKey == null ? "" : projIdKey;
            } else if ("SRC_APP_NAME".equals(columnName)) {
                // This branch bypasses SQL and the shared cache key logic. HashMap accepts a null
                // key, so a missing SRC_APP_CODE is looked up and cached under null.
                if (srcCodeToSrcCodeNameMapping.containsKey(appCode)) {
                    return srcCodeToSrcCodeNameMapping.get(appCode);
                }
                final String srcCodeNameResult = EpbCommonSysUtility.getAppName("", appCode);
                srcCodeToSrcCodeNameMapping.put(appCode, srcCodeNameResult);
                return srcCodeNameResult;
            } else if ("USER_NAME".equals(columnName)) {
                queryStr = userNameStatementSQL;
                cacheMap = userIdToUserNameMapping;
                keyValue = userIdKey == null ? "" : userIdKey;
            } else if ("MC_NAME".equals(columnName)) {
                queryStr = mcNameStatementSQL;
                cacheMap = mcIdToMcNameMapping;
                keyValue = mcIdKey == null ? "" : mcIdKey;
                // The form's ORG_ID becomes both the second bound parameter and part of the cache
                // key.
                secondKeyValue = orgIdKey;
            } else if ("EMP_NAME".equals(columnName)) {
                queryStr = empNameStatementSQL;
                cacheMap = empIdToEmpNameMapping;
                keyValue = empIdKey == null ? "" : empIdKey;
                secondKeyValue = orgIdKey;
            } else if ("APP_NAME".equals(columnName)) {
                if (appCodeToAppNameMapping.containsKey(tarAppCode)) {
                    return appCodeToAppNameMapping.get(tarAppCode);
                }
                final String appNameResult = EpbCommonSysUtility.getAppName("", tarAppCode);
                appCodeToAppNameMapping.put(tarAppCode,appNameResult);
                return appNameResult;
            } else if ("SUB_MC_NAME".equals(columnName)) {
                queryStr = subMcNameStatementSQL;
                cacheMap = subMcIdToSubMcNameMapping;
                keyValue = subMcId == null ? "" : subMcId;
                secondKeyValue = parentOrgId;
            } else {
                return value == null ? "" : value.toString();
            }
            // cache key joins both lookup keys with a backspace separator
            final String cacheKey = keyValue + (secondKeyValue == null ? "" : ("\b" + secondKeyValue));
            if (cacheMap.containsKey(cacheKey)) {
                return cacheMap.get(cacheKey);
            }
            // Only rs and ps are released in finally, so the shared connection stays open for
            // later calls.
            conn = Engine.getSharedConnection();
            ps = conn.prepareStatement(queryStr);
            ps.setString(1, keyValue);
            if (secondKeyValue != null) {
                ps.setString(2, secondKeyValue);
            }
            System.out.println(ps.toString());
            // When execute reports no result set, the raw value is cached as the answer so the
            // query is not repeated for this key.
            if (!ps.execute()) {
                resultStr = value == null ? "" : value.toString();
                cacheMap.put(cacheKey, resultStr);
                return resultStr;
            }
            rs = ps.getResultSet();
            // A missing row also falls back to the raw value and caches it. A row with a null name
            // gives "" instead.
            if (rs == null || !rs.next()) {
                resultStr = value == null ? "" : value.toString();
                cacheMap.put(cacheKey, resultStr);
                return resultStr;
            }
            final String fetchedStr = rs.getString(1);
            resultStr = fetchedStr == null ? "" : fetchedStr;
            cacheMap.put(cacheKey, resultStr);
            return resultStr;
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return null;
        } finally {
            // The result set is released before the statement that produced it.
            Engine.release(rs);
            Engine.release(ps);
        }
    }

    /**
     * The caches stay populated because close releases nothing.
     */
    @Override
    public void close() {
    }
}
