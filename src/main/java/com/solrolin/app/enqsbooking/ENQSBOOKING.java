/*
 * Builds a searchable enquiry screen over booking rows held in one data block, with today's date
 * range, status, organisation, name and model preloaded as search criteria, and with a shortcut
 * panel plus view-source and stock-quantity actions installed. The enquiry is given this object as
 * a value context, so it can ask getContextValue for extra SQL criteria built from settings and
 * the user's access rights. It can also call action with a goto request, which queries by location
 * and document id. The "DOCORGCONT" setting is read separately by the constructor,
 * getMandatoryCriteriaItems and createEnqsbookingBlock. In each of those places, the value "Y"
 * switches from home-organisation limits to cross-organisation behaviour.
 */
package com.solrolin.app.enqsbooking;

import com.bririren.beans.Enqsbooking;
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

/**
 * One instance owns one block, one enquiry and one view. The fields are built by initializers in
 * declaration order, before the constructor body runs.
 */
public class ENQSBOOKING extends AbstractApplication implements ValueContext {

    /**
     * Used only by close to record a failed view cleanup.
     */
    private final static Log LOG = LogFactory.getLog(ENQSBOOKING.class);
    /**
     * Must stay declared above enqsbookingBlock, because createEnqsbookingBlock runs during field
     * initialization and reads calculator labels from this bundle; declared later, it would still
     * be null there.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqsbooking", BundleControl.getAppBundleControl());
    /**
     * Carries the org and user ids that the constructor and getMandatoryCriteriaItems use to build
     * criteria.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            ENQSBOOKING.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Created by a field initializer, so it exists before the enquiry that wraps it on the next
     * line.
     */
    private final Block enqsbookingBlock = this.createEnqsbookingBlock();
    private final Enquiry enquiry = new Enquiry(enqsbookingBlock);
    /**
     * Assigned only in the constructor, once the enquiry has its value contexts and security
     * control.
     */
    private final View enquiryView;

    /**
     * The value contexts and security control are attached before buildEnquiryView, so the view is
     * built from a fully configured enquiry.
     */
    public ENQSBOOKING() {
        this.enquiry.addValueContext(this.applicationHome);
        // Registering this object exposes getContextValue and action to the enquiry.
        this.enquiry.addValueContext(this);
        this.enquiry.setSecurityControl(new DefaultSecurityControl());
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // A BETWEEN with today added as both bounds makes the default date range a single day,
        // from today to today.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        // E and F are both added as IN values, and E is also passed to setValue.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord(" IN ");
        statusFlgCriteriaItem.addValue(new Character('E'));
        statusFlgCriteriaItem.addValue(new Character('F'));
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        // Any value other than "Y", including a missing setting that comes back as null, adds an
        // equality criterion on the home org id; "Y".equals is null-safe.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(this.applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        // The name and model criteria get a LIKE keyword but no value, leaving the user to fill
        // them in.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // The switch is hidden after search style 1 and the preloaded criteria are set, so the
        // user keeps that style.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        EnquiryViewBuilder.installComponent(
                enquiryView,
                enqsbookingBlock,
                new BIShortCutPanel(this.enquiryView, this));
        // Gets the same app code that getMandatoryCriteriaItems uses for the user access clause.
        Action viewSourceAction = new ViewSourceAction(
                this.enquiryView,
                this.enqsbookingBlock,
                0,
                this.getSourceAppCode());
        Action stockQuantityAction = new StockQuantityAction(
                this.enquiryView,
                this.enqsbookingBlock);
        // Each action is installed twice, once as a component and once as a menu item on the same
        // block.
        EnquiryViewBuilder.installComponent(enquiryView, this.enqsbookingBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, this.enqsbookingBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, this.enqsbookingBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, this.enqsbookingBlock, new Action[]{stockQuantityAction});
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return this.enquiryView;
    }

    /**
     * Returns a new one-element array on each call, holding the only block this application has.
     */
    public Block[] getBlocks() {
        return new Block[]{this.enqsbookingBlock};
    }

    /**
     * Returns 0 when the view cleanup succeeds. Any Throwable, errors included, is logged and
     * turned into a return of 1 instead of being thrown.
     */
    @Override
    public int close(final int closeCondition) {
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
     * Only "mandatoryCriteriaItems" is answered, and its list is rebuilt on every call, so the
     * current settings apply. Any other id, null included, gives null.
     */
    @Override
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return this.getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * A null or any other context type fails the instanceof test and gives null. gotoEnquiry also
     * returns null, so this method returns null on both paths.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return this.gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Each item is a raw SQL condition whose ? placeholders are bound in order by addValue.
     * Example: with DOCORGCONT "N", DOCLOCCONT "Y" and a non-admin user, the list holds ORG_ID = ?
     * bound to the org id, the LOC_ID subquery bound to the user id, and then the stock-category
     * and user-access clauses if they are non-empty, so two to four items. The org or store branch
     * always adds one item, so the list is never empty.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // RESOLVE the essential criteria
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        // Both settings are read on every call, not cached.
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = this.applicationHome.getOrgId();
        if (!"Y".equals(docorgcont)) {
            // restrict to the home org
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {
            // check VIEW_BY_OTHERS
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }
        String userId = this.applicationHome.getUserId();
        // check access control
        if (!BusinessUtility.isAdmin(userId)) {
            if ("Y".equals(docloccont)) {
                // search user access loc
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                // search user access org
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            // The literal "ENQSBOOKING" is passed as the code for the stock-category lookup. A
            // null or empty result adds no criterion.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(this.applicationHome, "ENQSBOOKING");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }
        // The home app code is set to the source app code, the same value ViewSourceAction
        // receives, before the access clause is fetched.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode(this.getSourceAppCode());
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        // Only a non-null, non-empty clause is added, with no bound values.
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        return mandatoryCriteriaItems;
    }

    /**
     * Runs from a field initializer, before the constructor body, so it may use only fields
     * declared above enqsbookingBlock; bundle is one of them.
     */
    private Block createEnqsbookingBlock() {
        // The block pairs the Enqsbooking bean type with EnqsbookingDBT.
        Block block = new Block(Enqsbooking.class, EnqsbookingDBT.class);
        // The transform supports are added regardless of any setting. They cover location, store,
        // user, customer, shop-category, stock and geography names, plus the outstanding, status,
        // line-type and book-type constants.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Customercat_Name());
        block.addTransformSupport(PQMarks.Customergroup_Name());
        block.addTransformSupport(PQMarks.PosShoptypeMas_Name());
        block.addTransformSupport(PQMarks.PosShopCat1_Name());
        block.addTransformSupport(PQMarks.PosShopCat2_Name());
        block.addTransformSupport(PQMarks.PosShopCat3_Name());
        block.addTransformSupport(PQMarks.PosShopCat4_Name());
        block.addTransformSupport(PQMarks.PosShopCat5_Name());
        block.addTransformSupport(PQMarks.PosShopCat6_Name());
        block.addTransformSupport(PQMarks.PosShopCat7_Name());
        block.addTransformSupport(PQMarks.PosShopCat8_Name());
        block.addTransformSupport(PQMarks.Sbookmas_Name());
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
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(SystemConstantMarks.Enqsbooking_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Sbookingmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Sbookingline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sbookingmas_BookType());
        // cross-org LOVs are used when DOCORGCONT is enabled
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // Both branches register the same field keys. orgId, userId, customergroupId and
        // assortmentId get the same LOV either way, while the other keys switch to their cross-org
        // variants when the setting is "Y".
        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("customercatId", LOVBeanMarks.CUSTOMERCAT());
            block.registerLOVBean("customergroupId", LOVBeanMarks.CUSTOMERGROUP());
            block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
            block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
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
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        } else {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("customercatId", LOVBeanMarks.CUSTOMERCATCROSSORG());
            block.registerLOVBean("customergroupId", LOVBeanMarks.CUSTOMERGROUP());
            block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMASCROSSORG());
            block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPECROSSORG());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONECROSSORG());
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
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
        }
        // These registrations run whichever branch was taken above.
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("custshopId", LOVBeanMarks.SHOPCUSTSTOREMAS());
        // A missing key makes getString throw MissingResourceException, which would surface during
        // construction because this method runs from a field initializer.
        block.addCalculator(CalculatorMarks.FieldCalculator("stkQty", bundle.getString("CALCULATOR_STK_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("comStkQty", bundle.getString("CALCULATOR_COM_STK_QTY")));
        // Unlike the two field calculators above, the amount column uses CustomCalculator.
        block.addCalculator(new CustomCalculator("amount", bundle.getString("CALCULATOR_AMT")));
        return block;
    }

    /**
     * Replaces the current search with equality criteria on locId and docId taken from the
     * incoming context, then runs the query with the preloaded criteria through
     * queryWithPreloaded.
     */
    private ValueContext gotoEnquiry(final GotoEnquiryActionValueContext gotoEnquiryActionValueContext) {
        String srcLocId = gotoEnquiryActionValueContext.getSrcLocId();
        String srcDocId = gotoEnquiryActionValueContext.getSrcDocId();
        Set<CriteriaItem> criterias = new HashSet<CriteriaItem>();
        CriteriaItem ci = new CriteriaItem("locId", String.class);
        ci.setKeyWord("=");
        ci.setValue(srcLocId);
        criterias.add(ci);
        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord("=");
        ci.setValue(srcDocId);
        criterias.add(ci);
        // The set is built fresh on each call, so nothing from an earlier goto carries over.
        EnquiryViewBuilder.queryWithPreloaded(this.enquiryView, criterias);
        criterias.clear();
        // No value context is handed back to the caller.
        return null;
    }

    /**
     * The fixed app code shared by ViewSourceAction and the user access control lookup; changing
     * it affects both.
     */
    private String getSourceAppCode() {
        return "SBOOKINGN";
    }
}
