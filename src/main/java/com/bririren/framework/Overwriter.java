package com.bririren.framework;

/**
 * Overwrites fields of a bean every time it is inserted or updated in a block.
 */
public interface Overwriter {

    void initialize(ValueContext[] valueContexts);

    /**
     * Changes the bean in place; nothing is returned.
     */
    void overwrite(Object bean, ValueContext[] valueContexts);

    void cleanup();
}
