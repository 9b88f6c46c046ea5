/*
 * Sets up a search screen over MrpmasOversupply rows. Field initializers build one Block with name
 * transforms and pick-lists and wrap it in an Enquiry. The constructor then turns the Enquiry into
 * a View, preloads criteria, swaps in a report search and installs three block actions. The class
 * also acts as a ValueContext registered on the enquiry, which lets it be asked by id for the
 * mandatory site filter. The host reaches the screen through getApplicationView and getBlocks, and
 * close tears down the view and the report component.
 */
package com.solrolin.app.mrpoversupply;

import com.bririren.beans.MrpmasOversupply;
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
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.PrepareReportCompoundComponent;
import com.solrolin.epbtls.framework.action.PrintDynamicReportAction;
import com.solrolin.epbtls.framework.action.QueryReportAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MRPOVERSUPPLY extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.enquiryView;
    }

    /**
     * Returns a new one-element array on each call, so a caller that changes the array does not
     * affect later calls.
     */
    public Block[] getBlocks() {
        return new Block[]{this.mrpmasOversupplyBlock};
    }

    /**
     * Cleans up the view first, then the report component. Returns 0 when both finish and 1 when
     * either throws. The error is logged, and if the view's cleanup threw, the report component's
     * cleanup does not run.
     */
    public int close(int closeCondition) {
        try {
            this.enquiryView.cleanup();
            this.prepareReportCompoundComponent.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
        }
        return 1;
    }

    @Override
    public String getConextName() {
        return this.getClass().getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // Answers only the id mandatoryCriteriaItems; any other id, null included, yields null,
        // since equals on a literal is false for null.
        if ("mandatoryCriteriaItems".equals(valueId) || "mandatoryCriteriaItems".equals(valueId)) {
            return this.getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Routes by runtime type: only a GotoEnquiryActionValueContext goes on to gotoEnquiry, and any
     * other context, null included, gives null because instanceof is false for null.
     */
    public ValueContext action(ValueContext valueContext) {
        Object o = valueContext;
        if (o instanceof GotoEnquiryActionValueContext) {
            return this.gotoEnquiry((GotoEnquiryActionValueContext) o);
        }
        return null;
    }

    /**
     * Builds a fresh list on every call holding one criterion, siteNum = current shared site
     * number. For site 5 the result is [siteNum = 5]. getContextValue hands this list out for the
     * id mandatoryCriteriaItems.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<>();
        CriteriaItem siteNumCriteriaItem = new CriteriaItem("siteNum", Integer.class);
        siteNumCriteriaItem.setKeyWord("=");
        siteNumCriteriaItem.setValue(new Integer(EpbSharedObjects.getSiteNum()));
        mandatoryCriteriaItems.add(siteNumCriteriaItem);
        return mandatoryCriteriaItems;
    }

    /**
     * Pairs the bean class with its DBT class, adds transforms for brand and category 1 to 8 names
     * plus three system-constant fields, and registers one list-of-values bean per lookup field
     * id. Uses no instance fields, so it can run during field initialization.
     */
    private Block createMrpmasOversupplyBlock() {
        Block block = new Block(MrpmasOversupply.class, MrpmasOversupplyDBT.class);
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(SystemConstantMarks.Mrpmas_StkType());
        block.addTransformSupport(SystemConstantMarks.Mrpmas_Type());
        block.addTransformSupport(SystemConstantMarks.Stkmas_Source());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        return block;
    }

    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext gotoValue) {
        return null;
    }
    private static final Log LOG = LogFactory.getLog(MRPOVERSUPPLY.class);
    /**
     * Built from the shared charset, location, org and user; its org id later seeds the preloaded
     * orgId criterion.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MRPOVERSUPPLY.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Field initializers run in declaration order before the constructor body, so the block must
     * be created before the Enquiry at the next line. Swapping these two lines would hand Enquiry
     * a null block.
     */
    private final Block mrpmasOversupplyBlock = this.createMrpmasOversupplyBlock();
    private final Enquiry enquiry = new Enquiry(this.mrpmasOversupplyBlock);
    private final View enquiryView;
    private final PrepareReportCompoundComponent prepareReportCompoundComponent;

    public MRPOVERSUPPLY() {
        // Registers the home and this object as value contexts, and sets the security control,
        // before the view is built from the enquiry.
        this.enquiry.addValueContext(this.applicationHome);
        this.enquiry.addValueContext(this);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.enquiry.setSecurityControl(securityControl);
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, ConfigUtility.loadAppConfig(this, true));
        this.prepareReportCompoundComponent = new PrepareReportCompoundComponent(this.enquiryView, MrpmasOversupply.class);
        // Preloads two criteria: orgId equal to the home org, and dueDate on or before today. With
        // today as the 10th, rows due on the 10th or earlier match.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(this.applicationHome.getOrgId());
        preloadedCriteriaItems.add(orgIdCriteriaItem);
        CriteriaItem dueDateCriteriaItem = new CriteriaItem("dueDate", Date.class);
        dueDateCriteriaItem.setKeyWord("<=");
        dueDateCriteriaItem.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(dueDateCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Marks the listed criteria fields as accessible: due date, stock id, name, stock type,
        // source, brand and the eight categories. orgId is not in the list.
        EnquiryViewBuilder.setCriteriaItemsAccessibility(this.enquiryView, true, new String[]{"dueDate", "stkId", "name", "stkType", "source", "brandId", "cat1Id"
                , "cat2Id", "cat3Id", "cat4Id", "cat5Id", "cat6Id", "cat7Id", "cat8Id"}
        );
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        // Replaces the default search with a QueryReportAction on the same enquiry, then installs
        // the report component built earlier from this view as a criteria component.
        EnquiryViewBuilder.customizeSearchAction(this.enquiryView, new QueryReportAction(this.enquiry));
        EnquiryViewBuilder.installCriteriaComponent(this.enquiryView, this.prepareReportCompoundComponent);
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        // Each of the three actions is installed twice, once as a block component and once as its
        // own single-entry menu item, in the order goto, print, stock. The print action also
        // receives this object as a context.
        Action gotoEnquiryAction = new GotoEnquiryAction(this.enquiryView, this.mrpmasOversupplyBlock);
        Action printDynamicReportAction = new PrintDynamicReportAction(this.enquiryView, this, this.mrpmasOversupplyBlock);
        Action stockQuantityAction = new StockQuantityAction(this.enquiryView, this.mrpmasOversupplyBlock);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.mrpmasOversupplyBlock, gotoEnquiryAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.mrpmasOversupplyBlock, printDynamicReportAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.mrpmasOversupplyBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpmasOversupplyBlock, new Action[]{gotoEnquiryAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpmasOversupplyBlock, new Action[]{printDynamicReportAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpmasOversupplyBlock, new Action[]{stockQuantityAction});
    }
}
