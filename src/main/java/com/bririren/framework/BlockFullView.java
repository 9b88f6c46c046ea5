/*
 * Builds the Swing view of one block around a BlockFullPM: a tool bar, a find bar below it, and a
 * CardLayout panel holding the table view and, when a form PM exists, the form view. postInit
 * creates the tool bar components once and records each in a group list. resetVisibilities then
 * shows or hides each group from the visual style, the table and form PM flags and this view's own
 * visibility flags. It runs again on every relevant property change from the three PMs this view
 * listens to. One mouse listener on the table and on the form table opens the right-click menu of
 * installed actions. cleanup detaches the property listeners and empties the menus and group
 * lists.
 */
package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.UIManager;

/**
 * The view of one block: a tool bar with the block's standard actions and the components the
 * application installs, an optional find bar, and the block shown as a table or as a form.
 */
@SuppressWarnings("serial")
class BlockFullView extends View implements PropertyChangeListener {

    /**
     * Card names in contentPanel; propertyChange and postInit pick one of them from the visual
     * style.
     */
    private static final String CARD_TABLE = "table";
    private static final String CARD_FORM = "form";
    /**
     * Preferred width of the find field, in text columns.
     */
    private static final int FIND_TEXT_FIELD_COLUMNS = 15;

    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final BlockFullPM blockFullPM;
    private final BlockTablePM blockTablePM;
    private final BlockFormPM blockFormPM;
    private final BlockTableView blockTableView;
    private final BlockFormView blockFormView;
    private final JToolBar toolBar = new JToolBar();
    private final JToolBar findBar = new JToolBar();
    private final JPanel contentPanel = new JPanel(new CardLayout());
    private final JPopupMenu menuItemPopupMenu = new JPopupMenu();
    private final JPopupMenu sharedFunctionPopupMenu = new JPopupMenu();
    private final JButton sharedFunctionButton = new JButton();
    /**
     * Each list records the tool bar components of one group, separator included, so that
     * resetVisibilities can toggle the whole group at once.
     */
    private final List<Component> styleToggleComponents = new ArrayList<>();
    private final List<Component> tableModificationComponents = new ArrayList<>();
    private final List<Component> formModificationComponents = new ArrayList<>();
    private final List<Component> multiSelectionComponents = new ArrayList<>();
    private final List<Component> tableToolComponents = new ArrayList<>();
    private final List<Component> formToolComponents = new ArrayList<>();
    private final MouseListener popupMouseListener;
    /**
     * View-side switches, ANDed with the PM's own state in resetVisibilities; multi-selection
     * tools start hidden.
     */
    private boolean standardModificationVisible = true;
    private boolean styleToggleVisible = true;
    private boolean multiSelectionVisible = false;

    BlockFullView(final BlockFullPM blockFullPM) {
        this.blockFullPM = blockFullPM;
        this.blockTablePM = blockFullPM.getBlockTablePM();
        this.blockFormPM = blockFullPM.getBlockFormPM();
        this.blockTableView = new BlockTableView(this.blockTablePM);
        // The form view exists only with a form PM; every later use checks for null.
        this.blockFormView = this.blockFormPM == null ? null : new BlockFormView(this.blockFormPM);
        // Both press and release are handled because which of them counts as the popup trigger
        // depends on the platform.
        popupMouseListener = new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                doShowMenuItemPopup(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                doShowMenuItemPopup(e);
            }
        };
        // Layout comes first, so postInit can fill the bars and content panel and end with
        // resetVisibilities.
        initComponents();
        postInit();
    }

    @Override
    public void cleanup() {
        blockFullPM.removePropertyChangeListener(this);
        blockTablePM.removePropertyChangeListener(this);
        if (blockFormPM != null) {
            blockFormPM.removePropertyChangeListener(this);
            // Only inside the null check, since blockFormView exists only when blockFormPM does.
            blockFormView.cleanup();
        }
        menuItemPopupMenu.removeAll();
        sharedFunctionPopupMenu.removeAll();
        styleToggleComponents.clear();
        tableModificationComponents.clear();
        formModificationComponents.clear();
        multiSelectionComponents.clear();
        tableToolComponents.clear();
        formToolComponents.clear();
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Switches the visible card to follow the style change.
        if (BlockFullPM.PROP_VISUALSTYLE.equals(evt.getPropertyName())) {
            ((CardLayout) contentPanel.getLayout()).show(contentPanel,
                    blockFullPM.getVisualStyle() == DocumentViewBuilder.VISUAL_STYLE_FORM ? CARD_FORM : CARD_TABLE);
        }
        // The style, standard modification, multi-selection and find change which tools are
        // shown.
        if (BlockFullPM.PROP_VISUALSTYLE.equals(evt.getPropertyName())
                || BlockTablePM.PROP_STANDARDMODIFICATIONENABLED.equals(evt.getPropertyName())
                || BlockTablePM.PROP_MULTISELECTIONENABLED.equals(evt.getPropertyName())
                || BlockTablePM.PROP_FINDENABLED.equals(evt.getPropertyName())) {
            // These events alter the inputs of resetVisibilities; other properties leave the tools
            // as they are.
            resetVisibilities();
        }
    }

    public String getDescription() {
        return blockFullPM.getDescription();
    }

    /**
     * Height that shows the tool bar and the given number of table rows.
     */
    public int getPreferredHeight(final int rowCount) {
        // The sum covers tool bar, header, rows and horizontal scroll bar but not the find bar;
        // e.g. 30 + 20 + 100 + 16 gives 166.
        final int headerHeight = blockTableView.getBlockTable().getTableHeader().getPreferredSize().height;
        final Object scrollBarWidth = UIManager.get("ScrollBar.width");
        // Falls back to 0 when the look and feel gives no Integer for the scroll bar width.
        final int scrollBarHeight = scrollBarWidth instanceof Integer ? (Integer) scrollBarWidth : 0;
        return toolBar.getPreferredSize().height + headerHeight + blockTableView.getPreferredHeight(rowCount) + scrollBarHeight;
    }

    public BlockTableView getBlockTableView() {
        return blockTableView;
    }

    /**
     * Null when the block has no form style.
     */
    public BlockFormView getBlockFormView() {
        return blockFormView;
    }

    /**
     * Adds a button for the action at the end of the tool bar.
     */
    public void installComponent(final Action action) {
        // Buttons installed here belong to no group, so resetVisibilities never hides them; they
        // land after the shared functions button that postInit added.
        final JButton button = new JButton(action);
        setupToolBarButton(button);
        toolBar.add(button);
        // Revalidated so the tool bar lays itself out again with the new button.
        toolBar.revalidate();
    }

    /**
     * Adds the component at the end of the tool bar.
     */
    public void installComponent(final JComponent component) {
        // Made non-focusable so that clicking it does not take keyboard focus.
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setFocusable(false);
        }
        toolBar.add(component);
        toolBar.revalidate();
    }

    /**
     * Adds the action to the drop-down menu of shared functions on the tool bar.
     */
    public void installToSharedFunctionMenu(final Action action) {
        sharedFunctionPopupMenu.add(action);
        // The button stays hidden until the first shared action arrives and is never hidden again
        // here.
        sharedFunctionButton.setVisible(true);
        toolBar.revalidate();
    }

    /**
     * Adds the actions to the menu shown on a right click on the block; a null action adds a
     * separator.
     */
    public void installMenuItem(final Action... actions) {
        // A null array adds nothing, while a null element inside it becomes a separator.
        if (actions == null) {
            return;
        }
        for (Action action : actions) {
            if (action == null) {
                menuItemPopupMenu.addSeparator();
            } else {
                menuItemPopupMenu.add(action);
            }
        }
    }

    public void setStandardModificationVisible(final boolean standardModificationVisible) {
        this.standardModificationVisible = standardModificationVisible;
        resetVisibilities();
    }

    public void setStyleToggleVisible(final boolean styleToggleVisible) {
        this.styleToggleVisible = styleToggleVisible;
        resetVisibilities();
    }

    /**
     * Shows the tools that turn multi-selection on and off and tick or untick every row.
     */
    public void setMultiSelectionVisible(final boolean multiSelectionVisible) {
        this.multiSelectionVisible = multiSelectionVisible;
        resetVisibilities();
    }

    @Override
    public void setPreferredBackground(final java.awt.Color preferredBackground) {
        // The background is passed on to both content views so the card switch shows no change of
        // color.
        super.setPreferredBackground(preferredBackground);
        blockTableView.setPreferredBackground(preferredBackground);
        if (blockFormView != null) {
            blockFormView.setPreferredBackground(preferredBackground);
        }
    }

    private void postInit() {
        // style toggles
        if (blockFormPM != null) {
            // The ButtonGroup keeps at most one style selected; the actions' SELECTED_KEY, set by
            // BlockFullPM, drives which one.
            final ButtonGroup styleButtonGroup = new ButtonGroup();
            final JToggleButton tableStyleButton = new JToggleButton(blockFullPM.getTableStyleAction());
            final JToggleButton formStyleButton = new JToggleButton(blockFullPM.getFormStyleAction());
            styleButtonGroup.add(tableStyleButton);
            styleButtonGroup.add(formStyleButton);
            addToolBarComponent(tableStyleButton, styleToggleComponents);
            addToolBarComponent(formStyleButton, styleToggleComponents);
            // The separator belongs to the group, so it hides together with the buttons.
            addToolBarComponent(new JToolBar.Separator(), styleToggleComponents);
        }
        // standard modification of the table
        addToolBarAction(blockTablePM.getLockAction(), tableModificationComponents);
        addToolBarAction(blockTablePM.getInsertAction(), tableModificationComponents);
        addToolBarAction(blockTablePM.getDuplicateAction(), tableModificationComponents);
        addToolBarAction(blockTablePM.getRemoveAction(), tableModificationComponents);
        addToolBarAction(blockTablePM.getCommitAction(), tableModificationComponents);
        addToolBarAction(blockTablePM.getRevertAction(), tableModificationComponents);
        addToolBarComponent(new JToolBar.Separator(), tableModificationComponents);
        // standard modification of the form
        if (blockFormPM != null) {
            addToolBarAction(blockFormPM.getLockAction(), formModificationComponents);
            addToolBarAction(blockFormPM.getInsertAction(), formModificationComponents);
            addToolBarAction(blockFormPM.getDuplicateAction(), formModificationComponents);
            addToolBarAction(blockFormPM.getRemoveAction(), formModificationComponents);
            addToolBarAction(blockFormPM.getCommitAction(), formModificationComponents);
            addToolBarAction(blockFormPM.getRevertAction(), formModificationComponents);
            addToolBarComponent(new JToolBar.Separator(), formModificationComponents);
        }
        // multi-selection
        addToolBarAction(blockTablePM.getToggleMultiSelectionAction(), multiSelectionComponents);
        addToolBarAction(blockTablePM.getCheckAllAction(), multiSelectionComponents);
        addToolBarAction(blockTablePM.getUncheckAllAction(), multiSelectionComponents);
        addToolBarComponent(new JToolBar.Separator(), multiSelectionComponents);
        // table tools
        addToolBarAction(blockTablePM.getToggleFindAction(), tableToolComponents);
        addToolBarAction(blockTablePM.getToggleIntervalSelectionAction(), tableToolComponents);
        addToolBarAction(blockTablePM.getFreezeAction(), tableToolComponents);
        addToolBarAction(blockTablePM.getExportAction(), tableToolComponents);
        addToolBarAction(blockTablePM.getImportAction(), tableToolComponents);
        addToolBarAction(blockTablePM.getConfigTableAction(), tableToolComponents);
        addToolBarComponent(new JToolBar.Separator(), tableToolComponents);
        // form tools
        if (blockFormPM != null) {
            addToolBarAction(blockFormPM.getToggleDNDAction(), formToolComponents);
            addToolBarAction(blockFormPM.getConfigFormAction(), formToolComponents);
            addToolBarComponent(new JToolBar.Separator(), formToolComponents);
        }
        // shared functions, shown once one is installed
        sharedFunctionButton.setText(bundle.getString("STRING_FUNCTIONS"));
        sharedFunctionButton.setFocusable(false);
        sharedFunctionButton.setVisible(false);
        sharedFunctionButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Opens the menu just below the button.
                sharedFunctionPopupMenu.show(sharedFunctionButton, 0, sharedFunctionButton.getHeight());
            }
        });
        toolBar.add(sharedFunctionButton);

        // find bar
        final JTextField findTextField = new JTextField(FIND_TEXT_FIELD_COLUMNS);
        // The field edits the PM's find document directly, so typing updates the search text with
        // no copying.
        findTextField.setDocument(blockTablePM.getFindModel());
        // Capping the size at the preferred size stops the tool bar from stretching the field.
        findTextField.setMaximumSize(findTextField.getPreferredSize());
        // Pressing Enter in the field runs find next.
        findTextField.addActionListener(blockTablePM.getFindNextAction());
        findBar.add(findTextField);
        final JToggleButton matchCaseButton = new JToggleButton(blockTablePM.getToggleMatchCaseAction());
        final JToggleButton wholeWordsButton = new JToggleButton(blockTablePM.getToggleWholeWordsAction());
        matchCaseButton.setFocusable(false);
        wholeWordsButton.setFocusable(false);
        findBar.add(matchCaseButton);
        findBar.add(wholeWordsButton);
        final JButton findPreviousButton = new JButton(blockTablePM.getFindPreviousAction());
        final JButton findNextButton = new JButton(blockTablePM.getFindNextAction());
        setupToolBarButton(findPreviousButton);
        setupToolBarButton(findNextButton);
        findBar.add(findPreviousButton);
        findBar.add(findNextButton);

        contentPanel.add(blockTableView, CARD_TABLE);
        if (blockFormView != null) {
            contentPanel.add(blockFormView, CARD_FORM);
            // The form table gets the popup listener directly, while the block table gets it
            // through its view below.
            blockFormView.getFormTable().addMouseListener(popupMouseListener);
        }
        ((CardLayout) contentPanel.getLayout()).show(contentPanel,
                blockFullPM.getVisualStyle() == DocumentViewBuilder.VISUAL_STYLE_FORM ? CARD_FORM : CARD_TABLE);
        blockTableView.addBlockTableMouseListener(popupMouseListener);

        // Listening starts only after all components exist, since the events drive
        // resetVisibilities over the groups.
        blockFullPM.addPropertyChangeListener(this);
        blockTablePM.addPropertyChangeListener(this);
        if (blockFormPM != null) {
            blockFormPM.addPropertyChangeListener(this);
        }
        // Applies the initial visibility, for example hiding the form tools while the style is
        // table.
        resetVisibilities();
    }

    private void addToolBarAction(final Action action, final List<Component> group) {
        final JButton button = new JButton(action);
        setupToolBarButton(button);
        addToolBarComponent(button, group);
    }

    private void addToolBarComponent(final Component component, final List<Component> group) {
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).setFocusable(false);
        }
        group.add(component);
        toolBar.add(component);
    }

    /**
     * Buttons with an icon show the icon alone and the name as tool tip.
     */
    private static void setupToolBarButton(final AbstractButton button) {
        // Only buttons whose action has an icon lose their text; others keep the name shown.
        final Action action = button.getAction();
        button.setFocusable(false);
        if (action != null && action.getValue(Action.SMALL_ICON) != null) {
            button.setHideActionText(true);
            // A short description already serves as the tool tip, so the name is used only when
            // there is none.
            if (action.getValue(Action.SHORT_DESCRIPTION) == null) {
                button.setToolTipText((String) action.getValue(Action.NAME));
            }
        }
    }

    private void resetVisibilities() {
        final boolean formStyle = blockFullPM.getVisualStyle() == DocumentViewBuilder.VISUAL_STYLE_FORM;
        setVisible(styleToggleComponents, styleToggleVisible);
        // Table modification tools need the table style, this view's flag and the table PM's
        // enabled state all together.
        setVisible(tableModificationComponents, !formStyle && standardModificationVisible
                && blockTablePM.isStandardModificationEnabled());
        // Form modification tools also need a form PM, which is checked before calling it.
        setVisible(formModificationComponents, formStyle && standardModificationVisible
                && blockFormPM != null && blockFormPM.isStandardModificationEnabled());
        setVisible(multiSelectionComponents, !formStyle && multiSelectionVisible);
        setVisible(tableToolComponents, !formStyle);
        setVisible(formToolComponents, formStyle);
        // The find bar shows only in table style and while the table PM has find enabled.
        findBar.setVisible(!formStyle && blockTablePM.isFindEnabled());
        toolBar.revalidate();
        revalidate();
        repaint();
    }

    private static void setVisible(final List<Component> components, final boolean visible) {
        for (Component component : components) {
            component.setVisible(visible);
        }
    }

    /**
     * A popup trigger on a row first selects that row, unless it is already selected.
     */
    private void doShowMenuItemPopup(final MouseEvent e) {
        // Events that are not a popup trigger, or an empty menu, show nothing.
        if (!e.isPopupTrigger() || menuItemPopupMenu.getComponentCount() == 0) {
            return;
        }
        // A right click on an unselected table row selects that row alone first, so menu actions
        // apply to it; clicks on the form table change no selection.
        if (e.getSource() instanceof JTable && e.getSource() == blockTableView.getBlockTable()) {
            final int row = blockTableView.rowAtPoint(e.getPoint());
            if (row >= 0 && !blockTablePM.getListSelectionModel().isSelectedIndex(row)) {
                blockTablePM.getListSelectionModel().setSelectionInterval(row, row);
            }
        }
        // The menu opens at the click point on the component that received it.
        menuItemPopupMenu.show(e.getComponent(), e.getX(), e.getY());
    }

    private void initComponents() {
        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        toolBar.setOpaque(false);
        toolBar.setBorderPainted(false);
        findBar.setFloatable(false);
        findBar.setRollover(true);
        findBar.setOpaque(false);
        findBar.setBorderPainted(false);
        contentPanel.setOpaque(false);
        // The bar panel stacks the tool bar above the find bar, and together they sit above the
        // card panel.
        final JPanel barPanel = new JPanel(new BorderLayout());
        barPanel.setOpaque(false);
        barPanel.add(toolBar, BorderLayout.NORTH);
        barPanel.add(findBar, BorderLayout.SOUTH);
        setBorder(BorderFactory.createEmptyBorder());
        setLayout(new BorderLayout());
        add(barPanel, BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
    }
}
