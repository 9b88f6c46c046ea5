package com.bririren.framework;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * The uncommitted edits of a block, by row index. Rows are numbered as the block shows them:
 * rows of the temp file with the inserted rows placed among them, so inserting or dropping an
 * inserted row moves the indexes of the rows after it. A removed row stays in place, marked, until
 * the commit; removing an inserted row drops it at once. Maps handed out for commit or revert are
 * copies.
 */
class BlockModificationBuffer {

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    boolean isEnabled() {
        return enabled;
    }

    /**
     * True when nothing is logged, locks included.
     */
    boolean isEmpty() {
        return inserted.isEmpty() && updated.isEmpty() && removed.isEmpty() && locked.isEmpty();
    }

    /**
     * True when an insert, update or removal is waiting; locks alone are no change.
     */
    boolean hasUncommittedChanges() {
        return !inserted.isEmpty() || !updated.isEmpty() || !removed.isEmpty();
    }

    /**
     * The number of rows the buffer adds to those of the temp file.
     */
    int getExtendedSize() {
        return inserted.size();
    }

    boolean isInserted(int index) {
        return inserted.containsKey(index);
    }

    boolean isUpdated(int index) {
        return updated.containsKey(index);
    }

    boolean isUpdatedField(int index, String fieldName) {
        Set<String> fieldNames = updatedFieldNames.get(index);
        return fieldNames != null && fieldNames.contains(fieldName);
    }

    boolean isRemoved(int index) {
        return removed.containsKey(index);
    }

    boolean isLocked(int index) {
        return locked.containsKey(index);
    }

    Object getInserted(int index) {
        return inserted.get(index);
    }

    Object getUpdated(int index) {
        return updated.get(index);
    }

    Object getLocked(int index) {
        return locked.get(index);
    }

    /**
     * Entries at and after the index first move up by one, then the new row takes the index.
     * Example: an update logged at 3 moves to 4 when a row is inserted at 3.
     */
    void logInsert(int index, Object insertedObject) {
        shift(index, 1);
        inserted.put(index, insertedObject);
    }

    /**
     * An inserted row takes the new bean as its insert; any other row is logged as updated.
     */
    void logUpdate(int index, Object updatedObject, String fieldName) {
        // An update of an inserted row replaces its insert, so the commit sends the latest bean as
        // an insert only. The field name is recorded in either case.
        if (inserted.containsKey(index)) {
            inserted.put(index, updatedObject);
        } else {
            updated.put(index, updatedObject);
        }
        Set<String> fieldNames = updatedFieldNames.get(index);
        if (fieldNames == null) {
            fieldNames = new HashSet<String>();
            updatedFieldNames.put(index, fieldNames);
        }
        fieldNames.add(fieldName);
    }

    void logRemove(int index, Object removedObject) {
        // An inserted row has no row in the temp file, so all its entries are dropped and the
        // later rows move down by one. Example: an entry at 7 becomes 6 when the inserted row at 5
        // is removed.
        if (inserted.containsKey(index)) {
            inserted.remove(index);
            updated.remove(index);
            locked.remove(index);
            removed.remove(index);
            updatedFieldNames.remove(index);
            shift(index + 1, -1);
        } else {
            // A removed row keeps its update and lock entries. getUpdatedForCommit and
            // getLockedForCommit leave them out.
            removed.put(index, removedObject);
        }
    }

    void logLock(int index, Object lockedObject) {
        locked.put(index, lockedObject);
    }

    Map<Integer, Object> getInsertedForCommit() {
        return new TreeMap<Integer, Object>(inserted);
    }

    /**
     * Updated rows that are not also removed.
     */
    Map<Integer, Object> getUpdatedForCommit() {
        Map<Integer, Object> updatedForCommit = new TreeMap<Integer, Object>(updated);
        // removeAll on the key set drops the removed rows from this copy only.
        updatedForCommit.keySet().removeAll(removed.keySet());
        return updatedForCommit;
    }

    Map<Integer, Object> getRemovedForCommit() {
        return new TreeMap<Integer, Object>(removed);
    }

    /**
     * Locked rows that are neither updated nor removed; those go with their update or removal.
     */
    Map<Integer, Object> getLockedForCommit() {
        Map<Integer, Object> lockedForCommit = new TreeMap<Integer, Object>(locked);
        lockedForCommit.keySet().removeAll(updated.keySet());
        lockedForCommit.keySet().removeAll(removed.keySet());
        return lockedForCommit;
    }

    /**
     * Every locked row, to be unlocked when the edits are dropped.
     */
    Map<Integer, Object> getLockedForRevert() {
        return new TreeMap<Integer, Object>(locked);
    }

    /**
     * The row index of a bean held by the buffer, or -1.
     */
    int indexOf(Object bean) {
        // Beans are matched by identity, not by equals. The first map that holds the bean wins,
        // searched in the order inserted, updated, removed, locked.
        for (NavigableMap<Integer, Object> map : allMaps()) {
            for (Map.Entry<Integer, Object> entry : map.entrySet()) {
                if (entry.getValue() == bean) {
                    return entry.getKey();
                }
            }
        }
        return -1;
    }

    void clear() {
        inserted.clear();
        updated.clear();
        removed.clear();
        locked.clear();
        updatedFieldNames.clear();
    }

    BlockModificationBuffer createCopy() {
        // The copy holds the same bean references; only the maps and the field-name sets are new.
        BlockModificationBuffer copy = new BlockModificationBuffer(templateClass);
        copy.enabled = enabled;
        copy.recover(this);
        return copy;
    }

    /**
     * Replaces the logged edits with those of another buffer.
     */
    void recover(BlockModificationBuffer source) {
        // Clearing first means no entry that is absent from the source survives.
        clear();
        inserted.putAll(source.inserted);
        updated.putAll(source.updated);
        removed.putAll(source.removed);
        locked.putAll(source.locked);
        for (Map.Entry<Integer, Set<String>> entry : source.updatedFieldNames.entrySet()) {
            // Each field-name set is copied, so later updates in one buffer do not show in the
            // other.
            updatedFieldNames.put(entry.getKey(), new HashSet<String>(entry.getValue()));
        }
    }

    /**
     * Moves every entry at or after the index by delta.
     */
    private void shift(int fromIndex, int delta) {
        for (NavigableMap<Integer, Object> map : allMaps()) {
            shiftMap(map, fromIndex, delta);
        }
        shiftMap(updatedFieldNames, fromIndex, delta);
    }

    private static <T> void shiftMap(NavigableMap<Integer, T> map, int fromIndex, int delta) {
        // The tail is copied out and cleared before anything is put back. Putting shifted keys
        // while walking the live view could overwrite entries not yet moved. Example: keys 3 and 4
        // shifted by 1 become 4 and 5, with nothing lost.
        NavigableMap<Integer, T> tail = map.tailMap(fromIndex, true);
        if (tail.isEmpty()) {
            return;
        }
        Map<Integer, T> moved = new HashMap<Integer, T>(tail);
        tail.clear();
        for (Map.Entry<Integer, T> entry : moved.entrySet()) {
            map.put(entry.getKey() + delta, entry.getValue());
        }
    }

    @SuppressWarnings("unchecked")
    private NavigableMap<Integer, Object>[] allMaps() {
        // updatedFieldNames holds sets rather than beans, so shift handles it separately.
        return new NavigableMap[]{inserted, updated, removed, locked};
    }

    private final Class templateClass;
    private final TreeMap<Integer, Object> inserted = new TreeMap<Integer, Object>();
    private final TreeMap<Integer, Object> updated = new TreeMap<Integer, Object>();
    private final TreeMap<Integer, Object> removed = new TreeMap<Integer, Object>();
    private final TreeMap<Integer, Object> locked = new TreeMap<Integer, Object>();
    private final TreeMap<Integer, Set<String>> updatedFieldNames = new TreeMap<Integer, Set<String>>();
    private boolean enabled = false;

    BlockModificationBuffer(Class templateClass) {
        this.templateClass = templateClass;
    }
}
