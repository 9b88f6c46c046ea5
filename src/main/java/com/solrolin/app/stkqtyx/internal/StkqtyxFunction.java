/*
 * Holds static helpers only; the private constructor stops instantiation.
 * getInvStoreAttrDataVector reads the cached table's rows through its EpbTableModel and groups
 * them by STORE_ID, in the order each store first appears. Values are matched by the column labels
 * from the summary table's result-set metadata. toBigDecimal turns each number into a BigDecimal,
 * so values of different Number types can be added.
 */
package com.solrolin.app.stkqtyx.internal;

import com.solrolin.epbdtm.controller.EpbTableModel;

import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;

/**
 * Helpers of the stock quantity window.
 */
public final class StkqtyxFunction {

    private static final String STORE_ID = "STORE_ID";

    /**
     * The rows of the store summary table built from the cached INV_STORE_ATTR rows: one row a
     * store, in the summary table's column order, each number column the sum over the store's
     * attribute rows and each other column the value of the store's first row.
     */
    public static Vector<Vector> getInvStoreAttrDataVector(JTable cachedJTable, JTable invStoreAttrSumTable) throws Exception {
        EpbTableModel cachedEpbTableModel = (EpbTableModel) cachedJTable.getModel();
        ResultSetMetaData metaData = ((EpbTableModel) invStoreAttrSumTable.getModel()).getDataModel().getMetaData();
        Vector<Vector> dataVectors = new Vector<Vector>();
        // Without metadata on the summary model, the result is an empty Vector rather than an
        // error.
        if (metaData == null) {
            return dataVectors;
        }
        // The LinkedHashMap keeps stores in first-seen order. A null STORE_ID is a key of its own,
        // so those rows form one group.
        Map<Object, Vector> storeToRow = new LinkedHashMap<Object, Vector>();
        for (int row = 0; row < cachedEpbTableModel.getRowCount(); row++) {
            Map<String, Object> columnToValueMapping = cachedEpbTableModel.getColumnToValueMapping(row);
            Object storeId = columnToValueMapping.get(STORE_ID);
            Vector sumRow = storeToRow.get(storeId);
            for (int column = 1; column <= metaData.getColumnCount(); column++) {
                Object value = columnToValueMapping.get(metaData.getColumnLabel(column));
                // A store's first row is copied whole below; later rows only add their numbers.
                // For example, rows (S1, 2), (S1, 3), (S2, 5) give S1 with 5 and S2 with 5.
                if (sumRow == null) {
                    continue;
                }
                Object sum = sumRow.get(column - 1);
                // A null running cell counts as zero, so a first value of null followed by 4 gives
                // 4. Non-number values never replace the first row's value.
                if (value instanceof Number && (sum == null || sum instanceof Number)) {
                    sumRow.set(column - 1, toBigDecimal(sum).add(toBigDecimal(value)));
                }
            }
            if (sumRow == null) {
                sumRow = new Vector();
                for (int column = 1; column <= metaData.getColumnCount(); column++) {
                    Object value = columnToValueMapping.get(metaData.getColumnLabel(column));
                    sumRow.add(value instanceof Number ? toBigDecimal(value) : value);
                }
                storeToRow.put(storeId, sumRow);
            }
        }
        dataVectors.addAll(storeToRow.values());
        return dataVectors;
    }

    private static BigDecimal toBigDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        // Other Number types go through toString. A Double 0.1 therefore becomes exactly 0.1, as
        // printed, not its binary value.
        return value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
    }

    private StkqtyxFunction() {
    }
}
