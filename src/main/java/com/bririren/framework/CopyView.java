/*
 * Shows a modal dialog for choosing records to copy: the user searches head records, then marks
 * whole heads or single lines under them, picks a date and confirms. The criteria panel fills the
 * head block through doSearch, and the head and line tables sit in nested cascading views. Every
 * select or deselect in either table goes through CopyViewSelectionControl, which records the
 * choice in headRecKeyToLineRecKeysMap according to lineSelectionMode. Confirming stores the
 * chosen date in copyDate and disposes the dialog, and both results stay readable through the
 * getters. Exiting, searching or switching mode clears the map.
 */
package com.bririren.framework;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CopyView extends View implements PropertyChangeListener {

    /**
     * Builds a view through the private constructor, which creates and wires all of its panels
     * before returning; synchronized on the class, like showCopyDialog.
     */
    static synchronized CopyView createCopyView(final Properties clientConfig,
            final Block headBlock, final Block lineBlock,
            final Set<CriteriaItem> preloadedCriteriaItems, final CriteriaReformer criteriaReformer) {
        return new CopyView(clientConfig, headBlock, lineBlock, preloadedCriteriaItems, criteriaReformer);
    }

    /**
     * The dialog is modal and has no owner frame, so setVisible blocks until
     * cleanUpAndDisposeContainer closes it. Closing the window goes to doExitCopy, which asks the
     * user first, because DO_NOTHING_ON_CLOSE stops the dialog from closing by itself. The final
     * bounds replace the centring: 80 px inset left and right, 30 px top and bottom. For a usable
     * area of 1920x1040 at (0,0), the dialog is 1760x980 at (80,30).
     */
    static synchronized void showCopyDialog(final String suggestedTitle, final CopyView copyView) {
        final JDialog dialog = new JDialog((Frame) null, true);
        dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent e) {
                copyView.doExitCopy();
            }
        });
        dialog.getContentPane().add(copyView);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        dialog.setTitle(suggestedTitle);
        final Rectangle rectangle = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        dialog.setBounds(new Rectangle(rectangle.x + 80, rectangle.y + 30, rectangle.width - 160, rectangle.height - 60));
        dialog.setVisible(true);
    }
    private static final Log LOG = LogFactory.getLog(CopyView.class);
    /**
     * Row counts passed to getPreferredHeight to size the criteria panel and the head table.
     */
    private static final int CRITERIA_VIEW_ROW_COUNT = 4;
    private static final int TABLE_VIEW_ROW_COUNT = 13;
    /**
     * Joins the search label and the head description in the criteria panel title.
     */
    private static final String SPACE = " - ";
    /**
     * Bean properties read through BeanUtils as strings and parsed to BigDecimal; a line bean's
     * mainRecKey holds the recKey of its head.
     */
    private static final String PROPERTY_MAIN_REC_KEY = "mainRecKey";
    private static final String PROPERTY_REC_KEY = "recKey";
    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Properties clientConfig;
    /**
     * Merged config used by every PM here; it is copied back into clientConfig when the view is
     * cleaned up.
     */
    private final Properties selfMaintainedConfig;
    private final Block headBlock;
    private final Block lineBlock;
    private final CriteriaPM filterCriteriaPM;
    private final BlockFullPM headBlockFullPM;
    private final BlockFullPM lineBlockFullPM;
    private final CriteriaView filterCriteriaView;
    private final BlockFullView headBlockFullView;
    private final BlockFullView lineBlockFullView;
    private final CascadingView mainCascadingView;
    private final Action searchAction;
    private final Action confirmCopyAction;
    private final Action exitCopyAction;
    private final Action toggleLineSelectionAction;
    private final Action toggleHeadSelectionAction;
    /**
     * Maps each chosen head recKey to its chosen line recKeys. In head mode every value is an
     * empty list. The getter hands out this same instance.
     */
    private final Map<BigDecimal, List<BigDecimal>> headRecKeyToLineRecKeysMap = new HashMap<>();
    /**
     * Starts as the creation time; doConfirmCopy overwrites it in place, so a reference taken
     * earlier from getCopyDate sees the chosen date.
     */
    private final Date copyDate = new Date();
    private final ButtonGroup buttonGroup = new ButtonGroup();
    private final JToggleButton lineSelectionToggleButton;
    private final JToggleButton headSelectionToggleButton;
    private final ListSelectionListener headBlockTablePMSelectionListener;
    /**
     * True means lines are picked with multi-selection on the line table; false means heads are
     * picked on the head table.
     */
    private boolean lineSelectionMode = true;

    private CopyView(final Properties clientConfig, final Block headBlock, final Block lineBlock,
            final Set<CriteriaItem> preloadedCriteriaItems, final CriteriaReformer criteriaReformer) {
        this.clientConfig = clientConfig;
        this.headBlock = headBlock;
        this.lineBlock = lineBlock;
        this.headBlock.addSubBlock(this.lineBlock);
        selfMaintainedConfig = new Properties();
        // Loaded in this order, head config, then line config, then clientConfig, so on a
        // duplicate key the later putAll wins and client values take precedence.
        selfMaintainedConfig.putAll(ConfigUtility.loadBlockConfig(this.headBlock));
        selfMaintainedConfig.putAll(ConfigUtility.loadBlockConfig(this.lineBlock));
        if (this.clientConfig != null) {
            selfMaintainedConfig.putAll(this.clientConfig);
        }

        filterCriteriaPM = new CriteriaPM(this.headBlock.getCriteria(), selfMaintainedConfig);
        filterCriteriaPM.addPropertyChangeListener(this);
        headBlockFullPM = new BlockFullPM(this.headBlock, selfMaintainedConfig, false);
        // Both PMs have standard modification turned off, since the tables here serve only for
        // picking rows.
        headBlockFullPM.setStandardModificationEnabled(false);
        lineBlockFullPM = new BlockFullPM(this.lineBlock, selfMaintainedConfig, false);
        lineBlockFullPM.setStandardModificationEnabled(false);

        headBlockFullPM.activateSub(0);

        headBlockFullView = new BlockFullView(headBlockFullPM);
        // Head table with the line table cascaded beneath it; this pair is then cascaded under the
        // criteria panel in mainCascadingView.
        final CascadingView leftInnerCascadingView = new CascadingView(headBlockFullView,
                headBlockFullView.getDescription(),
                headBlockFullView.getPreferredHeight(TABLE_VIEW_ROW_COUNT),
                Boolean.FALSE);

        lineBlockFullView = new BlockFullView(lineBlockFullPM);
        leftInnerCascadingView.addCascadedView(lineBlockFullView, lineBlockFullView.getDescription());

        filterCriteriaView = new CriteriaView(filterCriteriaPM);
        mainCascadingView = new CascadingView(filterCriteriaView,
                bundle.getString("STRING_SEARCH") + SPACE + headBlockFullView.getDescription(),
                filterCriteriaView.getPreferredHeight(CRITERIA_VIEW_ROW_COUNT),
                Boolean.TRUE);
        mainCascadingView.addCascadedView(leftInnerCascadingView, headBlockFullView.getDescription());

        // Fixes the criteria panel to non-generic search and hides the style switch;
        // propertyChange resizes the panel whenever "genericSearch" changes.
        filterCriteriaPM.requestGenericSearch(false);
        filterCriteriaView.setSwitchingSearchStyleVisible(false);

        lineBlockFullView.setMultiSelectionVisible(true);
        // Turns on line multi-selection to match the initial lineSelectionMode of true; the toggle
        // action is called with a null event.
        lineBlockFullPM.getBlockTablePM().getToggleMultiSelectionAction().actionPerformed(null);

        // Preloads criteria only when the set is non-null and non-empty.
        if (preloadedCriteriaItems != null && !preloadedCriteriaItems.isEmpty()) {
            filterCriteriaPM.requestPreloadCriteriaItems(preloadedCriteriaItems);
        }

        if (criteriaReformer != null) {
            filterCriteriaPM.installCriteriaReformer(criteriaReformer);
        }

        searchAction = new AbstractAction(bundle.getString("ACTION_SEARCH"),
                new ImageIcon(CopyView.class.getResource("/com/bririren/framework/resource/find16.png"))) {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        doSearch();
                    }
                };
        confirmCopyAction = new AbstractAction(bundle.getString("ACTION_CONFIRM_COPY"),
                new ImageIcon(CopyView.class.getResource("/com/bririren/framework/resource/transfer16_3.png"))) {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        doConfirmCopy();
                    }
                };
        exitCopyAction = new AbstractAction(bundle.getString("ACTION_EXIT_COPY"),
                new ImageIcon(CopyView.class.getResource("/com/bririren/framework/resource/exit16.png"))) {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        doExitCopy();
                    }
                };
        toggleLineSelectionAction = new AbstractAction(bundle.getString("ACTION_TOGGLE_LINE_SELECTION"),
                new ImageIcon(CopyView.class.getResource("/com/bririren/framework/resource/line16.png"))) {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        doToggleLineSelection(true);
                    }
                };
        toggleHeadSelectionAction = new AbstractAction(bundle.getString("ACTION_TOGGLE_HEAD_SELECTION"),
                new ImageIcon(CopyView.class.getResource("/com/bririren/framework/resource/head16.png"))) {
                    @Override
                    public void actionPerformed(final ActionEvent e) {
                        doToggleLineSelection(false);
                    }
                };

        // Both buttons start in step with lineSelectionMode, and the ButtonGroup keeps only one of
        // them selected; doToggleLineSelection resynchronises them after each click.
        lineSelectionToggleButton = new JToggleButton(toggleLineSelectionAction);
        headSelectionToggleButton = new JToggleButton(toggleHeadSelectionAction);
        lineSelectionToggleButton.setFocusable(false);
        headSelectionToggleButton.setFocusable(false);
        lineSelectionToggleButton.setSelected(lineSelectionMode);
        headSelectionToggleButton.setSelected(!lineSelectionMode);
        buttonGroup.add(lineSelectionToggleButton);
        buttonGroup.add(headSelectionToggleButton);

        // In line mode, any settled change of head row clears every recorded line choice, so the
        // map only holds picks made under the current head; events with getValueIsAdjusting set
        // are skipped, so a drag clears once.
        headBlockTablePMSelectionListener = new ListSelectionListener() {
            @Override
            public void valueChanged(final ListSelectionEvent e) {
                if (lineSelectionMode) {
                    if (!e.getValueIsAdjusting()) {
                        headRecKeyToLineRecKeysMap.clear();
                    }
                }
            }
        };

        // initComponents must run first, because postInit replaces the placeholder label that it
        // creates.
        initComponents();
        postInit();
    }

    public Map<BigDecimal, List<BigDecimal>> getHeadRecKeyToLineRecKeysMap() {
        return headRecKeyToLineRecKeysMap;
    }

    public Date getCopyDate() {
        return copyDate;
    }

    /**
     * Config is persisted before selfMaintainedConfig is cleared; the other way round,
     * clientConfig would receive nothing from the PMs' persisted state.
     */
    @Override
    public void cleanup() {
        persisteCurrentConfigsToClient();
        selfMaintainedConfig.clear();
        headBlock.cleanup();
        lineBlock.cleanup();
        filterCriteriaPM.cleanup();
        headBlockFullPM.cleanup();
        lineBlockFullPM.cleanup();
        filterCriteriaView.cleanup();
        headBlockFullView.cleanup();
        lineBlockFullView.cleanup();
        mainCascadingView.cleanup();
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        if ("genericSearch".equals(evt.getPropertyName())) {
            mainCascadingView.
                    setMainViewPreferredHeight(filterCriteriaView.getPreferredHeight(CRITERIA_VIEW_ROW_COUNT));
        }
    }

    public boolean isGenericMode() {
        return filterCriteriaPM.isGenericSearch();
    }

    /**
     * One SelectionControl instance serves both blocks; it tells head beans from line beans by
     * comparing each bean's class with the block's template class.
     */
    private void postInit() {
        final CopyViewSelectionControl copyViewSelectionControl = new CopyViewSelectionControl();
        headBlock.setSelectionControl(copyViewSelectionControl);
        lineBlock.setSelectionControl(copyViewSelectionControl);

        // Add ListSelectionListener to BlockTablePM.
        // When headBlockFullView's BlockTablePM's selection has been changed and this is in lineSelectionMode,
        // headRecKeyToLineRecKeysMap should be cleared.
        headBlockFullPM.getBlockTablePM().getListSelectionModel().addListSelectionListener(headBlockTablePMSelectionListener);

        // Adds the copy and exit actions, then the two mode buttons, to the head table's toolbar,
        // with separators between them.
        headBlockFullView.installComponent(confirmCopyAction);
        headBlockFullView.installComponent(new JToolBar.Separator());
        headBlockFullView.installComponent(exitCopyAction);
        headBlockFullView.installComponent(new JToolBar.Separator());
        headBlockFullView.installComponent(headSelectionToggleButton);
        headBlockFullView.installComponent(lineSelectionToggleButton);

        filterCriteriaView.setSearchAction(searchAction);

        ((GroupLayout) getLayout()).replace(mainCascadingViewPlaceHolder, mainCascadingView);

        // Escape, pressed anywhere inside this view, runs the exit action, so it also asks for
        // confirmation.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", exitCopyAction);

        resetEnablements();
    }

    private void resetEnablements() {
    }

    /**
     * Each of the two PMs saves its current config into selfMaintainedConfig, and the merged
     * result is then copied into clientConfig when one was given.
     */
    private void persisteCurrentConfigsToClient() {
        final BlockFullPM[] blockFilPMs = new BlockFullPM[]{headBlockFullPM, lineBlockFullPM};
        for (final BlockFullPM blockFullPM : blockFilPMs) {
            blockFullPM.persistCurrentConfig();
        }
        // selfMaintainedConfig could be cleared based on cleanup() and should be sync clientConfig.
        if (clientConfig != null) {
            clientConfig.putAll(selfMaintainedConfig);
        }
    }

    /**
     * The map is cleared first because reloading replaces the rows it refers to; stopping the
     * editor makes a half-typed criterion count in this search.
     */
    private void doSearch() {
        headRecKeyToLineRecKeysMap.clear();
        filterCriteriaPM.stopEditingAndBuildCriteriaItems();
        headBlock.loadData();
    }

    /**
     * With nothing chosen, shows a message and keeps the view open. Cancelling the date dialog
     * also keeps it open. Otherwise the date is copied into copyDate, and the head selection
     * listener is removed before disposal, so no selection change during teardown can clear the
     * map the caller reads next.
     */
    private void doConfirmCopy() {
        if (headRecKeyToLineRecKeysMap.isEmpty()) {
            JOptionPane.showMessageDialog(this,
                    bundle.getString("MESSAGE_NOTHING_TO_COPY"),
                    (String) confirmCopyAction.getValue(Action.NAME),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        final CopyViewDateView dateView = new CopyViewDateView();
        View.showDialog(dateView, (String) confirmCopyAction.getValue(Action.NAME));
        if (dateView.isCancelled()) {
            return;
        }
        final Date date = dateView.getDate();
        copyDate.setTime(date.getTime());
        headBlockFullPM.getBlockTablePM().getListSelectionModel().
                removeListSelectionListener(headBlockTablePMSelectionListener);
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Only a YES answer closes the view. The map is cleared first, so a caller reading
     * getHeadRecKeyToLineRecKeysMap afterwards finds nothing to copy.
     */
    private void doExitCopy() {
        final int decision = JOptionPane.showConfirmDialog(this,
                bundle.getString("MESSAGE_CONFIRM_EXIT_COPY"), (String) exitCopyAction.getValue(Action.NAME),
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (JOptionPane.YES_OPTION != decision) {
            return;
        }
        headRecKeyToLineRecKeysMap.clear();
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Asking for the current mode changes nothing, yet the finally block still resets both
     * buttons. A real switch clears both table selections and the map, then sets the new mode.
     * Multi-selection follows the mode: going from line to head turns it on for the head table and
     * off for the line table. Each toggle action runs only when the current state differs, because
     * it flips the state.
     */
    private void doToggleLineSelection(final boolean lineSelectionMode) {
        try {
            if ((this.lineSelectionMode) && (lineSelectionMode)) {
                return;
            }
            if ((!this.lineSelectionMode) && (!lineSelectionMode)) {
                return;
            }
            headBlockFullPM.getBlockTablePM().getListSelectionModel().clearSelection();
            lineBlockFullPM.getBlockTablePM().getListSelectionModel().clearSelection();
            headRecKeyToLineRecKeysMap.clear();
            this.lineSelectionMode = lineSelectionMode;
            if (this.lineSelectionMode) {
                headBlockFullView.setMultiSelectionVisible(false);
                if (headBlockFullPM.getBlockTablePM().isMultiSelectionMode()) {
                    headBlockFullPM.getBlockTablePM().getToggleMultiSelectionAction().actionPerformed(null);
                }
                lineBlockFullView.setMultiSelectionVisible(true);
                if (!lineBlockFullPM.getBlockTablePM().isMultiSelectionMode()) {
                    lineBlockFullPM.getBlockTablePM().getToggleMultiSelectionAction().actionPerformed(null);
                }
            } else {
                headBlockFullView.setMultiSelectionVisible(true);
                if (!headBlockFullPM.getBlockTablePM().isMultiSelectionMode()) {
                    headBlockFullPM.getBlockTablePM().getToggleMultiSelectionAction().actionPerformed(null);
                }
                lineBlockFullView.setMultiSelectionVisible(false);
                if (lineBlockFullPM.getBlockTablePM().isMultiSelectionMode()) {
                    lineBlockFullPM.getBlockTablePM().getToggleMultiSelectionAction().actionPerformed(null);
                }
            }
        } finally {
            headSelectionToggleButton.setSelected(!this.lineSelectionMode);
            lineSelectionToggleButton.setSelected(this.lineSelectionMode);
        }
    }

    /**
     * Allows every select and deselect, and keeps headRecKeyToLineRecKeysMap in step with the two
     * tables. Any failure, such as a missing or non-numeric key property, is logged and not
     * rethrown.
     */
    private class CopyViewSelectionControl implements SelectionControl {

        public CopyViewSelectionControl() {
        }

        @Override
        public boolean isSelectAllowed(final Object bean, final ValueContext[] valueContexts) {
            return true;
        }

        @Override
        public boolean isDeselectAllowed(final Object bean, final ValueContext[] valueContexts) {
            return true;
        }

        @SuppressWarnings("CallToThreadDumpStack")
        @Override
        public synchronized boolean postUpdateSelectedBean(final Object selectedBeanToPostUpdate,
                final ValueContext[] valueContexts) {
            try {
                if ((!lineSelectionMode) && (selectedBeanToPostUpdate != null)
                        && (selectedBeanToPostUpdate.getClass() == headBlock.getTemplateClass())) {
                    final BigDecimal headRecKey = new BigDecimal(BeanUtils.getProperty(selectedBeanToPostUpdate,
                            PROPERTY_REC_KEY));
                    headRecKeyToLineRecKeysMap.put(headRecKey, new ArrayList<>());
                } else if ((lineSelectionMode) && (selectedBeanToPostUpdate != null)
                        && (selectedBeanToPostUpdate.getClass() == lineBlock.getTemplateClass())) {
                    final BigDecimal headRecKey = new BigDecimal(BeanUtils.getProperty(selectedBeanToPostUpdate,
                            PROPERTY_MAIN_REC_KEY));
                    final BigDecimal lineRecKey = new BigDecimal(BeanUtils.getProperty(selectedBeanToPostUpdate,
                            PROPERTY_REC_KEY));
                    if (headRecKeyToLineRecKeysMap.containsKey(headRecKey)) {
                        final List<BigDecimal> lineRecKeys = headRecKeyToLineRecKeysMap.get(headRecKey);
                        lineRecKeys.add(lineRecKey);
                    } else {
                        final List<BigDecimal> lineRecKeys = new ArrayList<>();
                        lineRecKeys.add(lineRecKey);
                        headRecKeyToLineRecKeysMap.put(headRecKey, lineRecKeys);
                    }
                }
            } catch (final Throwable throwable) {
                LOG.error("error post updating selected bean", throwable);
            }
            return false;
        }

        @SuppressWarnings("CallToThreadDumpStack")
        @Override
        public synchronized boolean postUpdateDeselectedBean(final Object deselectedBeanToPostUpdate,
                final ValueContext[] valueContexts) {
            // In head mode the head's entry is removed. In line mode the line key is removed from
            // its head's list, and an emptied list drops the head as well, so {7:[21]} becomes {}.
            // That keeps doConfirmCopy's empty check accurate. List.remove uses BigDecimal.equals,
            // which also compares scale.
            try {
                if ((!lineSelectionMode) && (deselectedBeanToPostUpdate != null)
                        && (deselectedBeanToPostUpdate.getClass() == headBlock.getTemplateClass())) {
                    final BigDecimal recKey = new BigDecimal(BeanUtils.getProperty(deselectedBeanToPostUpdate,
                            PROPERTY_REC_KEY));
                    headRecKeyToLineRecKeysMap.remove(recKey);
                } else if ((lineSelectionMode) && (deselectedBeanToPostUpdate != null)
                        && (deselectedBeanToPostUpdate.getClass() == lineBlock.getTemplateClass())) {
                    final BigDecimal headRecKey = new BigDecimal(BeanUtils.getProperty(deselectedBeanToPostUpdate,
                            PROPERTY_MAIN_REC_KEY));
                    final BigDecimal lineRecKey = new BigDecimal(BeanUtils.getProperty(deselectedBeanToPostUpdate,
                            PROPERTY_REC_KEY));
                    if (headRecKeyToLineRecKeysMap.containsKey(headRecKey)) {
                        final List<BigDecimal> lineRecKeys = headRecKeyToLineRecKeysMap.get(headRecKey);
                        lineRecKeys.remove(lineRecKey);
                        if (lineRecKeys.isEmpty()) {
                            headRecKeyToLineRecKeysMap.remove(headRecKey);
                        }
                    }
                }
            } catch (final Throwable throwable) {
                LOG.error("error post updating deselected bean", throwable);
            }
            return false;
        }

        @SuppressWarnings("CallToThreadDumpStack")
        @Override
        public synchronized boolean recoverSelectionAndUpdateBean(final Object bean,
                final ValueContext[] valueContexts) {
            // Only in line mode, for a non-null bean whose class is not the head template class,
            // the line key is recorded as in postUpdateSelectedBean and true is returned. In every
            // other case, and on any failure, it returns false.
            try {
                if ((lineSelectionMode) && (bean != null)
                        && (bean.getClass() != headBlock.getTemplateClass())) {
                    final BigDecimal headRecKey = new BigDecimal(BeanUtils.getProperty(bean,
                            PROPERTY_MAIN_REC_KEY));
                    final BigDecimal lineRecKey = new BigDecimal(BeanUtils.getProperty(bean,
                            PROPERTY_REC_KEY));
                    if (headRecKeyToLineRecKeysMap.containsKey(headRecKey)) {
                        final List<BigDecimal> lineRecKeys = headRecKeyToLineRecKeysMap.get(headRecKey);
                        lineRecKeys.add(lineRecKey);
                    } else {
                        final List<BigDecimal> lineRecKeys = new ArrayList<>();
                        lineRecKeys.add(lineRecKey);
                        headRecKeyToLineRecKeysMap.put(headRecKey, lineRecKeys);
                    }
                } else {
                    return false;
                }
            } catch (final Throwable throwable) {
                LOG.error("error recovering selection", throwable);
                return false;
            }
            return true;
        }

        @Override
        public void reset(final ValueContext[] valueContexts) {
        }

        @Override
        public void cleanup() {
        }
    }
    /**
     * Placeholder that only holds the layout slot until postInit swaps in mainCascadingView.
     */
    private JLabel mainCascadingViewPlaceHolder;

    /**
     * A single-component GroupLayout: preferred size 850x650, able to stretch without limit on
     * both axes, so the swapped-in view fills the dialog.
     */
    private void initComponents() {

        mainCascadingViewPlaceHolder = new JLabel();

        mainCascadingViewPlaceHolder.setText("[MAIN CASCADING VIEW PLACE HOLDER]");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainCascadingViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 850, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mainCascadingViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 650, Short.MAX_VALUE)
        );
    }
}
