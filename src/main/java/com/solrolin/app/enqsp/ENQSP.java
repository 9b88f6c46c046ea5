/*
 * Builds an enquiry screen over Enqsp records, with SplineKit rows attached as a sub-block unless
 * the KITITEM setting is "N". The constructor first creates both blocks and registers the
 * application home and this object as value contexts. It then guards price fields by privilege,
 * builds the view from the loaded app config, seeds default search criteria and installs shortcut,
 * view-source and stock-quantity actions. While the enquiry runs, it can ask this object for
 * "mandatoryCriteriaItems" through getContextValue, which rebuilds the org, store, location,
 * category, supplier and access restrictions from settings and the current user on each call.
 * DOCORGCONT is read separately by the constructor, both block factories and
 * getMandatoryCriteriaItems, so LOVs and filters switch between single-org and cross-org forms
 * together as long as the setting does not change between those reads.
 */
package com.solrolin.app.enqsp;

import com.bririren.beans.Enqsp;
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
import com.bririren.persistence.utl.UserAccessControl;
import com.bririren.pst.entity.SplineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serves both as the application, supplying blocks, view and close handling, and as a ValueContext
 * that the enquiry consults for mandatory criteria and that accepts GotoEnquiryActionValueContext
 * requests through action().
 */
public class ENQSP extends AbstractApplication implements ValueContext {

    /**
     * Shared logger, used by close() to record a failed view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(ENQSP.class);
    /**
     * Bundle "enqsp" loaded through the app bundle control; the only key read from it here is the
     * label for the source view action.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqsp", BundleControl.getAppBundleControl());
    /**
     * Captures charset, location, org and user from EpbSharedObjects when the instance is created;
     * field initializers run before the constructor body, so this is ready when the constructor
     * registers it as a value context and reads its org id for the preloaded criteria.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQSP.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());

    /**
     * Main block over Enqsp beans; every action installed in the constructor targets it, except
     * the stock-quantity action for kits.
     */
    private final Block enqspBlock;
    /**
     * Kit block over SplineKit beans; it is always built but becomes a sub-block of enqspBlock
     * only when KITITEM is not "N".
     */
    private final Block splineKitBlock;
    /**
     * Enquiry rooted at the main block; the view is built from it after its value contexts and
     * security control are set.
     */
    private final Enquiry enquiry;
    /**
     * The built view; close() cleans it up and gotoEnquiry runs its searches through it.
     */
    private final View enquiryView;

    /**
     * Creates a new instance of ENQSP
     */
    public ENQSP() {
        // KITITEM is read once and tested twice, here to attach the kit sub-block and at the end
        // of the constructor to install the kit stock-quantity action, so both steps agree for the
        // whole life of the instance.
        String kititemSetting=BusinessUtility.getSetting("KITITEM");
        enqspBlock = createEnqspBlock();
        splineKitBlock=createSplineKitBlock();
        // Only the exact value "N" leaves the kit block unattached; for example null, "Y" or "n"
        // all attach it.
        if (kititemSetting==null || !"N".equals(kititemSetting)) enqspBlock.addSubBlock(splineKitBlock);
        enquiry = new Enquiry(enqspBlock);
        // Both contexts are registered on the enquiry; this object's part is to answer
        // "mandatoryCriteriaItems" through getContextValue.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        //Adjust the privileges
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each field name is tied to a privilege code: the two stock net price fields need
        // SALEPRICE, while the nine line discount, price, total and tax fields below need
        // PURPRICE.
        securityControl.registerPrivilege("stkNetPrice", "SALEPRICE");
        securityControl.registerPrivilege("stkRetailNetPrice", "SALEPRICE");
        securityControl.registerPrivilege("lineDiscChr", "PURPRICE");
        securityControl.registerPrivilege("lineDiscNum", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "PURPRICE");
        // The control is set on the enquiry before the view is built from it on the next step.
        enquiry.setSecurityControl(securityControl);
        
        // Every later builder call works on this view, so it has to be built before criteria,
        // components or menu items are installed.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // Search style 1 is fixed here, and the control for switching styles is hidden further
        // down.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        //Preload Preloaded Criteria Items
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        //Preload Preloaded Criteria Items: Doc Date
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        // BETWEEN gets today's date as both bounds, so the default docDate range is the current
        // day only, e.g. docDate BETWEEN today AND today.
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        //Preload Preloaded Criteria Items: Status Flag
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord(" IN ");
        // The IN item gets 'E' and 'F' as its two listed values, and setValue then sets 'E' as its
        // single value.
        statusFlgCriteriaItem.addValue(new Character('E'));
        statusFlgCriteriaItem.addValue(new Character('F'));
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        //Preload Preloaded Criteria Items: ORG ID
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // The org filter is preloaded only when DOCORGCONT is anything but "Y", null included;
        // under "Y", getMandatoryCriteriaItems restricts by store instead of org.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            // Uses the org captured in applicationHome when the instance was created.
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        //Preload Preloaded Criteria Items: Line ref rec key
        CriteriaItem lineRefRecKeyCriteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
        // IS NULL takes no value, so this item is complete as it stands and matches rows whose
        // lineRefRecKey is empty.
        lineRefRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        preloadedCriteriaItems.add(lineRefRecKeyCriteriaItem);
        //Preload Preloaded Criteria Items: add name like
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        // The name and model items preset only the LIKE operator; no value is added to either
        // here.
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        //Preload Preloaded Criteria Items: add model like
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);
        
        // Hands the whole preloaded set to the view in one call once all items, including the
        // optional org item, have been added.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // The shortcut panel is given both the view and this application object.
        EnquiryViewBuilder.installComponent(enquiryView, enqspBlock, new BIShortCutPanel(enquiryView, this));
        // Two source view actions on the main block: one created with the code "SPN", the other
        // with the srcCode, srcRecKey and srcLocId fields and a label from the bundle.
        Action viewSourceActionForSp = new ViewSourceAction(enquiryView, enqspBlock, 0, "SPN");
        Action viewSourceActionForSource = new ViewSourceAction(enquiryView, enqspBlock, 3, "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqspBlock);
        // Each action is registered twice, first as a component and then as its own one-element
        // menu item array.
        EnquiryViewBuilder.installComponent(enquiryView, enqspBlock, viewSourceActionForSp);
        EnquiryViewBuilder.installComponent(enquiryView, enqspBlock, viewSourceActionForSource);
        EnquiryViewBuilder.installComponent(enquiryView, enqspBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqspBlock, new Action[]{viewSourceActionForSp});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqspBlock, new Action[]{viewSourceActionForSource});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqspBlock, new Action[]{stockQuantityAction});
        // Repeats the KITITEM test from the start, so the kit stock-quantity action is installed
        // on splineKitBlock only when that block was attached as a sub-block.
        if (kititemSetting==null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit= new StockQuantityAction(enquiryView, splineKitBlock);
            EnquiryViewBuilder.installComponent(enquiryView, splineKitBlock, stockQuantityActionForKit);
            
            EnquiryViewBuilder.installMenuItem(enquiryView, splineKitBlock, new Action[]{stockQuantityActionForKit});           
        }
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        // Returns both blocks, main first, whether or not the kit block was attached as a
        // sub-block.
        return new Block[]{enqspBlock,splineKitBlock};
    }

    /**
     * Returns 0 after a normal cleanup, or 1 after logging when cleanup throws anything, Errors
     * included, since Throwable is caught.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
        return 0;
    }

    public String getConextName() {
        // Returns the fully qualified class name, com.solrolin.app.enqsp.ENQSP, as this value
        // context's name.
        return this.getClass().getName();
    }

    public Object getContextValue(String valueId) {
        // Only "mandatoryCriteriaItems" is answered, with a list built anew on each request; any
        // other id, null included, yields null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    public ValueContext action(ValueContext valueContext) {
        // Only GotoEnquiryActionValueContext is handled, and gotoEnquiry itself returns null, so
        // this method returns null for every input.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // Collects SQL fragments the enquiry always applies; each "?" is bound by the addValue
        // call that follows it. The org or store item is added on every path, so the list always
        // has at least one entry.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        // Outside cross-org mode rows must carry the home org. Under DOCORGCONT "Y" a row passes
        // when its store is null, or its store belongs to the home org, or that store is flagged
        // VIEW_BY_OTHERS = 'Y'.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }
        String userId = applicationHome.getUserId();
        // Admin users skip the location and stock category restrictions; they still get the org or
        // store item and the supplier and access clauses added after this block.
        if (!BusinessUtility.isAdmin(userId)) {
            // With DOCLOCCONT "Y", rows are limited to locations assigned to the user in
            // EP_USER_LOC; otherwise to any org that owns one of those locations, which can let in
            // other locations of that org.
            if ("Y".equals(docloccont)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQSP");
            // The stock category clause for "ENQSP" is added only when it is non-null and
            // non-empty, as an item with no bound values.
            if ((stkRefCatAccessControlClause != null) && (stkRefCatAccessControlClause.length() > 0)){
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }
        String userControlSQL = EpbCommonQueryUtility.getUserControlSupplierCatRefSupplierClause(new ApplicationHomeVariable(applicationHome), "ENQSP");
        // replaceFirst drops the first "AND " in the supplier clause, so a clause of the form "AND
        // X" is added as "X".
        if (userControlSQL != null && userControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }
        // A separate ApplicationHomeVariable is built so that the home app code "SPN" is set only
        // on the object used for the access control lookup.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("SPN");
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        // As with the other optional clauses, a null or empty result adds nothing.
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        return mandatoryCriteriaItems;
    }

    private Block createEnqspBlock() {
        // Sets up the main block in three passes, name and constant transforms, then LOV beans
        // chosen by DOCORGCONT, then calculators, and returns it unattached.
        Block block = new Block(Enqsp.class, EnqspDBT.class);
        //Create transform support item      
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());        
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());        
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());        
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());        
        block.addTransformSupport(PQMarks.Stkbrand_Name());        
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());        
        block.addTransformSupport(PQMarks.Stkcat3_Name());        
        block.addTransformSupport(PQMarks.Stkcat4_Name());        
        block.addTransformSupport(PQMarks.Stkcat5_Name());        
        block.addTransformSupport(PQMarks.Stkcat6_Name());        
        block.addTransformSupport(PQMarks.Stkcat7_Name());        
        block.addTransformSupport(PQMarks.Stkcat8_Name());    
        block.addTransformSupport(PQMarks.Assortment_Name());        
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Enqsp_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Spmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Spline_LineType());
        block.addTransformSupport(SystemConstantMarks.Spline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        //LOV Support
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // The same DOCORGCONT test as in the constructor: anything but "Y" registers the
        // single-org LOVs, "Y" registers the cross-org set.
        if (!"Y".equals(docorgcont)) {
            //SPMASTER
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
            block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
            block.registerLOVBean("suppliercatId", LOVBeanMarks.SUPPLIERCAT());
            block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
            block.registerLOVBean("currId", LOVBeanMarks.CURR());
            block.registerLOVBean("termId", LOVBeanMarks.TERM());
            block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
            block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
            block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
            block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
            block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking", LOVBeanMarks.MARKING());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
            block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("reasonId", LOVBeanMarks.UNDOPOSTREASON());
            //BY Line
            block.registerLOVBean("itemDeptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("itemProjId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
            block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
            block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
            block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
            block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
            block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
            block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
            block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
            block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
            block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
            block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
            block.registerLOVBean("empId", LOVBeanMarks.EMP());
        } else {
            //Cross
            
            //SPMASTER
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADECROSSORG());
            block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORTCROSSORG());
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIERCROSSORG());
            block.registerLOVBean("suppliercatId", LOVBeanMarks.SUPPLIERCATCROSSORG());
            block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAXCROSSORG());
            block.registerLOVBean("currId", LOVBeanMarks.CURRCROSSORG());
            block.registerLOVBean("termId", LOVBeanMarks.TERMCROSSORG());
            block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPECROSSORG());
            block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1CROSSORG());
            block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2CROSSORG());
            block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3CROSSORG());
            block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking", LOVBeanMarks.MARKINGCROSSORG());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPECROSSORG());
            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODECROSSORG());
            block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("reasonId", LOVBeanMarks.UNDOPOSTREASON());
            //BY Line
            block.registerLOVBean("itemDeptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("itemProjId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPPCROSSORG());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3CROSSORG());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4CROSSORG());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5CROSSORG());
            block.registerLOVBean("brandId", LOVBeanMarks.STKBRANDCROSSORG());
            block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1CROSSORG());
            block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2CROSSORG());
            block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3CROSSORG());
            block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4CROSSORG());
            block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5CROSSORG());
            block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6CROSSORG());
            block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7CROSSORG());
            block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8CROSSORG());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
            block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
        }          
        // These three LOVs are registered in both modes, after the branch.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());        
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        //Calculator item for block
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.CompleteQty("grQty"));
        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        block.addCalculator(CalculatorMarks.StkQty_Volumn());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotal());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_LineTax());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalNet());       
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAmount());

        return block;
    }
    private Block createSplineKitBlock() {
        // Sets up the kit block like the main one, with fewer transforms and LOVs and no
        // calculators; it reads DOCORGCONT itself.
        Block block = new Block(SplineKit.class, SplineKitDBT.class);
        //Create transform support item               
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());        
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());        
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());        
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());                
        block.addTransformSupport(PQMarks.Assortment_Name());                
        block.addTransformSupport(SystemConstantMarks.Spline_LineType());
        block.addTransformSupport(SystemConstantMarks.Spline_UnitWeightUom());

        //LOV Support
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());            
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
            // stkId gets STKMASPUR in both branches, while the main block switches between ITEMMAS
            // and ITEMMASCROSSORG; hsId also stays STKHS in both.
            block.registerLOVBean("stkId", LOVBeanMarks.STKMASPUR());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());

        } else {
            //Cross
         
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPPCROSSORG());
            block.registerLOVBean("stkId", LOVBeanMarks.STKMASPUR());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3CROSSORG());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4CROSSORG());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5CROSSORG());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());

        }                 
        
        return block;
    }

    /**
     * Builds two equality criteria, locId set to the context's source location and docId set to
     * its source document, and runs the view's search with them through queryWithPreloaded; it
     * always returns null.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        String srcLocId = context.getSrcLocId();
        String srcDocId = context.getSrcDocId();
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem = new CriteriaItem("locId", String.class);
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
