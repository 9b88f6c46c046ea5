/*
 * Builds and runs a Swing panel for one document. A tree of BlockFullView objects mirrors the tree
 * of BlockFullPM models held by DocumentPM, and the views are nested in CascadingView containers
 * below an installation bar for menus. The constructor builds the view tree first, then the main
 * CascadingView, then a GroupLayout with placeholder labels. postInit then swaps those
 * placeholders for the real bar and cascading view, and binds the document actions and hotkeys.
 * Two inverse maps pair each view with its model. Most public and package methods either resolve
 * an index or Block to one of them and delegate, or delegate straight to DocumentPM.
 */
package com.bririren.framework;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("serial")
class DocumentView extends View implements CascadingViewListener {

    private static final Log LOG = LogFactory.getLog(DocumentView.class);
    /**
     * Number of table rows used to size cascading views. The top block view's preferred height for
     * this many rows sets the height of the main CascadingView and of every wrapping one.
     */
    private static final int BLOCK_TABLE_VIEW_ROW_COUNT = 13;
    /**
     * In postInit, Insert creates a document, Ctrl+E modifies it, Ctrl+S commits changes and
     * Ctrl+Z reverts them.
     */
    private static final KeyStroke KEY_STROKE_INSERT = KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0);
    private static final KeyStroke KEY_STROKE_CTRL_E = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_DOWN_MASK);
    private static final KeyStroke KEY_STROKE_CTRL_S = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK);
    private static final KeyStroke KEY_STROKE_CTRL_Z = KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_DOWN_MASK);
    /**
     * Keys that link each key stroke's input map entry to its action map entry in registerHotkey.
     */
    private static final Object ACTION_MAP_KEY_INSERT = "insert";
    private static final Object ACTION_MAP_KEY_CTRL_E = "ctrlE";
    private static final Object ACTION_MAP_KEY_CTRL_S = "ctrlS";
    private static final Object ACTION_MAP_KEY_CTRL_Z = "ctrlZ";
    private static final Icon QUICK_ACCESS_ICON =
            new ImageIcon(DocumentView.class.getResource("/com/bririren/framework/resource/quickaccess16_3.png"));
    /**
     * Label text for the quick-access area of the installation bar, read from the resource bundle
     * with a colon and space appended.
     */
    private static final String QUICK_ACCESS_STRING = BundleGetter.getBundle().getString("STRING_QUICK_ACCESS") + ": ";
    private final DocumentPM documentPM;
    /**
     * viewToPM and pmToView are inverse maps filled together in buildBlockFullViews, so each built
     * view is paired with one model and each model with one view.
     */
    private final Map<BlockFullView, BlockFullPM> viewToPM = new HashMap<>();
    private final Map<BlockFullPM, BlockFullView> pmToView = new HashMap<>();
    /**
     * Child list for each built view, in the order the model lists its sub-blocks. Every built
     * view gets an entry, possibly empty, so the key set holds the whole tree.
     */
    private final Map<BlockFullView, List<BlockFullView>> mappedBlockFullViews = new HashMap<>();
    private final InstallationBar installationBar;
    private final BlockFullView topBlockFullView;
    private final CascadingView mainCascadingView;

    public DocumentView(final DocumentPM documentPM) {
        // verticalGradient is inherited from View. Order matters here: the view tree must exist
        // before the main CascadingView reads the top view, and initComponents must create the
        // layout before postInit replaces its placeholders.
        this.verticalGradient = false;
        this.documentPM = documentPM;
        this.installationBar = new InstallationBar();
        this.topBlockFullView = buildBlockFullViews(this.documentPM.getTopBlockFullPM(), this.documentPM.getMappedBlockFullPMs());
        this.mainCascadingView = new CascadingView(this.topBlockFullView, this.documentPM.getTopBlockFullPM().getDescription(), this.topBlockFullView.getPreferredHeight(BLOCK_TABLE_VIEW_ROW_COUNT), true);
        initComponents();
        postInit();
    }

    @Override
    public void cleanup() {
        // Releases the model and the bar, then each view in the tree through the key set of
        // mappedBlockFullViews. It then empties the child lists and both maps so this panel drops
        // its references to them.
        this.documentPM.cleanup();
        this.installationBar.cleanup();
        for (final BlockFullView blockFullView : this.mappedBlockFullViews.keySet()) {
            blockFullView.cleanup();
            this.mappedBlockFullViews.get(blockFullView).clear();
        }
        this.mappedBlockFullViews.clear();
        this.viewToPM.clear();
        this.pmToView.clear();
        this.mainCascadingView.cleanup();
    }

    @Override
    public void cascadedViewActivated(final View mainView, final View cascadedView, final int indexOfCascadedView) {
        // Called when a cascaded view is activated. When the container's main view is a block
        // view, that view's model is told which child index is now active; for example, index 1
        // selects the second sub-block of that parent.
        if (mainView instanceof BlockFullView) {
            this.viewToPM.get((BlockFullView) mainView).activateSub(indexOfCascadedView);
        }
    }

    @Override
    public void setPreferredBackground(final Color preferredBackground) {
        // Passes the background on to the main cascading view so the nested containers match this
        // panel.
        super.setPreferredBackground(preferredBackground);
        this.mainCascadingView.setPreferredBackground(preferredBackground);
    }

    public void installMenu(final String menuLabel, final Action... actions) {
        // The menu is installed first. Actions that implement QuickAccessActionIdentifier and
        // report true are then added, in the given order, to a quick-access area on the bar after
        // a separator and an icon label. Null or empty actions skip this step, and no separator or
        // label is added when no action qualifies.
        this.installationBar.installMenu(menuLabel, null, actions);
        if ((actions != null) && (actions.length != 0)) {
            final List<Action> quickAccessActions = new ArrayList<>();
            for (final Action action : actions) {
                if (action instanceof DocumentViewBuilder.QuickAccessActionIdentifier && ((DocumentViewBuilder.QuickAccessActionIdentifier) action).isQuickAccessAction()) {
                    quickAccessActions.add(action);
                }
            }
            if (!quickAccessActions.isEmpty()) {
                this.installationBar.installComponent(new JToolBar.Separator(), false);
                this.installationBar.installComponent(new JLabel(QUICK_ACCESS_STRING, QUICK_ACCESS_ICON, SwingConstants.LEADING), false);
                for (final Action action : quickAccessActions) {
                    this.installationBar.installComponent(action, false);
                }
                quickAccessActions.clear();
            }
        }
    }

    // indexOrBlock : integer index of BlockFullView or the block that view
    //                maps to (block should be a member of this document)
    public void installComponent(final Object indexOrBlock, final JComponent component) {
        // A negative Integer names the top block, and 0 upward names a direct sub-block of the top
        // block in order. An out-of-range index or a Block with no view resolves to null here, so
        // the target must exist.
        findBlockFullView(indexOrBlock).installComponent(component);
    } // End install

    // indexOrBlock : integer index of BlockFullView or the block that view
    //                maps to (block should be a member of this document)
    public void installComponent(final Object indexOrBlock, final Action action, final boolean shared) {
        // Shared actions go into the block's shared function menu instead of onto its toolbar.
        if (shared) {
            findBlockFullView(indexOrBlock).installToSharedFunctionMenu(action);
        } else {
            findBlockFullView(indexOrBlock).installComponent(action);
        }
    } // End install

    public void installMenuItem(final Object indexOrBlock, final Action... actions) {
        findBlockFullView(indexOrBlock).installMenuItem(actions);
    } // End installMenuItem

    public ValueContext[] getValueContexts() {
        return this.documentPM.getValueContexts();
    } // End getValueContexts

    public Class getEffectiveTemplateClass(final Object indexOrBlock) {
        return findBlockFullPM(indexOrBlock).getEffectiveTemplateClass();
    } // End getEffectiveTemplateClass

    public boolean hasUncommittedChanges() {
        return this.documentPM.hasUncommittedChanges();
    }

    public boolean isEditing() {
        return this.documentPM.isEditing();
    }

    public boolean commitChanges() {
        return this.documentPM.commitChanges();
    }

    public void setModifyAfterLockAllowed(final boolean allow) {
        this.documentPM.setModifyAfterLockAllowed(allow);
    }

    public void setCreateDocumentActionAvailable(final boolean createDocumentActionAvailable) {
        this.documentPM.setCreateDocumentActionAvailable(createDocumentActionAvailable);
    }

    public void setModifyDocumentActionAvailable(final boolean modifyDocumentActionAvailable) {
        this.documentPM.setModifyDocumentActionAvailable(modifyDocumentActionAvailable);
    }

    public void setDuplicateLineActionAvailable(final Block lineBlock, final boolean duplicateLineActionAvailable) {
        this.documentPM.setDuplicateLineActionAvailable(lineBlock, duplicateLineActionAvailable);
    }

    public void setInsertLineActionAvailable(final Block lineBlock, final boolean insertLineActionAvailable) {
        this.documentPM.setInsertLineActionAvailable(lineBlock, insertLineActionAvailable);
    }

    public void setRemoveLineActionAvailable(final Block lineBlock, final boolean removeLineActionAvailable) {
        this.documentPM.setRemoveLineActionAvailable(lineBlock, removeLineActionAvailable);
    }

    public void setReadOnlyLineBlocks(final Block... lineBlocks) {
        this.documentPM.setReadOnlyLineBlocks(lineBlocks);
    }

    /**
     * These package accessors resolve the target the same way as findBlockFullPM, then read from
     * its model or its table model.
     */
    boolean isWorking(final Object indexOrBlock) {
        return findBlockFullPM(indexOrBlock).isWorking();
    } // End BlockView isWorking

    ListSelectionModel getSelectionModel(final Object indexOrBlock) {
        return findBlockFullPM(indexOrBlock).getBlockTablePM().getListSelectionModel();
    } // End getSelectionModel

    BlockFullPM getBlockFullPM(final Object indexOrBlock) {
        return findBlockFullPM(indexOrBlock);
    } // End getBlockFullPM

    @Deprecated
    Block getBlock(final int viewIndex) {
        return this.documentPM.getBlock(viewIndex);
    } // End getBlock

    DocumentPM getDocumentPM() {
        return this.documentPM;
    } // End getDocumentPM

    List<Object> getMultiSelectedObjects(final Object indexOrBlock, final String fieldName) {
        return findBlockFullPM(indexOrBlock).getBlockTablePM().getMultiSelectedObjects(fieldName);
    } // End BlockView getMultiSelectedObjects

    boolean isMultiSelectionMode(final Object indexOrBlock) {
        return findBlockFullPM(indexOrBlock).getBlockTablePM().isMultiSelectionMode();
    } // End BlockView isMultiSelectionMode

    void replaceRow(final Object indexOrBlock, final int rowIndex, final Object newRowObject, final boolean byPassRecordControl) {
        findBlockFullPM(indexOrBlock).replaceRow(rowIndex, newRowObject, byPassRecordControl);
    } // End BlockView replaceRow

    Properties getDocumentConfig() {
        return this.documentPM.getDocumentConfig();
    }  // End getDocumentConfig

    // Controller section
    private void postInit() {
        // Document-level actions go only on the top block view, followed by its form's refresh
        // action. Sub-block views received their line actions in buildBlockFullViews.
        this.topBlockFullView.installComponent(this.documentPM.getCreateDocumentAction());
        this.topBlockFullView.installComponent(this.documentPM.getModifyDocumentAction());
        this.topBlockFullView.installComponent(this.documentPM.getCommitDocumentChangesAction());
        this.topBlockFullView.installComponent(this.documentPM.getRevertDocumentChangesAction());
        this.topBlockFullView.installComponent(new JToolBar.Separator());
        this.topBlockFullView.installComponent(this.documentPM.getTopBlockFullPM().getBlockFormPM().getRefreshAction());
        this.topBlockFullView.installComponent(new JToolBar.Separator());
        // Only the top block's children are added here, and buildCascadingView recurses into
        // deeper levels. The placeholders from initComponents are then replaced in place, so the
        // real components keep their layout slots.
        for (final BlockFullView blockFullView : this.mappedBlockFullViews.get(this.topBlockFullView)) {
            buildCascadingView(this.mainCascadingView, blockFullView);
        }
        ((GroupLayout) this.getLayout()).replace(this.installationBarPlaceHolder, this.installationBar);
        ((GroupLayout) this.getLayout()).replace(this.mainCascadingViewPlaceHolder, this.mainCascadingView);
        // Insert is bound through the top form view. The other hotkeys are bound on this panel and
        // apply whenever focus is inside it.
        this.topBlockFullView.getBlockFormView().registerHotkey(KEY_STROKE_INSERT, ACTION_MAP_KEY_INSERT, this.documentPM.getCreateDocumentAction());
        this.registerHotkey(KEY_STROKE_CTRL_E, ACTION_MAP_KEY_CTRL_E, this.documentPM.getModifyDocumentAction());
        this.registerHotkey(KEY_STROKE_CTRL_S, ACTION_MAP_KEY_CTRL_S, this.documentPM.getCommitDocumentChangesAction());
        this.registerHotkey(KEY_STROKE_CTRL_Z, ACTION_MAP_KEY_CTRL_Z, this.documentPM.getRevertDocumentChangesAction());
        // Shows the top block in form style rather than table or chart style.
        this.documentPM.getTopBlockFullPM().requestVisualStyle(DocumentViewBuilder.VISUAL_STYLE_FORM);
    } // End postInit

    // Helper for constructor
    private BlockFullView buildBlockFullViews(final BlockFullPM mainBlockFullPM, final Map<BlockFullPM, List<BlockFullPM>> mappedBlockFullPMs) {
        // Builds the view tree depth first. Each model gets a view with the standard modification
        // and style toggle controls hidden and is recorded in both maps. Its children are built
        // recursively before its own child list is stored. Every model reached needs an entry in
        // mappedBlockFullPMs, even an empty list, because the loop iterates the list it looks up.
        final BlockFullView mainBlockFullView = new BlockFullView(mainBlockFullPM);
        mainBlockFullView.setStandardModificationVisible(false);
        mainBlockFullView.setStyleToggleVisible(false);
        this.viewToPM.put(mainBlockFullView, mainBlockFullPM);
        this.pmToView.put(mainBlockFullPM, mainBlockFullView);
        final List<BlockFullView> subBlockFullViews = new ArrayList<>();
        for (final BlockFullPM subBlockFullPM : mappedBlockFullPMs.get(mainBlockFullPM)) {
            final BlockFullView subBlockFullView = buildBlockFullViews(subBlockFullPM, mappedBlockFullPMs);
            // Each sub-block view gets duplicate, separator, insert, remove and separator on its
            // toolbar. The top view never passes through this loop, so it gets no line actions.
            subBlockFullView.installComponent(subBlockFullPM.getBlockTablePM().getDuplicateAction());
            subBlockFullView.installComponent(new JToolBar.Separator());
            subBlockFullView.installComponent(subBlockFullPM.getBlockTablePM().getInsertAction());
            subBlockFullView.installComponent(subBlockFullPM.getBlockTablePM().getRemoveAction());
            subBlockFullView.installComponent(new JToolBar.Separator());
            subBlockFullViews.add(subBlockFullView);
        }
        this.mappedBlockFullViews.put(mainBlockFullView, subBlockFullViews);
        return mainBlockFullView;
    } // End buildBlockFullViews

    // Helper for postInit
    private void buildCascadingView(final CascadingView cascadingView, final BlockFullView blockFullView) {
        // This panel listens to every container so that activations reach cascadedViewActivated. A
        // leaf block is added directly under its description. A block with children is wrapped in
        // its own CascadingView, added with no title, and its children go into that wrapper
        // recursively. For example, top, then A, then B and C under A, gives the main view a
        // wrapper for A that holds B and C.
        cascadingView.addCascadingViewListener(this);
        final List<BlockFullView> subBlockFullViews = Collections.unmodifiableList(this.mappedBlockFullViews.get(blockFullView));
        if (subBlockFullViews.isEmpty()) {
            cascadingView.addCascadedView(blockFullView, blockFullView.getDescription());
        } else {
            final CascadingView wrappingCascadingView = new CascadingView(blockFullView, blockFullView.getDescription(), getBlockTableViewTabbedPaneHeight(), false);
            cascadingView.addCascadedView(wrappingCascadingView, null);
            for (final BlockFullView subBlockFullView : subBlockFullViews) {
                buildCascadingView(wrappingCascadingView, subBlockFullView);
            }
        }
    } // End buildCascadingView

    // Helper for buildCascadingView
    private int getBlockTableViewTabbedPaneHeight() {
        // Always uses the top view's height for 13 rows, so nested containers share the main
        // container's height rather than their own block's.
        return this.topBlockFullView.getPreferredHeight(BLOCK_TABLE_VIEW_ROW_COUNT);
    } // End getBlockTableViewTabbedPaneHeight

    // Helper for methods accepting indexOrBlock
    private BlockFullView findBlockFullView(final Object indexOrBlock) {
        // A negative Integer such as -1 gives the top view. An Integer gives the top block's
        // direct children in order, so with three children 2 gives the third and 3 gives null. A
        // Block is mapped to its model by DocumentPM, then to its view. Any other type, including
        // null, gives null. Deeper sub-blocks are reachable only through a Block.
        if (indexOrBlock instanceof Integer) {
            final int index = (Integer) indexOrBlock;
            if (index < 0) {
                return this.topBlockFullView;
            } else {
                final List<BlockFullView> subBlockFullViews = Collections.unmodifiableList(this.mappedBlockFullViews.get(this.topBlockFullView));
                if (index < subBlockFullViews.size()) {
                    return subBlockFullViews.get(index);
                } else {
                    return null;
                }
            }
        } else if (indexOrBlock instanceof Block) {
            final Block block = (Block) indexOrBlock;
            return block == null ? null : this.pmToView.get(this.documentPM.getBlockFullPM(block));
        }
        return null;
    } // End findBlockFullView

    // Helper for methods accepting indexOrBlock
    private BlockFullPM findBlockFullPM(final Object indexOrBlock) {
        final BlockFullView blockFullView = findBlockFullView(indexOrBlock);
        // Null when the target does not resolve to a view.
        return blockFullView == null ? null : this.viewToPM.get(blockFullView);
    } // End findBlockFullPM

    private void registerHotkey(final KeyStroke keyStroke, final Object actionMapKey, final Action action) {
        // The binding applies while focus is on this panel or any of its descendants.
        this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(keyStroke, actionMapKey);
        this.getActionMap().put(actionMapKey, action);
    }

    /**
     * Builds the layout with placeholder labels that postInit swaps for the real components. Bar,
     * separator and main view are stacked with zero gaps. The bar placeholder is 22 pixels high,
     * and the main area prefers 800 by 576 and stretches in both directions.
     */
    private void initComponents() {
        this.buttonGroup = new ButtonGroup();
        this.installationBarPlaceHolder = new JLabel();
        this.separator = new JSeparator();
        this.mainCascadingViewPlaceHolder = new JLabel();
        this.installationBarPlaceHolder.setPreferredSize(new Dimension(0, 22));
        this.mainCascadingViewPlaceHolder.setHorizontalAlignment(SwingConstants.CENTER);
        this.mainCascadingViewPlaceHolder.setText("[MAIN CASCADING VIEW PLACE HOLDER]");
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(this.mainCascadingViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 800, Short.MAX_VALUE)
                        .addComponent(this.installationBarPlaceHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(this.separator, Alignment.TRAILING)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                                .addComponent(this.installationBarPlaceHolder, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(this.separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, 0)
                                .addComponent(this.mainCascadingViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 576, Short.MAX_VALUE)
                        )
        );
    }

    // Variables declaration
    private ButtonGroup buttonGroup;
    private JLabel installationBarPlaceHolder;
    private JLabel mainCascadingViewPlaceHolder;
    private JSeparator separator;
    // End of variables declaration

}
