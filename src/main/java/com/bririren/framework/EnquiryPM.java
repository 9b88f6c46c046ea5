/*
 * Builds the presentation-model layer for an Enquiry: a BlockFullPM for every block in its block
 * tree, a CriteriaPM for the top block's criteria, and a Swing search action. The constructor
 * resolves the configuration first, since every BlockFullPM and the CriteriaPM are built on that
 * same Properties object, and only then registers itself as a listener on the criteria model.
 * Property changes either switch the enquiry's generic mode or copy a customized action's label,
 * icon and enabled state onto the search action. The search action finishes criteria editing, then
 * runs the enquiry's own search or the customized action, and cleanup persists each block model's
 * configuration before clearing it.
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
import javax.swing.ImageIcon;

class EnquiryPM
        implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("genericSearch".equals(evt.getPropertyName())) {
            enquiry.setGenericMode((Boolean) evt.getNewValue());
        } else if (evt.getSource() == customizedSearchAction) {
            searchAction.putValue(Action.NAME, customizedSearchAction.getValue(Action.NAME));
            searchAction.putValue(Action.SHORT_DESCRIPTION, customizedSearchAction.getValue(Action.SHORT_DESCRIPTION));
            searchAction.putValue(Action.LONG_DESCRIPTION, customizedSearchAction.getValue(Action.LONG_DESCRIPTION));
            searchAction.putValue(Action.SMALL_ICON, customizedSearchAction.getValue(Action.SMALL_ICON));
            searchAction.setEnabled(customizedSearchAction.isEnabled());
        }
    }

    public void cleanup() {
        // Each block model persists its configuration before the shared enquiryConfig is cleared
        // below; clearing the Properties first would leave nothing to persist.
        for (BlockFullPM blockFullPM : mappedBlockFullPMs.keySet()) {
            blockFullPM.persistCurrentConfig();
            blockFullPM.cleanup();
            mappedBlockFullPMs.get(blockFullPM).clear();
        }
        mappedBlockFullPMs.clear();
        blockToPM.clear();
        topBlockCriteriaPM.cleanup();
        enquiryConfig.clear();
        enquiry.cleanup();
    }

    public void queryWithPreloaded(Set<CriteriaItem> criteriaItems) {
        // Replaces, rather than adds to, the top block's criteria, then searches the enquiry
        // directly, bypassing the criteria model and any customized search action.
        enquiry.getTopBlock().getCriteria().clearCriteriaItems();
        for (CriteriaItem criteriaItem : criteriaItems) {
            enquiry.getTopBlock().getCriteria().addCriteriaItem(criteriaItem);
        }
        enquiry.search();
    }

    public ValueContext[] getValueContexts() {
        return enquiry.getTopBlock().getValueContexts();
    }

    public void customizeSearchAction(Action customizedSearchAction) {
        this.customizedSearchAction = customizedSearchAction;
        // From here on, doSearch delegates to this action instead of calling enquiry.search().
        this.customizedSearchAction.addPropertyChangeListener(this);
    }

    @Deprecated
    Block getBlock(int blockIndex) {
        return findBlock(blockIndex);
    }

    Enquiry getEnquiry() {
        return enquiry;
    }

    BlockFullPM getBlockFullPM(Block block) {
        return blockToPM.get(block);
    }

    private void postInit() {
        topBlockCriteriaPM.addPropertyChangeListener(this);
    }

    /**
     * Builds depth-first: every sub-block's model is created and registered before its parent is
     * put into the maps, and a leaf maps to an empty child list.
     */
    private BlockFullPM buildBlockFullPMs(Block block) {
        final BlockFullPM blockFullPM = new BlockFullPM(block, enquiryConfig, false);
        blockFullPM.setStandardModificationEnabled(false);
        final Block[] subBlocks = block.getSubBlocks();
        final List<BlockFullPM> subBlockFullPMs = new ArrayList<>();
        for (Block subBlock : subBlocks) {
            final BlockFullPM subBlockFullPM = buildBlockFullPMs(subBlock);
            subBlockFullPMs.add(subBlockFullPM);
        }
        if (!subBlockFullPMs.isEmpty()) {
            // A block with at least one sub-block starts with its first sub-block active.
            blockFullPM.activateSub(0);
        }
        mappedBlockFullPMs.put(blockFullPM, subBlockFullPMs);
        blockToPM.put(block, blockFullPM);
        // Nulls the entries of the array returned by getSubBlocks once their models exist.
        Arrays.fill(subBlocks, null);
        return blockFullPM;
    }

    private Block findBlock(int index) {
        // Any negative index selects the top block; otherwise it is a position among the top
        // block's direct sub-blocks, e.g. with 3 sub-blocks index 2 gives the third and index 3
        // gives null.
        if (index < 0) {
            return enquiry.getTopBlock();
        }
        final Block[] subBlocks = enquiry.getTopBlock().getSubBlocks();
        if (index < subBlocks.length) {
            return subBlocks[index];
        } else {
            return null;
        }
    }

    private void doSearch() {
        // Criteria edits still in progress are committed into criteria items before either search
        // path runs.
        topBlockCriteriaPM.stopEditingAndBuildCriteriaItems();
        if (customizedSearchAction == null) {
            enquiry.search();
        } else {
            // The customized action receives a null event.
            customizedSearchAction.actionPerformed(null);
        }
    }

    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Enquiry enquiry;
    private final Properties enquiryConfig;
    /**
     * Keys every BlockFullPM, the top one included, to its direct child models.
     */
    private final Map<BlockFullPM, List<BlockFullPM>> mappedBlockFullPMs = new HashMap<>();
    private final Map<Block, BlockFullPM> blockToPM = new HashMap<>();
    private final BlockFullPM topBlockFullPM;
    private final CriteriaPM topBlockCriteriaPM;
    private final Action searchAction;
    private Action customizedSearchAction;

    public EnquiryPM(Enquiry enquiry) {
        this(enquiry, null);
    }

    public EnquiryPM(Enquiry enquiry, Properties enquiryConfig) {
        this.enquiry = enquiry;
        if (enquiryConfig == null) {
            this.enquiryConfig = ConfigUtility.loadBlocksConfig(this.enquiry.getTopBlock());
        } else {
            this.enquiryConfig = enquiryConfig;
        }
        topBlockFullPM = buildBlockFullPMs(this.enquiry.getTopBlock());
        topBlockCriteriaPM = new CriteriaPM(
                this.enquiry.getTopBlock().getCriteria(),
                this.enquiryConfig
        );
        searchAction = new AbstractAction(
                bundle.getString("ACTION_SEARCH"),
                new ImageIcon(getClass().getResource("/com/bririren/framework/resource/find16.png"))
        ) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doSearch();
            }
        };
        // Must run after topBlockCriteriaPM is assigned, because it registers this object on it.
        postInit();
    }

    public Map<BlockFullPM, List<BlockFullPM>> getMappedBlockFullPMs() {
        // Read-only view of the live map, so it becomes empty after cleanup.
        return Collections.unmodifiableMap(mappedBlockFullPMs);
    }

    public BlockFullPM getTopBlockFullPM() {
        return topBlockFullPM;
    }

    public CriteriaPM getTopBlockCriteriaPM() {
        return topBlockCriteriaPM;
    }

    public Action getSearchAction() {
        return searchAction;
    }
}
