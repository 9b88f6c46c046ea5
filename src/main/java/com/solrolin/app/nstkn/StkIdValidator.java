/*
 * Checks a new stock bean's stkId against STKMAS and fails when a row with that STK_ID already
 * exists. The framework reads the field name, priority and suspend flag from the getters. validate
 * returns null to pass and a Validation object otherwise.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.Validation;
import com.bririren.framework.Validator;
import com.bririren.framework.ValueContext;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.util.List;
import javax.sql.RowSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Rejects a new stock item whose stock id is already taken by a stock item (STKMAS).
 */
class StkIdValidator implements Validator {

    private static final Log LOG = LogFactory.getLog(StkIdValidator.class);
    private static final String STK_ID_FIELD_NAME = "stkId";
    private final String errorDescription = "The stock id already exists.";

    public String[] getAssociatedFieldNames() {
        return new String[]{STK_ID_FIELD_NAME};
    }

    public String getDescription() {
        return STK_ID_FIELD_NAME;
    }

    public int getPriority() {
        return 0;
    }

    /**
     * true asks the framework to hold back the other validators when this check fails.
     */
    public boolean suspendOthersWhenFail() {
        return true;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
            // The cast turns a non-String stkId into a ClassCastException, and a bean without a
            // readable stkId property also fails; both go to the catch. Only null or zero length
            // counts as blank, so " " is queried.
            String stkId = (String) PropertyUtils.getProperty(bean, STK_ID_FIELD_NAME);
            // A blank stock id is left to the not-null checks.
            if (stkId == null || stkId.length() == 0) {
                return null;
            }
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet("SELECT 1 FROM STKMAS WHERE STK_ID = ?", new Object[]{stkId});
            // A match needs at least one row in the first row set; a null or empty list counts as
            // free.
            boolean found = rowSets != null && !rowSets.isEmpty() && rowSets.get(0).next();
            if (rowSets != null) {
                rowSets.clear();
            }
            if (!found) {
                return null;
            }
            Validation validation = new Validation();
            // A taken id gets level 2, while errors get Integer.MIN_VALUE, so the two outcomes
            // stay distinct.
            validation.setResultLevel(2);
            validation.setResultDescription(errorDescription);
            return validation;
        } catch (Throwable throwable) {
            LOG.error("error validating", throwable);
            Validation validation = new Validation();
            // Any failure, including the remote call, is logged and returned as a Validation
            // instead of being thrown. Its description is the exception message, which can be
            // null.
            validation.setResultLevel(Integer.MIN_VALUE);
            validation.setResultDescription(throwable.getMessage());
            return validation;
        }
    }

    public void cleanup() {
    }
}
