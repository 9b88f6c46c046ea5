/*
 * Imports document lines under the selected active header record while that record is held locked
 * through the web service. act caches the header's record key, checks the record out on
 * lockingTable, and opens the importer dialog for the line block with PushImportCommittingThread.
 * It then reselects, and check-in is attempted in a finally block. The class is also the line
 * block's Overwriter, registered in postInit; overwrite writes the cached header key into each
 * imported bean's mainRecKey and masRecKey. So the key must be cached before the importer runs.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ImporterViewBuilder;
import com.bririren.framework.Overwriter;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ImageIcon;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PushImportDocumentLineAction extends SingleSelectAction implements Overwriter {
    
    private static final Log LOG = LogFactory.getLog(PushImportDocumentLineAction.class);
    private static final String PROPERTY_MAIN_REC_KEY = "mainRecKey";
    private static final String PROPERTY_MAS_REC_KEY = "masRecKey";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String STATUS_ACTIVE = "A";
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    /**
     * Passed unchanged to the importer dialog.
     */
    private final Properties clientConfig;
    /**
     * Table name given to both check-out and check-in.
     */
    private final String lockingTable;
    private final Block topBlock;
    private final Block lineBlock;
    /**
     * Header key as text, shared between act, lockRecord and overwrite; it holds the last selected
     * record between calls.
     */
    private String cachedRecKeyString;
    private String cachedTimeStampString;

    public PushImportDocumentLineAction(View compoundView, Block block, Properties clientConfig, String lockingTable, Block topBlock, Block lineBlock) {
        super(compoundView, block);
        this.clientConfig = clientConfig;
        this.lockingTable = lockingTable;
        this.topBlock = topBlock;
        this.lineBlock = lineBlock;
        postInit();
    }

    /**
     * Same setup as the Block constructor, but the action's block is chosen by view index.
     */
    @Deprecated
    public PushImportDocumentLineAction(View compoundView, int blockViewIndex, Properties clientConfig, String lockingTable, Block topBlock, Block lineBlock) {
        super(compoundView, blockViewIndex);
        this.clientConfig = clientConfig;
        this.lockingTable = lockingTable;
        this.topBlock = topBlock;
        this.lineBlock = lineBlock;
        postInit();
    }

    @Override
    public final void act(Object bean) {
        try {
            // Repeats the enablement test, since act can be reached with a bean that is no longer
            // active. The return still passes through the finally block below.
            if (!furtherCheckEnabled(bean)) {
                return;
            }
            // Must come before lockRecord, which sends this key, and before the importer, whose
            // overwrite calls copy it into new lines.
            cachedRecKeyString = BeanUtils.getProperty(bean, PROPERTY_REC_KEY);
            // When check-out is refused or gets no response, the import is skipped, but the
            // finally block still calls check-in.
            if (!lockRecord(true)) {
                return;
            }

            ImporterViewBuilder.showImporterDialog(lineBlock, PushImportCommittingThread.class, clientConfig);
            super.reselect();

        } catch (Throwable th) {
            LOG.error("error acting", th);
        } finally {
            // Runs on every exit from the try, the early returns included, so check-in is
            // attempted on each call; its result is ignored.
            lockRecord(false);
        }
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {

    }

    @Override
    public void overwrite(Object applicant, ValueContext[] valueContexts) {
        try {
            // BeanUtils converts the cached string to each property's type. Both foreign-key
            // fields get the same header key, and a failure is logged, possibly leaving one field
            // set.
            BeanUtils.setProperty(applicant, PROPERTY_MAIN_REC_KEY, cachedRecKeyString);
            BeanUtils.setProperty(applicant, PROPERTY_MAS_REC_KEY, cachedRecKeyString);
        } catch (Throwable th) {
            LOG.error("error applying defaults", th);
        }
    }

    @Override
    public void cleanup() {

    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            // Only status "A" enables the action; a null or other flag, or a failed read, disables
            // it.
            return STATUS_ACTIVE.equals(BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG));
        } catch (Throwable th) {
            LOG.error("error further checking enabled", th);
            return false;
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_DOCUMENT_LINE_IMPORT"));
        putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/download16.png")));
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
        putValue(Action.LONG_DESCRIPTION, getValue(Action.NAME));
        // Registers this action as the line block's overwriter, so lineBlock must be non-null at
        // construction.
        lineBlock.setOverwriter(this);
    }

    private boolean lockRecord(boolean lock) {
        ReturnValueManager returnValueManager;
        ApplicationHome applicationHome = super.getApplicationHome();
        // The charset and user id come from the application home, falling back to the shared
        // session objects when there is none; the site number always comes from the shared
        // objects.
        String charsetString = applicationHome == null ? EpbSharedObjects.getCharset() : applicationHome.getCharset();
        String siteNumString = EpbSharedObjects.getSiteNum();
        String userIdString = applicationHome == null ? EpbSharedObjects.getUserId() : applicationHome.getUserId();
        if (lock) {
            returnValueManager = new EpbWebServiceConsumer().consumeCheckOut(charsetString, siteNumString, userIdString, lockingTable, cachedRecKeyString, cachedTimeStampString, false);
        } else {
            returnValueManager = new EpbWebServiceConsumer().consumeCheckIn(charsetString, siteNumString, userIdString, lockingTable, cachedRecKeyString, cachedTimeStampString, false);
        }
        // True only when the service answered and answered positively; a null or negative response
        // counts as failure.
        return EpbWebServiceConsumer.isResponsive(returnValueManager) && EpbWebServiceConsumer.isPositiveResponse(returnValueManager);
    }   
}
