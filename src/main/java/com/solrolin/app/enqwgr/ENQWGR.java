/*
 * Builds a searchable enquiry screen over rows of the Enqwgr bean. It uses one data block that
 * carries display-name transforms, lookup lists and two field calculators. The block is wrapped in
 * an Enquiry, from which the view is built with default search criteria, a shortcut panel and two
 * row actions. The class also acts as a ValueContext: it supplies mandatory filters that limit
 * rows by organisation, the user's assigned locations and an access-control clause. It also
 * answers goto-enquiry requests by querying one location and document. The fields are initialised
 * in textual order before the constructor body runs, and the constructor then builds and
 * configures `enquiryView`.
 */
package com.solrolin.app.enqwgr;

import com.bririren.beans.Enqwgr;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQWGR extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return applicationHome;


    }

    public View getApplicationView() {
        return enquiryView;


    }

    /**
     * A new one-element array is created on each call, so callers may change it without affecting
     * the block field.
     */
    public Block[] getBlocks() {
        return new Block[]{
                enqwgrBlock


        };


    }

    /**
     * Any Throwable raised by view cleanup is logged and reported as 1 rather than thrown, so
     * closing never fails outward; 0 means cleanup completed.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;


        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;


        }


    }

        /**
         * Returns the runtime class's fully qualified name, so a subclass would report its own
         * name here.
         */
        public String getConextName() {
        return getClass().getName();


    }

    /**
     * Only the "mandatoryCriteriaItems" id is recognised; any other id returns null. A null id
     * also returns null without an exception, because equals is called on the constant.
     */
    public Object getContextValue(String valueId) {
        if (MANDATORY_CRITERIA_ITEMS.equals(valueId)) {
            return getMandatoryCriteriaItems();


        }
        return null;


    }

    /**
     * Only GotoEnquiryActionValueContext requests are handled; every other context, including
     * null, yields null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext)valueContext);


        }
        return null;


    }

    /**
     * Rebuilds the filter list on every call, reading both settings again, so a change to a
     * setting applies to the next query. Example: DOCORGCONT unset, a non-admin user and
     * DOCLOCCONT "Y" gives "ORG_ID = ?" bound to the home org, the LOC_ID subquery bound to the
     * user id, and the access clause if one exists.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {

        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        // Any value other than "Y", including null, keeps results inside the home organisation.
        if (!COMMON_YES.equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem(ENQWGR.ORG_ID_SQL_WHERE_CLAUSE_CRITERIA);
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }
        String userId = applicationHome.getUserId();
        // Admin users skip both the location and the organisation restriction below; only the
        // access-control clause can still apply to them.
        if (!BusinessUtility.isAdmin(userId)) {
            // "Y" limits rows to locations assigned to the user. Any other value limits rows to
            // the organisations owning those locations, which is a wider set.
            if (COMMON_YES.equals(docloccont)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem(ENQWGR.LOC_ID_SQL_WHERE_COMMON_CRITERIA);
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);


            } else {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem(ENQWGR.ORG_ID_SQL_WHERE_COMMON_CRITERIA);
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);


            }


        }
        // The home is copied into a variable bean with app code WGRN so the access clause is built
        // for that document type. A null or empty clause adds nothing, and a non-empty clause is
        // added as raw SQL with no bound values.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("WGRN");
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));


        }

        return mandatoryCriteriaItems;


    }

    /**
     * Called from a field initialiser, so it runs before `enquiry` is assigned and before the
     * constructor body. It must therefore not touch `enquiry` or `enquiryView`, which are still
     * null at that point.
     */
    private Block createEnqwgrBlock() {
        Block block = new Block(Enqwgr.class, EnqwgrDBT.class);

        // Registers the name lookups and system-constant descriptions the block can display
        // alongside the raw ids and flags.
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

        // When DOCORGCONT is "Y" the cross-organisation lookup variants are used instead. optId,
        // userId, taxId and orgId use the same lookup in both branches.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!COMMON_YES.equals(docorgcont)) {
            block.registerLOVBean(
                    "suppId", com.bririren.persistence.lov.LOVBeanMarks.SUPPLIER());
            block.registerLOVBean("optId", com.bririren.persistence.lov.LOVBeanMarks.OPTMAS());
            block.registerLOVBean("refStkId", com.bririren.persistence.lov.LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("uom", com.bririren.persistence.lov.LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", com.bririren.persistence.lov.LOVBeanMarks.STKUOM());
            block.registerLOVBean("storeId", com.bririren.persistence.lov.LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("userId", com.bririren.persistence.lov.LOVBeanMarks.USER());
            block.registerLOVBean("empId", com.bririren.persistence.lov.LOVBeanMarks.EMP());
            block.registerLOVBean("projId", com.bririren.persistence.lov.LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("deptId", com.bririren.persistence.lov.LOVBeanMarks.DEPT());
            block.registerLOVBean("taxId", com.bririren.persistence.lov.LOVBeanMarks.TAX());
            block.registerLOVBean("currId", com.bririren.persistence.lov.LOVBeanMarks.CURR());
            block.registerLOVBean("termId", com.bririren.persistence.lov.LOVBeanMarks.TERM());
            block.registerLOVBean("tradeId", com.bririren.persistence.lov.LOVBeanMarks.TRADE());
            block.registerLOVBean("transportId", com.bririren.persistence.lov.LOVBeanMarks.TRANSPORT());
            block.registerLOVBean("purtypeId", com.bririren.persistence.lov.LOVBeanMarks.PURTYPE());
            block.registerLOVBean("purcat1Id", com.bririren.persistence.lov.LOVBeanMarks.PURCAT1());
            block.registerLOVBean("purcat2Id", com.bririren.persistence.lov.LOVBeanMarks.PURCAT2());
            block.registerLOVBean("purcat3Id", com.bririren.persistence.lov.LOVBeanMarks.PURCAT3());
            block.registerLOVBean("dlytypeId", com.bririren.persistence.lov.LOVBeanMarks.DLYTYPE());
            block.registerLOVBean(
                    "dlycodeId", com.bririren.persistence.lov.LOVBeanMarks.DLYCODE());
            block.registerLOVBean(
                    "dlyzoneId", com.bririren.persistence.lov.LOVBeanMarks.ZONE());
            block.registerLOVBean(
                    "locId", com.bririren.persistence.lov.LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("orgId", com.bririren.persistence.lov.LOVBeanMarks.ORGVIEW());
            block.registerLOVBean(
                    "suppliercatId", com.bririren.persistence.lov.LOVBeanMarks.SUPPLIERCAT());
        } else {
            block.registerLOVBean(
                    "suppId", com.bririren.persistence.lov.LOVBeanMarks.SUPPLIERCROSSORG());
            block.registerLOVBean("optId", com.bririren.persistence.lov.LOVBeanMarks.OPTMAS());
            block.registerLOVBean("refStkId", com.bririren.persistence.lov.LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("uom", com.bririren.persistence.lov.LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", com.bririren.persistence.lov.LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("storeId",
                    com.bririren.persistence.lov.LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("userId", com.bririren.persistence.lov.LOVBeanMarks.USER());
            block.registerLOVBean("empId", com.bririren.persistence.lov.LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("projId", com.bririren.persistence.lov.LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("deptId", com.bririren.persistence.lov.LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("taxId", com.bririren.persistence.lov.LOVBeanMarks.TAX());
            block.registerLOVBean("currId", com.bririren.persistence.lov.LOVBeanMarks.CURRCROSSORG());
            block.registerLOVBean("termId", com.bririren.persistence.lov.LOVBeanMarks.TERMCROSSORG());
            block.registerLOVBean("tradeId", com.bririren.persistence.lov.LOVBeanMarks.TRADECROSSORG());
            block.registerLOVBean("transportId",
                    com.bririren.persistence.lov.LOVBeanMarks.TRANSPORTCROSSORG());
            block.registerLOVBean("purtypeId",
                    com.bririren.persistence.lov.LOVBeanMarks.PURTYPECROSSORG());
            block.registerLOVBean("purcat1Id",
                    com.bririren.persistence.lov.LOVBeanMarks.PURCAT1CROSSORG());
            block.registerLOVBean("purcat2Id",
                    com.bririren.persistence.lov.LOVBeanMarks.PURCAT2CROSSORG());
            block.registerLOVBean("purcat3Id",
                    com.bririren.persistence.lov.LOVBeanMarks.PURCAT3CROSSORG());
            block.registerLOVBean("dlytypeId",
                    com.bririren.persistence.lov.LOVBeanMarks.DLYTYPECROSSORG());
            block.registerLOVBean("dlycodeId",
                    com.bririren.persistence.lov.LOVBeanMarks.DLYCODECROSSORG());
            block.registerLOVBean("dlyzoneId", com.bririren.persistence.lov.LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("locId", com.bririren.persistence.lov.LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("orgId", com.bririren.persistence.lov.LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("suppliercatId",
                    com.bririren.persistence.lov.LOVBeanMarks.SUPPLIERCATCROSSORG());
        }

        // Calculators are attached for the stkQty and sinvQty fields of each row.
        block.addCalculator(com.solrolin.epbtls.framework.calculator.CalculatorMarks.
                FieldCalculator("stkQty"));
        block.addCalculator(com.solrolin.epbtls.framework.calculator.CalculatorMarks.
                FieldCalculator("sinvQty"));

        return block;
    }

    /**
     * Builds two equality criteria, locId and docId, from the request's source values and runs the
     * view's query with them. It returns null, so the caller receives no result context.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        String srcLocId = context.getSrcLocId();
        String srcDocId = context.getSrcDocId();
        Set<CriteriaItem> criteriaItems = new HashSet<>();
        CriteriaItem criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        // The set is emptied only after the query call has returned.
        criteriaItems.clear();

        return null;
    }

    /**
     * The value contexts and the security control are set on the enquiry before the view is built
     * from it.
     */
    public ENQWGR() {
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        // Ties each of the six price and line-total fields to the PURPRICE privilege.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTotalTax", "PURPRICE");
        
        enquiry.setSecurityControl(securityControl);

        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));


        // Default search: document date BETWEEN today and today, status 'E', the home org unless
        // DOCORGCONT is "Y", plus empty LIKE slots for name and model.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        // Both bounds are today, so the first search covers a single day.
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());

        preloadedCriteriaItems.add(docDateCriteriaItem);
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(ENQWGR.ENQDOC_STATUS_FLG_ENT.charValue());
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!COMMON_YES.equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Hides the control for switching search style and fixes the style at 1.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.installComponent(enquiryView, enqwgrBlock, new BIShortCutPanel(enquiryView, this));

        // Shows the WGRN source document of the current row. The argument 0 is passed as given to
        // ViewSourceAction.
        Action viewSourceActionForWgr = new ViewSourceAction(enquiryView, enqwgrBlock, 0, "WGRN");
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqwgrBlock);
        // Each action is installed both as a block component and as a menu item, so it is
        // reachable from either place.
        EnquiryViewBuilder.installComponent(enquiryView, enqwgrBlock, viewSourceActionForWgr);
        EnquiryViewBuilder.installComponent(enquiryView, enqwgrBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwgrBlock, new Action[]{viewSourceActionForWgr});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwgrBlock, new Action[]{stockQuantityAction});
    }

    private static final Log LOG = LogFactory.getLog(ENQWGR.class);

    /**
     * Takes a single bound value, the home organisation id.
     */
    private static final String ORG_ID_SQL_WHERE_CLAUSE_CRITERIA =
            "ORG_ID = ?";

    /**
     * The single placeholder is bound to the user id, selecting rows whose location is among the
     * user's assigned locations.
     */
    private static final String LOC_ID_SQL_WHERE_COMMON_CRITERIA =
            "LOC_ID IN (" + "SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC " +
            "WHERE EP_USER_LOC.USER_ID = ?)";


    /**
     * The single placeholder is bound to the user id; the join maps each assigned location to its
     * owning organisation.
     */
    private static final String ORG_ID_SQL_WHERE_COMMON_CRITERIA =
            "ORG_ID IN (" + "SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC " +
            "WHERE EP_USER_LOC.USER_ID = ? " +
            "AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)";

    /**
     * The context key that getContextValue answers; it must match what requesters ask for.
     */
    private static final String MANDATORY_CRITERIA_ITEMS =
            "mandatoryCriteriaItems";

    /**
     * Setting value that switches DOCORGCONT and DOCLOCCONT on; any other value counts as off.
     */
    private static final String COMMON_YES = "Y";

    /**
     * Status code used in the default status filter.
     */
    private static final Character ENQDOC_STATUS_FLG_ENT = new Character('E');


    /**
     * Built once from the shared session values at construction time. It is declared first so that
     * it is already initialised when the constructor uses it.
     */
    private final ApplicationHome applicationHome =
            new ApplicationHome(
            ENQWGR.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());


    /**
     * Must stay declared before `enquiry`: field initialisers run in textual order, and moving it
     * below would hand the Enquiry a null block.
     */
    private final Block enqwgrBlock = createEnqwgrBlock();

    private final Enquiry enquiry =
            new Enquiry(enqwgrBlock);

    /**
     * Assigned only in the constructor; every method that uses it relies on construction having
     * completed.
     */
    private final View enquiryView;

}
