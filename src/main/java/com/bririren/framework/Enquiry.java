package com.bririren.framework;

import java.util.Arrays;

/**
 * A read-only enquiry over a tree of blocks. Searching loads the top block with its criteria; the
 * sub blocks follow the selected row. It is itself a value context telling the buffering threads
 * whether the criteria are generic (any may hold) or advanced (all must hold).
 */
public final class Enquiry implements ValueContext {

    /**
     * The context name is the class name, so lookups under this name reach the enquiry.
     */
    public static final String CONTEXT_NAME_ENQUIRY = Enquiry.class.getName();
    public static final String VALUE_ID_GENERIC_MODE = "genericMode";

    @Override
    public String getConextName() {
        return CONTEXT_NAME_ENQUIRY;
    }

    @Override
    public Object getContextValue(String valueId) {
        if (VALUE_ID_GENERIC_MODE.equals(valueId)) {
            // The mode is returned boxed. Any other id gives null.
            return genericMode;
        }
        return null;
    }

    public Block getTopBlock() {
        return topBlock;
    }

    public void search() {
        topBlock.loadData();
    }

    /**
     * A null mode counts as advanced.
     */
    public void setGenericMode(Boolean genericMode) {
        // Both null and false select advanced mode.
        this.genericMode = genericMode != null && genericMode;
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

    /**
     * Recursion goes as deep as the block tree. Each block and all of its descendants receive the
     * same context.
     */
    private void addValueContextRecursively(Block block, ValueContext valueContext) {
        block.addValueContext(valueContext);
        Block[] subBlocks = block.getSubBlocks();
        for (Block subBlock : subBlocks) {
            addValueContextRecursively(subBlock, valueContext);
        }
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

    private final Block topBlock;
    /**
     * Generic until setGenericMode says otherwise.
     */
    private boolean genericMode = true;

    public Enquiry(Block topBlock) {
        this.topBlock = topBlock;
        // Runs after topBlock is assigned. Every block in the tree can then read the generic mode
        // through this context.
        addValueContext(this);
    }
}
