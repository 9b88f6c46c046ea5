package com.bririren.persistence.pq;

import com.bririren.framework.TransformSupport;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A post query: fills the transformed field of a row with a column of the one record of a table
 * that the row refers to, such as a name looked up by id ("custId" -> CUSTOMER.NAME as
 * "custName"). The record is found by key columns whose values come from fields of the row
 * (from the value contexts, such as the home orgId, when the row has no such field), and by
 * key columns of fixed values (such as the charset of a translated name). Looked up values are
 * kept until cleanup.
 */
public class SimpleDatabasePostQuery extends TransformSupport {

    private final String tableName;
    private final String selectingFieldName;
    private final String[] keyFieldNames;
    private final String[] boundKeyFieldNames;
    private final String[] fixedKeyFieldNames;
    private final Object[] fixedKeyValues;
    /**
     * Keyed by the bound key values followed by the fixed key values, in that order. A null result
     * is stored too, so a record that does not exist is not queried again until cleanup.
     */
    private final Map<List<Object>, Object> lookedUpValues = new HashMap<List<Object>, Object>();

    /**
     * @param boundFieldName the row's field referring to the record
     * @param transformedFieldName the field shown with the looked up value
     * @param tableName the table of the record
     * @param selectingFieldName the record's field to show
     * @param keyFieldNames the record's fields that identify it
     * @param boundKeyFieldNames the row's fields holding their values, in the same order
     * @param fixedKeyFieldNames more of the record's fields that identify it
     * @param fixedKeyValues their fixed values, in the same order
     */
    public SimpleDatabasePostQuery(String boundFieldName, String transformedFieldName, String tableName,
            String selectingFieldName, String[] keyFieldNames, String[] boundKeyFieldNames,
            String[] fixedKeyFieldNames, Object[] fixedKeyValues) {
        super(boundFieldName, transformedFieldName);
        this.tableName = tableName;
        this.selectingFieldName = selectingFieldName;
        // The arrays are copied, so later changes to the caller's arrays do not change the query.
        // Values are bound by position, so keyFieldNames and boundKeyFieldNames must have the same
        // length, as must fixedKeyFieldNames and fixedKeyValues.
        this.keyFieldNames = keyFieldNames.clone();
        this.boundKeyFieldNames = boundKeyFieldNames.clone();
        this.fixedKeyFieldNames = fixedKeyFieldNames.clone();
        this.fixedKeyValues = fixedKeyValues.clone();
    }

    /**
     * @param boundFieldName the row's field referring to the record
     * @param transformedFieldName the field shown with the looked up value
     * @param tableName the table of the record
     * @param selectingFieldName the record's field to show
     * @param keyFieldNames the record's fields that identify it
     * @param boundKeyFieldNames the row's fields holding their values, in the same order
     */
    public SimpleDatabasePostQuery(String boundFieldName, String transformedFieldName, String tableName,
            String selectingFieldName, String[] keyFieldNames, String[] boundKeyFieldNames) {
        this(boundFieldName, transformedFieldName, tableName, selectingFieldName, keyFieldNames, boundKeyFieldNames,
                new String[0], new Object[0]);
    }

    /**
     * The row's fields have the names of the record's key fields.
     */
    public SimpleDatabasePostQuery(String boundFieldName, String transformedFieldName, String tableName,
            String selectingFieldName, String[] keyFieldNames) {
        this(boundFieldName, transformedFieldName, tableName, selectingFieldName, keyFieldNames, keyFieldNames);
    }

    /**
     * The record is found by the bound field alone, its key field having the same name.
     */
    public SimpleDatabasePostQuery(String boundFieldName, String transformedFieldName, String tableName,
            String selectingFieldName) {
        this(boundFieldName, transformedFieldName, tableName, selectingFieldName,
                new String[]{boundFieldName}, new String[]{boundFieldName});
    }

    @Override
    public Object transform(Object value, Object bean, ValueContext[] valueContexts) {
        // A row with no reference shows nothing and causes no query.
        if (value == null) {
            return null;
        }
        try {
            List<Object> keyValues = new ArrayList<Object>(boundKeyFieldNames.length);
            for (String boundKeyFieldName : boundKeyFieldNames) {
                Object keyValue;
                // The bound field takes the value passed in, even where the bean has no readable
                // property of that name.
                if (boundKeyFieldName.equals(getBoundFieldName())) {
                    keyValue = value;
                } else if (bean != null && PropertyUtils.isReadable(bean, boundKeyFieldName)) {
                    keyValue = PropertyUtils.getProperty(bean, boundKeyFieldName);
                } else {
                    // A key the row lacks, such as orgId, is taken from the value contexts.
                    keyValue = ValueContextUtility.findValue(valueContexts, boundKeyFieldName);
                }
                // Any missing key value leaves the field empty without a query.
                if (keyValue == null) {
                    return null;
                }
                // A Character is bound and cached as a one-letter String, so 'Y' and "Y" share one
                // cache entry.
                keyValues.add(keyValue instanceof Character ? keyValue.toString() : keyValue);
            }
            for (Object fixedKeyValue : fixedKeyValues) {
                keyValues.add(fixedKeyValue instanceof Character ? fixedKeyValue.toString() : fixedKeyValue);
            }
            // The lock is not held during lookUp, so two threads may query the same key at once.
            // The later put then stores an equal value.
            synchronized (lookedUpValues) {
                if (lookedUpValues.containsKey(keyValues)) {
                    return lookedUpValues.get(keyValues);
                }
            }
            Object lookedUpValue = lookUp(keyValues);
            synchronized (lookedUpValues) {
                lookedUpValues.put(keyValues, lookedUpValue);
            }
            return lookedUpValue;
        } catch (Throwable throwable) {
            LOG.error("error transforming", throwable);
            return null;
        }
    }

    @Override
    public void cleanup() {
        synchronized (lookedUpValues) {
            lookedUpValues.clear();
        }
    }

    private Object lookUp(List<Object> keyValues) throws Exception {
        List<String> conditions = new ArrayList<String>();
        for (String keyFieldName : keyFieldNames) {
            // Conditions follow keyFieldNames and then fixedKeyFieldNames, which is the order of
            // keyValues.
            conditions.add(StyleConvertor.toDatabaseStyle(keyFieldName) + " = ?");
        }
        for (String fixedKeyFieldName : fixedKeyFieldNames) {
            conditions.add(StyleConvertor.toDatabaseStyle(fixedKeyFieldName) + " = ?");
        }
        // With the keys custId and orgId this reads "SELECT <name> FROM CUSTOMER WHERE <custId> =
        // ? AND <orgId> = ?", with each field name in database style.
        String sql = "SELECT " + StyleConvertor.toDatabaseStyle(selectingFieldName) + " FROM " + tableName
                + " WHERE " + String.join(" AND ", conditions);
        List<RowSet> rowSets = EPBRemoteFunctionCall.pullRowSet(sql, keyValues.toArray());
        Object lookedUpValue = null;
        for (RowSet rowSet : rowSets) {
            // Only the first row found is used. Every row set is still closed, even after a value
            // is found.
            if (lookedUpValue == null && rowSet.next()) {
                lookedUpValue = rowSet.getObject(1);
            }
            rowSet.close();
        }
        return lookedUpValue;
    }

    private static final Log LOG = LogFactory.getLog(SimpleDatabasePostQuery.class);
}
