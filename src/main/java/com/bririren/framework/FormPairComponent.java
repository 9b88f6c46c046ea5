/*
 * Edits two bean properties of one pair item side by side in a primary and a secondary text field,
 * with a button that opens a list-of-values dialog for the primary property. setup reads both
 * stored values from the item beans, formats them into the fields and resets editability, colors,
 * borders, alignment and tool-tip. getResultValue parses the texts back into typed values, or
 * returns the stored values when a text does not check out. While the user types, document
 * listeners recolor the fields; focus loss runs an Automator that derives the other field on a
 * cloned bean. Enter or a list-of-values choice stops the coupled cell editor, and formats and
 * automators stay cached per field name until cleanup.
 */
package com.bririren.framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** This class is used to show pair items on form.
 *
 */
class FormPairComponent extends FormComponent implements ActionListener, FocusListener {

    /**
     * Binds the component to a pair item and refreshes both fields. The same instance can be set
     * up again for another item, so every color, border and editable flag is reset before it is
     * set. Any exception is logged, and the steps after the failing one are skipped.
     */
    public void setup(FormItem formItem, Format format, boolean editable, boolean selected) {
        try {
            // Other methods read clientPairItem, so setup must run before getResultValue, the
            // automator or the dialogs. An item that is not a PairItem throws here and is only
            // logged.
            clientPairItem = (PairItem) formItem;

            Object primaryValue = PropertyUtils.getProperty(clientPairItem.getPrimaryFormItem().getValuesBean(),
                    clientPairItem.getPrimaryFormItem().getPropertyDescriptor().getName());
            Object secondaryValue = PropertyUtils.getProperty(clientPairItem.getSecondaryFormItem().getValuesBean(),
                    clientPairItem.getSecondaryFormItem().getPropertyDescriptor().getName());

            // Text is set before setupToolTip because the tool-tip is built from the field texts.
            setFormattedText(primaryTextField, primaryValue);
            setFormattedText(secondaryTextField, secondaryValue);

            // Resetting first keeps a required border or the selection color from a previous item
            // from carrying over.
            primaryTextField.setForeground(VALID_COLOR);
            primaryTextField.setBorder(originalPrimaryTextFieldBorder);
            secondaryTextField.setForeground(VALID_COLOR);
            secondaryTextField.setBorder(originalSecondaryTextFieldBorder);

            // A field is editable only when both the overall flag and that item's own flag allow
            // it.
            if (!editable) {
                primaryTextField.setEditable(false);
                secondaryTextField.setEditable(false);
            } else {
                primaryTextField.setEditable(clientPairItem.isPrimaryFormItemEditable());
                secondaryTextField.setEditable(clientPairItem.isSecondaryFormItemEditable());
            }

            setupToolTip();

            Class primaryPropertyType = clientPairItem.getPrimaryFormItem().getPropertyDescriptor().getPropertyType();
            Class secondaryPropertyType = clientPairItem.getSecondaryFormItem().getPropertyDescriptor().getPropertyType();
            // Number properties are trailing-aligned and all other types leading-aligned.
            primaryTextField.setHorizontalAlignment(Number.class.isAssignableFrom(primaryPropertyType) ? SwingConstants.TRAILING : SwingConstants.LEADING);
            secondaryTextField.setHorizontalAlignment(Number.class.isAssignableFrom(secondaryPropertyType) ? SwingConstants.TRAILING : SwingConstants.LEADING);

            // Applied after the reset above, so a selected row shows both fields in the selection
            // color.
            if (selected) {
                primaryTextField.setForeground(SELECTION_COLOR);
                secondaryTextField.setForeground(SELECTION_COLOR);
            }

            if (clientPairItem.getPrimaryFormItem().isRequired())
                primaryTextField.setBorder(requiredPrimaryTextFieldBorder);

            if (clientPairItem.getSecondaryFormItem().isRequired())
                secondaryTextField.setBorder(requiredSecondaryTextFieldBorder);

            // Without a list-of-values bean the button is hidden and the action disabled, which
            // also makes the F9 binding do nothing.
            showLOVAction.setEnabled(clientPairItem.getPrimaryFormItem().getLovBean() != null);
            showLOVButton.setVisible(clientPairItem.getPrimaryFormItem().getLovBean() != null);

            // The button's visibility may have changed, so the layout is recomputed.
            revalidate();
        } catch (Throwable t) {
            LOG.error("error setting up", t);
        }
    } // setup(FormItem, Format, boolean, boolean)

    /**
     * Returns a two-element list, primary value first. Pending automation is run first, so a
     * derived value reaches the field before it is read. If either text fails its check, the
     * stored bean values are returned instead of the typed ones. On an exception the result is
     * null.
     */
    public Object getResultValue() {
        try {
            // The direction follows the field that last had focus. With no such field, or the
            // secondary one, the secondary value drives the primary.
            invokeAutomator(editingTextField == primaryTextField);

            // The two checks use &&, so when the primary text is invalid the secondary field is
            // neither checked nor recolored. Without a coupled editor the check always passes.
            if (!checkValuesAndSetColors()) {
                List<Object> list = new ArrayList();
                Object originalPrimaryValue = PropertyUtils.getProperty(clientPairItem.getPrimaryFormItem().getValuesBean(),
                        clientPairItem.getPrimaryFormItem().getPropertyDescriptor().getName());
                Object originalSecondaryValue = PropertyUtils.getProperty(clientPairItem.getSecondaryFormItem().getValuesBean(),
                        clientPairItem.getSecondaryFormItem().getPropertyDescriptor().getName());
                list.add(originalPrimaryValue);
                list.add(originalSecondaryValue);
                return list;
            }

            // Each field is read through getResultFieldValue, so a field hidden from view keeps
            // its stored value rather than its asterisks.
            List<Object> list = new ArrayList();
            list.add(getResultFieldValue(primaryTextField));
            list.add(getResultFieldValue(secondaryTextField));
            return list;
        } catch (Throwable t) {
            LOG.error("error getting result value", t);
            return null;
        }
        finally {
            // Clearing the focused field means the next editing session starts with no direction
            // remembered.
            editingTextField = null;
        }
    } // getResultValue()
    
    /**
     * Empties both caches; formats and automators are looked up again on next use.
     */
    public void cleanup() {
        fieldNameToFormat.clear();
        sourceFieldNameToAutomator.clear();
    } // cleanup()

    /**
     * Called when Enter is pressed in either field: it asks the coupled editor to stop editing.
     * Without an editor, Enter does nothing here.
     */
    public void actionPerformed(ActionEvent e) {
        if (coupledCellEditor != null) {
            coupledCellEditor.stopCellEditing();
        }
    } // actionPerformed(ActionEvent)

    /**
     * Remembers which of the two fields has focus. The automator direction and the multi-line
     * dialog both rely on it.
     */
    public void focusGained(FocusEvent e) {
        editingTextField = (JTextField) e.getSource();
    } // focusGained(FocusEvent)

    /**
     * Focus loss fires before the next field gains focus. When moving from primary to secondary,
     * editingTextField is still the primary one, so the automator fills the secondary.
     */
    public void focusLost(FocusEvent e) {
        invokeAutomator(editingTextField == primaryTextField);
    } // focusLost(FocusEvent)

    /**
     * The container must first accept focus. Then the primary field, or the secondary one if the
     * primary is hidden, gets focus with its text selected so typing replaces it. The result is
     * false when neither field is visible.
     */
    public boolean requestFocusInWindow() {
        if (!super.requestFocusInWindow())
            return false;

        if (primaryTextField.isVisible()) {
            primaryTextField.selectAll();
            return primaryTextField.requestFocusInWindow();
        }

        if (secondaryTextField.isVisible()) {
            secondaryTextField.selectAll();
            return secondaryTextField.requestFocusInWindow();
        }

        return false;
    } // requestFocusInWindow()

    /**
     * this method SHOULD <b>NOT</b> be called if this is to check validation of the primaryTextField BEFORE setting that text
     */
    public boolean checkValidationForLOVBeanAttachedField() {
        // Answers true (accept) in each early case: no pair item, no list-of-values bean
        // registered in the block for the primary field, blank text, no values bean, or text equal
        // to the stored value. Otherwise validators run on a copy, and a failure opens the
        // list-of-values dialog and answers false. Exceptions are logged and answer true.
        try {
            if (clientPairItem == null)
                return true;

            FormItem primaryFormItem = clientPairItem.getPrimaryFormItem();
            String fieldName = primaryFormItem.getPropertyDescriptor().getName();
            LOVBean lovBean = clientBlock.getLOVBean(fieldName);
            if (lovBean == null)
                return true;

            String trimmedString = primaryTextField.getText().trim();
            if (trimmedString.isEmpty())
                return true;

            Object record = primaryFormItem.getValuesBean();
            if (record == null)
                return true;

            Object oldValue = PropertyUtils.getProperty(record, fieldName);
            // Both sides are trimmed, so a stored "AB " and a typed " AB" count as unchanged and
            // skip validation.
            String oldValueInTrimmedString = (oldValue == null) ? EMPTY_STRING : oldValue.toString().trim();
            if (trimmedString.equals(oldValueInTrimmedString))
                return true;

            // validate a copy of the record carrying the new text
            Object tempRecord = clientBlock.getTemplateClass().newInstance();
            // The copy gets every property of the record, and then the new text, which BeanUtils
            // converts to the property type. The real record is left as it is.
            BeanUtils.copyProperties(tempRecord, record);
            BeanUtils.setProperty(tempRecord, fieldName, trimmedString);

            Validator[] validators = clientBlock.getValidators();
            ValueContext[] valueContexts = clientBlock.getValueContexts();
            boolean valid = true;
            
            // A validator runs only when one of its associated field names matches. After the
            // first match it is initialized, run on the copy and cleaned up, and its remaining
            // names are skipped.
            for (Validator validator : validators) {
                String[] associatedFieldNames = validator.getAssociatedFieldNames();
                for (String associatedFieldName : associatedFieldNames)
                    if (associatedFieldName.equals(fieldName)) {
                        validator.initialize(valueContexts);

                        Validation validation = validator.validate(tempRecord, valueContexts);

                        validator.cleanup();
                        if (validation != null
                                && validation.getResultLevel() == 2) {
                            valid = false;
                        }

                        break;
                    } // end inner for and if

                // The first validator that reports result level 2 ends the search.
                if (!valid)
                    break;
            } // outer for

            // Both arrays drop their references once validation is done.
            Arrays.fill(validators, null);
            Arrays.fill(valueContexts, null);

            if (valid)
                return true;
            else {
                // The dialog opens pre-filtered with the typed text; a single chosen value
                // replaces it.
                doShowLOV();
                return false;
            }
        } catch (Exception e) {
            LOG.error("error checking validation for LOV bean attached field", e);
            return true;
        }
    } // checkValidationForLOVBeanAttachedField()

    /**
     * Runs once, from the constructor after initComponents, and wires keys, listeners and sizes
     * onto the fields just created.
     */
    private void postInit() {
        ((AbstractDocument) primaryTextField.getDocument()).getDocumentProperties().put(FILTER_NEW_LINES_PROPERTY, false);
        ((AbstractDocument) secondaryTextField.getDocument()).getDocumentProperties().put(FILTER_NEW_LINES_PROPERTY, false);        

        // The button tool-tip and long description both take the action name from the resource
        // bundle.
        showLOVAction.putValue(AbstractAction.SHORT_DESCRIPTION, showLOVAction.getValue(AbstractAction.NAME));
        showLOVAction.putValue(AbstractAction.LONG_DESCRIPTION, showLOVAction.getValue(AbstractAction.NAME));
        // The button shows only its icon, not the action name.
        showLOVButton.setHideActionText(true);
        showLOVButton.setAction(showLOVAction);
        // F9 in the primary field opens the list-of-values dialog. Only the primary field gets
        // this binding.
        primaryTextField.getActionMap().put(ACTION_MAP_KEY_LOV, showLOVAction);
        primaryTextField.getInputMap().put(KEY_STROKE_LOV, ACTION_MAP_KEY_LOV);
        
        // Ctrl+Enter in either focused field opens the multi-line dialog for that field.
        primaryTextField.getActionMap().put(ACTION_MAP_KEY_SHOW_MULTI_LINE_DIALOG, showMultiLineDialogAction);
        primaryTextField.getInputMap(JComponent.WHEN_FOCUSED).put(KEY_STROKE_SHOW_MULTI_LINE_DIALOG, ACTION_MAP_KEY_SHOW_MULTI_LINE_DIALOG);
        secondaryTextField.getActionMap().put(ACTION_MAP_KEY_SHOW_MULTI_LINE_DIALOG, showMultiLineDialogAction);
        secondaryTextField.getInputMap(JComponent.WHEN_FOCUSED).put(KEY_STROKE_SHOW_MULTI_LINE_DIALOG, ACTION_MAP_KEY_SHOW_MULTI_LINE_DIALOG);
        
        /* we don't filter any new line character, otherwise we cannot support multi-line text view */

        DocumentListener documentListener = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                update(e);
            }

            public void removeUpdate(DocumentEvent e) {
                update(e);
            }

            public void changedUpdate(DocumentEvent e) {
                update(e);
            }

            // Any insert, removal or attribute change recolors both fields, so invalid input turns
            // red as it is typed.
            private void update(DocumentEvent e) {
                checkValuesAndSetColors();
            }
        };

        // One listener serves both documents, since it always rechecks both fields.
        primaryTextField.getDocument().addDocumentListener(documentListener);
        secondaryTextField.getDocument().addDocumentListener(documentListener);
        // Enter in a text field fires an action event, which reaches actionPerformed above.
        primaryTextField.addActionListener(this);
        secondaryTextField.addActionListener(this);
        // Focus events keep editingTextField current and trigger the automator on focus loss.
        primaryTextField.addFocusListener(this); // to handle automator
        secondaryTextField.addFocusListener(this);

        /*
         * Give the primary text field a fixed width so that fields line up horizontally.
         */
        int width = UISetting.getFormFixedSizeComponentWidth();
        // Minimum, maximum and preferred widths are all set to the configured width, with each
        // height kept, so the primary field cannot grow or shrink.
        primaryTextField.setMaximumSize(new Dimension(width, primaryTextField.getMaximumSize().height));
        primaryTextField.setMinimumSize(new Dimension(width, primaryTextField.getMinimumSize().height));
        primaryTextField.setPreferredSize(new Dimension(width, primaryTextField.getPreferredSize().height));
    } // postInit()

    /**
     * Returns the display format for the property of the given form item, cached per field name.
     * @param formItem
     * @return
     */
    private Format getFormat(FormItem formItem) {
        // Returns null for fields whose name ends in recKey (ignoring case), such as orderRecKey
        // or ORDERRECKEY, and for any type that is neither a Date nor a Number. Formats found are
        // cached per field name.
        try {
            String fieldName = formItem.getPropertyDescriptor().getName();
            Class type = formItem.getPropertyDescriptor().getPropertyType();
            Object value = PropertyUtils.getProperty(formItem.getValuesBean(), fieldName);

            if (fieldName.toUpperCase().endsWith(PROPERTY_REC_KEY.toUpperCase()))
                return null; // not formattable or editable

            // The cache is checked only after the recKey test, so such fields never reach the
            // cache.
            Format cachedFormat = fieldNameToFormat.get(fieldName);
            if (cachedFormat != null)
                return cachedFormat;

            Format format;
            // A registered pattern wins. Otherwise the first non-null value chooses: one at
            // exactly 00:00:00.000 gets the date format, any other time gets the timestamp format.
            // Since the choice is cached, later values of the same field reuse it.
            if (Date.class.isAssignableFrom(type)) {
                String registeredFormatPattern = Formatting.getRegisteredFormat(fieldName);
                if (registeredFormatPattern != null && !registeredFormatPattern.isEmpty())
                    format = new SimpleDateFormat(registeredFormatPattern);
                else if (value == null)
                    format = null;
                else {
                    // The shared calendar is reused for each lookup. AM_PM 0 with HOUR 0 means
                    // hour of day 0.
                    calendar.setTime((Date) value);
                    format = (calendar.get(Calendar.AM_PM) == 0
                            && calendar.get(Calendar.HOUR) == 0
                            && calendar.get(Calendar.MINUTE) == 0
                            && calendar.get(Calendar.SECOND) == 0
                            && calendar.get(Calendar.MILLISECOND) == 0) ? defaultDateFormat : defaultTimestampFormat;
                }
            } else if (Number.class.isAssignableFrom(type)) {
                // A registered pattern wins. Integer-like types get the integer format, and
                // decimal and any other Number types get the decimal format.
                String registeredFormatPattern = Formatting.getRegisteredFormat(fieldName);
                if (registeredFormatPattern != null && !registeredFormatPattern.isEmpty())
                    format = new DecimalFormat(registeredFormatPattern);
                else if (BigInteger.class.isAssignableFrom(type)
                        || Integer.class.isAssignableFrom(type)
                        || Long.class.isAssignableFrom(type)
                        || Short.class.isAssignableFrom(type))
                    format = defaultIntegerFormat;
                else if (BigDecimal.class.isAssignableFrom(type)
                        || Double.class.isAssignableFrom(type)
                        || Float.class.isAssignableFrom(type))
                    format = defaultDecimalFormat;
                else
                    format = defaultDecimalFormat; // treat others as BigDecimal
            } else
                format = null;

            // A null result is not cached, so a date field whose value was null is decided again
            // once a value is present.
            if (format != null)
                fieldNameToFormat.put(fieldName, format);
            return format;
        } catch (Throwable t) {
            LOG.error("error getting format", t);
            return null;
        }
    } // getFormat(FormItem)
    
    /**
     * The cache is keyed by source name only, and it also stores a null result. A cached entry,
     * even "no automator", is returned whatever target is asked for.
     */
    private Automator getAutomator(String sourceFieldName, String targetFieldName) {
        if (sourceFieldNameToAutomator.containsKey(sourceFieldName))
            return sourceFieldNameToAutomator.get(sourceFieldName);

        Automator automator = null;
        Automator[] automators = clientBlock.getAutomators();

        // Takes the first automator whose source matches and whose target list contains the target
        // name.
        for (Automator anAutomator : automators)
            if (sourceFieldName.equals(anAutomator.getSourceFieldName())) {
                boolean targetFieldNameMatches = false;
                for (String aTargetFieldName : anAutomator.getTargetFieldNames())
                    if (targetFieldName.equals(aTargetFieldName)) {
                        targetFieldNameMatches = true;
                        break;
                    }

                if (targetFieldNameMatches) {
                    automator = anAutomator;
                    break;
                }
            }

        sourceFieldNameToAutomator.put(sourceFieldName, automator);
        // The automator array drops its references once the search is done.
        Arrays.fill(automators, null);

        return automator;
    } // getAutomator(String, String)

    /**
     * Short-circuits: the secondary field is checked only when the primary one passes.
     */
    private boolean checkValuesAndSetColors() {
        return checkValueAndSetColor(primaryTextField) && checkValueAndSetColor(secondaryTextField);
    } // checkValuesAndSetColors()
    
    /**
     * Without a coupled editor no check or recoloring is done. Empty text is valid. Numbers must
     * parse and characters must be exactly one long. Any other type is always valid.
     */
    private boolean checkValueAndSetColor(JTextField textField) {
        if (coupledCellEditor == null)
            return true;

        String stringValue = textField.getText();

        if (stringValue.isEmpty()) {
            textField.setForeground(VALID_COLOR);
            return true;
        }

        // The item is chosen by field identity: the primary field maps to the primary item,
        // anything else to the secondary item.
        FormItem formItem = textField == primaryTextField ? clientPairItem.getPrimaryFormItem() : clientPairItem.getSecondaryFormItem();
        Class propertyType = formItem.getPropertyDescriptor().getPropertyType();
        Format format = getFormat(formItem);

        if (Number.class.isAssignableFrom(propertyType)) {
            try {
                // With no format, the type's String constructor parses, for example Integer("12").
                // A format's parseObject needs only a parsable beginning, so "12x" passes while
                // "x12" fails.
                if (format == null)
                    propertyType.getConstructor(String.class).newInstance(stringValue);
                else
                    format.parseObject(stringValue);

                textField.setForeground(VALID_COLOR);
                return true;
            } catch (Throwable t) {
                textField.setForeground(INVALID_COLOR);
                return false;
            }
        } else if (Character.class.isAssignableFrom(propertyType)) {
            if (stringValue.length() == 1) {
                textField.setForeground(VALID_COLOR);
                return true;
            } else {
                textField.setForeground(INVALID_COLOR);
                return false;
            }
        } else {
            textField.setForeground(VALID_COLOR);
            return true;
        }
    } // checkValueAndSetColor(JTextField)

    /**
     * Converts a field's text to the property type: null for empty text, a parsed number, the
     * first character, or trimmed text. Any exception is logged and gives null.
     */
    private Object getProperValue(JTextField textField) {
        try {
            String stringValue = textField.getText();
            if (stringValue == null || stringValue.isEmpty())
                return null; // must be null
            
            FormItem formItem = textField == primaryTextField ? clientPairItem.getPrimaryFormItem() : clientPairItem.getSecondaryFormItem();
            Class propertyType = formItem.getPropertyDescriptor().getPropertyType();
            Format format = getFormat(formItem);

            if (Number.class.isAssignableFrom(propertyType)) {
                if (format == null)
                    return propertyType.getConstructor(String.class).newInstance(stringValue);
                else
                    return format.parseObject(stringValue);
            } else if (Character.class.isAssignableFrom(propertyType))
                return new Character(stringValue.charAt(0));
            else
                return stringValue.trim();
        } catch (Throwable t) {
            LOG.error("error getting proper value", t);
            return null;
        }
    } // getProperValue(JTextField)

    /**
     * Fields the block does not let the user view show placeholder asterisks, so their value comes
     * from the bean and not the text.
     */
    private Object getResultFieldValue(JTextField textField) throws Exception {
        FormItem formItem = textField == primaryTextField ? clientPairItem.getPrimaryFormItem() : clientPairItem.getSecondaryFormItem();
        String fieldName = formItem.getPropertyDescriptor().getName();
        // A field that may not be viewed shows placeholder text, so its stored value is kept.
        if (!clientBlock.isViewFieldAllowed(fieldName))
            return PropertyUtils.getProperty(formItem.getValuesBean(), fieldName);
        return getProperValue(textField);
    } // getResultFieldValue(JTextField)

    /**
     * A null value sets null text, which empties the field. Each call fires the document listener,
     * which recolors the fields.
     */
    private void setFormattedText(JTextField textField, Object value) {
        try {
            String fieldName = textField == primaryTextField ? clientPairItem.getPrimaryFormItem().getPropertyDescriptor().getName() : clientPairItem.getSecondaryFormItem().getPropertyDescriptor().getName();
            String stringValue;

            // A field the block does not allow to be viewed shows asterisks instead of its value.
            // getResultValue returns the stored value for such a field instead of those asterisks.
            if (!clientBlock.isViewFieldAllowed(fieldName))
                stringValue = "******";
            else {
                FormItem formItem = textField == primaryTextField ? clientPairItem.getPrimaryFormItem() : clientPairItem.getSecondaryFormItem();
                Format format = getFormat(formItem);
                // Values are formatted with the cached format for the field when there is one, and
                // otherwise with toString.
                stringValue = value == null ? null : (format != null) ? format.format(value) : value.toString();
            }

            textField.setText(stringValue);
        } catch (Throwable t) {
            LOG.error("error setting formatted text", t);
        }
    } // setFormattedText(JTextField, Object)

    /**
     * Derives one field from the other through the matching automator. The driving value is parsed
     * from its field and compared with the bean's stored value. Only when they differ is it
     * written into a clone of the primary item's bean; the automator runs on the clone, and the
     * target field shows the result. The real bean is never written.
     */
    private void invokeAutomator(boolean fromPrimaryToSecondary) {
        try {
            String primaryFieldName = clientPairItem.getPrimaryFormItem().getPropertyDescriptor().getName();
            String secondaryFieldName = clientPairItem.getSecondaryFormItem().getPropertyDescriptor().getName();

            Automator automator = fromPrimaryToSecondary ? getAutomator(primaryFieldName, secondaryFieldName) : getAutomator(secondaryFieldName, primaryFieldName);

            if (automator == null)
                return;

            // The clone is taken from the primary item's bean and serves both field names.
            Object beanCopy = BeanUtils.cloneBean(clientPairItem.getPrimaryFormItem().getValuesBean());

            ValueContext[] valueContexts = clientBlock.getValueContexts();
            automator.initialize(valueContexts);

            if (fromPrimaryToSecondary) {
                Object oldPrimaryValue = PropertyUtils.getProperty(beanCopy, primaryFieldName);
                Object newPrimaryValue = getProperValue(primaryTextField);

                // For example, stored 5 and typed "7" trigger the automator, while typed "5"
                // parses equal and leaves the target field untouched. Clearing the field counts as
                // a change to null.
                if ((oldPrimaryValue == null && newPrimaryValue != null) ||
                        (oldPrimaryValue != null && newPrimaryValue == null) ||
                        (oldPrimaryValue != null && newPrimaryValue != null && !oldPrimaryValue.equals(newPrimaryValue))) {
                    PropertyUtils.setProperty(beanCopy, primaryFieldName, newPrimaryValue);
                    automator.action(beanCopy, valueContexts);

                    Object secondaryValue = PropertyUtils.getProperty(beanCopy, secondaryFieldName);
                    setFormattedText(secondaryTextField, secondaryValue);
                }
            } else {
                Object oldSecondaryValue = PropertyUtils.getProperty(beanCopy, secondaryFieldName);
                Object newSecondaryValue = getProperValue(secondaryTextField);

                if ((oldSecondaryValue == null && newSecondaryValue != null) ||
                        (oldSecondaryValue != null && newSecondaryValue == null) ||
                        (oldSecondaryValue != null && newSecondaryValue != null && !oldSecondaryValue.equals(newSecondaryValue))) {
                    PropertyUtils.setProperty(beanCopy, secondaryFieldName, newSecondaryValue);
                    automator.action(beanCopy, valueContexts);

                    Object primaryValue = PropertyUtils.getProperty(beanCopy, primaryFieldName);
                    setFormattedText(primaryTextField, primaryValue);
                }
            }

            // Cleanup runs whether or not the value changed, but is skipped when an exception is
            // thrown.
            automator.cleanup();
        } catch (Throwable t) {
            LOG.error("error invoking automator", t);
        }
    } // invokeAutomator(boolean)

    /**
     * To support multi-line text view, sets an HTML tool-tip showing both values
     * when either of them contains a line feed character; otherwise clears the tool-tip.
     */
    private void setupToolTip() {
        // Built from trimmed texts. For primary "a\nb" and secondary "c", the tip is
        // <html><body><p>a<br>b\n</p><p>c</p></body></html>. The secondary paragraph is always
        // added, even when empty.
        String primaryText = primaryTextField.getText();
        String secondaryText = secondaryTextField.getText();
        String smoothedPrimaryText = (primaryText == null) ? EMPTY_STRING : primaryText.trim();
        String smoothedSecondaryText = (secondaryText == null) ? EMPTY_STRING : secondaryText.trim();

        if (smoothedPrimaryText.contains(LINE_FEED) || smoothedSecondaryText.contains(LINE_FEED)) {
            StringBuilder stringBuilder = new StringBuilder();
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
        } else
            setToolTipText(null);
    } // setupToolTip()

    /**
     * Opens the list-of-values dialog titled with the display name or, failing that, the property
     * name, filtered by the current primary text. Only a result with exactly one value is applied;
     * null or any other length leaves the field unchanged.
     */
    private void doShowLOV() {
        LOVBean lovBean = clientPairItem.getPrimaryFormItem().getLovBean();

        if (lovBean == null)
            return;

        String suggestedTitle = clientPairItem.getPrimaryFormItem().getDisplayName() == null ? clientPairItem.getPrimaryFormItem().getPropertyDescriptor().getName() : clientPairItem.getPrimaryFormItem().getDisplayName();
        String initialFilteringString = primaryTextField.getText();
        ValueContext[] currentValueContexts = clientBlock.getValueContexts();
        Object[] resultValues = LOVViewBuilder.showLOVDialog(suggestedTitle, lovBean, currentValueContexts,
                false, initialFilteringString, null);
        // The value-context array drops its references after the dialog returns.
        Arrays.fill(currentValueContexts, null);

        if (resultValues == null) {
            return;
        } else if (resultValues.length == 1) {
            // Marking the primary field as edited makes the following getResultValue run the
            // automator from primary to secondary.
            editingTextField = primaryTextField;
            primaryTextField.setText(resultValues[0].toString());
            primaryTextField.selectAll();
            if (coupledCellEditor != null)
                coupledCellEditor.stopCellEditing();
        }
    } // doShowLOV()
    
    /**
     * Shows a multi-line dialog for the text field being edited and puts the returned text into it.
     */
    private void doShowMultiLineDialog() {
        // The title comes from whichever field is being edited. editingTextField is set because
        // this action is bound only to focused fields, and focus sets it. The returned text
        // replaces the field's text.
        String title = editingTextField == primaryTextField ? 
                (clientPairItem.getPrimaryFormItem().getDisplayName() == null ? clientPairItem.getPrimaryFormItem().getPropertyDescriptor().getName() : clientPairItem.getPrimaryFormItem().getDisplayName()) :
                (clientPairItem.getSecondaryFormItem().getDisplayName() == null ? clientPairItem.getSecondaryFormItem().getPropertyDescriptor().getName() : clientPairItem.getSecondaryFormItem().getDisplayName());
        String initialText = editingTextField.getText();
        String text = MultiLineView.showMultiLineViewDialog(title, initialText);
        editingTextField.setText(text);
    } // doShowMultiLineDialog()

    private static final Log LOG = LogFactory.getLog(FormPairComponent.class);

    /**
     * Swing document property that, when true, turns line feeds into spaces; postInit sets it
     * false so line feeds are kept.
     */
    private static final String FILTER_NEW_LINES_PROPERTY = "filterNewlines";

    private static final Color INVALID_COLOR = Color.RED;
    private static final Color VALID_COLOR = Color.BLACK;
    private static final Color SELECTION_COLOR = Color.BLUE;
    /**
     * Color of the one-pixel border that marks required fields.
     */
    private static final Color REQUISITION_COLOR = Color.RED;

    private static final String ACTION_MAP_KEY_LOV = "showLOV";
    private static final KeyStroke KEY_STROKE_LOV = KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0);
    private static final KeyStroke KEY_STROKE_SHOW_MULTI_LINE_DIALOG = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK);
    private static final String ACTION_MAP_KEY_SHOW_MULTI_LINE_DIALOG = "showMultiLineDialog";

    /**
     * Field-name suffix for which getFormat returns no format.
     */
    private static final String PROPERTY_REC_KEY = "recKey";

    private static final String LINE_FEED = "\n";
    private static final String EMPTY_STRING = "";
    private static final String HTML_PREFIX = "<html><body>";
    private static final String HTML_SUFFIX = "</body></html>";
    private static final String HTML_LINE_BREAK = "<br>";
    private static final String PARAGRAPH_PREFIX = "<p>";
    private static final String PARAGRAPH_SUFFIX = "</p>";

    /**
     * Supplies the list-of-values action name, which also becomes its tool-tip.
     */
    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final AbstractAction showLOVAction;
    private final AbstractAction showMultiLineDialogAction;
    private final Block clientBlock;
    private final CellEditor coupledCellEditor;
    private final Border originalPrimaryTextFieldBorder;
    private final Border originalSecondaryTextFieldBorder;
    private final Border requiredPrimaryTextFieldBorder;
    private final Border requiredSecondaryTextFieldBorder;
    /**
     * Reused by getFormat to split a date value into time fields.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final Format defaultDateFormat = Formatting.getDateFormatInstance();
    private final Format defaultTimestampFormat = Formatting.getTimestampFormatInstance();
    private final Format defaultIntegerFormat = Formatting.getIntegerFormatInstance();
    private final Format defaultDecimalFormat = Formatting.getDecimalFormatInstance();
    /**
     * Filled lazily by getFormat and cleared by cleanup.
     */
    private final Map<String, Format> fieldNameToFormat = new HashMap(); // used as a general bean properties formatter
    /**
     * Holds null entries too, so an absent automator is not searched for again.
     */
    private final Map<String, Automator> sourceFieldNameToAutomator = new HashMap(); // used for automating values
    /**
     * Set by setup. Until then, checkValidationForLOVBeanAttachedField answers true.
     */
    private PairItem clientPairItem;
    /**
     * The field that last gained focus, or null after getResultValue.
     */
    private JTextField editingTextField;

    /** Creates new form FormPairComponent
     * @param clientBlock must not be "null"
     */
    FormPairComponent(Block clientBlock, CellEditor coupledCellEditor) {
        // Actions are built before initComponents, and postInit runs after it, because postInit
        // binds these actions to the fields it creates.
        this.clientBlock = clientBlock;
        this.coupledCellEditor = coupledCellEditor;
        this.showLOVAction = new AbstractAction(bundle.getString("ACTION_SHOW_LOV"),
                new ImageIcon(CriteriaCompoundCell.class.getResource("/com/bririren/framework/resource/find16_2.png"))) {

                    public void actionPerformed(ActionEvent e) {
                        doShowLOV();
                    }
                };
        this.showMultiLineDialogAction = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                doShowMultiLineDialog();
            }
            
        };

        initComponents();
        
        // Borders are captured before any setup swaps in the required borders, so setup can
        // restore them.
        this.originalPrimaryTextFieldBorder = primaryTextField.getBorder();
        this.originalSecondaryTextFieldBorder = secondaryTextField.getBorder();
        this.requiredPrimaryTextFieldBorder = BorderFactory.createLineBorder(REQUISITION_COLOR, 1);
        this.requiredSecondaryTextFieldBorder = BorderFactory.createLineBorder(REQUISITION_COLOR, 1);

        postInit();
    } // constructor with Block

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Lays out, left to right, the primary field, the list-of-values button, a 2-pixel filler
        // and a secondary field that takes the remaining width.
        primaryTextField = new JTextField();
        showLOVButton = new JButton();
        // Two pixels wide at every size, separating the button from the secondary field.
        filler = new Box.Filler(new Dimension(2, 0), new Dimension(2, 0), new Dimension(2, 32767));
        secondaryTextField = new JTextField();

        setOpaque(false);

        showLOVButton.setIcon(new ImageIcon(getClass().getResource("/com/bririren/framework/resource/find16_2.png"))); // NOI18N
        // Not focusable, so keyboard focus moves straight between the two fields.
        showLOVButton.setFocusable(false);
        showLOVButton.setMargin(new Insets(0, 0, 0, 0));

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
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
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private Box.Filler filler;
    /**
     * Created once in initComponents and then reused across setup calls.
     */
    private JTextField primaryTextField;
    private JTextField secondaryTextField;
    private JButton showLOVButton;
    // End of variables declaration//GEN-END:variables
}
