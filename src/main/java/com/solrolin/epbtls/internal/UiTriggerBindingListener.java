package com.solrolin.epbtls.internal;

import org.jdesktop.beansbinding.AbstractBindingListener;

/**
 * A binding listener that acts on a field's change (a UI trigger). EpbApplicationUtility can switch
 * the UI triggers of a binding group off while a trigger writes other fields, and on again after.
 */
public abstract class UiTriggerBindingListener extends AbstractBindingListener {
}
