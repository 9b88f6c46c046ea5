/*
 * Shows and edits one bean property inside a form, using two text fields, an LOV button and a thin
 * filler between them. setup reads the value from the form item's bean, picks which field is
 * edited and styles it; getResultValue parses the edited text back to the property's type. While a
 * cell editor is coupled, every document change recolours the text red or black according to
 * whether it would parse. Enter commits through that editor, F9 opens the LOV dialog and
 * Ctrl+Enter opens a multi-line editor. checkValidationForLOVBeanAttachedField runs the block's
 * validators for this field on a copy of the bean and opens the LOV dialog when one of them fails.
 */
package com.bririren.framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.Format;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.CellEditor;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class FormTextsComponent extends FormComponent implements ActionListener {

    @Override
    public void setup(FormItem formItem, Format format, boolean editable, boolean selected) {
        try {
            clientFormItem = formItem;
            clientFormat = format;
            final String fieldName = clientFormItem.getPropertyDescriptor().getName();
            final TransformSupport transformSupport = clientFormItem.getTransformSupport();
            final String transformedStringValue;
            final String stringValue;
            // When the block forbids viewing the field, both texts become a mask, the bean is not
            // read and the transform is not run.
            if (!clientBlock.isViewFieldAllowed(fieldName)) {
                transformedStringValue = "******";
                stringValue = "******";
            } else {
                final Object value = PropertyUtils.getProperty(clientFormItem.getValuesBean(), fieldName);
                // A null value stays null; otherwise the format is used when given, else toString,
                // e.g. an Integer 42 with no format shows "42".
                stringValue = value == null ? null : clientFormat != null ? clientFormat.format(value) : value.toString();
                if (transformSupport != null) {
                    final ValueContext[] valueContexts = clientBlock.getValueContexts();
                    final Object transformedValue = transformSupport.transform(value, clientFormItem.getValuesBean(), valueContexts);
                    transformedStringValue = transformedValue == null ? null : transformedValue.toString();
                    // The value-context array is emptied after use, as everywhere else the
                    // component fetches one.
                    Arrays.fill(valueContexts, null);
                } else {
                    transformedStringValue = null;
                }
            }
            primaryTextField.setForeground(VALID_COLOR);
            primaryTextField.setBorder(originalPrimaryTextFieldBorder);
            secondaryTextField.setForeground(VALID_COLOR);
            secondaryTextField.setBorder(originalSecondaryTextFieldBorder);
            showLOVAction.setEnabled(clientFormItem.getLovBean() != null);
            showLOVButton.setVisible(clientFormItem.getLovBean() != null);
            final Class propertyType = clientFormItem.getPropertyDescriptor().getPropertyType();
            // The secondary field is edited only for a non-numeric property with no LOV bean and
            // no transform, e.g. a plain String; an Integer property, or a String with an LOV
            // bean, is edited in the primary field, which is the only one with the F9 binding.
            editingTextField = clientFormItem.getLovBean() == null && !Number.class.isAssignableFrom(propertyType) && transformSupport == null ? secondaryTextField : primaryTextField;
            if (editingTextField == primaryTextField) {
                primaryTextField.setVisible(true);
                primaryTextField.setText(stringValue);
                primaryTextField.setEditable(editable);
                filler.setVisible(true);
                // In primary mode the secondary field shows the transformed text read-only, and
                // only when a transform exists.
                secondaryTextField.setVisible(transformSupport != null);
                secondaryTextField.setText(transformedStringValue);
                secondaryTextField.setEditable(false);
            } else {
                // Hiding and emptying the primary field keeps the tooltip and focus logic working
                // on the secondary field alone.
                primaryTextField.setVisible(false);
                primaryTextField.setText(null);
                primaryTextField.setEditable(false);
                filler.setVisible(false);
                secondaryTextField.setVisible(true);
                secondaryTextField.setText(stringValue);
                secondaryTextField.setEditable(editable);
            }
            // Has to come after both texts are set, because the tooltip is built from them.
            setupToolTip();
            primaryTextField.setHorizontalAlignment(Number.class.isAssignableFrom(propertyType) ? JTextField.TRAILING : JTextField.LEADING);
            // The selection colour overrides the valid colour set above.
            if (selected) {
                primaryTextField.setForeground(SELECTION_COLOR);
                secondaryTextField.setForeground(SELECTION_COLOR);
            }
            // The required border goes on whichever field is being edited.
            if (formItem.isRequired()) {
                if (editingTextField == primaryTextField) {
                    primaryTextField.setBorder(requiredPrimaryTextFieldBorder);
                } else {
                    secondaryTextField.setBorder(requiredSecondaryTextFieldBorder);
                }
            }
            revalidate();
        } catch (Throwable throwable) {
            LOG.error("error setting up", throwable);
        }
    }

    @Override
    public Object getResultValue() {
        try {
            // Invalid text yields the bean's current value, so the edit is dropped rather than
            // stored.
            if (!checkValueAndSetColor()) {
                return PropertyUtils.getProperty(clientFormItem.getValuesBean(), clientFormItem.getPropertyDescriptor().getName());
            }
            final String stringValue = editingTextField.getText();
            // The emptiness check is made before trimming, so for a String property "  " returns
            // "" rather than null.
            if (stringValue == null || stringValue.isEmpty()) {
                return null;
            }
            final Class propertyType = clientFormItem.getPropertyDescriptor().getPropertyType();
            if (Number.class.isAssignableFrom(propertyType)) {
                if (clientFormat == null) {
                    // Without a format the number comes from the property class's String
                    // constructor, e.g. new Integer("42"); any failure is caught below and gives
                    // null.
                    return propertyType.getConstructor(String.class).newInstance(stringValue);
                } else {
                    // The object is whatever the format's parse produces, not necessarily an
                    // instance of the property's own numeric class.
                    return clientFormat.parseObject(stringValue);
                }
            } else if (Character.class.isAssignableFrom(propertyType)) {
                // Only the first character is kept; with a coupled editor, text of any other
                // length has already been rejected as invalid.
                return new Character(stringValue.charAt(0));
            } else {
                return stringValue.trim();
            }
        } catch (Throwable throwable) {
            LOG.error("error getting result value", throwable);
            return null;
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (coupledCellEditor != null) {
            coupledCellEditor.stopCellEditing();
        }
    }

    @Override
    public boolean requestFocusInWindow() {
        if (!super.requestFocusInWindow()) {
            return false;
        } else {
            // In setup the primary field is visible exactly when it is the editing field;
            // selecting all lets typing replace the old value.
            if (primaryTextField.isVisible()) {
                primaryTextField.selectAll();
                return primaryTextField.requestFocusInWindow();
            } else if (secondaryTextField.isVisible()) {
                secondaryTextField.selectAll();
                return secondaryTextField.requestFocusInWindow();
            } else {
                return false;
            }
        }
    }

    /**
     * Returns true, meaning no objection, when there is no form item, no LOV bean for the field,
     * blank text, no bean, text equal to the bean's trimmed value, or any exception.
     */
    public boolean checkValidationForLOVBeanAttachedField() {
        try {
            if (clientFormItem == null) {
                return true;
            }
            final String fieldName = clientFormItem.getPropertyDescriptor().getName();
            final LOVBean lovBean = clientBlock.getLOVBean(fieldName);
            if (lovBean == null) {
                return true;
            }
            final String trimmedString = editingTextField.getText().trim();
            if (trimmedString.isEmpty()) {
                return true;
            }
            final Object record = clientFormItem.getValuesBean();
            if (record == null) {
                return true;
            }
            final Object oldValue = PropertyUtils.getProperty(record, fieldName);
            final String oldValueInTrimmedString = oldValue == null ? EMPTY_STRING : oldValue.toString().trim();
            // E.g. a bean value " ABC" and typed text "ABC " both trim to "ABC", so nothing has
            // changed and no validator runs.
            if (trimmedString.equals(oldValueInTrimmedString)) {
                return true;
            }
            // Validation runs on a fresh template instance carrying the bean's properties, so the
            // bean itself is not modified; BeanUtils converts the trimmed text to the property
            // type.
            final Object tempRecord = clientBlock.getTemplateClass().newInstance();
            BeanUtils.copyProperties(tempRecord, record);
            BeanUtils.setProperty(tempRecord, fieldName, trimmedString);
            final Validator[] validators = clientBlock.getValidators();
            final ValueContext[] valueContexts = clientBlock.getValueContexts();
            boolean valid = true;
            for (Validator validator : validators) {
                // Only validators that list this field run, each once even if it lists the field
                // more than once, with initialize, validate and cleanup around every call.
                for (String associatedFieldName : validator.getAssociatedFieldNames()) {
                    if (!associatedFieldName.equals(fieldName)) {
                        continue;
                    }
                    validator.initialize(valueContexts);
                    final Validation validation = validator.validate(tempRecord, valueContexts);
                    validator.cleanup();
                    // result level 2 marks a failed validation
                    if (validation != null && validation.getResultLevel() == 2) {
                        valid = false;
                    }
                    break;
                }
                // The first failing validator ends the scan.
                if (!valid) {
                    break;
                }
            }
            Arrays.fill(validators, null);
            Arrays.fill(valueContexts, null);
            if (valid) {
                return true;
            } else {
                // On failure the LOV dialog opens with the typed text as its filter, and false is
                // returned whatever the user picks.
                doShowLOV();
                return false;
            }
        } catch (Exception ex) {
            LOG.error("error checking validation for LOV bean attached field", ex);
            return true;
        }
    }

    private void postInit() {
        ((AbstractDocument) primaryTextField.getDocument()).getDocumentProperties().put(FILTER_NEW_LINES_PROPERTY, false);
        ((AbstractDocument) secondaryTextField.getDocument()).getDocumentProperties().put(FILTER_NEW_LINES_PROPERTY, false);
        // The button hides its action text, so the action's name is reused as its description.
        showLOVAction.putValue(AbstractAction.SHORT_DESCRIPTION, showLOVAction.getValue(AbstractAction.NAME));
        showLOVAction.putValue(AbstractAction.LONG_DESCRIPTION, showLOVAction.getValue(AbstractAction.NAME));
        showLOVButton.setHideActionText(true);
        showLOVButton.setAction(showLOVAction);
        // F9 is bound only on the primary field, matching doShowLOV, which acts only when the
        // primary field is editing.
        primaryTextField.getActionMap().put(ACTION_MAP_KEY_LOV, showLOVAction);
        primaryTextField.getInputMap().put(KEY_STROKE_LOV, ACTION_MAP_KEY_LOV);
        primaryTextField.getActionMap().put(ACTION_MAP_KEY_SHOW_MULTI_LINE_DIALOG, showMultiLineDialogAction);
        // Ctrl+Enter opens the multi-line dialog from either field while it has focus.
        primaryTextField.getInputMap(JComponent.WHEN_FOCUSED).put(KEY_STROKE_SHOW_MULTI_LINE_DIALOG, ACTION_MAP_KEY_SHOW_MULTI_LINE_DIALOG);
        secondaryTextField.getActionMap().put(ACTION_MAP_KEY_SHOW_MULTI_LINE_DIALOG, showMultiLineDialogAction);
        secondaryTextField.getInputMap(JComponent.WHEN_FOCUSED).put(KEY_STROKE_SHOW_MULTI_LINE_DIALOG, ACTION_MAP_KEY_SHOW_MULTI_LINE_DIALOG);
        // Recolours the text on every insert, removal or attribute change.
        final DocumentListener documentListener = new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                checkValueAndSetColor();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                checkValueAndSetColor();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                checkValueAndSetColor();
            }
        };
        primaryTextField.getDocument().addDocumentListener(documentListener);
        secondaryTextField.getDocument().addDocumentListener(documentListener);
        primaryTextField.addActionListener(this);
        secondaryTextField.addActionListener(this);
        // Fixes the primary field's minimum, preferred and maximum widths to one configured value
        // while keeping its current heights.
        final int width = UISetting.getFormFixedSizeComponentWidth();
        primaryTextField.setMaximumSize(new Dimension(width, primaryTextField.getMaximumSize().height));
        primaryTextField.setMinimumSize(new Dimension(width, primaryTextField.getMinimumSize().height));
        primaryTextField.setPreferredSize(new Dimension(width, primaryTextField.getPreferredSize().height));
    }

    private boolean checkValueAndSetColor() {
        // Without a coupled editor, or before setup has chosen an editing field, the text is
        // treated as valid and its colour is left as it is.
        if (coupledCellEditor != null && (editingTextField == primaryTextField || editingTextField == secondaryTextField)) {
            final String stringValue = editingTextField.getText();
            // Empty text is valid, since getResultValue maps it to null.
            if (stringValue.isEmpty()) {
                editingTextField.setForeground(VALID_COLOR);
                return true;
            } else {
                final Class propertyType = clientFormItem.getPropertyDescriptor().getPropertyType();
                // The trial parse uses the same steps as getResultValue, so red text is text that
                // getResultValue would refuse, e.g. "12a" for an Integer with no format.
                if (Number.class.isAssignableFrom(propertyType)) {
                    try {
                        if (clientFormat == null) {
                            propertyType.getConstructor(String.class).newInstance(stringValue);
                        } else {
                            clientFormat.parseObject(stringValue);
                        }
                        editingTextField.setForeground(VALID_COLOR);
                        return true;
                    } catch (Throwable throwable) {
                        editingTextField.setForeground(INVALID_COLOR);
                        return false;
                    }
                } else if (Character.class.isAssignableFrom(propertyType)) {
                    // A Character property needs exactly one character: "a" is valid and "ab"
                    // turns red.
                    if (stringValue.length() == 1) {
                        editingTextField.setForeground(VALID_COLOR);
                        return true;
                    } else {
                        editingTextField.setForeground(INVALID_COLOR);
                        return false;
                    }
                } else {
                    editingTextField.setForeground(VALID_COLOR);
                    return true;
                }
            }
        } else {
            return true;
        }
    }

    private void setupToolTip() {
        final String primaryText = primaryTextField.getText();
        final String secondaryText = secondaryTextField.getText();
        final String smoothedPrimaryText = primaryText == null
                ? EMPTY_STRING
                : primaryText.trim();
        final String smoothedSecondaryText = secondaryText == null
                ? EMPTY_STRING
                : secondaryText.trim();
        // A tooltip appears only when either trimmed text spans several lines, because single-line
        // text can already be read in the field.
        if (!smoothedPrimaryText.contains(LINE_FEED) && !smoothedSecondaryText.contains(LINE_FEED)) {
            setToolTipText(null);
        } else {
            // E.g. primary "a\nb" and secondary "" give
            // <html><body><p>a<br>b\n</p><p></p></body></html>; the secondary paragraph is always
            // added, even when empty.
            final StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(HTML_PREFIX);
            if (!smoothedPrimaryText.isEmpty()) {
                stringBuilder.append(PARAGRAPH_PREFIX);
                stringBuilder.append(smoothedPrimaryText.replace(LINE_FEED, HTML_LINE_BREAK));
                stringBuilder.append(LINE_FEED);
                stringBuilder.append(PARAGRAPH_SUFFIX);
            }
            stringBuilder.append(PARAGRAPH_PREFIX);
            stringBuilder.append(smoothedSecondaryText.replace(LINE_FEED, HTML_LINE_BREAK));
            stringBuilder.append(PARAGRAPH_SUFFIX);
            stringBuilder.append(HTML_SUFFIX);
            setToolTipText(stringBuilder.toString());
        }
    }

    private void doShowLOV() {
        // Runs only when the primary field is editing, so the LOV is never shown for the
        // secondary-field layout.
        if (editingTextField != primaryTextField) {
            return;
        }
        final LOVBean lovBean = clientFormItem.getLovBean();
        if (lovBean == null) {
            return;
        }
        // The dialog title falls back to the property name when the item has no display name.
        final String suggestedTitle = clientFormItem.getDisplayName() == null
                ? clientFormItem.getPropertyDescriptor().getName()
                : clientFormItem.getDisplayName();
        final String initialFilteringString = editingTextField.getText();
        final ValueContext[] currentValueContexts = clientBlock.getValueContexts();
        final Object[] resultValues = LOVViewBuilder.showLOVDialog(
                suggestedTitle,
                lovBean,
                currentValueContexts,
                false,
                initialFilteringString,
                null
        );
        Arrays.fill(currentValueContexts, null);
        // Only a single selected value is applied; a null result or any other count leaves the
        // text untouched.
        if (resultValues == null || resultValues.length != 1) {
            return;
        }
        // The chosen value's text replaces the field's text and is then committed at once through
        // the coupled editor, when there is one.
        editingTextField.setText(resultValues[0].toString());
        editingTextField.selectAll();
        if (coupledCellEditor != null) {
            coupledCellEditor.stopCellEditing();
        }
    }

    private void doShowMultiLineDialog() {
        final String title = clientFormItem.getDisplayName() == null
                ? clientFormItem.getPropertyDescriptor().getName()
                : clientFormItem.getDisplayName();
        final String initialText = editingTextField.getText();
        final String text = MultiLineView.showMultiLineViewDialog(title, initialText);
        // Whatever the dialog returns replaces the editing field's text.
        editingTextField.setText(text);
    }

    private static final Log LOG = LogFactory.getLog(FormTextsComponent.class);

    private static final String FILTER_NEW_LINES_PROPERTY = "filterNewlines";
    private static final Color INVALID_COLOR = Color.RED;
    private static final Color VALID_COLOR = Color.BLACK;
    private static final Color SELECTION_COLOR = Color.BLUE;
    /**
     * Colour of the line border marking a required field.
     */
    private static final Color REQUISITION_COLOR = Color.RED;
    private static final String ACTION_MAP_KEY_LOV = "showLOV";
    private static final KeyStroke KEY_STROKE_LOV = KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0);
    private static final KeyStroke KEY_STROKE_SHOW_MULTI_LINE_DIALOG = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK);
    private static final String ACTION_MAP_KEY_SHOW_MULTI_LINE_DIALOG = "showMultiLineDialog";

    private static final String LINE_FEED = "\n";
    private static final String EMPTY_STRING = "";
    private static final String HTML_PREFIX = "<html><body>";
    private static final String HTML_SUFFIX = "</body></html>";
    private static final String HTML_LINE_BREAK = "<br>";
    private static final String PARAGRAPH_PREFIX = "<p>";
    private static final String PARAGRAPH_SUFFIX = "</p>";

    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final AbstractAction showLOVAction;
    private final AbstractAction showMultiLineDialogAction;
    private final Block clientBlock;
    /**
     * May be null; without it Enter commits nothing and text is never recoloured by validity.
     */
    private final CellEditor coupledCellEditor;
    private final Border originalPrimaryTextFieldBorder;
    private final Border originalSecondaryTextFieldBorder;
    private final Border requiredPrimaryTextFieldBorder;
    private final Border requiredSecondaryTextFieldBorder;
    /**
     * These three are set by setup; until then the component has nothing to display or parse.
     */
    private FormItem clientFormItem;
    private Format clientFormat;
    private JTextField editingTextField;

    FormTextsComponent(Block clientBlock, CellEditor coupledCellEditor) {
        this.clientBlock = clientBlock;
        this.coupledCellEditor = coupledCellEditor;
        showLOVAction = new AbstractAction(
                bundle.getString("ACTION_SHOW_LOV"),
                new ImageIcon(CriteriaCompoundCell.class.getResource("/com/bririren/framework/resource/find16_2.png"))
        ) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doShowLOV();
            }
        };
        showMultiLineDialogAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doShowMultiLineDialog();
            }
        };
        initComponents();
        // The original borders are captured right after the fields are created, so setup can
        // restore them after a required border has been applied.
        originalPrimaryTextFieldBorder = primaryTextField.getBorder();
        originalSecondaryTextFieldBorder = secondaryTextField.getBorder();
        requiredPrimaryTextFieldBorder = BorderFactory.createLineBorder(REQUISITION_COLOR, 1);
        requiredSecondaryTextFieldBorder = BorderFactory.createLineBorder(REQUISITION_COLOR, 1);
        // Runs last because it wires both actions and both fields, which all exist only by now.
        postInit();
    }

    private void initComponents() {
        primaryTextField = new JTextField();
        showLOVButton = new JButton();
        // A fixed 2-pixel-wide gap between the LOV button and the secondary field; setup hides it
        // along with the primary field.
        filler = new Box.Filler(new Dimension(2, 0), new Dimension(2, 0), new Dimension(2, Short.MAX_VALUE));
        secondaryTextField = new JTextField();

        setOpaque(false);

        showLOVButton.setIcon(new ImageIcon(getClass().getResource("/com/bririren/framework/resource/find16_2.png")));
        showLOVButton.setFocusable(false);
        showLOVButton.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Left to right: the primary field at a fixed width, the LOV button, the filler, then the
        // secondary field, which takes up any remaining width.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addComponent(primaryTextField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(showLOVButton)
                        .addGap(0, 0, 0)
                        .addComponent(filler, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(secondaryTextField, GroupLayout.DEFAULT_SIZE, 47, Short.MAX_VALUE)
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(primaryTextField)
                        .addComponent(showLOVButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(filler, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .addComponent(secondaryTextField))
        );
    }

    private Box.Filler filler;
    private JTextField primaryTextField;
    private JTextField secondaryTextField;
    private JButton showLOVButton;

}
