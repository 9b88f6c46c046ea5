package com.bririren.framework;

import java.awt.event.ActionEvent;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * An action that updates the one selected row of a block: update changes a copy of the row's
 * bean, and a changed copy then replaces the row in the view. With byPassRecordControl set the
 * replaced row counts as stored at once (the update was saved elsewhere); otherwise it waits to be
 * committed.
 */
public abstract class SingleSelectUpdateAction extends SingleSelectAction {

    /**
     * Changes the copy of the selected row's bean.
     */
    public abstract void update(Object beanCopyToUpdate);

    @Override
    public final void act(Object beanCopyToActOn) {
        update(beanCopyToActOn);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int selectedIndex = getSelectedIndex();
        if (selectedIndex < 0) {
            return;
        }
        try {
            Object bean = block.readObjectNow(selectedIndex, null);
            Object beanCopy = BeanUtils.cloneBean(bean);
            update(beanCopy);
            // The copy is compared property by property with the row's bean; only a difference
            // replaces the row, so an update that changes nothing stores nothing.
            Map original = PropertyUtils.describe(bean);
            Map updated = PropertyUtils.describe(beanCopy);
            boolean changed = !original.equals(updated);
            original.clear();
            updated.clear();
            if (changed) {
                replaceRowOf(compoundView, block, selectedIndex, beanCopy, byPassRecordControl);
            }
        } catch (Exception ex) {
            LOG.error("error updating", ex);
        }
    }

    private static final Log LOG = LogFactory.getLog(SingleSelectUpdateAction.class);
    /**
     * Set by a subclass before the action runs; false leaves the replaced row waiting to be
     * committed.
     */
    protected boolean byPassRecordControl = false;

    @Deprecated
    public SingleSelectUpdateAction(View compoundView, int blockViewIndex) {
        super(compoundView, blockViewIndex);
    }

    public SingleSelectUpdateAction(View compoundView, Block block) {
        super(compoundView, block);
    }
}
