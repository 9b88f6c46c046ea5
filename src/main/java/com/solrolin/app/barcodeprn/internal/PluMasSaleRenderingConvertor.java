package com.solrolin.app.barcodeprn.internal;

import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbdtm.view.RenderingConvertor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Fills the label columns that the sales item list reads from the stock master: the reference of
 * the item's first attribute (STKATTR1REF1) and its two bar codes (BAR_CODE1, BAR_CODE2). Each
 * answer is kept, so a key is looked up once.
 */
public class PluMasSaleRenderingConvertor implements RenderingConvertor {

    @Override
    public String getConvertedValueString(String column, Object value, Map<String, Object> rowValue, Map<String, Object> parameters) {
        ResultSet resultSet = null;
        try {
            final String stkId = rowValue.get("STK_ID") == null ? "" : rowValue.get("STK_ID").toString();
            final String stkattr1 = rowValue.get("STKATTR1") == null ? "" : rowValue.get("STKATTR1").toString();
            final String key;
            final String sql;
            final String[] keys;
            final String resultColumn;
            if ("STKATTR1REF1".equals(column)) {
                key = column + '\u0000' + stkId + '\u0000' + stkattr1;
                sql = "SELECT STKATTR1_REF1 FROM STKMAS_ATTR1 WHERE STK_ID = ? AND STKATTR1 = ?";
                keys = new String[]{stkId, stkattr1};
                resultColumn = "STKATTR1_REF1";
            } else if ("BAR_CODE1".equals(column) || "BAR_CODE2".equals(column)) {
                key = column + '\u0000' + stkId;
                sql = "SELECT " + column + " FROM STKMAS WHERE STK_ID = ?";
                keys = new String[]{stkId};
                resultColumn = column;
            } else {
                return null;
            }
            if (cache.containsKey(key)) {
                return cache.get(key);
            }
            if (statements.get(sql) == null) {
                final Connection connection = Engine.getSharedConnection();
                statements.put(sql, connection.prepareStatement(sql));
            }
            final PreparedStatement statement = statements.get(sql);
            for (int i = 0; i < keys.length; i++) {
                statement.setString(i + 1, keys[i]);
            }
            resultSet = statement.executeQuery();
            final String converted = resultSet.next() && resultSet.getString(resultColumn) != null ? resultSet.getString(resultColumn) : "";
            cache.put(key, converted);
            return converted;
        } catch (Throwable throwable) {
            return value == null ? "" : value.toString();
        } finally {
            if (resultSet != null) {
                try {
                    resultSet.close();
                } catch (Throwable throwable) {
                    // the statement stays usable
                }
            }
        }
    }

    @Override
    public void close() {
        for (PreparedStatement statement : statements.values()) {
            try {
                statement.close();
            } catch (Throwable throwable) {
                // closing the others goes on
            }
        }
        statements.clear();
        cache.clear();
    }

    private final Map<String, PreparedStatement> statements = new HashMap<String, PreparedStatement>();
    private final Map<String, String> cache = new HashMap<String, String>();
}
