/*
 * Sets up an enquiry screen over Rposline records. Field initializers build the Block, and the
 * Enquiry is created from it. The constructor then adds value contexts and privileges, builds the
 * view from the app config, presets the search criteria and installs a stock quantity action. The
 * class is also a value context, so lookups for "mandatoryCriteriaItems" come back here and limit
 * results to the current organisation and, for non-admin users, to a stock category clause. close
 * cleans up the view and reports the outcome as 0 or 1.
 */
package com.solrolin.app.enqredeem;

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
import com.bririren.persistence.utl.UserAccessControl;
import com.bririren.pst.entity.Rposline;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.StockQuantityAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQREDEEM extends AbstractApplication implements ValueContext {

    private static final Log LOG = LogFactory.getLog(ENQREDEEM.class);
    private final ApplicationHome applicationHome = new ApplicationHome(
            ENQREDEEM.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Field initializers run in source order, so this block exists before the enquiry below is
     * constructed with it; moving this field below that one would hand the Enquiry a null block.
     */
    private Block enqredeemBlock = createEnqredeemBlock();
    private final Enquiry enquiry = new Enquiry(enqredeemBlock);
    private final View enquiryView;

    public ENQREDEEM() {
        //setup value context
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        //setup privilege
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Links the costPrice and trnCostPrice properties to the COSTPRICE and TRNCOSTPRICE
        // privilege codes through the security control set on the enquiry.
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        enquiry.setSecurityControl(securityControl);

        //setup view
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));

        //setup preloaded criteria items
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // BETWEEN with today as both bounds, so the preset date range covers only the current day.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);

        // The name and model criteria get the LIKE keyword but no value, so they are preset with
        // nothing to filter on yet.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Fixes the search style and hides the control for switching it, so users stay on that
        // style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // One action instance backs both the installed component and the menu item, tied to this
        // view and block.
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqredeemBlock);
        EnquiryViewBuilder.installComponent(enquiryView, enqredeemBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqredeemBlock, new Action[]{stockQuantityAction});        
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
        return new Block[]{enqredeemBlock};
    }

    /**
     * Throwable is caught so a failing cleanup is logged and reported as 1 instead of escaping
     * close; 0 means cleanup finished.
     */
    @Override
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
        return this.getClass().getName();
    }

    /**
     * Only the "mandatoryCriteriaItems" id is answered; any other id, including null, yields null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }
    private static final String PROPERTY_ORG_ID = "orgId";

    /**
     * Creates the mandatory criteria items for the enquiry query.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // A new list is built on each call; the orgId equality item is always first, so every
        // query is held to the current organisation.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        mandatoryCriteriaItems.add(orgIdCriteriaItem);
        // setup stock category access control
        String userId = applicationHome.getUserId();
        // Admin users skip the stock category restriction, and a null or empty clause from
        // UserAccessControl adds nothing, leaving the orgId filter alone.
        if (!BusinessUtility.isAdmin(userId)) {
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "RPOSLINE");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                // The clause text is wrapped whole as a criteria item rather than as a property,
                // keyword and value.
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }
        return mandatoryCriteriaItems;
    }

    /**
     * Creates the block for database transaction.
     */
    private Block createEnqredeemBlock() {
        // Pairs the Rposline entity with RposlineDBT, the class handed to the block for database
        // transactions.
        Block block = new Block(Rposline.class, RposlineDBT.class);

        // set tranforms
        block.addTransformSupport(PQMarks.PosVipMas_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(SystemConstantMarks.Posline_LineType());
        block.addTransformSupport(SystemConstantMarks.Posline_TransType());

        // register LOV beans
        block.registerLOVBean("vipId", LOVBeanMarks.POSVIPMAS());        
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
        block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
        block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
        block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
        block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());

        return block;
    }
}
