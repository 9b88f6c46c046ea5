package com.solrolin.epbtls.internal;

/**
 * Runs the query of a window when its query hot key is pressed (EpbFunctionProvider.provideQueryHotKey).
 */
public interface QueryHotKeyExecutor {

    /**
     * Called once per key press; nothing is returned.
     */
    void executeQuery();
}
