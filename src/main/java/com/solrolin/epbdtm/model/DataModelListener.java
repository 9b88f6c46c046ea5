package com.solrolin.epbdtm.model;

import java.util.EventListener;

/**
 * Hears a data model: its columns or rows changing, and a query starting, being cancelled or
 * being done. Called on the event dispatch thread.
 */
public interface DataModelListener extends EventListener {

    void dataModelContentChanged(DataModelEvent event);

    void dataModelStructureChanged(DataModelEvent event);

    /**
     * The tool bar reads isWorking on each of the three work events to switch its stop and export
     * buttons.
     */
    void dataModelWorkStarted(DataModelEvent event);

    void dataModelWorkCancelled(DataModelEvent event);

    void dataModelWorkDone(DataModelEvent event);
}
