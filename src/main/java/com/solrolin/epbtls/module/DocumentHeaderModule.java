package com.solrolin.epbtls.module;

/**
 * The header of a document shown in a window: it is viewed, or edited.
 */
public interface DocumentHeaderModule {

    /**
     * A header is either being viewed or being edited.
     */
    enum State {
        VIEWING,
        EDITING
    }
}
