/*
 * Shows a modal dialog listing the table's effective columns, and hands the chosen entry's index
 * to the table model's freezeColumn as the number of leading columns to freeze. The static entry
 * point builds the view, shows it and blocks until the dialog closes, then clears the list. OK,
 * the Enter key and a double click all confirm the choice; Cancel, Escape and the window's close
 * button all close without changing anything.
 */
package com.bririren.framework;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Chooses how many leading columns of a table stay frozen at its left: none, or every column up
 * to and including the one picked. The last column can never be frozen.
 */
@SuppressWarnings("serial")
class FreezeOptionView extends View {

    /**
     * Returns at once when there is no display. The dialog takes its title from the freeze
     * action's name, and because it is modal, setVisible returns only once the dialog has been
     * closed.
     */
    static synchronized void showFreezeOptionDialog(final BlockTablePM blockTablePM) {
        if (GraphicsEnvironment.isHeadless()) {
            return;
        }
        final FreezeOptionView freezeOptionView = new FreezeOptionView(blockTablePM);
        final JDialog dialog = new JDialog((Frame) null,
                (String) blockTablePM.getFreezeAction().getValue(Action.NAME), true);
        // Ignoring the default close and adding this listener sends the window's close button
        // through cancelAction, just as Escape and the Cancel button do.
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                freezeOptionView.cancelAction.actionPerformed(null);
            }
        });
        dialog.getContentPane().add(freezeOptionView);
        dialog.pack();
        dialog.setLocationRelativeTo(null);
        // The finally block clears the list even if showing the dialog throws.
        try {
            dialog.setVisible(true);
        } finally {
            freezeOptionView.cleanup();
        }
    }

    /**
     * Separates an entry's 1-based number from its title, as in "2 - Amount".
     */
    private static final String DASH = " - ";

    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final BlockTablePM blockTablePM;
    private final DefaultListModel listModel = new DefaultListModel();
    private final JList list = new JList(listModel);
    private final Action okAction;
    private final Action cancelAction;

    private FreezeOptionView(final BlockTablePM blockTablePM) {
        this.blockTablePM = blockTablePM;
        okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doOk();
            }
        };
        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                disposeContainer();
            }
        };

        // Entry 0 freezes nothing; entry i freezes the first i columns, so the list stops one
        // short of the column count.
        listModel.addElement(bundle.getString("STRING_NO_FROZEN_COLUMN"));
        final int effectiveColumnCount = blockTablePM.getEffectiveColumnCount();
        // With 4 effective columns the entries are "none", "1 - A", "2 - B" and "3 - C", so
        // freezing all 4 is never offered; with 0 or 1 columns only the "none" entry is listed.
        for (int i = 0; i < effectiveColumnCount - 1; i++) {
            final Object headerValue = blockTablePM.getEffectiveColumn(i).getHeaderValue();
            // When a column has no header value, its column name is used as the title instead.
            listModel.addElement((i + 1) + DASH
                    + (headerValue == null ? blockTablePM.getEffectiveColumnName(i) : headerValue.toString()));
        }
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The current frozen count is preselected and clamped to the last entry: a count of 5 on a
        // 4-column table selects entry 3.
        list.setSelectedIndex(Math.min(blockTablePM.getFreezedColumnCount(), listModel.getSize() - 1));
        list.ensureIndexIsVisible(list.getSelectedIndex());
        list.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Popup-trigger clicks are skipped, so only a plain double click confirms the
                // selected entry.
                if (!e.isPopupTrigger() && e.getClickCount() >= 2) {
                    doOk();
                }
            }
        });

        final JScrollPane scrollPane = new JScrollPane(list);
        scrollPane.setPreferredSize(new Dimension(300, 260));
        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.setOpaque(false);
        buttonPanel.add(new JButton(okAction));
        buttonPanel.add(new JButton(cancelAction));
        setLayout(new BorderLayout(8, 8));
        setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        add(new JLabel(bundle.getString("STRING_FREEZE_UP_TO")), BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);

        // Binding in the focused window makes Enter and Escape work whichever component holds
        // focus, the list included.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ENTER, ACTION_MAP_KEY_ENTER);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        getActionMap().put(ACTION_MAP_KEY_ENTER, okAction);
        getActionMap().put(ACTION_MAP_KEY_ESCAPE, cancelAction);
    }

    @Override
    public void cleanup() {
        // Runs after the dialog has closed and empties the list model.
        listModel.clear();
    }

    private void doOk() {
        // The selected index is the number of columns to freeze, with 0 meaning none; with no
        // selection, nothing happens.
        final int selectedIndex = list.getSelectedIndex();
        if (selectedIndex < 0) {
            return;
        }
        // A refused count (too many columns) leaves the dialog open for another choice.
        if (blockTablePM.freezeColumn(selectedIndex)) {
            disposeContainer();
        }
    }
}
