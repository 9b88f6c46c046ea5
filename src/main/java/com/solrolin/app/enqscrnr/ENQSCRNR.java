/*
 * Builds a searchable enquiry screen over a header-and-line block and an optional kit sub-block,
 * and limits its rows by organisation, location, stock category, supplier and user rights. The
 * constructor reads the KITITEM setting and creates both blocks. It attaches the kit block unless
 * KITITEM is "N", wraps the tree in an Enquiry with price privileges, builds the view, preloads
 * default criteria and installs the actions. The framework asks this object through
 * getContextValue for the mandatory criteria, and through action for jumps to a given document.
 * The DOCORGCONT setting is read separately in several places, and its value switches lookups and
 * filters between org-scoped and cross-org forms.
 */
package com.solrolin.app.enqscrnr;

import com.bririren.beans.Enqscrnr;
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
import com.bririren.pst.entity.ScrnrlineKit;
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
 * Acts as both the application and a value context, so the enquiry it builds can call back into it
 * for mandatory criteria.
 */
public class ENQSCRNR extends AbstractApplication implements ValueContext {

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
        // Returns the header block first and the kit block second, even when KITITEM is "N" and
        // the kit block was never attached as a sub-block.
        return new Block[]{enqscrnrBlock, scrnrlineKitBlock};
    }

    /**
     * Ignores closeCondition; returns 0 when the view cleanup succeeds, and 1 when cleanup throws
     * anything, after logging it.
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
        // Uses the fully qualified class name as the context name, so it stays unique among
        // registered value contexts.
        return this.getClass().getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // Only the "mandatoryCriteriaItems" id is answered, and the list is rebuilt on each
        // request; every other id gets null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // Only goto requests are handled; both branches return null, because gotoEnquiry itself
        // returns null.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    /**
     * Builds a fresh list on each call from current settings and the user's rights; it never
     * returns an empty list, since one org or store item is always added first. For a non-admin
     * user with DOCORGCONT unset and DOCLOCCONT "Y", the result is ORG_ID = home org plus LOC_ID
     * in the user's assigned locations, then any non-empty supplier and access clauses.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        CriteriaItem orgIdCriteriaItem, locIdCriteriaItem;
        //if DOCLOCCONT = Y then check only LOC_ID otherwise ORG LEVEL
        //If DOCORGCONT = Y then check only STORE_ID, if no STORE_ID an all records are selected.
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();

        // A missing or null DOCORGCONT counts as not "Y", so the default is a strict
        // home-organisation filter.
        if (!"Y".equals(docorgcont)) {
            orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {
            // In cross-org mode, keeps rows with no store, rows whose store belongs to the home
            // organisation, and rows whose store is marked viewable by others.
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }

        String userId = applicationHome.getUserId();

        // Administrators skip the location, organisation and stock category restrictions below;
        // the supplier and user access clauses further down still apply to them.
        if (!BusinessUtility.isAdmin(userId)) {
            if ("Y".equals(docloccont)) {
                locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                // Without location control, limits rows to any organisation that owns at least one
                // location assigned to the user.
                orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }

            //--------for STKREFCAT access control-------
            String stkRefCatAccessControlClause;
            CriteriaItem stkRefCatAccessControlCriteriaItem;

            // The clause is plain SQL with no bound values, and it is added only when non-empty.
            stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQSCRNR");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
            //-------End for STKREFCAT access control------
        }

        // Applies to every user, admin or not, using the application code ENQSCRNR.
        String  userControlSQL = EpbCommonQueryUtility.getUserControlSupplierCatRefSupplierClause( 
                                                        new ApplicationHomeVariable( applicationHome ), "ENQSCRNR" );;

        if (userControlSQL != null  &&  userControlSQL.length() != 0 )  {
            // Drops the first "AND " in the clause, such as a leading connective, so the criteria
            // item holds a standalone condition.
            userControlSQL = userControlSQL.replaceFirst( "AND ", "" );
            mandatoryCriteriaItems.add( new CriteriaItem( userControlSQL) );
        }

        // Check USER_ACCESS_CONTROL
        ApplicationHomeVariable    applicationHomeVariable = new ApplicationHomeVariable( applicationHome );
        // Looks up user access rights under the code SCRNRN, the same code the first view-source
        // action uses, rather than the class name.
        applicationHomeVariable.setHomeAppCode( "SCRNRN" );
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause( applicationHomeVariable );
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }

        return mandatoryCriteriaItems;
    }

    /**
     * Defines the main block with display transforms, field lookups and calculators. It reads
     * DOCORGCONT again on its own, so lookups follow the setting as it stands when the screen is
     * built.
     */
    private Block createEnqscrnrBlock() {
        Block block = new Block(Enqscrnr.class, EnqscrnrDBT.class);

        // Registers name lookups for the code columns so they can be shown with readable names,
        // plus system-constant transforms for status, type and flag columns.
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
        block.addTransformSupport(SystemConstantMarks.Enqscrnr_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Scrnrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Scrnrmas_CrnType());
        block.addTransformSupport(SystemConstantMarks.Scrnrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Scrnrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");

        // Picks org-scoped lookups when DOCORGCONT is not "Y" and cross-org variants otherwise.
        // orgId, userId, vslId, reasonId, hsId and assortmentId use the same lookup in both
        // branches.
        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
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
            // Line-level department and project fields share the lookups of the header deptId and
            // projId fields.
            block.registerLOVBean("itemDeptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("itemProjId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            // Both uom and uomId use the same unit-of-measure lookup.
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
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADECROSSORG());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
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
            block.registerLOVBean("itemDeptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("itemProjId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPPCROSSORG());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG ());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG ());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3CROSSORG ());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4CROSSORG ());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5CROSSORG ());
            block.registerLOVBean("brandId", LOVBeanMarks.STKBRANDCROSSORG());
            block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1CROSSORG ());
            block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2CROSSORG ());
            block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3CROSSORG ());
            block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4CROSSORG ());
            block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5CROSSORG ());
            block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6CROSSORG ());
            block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7CROSSORG ());
            block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8CROSSORG ());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
            block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
        }

        // Registered outside the branch, so these three lookups apply in both organisation modes.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());

        // Calculators derive quantity, completion, weight, volume and currency-converted line
        // amounts; CompleteQty is pointed at the scrnQty field.
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.CompleteQty("scrnQty"));
        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        block.addCalculator(CalculatorMarks.StkQty_Volumn());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotal());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_LineTax());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalNet());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAmount());
        return block;
    }

    /**
     * Defines the kit sub-block with a smaller set of transforms and lookups, switched on
     * DOCORGCONT just like the main block.
     */
    private Block createScrnrlineKitBlock() {
        Block block = new Block(ScrnrlineKit.class, ScrnrlineKitDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(SystemConstantMarks.Scrnrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Scrnrline_UnitWeightUom());

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");

        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
            // Kit stock ids use STKMASPUR in both modes, unlike the main block, which uses ITEMMAS
            // or its cross-org form.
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
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG ());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG ());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3CROSSORG ());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4CROSSORG ());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5CROSSORG ());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        }
        return block;
    }

    /**
     * Runs a query for one source document, matching locId and docId for equality, and returns
     * null because the result is shown in the view.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext actionValueContext) {
        String srcLocId = actionValueContext.getSrcLocId();
        String srcDocId = actionValueContext.getSrcDocId();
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

        // The criteria set is local and cleared right after the query call, so nothing here keeps
        // it between jumps.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);

        criteriaItems.clear();

        return null;
    }
    /**
     * Shared logger; close uses it to record cleanup failures.
     */
    private static final Log LOG = LogFactory.getLog(ENQSCRNR.class);
    /**
     * Supplies the localized label for the source-document action; field initializers run before
     * the constructor body, so it is ready when that action is built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqscrnr", BundleControl.getAppBundleControl());
    /**
     * Captures charset, location, organisation and user from shared objects once per instance; its
     * org and user ids feed the mandatory criteria and the default org criterion.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQSCRNR.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Both blocks are created once in the constructor; the kit block may stay detached, depending
     * on KITITEM.
     */
    private final Block enqscrnrBlock;
    private final Block scrnrlineKitBlock;
    private final Enquiry enquiry;
    /**
     * Built in the constructor and used afterwards by close, gotoEnquiry and every installed
     * action.
     */
    private final View enquiryView;

    public ENQSCRNR() {
        // Read once, and reused below both to attach the kit block and to install its stock
        // quantity action, so the two decisions always agree.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");

        enqscrnrBlock = createEnqscrnrBlock();
        scrnrlineKitBlock = createScrnrlineKitBlock();
        // Only the exact value "N" leaves the kit block detached; null or any other value attaches
        // it under the main block.
        if (kititemSetting != null && "N".equals(kititemSetting)) {

        } else {
            enqscrnrBlock.addSubBlock(scrnrlineKitBlock);
        }
        // The main block is the root of the enquiry; this object is registered as a value context
        // so its getContextValue can answer the framework.
        enquiry = new Enquiry(enqscrnrBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        // Ties the sales price fields to SALEPRICE and the purchase price, discount, tax and line
        // total fields to PURPRICE; the control is set before the view is built.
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
        // Loads the saved layout for this application and builds the view from it; search style 1
        // is set right after.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        //----------------default criteriaItems----------------------
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;

        // Defaults the document date range to a single day, today to today.
        criteriaItem = new CriteriaItem("docDate", Date.class);
        criteriaItem.setKeyWord(" BETWEEN ");
        criteriaItem.addValue(BusinessUtility.today());
        criteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(criteriaItem);

        // Holds E and F as the IN values and also sets E as the single value of the status
        // criterion.
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord(" IN ");
        criteriaItem.addValue(new Character('E'));
        criteriaItem.addValue(new Character('F'));
        criteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(criteriaItem);
        
        String docorgcont = EpbCommonQueryUtility.getSetting( "DOCORGCONT" );
        // Adds a home-organisation default only in org-scoped mode, matching the mandatory ORG_ID
        // filter chosen in the same case.
        if (!"Y".equals( docorgcont)) {
            criteriaItem = new CriteriaItem("orgId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(criteriaItem);
        }
        
        // Preloads a test that lineRefRecKey is null; it needs no value.
        criteriaItem = new CriteriaItem("lineRefRecKey", BigInteger .class);
        criteriaItem.setKeyWord(" IS NULL ");
        preloadedCriteriaItems.add(criteriaItem);

        // name and model start with a LIKE keyword and no value.
        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("model", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        // The preloaded set is passed to the view and then cleared, and the switch between search
        // styles is hidden so the style set above stays fixed.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // Adds a shortcut panel that is given both the view and this application.
        EnquiryViewBuilder.installComponent(enquiryView, enqscrnrBlock, new BIShortCutPanel(enquiryView, this));

        // One action opens the document under code SCRNRN; the other follows the srcCode,
        // srcRecKey and srcLocId fields to the source record, labelled from the bundle.
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqscrnrBlock, 0, "SCRNRN");
        Action viewSourceActionForSource = new ViewSourceAction(enquiryView, enqscrnrBlock, 3, "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqscrnrBlock);
        // Each action is installed both as a component and as its own single-item menu entry.
        EnquiryViewBuilder.installComponent(enquiryView, enqscrnrBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqscrnrBlock, viewSourceActionForSource);
        EnquiryViewBuilder.installComponent(enquiryView, enqscrnrBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqscrnrBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqscrnrBlock, new Action[]{viewSourceActionForSource});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqscrnrBlock, new Action[]{stockQuantityAction});

        // The kit stock quantity action is added only when the kit block was attached, using the
        // same KITITEM test as before.
        if (kititemSetting != null && "N".equals(kititemSetting)) {
        } else {
            Action stockQuantityActionForKit = new StockQuantityAction(enquiryView, scrnrlineKitBlock);
            EnquiryViewBuilder.installComponent(enquiryView, scrnrlineKitBlock, stockQuantityActionForKit);
            EnquiryViewBuilder.installMenuItem(enquiryView, scrnrlineKitBlock, new Action[]{stockQuantityActionForKit});
        }
    }
}
