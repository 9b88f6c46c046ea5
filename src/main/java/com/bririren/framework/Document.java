package com.bririren.framework;

import java.util.Arrays;
import java.util.List;

/**
 * This one represents a document; it may consist of sub-blocks to form its whole architecture.
 *
 */
public final class Document implements ValueContext {

    /**
     * Setup by an organization, used by staffs of the organization.
     *
     */
    public static final String DOCUMENT_TYPE_ORG = "1";
    /**
     * Setup by a location, used by staffs of the location.
     *
     */
    public static final String DOCUMENT_TYPE_LOC = "2";
    /**
     * Document type used when none is given.
     *
     */
    public static final String DEFAULT_DOC_TYPE = DOCUMENT_TYPE_LOC;
    /**
     * Document interval used when none is given.
     *
     */
    public static final String DEFAULT_DOC_INTERVAL = "1";

    @Override
    public String getConextName() {
        return CONTEXT_NAME_DOCUMENT;
    }

    @Override
    public Object getContextValue(String valueId) {
        if (VALUE_ID_DOC_TYPE.equals(valueId)) {
            return docType;
        } else if (VALUE_ID_DOC_INTERVAL.equals(valueId)) {
            return interval;
        } else {
            return null;
        }
    }

    /**
     * Open a document by cloning the top block of an enquiry view and locating the given row.
     *
     * @param sourceCompoundView lays out everything for you to source from
     * @param sourceIndex sourcing index in the whole serial of data
     * @param openForEdit a flaging value indicating whether or not the document will be opened for editing
     */
    public void openDocument(View sourceCompoundView, int sourceIndex, boolean openForEdit) {
        // Only an EnquiryView source is supported; any other View fails this cast with a
        // ClassCastException. Index -1 selects its top block.
        Block sourceBlock = ((EnquiryView)sourceCompoundView).getBlock(-1);
        topBlock.cloneBlock(sourceBlock);
        // The clone has to be complete before locating, because the index refers to rows of the
        // cloned top block.
        locateDocument(sourceIndex, openForEdit);

    }

    /**
     * Create a document out from a serial of data embodied in objects within the block
     *
     * @param documentHeadBeans beans needed for building the document
     * @param index focusing index within the serial
     * @param openForEdit a flaging value indicating whether or not the document will be opened for editing
     */
    public void openDocument(List<Object> documentHeadBeans, int index, boolean openForEdit) {
        topBlock.buildBlock(documentHeadBeans);
        locateDocument(index, openForEdit);
    }

    /**
     * Insert a new document into the top block, if insertion is allowed.
     *
     * @param sourceCompoundView hosting the entry form
     */
    public void addDocument(View sourceCompoundView) {
        if (topBlock.isInsertAllowed()) {
            // Inserts at index 0 with false as the second argument; when insertion is not allowed
            // the call does nothing and reports nothing.
            topBlock.insertAfter(0, false);
        }
    }

    /**
     * Setup {@code SecurityControl} to be used within the block.
     *
     * @param securityControl object examining user's rights
     */
    public void setSecurityControl(SecurityControl securityControl) {
        setSecurityControlRecursively(topBlock, securityControl);
    }

    /**
     * add extra ValueContext
     * @param valueContext provide context values for evaludating conditions
     */
    public void addValueContext(ValueContext valueContext) {
        addValueContextRecursively(topBlock, valueContext);
    }

    /**
     * Clean up the top block.
     *
     */
    public void cleanup() {
        topBlock.cleanup();
    }

    private void postInit() {
        // The document registers itself as a value context, so conditions in every block can read
        // docType and docInterval through getContextValue.
        addValueContext(this);
        enableModificationRecursively(topBlock);
        setDocumentModeRecursively(topBlock);
        // Every block in the tree keeps the recKey property as its identity while it is modified.
        setModificationPreservingKeyRecursively(topBlock, PROPERTY_REC_KEY);
        // docId and statusFlg are made read-only on the top block only; sub blocks are not covered
        // by these calls.
        topBlock.registerReadOnlyFieldName(PROPERTY_DOC_ID);
        topBlock.registerReadOnlyFieldName(PROPERTY_STATUS_FLG);
    }

    /**
     * Tries to lock the row only when editing is requested and the row is updatable. If the update
     * is refused or the lock fails, the row is still focused, so opening never fails outright and
     * simply falls back to read-only.
     */
    private void locateDocument(int index, boolean forEdit) {
        if (forEdit) {
            if (!topBlock.isUpdateAllowed(index)) { //not updatable, just focus
                topBlock.focusAt(index);
            } else if (!topBlock.lockAt(index)) { //lock failed, just focus
                topBlock.focusAt(index);
            }
        } else {
            topBlock.focusAt(index);
        }
    }

    private void enableModificationRecursively(Block block) {
        block.enableModification(true);
        Block[] subBlocks = block.getSubBlocks();
        for (Block subBlock : subBlocks) {
            enableModificationRecursively(subBlock);
        }
        // Nulls out the array returned by getSubBlocks once it has been walked. The same pattern
        // appears in every recursive walk here.
        Arrays.fill(subBlocks, null);
    }

    private void setDocumentModeRecursively(Block block) {
        block.setDocumentMode(true);

        Block[] subBlocks = block.getSubBlocks();
        for (Block subBlock : subBlocks) {
            setDocumentModeRecursively(subBlock);
        }
        Arrays.fill(subBlocks, null);
    }

    private void setModificationPreservingKeyRecursively(Block block, String preservingKey) {
        block.setPreservingIdentification(preservingKey);
            Block[] subBlocks = block.getSubBlocks();
            for (Block subBlock : subBlocks) {
                setModificationPreservingKeyRecursively(subBlock, preservingKey);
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

    private void addValueContextRecursively(Block block, ValueContext valueContext) {
        block.addValueContext(valueContext);
        Block[] subBlocks = block.getSubBlocks();
        for (Block subBlock : subBlocks) {
            addValueContextRecursively(subBlock, valueContext);
        }
        Arrays.fill(subBlocks, null);
    }

    /**
     * Returns true at the first modified block found, depth first. On that early return the
     * sub-block array is not cleared.
     */
    private boolean checkBlockModifiedRecursively(Block block) {
        if (block.isModified()) {
            return true;
        }
        Block[] subBlocks = block.getSubBlocks();
        for (Block subBlock : subBlocks) {
            if (checkBlockModifiedRecursively(subBlock)) {
                return true;
            }
        }
        Arrays.fill(subBlocks, null);
        return false;
    }
    /**
     * The context name is the fully qualified class name, which keeps it distinct from other
     * contexts.
     */
    public static final String CONTEXT_NAME_DOCUMENT = Document.class.getName();
    public static final String VALUE_ID_DOC_TYPE = "docType";
    public static final String VALUE_ID_DOC_INTERVAL = "docInterval";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private final Block topBlock;
    private final String docType;
    private final String interval;

    /**
     * Constructor.
     *
     * @param topBlock top block containing all information related with document's body
     */
    public Document(Block topBlock) {
        this(topBlock, DEFAULT_DOC_TYPE);
    }

    /**
     * Constructor.
     *
     * @param topBlock top block containing all information related with document's body
     * @param docType categorizing which kind of 'organization/location' would use this document
     */
    public Document(Block topBlock, String docType) {
        this(topBlock, docType, DEFAULT_DOC_INTERVAL);
    }

    /**
     * Constructor.
     *
     * @param topBlock top block containing all information related with document's body
     * @param docType categorizing which kind of 'organization/location' would use this document
     * @param interval document interval
     */
    public Document(Block topBlock, String docType, String interval) {
        super();
        this.topBlock = topBlock;
        this.docType = docType;
        this.interval = interval;
        // Must run last, after all the fields are assigned, because getContextValue reads docType
        // and interval once this document is registered as a context.
        postInit();
    }

    /**
     * Getter of topBlock.
     *
     * @return topBlock
     */
    public Block getTopBlock() {
        return topBlock;
    }
}
