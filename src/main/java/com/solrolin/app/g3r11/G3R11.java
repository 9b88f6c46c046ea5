/*
 * Builds a report enquiry screen over one block, wiring together the enquiry, its view and a
 * report-preparation component. Field initializers run first and create the application home, the
 * block and then the enquiry over that block. The constructor then registers value contexts and
 * security, builds the view from the loaded application config, and installs the date criterion,
 * the report search action and a shortcut panel. As a ValueContext, the class supplies a mandatory
 * site-number criterion on request and accepts goto-enquiry actions. close releases the view and
 * the report component.
 */
package com.solrolin.app.g3r11;

import com.bririren.beans.G3r11;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.PrepareReportCompoundComponent;
import com.solrolin.epbtls.framework.action.QueryReportAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class G3R11 extends AbstractApplication implements ValueContext {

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
        return new Block[]{g3r11Block};
    }

    /**
     * Cleans up the view first and the report component second; any Throwable is logged and gives
     * 1, and if the view cleanup throws, the report component is not cleaned up.
     */
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            prepareReportCompoundComponent.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    @Override
    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Only the id "mandatoryCriteriaItems" is answered; every other id gives null.
     */
    @Override
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Only GotoEnquiryActionValueContext instances are routed to gotoEnquiry; any other context
     * gives null.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            GotoEnquiryActionValueContext gotoEnquiryActionValueContext = (GotoEnquiryActionValueContext) valueContext;
            return gotoEnquiry(gotoEnquiryActionValueContext);
        } else {
            return null;
        }
    }

    /**
     * Builds a new list on each call holding one criterion that restricts siteNum to equal the
     * current shared site number; for example, site 3 gives siteNum = 3.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<>();
        {
            CriteriaItem siteNumCriteriaItem = new CriteriaItem("siteNum", Integer.class);
            siteNumCriteriaItem.setKeyWord("=");
            siteNumCriteriaItem.setValue(new Integer(EpbSharedObjects.getSiteNum()));
            mandatoryCriteriaItems.add(siteNumCriteriaItem);
        }
        return mandatoryCriteriaItems;
    }

    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext gotoEnquiryActionValueContext) {
        return null;
    }


    private static final Log LOG = LogFactory.getLog(G3R11.class);

    /**
     * Initializers run in declaration order before the constructor body, so g3r11Block must be
     * declared before enquiry, which is built over it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(G3R11.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block g3r11Block = createG3r11Block();
    private final Enquiry enquiry = new Enquiry(g3r11Block);
    private final View enquiryView;
    private final PrepareReportCompoundComponent prepareReportCompoundComponent;

    public G3R11() {
        // Both the home and this object are added as value contexts before the view is built from
        // the enquiry.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        // The view must exist before the report component, which is constructed with it.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        prepareReportCompoundComponent = new PrepareReportCompoundComponent(enquiryView, G3r11.class);


        {
            // Add search criteria
            Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();

            {
                // BETWEEN takes two values, and both are today, so the default range covers the
                // current day only.
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                docDateCriteriaItem.setKeyWord(" BETWEEN ");
                docDateCriteriaItem.addValue(BusinessUtility.today());
                docDateCriteriaItem.addValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            }

            EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
            preloadedCriteriaItems.clear();
            EnquiryViewBuilder.setCriteriaItemsAccessibility(enquiryView, true, new String[]{"docDate"});
            // Hiding the style switch keeps the search on the style set below.
            EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
            // Replaces the view's search with a QueryReportAction on the same enquiry.
            EnquiryViewBuilder.customizeSearchAction(enquiryView, new QueryReportAction(enquiry));
            EnquiryViewBuilder.installCriteriaComponent(enquiryView, prepareReportCompoundComponent);
            EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        }
        EnquiryViewBuilder.installComponent(enquiryView, g3r11Block, new BIShortCutPanel(enquiryView, this));
    }

    /**
     * Creates the block for the G3r11 bean with G3r11DBT and adds three transform supports from
     * PQMarks.
     */
    private Block createG3r11Block() {
        Block block = new Block(G3r11.class, G3r11DBT.class);
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Acccat3_Name());
        return block;
    }
}
