/*
 * Shows a block's search criteria in one of two modes: a single search text, or the criteria rows
 * of the presentation model split across two side-by-side tables. The view owns only the Swing
 * parts. The text document, table models, selection models, editors, renderer, toggle actions and
 * drag-and-drop transfer handler all come from the CriteriaPM. It listens to that model's property
 * changes to switch the visible card, rebuild columns when key words are shown or hidden, and turn
 * dragging on or off. Tool bar buttons are put into generic and advanced groups, whose visibility
 * follows the current mode.
 */
package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The search criteria of a block: one text searched in every text field (generic search), or two
 * side-by-side tables of field, keyword and value (advanced search), with a tool bar switching
 * between the two and holding the search button and the components the application installs.
 */
@SuppressWarnings("serial")
class CriteriaView extends View implements PropertyChangeListener {

    private static final String CARD_GENERIC = "generic";
    private static final String CARD_ADVANCED = "advanced";
    private static final int DISPLAY_NAME_COLUMN_WIDTH = 120;
    private static final int KEY_WORD_COLUMN_WIDTH = 70;
    private static final int VALUE_COLUMN_WIDTH = 180;
    private static final int DOUBLE_CLICK_COUNT = 2;

    private final CriteriaPM criteriaPM;
    private final JToolBar toolBar = new JToolBar();
    private final JButton toggleGenericSearchButton = new JButton();
    private final JButton searchButton = new JButton();
    private final JTextField searchTextField = new JTextField();
    private final JTable criteriaItemsTable1 = new JTable();
    private final JTable criteriaItemsTable2 = new JTable();
    private final JPanel contentPanel = new JPanel(new CardLayout());
    private final JScrollPane advancedScrollPane = new JScrollPane();
    /**
     * These two groups hold the tool bar buttons that are shown only in generic mode or only in
     * advanced mode. The mode switch toggles their visibility.
     */
    private final List<Component> genericComponents = new ArrayList<>();
    private final List<Component> advancedComponents = new ArrayList<>();
    private final ActionListener searchTextFieldListener;
    private final MouseAdapter multipleValuesMouseListener;
    private Action searchAction;

    CriteriaView(final CriteriaPM criteriaPM) {
        this.criteriaPM = criteriaPM;
        // Enter in the search text runs the search only while a search action is set and enabled.
        searchTextFieldListener = new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                if (searchAction != null && searchAction.isEnabled()) {
                    searchAction.actionPerformed(e);
                }
            }
        };
        // This single listener is shared by both tables. The event source tells which table was
        // clicked.
        multipleValuesMouseListener = new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                doEditMultipleValues(e);
            }
        };
        initComponents();
        postInit();
    }

    @Override
    public void cleanup() {
        // Cleanup removes this view's registration with the presentation model and the text field,
        // and empties the button groups.
        criteriaPM.removePropertyChangeListener(this);
        searchTextField.removeActionListener(searchTextFieldListener);
        genericComponents.clear();
        advancedComponents.clear();
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        if (CriteriaPM.PROP_GENERICSEARCH.equals(evt.getPropertyName())) {
            resetMode();
        } else if (CriteriaPM.PROP_KEYWORDVISIBLE.equals(evt.getPropertyName())) {
            // The columns are rebuilt rather than hidden, so showing key words again restores the
            // key word column from the model.
            setupColumns(criteriaItemsTable1);
            setupColumns(criteriaItemsTable2);
        } else if (CriteriaPM.PROP_DRAGENABLED.equals(evt.getPropertyName())) {
            criteriaItemsTable1.setDragEnabled(criteriaPM.isDragEnabled());
            criteriaItemsTable2.setDragEnabled(criteriaPM.isDragEnabled());
        }
    }

    /**
     * Height showing the tool bar and, in advanced search, the given number of criteria rows.
     */
    public int getPreferredHeight(final int rowCount) {
        // With an 8-pixel margin, a 30-pixel tool bar and 20-pixel rows give 30 + 3 * 20 + 8 = 98
        // for three rows in advanced mode. In generic mode, a 24-pixel text field gives 30 + 24 +
        // 8 = 62 whatever rowCount is. The first table's row height stands for both tables, since
        // both are set up with the same height.
        final int toolBarHeight = toolBar.getPreferredSize().height;
        if (criteriaPM.isGenericSearch()) {
            return toolBarHeight + searchTextField.getPreferredSize().height + 8;
        }
        return toolBarHeight + rowCount * criteriaItemsTable1.getRowHeight() + 8;
    }

    /**
     * The search button runs the action, and so does Enter in the search text.
     */
    public void setSearchAction(final Action searchAction) {
        this.searchAction = searchAction;
        searchButton.setAction(searchAction);
        // The search button stays hidden until a non-null action is set. A null action hides it
        // again.
        searchButton.setVisible(searchAction != null);
    }

    public void setSwitchingSearchStyleVisible(final boolean visible) {
        toggleGenericSearchButton.setVisible(visible);
    }

    public void installComponent(final JComponent component) {
        if (component instanceof AbstractButton) {
            // Buttons do not take focus. A click on one does not end a cell edit, which stops on
            // focus loss, or move focus away from the search text.
            component.setFocusable(false);
        }
        toolBar.add(component);
        toolBar.revalidate();
    }

    public void installComponent(final Action action) {
        final JButton button = new JButton(action);
        button.setFocusable(false);
        toolBar.add(button);
        toolBar.revalidate();
    }

    private void postInit() {
        // The fixed buttons come first, followed by a separator, the mode buttons and another
        // separator. Components installed later are appended after these.
        toggleGenericSearchButton.setAction(criteriaPM.getToggleGenericSearchAction());
        toggleGenericSearchButton.setFocusable(false);
        searchButton.setFocusable(false);
        searchButton.setVisible(false);
        toolBar.add(toggleGenericSearchButton);
        toolBar.add(searchButton);
        toolBar.addSeparator();
        // Single entry is offered only in generic mode. Key word visibility, configuration and
        // dragging are offered only in advanced mode.
        addToolBarAction(criteriaPM.getToggleSingleEntryAction(), genericComponents);
        addToolBarAction(criteriaPM.getToggleKeywordVisibleAction(), advancedComponents);
        addToolBarAction(criteriaPM.getConfigAction(), advancedComponents);
        addToolBarAction(criteriaPM.getToggleDragEnabledAction(), advancedComponents);
        final JToolBar.Separator separator = new JToolBar.Separator();
        toolBar.add(separator);

        // The text field shares the model's document, so typed text is the search text the model
        // reads.
        searchTextField.setDocument(criteriaPM.getSearchTextModel());
        searchTextField.addActionListener(searchTextFieldListener);

        setupTable(criteriaItemsTable1, criteriaPM.getCriteriaItemsTableModel1(),
                criteriaPM.getCriteriaItemsTableSelectionModel1(), criteriaPM.getCriteriaViewEditor1());
        setupTable(criteriaItemsTable2, criteriaPM.getCriteriaItemsTableModel2(),
                criteriaPM.getCriteriaItemsTableSelectionModel2(), criteriaPM.getCriteriaViewEditor2());

        // The view registers with the presentation model only after both tables are built, because
        // a property change rebuilds their columns. resetMode then applies the current mode once.
        criteriaPM.addPropertyChangeListener(this);
        resetMode();
    }

    private void setupTable(final JTable table, final AbstractTableModel tableModel,
            final javax.swing.ListSelectionModel selectionModel, final CriteriaViewEditor editor) {
        table.setModel(tableModel);
        // The selection models come from the presentation model, so it can read and change the
        // selected criteria rows itself.
        table.setSelectionModel(selectionModel);
        table.setDefaultRenderer(Object.class, criteriaPM.getCriteriaViewRenderer());
        table.setDefaultEditor(Object.class, editor);
        table.setRowHeight(UISetting.getTableRowHeightSmallValue());
        table.setIntercellSpacing(BlockTableView.INTERCELL_SPACE);
        table.setGridColor(UISetting.getTableGridColor());
        table.setOpaque(UISetting.isTableOpaque());
        // The tables have no header. Also, because they are not inside their own scroll panes,
        // both tables scroll together in the single advanced pane.
        table.setTableHeader(null);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // The presentation model serves as the transfer handler. Drops insert between rows instead
        // of replacing a row's content.
        table.setTransferHandler(criteriaPM);
        table.setDropMode(DropMode.INSERT_ROWS);
        table.setDragEnabled(criteriaPM.isDragEnabled());
        table.addMouseListener(multipleValuesMouseListener);
        setupColumns(table);
    }

    /**
     * The keyword column is left out while keywords are hidden.
     */
    private void setupColumns(final JTable table) {
        // All columns are first rebuilt from the model. Any column removed on an earlier pass, and
        // any width set then, is reset.
        table.createDefaultColumnsFromModel();
        final TableColumnModel columnModel = table.getColumnModel();
        // The loop walks backwards so that removing the key word column does not shift the
        // positions of columns still to be visited.
        for (int i = columnModel.getColumnCount() - 1; i >= 0; i--) {
            final TableColumn tableColumn = columnModel.getColumn(i);
            switch (tableColumn.getModelIndex()) {
                case CriteriaPM.COLUMN_DISPLAY_NAME:
                    tableColumn.setPreferredWidth(DISPLAY_NAME_COLUMN_WIDTH);
                    break;
                case CriteriaPM.COLUMN_KEY_WORD:
                    if (criteriaPM.isKeywordVisible()) {
                        tableColumn.setPreferredWidth(KEY_WORD_COLUMN_WIDTH);
                    } else {
                        columnModel.removeColumn(tableColumn);
                    }
                    break;
                // Any column other than the name and key word columns gets the value width.
                default:
                    tableColumn.setPreferredWidth(VALUE_COLUMN_WIDTH);
                    break;
            }
        }
    }

    private void addToolBarAction(final Action action, final List<Component> group) {
        final JButton button = new JButton(action);
        button.setFocusable(false);
        // Buttons with an icon show only the icon. Buttons without one keep their text so they are
        // not blank.
        if (action.getValue(Action.SMALL_ICON) != null) {
            button.setHideActionText(true);
        }
        group.add(button);
        toolBar.add(button);
    }

    private void resetMode() {
        final boolean genericSearch = criteriaPM.isGenericSearch();
        for (Component component : genericComponents) {
            component.setVisible(genericSearch);
        }
        for (Component component : advancedComponents) {
            component.setVisible(!genericSearch);
        }
        ((CardLayout) contentPanel.getLayout()).show(contentPanel, genericSearch ? CARD_GENERIC : CARD_ADVANCED);
        revalidate();
        repaint();
    }

    /**
     * A double click on the value of a BETWEEN, IN or NOT IN row edits its list of values.
     */
    private void doEditMultipleValues(final MouseEvent e) {
        // Single clicks are ignored, so one click still selects or starts a normal edit.
        if (e.getClickCount() < DOUBLE_CLICK_COUNT || !(e.getSource() instanceof JTable)) {
            return;
        }
        final JTable table = (JTable) e.getSource();
        final int row = table.rowAtPoint(e.getPoint());
        final int column = table.columnAtPoint(e.getPoint());
        // The check uses the model column because, when key words are hidden, the value column
        // sits at a lower view index. For example, with the key word hidden, view column 1 is the
        // value column.
        if (row < 0 || column < 0 || table.convertColumnIndexToModel(column) != CriteriaPM.COLUMN_VALUE) {
            return;
        }
        // Whether the row's key word takes several values is decided by the presentation model.
        // The repaint shows any values it changed.
        criteriaPM.editMultipleValuesAt(table.getModel(), row);
        table.repaint();
    }

    private void initComponents() {
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        toolBar.setOpaque(false);
        toolBar.setBorderPainted(false);
        contentPanel.setOpaque(false);

        final JPanel genericPanel = new JPanel(new BorderLayout());
        genericPanel.setOpaque(false);
        genericPanel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        // Placed at the north, the text field keeps its preferred height instead of stretching
        // over the panel.
        genericPanel.add(searchTextField, BorderLayout.NORTH);

        // The grid gives the two tables equal widths with a 4-pixel gap between them.
        final JPanel tablesPanel = new JPanel(new GridLayout(1, 2, 4, 0));
        tablesPanel.setOpaque(false);
        tablesPanel.add(criteriaItemsTable1);
        tablesPanel.add(criteriaItemsTable2);
        advancedScrollPane.setViewportView(tablesPanel);
        advancedScrollPane.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        advancedScrollPane.setOpaque(false);
        advancedScrollPane.getViewport().setOpaque(false);
        // One scroll step moves by one criteria row.
        advancedScrollPane.getVerticalScrollBar().setUnitIncrement(UISetting.getTableRowHeightSmallValue());

        contentPanel.add(genericPanel, CARD_GENERIC);
        contentPanel.add(advancedScrollPane, CARD_ADVANCED);
        setLayout(new BorderLayout());
        add(toolBar, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
    }
}
