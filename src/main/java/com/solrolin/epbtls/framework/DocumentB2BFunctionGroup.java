/*
 * Builds menu actions that run the back-to-back buying functions on the one document selected in a
 * view. Each valid index becomes a BackToBackAction labelled from LABEL_KEYS at that index. When
 * run, the action wraps the selected bean and the view's application home in a fresh
 * BackToBackFunctionModule, calls the function for its index and then reselects the document.
 * Errors are logged rather than thrown.
 */
package com.solrolin.epbtls.framework;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.module.BackToBackFunctionModule;
import com.solrolin.epbtls.module.LegacyDataBindingHeaderModule;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The back-to-back functions of a sales document (buying for it), offered as menu actions on the
 * document selected in a document view. The caller picks them by index:
 * <pre>
 *  0 generate RFQ            1 view RFQ generation log   2 allocate suppliers
 *  3 generate PO             4 view PO generation log    5 allocate default suppliers
 * </pre>
 */
public class DocumentB2BFunctionGroup {

    private static final Log LOG = LogFactory.getLog(DocumentB2BFunctionGroup.class);
    /**
     * Its length, six, bounds the indexes the constructor accepts, and the position of each key
     * must match the case of that index in act.
     */
    private static final String[] LABEL_KEYS = new String[]{"ACTION_GENERATE_RFQ", "ACTION_VIEW_RFQ_GENERATION_LOG",
        "ACTION_ALLOCATE_SUPPLIER", "ACTION_GENERATE_PO", "ACTION_VIEW_PO_GENERATION_LOG", "ACTION_ALLOCATE_DEFAULT_SUPPLIER"};
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final List<Action> actions = new ArrayList<Action>();

    /**
     * Indexes outside 0..5 are dropped silently, a null array yields an empty group, and a
     * repeated index adds a duplicate action.
     */
    public DocumentB2BFunctionGroup(View compoundView, int[] functionIndexes) {
        if (functionIndexes != null) {
            for (int functionIndex : functionIndexes) {
                if (functionIndex >= 0 && functionIndex < LABEL_KEYS.length) {
                    actions.add(new BackToBackAction(compoundView, functionIndex));
                }
            }
        }
    }

    /**
     * The name of the menu of these actions.
     */
    public String getName() {
        return bundle.getString("STRING_DOCUMENT_B2B_FUNCTIONS");
    }

    /**
     * The actions, in the order of the indexes given.
     */
    public Action[] getActions() {
        return actions.toArray(new Action[0]);
    }

    private class BackToBackAction extends SingleSelectAction {

        private final int functionIndex;

        @SuppressWarnings("deprecation")
        BackToBackAction(View view, int functionIndex) {
            super(view, -1);
            this.functionIndex = functionIndex;
            putValue(Action.NAME, bundle.getString(LABEL_KEYS[functionIndex]));
            putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
        }

        @Override
        public void act(Object bean) {
            try {
                final ApplicationHome applicationHome = super.getApplicationHome();
                // Without an application home the action returns before any module is built and
                // shows no message.
                if (applicationHome == null) {
                    return;
                }
                // A new module is built on each run, so nothing carries over between runs or
                // between actions. The bean is handed to the legacy header module together with
                // the home.
                final BackToBackFunctionModule module = new BackToBackFunctionModule(null,
                        new LegacyDataBindingHeaderModule(new ApplicationHomeVariable(applicationHome), bean));
                switch (functionIndex) {
                    case 0:
                        module.doGenerateRfq();
                        break;
                    case 1:
                        module.doViewRfqGenerationLog();
                        break;
                    case 2:
                        module.doAllocate();
                        break;
                    case 3:
                        module.doGeneratePo();
                        break;
                    case 4:
                        module.doViewPoGenerationLog();
                        break;
                    // Only index 5 can reach here, since the constructor admits nothing above 5.
                    default:
                        module.doAllocateDefSupplier();
                        break;
                }
                // Reselect follows every function, the two log views included, and is skipped only
                // when the function throws.
                super.reselect();
            } catch (Throwable throwable) {
                LOG.error("error acting", throwable);
            }
        }
    }
}
