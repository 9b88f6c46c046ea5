/*
 * Sets up a search screen over Enqwgrr records: a Block tied to the Enqwgrr bean and EnqwgrrDBT,
 * wrapped in an Enquiry, turned into a View, given default search criteria and fitted with
 * view-source and stock-quantity actions. The class also acts as a ValueContext for its own
 * enquiry, supplying SQL criteria that limit rows by organisation, location and user access. It
 * answers goto-enquiry requests by querying on a location and document id. The DOCORGCONT setting
 * is read separately in the block factory, the constructor and the mandatory-criteria method; the
 * value "Y" turns off per-organisation filtering and switches most lookups to their CROSSORG
 * variants. Field initializers run in textual order before the constructor body, so the bundle,
 * applicationHome and the block all exist by the time the constructor wires them together.
 */
package com.solrolin.app.enqwgrr;

import com.bririren.beans.Enqwgrr;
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
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQWGRR extends AbstractApplication implements ValueContext {
    
    private static final Log LOG = LogFactory.getLog(ENQWGRR.class);
    /**
     * This field must stay above enqwgrrBlock. createEnqwgrrBlock reads it during field
     * initialization, so declaring it later would leave it null at that point and the block build
     * would fail.
     */
    private final ResourceBundle bundle =
        ResourceBundle.getBundle("enqwgrr", BundleControl.getAppBundleControl());
    /**
     * Holds the current session's location, organisation and user. It is the source of the org and
     * user ids used in criteria and is also registered as a value context of the enquiry.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQWGRR.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Built by a field initializer, so the block is complete before the constructor body runs and
     * can be passed straight to the Enquiry below.
     */
    private final Block enqwgrrBlock = createEnqwgrrBlock();
    private final Enquiry enquiry = new Enquiry(enqwgrrBlock);
    /**
     * Assigned once in the constructor, only after the security control has been attached to the
     * enquiry.
     */
    private final View enquiryView;

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    public ENQWGRR() {
        enquiry.addValueContext(applicationHome);
        // Registering this instance lets the enquiry ask getContextValue for
        // "mandatoryCriteriaItems".
        enquiry.addValueContext(this);
        // Ties each price and line-total field to the PURPRICE privilege.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");

        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTotalTax", "PURPRICE");
       // The security control is attached before buildEnquiryView is called, and that order is
       // kept here.
       enquiry.setSecurityControl(securityControl);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        
        // Default search: document date from today to today, status 'E', the user's organisation
        // unless DOCORGCONT is "Y", and empty LIKE filters on name and model.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        // BETWEEN takes two values, a lower and an upper bound. Both are today, so the default
        // range covers just the current date.
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // Comparing with the literal first means a null setting counts as "not Y" and keeps the
        // organisation filter.
        if(!"Y".equals(docorgcont)){
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        // The name and model items carry only the LIKE keyword and no value.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Search style 1 is fixed, and the switch control is hidden so the user cannot change the
        // style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.installComponent(enquiryView, enqwgrrBlock, new BIShortCutPanel(enquiryView, this));
        
        // "WGRRN" is the same code that getMandatoryCriteriaItems sets as the home app code for
        // access control.
        Action viewSourceActionForWgrr = new ViewSourceAction(enquiryView, enqwgrrBlock, 0, "WGRRN");
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqwgrrBlock);

        // Each action is installed twice, first as a component and then as its own menu item.
        EnquiryViewBuilder.installComponent(enquiryView, enqwgrrBlock, viewSourceActionForWgrr);
        EnquiryViewBuilder.installComponent(enquiryView, enqwgrrBlock, stockQuantityAction);
        
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwgrrBlock, new Action[]{viewSourceActionForWgrr});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwgrrBlock, new Action[]{stockQuantityAction});
    }
    
    @Override
    public View getApplicationView() {
        return enquiryView;
    }
    
    @Override
    public Block[] getBlocks() {
        return new Block[]{enqwgrrBlock};
    }
    
    /**
     * closeCondition is ignored. The method returns 0 when cleanup succeeds, and 1 after logging
     * any Throwable cleanup throws.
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
    
    @Override
    public String getConextName() {
        return this.getClass().getName();
    }
    
    /**
     * Only "mandatoryCriteriaItems" is answered, and the list is rebuilt on every call, so setting
     * changes apply. Any other id returns null.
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
     * Handles only GotoEnquiryActionValueContext. Every path returns null.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }
    
    /**
     * Builds raw SQL fragments with ? placeholders, each bound to one value. Example: with
     * DOCORGCONT "N" and DOCLOCCONT "Y", non-admin user U1 gets "ORG_ID = ?" bound to the session
     * org and the EP_USER_LOC location subquery bound to U1, plus the access clause when one
     * exists. For an admin with DOCORGCONT "Y", the list holds at most the access clause and can
     * be empty.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
         String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
if (!"Y".equals(docorgcont)) {
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
        orgIdCriteriaItem.addValue(orgId);
        mandatoryCriteriaItems.add(orgIdCriteriaItem);
}
        String userId = applicationHome.getUserId();
        // Administrators skip both the location and the organisation-membership restrictions.
        if (!BusinessUtility.isAdmin(userId)) {
            // With DOCLOCCONT "Y", rows are limited to locations assigned to the user in
            // EP_USER_LOC.
            if ("Y".equals(docloccont)) {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
            // Otherwise rows are limited to any organisation that owns a location assigned to the
            // user. This item is added even when the ORG_ID = ? item above is already present.
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? "
                    + "AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
            orgIdCriteriaItem.addValue(userId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
        }
        // The home app code is set to "WGRRN" before the access clause is fetched.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("WGRRN");
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        // A null or empty clause adds no criterion.
        if (userAccessControlSQL != null && (!userAccessControlSQL.isEmpty())) {
        	mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        return mandatoryCriteriaItems;
    }
    
    /**
     * Runs during field initialization, before the constructor body. It adds display transforms,
     * lookup beans chosen by DOCORGCONT, and two field calculators.
     */
    private Block createEnqwgrrBlock() {
        Block block = new Block(Enqwgrr.class, EnqwgrrDBT.class);
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());        
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());        
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());        
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Suppliercat_Name());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Wgrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks.Enqwgr_Outstanding());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // In both branches optId, userId, taxId and orgId use the same beans. Every other field
        // switches to its CROSSORG bean when the setting is "Y".
        if (!"Y".equals(docorgcont)) {
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("refStkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("taxId", LOVBeanMarks.TAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("suppliercatId", LOVBeanMarks.SUPPLIERCAT());
        } else {
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIERCROSSORG());
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("refStkId", LOVBeanMarks.ITEMMASCROSSORG());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
        block.registerLOVBean("taxId", LOVBeanMarks.TAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURRCROSSORG());
        block.registerLOVBean("termId", LOVBeanMarks.TERMCROSSORG());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADECROSSORG());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORTCROSSORG());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPECROSSORG());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1CROSSORG());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2CROSSORG());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3CROSSORG());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPECROSSORG());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODECROSSORG());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONECROSSORG());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("suppliercatId", LOVBeanMarks.SUPPLIERCATCROSSORG());
        }
        // The labels come from the enqwgrr bundle. ResourceBundle.getString throws
        // MissingResourceException if a key is absent, which would stop the block from being
        // built.
        block.addCalculator(CalculatorMarks.FieldCalculator("stkQty", bundle.getString("CALCULATOR_STK_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("sinvQty", bundle.getString("CALCULATOR_SINV_QTY")));
        return block;
    }
    
    /**
     * Replaces the current search with locId = srcLocId and docId = srcDocId and runs it at once.
     * It always returns null.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext gotoEnquiryActionValueContext) {
        String srcLocId = gotoEnquiryActionValueContext.getSrcLocId();
        String srcDocId = gotoEnquiryActionValueContext.getSrcDocId();
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;
        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);
        
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();
        return null;
    }
}
