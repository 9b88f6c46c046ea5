package com.bririren.framework.chart;

import com.bririren.framework.ValueContext;

/**
 * A chart fed by a block: it is initialized when the block starts loading, receives each group of
 * loaded beans as they arrive, and is cleaned up with the block.
 */
public interface Chart {

    void initialize(ValueContext[] valueContexts);

    void chartDelta(Object[] deltaBeans, ValueContext[] valueContexts);

    void cleanup();
}
