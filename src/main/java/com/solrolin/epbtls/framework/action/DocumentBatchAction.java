/*
 * Runs one of ten server-side batch operations on the document shown in a compound view, with the
 * operation fixed by the batch type given at construction. act checks, in order, the editing mode,
 * pending edits, a usable record key and, for the price-changing types, the CHANGEPRICE privilege.
 * It then may open a dialog to collect a parameter string and sends the record key, timestamp,
 * user, app code, the word "ACTION" and the numeric type to the document-logic web service. It
 * reports the result and reselects on success. furtherCheckEnabled gates the action by record key
 * and status flag, and postInit names it from the epbtls bundle; act reuses that name as every
 * message title.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.internal.BatchAdjValueDialog;
import com.solrolin.epbtls.internal.BatchChangeStoreIdsDialog;
import com.solrolin.epbtls.internal.BatchMarkupDialog;
import com.solrolin.epbtls.internal.BatchMarkupPurDialog;
import com.solrolin.epbtls.internal.BatchUpdateDialog;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DocumentBatchAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(DocumentBatchAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";
    private static final String STATUS_POSTED = "E";
    private static final String STATUS_APPROVING = "C";
    private static final String STATUS_LOCKED = "L";
    private static final String PON = "PON";
    private static final String SPN = "SPN";
    private static final String GRN = "GRN";
    public static final int BATCH_TYPE_CHANGE_STORE_ID = 0;
    public static final int BATCH_TYPE_MARKUP = 1;
    public static final int BATCH_TYPE_APPLY_MIN_PRICE = 2;
    public static final int BATCH_TYPE_APPLY_PRICE_BOOK = 3;
    public static final int BATCH_TYPE_GEN_MPS = 4;
    public static final int BATCH_TYPE_ADJUST_VALUE = 5;
    public static final int BATCH_TYPE_ASSIGN_BATCH_ID = 6;
    public static final int BATCH_TYPE_UPDATE_PRICE_BOOK = 7;
    public static final int BATCH_TYPE_UPDATE_DISCOUNT = 8;
    public static final int BATCH_TYPE_CUSTOM_UPDATE = 9;
    /**
     * Instance initializers run before the constructor body, so the bundle is ready when postInit
     * reads labels from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    /**
     * One of the BATCH_TYPE_* codes; it picks the label, the enablement rule, the dialog and the
     * action code sent to the server. A value outside 0 to 9 gets no label, is never enabled, and
     * makes act return before any server call.
     */
    private final int batchType;

    public DocumentBatchAction(View compoundView, int batchType) {
        // The action always binds to the document's top block, so act and furtherCheckEnabled
        // receive the header bean rather than a line.
        super(compoundView, DocumentViewBuilder.getDocument(compoundView).getTopBlock());
        this.batchType = batchType;
        // This must follow the batchType assignment, because postInit branches on it.
        postInit();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void act(Object bean) {
        try {
            // Every type except GEN_MPS needs the view in editing mode; GEN_MPS may run from
            // browse mode.
            if (BATCH_TYPE_GEN_MPS != batchType && !DocumentViewBuilder.isEditing(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_BATCH"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // This check applies to all types, GEN_MPS included, so nothing is sent to the server
            // while local edits are pending.
            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_BATCH"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            ApplicationHome applicationHome = super.getApplicationHome();

            // The casts assume a BigDecimal key and a String timestamp; any other type throws and
            // ends in the outer catch, which only logs.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            String timeStamp = (String) PropertyUtils.getProperty(bean, PROPERTY_TIME_STAMP);
            // Begin : Privilege Checking
            if (applicationHome != null && recKey != null && recKey.compareTo(BigDecimal.ZERO) >= 0) {
                // Reached only with an application home and a record key of zero or more;
                // otherwise the else branch below returns silently. Only MARKUP, APPLY_MIN_PRICE,
                // APPLY_PRICE_BOOK and UPDATE_DISCOUNT are checked here.
                if (BATCH_TYPE_MARKUP == batchType || BATCH_TYPE_APPLY_MIN_PRICE == batchType
                        || BATCH_TYPE_APPLY_PRICE_BOOK == batchType
                        || BATCH_TYPE_UPDATE_DISCOUNT == batchType) {
                    String userId = applicationHome.getUserId();
                    boolean isAdmin = BusinessUtility.isAdmin(userId);
                    if (!isAdmin) {
                        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
                        // The privilege is enforced only for non-admin users when the app setting
                        // is exactly "Y"; any other value, null included, lets the action through.
                        if ("Y".equals(changePriceSetting)) {
                            String appCode = applicationHome.getAppCode();
                            // The last character of the app code is dropped before the privilege
                            // lookup, so "GRN" is checked as "GR" at the user's location.
                            appCode = appCode.substring(0, appCode.length() - 1);
                            boolean changePricePri = BusinessUtility.checkPrivilege(userId, applicationHome.getLocId(), appCode, "CHANGEPRICE");
                            if (!changePricePri) {
                                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NO_PRIVILEGE_BATCH_UPDATE_PRICE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                                return;
                            }
                        }
                    }
                }
            } else {
                // A null application home or a null or negative record key ends the action with no
                // message to the user.
                return;
            }
            // End : Privilege Checking
            // Begin : Prompt for extra params
            String param;
            // Each dialog branch reads isCancelled right after setVisible returns, so it relies on
            // the dialog blocking until closed. A cancelled dialog aborts before the server call,
            // and param is the dialog's own encoded answer.
            if (BATCH_TYPE_CHANGE_STORE_ID == batchType) {
                BatchChangeStoreIdsDialog dlgBatchChangeStoreIds;
                dlgBatchChangeStoreIds = new BatchChangeStoreIdsDialog(new ApplicationHomeVariable(applicationHome));
                dlgBatchChangeStoreIds.setLocationRelativeTo(null);
                dlgBatchChangeStoreIds.setVisible(true);

                if (dlgBatchChangeStoreIds.isCancelled()) {
                    return;
                }
                param = dlgBatchChangeStoreIds.getParam();
            } else if (BATCH_TYPE_MARKUP == batchType) {
                Object headerEntityInstance;
                try {
                    // The dialog gets a copy of the header bean, so changes it makes to its input
                    // do not reach the selected bean. A failed clone is logged and ends the
                    // action.
                    headerEntityInstance = BeanUtils.cloneBean(bean);
                } catch (Throwable th) {
                    LOG.error("error getting component binding source", th);
                    return;
                }
                // The full, untrimmed app code picks the dialog: PON, SPN and GRN use the purchase
                // markup dialog, and every other app uses the general one.
                if (PON.equals(applicationHome.getAppCode()) || SPN.equals(applicationHome.getAppCode()) || GRN.equals(applicationHome.getAppCode())) {
                    BatchMarkupPurDialog dlgBatchMarkupPur;
                    dlgBatchMarkupPur = new BatchMarkupPurDialog(new ApplicationHomeVariable(applicationHome), headerEntityInstance, Collections.EMPTY_LIST);
                    dlgBatchMarkupPur.setLocationRelativeTo(null);
                    dlgBatchMarkupPur.setVisible(true);

                    if (dlgBatchMarkupPur.isCancelled()) {
                        return;
                    }
                    param = dlgBatchMarkupPur.getParam();
                } else {
                    BatchMarkupDialog dlgBatchMarkup;
                    dlgBatchMarkup = new BatchMarkupDialog(new ApplicationHomeVariable(applicationHome), headerEntityInstance, Collections.EMPTY_LIST);
                    dlgBatchMarkup.setLocationRelativeTo(null);
                    dlgBatchMarkup.setVisible(true);

                    if (dlgBatchMarkup.isCancelled()) {
                        return;
                    }
                    param = dlgBatchMarkup.getParam();
                }

            } else if (BATCH_TYPE_APPLY_MIN_PRICE == batchType) {
                // Types without a dialog send a null parameter and rely on the server alone.
                param = null;
            } else if (BATCH_TYPE_APPLY_PRICE_BOOK == batchType) {
                param = null;
            } else if (BATCH_TYPE_GEN_MPS == batchType) {
                param = null;
            } else if (BATCH_TYPE_ADJUST_VALUE == batchType) {
                Object headerEntityInstance;
                try {
                    headerEntityInstance = BeanUtils.cloneBean(bean);
                } catch (Throwable th) {
                    LOG.error("error getting component binding source", th);
                    return;
                }
                BatchAdjValueDialog dlgBatchAdjValue;

                dlgBatchAdjValue = new BatchAdjValueDialog(new ApplicationHomeVariable(applicationHome), headerEntityInstance, Collections.EMPTY_LIST);
                dlgBatchAdjValue.setLocationRelativeTo(null);
                dlgBatchAdjValue.setVisible(true);

                if (dlgBatchAdjValue.isCancelled()) {
                    return;
                }
                param = dlgBatchAdjValue.getParam();

            } else if (BATCH_TYPE_ASSIGN_BATCH_ID == batchType) {
                param = null;
            } else if (BATCH_TYPE_UPDATE_PRICE_BOOK == batchType) {
                param = null;
            } else if (BATCH_TYPE_UPDATE_DISCOUNT == batchType) {

                BatchUpdateDialog dlgBatchUpdate;
                // Unlike the markup and adjust dialogs, this one receives no header bean.
                dlgBatchUpdate = new BatchUpdateDialog(new ApplicationHomeVariable(applicationHome), null, Collections.EMPTY_LIST);
                dlgBatchUpdate.setLocationRelativeTo(null);
                dlgBatchUpdate.setVisible(true);

                if (dlgBatchUpdate.isCancelled()) {
                    return;
                }
                param = dlgBatchUpdate.getParam();
            } else if (BATCH_TYPE_CUSTOM_UPDATE == batchType) {
                param = null;
            } else {
                // Unknown batch types stop here, before any web service call.
                return;
            }

            // The type goes as its decimal text, so MARKUP sends "1" and CUSTOM_UPDATE sends "9",
            // beside the key as plain text and the bean's timestamp.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(applicationHome.getCharset(), EpbSharedObjects.getSiteNum(), recKey.toString(), timeStamp, applicationHome.getUserId(), applicationHome.getAppCode(), "ACTION", batchType + "", param, null, null);
            // Success needs a response whose message id is exactly "OK". A null response shows the
            // failure text alone, and any other response appends "->" and the server's message.
            if (returnValueManager == null || !"OK".equals(returnValueManager.getMsgID())) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_BATCH_UPDATE_FALIED") + (returnValueManager == null ? "" : "->" + returnValueManager.getMsg()), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            } else {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_BATCH_UPDATE_DONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            }

            // Runs only after a successful call, because the failure branch has already returned.
            super.reselect();

        } catch (Exception ex) {
            // Any exception here, including property access or cast failures, is logged only, and
            // the user sees no message.
            LOG.error("error acting", ex);
        }
    }

    /**
     * Enabled only for a record key of zero or more and a matching status flag. Most types accept
     * "A" or "C"; GEN_MPS also accepts "E", and ADJUST_VALUE also accepts "L". A null flag, an
     * unknown type or a failed property read disables the action.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }
            String statusFlgString;
            // BeanUtils returns the property as a String, so the flag compares directly with the
            // one-letter constants.
            statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            if (BATCH_TYPE_CHANGE_STORE_ID == batchType) {
                return STATUS_ACTIVE.equals(statusFlgString) || STATUS_APPROVING.equals(statusFlgString);
            } else if (BATCH_TYPE_MARKUP == batchType) {
                return STATUS_ACTIVE.equals(statusFlgString) || STATUS_APPROVING.equals(statusFlgString);
            } else if (BATCH_TYPE_APPLY_MIN_PRICE == batchType) {
                return STATUS_ACTIVE.equals(statusFlgString) || STATUS_APPROVING.equals(statusFlgString);
            } else if (BATCH_TYPE_APPLY_PRICE_BOOK == batchType) {
                return STATUS_ACTIVE.equals(statusFlgString) || STATUS_APPROVING.equals(statusFlgString);
            } else if (BATCH_TYPE_GEN_MPS == batchType) {
                return STATUS_ACTIVE.equals(statusFlgString) || STATUS_APPROVING.equals(statusFlgString) || STATUS_POSTED.equals(statusFlgString);
            } else if (BATCH_TYPE_ADJUST_VALUE == batchType) {
                return STATUS_ACTIVE.equals(statusFlgString) || STATUS_APPROVING.equals(statusFlgString) || STATUS_LOCKED.equals(statusFlgString);
            } else if (BATCH_TYPE_ASSIGN_BATCH_ID == batchType) {
                return STATUS_ACTIVE.equals(statusFlgString) || STATUS_APPROVING.equals(statusFlgString);
            } else if (BATCH_TYPE_UPDATE_PRICE_BOOK == batchType) {
                return STATUS_ACTIVE.equals(statusFlgString) || STATUS_APPROVING.equals(statusFlgString);
            } else if (BATCH_TYPE_UPDATE_DISCOUNT == batchType) {
                return STATUS_ACTIVE.equals(statusFlgString) || STATUS_APPROVING.equals(statusFlgString);
            } else if (BATCH_TYPE_CUSTOM_UPDATE == batchType) {
                return STATUS_ACTIVE.equals(statusFlgString) || STATUS_APPROVING.equals(statusFlgString);
            } else {
                return false;
            }
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    /**
     * Sets only Action.NAME, using one bundle key per type; an unknown type leaves the action
     * unnamed.
     */
    private void postInit() {
        if (BATCH_TYPE_CHANGE_STORE_ID == batchType) {
            putValue(Action.NAME, bundle.getString("ACTION_BATCH_CHANGE_STORE_ID"));
        } else if (BATCH_TYPE_MARKUP == batchType) {
            putValue(Action.NAME, bundle.getString("ACTION_BATCH_MARKUP"));
        } else if (BATCH_TYPE_APPLY_MIN_PRICE == batchType) {
            putValue(Action.NAME, bundle.getString("ACTION_BATCH_APPLY_MIN_PRICE"));
        } else if (BATCH_TYPE_APPLY_PRICE_BOOK == batchType) {
            putValue(Action.NAME, bundle.getString("ACTION_BATCH_APPLY_PRICE_BOOK"));
        } else if (BATCH_TYPE_GEN_MPS == batchType) {
            putValue(Action.NAME, bundle.getString("ACTION_BATCH_GEN_MPS"));
        } else if (BATCH_TYPE_ADJUST_VALUE == batchType) {
            putValue(Action.NAME, bundle.getString("ACTION_BATCH_ADJUST_VALUE"));
        } else if (BATCH_TYPE_ASSIGN_BATCH_ID == batchType) {
            putValue(Action.NAME, bundle.getString("ACTION_BATCH_ASSIGN_BATCH_ID"));
        } else if (BATCH_TYPE_UPDATE_PRICE_BOOK == batchType) {
            putValue(Action.NAME, bundle.getString("ACTION_BATCH_UPDATE_PRICE_BOOK"));
        } else if (BATCH_TYPE_UPDATE_DISCOUNT == batchType) {
            putValue(Action.NAME, bundle.getString("ACTION_BATCH_UPDATE_DISCOUNT"));
        } else if (BATCH_TYPE_CUSTOM_UPDATE == batchType) {
            putValue(Action.NAME, bundle.getString("ACTION_BATCH_CUSTOM_UPDATE"));
        }
    }
}
