/*
 * Runs a single-block enquiry screen over Enqwpo records. Field initialisers build the
 * ApplicationHome from EpbSharedObjects, then the Block with its transform, LOV and calculator
 * support, then the Enquiry around that block. The constructor then adds value contexts and price
 * privileges, builds the View and installs default criteria and actions. The class registers
 * itself as a ValueContext. It answers "mandatoryCriteriaItems" with SQL restrictions built per
 * call, and reacts to a GotoEnquiryActionValueContext by querying the view for one location and
 * document. The DOCORGCONT setting is read separately in three places to choose between
 * per-organisation and cross-organisation behaviour.
 */
package com.solrolin.app.enqwpo;

import com.bririren.beans.Enqwpo;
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
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Acts both as the application (home, view, blocks, close) and as a value context for its own
 * Enquiry.
 */
public class ENQWPO extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        return new Block[]{enqwpoBlock};
    }

    /**
     * Returns 0 when the view cleans up normally; any Throwable from cleanup is logged and
     * reported as 1 instead of propagating.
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

    /**
     * The context name is the fully qualified class name, not the simple name used for
     * ApplicationHome.
     */
    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Only the id "mandatoryCriteriaItems" is answered, with a freshly built list; every other id
     * yields null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Only a GotoEnquiryActionValueContext is handled, and gotoEnquiry returns null, so this
     * method returns null in every case.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    /**
     * Each item is a raw SQL fragment whose ? placeholders are bound by addValue. For example,
     * with DOCORGCONT unset, a non-admin user and DOCLOCCONT "Y", the list holds ORG_ID = ?, then
     * the LOC_ID subquery, then the access clause if one exists. An admin with DOCORGCONT "Y" gets
     * at most the access clause.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        final List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        final String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        final String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        final String orgId = applicationHome.getOrgId();
        // Any value other than exactly "Y", including a null setting, restricts results to the
        // current organisation.
        if (!"Y".equals(docorgcont)) {
            final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }
        final String userId = applicationHome.getUserId();
        // Admin users skip the location and organisation membership restriction entirely.
        if (!BusinessUtility.isAdmin(userId)) {
            // With DOCLOCCONT "Y", rows must belong to a location assigned to the user. Otherwise
            // rows may come from any organisation that owns at least one of the user's locations.
            if ("Y".equals(docloccont)) {
                final CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                final CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
        }
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The access-control clause is looked up with home app code WPON, not with the ENQWPO name
        // held by applicationHome.
        applicationHomeVariable.setHomeAppCode("WPON");
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        // A null or empty clause adds nothing, so the list can be empty.
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        return mandatoryCriteriaItems;
    }

    /**
     * Registers display transforms first, then LOV beans keyed by bean property name, then
     * calculators. DOCORGCONT "Y" switches most LOVs to their cross-org variants. optId, userId
     * and orgId use the same bean in both branches, so a change to one branch usually needs a
     * matching change in the other.
     */
    private Block createEnqwpoBlock() {
        final Block block = new Block(Enqwpo.class, EnqwpoDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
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
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Suppliercat_Name());
        block.addTransformSupport(SystemConstantMarks.Wpomas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Wpoline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks.Womas_SubStatus());
        final String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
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
            block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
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
            block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAXCROSSORG());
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
        // Field calculators are attached for the four quantity columns stkQty, wgrQty, wrnsQty and
        // sinvQty.
        block.addCalculator(CalculatorMarks.FieldCalculator("stkQty"));
        block.addCalculator(CalculatorMarks.FieldCalculator("wgrQty"));
        block.addCalculator(CalculatorMarks.FieldCalculator("wrnsQty"));
        block.addCalculator(CalculatorMarks.FieldCalculator("sinvQty"));
        return block;
    }

    /**
     * Builds two equality criteria from the source context, locId = srcLocId and docId = srcDocId.
     * It runs the view's query with them and always returns null.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext gotoEnquiryActionValueContext) {
        final String srcLocId = gotoEnquiryActionValueContext.getSrcLocId();
        final String srcDocId = gotoEnquiryActionValueContext.getSrcDocId();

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
    /**
     * Logger used by close to report cleanup failures.
     */
    private static final Log LOG = LogFactory.getLog(ENQWPO.class);
    /**
     * Initialised once per instance from the shared session values at construction time; the
     * application name is the simple class name "ENQWPO".
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQWPO.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Java runs field initialisers in textual order, so this must stay above the enquiry field;
     * otherwise the Enquiry would receive a null block.
     */
    private final Block enqwpoBlock = createEnqwpoBlock();
    private final Enquiry enquiry = new Enquiry(enqwpoBlock);

    /**
     * Assigned exactly once, in the constructor, by EnquiryViewBuilder.buildEnquiryView.
     */
    private final View enquiryView;

    public ENQWPO() {

        // Both the home and this instance are registered, so the enquiry can look up values such
        // as "mandatoryCriteriaItems" through getContextValue.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        // All six price and line-total fields share the PURPRICE privilege.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTotalTax", "PURPRICE");
        enquiry.setSecurityControl(securityControl);

        // The value contexts and the security control are attached to the enquiry before the view
        // is built from it and from the app config.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry,
                ConfigUtility.loadAppConfig(this, true));

        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;
        // The default date range is BETWEEN today and today, so the initial criteria match only
        // documents dated today.
        criteriaItem = new CriteriaItem("docDate", Date.class);
        criteriaItem.setKeyWord(" BETWEEN ");
        criteriaItem.addValue(BusinessUtility.today());
        criteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(criteriaItem);
        // The status criterion defaults to 'E'.
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(criteriaItem);
        final String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // Follows the same DOCORGCONT rule as getMandatoryCriteriaItems: unless the setting is
        // exactly "Y", the criteria default to the current organisation.
        if (!"Y".equals(docorgcont)) {
            criteriaItem = new CriteriaItem("orgId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(criteriaItem);
        }
        // The name and model criteria carry only the LIKE operator and no value.
        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("model", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // The search-style switch is hidden and style 1 is fixed, so users cannot change the
        // search style.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // The shortcut panel gets both the view and this instance, which is the ValueContext whose
        // action method handles goto-enquiry requests.
        EnquiryViewBuilder.installComponent(enquiryView, enqwpoBlock, new BIShortCutPanel(enquiryView, this));
        // The source-view action targets the WPON documents of this block; the 0 argument is
        // passed through unchanged.
        Action viewSourceActionForWpo = new ViewSourceAction(enquiryView, enqwpoBlock,
            0, "WPON");
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqwpoBlock);
        EnquiryViewBuilder.installComponent(enquiryView, enqwpoBlock,
            viewSourceActionForWpo);
        EnquiryViewBuilder.installComponent(enquiryView, enqwpoBlock,
            stockQuantityAction);
        // Each action is installed both as a component and as its own single-entry menu item.
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwpoBlock,
            new Action[] { viewSourceActionForWpo });
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwpoBlock,
            new Action[] { stockQuantityAction });

    }
}
