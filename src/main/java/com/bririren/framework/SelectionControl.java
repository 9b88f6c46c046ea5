package com.bririren.framework;

/**
 * Governs the multi-selection of a block's rows: what may be selected, and how a bean changes when
 * it is selected or deselected.
 */
public interface SelectionControl {

    /**
     * False refuses the selection of the bean's row.
     */
    boolean isSelectAllowed(Object bean, ValueContext[] valueContexts);

    /**
     * False keeps the bean's row selected.
     */
    boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts);

    /**
     * @return true when the bean was changed
     */
    boolean postUpdateSelectedBean(Object selectedBean, ValueContext[] valueContexts);

    /**
     * @return true when the bean was changed
     */
    boolean postUpdateDeselectedBean(Object deselectedBean, ValueContext[] valueContexts);

    /**
     * Called for a bean that comes back selected (a preselection or a reloaded row).
     *
     * @return true when the bean was changed
     */
    boolean recoverSelectionAndUpdateBean(Object bean, ValueContext[] valueContexts);

    /**
     * Forgets the selections, as when the block is cleared.
     */
    void reset(ValueContext[] valueContexts);

    void cleanup();
}
