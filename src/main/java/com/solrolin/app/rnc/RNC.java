/*
 * An enquiry application over return note headers and their lines, with copy actions switched on
 * by settings. The field initializers build the application home from EpbSharedObjects and the two
 * blocks, each with its buffering thread class. The constructor links lines under headers, builds
 * the enquiry and its view from the app config, and fixes the search style. It then installs a
 * standard function panel. The panel offers CopyFromInvAction and CopyFromDnAction only when the
 * matching setting is Y, and otherwise marks that function unavailable.
 */
package com.solrolin.app.rnc;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Rncline;
import com.bririren.pst.entity.Rncmas;
import com.solrolin.app.rncn.RnclineDBT;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The customer return notes: an enquiry of the headers with the lines of the selected one, and the
 * copy of an invoice or a delivery note into a new return note.
 */
public class RNC extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(RNC.class);
    /**
     * Field initializers run before the constructor body, so the home and both blocks already
     * exist when the constructor uses them.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            RNC.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    private final Block rncmasBlock = new Block(Rncmas.class, RncmasDBT.class);
    /**
     * Lines are loaded through RnclineDBT from the rncn package.
     */
    private final Block rnclineBlock = new Block(Rncline.class, RnclineDBT.class);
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
        return new Block[]{rncmasBlock, rnclineBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when the view cleanup finished, or 1 after logging whatever it threw.
        // closeCondition is not read.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    public RNC() {
        rncmasBlock.addSubBlock(rnclineBlock);
        enquiry = new Enquiry(rncmasBlock);
        enquiry.addValueContext(applicationHome);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Search style 1 is fixed here, and the control for switching styles is hidden.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The copy sources are switched on by the COPY settings of RNCN.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // For example, copy1 Y adds CopyFromInvAction, while null or any other value makes panel
        // function 1 unavailable. Setting 2 does the same for CopyFromDnAction and function 2.
        String copy1 = BusinessUtility.getAppSetting("RNCN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvAction(enquiryView, appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        String copy2 = BusinessUtility.getAppSetting("RNCN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);
        if ("Y".equals(copy2)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromDnAction(enquiryView, appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(2, false);
        }
        // The panel is installed only after both copy choices have been made.
        EnquiryViewBuilder.installComponent(enquiryView, rncmasBlock, documentStandardFunctionPanel);
    }
}
