/*
 * Builds a read-only enquiry screen over Posdeposit records and returns its home, view, single
 * block and close result to the framework through the AbstractApplication overrides. Field
 * initializers run in declaration order, so the block exists before the Enquiry wraps it, and both
 * exist before the constructor builds the view. The constructor then preloads a document-date
 * range of today, makes the docDate and shopId criteria accessible, hides the search-style switch
 * and routes searching through a PullReportAction on the same enquiry.
 */
package com.solrolin.app.posdeposit;

import com.bririren.beans.Posdeposit;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.ReportBufferingThread;
import com.solrolin.epbtls.framework.action.PullReportAction;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class POSDEPOSIT extends AbstractApplication {
    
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
        // The array holds only the one block that the enquiry was built on.
        return new Block[]{posdepositBlock,};
    }
    
    @Override
    public int close(int closeCondition) {
        // Any Throwable from view cleanup is logged and reported as 1 instead of propagating; a
        // clean cleanup reports 0.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }
    
    private Block createPosdepositBlock() {
        // init posdeposit block
        Block block = new Block(Posdeposit.class, ReportBufferingThread.class);

        // register transform supports and LOV fields
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        // Each added transform support and each LOV registration on the following lines attaches
        // to the field named by its string, so the names must match the bean's property names.
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.PosVipMas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP2());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("vipId", LOVBeanMarks.POSVIPMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        return block;
    }

    private static final Log LOG = LogFactory.getLog(POSDEPOSIT.class);
    private final ApplicationHome applicationHome = new ApplicationHome(POSDEPOSIT.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * This must stay above the enquiry field, because the enquiry initializer reads it and would
     * receive null if the order were swapped.
     */
    private final Block posdepositBlock = createPosdepositBlock();
    private final Enquiry enquiry = new Enquiry(posdepositBlock);
    private final View enquiryView;

    /**
     * Creates new POSDEPOSIT.
     */
    public POSDEPOSIT() {
        // add application home to the enquiry block's context
        enquiry.addValueContext(applicationHome);
        // setup UI
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // preload the document date criteria with today's date
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // The BETWEEN keyword uses both added values as bounds, so today and today give a range
        // covering just the current day.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // The flag true is applied to the docDate and shopId criteria only.
        EnquiryViewBuilder.setCriteriaItemsAccessibility(enquiryView, true, new String[]{"docDate", "shopId"});
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Searches run through PullReportAction on this enquiry instead of the builder's default
        // search.
        EnquiryViewBuilder.customizeSearchAction(enquiryView, new PullReportAction(enquiry));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
    }
}
