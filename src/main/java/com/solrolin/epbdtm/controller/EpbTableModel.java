package com.solrolin.epbdtm.controller;

import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.solrolin.epbdtm.model.DataModel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.view.EpbTableCellRenderer;
import com.solrolin.epbdtm.view.RenderingConvertor;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

/**
 * The model a JTable is "intruded" with: it shows the rows of a data model (online through the
 * web service, or offline on the local database), one column per column of the query, after a
 * hidden first ROW_STATUS column. getColumnName gives the query's column name (FROM_EPB_ID);
 * the header shows the name registered for it, or the column name in words. Registered rendering
 * convertors turn values into text, registered editor components edit the editable columns, and
 * registered parameters (APP_CODE, CHARSET, LOC_ID, ORG_ID, USER_ID) go to the convertors.
 * Column names given to the register methods are trimmed and upper-cased.
 */
public class EpbTableModel extends AbstractTableModel {

    public static final String ROW_STATUS_COLUMN_NAME = "ROW_STATUS";

    /**
     * Gives the table a model whose queries go through the web service.
     */
    public static void intrudeTableWithOnlineDataModel(JTable table) {
        intrude(table, new EpbTableModel(table, new DataModel(true)));
    }

    /**
     * Gives the table a model whose queries run on the local database.
     */
    public static void intrudeTableWithOfflineDataModel(JTable table) {
        intrude(table, new EpbTableModel(table, new DataModel(false)));
    }

    /**
     * Order matters: applySortable and customizeColumns do nothing until the table's model is this
     * one, so they run after setModel. The JTable's own automatic sorter is switched off because
     * applySortable installs one that leaves column 0 unsortable.
     */
    static void intrude(JTable table, EpbTableModel epbTableModel) {
        // With automatic columns, every fireTableStructureChanged makes the JTable rebuild its
        // TableColumns and drop their headers and widths, so customizeColumns runs again after
        // each such event.
        table.setAutoCreateColumnsFromModel(true);
        table.setAutoCreateRowSorter(false);
        table.setModel(epbTableModel);
        EpbTableCellRenderer epbTableCellRenderer = new EpbTableCellRenderer(epbTableModel);
        table.setDefaultRenderer(Object.class, epbTableCellRenderer);
        table.setDefaultRenderer(Number.class, epbTableCellRenderer);
        table.setDefaultRenderer(Boolean.class, epbTableCellRenderer);
        table.setDefaultEditor(Object.class, new EpbCellEditor(epbTableModel));
        epbTableModel.applySortable();
        epbTableModel.customizeColumns();
    }

    @Override
    public int getRowCount() {
        return dataModel.getDataVector().size();
    }

    @Override
    public int getColumnCount() {
        // One more than the shown columns, because model index 0 is the hidden ROW_STATUS column;
        // entry k of columnNames sits at model index k + 1.
        return columnNames.size() + 1;
    }

    /**
     * The query's name of the column (ROW_STATUS for the first).
     */
    @Override
    public String getColumnName(int column) {
        if (column == 0) {
            return ROW_STATUS_COLUMN_NAME;
        }
        return column - 1 < columnNames.size() ? columnNames.get(column - 1) : "";
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Every column reports Object, so the single editor registered for Object covers all
        // columns, and TableRowSorter compares the values' text with a Collator: 10 sorts before
        // 9.
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return null;
        }
        Vector row = getRowVector(rowIndex);
        // Columns are mapped by name, not position, because the registered sequence may reorder or
        // hide query columns. With query columns A, B, C and sequence C, A, model column 1 is C at
        // data index 2.
        int dataIndex = getDataIndex(columnIndex);
        return row == null || dataIndex < 0 || dataIndex >= row.size() ? null : row.get(dataIndex);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Names in editableColumns are trimmed and upper-cased, as the column names are, so the
        // lookup matches whatever case was passed to setColumnEditable.
        return columnIndex != 0 && (cellEditable || editableColumns.contains(getColumnName(columnIndex)));
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        Vector row = getRowVector(rowIndex);
        int dataIndex = getDataIndex(columnIndex);
        if (row == null || dataIndex < 0) {
            return;
        }
        // A row shorter than the query's columns is padded with nulls first; a row of size 2
        // written at data index 4 gains three nulls.
        while (row.size() <= dataIndex) {
            row.add(null);
        }
        row.set(dataIndex, value);
        fireTableCellUpdated(rowIndex, columnIndex);
    }

    /**
     * Runs the query in the background; the table shows its rows when it is done.
     */
    public void query(String sql) {
        dataModel.query(sql);
    }

    /**
     * Drops the rows (and cancels a running query); the columns stay.
     */
    public void cleanUp() {
        dataModel.cleanUp();
    }

    /**
     * Shows the given columns and rows (no rows when null).
     */
    public void restore(ResultSetMetaData metaData, Vector dataVector) {
        dataModel.restore(metaData, dataVector);
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    public JTable getTable() {
        return table;
    }

    /**
     * The values of the row (a model index) by column name, every column of the query included.
     * Changing the map changes nothing until it is given to setRow.
     */
    public Map<String, Object> getColumnToValueMapping(int rowIndex) {
        // Keeps the query's column order, including columns the registered sequence hides; keys
        // are the upper-cased labels. A row index out of range gives every column null.
        Map<String, Object> columnToValueMapping = new LinkedHashMap<String, Object>();
        Vector row = getRowVector(rowIndex);
        List<String> labels = getLabels();
        for (int i = 0; i < labels.size(); i++) {
            columnToValueMapping.put(labels.get(i), row == null || i >= row.size() ? null : row.get(i));
        }
        return columnToValueMapping;
    }

    /**
     * Sets the values of the mapping on the row's columns of their names.
     */
    public void setRow(int rowIndex, Map<String, Object> columnToValueMapping) {
        Vector row = getRowVector(rowIndex);
        if (row == null || columnToValueMapping == null) {
            return;
        }
        List<String> labels = getLabels();
        // Rows shorter than the columns are padded so that set does not fail.
        while (row.size() < labels.size()) {
            row.add(null);
        }
        for (int i = 0; i < labels.size(); i++) {
            // containsKey rather than a null check: a key mapped to null clears the value, an
            // absent key leaves it, and keys naming no column are ignored.
            if (columnToValueMapping.containsKey(labels.get(i))) {
                row.set(i, columnToValueMapping.get(labels.get(i)));
            }
        }
        fireTableRowsUpdated(rowIndex, rowIndex);
    }

    /**
     * Adds a row with the values of the mapping (null for the columns it lacks).
     */
    public void addRow(Map<String, Object> columnToValueMapping) {
        List<String> labels = getLabels();
        Vector<Object> row = new Vector<Object>(labels.size());
        for (String label : labels) {
            row.add(columnToValueMapping == null ? null : columnToValueMapping.get(label));
        }
        // The row goes to the end of the data vector, so its model index is the last one; a query
        // that finishes later replaces it with its own rows.
        dataModel.getDataVector().add(row);
        int rowIndex = getRowCount() - 1;
        fireTableRowsInserted(rowIndex, rowIndex);
    }

    public void removeRow(int rowIndex) {
        Vector<Vector> dataVector = dataModel.getDataVector();
        if (rowIndex < 0 || rowIndex >= dataVector.size()) {
            return;
        }
        dataVector.remove(rowIndex);
        fireTableRowsDeleted(rowIndex, rowIndex);
    }

    public void registerParameter(String key, Object value) {
        // Unlike column names, parameter keys are used as given.
        registeredParameters.put(key, value);
    }

    public Map<String, Object> getRegisteredParameters() {
        return registeredParameters;
    }

    public void registerRenderingConvertor(String columnName, RenderingConvertor renderingConvertor) {
        registeredRenderingConvertors.put(smooth(columnName), renderingConvertor);
        repaintTable();
    }

    public Map<String, RenderingConvertor> getRegisteredRenderingConvertors() {
        return registeredRenderingConvertors;
    }

    /**
     * The component editing the column's cells (a check box, a combo box, a text field).
     */
    public void registerEditorComponent(String columnName, JComponent editorComponent) {
        registeredEditorComponents.put(smooth(columnName), editorComponent);
        repaintTable();
    }

    public Map<String, JComponent> getRegisteredEditorComponents() {
        return registeredEditorComponents;
    }

    /**
     * The header shown for the column.
     */
    public void registerColumnName(String columnName, String displayName) {
        registeredColumnNames.put(smooth(columnName), displayName);
        customizeColumns();
    }

    public Map<String, String> getRegisteredColumnNames() {
        return registeredColumnNames;
    }

    public void registerColumnWidth(String columnName, int width) {
        registeredColumnWidths.put(smooth(columnName), width);
        customizeColumns();
    }

    public Map<String, Integer> getRegisteredColumnWidths() {
        return registeredColumnWidths;
    }

    /**
     * The columns shown, in this order; the query's other columns stay hidden, names the query
     * lacks are skipped.
     */
    public void registerColumnSequence(String[] columnSequence) {
        // Null or an empty array clears the sequence, which shows every column of the query again.
        registeredColumnSequence.clear();
        if (columnSequence != null) {
            for (String columnName : columnSequence) {
                registeredColumnSequence.add(smooth(columnName));
            }
        }
        // Column names are rebuilt before the structure event so the JTable creates its columns
        // from the new list; headers and widths are set on those new columns after it.
        rebuildColumns();
        fireTableStructureChanged();
        customizeColumns();
    }

    public List<String> getRegisteredColumnSequence() {
        return registeredColumnSequence;
    }

    /**
     * The names of the editable columns.
     */
    public Set<String> getEditableColumns() {
        return editableColumns;
    }

    public void setColumnEditable(String columnName, boolean editable) {
        if (editable) {
            editableColumns.add(smooth(columnName));
        } else {
            editableColumns.remove(smooth(columnName));
        }
    }

    /**
     * Makes every column editable (off by default: only the editable columns are).
     */
    public void setCellEditable(boolean cellEditable) {
        this.cellEditable = cellEditable;
    }

    /**
     * Lets the user sort the rows by clicking a header (on by default).
     */
    public void setSortable(boolean sortable) {
        this.sortable = sortable;
        applySortable();
    }

    /**
     * Scrolls the table to the cell (model indexes).
     */
    public void scrollTableViewToCell(int rowIndex, int columnIndex) {
        // A row hidden by a filter has view index -1 and is not scrolled to; a column not shown
        // falls back to the first view column.
        if (table == null || rowIndex < 0 || rowIndex >= getRowCount()) {
            return;
        }
        int viewRow = table.convertRowIndexToView(rowIndex);
        int viewColumn = table.convertColumnIndexToView(columnIndex);
        if (viewRow >= 0) {
            table.scrollRectToVisible(table.getCellRect(viewRow, Math.max(viewColumn, 0), true));
        }
    }

    /**
     * The block configuration (labels, formats) of the entity class the rows are of, for importing
     * into it.
     */
    public Properties getBlockConfig(Class templateClass) {
        return ConfigUtility.loadBlockConfig(new Block(templateClass, null));
    }

    /**
     * The header shown for the column: the registered one, or the name in words
     * (FROM_EPB_ID -> From Epb Id).
     */
    String getDisplayName(String columnName) {
        String registered = registeredColumnNames.get(columnName);
        if (registered != null) {
            return registered;
        }
        StringBuilder builder = new StringBuilder();
        // Empty parts between underscores are skipped: "_ORG__ID" gives "Org Id".
        for (String word : columnName.toLowerCase().split("_")) {
            if (word.length() == 0) {
                continue;
            }
            builder.append(builder.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return builder.toString();
    }

    /**
     * The SQL type of the query's column, or java.sql.Types.OTHER when unknown.
     */
    int getColumnType(String columnName) {
        try {
            int dataIndex = getLabels().indexOf(columnName);
            ResultSetMetaData metaData = dataModel.getMetaData();
            // ResultSetMetaData counts columns from 1, the label list from 0.
            return dataIndex < 0 || metaData == null ? java.sql.Types.OTHER : metaData.getColumnType(dataIndex + 1);
        } catch (SQLException ex) {
            return java.sql.Types.OTHER;
        }
    }

    static String smooth(String columnName) {
        // Null becomes the empty string, so a null column name is registered under "".
        return columnName == null ? "" : columnName.trim().toUpperCase();
    }

    private Vector getRowVector(int rowIndex) {
        Vector<Vector> dataVector = dataModel.getDataVector();
        return rowIndex < 0 || rowIndex >= dataVector.size() ? null : dataVector.get(rowIndex);
    }

    private int getDataIndex(int columnIndex) {
        // Gives -1 for column 0 and for indexes past the shown columns; callers treat -1 as no
        // value.
        return columnIndex <= 0 || columnIndex > columnNames.size() ? -1 : getLabels().indexOf(columnNames.get(columnIndex - 1));
    }

    /**
     * The query's column names, in its order.
     */
    private List<String> getLabels() {
        ResultSetMetaData metaData = dataModel.getMetaData();
        // Labels are cached per metadata object. DataModel sets a new object for every query or
        // restore that brings columns, so a different reference is enough to recompute. On
        // SQLException the list is empty and every lookup by name misses.
        if (metaData != labelsMetaData) {
            List<String> newLabels = new ArrayList<String>();
            try {
                if (metaData != null) {
                    for (int i = 1; i <= metaData.getColumnCount(); i++) {
                        newLabels.add(smooth(metaData.getColumnLabel(i)));
                    }
                }
            } catch (SQLException ex) {
                newLabels.clear();
            }
            labels = newLabels;
            labelsMetaData = metaData;
        }
        return labels;
    }

    private void rebuildColumns() {
        List<String> labelList = getLabels();
        List<String> newColumnNames = new ArrayList<String>();
        // With a sequence, names the query lacks are skipped, so fewer columns may show than were
        // registered.
        if (registeredColumnSequence.isEmpty()) {
            newColumnNames.addAll(labelList);
        } else {
            for (String columnName : registeredColumnSequence) {
                if (labelList.contains(columnName)) {
                    newColumnNames.add(columnName);
                }
            }
        }
        // The list is replaced as a whole, never changed in place, so a reader sees either the old
        // list or the new one.
        columnNames = Collections.unmodifiableList(newColumnNames);
    }

    /**
     * Headers and widths of the table's columns; the ROW_STATUS column is hidden.
     */
    private void customizeColumns() {
        // Does nothing before intrude has set this model on the table, since the register methods
        // may run earlier; intrude calls it once the model is in place.
        if (table == null || table.getModel() != this) {
            return;
        }
        TableColumnModel columnModel = table.getColumnModel();
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            TableColumn tableColumn = columnModel.getColumn(i);
            int modelIndex = tableColumn.getModelIndex();
            if (modelIndex == 0) {
                tableColumn.setHeaderValue("");
                // The minimum goes to 0 first because setPreferredWidth clamps to the minimum. The
                // column stays in the model so model indexes keep their offset of one.
                tableColumn.setMinWidth(0);
                tableColumn.setPreferredWidth(0);
                tableColumn.setMaxWidth(0);
                tableColumn.setResizable(false);
                continue;
            }
            String columnName = getColumnName(modelIndex);
            tableColumn.setHeaderValue(getDisplayName(columnName));
            // Only registered widths are set; other columns keep the width the JTable gave them.
            Integer width = registeredColumnWidths.get(columnName);
            if (width != null) {
                tableColumn.setPreferredWidth(width);
            }
        }
        if (table.getTableHeader() != null) {
            table.getTableHeader().repaint();
        }
    }

    private void applySortable() {
        if (table == null || table.getModel() != this) {
            return;
        }
        if (sortable) {
            // A new sorter each time, so any sort order the user chose is dropped.
            TableRowSorter<EpbTableModel> rowSorter = new TableRowSorter<EpbTableModel>(this);
            // ROW_STATUS holds no values and is never sorted.
            rowSorter.setSortable(0, false);
            table.setRowSorter(rowSorter);
        } else {
            table.setRowSorter(null);
        }
    }

    private void repaintTable() {
        if (table != null) {
            table.repaint();
        }
    }

    private final JTable table;
    private final DataModel dataModel;
    private final Map<String, Object> registeredParameters = new HashMap<String, Object>();
    private final Map<String, RenderingConvertor> registeredRenderingConvertors = new HashMap<String, RenderingConvertor>();
    private final Map<String, JComponent> registeredEditorComponents = new HashMap<String, JComponent>();
    private final Map<String, String> registeredColumnNames = new HashMap<String, String>();
    private final Map<String, Integer> registeredColumnWidths = new HashMap<String, Integer>();
    private final List<String> registeredColumnSequence = new ArrayList<String>();
    private final Set<String> editableColumns = new HashSet<String>();
    private volatile List<String> columnNames = Collections.emptyList();
    private volatile List<String> labels = Collections.emptyList();
    private volatile ResultSetMetaData labelsMetaData;
    private boolean cellEditable = false;
    private boolean sortable = true;

    /**
     * @param table the table shown with the model
     * @param dataModel the rows
     */
    protected EpbTableModel(JTable table, DataModel dataModel) {
        this.table = table;
        this.dataModel = dataModel;
        // DataModel delivers these on the event thread.
        dataModel.addDataModelListener(new DataModelAdapter() {

            @Override
            public void dataModelStructureChanged(DataModelEvent event) {
                // Order: columns rebuilt, the JTable recreates its TableColumns, then headers and
                // widths are applied to them.
                rebuildColumns();
                fireTableStructureChanged();
                customizeColumns();
            }

            @Override
            public void dataModelContentChanged(DataModelEvent event) {
                // An open editor is cancelled, not stopped, so its value is dropped instead of
                // being written by index into a row of the new data.
                if (table != null && table.isEditing()) {
                    table.getCellEditor().cancelCellEditing();
                }
                fireTableDataChanged();
            }
        });
    }
}
