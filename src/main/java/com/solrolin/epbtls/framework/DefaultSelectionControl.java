/*
 * Allows every selection and deselection and leaves beans as they are. Both permission checks
 * return true, the three bean hooks return false without touching the bean, and reset and cleanup
 * do nothing because no state is held. Subclasses override only the checks or hooks they need.
 */
package com.solrolin.epbtls.framework;

import com.bririren.framework.SelectionControl;
import com.bririren.framework.ValueContext;

/**
 * Selection control that allows every selection and changes nothing; subclasses override the
 * parts they need.
 */
public class DefaultSelectionControl implements SelectionControl {

    @Override
    public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    @Override
    public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    @Override
    public boolean postUpdateSelectedBean(Object selectedBean, ValueContext[] valueContexts) {
        return false;
    }

    @Override
    public boolean postUpdateDeselectedBean(Object deselectedBean, ValueContext[] valueContexts) {
        return false;
    }

    @Override
    public boolean recoverSelectionAndUpdateBean(Object bean, ValueContext[] valueContexts) {
        return false;
    }

    @Override
    public void reset(ValueContext[] valueContexts) {
    }

    @Override
    public void cleanup() {
    }
}
