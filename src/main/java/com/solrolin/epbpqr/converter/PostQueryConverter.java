package com.solrolin.epbpqr.converter;

import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbglb.EpbGlobalSetting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.persistence.Table;
import javax.sql.RowSet;

import org.jdesktop.beansbinding.Converter;

/**
 * Binds an id field to the field showing what it names: the id is looked up in the table of an
 * entity (EpDept: deptId -> name), kept to the additional where columns a subclass sets in
 * refreshAdditionalWhereClauseColumnPairs before each look-up (such as the home orgId). An unknown
 * or empty id shows "". Looked-up names are kept unless the converter is made not to cache.
 */
public class PostQueryConverter extends Converter<Object, String> {

    @Override
    public String convertForward(Object value) {
        // A null or blank id shows "" without a query.
        if (value == null || value.toString().trim().length() == 0) {
            return "";
        }
        // Runs before every look-up, cached or not, so the additional values are current for both
        // the query and the cache key.
        refreshAdditionalWhereClauseColumnPairs();
        Object name = postQueryEngine.query(value);
        return name == null ? "" : name.toString();
    }

    /**
     * The name is never written back to the id.
     */
    @Override
    public Object convertReverse(String value) {
        throw new UnsupportedOperationException("a looked-up name is not converted back");
    }

    /**
     * Called before each look-up: a subclass sets the additional where columns and values on the
     * engine here.
     */
    public void refreshAdditionalWhereClauseColumnPairs() {
    }

    public PostQueryEngine getPostQueryEngine() {
        return postQueryEngine;
    }

    /**
     * Looks the value of a column up by the key column of a table.
     */
    public static class PostQueryEngine {

        public void setAdditionalWhereClauseColumnNames(String[] additionalWhereClauseColumnNames) {
            // Copied, so later changes to the caller's array do not reach the query.
            this.additionalWhereClauseColumnNames = additionalWhereClauseColumnNames == null ? new String[0] : additionalWhereClauseColumnNames.clone();
        }

        public void setAdditionalWhereClauseColumnValues(Object[] additionalWhereClauseColumnValues) {
            this.additionalWhereClauseColumnValues = additionalWhereClauseColumnValues == null ? new Object[0] : additionalWhereClauseColumnValues.clone();
        }

        /**
         * The value for the key, or null when no row has it.
         */
        public synchronized Object query(Object key) {
            // Synchronized because the cache is a plain HashMap shared by every caller.
            List<Object> parameters = new ArrayList<Object>();
            // Table and column names go into the SQL as text; the id and the additional values are
            // bound as parameters.
            StringBuilder sql = new StringBuilder("SELECT ").append(StyleConvertor.toDatabaseStyle(valueFieldName))
                    .append(" FROM ").append(tableName)
                    .append(" WHERE ").append(StyleConvertor.toDatabaseStyle(keyFieldName)).append(" = ?");
            // The id is always bound as a string.
            parameters.add(key.toString());
            // Names and values pair by index, and extras on the longer side are ignored: names
            // {orgId, locId} with values {"01"} add only the orgId condition.
            for (int i = 0; i < additionalWhereClauseColumnNames.length && i < additionalWhereClauseColumnValues.length; i++) {
                sql.append(" AND ").append(StyleConvertor.toDatabaseStyle(additionalWhereClauseColumnNames[i])).append(" = ?");
                Object value = additionalWhereClauseColumnValues[i];
                parameters.add(value instanceof Character ? value.toString() : value);
            }
            // The cache key is the whole parameter list, so the same id under another organisation
            // is looked up again.
            if (cacheable && cache.containsKey(parameters)) {
                return cache.get(parameters);
            }
            Object result = null;
            try {
                for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet(sql.toString(), parameters.toArray())) {
                    // Only the first row's first column counts; later row sets are still closed.
                    if (result == null && rowSet.next()) {
                        result = rowSet.getObject(1);
                    }
                    rowSet.close();
                }
            } catch (Throwable throwable) {
                // A failed look-up is logged and shows as unknown; it is not cached, so it is
                // tried again next time.
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                return null;
            }
            if (cacheable) {
                // A null result, when no row matches, is cached too, so an unknown id is not
                // queried again.
                cache.put(parameters, result);
            }
            return result;
        }

        private final String tableName;
        private final String keyFieldName;
        private final String valueFieldName;
        private final boolean cacheable;
        /**
         * Keyed by the full parameter list; entries stay as long as the engine does.
         */
        private final Map<List<Object>, Object> cache = new HashMap<List<Object>, Object>();
        private String[] additionalWhereClauseColumnNames = new String[0];
        private Object[] additionalWhereClauseColumnValues = new Object[0];

        /**
         * The table name is resolved once, here.
         */
        PostQueryEngine(String entityName, String keyFieldName, String valueFieldName, boolean cacheable) {
            this.tableName = toTableName(entityName);
            this.keyFieldName = keyFieldName;
            this.valueFieldName = valueFieldName;
            this.cacheable = cacheable;
        }

        /**
         * The @Table of the entity class of the name, or the name in the database style.
         */
        private static String toTableName(String entityName) {
            try {
                // The entity class is looked for in ENTITY_PACKAGE by its simple name; a non-empty
                // @Table name wins.
                Table table = Class.forName(ENTITY_PACKAGE + entityName).getAnnotation(Table.class);
                if (table != null && table.name().length() != 0) {
                    return table.name();
                }
            } catch (ClassNotFoundException ex) {
                // no entity class of that name
            }
            // With no such class, or no table name, the entity name itself in the database style.
            return StyleConvertor.toDatabaseStyle(entityName);
        }

        private static final String ENTITY_PACKAGE = "com.bririren.pst.entity.";
    }

    private final PostQueryEngine postQueryEngine;

    /**
     * @param entityName the simple name of the entity class (EpDept)
     * @param keyFieldName its field holding the id (deptId)
     * @param valueFieldName its field shown (name)
     */
    public PostQueryConverter(String entityName, String keyFieldName, String valueFieldName) {
        // Caching is on unless asked otherwise.
        this(entityName, keyFieldName, valueFieldName, true);
    }

    /**
     * @param cacheable false to look every id up again (when the additional values change)
     */
    public PostQueryConverter(String entityName, String keyFieldName, String valueFieldName, boolean cacheable) {
        this.postQueryEngine = new PostQueryEngine(entityName, keyFieldName, valueFieldName, cacheable);
    }
}
