/*
 * Keeps the rows of one bean class for a table-style view, with edits applied on top until they
 * are committed. A buffering thread loads rows, and Block serializes each batch into a temp file
 * while recording each object's byte offset in positions. Pending inserts, updates, removals and
 * locks live in a BlockModificationBuffer keyed by row index, and every read (readObjectsNow,
 * ReadingThread, mergeModificationToFile) checks that buffer before seeking into the file.
 * Committing goes through a RecordControl class named by a system property, and on success
 * mergeModificationToFile rewrites the temp file with the merged rows and empties the buffer.
 * Listener callbacks from worker threads are synchronized and ignored unless they come from the
 * thread currently stored. Sub-blocks are cleared, reverted and cleaned with their parent, and in
 * document mode their preserved buffers become the lines of a single head record.
 */
package com.bririren.framework;

import com.bririren.framework.chart.Chart;

import java.beans.PropertyDescriptor;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Block is a basic building component holding a set of typed value items.
 * For example, a program may have a <b>"Product"</b> business object;
 * <b>"Product"</b> is then the typed value item of a <b>Block</b>, whose
 * records are buffered to a temp file and whose modifications are kept
 * in a modification buffer until committed.
 */
public final class Block implements BufferingThreadListener, ReadingThreadListener,
        Comparator<Validator> {

    /**
     * The system property name of the class name implementing
     * the CommittingThread interface to be used in importer.
     */
    public static final String IMPORTER_COMMITTING_THREAD_CLASS_NAME =
            "importerCommittingThreadClassName";
    /**
     * The system property name of the class name implementing RecordControl.
     */
    public static final String RECORD_CONTROL_CLASS_NAME =
            "recordControlClassName";
    /**
     * Modified type is "Insert".
     */
    public static final int MODIFIED_TYPE_INSERT = 0;
    /**
     * Modified type is "Update".
     */
    public static final int MODIFIED_TYPE_UPDATE = 1;
    /**
     * Modified type is "Remove".
     */
    public static final int MODIFIED_TYPE_REMOVE = 2;
    /**
     * Modified type is "Revert".
     */
    public static final int MODIFIED_TYPE_REVERT = 3;
    /**
     * Modified type is "Lock".
     */
    public static final int MODIFIED_TYPE_LOCK = 4;

    /**
     * Name of the subfolder under java.io.tmpdir where createTempFile puts every block file; the
     * folder is created on first use.
     */
    public static final String EPB_TEMP_FOLER_NAME = "EPB9209";

    public static final String CONCEALED_STRING = "******";

    /**
     * The constructor registers this id mapped to itself, so a new block starts with one form
     * group, and it sorts first in the TreeMap that getFormGroups copies.
     */
    public static final String DEFAULT_FORM_GROUP_ID = "";

    /**
     * Called by the buffering thread when loading begins. A callback from any thread other than
     * currentBufferingThread is dropped, so a thread that clear or loadData has already replaced
     * cannot reset the block's counters or restart its calculators.
     */
    @Override
    public synchronized void bufferStarted(BufferingThread source, File tempFile) {
        if (currentBufferingThread != source) {
            return;
        }
        // Rows are counted again from zero because loadData has just replaced the temp file and
        // positions.
        blockFileSize = 0;
        initializeCalculators();
        initializeCharts();
        fireInitiated();
    }

    /**
     * Appends one loaded batch to the temp file and records each object's start offset in
     * positions, then updates the row count and feeds the same batch to calculators, charts and
     * listeners, in that order.
     */
    @Override
    @SuppressWarnings("unchecked")
    public synchronized void bufferLoaded(BufferingThread source, File tempFile,
            Object[] loadedObjects) {
        if (currentBufferingThread != source) {
            return;
        }
        ObjectOutputStream objectOutputStream = null;
        try {
            long oldFileLength = tempFile.length();
            // The first batch into an empty file opens a plain ObjectOutputStream, which writes
            // the stream header. Later batches append through AppendableObjectOutputStream, so the
            // whole file is still read by one ObjectInputStream opened at its start.
            objectOutputStream = oldFileLength == 0 ? new ObjectOutputStream(
                    new FileOutputStream(tempFile, false)) : new AppendableObjectOutputStream(
                    new FileOutputStream(tempFile, true));
            for (int i = 0; i < loadedObjects.length; i++) {
                // Offsets follow the same rule as in mergeModificationToFile: the very first
                // object is recorded at the current file length, and each later one at length
                // minus one. Readers seek to these exact values, so the two writers must keep the
                // rule identical.
                if (oldFileLength == 0 && i == 0) {
                    positions.add(tempFile.length());
                } else {
                    positions.add(tempFile.length() - 1);
                }
                Object object = loadedObjects[i];
                objectOutputStream.writeObject(object);
                // reset clears the stream's table of already-written objects, so each row is
                // serialized in full instead of as a back-reference. A reader that seeks straight
                // to one row's offset has no earlier objects to resolve such a reference against.
                objectOutputStream.reset();
            }
            objectOutputStream.flush();
        } catch (IOException ex) {
            LOG.error("error writing buffer to disk", ex);
            return;
        } finally {
            closeIO(objectOutputStream);
        }
        // blockFileSize counts only rows in the file; getBlockSize adds the modification buffer's
        // extended size on top.
        blockFileSize += loadedObjects.length;
        calculateDeltas(loadedObjects);
        invokeCharts(loadedObjects);
        fireSizeIncreased(loadedObjects);
    }

    /**
     * Called when loading ends. In document mode it then looks for edits that clear preserved
     * under the current criteria key and restores them, firing a revert event so views repaint.
     * Example: preservingIdentification is "recKey" and rows are edited while criteria hold recKey
     * 5. Switching to 6 calls clear, which stores those edits under {recKey 5}; loading 5 again
     * brings them back once this callback runs.
     */
    @Override
    public synchronized void bufferFinished(BufferingThread source, File tempFile) {
        if (currentBufferingThread != source) {
            return;
        }
        fireDataExhaused();
        // Recovery waits for the end of loading because the restored buffer addresses rows by
        // index over the whole loaded file.
        if (documentMode && !preservedModificationBuffers.isEmpty()) {
            Set<CriteriaItem> preservingKey = buildPreservingKey();
            if (preservedModificationBuffers.containsKey(preservingKey)) {
                blockModificationBuffer.recover(preservedModificationBuffers.get(preservingKey));
                fireModified(-1, MODIFIED_TYPE_REVERT, null);
            }
        }
    }

    /**
     * A cancelled load only tells listeners the data is truncated; rows already written stay in
     * the file and stay counted.
     */
    @Override
    public synchronized void bufferCancelled(BufferingThread source, File tempFile) {
        if (currentBufferingThread != source) {
            return;
        }
        fireDataTruncated();
    }

    /**
     * Results from a ReadingThread that readToMemory has since replaced are dropped, so only the
     * latest requested range reaches listeners.
     */
    @Override
    public synchronized void objectsRead(Object source, int sIndex, int eIndex,
            Object[] readObjects) {
        if (currentReadingThread != source) {
            return;
        }
        fireDataRealized(sIndex, eIndex, readObjects);
    }

    /**
     * Orders validators by descending priority for validateModification. Example: priorities 5 and
     * 1 give 1 - 5 = -4 when the first argument has priority 5, so the priority-5 validator runs
     * first.
     */
    @Override
    public int compare(Validator validator1, Validator validator2) {
        return validator2.getPriority() - validator1.getPriority();
    }

    public void addBlockListener(BlockListener listener) {
        listeners.add(listener);
    }

    /**
     * Sub-blocks follow this block through hasUncommittedChanges, revertModification, clear and
     * cleanup, and act as line blocks in document commits.
     */
    public void addSubBlock(Block subBlock) {
        subBlocks.add(subBlock);
    }

    /**
     * Contexts are handed to plug-ins as a fresh array from getValueContexts, in the order they
     * were added here.
     */
    public void addValueContext(ValueContext valueContext) {
        valueContexts.add(valueContext);
    }

    public void addTransformSupport(TransformSupport transformSupport) {
        transformSupports.add(transformSupport);
    }

    public void addAutomator(Automator automator) {
        automators.add(automator);
    }

    public void addValidator(Validator validator) {
        validators.add(validator);
    }

    public void addCalculator(Calculator calculator) {
        calculators.add(calculator);
    }

    public void addChart(Chart chart) {
        charts.add(chart);
    }

    /**
     * One LOV bean per field name; registering again for the same field replaces the earlier one.
     */
    public void registerLOVBean(String fieldName, LOVBean lovBean) {
        lovBeans.put(fieldName, lovBean);
    }

    /**
     * Fields listed here are refused by isUpdateFieldAllowed whatever the security control says,
     * but updates that bypass security (replaceAt, rectifyAt, refreshAt) still write them.
     */
    public void registerReadOnlyFieldName(String readOnlyFieldName) {
        readOnlyFieldNames.add(readOnlyFieldName);
    }

    /**
     * A null varargs array is ignored instead of raising an error.
     */
    public void registerReadOnlyFieldNames(String... readOnlyFieldNames) {
        if (readOnlyFieldNames != null) {
            for (String readOnlyFieldName : readOnlyFieldNames) {
                this.readOnlyFieldNames.add(readOnlyFieldName);
            }
        }
    }

    public void registerEditorDelegate(String fieldName, EditorDelegate editorDelegate) {
        editorDelegates.put(fieldName, editorDelegate);
    }

    public void registerRendererDelegate(String fieldName, RendererDelegate rendererDelegate) {
        rendererDelegates.put(fieldName, rendererDelegate);
    }

    /**
     * Registering an existing id replaces its display name; ids stay sorted by the TreeMap.
     */
    public void registerFormGroup(String groupId, String groupName) {
        formGroups.put(groupId, groupName);
    }

    /**
     * Each primary field maps to one secondary field; a later call for the same primary replaces
     * the pairing.
     */
    public void registerFormPair(String primaryfieldName, String secondaryfieldName) {
        formPairs.put(primaryfieldName, secondaryfieldName);
    }

    /**
     * Replaces any existing pool: its transform supports are taken out of transformSupports and
     * the pool is cleaned before the new one is built. The bean's optional indication switch is
     * installed even when it is null, so it replaces any switch set before.
     */
    public void setupTransformSupportPool(TransformSupportPoolBean transformSupportPoolBean) {
        if (transformSupportPool != null) {
            transformSupports.removeAll(transformSupportPool.getTransformSupports());
            transformSupportPool.cleanup();
        }
        transformSupportPool = new TransformSupportPool(this,
                transformSupportPoolBean.getSourceBlockBoundFieldName(),
                transformSupportPoolBean.getPoolBlockBoundFieldName(),
                transformSupportPoolBean.getPoolBlockTemplateClass(),
                transformSupportPoolBean.getPoolBlockBufferingThreadClass(),
                transformSupportPoolBean.getAccessibleFieldNames());
        setIndicationSwitch(transformSupportPoolBean.getOptionalIndicationSwitch());
        // The new pool's supports go to the end of transformSupports, so getTransformSupport
        // checks any supports added directly before them.
        for (TransformSupport transformSupport : transformSupportPool.getTransformSupports()) {
            addTransformSupport(transformSupport);
        }
    }

    /**
     * Without a pool the listener is dropped silently.
     */
    void addTransformSupportPoolListener(TransformSupportPoolListener listener) {
        if (transformSupportPool != null) {
            transformSupportPool.addTransformSupportPoolListener(listener);
        }
    }

    Block getSubBlock(int index) {
        return subBlocks.get(index);
    }

    int getSubBlockCount() {
        return subBlocks.size();
    }

    /**
     * Row count as seen through the buffer; checkIndex, insertAfter and mergeModificationToFile
     * all bound their indexes by it.
     */
    int getBlockSize() {
        return blockFileSize + blockModificationBuffer.getExtendedSize();
    }

    boolean hasCalculator() {
        return !calculators.isEmpty();
    }

    boolean hasChart() {
        return !charts.isEmpty();
    }

    /**
     * Checks this block first, then every sub-block depth-first, and stops at the first one with
     * pending changes.
     */
    boolean hasUncommittedChanges() {
        if (blockModificationBuffer.hasUncommittedChanges()) {
            return true;
        }
        for (Block subBlock : subBlocks) {
            if (subBlock.hasUncommittedChanges()) {
                return true;
            }
        }
        return false;
    }

    void enableModification(boolean modifiable) {
        blockModificationBuffer.setEnabled(modifiable);
    }

    boolean isModificationEnabled() {
        return blockModificationBuffer.isEnabled();
    }

    boolean isModified() {
        return !blockModificationBuffer.isEmpty();
    }

    /**
     * Also refused while the view template class is in use, because inserted rows are always
     * created from templateClass.
     */
    boolean isInsertAllowed() {
        return isModificationEnabled() && (securityControl == null
                || securityControl.isInsertAllowed(this)) && !usingViewTemplateClass;
    }

    /**
     * Goes through isModifiable, so updates are refused while a buffering thread is alive, and a
     * row already flagged removed cannot be updated.
     */
    boolean isUpdateAllowed(int index) {
        return isModifiable() && (securityControl == null || securityControl.isUpdateAllowed(this))
                && !blockModificationBuffer.isRemoved(index);
    }

    /**
     * Checks run cheapest first: the read-only list, then row-level permission, then whether
     * templateClass has a bean property of that name. A field that exists only on the view class
     * is therefore refused. Only then is the row read for the field-level security check.
     */
    boolean isUpdateFieldAllowed(int index, String fieldName) {
        if (readOnlyFieldNames.contains(fieldName) || !isUpdateAllowed(index)) {
            return false;
        }
        PropertyDescriptor[] propertyDescriptors =
                PropertyUtils.getPropertyDescriptors(templateClass);
        boolean matchFound = false;
        for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
            if (propertyDescriptor.getName().equals(fieldName)) {
                matchFound = true;
                break;
            }
        }
        if (!matchFound) {
            return false;
        }
        // Reading the row can mean seeking into the temp file, so it happens only after every
        // cheap rejection has passed.
        Object rowObject = readObjectNow(index, null);
        return securityControl == null || securityControl.isUpdateFieldAllowed(this, rowObject,
                fieldName);
    }

    boolean isRemoveAllowed() {
        return isModificationEnabled() && (securityControl == null
                || securityControl.isRemoveAllowed(this));
    }

    /**
     * The row is read only for the security control, and only after the block-level removal check
     * passes.
     */
    boolean isRemoveRowAllowed(int index) {
        if (!isRemoveAllowed()) {
            return false;
        }
        Object rowObject = readObjectNow(index, null);
        return securityControl == null || securityControl.isRemoveRowAllowed(this, rowObject);
    }

    boolean isViewFieldAllowed(String fieldName) {
        return securityControl == null || securityControl.isViewFieldAllowed(this, fieldName);
    }

    /**
     * Import creates rows, so it is allowed exactly when inserting is.
     */
    boolean isImportAllowed() {
        return isInsertAllowed();
    }

    boolean isExportAllowed() {
        return securityControl == null || securityControl.isExportAllowed(this);
    }

    boolean isConfigRequiredFieldAllowed() {
        return securityControl == null || securityControl.isConfigRequiredFieldAllowed(this);
    }

    boolean isInsertedRow(int index) {
        return blockModificationBuffer.isInserted(index);
    }

    boolean isUpdatedRow(int index) {
        return blockModificationBuffer.isUpdated(index);
    }

    boolean isUpdatedField(int index, String fieldName) {
        return blockModificationBuffer.isUpdatedField(index, fieldName);
    }

    boolean isRemovedRow(int index) {
        return blockModificationBuffer.isRemoved(index);
    }

    boolean isLockedRow(int index) {
        return blockModificationBuffer.isLocked(index);
    }

    /**
     * Creates a row after index. Without copy it starts blank and gets the defaults applier's
     * values; with copy it takes every property of the row at index, is passed through the
     * duplicate resetter, and has its audit fields nulled. It then gets a temporary negative
     * recKey, is passed through the overwriter, and is logged as an insert. Returns the new bean,
     * or null when refused or on any error.
     */
    Object insertAfter(int index, boolean copy) {
        try {
            // checkIndex in insert mode accepts index 0 on an empty block, so the first row can be
            // created.
            if (!isModifiable() || !isInsertAllowed() || !checkIndex(index, true)) {
                return null;
            }
            Object insertedObject = templateClass.newInstance();
            if (!copy) {
                if (defaultsApplier != null) {
                    // Each plug-in call gets its own context snapshot: initialize, apply, cleanup,
                    // then the snapshot array is nulled. valueContexts itself is untouched.
                    ValueContext[] contexts = getValueContexts();
                    defaultsApplier.initialize(contexts);
                    defaultsApplier.applyDefaults(insertedObject, contexts);
                    defaultsApplier.cleanup();
                    Arrays.fill(contexts, null);
                }
            } else {
                // The source row is read through the buffer, so an unsaved update to it is copied
                // as well.
                Object template = readObjectNow(index, null);
                PropertyUtils.copyProperties(insertedObject, template);
                if (duplicateResetter != null) {
                    ValueContext[] contexts = getValueContexts();
                    duplicateResetter.initialize(contexts);
                    duplicateResetter.resetDuplicate(insertedObject, contexts);
                    duplicateResetter.cleanup();
                    Arrays.fill(contexts, null);
                }
                // Keys come from BeanUtils.describe, so an audit property is nulled only when the
                // bean actually has it.
                Map description = BeanUtils.describe(insertedObject);
                if (description.containsKey(PROPERTY_TIME_STAMP)) {
                    BeanUtils.setProperty(insertedObject, PROPERTY_TIME_STAMP, null);
                }
                if (description.containsKey(PROPERTY_CREATE_USER_ID)) {
                    BeanUtils.setProperty(insertedObject, PROPERTY_CREATE_USER_ID, null);
                }
                if (description.containsKey(PROPERTY_CREATE_DATE)) {
                    BeanUtils.setProperty(insertedObject, PROPERTY_CREATE_DATE, null);
                }
                if (description.containsKey(PROPERTY_LASTUPDATE_USER_ID)) {
                    BeanUtils.setProperty(insertedObject, PROPERTY_LASTUPDATE_USER_ID, null);
                }
                if (description.containsKey(PROPERTY_LASTUPDATE)) {
                    BeanUtils.setProperty(insertedObject, PROPERTY_LASTUPDATE, null);
                }
            }
            // A negative recKey marks a row not yet stored; dropRemovedLinesCascadingly relies on
            // this sign. Example: time 1,000,000 ms and block size 12 give recKey -1000012.
            BeanUtils.setProperty(insertedObject, PROPERTY_REC_KEY, new BigDecimal(-1L * (System
                    .currentTimeMillis() + getBlockSize())));
            // The overwriter runs after the recKey is set, so it sees the final key and may change
            // any field, including copied ones.
            if (overwriter != null) {
                ValueContext[] contexts = getValueContexts();
                overwriter.initialize(contexts);
                overwriter.overwrite(insertedObject, contexts);
                overwriter.cleanup();
                Arrays.fill(contexts, null);
            }
            // An empty block inserts at 0; otherwise the row goes right after index. Example:
            // insertAfter(3, false) on 10 rows logs the insert at index 4.
            int insertedObjectIndex = getBlockSize() == 0 ? 0 : index + 1;
            blockModificationBuffer.logInsert(insertedObjectIndex, insertedObject);
            // A null old bean lets calculators add the new row to their totals.
            calculateDifferences(null, insertedObject);
            fireModified(insertedObjectIndex, MODIFIED_TYPE_INSERT, insertedObject);
            return insertedObject;
        } catch (Exception ex) {
            LOG.error("error insert", ex);
            return null;
        }
    }

    /**
     * Rows already inserted or already locked count as locked without asking the record control.
     * Otherwise the row is locked through RecordControl; on success the lock is logged so reads
     * return the locked snapshot and a later revert unlocks it.
     */
    boolean lockAt(int index) {
        if (blockModificationBuffer.isInserted(index) || blockModificationBuffer.isLocked(index)) {
            return true;
        }
        // A RecordControl is created fresh from a system property on each call; any failure to
        // create one means the lock is refused.
        RecordControl recordControl = getRecordControl();
        if (recordControl == null) {
            return false;
        }
        ValueContext[] contexts = getValueContexts();
        Set<Object> records = new HashSet<Object>();
        Object objectToLock = readObjectNow(index, null);
        records.add(objectToLock);
        boolean locked = recordControl.lockRecords(templateClass, contexts, records);
        Arrays.fill(contexts, null);
        if (locked) {
            blockModificationBuffer.logLock(index, objectToLock);
            fireModified(index, MODIFIED_TYPE_LOCK, objectToLock);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Fires the same event type as a lock so listeners move to the row, but nothing is logged in
     * the buffer and no record is locked.
     */
    void focusAt(int index) {
        Object objectToFocus = readObjectNow(index, null);
        fireModified(index, MODIFIED_TYPE_LOCK, objectToFocus);
    }

    /**
     * Public form of updateAt: fires a per-field modified event.
     */
    Object updateAt(int index, String fieldName, Object updatedBean, boolean byPassSecurityControl) {
        return updateAt(index, fieldName, updatedBean, byPassSecurityControl, true);
    }

    /**
     * Only fields whose values differ are written through updateAt, with security bypassed and no
     * per-field events. With byPassRecordControl the result is merged into the temp file at once,
     * which also clears every pending modification of this block; it is then refused while a
     * buffering thread is alive, as the loader still writes to the temp file.
     */
    void replaceAt(int index, Object replacedObject, boolean byPassRecordControl) {
        try {
            if (!checkIndex(index, false) || (byPassRecordControl
                    && currentBufferingThread != null && currentBufferingThread.isAlive())) {
                return;
            }
            // Working on a clone means the caller's object never becomes the buffered row.
            Object replacedObjectCopy = BeanUtils.cloneBean(replacedObject);
            Object currentObject = readObjectNow(index, null);
            // Only property names of the current row are compared, so properties that exist only
            // on the replacement are ignored.
            Map currentObjectDescription = PropertyUtils.describe(currentObject);
            Map replacedObjectDescription = PropertyUtils.describe(replacedObjectCopy);
            for (Object currentObjectDescriptionKey : currentObjectDescription.keySet()) {
                Object currentObjectDescriptionValue =
                        currentObjectDescription.get(currentObjectDescriptionKey);
                Object replacedObjectDescriptionValue =
                        replacedObjectDescription.get(currentObjectDescriptionKey);
                // Null-aware inequality: a value counts as changed if exactly one side is null, or
                // both are set and not equal.
                if (currentObjectDescriptionValue == null && replacedObjectDescriptionValue != null
                        || (currentObjectDescriptionValue != null
                        && replacedObjectDescriptionValue == null)
                        || (currentObjectDescriptionValue != null
                        && replacedObjectDescriptionValue != null
                        && !currentObjectDescriptionValue.equals(replacedObjectDescriptionValue))) {
                    // Each updateAt call reads the row again through the buffer, so fields changed
                    // in earlier rounds of this loop are kept as later fields are applied.
                    updateAt(index, (String) currentObjectDescriptionKey, replacedObjectCopy, true,
                            false);
                }
            }
            currentObjectDescription.clear();
            replacedObjectDescription.clear();
            // The merge rewrites the file with every pending change of this block, not only this
            // row's, and fires one revert event; without bypass, a single update event covers the
            // whole replacement.
            if (byPassRecordControl) {
                mergeModificationToFile(this);
            } else {
                fireModified(index, MODIFIED_TYPE_UPDATE, replacedObjectCopy);
            }
        } catch (Throwable throwable) {
            LOG.error("error replacing", throwable);
        }
    }

    /**
     * Asks the record control to correct one field of a row. It passes the field's non-post-query
     * transform support if one exists, otherwise its post-query one, together with the field's LOV
     * bean. A result whose properties differ is written back through replaceAt with a merge.
     */
    void rectifyAt(int index, String fieldName) {
        try {
            RecordControl recordControl = getRecordControl();
            if (recordControl == null) {
                return;
            }
            ValueContext[] contexts = getValueContexts();
            Object rectifyingRecord = readObjectNow(index, null);
            TransformSupport nonPostQueryTransformSupport =
                    getNonPostQueryTransformSupport(fieldName);
            TransformSupport postQueryTransformSupport = getPostQueryTransformSupport(fieldName);
            Object rectifiedRecord =
                    recordControl.rectifyRecord(contexts, rectifyingRecord, fieldName,
                    (nonPostQueryTransformSupport != null ? nonPostQueryTransformSupport
                    : postQueryTransformSupport), getLOVBean(fieldName));
            Arrays.fill(contexts, null);
            // A null result or one with the same property map leaves the row and the buffer
            // untouched.
            if (rectifiedRecord == null) {
                return;
            }
            Map rectifyingRecordDescription = PropertyUtils.describe(rectifyingRecord);
            Map rectifiedRecordDescription = PropertyUtils.describe(rectifiedRecord);
            if (rectifyingRecordDescription.equals(rectifiedRecordDescription)) {
                return;
            }
            replaceAt(index, rectifiedRecord, true);
        } catch (Throwable throwable) {
            LOG.error("error rectifying", throwable);
        }
    }

    /**
     * The removed row stays at its index, flagged in the buffer; mergeModificationToFile drops it
     * when rows are written out. Calculators take it out of their totals at once.
     */
    void removeAt(int index) {
        if (!isModifiable() || !checkIndex(index, false) || !isRemoveRowAllowed(index)) {
            return;
        }
        Object removedObject = readObjectNow(index, null);
        blockModificationBuffer.logRemove(index, removedObject);
        calculateDifferences(removedObject, null);
        fireModified(index, MODIFIED_TYPE_REMOVE, null);
    }

    /**
     * Reloads one row through the record control and, if a row comes back, writes it over the
     * current one with replaceAt, merging into the file.
     */
    void refreshAt(int index) {
        try {
            RecordControl recordControl = getRecordControl();
            if (recordControl == null) {
                return;
            }
            ValueContext[] contexts = getValueContexts();
            Object refreshingRecord = readObjectNow(index, null);
            Object refreshedRecord = recordControl.refreshRecord(contexts, refreshingRecord);
            Arrays.fill(contexts, null);
            if (refreshedRecord == null) {
                return;
            }
            replaceAt(index, refreshedRecord, true);
        } catch (Throwable throwable) {
            LOG.error("error refreshing", throwable);
        }
    }

    /**
     * Runs validators by descending priority over the pending inserted and updated rows; removed
     * rows are not validated. The first result whose level equals 2 gets its row index and
     * validator description and stops all further checks. Otherwise the return value is the result
     * of the last validate call made, which may be null. With no pending changes the method
     * returns null without running any validator.
     */
    Validation validateModification() {
        if (!isModified()) {
            return null;
        }
        ValueContext[] contexts = getValueContexts();
        Validation validation = null;
        // The validators list itself is sorted with this block as comparator, so getValidators
        // returns it in priority order afterwards.
        Collections.sort(validators, this);
        for (Validator validator : validators) {
            validator.initialize(contexts);
            Map<Integer, Object> inserted = blockModificationBuffer.getInsertedForCommit();
            Map<Integer, Object> updated = blockModificationBuffer.getUpdatedForCommit();
            // A Set removes a row that appears both as inserted and updated, so it is validated
            // only once per validator.
            Set<Object> toValidates = new HashSet<Object>();
            toValidates.addAll(inserted.values());
            toValidates.addAll(updated.values());
            inserted.clear();
            updated.clear();
            boolean breaked = false;
            for (Object toValidate : toValidates) {
                validation = validator.validate(toValidate, contexts);
                if (validation != null && validation.getResultLevel() == 2) {
                    // The row number comes from the buffer's index of the failing object, so the
                    // view can move to it.
                    validation.setRow(blockModificationBuffer.indexOf(toValidate));
                    validation.setValidatorDescription(validator.getDescription());
                    breaked = true;
                    break;
                }
            }
            toValidates.clear();
            validator.cleanup();
            if (breaked) {
                break;
            }
        }
        Arrays.fill(contexts, null);
        return validation;
    }

    /**
     * Document mode commits the head with all sub-block lines; otherwise only this block's own
     * changes are committed.
     */
    boolean commitModification() {
        return documentMode ? commitDocument() : commitRecords();
    }

    /**
     * Throws away all preserved buffers as well as the live one, unlocking locked rows, then does
     * the same for every sub-block.
     */
    void revertModification() {
        preservedModificationBuffers.clear();
        revertCurrentModificationBuffer(true);
        for (Block subBlock : subBlocks) {
            subBlock.revertModification();
        }
    }

    /**
     * clear runs first, so any previous thread is stopped and its file deleted before the new file
     * and thread are assigned. bufferingThreadClass must have a constructor taking a Block.
     */
    void loadData() {
        clear();
        try {
            lastTempFile = createTempFile();
            currentBufferingThread =
                    (BufferingThread) bufferingThreadClass.getConstructor(Block.class).
                    newInstance(this);
        } catch (Exception ex) {
            LOG.error("error instantiating a concrete buffering thread", ex);
            return;
        }
        // The listener is registered before start, so bufferStarted cannot be missed.
        currentBufferingThread.addBufferingThreadListener(this);
        currentBufferingThread.start();
    }

    /**
     * Starts an asynchronous read of a row range. Any earlier reading thread is told to exit and
     * dropped, so its late callbacks fail the check in objectsRead. The new thread shares this
     * block's buffer and positions, so it sees the same overlay as readObjectsNow.
     */
    void readToMemory(int startIndex, int endIndex) {
        if (currentReadingThread != null) {
            currentReadingThread.scheduleExit(false);
            currentReadingThread = null;
        }
        if (lastTempFile == null) {
            return;
        }
        currentReadingThread = new ReadingThread(lastTempFile, startIndex, endIndex,
                blockModificationBuffer, positions);
        currentReadingThread.addReadingThreadListener(this);
        currentReadingThread.start();
    }

    /**
     * Reads one row, or one property of it when fieldName is set. If nothing could be read for the
     * index, remove(0) throws IndexOutOfBoundsException, which callers such as updateAt and
     * insertAfter catch.
     */
    Object readObjectNow(int index, String fieldName) {
        TreeSet<Integer> indexSet = new TreeSet<Integer>();
        indexSet.add(index);
        List<Object> objects = readObjectsNow(indexSet, fieldName);
        indexSet.clear();
        return objects.remove(0);
    }

    /**
     * Reads rows in ascending index order. For each index the buffer is checked in the order
     * updated, inserted, locked; only unbuffered rows come from the file. When the file is missing
     * or empty, unbuffered rows are skipped, so the list can be shorter than the index set. On
     * error the rows read so far are returned.
     */
    List<Object> readObjectsNow(TreeSet<Integer> indexSet, String fieldName) {
        List<Object> allRecords = new ArrayList<Object>();
        ObjectInputStream objectInputStream = null;
        try {
            if (indexSet.isEmpty()) {
                return allRecords;
            }
            FileInputStream fileInputStream;
            if (lastTempFile == null || !lastTempFile.exists() || lastTempFile.length() == 0) {
                fileInputStream = null;
            } else {
                fileInputStream = new FileInputStream(lastTempFile);
                objectInputStream = new ObjectInputStream(fileInputStream);
            }
            for (int index : indexSet) {
                if (blockModificationBuffer.isUpdated(index)) {
                    Object updatedObject = blockModificationBuffer.getUpdated(index);
                    allRecords.add(fieldName == null ? updatedObject : PropertyUtils.getProperty(
                            updatedObject, fieldName));
                } else if (blockModificationBuffer.isInserted(index)) {
                    Object insertedObject = blockModificationBuffer.getInserted(index);
                    allRecords.add(fieldName == null ? insertedObject : PropertyUtils.getProperty(
                            insertedObject, fieldName));
                } else if (blockModificationBuffer.isLocked(index)) {
                    Object lockedObject = blockModificationBuffer.getLocked(index);
                    allRecords.add(fieldName == null ? lockedObject : PropertyUtils.getProperty(
                            lockedObject, fieldName));
                } else if (fileInputStream != null) {
                    // Pending inserts at or before index have no place in the file, so they are
                    // subtracted to find the file row. Example: inserts at 1 and 3 and index 5
                    // give file row 5 - 2 = 3.
                    int adjustedIndex = index;
                    for (int i = 0; i <= index; i++) {
                        if (blockModificationBuffer.isInserted(i)) {
                            adjustedIndex--;
                        }
                    }
                    // The seek moves the underlying file channel to the stored offset before the
                    // shared ObjectInputStream reads the next object.
                    fileInputStream.getChannel().position(positions.get(adjustedIndex));
                    Object persistedObject = objectInputStream.readObject();
                    allRecords.add(fieldName == null ? persistedObject : PropertyUtils.getProperty(
                            persistedObject, fieldName));
                }
            }
            return allRecords;
        } catch (Exception ex) {
            LOG.error("error reading objects", ex);
            return allRecords;
        } finally {
            closeIO(objectInputStream);
        }
    }

    LOVBean getLOVBean(String fieldName) {
        return lovBeans.get(fieldName);
    }

    EditorDelegate getEditorDelegate(String fieldName) {
        return editorDelegates.get(fieldName);
    }

    RendererDelegate getRendererDelegate(String fieldName) {
        return rendererDelegates.get(fieldName);
    }

    ColorSwitch getColorSwitch() {
        return colorSwitch;
    }

    IndicationSwitch getIndicationSwitch() {
        return indicationSwitch;
    }

    DynamicTitleBuilder getDynamicTitleBuilder() {
        return dynamicTitleBuilder;
    }

    TransformSupport getNonPostQueryTransformSupport(String fieldName) {
        return getTransformSupport(fieldName, false);
    }

    TransformSupport getPostQueryTransformSupport(String fieldName) {
        return getTransformSupport(fieldName, true);
    }

    /**
     * The view class is used only while switched on and present; otherwise the basic template
     * class.
     */
    Class getEffectiveTemplateClass() {
        return usingViewTemplateClass ? (viewTemplateClass == null ? templateClass
                : viewTemplateClass) : templateClass;
    }

    String getEffectiveName() {
        return getEffectiveTemplateClass().getSimpleName();
    }

    String getBasicName() {
        return templateClass.getSimpleName();
    }

    String getViewName() {
        return viewTemplateClass == null ? null : viewTemplateClass.getSimpleName();
    }

    /**
     * Counts pending removals from the map returned for commit, then empties that map.
     */
    int getRemovalBufferSize() {
        Map<Integer, Object> removedForCommit = blockModificationBuffer.getRemovedForCommit();
        int size = removedForCommit.size();
        removedForCommit.clear();
        return size;
    }

    /**
     * Returns true only when the view class is actually switched on; no view class, or one already
     * in use, gives false. The assignment expression yields true.
     */
    boolean useViewTemplateClass() {
        if (viewTemplateClass == null || usingViewTemplateClass) {
            return false;
        }
        return usingViewTemplateClass = true;
    }

    /**
     * Sets the flag false and returns true, but only if the view class was in use.
     */
    boolean useBasicTemplateClass() {
        if (!usingViewTemplateClass) {
            return false;
        }
        return !(usingViewTemplateClass = false);
    }

    void setDocumentMode(boolean documentMode) {
        this.documentMode = documentMode;
    }

    boolean isDocumentMode() {
        return documentMode;
    }

    /**
     * Accepts only a property name of templateClass; any other name leaves the current
     * identification unchanged and returns false.
     */
    boolean setPreservingIdentification(String preservingIdentification) {
        boolean matchFound = false;
        PropertyDescriptor[] propertyDescriptors =
                PropertyUtils.getPropertyDescriptors(templateClass);
        for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
            if (propertyDescriptor.getName().equals(preservingIdentification)) {
                matchFound = true;
                break;
            }
        }
        if (matchFound) {
            this.preservingIdentification = preservingIdentification;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies another block's effective rows, its file plus its pending edits, into a new temp file
     * of this block. The copy is skipped when the source is still loading or has no rows.
     * Listeners get the same start, size and end events as for a load, but calculators and charts
     * are not run.
     */
    void cloneBlock(Block sourceBlock) {
        clear();
        if (sourceBlock.currentBufferingThread != null
                && sourceBlock.currentBufferingThread.isAlive()
                || sourceBlock.lastTempFile == null
                || !sourceBlock.lastTempFile.exists()
                || sourceBlock.lastTempFile.length() == 0
                || sourceBlock.getBlockSize() == 0) {
            return;
        }
        fireInitiated();
        // The source is read but this block's file, positions and buffer are replaced. Because
        // source differs from this, no revert event fires. Rows of another class are converted to
        // templateClass.
        mergeModificationToFile(sourceBlock);
        int size = getBlockSize();
        // Listeners get an array of nulls of the right length, so only its size carries
        // information.
        fireSizeIncreased(new Object[size]);
        fireDataExhaused();
    }

    /**
     * Fills the block from beans held in memory. Each sample is copied into a new templateClass
     * bean and logged as an insert at the end of a scratch block with no buffering thread class.
     * The scratch block is merged into this block's file and then cleaned up. Any error is only
     * logged.
     */
    void buildBlock(List<Object> sampleBeans) {
        try {
            clear();
            Block tempBlock = new Block(templateClass, null);
            for (Object sampleBean : sampleBeans) {
                Object bean = tempBlock.templateClass.newInstance();
                BeanUtils.copyProperties(bean, sampleBean);
                // Logging at the current block size appends, so the samples keep their list order.
                tempBlock.blockModificationBuffer.logInsert(tempBlock.getBlockSize(), bean);
            }
            fireInitiated();
            mergeModificationToFile(tempBlock);
            int size = getBlockSize();
            fireSizeIncreased(new Object[size]);
            fireDataExhaused();
            tempBlock.cleanup();
        } catch (Throwable throwable) {
            LOG.error("error building block", throwable);
        }
    }

    /**
     * In document mode the live edits are first preserved under the current criteria key, so a
     * later reload with the same key can restore them. They are then reverted without an event,
     * which also unlocks locked rows. The old threads are stopped, the file deleted, offsets and
     * counts reset, listeners told, and every sub-block cleared the same way.
     */
    synchronized void clear() {
        if (documentMode) {
            preserveCurrentModificationBuffer();
        }
        revertCurrentModificationBuffer(false);
        if (currentReadingThread != null) {
            currentReadingThread.scheduleExit(true);
            currentReadingThread = null;
        }
        if (currentBufferingThread != null) {
            // Setting the field to null makes callbacks still arriving from the stopped thread
            // fail the source check.
            currentBufferingThread.scheduleExit();
            currentBufferingThread = null;
        }
        if (lastTempFile != null && lastTempFile.exists()) {
            lastTempFile.delete();
        }
        positions.clear();
        blockFileSize = 0;
        fireCleared();
        for (Block subBlock : subBlocks) {
            subBlock.clear();
        }
    }

    /**
     * Releases everything clear does, then the block's registries and plug-ins. With shareResource
     * true, the defaults applier, duplicate resetter, overwriter, transform supports, automators
     * and validators are left to their owner and stay set. Calculators, charts, sub-blocks, the
     * security and selection controls, the pool, the indication switch and the title builder are
     * always cleaned.
     */
    void cleanup() {
        clear();
        listeners.clear();
        valueContexts.clear();
        lovBeans.clear();
        readOnlyFieldNames.clear();
        for (EditorDelegate editorDelegate : editorDelegates.values()) {
            editorDelegate.cleanup();
        }
        editorDelegates.clear();
        for (RendererDelegate rendererDelegate : rendererDelegates.values()) {
            rendererDelegate.cleanup();
        }
        rendererDelegates.clear();
        formGroups.clear();
        formPairs.clear();
        preservedModificationBuffers.clear();
        criteria.cleanup();
        if (securityControl != null) {
            securityControl.cleanup();
            securityControl = null;
        }
        if (selectionControl != null) {
            selectionControl.cleanup();
            selectionControl = null;
        }
        if (transformSupportPool != null) {
            transformSupportPool.cleanup();
            transformSupportPool = null;
        }
        if (indicationSwitch != null) {
            indicationSwitch.cleanup();
            indicationSwitch = null;
        }
        if (dynamicTitleBuilder != null) {
            dynamicTitleBuilder.cleanup();
            dynamicTitleBuilder = null;
        }
        if (!shareResource && defaultsApplier != null) {
            defaultsApplier.cleanup();
            defaultsApplier = null;
        }
        if (!shareResource && duplicateResetter != null) {
            duplicateResetter.cleanup();
            duplicateResetter = null;
        }
        if (!shareResource && overwriter != null) {
            overwriter.cleanup();
            overwriter = null;
        }
        while (!shareResource && !transformSupports.isEmpty()) {
            transformSupports.remove(0).cleanup();
        }
        while (!shareResource && !automators.isEmpty()) {
            automators.remove(0).cleanup();
        }
        while (!shareResource && !validators.isEmpty()) {
            validators.remove(0).cleanup();
        }
        while (!calculators.isEmpty()) {
            calculators.remove(0).cleanup();
        }
        while (!charts.isEmpty()) {
            charts.remove(0).cleanup();
        }
        while (!subBlocks.isEmpty()) {
            subBlocks.remove(0).cleanup();
        }
    }

    void removeValueContext(ValueContext valueContext) {
        valueContexts.remove(valueContext);
    }

    /**
     * Fires "Initiated"
     */
    private void fireInitiated() {
        for (BlockListener listener : listeners) {
            listener.blockInitiated(this);
        }
    }

    /**
     * Fires "Increased"
     */
    private void fireSizeIncreased(Object[] increasedObjects) {
        // increasedObjects is either the batch from bufferLoaded or an array of nulls from
        // cloneBlock and buildBlock, so only its length can be relied on.
        for (BlockListener listener : listeners) {
            listener.blockSizeIncreased(this, increasedObjects);
        }
    }

    /**
     * Fires "Exhausted"
     */
    private void fireDataExhaused() {
        for (BlockListener listener : listeners) {
            listener.blockDataExhausted(this);
        }
    }

    /**
     * Fires "Truncated"
     */
    private void fireDataTruncated() {
        for (BlockListener listener : listeners) {
            listener.blockDataTruncated(this);
        }
    }

    /**
     * Fires "Realized"
     */
    private void fireDataRealized(int sIndex, int eIndex, Object[] realizedObjects) {
        for (BlockListener listener : listeners) {
            listener.blockDataRealized(this, sIndex, eIndex, realizedObjects);
        }
    }

    /**
     * Fires "Cleared"
     */
    private void fireCleared() {
        for (BlockListener listener : listeners) {
            listener.blockCleared(this);
        }
    }

    /**
     * Fires "Modified"
     */
    private void fireModified(int index, int modifiedType, Object modifiedObject) {
        for (BlockListener listener : listeners) {
            listener.blockModified(this, index, modifiedType, modifiedObject);
        }
    }

    /**
     * Initializes all related calculators.
     */
    private void initializeCalculators() {
        // Returns early so no context snapshot is built when there are no calculators.
        if (calculators.isEmpty()) {
            return;
        }
        ValueContext[] contexts = getValueContexts();
        for (Calculator calculator : calculators) {
            calculator.initialize(contexts);
        }
        Arrays.fill(contexts, null);
    }

    /**
     * Calculates the deltas of a group objects for all calculators.
     */
    private void calculateDeltas(Object[] deltaBeans) {
        // Calculators get whole loaded batches here and single-row changes through
        // calculateDifferences; together these keep totals in line with the overlaid rows.
        if (calculators.isEmpty()) {
            return;
        }
        ValueContext[] contexts = getValueContexts();
        for (Calculator calculator : calculators) {
            calculator.calculateDelta(deltaBeans, contexts);
        }
        Arrays.fill(contexts, null);
    }

    /**
     * Calculates the difference between an old and a new object for all calculators.
     */
    private void calculateDifferences(Object oldBean, Object newBean) {
        if (calculators.isEmpty()) {
            return;
        }
        ValueContext[] contexts = getValueContexts();
        for (Calculator calculator : calculators) {
            calculator.calculateDifference(oldBean, newBean, contexts);
        }
        Arrays.fill(contexts, null);
    }

    /**
     * Initializes all related charts.
     */
    private void initializeCharts() {
        if (charts.isEmpty()) {
            return;
        }
        ValueContext[] contexts = getValueContexts();
        for (Chart chart : charts) {
            chart.initialize(contexts);
        }
        Arrays.fill(contexts, null);
    }

    /**
     * Charts the deltas of a group objects for all charts.
     */
    private void invokeCharts(Object[] deltaBeans) {
        if (charts.isEmpty()) {
            return;
        }
        ValueContext[] contexts = getValueContexts();
        for (Chart chart : charts) {
            chart.chartDelta(deltaBeans, contexts);
        }
        Arrays.fill(contexts, null);
    }

    /**
     * Builds the file name prefix from month, day and effective name. Example: March 7 and
     * "Product" give "3-7-Product-", followed by a unique part and ".blk". An IOException returns
     * null; failing to create the folder throws a RuntimeException to the caller.
     */
    private File createTempFile() {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        try {
            File tmpdir = new File(System.getProperty(TEPDIR_PROPERTY), EPB_TEMP_FOLER_NAME);
            if (!tmpdir.exists() && !tmpdir.mkdir()) {
                throw new RuntimeException("can not create tmpdir");
            }
            String effectiveName = getEffectiveName();
            String tempFilePrefix = month + CONNECTOR + day + CONNECTOR + effectiveName + CONNECTOR;
            File tempFile = File.createTempFile(tempFilePrefix, TEMP_FILE_SUFFIX, tmpdir);
            // The JVM deletes the file at exit even when clear or a merge never deletes it.
            tempFile.deleteOnExit();
            return tempFile;
        } catch (IOException ex) {
            LOG.error("error creating temp file", ex);
            return null;
        }
    }

    /**
     * Closes an IO.
     */
    private void closeIO(Closeable closeable) {
        // Null is ignored and close errors are only logged, so finally blocks can close several
        // streams in a row.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
                LOG.error("error closing IO", ex);
            }
        }
    }

    /**
     * The class named by the recordControlClassName system property is instantiated on every call.
     * A missing property makes Class.forName throw, which is caught, so the method returns null.
     */
    private RecordControl getRecordControl() {
        try {
            Class recordControlClass = Class.forName(System.getProperty(RECORD_CONTROL_CLASS_NAME));
            return (RecordControl) recordControlClass.newInstance();
        } catch (Exception ex) {
            LOG.error("error getting record control", ex);
            return null;
        }
    }

    /**
     * Buffered edits are refused while a buffering thread is still running.
     */
    private boolean isModifiable() {
        return blockModificationBuffer.isEnabled() && (currentBufferingThread == null
                || !currentBufferingThread.isAlive());
    }

    /**
     * Example: on an empty block, insert mode accepts only index 0; with 5 rows, both modes accept
     * 0 to 4 and refuse 5.
     */
    private boolean checkIndex(int index, boolean forInsert) {
        if (index < 0) {
            return false;
        }
        int blockSize = getBlockSize();
        if (forInsert) {
            if (blockSize == 0) {
                return index <= blockSize;
            } else {
                return index < blockSize;
            }
        } else {
            return index < blockSize;
        }
    }

    /**
     * Returns the first support bound to fieldName, in list order. A post-query support is one
     * whose transformed field differs from its bound field; a non-post-query support transforms
     * the bound field itself.
     */
    private TransformSupport getTransformSupport(String fieldName, boolean postQuery) {
        for (TransformSupport transformSupport : transformSupports) {
            if (!transformSupport.getBoundFieldName().equals(fieldName)) {
                continue;
            }
            if (postQuery && !transformSupport.getBoundFieldName().equals(
                    transformSupport.getTransformedFieldName())) {
                return transformSupport;
            } else if (!postQuery && transformSupport.getBoundFieldName().equals(
                    transformSupport.getTransformedFieldName())) {
                return transformSupport;
            }
        }
        return null;
    }

    /**
     * Applies one field from updatedBean to a copy of the current row, then runs matching
     * automators and the overwriter on the copy. The copy is logged as an update and calculators
     * get the old and new rows. Returns null when nothing differs or on error; returns the
     * unchanged copy when the update is refused.
     */
    private Object updateAt(int index, String fieldName, Object updatedBean,
            boolean byPassSecurityControl, boolean fireEvent) {
        try {
            Object objectToUpdate = readObjectNow(index, null);
            Map oldDescription = PropertyUtils.describe(objectToUpdate);
            Map newDescription = PropertyUtils.describe(updatedBean);
            // The whole bean is compared, not just fieldName, so the update goes on if any
            // property differs.
            boolean same = oldDescription.equals(newDescription);
            oldDescription.clear();
            newDescription.clear();
            if (same) {
                return null;
            }
            // The stored row stays unchanged, so calculators get a real before and after and a
            // refusal leaves the buffer as it was.
            Object objectToUpdateCopy = BeanUtils.cloneBean(objectToUpdate);
            if (!checkIndex(index, false) || (!byPassSecurityControl
                    && (!isModifiable() || !isUpdateAllowed(index) || !isUpdateFieldAllowed(
                    index, fieldName)))) {
                return objectToUpdateCopy;
            }
            // BeanUtils.setProperty converts the value to the property's type.
            BeanUtils.setProperty(objectToUpdateCopy, fieldName,
                    PropertyUtils.getProperty(updatedBean, fieldName));
            ValueContext[] contexts = getValueContexts();
            // Only automators whose source field is the edited field run, in list order, and they
            // may change other fields of the copy before the overwriter sees it.
            for (Automator automator : automators) {
                if (!fieldName.equals(automator.getSourceFieldName())) {
                    continue;
                }
                automator.initialize(contexts);
                automator.action(objectToUpdateCopy, contexts);
                automator.cleanup();
            }
            if (overwriter != null) {
                overwriter.initialize(contexts);
                overwriter.overwrite(objectToUpdateCopy, contexts);
                overwriter.cleanup();
                Arrays.fill(contexts, null);
            }
            Arrays.fill(contexts, null);
            blockModificationBuffer.logUpdate(index, objectToUpdateCopy, fieldName);
            calculateDifferences(objectToUpdate, objectToUpdateCopy);
            if (fireEvent) {
                fireModified(index, MODIFIED_TYPE_UPDATE, objectToUpdateCopy);
            }
            return objectToUpdateCopy;
        } catch (Throwable throwable) {
            LOG.error("error updating", throwable);
            return null;
        }
    }

    /**
     * Commits a document: one head record from this block plus every pending line from the
     * sub-blocks, nested blocks included. The head is chosen from this block's pending rows. After
     * orphaned lines are dropped, all of it goes to RecordControl.commitDocument in one call. On
     * success the sub-block edits are purged and this block's file is rewritten.
     */
    @SuppressWarnings("unchecked")
    private boolean commitDocument() {
        try {
            RecordControl recordControl = getRecordControl();
            if (recordControl == null) {
                return false;
            }
            ValueContext[] contexts = getValueContexts();
            Map<Integer, Object> headInserts = blockModificationBuffer.getInsertedForCommit();
            Map<Integer, Object> headUpdates = blockModificationBuffer.getUpdatedForCommit();
            Map<Integer, Object> headLocks = blockModificationBuffer.getLockedForCommit();
            Object documentHeadReference;
            if (!headInserts.isEmpty()) {
                // The first value in the map's iteration order becomes the head; inserted rows are
                // preferred over updated ones, and updated over locked.
                documentHeadReference = headInserts.values().toArray()[0];
            } else if (!headUpdates.isEmpty()) {
                documentHeadReference = headUpdates.values().toArray()[0];
            } else if (!headLocks.isEmpty()) {
                documentHeadReference = headLocks.values().toArray()[0];
            } else {
                // With no inserted, updated or locked head row the method reports success without
                // calling the record control.
                return true;
            }
            headInserts.clear();
            headUpdates.clear();
            headLocks.clear();
            Object headRecKey = PropertyUtils.getProperty(documentHeadReference, PROPERTY_REC_KEY);

            // LinkedHashSet keeps collection order, so for each sub-block its own lines come
            // before those of the blocks nested under it.
            LinkedHashSet<Object> combinedInsertingLines = new LinkedHashSet<Object>();
            LinkedHashSet<Object> combinedUpdatingLines = new LinkedHashSet<Object>();
            LinkedHashSet<Object> combinedRemovingLines = new LinkedHashSet<Object>();
            collectLines(headRecKey, combinedInsertingLines, combinedUpdatingLines,
                    combinedRemovingLines);
            dropRemovedLinesCascadingly(headRecKey, combinedInsertingLines, combinedUpdatingLines,
                    combinedRemovingLines);

            boolean commitSucceeded = recordControl.commitDocument(contexts, documentHeadReference,
                    combinedInsertingLines, combinedUpdatingLines, combinedRemovingLines);

            if (commitSucceeded) {
                // Purging happens only after success, so a failed commit keeps every line edit and
                // its preserved buffers.
                purgeLineModifications();
                mergeModificationToFile(this);
            }

            combinedInsertingLines.clear();
            combinedUpdatingLines.clear();
            combinedRemovingLines.clear();

            return commitSucceeded;
        } catch (Throwable throwable) {
            LOG.error("error committing document", throwable);
            return false;
        }
    }

    /**
     * Commits this block's own inserts, updates, removals and locks in one call; sub-blocks are
     * not included. On success the temp file is rewritten and the buffer cleared.
     */
    private boolean commitRecords() {
        RecordControl recordControl = getRecordControl();
        if (recordControl == null) {
            return false;
        }
        ValueContext[] contexts = getValueContexts();
        Set<Object> insertingRecordReferences = new HashSet<Object>(
                blockModificationBuffer.getInsertedForCommit().values());
        Set<Object> updatingRecordReferences = new HashSet<Object>(
                blockModificationBuffer.getUpdatedForCommit().values());
        Set<Object> removingRecordReferences = new HashSet<Object>(
                blockModificationBuffer.getRemovedForCommit().values());
        Set<Object> lockingRecordReferences = new HashSet<Object>(
                blockModificationBuffer.getLockedForCommit().values());
        boolean commitSucceeded = recordControl.commitRecords(templateClass, contexts,
                insertingRecordReferences, updatingRecordReferences,
                removingRecordReferences, lockingRecordReferences);
        if (commitSucceeded) {
            mergeModificationToFile(this);
        }
        insertingRecordReferences.clear();
        updatingRecordReferences.clear();
        removingRecordReferences.clear();
        lockingRecordReferences.clear();
        return commitSucceeded;
    }

    /**
     * Writes the effective rows of sourceBlock into a new temp file for this block, in index
     * order. Each row comes from the buffer (updated, inserted, locked, in that order) or from the
     * file, and removed rows are skipped. Rows of another class are converted to templateClass. On
     * success this block's file, offsets, count and buffer are replaced and the old file is
     * deleted.
     */
    @SuppressWarnings("unchecked")
    private void mergeModificationToFile(Block sourceBlock) {
        ObjectOutputStream objectOutputStream = null;
        ObjectInputStream objectInputStream = null;
        File oldTempFile = null;
        try {
            File newTempFile = createTempFile();
            // Opening in append mode on a brand-new empty file still starts the stream with a
            // header.
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(newTempFile, true));
            FileInputStream fileInputStream;
            if (sourceBlock.lastTempFile == null || !sourceBlock.lastTempFile.exists()
                    || sourceBlock.lastTempFile.length() == 0) {
                fileInputStream = null;
            } else {
                fileInputStream = new FileInputStream(sourceBlock.lastTempFile);
                objectInputStream = new ObjectInputStream(fileInputStream);
            }
            Vector<Long> newPositions = new Vector<Long>();
            int sourceBlockSize = sourceBlock.getBlockSize();
            for (int index = 0; index < sourceBlockSize; index++) {
                Object object;
                if (sourceBlock.blockModificationBuffer.isRemoved(index)) {
                    object = null;
                } else if (sourceBlock.blockModificationBuffer.isUpdated(index)) {
                    object = sourceBlock.blockModificationBuffer.getUpdated(index);
                } else if (sourceBlock.blockModificationBuffer.isInserted(index)) {
                    object = sourceBlock.blockModificationBuffer.getInserted(index);
                } else if (sourceBlock.blockModificationBuffer.isLocked(index)) {
                    object = sourceBlock.blockModificationBuffer.getLocked(index);
                } else if (fileInputStream != null) {
                    int adjustedIndex = index;
                    for (int i = 0; i <= index; i++) {
                        if (sourceBlock.blockModificationBuffer.isInserted(i)) {
                            adjustedIndex--;
                        }
                    }
                    // An index outside the source offsets gives no object, so that row is left out
                    // instead of failing.
                    if (adjustedIndex >= 0 && adjustedIndex < sourceBlock.positions.size()) {
                        fileInputStream.getChannel().position(sourceBlock.positions.get(
                                adjustedIndex));
                        object = objectInputStream.readObject();
                    } else {
                        object = null;
                    }
                } else {
                    object = null;
                }
                if (object != null) {
                    // Same offset rule as bufferLoaded, which readers depend on.
                    if (newPositions.isEmpty()) {
                        newPositions.add(newTempFile.length());
                    } else {
                        newPositions.add(newTempFile.length() - 1);
                    }
                    // Only an exact class match is written as is; a subclass or view bean is
                    // copied into a new templateClass bean first.
                    if (object.getClass() == templateClass) {
                        objectOutputStream.writeObject(object);
                    } else {
                        Object convertedObject = templateClass.newInstance();
                        BeanUtils.copyProperties(convertedObject, object);
                        objectOutputStream.writeObject(convertedObject);
                    }
                    objectOutputStream.reset();
                }
            }
            objectOutputStream.flush();
            // The buffer is cleared only after every row is written, so an error earlier keeps the
            // old file, offsets and pending edits.
            blockModificationBuffer.clear();
            positions.clear();
            positions.addAll(newPositions);
            blockFileSize = positions.size();
            // The old file is recorded for deletion only once the swap is reached; after an
            // earlier error the finally block deletes nothing.
            oldTempFile = lastTempFile;
            lastTempFile = newTempFile;
            if (sourceBlock == this) {
                fireModified(-1, MODIFIED_TYPE_REVERT, null);
            }
        } catch (Throwable throwable) {
            LOG.error("error merging modification to file", throwable);
        } finally {
            closeIO(objectOutputStream);
            closeIO(objectInputStream);
            if (oldTempFile != null && oldTempFile.exists()) {
                oldTempFile.delete();
            }
        }
    }

    /**
     * Stores a copy of the live buffer under the key from buildPreservingKey, replacing any
     * earlier copy for the same key. Nothing is stored when the key is empty (no identification
     * set or no matching criterion) or when there are no edits.
     */
    private void preserveCurrentModificationBuffer() {
        Set<CriteriaItem> preservingKey = buildPreservingKey();
        BlockModificationBuffer currentBlockModificationBufferCopy =
                blockModificationBuffer.createCopy();
        if (preservingKey.isEmpty() || currentBlockModificationBufferCopy.isEmpty()) {
            return;
        }
        preservedModificationBuffers.put(preservingKey, currentBlockModificationBufferCopy);
    }

    /**
     * Keeps only the criteria items on the preserving field. Example: criteria recKey 7 and status
     * A, with identification "recKey", give a key holding just recKey 7.
     */
    private Set<CriteriaItem> buildPreservingKey() {
        if (preservingIdentification == null || preservingIdentification.isEmpty()) {
            return new HashSet<CriteriaItem>();
        }
        Set<CriteriaItem> preservingKey = criteria.getCriteriaItems();
        Iterator<CriteriaItem> iterator = preservingKey.iterator();
        while (iterator.hasNext()) {
            CriteriaItem criteriaItem = iterator.next();
            if (!preservingIdentification.equals(criteriaItem.getFieldName())) {
                iterator.remove();
            }
        }
        return preservingKey;
    }

    /**
     * Without a record control the method returns before clearing, so the buffer keeps its edits.
     * Otherwise locked rows are unlocked, with the result only logged, and the buffer is cleared
     * either way.
     */
    private void revertCurrentModificationBuffer(boolean fireEvent) {
        RecordControl recordControl = getRecordControl();
        if (recordControl == null) {
            return;
        }
        Set<Object> lockedForRevert =
                new HashSet<Object>(blockModificationBuffer.getLockedForRevert().values());
        if (!lockedForRevert.isEmpty()) {
            ValueContext[] contexts = getValueContexts();
            boolean unlocked = recordControl.unlockRecords(templateClass, contexts,
                    lockedForRevert);
            LOG.debug("unlocked: " + unlocked);
            Arrays.fill(contexts, null);
        }
        blockModificationBuffer.clear();
        if (fireEvent) {
            fireModified(-1, MODIFIED_TYPE_REVERT, null);
        }
    }

    /**
     * After a document commit, clears the live and preserved edits of every sub-block at every
     * depth, without firing events.
     */
    private void purgeLineModifications() {
        for (Block lineBlock : subBlocks) {
            lineBlock.preservedModificationBuffers.clear();
            lineBlock.blockModificationBuffer.clear();
            lineBlock.purgeLineModifications();
        }
    }

    /**
     * Collects pending lines from every sub-block into the three sets, then repeats for blocks
     * nested deeper. Inserted lines get masRecKey from the recKey criterion of the key they were
     * preserved under, or null if the key has none, and mainRecKey from the head. Example: a line
     * added while its block's criteria held recKey 42 gets masRecKey 42. Errors are logged and the
     * sets keep what was collected.
     */
    @SuppressWarnings("unchecked")
    private void collectLines(Object headRecKey, LinkedHashSet<Object> combinedInsertingLines,
            LinkedHashSet<Object> combinedUpdatingLines,
            LinkedHashSet<Object> combinedRemovingLines) {
        try {
            for (Block lineBlock : subBlocks) {
                // Preserving first puts the line block's live edits among its preserved buffers,
                // so they are collected with edits saved under other keys.
                lineBlock.preserveCurrentModificationBuffer();
                for (Set<CriteriaItem> preservingKey : lineBlock.preservedModificationBuffers.keySet()) {
                    BlockModificationBuffer preservedModificationBuffer =
                            lineBlock.preservedModificationBuffers.get(preservingKey);
                    // Sorting by index keeps inserted lines in row order within each key.
                    TreeMap<Integer, Object> sortedInsertedForCommitMap =
                            new TreeMap<Integer, Object>(
                            preservedModificationBuffer.getInsertedForCommit());
                    for (Integer virtualIndex : sortedInsertedForCommitMap.keySet()) {
                        Object insertingLine = sortedInsertedForCommitMap.get(virtualIndex);
                        Object parentRecKey = null;
                        for (CriteriaItem criteriaItem : preservingKey) {
                            if (PROPERTY_REC_KEY.equals(criteriaItem.getFieldName())) {
                                parentRecKey = criteriaItem.getValue();
                                break;
                            }
                        }
                        BeanUtils.setProperty(insertingLine, PROPERTY_MAS_REC_KEY, parentRecKey);
                        BeanUtils.setProperty(insertingLine, PROPERTY_MAIN_REC_KEY, headRecKey);
                        combinedInsertingLines.add(insertingLine);
                    }
                    sortedInsertedForCommitMap.clear();
                    combinedUpdatingLines.addAll(preservedModificationBuffer.
                            getUpdatedForCommit().values());
                    combinedRemovingLines.addAll(preservedModificationBuffer.
                            getRemovedForCommit().values());
                }
                lineBlock.collectLines(headRecKey, combinedInsertingLines, combinedUpdatingLines,
                        combinedRemovingLines);
            }
        } catch (Throwable throwable) {
            LOG.error("error collecting lines", throwable);
        }
    }

    /**
     * Removes from all three sets any line whose parent is being removed, or whose parent is a new
     * record not in this commit. First all line recKeys, plus the head key, are gathered, and
     * separately the keys of lines being removed. Then a line is kept only if its masRecKey is not
     * a removed line's key and is either among the gathered keys or non-negative, meaning the
     * parent is already stored. Example: masRecKey "-5" where line -5 is removed is dropped; "-9"
     * unknown is dropped; "100" unknown is kept.
     */
    @SuppressWarnings("unchecked")
    private void dropRemovedLinesCascadingly(Object headRecKey,
            LinkedHashSet<Object> combinedInsertingLines, LinkedHashSet<Object> combinedUpdatingLines,
            LinkedHashSet<Object> combinedRemovingLines) {
        try {
            Set<String> allRecKeyStrings = new HashSet<String>();
            Set<String> removingLinesRecKeyStrings = new HashSet<String>();
            for (int i = 1; i <= 3; i++) {
                LinkedHashSet<Object> collectingLines = i == 1 ? combinedInsertingLines : i == 2
                        ? combinedUpdatingLines : i == 3 ? combinedRemovingLines : null;
                Iterator<Object> iterator = collectingLines.iterator();
                while (iterator.hasNext()) {
                    Object collectingLine = iterator.next();
                    allRecKeyStrings.add(BeanUtils.getProperty(collectingLine, PROPERTY_REC_KEY));
                    if (combinedRemovingLines.contains(collectingLine)) {
                        removingLinesRecKeyStrings.add(BeanUtils.getProperty(collectingLine,
                                PROPERTY_REC_KEY));
                    }
                }
            }
            // Adding the head key keeps lines that point at a head which is itself new and
            // negative.
            allRecKeyStrings.add(headRecKey.toString());

            for (int i = 1; i <= 3; i++) {
                LinkedHashSet<Object> examiningLines = i == 1 ? combinedInsertingLines : i == 2
                        ? combinedUpdatingLines : i == 3 ? combinedRemovingLines : null;
                Iterator<Object> iterator = examiningLines.iterator();
                while (iterator.hasNext()) {
                    Object examiningLine = iterator.next();
                    String examingLineMasRecKeyString = BeanUtils.getProperty(examiningLine,
                            PROPERTY_MAS_REC_KEY);
                    if (!removingLinesRecKeyStrings.contains(examingLineMasRecKeyString)
                            && (allRecKeyStrings.contains(examingLineMasRecKeyString)
                            || new BigDecimal(examingLineMasRecKeyString).compareTo(BigDecimal.
                            ZERO) >= 0)) {
                        continue;
                    }
                    iterator.remove();
                }
            }

            allRecKeyStrings.clear();
            removingLinesRecKeyStrings.clear();
        } catch (Throwable throwable) {
            LOG.error("error dropping cascadingly removed lines", throwable);
        }
    }

    private static final Log LOG = LogFactory.getLog(Block.class);
    private static final String CONNECTOR = "-";
    private static final String TEPDIR_PROPERTY = "java.io.tmpdir";
    private static final String TEMP_FILE_SUFFIX = ".blk";
    /**
     * Bean property holding the row key; rows not yet stored carry a negative value set by
     * insertAfter.
     */
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String PROPERTY_CREATE_DATE = "createDate";
    private static final String PROPERTY_CREATE_USER_ID = "createUserId";
    private static final String PROPERTY_LASTUPDATE = "lastupdate";
    private static final String PROPERTY_LASTUPDATE_USER_ID = "lastupdateUserId";
    /**
     * Set on inserted lines to the key of their parent record.
     */
    private static final String PROPERTY_MAS_REC_KEY = "masRecKey";
    /**
     * Set on inserted lines to the key of the document head.
     */
    private static final String PROPERTY_MAIN_REC_KEY = "mainRecKey";
    /**
     * Class of every row written to the temp file; mergeModificationToFile converts other classes
     * to it.
     */
    private final Class templateClass;
    private final Class viewTemplateClass;
    private final Class bufferingThreadClass;
    /**
     * When true, cleanup leaves shared plug-ins such as validators and automators set and does not
     * clean them.
     */
    private final boolean shareResource;
    /**
     * Entry i is the byte offset of file row i. The same vector is handed to each ReadingThread.
     */
    private final Vector<Long> positions = new Vector<Long>();
    private final Criteria criteria;
    /**
     * Overlay of pending edits keyed by row index; every read consults it before the file.
     */
    private final BlockModificationBuffer blockModificationBuffer;
    private final List<Block> subBlocks = new ArrayList<Block>();
    private final List<BlockListener> listeners = new ArrayList<BlockListener>();
    private final List<ValueContext> valueContexts = new ArrayList<ValueContext>();
    private final List<TransformSupport> transformSupports = new ArrayList<TransformSupport>();
    private final List<Automator> automators = new ArrayList<Automator>();
    private final List<Validator> validators = new ArrayList<Validator>();
    private final List<Calculator> calculators = new ArrayList<Calculator>();
    private final List<Chart> charts = new ArrayList<Chart>();
    private final Map<String, LOVBean> lovBeans = new HashMap<String, LOVBean>();
    private final Set<String> readOnlyFieldNames = new HashSet<String>();
    private final Map<String, EditorDelegate> editorDelegates =
            new HashMap<String, EditorDelegate>();
    private final Map<String, RendererDelegate> rendererDelegates =
            new HashMap<String, RendererDelegate>();
    private final TreeMap<String, String> formGroups = new TreeMap<String, String>();
    private final Map<String, String> formPairs = new HashMap<String, String>();
    /**
     * Saved edits keyed by the criteria subset from buildPreservingKey; used only for document
     * mode and line collection.
     */
    private final Map<Set<CriteriaItem>, BlockModificationBuffer> preservedModificationBuffers =
            new HashMap<Set<CriteriaItem>, BlockModificationBuffer>();
    private DefaultsApplier defaultsApplier;
    private DuplicateResetter duplicateResetter;
    private Overwriter overwriter;
    private SecurityControl securityControl;
    private SelectionControl selectionControl;
    private TransformSupportPool transformSupportPool;
    private ColorSwitch colorSwitch;
    private IndicationSwitch indicationSwitch;
    private DynamicTitleBuilder dynamicTitleBuilder;
    private boolean usingViewTemplateClass;
    private boolean documentMode;
    /**
     * Null or empty turns off preserving, since buildPreservingKey then returns an empty key.
     */
    private String preservingIdentification = null;
    private File lastTempFile = null;
    /**
     * Number of rows in the temp file, without pending inserts.
     */
    private int blockFileSize = 0;
    /**
     * Callbacks from any other buffering thread are ignored; the same holds for
     * currentReadingThread below.
     */
    private BufferingThread currentBufferingThread = null;
    private ReadingThread currentReadingThread = null;

    /**
     * Constructs Block with a specified template Java class and the implementation
     * of <b>"BufferingThread"</b>.
     */
    public Block(Class templateClass, Class bufferingThreadClass) {
        this(templateClass, null, bufferingThreadClass);
    }

    /**
     * Constructs Block with specified template and view Java classes.
     * and the implementation of <b>"BufferingThread"</b>.
     */
    public Block(Class templateClass, Class viewTemplateClass, Class bufferingThreadClass) {
        this(templateClass, viewTemplateClass, bufferingThreadClass, false);
    }

    /**
     * shareResource is fixed here; the public constructors always pass false.
     */
    Block(Class templateClass, Class viewTemplateClass, Class bufferingThreadClass,
            boolean shareResource) {
        this.templateClass = templateClass;
        this.viewTemplateClass = viewTemplateClass;
        this.bufferingThreadClass = bufferingThreadClass;
        this.shareResource = shareResource;
        // Criteria and buffer are created once per block and kept for its whole life.
        criteria = new Criteria(this);
        blockModificationBuffer = new BlockModificationBuffer(this.templateClass);
        formGroups.put(DEFAULT_FORM_GROUP_ID, DEFAULT_FORM_GROUP_ID);
    }

    public Criteria getCriteria() {
        return criteria;
    }

    /**
     * Each call returns a new array, so callers cannot change the sub-block list through it.
     */
    public Block[] getSubBlocks() {
        return subBlocks.toArray(new Block[0]);
    }

    public Class getTemplateClass() {
        return templateClass;
    }

    public Class getViewTemplateClass() {
        return viewTemplateClass;
    }

    public File getLastTempFile() {
        return lastTempFile;
    }

    public TransformSupport[] getTransformSupports() {
        return transformSupports.toArray(new TransformSupport[0]);
    }

    /**
     * Each call builds a new array, so callers that null it after use leave valueContexts
     * untouched.
     */
    public ValueContext[] getValueContexts() {
        return valueContexts.toArray(new ValueContext[0]);
    }

    public Automator[] getAutomators() {
        return automators.toArray(new Automator[0]);
    }

    public Validator[] getValidators() {
        return validators.toArray(new Validator[0]);
    }

    public Calculator[] getCalculators() {
        return calculators.toArray(new Calculator[0]);
    }

    public Chart[] getCharts() {
        return charts.toArray(new Chart[0]);
    }

    /**
     * Returns a copy; changes to it do not reach the block.
     */
    public TreeMap<String, String> getFormGroups() {
        return new TreeMap<String, String>(formGroups);
    }

    public Map<String, String> getFormPairs() {
        return new HashMap<String, String>(formPairs);
    }

    public DefaultsApplier getDefaultsApplier() {
        return defaultsApplier;
    }

    public void setDefaultsApplier(DefaultsApplier defaultsApplier) {
        this.defaultsApplier = defaultsApplier;
    }

    public DuplicateResetter getDuplicateResetter() {
        return duplicateResetter;
    }

    public void setDuplicateResetter(DuplicateResetter duplicateResetter) {
        this.duplicateResetter = duplicateResetter;
    }

    public Overwriter getOverwriter() {
        return overwriter;
    }

    public void setOverwriter(Overwriter overwriter) {
        this.overwriter = overwriter;
    }

    public SelectionControl getSelectionControl() {
        return selectionControl;
    }

    public void setSelectionControl(SelectionControl selectionControl) {
        this.selectionControl = selectionControl;
    }

    public void setSecurityControl(SecurityControl securityControl) {
        this.securityControl = securityControl;
    }

    public void setColorSwitch(ColorSwitch colorSwitch) {
        this.colorSwitch = colorSwitch;
    }

    public void setIndicationSwitch(IndicationSwitch indicationSwitch) {
        this.indicationSwitch = indicationSwitch;
    }

    public void setDynamicTitleBuilder(DynamicTitleBuilder dynamicTitleBuilder) {
        this.dynamicTitleBuilder = dynamicTitleBuilder;
    }
}
