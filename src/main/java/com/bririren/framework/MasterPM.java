/*
 * Builds one presentation model per block of a master, starting from its top block, and keeps
 * track of which block is the current searching block together with the criteria model that feeds
 * its search. The constructor walks the block tree depth first, creating a BlockFullPM for every
 * block. It links each parent to its child models and records the block-to-model pairs both ways.
 * Table selection events on a parent decide whether its child models may insert rows. Toggle
 * actions move the searching role between a direct sub block and the top block, reusing cached
 * criteria models, and notify registered MasterPMListeners. cleanup persists each model's
 * configuration, then clears all state, so it must be the last call.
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
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Listens to table selection models of every block model and to property changes of criteria
 * models and of an optional customized search action.
 */
class MasterPM implements PropertyChangeListener, ListSelectionListener{
    
    public MasterPM(final Master master) {
        this(master, null);
    }
    
    /**
     * A null config makes the block configuration be loaded from the top block; the models built
     * below all share whichever config ends up here.
     */
    public MasterPM(final Master master, final Properties masterConfig) {
        this.master = master;
        if (masterConfig == null) {
            this.masterConfig = ConfigUtility.loadBlocksConfig(this.master.getTopBlock());
        } else {
            this.masterConfig = masterConfig;
        }
        // The top block's models start as the searching models, and the top criteria model is
        // cached under the top block model so that cleanup also releases it.
        this.topBlockFullPM = searchingBlockFullPM = buildBlockFullPMs(this.master.getTopBlock());
        this.topBlockCriteriaPM = searchingBlockCriteriaPM = new CriteriaPM(this.master.getTopBlock().getCriteria(), this.masterConfig);
        cachedCriteriaPMs.put(topBlockFullPM, topBlockCriteriaPM);
        searchAction = new AbstractAction(bundle.getString("ACTION_SEARCH"), new ImageIcon(getClass().getResource("/com/bririren/framework/resource/find16.png"))){
            @Override
            public void actionPerformed(ActionEvent e) {
                doSearch();
            }
        };
        postInit();
    }
    
    @Override
    public void propertyChange(final PropertyChangeEvent evt) {
        // A genericSearch change from any registered criteria model goes straight to the master;
        // any other change is only relevant when it comes from the customized search action, whose
        // name, descriptions, icon and enabled state are then mirrored onto the visible search
        // action.
        if ("genericSearch".equals(evt.getPropertyName())) {
            master.setGenericMode((Boolean)evt.getNewValue());
        } else if (evt.getSource() == customizedSearchAction) {
            searchAction.putValue(Action.NAME, customizedSearchAction.getValue(Action.NAME));
            searchAction.putValue(Action.SHORT_DESCRIPTION, customizedSearchAction.getValue(Action.SHORT_DESCRIPTION));
            searchAction.putValue(Action.LONG_DESCRIPTION, customizedSearchAction.getValue(Action.LONG_DESCRIPTION));
            searchAction.putValue(Action.SMALL_ICON, customizedSearchAction.getValue(Action.SMALL_ICON));
            searchAction.setEnabled(customizedSearchAction.isEnabled());
        }
    }
    
    //suspend sub block "Insert" actions unless exactly one row of an unmodified, non-empty parent block is selected
    @Override
    public void valueChanged(final ListSelectionEvent e) {
        // Intermediate events fired while the user is still dragging a selection are ignored, so
        // the flags are recomputed once per final selection.
        if (e.getValueIsAdjusting()) return;
        for (BlockFullPM mainBlockFullPM : mappedBlockFullPMs.keySet()) {
            if (mainBlockFullPM.getBlockTablePM().getListSelectionModel() != e.getSource()) continue;
            // Insert is allowed only for an unmodified, non-empty parent with exactly one selected
            // row; for example, with three rows and only row 1 selected the minimum and maximum
            // indexes are both 1, so inserting is allowed, while selecting rows 1 to 2 gives 1 and
            // 2 and suspends it.
            boolean subBlockInsertActionApplicable = !pmToBlock.get(mainBlockFullPM).isModified() && 
                    pmToBlock.get(mainBlockFullPM).getBlockSize() > 0 && 
                    !mainBlockFullPM.getBlockTablePM().getListSelectionModel().isSelectionEmpty() && 
                    mainBlockFullPM.getBlockTablePM().getListSelectionModel().getMinSelectionIndex() == 
                    mainBlockFullPM.getBlockTablePM().getListSelectionModel().getMaxSelectionIndex();
            List<BlockFullPM> subBlockFullPMs = Collections.unmodifiableList(mappedBlockFullPMs.get(mainBlockFullPM));
            for (BlockFullPM subBlockFullPM : subBlockFullPMs) {
                subBlockFullPM.getBlockTablePM().setInsertActionSuspended(!subBlockInsertActionApplicable);
                subBlockFullPM.getBlockFormPM().setInsertActionSuspended(!subBlockInsertActionApplicable);
            }
            // Each selection model belongs to a single block model, so the search stops at the
            // first match.
            break;
        }
    }
    
    public void addMasterPMListener(final MasterPMListener masterPMListener) {
        masterPMListeners.add(masterPMListener);
    }
    
    /**
     * Configurations are persisted before each model is cleaned up; afterwards the maps, listeners
     * and even the shared config are emptied, and the master is cleaned up last.
     */
    public void cleanup() {
        for (BlockFullPM blockFullPM : mappedBlockFullPMs.keySet()) {
            blockFullPM.persistCurrentConfig();
            blockFullPM.cleanup();
            mappedBlockFullPMs.get(blockFullPM).clear();
        }
        mappedBlockFullPMs.clear();
        for (CriteriaPM criteriaPM : cachedCriteriaPMs.values()) {
            criteriaPM.cleanup();
        }
        cachedCriteriaPMs.clear();
        toggleSearchingBlockActions.clear();
        masterPMListeners.clear();
        blockToPM.clear();
        pmToBlock.clear();
        masterConfig.clear();
        master.cleanup();
    }
    
    /**
     * Replaces the top block's criteria with the given items and searches the master directly,
     * bypassing the criteria model, the current searching block and any customized search action.
     */
    public void queryWithPreloaded(final Set<CriteriaItem> criteriaItems) {
        master.getTopBlock().getCriteria().clearCriteriaItems();
        for (CriteriaItem criteriaItem : criteriaItems) {
            master.getTopBlock().getCriteria().addCriteriaItem(criteriaItem);
        }
        master.search();
    }
    
    public ValueContext[] getValueContexts() {
        return master.getTopBlock().getValueContexts();
    }
    
    /**
     * The search action only picks up the custom action's name, icon and enabled state when the
     * custom action fires a property change; from now on doSearch runs the custom action instead
     * of master.search.
     */
    public void customizeSearchAction(final Action customizedSearchAction) {
        this.customizedSearchAction = customizedSearchAction;
        this.customizedSearchAction.addPropertyChangeListener(this);
    }
    
    @Deprecated
    Block getBlock(final int blockIndex) {
        return findBlock(blockIndex);
    }

    Master getMaster() {
        return master;
    }
    
    BlockFullPM getBlockFullPM(final Block block) {
        return blockToPM.get(block);
    }
    
    public Map<BlockFullPM, List<BlockFullPM>> getMappedBlockFullPMs() {
        return Collections.unmodifiableMap(mappedBlockFullPMs);
    }
    
    public BlockFullPM getSearchingBlockFullPM() {
        return searchingBlockFullPM;
    }
    
    public CriteriaPM getSearchingBlockCriteriaPM() {
        return searchingBlockCriteriaPM;
    }
    
    public Action getSearchAction() {
        return searchAction;
    }    
    
    public Map<BlockFullPM, Action> getToggleSearchingBlockActions() {
        return Collections.unmodifiableMap(toggleSearchingBlockActions);
    }
    
    private static final Icon ICON_LOCKED = new ImageIcon(MasterPM.class.getResource("/com/bririren/framework/resource/lock16_5.png"));
    private static final Icon ICON_UNLOCKED = new ImageIcon(MasterPM.class.getResource("/com/bririren/framework/resource/unlock16_5.png"));
    private static final Log LOG = LogFactory.getLog(MasterPM.class);
    
    private void postInit() {
        searchingBlockCriteriaPM.addPropertyChangeListener(this);
    }
    
    /**
     * Child models are built first, so the tree is filled bottom up; every child at any depth
     * receives a toggle action and starts with insertion suspended until a single parent row is
     * selected.
     */
    private BlockFullPM buildBlockFullPMs(final Block mainBlock) {
        BlockFullPM mainBlockFullPM = new BlockFullPM(mainBlock, masterConfig, true);
        mainBlockFullPM.getBlockTablePM().getListSelectionModel().addListSelectionListener(this);
        Block[] subBlocks = mainBlock.getSubBlocks();
        List<BlockFullPM> subBlockFullPMs = new ArrayList<BlockFullPM>();
        for (Block subBlock : subBlocks) {
            BlockFullPM subBlockFullPM = buildBlockFullPMs(subBlock);
            subBlockFullPMs.add(subBlockFullPM);                
            Action toggleSearchingBlockAction = new ToggleSearchingBlockAction(subBlock, subBlockFullPM);
            toggleSearchingBlockActions.put(subBlockFullPM, toggleSearchingBlockAction);
            //suspend at initial state
            subBlockFullPM.getBlockTablePM().setInsertActionSuspended(true);
            subBlockFullPM.getBlockFormPM().setInsertActionSuspended(true);
        }
        if (!subBlockFullPMs.isEmpty()) {
            // A block that has sub blocks shows its first child by default.
            mainBlockFullPM.activateSub(0);
        }
        mappedBlockFullPMs.put(mainBlockFullPM, subBlockFullPMs);
        blockToPM.put(mainBlock, mainBlockFullPM);
        pmToBlock.put(mainBlockFullPM, mainBlock);
        Arrays.fill(subBlocks, null);
        return mainBlockFullPM;
    }
    
    private void fireSearchingBlockSwitched() {
        for (MasterPMListener masterPMListener : masterPMListeners) {
            masterPMListener.searchingBlockSwitched(searchingBlockFullPM, searchingBlockCriteriaPM);
        }
    }
    
    /**
     * A negative index stands for the top block; with two sub blocks, index 1 returns the second
     * one and index 2 returns null.
     */
    private Block findBlock(final int index) {
        if (index < 0) return master.getTopBlock();
        Block[] subBlocks = master.getTopBlock().getSubBlocks();
        if (index < subBlocks.length) {
            return subBlocks[index];
        }
        return null;
    }
    
    /**
     * Pending criteria edits are stopped and turned into criteria items first, so the search sees
     * what the user last typed.
     */
    private void doSearch(){
        searchingBlockCriteriaPM.stopEditingAndBuildCriteriaItems();
        if (customizedSearchAction == null) {
            master.search();
        } else {
            customizedSearchAction.actionPerformed(null);
        }
    }
    
    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Master master;
    private final Properties masterConfig;
    private final Map<BlockFullPM, List<BlockFullPM>> mappedBlockFullPMs = new HashMap<BlockFullPM, List<BlockFullPM>>();
    private final Map<Block, BlockFullPM> blockToPM = new HashMap<Block, BlockFullPM>();
    private final Map<BlockFullPM, Block> pmToBlock =  new HashMap<BlockFullPM, Block>();
    private final Map<BlockFullPM, CriteriaPM> cachedCriteriaPMs = new HashMap<BlockFullPM, CriteriaPM>();
    private final BlockFullPM topBlockFullPM;
    private final CriteriaPM topBlockCriteriaPM;
    private final Action searchAction;
    private final Map<BlockFullPM, Action> toggleSearchingBlockActions = new HashMap<BlockFullPM, Action>();
    private final List<MasterPMListener> masterPMListeners = new ArrayList<MasterPMListener>();
    private BlockFullPM searchingBlockFullPM;
    private CriteriaPM searchingBlockCriteriaPM;
    private Action customizedSearchAction;
        
    /**
     * Two-state action for one sub block: the first use makes that block the searching block, the
     * next one returns the role to the top block; the icon shows the current state.
     */
    private class ToggleSearchingBlockAction extends AbstractAction {
        
        private final Block block;
        private final BlockFullPM blockFullPM;
        private boolean toggled = false;
        
        public ToggleSearchingBlockAction(final Block block, final BlockFullPM blockFullPM) {
            super(null, ICON_LOCKED);
            this.block = block;
            this.blockFullPM = blockFullPM;
        }
        
        @Override
        public void actionPerformed(final ActionEvent e) {
            if (!toggled) {
                // Only direct sub blocks of the top block are found; for any other block the index
                // stays -1 and the action returns without changing state.
                int index = -1;
                Block[] subBlocks = master.getTopBlock().getSubBlocks();
                for (int i=0; i<subBlocks.length; ++i) {
                    Block subBlock = subBlocks[i];
                    if (subBlock == block) {
                        index = i;
                        break;
                    }
                }
                if (index < 0) return;
                master.setSearchingBlockIndex(index);
                master.setSearchingBlock(block);
                // For blocks that have a view template class, the current layout is saved before a
                // possible reconfiguration, which happens only when useViewTemplateClass reports
                // true.
                if (block.getViewTemplateClass() != null) {
                    blockFullPM.persistCurrentConfig();
                    if (block.useViewTemplateClass()) {
                        blockFullPM.reConfig();
                    }
                }
                searchingBlockFullPM = blockFullPM;
                // Criteria models are cached per block model, so criteria entered for a sub block
                // survive switching away and back; a newly created one is registered for
                // genericSearch changes like the top one.
                if (cachedCriteriaPMs.containsKey(blockFullPM)) {
                    searchingBlockCriteriaPM = cachedCriteriaPMs.get(blockFullPM);
                } else {
                    searchingBlockCriteriaPM = new CriteriaPM(block.getCriteria(), masterConfig);
                    searchingBlockCriteriaPM.addPropertyChangeListener(MasterPM.this);
                    cachedCriteriaPMs.put(blockFullPM, searchingBlockCriteriaPM);
                }
            } else {
                // The index -1 means the top block again, matching the convention used by
                // findBlock.
                master.setSearchingBlockIndex(-1);
                master.setSearchingBlock(master.getTopBlock()); //revert to top
                //switch the block back to its basic template
                if (block.getViewTemplateClass() != null) {
                    blockFullPM.persistCurrentConfig();
                    if (block.useBasicTemplateClass()) {
                        blockFullPM.reConfig();
                    }
                }
                // Reverting restores the top models kept since construction; the sub block's
                // criteria model stays cached for the next toggle.
                searchingBlockFullPM = topBlockFullPM;
                searchingBlockCriteriaPM = topBlockCriteriaPM;
            }
            //synchronize the criteria control accordingly
            master.setGenericMode(searchingBlockCriteriaPM.isGenericSearch());
            toggled = !toggled;
            putValue(Action.SMALL_ICON, toggled ? ICON_UNLOCKED : ICON_LOCKED);
            // Listeners are told only after the searching models and the icon are updated, so they
            // read the new pair.
            fireSearchingBlockSwitched();
        }
        
    }
    
}
