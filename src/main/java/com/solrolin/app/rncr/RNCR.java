/*
 * Opens an enquiry screen over Rncrmas headers, with Rncrline rows as a sub-block of the selected
 * header. The constructor wires everything in order: link the blocks, create the enquiry, give it
 * the login context, build the view from the application config, then install the standard
 * function panel. Whether copying from a delivery note is offered depends on a setting read under
 * the RNCRN application name. close releases the view and returns 0, or 1 when cleanup threw.
 */
package com.solrolin.app.rncr;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Rncrline;
import com.bririren.pst.entity.Rncrmas;
import com.solrolin.app.rncrn.RncrlineDBT;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The customer return requests: an enquiry of the headers with the lines of the selected one, and
 * the copy of a delivery note into a new return request.
 */
public class RNCR extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(RNCR.class);
    /**
     * The login context is built once per instance from shared session values. The enquiry reads
     * it as a value context, and the COPY lookup uses its location and organisation.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            RNCR.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    private final Block rncrmasBlock = new Block(Rncrmas.class, RncrmasDBT.class);
    private final Block rncrlineBlock = new Block(Rncrline.class, RncrlineDBT.class);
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
        return new Block[]{rncrmasBlock, rncrlineBlock};
    }

    /**
     * Any Throwable from cleanup is logged and turned into return code 1 instead of propagating.
     * closeCondition is not read.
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

    public RNCR() {
        // The line block is attached before the enquiry and view are built from the header block,
        // so they are built with the sub-block already in place.
        rncrmasBlock.addSubBlock(rncrlineBlock);
        enquiry = new Enquiry(rncrmasBlock);
        enquiry.addValueContext(applicationHome);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The copy sources are switched on by the COPY settings of RNCRN.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Reads setting number 1 of the COPY group under RNCRN. Only the exact string Y adds the
        // copy action; null or any other value switches function slot 1 off instead.
        String copy1 = BusinessUtility.getAppSetting("RNCRN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromDnAction(enquiryView, appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, rncrmasBlock, documentStandardFunctionPanel);
    }
}
