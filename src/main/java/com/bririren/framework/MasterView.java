/*
 * Builds a master screen from a MasterPM: a tree of block views mirroring the model's block tree,
 * nested cascading views for blocks with sub blocks, and a criteria view above them for whichever
 * block is searched. Four maps tie views to presentation models both ways, so calls addressed by
 * sub block index or by Block reach the right view or model. Criteria views are cached per
 * CriteriaPM and swapped into the main cascading view when the model reports a new searching
 * block. Installed criteria components are re-added to each newly shown criteria view. cleanup
 * unregisters listeners and releases every view, model and map.
 */
package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;

/**
 * Swing view for one master: the search criteria of the searching block on top, the top block
 * below them and its sub blocks as cascaded tabs under it. Each sub block can be made the
 * searching block, which swaps the criteria shown.
 */
@SuppressWarnings("serial")
class MasterView extends View implements CascadingViewListener, PropertyChangeListener, MasterPMListener {

    /**
     * Criteria views are sized to show four rows; block views wrapped in a cascade are sized for
     * thirteen.
     */
    private static final int CRITERIA_VIEW_ROW_COUNT = 4;
    private static final int BLOCK_TABLE_VIEW_ROW_COUNT = 13;
    private static final String SPACE = " - ";

    private final MasterPM masterPM;
    private final Map<BlockFullView, BlockFullPM> viewToPM = new HashMap<>();
    private final Map<BlockFullPM, BlockFullView> pmToView = new HashMap<>();
    private final Map<BlockFullView, List<BlockFullView>> mappedBlockFullViews = new HashMap<>();
    /**
     * Views standing for a block in the cascade, replacing views included.
     */
    private final Map<View, BlockFullPM> shownViewToPM = new HashMap<>();
    /**
     * One criteria view per searching block, made when the block first becomes the searching one.
     */
    private final Map<CriteriaPM, CriteriaView> criteriaViews = new HashMap<>();
    /**
     * Criteria components follow the criteria view shown.
     */
    private final List<JComponent> installedCriteriaComponents = new ArrayList<>();
    private final BlockFullView topBlockFullView;
    private final CascadingView mainCascadingView;
    private CriteriaView criteriaView;
    private boolean switchingSearchStyleVisible = true;

    MasterView(final MasterPM masterPM) {
        this.verticalGradient = false;
        this.masterPM = masterPM;
        // Until a sub block is toggled, the searching block is the top block.
        final BlockFullPM topBlockFullPM = this.masterPM.getSearchingBlockFullPM();
        // Builds the whole block view tree first; the toggle-action loop below needs pmToView
        // filled.
        this.topBlockFullView = buildBlockFullViews(topBlockFullPM, this.masterPM.getMappedBlockFullPMs());
        for (Map.Entry<BlockFullPM, Action> entry : this.masterPM.getToggleSearchingBlockActions().entrySet()) {
            // Each toggle action goes on the tool bar of the block view it switches to.
            this.pmToView.get(entry.getKey()).installComponent(entry.getValue());
        }
        this.criteriaView = getCriteriaView(this.masterPM.getSearchingBlockCriteriaPM());
        // The criteria view is the main view of the outer cascade, titled after the searching
        // block.
        this.mainCascadingView = new CascadingView(this.criteriaView, getCriteriaTitle(topBlockFullPM),
                this.criteriaView.getPreferredHeight(CRITERIA_VIEW_ROW_COUNT), true);
        buildCascadingView(this.mainCascadingView, this.topBlockFullView);
        this.masterPM.addMasterPMListener(this);
        setLayout(new BorderLayout());
        add(this.mainCascadingView, BorderLayout.CENTER);
    }

    @Override
    public void cleanup() {
        // Each cached criteria model had this view registered as listener in getCriteriaView, so
        // each is unregistered here.
        for (CriteriaPM criteriaPM : this.criteriaViews.keySet()) {
            criteriaPM.removePropertyChangeListener(this);
        }
        this.masterPM.cleanup();
        // Every block view in the tree is a key here, leaves included, so this releases all of
        // them.
        for (final BlockFullView blockFullView : this.mappedBlockFullViews.keySet()) {
            blockFullView.cleanup();
            this.mappedBlockFullViews.get(blockFullView).clear();
        }
        this.mappedBlockFullViews.clear();
        this.viewToPM.clear();
        this.pmToView.clear();
        this.shownViewToPM.clear();
        for (CriteriaView cachedCriteriaView : this.criteriaViews.values()) {
            cachedCriteriaView.cleanup();
        }
        this.criteriaViews.clear();
        this.installedCriteriaComponents.clear();
        this.mainCascadingView.cleanup();
    }

    @Override
    public void cascadedViewActivated(final View mainView, final View cascadedView, final int indexOfCascadedView) {
        // Only block views with sub blocks get this view as listener, through their wrapping
        // cascade; the lookup maps that block view to its model, which is told which sub block tab
        // was activated.
        final BlockFullPM blockFullPM = this.shownViewToPM.get(mainView);
        if (blockFullPM != null) {
            blockFullPM.activateSub(indexOfCascadedView);
        }
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // Switching between generic and advanced search changes the criteria view's height, so the
        // main view is resized.
        if (CriteriaPM.PROP_GENERICSEARCH.equals(evt.getPropertyName())) {
            this.mainCascadingView.setMainViewPreferredHeight(this.criteriaView.getPreferredHeight(CRITERIA_VIEW_ROW_COUNT));
        }
    }

    @Override
    public void searchingBlockSwitched(final BlockFullPM searchingBlockFullPM, final CriteriaPM searchingBlockCriteriaPM) {
        final CriteriaView newCriteriaView = getCriteriaView(searchingBlockCriteriaPM);
        // When the switched-to block's criteria view is already shown nothing is replaced;
        // otherwise the cached or new view takes the old one's place.
        if (newCriteriaView != this.criteriaView) {
            this.mainCascadingView.replaceView(this.criteriaView, newCriteriaView);
            this.criteriaView = newCriteriaView;
            for (JComponent installedCriteriaComponent : this.installedCriteriaComponents) {
                // Re-adding moves each shared component into the new view, since a Swing component
                // has one parent at a time.
                this.criteriaView.installComponent(installedCriteriaComponent);
            }
        }
        this.mainCascadingView.setTitle(getCriteriaTitle(searchingBlockFullPM));
        // Height is recomputed even without a swap, since the same view may have changed search
        // style.
        this.mainCascadingView.setMainViewPreferredHeight(this.criteriaView.getPreferredHeight(CRITERIA_VIEW_ROW_COUNT));
    }

    @Override
    public void setPreferredBackground(final Color preferredBackground) {
        super.setPreferredBackground(preferredBackground);
        this.mainCascadingView.setPreferredBackground(preferredBackground);
    }

    public void installComponent(final Object indexOrBlock, final JComponent component) {
        findBlockFullView(indexOrBlock).installComponent(component);
    }

    /**
     * Shared actions go to the view's shared function menu instead of its tool bar.
     */
    public void installComponent(final Object indexOrBlock, final Action action, final boolean shared) {
        if (shared) {
            findBlockFullView(indexOrBlock).installToSharedFunctionMenu(action);
        } else {
            findBlockFullView(indexOrBlock).installComponent(action);
        }
    }

    public void installMenuItem(final Object indexOrBlock, final Action... actions) {
        findBlockFullView(indexOrBlock).installMenuItem(actions);
    }

    public void installCriteriaComponent(final JComponent criteriaComponent) {
        // Kept so that the component follows later criteria view swaps.
        this.installedCriteriaComponents.add(criteriaComponent);
        this.criteriaView.installComponent(criteriaComponent);
    }

    public void installCriteriaComponent(final Action criteriaAction) {
        final JButton button = new JButton(criteriaAction);
        installCriteriaComponent((JComponent) button);
    }

    /**
     * Reformers work on the criteria of the searching block.
     */
    public void installCriteriaReformer(final CriteriaReformer criteriaReformer) {
        // Goes to the current searching block's criteria only; a later switch does not carry it
        // over.
        this.masterPM.getSearchingBlockCriteriaPM().installCriteriaReformer(criteriaReformer);
    }

    public void setMultiSelectionVisible(final Object indexOrBlock, final boolean visible) {
        findBlockFullView(indexOrBlock).setMultiSelectionVisible(visible);
    }

    public void setSwitchingSearchStyleVisible(final boolean visible) {
        this.switchingSearchStyleVisible = visible;
        // Applies to every cached criteria view and, through the stored flag, to ones made later.
        for (CriteriaView cachedCriteriaView : this.criteriaViews.values()) {
            cachedCriteriaView.setSwitchingSearchStyleVisible(visible);
        }
    }

    public void setStandardModificationEnabled(final Object indexOrBlock, final boolean standardModificationEnabled) {
        findBlockFullPM(indexOrBlock).setStandardModificationEnabled(standardModificationEnabled);
    }

    public void queryWithPreloaded(final Set<CriteriaItem> criteriaItems) {
        this.masterPM.queryWithPreloaded(criteriaItems);
    }

    public Set<CriteriaItem> getCurrentCriteriaItems() {
        return this.masterPM.getSearchingBlockCriteriaPM().getCurrentCriteriaItems();
    }

    public void requestResetGenericSearch() {
        this.masterPM.getSearchingBlockCriteriaPM().requestResetGenericSearch();
    }

    public void requestGenericSearch(final boolean generic) {
        this.masterPM.getSearchingBlockCriteriaPM().requestGenericSearch(generic);
    }

    public void requestVisualStyle(final Object indexOrBlock, final int visualStyle) {
        findBlockFullPM(indexOrBlock).requestVisualStyle(visualStyle);
    }

    public void requestPreloadCriteriaItems(final Set<CriteriaItem> criteriaItems) {
        this.masterPM.getSearchingBlockCriteriaPM().requestPreloadCriteriaItems(criteriaItems);
    }

    public void requestCriteriaItemsAccessibility(final boolean accessible, final String... propertyNames) {
        this.masterPM.getSearchingBlockCriteriaPM().requestCriteriaItemsAccessibility(accessible, propertyNames);
    }

    public ValueContext[] getValueContexts() {
        return this.masterPM.getValueContexts();
    }

    public Class getEffectiveTemplateClass(final Object indexOrBlock) {
        return findBlockFullPM(indexOrBlock).getEffectiveTemplateClass();
    }

    public Map<String, String> getCriteriaTitles() {
        return this.masterPM.getSearchingBlockCriteriaPM().getTitles();
    }

    public void customizeSearchAction(final Action customizedSearchAction) {
        this.masterPM.customizeSearchAction(customizedSearchAction);
    }

    boolean isWorking(final Object indexOrBlock) {
        return findBlockFullPM(indexOrBlock).isWorking();
    }

    ListSelectionModel getSelectionModel(final Object indexOrBlock) {
        return findBlockFullPM(indexOrBlock).getBlockTablePM().getListSelectionModel();
    }

    BlockFullPM getBlockFullPM(final Object indexOrBlock) {
        return findBlockFullPM(indexOrBlock);
    }

    @Deprecated
    Block getBlock(final int viewIndex) {
        return this.masterPM.getBlock(viewIndex);
    }

    MasterPM getMasterPM() {
        return this.masterPM;
    }

    List<Object> getMultiSelectedObjects(final Object indexOrBlock, final String fieldName) {
        return findBlockFullPM(indexOrBlock).getBlockTablePM().getMultiSelectedObjects(fieldName);
    }

    boolean isMultiSelectionMode(final Object indexOrBlock) {
        return findBlockFullPM(indexOrBlock).getBlockTablePM().isMultiSelectionMode();
    }

    void replaceRow(final Object indexOrBlock, final int rowIndex, final Object newRowObject, final boolean byPassRecordControl) {
        findBlockFullPM(indexOrBlock).replaceRow(rowIndex, newRowObject, byPassRecordControl);
    }

    private String getCriteriaTitle(final BlockFullPM searchingBlockFullPM) {
        return BundleGetter.getBundle().getString("STRING_SEARCH") + SPACE + searchingBlockFullPM.getDescription();
    }

    private CriteriaView getCriteriaView(final CriteriaPM criteriaPM) {
        CriteriaView cachedCriteriaView = this.criteriaViews.get(criteriaPM);
        // Made once per criteria model; the new view gets the shared search action, the current
        // style flag and background, and this view as property listener.
        if (cachedCriteriaView == null) {
            cachedCriteriaView = new CriteriaView(criteriaPM);
            cachedCriteriaView.setSearchAction(this.masterPM.getSearchAction());
            cachedCriteriaView.setSwitchingSearchStyleVisible(this.switchingSearchStyleVisible);
            cachedCriteriaView.setPreferredBackground(getPreferredBackground());
            criteriaPM.addPropertyChangeListener(this);
            this.criteriaViews.put(criteriaPM, cachedCriteriaView);
        }
        return cachedCriteriaView;
    }

    // Helper for constructor
    private BlockFullView buildBlockFullViews(final BlockFullPM mainBlockFullPM, final Map<BlockFullPM, List<BlockFullPM>> mappedBlockFullPMs) {
        final BlockFullView mainBlockFullView = new BlockFullView(mainBlockFullPM);
        this.viewToPM.put(mainBlockFullView, mainBlockFullPM);
        this.pmToView.put(mainBlockFullPM, mainBlockFullView);
        this.shownViewToPM.put(mainBlockFullView, mainBlockFullPM);
        final List<BlockFullView> subBlockFullViews = new ArrayList<>();
        for (final BlockFullPM subBlockFullPM : mappedBlockFullPMs.get(mainBlockFullPM)) {
            subBlockFullViews.add(buildBlockFullViews(subBlockFullPM, mappedBlockFullPMs));
        }
        this.mappedBlockFullViews.put(mainBlockFullView, subBlockFullViews);
        return mainBlockFullView;
    }

    // Helper for constructor: a block with sub blocks is wrapped in its own cascading view whose
    // tabs are the sub blocks
    private void buildCascadingView(final CascadingView cascadingView, final BlockFullView blockFullView) {
        final List<BlockFullView> subBlockFullViews = Collections.unmodifiableList(this.mappedBlockFullViews.get(blockFullView));
        if (subBlockFullViews.isEmpty()) {
            cascadingView.addCascadedView(blockFullView, blockFullView.getDescription());
        } else {
            final CascadingView wrappingCascadingView = new CascadingView(blockFullView, blockFullView.getDescription(),
                    this.topBlockFullView.getPreferredHeight(BLOCK_TABLE_VIEW_ROW_COUNT), false);
            // Registers for tab activation so cascadedViewActivated can pass it to the block's
            // model.
            wrappingCascadingView.addCascadingViewListener(this);
            cascadingView.addCascadedView(wrappingCascadingView, null);
            for (final BlockFullView subBlockFullView : subBlockFullViews) {
                buildCascadingView(wrappingCascadingView, subBlockFullView);
            }
        }
    }

    // Helper for methods accepting indexOrBlock
    private BlockFullView findBlockFullView(final Object indexOrBlock) {
        // Integers address the top block's direct sub blocks only: with three sub blocks, 1 gives
        // the second, 5 gives null, and any negative gives the top block.
        if (indexOrBlock instanceof Integer) {
            final int index = (Integer) indexOrBlock;
            if (index < 0) {
                return this.topBlockFullView;
            }
            final List<BlockFullView> subBlockFullViews = this.mappedBlockFullViews.get(this.topBlockFullView);
            return index < subBlockFullViews.size() ? subBlockFullViews.get(index) : null;
        } else if (indexOrBlock instanceof Block) {
            // A Block is found through the model's block-to-model lookup; an unknown block or
            // another argument type gives null.
            return this.pmToView.get(this.masterPM.getBlockFullPM((Block) indexOrBlock));
        }
        return null;
    }

    // Helper for methods accepting indexOrBlock
    private BlockFullPM findBlockFullPM(final Object indexOrBlock) {
        final BlockFullView blockFullView = findBlockFullView(indexOrBlock);
        // Null when no view matches, so callers that dereference the result fail on an unknown
        // index or block.
        return blockFullView == null ? null : this.viewToPM.get(blockFullView);
    }
}
