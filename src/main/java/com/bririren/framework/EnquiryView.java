/*
 * Builds and holds the Swing layout of an enquiry from its presentation model: one BlockFullView
 * per BlockFullPM, built depth first and nested into cascading views under the criteria view. Four
 * maps tie views to models, so callers can name a block either by its Block or by an integer
 * index. findBlockFullView resolves both forms before each install or request is forwarded to the
 * matching view or model. Tab switches in wrapping cascading views come back through
 * cascadedViewActivated to activate the matching sub block, and search style changes come back
 * through propertyChange to resize the criteria area.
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
import javax.swing.JComponent;
import javax.swing.ListSelectionModel;

/**
 * Swing view for one enquiry: the search criteria of the top block on top, the top block below
 * them and its sub blocks as cascaded tabs under it.
 */
@SuppressWarnings("serial")
class EnquiryView extends View implements CascadingViewListener, PropertyChangeListener {

    /**
     * Row counts turned into preferred heights: four rows for the criteria area, thirteen for each
     * block that wraps sub blocks.
     */
    private static final int CRITERIA_VIEW_ROW_COUNT = 4;
    private static final int BLOCK_TABLE_VIEW_ROW_COUNT = 13;
    /**
     * Separates the search label from the top block's description in the main title, giving
     * "<search label> - <description>".
     */
    private static final String SPACE = " - ";

    private final EnquiryPM enquiryPM;
    /**
     * viewToPM and pmToView are kept as exact inverses.
     */
    private final Map<BlockFullView, BlockFullPM> viewToPM = new HashMap<>();
    /**
     * Used by findBlockFullView to reach a view from a Block through its presentation model.
     */
    private final Map<BlockFullPM, BlockFullView> pmToView = new HashMap<>();
    /**
     * Every built view has an entry, leaf views with an empty list.
     */
    private final Map<BlockFullView, List<BlockFullView>> mappedBlockFullViews = new HashMap<>();
    /**
     * Views standing for a block in the cascade, replacing views included.
     */
    private final Map<View, BlockFullPM> shownViewToPM = new HashMap<>();
    /**
     * Root of the view tree; negative indexes resolve to it, and non-negative indexes resolve only
     * to its direct sub block views.
     */
    private final BlockFullView topBlockFullView;
    private final CriteriaView criteriaView;
    private final CascadingView mainCascadingView;

    /**
     * The block views are built first because the main title needs the top block's description;
     * the criteria view then becomes the main view of the outer cascade, and the top block is
     * added as its tab.
     */
    EnquiryView(final EnquiryPM enquiryPM) {
        this.verticalGradient = false;
        this.enquiryPM = enquiryPM;
        this.topBlockFullView = buildBlockFullViews(this.enquiryPM.getTopBlockFullPM(), this.enquiryPM.getMappedBlockFullPMs());
        this.criteriaView = new CriteriaView(this.enquiryPM.getTopBlockCriteriaPM());
        this.criteriaView.setSearchAction(this.enquiryPM.getSearchAction());
        this.mainCascadingView = new CascadingView(this.criteriaView,
                BundleGetter.getBundle().getString("STRING_SEARCH") + SPACE + this.topBlockFullView.getDescription(),
                this.criteriaView.getPreferredHeight(CRITERIA_VIEW_ROW_COUNT), true);
        buildCascadingView(this.mainCascadingView, this.topBlockFullView);
        // Registered so a change of search style can resize the criteria area; cleanup removes it
        // before anything else.
        this.enquiryPM.getTopBlockCriteriaPM().addPropertyChangeListener(this);
        setLayout(new BorderLayout());
        add(this.mainCascadingView, BorderLayout.CENTER);
    }

    @Override
    public void cleanup() {
        // The presentation model goes first, then the block views, the criteria view and last the
        // cascading view.
        this.enquiryPM.getTopBlockCriteriaPM().removePropertyChangeListener(this);
        this.enquiryPM.cleanup();
        // Each block view is cleaned up and its list of sub views emptied before the maps are
        // cleared.
        for (final BlockFullView blockFullView : this.mappedBlockFullViews.keySet()) {
            blockFullView.cleanup();
            this.mappedBlockFullViews.get(blockFullView).clear();
        }
        this.mappedBlockFullViews.clear();
        this.viewToPM.clear();
        this.pmToView.clear();
        this.shownViewToPM.clear();
        this.criteriaView.cleanup();
        this.mainCascadingView.cleanup();
    }

    @Override
    public void cascadedViewActivated(final View mainView, final View cascadedView, final int indexOfCascadedView) {
        // Only tabs under a block view are sub blocks; the tab under the criteria is the top block.
        final BlockFullPM blockFullPM = this.shownViewToPM.get(mainView);
        // Cascades under a block include those whose block view was swapped by replaceView, which
        // is why the lookup goes through shownViewToPM; the index of the activated tab selects the
        // sub block to activate.
        if (blockFullPM != null) {
            blockFullPM.activateSub(indexOfCascadedView);
        }
    }

    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // The criteria take another height in the other search style.
        if (CriteriaPM.PROP_GENERICSEARCH.equals(evt.getPropertyName())) {
            // The criteria view is asked again for its four-row height, which depends on the
            // current search style.
            this.mainCascadingView.setMainViewPreferredHeight(this.criteriaView.getPreferredHeight(CRITERIA_VIEW_ROW_COUNT));
        }
    }

    @Override
    public void setPreferredBackground(final Color preferredBackground) {
        super.setPreferredBackground(preferredBackground);
        // The outer cascade gets the same background so the nested views match this view.
        this.mainCascadingView.setPreferredBackground(preferredBackground);
    }

    // indexOrBlock : integer index of a sub block view (negative for the top block) or the block
    //                that view shows
    public void replaceView(final Object indexOrBlock, final View newView) {
        final BlockFullView blockFullView = findBlockFullView(indexOrBlock);
        // Only when the cascade reports a replacement is the new view mapped to the old view's
        // model, so tab activations under it still reach the same block; the old view's entries
        // stay in the maps.
        if (blockFullView != null && this.mainCascadingView.replaceView(blockFullView, newView)) {
            this.shownViewToPM.put(newView, this.viewToPM.get(blockFullView));
        }
    }

    public void installComponent(final Object indexOrBlock, final JComponent component) {
        // indexOrBlock must resolve to a view; an index past the top block's sub views, or an
        // object that is neither an Integer nor a Block, gives null here, and the call then throws
        // a NullPointerException.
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
        this.criteriaView.installComponent(criteriaComponent);
    }

    public void installCriteriaComponent(final Action criteriaAction) {
        this.criteriaView.installComponent(criteriaAction);
    }

    public void installCriteriaReformer(final CriteriaReformer criteriaReformer) {
        this.enquiryPM.getTopBlockCriteriaPM().installCriteriaReformer(criteriaReformer);
    }

    public void setMultiSelectionVisible(final Object indexOrBlock, final boolean visible) {
        findBlockFullView(indexOrBlock).setMultiSelectionVisible(visible);
    }

    public void setSwitchingSearchStyleVisible(final boolean visible) {
        this.criteriaView.setSwitchingSearchStyleVisible(visible);
    }

    public void queryWithPreloaded(final Set<CriteriaItem> criteriaItems) {
        this.enquiryPM.queryWithPreloaded(criteriaItems);
    }

    public Set<CriteriaItem> getCurrentCriteriaItems() {
        return this.enquiryPM.getTopBlockCriteriaPM().getCurrentCriteriaItems();
    }

    public void requestResetGenericSearch() {
        this.enquiryPM.getTopBlockCriteriaPM().requestResetGenericSearch();
    }

    public void requestGenericSearch(final boolean generic) {
        this.enquiryPM.getTopBlockCriteriaPM().requestGenericSearch(generic);
    }

    public void requestVisualStyle(final Object indexOrBlock, final int visualStyle) {
        // Like the other model requests, this goes through findBlockFullPM, so the same index and
        // Block rules apply.
        findBlockFullPM(indexOrBlock).requestVisualStyle(visualStyle);
    }

    public void requestPreloadCriteriaItems(final Set<CriteriaItem> criteriaItems) {
        this.enquiryPM.getTopBlockCriteriaPM().requestPreloadCriteriaItems(criteriaItems);
    }

    public void requestCriteriaItemsAccessibility(final boolean accessible, final String... propertyNames) {
        this.enquiryPM.getTopBlockCriteriaPM().requestCriteriaItemsAccessibility(accessible, propertyNames);
    }

    public ValueContext[] getValueContexts() {
        return this.enquiryPM.getValueContexts();
    }

    public Class getEffectiveTemplateClass(final Object indexOrBlock) {
        return findBlockFullPM(indexOrBlock).getEffectiveTemplateClass();
    }

    public Map<String, String> getCriteriaTitles() {
        return this.enquiryPM.getTopBlockCriteriaPM().getTitles();
    }

    public void customizeSearchAction(final Action customizedSearchAction) {
        this.enquiryPM.customizeSearchAction(customizedSearchAction);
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
        return this.enquiryPM.getBlock(viewIndex);
    }

    EnquiryPM getEnquiryPM() {
        return this.enquiryPM;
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
        // A leaf block becomes a plain tab titled with its description. A block with sub blocks
        // becomes a wrapping cascade, with the block as its main view and its sub blocks as its
        // tabs, and is added without a tab title. For top T with subs A and B, where A has sub C,
        // the outer cascade gets wrapper(T) holding wrapper(A) with tab C, and tab B.
        final List<BlockFullView> subBlockFullViews = Collections.unmodifiableList(this.mappedBlockFullViews.get(blockFullView));
        if (subBlockFullViews.isEmpty()) {
            cascadingView.addCascadedView(blockFullView, blockFullView.getDescription());
        } else {
            final CascadingView wrappingCascadingView = new CascadingView(blockFullView, blockFullView.getDescription(),
                    this.topBlockFullView.getPreferredHeight(BLOCK_TABLE_VIEW_ROW_COUNT), false);
            // Only wrapping cascades report activations; the outer cascade under the criteria has
            // no listener.
            wrappingCascadingView.addCascadingViewListener(this);
            cascadingView.addCascadedView(wrappingCascadingView, null);
            for (final BlockFullView subBlockFullView : subBlockFullViews) {
                buildCascadingView(wrappingCascadingView, subBlockFullView);
            }
        }
    }

    // Helper for methods accepting indexOrBlock
    private BlockFullView findBlockFullView(final Object indexOrBlock) {
        // With two sub blocks under the top block, index -1 gives the top block view, 1 the second
        // sub view, and 2 gives null; deeper blocks can be reached only by passing their Block.
        if (indexOrBlock instanceof Integer) {
            final int index = (Integer) indexOrBlock;
            if (index < 0) {
                return this.topBlockFullView;
            }
            final List<BlockFullView> subBlockFullViews = this.mappedBlockFullViews.get(this.topBlockFullView);
            return index < subBlockFullViews.size() ? subBlockFullViews.get(index) : null;
        } else if (indexOrBlock instanceof Block) {
            return this.pmToView.get(this.enquiryPM.getBlockFullPM((Block) indexOrBlock));
        }
        return null;
    }

    // Helper for methods accepting indexOrBlock
    private BlockFullPM findBlockFullPM(final Object indexOrBlock) {
        // A view that cannot be found gives a null model.
        final BlockFullView blockFullView = findBlockFullView(indexOrBlock);
        return blockFullView == null ? null : this.viewToPM.get(blockFullView);
    }
}
