/*
 * Builds a single-block enquiry screen over MrpmasView rows, and serves as a value context that
 * the framework can ask for mandatory criteria or send goto-enquiry actions. Field initializers
 * run top-down before the constructor body: the application home is built from shared session
 * values, then the block, then the Enquiry that wraps it. The constructor then builds the view and
 * preloads criteria limiting rows to the current organisation and to due dates up to today. It
 * then installs a shortcut panel and two row actions. Navigation requests re-query the same view
 * by stock ID.
 */
package com.solrolin.app.mrpdtl;

import com.bririren.beans.MrpmasView;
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
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MRPDTL extends AbstractApplication implements ValueContext {

    @Override
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    @Override
    public View getApplicationView() {
        return this.enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{this.mrpmasViewBlock};
    }

    /**
     * Reports 0 when the view's cleanup finishes and 1 when it throws; the throwable is logged and
     * not rethrown, so closing never propagates a failure.
     */
    @Override
    public int close(int closeCondition) {
        try {
            this.enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    @Override
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only the id "mandatoryCriteriaItems" is answered; any other id, including null, yields null,
     * since the comparison is made on the literal.
     */
    @Override
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return this.getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Only goto-enquiry contexts are handled, and gotoEnquiry itself returns null, so this method
     * returns null in every case.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return this.gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    /**
     * Builds a new list on each call holding one raw condition, "ORG_ID = ?", bound to the
     * organisation ID held by applicationHome, so the one placeholder gets exactly one value.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<>();
        String orgId = this.applicationHome.getOrgId();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);

        mandatoryCriteriaItems.add(orgIdCriteriaItem);
        return mandatoryCriteriaItems;
    }

    /**
     * Runs during field initialization, before the constructor body, so it must not depend on
     * enquiry or enquiryView, which are not yet set at that point.
     */
    private Block createMrpmasViewBlock() {
        Block block = new Block(MrpmasView.class, MrpmasViewDBT.class);

        // Transform supports pair coded columns with display values, first from name lookups for
        // brand, categories 1 to 8, project, store and unit of measure, then from system-constant
        // lists.
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());

        block.addTransformSupport(SystemConstantMarks.Mrpmas_StkType());
        block.addTransformSupport(SystemConstantMarks.Mrpmas_Type());
        block.addTransformSupport(SystemConstantMarks.Stkmas_Source());
        block.addTransformSupport(SystemConstantMarks.Mrpmas_Cat());
        block.addTransformSupport(SystemConstantMarks._LastFlg());
        block.addTransformSupport(SystemConstantMarks._SortFlg());

        // Each list-of-values bean is keyed by a MrpmasView property name, so a renamed property
        // must be renamed here as well.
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
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());

        return block;
    }

    /**
     * The source document ID is treated as a stock ID: for example, a source ID of ABC becomes the
     * criterion stkId = ABC, which is applied alongside the preloaded criteria.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        String stkId = context.getSrcDocId();
        Set<CriteriaItem> criteriaItems = new HashSet<>();
        CriteriaItem criteriaItem = new CriteriaItem("stkId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(stkId);
        criteriaItems.add(criteriaItem);

        EnquiryViewBuilder.queryWithPreloaded(this.enquiryView, criteriaItems);
        // The set is emptied right after the query call returns.
        criteriaItems.clear();

        return null;
    }
    private static final Log LOG = LogFactory.getLog(MRPDTL.class);
    private final ApplicationHome applicationHome = new ApplicationHome(MRPDTL.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Declared before enquiry because the Enquiry initializer reads this field; moving it below
     * would pass null.
     */
    private final Block mrpmasViewBlock = this.createMrpmasViewBlock();
    private final Enquiry enquiry = new Enquiry(this.mrpmasViewBlock);
    /**
     * Assigned only in the constructor, because building the view needs the value contexts
     * registered first.
     */
    private final View enquiryView;

    public MRPDTL() {

        // Both contexts are added before the view is built, so the org ID and the mandatory
        // criteria can be resolved while the view is set up.
        this.enquiry.addValueContext(this.applicationHome);
        this.enquiry.addValueContext(this);
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(this.applicationHome.getOrgId());

        preloadedCriteriaItems.add(orgIdCriteriaItem);

        // The "<=" keyword with today's date keeps rows due today or earlier; a row due tomorrow
        // is excluded until the next day's search.
        CriteriaItem dueDateCriteriaItem = new CriteriaItem("dueDate", Date.class);
        dueDateCriteriaItem.setKeyWord("<=");
        dueDateCriteriaItem.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(dueDateCriteriaItem);

        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Hiding the style switch keeps the view on the search style set above.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.mrpmasViewBlock, new BIShortCutPanel(this.enquiryView, this));
        // The three names are the row properties the action reads to locate the source document.
        Action viewSourceAction = new ViewSourceAction(this.enquiryView, this.mrpmasViewBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action stockQuantityAction = new StockQuantityAction(this.enquiryView, this.mrpmasViewBlock);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.mrpmasViewBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.mrpmasViewBlock, stockQuantityAction);
        // Each action is installed both as a component and as its own menu item, so the same
        // Action instance backs both entry points.
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpmasViewBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpmasViewBlock, new Action[]{stockQuantityAction});


    }
}
