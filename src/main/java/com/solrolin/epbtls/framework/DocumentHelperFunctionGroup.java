/*
 * Builds menu actions that run general document helpers, such as event viewing, related vouchers,
 * ageing and workflow, on the one document selected in a view. Each valid index becomes a
 * HelperAction labelled from LABEL_KEYS at that index. When run, the action wraps the selected
 * bean and the view's application home in a fresh GeneralFunctionModule and calls the helper for
 * its index. Unlike the acknowledge and back-to-back groups, the action does not reselect
 * afterwards, and any error is logged rather than thrown.
 */
package com.solrolin.epbtls.framework;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.module.GeneralFunctionModule;
import com.solrolin.epbtls.module.LegacyDataBindingHeaderModule;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The helper functions of a document, offered as menu actions on the document selected in a
 * document view; each opens the related application for it. The caller picks them by index:
 * <pre>
 *  0 event viewer          1 application setting   2 push to dashboard
 *  3 view stock voucher    4 view account voucher   5 view warehouse voucher
 *  6 view AR ageing        7 view AP ageing         8 view WIP
 *  9 preview voucher      10 log information       11 report setting
 * 12 reset number         13 trace                 14 attachment
 * 15 email                16 goto enquiry          17 recurring
 * 18 special note         19 alternative address   20 generate workflow
 * 21 goto workflow        22 view workflow
 * </pre>
 */
public class DocumentHelperFunctionGroup {

    private static final Log LOG = LogFactory.getLog(DocumentHelperFunctionGroup.class);
    /**
     * Twenty-three keys, so indexes 0 to 22 are valid, and the position of each key must match the
     * case of that index in act. Some keys are worded differently from their methods: for example,
     * index 4 ACTION_VIEW_VOUCHER runs doViewAccountVoucher, and index 14 ACTION_SHOW_ATTACHMENT
     * runs doGotoAttachment.
     */
    private static final String[] LABEL_KEYS = new String[]{"ACTION_EVENT_VIEWER", "ACTION_APPLICATION_SETTING",
        "ACTION_PUSH_TO_DASHBOARD", "ACTION_VIEW_STOCK_VOUCHER", "ACTION_VIEW_VOUCHER", "ACTION_VIEW_WAREHOUSE_VOUCHER",
        "ACTION_VIEW_AR_AGEING", "ACTION_VIEW_AP_AGEING", "ACTION_VIEW_WIP", "ACTION_PREVIEW_VOUCHER", "ACTION_LOG_INFORMATION",
        "ACTION_REPORT_SETTING", "ACTION_RESET_NUMBER", "ACTION_TRACE", "ACTION_SHOW_ATTACHMENT", "ACTION_EMAIL",
        "ACTION_GOTO_ENQUIRY", "ACTION_RECURRING", "ACTION_SPECIAL_NOTE", "ACTION_ALTERNATIVE_ADDRESS",
        "ACTION_GENERATE_WORKFLOW", "ACTION_GOTO_WORKFLOW", "ACTION_VIEW_WORKFLOW"};
    /**
     * Loaded per instance with the library's bundle control. A key missing from it makes getString
     * throw MissingResourceException, which would surface from the constructor or from getName.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final List<Action> actions = new ArrayList<Action>();

    /**
     * A null array gives no actions, out-of-range indexes are skipped, and a repeated index adds a
     * duplicate action; the order kept is the order given.
     */
    public DocumentHelperFunctionGroup(View compoundView, int[] functionIndexes) {
        if (functionIndexes != null) {
            for (int functionIndex : functionIndexes) {
                if (functionIndex >= 0 && functionIndex < LABEL_KEYS.length) {
                    actions.add(new HelperAction(compoundView, functionIndex));
                }
            }
        }
    }

    /**
     * The name of the menu of these actions.
     */
    public String getName() {
        return bundle.getString("STRING_DOCUMENT_HELPER_FUNCTIONS");
    }

    /**
     * The actions, in the order of the indexes given.
     */
    public Action[] getActions() {
        // A new array is made on each call, so a caller changing it does not change the group.
        return actions.toArray(new Action[0]);
    }

    private class HelperAction extends SingleSelectAction {

        private final int functionIndex;

        @SuppressWarnings("deprecation")
        HelperAction(View view, int functionIndex) {
            super(view, -1);
            this.functionIndex = functionIndex;
            putValue(Action.NAME, bundle.getString(LABEL_KEYS[functionIndex]));
            // The tooltip text repeats the label.
            putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
        }

        @Override
        public void act(Object bean) {
            try {
                final ApplicationHome applicationHome = super.getApplicationHome();
                // Without an application home the action does nothing and shows no message.
                if (applicationHome == null) {
                    return;
                }
                // Built anew on each run, so no module state carries from one helper call to the
                // next.
                final GeneralFunctionModule module = new GeneralFunctionModule(null,
                        new LegacyDataBindingHeaderModule(new ApplicationHomeVariable(applicationHome), bean));
                switch (functionIndex) {
                    case 0:
                        module.doEventViewer();
                        break;
                    case 1:
                        module.doApplicationSetting();
                        break;
                    case 2:
                        module.doPushToDashboard();
                        break;
                    case 3:
                        module.doViewStockVoucher();
                        break;
                    case 4:
                        module.doViewAccountVoucher();
                        break;
                    case 5:
                        module.doViewWarehouseVoucher();
                        break;
                    case 6:
                        module.doViewARAgeing();
                        break;
                    case 7:
                        module.doViewAPAgeing();
                        break;
                    case 8:
                        module.doViewWip();
                        break;
                    // Indexes 9, 18 and 19 call previewVou, specialNote and alternativeAddress,
                    // which lack the do prefix of the other methods.
                    case 9:
                        module.previewVou();
                        break;
                    case 10:
                        module.doLogInformation();
                        break;
                    case 11:
                        module.doReportSetting();
                        break;
                    case 12:
                        module.doResetNumber();
                        break;
                    case 13:
                        module.doTrace();
                        break;
                    case 14:
                        module.doGotoAttachment();
                        break;
                    case 15:
                        module.doEmail();
                        break;
                    case 16:
                        module.doGotoEnquiry();
                        break;
                    case 17:
                        module.doRecurring();
                        break;
                    case 18:
                        module.specialNote();
                        break;
                    case 19:
                        module.alternativeAddress();
                        break;
                    case 20:
                        module.doGenerateWorkflow();
                        break;
                    case 21:
                        module.doGotoWorkflow();
                        break;
                    // Only index 22, view workflow, can reach here, because the constructor admits
                    // nothing above 22.
                    default:
                        module.doViewWorkflow();
                        break;
                }
            } catch (Throwable throwable) {
                // Throwable is caught so a failing helper is only logged and never propagates out
                // of act.
                LOG.error("error acting", throwable);
            }
        }
    }
}
