package com.solrolin.epbaba;

import com.solrolin.epbaba.module.TransferableMasterFunctionModule;

import java.util.ArrayList;
import java.util.List;

/**
 * A detail dialog whose record has records of its own (lines, columns ...): each kind is a list
 * kept by a transferable master function module, which reads the records of the record shown.
 */
public abstract class AbstractComplexDetailEpbApplication extends AbstractDetailEpbApplication {

    /**
     * Creates the modules of the record's lists and adds the top ones as transfer source listeners.
     */
    protected abstract void setupTransferableMasterFunctionModules();

    /**
     * The module reads its records for each record the dialog shows.
     */
    public void addTransferSourceListener(TransferableMasterFunctionModule transferableMasterFunctionModule) {
        transferSourceListeners.add(transferableMasterFunctionModule);
    }

    @Override
    public void postInit() {
        super.postInit();
        // Runs after super.postInit, so modules added here hear only records shown from now on.
        setupTransferableMasterFunctionModules();
    }

    @Override
    protected void recordShown(Object entityInstance) {
        for (TransferableMasterFunctionModule transferableMasterFunctionModule : transferSourceListeners) {
            // Modules follow the dialog's own components: read-only in view mode.
            transferableMasterFunctionModule.setEditable(getMode() != Mode.VIEW);
            // Adding passes null, since the new record has nothing stored for a module to read.
            transferableMasterFunctionModule.transferSourceChanged(getMode() == Mode.ADD ? null : entityInstance);
        }
    }

    /**
     * Modules hear each record in the order they were added.
     */
    private final List<TransferableMasterFunctionModule> transferSourceListeners = new ArrayList<TransferableMasterFunctionModule>();
}
