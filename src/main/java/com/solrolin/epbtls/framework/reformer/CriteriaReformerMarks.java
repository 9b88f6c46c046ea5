package com.solrolin.epbtls.framework.reformer;

import com.bririren.framework.CriteriaItem;
import com.bririren.framework.CriteriaReformer;
import com.bririren.framework.ValueContext;

import java.util.Date;
import java.util.List;

/**
 * Static factory for the criteria reformers of the standard enquiries; every call returns a new
 * instance.
 */
public class CriteriaReformerMarks {

    private static final String DOC_ID = "docId";

    /**
     * Once a document id is entered, the date ranges (the document date of the current month that
     * most enquiries preload) are emptied, so the document is found whatever its date.
     */
    public synchronized static CriteriaReformer DocIdCriteriaReformer() {
        return new CriteriaReformer() {

            @Override
            public String getTriggerFieldName() {
                return DOC_ID;
            }

            @Override
            public boolean reform(List<CriteriaItem> criteriaItems, ValueContext[] valueContexts) {
                // If there is more than one docId item, the last one decides.
                boolean docIdGiven = false;
                for (CriteriaItem criteriaItem : criteriaItems) {
                    if (DOC_ID.equals(criteriaItem.getFieldName())) {
                        final Object value = criteriaItem.getValue();
                        // A blank id such as "  " counts as no id.
                        docIdGiven = value != null && value.toString().trim().length() != 0;
                    }
                }
                if (!docIdGiven) {
                    return false;
                }
                boolean reformed = false;
                for (CriteriaItem criteriaItem : criteriaItems) {
                    // Composed and untyped items are left alone. Only items typed as Date or a
                    // subclass of it are cleared.
                    if (criteriaItem.isComposed() || criteriaItem.getType() == null
                            || !Date.class.isAssignableFrom(criteriaItem.getType())) {
                        continue;
                    }
                    // An item is counted as reformed only if it held a value, so ranges that are
                    // already empty report no change.
                    if (criteriaItem.getValue() != null || criteriaItem.getValuesCopy().length != 0) {
                        criteriaItem.setValue(null);
                        // Both the single value and the value list are cleared, so no bound of the
                        // range is left.
                        criteriaItem.clearValues();
                        reformed = true;
                    }
                }
                return reformed;
            }
        };
    }
}
