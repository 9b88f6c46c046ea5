package com.solrolin.epbtls.module;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;

/**
 * A document header edited online: the record is checked out of the server while it is edited and
 * checked in again when it is viewed (the callers do the check-in, then roll the state to VIEWING).
 */
public class OnlineDocumentHeaderModule extends LegacyDataBindingHeaderModule {

    public enum State {
        VIEWING,
        EDITING
    }

    public OnlineDocumentHeaderModule(ApplicationHomeVariable applicationHomeVariable, Object componentBindingSource) {
        super(applicationHomeVariable, componentBindingSource);
        // The super constructor leaves the state as DocumentHeaderModule.State.VIEWING. This sets
        // this class's own enum, so callers can compare against OnlineDocumentHeaderModule.State.
        rollStateMachine(State.VIEWING);
    }
}
