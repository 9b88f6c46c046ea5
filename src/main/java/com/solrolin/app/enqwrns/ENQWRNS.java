/*
 * Builds a read-only enquiry screen over Enqwrns rows. Field initialisers create the application
 * home, a single block and an Enquiry around it. The constructor then registers the home and this
 * object as value contexts, sets up price privileges, builds the view with preset search criteria,
 * and installs extra actions. When EnqwrnsDBT runs a query for the block, it finds this object
 * among its value contexts and ANDs the filters from getMandatoryCriteriaItems into the SQL. A
 * GotoEnquiryActionValueContext passed to action re-runs the query for one location and document
 * id, and close releases the view.
 */
package com.solrolin.app.enqwrns;

import com.bririren.beans.Enqwrns;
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

public class ENQWRNS extends AbstractApplication implements ValueContext {

    private final static Log LOG = LogFactory.getLog(ENQWRNS.class);

    /**
     * Named after the simple class name and filled from the session's charset, location, org and
     * user; the org and user ids later drive both the preset org criterion and the mandatory
     * filters.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQWRNS.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Field initialisers run in declaration order, so the block exists before the Enquiry on the
     * next line uses it. The DOCORGCONT setting is read here, so the choice of LOV lists is fixed
     * for the life of this object.
     */
    private final Block enqwrnsBlock = this.createEnqwrnsBlock();
    private final Enquiry enquiry = new Enquiry(enqwrnsBlock);
    /**
     * Assigned in the constructor rather than inline because the view is built only after the
     * value contexts and security control are in place.
     */
    private final View enquiryView;

    public ENQWRNS() {
        // Registering this object lets the enquiry and its database thread reach getContextValue
        // and getMandatoryCriteriaItems.
        enquiry.addValueContext(this.applicationHome);
        enquiry.addValueContext(this);
        // Binds the six price and total fields to the PURPRICE privilege, so the security control
        // can restrict them for users who do not hold it.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTotalTax", "PURPRICE");
        enquiry.setSecurityControl(securityControl);
        // The view is built only after the security control is set, so the control is already
        // present when the view is created.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // Style 1 is fixed here, and the option to switch styles is hidden further down, so users
        // keep this style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // Preset search: a document date BETWEEN today and today (only today's documents), a
        // status flag of 'E', the session org unless DOCORGCONT is "Y", and empty LIKE slots for
        // name and model.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // Only the exact string "Y" lifts the org restriction; a null or any other value keeps the
        // session org as a preset criterion.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        // Name and model get a LIKE keyword but no value, so they appear as blank fields for the
        // user to fill in.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Each extra component is installed on the block's panel, and the two actions are also
        // added as menu items so they are reachable both ways.
        EnquiryViewBuilder.installComponent(enquiryView, enqwrnsBlock, new BIShortCutPanel(enquiryView, this));
        // Built with index 0 and the code "WRNSN", the same code used for the access-control
        // lookup in getMandatoryCriteriaItems.
        Action viewSourceActionForWrns = new ViewSourceAction(enquiryView, enqwrnsBlock, 0, "WRNSN");
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqwrnsBlock);
        EnquiryViewBuilder.installComponent(enquiryView, enqwrnsBlock, viewSourceActionForWrns);
        EnquiryViewBuilder.installComponent(enquiryView, enqwrnsBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwrnsBlock, new Action[]{viewSourceActionForWrns});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwrnsBlock, new Action[]{stockQuantityAction});
    }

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
        return new Block[]{this.enqwrnsBlock};
    }

    /**
     * closeCondition is ignored. The method returns 0 when the view cleans up normally and 1 when
     * cleanup throws anything; the throwable is logged and not rethrown.
     */
    @Override
    public int close(int closeCondition) {
        try {
            this.enquiryView.cleanup();
            return 0x00;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 0x01;
        }
    }

    @Override
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Answers only "mandatoryCriteriaItems" and rebuilds the list on every call; any other id
     * yields null.
     */
    @Override
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return this.gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Returns raw SQL fragments whose ? placeholders carry their own values. For example, a
     * non-admin user with both settings unset gets "ORG_ID = ?" bound to the session org, the
     * ORG_ID IN subquery bound to the user id, and the access-control clause if one exists.
     * EnqwrnsDBT ANDs them all together.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        // Unlike the LOV choice in createEnqwrnsBlock, both settings are re-read on each call, so
        // a change takes effect on the next query.
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }
        String userId = applicationHome.getUserId();
        // Admin users skip the location-based filter entirely; they are still subject to the org
        // filter and the access clause.
        if (!BusinessUtility.isAdmin(userId)) {
            // With DOCLOCCONT set to "Y", rows are limited to locations assigned to the user.
            // Otherwise they are limited to any org that contains one of the user's assigned
            // locations.
            if ("Y".equals(docloccont)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
        }
        // The variable starts from applicationHome, but its home app code is set to "WRNSN", so
        // the access clause is looked up under that code rather than the class name.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("WRNSN");
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        // A null or empty clause adds nothing. A non-empty one is added as plain SQL with no bound
        // values.
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        return mandatoryCriteriaItems;
    }

    /**
     * Binds the block to the Enqwrns bean and to EnqwrnsDBT, which will load its rows. It then
     * adds name and system-constant transforms, chooses LOV lists by DOCORGCONT, and adds field
     * calculators for stkQty and sinvQty.
     */
    private Block createEnqwrnsBlock() {
        Block block = new Block(Enqwrns.class, EnqwrnsDBT.class);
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
        block.addTransformSupport(PQMarks.Suppliercat_Name());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Wrnsline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // With DOCORGCONT set to "Y", most fields use their cross-org lists. userId, optId and
        // orgId use the same list in both branches.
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
        block.addCalculator(CalculatorMarks.FieldCalculator("stkQty"));
        block.addCalculator(CalculatorMarks.FieldCalculator("sinvQty"));
        return block;
    }

    /**
     * Replaces the search with exact locId and docId matches taken from the source context and
     * runs it on the view. Nothing is returned to the caller.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext actionValueContext) {
        String srcLocId = actionValueContext.getSrcLocId();
        String srcDocId = actionValueContext.getSrcDocId();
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
