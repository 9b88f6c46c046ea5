/*
 * Opens an enquiry screen over Rnsmas headers, with Rnsline rows as a sub-block of the selected
 * header. The constructor links the blocks, creates the enquiry with the login context, builds the
 * view from the application config, then installs components on the header block. Two components
 * are added: the standard function panel with function slot 1 switched off, and a customize-report
 * action bound to the header block. close cleans up the view and returns 0, or logs and returns 1.
 */
package com.solrolin.app.rns;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Rnsline;
import com.bririren.pst.entity.Rnsmas;
import com.solrolin.app.rnsn.RnslineDBT;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The supplier return notes: an enquiry of the headers with the lines of the selected one, and the
 * customized report of the selected notes.
 */
public class RNS extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(RNS.class);
    private final ApplicationHome applicationHome = new ApplicationHome(
            RNS.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    private final Block rnsmasBlock = new Block(Rnsmas.class, RnsmasDBT.class);
    private final Block rnslineBlock = new Block(Rnsline.class, RnslineDBT.class);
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
        return new Block[]{rnsmasBlock, rnslineBlock};
    }

    /**
     * Failures in cleanup are caught as Throwable, logged and reported as 1 rather than thrown.
     * closeCondition is ignored.
     */
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    public RNS() {
        // The line block is linked before the enquiry and view are built, so both are created with
        // the sub-block present.
        rnsmasBlock.addSubBlock(rnslineBlock);
        enquiry = new Enquiry(rnsmasBlock);
        enquiry.addValueContext(applicationHome);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The copy sources are switched on by the COPY settings of RNSN.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // No setting is read here; function slot 1 is always switched off.
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, rnsmasBlock, documentStandardFunctionPanel);
        // This is installed on the same header block after the function panel, and receives both
        // the view and that block.
        EnquiryViewBuilder.installComponent(enquiryView, rnsmasBlock, new CustomizeReportAction(enquiryView, rnsmasBlock));
    }
}
