package com.bririren.framework;

/**
 * Told when a transform support pool has loaded its rows.
 */
public interface TransformSupportPoolListener {

    /**
     * Called after every reload, including one where no bound values left the pool empty.
     */
    void poolPrepared();
}
