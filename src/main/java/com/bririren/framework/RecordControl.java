package com.bririren.framework;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Persists and locks the records of blocks. Block creates the implementation named by the system
 * property Block.RECORD_CONTROL_CLASS_NAME.
 */
public interface RecordControl {

    /**
     * Each operation covers a set of records of one template class and reports its outcome as a
     * boolean.
     */
    boolean lockRecords(Class templateClass, ValueContext[] valueContexts, Set<Object> records);

    boolean unlockRecords(Class templateClass, ValueContext[] valueContexts, Set<Object> records);

    /**
     * One commit carries four sets: records to insert, update, remove and lock.
     */
    boolean commitRecords(Class templateClass, ValueContext[] valueContexts,
            Set<Object> insertingRecords, Set<Object> updatingRecords,
            Set<Object> removingRecords, Set<Object> lockingRecords);

    /**
     * LinkedHashSet keeps the lines in the order they were added.
     */
    boolean commitDocument(ValueContext[] valueContexts, Object documentHead,
            LinkedHashSet<Object> insertingLines, LinkedHashSet<Object> updatingLines,
            LinkedHashSet<Object> removingLines);

    /**
     * @return the record as stored now, or null when it cannot be read
     */
    Object refreshRecord(ValueContext[] valueContexts, Object record);

    /**
     * Brings the fields depending on fieldName in line with it.
     *
     * @return the rectified record, or null when nothing can be done
     */
    Object rectifyRecord(ValueContext[] valueContexts, Object record, String fieldName,
            TransformSupport transformSupport, LOVBean lovBean);
}
