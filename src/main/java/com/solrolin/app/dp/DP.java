/*
 * A master-detail enquiry application. It links the header block to its line block, seeds the
 * enquiry with an application home built from the shared session values, and builds the view from
 * the application config. The constructor then installs a document function panel on the header
 * block. Which copy actions the panel offers depends on two location and organisation settings.
 * close only cleans up the view.
 */
package com.solrolin.app.dp;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Dpline;
import com.bririren.pst.entity.Dpmas;
import com.solrolin.app.dpn.DplineDBT;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The delivery plans: an enquiry of the headers with the lines of the selected one, and the copy of a
 * sales agreement or a sales booking into a new delivery plan.
 */
public class DP extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(DP.class);
    /**
     * Built once per instance from the shared session values; the simple class name "DP" is its
     * application id.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            DP.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    private final Block dpmasBlock = new Block(Dpmas.class, DpmasDBT.class);
    private final Block dplineBlock = new Block(Dpline.class, DplineDBT.class);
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
        return new Block[]{dpmasBlock, dplineBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when the view cleans up normally, and 1 after logging if cleanup throws.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    public DP() {
        // The line block is attached before the enquiry and view are built from dpmasBlock.
        dpmasBlock.addSubBlock(dplineBlock);
        enquiry = new Enquiry(dpmasBlock);
        enquiry.addValueContext(applicationHome);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Search style 1 is fixed, and the control for switching it is hidden so the user cannot
        // change it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The copy sources are switched on by the settings COPY 1 and 2 of DPN.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Both settings are read for the login location and organisation. A null result counts as
        // off, because "Y".equals(null) is false.
        String copy1 = BusinessUtility.getAppSetting("DPN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        String copy2 = BusinessUtility.getAppSetting("DPN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);
        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSaAction(enquiryView, appConfig));
        }
        if ("Y".equals(copy2)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSbookingAction(enquiryView, appConfig));
        }
        // Function 1 is disabled only when neither setting is "Y". For example, with copy1 "Y" and
        // copy2 "N", only the sales agreement copy is added and the function stays available.
        if (!("Y".equals(copy1) || "Y".equals(copy2))) {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        // The panel is attached to the header block of the view.
        EnquiryViewBuilder.installComponent(enquiryView, dpmasBlock, documentStandardFunctionPanel);
    }
}
