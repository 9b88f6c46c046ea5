/*
 * Builds one BlockFullPM for each block in the document's block tree and keeps the document's
 * actions enabled to match what happens in those blocks. It listens to block events, table
 * selection and the top PM's visual-style changes, and keeps four document-level Swing actions
 * (create, modify, commit, revert) enabled accordingly. Block events call resetEnablements with an
 * all-on or all-off flag, and that flag is kept so later selection and style events re-evaluate
 * with it. Sub-block line actions start disabled and are recomputed from the parent block's
 * current row, then narrowed by per-block overrides. Editing runs through the top block's form PM,
 * and cleanup persists each PM's configuration before emptying all state.
 */
package com.bririren.framework;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 * behavioral layer for a document
 *
 */
class DocumentPM implements BlockListener, ListSelectionListener, PropertyChangeListener {

    @Override
    public void blockInitiated(Block source) {
        // While a block is still initiating, every document action is turned off; the matching
        // exhausted, truncated or cleared events turn them back on.
        resetEnablements(FLAG_ALL_OFF);
    }

    @Override
    public void blockSizeIncreased(Block source, Object[] increasedObjects) {
    }

    @Override
    public void blockDataExhausted(Block source) {
        resetEnablements(FLAG_ALL_ON);
    }

    @Override
    public void blockDataTruncated(Block source) {
        // A truncated block is handled exactly like an exhausted one, so both re-enable the
        // actions.
        blockDataExhausted(source);
    }

    @Override
    public void blockDataRealized(Block source, int sIndex, int eIndex, Object[] realizedObjects) {
    }

    @Override
    public void blockCleared(Block source) {
        resetEnablements(FLAG_ALL_ON);
    }

    @Override
    public void blockModified(Block sourceBlock, int index, int modifiedType, Object modifiedObject) {
        // Any modification re-evaluates the document actions with the flag on, so commit and
        // revert follow the top block's modified state.
        resetEnablements(FLAG_ALL_ON);

        // Only a change in the top block decides whether the tables of every block may be
        // modified: a locked or freshly inserted top row allows it, anything else forbids it.
        if (sourceBlock == document.getTopBlock()) {
            boolean documentModificationEnablement = document.getTopBlock().isLockedRow(index) ||
                    document.getTopBlock().isInsertedRow(index);
            for (BlockFullPM blockFullPM : mappedBlockFullPMs.keySet()) {
                blockFullPM.getBlockTablePM().setDocumentModificationEnabled(documentModificationEnablement);
            }
        }

        // The PM of the changed block is looked up so that only its direct sub-block PMs are
        // updated below.
        BlockFullPM mainBlockFullPM = blockToPM.get(sourceBlock);
        // Line actions of the sub blocks need a parent row that is not removed and is either
        // locked or inserted; for example, a locked row that was then removed yields false.
        boolean subBlockActionsAvailability = !sourceBlock.isRemovedRow(index) &&
                (sourceBlock.isLockedRow(index) || sourceBlock.isInsertedRow(index));

        // Each line action is the AND of the row condition and the per-block override, which
        // defaults to true when none was set.
        for (BlockFullPM subBlockFullPM : mappedBlockFullPMs.get(mainBlockFullPM)) {
            Block subBlock = pmToBlock.get(subBlockFullPM);
            subBlockFullPM.getBlockTablePM().setDuplicateActionAvailable(
                    subBlockActionsAvailability &&
                    isDuplicateLineActionAvailable(subBlock));
            subBlockFullPM.getBlockTablePM().setInsertActionAvailable(
                    subBlockActionsAvailability &&
                    isInsertLineActionAvailable(subBlock));
            subBlockFullPM.getBlockTablePM().setRemoveActionAvailable(
                    subBlockActionsAvailability &&
                    isRemoveLineActionAvailable(subBlock));
        }
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Intermediate events while the user is still dragging a selection are skipped; only the
        // final selection is evaluated.
        if (e.getValueIsAdjusting()) {
            //wait for the final selection
            return;
        }

        // Re-evaluates the document actions with the last stored flag, because the modify action
        // in table style depends on the top table's selection.
        resetEnablements(enablement);

        // Finds the main PM whose table selection model fired the event; at most one matches,
        // hence the break after handling it.
        for (BlockFullPM mainBlockFullPM : mappedBlockFullPMs.keySet()) {
            if (mainBlockFullPM.getBlockTablePM().getListSelectionModel() != e.getSource()) {
                continue;
            }

            // Sub-block line actions are offered only while the document is being modified, the
            // table has rows, exactly one row is selected and that row is not removed; selecting
            // rows 2 to 4 gives min 2 and max 4, so all three actions turn off.
            boolean subBlockActionsAvailability =
                    document.getTopBlock().isModified() &&
                    mainBlockFullPM.getBlockTablePM().getBlockTableModel().getRowCount() > 0 &&
                    !mainBlockFullPM.getBlockTablePM().getListSelectionModel().isSelectionEmpty() &&
                    mainBlockFullPM.getBlockTablePM().getListSelectionModel().getMinSelectionIndex() ==
                    mainBlockFullPM.getBlockTablePM().getListSelectionModel().getMaxSelectionIndex() &&
                    !pmToBlock.get(mainBlockFullPM).isRemovedRow(
                    mainBlockFullPM.getBlockTablePM().getListSelectionModel().getMinSelectionIndex());
            // Same per-block override gating as in blockModified, applied to the sub PMs of the
            // block whose selection changed.
            for (BlockFullPM subBlockFullPM : mappedBlockFullPMs.get(mainBlockFullPM)) {
                Block subBlock = pmToBlock.get(subBlockFullPM);
                subBlockFullPM.getBlockTablePM().setDuplicateActionAvailable(
                        subBlockActionsAvailability &&
                        isDuplicateLineActionAvailable(subBlock));
                subBlockFullPM.getBlockTablePM().setInsertActionAvailable(
                        subBlockActionsAvailability &&
                        isInsertLineActionAvailable(subBlock));
                subBlockFullPM.getBlockTablePM().setRemoveActionAvailable(
                        subBlockActionsAvailability &&
                        isRemoveLineActionAvailable(subBlock));
            }
            break;
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Switching between table and form style changes which index the modify check reads, so
        // the actions are re-evaluated with the current flag.
        if ("visualStyle".equals(evt.getPropertyName())) {
            resetEnablements(enablement);
        }
    }

    /**
     * Persist the current configurations and release all held resources, including the document.
     *
     */
    public void cleanup() {
        // Each PM saves its current configuration before being cleaned up, then its list of sub
        // PMs is emptied.
        for (BlockFullPM blockFullPM : mappedBlockFullPMs.keySet()) {
            blockFullPM.persistCurrentConfig();
            blockFullPM.cleanup();
            mappedBlockFullPMs.get(blockFullPM).clear();
        }
        mappedBlockFullPMs.clear();
        pmToBlock.clear();
        blockToPM.clear();
        duplicateLineActionAvailabilities.clear();
        insertLineActionAvailabilities.clear();
        removeLineActionAvailabilities.clear();

        // This clears the same Properties instance that was passed to the constructor or loaded
        // there, so a caller holding it sees it emptied.
        documentConfig.clear();

        // The document is cleaned up last, after every PM that refers to its blocks has been
        // released.
        document.cleanup();
    }

    /**
     * know more about the internal document
     *
     * @return array of all value contexts defined during the building process of {@code this}
     * @see Document#addValueContext(com.bririren.framework.ValueContext)
     */
    public ValueContext[] getValueContexts() {
        // The value contexts are read from the top block; Document adds the same contexts to every
        // block, so the top block's set is representative.
        return document.getTopBlock().getValueContexts();
    }

    /**
     * Setup the availability of the createDocument action.
     *
     * @param createDocumentActionAvailable flag value indicating the availability
     */
    public void setCreateDocumentActionAvailable(boolean createDocumentActionAvailable) {
        this.createDocumentActionAvailable = createDocumentActionAvailable;

        // The action can only be switched off here, never on: if it is enabled and the flag is set
        // false it becomes disabled, but setting true leaves a disabled action disabled until the
        // next resetEnablements.
        createDocumentAction.setEnabled(createDocumentAction.isEnabled() && this.createDocumentActionAvailable);
    }

    /**
     * Setup the availability of the modifyDocument action.
     *
     * @param modifyDocumentActionAvailable flag value indicating the availability
     */
    public void setModifyDocumentActionAvailable(boolean modifyDocumentActionAvailable) {
        this.modifyDocumentActionAvailable = modifyDocumentActionAvailable;

        // As with the create action, a true flag takes effect only at the next resetEnablements.
        modifyDocumentAction.setEnabled(modifyDocumentAction.isEnabled() && this.modifyDocumentActionAvailable);
    }

    /**
     * Setup the availability of the duplicate action of a line block
     *
     * @param lineBlock line block for which the duplicate action is configured
     * @param available flag value indicating the availability
     */
    public void setDuplicateLineActionAvailable(Block lineBlock, boolean available) {
        // The override is consulted the next time blockModified or valueChanged recomputes line
        // actions; it does not change the current enabled state.
        duplicateLineActionAvailabilities.put(lineBlock, available);
    }

    /**
     * Setup the availability of the insert action of a line block
     *
     * @param lineBlock line block for which the insert action is configured
     * @param available flag value indicating the availability
     */
    public void setInsertLineActionAvailable(Block lineBlock, boolean available) {
        insertLineActionAvailabilities.put(lineBlock, available);
    }

    /**
     * Setup the availability of the remove action of a line block
     *
     * @param lineBlock line block for which the remove action is configured
     * @param available flag value indicating the availability
     */
    public void setRemoveLineActionAvailable(Block lineBlock, boolean available) {
        removeLineActionAvailabilities.put(lineBlock, available);
    }

    /**
     * Acknowledge these blocks to be layed out as read-only.
     *
     * @param lineBlocks blocks manipulated under these line blocks will be configured
     */
    public void setReadOnlyLineBlocks(Block... lineBlocks) {
        // A null array is ignored; each given block has modification disabled directly, not
        // recursively.
        if (lineBlocks != null) {
            for (Block lineBlock : lineBlocks) {
                lineBlock.enableModification(false);
            }
        }
    }


    /**
     *
     * @param blockIndex negative for the top block, otherwise the index of a sub block of the top block
     * @return the found block, or null if the index is out of range
     * @deprecated
     */
    @Deprecated
    Block getBlock(int blockIndex) {
        // For example, -1 returns the top block, and with two sub blocks an index of 2 returns
        // null.
        return findBlock(blockIndex);
    }

    /**
     *
     * @return document being held
     */
    Document getDocument() {
        return document;
    }

    /**
     *
     * @param block key
     * @return the {@code BlockFullPM} holding {@code block}
     */
    BlockFullPM getBlockFullPM(Block block) {
        return blockToPM.get(block);
    }

    boolean hasUncommittedChanges() {
        return document.getTopBlock().hasUncommittedChanges();
    }

    boolean isEditing() {
        // Editing means the top-block row shown in the form is locked.
        return document.getTopBlock().isLockedRow(topBlockFullPM.getBlockFormPM().getLinkedIndex());
    }

    boolean commitChanges() {
        // Every non-top table must pass its validation before the top form's commit is attempted;
        // a single failure aborts and returns false.
        if (!validationCheck()) {
            return false;
        }

        return topBlockFullPM.getBlockFormPM().commitChanges(false);
    }


    private void postInit() {
        // Registers for the top PM's property changes so visual-style switches re-evaluate the
        // actions.
        topBlockFullPM.addPropertyChangeListener(this);

        // Called after the four actions exist, because resetEnablements calls setEnabled on each
        // of them.
        resetEnablements(FLAG_ALL_ON);
    }

    private BlockFullPM buildBlockFullPMs(Block mainBlock) {
        BlockFullPM mainBlockFullPM;
        // The top block gets a PM created with the flag set and its standard modification turned
        // off, so its rows are changed through the document actions.
        if (mainBlock == document.getTopBlock()) {
            mainBlockFullPM = new BlockFullPM(mainBlock, documentConfig, true);
            mainBlockFullPM.setStandardModificationEnabled(false);
        } else {
            // Sub-block PMs cannot commit or revert on their own; commit and revert go through the
            // top block's form PM.
            mainBlockFullPM = new BlockFullPM(mainBlock, documentConfig, false);
            mainBlockFullPM.setCommitActionAvailable(false);
            mainBlockFullPM.setRevertActionAvailable(false);
        }

        // Every block and every table selection in the tree reports to this object, which is how
        // blockModified and valueChanged receive their events.
        mainBlock.addBlockListener(this);
        mainBlockFullPM.getBlockTablePM().getListSelectionModel().addListSelectionListener(this);

        Block[] subBlocks = mainBlock.getSubBlocks();
        List<BlockFullPM> subBlockFullPMs = new ArrayList<BlockFullPM>();
        for (Block subBlock : subBlocks) {
            // Sub blocks are built depth-first, so a sub PM and all of its descendants are fully
            // mapped before its parent's entry is added.
            BlockFullPM subBlockFullPM = buildBlockFullPMs(subBlock);
            subBlockFullPMs.add(subBlockFullPM);

            // Line actions start disabled until the parent row is modified or selected and the
            // listener methods recompute them.
            subBlockFullPM.getBlockTablePM().setDuplicateActionAvailable(false);
            subBlockFullPM.getBlockTablePM().setInsertActionAvailable(false);
            subBlockFullPM.getBlockTablePM().setRemoveActionAvailable(false);
        }
        // When the block has at least one sub block, the first one is activated.
        if (!subBlockFullPMs.isEmpty()) {
            mainBlockFullPM.activateSub(0);
        }

        // Every PM in the tree becomes a key here, with an empty list for a block that has no sub
        // blocks; pmToBlock and blockToPM hold the two directions of the same mapping.
        mappedBlockFullPMs.put(mainBlockFullPM, subBlockFullPMs);
        pmToBlock.put(mainBlockFullPM, mainBlock);
        blockToPM.put(mainBlock, mainBlockFullPM);

        Arrays.fill(subBlocks, null);

        return mainBlockFullPM;
    }

    private void resetEnablements(boolean enablement) {
        // The flag is stored so valueChanged and propertyChange can re-run this method with the
        // value set by the last block event.
        this.enablement = enablement;

        // Creating a document requires insert permission and an unmodified top block, so it is
        // unavailable while changes are pending.
        createDocumentAction.setEnabled(createDocumentActionAvailable && this.enablement &&
                document.getTopBlock().isInsertAllowed() &&
                !document.getTopBlock().isModified());

        boolean basicCheck;
        // In table style the row to modify is the single selected table row; in form style it is
        // the form's linked index.
        if (0 == topBlockFullPM.getVisualStyle()) { // table style
            ListSelectionModel topBlockListSelectionModel = topBlockFullPM.getBlockTablePM().getListSelectionModel();
            // Requires exactly one selected row that the top block allows to be updated, a
            // non-empty block and no pending changes.
            basicCheck = modifyDocumentActionAvailable && this.enablement &&
                    !topBlockListSelectionModel.isSelectionEmpty() &&
                    topBlockListSelectionModel.getMinSelectionIndex() ==
                    topBlockListSelectionModel.getMaxSelectionIndex() &&
                    document.getTopBlock().isUpdateAllowed(
                            topBlockListSelectionModel.getMinSelectionIndex()) &&
                    document.getTopBlock().getBlockSize() > 0 &&
                    !document.getTopBlock().isModified();
        } else if (1 == topBlockFullPM.getVisualStyle()) { // form style
            basicCheck = modifyDocumentActionAvailable && this.enablement &&
                    document.getTopBlock().isUpdateAllowed(
                            topBlockFullPM.getBlockFormPM().getLinkedIndex()) &&
                    document.getTopBlock().getBlockSize() > 0 &&
                    !document.getTopBlock().isModified();
        } else {
            // Any other visual style disables the modify action.
            basicCheck = FLAG_ALL_OFF;
        }
        // The && short-circuits, so the bean's status is read only after the basic check passes,
        // for example not when the selection is empty; checkDocumentStatus is called without a
        // prompt here.
        modifyDocumentAction.setEnabled(
                basicCheck &&
                checkDocumentStatus(FLAG_ALL_OFF));

        // Commit and revert are both enabled only while the top block holds modifications and the
        // flag is on.
        commitDocumentChangesAction.setEnabled(this.enablement &&
                document.getTopBlock().isModified());
        revertDocumentChangesAction.setEnabled(this.enablement &&
                document.getTopBlock().isModified());
    }

    private Block findBlock(int index) {
        // Only the top block's direct sub blocks are reachable by index; deeper blocks are not.
        if (index < 0) {
            return document.getTopBlock();
        } else {
            Block[] subBlocks = document.getTopBlock().getSubBlocks();
            if (index < subBlocks.length) {
                return subBlocks[index];
            } else {
                return null;
            }
        }
    }

    private boolean validationCheck() {
        for (BlockFullPM blockFullPM : mappedBlockFullPMs.keySet()) {
            // The top PM is skipped; every other PM's table must validate, and the first failure
            // stops the loop.
            if (blockFullPM != topBlockFullPM && !blockFullPM.getBlockTablePM().performValidationCheck()) {
                return false;
            }
        }
        return true;
    }

    private boolean isDuplicateLineActionAvailable(Block lineBlock) {
        // A block with no override counts as available; an explicit false disables the action for
        // that block.
        if (!duplicateLineActionAvailabilities.containsKey(lineBlock)) {
            return true;
        } else {
            return duplicateLineActionAvailabilities.get(lineBlock);
        }
    }

    private boolean isInsertLineActionAvailable(Block lineBlock) {
        if (!insertLineActionAvailabilities.containsKey(lineBlock)) {
            return true;
        } else {
            return insertLineActionAvailabilities.get(lineBlock);
        }
    }

    private boolean isRemoveLineActionAvailable(Block lineBlock) {
        if (!removeLineActionAvailabilities.containsKey(lineBlock)) {
            return true;
        } else {
            return removeLineActionAvailabilities.get(lineBlock);
        }
    }

    /**
     * Reads the statusFlg of the current top-block row and allows modification for status A, or
     * for status L when modifyAfterLockAllowed is set; for example, L with that flag false returns
     * false.
     */
    private boolean checkDocumentStatus(boolean prompt) {
        try {
            Object bean;
            if (0 == topBlockFullPM.getVisualStyle()) { // table style
                // Reads the bean at the single selected table row.
                bean = document.getTopBlock().readObjectNow(
                    topBlockFullPM.getBlockTablePM().getListSelectionModel().getMinSelectionIndex(),
                    null);
            } else if (1 == topBlockFullPM.getVisualStyle()) { // form style
                bean = document.getTopBlock().readObjectNow(
                    topBlockFullPM.getBlockFormPM().getLinkedIndex(),
                    null);
            } else {
                return FLAG_ALL_OFF;
            }

            // A missing or different status value never equals A or L, so it returns false.
            String statusFlg = BeanUtils.getProperty(
                    bean,
                    PROPERTY_STATUS_FLG);
            if (STATUS_ACTIVE.equals(statusFlg) ||
                    (STATUS_LOCKING.equals(statusFlg) && modifyAfterLockAllowed)) {
                return FLAG_ALL_ON;
            } else {
                // The message dialog is shown only on user-triggered paths; resetEnablements
                // passes no prompt.
                if (prompt) {
                JOptionPane.showMessageDialog(null,
                        bundle.getString("MESSAGE_DOCUMENT_STATUS_NOT_CORRECT"),
                        (String) modifyDocumentAction.getValue(Action.NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                }
                return FLAG_ALL_OFF;
            }
        } catch (Throwable throwable) {
            LOG.error("error checking document status",
                    throwable);
            return FLAG_ALL_OFF;
        }
    }

    private void doCreateDocument() {
        // The form style is switched on first so that the form PM's insert action acts on the
        // displayed form.
        topBlockFullPM.getFormStyleAction().actionPerformed(null);

        topBlockFullPM.getBlockFormPM().getInsertAction().actionPerformed(null);
    }

    private void doModifyDocument() {
        topBlockFullPM.getFormStyleAction().actionPerformed(null);

        // After the lock, the row's status is checked with a prompt; a row in a status that
        // forbids changes has its modification reverted and the form refreshed.
        topBlockFullPM.getBlockFormPM().getLockAction().actionPerformed(null);

        if (!checkDocumentStatus(PROMPTING)) {
            document.getTopBlock().revertModification();
            topBlockFullPM.getBlockFormPM().getRefreshAction().actionPerformed(null);
        }
    }

    private void doCommitDocumentChanges() {
        // The status is rechecked with a prompt; if it fails, the modification is reverted and the
        // form refreshed, then validation and commit still run.
        if (!checkDocumentStatus(PROMPTING)) {
            document.getTopBlock().revertModification();
            topBlockFullPM.getBlockFormPM().getRefreshAction().actionPerformed(null);
        }

        // A validation failure in any sub-block table stops here, leaving the changes uncommitted.
        if (!validationCheck()) {
            return;
        }

        topBlockFullPM.getBlockFormPM().getCommitAction().actionPerformed(null);

        // After the commit, the form style and lock actions run again through doModifyDocument,
        // including its status check.
        doModifyDocument();
    }

    private void doRevertDocumentChanges() {
        // Reverting goes through the top form PM's revert action.
        topBlockFullPM.getBlockFormPM().getRevertAction().actionPerformed(null);
    }
    private static final Log LOG = LogFactory.getLog(DocumentPM.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    /**
     * Status values read from the statusFlg property: active rows may always be modified, locking
     * rows only when modifyAfterLockAllowed is set.
     */
    private static final String STATUS_ACTIVE = "A";
    private static final String STATUS_LOCKING = "L";
    /**
     * Flag values passed to resetEnablements and returned by checkDocumentStatus; PROMPTING is the
     * argument that shows the status dialog.
     */
    private static final boolean FLAG_ALL_ON = true;
    private static final boolean FLAG_ALL_OFF = false;
    private static final boolean PROMPTING = true;
    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Document document;
    private final Properties documentConfig;
    /**
     * Maps each PM in the tree to the PMs of its direct sub blocks; the top PM is a key as well.
     */
    private final Map<BlockFullPM, List<BlockFullPM>> mappedBlockFullPMs = new HashMap<BlockFullPM, List<BlockFullPM>>();
    private final BlockFullPM topBlockFullPM;
    private final Action createDocumentAction;
    private final Action modifyDocumentAction;
    private final Action commitDocumentChangesAction;
    private final Action revertDocumentChangesAction;
    private final Map<BlockFullPM, Block> pmToBlock = new HashMap<BlockFullPM, Block>();
    private final Map<Block, BlockFullPM> blockToPM = new HashMap<Block, BlockFullPM>();
    /**
     * Last flag given to resetEnablements; false until postInit turns it on.
     */
    private boolean enablement = false;
    private boolean modifyAfterLockAllowed = true;
    private boolean createDocumentActionAvailable = true;
    private boolean modifyDocumentActionAvailable = true;
    /**
     * Per-block overrides for the sub-block line actions; a missing entry means available.
     */
    private Map<Block, Boolean> duplicateLineActionAvailabilities = new HashMap<Block, Boolean>();
    private Map<Block, Boolean> insertLineActionAvailabilities = new HashMap<Block, Boolean>();
    private Map<Block, Boolean> removeLineActionAvailabilities = new HashMap<Block, Boolean>();

    /**
     * Constructor.
     *
     * @param document data manager
     */
    public DocumentPM(Document document) {
        // Passing null makes the other constructor load the configuration from the top block.
        this(document, null);
    }

    /**
     * Constructor.
     *
     * @param document data manager
     * @param documentConfig visualization settings
     */
    public DocumentPM(Document document, Properties documentConfig) {
        this.document = document;
        if (documentConfig == null) {
            // Without a given configuration, one is loaded from the top block's settings.
            this.documentConfig = ConfigUtility.loadBlocksConfig(this.document.getTopBlock());
        } else {
            this.documentConfig = documentConfig;
        }

        // All PMs are built and registered as listeners before the actions below are created.
        topBlockFullPM = buildBlockFullPMs(this.document.getTopBlock());

        createDocumentAction = new AbstractAction(
                bundle.getString("ACTION_CREATE_DOCUMENT"), //NOI18N
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/add16.png")) //NOI18N
                ) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doCreateDocument();
            }
        };

        modifyDocumentAction = new AbstractAction(
                bundle.getString("ACTION_MODIFY_DOCUMENT"), //NOI18N
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/edit16_2.png")) //NOI18N
                ) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doModifyDocument();
            }
        };

        commitDocumentChangesAction = new AbstractAction(
                bundle.getString("ACTION_COMMIT_DOCUMENT_CHANGES"), //NOI18N
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/all16.png")) //NOI18N
                ) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doCommitDocumentChanges();
            }
        };

        revertDocumentChangesAction = new AbstractAction(
                bundle.getString("ACTION_REVERT_DOCUMENT_CHANGES"), //NOI18N
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/revert16_4.png")) //NOI18N
                ) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doRevertDocumentChanges();
            }
        };

        // postInit must come last, since it enables the actions created just above.
        postInit();
    }

    /**
     * Setup a permission value controling the updatability of the document.
     *
     * @param modifyAfterLockAllowed permission indicator
     */
    public void setModifyAfterLockAllowed(boolean modifyAfterLockAllowed) {
        // Takes effect the next time checkDocumentStatus runs; the current enablement of the
        // modify action is not recomputed here.
        this.modifyAfterLockAllowed = modifyAfterLockAllowed;
    }

    /**
     *
     * @return read-only map of each {@code BlockFullPM} to the {@code BlockFullPM}s of its sub blocks
     */
    public Map<BlockFullPM, List<BlockFullPM>> getMappedBlockFullPMs() {
        // The returned map cannot be changed, but the lists inside it are the live lists that
        // cleanup empties.
        return Collections.unmodifiableMap(mappedBlockFullPMs);
    }

    /**
     *
     * @return {@code BlockFullPM} of top block
     */
    public BlockFullPM getTopBlockFullPM() {
        return topBlockFullPM;
    }

    /**
     * Getter of createDocumentAction
     *
     * @return createDocumentAction
     */
    public Action getCreateDocumentAction() {
        return createDocumentAction;
    }

    /**
     * Getter of modifyDocumentAction
     *
     * @return modifyDocumentAction
     */
    public Action getModifyDocumentAction() {
        return modifyDocumentAction;
    }

    /**
     * Getter of commitDocumentChangesAction
     *
     * @return commitDocumentChangesAction
     */
    public Action getCommitDocumentChangesAction() {
        return commitDocumentChangesAction;
    }

    /**
     * Getter of revertDocumentChangesAction
     *
     * @return revertDocumentChangesAction
     */
    public Action getRevertDocumentChangesAction() {
        return revertDocumentChangesAction;
    }

    /**
     * Getter of documentConfig
     *
     * @return documentConfig
     */
    public Properties getDocumentConfig() {
        return documentConfig;
    }
}
