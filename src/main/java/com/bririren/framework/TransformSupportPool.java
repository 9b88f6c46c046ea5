/*
 * Two block listeners drive the pool, one on the source block and one on the pool block, with
 * events from each taking a different path. A finished load or a changed key set on the source
 * rebuilds the pool's criteria and starts a pool load. When the pool block's load finishes, its
 * rows are indexed by the normalized key of their bound field, and every
 * TransformSupportPoolListener is told. The PoolTransformSupport instances read that index to
 * answer transforms, so their results are only current after poolPrepared has fired. After cleanup
 * every listener method returns without acting.
 */
package com.bririren.framework;

import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps a pool block loaded with the rows that belong to the rows of a source block: whenever
 * the source block has loaded or changed, the pool block is loaded again with an IN criterion of
 * the source rows' bound values on the pool bound field. Its transform supports show a field of
 * the matching pool row in an extra column of the source block. The pool is a value context too,
 * giving the source block ("sourceBlock") and the bound values ("sourceBoundValues").
 */
class TransformSupportPool implements BlockListener, ValueContext {

    static final String CONTEXT_NAME_TRANSFORM_SUPPORT_POOL = TransformSupportPool.class.getName();
    static final String VALUE_ID_SOURCE_BLOCK = "sourceBlock";
    static final String VALUE_ID_SOURCE_BOUND_VALUES = "sourceBoundValues";

    @Override
    public String getConextName() {
        return CONTEXT_NAME_TRANSFORM_SUPPORT_POOL;
    }

    @Override
    public Object getContextValue(String valueId) {
        if (VALUE_ID_SOURCE_BLOCK.equals(valueId)) {
            return sourceBlock;
        } else if (VALUE_ID_SOURCE_BOUND_VALUES.equals(valueId)) {
            // A new list is handed out, so a caller changing it does not alter sourceBoundValues.
            return new ArrayList<Object>(sourceBoundValues);
        }
        return null;
    }

    @Override
    public void blockInitiated(Block source) {
    }

    @Override
    public void blockSizeIncreased(Block source, Object[] increasedObjects) {
    }

    /**
     * One method serves both blocks, because the pool is registered as a listener on each. A
     * finished source load reloads the pool, and a finished pool load indexes its rows.
     */
    @Override
    public void blockDataExhausted(Block source) {
        if (cleanedUp) {
            return;
        }
        if (source == sourceBlock) {
            reloadPool();
        } else if (source == poolBlock) {
            collectPoolRows();
        }
    }

    @Override
    public void blockDataTruncated(Block source) {
    }

    @Override
    public void blockDataRealized(Block source, int sIndex, int eIndex, Object[] realizedObjects) {
    }

    @Override
    public void blockCleared(Block source) {
        // Clears of the pool block are ignored here. Clearing the source empties the bound values
        // and the index without reloading and without telling listeners.
        if (cleanedUp || source != sourceBlock) {
            return;
        }
        sourceBoundValues.clear();
        poolRows.clear();
    }

    /**
     * An insert, an update of the bound field or a revert can change the bound values.
     */
    @Override
    public void blockModified(Block source, int index, int modifiedType, Object modifiedObject) {
        if (cleanedUp || source != sourceBlock) {
            return;
        }
        if (modifiedType == Block.MODIFIED_TYPE_INSERT || modifiedType == Block.MODIFIED_TYPE_UPDATE
                || modifiedType == Block.MODIFIED_TYPE_REVERT) {
            // Keys are compared instead of values, and sorted sets make row order irrelevant. For
            // example, old values {1} and new values {1.00} both give keys {"1"}, so no reload
            // happens.
            Set<String> oldKeys = new TreeSet<String>();
            for (Object value : sourceBoundValues) {
                oldKeys.add(toKey(value));
            }
            Set<Object> newValues = readSourceBoundValues();
            Set<String> newKeys = new TreeSet<String>();
            for (Object value : newValues) {
                newKeys.add(toKey(value));
            }
            if (!oldKeys.equals(newKeys)) {
                reloadPool();
            }
        }
    }

    /**
     * Listeners are told through poolPrepared after every pool load and after an empty reload.
     */
    void addTransformSupportPoolListener(TransformSupportPoolListener listener) {
        listeners.add(listener);
    }

    List<TransformSupport> getTransformSupports() {
        return new ArrayList<TransformSupport>(transformSupports);
    }

    /**
     * The flag is set first so that block events arriving during or after cleanup return early.
     */
    void cleanup() {
        cleanedUp = true;
        listeners.clear();
        transformSupports.clear();
        sourceBoundValues.clear();
        poolRows.clear();
        sharedValueContexts.clear();
        poolBlock.cleanup();
    }

    /**
     * Contexts are synced before the criteria are built so the pool query sees the source block's
     * current contexts. The old criteria are cleared so a previous IN item does not pile up.
     */
    private void reloadPool() {
        syncValueContexts();
        sourceBoundValues.clear();
        sourceBoundValues.addAll(readSourceBoundValues());
        poolBlock.getCriteria().clearCriteriaItems();
        // With no bound values no query runs; the pool is emptied and listeners are still told, so
        // they can redraw without matches.
        if (sourceBoundValues.isEmpty()) {
            poolRows.clear();
            poolBlock.clear();
            firePoolPrepared();
            return;
        }
        // For example, source values {10, 12} give the criterion poolBlockBoundFieldName IN (10,
        // 12), typed by the type found in the constructor.
        CriteriaItem criteriaItem = new CriteriaItem(poolBlockBoundFieldName, poolBlockBoundFieldType);
        criteriaItem.setKeyWord(" IN ");
        criteriaItem.addValues(new ArrayList<Object>(sourceBoundValues));
        poolBlock.getCriteria().addCriteriaItem(criteriaItem);
        poolBlock.loadData();
    }

    /**
     * The pool block looks values up in the source block's contexts as they are now, since most
     * are added to the source block after the pool is set up.
     */
    private void syncValueContexts() {
        // Contexts shared on the previous sync are removed first, so repeated reloads do not
        // register them twice.
        for (ValueContext valueContext : sharedValueContexts) {
            poolBlock.removeValueContext(valueContext);
        }
        sharedValueContexts.clear();
        ValueContext[] valueContexts = sourceBlock.getValueContexts();
        for (ValueContext valueContext : valueContexts) {
            // The pool itself is skipped because the constructor already added it to the pool
            // block.
            if (valueContext != this) {
                sharedValueContexts.add(valueContext);
                poolBlock.addValueContext(valueContext);
            }
        }
        Arrays.fill(valueContexts, null);
    }

    /**
     * Rows marked removed and null values are left out, and the linked set drops duplicates while
     * keeping first-seen order. An empty block returns at once without a read.
     */
    private Set<Object> readSourceBoundValues() {
        Set<Object> values = new LinkedHashSet<Object>();
        int size = sourceBlock.getBlockSize();
        if (size == 0) {
            return values;
        }
        TreeSet<Integer> indexes = new TreeSet<Integer>();
        for (int i = 0; i < size; i++) {
            if (!sourceBlock.isRemovedRow(i)) {
                indexes.add(i);
            }
        }
        // The read returns only the bound field of each row, not the whole bean.
        for (Object value : sourceBlock.readObjectsNow(indexes, sourceBlockBoundFieldName)) {
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }

    /**
     * Every pool row is read whole and keyed by its bound field. Rows whose bound field is null
     * are dropped, and a later row with the same key replaces an earlier one.
     */
    private void collectPoolRows() {
        poolRows.clear();
        int size = poolBlock.getBlockSize();
        TreeSet<Integer> indexes = new TreeSet<Integer>();
        for (int i = 0; i < size; i++) {
            indexes.add(i);
        }
        try {
            for (Object poolRow : poolBlock.readObjectsNow(indexes, null)) {
                Object boundValue = PropertyUtils.getProperty(poolRow, poolBlockBoundFieldName);
                if (boundValue != null) {
                    poolRows.put(toKey(boundValue), poolRow);
                }
            }
        } catch (Exception ex) {
            // On failure, the rows indexed so far are kept and listeners are still told.
            LOG.error("error collecting pool rows", ex);
        }
        firePoolPrepared();
    }

    private void firePoolPrepared() {
        // A copy is iterated, so a listener that registers another listener during notification
        // does not disturb the loop.
        for (TransformSupportPoolListener listener : listeners.toArray(new TransformSupportPoolListener[0])) {
            listener.poolPrepared();
        }
    }

    /**
     * Numbers are compared by value, so 1 and 1.00 match.
     */
    private static String toKey(Object value) {
        // For example, BigDecimal 1.00 gives "1", and Integer 100 gives BigDecimal 1E+2, printed
        // plainly as "100". Non-numbers use toString, so the string "1" and Integer 1 share a key.
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).stripTrailingZeros().toPlainString();
        } else if (value instanceof Number) {
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        return value.toString();
    }

    /**
     * Shows one field of the pool row matching the bound value.
     */
    private class PoolTransformSupport extends TransformSupport {

        /**
         * A null result means the value is null, no pool row matches it, or reading the pool field
         * failed.
         */
        @Override
        public Object transform(Object value, Object bean, ValueContext[] valueContexts) {
            if (value == null) {
                return null;
            }
            Object poolRow = poolRows.get(toKey(value));
            if (poolRow == null) {
                return null;
            }
            try {
                return PropertyUtils.getProperty(poolRow, getTransformedFieldName());
            } catch (Exception ex) {
                LOG.error("error transforming", ex);
                return null;
            }
        }

        /**
         * The bound name is the source field and the transformed name is the pool field that is
         * read. Because the two names differ, the text fills an extra column.
         */
        PoolTransformSupport(String accessibleFieldName) {
            super(sourceBlockBoundFieldName, accessibleFieldName);
        }
    }

    private static final Log LOG = LogFactory.getLog(TransformSupportPool.class);
    private final Block sourceBlock;
    private final String sourceBlockBoundFieldName;
    private final String poolBlockBoundFieldName;
    /**
     * This is the type of the pool bound field in the template class, or Object.class when the
     * class has no such property.
     */
    private final Class poolBlockBoundFieldType;
    private final Block poolBlock;
    private final List<TransformSupport> transformSupports = new ArrayList<TransformSupport>();
    private final List<TransformSupportPoolListener> listeners = new ArrayList<TransformSupportPoolListener>();
    private final Set<Object> sourceBoundValues = new LinkedHashSet<Object>();
    /**
     * Pool rows are held by the toKey form of their bound value.
     */
    private final Map<String, Object> poolRows = new HashMap<String, Object>();
    private final List<ValueContext> sharedValueContexts = new ArrayList<ValueContext>();
    private boolean cleanedUp = false;

    TransformSupportPool(Block sourceBlock, String sourceBlockBoundFieldName,
            String poolBlockBoundFieldName, Class poolBlockTemplateClass,
            Class poolBlockBufferingThreadClass, String[] accessibleFieldNames) {
        this.sourceBlock = sourceBlock;
        this.sourceBlockBoundFieldName = sourceBlockBoundFieldName;
        this.poolBlockBoundFieldName = poolBlockBoundFieldName;
        // Object.class is kept as the type when no property descriptor of the template class has
        // the pool bound field's name.
        Class boundFieldType = Object.class;
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(poolBlockTemplateClass)) {
            if (propertyDescriptor.getName().equals(poolBlockBoundFieldName)) {
                boundFieldType = propertyDescriptor.getPropertyType();
                break;
            }
        }
        this.poolBlockBoundFieldType = boundFieldType;
        this.poolBlock = new Block(poolBlockTemplateClass, poolBlockBufferingThreadClass);
        // As a context of the pool block, the pool lets the pool query read the source block and
        // its bound values.
        poolBlock.addValueContext(this);
        poolBlock.addBlockListener(this);
        // A null array of field names leaves the pool without transform supports.
        if (accessibleFieldNames != null) {
            for (String accessibleFieldName : accessibleFieldNames) {
                transformSupports.add(new PoolTransformSupport(accessibleFieldName));
            }
        }
        // The source listener is registered last, once the pool block and supports exist, so
        // source events find them ready.
        sourceBlock.addBlockListener(this);
    }
}
