/*
 * Lays out a scrolling form table above a row holding the previous button, the position field and
 * the next button. It then takes all of the table's parts from the BlockFormPM passed in: the
 * table model, selection models, renderer, editor, transfer handler, actions and position
 * document. The view listens to the model's property changes to follow drag enabling, to select a
 * problem cell, and to drop any open edit when the linked index changes. Enter starts editing the
 * selected cell and Ctrl+C runs the model's copy action; cleanup detaches the listeners that
 * postInit attached.
 */
package com.bririren.framework;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DropMode;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumnModel;

/**
 * The form style of a block: the linked record as a grid of name and value cells (two series of
 * a name column and a value column), with the record position and previous / next buttons below.
 */
@SuppressWarnings("serial")
class BlockFormView extends View implements PropertyChangeListener {

    private static final int NAME_COLUMN_WIDTH = 120;
    private static final int VALUE_COLUMN_WIDTH = 260;
    private static final KeyStroke KEY_STROKE_ENTER_KEY = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    private static final KeyStroke KEY_STROKE_CTRL_C = KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.CTRL_DOWN_MASK);
    private static final Object ACTION_MAP_KEY_EDIT = "edit";
    private static final Object ACTION_MAP_KEY_CTRL_C = "ctrlC";

    private final BlockFormPM blockFormPM;
    private final JTable formTable = new JTable();
    private final JScrollPane scrollPane = new JScrollPane();
    private final JButton previousButton = new JButton();
    private final JButton nextButton = new JButton();
    private final JTextField positionTextField = new JTextField();
    private final Action editSelectedCellAction;

    BlockFormView(final BlockFormPM blockFormPM) {
        this.blockFormPM = blockFormPM;
        editSelectedCellAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                doEditSelectedCell();
            }
        };
        // initComponents lays out the components first. postInit then wires them to the model and
        // registers this view as a listener last, so model events arrive only once the view is
        // complete.
        initComponents();
        postInit();
    }

    @Override
    public void cleanup() {
        // Undoes the two registrations made in postInit; without this, the model keeps a reference
        // to this view and keeps calling it.
        blockFormPM.removePropertyChangeListener(this);
        formTable.removeMouseListener(blockFormPM.getDoubleClickMouseListener());
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        if (BlockFormPM.PROP_DRAGENABLED.equals(evt.getPropertyName())) {
            formTable.setDragEnabled(blockFormPM.isDragEnabled());
        } else if (BlockFormPM.PROP_PROBLEMCELL.equals(evt.getPropertyName())) {
            // The point holds the row in x and the column in y.
            final Point problemCell = (Point) evt.getNewValue();
            formTable.requestFocusInWindow();
            formTable.changeSelection(problemCell.x, problemCell.y, false, false);
            formTable.repaint();
        } else if (BlockFormPM.PROP_LINKEDINDEX.equals(evt.getPropertyName())) {
            // Cancels rather than stops the edit, so a value typed for the previous record is
            // discarded and no validation runs on it.
            if (formTable.isEditing()) {
                formTable.getCellEditor().cancelCellEditing();
            }
            formTable.repaint();
        }
    }

    public JTable getFormTable() {
        return formTable;
    }

    public void registerHotkey(final KeyStroke keyStroke, final Object actionMapKey, final Action action) {
        // Binding in the ancestor map makes the key work while any component inside the view, such
        // as the table, has focus. A second call with the same actionMapKey replaces the earlier
        // action.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keyStroke, actionMapKey);
        getActionMap().put(actionMapKey, action);
    }

    private void postInit() {
        formTable.setModel(blockFormPM.getFormTableModel());
        formTable.setSelectionModel(blockFormPM.getSelectionModel());
        formTable.getColumnModel().setSelectionModel(blockFormPM.getColumnSelectionModel());
        formTable.setCellSelectionEnabled(true);
        formTable.setDefaultRenderer(Object.class, blockFormPM.getBlockFormViewRenderer());
        formTable.setDefaultEditor(Object.class, blockFormPM.getBlockFormViewEditor());
        // Rows are as tall as a text field's preferred height plus 4 pixels, so a preferred height
        // of 20 gives rows of 24, tall enough for the editor components.
        formTable.setRowHeight(new JTextField().getPreferredSize().height + 4);
        formTable.setShowGrid(false);
        formTable.setIntercellSpacing(new Dimension(0, 0));
        formTable.setOpaque(false);
        formTable.setTableHeader(null);
        formTable.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        // The whole form moves by drag and drop only when the model allows it.
        formTable.setTransferHandler(blockFormPM);
        formTable.setDropMode(DropMode.ON);
        formTable.setDragEnabled(blockFormPM.isDragEnabled());
        formTable.addMouseListener(blockFormPM.getDoubleClickMouseListener());
        // Typing in a cell does not start an edit; Enter does, through editSelectedCellAction.
        // When focus leaves the table, any edit in progress is ended.
        formTable.putClientProperty("JTable.autoStartsEdit", Boolean.FALSE);
        formTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // These bindings go in the table's focused input map and override JTable's own Enter
        // binding, which would otherwise move the selection to the next row.
        formTable.getInputMap().put(KEY_STROKE_ENTER_KEY, ACTION_MAP_KEY_EDIT);
        formTable.getActionMap().put(ACTION_MAP_KEY_EDIT, editSelectedCellAction);
        formTable.getInputMap().put(KEY_STROKE_CTRL_C, ACTION_MAP_KEY_CTRL_C);
        formTable.getActionMap().put(ACTION_MAP_KEY_CTRL_C, blockFormPM.getCopySelectedValueAction());
        adjustColumns();
        // The columns are made again when the form items change, so their widths are set again.
        formTable.getColumnModel().addColumnModelListener(new TableColumnModelListener() {

            @Override
            public void columnAdded(TableColumnModelEvent e) {
                adjustColumns();
            }

            @Override
            public void columnRemoved(TableColumnModelEvent e) {
            }

            @Override
            public void columnMoved(TableColumnModelEvent e) {
            }

            @Override
            public void columnMarginChanged(ChangeEvent e) {
            }

            @Override
            public void columnSelectionChanged(ListSelectionEvent e) {
            }
        });
        previousButton.setAction(blockFormPM.getPreviousAction());
        nextButton.setAction(blockFormPM.getNextAction());
        previousButton.setHideActionText(true);
        nextButton.setHideActionText(true);
        // Neither the buttons nor the position field can take focus, so clicking them does not
        // pull focus away from the table.
        previousButton.setFocusable(false);
        nextButton.setFocusable(false);
        positionTextField.setDocument(blockFormPM.getPositionModel());
        positionTextField.setEditable(false);
        positionTextField.setFocusable(false);
        positionTextField.setHorizontalAlignment(SwingConstants.CENTER);
        blockFormPM.addPropertyChangeListener(this);
        setOpaque(false);
    }

    private void adjustColumns() {
        final TableColumnModel columnModel = formTable.getColumnModel();
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            // Column i is a name column when its place within its series equals
            // COLUMN_DISPLAY_NAME. If a series had 2 columns and COLUMN_DISPLAY_NAME were 0,
            // columns 0 and 2 would get 120 and columns 1 and 3 would get 260.
            final boolean nameColumn = i % BlockFormPM.COLUMN_COUNT_PER_SERIES == BlockFormPM.COLUMN_DISPLAY_NAME;
            columnModel.getColumn(i).setPreferredWidth(nameColumn ? NAME_COLUMN_WIDTH : VALUE_COLUMN_WIDTH);
        }
    }

    private void doEditSelectedCell() {
        final int row = formTable.getSelectedRow();
        final int column = formTable.getSelectedColumn();
        // getSelectedRow and getSelectedColumn return -1 when nothing is selected, and then no
        // edit is tried.
        if (row < 0 || column < 0) {
            return;
        }
        // editCellAt returns false when the cell is not editable or the edit is refused. Only when
        // an editor is shown does it get focus, so typed keys go straight into it.
        if (formTable.editCellAt(row, column) && formTable.getEditorComponent() != null) {
            formTable.getEditorComponent().requestFocusInWindow();
        }
    }

    private void initComponents() {
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setViewportView(formTable);
        previousButton.setMargin(new java.awt.Insets(0, 2, 0, 2));
        nextButton.setMargin(new java.awt.Insets(0, 2, 0, 2));
        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally, the scroll pane starts at 760 pixels and can grow without limit, with the
        // navigation row centred below it; the position field is fixed at 100 pixels.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 760, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                        .addComponent(previousButton)
                        .addComponent(positionTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addComponent(nextButton))
        );
        // Vertically, the scroll pane starts at 200 pixels and takes all extra height, while the
        // navigation row keeps its preferred height.
        layout.setVerticalGroup(
                layout.createSequentialGroup()
                .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(previousButton)
                        .addComponent(positionTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(nextButton))
        );
    }
}
