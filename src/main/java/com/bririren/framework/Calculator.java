package com.bririren.framework;

/**
 * Keeps a running figure over the rows of a block: fed the loaded rows in batches, then the
 * difference of every insert, update and removal.
 */
public interface Calculator {

    void initialize(ValueContext[] valueContexts);

    /**
     * Fed one batch of loaded rows at a time; each batch adds to the running figure.
     */
    void calculateDelta(Object[] deltaBeans, ValueContext[] valueContexts);

    /**
     * oldBean is null for an insert, newBean null for a removal.
     */
    void calculateDifference(Object oldBean, Object newBean, ValueContext[] valueContexts);

    Object getCurrentValue();

    void cleanup();
}
