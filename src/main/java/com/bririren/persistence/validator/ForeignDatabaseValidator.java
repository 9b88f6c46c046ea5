package com.bririren.persistence.validator;

import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Validation;
import com.bririren.framework.Validator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.SQLUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.util.ArrayList;
import java.util.List;

import javax.sql.RowSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Requires the values of fields of a bean to name an existing record of another table: the
 * record of the foreign class whose foreign fields hold the bean's local field values
 * (Stkuom "uomId" against the bean's "uom"). A bean whose local fields are not all filled passes;
 * NotNullValidator asks for values.
 */
public class ForeignDatabaseValidator implements Validator {

    /**
     * Runs after NotNullValidator.
     */
    private static final int PRIORITY = 50;

    @Override
    public String[] getAssociatedFieldNames() {
        // The copy keeps callers from changing the validator's field list.
        return localFieldNames.clone();
    }

    @Override
    public String getDescription() {
        return String.join(", ", localFieldNames);
    }

    @Override
    public int getPriority() {
        return PRIORITY;
    }

    @Override
    public boolean suspendOthersWhenFail() {
        // Other validators still run after this one fails.
        return false;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
            CriteriaItem[] criteriaItems = new CriteriaItem[foreignFieldNames.length];
            // The loop follows foreignFieldNames. If localFieldNames is shorter, indexing it
            // throws, and the catch below turns that into a failing validation. Extra local names
            // are never read.
            for (int i = 0; i < foreignFieldNames.length; i++) {
                Object value = PropertyUtils.getProperty(bean, localFieldNames[i]);
                // A blank string counts as unfilled, and the first unfilled field ends the check
                // before any query. Asking for a value is NotNullValidator's job.
                if (value == null || (value instanceof String && ((String) value).trim().isEmpty())) {
                    return null;
                }
                // The criterion takes the value's runtime class, so the bean field's type must fit
                // the foreign column.
                criteriaItems[i] = new CriteriaItem(foreignFieldNames[i], value.getClass());
                criteriaItems[i].setValue(value);
            }
            List<Object> parameters = new ArrayList<Object>();
            String sql = SQLUtility.toSQLWithAnds(foreignClass, null, criteriaItems, parameters);
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql, parameters.toArray());
            boolean found = false;
            // The || skips next() once a row is found, but every row set is still closed.
            for (RowSet rowSet : rowSets) {
                found = found || rowSet.next();
                rowSet.close();
            }
            if (found) {
                return null;
            }
            Validation validation = new Validation();
            validation.setResultLevel(resultLevel);
            validation.setResultDescription("No such record in " + foreignClass.getSimpleName() + ": " + getDescription());
            return validation;
        } catch (Throwable throwable) {
            LOG.error("error validating", throwable);
            Validation validation = new Validation();
            validation.setResultLevel(resultLevel);
            validation.setResultDescription(String.valueOf(throwable.getMessage()));
            return validation;
        }
    }

    @Override
    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(ForeignDatabaseValidator.class);
    private final Class foreignClass;
    private final String[] foreignFieldNames;
    private final String[] localFieldNames;
    private final int resultLevel;

    /**
     * @param foreignClass the data class of the referred table
     * @param foreignFieldNames its fields that identify the record
     * @param localFieldNames the bean's fields holding their values, in the same order
     * @param resultLevel the level of the validation given when no record is found, 2 to stop
     * the commit
     */
    public ForeignDatabaseValidator(Class foreignClass, String[] foreignFieldNames, String[] localFieldNames, int resultLevel) {
        this.foreignClass = foreignClass;
        // The arrays are copied, so later changes by the caller do not affect this validator.
        this.foreignFieldNames = foreignFieldNames.clone();
        this.localFieldNames = localFieldNames.clone();
        this.resultLevel = resultLevel;
    }

    /**
     * The bean's fields have the names of the foreign fields.
     */
    public ForeignDatabaseValidator(Class foreignClass, String[] fieldNames, int resultLevel) {
        this(foreignClass, fieldNames, fieldNames, resultLevel);
    }

    public ForeignDatabaseValidator(Class foreignClass, String foreignFieldName, String localFieldName, int resultLevel) {
        this(foreignClass, new String[]{foreignFieldName}, new String[]{localFieldName}, resultLevel);
    }

    public ForeignDatabaseValidator(Class foreignClass, String fieldName, int resultLevel) {
        this(foreignClass, new String[]{fieldName}, new String[]{fieldName}, resultLevel);
    }
}
