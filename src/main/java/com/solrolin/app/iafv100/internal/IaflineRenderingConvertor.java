/*
 * Turns raw line cell values into display text for two derived columns. STORE_NAME is looked up in
 * STOREMAS through a statement prepared once per instance, and SRC_CODE_NAME comes from
 * EpbCommonSysUtility.getAppName. Each result is cached in a per-instance map, so later rows with
 * the same key skip the lookup. close, which finalize also calls, closes every prepared statement.
 */
package com.solrolin.app.iafv100.internal;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbdtm.view.RenderingConvertor;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class IaflineRenderingConvertor implements RenderingConvertor {

    /**
     * These caches are never cleared, so a name found once is served for the life of the instance.
     */
    private final Map<String, String> storeIdToStoreNameMapping = new HashMap<String, String>();
    private final Map<String, String> srcCodeToSrcCodeNameMapping = new HashMap<String, String>();

    /**
     * This overload has no column name to dispatch on and always throws.
     */
    public String getConvertedValueString(Object value, Map<String, Object> columnToValueMapping, Map<String, Object> parameterMap) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public String getConvertedValueString(String column, Object value, Map<String, Object> columnToValueMapping, Map<String, Object> parameterMap) {
        ResultSet rs = null;
        try {
            // A null or empty cell returns "" before any lookup, so nothing is cached for it.
            if (value == null || value.toString().length() == 0) {
                return "";
            }
            String orgId = (String) parameterMap.get("ORG_ID");
            String storeId = (String) columnToValueMapping.get("STORE_ID");
            String srcCode = (String) columnToValueMapping.get("SRC_CODE");
            if ("STORE_NAME".equals(column)) {
                // A null store ID maps to "", so every null ID shares one cache entry.
                String key = storeId == null ? "" : storeId;
                Map<String, String> mapping = storeIdToStoreNameMapping;
                PreparedStatement statement = storeNameStatement;

                if (mapping.containsKey(key)) {
                    return mapping.get(key);
                } {
                    //fetch data from database
                    statement.setString(1, storeId == null ? "" : storeId);
                    System.out.println(statement.toString());
                    // If execute reports no result set, the cell value itself is cached and
                    // returned as the name.
                    if (!statement.execute()) {
                        String result = value == null ? "" : value.toString();
                        mapping.put(key, result);
                        return result;
                    } else {
                        rs = statement.getResultSet();
                        // With no matching row, the cell value stands in. For example, value "ABC"
                        // for store "S01" caches S01→"ABC", and later S01 cells show "ABC"
                        // whatever their own value is.
                        if (rs == null || !rs.next()) {
                            String result = value == null ? "" : value.toString();
                            mapping.put(key, result);
                            return result;
                        } else {
                            String result = rs.getString(1);
                            // A NULL name column is cached as "" rather than falling back to the
                            // cell value.
                            result = result == null ? "" : result;
                            mapping.put(key, result);
                            return result;
                        }
                    }
                }
            } else if ("SRC_CODE_NAME".equals(column)) {
                String result = null;
                if(srcCodeToSrcCodeNameMapping.containsKey(srcCode)){
                    result = srcCodeToSrcCodeNameMapping.get(srcCode);
                }else{
                    result = EpbCommonSysUtility.getAppName("", srcCode);
                    srcCodeToSrcCodeNameMapping.put(srcCode, result);
                }
                return result;
            } else {
                // Columns other than the two handled here return null.
                return null;
            }
        } catch (Throwable ex) {
            // Any failure, including a null statement left by a failed preparation, is logged and
            // shown to the user, and null is returned.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return null;
        } finally {
            try {
                // The result set is closed on every path; the prepared statement stays open for
                // reuse.
                if (rs != null) {
                    rs.close();
                    rs = null;
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }

    public void close() {
        try {
            // Iterates over a copy of the list. Any exception is printed and ends the loop.
            for (PreparedStatement preStmt : new ArrayList<PreparedStatement>(preparedStatements)) {
                preStmt.close();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
    private PreparedStatement storeNameStatement = null;
    private final List<PreparedStatement> preparedStatements = new ArrayList<PreparedStatement>();

    {
        // Instance initializers run in textual order after the field initializers above, so the
        // list exists before the statement is added. A failure is only printed, and the statement
        // stays null.
        try {
            Connection conn = Engine.getSharedConnection();
            storeNameStatement = conn.prepareStatement("SELECT NAME FROM STOREMAS WHERE STORE_ID = ?");
            preparedStatements.add(storeNameStatement);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
