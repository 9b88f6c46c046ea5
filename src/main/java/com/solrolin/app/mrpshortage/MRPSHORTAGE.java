/*
 * Builds an MRP shortage enquiry screen from a master block of shortage rows and a sub-block of
 * alternate rows, wrapped in an Enquiry and a generated view. Field initializers create the
 * application home and both blocks. The constructor then links the blocks, builds the enquiry and
 * view, preloads default criteria and installs the actions and menu items. The instance registers
 * itself with the enquiry as a ValueContext, which supplies a mandatory site criterion and
 * dispatches goto-enquiry contexts. close releases the view and the report component.
 */
package com.solrolin.app.mrpshortage;

import com.solrolin.app.mrpoversupply.GotoEnquiryAction;
import com.bririren.beans.MrpAlt;
import com.bririren.beans.MrpmasShortage;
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
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements ValueContext so that the instance handed to the enquiry in the constructor can answer
 * context values and action contexts.
 */
public class MRPSHORTAGE extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.enquiryView;
    }

    /**
     * Returns the master block first and its sub-block second; a new array is made on each call,
     * but it holds the same two block instances.
     */
    public Block[] getBlocks() {
        return new Block[]{
                    this.mrpmasShortageBlock,
                    this.mrpAltBlock,
                };
    }

    /**
     * Cleans up the view before the report component, so a failure in the view's cleanup skips the
     * second cleanup. Any Throwable is logged and turns into 1; 0 means both cleanups finished.
     */
    public int close(int closeCondition) {
        try {
            this.enquiryView.cleanup();
            this.prepareReportCompoundComponent.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only the id mandatoryCriteriaItems is answered, with a freshly built list; any other id,
     * including null, gives null because equals is called on the literal.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId) || "mandatoryCriteriaItems".equals(valueId)) {
            return this.getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Only GotoEnquiryActionValueContext instances are passed on; any other context, and null
     * (instanceof is false), returns null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return this.gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }

        return null;
    }

    /**
     * Always returns a new one-item list that restricts siteNum with "=" to the site number read
     * from EpbSharedObjects at call time, so a changed site number is picked up on the next call.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();

        // siteNum = according to EpbSharedObjects.getSiteNum()
        CriteriaItem siteNumCriteriaItem = new CriteriaItem("siteNum", Integer.class);
        siteNumCriteriaItem.setKeyWord("=");
        siteNumCriteriaItem.setValue(new Integer(EpbSharedObjects.getSiteNum()));
        mandatoryCriteriaItems.add(siteNumCriteriaItem);

        return mandatoryCriteriaItems;
    }

    /**
     * Adds display transforms for brand, the eight category levels and three system-constant
     * fields. It then binds a list-of-values bean to each id property by name; the property
     * strings must match MrpmasShortage's properties.
     */
    private Block createMrpmasShortageBlock() {
        Block block = new Block(MrpmasShortage.class, MrpmasShortageDBT.class);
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
        block.addTransformSupport(SystemConstantMarks._AltFlg());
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

    /**
     * The alternate block adds no LOVs; it takes a TmpQtydtl transform-support pool built over the
     * seven quantity and colour property names listed.
     */
    private Block createMrpAltBlock() {
        Block block = new Block(MrpAlt.class, MrpAltDBT.class);
        block.setupTransformSupportPool(
                TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[]{
                    "atdQty",
                    "atpQty",
                    "colorMap",
                    "docBackorderQty",
                    "docLocatedQty",
                    "docReservedQty",
                    "incomingQty"
                }));

        return block;
    }

    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext valueContext) {
        return null;
    }
    /**
     * Initializers run in declaration order after the superclass constructor and before the
     * constructor body. applicationHome is therefore built first from the shared session values,
     * then both blocks, which the constructor body relies on.
     */
    private static final Log LOG = LogFactory.getLog(MRPSHORTAGE.class);
    private final ApplicationHome applicationHome = new ApplicationHome(MRPSHORTAGE.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    private final Block mrpmasShortageBlock = this.createMrpmasShortageBlock();
    private final Block mrpAltBlock = this.createMrpAltBlock();
    /**
     * These three are final and assigned once in the constructor, in this order, because the view
     * needs the enquiry and the report component needs the view.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
    private final PrepareReportCompoundComponent prepareReportCompoundComponent;
    
    public MRPSHORTAGE() {
        // The alt block is attached before the Enquiry and the view are built from the master
        // block.
        this.mrpmasShortageBlock.addSubBlock(mrpAltBlock);
        
        enquiry = new Enquiry(this.mrpmasShortageBlock);
        // Both the application home and this instance are added as value contexts, which gives the
        // enquiry access to getContextValue and action above.
        this.enquiry.addValueContext(this.applicationHome);
        this.enquiry.addValueContext(this);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.enquiry.setSecurityControl(securityControl);

        // build view
        enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, ConfigUtility.loadAppConfig(this, true));
        // Created after the view because it takes the built view together with the master bean
        // class.
        prepareReportCompoundComponent = new PrepareReportCompoundComponent(this.enquiryView, MrpmasShortage.class);

        // setup preloaded criteria
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(this.applicationHome.getOrgId());
        preloadedCriteriaItems.add(orgIdCriteriaItem);

        CriteriaItem dueDateCriteriaItem = new CriteriaItem("dueDate", Date.class);
        dueDateCriteriaItem.setKeyWord("<=");
        dueDateCriteriaItem.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(dueDateCriteriaItem);

        CriteriaItem purDateCriteriaItem = new CriteriaItem("purDate", Date.class);
        purDateCriteriaItem.setKeyWord("<=");
        purDateCriteriaItem.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(purDateCriteriaItem);

        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Turns on accessibility for these fourteen criteria; orgId and dueDate are preloaded but
        // are not in this list.
        EnquiryViewBuilder.setCriteriaItemsAccessibility(enquiryView, true, new String[]{
                    "purDate",
                    "stkId",
                    "name",
                    "stkType",
                    "source",
                    "brandId",
                    "cat1Id",
                    "cat2Id",
                    "cat3Id",
                    "cat4Id",
                    "cat5Id",
                    "cat6Id",
                    "cat7Id",
                    "cat8Id",});
        // Hides search-style switching and later fixes the style at 1. The default search is
        // replaced by QueryReportAction, and the report criteria component is placed in the view.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        EnquiryViewBuilder.customizeSearchAction(this.enquiryView,
                new QueryReportAction(enquiry));
        EnquiryViewBuilder.installCriteriaComponent(this.enquiryView,
                this.prepareReportCompoundComponent);

        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        // build related actions
        final Action gotoEnquiryAction = new GotoEnquiryAction(enquiryView, this.mrpmasShortageBlock);
        final Action printDynamicReportAction = new PrintDynamicReportAction(enquiryView, this, this.mrpmasShortageBlock);
        final Action stockQuantityActionForMasBlock = new StockQuantityAction(enquiryView, this.mrpmasShortageBlock);
        // The alt block uses CustomizeStockQuantityAction, while the master block uses the
        // standard StockQuantityAction.
        final Action stockQuantityActionForMrpaltBlock = new CustomizeStockQuantityAction(enquiryView, this.mrpAltBlock);
        final Action generateAction = new GenerateAction(enquiryView, this.mrpmasShortageBlock);

         //install actions for mrpmas
        EnquiryViewBuilder.installComponent(this.enquiryView, mrpmasShortageBlock, gotoEnquiryAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, mrpmasShortageBlock, printDynamicReportAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, mrpmasShortageBlock, generateAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, mrpmasShortageBlock, stockQuantityActionForMasBlock);
        // install actions for mrpalt
        EnquiryViewBuilder.installComponent(this.enquiryView, this.mrpAltBlock, stockQuantityActionForMrpaltBlock);
        // Multi-selection is turned on only for the master block; the alt block keeps the
        // builder's default.
        EnquiryViewBuilder.setMultiSelectionVisible(this.enquiryView, this.mrpmasShortageBlock, true);
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpmasShortageBlock, new Action[]{gotoEnquiryAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpmasShortageBlock, new Action[]{printDynamicReportAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpmasShortageBlock, new Action[]{generateAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpmasShortageBlock, new Action[]{stockQuantityActionForMasBlock});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpAltBlock, new Action[]{stockQuantityActionForMrpaltBlock});
    }


}
