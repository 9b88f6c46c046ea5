/*
 * Turns the id held in each voucher header name column into the name from its master table, for
 * display. Columns missing from LOOKUPS pass through as text. Each name read is kept in the cache
 * under the column, the id and, for per-organisation tables, the row's ORG_ID, until close empties
 * it.
 */
package com.solrolin.app.vou.internal;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbdtm.view.RenderingConvertor;
import com.solrolin.epbglb.EpbGlobalSetting;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Renders the voucher header name columns of the copy dialog: each name is read by the id the column
 * holds (and, where the master table is per organisation, the row's ORG_ID), and cached per
 * column and key until close.
 */
public class VoumasRenderingConvertor implements RenderingConvertor {

    /**
     * Per name column, the query that reads the name by its id.
     */
    private static final Map<String, String> LOOKUPS = new HashMap<String, String>();

    static {
        LOOKUPS.put("USER_NAME", "SELECT NAME FROM EP_USER WHERE USER_ID = ?");
        LOOKUPS.put("DEPT_NAME", "SELECT NAME FROM EP_DEPT WHERE DEPT_ID = ? AND ORG_ID = ?");
        LOOKUPS.put("EMP_NAME", "SELECT NAME FROM EP_EMP WHERE EMP_ID = ? AND ORG_ID = ?");
        LOOKUPS.put("PROJ_NAME", "SELECT NAME FROM PROJMAS WHERE PROJ_ID = ? AND ORG_ID = ?");
        LOOKUPS.put("VOU_TYPE_NAME", "SELECT NAME FROM VOUTYPE WHERE VOU_TYPE = ? AND ORG_ID = ?");
        LOOKUPS.put("CHECK_USER_NAME", "SELECT NAME FROM EP_USER WHERE USER_ID = ?");
        LOOKUPS.put("POST_USER_NAME", "SELECT NAME FROM EP_USER WHERE USER_ID = ?");
        LOOKUPS.put("ANA_NAME1", "SELECT NAME FROM GLANA_DTL WHERE CODE = ? AND ORG_ID = ?");
        LOOKUPS.put("ANA_NAME2", "SELECT NAME FROM GLANA_DTL WHERE CODE = ? AND ORG_ID = ?");
        LOOKUPS.put("ANA_NAME3", "SELECT NAME FROM GLANA_DTL WHERE CODE = ? AND ORG_ID = ?");
        LOOKUPS.put("ANA_NAME4", "SELECT NAME FROM GLANA_DTL WHERE CODE = ? AND ORG_ID = ?");
        LOOKUPS.put("ANA_NAME5", "SELECT NAME FROM GLANA_DTL WHERE CODE = ? AND ORG_ID = ?");
        LOOKUPS.put("ANA_NAME6", "SELECT NAME FROM GLANA_DTL WHERE CODE = ? AND ORG_ID = ?");
        LOOKUPS.put("ANA_NAME7", "SELECT NAME FROM GLANA_DTL WHERE CODE = ? AND ORG_ID = ?");
        LOOKUPS.put("ANA_NAME8", "SELECT NAME FROM GLANA_DTL WHERE CODE = ? AND ORG_ID = ?");
        LOOKUPS.put("ANA_NAME9", "SELECT NAME FROM GLANA_DTL WHERE CODE = ? AND ORG_ID = ?");
        LOOKUPS.put("ANA_NAME10", "SELECT NAME FROM GLANA_DTL WHERE CODE = ? AND ORG_ID = ?");
    }

    private final Map<String, String> cache = new HashMap<String, String>();

    @Override
    public String getConvertedValueString(String columnName, Object value, Map<String, Object> columnToValueMapping, Map<String, Object> parameterMap) {
        String lookup = LOOKUPS.get(columnName);
        // Columns without a lookup show their value as text, and a null value shows as empty.
        if (lookup == null) {
            return value == null ? "" : value.toString();
        }
        // The dialog selects each name column as its id column (ACC_ID AS ACC_NAME), so the value
        // is the id.
        Object key = value;
        // An empty or missing id skips the query and shows nothing.
        if (key == null || key.toString().length() == 0) {
            return "";
        }
        Object orgId = columnToValueMapping.get("ORG_ID");
        // The three user name columns are queried by user id alone; every other lookup here also
        // binds the row's ORG_ID as its second parameter.
        boolean byOrg = lookup.endsWith("ORG_ID = ?");
        // For example, VOU_TYPE_NAME with id JV and org 01 is cached under VOU_TYPE_NAME\bJV\b01,
        // and POST_USER_NAME with id u1 under POST_USER_NAME\bu1.
        String cacheKey = columnName + "\b" + key + (byOrg ? "\b" + orgId : "");
        if (cache.containsKey(cacheKey)) {
            return cache.get(cacheKey);
        }
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Only the result set and statement are released in the finally block; the shared
            // connection stays open for other users.
            Connection conn = Engine.getSharedConnection();
            ps = conn.prepareStatement(lookup);
            ps.setObject(1, key);
            if (byOrg) {
                ps.setObject(2, orgId);
            }
            rs = ps.executeQuery();
            // No matching row, or a null name, is cached as empty, so that id is not looked up
            // again before close.
            String name = rs.next() ? rs.getString(1) : "";
            cache.put(cacheKey, name == null ? "" : name);
            return cache.get(cacheKey);
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            return "";
        } finally {
            Engine.release(rs);
            Engine.release(ps);
        }
    }

    @Override
    public void close() {
        cache.clear();
    }
}
