/*
 * Edits the value of one criteria item inside a table cell editor, and one instance is reused for
 * whichever item setup last received. setup loads the item into criteriaItem, which every other
 * method reads. Each document change runs convert again to colour the text. getValue and
 * isValueValid read the converted result. Enter in the field, or a single pick from the
 * list-of-values dialog, calls stopCellEditing on the coupled editor, which then reads getValue.
 */
package com.bririren.framework;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.CellEditor;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The value cell of a criteria item while it is edited: a text field, and a button (or F9) that
 * picks the value from the field's list of values when the block registers one. The text is
 * turned into the item's type; text that does not fit the type turns red.
 */
@SuppressWarnings("serial")
class CriteriaCompoundCell extends JPanel implements ActionListener {

    /**
     * The colour is only a hint; getValue still returns null for invalid text.
     */
    private static final Color VALID_COLOR = Color.BLACK;
    private static final Color INVALID_COLOR = Color.RED;
    private static final KeyStroke KEY_STROKE_LOV = KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0);
    private static final String ACTION_MAP_KEY_LOV = "showLOV";
    /**
     * Stands for text that does not fit the item's type.
     */
    private static final Object INVALID = new Object();

    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Criteria criteria;
    /**
     * May be null; then Enter and an LOV pick only change the text.
     */
    private final CellEditor coupledCellEditor;
    private final JTextField textField = new JTextField();
    private final JButton showLOVButton = new JButton();
    private final AbstractAction showLOVAction;
    private CriteriaItem criteriaItem;

    CriteriaCompoundCell(final Criteria criteria, final CellEditor coupledCellEditor) {
        this.criteria = criteria;
        this.coupledCellEditor = coupledCellEditor;
        showLOVAction = new AbstractAction(bundle.getString("ACTION_SHOW_LOV"),
                new ImageIcon(CriteriaCompoundCell.class.getResource("/com/bririren/framework/resource/find16_2.png"))) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doShowLOV();
            }
        };
        // The button shows only its icon (setHideActionText in postInit), so the action name
        // becomes the tooltip.
        showLOVAction.putValue(AbstractAction.SHORT_DESCRIPTION, showLOVAction.getValue(AbstractAction.NAME));
        initComponents();
        postInit();
    }

    /**
     * Shows the item's current value, ready for typing.
     */
    public void setup(final CriteriaItem criteriaItem) {
        this.criteriaItem = criteriaItem;
        final Object value = criteriaItem.getValue();
        // A null value shows an empty field. Other values use toString, which for numbers and
        // characters converts back to the same value.
        textField.setText(value == null ? null : value.toString());
        textField.setForeground(VALID_COLOR);
        // With no LOV registered for this field the button is hidden, and disabling the action
        // also switches off F9.
        final boolean lovAttached = getLOVBean() != null;
        showLOVAction.setEnabled(lovAttached);
        showLOVButton.setVisible(lovAttached);
        // Number types are aligned trailing, as numbers usually are; a null type falls to leading.
        textField.setHorizontalAlignment(criteriaItem.getType() != null && Number.class.isAssignableFrom(criteriaItem.getType())
                ? JTextField.TRAILING : JTextField.LEADING);
        // The button may have appeared or disappeared, so the layout is redone.
        revalidate();
    }

    public boolean isValueValid() {
        // Empty text converts to null, not INVALID, so an empty field counts as valid.
        return convert(textField.getText(), criteriaItem) != INVALID;
    }

    /**
     * The text as a value of the item's type; null for empty or invalid text.
     */
    public Object getValue() {
        final Object value = convert(textField.getText(), criteriaItem);
        // Empty and invalid text both give null here, so a caller that needs to tell them apart
        // asks isValueValid first.
        return value == INVALID ? null : value;
    }

    @Override
    public boolean requestFocusInWindow() {
        // All text is selected so that typing replaces the old value.
        textField.selectAll();
        return textField.requestFocusInWindow();
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // Enter in the text field arrives here, because postInit registers this cell as the
        // field's action listener.
        if (coupledCellEditor != null) {
            coupledCellEditor.stopCellEditing();
        }
    }

    /**
     * Numbers go through the type's String constructor and characters keep the first character;
     * any other type keeps the text (so LIKE patterns stay as typed).
     */
    private static Object convert(final String text, final CriteriaItem criteriaItem) {
        // Blank text gives null, not INVALID, and so does a missing item or a missing type.
        if (text == null || text.trim().isEmpty() || criteriaItem == null || criteriaItem.getType() == null) {
            return null;
        }
        final Class type = criteriaItem.getType();
        try {
            if (Number.class.isAssignableFrom(type)) {
                // For Integer and text " 42 ", new Integer("42") gives 42. "4x" throws, and so
                // does a Number type with no public String constructor, and both become INVALID.
                return type.getConstructor(String.class).newInstance(text.trim());
            } else if (Character.class.isAssignableFrom(type)) {
                final String trimmed = text.trim();
                // " a " gives 'a'; "ab" and other text longer than one character give INVALID.
                return trimmed.length() == 1 ? Character.valueOf(trimmed.charAt(0)) : INVALID;
            }
            // The text is returned untrimmed, so "ab% " keeps its space.
            return text;
        } catch (Throwable throwable) {
            // Throwable also covers the reflective failures, such as the InvocationTargetException
            // that wraps a NumberFormatException.
            return INVALID;
        }
    }

    private LOVBean getLOVBean() {
        // Looked up by field name on each call; before the first setup there is no item, so this
        // gives null.
        return criteriaItem == null ? null : criteria.getBlock().getLOVBean(criteriaItem.getFieldName());
    }

    private void doShowLOV() {
        final LOVBean lovBean = getLOVBean();
        if (lovBean == null) {
            return;
        }
        // The dialog title falls back to the field name when the item has no display name.
        final String suggestedTitle = criteriaItem.getDisplayName() == null
                ? criteriaItem.getFieldName() : criteriaItem.getDisplayName();
        final ValueContext[] valueContexts = criteria.getBlock().getValueContexts();
        final Object[] values = LOVViewBuilder.showLOVDialog(suggestedTitle, lovBean, valueContexts, false,
                textField.getText(), null);
        // Nulls the entries of the array once the dialog has returned, dropping the references it
        // held.
        Arrays.fill(valueContexts, null);
        // Only a single pick is taken; cancelling leaves the text as it was.
        if (values == null || values.length != 1 || values[0] == null) {
            return;
        }
        // The document listener checks the picked text against the item's type, as it checks typed
        // text.
        textField.setText(values[0].toString());
        textField.selectAll();
        // A pick is committed at once, with no need to press Enter.
        if (coupledCellEditor != null) {
            coupledCellEditor.stopCellEditing();
        }
    }

    private void postInit() {
        showLOVButton.setAction(showLOVAction);
        showLOVButton.setHideActionText(true);
        // F9 is bound only while the text field itself has focus.
        textField.getInputMap(JComponent.WHEN_FOCUSED).put(KEY_STROKE_LOV, ACTION_MAP_KEY_LOV);
        textField.getActionMap().put(ACTION_MAP_KEY_LOV, showLOVAction);
        textField.addActionListener(this);
        // Every kind of document change recolours the text, so typing, pasting and deleting are
        // all checked as they happen.
        textField.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                update();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                update();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                update();
            }

            private void update() {
                textField.setForeground(isValueValid() ? VALID_COLOR : INVALID_COLOR);
            }
        });
    }

    private void initComponents() {
        setOpaque(false);
        textField.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        // A click on the button does not take focus away from the text field.
        showLOVButton.setFocusable(false);
        showLOVButton.setMargin(new Insets(0, 0, 0, 0));
        final GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The text field prefers a width of 60 and may grow without limit; the button keeps its
        // natural size.
        layout.setHorizontalGroup(
                layout.createSequentialGroup()
                .addComponent(textField, GroupLayout.DEFAULT_SIZE, 60, Short.MAX_VALUE)
                .addComponent(showLOVButton)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                .addComponent(textField, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(showLOVButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }
}
