package com.bririren.framework;

import java.beans.PropertyDescriptor;

/**
 * One field shown in a block's form: the bean holding its value, its property, and the transform
 * support and list of values that go with it.
 */
public class FormItem {

    /**
     * The bean the value is read from and written to.
     */
    public Object getValuesBean() {
        return valuesBean;
    }

    public PropertyDescriptor getPropertyDescriptor() {
        return propertyDescriptor;
    }

    public TransformSupport getTransformSupport() {
        return transformSupport;
    }

    /**
     * Null when the field has no list of values. FormPairComponent then hides its LOV button for a
     * primary item.
     */
    public LOVBean getLovBean() {
        return lovBean;
    }

    /**
     * The title shown, or null when none is configured.
     */
    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Only the field's border reflects this. FormPairComponent accepts empty text for a required
     * field.
     */
    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    private final Object valuesBean;
    private final PropertyDescriptor propertyDescriptor;
    private final TransformSupport transformSupport;
    private final LOVBean lovBean;
    private String displayName;
    private boolean required;

    /**
     * The bean, property, transform support and LOV bean are fixed here. The title starts as null
     * and required starts as false.
     */
    public FormItem(Object valuesBean, PropertyDescriptor propertyDescriptor,
            TransformSupport transformSupport, LOVBean lovBean) {
        this.valuesBean = valuesBean;
        this.propertyDescriptor = propertyDescriptor;
        this.transformSupport = transformSupport;
        this.lovBean = lovBean;
    }
}
