package com.solrolin.epbtls.framework;

import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.solrolin.epbtls.framework.action.DocumentBatchAction;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;

/**
 * The batch changes of the lines of a document, offered as menu actions on the document selected
 * in a document view; the indexes are the batch types of DocumentBatchAction (0 change store, 1
 * markup, 2 apply minimum price, 3 apply price book, 4 generate MPS, 5 adjust value, 6 assign
 * batch id, 7 update price book, 8 update discount, 9 custom update).
 */
public class DocumentBatchFunctionGroup {

    /**
     * This is the count of batch types 0 to 9 listed above. A type at or beyond it is dropped.
     */
    private static final int BATCH_TYPE_COUNT = 10;
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final List<Action> actions = new ArrayList<Action>();

    public DocumentBatchFunctionGroup(View compoundView, int[] batchTypes) {
        if (batchTypes != null) {
            for (int batchType : batchTypes) {
                // A type out of range is skipped silently, and a repeated type gives a repeated
                // action.
                if (batchType >= 0 && batchType < BATCH_TYPE_COUNT) {
                    actions.add(new DocumentBatchAction(compoundView, batchType));
                }
            }
        }
    }

    /**
     * The name of the menu of these actions.
     */
    public String getName() {
        return bundle.getString("STRING_DOCUMENT_BATCH_FUNCTIONS");
    }

    /**
     * The actions, in the order of the indexes given.
     */
    public Action[] getActions() {
        return actions.toArray(new Action[0]);
    }
}
