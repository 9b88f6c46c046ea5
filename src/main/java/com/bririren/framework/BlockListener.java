package com.bririren.framework;

/**
 * Receives the events of a block: loading, reading back, modifying and clearing its rows.
 */
public interface BlockListener {

    void blockInitiated(Block source);

    /**
     * increasedObjects holds one entry for each row appended at the end of the block.
     */
    void blockSizeIncreased(Block source, Object[] increasedObjects);

    void blockDataExhausted(Block source);

    void blockDataTruncated(Block source);

    /**
     * realizedObjects fills rows starting at sIndex; eIndex is the last of those rows, inclusive.
     */
    void blockDataRealized(Block source, int sIndex, int eIndex, Object[] realizedObjects);

    void blockCleared(Block source);

    /**
     * @param modifiedType one of Block.MODIFIED_TYPE_*; index is -1 for a whole-block revert
     */
    void blockModified(Block source, int index, int modifiedType, Object modifiedObject);
}
