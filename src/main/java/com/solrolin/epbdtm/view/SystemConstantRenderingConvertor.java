/*
 * Maps a cell's raw value to display text using names read from the system constant tables for the
 * one table and column given at construction. getConvertedValueString picks a charset and asks
 * getValueToValueNameMapping for that charset's map, which loads it on first use through
 * loadValueToValueNameMapping. The per-charset cache is shared by every call on the instance and
 * guarded by locking on it. close empties the cache, so the next call reads the tables again.
 */
package com.solrolin.epbdtm.view;

import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.sql.RowSet;

/**
 * Shows a coded value (a flag, a type, a status) by its name from the system constants of one
 * table column (EP_SYS_CONSTANT), the name in the table model's charset (EP_SYS_CONSTANT_LANG)
 * taking precedence. A value without a constant shows as it is. The names are read once a charset.
 */
public class SystemConstantRenderingConvertor implements RenderingConvertor {

    @Override
    public String getConvertedValueString(String column, Object value, Map<String, Object> columnToValueMapping, Map<String, Object> parameterMap) {
        // A null value shows as an empty string, so this convertor never returns null. The column
        // argument is not used; the table and column fixed at construction decide the names.
        if (value == null) {
            return "";
        }
        // A CHARSET entry in the parameter map wins, turned into text by toString; without one the
        // shared session charset is used.
        String charset = parameterMap == null || parameterMap.get("CHARSET") == null
                ? EpbSharedObjects.getCharset() : parameterMap.get("CHARSET").toString();
        // The lookup key is value.toString(), so a Character 'A' and a String "A" find the same
        // entry.
        String valueName = getValueToValueNameMapping(charset).get(value.toString());
        return valueName == null ? value.toString() : valueName;
    }

    @Override
    public void close() {
        synchronized (charsetToMappings) {
            charsetToMappings.clear();
        }
    }

    private Map<String, String> getValueToValueNameMapping(String charset) {
        String key = charset == null ? "" : charset;
        // The lock is held while loading, so callers asking for the same charset at once wait, and
        // the tables are read once for it.
        synchronized (charsetToMappings) {
            Map<String, String> mapping = charsetToMappings.get(key);
            if (mapping == null) {
                mapping = loadValueToValueNameMapping(tableName, colName, charset);
                charsetToMappings.put(key, mapping);
            }
            return mapping;
        }
    }

    /**
     * The names of the constants of the table column by value, in the charset where it has them.
     */
    static Map<String, String> loadValueToValueNameMapping(String tableName, String colName, String charset) {
        Map<String, String> mapping = new HashMap<String, String>();
        try {
            // Base names go in first and the charset's names are put over them, so for a value
            // listed in both tables the charset's name wins. With a null charset only the base
            // names are read.
            read(mapping, "SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT WHERE TABLE_NAME = ? AND COL_NAME = ? ORDER BY VALUE",
                    new Object[]{tableName, colName});
            if (charset != null) {
                read(mapping, "SELECT VALUE, VALUE_NAME FROM EP_SYS_CONSTANT_LANG WHERE TABLE_NAME = ? AND COL_NAME = ? AND CHARSET = ?",
                        new Object[]{tableName, colName, charset});
            }
        } catch (Throwable throwable) {
            Logger.getLogger(SystemConstantRenderingConvertor.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
        }
        return mapping;
    }

    private static void read(Map<String, String> mapping, String sql, Object[] parameters) throws Exception {
        List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql, parameters);
        for (RowSet rowSet : rowSets) {
            while (rowSet.next()) {
                String value = rowSet.getString(1);
                String valueName = rowSet.getString(2);
                // Rows with a null value or a null or empty name are skipped, so such a value
                // shows as itself.
                if (value != null && valueName != null && valueName.length() != 0) {
                    mapping.put(value, valueName);
                }
            }
            rowSet.close();
        }
    }

    private final String tableName;
    private final String colName;
    private final Map<String, Map<String, String>> charsetToMappings = new HashMap<String, Map<String, String>>();

    public SystemConstantRenderingConvertor(String tableName, String colName) {
        this.tableName = tableName;
        this.colName = colName;
    }
}
