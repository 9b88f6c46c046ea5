package com.bririren.framework;

import java.text.Format;

import javax.swing.JPanel;

/**
 * A cell of the form view showing one form item; used both to render and to edit it.
 */
@SuppressWarnings("serial")
abstract class FormComponent extends JPanel {

    /**
     * Shows the item's current value.
     *
     * @param formItem the item to show
     * @param format format of the value, or null for its plain text
     * @param editable whether the value may be typed in
     * @param selected whether the cell is selected
     */
    public abstract void setup(FormItem formItem, Format format, boolean editable, boolean selected);

    /**
     * The value typed in, converted to the item's type.
     */
    public abstract Object getResultValue();

    /**
     * False when the typed value fails a validator of a field with a list of values; the list is
     * then shown.
     */
    public abstract boolean checkValidationForLOVBeanAttachedField();

    /**
     * Releases what the component holds once the form is done with it.
     */
    public abstract void cleanup();
}
