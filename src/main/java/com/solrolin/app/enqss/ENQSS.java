/*
 * Runs a read-only enquiry screen over Enqss rows, loaded through EnqssDBT. Field initializers run
 * first, in textual order: they build the single block with its name transforms, lookup lists and
 * calculators, then wrap it in an Enquiry. The constructor then registers the application home and
 * this object as value contexts, attaches price privileges and builds the view. After that it
 * seeds the default search criteria and installs the shortcut panel and actions. As a ValueContext
 * the object answers the "mandatoryCriteriaItems" key with row restrictions rebuilt on each call,
 * and turns a GotoEnquiryActionValueContext into a query for one source document.
 */
package com.solrolin.app.enqss;

import com.bririren.beans.Enqss;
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

public class ENQSS extends AbstractApplication implements ValueContext {

    private final static Log LOG = LogFactory.getLog(ENQSS.class);

    /**
     * Used only for the label of the source-document view action built in the constructor.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqss", BundleControl.getAppBundleControl());
    /**
     * Built from the shared session values when the object is created; its org id and user id
     * drive both the mandatory row restrictions and the default org criterion.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQSS.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Runs during instance initialization, before the constructor body, so the DOCORGCONT setting
     * that picks the lookup lists is read at that moment.
     */
    private final Block enqssBlock = createEnqssBlock();
    /**
     * Must stay declared after enqssBlock: initializers run top to bottom, so moving it earlier
     * would hand a null block to the Enquiry.
     */
    private final Enquiry enquiry = new Enquiry(enqssBlock);
    /**
     * Assigned once in the constructor, only after the enquiry has its value contexts and security
     * control, so the built view sees both.
     */
    private final View enquiryView;

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a fresh one-element array on each call, so callers cannot replace the block held
     * here.
     */
    public Block[] getBlocks() {
        return new Block[]{enqssBlock};
    }

    /**
     * The close condition is not consulted. It returns 0 when view cleanup succeeds and 1 if it
     * throws; the throwable is logged, not rethrown.
     */
    public int close(int closeCondition) {

        try {

            enquiryView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }

    /**
     * The context is identified by the fully qualified class name.
     */
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only the "mandatoryCriteriaItems" key is answered, and the list is rebuilt on each request
     * so current settings and user rights apply; any other key gives null.
     */
    public Object getContextValue(String valueId) {

        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }

        return null;
    }

    /**
     * Handles only the go-to-enquiry context. Since gotoEnquiry itself returns null, this method
     * returns null in every case.
     */
    public ValueContext action(ValueContext valueContext) {

        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }

        return null;
    }

    /**
     * Builds between one and five standalone clauses. Example: a non-admin user, DOCORGCONT "N"
     * and DOCLOCCONT "Y" gives "ORG_ID = ?" bound to the home org and the EP_USER_LOC location
     * clause bound to the user id. The category, supplier and access clauses follow only when
     * their lookups return non-empty text.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();

        // Any value other than exactly "Y", including null, counts as the setting being off, so
        // rows are limited to the home org.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {
            // When cross-org viewing is on, rows pass if they have no store or their store belongs
            // to the home org or is marked VIEW_BY_OTHERS.
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN "
                    + "(SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }

        String userId = applicationHome.getUserId();
        // Admin users skip the location/org and item-category restrictions, but the supplier and
        // access clauses below still apply to them.
        if (!BusinessUtility.isAdmin(userId)) {
            // With location control on, rows are limited to the locations assigned to the user;
            // otherwise to any org that owns one of those locations.
            if ("Y".equals(docloccont)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN " +
                        "(SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN " +
                        "(SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            //Add in Item Category Access Control
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQSS");
            // The category clause carries no bound values and is added as-is, only when it is
            // non-null and non-empty.
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }

        String userControlSQL = EpbCommonQueryUtility.getUserControlSupplierCatRefSupplierClause(new ApplicationHomeVariable(applicationHome), "ENQSS");

        if (userControlSQL != null && userControlSQL.length() != 0) {
            // replaceFirst removes the first "AND " in the returned text, so the supplier clause
            // can stand as its own criteria item.
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }

        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The access clause is looked up under the app code "SSN" instead of the screen's own
        // code.
        applicationHomeVariable.setHomeAppCode("SSN");
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }

        return mandatoryCriteriaItems;
    }

    private Block createEnqssBlock() {

        // Pairs the Enqss bean with EnqssDBT as the block's data source.
        Block block = new Block(Enqss.class, EnqssDBT.class);

        // Transforms for the ids of many related master tables, plus the system-constant fields
        // that follow.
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
        block.addTransformSupport(SystemConstantMarks.Enqss_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Ssmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Ssline_LineType());
        block.addTransformSupport(SystemConstantMarks.Ssline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Ssmas_ContainerSize());

        // The same setting that getMandatoryCriteriaItems and the constructor read; here it
        // chooses between the plain and the CROSSORG lookup lists.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");

        // Both branches register the same fields. orgId, userId, haulier, assortmentId and hsId
        // use the same list either way; every other field switches to its CROSSORG variant when
        // the setting is "Y".
        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
            block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
            block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
            block.registerLOVBean("haulier", LOVBeanMarks.HAULIER());
            block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
            block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
            block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
            block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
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
            block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
            block.registerLOVBean("empId", LOVBeanMarks.EMP());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        } else {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADECROSSORG());
            block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORTCROSSORG());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPECROSSORG());
            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODECROSSORG());
            block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIERCROSSORG());
            block.registerLOVBean("haulier", LOVBeanMarks.HAULIER());
            block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPECROSSORG());
            block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1CROSSORG());
            block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2CROSSORG());
            block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3CROSSORG());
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
            block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        }

        // Registered whatever the setting, so these three fields have lookups in both modes.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());

        // Calculators derive extra fields from row values. CompleteQty is tied to the grQty field.
        block.addCalculator(CalculatorMarks.StkQty());

        block.addCalculator(CalculatorMarks.CompleteQty("grQty"));
        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());

        block.addCalculator(CalculatorMarks.StkQty_Volumn());
        return block;
    }

    /**
     * Builds two equality criteria, locId and docId, from the source context and runs the view's
     * query with them as the preloaded set. The set is cleared afterwards and null is returned.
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

        // Runs against the view built in the constructor, so this must not be called before
        // construction has finished.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);

        criteriaItems.clear();
        return null;
    }

    public ENQSS() {
        // Both contexts must be added before the view is built; this object's entry is what lets
        // the framework ask getContextValue for mandatory criteria.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        // Purchase-price fields need PURPRICE and the two net-price fields need SALEPRICE; this
        // maps each field to its privilege.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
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
        enquiry.setSecurityControl(securityControl);
        // The app config is loaded for this object, and the view is built only after the security
        // control is set so the privileges take effect.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // Fixes the search style; switching it is hidden further down.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // The default date range runs from today to today, so the first search shows the current
        // day's documents.
        CriteriaItem criteriaItem = new CriteriaItem("docDate", Date.class);
        criteriaItem.setKeyWord(" BETWEEN ");
        criteriaItem.addValue(BusinessUtility.today());
        criteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(criteriaItem);
        // The status criterion offers the two values added here, with 'E' preset as the current
        // value.
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord(" IN ");
        criteriaItem.addValue(new Character('E'));
        criteriaItem.addValue(new Character('F'));
        criteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(criteriaItem);
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // The default org criterion is added only when cross-org viewing is off, matching the
        // ORG_ID restriction in getMandatoryCriteriaItems.
        if (!"Y".equals(docorgcont)) {
            criteriaItem = new CriteriaItem("orgId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(criteriaItem);
        }
        // name and model get LIKE criteria with no value, leaving them for the user to fill.
        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("model", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        // Cleared after being handed to the builder.
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // Adds the shortcut panel, giving it both the view and this application.
        EnquiryViewBuilder.installComponent(enquiryView, enqssBlock, new BIShortCutPanel(enquiryView, this));

        // One action opens the SSN document of the selected row. The next uses the srcCode,
        // srcRecKey and srcLocId fields to open the row's source document, with a label from the
        // bundle.
        final Action viewSourceActionForSs = new ViewSourceAction(enquiryView, enqssBlock, 0, "SSN");
        final Action viewSourceActionForSource = new ViewSourceAction(enquiryView, enqssBlock, 3, "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));
        final Action stockQuantityAction = new StockQuantityAction(enquiryView, enqssBlock);

        // The same Action instances go into both the components here and the menu items below, so
        // Swing keeps their enabled state in step.
        EnquiryViewBuilder.installComponent(enquiryView, enqssBlock, viewSourceActionForSs);
        EnquiryViewBuilder.installComponent(enquiryView, enqssBlock, viewSourceActionForSource);
        EnquiryViewBuilder.installComponent(enquiryView, enqssBlock, stockQuantityAction);

        EnquiryViewBuilder.installMenuItem(enquiryView, enqssBlock, new Action[]{viewSourceActionForSs});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqssBlock, new Action[]{viewSourceActionForSource});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqssBlock, new Action[]{stockQuantityAction});

    }
}
