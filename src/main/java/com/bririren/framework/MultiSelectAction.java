package com.bririren.framework;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * An action on the rows checked in a block's multi-selection: act receives the checked beans, or
 * the values of one of their fields when a field name is given.
 */
public abstract class MultiSelectAction extends AbstractAction {

    /**
     * Acts on the checked beans (or field values); the list is the action's own.
     */
    public abstract void act(List<Object> objects);

    @Override
    public void actionPerformed(ActionEvent e) {
        List<Object> objects = SingleSelectAction.multiSelectedObjectsOf(compoundView, block, fieldName);
        // The list is a copy, so act may change it without touching the selection; a null result
        // becomes an empty list.
        act(objects == null ? new ArrayList<Object>() : new ArrayList<Object>(objects));
    }

    protected ValueContext[] getValueContexts() {
        return block.getValueContexts();
    }

    protected ApplicationHome getApplicationHome() {
        ValueContext[] valueContexts = block.getValueContexts();
        ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        // The array's entries are cleared once the home has been found; only the home is kept.
        Arrays.fill(valueContexts, null);
        return applicationHome;
    }

    protected final View compoundView;
    protected final Block block;
    private final String fieldName;

    @Deprecated
    public MultiSelectAction(View compoundView, int blockViewIndex, String fieldName) {
        // The block is resolved from the index once, at construction.
        this(compoundView, SingleSelectAction.blockOf(compoundView, blockViewIndex), fieldName);
    }

    /**
     * @param fieldName the field whose values act receives, or null for the beans
     */
    public MultiSelectAction(View compoundView, Block block, String fieldName) {
        super();
        this.compoundView = compoundView;
        this.block = block;
        this.fieldName = fieldName;
    }
}
