package com.bririren.persistence;

import com.bririren.framework.DefaultsApplier;
import com.bririren.framework.ValueContext;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Gives a new bean the defaults its table declares in the database: each column with a DEFAULT
 * (a literal, a number, or the current date) fills the bean's property of that name while it is
 * empty. The defaults of a table are read from the data dictionary (USER_TAB_COLUMNS) once. A
 * subclass sets its own values after calling applyDefaults.
 */
public class DatabaseDefaultsApplier implements DefaultsApplier {

    private static final String SQL_COLUMN_DEFAULTS = "SELECT COLUMN_NAME, DATA_DEFAULT FROM USER_TAB_COLUMNS WHERE TABLE_NAME = ?";
    private static final Map<Class, Map<String, String>> COLUMN_DEFAULTS = new ConcurrentHashMap<Class, Map<String, String>>();

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void applyDefaults(Object applicant, ValueContext[] valueContexts) {
        if (applicant == null) {
            return;
        }
        try {
            Map<String, String> columnDefaults = getColumnDefaults(applicant.getClass());
            for (Map.Entry<String, String> entry : columnDefaults.entrySet()) {
                String fieldName = entry.getKey();
                if (!PropertyUtils.isReadable(applicant, fieldName) || PropertyUtils.getProperty(applicant, fieldName) != null) {
                    continue;
                }
                Object value = evaluate(entry.getValue());
                if (value != null) {
                    BeanUtils.setProperty(applicant, fieldName, value);
                }
            }
        } catch (Throwable throwable) {
            LOG.error("error applying database defaults", throwable);
        }
    }

    @Override
    public void cleanup() {
    }

    private static Map<String, String> getColumnDefaults(Class templateClass) {
        Map<String, String> columnDefaults = COLUMN_DEFAULTS.get(templateClass);
        if (columnDefaults != null) {
            return columnDefaults;
        }
        columnDefaults = new HashMap<String, String>();
        Map<String, PropertyDescriptor> propertyDescriptors = LocalPersistence.getPropertyDescriptors(templateClass);
        List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(SQL_COLUMN_DEFAULTS, new Object[]{SQLUtility.getTableName(templateClass)});
        for (RowSet rowSet : rowSets) {
            try {
                while (rowSet.next()) {
                    String columnName = rowSet.getString(1);
                    String dataDefault = rowSet.getString(2);
                    String fieldName = columnName == null ? null : LocalPersistence.toPropertyName(columnName, propertyDescriptors);
                    if (fieldName != null && dataDefault != null) {
                        columnDefaults.put(fieldName, dataDefault.trim());
                    }
                }
                rowSet.close();
            } catch (Exception ex) {
                LOG.error("error reading column defaults", ex);
            }
        }
        // Kept even when empty, so a table without defaults is not asked for again.
        COLUMN_DEFAULTS.put(templateClass, columnDefaults);
        return columnDefaults;
    }

    /**
     * The value of a default expression: a quoted literal, a number, or the current date for
     * SYSDATE and its kin; null for NULL and for expressions that can't be evaluated here.
     */
    private static Object evaluate(String expression) {
        if (expression.length() >= 2 && expression.startsWith("'") && expression.endsWith("'")) {
            return expression.substring(1, expression.length() - 1).replace("''", "'");
        }
        String upperCaseExpression = expression.toUpperCase();
        if ("SYSDATE".equals(upperCaseExpression) || "SYSTIMESTAMP".equals(upperCaseExpression)
                || "CURRENT_DATE".equals(upperCaseExpression) || "CURRENT_TIMESTAMP".equals(upperCaseExpression)) {
            return new Date();
        }
        try {
            return new BigDecimal(expression);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static final Log LOG = LogFactory.getLog(DatabaseDefaultsApplier.class);
}
