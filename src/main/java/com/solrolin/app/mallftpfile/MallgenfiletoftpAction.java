/*
 * Reads recKey, shopId and docDate from the row selected in its block. It then calls the common
 * web service interface with type MALLGENFILETOFTP, the home organisation, location and user, and
 * the day written as eight digits. A null reply, a reply whose message id is not OK, and success
 * each end in their own message to the user. Exceptions are only logged.
 */
package com.solrolin.app.mallftpfile;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import javax.swing.Action;
import javax.swing.JOptionPane;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Has the server generate the mall's sales file of the selected shop and day and send it to the
 * mall's FTP server, through the common web service interface.
 */
public class MallgenfiletoftpAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(MallgenfiletoftpAction.class);
    private static final String WS_TYPE = "MALLGENFILETOFTP";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_SHOP_ID = "shopId";
    private static final String PROPERTY_DOC_DATE = "docDate";
    /**
     * Year, month and day as eight digits with no separators.
     */
    private static final String DATE_PATTERN = "yyyyMMdd";

    private final ResourceBundle bundle = ResourceBundle.getBundle("mallftpfile", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;

    @Override
    public void act(Object bean) {
        // A null bean returns at once, and nothing is sent.
        if (bean == null) {
            return;
        }
        try {
            // recKey is passed as its toString, or as null when absent, so any key type works.
            final Object recKey = PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            final String shopId = (String) PropertyUtils.getProperty(bean, PROPERTY_SHOP_ID);
            final Date docDate = (Date) PropertyUtils.getProperty(bean, PROPERTY_DOC_DATE);
            // A row without a shop or a day names no file.
            if (shopId == null || docDate == null) {
                return;
            }
            // Arguments are positional: charset, service type, site number, recKey, organisation,
            // location, shop, day and user, with the last nine slots left null. A new
            // SimpleDateFormat on each call means no instance is shared, which matters because
            // that class is not thread-safe.
            final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeCommonWsInterface(
                    applicationHome.getCharset(), WS_TYPE, EpbSharedObjects.getSiteNum(),
                    recKey == null ? null : recKey.toString(), applicationHome.getOrgId(), applicationHome.getLocId(),
                    shopId, new SimpleDateFormat(DATE_PATTERN).format(docDate), applicationHome.getUserId(),
                    null, null, null, null, null, null, null, null, null);
            if (returnValueManager == null) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_ERR_TALK_WS"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            // Calling equals on the constant treats a null message id as a failure as well.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
        } catch (Exception ex) {
            // Failures here are logged only; the user sees no dialog for them.
            LOG.error("error acting", ex);
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_GENERATE_FILE_TO_FTP"));
    }

    /**
     * The first block is the one whose selected row the action works on; the last is the block
     * the rows were pulled into (the same block in MALLFTPFILE).
     */
    public MallgenfiletoftpAction(View compoundView, Block block, ApplicationHome applicationHome, Block reportBlock) {
        super(compoundView, block);
        // act reads the charset, organisation, location and user from this home on every call.
        this.applicationHome = applicationHome;
        postInit();
    }
}
