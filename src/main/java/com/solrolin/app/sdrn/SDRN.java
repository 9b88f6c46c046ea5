/*
 * Opens an enquiry over supplier debit note headers, with each header's lines as a sub-block. The
 * constructor wires the blocks and builds the enquiry and its view from the application's config.
 * It then installs a document function panel whose copy action depends on an SDRNN app setting.
 * close cleans up the view.
 */
package com.solrolin.app.sdrn;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Sdrnline;
import com.bririren.pst.entity.Sdrnmas;
import com.solrolin.app.sdrnn.SdrnlineDBT;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The supplier debit notes: an enquiry of the headers with the lines of the selected one, and the copy of a supplier
 * debit note request into a new debit note.
 */
public class SDRN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(SDRN.class);
    /**
     * Home values come from the shared session objects, with this class's simple name as the app
     * code; the same org and location are used to read the copy setting.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            SDRN.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    private final Block sdrnmasBlock = new Block(Sdrnmas.class, SdrnmasDBT.class);
    private final Block sdrnlineBlock = new Block(Sdrnline.class, SdrnlineDBT.class);
    private final Enquiry enquiry;
    private final View enquiryView;

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{sdrnmasBlock, sdrnlineBlock};
    }

    @Override
    public int close(int closeCondition) {
        try {
            // Returns 0 when the view cleans up, or 1 after logging anything thrown.
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    public SDRN() {
        // The line block is attached before the enquiry is created, so the header block already
        // carries its lines when the enquiry and view are built from it.
        sdrnmasBlock.addSubBlock(sdrnlineBlock);
        enquiry = new Enquiry(sdrnmasBlock);
        enquiry.addValueContext(applicationHome);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The copy sources are switched on by the settings COPY 1 of SDRNN.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        String copy1 = BusinessUtility.getAppSetting("SDRNN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        // A missing setting counts as off because the literal is the receiver of equals. Example:
        // "N" or null adds no copy action and marks function 1 of the panel unavailable; "Y" adds
        // the copy action and leaves function 1 untouched.
        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSdrnrAction(enquiryView, appConfig));
        }
        if (!("Y".equals(copy1))) {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, sdrnmasBlock, documentStandardFunctionPanel);
    }
}
