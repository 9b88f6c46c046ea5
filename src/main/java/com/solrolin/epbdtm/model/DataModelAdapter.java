package com.solrolin.epbdtm.model;

/**
 * A data model listener that does nothing; override the events of interest.
 */
public abstract class DataModelAdapter implements DataModelListener {

    /**
     * All five methods are empty, so a subclass overrides only the events it handles, as the tool
     * bar does.
     */
    @Override
    public void dataModelContentChanged(DataModelEvent event) {
    }

    @Override
    public void dataModelStructureChanged(DataModelEvent event) {
    }

    @Override
    public void dataModelWorkStarted(DataModelEvent event) {
    }

    @Override
    public void dataModelWorkCancelled(DataModelEvent event) {
    }

    @Override
    public void dataModelWorkDone(DataModelEvent event) {
    }
}
