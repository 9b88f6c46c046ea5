package com.solrolin.app.posn.ui;

import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The base of the point of sale's modal dialogs: OK, Exit, F1 and F2 are bound to the dialog's
 * buttons, and "success" tells the caller whether the dialog was closed with OK.
 */
public class PosDialog extends JDialog {

    public boolean success = false;

    private JButton okButton;
    private JButton exitButton;
    private JButton f1Button;
    private JButton f2Button;

    public PosDialog() {
        this("");
    }

    public PosDialog(String title) {
        super(EpbSharedObjects.getShellFrame(), title, true);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                doExit();
            }
        });
    }

    /**
     * Runs when OK is pressed; the dialog closes with success only when it answers true.
     */
    public boolean doCheckForOK() {
        return true;
    }

    /**
     * Runs the input verifier of the focused field (its lov check); false while it refuses.
     */
    public boolean doTriggerLovVerify() {
        Component owner = getFocusOwner();
        if (owner instanceof JComponent) {
            InputVerifier verifier = ((JComponent) owner).getInputVerifier();
            if (verifier != null) {
                return verifier.verify((JComponent) owner);
            }
        }
        return true;
    }

    protected void doOK() {
        if (!doTriggerLovVerify()) {
            return;
        }
        if (doCheckForOK()) {
            success = true;
            dispose();
        }
    }

    protected void doExit() {
        success = false;
        dispose();
    }

    public void setupTriggersForOkButton(JButton button) {
        okButton = button;
        button.addActionListener((ActionEvent e) -> doOK());
    }

    public void setupTriggersForExitButton(JButton button) {
        exitButton = button;
        button.addActionListener((ActionEvent e) -> doExit());
    }

    public void setupTriggersForF1(JButton button) {
        f1Button = button;
    }

    public void setupTriggersForF2(JButton button) {
        f2Button = button;
    }

    /**
     * Every focusable component of the dialog answers the keys: F1 and F2 press their buttons,
     * F12 presses OK and Escape presses Exit.
     */
    public void addKeyListenerForAllFocusableComponent() {
        addKeyListener(getContentPane());
    }

    private void addKeyListener(Container container) {
        for (Component component : container.getComponents()) {
            if (component.isFocusable()) {
                component.addKeyListener(keyAdapter);
            }
            if (component instanceof Container) {
                addKeyListener((Container) component);
            }
        }
    }

    private final KeyAdapter keyAdapter = new KeyAdapter() {
        @Override
        public void keyPressed(KeyEvent e) {
            JButton button = null;
            switch (e.getKeyCode()) {
                case KeyEvent.VK_F1:
                    button = f1Button;
                    break;
                case KeyEvent.VK_F2:
                    button = f2Button;
                    break;
                case KeyEvent.VK_F12:
                    button = okButton;
                    break;
                case KeyEvent.VK_ESCAPE:
                    button = exitButton;
                    break;
                default:
                    break;
            }
            if (button != null && button.isEnabled()) {
                e.consume();
                button.doClick();
            }
        }
    };

    // The simple dialogs of the point of sale are a column of labelled fields above the OK and
    // Exit buttons; these build it.
    private JPanel formPanel;
    private int formRow;

    protected JPanel getFormPanel() {
        if (formPanel == null) {
            formPanel = new JPanel(new GridBagLayout());
            formPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        }
        return formPanel;
    }

    protected <T extends JComponent> T addFormComponent(String label, T component) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridy = formRow++;
        constraints.insets = new Insets(2, 2, 2, 2);
        constraints.anchor = GridBagConstraints.WEST;
        if (label != null) {
            constraints.gridx = 0;
            getFormPanel().add(new JLabel(label), constraints);
        }
        constraints.gridx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.weightx = 1;
        getFormPanel().add(component, constraints);
        return component;
    }

    protected JTextField addFormTextField(String label) {
        return addFormComponent(label, new JTextField(18));
    }

    protected JTextArea addFormTextArea(String label) {
        JTextArea textArea = new JTextArea(4, 24);
        addFormComponent(label, new JScrollPane(textArea));
        return textArea;
    }

    /**
     * Puts the form above an OK and an Exit button, binds them and the keys, and sizes the dialog.
     */
    protected void finishForm(JComponent center) {
        JButton okButton = new JButton("OK");
        JButton exitButton = new JButton("Exit");
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(exitButton);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(center == null ? getFormPanel() : center, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        setupTriggersForOkButton(okButton);
        setupTriggersForExitButton(exitButton);
        addKeyListenerForAllFocusableComponent();
        getRootPane().setDefaultButton(okButton);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        pack();
        setLocationRelativeTo(null);
    }

    protected void finishForm() {
        finishForm(null);
    }

    /**
     * The amount typed in a field; null where it is empty or not a number.
     */
    protected static java.math.BigDecimal amountOf(JTextField field) {
        try {
            String text = field.getText().trim().replace(",", "");
            return text.length() == 0 ? null : new java.math.BigDecimal(text);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * A list of the rows a query gives, each shown as its columns joined; the row of the selected
     * entry is selectedRow, its first column the id.
     */
    protected javax.swing.JList<String> addFormList(String label, String sql, java.util.List<?> parameters) {
        final java.util.List<java.util.Vector> rows = com.solrolin.epbtls.EpbApplicationUtility.getResultList(sql, parameters);
        javax.swing.DefaultListModel<String> model = new javax.swing.DefaultListModel<String>();
        for (java.util.Vector row : rows) {
            StringBuilder text = new StringBuilder();
            for (Object value : row) {
                text.append(text.length() == 0 ? "" : "   ").append(value == null ? "" : value);
            }
            model.addElement(text.toString());
        }
        final javax.swing.JList<String> list = new javax.swing.JList<String>(model);
        list.setVisibleRowCount(10);
        list.addListSelectionListener(e -> selectedRow = list.getSelectedIndex() < 0 ? null : rows.get(list.getSelectedIndex()));
        if (!rows.isEmpty()) {
            list.setSelectedIndex(0);
        }
        addFormComponent(label, new JScrollPane(list));
        return list;
    }

    protected java.util.Vector selectedRow;

    protected String selectedId() {
        return selectedRow == null || selectedRow.isEmpty() || selectedRow.get(0) == null ? null : selectedRow.get(0).toString();
    }
}
