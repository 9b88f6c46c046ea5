/*
 * Builds an enquiry over Enqppcard beans. It uses one block with lookup lists, display transforms
 * and three calculators, wraps that block in an Enquiry, and builds a search view from the app
 * config. The class is also a ValueContext added to that Enquiry, so EnqppcardDBT can find it
 * among the contexts and get the org filter. The constructor must build the home, block, enquiry
 * and view in that order, because each step uses the one before. Searches start preset to today's
 * validDate and status flag 'A'.
 */
package com.solrolin.app.enqppcard;

import com.bririren.beans.Enqppcard;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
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
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQPPCARD extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        return new Block[]{enqppcardBlock};
    }

    /**
     * Any Throwable during cleanup is logged and reported as 1; a normal close returns 0.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Only the "mandatoryCriteriaItems" id is answered; any other id gives null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * A new list is built on each call, so EnqppcardDBT can clear the list it gets without
     * changing later results.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();
        // The one placeholder is bound to the session org. For org "01", rows with a null org, an
        // empty org or org "01" all match.
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("(ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?)");
        orgIdCriteriaItem.addValue(orgId);
        mandatoryCriteriaItems.add(orgIdCriteriaItem);
        return mandatoryCriteriaItems;
    }

    private Block createEnqppcardBlock() {
        // EnqppcardDBT is the class the block uses to build and run its query.
        Block block = new Block(Enqppcard.class, EnqppcardDBT.class);
        block.addTransformSupport(PQMarks.Pptype_Name());
        block.addTransformSupport(PQMarks.PosVipMas_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
		block.addTransformSupport(PQMarks.EpOrg_Name());

        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Ppcard_PpType());
        block.addTransformSupport(SystemConstantMarks.Ppcard_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Enqppcard_SrcCode());

        // Each key is a bean property name, and its lookup list is used when picking a value for
        // that field.
        block.registerLOVBean("pptypeId", LOVBeanMarks.PPTYPE());
        block.registerLOVBean("vipId", LOVBeanMarks.POSVIPMAS());
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("srcLocId", LOVBeanMarks.LOC());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());

        // This calculator and the next are both bound to ppAmt. This one counts ppAmt only for
        // POSN rows and zero for the rest. Each label comes from the bundle key given.
        block.addCalculator(new CustomCalculator(
                "ppAmt", bundle.getString("CALCULATOR_CONSUME_AMT"), "calcPpAmt"));
        block.addCalculator(CalculatorMarks.FieldCalculator(
                "ppAmt", bundle.getString("CALCULATOR_PP_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator(
                "ppVal", bundle.getString("CALCULATOR_PP_VAL")));
        return block;
    }
    
    private static final Log LOG = LogFactory.getLog(ENQPPCARD.class);
    
    /**
     * As a field initializer this runs before the constructor body, so the bundle is ready when
     * createEnqppcardBlock reads labels from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqppcard", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block enqppcardBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    public ENQPPCARD() {
        // The org id given here is the one getMandatoryCriteriaItems later reads back to filter
        // rows.
        applicationHome = new ApplicationHome(ENQPPCARD.class.getSimpleName(),
                EpbSharedObjects.getCharset(),
                EpbSharedObjects.getLocId(),
                EpbSharedObjects.getOrgId(),
                EpbSharedObjects.getUserId());
        enqppcardBlock = createEnqppcardBlock();
        enquiry = new Enquiry(enqppcardBlock);
        enquiry.addValueContext(applicationHome);
        // Adding this instance is what lets EnqppcardDBT find the mandatory org clause among the
        // enquiry's contexts.
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        {//Preset Criteria
            Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
            // BETWEEN needs two values; both are today, so only cards whose validDate is today
            // match at first.
            CriteriaItem docDateCriteriaItem = new CriteriaItem("validDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
            CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
            statusFlgCriteriaItem.setKeyWord("=");
            // The status flag starts preset to 'A' with an equals test.
            statusFlgCriteriaItem.setValue(new Character('A'));
            preloadedCriteriaItems.add(statusFlgCriteriaItem);
            EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
            preloadedCriteriaItems.clear();
        }
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // The shortcut panel is given the view and this application.
        EnquiryViewBuilder.installComponent(enquiryView, enqppcardBlock, new BIShortCutPanel(enquiryView, this));
    }
}
