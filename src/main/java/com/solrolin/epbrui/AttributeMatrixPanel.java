package com.solrolin.epbrui;

import com.bririren.pst.entity.Stkmas;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbglb.EpbGlobalSetting;

import java.awt.BorderLayout;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.sql.RowSet;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * The quantities of a stock item by its attributes: a grid with a row a value of its first
 * attribute and a column a value of its second (their details, in order; "*" for an attribute the
 * item has not), each cell the quantity of that pair. Cells can be edited unless the panel is made
 * read-only; listeners hear of the cell selected.
 */
public class AttributeMatrixPanel extends JPanel {

    /**
     * The quantity of one combination of attributes.
     */
    public static class AttributeMatrixBean {

        public String getStkattr1() {
            return stkattr1;
        }

        public void setStkattr1(String stkattr1) {
            this.stkattr1 = stkattr1;
        }

        public String getStkattr2() {
            return stkattr2;
        }

        public void setStkattr2(String stkattr2) {
            this.stkattr2 = stkattr2;
        }

        public String getStkattr3() {
            return stkattr3;
        }

        public void setStkattr3(String stkattr3) {
            this.stkattr3 = stkattr3;
        }

        public String getStkattr4() {
            return stkattr4;
        }

        public void setStkattr4(String stkattr4) {
            this.stkattr4 = stkattr4;
        }

        public String getStkattr5() {
            return stkattr5;
        }

        public void setStkattr5(String stkattr5) {
            this.stkattr5 = stkattr5;
        }

        public Integer getQuantity() {
            return quantity;
        }

        public void setQuantity(Integer quantity) {
            this.quantity = quantity;
        }

        public BigDecimal getRecKey() {
            return recKey;
        }

        public void setRecKey(BigDecimal recKey) {
            this.recKey = recKey;
        }

        private String stkattr1;
        private String stkattr2;
        private String stkattr3;
        private String stkattr4;
        private String stkattr5;
        private Integer quantity;
        private BigDecimal recKey;
    }

    /**
     * Hears a cell of the grid selected.
     */
    public interface AttributeMatrixPanelListener extends EventListener {

        void attributeCellSelected(AttributeMatrixPanelEvent attributeMatrixPanelEvent);
    }

    /**
     * The cell selected, as a bean of its attributes and quantity.
     */
    public static class AttributeMatrixPanelEvent extends EventObject {

        public AttributeMatrixBean getAttributeMatrixBean() {
            return attributeMatrixBean;
        }

        private final AttributeMatrixBean attributeMatrixBean;

        public AttributeMatrixPanelEvent(AttributeMatrixPanel source, AttributeMatrixBean attributeMatrixBean) {
            super(source);
            this.attributeMatrixBean = attributeMatrixBean;
        }
    }

    public void addAttributeMatrixPanelListener(AttributeMatrixPanelListener attributeMatrixPanelListener) {
        attributeMatrixPanelListeners.add(attributeMatrixPanelListener);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Shows the grid of the item with the quantities of the beans; an empty grid for null.
     */
    public void setupAttributeMatrix(Stkmas stkmas, List<AttributeMatrixBean> attributeMatrixBeans) {
        if (table.isEditing()) {
            table.getCellEditor().cancelCellEditing();
        }
        rowValues.clear();
        columnValues.clear();
        cells.clear();
        if (stkmas != null) {
            rowValues.addAll(readDetails("STKATTR1_DTL", "STKATTR1", "STKATTR1_ID", stkmas.getStkattr1Id()));
            columnValues.addAll(readDetails("STKATTR2_DTL", "STKATTR2", "STKATTR2_ID", stkmas.getStkattr2Id()));
            if (attributeMatrixBeans != null) {
                for (AttributeMatrixBean attributeMatrixBean : attributeMatrixBeans) {
                    String rowValue = smooth(attributeMatrixBean.getStkattr1());
                    String columnValue = smooth(attributeMatrixBean.getStkattr2());
                    if (!rowValues.contains(rowValue)) {
                        rowValues.add(rowValue);
                    }
                    if (!columnValues.contains(columnValue)) {
                        columnValues.add(columnValue);
                    }
                    if (!cells.containsKey(rowValue + KEY_SEPARATOR + columnValue)) {
                        cells.put(rowValue + KEY_SEPARATOR + columnValue, attributeMatrixBean);
                    }
                }
            }
        }
        tableModel.fireTableStructureChanged();
    }

    /**
     * The combinations with a quantity above zero (a missing attribute as null).
     */
    public List<AttributeMatrixBean> getCurrentSatisfiedAttributeMatrixBeans() {
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        List<AttributeMatrixBean> satisfied = new ArrayList<AttributeMatrixBean>();
        for (AttributeMatrixBean attributeMatrixBean : cells.values()) {
            if (attributeMatrixBean.getQuantity() != null && attributeMatrixBean.getQuantity() > 0) {
                satisfied.add(attributeMatrixBean);
            }
        }
        return satisfied;
    }

    private AttributeMatrixBean getCell(int row, int column, boolean creating) {
        String key = rowValues.get(row) + KEY_SEPARATOR + columnValues.get(column);
        AttributeMatrixBean attributeMatrixBean = cells.get(key);
        if (attributeMatrixBean == null && creating) {
            attributeMatrixBean = new AttributeMatrixBean();
            attributeMatrixBean.setStkattr1(WILD_CARD.equals(rowValues.get(row)) ? null : rowValues.get(row));
            attributeMatrixBean.setStkattr2(WILD_CARD.equals(columnValues.get(column)) ? null : columnValues.get(column));
            cells.put(key, attributeMatrixBean);
        }
        return attributeMatrixBean;
    }

    /**
     * The detail values of an attribute in order, or "*" alone when the item has not the
     * attribute.
     */
    private static List<String> readDetails(String tableName, String valueColumnName, String idColumnName, String attributeId) {
        List<String> values = new ArrayList<String>();
        if (attributeId != null && attributeId.length() != 0) {
            try {
                for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet("SELECT " + valueColumnName + " FROM " + tableName + " WHERE "
                        + idColumnName + " = ? ORDER BY SORT_NUM, " + valueColumnName, new Object[]{attributeId})) {
                    while (rowSet.next()) {
                        String value = smooth(rowSet.getString(1));
                        if (!values.contains(value)) {
                            values.add(value);
                        }
                    }
                    rowSet.close();
                }
            } catch (Throwable throwable) {
                Logger.getLogger(AttributeMatrixPanel.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            }
        }
        if (values.isEmpty()) {
            values.add(WILD_CARD);
        }
        return values;
    }

    private static String smooth(String attribute) {
        return attribute == null || attribute.length() == 0 ? WILD_CARD : attribute;
    }

    private static final String WILD_CARD = "*";
    private static final String KEY_SEPARATOR = "\u0000";

    private final List<String> rowValues = new ArrayList<String>();
    private final List<String> columnValues = new ArrayList<String>();
    private final Map<String, AttributeMatrixBean> cells = new LinkedHashMap<String, AttributeMatrixBean>();
    private final List<AttributeMatrixPanelListener> attributeMatrixPanelListeners = new ArrayList<AttributeMatrixPanelListener>();
    private boolean editable = true;

    private final AbstractTableModel tableModel = new AbstractTableModel() {

        @Override
        public int getRowCount() {
            return rowValues.size();
        }

        @Override
        public int getColumnCount() {
            return columnValues.isEmpty() ? 0 : columnValues.size() + 1;
        }

        @Override
        public String getColumnName(int column) {
            return column == 0 ? "" : columnValues.get(column - 1);
        }

        @Override
        public Class<?> getColumnClass(int column) {
            return column == 0 ? String.class : Integer.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return editable && column != 0;
        }

        @Override
        public Object getValueAt(int row, int column) {
            if (column == 0) {
                return rowValues.get(row);
            }
            AttributeMatrixBean attributeMatrixBean = getCell(row, column - 1, false);
            return attributeMatrixBean == null ? null : attributeMatrixBean.getQuantity();
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            getCell(row, column - 1, true).setQuantity(value instanceof Number ? ((Number) value).intValue() : null);
            fireTableCellUpdated(row, column);
        }
    };

    private final JTable table = new JTable(tableModel);

    public AttributeMatrixPanel() {
        super(new BorderLayout());
        table.setCellSelectionEnabled(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        ListSelectionListener cellSelectionListener = new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                int row = table.getSelectedRow();
                int column = table.getSelectedColumn();
                if (e.getValueIsAdjusting() || row < 0 || column <= 0) {
                    return;
                }
                AttributeMatrixBean attributeMatrixBean = getCell(row, column - 1, false);
                if (attributeMatrixBean == null) {
                    attributeMatrixBean = new AttributeMatrixBean();
                    attributeMatrixBean.setStkattr1(WILD_CARD.equals(rowValues.get(row)) ? null : rowValues.get(row));
                    attributeMatrixBean.setStkattr2(WILD_CARD.equals(columnValues.get(column - 1)) ? null : columnValues.get(column - 1));
                }
                AttributeMatrixPanelEvent event = new AttributeMatrixPanelEvent(AttributeMatrixPanel.this, attributeMatrixBean);
                for (AttributeMatrixPanelListener attributeMatrixPanelListener : attributeMatrixPanelListeners) {
                    attributeMatrixPanelListener.attributeCellSelected(event);
                }
            }
        };
        table.getSelectionModel().addListSelectionListener(cellSelectionListener);
        table.getColumnModel().getSelectionModel().addListSelectionListener(cellSelectionListener);
        add(new JScrollPane(table), BorderLayout.CENTER);
    }
}
