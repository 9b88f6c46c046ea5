/*
 * Deletes every line of a report format once the user confirms. act reads the format and
 * organisation ids from the selected bean and asks a yes/no question. It then loads the REC_KEY of
 * each matching FRPTFORMATLINE row and sends one web-service delete per key. A refused delete and
 * a full run both end in reselect, so the line block is reloaded either way, but only a full run
 * shows the success message.
 */
package com.solrolin.app.frptformatmas;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Purges the lines of the selected report format, after the user confirms: each FRPTFORMATLINE
 * row of the format and organisation is deleted through the web service, then the format is
 * selected again so its line block shows what is left.
 */
public class PurgeAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(PurgeAction.class);
    private static final String PROPERTY_FRPTFORMAT_ID = "frptformatId";
    private static final String PROPERTY_ORG_ID = "orgId";
    /**
     * Texts come from the frptformatmas bundle: ACTION_PURGE names the action, MESSAGE_PURGE asks
     * the question and MESSAGE_PURGE_SUCCEEDED reports the result.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("frptformatmas", BundleControl.getAppBundleControl());

    @Override
    public void act(Object bean) {
        if (bean == null) {
            return;
        }
        final ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        try {
            final Object frptformatId = PropertyUtils.getProperty(bean, PROPERTY_FRPTFORMAT_ID);
            final Object orgId = PropertyUtils.getProperty(bean, PROPERTY_ORG_ID);
            // Without both keys the query could not pick the format's lines, so nothing is asked
            // and nothing is deleted.
            if (frptformatId == null || orgId == null) {
                return;
            }
            final int decision = JOptionPane.showConfirmDialog(null, bundle.getString("MESSAGE_PURGE"), (String) super.getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Closing the dialog and pressing No both give a value other than YES_OPTION and end
            // here.
            if (decision != JOptionPane.YES_OPTION) {
                return;
            }
            // All keys are read, and each row set is closed, before the first delete is sent.
            final List<String> lineRecKeys = new ArrayList<String>();
            for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet("SELECT REC_KEY FROM FRPTFORMATLINE WHERE FRPTFORMAT_ID = ? AND ORG_ID = ?", new Object[]{frptformatId, orgId})) {
                while (rowSet.next()) {
                    // toPlainString avoids exponent notation: a key held as 1E+3 is sent as
                    // "1000".
                    lineRecKeys.add(rowSet.getBigDecimal("REC_KEY").toPlainString());
                }
                rowSet.close();
            }
            final EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
            for (String lineRecKey : lineRecKeys) {
                final ReturnValueManager returnValueManager = consumer.consumeDelete(applicationHome.getCharset(), EpbSharedObjects.getSiteNum(), applicationHome.getUserId(), "FRPTFORMATLINE", lineRecKey, null);
                // The first refused delete stops the purge; the service has shown why.
                if (!EpbWebServiceConsumer.isResponsive(returnValueManager) || !EpbWebServiceConsumer.isPositiveResponse(returnValueManager)) {
                    // Lines deleted before the refusal stay deleted, and reselect shows the ones
                    // that remain.
                    super.reselect();
                    return;
                }
            }
            super.reselect();
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_PURGE_SUCCEEDED"), (String) super.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
        } catch (Throwable throwable) {
            // Any failure, such as a missing property or a failing remote call, is only logged,
            // and the user sees no message.
            LOG.error("error acting", throwable);
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_PURGE"));
    }

    public PurgeAction(View view, Block block) {
        super(view, block);
        postInit();
    }
}
