/*
 * Builds a read-only enquiry screen over a single block of EpbdocInlog records for the current
 * session's charset, location, organisation and user. Field initializers create the application
 * home, the block and the enquiry in that order. The constructor then attaches the home as value
 * context and builds the view from the loaded app config. It fixes the search style and adds one
 * view-source action to the block. The framework reaches the home, view and block through the
 * overridden getters, and calls close to release the view.
 */
package com.solrolin.app.epbdocinlog;

import com.bririren.beans.EpbdocInlog;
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
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EPBDOCINLOG extends AbstractApplication {
    
    private static final Log LOG = LogFactory.getLog(EPBDOCINLOG.class);
    private final ApplicationHome applicationHome = new ApplicationHome(EPBDOCINLOG.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(),EpbSharedObjects.getUserId());
    /**
     * Java runs field initializers in textual order, so this must stay above the enquiry field or
     * the enquiry would receive null.
     */
    private final Block epbdocInlogBlock = createEpbdocInlogBlock();    
    private final Enquiry enquiry = new Enquiry(epbdocInlogBlock);
    
    private final View enquiryView;
    
    public EPBDOCINLOG(){
        // Added before the view is built so the view's creation can see the session context.
        enquiry.addValueContext(applicationHome);
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this,true));
        // Locks the view to search style 1 and hides the switcher, so users cannot change it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        // A single action instance serves as both component and menu item, locating the source
        // record through the srcCode, srcRecKey and srcLocId fields.
        Action viewSourceAction = new ViewSourceAction(enquiryView, epbdocInlogBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, epbdocInlogBlock, viewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, epbdocInlogBlock, new Action[]{viewSourceAction});
    }
    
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
        return new Block[] {epbdocInlogBlock};
    }
    
    @Override
    public int close(int closeCondition) {
        // closeCondition is ignored; any Throwable from cleanup is logged and reported as 1
        // instead of propagating.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }    
    
    /**
     * Create [EpbdocInlog] block.
     */
    private Block createEpbdocInlogBlock() {
        Block block = new Block(EpbdocInlog.class, EpbdocInlogDBT.class);
        //transform support
        block.addTransformSupport(PQMarks.Epbmas_FromEpbName());
        block.addTransformSupport(PQMarks.Epbmas_ToEpbName());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.EpbdocInlog_AccType());
        block.addTransformSupport(SystemConstantMarks.EpbdocInlog_StatusFlg());        
        //LOV
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        // Both EPB id fields share the same EPB lookup.
        block.registerLOVBean("fromEpbId", LOVBeanMarks.EPB());
        block.registerLOVBean("toEpbId", LOVBeanMarks.EPB());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPP());
        
        return block;
    }    
}
