package com.solrolin.app.stkqtyx.internal;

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
 * Renders the name columns of the stock quantity tables: each name is read by the id the column
 * holds (and, where the master table is per organisation, the row's ORG_ID), and cached per
 * column and key until close.
 */
public class CustomRenderingConvertor implements RenderingConvertor {

    /**
     * Per name column, the query that reads the name by its id.
     */
    private static final Map<String, String> LOOKUPS = new HashMap<String, String>();

    static {
        // Queries that end in "ORG_ID = ?" also bind the row's ORG_ID as their second parameter.
        // getConvertedValueString recognises them only by that exact ending, so a new
        // per-organisation query must end the same way, or its second placeholder is never bound.
        LOOKUPS.put("INVMOVE_NAME", "SELECT NAME FROM INVMOVE WHERE INVMOVE_ID = ? AND ORG_ID = ?");
        // Vessel, warehouse and source names are read by id alone, so the row's ORG_ID plays no
        // part in their lookup or their cache key.
        LOOKUPS.put("VSL_NAME", "SELECT NAME FROM MLVESSEL WHERE VSL_ID = ?");
        LOOKUPS.put("MARKING_NAME", "SELECT NAME FROM MARKING WHERE MARKING = ? AND ORG_ID = ?");
        LOOKUPS.put("CS_NAME", "SELECT NAME FROM CSMAS WHERE CS_ID = ? AND ORG_ID = ?");
        LOOKUPS.put("WH_NAME", "SELECT NAME FROM WHMAS WHERE WH_ID = ?");
        // SRC_NAME reads APP_NAME rather than NAME. The value it receives is a source code, which
        // is matched against EP_APP.APP_CODE.
        LOOKUPS.put("SRC_NAME", "SELECT APP_NAME FROM EP_APP WHERE APP_CODE = ?");
    }

    /**
     * Per instance, with no size limit, emptied only by close(). One instance serves name columns
     * in several tables, which is why every key starts with the column name.
     */
    private final Map<String, String> cache = new HashMap<String, String>();

    @Override
    public String getConvertedValueString(String columnName, Object value, Map<String, Object> columnToValueMapping, Map<String, Object> parameterMap) {
        // The column name alone picks the query. A column registered with this convertor but
        // missing from LOOKUPS falls through to plain text.
        String lookup = LOOKUPS.get(columnName);
        if (lookup == null) {
            // Unknown columns show their value as text, with null shown as "".
            return value == null ? "" : value.toString();
        }
        // The window selects each name column as its id column (VSL_ID AS VSL_NAME), so the value
        // is the id.
        Object key = value;
        // A null or empty id is answered with "" and runs no query, so blank ids are never cached.
        if (key == null || key.toString().length() == 0) {
            return "";
        }
        // Read for every column, but used only when byOrg is true. A row without ORG_ID binds
        // null, and "ORG_ID = null" matches no row, so the name comes out "".
        Object orgId = columnToValueMapping.get("ORG_ID");
        boolean byOrg = lookup.endsWith("ORG_ID = ?");
        // The parts are joined with \b so that different column, id and org splits cannot form the
        // same key, provided no id contains that character. For example, CS_NAME with id C9 and
        // org O1 gives "CS_NAME\bC9\bO1", and VSL_NAME with id V1 gives "VSL_NAME\bV1".
        String cacheKey = columnName + "\b" + key + (byOrg ? "\b" + orgId : "");
        // containsKey is checked rather than a null get, because "" is a cached answer too.
        if (cache.containsKey(cacheKey)) {
            return cache.get(cacheKey);
        }
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // The connection is shared and is not closed here. Only the statement and result set
            // are released in finally.
            Connection conn = Engine.getSharedConnection();
            ps = conn.prepareStatement(lookup);
            ps.setObject(1, key);
            if (byOrg) {
                ps.setObject(2, orgId);
            }
            rs = ps.executeQuery();
            // Only the first row is read. A missing row and a NULL name both become "", and that
            // "" is cached, so an unknown id is not queried again until close().
            String name = rs.next() ? rs.getString(1) : "";
            // The value is read back from the map so the cached copy and the returned copy are
            // always the same.
            cache.put(cacheKey, name == null ? "" : name);
            return cache.get(cacheKey);
        } catch (Throwable t) {
            // A failure is logged and answered with "", but nothing is cached, so the next paint
            // of the same cell queries again.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            return "";
        } finally {
            // Runs on both the success and failure paths. rs is still null if prepareStatement or
            // executeQuery threw.
            Engine.release(rs);
            Engine.release(ps);
        }
    }

    @Override
    public void close() {
        // Only the cache is emptied. The shared connection belongs to Engine and is left open.
        cache.clear();
    }
}
