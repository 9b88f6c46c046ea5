/*
 * Builds an enquiry screen over EpbdocOutlog records. A single block is configured with transform
 * supports and LOV lookups, then wrapped in an Enquiry that also takes the application home as a
 * value context. That enquiry is rendered as a view from the loaded application config. Field
 * initializers run before the constructor body, so the home, block and enquiry already exist when
 * the constructor builds the view and attaches the view-source action.
 */
package com.solrolin.app.epbdocoutlog;

import com.bririren.beans.EpbdocOutlog;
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

public class EPBDOCOUTLOG extends AbstractApplication {
    
    public EPBDOCOUTLOG() {

        enquiry.addValueContext(applicationHome);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // One action instance is installed both as a component and as a menu item, so both places
        // share its state.
        Action viewSourceAction = new ViewSourceAction(enquiryView, epbdocOutlogBlock,
                3, "srcCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, epbdocOutlogBlock, viewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, epbdocOutlogBlock, new Action[]{
            viewSourceAction,});

    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * A new one-element array is built on each call, so a caller changing it cannot replace the
     * stored block.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{
            epbdocOutlogBlock
        };
    }

    /**
     * Returns 0 when cleanup succeeds. Any Throwable, errors included, is logged and turned into 1
     * instead of propagating; closeCondition is not read.
     */
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }
    
    /**
     * Adds three PQ-based and two system-constant transforms, plus LOV beans on five fields;
     * fromEpbId and toEpbId share the same EPB lookup.
     */
    private Block createEpbdocOutlogBlock() {
        Block block = new Block(EpbdocOutlog.class, EpbdocOutlogDBT.class);
        block.addTransformSupport(PQMarks.Epbmas_FromEpbName());
        block.addTransformSupport(PQMarks.Epbmas_ToEpbName());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.EpbdocOutlog_AccType());
        block.addTransformSupport(SystemConstantMarks.EpbdocOutlog_StatusFlg());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("fromEpbId", LOVBeanMarks.EPB());
        block.registerLOVBean("toEpbId", LOVBeanMarks.EPB());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPP());
        return block;
    }
    
    private static final Log LOG = LogFactory.getLog(EPBDOCOUTLOG.class);
    private final ApplicationHome applicationHome = new ApplicationHome(
            EPBDOCOUTLOG.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Must stay declared before enquiry, since instance initializers run in textual order and the
     * enquiry is built from this block.
     */
    private final Block epbdocOutlogBlock = createEpbdocOutlogBlock();
    private final Enquiry enquiry = new Enquiry(epbdocOutlogBlock);
    /**
     * Assigned only in the constructor, after all field initializers above have run.
     */
    private final View enquiryView;
}
