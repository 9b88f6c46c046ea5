/*
 * Sets up an enquiry screen over EpDashboard records. A single block, with transform supports and
 * list-of-values lookups, feeds an Enquiry. The view is built from that enquiry and the
 * application's loaded config, and gets a view-source action. Field initializers create the home,
 * block and enquiry in declaration order before the constructor builds the view; close cleans it
 * up.
 */
package com.solrolin.app.epdashboard;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.EpDashboard;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("serial")
public class EPDASHBOARD extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        return new Block[]{epDashboardBlock};
    }

    /**
     * Returns 0 once the view is cleaned up; any Throwable from cleanup is logged and turned into
     * 1 rather than thrown.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    private Block createEpDashboardBlock() {
        Block block = new Block(EpDashboard.class, EpDashboardDBT.class);
        block.addTransformSupport(PQMarks.EpUser_FromUserName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.EpDashboard_DashboardType());

        // Each call binds a record field name to a lookup list; fromUserId, userId and
        // createUserId all share the USER list.
        block.registerLOVBean("srcAppCode", LOVBeanMarks.EPAPP());
        block.registerLOVBean("fromUserId", LOVBeanMarks.USER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("srcOrgId", LOVBeanMarks.ORG());
        block.registerLOVBean("srcLocId", LOVBeanMarks.LOC());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        return block;
    }
    private static final Log LOG = LogFactory.getLog(EPDASHBOARD.class);
    private final ApplicationHome applicationHome = new ApplicationHome(EPDASHBOARD.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block epDashboardBlock = createEpDashboardBlock();
    /**
     * Must stay below epDashboardBlock: initializers run top to bottom, so moving it up would hand
     * the Enquiry a null block.
     */
    private final Enquiry enquiry = new Enquiry(epDashboardBlock);
    private final View enquiryView;

    public EPDASHBOARD() {



        // The home carries charset, location, org and user, and is added before the view is built
        // from the enquiry.
        enquiry.addValueContext(applicationHome);

        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // Fixes search style 1 and hides the switch so users cannot change it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The action is given the field names holding the source app code, record key and
        // location.
        Action viewSourceAction = new ViewSourceAction(enquiryView, epDashboardBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        // The same action instance serves as both a component and the only menu item.
        EnquiryViewBuilder.installComponent(enquiryView, epDashboardBlock, viewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, epDashboardBlock, new Action[]{viewSourceAction});

    }
}
