/*
 * Forwards calls made on a plain View to the matching method of EnquiryView, MasterView or
 * DocumentView, picked by the view's runtime type. Every method is static and synchronized, so all
 * calls through this helper share the one lock on the class object and run one at a time across
 * threads. When the view matches none of the handled types, void methods do nothing, object
 * getters return null and isWorking returns true. Most operations come in two forms, one
 * addressing a block by int index and marked deprecated, the other by Block. Criteria and search
 * operations reach only EnquiryView and MasterView, while component, menu, context and template
 * lookups also reach DocumentView.
 */
package com.bririren.framework;

import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JComponent;

/**
 * The class and its methods are used statically; the synchronized static methods lock
 * CopyView-independent state, namely this class object, and hold that lock while the target view's
 * own method runs.
 */
class CommonViewBuilder {

    /**
     * Only an EnquiryView can have a block view replaced here; for any other view, and for null
     * since instanceof is false for null, the call does nothing.
     */
    @Deprecated
    public synchronized static void replaceView(View compoundView, int index, View newView) {
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).replaceView(index, newView);
    }

    /**
     * Block-addressed form of the replacement, with the same rule that only an EnquiryView is
     * acted on.
     */
    public synchronized static void replaceView(View compoundView, Block block, View newView) {
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).replaceView(block, newView);
    }

    @Deprecated
    public synchronized static void installComponent(View compoundView, int index, JComponent widget) {
        // The type checks run Enquiry, then Master, then Document, so a view that is an instance
        // of more than one of these is handled only by the first match.
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).installComponent(index, widget);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).installComponent(index, widget);
        else if (compoundView instanceof DocumentView)
            ((DocumentView) compoundView).installComponent(index, widget);
    }

    public synchronized static void installComponent(View compoundView, Block block, JComponent widget) {
        // Same dispatch order as the index form; an unmatched or null view leaves the widget
        // uninstalled without any error.
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).installComponent(block, widget);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).installComponent(block, widget);
        else if (compoundView instanceof DocumentView)
            ((DocumentView) compoundView).installComponent(block, widget);
    }

    @Deprecated
    public synchronized static void installComponent(View compoundView, int index, Action action) {
        // Defaults primary to true; the nested call takes the class lock again, which Java
        // monitors allow for the thread that already holds it.
        installComponent(compoundView, index, action, true);
    }

    public synchronized static void installComponent(View compoundView, Block block, Action action) {
        // Delegates with primary set to true, just like the index-based form above.
        installComponent(compoundView, block, action, true);
    }

    @Deprecated
    public synchronized static void installComponent(View compoundView, int index, Action action, boolean primary) {
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).installComponent(index, action, primary);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).installComponent(index, action, primary);
        else if (compoundView instanceof DocumentView)
            ((DocumentView) compoundView).installComponent(index, action, primary);
    }

    public synchronized static void installComponent(View compoundView, Block block, Action action, boolean primary) {
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).installComponent(block, action, primary);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).installComponent(block, action, primary);
        else if (compoundView instanceof DocumentView)
            ((DocumentView) compoundView).installComponent(block, action, primary);
    }

    @Deprecated
    public synchronized static void installComponents(View compoundView, int index, Action[] actions, boolean primary) {
        // Each action goes through the single-action dispatch, so an unsupported view makes the
        // loop run but install nothing; an empty array does nothing and a null array throws
        // NullPointerException at the loop.
        for (Action action : actions) {
            installComponent(compoundView, index, action, primary);
        }
    }

    public synchronized static void installComponents(View compoundView, Block block, Action[] actions, boolean primary) {
        // Actions are installed in array order, one dispatch per action.
        for (Action action : actions) {
            installComponent(compoundView, block, action, primary);
        }
    }

    @Deprecated
    public synchronized static void installMenuItem(View compoundView, int index, Action... actions) {
        // Unlike installComponents, the whole varargs array is handed to the view in one call.
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).installMenuItem(index, actions);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).installMenuItem(index, actions);
        else if (compoundView instanceof DocumentView)
            ((DocumentView) compoundView).installMenuItem(index, actions);
    }

    public synchronized static void installMenuItem(View compoundView, Block block, Action... actions) {
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).installMenuItem(block, actions);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).installMenuItem(block, actions);
        else if (compoundView instanceof DocumentView)
            ((DocumentView) compoundView).installMenuItem(block, actions);
    }

    /**
     * Criteria components go only to Enquiry and Master views; a DocumentView is ignored here.
     */
    public synchronized static void installCriteriaComponent(View compoundView, JComponent criteriaComponent) {
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).installCriteriaComponent(criteriaComponent);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).installCriteriaComponent(criteriaComponent);
    }

    /**
     * The Action variant follows the same two-type dispatch as the component variant.
     */
    public synchronized static void installCriteriaComponent(View compoundView, Action criteriaAction) {
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).installCriteriaComponent(criteriaAction);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).installCriteriaComponent(criteriaAction);
    }

    /**
     * The reformer is passed straight through; a DocumentView or other view ignores it.
     */
    public synchronized static void installCriteriaReformer(View compoundView, CriteriaReformer criteriaReformer) {
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).installCriteriaReformer(criteriaReformer);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).installCriteriaReformer(criteriaReformer);
    }

    @Deprecated
    public static synchronized void setMultiSelectionVisible(View compoundView, int index, boolean visible) {
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).setMultiSelectionVisible(index, visible);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).setMultiSelectionVisible(index, visible);
    }

    public static synchronized void setMultiSelectionVisible(View compoundView, Block block, boolean visible) {
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).setMultiSelectionVisible(block, visible);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).setMultiSelectionVisible(block, visible);
    }

    @Deprecated
    public static synchronized void setToolboxStyle(View compoundView, int index, boolean displayOnToolbox) {
    }

    /**
     * Toggles the search-style switch on Enquiry and Master views; other types ignore it.
     */
    public static synchronized void setSwitchingSearchStyleVisible(View compoundView, boolean visible) {
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).setSwitchingSearchStyleVisible(visible);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).setSwitchingSearchStyleVisible(visible);
    }

    public static synchronized void queryWithPreloaded(View compoundView, Set<CriteriaItem> criteriaItems) {
        // Runs the view's own preloaded query with the given set; setPreloadedCriteriaItems
        // further down forwards to a different view method.
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).queryWithPreloaded(criteriaItems);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).queryWithPreloaded(criteriaItems);
    }

    public synchronized static Set<CriteriaItem> getCurrentCriteriaItems(View compoundView) {
        if (compoundView instanceof EnquiryView)
            return ((EnquiryView) compoundView).getCurrentCriteriaItems();
        else if (compoundView instanceof MasterView)
            return ((MasterView) compoundView).getCurrentCriteriaItems();
        // Reached for a DocumentView or any other type, so callers must allow for a null result.
        return null;
    }

    public synchronized static void resetGenericSearch(View compoundView) {
        // Forwards to the view's requestResetGenericSearch.
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).requestResetGenericSearch();
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).requestResetGenericSearch();
    }

    // a search style of 0 selects the generic search
    public synchronized static void setSearchStyle(View compoundView, int searchStyle) {
        // Only zero versus nonzero matters: a style of 1 or of -1 both pass false to
        // requestGenericSearch.
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).requestGenericSearch(0 == searchStyle);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).requestGenericSearch(0 == searchStyle);
    }

    @Deprecated
    public static synchronized void setVisualStyle(View compoundView, int index, int visualStyle) {
        // The visual style int is passed through unchanged for the block at the given index.
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).requestVisualStyle(index, visualStyle);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).requestVisualStyle(index, visualStyle);
    }

    public static synchronized void setVisualStyle(View compoundView, Block block, int visualStyle) {
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).requestVisualStyle(block, visualStyle);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).requestVisualStyle(block, visualStyle);
    }

    public static synchronized void setPreloadedCriteriaItems(View compoundView, Set<CriteriaItem> criteriaItems) {
        // Forwards to requestPreloadCriteriaItems rather than to the views' queryWithPreloaded.
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).requestPreloadCriteriaItems(criteriaItems);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).requestPreloadCriteriaItems(criteriaItems);
    }

    public static synchronized void setCriteriaItemsAccessibility(View compoundView, boolean accessible, String... propertyNames) {
        // With no property names given, the view receives an empty array.
        if (compoundView instanceof EnquiryView) {
            ((EnquiryView) compoundView).requestCriteriaItemsAccessibility(accessible, propertyNames);
        } else if (compoundView instanceof MasterView) {
            ((MasterView) compoundView).requestCriteriaItemsAccessibility(accessible, propertyNames);
        }
    }

    public static synchronized ValueContext[] getValueContexts(View compoundView) {
        if (compoundView instanceof EnquiryView)
            return ((EnquiryView) compoundView).getValueContexts();
        else if (compoundView instanceof MasterView)
            return ((MasterView) compoundView).getValueContexts();
        else if (compoundView instanceof DocumentView)
            return ((DocumentView) compoundView).getValueContexts();
        // Null is returned when the view matches none of the three types.
        return null;
    }

    @Deprecated
    public static synchronized Class getEffectiveTemplateClass(View compoundView, int index) {
        if (compoundView instanceof EnquiryView)
            return ((EnquiryView) compoundView).getEffectiveTemplateClass(index);
        else if (compoundView instanceof MasterView)
            return ((MasterView) compoundView).getEffectiveTemplateClass(index);
        else if (compoundView instanceof DocumentView)
            return ((DocumentView) compoundView).getEffectiveTemplateClass(index);
        // As with the Block form, an unmatched view yields null rather than a class.
        return null;
    }

    public static synchronized Class getEffectiveTemplateClass(View compoundView, Block block) {
        if (compoundView instanceof EnquiryView)
            return ((EnquiryView) compoundView).getEffectiveTemplateClass(block);
        else if (compoundView instanceof MasterView)
            return ((MasterView) compoundView).getEffectiveTemplateClass(block);
        else if (compoundView instanceof DocumentView)
            return ((DocumentView) compoundView).getEffectiveTemplateClass(block);
        return null;
    }

    /**
     * Criteria titles come only from Enquiry and Master views.
     */
    public static synchronized Map<String, String> getCriteriaTitles(View compoundView) {
        if (compoundView instanceof EnquiryView)
            return ((EnquiryView) compoundView).getCriteriaTitles();
        else if (compoundView instanceof MasterView)
            return ((MasterView) compoundView).getCriteriaTitles();
        // A DocumentView or other type gives null here.
        return null;
    }

    public static synchronized void customizeSearchAction(View compoundView, Action customedSearchAction) {
        // The custom search action is handed to the Enquiry or Master view.
        if (compoundView instanceof EnquiryView)
            ((EnquiryView) compoundView).customizeSearchAction(customedSearchAction);
        else if (compoundView instanceof MasterView)
            ((MasterView) compoundView).customizeSearchAction(customedSearchAction);
    }

    public static synchronized boolean isWorking(View compoundView, int index) {
        if (compoundView instanceof EnquiryView)
            return ((EnquiryView) compoundView).isWorking(index);
        else if (compoundView instanceof MasterView)
            return ((MasterView) compoundView).isWorking(index);
        else if (compoundView instanceof DocumentView)
            return ((DocumentView) compoundView).isWorking(index);
        // An unmatched or null view reports true, so it reads as still working.
        return true;
    }

    public static synchronized boolean isWorking(View compoundView, Block block) {
        if (compoundView instanceof EnquiryView)
            return ((EnquiryView) compoundView).isWorking(block);
        else if (compoundView instanceof MasterView)
            return ((MasterView) compoundView).isWorking(block);
        else if (compoundView instanceof DocumentView)
            return ((DocumentView) compoundView).isWorking(block);
        // Same fallback as the index form: true when no handled type matches.
        return true;
    }
}
