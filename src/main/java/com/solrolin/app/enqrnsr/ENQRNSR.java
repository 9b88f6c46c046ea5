/*
 * Builds an enquiry screen over Enqrnsr header rows, with an optional nested block of RnsrlineKit
 * rows, and sets up lookups, calculated columns, price-field privileges, default search criteria
 * and toolbar/menu actions. The constructor does all the assembly in a fixed order: the blocks,
 * then the Enquiry with the ApplicationHome and this object as value contexts, then the view, then
 * the criteria and actions. The framework gets the mandatory row filters through
 * getContextValue("mandatoryCriteriaItems"), which builds a new list from the current settings and
 * user on every call. Navigation from other screens comes in through action, which turns a source
 * location and document id into a preloaded query. The DOCORGCONT setting switches both the
 * filters and the lookup sources between org-bound and CROSSORG variants, and KITITEM decides
 * whether kit lines are attached.
 */
package com.solrolin.app.enqrnsr;

import com.bririren.beans.Enqrnsr;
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
import com.bririren.pst.entity.RnsrlineKit;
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
 * The class is both the application and a ValueContext registered on its own Enquiry, so the
 * framework can call back into getContextValue and action.
 */
public class ENQRNSR extends AbstractApplication implements ValueContext {

    /**
     * Gets the application home.
     *
     * @return the application home.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Gets the application view.
     *
     * @return the application view.
     */
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns both blocks in a new array, header first, even when KITITEM is "N" and the kit block
     * was never attached as a sub-block.
     */
    public Block[] getBlocks() {
        return new Block[]{enqrnsrBlock,rnsrlineKitBlock};
    }

    /**
     * Closes the application.
     *
     * @param closeCondition the close condition.
     * @return a close code.
     */
    public int close(int closeCondition) {
        // Any Throwable from cleanup is logged and turned into close code 1 rather than rethrown;
        // success gives 0. The closeCondition argument is not used.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Gets the value context name.
     *
     * @return the value context name.
     */
    public String getConextName() {
        // Uses the fully qualified runtime class name, so a subclass would report its own name.
        return this.getClass().getName();
    }

    /**
     * Gets the value by the value ID.
     *
     * @param valueId the value ID.
     * @return the value.
     */
    public Object getContextValue(String valueId) {
        // Only the "mandatoryCriteriaItems" id is answered. Any other id, null included, gives
        // null, because equals is called on the literal.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems(); 
        }
        return null;
    }

    /**
     * Performs action with the given value context.
     *
     * @param valueContext the specified value context.
     * @return a value context.
     */
    public ValueContext action(ValueContext valueContext) {
        // Only GotoEnquiryActionValueContext requests are handled. Because gotoEnquiry itself
        // returns null, action returns null in every case.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }
    
    /**
     * Builds raw SQL clauses that are added to every query. Each "?" is bound by addValue in
     * order. Example: a non-admin user with DOCORGCONT unset and DOCLOCCONT "Y" gets ORG_ID = ?
     * bound to their org, then the LOC_ID clause bound to their user id, then whichever of the
     * stock-category, supplier and access-control clauses come back non-empty.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();

        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        
        // Any DOCORGCONT value other than "Y", including null, limits rows to the user's own org.
        // With "Y", a row passes if it has no store, or if its store belongs to this org or is
        // flagged VIEW_BY_OTHERS = 'Y'.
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
        // Admins skip the location/org and stock-category restrictions, but they still get the
        // supplier and access-control clauses below.
        if (!BusinessUtility.isAdmin(userId)) {
            // DOCLOCCONT "Y" limits rows to locations assigned to the user. Any other value widens
            // this to every org that contains at least one of the user's assigned locations.
            if ("Y".equals(docloccont)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            
            // The stock-category clause is used as returned, with no bound values, and is skipped
            // when it is null or empty.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQRNSR"); 
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
            
        }
        
        String userControlSQL = EpbCommonQueryUtility.getUserControlSupplierCatRefSupplierClause(new ApplicationHomeVariable(applicationHome), "ENQRNSR");
        // A null or empty supplier clause adds nothing; only a non-empty one becomes a criteria
        // item.
        if (userControlSQL == null || userControlSQL.length() == 0) {
        } else {
            // replaceFirst removes the first occurrence of "AND " in the returned text so that the
            // fragment can stand alone as its own criteria item.
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }      
        
        // The access-control clause is fetched through a separate ApplicationHomeVariable whose
        // home app code is set to "RNSRN", rather than the "ENQRNSR" code the supplier clause
        // above is asked for.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("RNSRN");
        
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (userAccessControlSQL == null || userAccessControlSQL.length() == 0) {
        } else {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        
        return mandatoryCriteriaItems;
    }

    /**
     * Builds the header block over Enqrnsr with EnqrnsrDBT: name transforms for code columns, a
     * lookup source for each editable field, and calculated columns. Its DOCORGCONT test matches
     * the one in getMandatoryCriteriaItems, so the lookup sources follow the same org rule as the
     * row filters.
     */
    private Block createEnqrnsrBlock() {
        Block block = new Block(Enqrnsr.class, EnqrnsrDBT.class);
        // These transform supports apply to this header block only; the kit block registers its
        // own smaller set.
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
        block.addTransformSupport(SystemConstantMarks.Enqrnsr_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Rnsrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Rnsrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rnsrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        // The setting is read again here, not shared, so each builder uses its value at call time.
        // In the "Y" branch most lookups switch to CROSSORG variants, while orgId, userId, vslId,
        // assortmentId and hsId keep the same source in both branches.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            // Register Fields
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            // uom and uomId share one lookup source, STKUOM here and STKUOMCROSSORG in the other
            // branch.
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
            // Register Fields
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

        // These three lookups sit outside the branch, so they are the same whatever DOCORGCONT
        // holds.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPALL());

        // Calculated columns are added after all lookups. Only CompleteQty takes an argument, the
        // field name "rnsQty".
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.CompleteQty("rnsQty"));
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
     * Builds the kit-line block the same way as the header, with fewer transforms and lookups.
     * Unlike the header, stkId uses STKMASPUR in both branches, and hsId uses STKHS in both.
     */
    private Block createRnsrlineKitBlock() {
        Block block = new Block(RnsrlineKit.class, RnsrlineKitDBT.class);

        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name()); 

        block.addTransformSupport(SystemConstantMarks.Rnsrline_LineType()); 
        block.addTransformSupport(SystemConstantMarks.Rnsrline_UnitWeightUom());  

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // Same DOCORGCONT test as the header block, so header and kit lookups always switch
        // together.
        if (!"Y".equals(docorgcont)) {
            // Register Fields
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());

            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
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
            // Register Fields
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
     * Queries one source document by matching locId and docId with "=", using the ids carried by
     * the incoming context, and passes null ids on as they are. The criteria go through
     * queryWithPreloaded on the existing view, so no new view is built.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext valueContext) {
        String srcLocId = valueContext.getSrcLocId();
        String srcDocId = valueContext.getSrcDocId();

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
        // The set is emptied after the query call, the same pattern the constructor uses for its
        // preloaded criteria.
        criteriaItems.clear();
        return null;
    }
    /**
     * Shared by all instances; used by close to log a cleanup failure.
     */
    private static final Log LOG = LogFactory.getLog(ENQRNSR.class);
    /**
     * Loaded with the app bundle control; its ACTION_VIEW_SOURCE entry labels the second
     * view-source action.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqrnsr", BundleControl.getAppBundleControl());
    /**
     * Field initialisers run before the constructor body, so applicationHome and bundle are
     * already set when the constructor builds blocks, filters and actions. The app code passed is
     * the simple class name, "ENQRNSR".
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQRNSR.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * The root block of the enquiry. The kit block below is always created, but it is attached as
     * a sub-block only when KITITEM allows.
     */
    private final Block enqrnsrBlock;
    private final Block rnsrlineKitBlock;
    private final Enquiry enquiry;
    /**
     * Built once in the constructor; close calls cleanup on it.
     */
    private final View enquiryView;
    
    /** Creates the ENQRNSR enquiry application. */
    public ENQRNSR() {
        // Kit lines are enabled unless the setting is exactly "N"; a null (unset) value counts as
        // enabled.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        
        enqrnsrBlock = createEnqrnsrBlock();
        rnsrlineKitBlock = createRnsrlineKitBlock();
        if (kititemSetting == null || !"N".equals(kititemSetting)){
            enqrnsrBlock.addSubBlock(rnsrlineKitBlock);        
        }

        // The Enquiry is rooted at the header block. Adding this object as a value context is what
        // lets the framework reach getContextValue and action.
        enquiry = new Enquiry(enqrnsrBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        // Register security control
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // stkNetPrice and stkRetailNetPrice need SALEPRICE, while the discount, price, tax and
        // total fields need PURPRICE. Fields not listed get no privilege check from this control.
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

        // The view is built from the fully configured enquiry, after the blocks, value contexts
        // and security control are in place.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // The search style is set here, and the switch between styles is hidden further down, so
        // users keep this style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // BETWEEN gets today twice, so the default search covers only the current day. For
        // example, if today is the 5th, rows dated the 5th match and rows dated the 4th do not.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);

        // The status criterion carries both 'E' and 'F' as IN values and also has 'E' set as its
        // single value.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord(" IN ");
        statusFlgCriteriaItem.addValue(new Character('E'));
        statusFlgCriteriaItem.addValue(new Character('F'));
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        // Without DOCORGCONT "Y" the default search also fixes orgId to the user's org. With "Y"
        // no default org criterion is added, and the mandatory store clause decides which rows are
        // visible.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }

        // IS NULL needs no value, so by default only rows whose lineRefRecKey is null are
        // returned.
        CriteriaItem lineRefRecKeyCriteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
        lineRefRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        preloadedCriteriaItems.add(lineRefRecKeyCriteriaItem);

        // name and model are added with the LIKE keyword but no value, unlike the date, status and
        // org criteria above.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);

        // The set is emptied after it is handed to the builder.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The shortcut panel receives this application as well as the view.
        EnquiryViewBuilder.installComponent(enquiryView, enqrnsrBlock, new BIShortCutPanel(enquiryView, this));

        // The first view-source action gets index 0 and the app code "RNSRN". The second gets
        // index 3, the srcCode, srcRecKey and srcLocId field names, and a label from the bundle.
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqrnsrBlock, 0, "RNSRN");
        Action viewSourceActionForSource = new ViewSourceAction(enquiryView, enqrnsrBlock, 3, "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqrnsrBlock);

        // Each action is installed both as a component and as a menu item, each in its own
        // one-element array, in the same order.
        EnquiryViewBuilder.installComponent(enquiryView, enqrnsrBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqrnsrBlock, viewSourceActionForSource);
        EnquiryViewBuilder.installComponent(enquiryView, enqrnsrBlock, stockQuantityAction);

        EnquiryViewBuilder.installMenuItem(enquiryView, enqrnsrBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqrnsrBlock, new Action[]{viewSourceActionForSource});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqrnsrBlock, new Action[]{stockQuantityAction});
        
        // Same KITITEM test as in the block setup, so the kit stock-quantity action exists only
        // when the kit block was attached as a sub-block.
        if (kititemSetting == null || !"N".equals(kititemSetting)){
            Action stockQuantityActionForKit = new StockQuantityAction(enquiryView, rnsrlineKitBlock);
            EnquiryViewBuilder.installComponent(enquiryView, rnsrlineKitBlock, stockQuantityActionForKit);
            EnquiryViewBuilder.installMenuItem(enquiryView, rnsrlineKitBlock, new Action[]{stockQuantityActionForKit});
        }
    }
}
