package com.bririren.framework;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Builds a plain table view over models held by the caller.
 */
public final class TableViewBuilder {

    /**
     * @param tableModel rows shown
     * @param tableColumnModel the columns, kept as given (none are created from the model)
     * @param selectionModel row selection
     * @param defaultRenderer renderer of cells whose column has none; null for a
     * TableViewTableCellRenderer
     * @return the view; the caller cleans it up
     */
    public static synchronized View buildTableView(final TableModel tableModel, final TableColumnModel tableColumnModel,
            final ListSelectionModel selectionModel, final TableCellRenderer defaultRenderer) {
        return new TableView(tableModel, tableColumnModel, selectionModel, defaultRenderer);
    }

    /**
     * Does nothing for a view not built here.
     */
    public static synchronized void setAutoResizeMode(final View tableView, final int autoResizeMode) {
        if (tableView instanceof TableView) {
            ((TableView) tableView).table.setAutoResizeMode(autoResizeMode);
        }
    }

    private TableViewBuilder() {
    }

    @SuppressWarnings("serial")
    private static final class TableView extends View {

        private final JTable table = new JTable();

        private TableView(final TableModel tableModel, final TableColumnModel tableColumnModel,
                final ListSelectionModel selectionModel, final TableCellRenderer defaultRenderer) {
            // Turned off before the models are set, since setModel would otherwise build columns
            // from the table model in place of the given column model.
            table.setAutoCreateColumnsFromModel(false);
            table.setModel(tableModel);
            table.setColumnModel(tableColumnModel);
            table.setSelectionModel(selectionModel);
            // Registered for Object.class, so it renders the columns whose class has no closer
            // default renderer in the table.
            table.setDefaultRenderer(Object.class, defaultRenderer == null ? new TableViewTableCellRenderer() : defaultRenderer);
            table.setRowHeight(UISetting.getTableRowHeightSmallValue());
            table.setIntercellSpacing(BlockTableView.INTERCELL_SPACE);
            table.setGridColor(UISetting.getTableGridColor());
            table.setOpaque(UISetting.isTableOpaque());
            // Columns stay in the order of the given column model.
            table.getTableHeader().setReorderingAllowed(false);
            final JScrollPane scrollPane = new JScrollPane(table);
            scrollPane.setBorder(BorderFactory.createEmptyBorder());
            // The pane and its viewport are see-through, so the view's background shows around and
            // below the rows.
            scrollPane.setOpaque(false);
            scrollPane.getViewport().setOpaque(false);
            setOpaque(false);
            final GroupLayout layout = new GroupLayout(this);
            setLayout(layout);
            // Starts at 400 by 200 and grows with the view both ways.
            layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));
            layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE));
        }

        @Override
        public void cleanup() {
            // The models belong to the caller; the table lets go of them.
            table.setModel(new javax.swing.table.DefaultTableModel());
            // Empty models are set because JTable refuses null ones; replacing them also removes
            // the table's listeners from the caller's models.
            table.setColumnModel(new javax.swing.table.DefaultTableColumnModel());
            table.setSelectionModel(new javax.swing.DefaultListSelectionModel());
        }
    }
}
