package com.bririren.framework;

/**
 * Fills the default values of a bean newly inserted into a block.
 */
public interface DefaultsApplier {

    void initialize(ValueContext[] valueContexts);

    void applyDefaults(Object newBean, ValueContext[] valueContexts);

    void cleanup();
}
