package com.bririren.framework;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Shows a list of values modally and hands back what was picked.
 */
public final class LOVViewBuilder {

    /**
     * @param suggestedTitle the dialog title
     * @param lovBean the list shown
     * @param valueContexts the contexts the list's block resolves its values against
     * @param allowMultiSelection whether several rows may be checked
     * @param initialFilterString text the list opens filtered by, or null
     * @param recoveringSelectionKeys values checked when the list opens (multi-selection only)
     * @return the output values picked (one in single selection, the checked ones in
     * multi-selection), or null when the dialog is cancelled
     */
    public static synchronized Object[] showLOVDialog(final String suggestedTitle, final LOVBean lovBean,
            final ValueContext[] valueContexts, final boolean allowMultiSelection,
            final String initialFilterString, final Object[] recoveringSelectionKeys) {
        // The method is synchronized, so only one list dialog is open at a time across callers.
        // With no bean, or no display to show a dialog on, it answers null just as a cancel does.
        if (lovBean == null || GraphicsEnvironment.isHeadless()) {
            return null;
        }
        final LOVView lovView = new LOVView(lovBean, valueContexts, allowMultiSelection, initialFilterString,
                recoveringSelectionKeys);
        // A null owner frame with modal set to true makes setVisible below block until the dialog
        // is gone.
        final JDialog dialog = new JDialog((Frame) null, suggestedTitle, true);
        // Closing the window counts as cancelling.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                // Runs the same cancel path as the view's own cancel, passing a null event.
                lovView.getCancelAction().actionPerformed(null);
            }
        });
        dialog.getContentPane().add(lovView);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        try {
            // Modal: returns once the view has disposed the dialog.
            dialog.setVisible(true);
            // The values are copied out before cleanup empties the view's array.
            final Object[] selectedValues = lovView.getSelectedValues();
            // A cancelled dialog answers null even if rows were checked. The clone gives the
            // caller its own array.
            return lovView.isCancelled() || selectedValues == null ? null : selectedValues.clone();
        } finally {
            // Also runs when showing the dialog throws, so the view is always cleaned up.
            lovView.cleanup();
        }
    }

    private LOVViewBuilder() {
    }
}
