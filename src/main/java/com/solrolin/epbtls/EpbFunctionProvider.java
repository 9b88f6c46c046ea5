/*
 * Binds the common window functions in Swing: each public method creates an action, registers it
 * under a fixed key in the input and action maps of a panel, table or root pane, and returns, so
 * the work runs later on a key press or button click. The query, search and script actions all
 * catch any Throwable, log it at the global logging level and show it through the exception
 * messenger, so a failure never leaves the event handler. The list check instead installs an input
 * verifier on the field. Only constants are shared between calls.
 */
package com.solrolin.epbtls;

import com.bririren.rfc.stub.PullRowSetStub;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.Translatable;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbtls.internal.AllInOneInputVerifierWrapper;
import com.solrolin.epbtls.internal.GeneralSearchHotKeyExecutor;
import com.solrolin.epbtls.internal.QueryHotKeyExecutor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.sql.RowSet;
import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;

/**
 * Adds the common keyboard functions to the windows of the applications: the query hot key, the
 * general search, the check of a typed id against its list of values, and the generation of the
 * UI properties of a window.
 */
public class EpbFunctionProvider {

    /**
     * Tool tip put on a field whose text the list check rejects; it is cleared again once the text
     * passes.
     */
    public static final String MSG_ID_1 = "Value not in list";
    /**
     * The same key is used in an input map and its action map, so providing a function twice on
     * one component replaces the earlier action under that key.
     */
    private static final String ACTION_QUERY = "epbQuery";
    private static final String ACTION_GENERAL_SEARCH = "epbGeneralSearch";
    private static final String ACTION_SCRIPT_GENERATION = "epbScriptGeneration";
    /**
     * Offered in the search dialog and written as they stand between the column and the quoted
     * value; LIKE gets no wildcards added, so the user types any % in the value.
     */
    private static final String[] OPERATORS = {"=", "<>", ">", ">=", "<", "<=", "LIKE"};
    private static final Color INVALID_BACKGROUND = new Color(255, 204, 204);

    /**
     * Only static methods, so no instances.
     */
    private EpbFunctionProvider() {
    }

    /**
     * F5, and Enter on a field of the panel, run the window's query.
     */
    public static void provideQueryHotKey(Container application, JPanel panel, JButton queryButton, final QueryHotKeyExecutor queryHotKeyExecutor) {
        AbstractAction queryAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent event) {
                try {
                    queryHotKeyExecutor.executeQuery();
                } catch (Throwable throwable) {
                    Logger.getLogger(EpbFunctionProvider.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                    EpbExceptionMessenger.showExceptionMessage(throwable);
                }
            }
        };
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the keys fire while the focus is anywhere
        // inside the panel, but a focused child that binds Enter itself, such as a table, handles
        // it first.
        panel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), ACTION_QUERY);
        panel.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), ACTION_QUERY);
        panel.getActionMap().put(ACTION_QUERY, queryAction);
        // A tip "Query" becomes "Query (F5)", and a null or empty tip becomes "(F5)"; each call
        // appends the suffix again.
        if (queryButton != null) {
            String toolTip = queryButton.getToolTipText();
            queryButton.setToolTipText((toolTip == null || toolTip.length() == 0 ? "" : toolTip + " ") + "(F5)");
        }
    }

    /**
     * The button (and Ctrl+F on the table) opens the general search: a column of the table, an
     * operator and a value, given to the executor as a SQL condition.
     */
    public static void provideGeneralSearchHotKey(final EpbTableModel epbTableModel, final String tableName, final JButton moreButton, final GeneralSearchHotKeyExecutor generalSearchHotKeyExecutor) {
        // One action serves both the button and Ctrl+F, so both open the same dialog.
        final AbstractAction searchAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent event) {
                try {
                    String conditionString = askGeneralSearchCondition(moreButton, epbTableModel, tableName);
                    // Null means the dialog was cancelled or had no column to pick, and then no
                    // search runs.
                    if (conditionString != null) {
                        generalSearchHotKeyExecutor.executeGeneralSearch(conditionString);
                    }
                } catch (Throwable throwable) {
                    Logger.getLogger(EpbFunctionProvider.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                    EpbExceptionMessenger.showExceptionMessage(throwable);
                }
            }
        };
        if (moreButton != null) {
            moreButton.addActionListener(searchAction);
        }
        JTable table = epbTableModel.getTable();
        // Without a table only the button opens the search; without a button only the keystroke
        // does.
        if (table != null) {
            table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK), ACTION_GENERAL_SEARCH);
            table.getActionMap().put(ACTION_GENERAL_SEARCH, searchAction);
        }
    }

    /**
     * A non-empty text of the field must be a value of the list of the button's LOV; otherwise the
     * field turns red and keeps the focus. Any check the field had is kept.
     */
    public static void provideValidateFromListFunctionFor(final JTextField textField, final GeneralLovButton lovButton) {
        // Taken once when the check is installed and put back whenever the text passes, so a later
        // change of the field's colour is undone by the next valid check.
        final Color validBackground = textField.getBackground();
        // Only a verifier of the wrapper type is passed on and kept; a verifier of any other type
        // is replaced.
        AllInOneInputVerifierWrapper existing = textField.getInputVerifier() instanceof AllInOneInputVerifierWrapper
                ? (AllInOneInputVerifierWrapper) textField.getInputVerifier() : null;
        textField.setInputVerifier(new AllInOneInputVerifierWrapper(existing) {

            @Override
            public boolean selfishVerify(JComponent jComponent) {
                String text = textField.getText();
                // Short-circuit order: a read-only field or null or empty text passes before the
                // list is consulted, so the list is only asked about real input.
                boolean valid = !textField.isEditable() || text == null || text.length() == 0
                        || lovButton.getLov().validateFromResultList(text);
                textField.setBackground(valid ? validBackground : INVALID_BACKGROUND);
                // A valid text sets the tool tip to null, which also removes any tip the field had
                // before.
                textField.setToolTipText(valid ? null : MSG_ID_1);
                // False makes Swing keep the focus in the field until the text passes.
                return valid;
            }
        });
    }

    /**
     * Ctrl+Shift+F12 in the window shows its UI properties: one line "APP.Class.field.property=value"
     * for the text and tool tip of each of its labels, buttons and fields, and the bindings of the
     * group, ready to be edited into the window's UI properties file (see
     * EpbApplicationUtility.applyUiProperties).
     */
    public static void provideScriptGenerationFunctionFor(final Container window, final BindingGroup bindingGroup) {
        // Frames, dialogs and internal frames give their root pane directly; any other container
        // uses its nearest ancestor root pane, and one not yet in a window has none, so nothing is
        // bound.
        JRootPane rootPane = window instanceof RootPaneContainer ? ((RootPaneContainer) window).getRootPane() : SwingUtilities.getRootPane(window);
        if (rootPane == null) {
            return;
        }
        // WHEN_IN_FOCUSED_WINDOW lets the keystroke work wherever the focus is in the window.
        rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK), ACTION_SCRIPT_GENERATION);
        rootPane.getActionMap().put(ACTION_SCRIPT_GENERATION, new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent event) {
                try {
                    // The text is built on each press, so it shows the window's current texts and
                    // tips.
                    JTextArea textArea = new JTextArea(generateScript(window, bindingGroup));
                    JScrollPane scrollPane = new JScrollPane(textArea);
                    scrollPane.setPreferredSize(new Dimension(640, 400));
                    JOptionPane.showMessageDialog(window, scrollPane, "UI Properties", JOptionPane.PLAIN_MESSAGE);
                } catch (Throwable throwable) {
                    Logger.getLogger(EpbFunctionProvider.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                    EpbExceptionMessenger.showExceptionMessage(throwable);
                }
            }
        });
    }

    /**
     * A window that is both an application and translatable uses the application's code; one that
     * is neither uses its class name twice, as in "OrderFrame.OrderFrame.". Only fields declared
     * in the window's own class are read, not inherited ones. A field okButton with text "OK" in
     * app "SALES" gives "SALES.OrderFrame.okButton.text=OK".
     */
    private static String generateScript(Container window, BindingGroup bindingGroup) throws IllegalAccessException {
        String appCode = window instanceof EpbApplication ? ((EpbApplication) window).getAppCode()
                : (window instanceof Translatable ? ((Translatable) window).getAppCode() : window.getClass().getSimpleName());
        String prefix = appCode + "." + window.getClass().getSimpleName() + ".";
        StringBuilder script = new StringBuilder();
        for (Field field : window.getClass().getDeclaredFields()) {
            // The declared field type decides, so a component held in a field of type Object is
            // skipped.
            if (!Component.class.isAssignableFrom(field.getType())) {
                continue;
            }
            // Needed to read private fields; without it field.get throws IllegalAccessException.
            field.setAccessible(true);
            // A field still null gives no lines, since every instanceof test below is false.
            Object component = field.get(window);
            String text = null;
            if (component instanceof JLabel) {
                text = ((JLabel) component).getText();
            } else if (component instanceof AbstractButton) {
                text = ((AbstractButton) component).getText();
            }
            if (text != null && text.length() != 0) {
                script.append(prefix).append(field.getName()).append(".text=").append(text).append('\n');
            }
            // Unlike the text, an empty tool tip still gives a line; only null is skipped.
            if (component instanceof JComponent && ((JComponent) component).getToolTipText() != null) {
                script.append(prefix).append(field.getName()).append(".toolTipText=").append(((JComponent) component).getToolTipText()).append('\n');
            }
        }
        if (bindingGroup != null) {
            // Lines starting with "#" are comments in a properties file, so the bindings are
            // listed for reading without becoming properties.
            for (Binding binding : bindingGroup.getBindings()) {
                script.append("# binding ").append(binding.getSourceProperty()).append(" -> ")
                        .append(binding.getTargetObject() == null ? "" : binding.getTargetObject().getClass().getSimpleName())
                        .append(' ').append(binding.getTargetProperty()).append('\n');
            }
        }
        return script.toString();
    }

    /**
     * Column 0 of the model is never offered. The table is only asked for its columns when the
     * model gives none past column 0.
     */
    private static String askGeneralSearchCondition(Component parent, EpbTableModel epbTableModel, String tableName) throws Exception {
        List<String> columnNames = new ArrayList<String>();
        for (int i = 1; i < epbTableModel.getColumnCount(); i++) {
            columnNames.add(epbTableModel.getColumnName(i));
        }
        if (columnNames.isEmpty() && tableName != null) {
            // The condition 1 = 2 matches no row, so the query returns only the column metadata.
            List<RowSet> rowSets = new PullRowSetStub().pullRowSet("SELECT * FROM " + tableName + " WHERE 1 = 2");
            if (!rowSets.isEmpty()) {
                ResultSetMetaData metaData = rowSets.get(0).getMetaData();
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    columnNames.add(metaData.getColumnName(i));
                }
            }
        }
        // With no column names the selection is null, and the method returns null after the
        // dialog.
        final JComboBox columnComboBox = new JComboBox(columnNames.toArray());
        final JComboBox operatorComboBox = new JComboBox(OPERATORS);
        final JTextField valueTextField = new JTextField(16);
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(columnComboBox);
        panel.add(operatorComboBox);
        panel.add(valueTextField);
        // A one-element array lets the listener, which may only capture final locals, set the flag
        // read after the dialog closes.
        final boolean[] confirmed = new boolean[1];
        Component window = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
        // Application-modal, so setVisible(true) below blocks until a button disposes the dialog.
        final JDialog dialog = new JDialog(window instanceof java.awt.Window ? (java.awt.Window) window : null, "General Search", java.awt.Dialog.ModalityType.APPLICATION_MODAL);
        JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                confirmed[0] = true;
                dialog.dispose();
            }
        });
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                dialog.dispose();
            }
        });
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        dialog.getContentPane().add(panel, BorderLayout.CENTER);
        dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Enter in the value field presses OK.
        dialog.getRootPane().setDefaultButton(okButton);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
        // Closing the dialog by its title bar leaves the flag false, the same as Cancel.
        if (!confirmed[0] || columnComboBox.getSelectedItem() == null) {
            return null;
        }
        // the condition goes into the caller's SQL text, so the value is a quoted literal
        String value = valueTextField.getText() == null ? "" : valueTextField.getText();
        // Column CUST_ID, "=" and O'Neil give "CUST_ID = 'O''Neil'"; an empty value gives "CUST_ID
        // = ''".
        return columnComboBox.getSelectedItem() + " " + operatorComboBox.getSelectedItem() + " '" + value.replace("'", "''") + "'";
    }
}
