/*
 * Builds a read-only enquiry screen over Enqrns rows, with RnslineKit and RnslineBatch detail
 * blocks under the master block. The constructor wires together blocks, security, preloaded search
 * criteria and toolbar or menu actions, in that order. Each block builder reads the DOCORGCONT
 * setting and picks cross-org or normal lookup lists from it. The enquiry registers this object as
 * a value context, so it can fetch the mandatory row filters through getContextValue. Those
 * filters are rebuilt from settings and user rights on each call. A goto-enquiry request re-runs
 * the query for one location and document.
 */
package com.solrolin.app.enqrns;

import com.bririren.beans.Enqrns;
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
import com.bririren.pst.entity.RnslineBatch;
import com.bririren.pst.entity.RnslineKit;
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
 * Acts as both the application shell and a ValueContext; the constructor adds it to its own
 * enquiry next to applicationHome.
 */
public class ENQRNS extends AbstractApplication implements ValueContext {

    /**
     * Used only by close, to record a failed view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(ENQRNS.class);
    /**
     * Loaded from the "enqrns" bundle; its only use here is the ACTION_VIEW_SOURCE label of the
     * second view-source action.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqrns", BundleControl.getAppBundleControl());
    /**
     * Field initializers run before the constructor body, so this is set by the time the block
     * builders and getMandatoryCriteriaItems read the org and user ids from it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQRNS.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    private final Block enqrnsBlock;
    /**
     * Always created, but attached as a sub-block only when KITITEM is not "N".
     */
    private final Block rnslineKieBlock;
    private final Block rnslineBatchBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns all three blocks even when the kit block was never attached to the master block.
     */
    public Block[] getBlocks() {
        return new Block[]{enqrnsBlock, rnslineKieBlock,rnslineBatchBlock};
    }

    /**
     * closeCondition is ignored; returns 0 once the view cleans up, or 1 after logging any
     * Throwable, so a failed cleanup never escapes as an exception.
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
     * The fully qualified class name serves as the context name.
     */
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only the "mandatoryCriteriaItems" key gets an answer, and any other id yields null; the list
     * is built fresh on each call, so changes to settings or rights show up on the next request.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Only goto-enquiry requests are handled; every other context returns null and does nothing.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Builds raw SQL conditions that are always added to the query. The first is an org or store
     * filter, picked by DOCORGCONT. For non-admins, a location or org filter picked by DOCLOCCONT
     * follows, plus an optional stock-category clause. An optional supplier clause and an optional
     * access clause come last. Example: DOCORGCONT "Y", DOCLOCCONT "N", non-admin user U1 in org
     * O1 gives the STORE_ID clause bound to O1, then the ORG_ID-from-user-locations clause bound
     * to U1, plus whatever optional clauses come back non-empty.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        final String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        final String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        final String orgId = applicationHome.getOrgId();
        // Any value other than "Y", null included, restricts rows to the current org.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {
            // In cross-org mode, rows pass if they have no store, if their store belongs to the
            // current org, or if their store has VIEW_BY_OTHERS set to 'Y'.
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }
        final String userId = applicationHome.getUserId();
        // Admins skip both the location or org restriction and the stock category clause; the
        // supplier and access clauses below still apply to them.
        if (!BusinessUtility.isAdmin(userId)) {
            // With DOCLOCCONT "Y", rows are limited to the user's own locations; otherwise they
            // are limited to any org that owns one of those locations.
            if ("Y".equals(docloccont)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            final String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQRNS");
            // A null or empty clause adds nothing, so no blank condition reaches the query.
            if (null != stkRefCatAccessControlClause && stkRefCatAccessControlClause.length() > 0) {
                final CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }
        // Built from a separate ApplicationHomeVariable that keeps the home's own app code, unlike
        // the one used for the access clause below.
        final String userControlSQL = EpbCommonQueryUtility.getUserControlSupplierCatRefSupplierClause(
                new ApplicationHomeVariable(applicationHome), "ENQRNS");
        if (userControlSQL != null && userControlSQL.length() != 0) {
            // replaceFirst drops the first "AND " in the returned text, so a clause such as "AND
            // SUPP_ID IN (...)" is stored as "SUPP_ID IN (...)".
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }
        // A new wrapper gets the home app code "RNSN", so the access clause is looked up under
        // that code and not under this enquiry's own name; applicationHome itself is left
        // unchanged.
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("RNSN");
        final String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        return mandatoryCriteriaItems;
    }

    /**
     * Configures the master block: name transforms for code fields, the flag display constants,
     * lookup lists for the search fields, and the quantity and amount calculators.
     */
    private Block createEnqrnsBlock() {
        final Block block = new Block(Enqrns.class, EnqrnsDBT.class);
        //dbt 用以refer name用的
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
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        // These system-constant transforms cover the flag and type fields, as the PQ transforms
        // above cover name lookups.
        block.addTransformSupport(SystemConstantMarks.Enqrns_Consignment_Flg());
        block.addTransformSupport(SystemConstantMarks.Enqrns_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Rnsmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Rnsline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rnsline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        // The setting is read again here instead of being passed in, so each block builder decides
        // cross-org mode on its own.
        final String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // cross-org LOVs are used when DOCORGCONT is on
        if (!"Y".equals(docorgcont)) {
            // Both branches register the same field names. orgId, userId, vslId, assortmentId and
            // hsId get the same lookup in either mode; the rest switch to their CROSSORG variants.
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
            block.registerLOVBean("suppliercatId", LOVBeanMarks.SUPPLIERCAT());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
            block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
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
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIERCROSSORG());
            block.registerLOVBean("suppliercatId", LOVBeanMarks.SUPPLIERCATCROSSORG());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADECROSSORG());
            block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORTCROSSORG());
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

        // These three lookups are registered the same way whatever DOCORGCONT holds.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPALL());

        // Quantity-side calculators; CompleteQty is bound to the "scrnQty" field.
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.CompleteQty("scrnQty"));
        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        block.addCalculator(CalculatorMarks.StkQty_Volumn());

        // Currency-rate calculators for each line amount field, from line total through to total
        // amount.
        block.addCalculator(CalculatorMarks.CurrRate_LineTotal());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_LineTax());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalNet());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAmount());
        return block;
    }

    /**
     * Kit detail block, with a smaller set of name transforms and lookups than the master block.
     */
    private Block createRnslineKitBlock() {
        final Block block = new Block(RnslineKit.class, RnslineKitDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(SystemConstantMarks.Rnsline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rnsline_UnitWeightUom());
        final String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
            // stkId uses STKMASPUR in both modes, unlike the master block, where it switches
            // between ITEMMAS and ITEMMASCROSSORG.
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
     * Batch detail block; only the two unit fields get name transforms and lookups.
     */
    private Block createRnslineBatchBlock() {
        final Block block = new Block(RnslineBatch.class, RnslineBatchDBT.class);
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        final String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());

        } else {
            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());

        }
        return block;
    }

    /**
     * Turns a source location and document id into two "=" criteria on locId and docId, then runs
     * the preloaded query on the existing view. It returns null, so the caller gets no context
     * back.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext gotoEnquiryActionValueContext) {
        String srcLocId = gotoEnquiryActionValueContext.getSrcLocId();
        String srcDocId = gotoEnquiryActionValueContext.getSrcDocId();
        // A set is used because the criteria are matched by field, not by order.
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);
        // The set is emptied once the query call returns.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();
        return null;
    }

    /**
     * The order is fixed by dependencies: blocks exist before linking, the enquiry wraps the
     * master block, and the view is built from the enquiry. Preloaded criteria and components go
     * onto the finished view, so none of these calls can move ahead of the view build.
     */
    public ENQRNS() {
        // Read once and used twice, for attaching the kit block and for its stock action. Null or
        // any value but "N" (for example "Y") turns kit lines on; only "N" turns them off.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        enqrnsBlock = createEnqrnsBlock();
        rnslineKieBlock = createRnslineKitBlock();
        rnslineBatchBlock = createRnslineBatchBlock();
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            enqrnsBlock.addSubBlock(rnslineKieBlock);
        }
        // The batch block is attached whatever KITITEM holds.
        enqrnsBlock.addSubBlock(rnslineBatchBlock);
        enquiry = new Enquiry(enqrnsBlock);
        enquiry.addValueContext(applicationHome);
        // Adding this object lets the enquiry reach getContextValue and action.
        enquiry.addValueContext(this);
        // Each price or amount field is tied to a privilege code: stkNetPrice and
        // stkRetailNetPrice to SALEPRICE, and the discount, price and line amount fields to
        // PURPRICE.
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
        securityControl.registerPrivilege("lineTotalWithTax", "PURPRICE");
        enquiry.setSecurityControl(securityControl);
        // Built only after the security control is set on the enquiry, from the app config loaded
        // for this instance.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // Fixes search style 1; the switch for changing style is hidden further down.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // Both bounds are today, so the first search covers only documents dated today until the
        // user widens the range.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        // E and F are both added as values for the IN test, and E is then also set through
        // setValue.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord(" IN ");
        statusFlgCriteriaItem.addValue(new Character('E'));
        statusFlgCriteriaItem.addValue(new Character('F'));
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        final String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // The current org is preset only outside cross-org mode, the same test
        // getMandatoryCriteriaItems uses for its ORG_ID clause.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        // An IS NULL test needs no value, so none is added.
        CriteriaItem lineRefRecKeyCriteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
        lineRefRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        preloadedCriteriaItems.add(lineRefRecKeyCriteriaItem);
        // name and model get the LIKE keyword with no value, so they start empty for the user to
        // fill in.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);
        // The local set is emptied after it has been handed to the view.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        EnquiryViewBuilder.installComponent(enquiryView, enqrnsBlock, new BIShortCutPanel(enquiryView, this));
        // The first view-source action uses index 0 and the fixed code "RNSN". The second uses
        // index 3 and reads the target from each row's srcCode, srcRecKey and srcLocId fields,
        // labelled from the bundle.
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqrnsBlock, 0, "RNSN");
        Action viewSourceActionForSource = new ViewSourceAction(enquiryView, enqrnsBlock, 3, "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqrnsBlock);
        EnquiryViewBuilder.installComponent(enquiryView, enqrnsBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqrnsBlock, viewSourceActionForSource);
        EnquiryViewBuilder.installComponent(enquiryView, enqrnsBlock, stockQuantityAction);
        // Each action is also put in the menu through its own call, so each gets its own
        // single-item array.
        EnquiryViewBuilder.installMenuItem(enquiryView, enqrnsBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqrnsBlock, new Action[]{viewSourceActionForSource});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqrnsBlock, new Action[]{stockQuantityAction});

        // Same condition as the sub-block link above, so the kit stock action is installed only
        // when the kit block is part of the enquiry.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit = new StockQuantityAction(enquiryView, rnslineKieBlock);
            EnquiryViewBuilder.installComponent(enquiryView, rnslineKieBlock, stockQuantityActionForKit);
            EnquiryViewBuilder.installMenuItem(enquiryView, rnslineKieBlock, new Action[]{stockQuantityActionForKit});
        }
    }
}
