/*
 * Gives a side table one row per row of a main EpbTableModel, each row showing the information row
 * (from its own query) whose mapping key values equal those of the main table's row at the same
 * view position. rebuildIndex hashes every information row by its normalized key values, and
 * findInfoRow turns a row index into the main model row, builds the same key from that row and
 * looks it up. Listeners on its own data model, the main model and the main table's sorter refresh
 * all rows when any of them changes. With no mapping key added, every row is empty.
 */
package com.solrolin.epbdtm.controller;

import com.solrolin.epbdtm.model.DataModel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.RowSorterEvent;
import javax.swing.event.RowSorterListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * The model of a table shown beside a main table: row i shows the information row (of its own
 * query) whose mapping key columns hold the values of the main table's row i, so the two tables
 * line up however the main one is sorted. Rows without information stay empty.
 */
public class InfoTableModel extends EpbTableModel {

    /**
     * Gives the table an information model, queried through the web service, following the main
     * model.
     */
    public static void intrudeTableWithOnlineDataModel(EpbTableModel mainEpbTableModel, JTable table) {
        // intrude installs a row sorter by default; it is removed here because rows are placed by
        // the main table's view order, and sorting this table on its own would misalign the two.
        InfoTableModel infoTableModel = new InfoTableModel(table, new DataModel(true), mainEpbTableModel);
        intrude(table, infoTableModel);
        infoTableModel.setSortable(false);
    }

    /**
     * A column joining the information rows to the main rows.
     */
    public void addMappingKey(String columnName) {
        // Keys are trimmed and upper-cased to match the labels, and their order fixes the order of
        // the key lists on both sides. The index is rebuilt at once so that lookups use the longer
        // key.
        mappingKeys.add(smooth(columnName));
        rebuildIndex();
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        // The row count follows the main model, so information rows that match no main row are
        // never shown.
        return mainEpbTableModel.getRowCount();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Vector infoRow = findInfoRow(rowIndex);
        if (infoRow == null || columnIndex == 0) {
            return null;
        }
        // The column is found by name among the information query's labels; a name that query
        // lacks gives null.
        int dataIndex = getInfoLabels().indexOf(getColumnName(columnIndex));
        return dataIndex < 0 || dataIndex >= infoRow.size() ? null : infoRow.get(dataIndex);
    }

    @Override
    public Map<String, Object> getColumnToValueMapping(int rowIndex) {
        // Holds the values of the matched information row by label, or nulls when no row matches;
        // being a HashMap, it keeps no column order, unlike the superclass's.
        Map<String, Object> columnToValueMapping = new HashMap<String, Object>();
        Vector infoRow = findInfoRow(rowIndex);
        List<String> labels = getInfoLabels();
        for (int i = 0; i < labels.size(); i++) {
            columnToValueMapping.put(labels.get(i), infoRow == null || i >= infoRow.size() ? null : infoRow.get(i));
        }
        return columnToValueMapping;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    /**
     * rowIndex counts in the main table's view. Example: with the main table sorted descending
     * over 3 rows, row 0 here maps to main model row 2.
     */
    private Vector findInfoRow(int rowIndex) {
        if (rowIndex < 0 || rowIndex >= mainEpbTableModel.getRowCount() || mappingKeys.isEmpty()) {
            return null;
        }
        JTable mainTable = mainEpbTableModel.getTable();
        int mainRow = rowIndex;
        // The view-to-model conversion runs only while the index is within the sorter's view rows;
        // otherwise the index is used as a model row as it is.
        if (mainTable != null && mainTable.getRowSorter() != null && rowIndex < mainTable.getRowSorter().getViewRowCount()) {
            mainRow = mainTable.convertRowIndexToModel(rowIndex);
        }
        // The main mapping holds every column of the main query, hidden ones included, so a key
        // column need not be shown; a key the main query lacks yields null.
        Map<String, Object> mainValues = mainEpbTableModel.getColumnToValueMapping(mainRow);
        List<Object> key = new ArrayList<Object>();
        for (String mappingKey : mappingKeys) {
            key.add(normalize(mainValues.get(mappingKey)));
        }
        return index.get(key);
    }

    private void rebuildIndex() {
        Map<List<Object>, Vector> newIndex = new HashMap<List<Object>, Vector>();
        List<String> labels = getInfoLabels();
        for (Vector row : getDataModel().getDataVector()) {
            List<Object> key = new ArrayList<Object>();
            for (String mappingKey : mappingKeys) {
                int dataIndex = labels.indexOf(mappingKey);
                key.add(dataIndex < 0 || dataIndex >= row.size() ? null : normalize(row.get(dataIndex)));
            }
            // When two information rows share a key, the later one replaces the earlier, so the
            // last row wins.
            newIndex.put(key, row);
        }
        index = newIndex;
    }

    /**
     * Labels are read from the current metadata on each call; a SQLException gives an empty list,
     * so every key part becomes null.
     */
    private List<String> getInfoLabels() {
        List<String> labels = new ArrayList<String>();
        try {
            if (getDataModel().getMetaData() != null) {
                for (int i = 1; i <= getDataModel().getMetaData().getColumnCount(); i++) {
                    labels.add(smooth(getDataModel().getMetaData().getColumnLabel(i)));
                }
            }
        } catch (java.sql.SQLException ex) {
            labels.clear();
        }
        return labels;
    }

    /**
     * Numbers are compared as plain decimals without trailing zeros, so Integer 5, Long 5 and
     * BigDecimal 5.00 all become "5" and match. Example: BigDecimal 12.50 gives "12.5". Other
     * values are compared by their toString text.
     */
    private static Object normalize(Object value) {
        if (value instanceof Number) {
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        return value == null ? null : value.toString();
    }

    private final EpbTableModel mainEpbTableModel;
    private final List<String> mappingKeys = new ArrayList<String>();
    /**
     * Replaced whole by rebuildIndex, never changed in place, so a reader sees either the old map
     * or the new one.
     */
    private volatile Map<List<Object>, Vector> index = new HashMap<List<Object>, Vector>();

    protected InfoTableModel(JTable table, DataModel dataModel, EpbTableModel mainEpbTableModel) {
        super(table, dataModel);
        this.mainEpbTableModel = mainEpbTableModel;
        dataModel.addDataModelListener(new DataModelAdapter() {

            @Override
            public void dataModelContentChanged(DataModelEvent event) {
                // This listener runs after the superclass's, which has already fired a data
                // change. The index is rebuilt first and the change fired again so the table reads
                // the new rows.
                rebuildIndex();
                fireTableDataChanged();
            }
        });
        mainEpbTableModel.addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {
                // Any change in the main model, including a single cell, can move or change key
                // values, so every row is looked up again.
                fireTableDataChanged();
            }
        });
        JTable mainTable = mainEpbTableModel.getTable();
        // The listener goes on the sorter the main table has now. Re-sorting changes the main view
        // order without any model event, so this refresh keeps the rows lined up.
        if (mainTable != null && mainTable.getRowSorter() != null) {
            mainTable.getRowSorter().addRowSorterListener(new RowSorterListener() {

                @Override
                public void sorterChanged(RowSorterEvent e) {
                    fireTableDataChanged();
                }
            });
        }
    }
}
