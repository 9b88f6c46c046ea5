/*
 * A Swing panel that shows one grid as two JTables in a single scroll pane: a frozen table in the
 * scroll pane's row header and the main block table in the viewport. Both tables take their
 * models, column models, renderer, editors and one shared list selection model from a
 * BlockTablePM. The constructor builds the components, then the key actions, then postInit wires
 * models, key bindings and listeners. The view also listens to the PM's property changes to resize
 * the frozen area, switch the selection mode or jump to a problem cell. Arrow, Tab, Enter and
 * Ctrl+C/V keys move across both tables as one grid and can open the editor of the cell they land
 * on.
 */
package com.bririren.framework;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class BlockTableView extends View implements PropertyChangeListener {

    /**
     * One pixel of gap between cells in both directions; getPreferredHeight also counts its height
     * twice.
     */
    static final Dimension INTERCELL_SPACE = new Dimension(1, 1);
    static final int ROW_NUMBER_COLUMN_WIDTH = 40;
    private static final Log LOG = LogFactory.getLog(BlockTableView.class);
    /**
     * Used as the action command of the ActionEvent that doEditSelectedCell builds and passes to
     * editCellAt.
     */
    private static final String LINE_FEED = "\n";

    /**
     * Both tables set this Swing client property to false, so a key typed on a cell that is not
     * being edited does not open its editor; editing starts only through doEditSelectedCell.
     */
    private static final String CLIENT_PROPERTY = "JTable.autoStartsEdit";
    private static final KeyStroke KEY_STROKE_UP = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0);
    private static final KeyStroke KEY_STROKE_DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
    private static final KeyStroke KEY_STROKE_LEFT = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
    private static final KeyStroke KEY_STROKE_RIGHT = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
    private static final KeyStroke KEY_STROKE_TAB = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
    private static final KeyStroke KEY_STROKE_SHIFT_TAB = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK);
    private static final KeyStroke KEY_STROKE_CTRL_A = KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK);
    private static final KeyStroke KEY_STROKE_CTRL_C = KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK);
    private static final KeyStroke KEY_STROKE_CTRL_V = KeyStroke.getKeyStroke(KeyEvent.VK_V, KeyEvent.CTRL_DOWN_MASK);
    private static final Object ACTION_MAP_KEY_UP = "up";
    private static final Object ACTION_MAP_KEY_DOWN = "down";
    private static final Object ACTION_MAP_KEY_LEFT = "left";
    private static final Object ACTION_MAP_KEY_RIGHT = "right";
    private static final Object ACTION_MAP_KEY_TAB = "tab";
    private static final Object ACTION_MAP_KEY_SHIFT_TAB = "shiftTab";
    private static final Object ACTION_MAP_KEY_CTRL_C = "ctrlC";
    private static final Object ACTION_MAP_KEY_CTRL_V = "ctrlV";
    /**
     * Ctrl+A is mapped to this key and ACTION_DUMMY, so the table's own select-all binding never
     * runs.
     */
    private static final Object ACTION_MAP_KEY_DUMMY = "dummy";
    private static final Action ACTION_DUMMY = new AbstractAction() {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    };
    /**
     * The row-header table is created here, while blockTable and scrollPane are created in
     * initComponents; that is why only those two fields are not final.
     */
    private final JTable rowHeaderTable = new JTable();
    private final BlockTablePM blockTablePM;
    private final Action upAction;
    private final Action downAction;
    private final Action leftAction;
    private final Action rightAction;
    private final Action tabAction;
    private final Action shiftTabAction;
    private final Action editSelectedCellAction;
    private final Action pasteSelectedCellAction;
    private JTable blockTable;
    private JScrollPane scrollPane;

    /**
     * Order matters: initComponents must create blockTable and scrollPane before postInit uses
     * them, and the actions must be assigned before postInit, because replaceTableHotKeys copies
     * these fields into each table's action map.
     */
    public BlockTableView(BlockTablePM blockTablePM) {
        initComponents();
        this.blockTablePM = blockTablePM;
        upAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Up moves to the previous row in the same column and opens the editor there.
                BlockTableView.this.doNavigate(e, true, false, true);
            }
        };
        downAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Down goes through doDown, so it can insert a row when the last row is selected.
                BlockTableView.this.doDown(e);
            }
        };
        leftAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Left and Right move one column without opening the editor; Tab and Shift+Tab
                // move the same way but do open it.
                BlockTableView.this.doNavigate(e, false, false, false);
            }
        };
        rightAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTableView.this.doNavigate(e, false, true, false);
            }
        };
        tabAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTableView.this.doNavigate(e, false, true, true);
            }
        };
        shiftTabAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTableView.this.doNavigate(e, false, false, true);
            }
        };
        editSelectedCellAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The key bindings live on the tables, so the event source is the table that had
                // focus.
                BlockTableView.this.doEditSelectedCell((JTable) e.getSource());
            }
        };
        pasteSelectedCellAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                BlockTableView.this.doPasteSelectedCell((JTable) e.getSource());
            }
        };
        postInit();
    }

    @Override
    public void cleanup() {
        blockTablePM.cleanup();
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Changes to the freezing index or multi-selection only change the width of the frozen
        // area, so only the row-header viewport is resized.
        if ("freezingIndex".equals(evt.getPropertyName()) || "multiSelectionEnabled".equals(evt.getPropertyName())) {
            adjustScrollPane();
        } else if ("intervalSelectionEnabled".equals(evt.getPropertyName())) {
            adjustTables();
        } else if ("rowHeaderTableProblemCell".equals(evt.getPropertyName()) || "blockTableProblemCell".equals(evt.getPropertyName())) {
            // The Point is used as a (row, column) pair, with x as the row and y as the column,
            // not as screen coordinates; getNextCell uses the same convention.
            Point problemCell = (Point) evt.getNewValue();
            int row = problemCell.x;
            int column = problemCell.y;
            JTable targetTable;
            if ("rowHeaderTableProblemCell".equals(evt.getPropertyName())) {
                // For a problem in the frozen table, the block table first selects the same row at
                // column 0. The row selection model is shared, but the two tables have separate
                // column selections.
                blockTable.changeSelection(row, 0, false, false);
                targetTable = rowHeaderTable;
            } else {
                targetTable = blockTable;
            }
            // Focus is requested before the selection changes, so the selected cell is in the
            // focused table. Both tables are repainted because the row selection they share has
            // changed.
            targetTable.requestFocusInWindow();
            targetTable.changeSelection(row, column, false, false);
            repaintTables();
        }
    }

    public String getDescription() {
        return blockTablePM.getDescription();
    }

    public int getPreferredHeight(int rowCount) {
        // Example: 10 rows with a small row height of 20 give 10 * 20 + 2 * 1 = 202 pixels.
        return rowCount * UISetting.getTableRowHeightSmallValue() + 2 * INTERCELL_SPACE.height;
    }

    public void setAutoResizeMode(int autoResizeMode) {
        blockTable.setAutoResizeMode(autoResizeMode);
    }

    public void setRenderer(TableCellRenderer tableCellRenderer) {
        blockTable.setDefaultRenderer(Object.class, tableCellRenderer);
    }

    public void addBlockTableMouseListener(MouseListener mouseListener) {
        blockTable.addMouseListener(mouseListener);
    }

    public int rowAtPoint(Point point) {
        return blockTable.rowAtPoint(point);
    }

    /**
     * Wraps an existing action of the block table, such as one from a button or menu, so it can be
     * fired from another component. Table actions find their table through the event source, so
     * the source is replaced with blockTable before delegating. Returns null when the key has no
     * action.
     */
    public Action createTableForwardAction(Object actionMapKey) {
        final Action originalAction = blockTable.getActionMap().get(actionMapKey);
        if (originalAction == null) {
            return null;
        }
        Action forwardAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                e.setSource(blockTable);
                originalAction.actionPerformed(e);
            }
        };
        return forwardAction;
    }

    /**
     * Bound on this panel for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so the hotkey fires while either
     * table, or any other descendant, has focus.
     */
    public void registerHotkey(KeyStroke keyStroke, Object actionMapKey, Action action) {
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keyStroke, actionMapKey);
        getActionMap().put(actionMapKey, action);
    }

    private void postInit() {
        customizeTable(rowHeaderTable, true);
        customizeTable(blockTable, false);
        replaceTableHotKeys(rowHeaderTable);
        replaceTableHotKeys(blockTable);
        // Both tables get the same list selection model, so selecting a row in one selects the
        // same row in the other and the frozen rows stay in line with the block rows.
        rowHeaderTable.setModel(blockTablePM.getRowHeaderTableModel());
        rowHeaderTable.setColumnModel(blockTablePM.getRowHeaderTableColumnModel());
        rowHeaderTable.setSelectionModel(blockTablePM.getListSelectionModel());
        rowHeaderTable.addMouseListener(blockTablePM.getLockRecordMouseListener());
        blockTable.setModel(blockTablePM.getBlockTableModel());
        blockTable.setColumnModel(blockTablePM.getBlockTableColumnModel());
        blockTable.setSelectionModel(blockTablePM.getListSelectionModel());
        blockTable.addMouseListener(blockTablePM.getLockRecordMouseListener());
        // The scroll bars use the PM's range models, so the PM can read and set the scroll
        // position.
        scrollPane.getVerticalScrollBar().setModel(blockTablePM.getVerticalBoundedRangeModel());
        scrollPane.getHorizontalScrollBar().setModel(blockTablePM.getHorizontalBoundedRangeModel());
        customizeScrollPane();
        setOpaque(false);
        blockTablePM.addPropertyChangeListener(this);
        // Header clicks toggle the PM's ordering instead of a row sorter, which customizeTable
        // switches off.
        rowHeaderTable.getTableHeader().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                BlockTableView.this.rowHeaderTableTableHeaderMouseClicked(e);
            }
        });
        blockTable.getTableHeader().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                BlockTableView.this.blockTableTableHeaderMouseClicked(e);
            }
        });
    }

    private void customizeTable(JTable table, boolean isRowHeaderTable) {
        // The frozen table stretches to fill its fixed-width viewport; the block table keeps its
        // column widths and scrolls horizontally.
        table.setAutoResizeMode(isRowHeaderTable ? JTable.AUTO_RESIZE_ALL_COLUMNS : JTable.AUTO_RESIZE_OFF);
        table.setRowHeight(UISetting.getTableRowHeightSmallValue());
        table.setIntercellSpacing(INTERCELL_SPACE);
        table.setDefaultRenderer(Object.class, blockTablePM.getBlockTableViewRenderer());
        table.setDefaultEditor(Object.class, isRowHeaderTable ? blockTablePM.getRowHeaderTableEditor() : blockTablePM.getBlockTableEditor());
        table.setAutoCreateRowSorter(false);
        // Column creation from the model is turned off, so a model structure change does not
        // replace the column models the PM supplies.
        table.setAutoCreateColumnsFromModel(false);
        table.putClientProperty(CLIENT_PROPERTY, false);
        table.setGridColor(UISetting.getTableGridColor());
        table.setOpaque(UISetting.isTableOpaque());
        // Columns can be dragged to a new order only when ConfigUtility allows configuration.
        table.getTableHeader().setReorderingAllowed(ConfigUtility.isConfigAllowed());
    }

    private void customizeScrollPane() {
        int rowHeaderTableColumnsTotalWidth = blockTablePM.getFreezedWidth();
        JViewport rowHeader = new JViewport();
        // Setting the same width as the preferred, minimum and maximum width pins the row header
        // to the PM's frozen width; each height keeps the viewport's own value.
        rowHeader.setPreferredSize(new Dimension(rowHeaderTableColumnsTotalWidth, rowHeader.getPreferredSize().height));
        rowHeader.setMinimumSize(new Dimension(rowHeaderTableColumnsTotalWidth, rowHeader.getMinimumSize().height));
        rowHeader.setMaximumSize(new Dimension(rowHeaderTableColumnsTotalWidth, rowHeader.getMaximumSize().height));
        rowHeader.setOpaque(false);
        rowHeader.setView(rowHeaderTable);
        scrollPane.setRowHeader(rowHeader);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setOpaque(false);
        // The frozen table's header goes in the upper-left corner, so it lines up with the block
        // table's header in the column-header row.
        scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, rowHeaderTable.getTableHeader());
    }

    /**
     * Replaces the table's default key handling with the view's actions. Ctrl+C uses the PM's copy
     * action directly, and Enter opens the editor instead of moving to the next row.
     */
    private void replaceTableHotKeys(JTable table) {
        table.getInputMap().put(KEY_STROKE_UP, ACTION_MAP_KEY_UP);
        table.getActionMap().put(ACTION_MAP_KEY_UP, upAction);
        table.getInputMap().put(KEY_STROKE_DOWN, ACTION_MAP_KEY_DOWN);
        table.getActionMap().put(ACTION_MAP_KEY_DOWN, downAction);
        table.getInputMap().put(KEY_STROKE_LEFT, ACTION_MAP_KEY_LEFT);
        table.getActionMap().put(ACTION_MAP_KEY_LEFT, leftAction);
        table.getInputMap().put(KEY_STROKE_RIGHT, ACTION_MAP_KEY_RIGHT);
        table.getActionMap().put(ACTION_MAP_KEY_RIGHT, rightAction);
        table.getInputMap().put(KEY_STROKE_TAB, ACTION_MAP_KEY_TAB);
        table.getActionMap().put(ACTION_MAP_KEY_TAB, tabAction);
        table.getInputMap().put(KEY_STROKE_SHIFT_TAB, ACTION_MAP_KEY_SHIFT_TAB);
        table.getActionMap().put(ACTION_MAP_KEY_SHIFT_TAB, shiftTabAction);
        table.getInputMap().put(KEY_STROKE_CTRL_C, ACTION_MAP_KEY_CTRL_C);
        table.getActionMap().put(ACTION_MAP_KEY_CTRL_C, blockTablePM.getCopySelectedValuesAction());
        table.getInputMap().put(KEY_STROKE_CTRL_V, ACTION_MAP_KEY_CTRL_V);
        table.getActionMap().put(ACTION_MAP_KEY_CTRL_V, pasteSelectedCellAction);
        table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "enter");
        table.getActionMap().put("enter", editSelectedCellAction);
        table.getInputMap().put(KEY_STROKE_CTRL_A, ACTION_MAP_KEY_DUMMY);
        table.getActionMap().put(ACTION_MAP_KEY_DUMMY, ACTION_DUMMY);
        // The navigation keys are also mapped for WHEN_ANCESTOR_OF_FOCUSED_COMPONENT. This lets
        // them reach the table's actions while a descendant, such as an active editor component,
        // holds focus and does not consume the key itself.
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_UP, ACTION_MAP_KEY_UP);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_DOWN, ACTION_MAP_KEY_DOWN);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_LEFT, ACTION_MAP_KEY_LEFT);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_RIGHT, ACTION_MAP_KEY_RIGHT);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_TAB, ACTION_MAP_KEY_TAB);
        table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_SHIFT_TAB, ACTION_MAP_KEY_SHIFT_TAB);
    }

    private void adjustScrollPane() {
        // Repeats the sizing from customizeScrollPane on the existing row-header viewport, using
        // the PM's current frozen width.
        int rowHeaderTableColumnsTotalWidth = blockTablePM.getFreezedWidth();
        JViewport rowHeader = scrollPane.getRowHeader();
        rowHeader.setPreferredSize(new Dimension(rowHeaderTableColumnsTotalWidth, rowHeader.getPreferredSize().height));
        rowHeader.setMinimumSize(new Dimension(rowHeaderTableColumnsTotalWidth, rowHeader.getMinimumSize().height));
        rowHeader.setMaximumSize(new Dimension(rowHeaderTableColumnsTotalWidth, rowHeader.getMaximumSize().height));
        scrollPane.repaint();
    }

    private void adjustTables() {
        boolean intervalSelectionEnabled = blockTablePM.isIntervalSelectionEnabled();
        // With interval selection on, single cells can be selected. When it is off,
        // setCellSelectionEnabled(false) also turns off row selection, so row selection is turned
        // back on to keep whole-row selection.
        if (intervalSelectionEnabled) {
            rowHeaderTable.setCellSelectionEnabled(true);
            blockTable.setCellSelectionEnabled(true);
        } else {
            rowHeaderTable.setCellSelectionEnabled(false);
            rowHeaderTable.setRowSelectionAllowed(true);
            blockTable.setCellSelectionEnabled(false);
            blockTable.setRowSelectionAllowed(true);
        }
    }

    private void repaintTables() {
        rowHeaderTable.repaint();
        blockTable.repaint();
    }

    private void rowHeaderTableTableHeaderMouseClicked(MouseEvent e) {
        // The column index is -1 when the click lies beyond the last column, and such clicks are
        // ignored.
        int columnIndex = blockTablePM.getRowHeaderTableColumnModel().getColumnIndexAtX(e.getX());
        if (columnIndex < 0) {
            return;
        }
        blockTablePM.toggleRowHeaderTableOrderBy(columnIndex);
    }

    private void blockTableTableHeaderMouseClicked(MouseEvent e) {
        int columnIndex = blockTablePM.getBlockTableColumnModel().getColumnIndexAtX(e.getX());
        if (columnIndex < 0) {
            return;
        }
        blockTablePM.toggleBlockTableOrderBy(columnIndex);
    }

    /**
     * Returns the (row, column) of the neighbouring cell, or null at an edge. With no selected row
     * it returns (0, 0) if the table has any cells. Example: with 5 rows and row 4 selected,
     * moving down gives null, while row 2 gives (3, column). A vertical move with no selected
     * column uses column 0. A horizontal move with no selected column goes to column 0 of the same
     * row.
     */
    private Point getNextCell(JTable table, boolean vertical, boolean next) {
        int selectedRow = table.getSelectedRow();
        if (selectedRow < 0) {
            return table.getRowCount() > 0 && table.getColumnCount() > 0 ? new Point(0, 0) : null;
        }
        if (vertical) {
            int column = Math.max(table.getSelectedColumn(), 0);
            if (next) {
                return selectedRow >= table.getRowCount() - 1 ? null : new Point(selectedRow + 1, column);
            } else {
                return selectedRow == 0 ? null : new Point(selectedRow - 1, column);
            }
        } else {
            int selectedColumn = table.getSelectedColumn();
            if (selectedColumn < 0) {
                return new Point(selectedRow, 0);
            } else if (next) {
                return selectedColumn >= table.getColumnCount() - 1 ? null : new Point(selectedRow, selectedColumn + 1);
            } else {
                return selectedColumn == 0 ? null : new Point(selectedRow, selectedColumn - 1);
            }
        }
    }

    /**
     * With no selected row, Down does nothing. On the last row it runs the PM's insert action if
     * that action is enabled. Otherwise it moves down and opens the editor.
     */
    private void doDown(ActionEvent e) {
        JTable currentTable = (JTable) e.getSource();
        int rowCount = currentTable.getRowCount();
        int selectedRow = currentTable.getSelectedRow();
        if (0 > selectedRow || selectedRow >= rowCount) {
            return;
        } else if (selectedRow == rowCount - 1) {
            if (blockTablePM.getInsertAction().isEnabled()) {
                blockTablePM.getInsertAction().actionPerformed(e);
            }
        } else {
            doNavigate(e, true, true, true);
        }
    }

    /**
     * An open editor must commit first; if stopCellEditing refuses, for example because the value
     * is not valid, the selection stays where it is.
     */
    private void doNavigate(ActionEvent e, boolean vertical, boolean next, boolean autoStartEdit) {
        JTable currentTable = (JTable) e.getSource();
        TableCellEditor tableCellEditor = currentTable.getCellEditor();
        if (tableCellEditor != null) {
            if (!tableCellEditor.stopCellEditing()) {
                return;
            }
        }
        Point nextCell = getNextCell(currentTable, vertical, next);
        JTable targetTable;
        // Only horizontal moves cross between tables, and they cross only in the direction the
        // tables sit on screen. Right past the frozen table's last column lands in the block
        // table's column 0. Left past the block table's column 0 lands in the frozen table's last
        // column.
        if (!vertical && nextCell == null) {
            // moving past the horizontal edge continues in the neighbouring table
            if (next && currentTable == rowHeaderTable) {
                targetTable = blockTable;
                // The row comes from the shared selection, and the column is then overwritten.
                // Example: frozen table at (3, 1) moving right, with the block table's selected
                // column at 5, gives (3, 6) and then (3, 0).
                nextCell = getNextCell(targetTable, vertical, next);
                if (nextCell != null) {
                    nextCell.y = 0;
                }
            } else if (!next && currentTable == blockTable) {
                targetTable = rowHeaderTable;
                nextCell = getNextCell(targetTable, vertical, next);
                if (nextCell != null) {
                    nextCell.y = rowHeaderTable.getColumnCount() - 1;
                }
            } else {
                targetTable = currentTable;
            }
        } else {
            targetTable = currentTable;
        }
        if (nextCell == null) {
            return;
        }
        // The target table takes focus before changeSelection, so the keyboard follows the new
        // cell, including after a move into the other table.
        targetTable.requestFocusInWindow();
        targetTable.changeSelection(nextCell.x, nextCell.y, false, false);
        repaintTables();
        if (autoStartEdit) {
            doEditSelectedCell(targetTable);
        }
    }

    private Component doEditSelectedCell(JTable table) {
        // Nothing is edited while the panel is hidden. Each failure path returns null, so
        // doPasteSelectedCell then writes nothing.
        if (!isVisible()) {
            return null;
        }
        int selectedRow = table.getSelectedRow();
        int selectedColumn = table.getSelectedColumn();
        if (selectedRow < 0 || selectedColumn < 0) {
            return null;
        }
        // A synthetic ActionEvent, not a mouse or key event, is passed to editCellAt, so the
        // editor's editability check gets this event.
        ActionEvent actionEvent = new ActionEvent(table, ActionEvent.ACTION_PERFORMED, LINE_FEED, System.currentTimeMillis(), 0);
        if (!table.editCellAt(selectedRow, selectedColumn, actionEvent)) {
            return null;
        }
        Component editorComponent = table.getEditorComponent();
        // If the editor cannot get focus, the editor stays open but null is returned.
        boolean focusRequested = editorComponent.requestFocusInWindow();
        if (!focusRequested) {
            LOG.debug("can not request focus");
            return null;
        }
        // Selecting all the text lets the next typed characters replace the old value. For a
        // JDateChooser the selection is made in its date editor, which is cast to JTextField.
        if (editorComponent instanceof JTextComponent) {
            ((JTextComponent) editorComponent).selectAll();
        } else if (editorComponent instanceof JDateChooser) {
            ((JTextField) ((JDateChooser) editorComponent).getDateEditor()).selectAll();
        }
        return editorComponent;
    }

    private void doPasteSelectedCell(JTable table) {
        try {
            int selectedRow = table.getSelectedRow();
            int selectedColumn = table.getSelectedColumn();
            if (selectedRow < 0 || selectedColumn < 0) {
                return;
            }
            // Any clipboard failure, such as content with no string flavor or a failed read, is
            // thrown and then caught and logged below. Blank text is ignored.
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            String text = (String) clipboard.getData(DataFlavor.stringFlavor);
            if (text == null || text.trim().isEmpty()) {
                return;
            }
            // Pasting opens the editor and replaces its text. The value is kept only when editing
            // stops later, for example by navigating away. A non-text editor does not receive the
            // text.
            Component editorComponent = doEditSelectedCell(table);
            if (editorComponent instanceof JTextComponent) {
                ((JTextComponent) editorComponent).setText(text);
                ((JTextComponent) editorComponent).selectAll();
            }
        } catch (Throwable throwable) {
            // Every Throwable is caught here, so a failed paste is only logged and never reaches
            // the key-binding caller.
            LOG.error("error pasting selected cell", throwable);
        }
    }

    public JTable getBlockTable() {
        return blockTable;
    }

    /**
     * The scroll pane fills the panel, has no border and a default height of 200, and grows in
     * height without limit.
     */
    private void initComponents() {
        scrollPane = new JScrollPane();
        blockTable = new JTable();
        scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        scrollPane.setOpaque(false);
        blockTable.setOpaque(false);
        scrollPane.setViewportView(blockTable);
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE));
    }
}
