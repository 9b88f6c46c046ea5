/*
 * Swing panel that shows a list of values in a table, lets the user narrow it by typing, and
 * returns the chosen values. The constructor builds the widgets, then a Block over the bean
 * template class with the caller's value contexts plus its own LOVContext, then the table
 * presentation model and view and the actions, and finally postInit wires everything and loads the
 * first rows. Each edit to the filter text rebuilds the Block's criteria as LIKE items in doFilter
 * and reloads the data. OK, double-click or create fill selectedValues and clear cancelled before
 * disposing the container. Read the results before cleanup, which also saves the table layout and
 * size back to the stored config.
 */
package com.bririren.framework;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Listens to blockTablePM property changes to follow the multi-selection mode, and to the
 * documents of the filter field and every advanced search field; all three document callbacks
 * route to doFilter.
 */
class LOVView extends View implements PropertyChangeListener, DocumentListener {

    /**
     * The layout is saved first because persistCurrentConfig reads from blockTablePM and block,
     * which are cleaned up right after.
     */
    @Override
    public void cleanup() {

        persistCurrentConfig();

        blockTableView.cleanup();
        blockTablePM.cleanup();
        block.cleanup();

        // After this, getSelectedValues returns null, so callers must read the selection before
        // calling cleanup.
        if (selectedValues != null) {
            Arrays.fill(selectedValues, null);
            selectedValues = null;
        }


        advancedSearchComponents.clear();

        if (LOG.isDebugEnabled()) {
            LOG.debug("cleaned up");
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the multiSelectionEnabled property matters here; any other property change from the
        // presentation model is ignored.
        if ("multiSelectionEnabled".equals(evt.getPropertyName())) {
            adjustMultiSelectionControls();
        }
    }

    /**
     * Each insert, removal or attribute change re-runs doFilter, so each keystroke reloads the
     * block's data.
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        doFilter();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        doFilter();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        doFilter();
    }

    /**
     * Runs once, as the last step of the constructor, because it needs the actions, blockTablePM,
     * blockTableView and block to exist already.
     */
    private void postInit() {

        // These three buttons hide their action text, so the action name is copied into the
        // tooltip descriptions to keep it visible on hover.
        putActionValues(toggleSingleEntryAction);
        putActionValues(resetFilterAction);
        putActionValues(toggleAdvancedSearchAction);
        multiSelectionToggleButton.setAction(blockTablePM.getToggleMultiSelectionAction());
        singleEntryToggleButton.setAction(toggleSingleEntryAction);
        resetFilterButton.setAction(resetFilterAction);
        checkAllButton.setAction(blockTablePM.getCheckAllAction());
        uncheckAllButton.setAction(blockTablePM.getUncheckAllAction());
        createButton.setAction(createAction);
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);
        advancedSearchToggleButton.setAction(toggleAdvancedSearchAction);

        blockTablePM.addPropertyChangeListener(this);


        // setAction copies the action's icon onto the button, so it is cleared here to leave the
        // check-all and uncheck-all buttons showing text only.
        checkAllButton.setIcon(null);
        uncheckAllButton.setIcon(null);

        // The create button is shown only when a creator application code is set; doCreate also
        // returns at once on null.
        createButton.setVisible(null != creatorAppCode);

        ((GroupLayout) getLayout()).replace(placeHolderLabel, blockTableView);

        // Enter is bound both in the table view and window-wide, so it confirms whether focus sits
        // in the table or in the filter field; Escape cancels the same window-wide way.
        blockTableView.registerHotkey(KEY_STROKE_ENTER, "enter", okAction);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ENTER, "enter");
        getActionMap().put("enter", okAction);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", cancelAction);

        // Up, down, page up and page down are forwarded to the table, so the user can move the row
        // selection while still typing in the filter field.
        forward(KEY_STROKE_SELECT_PREVIOUS_ROW, "selectPreviousRow");
        forward(KEY_STROKE_SELECT_NEXT_ROW, "selectNextRow");
        forward(KEY_STROKE_SCROLL_UP_CHANGE_SELECTION, "scrollUpChangeSelection");
        forward(KEY_STROKE_SCROLL_DOWN_CHANGE_SELECTION, "scrollDownChangeSelection");

        // Maps each bean property of the template class to its type, so table columns can be
        // matched to String properties below.
        Map<String, Class> fieldNameToType = new HashMap<String, Class>();
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(block.getEffectiveTemplateClass())) {
            String fieldName = propertyDescriptor.getName();
            Class type = propertyDescriptor.getPropertyType();
            fieldNameToType.put(fieldName, type);
        }

        // Names of fields that have a transform support; these columns get no advanced search
        // field.
        TransformSupport[] transformSupports = block.getTransformSupports();
        Set<String> transformedFieldNames = new HashSet<String>();
        for (TransformSupport transformSupport : transformSupports) {
            transformedFieldNames.add(transformSupport.getTransformedFieldName());
        }

        // Builds one advanced search field per table column, in column order, whose bean property
        // is a String and is not transformed. A column with no matching property yields a null
        // type and is skipped; the field's title is taken from the column header.
        for (int i = 0; i < blockTablePM.getBlockTableModel().getColumnCount(); i++) {
            String fieldName = blockTablePM.getBlockTableModel().getColumnName(i);
            Class type = fieldNameToType.get(fieldName);
            if (type == String.class && !transformedFieldNames.contains(fieldName)) {
                String title = (String) blockTablePM.getBlockTableColumnModel().getColumn(i).getHeaderValue();

                LOVAdvancedSearchComponent advancedSearchComponent =
                        new LOVAdvancedSearchComponent(fieldName, title);
                // Typing in any advanced search field refilters the table, the same way the
                // generic filter field does.
                advancedSearchComponent.addDocumentListener(this);
                advancedSearchComponents.add(advancedSearchComponent);

            }
        }

        // Advanced search needs at least one field to take the filter field's place.
        toggleAdvancedSearchAction.setEnabled(!advancedSearchComponents.isEmpty());

        fieldNameToType.clear();
        transformedFieldNames.clear();

        // The listener is attached before the initial text is set, so that setText below triggers
        // the first filter through insertUpdate.
        filterTextField.getDocument().addDocumentListener(this);

        blockTableView.addBlockTableMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                doMouseClicked(e);
            }
        });

        // Data is loaded exactly once at startup either way: with no initial text doFilter is
        // called directly, and with, say, "ab" setText fires insertUpdate, which runs doFilter
        // with "ab".
        if (null == initialFilterString || 0 == initialFilterString.length()) {
            doFilter();
        } else {
            filterTextField.setText(initialFilterString);
        }

        // The constructor may already have switched multi-selection on before this panel was
        // listening for property changes, so the buttons are synced once here.
        adjustMultiSelectionControls();
    }

    private void putActionValues(Action action) {
        action.putValue(Action.SHORT_DESCRIPTION, action.getValue(Action.NAME));
        action.putValue(Action.LONG_DESCRIPTION, action.getValue(Action.NAME));
    }

    /**
     * Check-all and uncheck-all are shown and enabled only when multi-selection is allowed and
     * active; the toggle is shown whenever it is allowed and mirrors the current mode. With
     * allowMultiSelection false, all three stay hidden whatever the mode. filler5 is hidden along
     * with the toggle so no empty gap remains.
     */
    private void adjustMultiSelectionControls() {
        boolean isMultiSelectionMode = blockTablePM.isMultiSelectionMode();
        checkAllButton.setEnabled(isMultiSelectionMode && allowMultiSelection);
        checkAllButton.setVisible(isMultiSelectionMode && allowMultiSelection);
        uncheckAllButton.setEnabled(isMultiSelectionMode && allowMultiSelection);
        uncheckAllButton.setVisible(isMultiSelectionMode && allowMultiSelection);
        multiSelectionToggleButton.setEnabled(allowMultiSelection);
        multiSelectionToggleButton.setVisible(allowMultiSelection);
        multiSelectionToggleButton.setSelected(isMultiSelectionMode);

        filler5.setVisible(allowMultiSelection);
    }

    /**
     * Binds the key in this panel's window-wide map and in the filter field's own map, which is
     * consulted first while the field has focus; both bindings run the same action that forwards
     * to the table.
     */
    private void forward(KeyStroke keyStroke, Object actionMapKey) {

        Action forwardAction = blockTableView.createTableForwardAction(actionMapKey);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke, actionMapKey);
        getActionMap().put(actionMapKey, forwardAction);

        filterTextField.getInputMap().put(keyStroke, actionMapKey);
        filterTextField.getActionMap().put(actionMapKey, forwardAction);

    }

    /**
     * Reads the outputFieldName property of a row or created bean; any exception is logged and
     * null returned, and callers treat null as no selection and keep the dialog open.
     */
    private Object getOutputProperty(Object bean) {

        try {
            return PropertyUtils.getProperty(bean, outputFieldName);
        } catch (Exception ex) {
            LOG.error("error getting property value", ex);
        }

        return null;
    }

    /**
     * Null, empty and whitespace-only strings are not meaningful: "  " gives false, " a " gives
     * true.
     */
    private boolean isMeaningfulString(String string) {
        return string != null && !string.trim().isEmpty();
    }

    /**
     * Copies the table's current column order and widths into lovConfig under the block name, adds
     * the panel's current size, and saves it under lovId. The constructor reads that size back as
     * the preferred size next time.
     */
    private void persistCurrentConfig() {

        String blockName = block.getEffectiveName();
        Properties currentConfig = blockTablePM.getCurrentConfig();

        String[] columnSequence = PropertyUtility.getColumnSequence(currentConfig, blockName);
        Map<String, Integer> columnWidths = PropertyUtility.getColumnWidths(currentConfig, blockName);

        PropertyUtility.updateColumnSequence(lovConfig, blockName, columnSequence);
        PropertyUtility.updateColumnWidths(lovConfig, blockName, columnWidths);
        PropertyUtility.updateLOVSize(lovConfig, blockName, this.getSize());

        ConfigUtility.updateLOVConfig(block, lovId, lovConfig);
    }

    /**
     * Puts the advanced search fields at the filter field's toolbar position, in list order. The
     * list is never empty here, since the toggle action is disabled when it is.
     */
    private void switchToAdvancedSearch() {

        int index = toolBar.getComponentIndex(filterTextField);
        toolBar.remove(index);


        for (int i = 0; i < advancedSearchComponents.size(); i++) {
            toolBar.add(advancedSearchComponents.get(i), index + i);
        }

        // Single entry only shapes the generic filter text, so it is disabled while advanced
        // search is active.
        toggleSingleEntryAction.setEnabled(false);

        toolBar.revalidate();

        // The caller has already flipped lovContext, so the doFilter at the end reads the advanced
        // fields.
        advancedSearchComponents.get(0).requestFocusInWindow();

        doFilter();
    }

    private void switchToGenericSearch() {

        int index = -1;

        // Finds the first advanced search field; they were inserted side by side, so removing at
        // that index once per field removes them all, each removal shifting the next field into
        // the same slot. Three fields at index 2, for example, means remove(2) three times.
        for (int i = 0; i < toolBar.getComponentCount(); i++) {

            if (toolBar.getComponent(i) instanceof LOVAdvancedSearchComponent) {
                index = i;
                break;
            }
        }

        for (int i = 0; i < advancedSearchComponents.size(); i++) {
            toolBar.remove(index);
        }

        // Puts the filter field back in the slot the advanced fields occupied, restoring the
        // original toolbar order.
        toolBar.add(filterTextField, index);

        toggleSingleEntryAction.setEnabled(true);

        toolBar.revalidate();

        filterTextField.requestFocusInWindow();

        doFilter();
    }

    /**
     * Rebuilds the criteria items from scratch on every call; only items are cleared, so the sort
     * order set in the constructor stays.
     */
    private void doFilter() {

        try {
            block.getCriteria().clearCriteriaItems();

            // Advanced mode adds one LIKE item per non-blank field, with the value trimmed; blank
            // fields add nothing.
            if (lovContext.isAdvancedSearch()) {

                for (LOVAdvancedSearchComponent advancedSearchComponent : advancedSearchComponents) {
                    String fieldName = advancedSearchComponent.getFieldName();
                    String value = advancedSearchComponent.getValue();
                    if (!isMeaningfulString(value)) {
                        continue;
                    }

                    CriteriaItem criteriaItem = new CriteriaItem(fieldName, String.class);

                    criteriaItem.setKeyWord(" LIKE ");
                    criteriaItem.setValue(value.trim());
                    block.getCriteria().addCriteriaItem(criteriaItem);

                }

            } else {
                String text = filterTextField.getText();

                if (isMeaningfulString(text)) {

                    // Generic mode matches against every String property of the template class,
                    // not only the visible columns. With single entry on, each property gets one
                    // item with the whole trimmed text. With it off, each property gets one item
                    // per token: "ab cd" over properties name and code gives four items: name/ab,
                    // name/cd, code/ab, code/cd.
                    PropertyDescriptor[] propertyDescriptors = PropertyUtils.getPropertyDescriptors(block.getEffectiveTemplateClass());
                    for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
                        if (propertyDescriptor.getPropertyType() == String.class) {

                            if (singleEntryOn) {
                                CriteriaItem criteriaItem = new CriteriaItem(propertyDescriptor.getName(), propertyDescriptor.getPropertyType());

                                criteriaItem.setKeyWord(" LIKE ");
                                criteriaItem.setValue(text.trim());
                                block.getCriteria().addCriteriaItem(criteriaItem);
                            } else {
                                // Limit -1 keeps empty tokens, so "a  b" splits into "a", "" and
                                // "b"; the blank token is skipped and two items result per
                                // property.
                                String[] tokens = text.split(SEPARATOR, -1);

                                for (String token : tokens) {
                                    if (isMeaningfulString(token)) {
                                        CriteriaItem criteriaItem = new CriteriaItem(propertyDescriptor.getName(), propertyDescriptor.getPropertyType());

                                        criteriaItem.setKeyWord(" LIKE ");
                                        criteriaItem.setValue(token.trim());
                                        block.getCriteria().addCriteriaItem(criteriaItem);
                                    }
                                }

                                Arrays.fill(tokens, null);
                            }
                        }
                    }
                }

            }
        } finally {
            // The reload is in finally so the table is refreshed even if building the criteria
            // throws.
            block.loadData();
        }
    }

    private void doMouseClicked(MouseEvent e) {
        // Double-click confirms only in single-selection mode and ignores popup-trigger clicks.
        if (!e.isPopupTrigger() && e.getClickCount() >= 2 && !blockTablePM.isMultiSelectionMode()) {
            doOk();
        }
    }

    /**
     * Flips between matching the whole text and matching space-separated tokens, then refilters
     * with the same text.
     */
    private void doToggleSingleEntry() {
        singleEntryOn = !singleEntryOn;
        doFilter();
    }

    private void doReset() {

        // Each field's listener is detached while it is reset, so clearing several fields does not
        // reload the data once per field; a single filter then runs only if some field had
        // non-blank text.
        if (lovContext.isAdvancedSearch()) {

            boolean hadMeaningfulStrings = false;

            for (LOVAdvancedSearchComponent advancedSearchComponent : advancedSearchComponents) {

                hadMeaningfulStrings |= isMeaningfulString(advancedSearchComponent.getValue());

                advancedSearchComponent.removeDocumentListener(this);

                advancedSearchComponent.reset();

                advancedSearchComponent.addDocumentListener(this);
            }

            if (hadMeaningfulStrings) {
                doFilter();
            }

            advancedSearchComponents.get(0).requestFocusInWindow();

        } else {
            // Clearing the text refilters through the document listener; focus goes back to the
            // field for new input.
            filterTextField.setText(null);
            filterTextField.requestFocusInWindow();
        }
    }

    /**
     * Opens the creator application's dialog and, if an object is created, returns its output
     * property as the only selected value and closes this dialog. Each early return leaves this
     * dialog open. The finally block closes the creator application whenever one was obtained, on
     * every path including exceptions.
     */
    private void doCreate() {

        Application creatorApplication = null;

        try {
            if (creatorAppCode == null) {
                return;
            }

            ValueContext[] valueContexts = block.getValueContexts();
            ApplicationHome currentApplicationHome = ValueContextUtility.findApplicationHome(valueContexts);
            // The application home is found in the block's value contexts before the array is
            // cleared, so the creator can be tied to the current application.
            Arrays.fill(valueContexts, null);

            creatorApplication = ApplicationPool.getInstance().getCreatorApplication(creatorAppCode, currentApplicationHome, null);
            if (creatorApplication == null) {
                return;
            }

            // The creator application must implement Creator. Its block is moved off its own
            // application home onto the current one.
            Block creatorBlock = ((Creator) creatorApplication).getCreatorBlock();
            creatorBlock.removeValueContext(creatorApplication.getApplicationHome());
            creatorBlock.addValueContext(currentApplicationHome);

            Properties creatorAppConfig = ConfigUtility.loadAppConfig(creatorApplication, false);
            Properties currentAppUserConfig = ConfigUtility.loadAppUserConfig(currentApplicationHome.getAppCode(), currentApplicationHome.getUserId());
            // The user config is added after the app config, so on a duplicate key the user's
            // value wins.
            Properties config = new Properties();
            config.putAll(creatorAppConfig);
            config.putAll(currentAppUserConfig);
            creatorAppConfig.clear();
            currentAppUserConfig.clear();

            Object createdObject = CreatorView.showCreatorDialog((String) createAction.getValue(AbstractAction.NAME), creatorBlock, config);
            config.clear();

            if (createdObject == null) {
                return;
            }

            Object selectedValue = getOutputProperty(createdObject);
            if (selectedValue == null) {
                return;
            }

            selectedValues = new Object[]{selectedValue};
            cancelled = false;
            super.disposeContainer();
        } finally {
            if (creatorApplication != null) {
                creatorApplication.close(0);
            }
        }
    }

    /**
     * In multi-selection mode the result is the presentation model's identification strings, which
     * the constructor keyed on outputFieldName; with none checked the result is an empty array and
     * the dialog still closes as not cancelled. In single mode the first selected row's raw output
     * property is returned.
     */
    private void doOk() {
        if (blockTablePM.isMultiSelectionMode()) {
            Set<String> selectedObjects = blockTablePM.getMultiSelectionIdentificationsCopy();

            selectedValues = selectedObjects == null || selectedObjects.isEmpty() ? new Object[0] : selectedObjects.toArray();
            selectedObjects.clear();
        } else {
            // No selection gives -1, which fails the range check and leaves the dialog open.
            int selectedIndex = blockTablePM.getListSelectionModel().getMinSelectionIndex();
            if (selectedIndex < 0 || selectedIndex >= blockTablePM.getBlockTableModel().getRowCount()) {
                return;
            }

            // Column -1 is passed so the whole row bean comes back, and its output property is
            // read from it.
            Object rowObject = blockTablePM.getBlockTableModel().getValueAt(selectedIndex, -1);

            Object selectedValue = getOutputProperty(rowObject);
            if (selectedValue == null) {
                return;
            }

            selectedValues = new Object[]{selectedValue};
        }

        cancelled = false;
        super.disposeContainer();
    }

    /**
     * Closing this way reports cancelled; selectedValues keeps whatever it held before.
     */
    private void doCancel() {
        cancelled = true;
        super.disposeContainer();
    }

    private void doToggleAdvancedSearch() {
        // The context is flipped before switching, so the doFilter run by either switch method
        // reads the new mode.
        boolean oldAdvancedSearch = lovContext.isAdvancedSearch();
        lovContext.setAdvancedSearch(!oldAdvancedSearch);

        if (oldAdvancedSearch) {
            switchToGenericSearch();
        } else {
            switchToAdvancedSearch();
        }
    }

    private static final Log LOG = LogFactory.getLog(LOVView.class);
    /**
     * Generic filter text is split on single spaces into tokens when single entry is off.
     */
    private static final String SEPARATOR = " ";
    private static final String ACTION_MAP_KEY_SELECT_PREVIOUS_ROW = "selectPreviousRow";
    private static final String ACTION_MAP_KEY_SELECT_NEXT_ROW = "selectNextRow";
    private static final String ACTION_MAP_KEY_SCROLL_UP_CHANGE_SELECTION = "scrollUpChangeSelection";
    private static final String ACTION_MAP_KEY_SCROLL_DOWN_CHANGE_SELECTION = "scrollDownChangeSelection";
    /**
     * Unmodified arrow and page keys, forwarded to the table so the selection can move from the
     * filter field.
     */
    private static final KeyStroke KEY_STROKE_SELECT_PREVIOUS_ROW =
            KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0);
    private static final KeyStroke KEY_STROKE_SELECT_NEXT_ROW =
            KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
    private static final KeyStroke KEY_STROKE_SCROLL_UP_CHANGE_SELECTION =
            KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0);
    private static final KeyStroke KEY_STROKE_SCROLL_DOWN_CHANGE_SELECTION =
            KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0);
    private final ResourceBundle bundle = BundleGetter.getBundle();
    /**
     * Key under which the table layout and size are saved in cleanup.
     */
    private final String lovId;
    private final Block block;
    private final Properties lovConfig;
    private final BlockTablePM blockTablePM;
    private final BlockTableView blockTableView;
    private final String[] selectingFieldNames;
    /**
     * Bean property returned as the selection; it defaults to the first selecting field name.
     */
    private final String outputFieldName;
    private final boolean allowMultiSelection;
    /**
     * Null when the bean asks to ignore the caller's initial filter, so the view then starts with
     * an empty filter.
     */
    private final String initialFilterString;
    /**
     * Null means no creator application, so the create button stays hidden.
     */
    private final String creatorAppCode;
    private final AbstractAction toggleSingleEntryAction;
    private final AbstractAction resetFilterAction;
    private final AbstractAction createAction;
    private final AbstractAction okAction;
    private final AbstractAction cancelAction;
    private final AbstractAction toggleAdvancedSearchAction;
    /**
     * Added to the block as a value context; it holds the advanced-search flag that doFilter
     * reads.
     */
    private final LOVContext lovContext = new LOVContext();
    /**
     * Filled in postInit in table column order; the toolbar shows them in this order in advanced
     * mode.
     */
    private final List<LOVAdvancedSearchComponent> advancedSearchComponents = new ArrayList<LOVAdvancedSearchComponent>();

    /**
     * The widgets are built first, because postInit later swaps the placeholder label for the
     * table view within this layout.
     */
    public LOVView(LOVBean lovBean, ValueContext[] valueContexts, boolean allowMultiSelection, String initialFilterString, Object[] recoveringSelectionKeys) {

        initComponents();

        this.selectingFieldNames = lovBean.getSelectingFieldNames();
        // With no output field set and selecting field names "code" and "name", the output field
        // becomes "code".
        this.outputFieldName = lovBean.getOutputFieldName() != null ? lovBean.getOutputFieldName() : lovBean.getSelectingFieldNames()[0];
        this.allowMultiSelection = allowMultiSelection;

        this.initialFilterString = lovBean.isIgnoreInitialFilterString() ? null : initialFilterString;
        this.creatorAppCode = lovBean.getCreatorAppCode();
        this.lovId = lovBean.getLovId();

        this.block = new Block(lovBean.getTemplateClass(), lovBean.getBufferingThreadClass());

        if (valueContexts != null) {
            for (ValueContext valueContext : valueContexts) {
                block.addValueContext(valueContext);
            }
        }

        // The LOV's own context is added after any caller-supplied contexts.
        block.addValueContext(lovContext);

        lovConfig = ConfigUtility.loadLOVConfig(block, lovBean);

        blockTablePM = new BlockTablePM(block, lovConfig);

        blockTablePM.setStandardModificationEnabled(false);

        blockTableView = new BlockTableView(blockTablePM);

        setPreferredSize(PropertyUtility.getLOVSize(lovConfig, block.getEffectiveName()));

        // Rows are identified by the output field, so recovered keys are turned into strings (null
        // kept as null) to match those identifications. When keys are given, the toggle action is
        // fired with a null event so the view opens in multi-selection mode with them preselected.
        if (this.allowMultiSelection) {
            blockTablePM.setRecordIdentificationKey(outputFieldName);

            if (recoveringSelectionKeys != null) {

                Set<String> selectionIdentificationSet = new HashSet<String>();
                for (Object recoveringSelectionKey : recoveringSelectionKeys) {
                    selectionIdentificationSet.add(
                            null == recoveringSelectionKey ? null : recoveringSelectionKey.toString());
                }
                blockTablePM.setupPreselection(selectionIdentificationSet);

                blockTablePM.getToggleMultiSelectionAction().actionPerformed(null);

            }
        }

        TransformSupport[] transformSupports = lovBean.getTransformSupports();
        if (transformSupports != null) {
            for (TransformSupport transformSupport : transformSupports) {
                block.addTransformSupport(transformSupport);
            }
        }

        // Rows are sorted by the first selecting field; doFilter never removes this order item.
        block.getCriteria().addOrderItem(new OrderItem(lovBean.getSelectingFieldNames()[0]));

        // Each action only delegates to its do-method; names come from the resource bundle and
        // later become tooltips and button text through postInit.
        toggleSingleEntryAction = new AbstractAction(bundle.getString("ACTION_TOGGLE_SINGLE_ENTRY"),
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/combine16.png"))) {
            @Override
            public void actionPerformed(ActionEvent e) {
                LOVView.this.doToggleSingleEntry();
            }
        };

        resetFilterAction = new AbstractAction(bundle.getString("ACTION_RESET_FILTER"),
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/bin16.gif"))) {
            @Override
            public void actionPerformed(ActionEvent e) {
                LOVView.this.doReset();
            }
        };

        createAction = new AbstractAction(bundle.getString("ACTION_CREATE")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                LOVView.this.doCreate();
            }
        };

        okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                LOVView.this.doOk();
            }
        };

        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                LOVView.this.doCancel();
            }
        };

        toggleAdvancedSearchAction = new AbstractAction(bundle.getString("ACTION_TOGGLE_ADVANCED_SEARCH"),
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/advancedsearch16.png"))) {
            @Override
            public void actionPerformed(ActionEvent e) {
                LOVView.this.doToggleAdvancedSearch();
            }
        };

        postInit();
    }
    /**
     * Null until OK or create succeeds; may be an empty array after OK in multi-selection mode;
     * nulled again by cleanup.
     */
    private Object[] selectedValues;

    public Object[] getSelectedValues() {
        return selectedValues;
    }
    /**
     * Starts off, so generic filter text is split into tokens until toggled.
     */
    private boolean singleEntryOn = false;
    /**
     * Starts true, so closing the container any other way than OK or create reports cancelled.
     */
    private boolean cancelled = true;

    public boolean isCancelled() {
        return cancelled;
    }

    public AbstractAction getCancelAction() {
        return cancelAction;
    }

    /**
     * Fills the toolbar in a fixed order: advanced toggle, filler, filter field, filler, reset,
     * filler, single entry, filler, multi-selection toggle, filler5. The search switching relies
     * on the filter field's slot in it. Button texts set here are replaced by the action names in
     * postInit.
     */
    private void initComponents() {

        toolBar = new JToolBar();
        advancedSearchToggleButton = new JToggleButton();
        filler1 = new Box.Filler(new Dimension(4, 0), new Dimension(2, 0), new Dimension(4, 23));
        filterTextField = new JTextField();
        filler2 = new Box.Filler(new Dimension(4, 0), new Dimension(2, 0), new Dimension(4, 23));
        resetFilterButton = new JButton();
        filler3 = new Box.Filler(new Dimension(4, 0), new Dimension(2, 0), new Dimension(4, 23));
        singleEntryToggleButton = new JToggleButton();
        filler4 = new Box.Filler(new Dimension(4, 0), new Dimension(2, 0), new Dimension(4, 23));
        multiSelectionToggleButton = new JToggleButton();
        filler5 = new Box.Filler(new Dimension(4, 0), new Dimension(2, 0), new Dimension(4, 23));
        separator1 = new JSeparator();
        placeHolderLabel = new JLabel();
        separator2 = new JSeparator();
        checkAllButton = new JButton();
        uncheckAllButton = new JButton();
        createButton = new JButton();
        okButton = new JButton();
        cancelButton = new JButton();
        dualLabel1 = new JLabel();

        setBackground(new Color(255, 204, 204));

        toolBar.setFloatable(false);
        toolBar.setRollover(true);
        toolBar.setName("toolBar"); // NOI18N
        toolBar.setOpaque(false);

        advancedSearchToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/bririren/framework/resource/advancedsearch16.png"))); // NOI18N
       
        advancedSearchToggleButton.setFocusPainted(false);
        advancedSearchToggleButton.setFocusable(false);
        advancedSearchToggleButton.setHideActionText(true);
        advancedSearchToggleButton.setName("advancedSearchToggleButton"); // NOI18N
        advancedSearchToggleButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBar.add(advancedSearchToggleButton);

        filler1.setName("filler1"); // NOI18N
        toolBar.add(filler1);

       
        // Maximum width is Integer.MAX_VALUE, so the filter field takes all spare toolbar width
        // while staying one row high.
        filterTextField.setMaximumSize(new Dimension(2147483647, 23));
        filterTextField.setName("filterTextField"); // NOI18N
        toolBar.add(filterTextField);

        filler2.setName("filler2"); // NOI18N
        toolBar.add(filler2);

        resetFilterButton.setIcon(new ImageIcon(getClass().getResource("/com/bririren/framework/resource/bin16.gif"))); // NOI18N
      
        resetFilterButton.setFocusable(false);
        resetFilterButton.setHideActionText(true);
        resetFilterButton.setHorizontalTextPosition(SwingConstants.CENTER);
        resetFilterButton.setName("resetFilterButton"); // NOI18N
        resetFilterButton.setOpaque(false);
        resetFilterButton.setVerticalTextPosition(SwingConstants.BOTTOM);
        toolBar.add(resetFilterButton);

        filler3.setName("filler3"); // NOI18N
        toolBar.add(filler3);

        singleEntryToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/bririren/framework/resource/combine16.png"))); // NOI18N
       
        singleEntryToggleButton.setFocusable(false);
        singleEntryToggleButton.setHideActionText(true);
        singleEntryToggleButton.setName("singleEntryToggleButton"); // NOI18N
        toolBar.add(singleEntryToggleButton);

        filler4.setName("filler4"); // NOI18N
        toolBar.add(filler4);

        multiSelectionToggleButton.setIcon(new ImageIcon(getClass().getResource("/com/bririren/framework/resource/multi16.png"))); // NOI18N
       
        multiSelectionToggleButton.setFocusable(false);
        multiSelectionToggleButton.setHideActionText(true);
        // Fixed 23 by 23 size keeps the multi-selection toggle square in the toolbar.
        multiSelectionToggleButton.setMaximumSize(new Dimension(23, 23));
        multiSelectionToggleButton.setMinimumSize(new Dimension(23, 23));
        multiSelectionToggleButton.setName("multiSelectionToggleButton"); // NOI18N
        multiSelectionToggleButton.setPreferredSize(new Dimension(23, 23));
        toolBar.add(multiSelectionToggleButton);

        filler5.setName("filler5"); // NOI18N
        toolBar.add(filler5);

        separator1.setName("separator1"); // NOI18N

        // The placeholder only reserves the table area and is replaced by the table view in
        // postInit.
        placeHolderLabel.setText("PLACE HOLDER LABEL");
        placeHolderLabel.setName("placeHolderLabel"); // NOI18N

        separator2.setName("separator2"); // NOI18N

        checkAllButton.setText("Check All");
        checkAllButton.setFocusPainted(false);
        checkAllButton.setName("checkAllButton"); // NOI18N
        checkAllButton.setOpaque(false);

        uncheckAllButton.setText("Un-check All");
        uncheckAllButton.setFocusPainted(false);
        uncheckAllButton.setName("uncheckAllButton"); // NOI18N
        uncheckAllButton.setOpaque(false);

        createButton.setText("Create");
        createButton.setFocusPainted(false);
        createButton.setName("createButton"); // NOI18N
        createButton.setOpaque(false);

        okButton.setText("OK");
        okButton.setFocusPainted(false);
        okButton.setName("okButton"); // NOI18N
        okButton.setOpaque(false);

        cancelButton.setText("Cancel");
        cancelButton.setFocusPainted(false);
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.setOpaque(false);

        dualLabel1.setName("dualLabel1"); // NOI18N

        // Horizontally the button row has a stretchable gap after uncheck-all, pushing create, OK
        // and cancel to the right. Vertically it stacks toolbar, separator, table area, separator,
        // button row and dualLabel1; only the table area grows, from a preferred height of 337.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(8, 8, 8)
                .addComponent(checkAllButton)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(uncheckAllButton)
                .addPreferredGap(ComponentPlacement.RELATED, 104, Short.MAX_VALUE)
                .addComponent(createButton)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(okButton)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap())
            .addComponent(toolBar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(separator1)
            .addComponent(separator2)
            .addComponent(dualLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(placeHolderLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Create, OK and cancel share one width; all five bottom buttons share one height below.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, createButton, okButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(toolBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(separator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(placeHolderLabel, GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(separator2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(cancelButton)
                    .addComponent(okButton)
                    .addComponent(createButton)
                    .addComponent(uncheckAllButton)
                    .addComponent(checkAllButton))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(dualLabel1))
        );

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {cancelButton, checkAllButton, createButton, okButton, uncheckAllButton});

    }
    private JToggleButton advancedSearchToggleButton;
    private JButton cancelButton;
   
    JButton checkAllButton;
    private JButton createButton;
    private JLabel dualLabel1;
    private Box.Filler filler1;
    private Box.Filler filler2;
    private Box.Filler filler3;
    private Box.Filler filler4;
    private Box.Filler filler5;
    private JTextField filterTextField;
    private JToggleButton multiSelectionToggleButton;
    private JButton okButton;
    private JLabel placeHolderLabel;
    private JButton resetFilterButton;
    private JSeparator separator1;
    private JSeparator separator2;
    private JToggleButton singleEntryToggleButton;
    private JToolBar toolBar;
    
    JButton uncheckAllButton;
}
