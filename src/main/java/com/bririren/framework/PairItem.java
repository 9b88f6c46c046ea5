/*
 * Pairs two form items in one cell. The base FormItem is built from the primary item's values
 * bean, property descriptor, transform support and LOV bean, and it copies the primary's display
 * name and required flag. The secondary item is only held for callers. Each item has its own
 * editable flag, both true by default.
 */
package com.bririren.framework;

/**
 * Two fields shown in one cell of a form, such as a code and its name. As a FormItem it stands
 * for its primary field.
 */
public class PairItem extends FormItem {

    public FormItem getPrimaryFormItem() {
        return primaryFormItem;
    }

    public FormItem getSecondaryFormItem() {
        return secondaryFormItem;
    }

    public boolean isPrimaryFormItemEditable() {
        return primaryFormItemEditable;
    }

    public void setPrimaryFormItemEditable(boolean primaryFormItemEditable) {
        this.primaryFormItemEditable = primaryFormItemEditable;
    }

    public boolean isSecondaryFormItemEditable() {
        return secondaryFormItemEditable;
    }

    public void setSecondaryFormItemEditable(boolean secondaryFormItemEditable) {
        this.secondaryFormItemEditable = secondaryFormItemEditable;
    }

    private final FormItem primaryFormItem;
    private final FormItem secondaryFormItem;
    private boolean primaryFormItemEditable = true;
    private boolean secondaryFormItemEditable = true;

    public PairItem(FormItem primaryFormItem, FormItem secondaryFormItem) {
        // Dereferences primaryFormItem, so a null primary item throws NullPointerException.
        super(primaryFormItem.getValuesBean(), primaryFormItem.getPropertyDescriptor(),
                primaryFormItem.getTransformSupport(), primaryFormItem.getLovBean());
        this.primaryFormItem = primaryFormItem;
        this.secondaryFormItem = secondaryFormItem;
        setDisplayName(primaryFormItem.getDisplayName());
        setRequired(primaryFormItem.isRequired());
    }
}
