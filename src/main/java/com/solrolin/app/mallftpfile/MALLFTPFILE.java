/*
 * Builds a report enquiry screen over Mallftpfile records for the current location. One Block,
 * with name transforms and a shop lookup list, feeds an Enquiry, and the Enquiry's view is built
 * from the application's config. The constructor then preloads the search criteria and fixes the
 * search style. It replaces the search button's behaviour and installs an action for generating
 * the file to FTP.
 */
package com.solrolin.app.mallftpfile;

import com.bririren.beans.Mallftpfile;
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
import com.bririren.pst.entity.PosShopMas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.ReportBufferingThread;
import com.solrolin.epbtls.framework.action.PullReportAction;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Mall Generate FTP File Module
 *
 */
public class MALLFTPFILE extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(MALLFTPFILE.class);

    private final ApplicationHome applicationHome = new ApplicationHome(MALLFTPFILE.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    
    /**
     * Field initializers run in textual order, so this block exists before the Enquiry on the next
     * field wraps it; moving it below would hand the Enquiry a null block.
     */
    private final Block mallftpfileBlock = createMallftpfileBlock();
    
    private final Enquiry enquiry = new Enquiry(mallftpfileBlock);
    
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
        return new Block[] {
            mallftpfileBlock
        };
    }

    /**
     * Returns 0 when view cleanup succeeds and 1 if it throws anything; the error is logged rather
     * than rethrown, and closeCondition is not consulted.
     */
    @Override
    public int close(final int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable e) {
            LOG.error(this, e);
            return 1;
        }
    }
    
    private Block createMallftpfileBlock() {
        // The block pairs the Mallftpfile bean with ReportBufferingThread, and each transform
        // added below supplies a display name for a user, shop or organisation.
        final Block block = new Block(Mallftpfile.class, ReportBufferingThread.class);
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.EpOrg_Name());

        // Attaches the POSSHOP lookup list to the shopId field, matching the shopId criterion
        // preloaded in the constructor.
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        return block;
    }
    
    public MALLFTPFILE() {
        // The application home is added as a value context before the view is built from this
        // enquiry.
        enquiry.addValueContext(applicationHome);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, 
                ConfigUtility.loadAppConfig(this, true));
        
        {
            final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
            
            // Defaults the search to records whose docDate equals today's business date.
            final CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
            
            // default the shop criteria to the first shop of the current location
            List<PosShopMas> posShopMass = EpbApplicationUtility.getEntityBeanResultList(PosShopMas.class, "SELECT * FROM POS_SHOP_MAS WHERE LOC_ID = ? ", Arrays.asList(new Object[] {getApplicationHome().getLocId()}));
            // With no shops for the location, or a null result, only the docDate criterion is
            // preloaded. With shops A and B returned in that order, shopId starts as A; the query
            // has no ORDER BY, so which shop comes first depends on the database.
            if (posShopMass != null && !posShopMass.isEmpty()) {
                PosShopMas posShopMas = posShopMass.get(0);
                CriteriaItem shopIdCriteriaItem = new CriteriaItem("shopId", String.class);
                shopIdCriteriaItem.setKeyWord("=");
                shopIdCriteriaItem.setValue(posShopMas.getShopId());
                preloadedCriteriaItems.add(shopIdCriteriaItem);
            }
            
            
            EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
            
            preloadedCriteriaItems.clear();
            
            // Passing true for docDate and shopId keeps both preloaded criteria open for the user
            // to change.
            EnquiryViewBuilder.setCriteriaItemsAccessibility(
                    enquiryView, true, new String[] {"docDate", "shopId"});
            
            // Search style 1 is fixed here, and the next call hides the switch so the user cannot
            // change it.
            EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
            
            EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        }
        
        // The search button pulls the report through the enquiry instead of running the
        // default search.
        EnquiryViewBuilder.customizeSearchAction(enquiryView, new PullReportAction(enquiry));
        
        {
            // The same block is passed as both the second and fourth arguments.
            final Action mallgenfiletoftpAction = new MallgenfiletoftpAction(enquiryView, 
                    mallftpfileBlock, applicationHome, mallftpfileBlock);
            // One Action instance backs both the installed component and the menu item, so either
            // of them runs the same action.
            EnquiryViewBuilder.installComponent(enquiryView, mallftpfileBlock, mallgenfiletoftpAction);
            EnquiryViewBuilder.installMenuItem(enquiryView, mallftpfileBlock, new Action[] {mallgenfiletoftpAction});
        }
    }
    
}
