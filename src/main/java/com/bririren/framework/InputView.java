/*
 * Presents a modal picker: the user searches a filter block through a criteria panel and picks
 * rows from its table, or from pickable info tables, into an editable input block, then confirms
 * or exits. Selecting exactly one filter row turns every property of that row into an equality
 * criterion and loads the info blocks on the right: the cascaded ones at once, the tabbed ones
 * only when their tab is active. All presentation models share one Properties object seeded from
 * the block configs and the client config, and cleanup copies it back into the client config. On
 * confirm, inserted or updated input rows become positive objects and removed rows negative
 * objects, which the caller reads after showInputDialog returns.
 */
package com.bririren.framework;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Listens to the criteria PM for search-mode changes, to the filter and pickable info selection
 * models, and to the parent of the tabbed info blocks for tab activation.
 */
class InputView extends View implements PropertyChangeListener, ListSelectionListener, CascadingViewListener {
    
    /**
     * Only constructs the view; nothing is shown until showInputDialog is called with it.
     */
    static synchronized View createInputView(Properties clientConfig, Block clientRecoveringSampleBlock, Block filterBlock, Block inputBlock, LinkedHashMap<Block, Boolean> infoBlocks) {
        final InputView inputView = new InputView(clientConfig, clientRecoveringSampleBlock, filterBlock, inputBlock, infoBlocks);
        
        return inputView;
    }

    /**
     * Shows the view in a modal, ownerless dialog; setVisible blocks until the dialog is closed,
     * so when this returns the caller can read getPositiveObjects and getNegativeObjects.
     */
    static synchronized void showInputDialog(String suggestedTitle, final InputView inputView) {
        final JDialog dialog = new JDialog((Frame) null, true);
        // The close button does not close the dialog directly; it goes through doExitInput, so the
        // user is asked to confirm, as with the Exit action and Escape.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                inputView.doExitInput();
            }
        });
        
        dialog.getContentPane().add(inputView);
        dialog.pack();

        dialog.setLocationRelativeTo(null);
        dialog.setTitle(suggestedTitle);
        // Applied after setLocationRelativeTo, so these bounds win: the dialog fills the usable
        // screen area, which excludes areas such as taskbars.
        dialog.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());

        dialog.setVisible(true);
    }
    
    @Override
    public void cleanup() {
        // Persisting must come first, while the PMs still hold their current state, before they
        // are cleaned up below.
        persisteCurrentConfigsToClient();
        
        selfMaintainedConfig.clear();
        loadedInfoIndexes.clear();
        pickFromInfoActions.clear();

        filterBlock.cleanup();
        inputBlock.cleanup();
        // Removing index 0 on each pass cleans every info block and leaves the list empty.
        while(!infoBlocks.isEmpty()) {
            infoBlocks.remove(0).cleanup();
        }

        filterCriteriaPM.cleanup();
        filterBlockFullPM.cleanup();
        inputBlockFullPM.cleanup();
        while(!infoBlockFullPMs.isEmpty()) {
            infoBlockFullPMs.remove(0).cleanup();
        }
        
        filterCriteriaView.cleanup();
        filterBlockFullView.cleanup();
        inputBlockFullView.cleanup();
        while(!infoBlockFullViews.isEmpty()) {
            infoBlockFullViews.remove(0).cleanup();
        }
        
        leftMainCascadingView.cleanup();
        // Null when there are no info blocks.
        if(null != rightMainCascadingView) {
            rightMainCascadingView.cleanup();
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Switching search mode changes the criteria view's height, so the top of the left cascade
        // is resized to fit CRITERIA_VIEW_ROW_COUNT rows.
        if("genericSearch".equals(evt.getPropertyName())) {
            leftMainCascadingView.setMainViewPreferredHeight(filterCriteriaView.getPreferredHeight(CRITERIA_VIEW_ROW_COUNT));
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Intermediate events during a drag selection are ignored; only the final selection is
        // acted on.
        if(e.getValueIsAdjusting()) return;
        resetEnablements();
        
        // -1 for no selection or a multi-row selection, which also clears lastSelectedBean.
        final int selectedIndex = getSelectedIndex((ListSelectionModel)e.getSource());
        if(selectedIndex < 0) {
            lastSelectedBean = null;
        } else {
            Block block = null;
            // Only the filter model and the models of info blocks with a pick action are
            // registered, so the source is one of those; the info PM at index i pairs with
            // infoBlocks at i.
            if(e.getSource() !=  filterBlockFullPM.getBlockTablePM().getListSelectionModel()) {
                for(int i = 0; i < infoBlockFullPMs.size(); i++) {
                    if(e.getSource() ==  infoBlockFullPMs.get(i).getBlockTablePM().getListSelectionModel()) {
                        block = infoBlocks.get(i);
                        break;
                    }
                }
            } else {
                block = filterBlock;
            }
            
            lastSelectedBean = null == block ? null : block.readObjectNow(selectedIndex, null);
        }
        
        // A new filter selection invalidates every info block's data: they are cleared, marked
        // unloaded and reloaded for the new row, or left empty if no single row is selected.
        if(e.getSource() ==  filterBlockFullPM.getBlockTablePM().getListSelectionModel()) {
            for(Block infoBlock : infoBlocks) {
                infoBlock.clear();
            }
            loadedInfoIndexes.clear();
            loadInfos();
        }
    }
    
    @Override
    public void cascadedViewActivated(View mainView, View cascadedView, int indexOfCascadedView) {
        // Cascaded views under the tabbed parent are numbered from 0, while tabbed info blocks
        // start at info index INFO_SECTION_COUNT - 1; for example, tab 1 maps to info block 3.
        activateTabbedInfoBlock(indexOfCascadedView + (INFO_SECTION_COUNT - 1));
    }

    public boolean isGenericMode() {
        return filterCriteriaPM.isGenericSearch();
    }

    /**
     * Reads fresh from the filter block instead of using lastSelectedBean, which may refer to an
     * info block.
     */
    public Object getSelectedFilterBean() {
        final ListSelectionModel filterListSelectionModel = filterBlockFullPM.getBlockTablePM().getListSelectionModel();
        final int filterSelectedIndex = getSelectedIndex(filterListSelectionModel);
        if(filterSelectedIndex < 0) {
            return null;
        }
        
        return filterBlock.readObjectNow(filterSelectedIndex, null);
    }

    /**
     * Bean of the most recent single-row selection in the filter table or in a pickable info
     * table; null after a selection was cleared or became multi-row.
     */
    public Object getSelectedBean() {
        return lastSelectedBean;
    }
    
    /**
     * Must run after initComponents, since it swaps components into the panels created there, and
     * after every action exists.
     */
    private void postInit() {
        filterBlockFullView.installComponent(pickAction);
        filterBlockFullView.installComponent(new JToolBar.Separator());        
        
        inputBlockFullView.installComponent(inputBlockFullPM.getBlockTablePM().getDuplicateAction());
        inputBlockFullView.installComponent(new JToolBar.Separator());
        inputBlockFullView.installComponent(inputBlockFullPM.getBlockTablePM().getRemoveAction());
        inputBlockFullView.installComponent(inputBlockFullPM.getBlockTablePM().getRevertAction());
        inputBlockFullView.installComponent(new JToolBar.Separator());
        inputBlockFullView.installComponent(confirmInputAction);
        inputBlockFullView.installComponent(new JToolBar.Separator());
        inputBlockFullView.installComponent(exitInputAction);
        
        filterCriteriaView.setSearchAction(searchAction);
        
        filterBlockFullPM.getBlockTablePM().getListSelectionModel().addListSelectionListener(this);
        filterBlockFullView.getBlockTableView().addBlockTableMouseListener(sharedMouseListener);
        
        // With info blocks, the two cascading views replace their label placeholders in the split
        // pane; without them, the split pane itself is replaced by the left view at the size the
        // split pane wanted.
        if(null != rightMainCascadingView) {
            ((GroupLayout)leftPanel.getLayout()).replace(leftMainCascadingViewPlaceHolder, leftMainCascadingView);
            ((GroupLayout)rightPanel.getLayout()).replace(rightMainCascadingViewPlaceHolder, rightMainCascadingView);
        } else {
            final Dimension preferredSize = splitPane.getPreferredSize();

            splitPane.removeAll();
            leftMainCascadingView.setPreferredSize(preferredSize);
            ((GroupLayout)getLayout()).replace(splitPane, leftMainCascadingView);
        }
        
        // Escape anywhere inside the view triggers exitInputAction, which still asks for
        // confirmation.
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", exitInputAction);
        
        resetEnablements();
    }
    
    /**
     * Each pick action is enabled only while its own table has exactly one row selected.
     */
    private void resetEnablements() {
        final ListSelectionModel filterListSelectionModel = filterBlockFullPM.getBlockTablePM().getListSelectionModel();
        final int filterSelectedIndex = getSelectedIndex(filterListSelectionModel);
        pickAction.setEnabled(filterSelectedIndex >= 0);
        
        for(Integer infoIndex : pickFromInfoActions.keySet()) {
            final ListSelectionModel infoListSelectionModel = infoBlockFullPMs.get(infoIndex).getBlockTablePM().getListSelectionModel();
            final int infoSelectedIndex = getSelectedIndex(infoListSelectionModel);
            final Action pickFromInfoAction = pickFromInfoActions.get(infoIndex);
            pickFromInfoAction.setEnabled(infoSelectedIndex >= 0);
        }
    }
    
    /**
     * Creates the pick action for an info table at most once, disabled until that table has a
     * single selection. Registering this view and the shared mouse listener here is what makes
     * that table's selections and double clicks count.
     */
    private void enablePickFromInfoAction(int infoIndex) {
        if(pickFromInfoActions.containsKey(infoIndex)) return;
        
        final Action pickFromInfoAction = new AbstractAction(bundle.getString("ACTION_PICK"), new ImageIcon(getClass().getResource("/com/bririren/framework/resource/pick16_2.png"))) {
            public void actionPerformed(ActionEvent e) {
                doPick(infoBlockFullPMs.get(infoIndex).getBlockTablePM().getListSelectionModel());
            }
        };
        pickFromInfoAction.setEnabled(false);
        pickFromInfoActions.put(infoIndex, pickFromInfoAction);
        infoBlockFullViews.get(infoIndex).installComponent(pickFromInfoAction);
        infoBlockFullPMs.get(infoIndex).getBlockTablePM().getListSelectionModel().addListSelectionListener(this);
        infoBlockFullViews.get(infoIndex).getBlockTableView().addBlockTableMouseListener(sharedMouseListener);
    }
    
    /**
     * Returns the row only when exactly one row is selected: rows 3..3 give 3, while rows 2..4, an
     * empty selection or a null model give -1.
     */
    private int getSelectedIndex(ListSelectionModel listSelectionModel) {
        return null != listSelectionModel && !listSelectionModel.isSelectionEmpty() && listSelectionModel.getMinSelectionIndex() == listSelectionModel.getMaxSelectionIndex() ?
                        listSelectionModel.getMinSelectionIndex() : -1;
    }
    
    /**
     * Ignores indexes outside infoBlocks and the tab that is already active, so reactivating the
     * current tab never reloads it.
     */
    private void activateTabbedInfoBlock(int tabbedInfoBlockIndex) {
        if(tabbedInfoBlockIndex < 0 || tabbedInfoBlockIndex >= infoBlocks.size() || tabbedInfoBlockIndex == activatedTabbedInfoBlockIndex) return;
        activatedTabbedInfoBlockIndex = tabbedInfoBlockIndex;
        
        loadInfos();
    }
    
    /**
     * Builds criteria from the selected filter row and loads every info block that is due and not
     * yet loaded; returns early when there are no info blocks, no single filter selection, or a
     * null bean.
     */
    private void loadInfos() {
        try {
            if(infoBlocks.isEmpty()) {
                return;
            }

            final ListSelectionModel filterListSelectionModel = filterBlockFullPM.getBlockTablePM().getListSelectionModel();
            final int filterSelectedIndex = getSelectedIndex(filterListSelectionModel);
            if(filterSelectedIndex < 0) {
                return;
            }

            final Object object = filterBlock.readObjectNow(filterSelectedIndex, null);
            if(null == object) {
                return;
            }

            // describe yields every readable bean property, and the "class" entry is skipped. For
            // example, a bean with code "A1" and qty 5 gives the criteria code = A1 and qty = 5,
            // applied to each info block loaded below.
            final Map map = PropertyUtils.describe(object);
            final Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
            for(Object key : map.keySet()) {
                if(SKIPPING_PROPERTY.equals(key)) continue;

                final String fieldName = (String) key;
                final Class type = PropertyUtils.getPropertyType(object, fieldName);
                final CriteriaItem criteriaItem = new CriteriaItem(fieldName, type);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(map.get(key));
                criteriaItems.add(criteriaItem);
            }

            // With five info blocks, blocks 0 and 1 load at once and, of blocks 2 to 4, only the
            // active tab loads; with exactly three blocks, block 2 also loads at once.
            for(int i = 0; i < infoBlocks.size(); i++) {
                final Block infoBlock = infoBlocks.get(i);
                // Already loaded since the last change of filter selection, so it is not queried
                // again.
                if(loadedInfoIndexes.contains(i)) continue;
                // cascaded sections load at once; tabbed sections only when they are the active tab
                if(i < (INFO_SECTION_COUNT - 1)
                        || i == (INFO_SECTION_COUNT - 1) && (infoBlocks.size() == INFO_SECTION_COUNT)
                        || i == activatedTabbedInfoBlockIndex) {
                    // Replaces any earlier criteria, so only the current filter row's values
                    // apply.
                    infoBlock.getCriteria().clearCriteriaItems();
                    infoBlock.getCriteria().addCriteriaItems(criteriaItems.toArray(new CriteriaItem[0]));

                    infoBlock.loadData();
                    loadedInfoIndexes.add(i);
                }
            }

            map.clear();
            criteriaItems.clear();
        } catch(Exception ex) {
            // Failures are logged and swallowed; blocks loaded before the failure stay marked as
            // loaded.
            LOG.error("error loading infos", ex);
        }
    }

    /**
     * The PMs were created on selfMaintainedConfig, so their state is gathered there first and
     * then copied over the client config, when one was given.
     */
    private void persisteCurrentConfigsToClient() {
        filterBlockFullPM.persistCurrentConfig();
        inputBlockFullPM.persistCurrentConfig();
        for (BlockFullPM infoBlockFullPM : infoBlockFullPMs) {
            infoBlockFullPM.persistCurrentConfig();
        }

        if (null != clientConfig) {
            clientConfig.putAll(selfMaintainedConfig);
        }
    }
    
    private void doMouseClicked(MouseEvent e) {
        // Only double clicks pick (click count of 2 or more, not a popup trigger).
        if(e.isPopupTrigger() || e.getClickCount() < 2) return;
        
        ListSelectionModel listSelectionModel = null;
        // Maps the clicked table back to its selection model; the info view at index i pairs with
        // the info PM at i.
        if(filterBlockFullView.getBlockTableView().getBlockTable() != e.getSource()) {
            for(int i = 0; i < infoBlockFullViews.size(); i++) {
                final BlockFullView infoBlockFullView = infoBlockFullViews.get(i);
                if(infoBlockFullView.getBlockTableView().getBlockTable() == e.getSource()) {
                    listSelectionModel = infoBlockFullPMs.get(i).getBlockTablePM().getListSelectionModel();
                    break;
                }
            }
        } else {
            listSelectionModel = filterBlockFullPM.getBlockTablePM().getListSelectionModel();
        }

        if(null == listSelectionModel) return;
        
        doPick(listSelectionModel);
    }

    private void doSearch() {
        // Criteria still being edited are committed into the filter block's criteria before the
        // search runs.
        filterCriteriaPM.stopEditingAndBuildCriteriaItems();
        filterBlock.loadData();
    }
    
    /**
     * The selected index only decides whether a pick happens; a new row is then inserted after the
     * last input row, or at position 0 when the input block is empty.
     */
    private void doPick(ListSelectionModel listSelectionModel) {
        final int selectedIndex = getSelectedIndex(listSelectionModel);
        if(0 > selectedIndex) return;
        
        inputBlock.insertAfter(Math.max(0, inputBlock.getBlockSize() - 1), false);
    }

    private void doConfirmInput() {
        // Nothing to submit: the user is told so and the dialog stays open.
        if(!inputBlock.hasUncommittedChanges()) {
            final String warning = bundle.getString("MESSAGE_NOTHING_TO_CONFIRM");
            JOptionPane.showMessageDialog(this, warning, (String)confirmInputAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        
        final String confirmSubmitMessage = bundle.getString("MESSAGE_CONFIRM_SUBMIT_INPUT");
        final int decision = JOptionPane.showConfirmDialog(this, confirmSubmitMessage,
                (String)confirmInputAction.getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // 0 is YES_OPTION; any other answer, including dismissing the prompt, keeps the dialog
        // open.
        if(0 != decision) return;
        
        final int blockSize = inputBlock.getBlockSize();
        // The removed check comes first, so a removed row goes to negativeObjects even if it is
        // also marked inserted or updated.
        for(int i = 0; i < blockSize; i++) {
            if(inputBlock.isRemovedRow(i)) {
                negativeObjects.add(inputBlock.readObjectNow(i, null));
            } else if(inputBlock.isInsertedRow(i) || inputBlock.isUpdatedRow(i)) {
                positiveObjects.add(inputBlock.readObjectNow(i, null));
            }
        }
        
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Reached from the Exit action, from Escape and from the window close button; declining keeps
     * the dialog open.
     */
    private void doExitInput() {
        final String confirmExitMessage = bundle.getString("MESSAGE_CONFIRM_EXIT_INPUT");
        final int decision = JOptionPane.showConfirmDialog(this, confirmExitMessage,
                (String)exitInputAction.getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if(0 != decision) return;
        
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Construct an InputView
     */
    private InputView(Properties clientConfig, Block clientRecoveringSampleBlock, Block filterBlock, Block inputBlock, LinkedHashMap<Block, Boolean> infoBlocks) {
        this.clientConfig = clientConfig;
        this.filterBlock = filterBlock;
        this.inputBlock = inputBlock;
        // Keeps the LinkedHashMap's order, so infoBlocks, infoBlockFullPMs, infoBlockFullViews and
        // the index loop further down all share the same indexes.
        this.infoBlocks.addAll(infoBlocks.keySet());
        
        // Later putAll calls override earlier keys, so info configs override the filter and input
        // ones, and the client config overrides all of them.
        selfMaintainedConfig = new Properties();
        selfMaintainedConfig.putAll(ConfigUtility.loadBlockConfig(this.filterBlock));
        selfMaintainedConfig.putAll(ConfigUtility.loadBlockConfig(this.inputBlock));
        for(Block infoBlock : this.infoBlocks) {
            selfMaintainedConfig.putAll(ConfigUtility.loadBlockConfig(infoBlock));
        }
        if(null != this.clientConfig) {
            selfMaintainedConfig.putAll(this.clientConfig);
        }

        // The input block is the only editable side: document mode with modification on, while the
        // filter and info PMs have standard modification turned off.
        this.inputBlock.setDocumentMode(true);
        this.inputBlock.enableModification(true);

        filterCriteriaPM = new CriteriaPM(this.filterBlock.getCriteria(), selfMaintainedConfig);
        filterCriteriaPM.addPropertyChangeListener(this);
        
        filterBlockFullPM = new BlockFullPM(this.filterBlock, selfMaintainedConfig, false);
        filterBlockFullPM.setStandardModificationEnabled(false);
        
        inputBlockFullPM = new BlockFullPM(this.inputBlock, selfMaintainedConfig, false);
        inputBlockFullPM.getBlockTablePM().setDocumentModificationEnabled(true);
        inputBlockFullPM.getBlockTablePM().setOrderByEnabled(false);
        // With the insert and commit actions hidden, rows enter the input block through picks and
        // the duplicate action installed in postInit.
        inputBlockFullPM.setInsertActionAvailable(false);
        inputBlockFullPM.setCommitActionAvailable(false);
        
        filterBlockFullView = new BlockFullView(filterBlockFullPM);
        // Left side: the criteria view on top, cascading into the filter table, which in turn
        // cascades into the input table.
        final CascadingView leftInnerCascadingView = new CascadingView(filterBlockFullView, filterBlockFullView.getDescription(), filterBlockFullView.getPreferredHeight(TABLE_VIEW_ROW_COUNT_BIG), false);

        inputBlockFullView = new BlockFullView(inputBlockFullPM);
        inputBlockFullView.setStandardModificationVisible(false);
        leftInnerCascadingView.addCascadedView(inputBlockFullView, bundle.getString("STRING_PICKED_ITEMS"));

        filterCriteriaView = new CriteriaView(filterCriteriaPM);
        leftMainCascadingView = new CascadingView(filterCriteriaView, bundle.getString("STRING_SEARCH") + SPACE + filterBlockFullView.getDescription(),
                filterCriteriaView.getPreferredHeight(CRITERIA_VIEW_ROW_COUNT), true);
        leftMainCascadingView.addCascadedView(leftInnerCascadingView, filterBlockFullView.getDescription());
        
        // Right side: info block 0 heads the chain, info block 1 is nested in its own cascading
        // view, and blocks 2 onward are all added to that last parent, whose activations map to
        // tabs.
        if(!this.infoBlocks.isEmpty()) {
            final Block firstInfoBlock = this.infoBlocks.get(0);
            final BlockFullPM firstInfoBlockFullPM = new BlockFullPM(firstInfoBlock, selfMaintainedConfig, false);
            final BlockFullView firstInfoBlockFullView = new BlockFullView(firstInfoBlockFullPM);
            infoBlockFullPMs.add(firstInfoBlockFullPM);
            infoBlockFullViews.add(firstInfoBlockFullView);
            firstInfoBlockFullPM.setStandardModificationEnabled(false);
            rightMainCascadingView = new CascadingView(firstInfoBlockFullView, firstInfoBlockFullView.getDescription(), firstInfoBlockFullView.getPreferredHeight(TABLE_VIEW_ROW_COUNT_SMALL), true);
            CascadingView parentCascadingView = rightMainCascadingView;
            for(int i = 1; i < this.infoBlocks.size(); i++) {
                final Block infoBlock = this.infoBlocks.get(i);
                final BlockFullPM infoBlockFullPM = new BlockFullPM(infoBlock, selfMaintainedConfig, false);
                final BlockFullView infoBlockFullView = new BlockFullView(infoBlockFullPM);
                infoBlockFullPMs.add(infoBlockFullPM);
                infoBlockFullViews.add(infoBlockFullView);
                infoBlockFullPM.setStandardModificationEnabled(false);
                if(i < (INFO_SECTION_COUNT - 1)) {
                    final CascadingView wrappingCascadingView = new CascadingView(
                            infoBlockFullView, infoBlockFullView.getDescription(), infoBlockFullView.getPreferredHeight(TABLE_VIEW_ROW_COUNT_SMALL), false);
                    parentCascadingView.addCascadedView(wrappingCascadingView, infoBlockFullView.getDescription());
                    parentCascadingView = wrappingCascadingView;
                } else {
                    parentCascadingView.addCascadedView(infoBlockFullView, infoBlockFullView.getDescription());
                    // Registered once, on the parent of the tabbed blocks, and block 2 starts as
                    // the active tab; with only two info blocks neither happens.
                    if(i == (INFO_SECTION_COUNT - 1)) {
                        parentCascadingView.addCascadingViewListener(this);
                        activatedTabbedInfoBlockIndex = i;
                    }
                }
            }
        } else {
            rightMainCascadingView = null;
        }
        
        this.inputBlock.cloneBlock(clientRecoveringSampleBlock);
        
        // One listener instance is shared by the filter table and every pickable info table;
        // doMouseClicked tells them apart by the event source.
        sharedMouseListener = new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                doMouseClicked(e);
            }
        };
        searchAction = new AbstractAction(bundle.getString("ACTION_SEARCH"), new ImageIcon(getClass().getResource("/com/bririren/framework/resource/find16.png"))) {
            public void actionPerformed(ActionEvent e) {
                doSearch();
            }
        };
        pickAction = new AbstractAction(bundle.getString("ACTION_PICK"), new ImageIcon(getClass().getResource("/com/bririren/framework/resource/pick16_2.png"))) {
            public void actionPerformed(ActionEvent e) {
                doPick(filterBlockFullPM.getBlockTablePM().getListSelectionModel());
            }
        };
        confirmInputAction = new AbstractAction(bundle.getString("ACTION_CONFIRM_INPUT"), new ImageIcon(getClass().getResource("/com/bririren/framework/resource/confirm16.png"))) {
            public void actionPerformed(ActionEvent e) {
                doConfirmInput();
            }
        };
        exitInputAction = new AbstractAction(bundle.getString("ACTION_EXIT_INPUT"), new ImageIcon(getClass().getResource("/com/bririren/framework/resource/exit16.png"))) {
            public void actionPerformed(ActionEvent e) {
                doExitInput();
            }
        };
        
        // The counter follows the LinkedHashMap's iteration order, which is the order of
        // this.infoBlocks; each value must be non-null because it is unboxed to boolean.
        int infoIndex = 0;
        for(Block infoBlock : infoBlocks.keySet()) {
            boolean enablingPickFromInfoAction = infoBlocks.get(infoBlock);
            if(enablingPickFromInfoAction) {
                enablePickFromInfoAction(infoIndex);
            }
            infoIndex++;
        }
        
        // Must precede postInit, which replaces placeholders inside the panels built here.
        initComponents();
        
        postInit();
    }

    /**
     * Filled only by doConfirmInput; stays empty when the user exits without confirming.
     */
    public List<Object> getPositiveObjects() {
        return positiveObjects;
    }

    public List<Object> getNegativeObjects() {
        return negativeObjects;
    }
    
    private static final Log LOG = LogFactory.getLog(InputView.class);
    /**
     * Info blocks at an index below INFO_SECTION_COUNT - 1 are cascaded; the rest are tabs.
     */
    private static final int INFO_SECTION_COUNT = 3;
    private static final int CRITERIA_VIEW_ROW_COUNT = 4;
    private static final int TABLE_VIEW_ROW_COUNT_BIG = 15;
    private static final int TABLE_VIEW_ROW_COUNT_SMALL = 10;
    /**
     * Separator between the search label and the filter description in the left view's title.
     */
    private static final String SPACE = " - ";
    /**
     * Bean property reported by describe for getClass; it is never turned into a criterion.
     */
    private static final String SKIPPING_PROPERTY = "class";
    
    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Properties clientConfig;
    /**
     * Shared by every PM created here; seeded in the constructor and copied to clientConfig on
     * cleanup.
     */
    private final Properties selfMaintainedConfig;
    private final Block filterBlock;
    private final Block inputBlock;
    private final List<Block> infoBlocks = new ArrayList<Block>();
    
    private final CriteriaPM filterCriteriaPM;
    private final BlockFullPM filterBlockFullPM;
    private final BlockFullPM inputBlockFullPM;
    private final List<BlockFullPM> infoBlockFullPMs = new ArrayList<BlockFullPM>();

    private final CriteriaView filterCriteriaView;
    private final BlockFullView filterBlockFullView;
    private final BlockFullView inputBlockFullView;
    private final List<BlockFullView> infoBlockFullViews = new ArrayList<BlockFullView>();
    private final CascadingView leftMainCascadingView;
    private final CascadingView rightMainCascadingView;
    private final MouseListener sharedMouseListener;
    private final Action searchAction;
    private final Action pickAction;
    private final Action confirmInputAction;
    private final Action exitInputAction;
    /**
     * Keyed by info index; only the info tables listed here get selection and double-click
     * handling.
     */
    private final Map<Integer, Action> pickFromInfoActions = new HashMap<Integer, Action>();
    
    /**
     * Info indexes already loaded for the current filter selection; cleared when that selection
     * changes.
     */
    private final Set<Integer> loadedInfoIndexes = new HashSet<Integer>();
    private final List<Object> positiveObjects = new ArrayList<Object>();
    private final List<Object> negativeObjects = new ArrayList<Object>();
    
    /**
     * Info index of the active tab; stays -1 with fewer than INFO_SECTION_COUNT info blocks.
     */
    private int activatedTabbedInfoBlockIndex = -1;
    private Object lastSelectedBean = null;

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        splitPane = new JSplitPane();
        leftPanel = new JPanel();
        leftMainCascadingViewPlaceHolder = new JLabel();
        rightPanel = new JPanel();
        rightMainCascadingViewPlaceHolder = new JLabel();

        splitPane.setBorder(null);
        // Divider at two thirds of the usable screen width; for example, a width of 1920 gives
        // 1280.
        splitPane.setDividerLocation(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().width * 2 / 3);
        splitPane.setDividerSize(6);
        splitPane.setOneTouchExpandable(true);
        splitPane.setOpaque(false);

        leftPanel.setBorder(BorderFactory.createEmptyBorder(0, 1, 1, 0));
        leftPanel.setOpaque(false);

        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        // The placeholder sizes matter only until postInit replaces the labels.
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(leftMainCascadingViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 566, Short.MAX_VALUE)
        );
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(leftMainCascadingViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 649, Short.MAX_VALUE)
        );

        splitPane.setLeftComponent(leftPanel);

        rightPanel.setBorder(BorderFactory.createEmptyBorder(0, 1, 1, 0));
        rightPanel.setOpaque(false);

        GroupLayout rightPanelLayout = new GroupLayout(rightPanel);
        rightPanel.setLayout(rightPanelLayout);
        rightPanelLayout.setHorizontalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(rightMainCascadingViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
        );
        rightPanelLayout.setVerticalGroup(
            rightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(rightMainCascadingViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 649, Short.MAX_VALUE)
        );

        splitPane.setRightComponent(rightPanel);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 850, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(splitPane)
        );
    }

    /**
     * Replaced in postInit by the cascading views; without info blocks the whole split pane is
     * dropped instead.
     */
    private JLabel leftMainCascadingViewPlaceHolder;
    private JPanel leftPanel;
    private JLabel rightMainCascadingViewPlaceHolder;
    private JPanel rightPanel;
    private JSplitPane splitPane;
}
