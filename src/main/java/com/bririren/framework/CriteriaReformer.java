package com.bririren.framework;

import java.util.List;

/**
 * Rewrites the criteria items of a criteria panel after the value of its trigger field changed.
 */
public interface CriteriaReformer {

    /**
     * The field whose value change makes this reformer rewrite the criteria items.
     */
    String getTriggerFieldName();

    /**
     * @return true when any item was changed
     */
    boolean reform(List<CriteriaItem> criteriaItems, ValueContext[] valueContexts);
}
