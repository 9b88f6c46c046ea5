package com.bririren.framework;

/**
 * Resets the fields of a bean copied from another row that must not be duplicated.
 */
public interface DuplicateResetter {

    void initialize(ValueContext[] valueContexts);

    void resetDuplicate(Object duplicatedBean, ValueContext[] valueContexts);

    void cleanup();
}
