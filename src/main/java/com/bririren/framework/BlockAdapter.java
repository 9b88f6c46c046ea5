/*
 * Implements every BlockListener method with an empty body, so a subclass overrides only the block
 * events it handles and the others are ignored. Being abstract, it must be subclassed before it
 * can be registered.
 */
package com.bririren.framework;

/**
 * A BlockListener whose methods do nothing, to override only the events needed.
 */
public abstract class BlockAdapter implements BlockListener {

    @Override
    public void blockInitiated(Block source) {
    }

    @Override
    public void blockSizeIncreased(Block source, Object[] increasedObjects) {
    }

    @Override
    public void blockDataExhausted(Block source) {
    }

    @Override
    public void blockDataTruncated(Block source) {
    }

    @Override
    public void blockDataRealized(Block source, int sIndex, int eIndex, Object[] realizedObjects) {
    }

    @Override
    public void blockCleared(Block source) {
    }

    @Override
    public void blockModified(Block source, int index, int modifiedType, Object modifiedObject) {
    }
}
