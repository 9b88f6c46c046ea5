/*
 * Builds a report enquiry screen over one block of G3r9 rows and hands its view, blocks and home
 * to the hosting framework. Field initialisers create the home, the block and the enquiry. The
 * constructor then registers value contexts, builds the view from the app config and customises it
 * with a default date range, three accessible criteria, a report search action and extra
 * components. The enquiry can ask this class for "mandatoryCriteriaItems", which yields a siteNum
 * filter for the current site. close releases the view and then the report component.
 */
package com.solrolin.app.g3r9;

import com.bririren.beans.G3r9;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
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

public class G3R9 extends AbstractApplication implements ValueContext {

    private static final Log LOG = LogFactory.getLog(G3R9.class);
    /**
     * Built from the shared session's charset, location, organisation and user when the instance
     * is created.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(G3R9.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Field initialisers run in textual order before the constructor body, so the block must be
     * declared above the enquiry; swapped, the enquiry would receive null.
     */
    private final Block g3r9Block = createG3r9Block(); //main block
    private final Enquiry enquiry = new Enquiry(g3r9Block); //enquiry
    /**
     * Assigned in the constructor because it needs the enquiry's value contexts and security
     * control set first.
     */
    private final View enquiryView; //main view
    private final PrepareReportCompoundComponent prepareReportCompoundComponent;

    /**
     * Creates new G3R9
     */
    public G3R9() {
        // Both contexts are registered, so this class's getContextValue can be consulted by the
        // enquiry alongside the home's values.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        // Sets enquiry's security control
        enquiry.setSecurityControl(new DefaultSecurityControl());

        // View
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // Bound to the already built view, so it can only be created after buildEnquiryView
        // returns.
        prepareReportCompoundComponent = new PrepareReportCompoundComponent(enquiryView, G3r9.class);

        // Customizes view
        {
            Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
            {//initiates items for report
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                // With BETWEEN and two values equal to today, the preloaded range covers exactly
                // one day; for example, both bounds are the same date when the screen opens.
                docDateCriteriaItem.setKeyWord(" BETWEEN ");
                docDateCriteriaItem.addValue(BusinessUtility.today());
                docDateCriteriaItem.addValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            }
            EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
            preloadedCriteriaItems.clear();

            // Components Visibility
            EnquiryViewBuilder.setCriteriaItemsAccessibility(enquiryView, true, new String[]{
                "docDate",
                "storetypeId",
                "cat1Id"});
            // Hiding the switcher keeps the view on the search style fixed further down.
            EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

            // Searching
            EnquiryViewBuilder.customizeSearchAction(enquiryView, new QueryReportAction(enquiry));

            EnquiryViewBuilder.installCriteriaComponent(enquiryView, prepareReportCompoundComponent);
            // Set after the criteria component is installed, matching the order the view is
            // customised in.
            EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
            EnquiryViewBuilder.installComponent(enquiryView, g3r9Block, new BIShortCutPanel(enquiryView, this));
        }

    }

    /**
     * @see com.bririren.framework.AbstractApplication#getApplicationHome()
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * @see com.bririren.framework.AbstractApplication#getApplicationView()
     */
    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * @see com.bririren.framework.AbstractApplication#getBlocks()
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{g3r9Block};
    }

    /**
     * @see com.bririren.framework.AbstractApplication#close(int)
     */
    @Override
    public int close(int closeCondition) {
        // Cleanup runs view first, then component; if the view throws, the component's cleanup is
        // skipped, the error is logged and 1 is returned instead of 0.
        try {
            enquiryView.cleanup();
            prepareReportCompoundComponent.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * @see com.bririren.framework.ValueContext#getConextName()
     */
    @Override
    public String getConextName() {
        // Yields the fully qualified class name, com.solrolin.app.g3r9.G3R9.
        return this.getClass().getName();
    }

    /**
     * @see com.bririren.framework.ValueContext#getContextValue(String)
     */
    @Override
    public Object getContextValue(String valueId) {
        // Only this one id is answered; any other id, including null, gives null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /*
     *  Performs the given action
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        // instanceof is false for null, so a null context also returns null.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    /**
     * Gets mandatory criteria items
     *
     * @return a list of criteria item
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // A new list is built on every call, so changes a caller makes don't carry into later
        // calls.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();

        // Mandatory Criteria Items
        {
            CriteriaItem codeCriteriaItem = new CriteriaItem("siteNum", Integer.class);
            codeCriteriaItem.setKeyWord("=");
            // The site number is read from the shared objects on each call, so the filter follows
            // the current site rather than the one at construction.
            codeCriteriaItem.setValue(new Integer(EpbSharedObjects.getSiteNum()));
            mandatoryCriteriaItems.add(codeCriteriaItem);
        }
        // End Mandatory Criteria Items
        return mandatoryCriteriaItems;
    }

    /*Factory Methods*/
    /**
     * Gets g3r9 block
     *
     * @return an instance
     */
    private Block createG3r9Block() {
        // Pairs the G3r9 bean with G3r9DBT for this block's data.
        Block block = new Block(G3r9.class, G3r9DBT.class);
        // Transform supports for store type and category names accompany the LOV beans registered
        // for storetypeId and cat1Id, the same ids made accessible as criteria.
        block.addTransformSupport(PQMarks.Storetype_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.registerLOVBean("storetypeId", LOVBeanMarks.STORETYPE());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        return block;
    }

    /*Private Area*/
    /**
     * Handles a goto-enquiry action; no target enquiry is wired, so nothing is returned.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext valueContext) {
        return null;
    }
}
