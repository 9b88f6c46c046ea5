package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates one record of a creator application's block from a list of values: the block shows a
 * new row as a form; OK commits it and hands it back, Cancel discards it.
 */
@SuppressWarnings("serial")
class CreatorView extends View {

    private static final Log LOG = LogFactory.getLog(CreatorView.class);

    /**
     * @return the committed record, or null when the dialog is cancelled or no row could be
     * inserted
     */
    static synchronized Object showCreatorDialog(final String title, final Block creatorBlock, final Properties config) {
        // With no display, the result is the same as a cancel.
        if (GraphicsEnvironment.isHeadless()) {
            return null;
        }
        final CreatorView creatorView = new CreatorView(creatorBlock, config);
        // When no row could be inserted, the view is cleaned up and never shown.
        if (!creatorView.inserted) {
            creatorView.cleanup();
            return null;
        }
        final JDialog dialog = new JDialog((Frame) null, title, true);
        // Closing the window counts as cancelling.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                // Closing the window goes through the same path as Cancel, so the inserted row is
                // reverted.
                creatorView.cancelAction.actionPerformed(null);
            }
        });
        dialog.getContentPane().add(creatorView);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        try {
            // The dialog is modal, so this blocks until OK or Cancel disposes it; cleanup runs
            // even if showing throws.
            dialog.setVisible(true);
            return creatorView.createdObject;
        } finally {
            creatorView.cleanup();
        }
    }

    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Block creatorBlock;
    private final BlockFormPM blockFormPM;
    private final BlockFormView blockFormView;
    private final Action okAction;
    private final Action cancelAction;
    private final boolean inserted;
    private Object createdObject;

    private CreatorView(final Block creatorBlock, final Properties config) {
        this.creatorBlock = creatorBlock;
        // Modification is switched on before the form and the row are created; Cancel undoes it
        // with revertModification.
        this.creatorBlock.enableModification(true);
        blockFormPM = new BlockFormPM(this.creatorBlock, config);
        blockFormView = new BlockFormView(blockFormPM);
        okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doOk();
            }
        };
        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        // The form links itself to the inserted row through the block's modified event.
        inserted = this.creatorBlock.insertAfter(Math.max(0, this.creatorBlock.getBlockSize() - 1), false) != null;

        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.setOpaque(false);
        buttonPanel.add(new JButton(okAction));
        buttonPanel.add(new JButton(cancelAction));
        setLayout(new BorderLayout(8, 8));
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(blockFormView, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        getActionMap().put(ACTION_MAP_KEY_ESCAPE, cancelAction);
    }

    @Override
    public void cleanup() {
        blockFormView.cleanup();
        blockFormPM.cleanup();
    }

    private void doOk() {
        // An open cell edit is finished first so the typed value is in the record.
        if (blockFormView.getFormTable().isEditing()
                && !blockFormView.getFormTable().getCellEditor().stopCellEditing()) {
            return;
        }
        // Validation or the record control report their own problems; the dialog stays open.
        if (!blockFormPM.commitChanges(false)) {
            return;
        }
        try {
            // A linked index of -1 becomes 0, and the record is read only when that index is
            // inside the block.
            final int index = Math.max(0, blockFormPM.getLinkedIndex());
            createdObject = creatorBlock.getBlockSize() > index ? creatorBlock.readObjectNow(index, null) : null;
        } catch (Exception ex) {
            LOG.error("error reading created object", ex);
            createdObject = null;
        }
        // Only disposes; showCreatorDialog's finally does the cleanup.
        disposeContainer();
    }

    private void doCancel() {
        // The open edit is dropped before the revert, so its value is not written back afterwards.
        if (blockFormView.getFormTable().isEditing()) {
            blockFormView.getFormTable().getCellEditor().cancelCellEditing();
        }
        creatorBlock.revertModification();
        createdObject = null;
        disposeContainer();
    }
}
