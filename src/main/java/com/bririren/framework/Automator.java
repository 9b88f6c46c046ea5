package com.bririren.framework;

/**
 * Runs when the source field of a bean changes, and fills the target fields of the same bean.
 */
public interface Automator {

    String getSourceFieldName();

    String[] getTargetFieldNames();

    void initialize(ValueContext[] valueContexts);

    /**
     * Block calls initialize, action on the updated copy, then cleanup.
     */
    void action(Object bean, ValueContext[] valueContexts);

    void cleanup();
}
