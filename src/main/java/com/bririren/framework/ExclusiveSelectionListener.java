package com.bririren.framework;

import javax.swing.DefaultListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listens to two selection models and clears the other one when one gets a selection, so at
 * most one of them has a selection.
 */
class ExclusiveSelectionListener implements ListSelectionListener {

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Only the settled selection counts; events during adjustment are ignored.
        if (e.getValueIsAdjusting()) {
            return;
        }
        DefaultListSelectionModel source = (DefaultListSelectionModel) e.getSource();
        // Clearing the other model fires an event with an empty selection, which returns here, so
        // the two listeners do not loop.
        if (source.isSelectionEmpty()) {
            return;
        }
        // The source must be one of the two models. Any other source is treated as
        // selectionModel2.
        DefaultListSelectionModel other = source == selectionModel1 ? selectionModel2 : selectionModel1;
        if (!other.isSelectionEmpty()) {
            other.clearSelection();
        }
    }

    private final DefaultListSelectionModel selectionModel1;
    private final DefaultListSelectionModel selectionModel2;

    /**
     * Must be registered on both models for exclusion to work in both directions.
     */
    ExclusiveSelectionListener(DefaultListSelectionModel selectionModel1,
            DefaultListSelectionModel selectionModel2) {
        this.selectionModel1 = selectionModel1;
        this.selectionModel2 = selectionModel2;
    }
}
