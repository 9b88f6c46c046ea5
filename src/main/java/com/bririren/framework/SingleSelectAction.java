/*
 * Ties an action's enabled state and its work to the single selected row of one block. The
 * constructor listens to the block and to the view's selection model, and it queues one enabled
 * check on the event queue. Selection changes and block changes then rerun the check through
 * updateEnabled. actionPerformed reads the selected row at once and passes a clone of it to act.
 * The static helpers pass each call to the matching EnquiryView, MasterView or DocumentView and
 * give null or false for any other view.
 */
package com.bririren.framework;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An action on the one selected row of a block shown in an enquiry, master or document view. It
 * is enabled while exactly one row is selected and furtherCheckEnabled accepts it, and acts on a
 * copy of that row's bean.
 */
public abstract class SingleSelectAction extends AbstractAction {

    /**
     * Acts on a copy of the selected row's bean.
     */
    public abstract void act(Object beanCopyToActOn);

    /**
     * A further condition on the selected row's bean for the action to be enabled; true by
     * default.
     */
    public boolean furtherCheckEnabled(Object bean) {
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int selectedIndex = getSelectedIndex();
        // Returns -1 when no row is selected, when more than one row is selected, or when the
        // selected row lies past the block's size, so the action does nothing in those cases.
        if (selectedIndex < 0) {
            return;
        }
        try {
            Object bean = block.readObjectNow(selectedIndex, null);
            // BeanUtils.cloneBean builds a new bean and copies its properties, so act works on a
            // copy and not on the block's own bean. Any exception from the read, the clone or act
            // is logged and swallowed.
            act(BeanUtils.cloneBean(bean));
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    /**
     * The block's value contexts, a new array on each call.
     */
    protected ValueContext[] getValueContexts() {
        return block.getValueContexts();
    }

    protected ApplicationHome getApplicationHome() {
        ValueContext[] valueContexts = block.getValueContexts();
        ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        // The array comes new from this call, so clearing it after the lookup only drops this
        // method's references to the contexts.
        Arrays.fill(valueContexts, null);
        return applicationHome;
    }

    /**
     * Selects the selected row again, so the views depending on it refresh.
     */
    protected void reselect() {
        ListSelectionModel selectionModel = getSelectionModel();
        if (selectionModel == null || selectionModel.isSelectionEmpty()) {
            return;
        }
        int selectedIndex = selectionModel.getMinSelectionIndex();
        // Clearing first makes the model fire events even though the same index is selected again.
        // Setting an interval the model already holds would change nothing and fire nothing.
        selectionModel.clearSelection();
        selectionModel.setSelectionInterval(selectedIndex, selectedIndex);
    }

    /**
     * The index of the one selected row, or -1.
     */
    int getSelectedIndex() {
        ListSelectionModel selectionModel = getSelectionModel();
        if (selectionModel == null || selectionModel.isSelectionEmpty()
                || selectionModel.getMinSelectionIndex() != selectionModel.getMaxSelectionIndex()) {
            return -1;
        }
        int selectedIndex = selectionModel.getMinSelectionIndex();
        // A selection past the loaded rows counts as none. For example, with a block size of 5,
        // index 5 gives -1.
        return selectedIndex < block.getBlockSize() ? selectedIndex : -1;
    }

    ListSelectionModel getSelectionModel() {
        // The model is fetched lazily and cached. While the view gives null, each later call tries
        // again, and the listener is added only on the call that first finds a model.
        if (selectionModel == null) {
            selectionModel = selectionModelOf(compoundView, block);
            if (selectionModel != null) {
                selectionModel.addListSelectionListener(selectionListener);
            }
        }
        return selectionModel;
    }

    void updateEnabled() {
        int selectedIndex = getSelectedIndex();
        boolean enabled = false;
        if (selectedIndex >= 0) {
            try {
                // A failure while reading or checking leaves the action disabled.
                enabled = furtherCheckEnabled(block.readObjectNow(selectedIndex, null));
            } catch (Exception ex) {
                LOG.error("error checking enabled", ex);
            }
        }
        setEnabled(enabled);
    }

    //-------------------------------------------------------- views

    static ListSelectionModel selectionModelOf(View compoundView, Object indexOrBlock) {
        // indexOrBlock is passed through as given. Each view type decides whether it takes an
        // index or a block.
        if (compoundView instanceof EnquiryView) {
            return ((EnquiryView) compoundView).getSelectionModel(indexOrBlock);
        } else if (compoundView instanceof MasterView) {
            return ((MasterView) compoundView).getSelectionModel(indexOrBlock);
        } else if (compoundView instanceof DocumentView) {
            return ((DocumentView) compoundView).getSelectionModel(indexOrBlock);
        }
        return null;
    }

    static Block blockOf(View compoundView, int viewIndex) {
        if (compoundView instanceof EnquiryView) {
            return ((EnquiryView) compoundView).getBlock(viewIndex);
        } else if (compoundView instanceof MasterView) {
            return ((MasterView) compoundView).getBlock(viewIndex);
        } else if (compoundView instanceof DocumentView) {
            return ((DocumentView) compoundView).getBlock(viewIndex);
        }
        return null;
    }

    static boolean isMultiSelectionModeOf(View compoundView, Object indexOrBlock) {
        if (compoundView instanceof EnquiryView) {
            return ((EnquiryView) compoundView).isMultiSelectionMode(indexOrBlock);
        } else if (compoundView instanceof MasterView) {
            return ((MasterView) compoundView).isMultiSelectionMode(indexOrBlock);
        } else if (compoundView instanceof DocumentView) {
            return ((DocumentView) compoundView).isMultiSelectionMode(indexOrBlock);
        }
        return false;
    }

    static List<Object> multiSelectedObjectsOf(View compoundView, Object indexOrBlock, String fieldName) {
        if (compoundView instanceof EnquiryView) {
            return ((EnquiryView) compoundView).getMultiSelectedObjects(indexOrBlock, fieldName);
        } else if (compoundView instanceof MasterView) {
            return ((MasterView) compoundView).getMultiSelectedObjects(indexOrBlock, fieldName);
        } else if (compoundView instanceof DocumentView) {
            return ((DocumentView) compoundView).getMultiSelectedObjects(indexOrBlock, fieldName);
        }
        return null;
    }

    static void replaceRowOf(View compoundView, Object indexOrBlock, int rowIndex,
            Object newRowObject, boolean byPassRecordControl) {
        // For any other view type nothing is replaced.
        if (compoundView instanceof EnquiryView) {
            ((EnquiryView) compoundView).replaceRow(indexOrBlock, rowIndex, newRowObject, byPassRecordControl);
        } else if (compoundView instanceof MasterView) {
            ((MasterView) compoundView).replaceRow(indexOrBlock, rowIndex, newRowObject, byPassRecordControl);
        } else if (compoundView instanceof DocumentView) {
            ((DocumentView) compoundView).replaceRow(indexOrBlock, rowIndex, newRowObject, byPassRecordControl);
        }
    }

    private static final Log LOG = LogFactory.getLog(SingleSelectAction.class);
    protected final View compoundView;
    protected final Block block;
    /**
     * Cached after the first non-null lookup, so the selection listener is attached to one model
     * only.
     */
    private ListSelectionModel selectionModel;
    private final ListSelectionListener selectionListener = new ListSelectionListener() {

        @Override
        public void valueChanged(ListSelectionEvent e) {
            // Adjusting events are skipped, so the bean is not read again on each step of a drag;
            // only the settled selection is checked.
            if (!e.getValueIsAdjusting()) {
                updateEnabled();
            }
        }
    };
    private final BlockListener blockListener = new BlockAdapter() {

        @Override
        public void blockModified(Block source, int index, int modifiedType, Object modifiedObject) {
            // An edit, insert or removal can change the selected bean or the block size, and
            // either one can change the result.
            updateEnabled();
        }

        @Override
        public void blockCleared(Block source) {
            updateEnabled();
        }

        @Override
        public void blockDataExhausted(Block source) {
            updateEnabled();
        }
    };

    /**
     * Acts on the block the view shows at the index (-1 for the top block).
     */
    @Deprecated
    public SingleSelectAction(View compoundView, int blockViewIndex) {
        // blockOf may return null for an unknown view type or index. The other constructor then
        // adds no block listener.
        this(compoundView, blockOf(compoundView, blockViewIndex));
    }

    public SingleSelectAction(View compoundView, Block block) {
        super();
        this.compoundView = compoundView;
        this.block = block;
        if (block != null) {
            block.addBlockListener(blockListener);
        }
        // Attaches the selection listener now if the view already has a model.
        getSelectionModel();
        // The action stays disabled until the queued check runs.
        setEnabled(false);
        // Checked once the subclass is built, since furtherCheckEnabled may use its fields.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                updateEnabled();
            }
        });
    }
}
