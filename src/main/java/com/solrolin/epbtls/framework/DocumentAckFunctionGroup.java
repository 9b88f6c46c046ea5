/*
 * Builds menu actions that acknowledge, or undo the acknowledgement of, the one document selected
 * in a view. Each valid index becomes an AckAction labelled from LABEL_KEYS at that index. The
 * action is enabled only while the bean's statusFlg is E. When run, it checks the privilege named
 * by LOGIC_TYPES at that index, sends the document's recKey and timeStamp to the web service under
 * that same logic name, and reselects on success. Denials and failures go to dialogs or the log,
 * so neither overridden method throws.
 */
package com.solrolin.epbtls.framework;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The acknowledgement of a posted request by the side it is addressed to, offered as menu actions
 * on the document selected in a document view: 0 acknowledge, 1 undo acknowledge. Each needs the
 * privilege of its logic name (ACKNOWLEDGE, UNDOACKNOWLEDGE) and has the server run the document
 * logic of that name.
 */
public class DocumentAckFunctionGroup {

    private static final Log LOG = LogFactory.getLog(DocumentAckFunctionGroup.class);
    /**
     * Indexed in step with LABEL_KEYS, and each entry is both the privilege id checked and the
     * logic name sent. Adding a function therefore means adding to both arrays at the same
     * position.
     */
    private static final String[] LOGIC_TYPES = new String[]{"ACKNOWLEDGE", "UNDOACKNOWLEDGE"};
    private static final String[] LABEL_KEYS = new String[]{"ACTION_ACKNOWLEDGE_DOCUMENT", "ACTION_UNDO_ACKNOWLEDGE_DOCUMENT"};
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String STATUS_POSTED = "E";
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final List<Action> actions = new ArrayList<Action>();

    /**
     * Indexes outside 0..1 are skipped without error, a null array gives no actions, and a
     * repeated index adds a second identical action.
     */
    public DocumentAckFunctionGroup(View compoundView, int[] functionIndexes) {
        if (functionIndexes != null) {
            for (int functionIndex : functionIndexes) {
                if (functionIndex >= 0 && functionIndex < LOGIC_TYPES.length) {
                    actions.add(new AckAction(compoundView, functionIndex));
                }
            }
        }
    }

    /**
     * The name of the menu of these actions.
     */
    public String getName() {
        return bundle.getString("STRING_DOCUMENT_ACK_FUNCTIONS");
    }

    /**
     * The actions, in the order of the indexes given.
     */
    public Action[] getActions() {
        return actions.toArray(new Action[0]);
    }

    private class AckAction extends SingleSelectAction {

        private final int functionIndex;

        @SuppressWarnings("deprecation")
        AckAction(View view, int functionIndex) {
            super(view, -1);
            this.functionIndex = functionIndex;
            putValue(Action.NAME, bundle.getString(LABEL_KEYS[functionIndex]));
            putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
        }

        /**
         * Only a posted request is acknowledged.
         */
        @Override
        public boolean furtherCheckEnabled(Object bean) {
            try {
                // BeanUtils returns the property as a string, so a statusFlg of 'E' compares equal
                // to "E". A bean without that property throws, which is caught and leaves the
                // action disabled.
                return STATUS_POSTED.equals(BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG));
            } catch (Throwable throwable) {
                LOG.error("error further checking enabled", throwable);
                return false;
            }
        }

        @Override
        public void act(Object bean) {
            try {
                final String title = (String) getValue(Action.NAME);
                final ApplicationHome applicationHome = super.getApplicationHome();
                if (applicationHome == null) {
                    return;
                }
                final String logicType = LOGIC_TYPES[functionIndex];
                // The privilege is asked on every run and not cached. The dialog names the missing
                // privilege, for example "... (UNDOACKNOWLEDGE)".
                if (!BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), logicType)) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NO_PRIVILEGE") + " (" + logicType + ")", title, JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // A BigDecimal key is written with toPlainString, so a value such as 1E+3 goes to
                // the server as "1000" rather than in exponent form. Any other key type goes
                // through String.valueOf.
                final Object recKey = PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
                // Beans lacking a timeStamp property send null here instead of failing on the
                // lookup.
                final String timeStamp = PropertyUtils.getPropertyDescriptor(bean, PROPERTY_TIME_STAMP) == null ? null : BeanUtils.getProperty(bean, PROPERTY_TIME_STAMP);
                final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDocumentLogic(applicationHome.getCharset(),
                        EpbSharedObjects.getSiteNum(), recKey instanceof BigDecimal ? ((BigDecimal) recKey).toPlainString() : String.valueOf(recKey),
                        timeStamp, applicationHome.getUserId(), applicationHome.getAppCode(), logicType, null, null, null, null);
                // Both a null reply and any message id other than OK count as failure. The
                // server's message, when present, follows the failure text on a new line.
                if (returnValueManager == null || !"OK".equals(returnValueManager.getMsgID())) {
                    JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_TRANSITION_FAILED") + (returnValueManager == null || returnValueManager.getMsg() == null ? "" : "\n" + returnValueManager.getMsg()),
                            title, JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // Runs only on success; after a failure or a privilege denial the selection is
                // left as it was.
                super.reselect();
            } catch (Throwable throwable) {
                LOG.error("error acting", throwable);
            }
        }
    }
}
