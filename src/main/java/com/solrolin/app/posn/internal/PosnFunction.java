/*
 * Copies values between a LineBean and a row Vector of a JTable whose model is an EpbTableModel.
 * Each column of the model's result-set metadata is matched to the bean property whose name
 * toPropertyName derives from it. getLineBeanDataVector builds a row in column order, and
 * getDataVectorToLineBean fills a new bean from a row, converting text to the property's type.
 * Both log any exception and return what they built up to that point, and objectCastToInteger
 * reads a single cell as an Integer.
 */
package com.solrolin.app.posn.internal;

import com.solrolin.epbdtm.controller.EpbTableModel;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Moves a LineBean in and out of a row of an offline table model: a column takes the bean's
 * property of the same name (STK_ID and stkId, UOM_QTY and uomQty ...).
 */
public final class PosnFunction {

    private PosnFunction() {
    }

    /**
     * The row of the table's columns for the bean.
     */
    public static Vector getLineBeanDataVector(JTable table, LineBean lineBean) {
        Vector row = new Vector();
        try {
            ResultSetMetaData metaData = ((EpbTableModel) table.getModel()).getDataModel().getMetaData();
            // Metadata columns are 1-based while the Vector is 0-based; a column with no readable
            // property still adds null, so each value stays at its column's index.
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                String property = toPropertyName(metaData.getColumnName(i));
                row.add(PropertyUtils.isReadable(lineBean, property) ? PropertyUtils.getProperty(lineBean, property) : null);
            }
        } catch (Exception ex) {
            // A failure, such as a model that is not an EpbTableModel, is logged and the row built
            // so far is returned, which may be short or empty.
            Logger.getLogger(PosnFunction.class.getName()).log(Level.WARNING, null, ex);
        }
        return row;
    }

    /**
     * A bean of the row's columns.
     */
    public static LineBean getDataVectorToLineBean(JTable table, Vector row) {
        LineBean lineBean = new LineBean();
        try {
            ResultSetMetaData metaData = ((EpbTableModel) table.getModel()).getDataModel().getMetaData();
            // Stops at the shorter of the column count and the row size, so a short row leaves the
            // later properties unset.
            for (int i = 1; i <= metaData.getColumnCount() && i <= row.size(); i++) {
                String property = toPropertyName(metaData.getColumnName(i));
                if (!PropertyUtils.isWriteable(lineBean, property)) {
                    continue;
                }
                Object value = row.get(i - 1);
                PropertyDescriptor descriptor = PropertyUtils.getPropertyDescriptor(lineBean, property);
                Class<?> type = descriptor.getPropertyType();
                // Text "12.50" becomes BigDecimal 12.50 and an Integer 3 becomes 3; text that is
                // not a number throws, which ends the loop with the remaining properties unset.
                if (value != null && type == BigDecimal.class && !(value instanceof BigDecimal)) {
                    value = new BigDecimal(value.toString());
                } else if (value != null && type == Character.class && !(value instanceof Character)) {
                    // "Y" gives 'Y', and an empty string gives null.
                    value = value.toString().length() == 0 ? null : value.toString().charAt(0);
                } else if (value != null && type == String.class) {
                    value = value.toString();
                }
                PropertyUtils.setProperty(lineBean, property, value);
            }
        } catch (Exception ex) {
            Logger.getLogger(PosnFunction.class.getName()).log(Level.WARNING, null, ex);
        }
        return lineBean;
    }

    /**
     * The number a cell holds, or null.
     */
    public static Integer objectCastToInteger(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            // Fractions are cut off: BigDecimal 2.9 gives 2.
            return ((Number) value).intValue();
        }
        try {
            // " 42 " gives 42, while "4.0" or "abc" gives null.
            return Integer.valueOf(value.toString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Lowercases the column, drops each underscore and upper-cases the letter after it: STK_ID
     * gives stkId and CAT1_ID gives cat1Id; a trailing underscore is simply dropped.
     */
    private static String toPropertyName(String column) {
        StringBuilder name = new StringBuilder();
        boolean upper = false;
        for (char c : column.toLowerCase().toCharArray()) {
            if (c == '_') {
                upper = true;
            } else {
                name.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return name.toString();
    }
}
