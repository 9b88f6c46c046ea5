package com.bririren.framework;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits the value cells of a block form: a pair of fields in a pair component, a date in a date
 * chooser, any other field in a texts component. Leaving the cell checks the value of a field
 * with a list of values against the block's validators first.
 */
@SuppressWarnings("serial")
class BlockFormViewEditor extends AbstractCellEditor implements TableCellEditor {

    private final FormTextsComponent formTextsComponent;
    private final FormPairComponent formPairComponent;
    private final JDateChooser dateChooser = new JDateChooser();
    private Component editorComponent;
    /**
     * The form model stops editing before its checks whether or not a cell is edited.
     */
    private boolean editing = false;

    BlockFormViewEditor(final Block block) {
        this.formTextsComponent = new FormTextsComponent(block, this);
        this.formPairComponent = new FormPairComponent(block, this);
        dateChooser.getJCalendar().setTodayButtonVisible(true);
        dateChooser.setDateFormatString(((SimpleDateFormat) Formatting.getDateFormatInstance()).toPattern());
    }

    @Override
    public Component getTableCellEditorComponent(final JTable table, final Object value, final boolean isSelected,
            final int row, final int column) {
        final FormItem formItem = (FormItem) value;
        // Marked only when an editor is handed out. Until then stopCellEditing returns true
        // without firing an event.
        editing = true;
        // Pair items are checked first; they always get the pair component, whatever their
        // property type.
        if (formItem instanceof PairItem) {
            formPairComponent.setup(formItem, null, true, false);
            return (editorComponent = formPairComponent);
        }
        if (Date.class.isAssignableFrom(formItem.getPropertyDescriptor().getPropertyType())) {
            try {
                // Any failure here, including a value that is not a Date, leaves the chooser
                // empty.
                final Object date = org.apache.commons.beanutils.PropertyUtils.getProperty(formItem.getValuesBean(),
                        formItem.getPropertyDescriptor().getName());
                dateChooser.setDate((Date) date);
            } catch (Exception ex) {
                dateChooser.setDate(null);
            }
            return (editorComponent = dateChooser);
        }
        // Values are edited unformatted, so they parse back as typed.
        formTextsComponent.setup(formItem, null, true, false);
        return (editorComponent = formTextsComponent);
    }

    @Override
    public Object getCellEditorValue() {
        // This compares by identity with the chooser returned for the current edit.
        if (editorComponent == dateChooser) {
            final Date date = dateChooser.getDate();
            if (date == null) {
                return null;
            }
            // The time of day is dropped.
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Times are truncated to midnight in the default time zone; for example, 14:35 becomes
            // 00:00 of the same day.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            return calendar.getTime();
        } else if (editorComponent instanceof FormComponent) {
            return ((FormComponent) editorComponent).getResultValue();
        }
        // Reached only when no editor was handed out yet.
        return null;
    }

    @Override
    public boolean stopCellEditing() {
        if (!editing) {
            return true;
        }
        // A failed check returns false and leaves editing true, so the editor stays open on the
        // cell.
        if (editorComponent instanceof FormComponent
                && !((FormComponent) editorComponent).checkValidationForLOVBeanAttachedField()) {
            return false;
        }
        editing = false;
        // The superclass notifies listeners that editing stopped.
        return super.stopCellEditing();
    }

    @Override
    public void cancelCellEditing() {
        editing = false;
        super.cancelCellEditing();
    }

    public void cleanup() {
        formTextsComponent.cleanup();
        formPairComponent.cleanup();
    }
}
