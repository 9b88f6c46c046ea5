package com.bririren.framework;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ListSelectionModel;

/**
 * Presentation model of one block shown both as a table and, when the form style is available,
 * as a form. Only the model of the current visual style links records to the sub blocks; the
 * other one is kept idle until the style is switched.
 */
class BlockFullPM implements ValueContext {

    public static final String PROP_VISUALSTYLE = "visualStyle";

    /**
     * Marks that no sub block is loaded for the linked record.
     */
    private static final int NO_SUB = -1;

    private final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private final ResourceBundle bundle = BundleGetter.getBundle();
    private final Block block;
    private final Properties config;
    private final BlockTablePM blockTablePM;
    /**
     * Null when the form style is not available.
     */
    private final BlockFormPM blockFormPM;
    private final Action tableStyleAction;
    private final Action formStyleAction;
    private final BlockListener workingListener;
    private int visualStyle = DocumentViewBuilder.VISUAL_STYLE_TABLE;
    private int activatedSubBlockIndex = NO_SUB;
    /**
     * Volatile, so a value set by the block listener is seen by readers on other threads.
     */
    private volatile boolean working = false;

    /**
     * @param block the block shown
     * @param config the configuration shared by the blocks of the screen, or null to load the
     * block's own
     * @param formStyleAvailable whether the block can also be shown as a form
     */
    public BlockFullPM(final Block block, final Properties config, final boolean formStyleAvailable) {
        this.block = block;
        this.config = config;
        this.blockTablePM = new BlockTablePM(this.block, config);
        // Every use of blockFormPM below checks for null, because it exists only when the form
        // style is available.
        this.blockFormPM = formStyleAvailable ? new BlockFormPM(this.block, config) : null;
        tableStyleAction = new AbstractAction(bundle.getString("ACTION_TABLE_STYLE")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                requestVisualStyle(DocumentViewBuilder.VISUAL_STYLE_TABLE);
            }
        };
        formStyleAction = new AbstractAction(bundle.getString("ACTION_FORM_STYLE")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                requestVisualStyle(DocumentViewBuilder.VISUAL_STYLE_FORM);
            }
        };
        // The tooltip repeats the action's name.
        tableStyleAction.putValue(Action.SHORT_DESCRIPTION, tableStyleAction.getValue(Action.NAME));
        formStyleAction.putValue(Action.SHORT_DESCRIPTION, formStyleAction.getValue(Action.NAME));
        formStyleAction.setEnabled(this.blockFormPM != null);
        // Loading runs from blockInitiated until the data is exhausted, truncated or cleared.
        workingListener = new BlockAdapter() {

            @Override
            public void blockInitiated(Block source) {
                working = true;
            }

            @Override
            public void blockDataExhausted(Block source) {
                working = false;
            }

            @Override
            public void blockDataTruncated(Block source) {
                working = false;
            }

            @Override
            public void blockCleared(Block source) {
                working = false;
            }
        };
        this.block.addBlockListener(workingListener);
        updateStyleActions();
        // The record this block shows is a context of its sub blocks: a line's defaults appliers,
        // automators and validators read their header's values through it.
        addValueContextToSubBlocks(this.block);
    }

    @Override //ValueContext
    public String getConextName() {
        return block.getEffectiveTemplateClass().getName();
    }

    /**
     * The value of the record shown in the current visual style.
     */
    @Override //ValueContext
    public Object getContextValue(final String valueId) {
        // Context values come from the model of the visible style only.
        if (visualStyle == DocumentViewBuilder.VISUAL_STYLE_FORM && blockFormPM != null) {
            return blockFormPM.getContextValue(valueId);
        }
        return blockTablePM.getContextValue(valueId);
    }

    private void addValueContextToSubBlocks(final Block parentBlock) {
        for (Block subBlock : parentBlock.getSubBlocks()) {
            subBlock.addValueContext(this);
            addValueContextToSubBlocks(subBlock);
        }
    }

    public BlockTablePM getBlockTablePM() {
        return blockTablePM;
    }

    /**
     * Null when the form style is not available.
     */
    public BlockFormPM getBlockFormPM() {
        return blockFormPM;
    }

    public boolean isFormStyleAvailable() {
        return blockFormPM != null;
    }

    public Action getTableStyleAction() {
        return tableStyleAction;
    }

    public Action getFormStyleAction() {
        return formStyleAction;
    }

    public int getVisualStyle() {
        return visualStyle;
    }

    public boolean isWorking() {
        return working;
    }

    public String getDescription() {
        return blockTablePM.getDescription();
    }

    public Class getEffectiveTemplateClass() {
        return block.getEffectiveTemplateClass();
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Switches between the table and the form style; the record shown moves with it. A style that
     * is not available is ignored.
     */
    public void requestVisualStyle(final int requestedVisualStyle) {
        // Requesting the current style does nothing and fires no event.
        if (requestedVisualStyle == visualStyle) {
            return;
        }
        final int oldVisualStyle = visualStyle;
        if (requestedVisualStyle == DocumentViewBuilder.VISUAL_STYLE_FORM && blockFormPM != null) {
            // This is -1 unless exactly one table row is selected.
            final int index = getSingleSelectedIndex(blockTablePM.getListSelectionModel());
            // Linking rebuilds the table's columns from the configuration, so the columns as the
            // user left them are kept there first.
            if (config != null) {
                // The configuration is updated only when it is shared; a block's own configuration
                // is not kept here.
                config.putAll(blockTablePM.getCurrentConfig());
            }
            // The table stops loading sub blocks before the form takes over the same record.
            blockTablePM.link(Math.max(index, 0), NO_SUB);
            // The style changes before the form links, so sub blocks it loads read their context
            // from the form.
            visualStyle = DocumentViewBuilder.VISUAL_STYLE_FORM;
            blockFormPM.link(index, activatedSubBlockIndex, false);
        } else if (requestedVisualStyle == DocumentViewBuilder.VISUAL_STYLE_TABLE) {
            // Without a form, the table returns to row 0.
            final int index = blockFormPM == null ? 0 : blockFormPM.getLinkedIndex();
            if (blockFormPM != null) {
                // The form keeps its record but stops loading sub blocks.
                blockFormPM.link(index, NO_SUB, false);
            }
            // The style changes before the table links, so sub blocks read their context from the
            // table.
            visualStyle = DocumentViewBuilder.VISUAL_STYLE_TABLE;
            blockTablePM.link(Math.max(index, 0), activatedSubBlockIndex);
        } else {
            // The form style requested without a form, or an unknown style, is ignored with no
            // event.
            return;
        }
        updateStyleActions();
        // One event reports the old and new style after both models are relinked.
        propertyChangeSupport.firePropertyChange(PROP_VISUALSTYLE, oldVisualStyle, visualStyle);
    }

    /**
     * Makes the sub block at the index the one loaded for the current record.
     */
    public void activateSub(final int index) {
        // The index is kept so that switching style loads the same sub block in the other model.
        activatedSubBlockIndex = index;
        if (visualStyle == DocumentViewBuilder.VISUAL_STYLE_FORM && blockFormPM != null) {
            blockFormPM.activateSub(index);
        } else {
            blockTablePM.activateSub(index);
        }
    }

    public void replaceRow(final int rowIndex, final Object newRowObject, final boolean byPassRecordControl) {
        if (visualStyle == DocumentViewBuilder.VISUAL_STYLE_FORM && blockFormPM != null) {
            blockFormPM.replaceRow(rowIndex, newRowObject, byPassRecordControl);
        } else {
            blockTablePM.replaceRow(rowIndex, newRowObject, byPassRecordControl);
        }
    }

    public void setStandardModificationEnabled(final boolean standardModificationEnabled) {
        // Both models get the same settings, so switching style does not change what the user may
        // do.
        blockTablePM.setStandardModificationEnabled(standardModificationEnabled);
        if (blockFormPM != null) {
            blockFormPM.setStandardModificationEnabled(standardModificationEnabled);
        }
    }

    public void setInsertActionAvailable(final boolean insertActionAvailable) {
        blockTablePM.setInsertActionAvailable(insertActionAvailable);
        if (blockFormPM != null) {
            blockFormPM.setInsertActionAvailable(insertActionAvailable);
        }
    }

    public void setCommitActionAvailable(final boolean commitActionAvailable) {
        blockTablePM.setCommitActionAvailable(commitActionAvailable);
        if (blockFormPM != null) {
            blockFormPM.setCommitActionAvailable(commitActionAvailable);
        }
    }

    public void setRevertActionAvailable(final boolean revertActionAvailable) {
        blockTablePM.setRevertActionAvailable(revertActionAvailable);
        if (blockFormPM != null) {
            blockFormPM.setRevertActionAvailable(revertActionAvailable);
        }
    }

    /**
     * Rebuilds columns and form items after the block changed its template class.
     */
    public void reConfig() {
        blockTablePM.reConfig();
        if (blockFormPM != null) {
            blockFormPM.reConfig();
        }
    }

    public void persistCurrentConfig() {
        // Only the table's configuration is persisted.
        blockTablePM.persistCurrentConfig();
    }

    public void cleanup() {
        blockTablePM.cleanup();
        if (blockFormPM != null) {
            blockFormPM.cleanup();
        }
    }

    private void updateStyleActions() {
        tableStyleAction.putValue(Action.SELECTED_KEY, visualStyle == DocumentViewBuilder.VISUAL_STYLE_TABLE);
        formStyleAction.putValue(Action.SELECTED_KEY, visualStyle == DocumentViewBuilder.VISUAL_STYLE_FORM);
    }

    private static int getSingleSelectedIndex(final ListSelectionModel listSelectionModel) {
        // An empty selection or a range gives -1. For example, rows 3 to 5 give -1, while row 4
        // alone gives 4.
        if (listSelectionModel.isSelectionEmpty()
                || listSelectionModel.getMinSelectionIndex() != listSelectionModel.getMaxSelectionIndex()) {
            return -1;
        }
        return listSelectionModel.getMinSelectionIndex();
    }
}
