package com.bririren.framework;

import java.util.Arrays;

/**
 * A maintenance screen over a tree of blocks whose rows can be inserted, updated and removed
 * record by record. Searching loads the searching block, the top block unless a sub block was made
 * the one searched. It is itself a value context giving the searching block, its index among the
 * top block's sub blocks (-1 for the top block) and the generic mode.
 */
public final class Master implements ValueContext {

    public static final String CONTEXT_NAME_MASTER = Master.class.getName();
    public static final String VALUE_ID_GENERIC_MODE = "genericMode";
    public static final String VALUE_ID_SEARCHING_BLOCK = "searchingBlock";
    public static final String VALUE_ID_SEARCHING_BLOCK_INDEX = "searchingBlockIndex";

    @Override
    public String getConextName() {
        return CONTEXT_NAME_MASTER;
    }

    @Override
    public Object getContextValue(String valueId) {
        if (VALUE_ID_GENERIC_MODE.equals(valueId)) {
            // The mode comes back boxed as a Boolean and the index as an Integer. Callers cast
            // accordingly.
            return genericMode;
        } else if (VALUE_ID_SEARCHING_BLOCK.equals(valueId)) {
            return searchingBlock;
        } else if (VALUE_ID_SEARCHING_BLOCK_INDEX.equals(valueId)) {
            return searchingBlockIndex;
        }
        return null;
    }

    public Block getTopBlock() {
        return topBlock;
    }

    public Block getSearchingBlock() {
        return searchingBlock;
    }

    /**
     * A null block means the top block.
     */
    public void setSearchingBlock(Block searchingBlock) {
        // Keeps searchingBlock non-null for search(). The index is kept apart and is not changed
        // here.
        this.searchingBlock = searchingBlock == null ? topBlock : searchingBlock;
    }

    public int getSearchingBlockIndex() {
        return searchingBlockIndex;
    }

    /**
     * Not checked against the sub block count. -1 stands for the top block.
     */
    public void setSearchingBlockIndex(int searchingBlockIndex) {
        this.searchingBlockIndex = searchingBlockIndex;
    }

    public void search() {
        // Only the searching block loads, never the whole tree.
        searchingBlock.loadData();
    }

    public void setGenericMode(boolean genericMode) {
        this.genericMode = genericMode;
    }

    /**
     * A null mode counts as advanced.
     */
    public void setGenericMode(Boolean genericMode) {
        // Null and false both turn generic mode off.
        setGenericMode(genericMode != null && genericMode.booleanValue());
    }

    public boolean isGenericMode() {
        return genericMode;
    }

    /**
     * Adds the context to the top block and every block under it.
     */
    public void addValueContext(ValueContext valueContext) {
        addValueContextRecursively(topBlock, valueContext);
    }

    public void setSecurityControl(SecurityControl securityControl) {
        setSecurityControlRecursively(topBlock, securityControl);
    }

    public void cleanup() {
        topBlock.cleanup();
    }

    private void addValueContextRecursively(Block block, ValueContext valueContext) {
        block.addValueContext(valueContext);
        Block[] subBlocks = block.getSubBlocks();
        for (Block subBlock : subBlocks) {
            addValueContextRecursively(subBlock, valueContext);
        }
        // The array is emptied only after every sub block in it has been visited. Filling it
        // earlier would skip them.
        Arrays.fill(subBlocks, null);
    }

    private void setSecurityControlRecursively(Block block, SecurityControl securityControl) {
        block.setSecurityControl(securityControl);
        Block[] subBlocks = block.getSubBlocks();
        for (Block subBlock : subBlocks) {
            setSecurityControlRecursively(subBlock, securityControl);
        }
        Arrays.fill(subBlocks, null);
    }

    private void enableModificationRecursively(Block block) {
        block.enableModification(true);
        Block[] subBlocks = block.getSubBlocks();
        for (Block subBlock : subBlocks) {
            enableModificationRecursively(subBlock);
        }
        Arrays.fill(subBlocks, null);
    }

    private final Block topBlock;
    private Block searchingBlock;
    private int searchingBlockIndex = -1;
    private boolean genericMode = true;

    public Master(Block topBlock) {
        this.topBlock = topBlock;
        this.searchingBlock = topBlock;
        // The searching block is set first, so the master, once added as a context, never answers
        // null for it. It joins every block in the tree.
        addValueContext(this);
        // Every block in the tree starts with modification enabled.
        enableModificationRecursively(topBlock);
    }
}
