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
 * Requires the values of fields of a bean to be unique in its table: no other record of the
 * class (one with another rec key) holds the same values. A null field matches nothing and
 * passes.
 */
public class UniqueDatabaseValidator implements Validator {

    /**
     * Runs after NotNullValidator.
     */
    private static final int PRIORITY = 50;
    private static final String PROPERTY_REC_KEY = "recKey";

    @Override
    public String[] getAssociatedFieldNames() {
        // The copy keeps callers from changing the validator's field list.
        return fieldNames.clone();
    }

    @Override
    public String getDescription() {
        return String.join(", ", fieldNames);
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
            List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            for (String fieldName : fieldNames) {
                Object value = PropertyUtils.getProperty(bean, fieldName);
                // Only null skips the check. Unlike ForeignDatabaseValidator, a blank string is
                // searched as a value, so two blank records count as duplicates.
                if (value == null) {
                    return null;
                }
                CriteriaItem criteriaItem = new CriteriaItem(fieldName, value.getClass());
                criteriaItem.setValue(value);
                criteriaItems.add(criteriaItem);
            }
            // The bean's own record, when it is stored already, is not a duplicate.
            Object recKey = PropertyUtils.isReadable(bean, PROPERTY_REC_KEY) ? PropertyUtils.getProperty(bean, PROPERTY_REC_KEY) : null;
            if (recKey != null) {
                CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_REC_KEY, recKey.getClass());
                // The bean's own stored row is excluded. A new bean with no rec key is compared
                // against every row.
                criteriaItem.setKeyWord("<>");
                criteriaItem.setValue(recKey);
                criteriaItems.add(criteriaItem);
            }
            List<Object> parameters = new ArrayList<Object>();
            String sql = SQLUtility.toSQLWithAnds(templateClass, null, criteriaItems.toArray(new CriteriaItem[0]), parameters);
            List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql, parameters.toArray());
            boolean found = false;
            // The || skips next() once a duplicate is found, but every row set is still closed.
            for (RowSet rowSet : rowSets) {
                found = found || rowSet.next();
                rowSet.close();
            }
            if (!found) {
                return null;
            }
            Validation validation = new Validation();
            validation.setResultLevel(resultLevel);
            validation.setResultDescription("Duplicate record: " + getDescription());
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

    private static final Log LOG = LogFactory.getLog(UniqueDatabaseValidator.class);
    private final Class templateClass;
    private final String[] fieldNames;
    private final int resultLevel;

    /**
     * @param templateClass the data class of the bean, whose table is searched
     * @param fieldNames the fields whose values together must be unique
     * @param resultLevel the level of the validation given for a duplicate, 2 to stop the commit
     */
    public UniqueDatabaseValidator(Class templateClass, String[] fieldNames, int resultLevel) {
        this.templateClass = templateClass;
        // The array is copied, so later changes by the caller do not affect this validator.
        this.fieldNames = fieldNames.clone();
        this.resultLevel = resultLevel;
    }

    public UniqueDatabaseValidator(Class templateClass, String fieldName, int resultLevel) {
        this(templateClass, new String[]{fieldName}, resultLevel);
    }
}
