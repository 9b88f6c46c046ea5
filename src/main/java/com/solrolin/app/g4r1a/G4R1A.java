/*
 * Builds a stock enquiry screen whose searches pull a report. The constructor creates an
 * ApplicationHome from shared session values, binds a Block over the G4r1a bean and
 * ReportBufferingThread, and wraps the block in an Enquiry. It then builds the View from the
 * loaded app config. On that view it preloads store and location criteria, replaces the search
 * action and installs a stock quantity action. The getters return the objects built here, and
 * close tears down the view.
 */
package com.solrolin.app.g4r1a;

import com.bririren.beans.G4r1a;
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
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.ReportBufferingThread;
import com.solrolin.epbtls.framework.action.PullReportAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;

import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class G4R1A extends AbstractApplication {
    
    private static final Log LOG = LogFactory.getLog(G4R1A.class);
    
    private final ApplicationHome applicationHome;
    private final Block g4r1aBlock;
    private final View enquiryView;
    private final Enquiry enquiry;
    
    public G4R1A() {
        // The home is built first because its location ID feeds the value context and both
        // preloaded criteria below.
        this.applicationHome = new ApplicationHome(G4R1A.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        this.g4r1aBlock = createG4r1aBlock();
        this.enquiry = new Enquiry(g4r1aBlock);
        // The home is added as a value context before the view is built from this enquiry.
        this.enquiry.addValueContext(applicationHome);
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // Both preloaded criteria match with "=". For a location "L1", locId is set to "L1" and
        // storeId to the default store looked up for "L1".
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem storeIdCriteriaItem = new CriteriaItem("storeId", String.class);
        storeIdCriteriaItem.setKeyWord("=");
        storeIdCriteriaItem.setValue(EpbCommonQueryUtility.getDefaultStoreId(applicationHome.getLocId()));
        preloadedCriteriaItems.add(storeIdCriteriaItem);
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Passes true for eight criteria fields, including the two preloaded ones.
        EnquiryViewBuilder.setCriteriaItemsAccessibility(enquiryView, true, new String[]{"suppId", "stkId", "storeId", "cat1Id", "cat2Id", "cat3Id", "locId", "sortNum"});
        // The search style is fixed to 1 and the control for switching it is hidden.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Searching runs a PullReportAction on this enquiry instead of the builder's default
        // search.
        EnquiryViewBuilder.customizeSearchAction(enquiryView, new PullReportAction(enquiry));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        
        // One action instance backs both the installed component and the menu item, so both
        // entries trigger the same object.
        Action stockQuantityAction = new StockQuantityAction(enquiryView, g4r1aBlock);
        EnquiryViewBuilder.installComponent(enquiryView, g4r1aBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, g4r1aBlock, new Action[]{stockQuantityAction});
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
        // Returns a new one-element array on each call.
        return new Block[]{g4r1aBlock};
    }
    
    @Override
    public int close(int closeCondition) {
        // The closeCondition argument is not used. The result is 0 after cleanup, or 1 if cleanup
        // throws anything, including errors, which are logged first.
        try {
            this.enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }
    
    /**
     * Creates the block over the G4r1a bean with ReportBufferingThread. It adds fourteen name
     * transforms: store, supplier, user, location, unit of measure, brand and eight stock
     * categories. It then registers fifteen list-of-value beans keyed by field name.
     */
    private Block createG4r1aBlock() {
        Block g4r1aBlock = new Block(G4r1a.class, ReportBufferingThread.class);
        g4r1aBlock.addTransformSupport(PQMarks.Storemas_Name());
        g4r1aBlock.addTransformSupport(PQMarks.Supplier_Name());
        g4r1aBlock.addTransformSupport(PQMarks.EpUser_Name());
        g4r1aBlock.addTransformSupport(PQMarks.EpLoc_Name());
        g4r1aBlock.addTransformSupport(PQMarks.Stkuom_Name());
        g4r1aBlock.addTransformSupport(PQMarks.Stkbrand_Name());
        g4r1aBlock.addTransformSupport(PQMarks.Stkcat1_Name());
        g4r1aBlock.addTransformSupport(PQMarks.Stkcat2_Name());
        g4r1aBlock.addTransformSupport(PQMarks.Stkcat3_Name());
        g4r1aBlock.addTransformSupport(PQMarks.Stkcat4_Name());
        g4r1aBlock.addTransformSupport(PQMarks.Stkcat5_Name());
        g4r1aBlock.addTransformSupport(PQMarks.Stkcat6_Name());
        g4r1aBlock.addTransformSupport(PQMarks.Stkcat7_Name());
        g4r1aBlock.addTransformSupport(PQMarks.Stkcat8_Name());
        // The keys are the same field names used by the criteria set in the constructor, such as
        // storeId and locId.
        g4r1aBlock.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        g4r1aBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        g4r1aBlock.registerLOVBean("userId", LOVBeanMarks.USER());
        // storeId uses the location-scoped store list, and locId uses the location assignment
        // list.
        g4r1aBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        g4r1aBlock.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        g4r1aBlock.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        g4r1aBlock.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        g4r1aBlock.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        g4r1aBlock.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        g4r1aBlock.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        g4r1aBlock.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        g4r1aBlock.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        g4r1aBlock.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        g4r1aBlock.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        g4r1aBlock.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        return g4r1aBlock;
    }
}
