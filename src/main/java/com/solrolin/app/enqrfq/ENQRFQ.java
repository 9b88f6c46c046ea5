/*
 * Builds an enquiry screen over Enqrfq rows, with a RfqlineKit block attached beneath it unless
 * the KITITEM setting is "N". The constructor creates both blocks, wraps the master block in an
 * Enquiry, registers the application home and this object as value contexts, and adds field
 * privileges. It then builds the view, preloads default search criteria and installs the source,
 * stock-quantity and shortcut actions. Because this object is itself a value context, the enquiry
 * can ask it for "mandatoryCriteriaItems", which are rebuilt from settings and the current user on
 * each request. It can also hand it a goto-enquiry action context, which reruns the query for one
 * source document.
 */
package com.solrolin.app.enqrfq;

import com.bririren.beans.Enqrfq;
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
import com.bririren.pst.entity.RfqlineKit;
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
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Acts both as the application and as a ValueContext registered on its own Enquiry, so the same
 * instance answers value lookups and actions for the view it builds.
 */
public class ENQRFQ extends AbstractApplication implements ValueContext {

    /**
     * Returns the home built from the shared objects at field initialisation; the same instance is
     * also registered as a value context on the enquiry.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Master block first, kit block second; the kit block is returned even when KITITEM is "N" and
     * it was never attached as a sub-block.
     */
    public Block[] getBlocks() {
        return new Block[]{enqrfqBlock, rfqlineKitBlock};
    }

    /**
     * closeCondition is not consulted; YES_OPTION lets the close go ahead, while any Throwable
     * from cleanup is logged and turned into NO_OPTION so the caller can refuse to close.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return JOptionPane.YES_OPTION;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return JOptionPane.NO_OPTION;
        }
    }

    /**
     * Returns the fully qualified class name, for example com.solrolin.app.enqrfq.ENQRFQ.
     */
    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Only the id "mandatoryCriteriaItems" is answered; any other id, including null, yields null.
     * The list is rebuilt on every call, so it always reflects the current settings and user.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }

        return null;
    }

    /**
     * Only goto-enquiry contexts are handled; any other context, or null, since instanceof is
     * false for null, yields null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext)valueContext);
        }

        return null;
    }

    /**
     * Collects SQL where-fragments whose ? placeholders are bound through addValue, in order: an
     * org or store restriction, location and stock-category restrictions for non-admin users, then
     * the supplier and RFQN access clauses for every user. For example, an admin with DOCORGCONT
     * unset gets only "ORG_ID = ?" bound to the home's org id, plus whatever the two shared
     * clauses return.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        // A missing setting (null) counts the same as any value other than "Y", so the plain org
        // filter is the default.
        if(!"Y".equals(docorgcont)){
            CriteriaItem orgIdCriteriaItem     = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);   
        }else{
            // When DOCORGCONT is "Y", rows are kept if they have no store, or their store belongs
            // to the home org or is flagged VIEW_BY_OTHERS = 'Y'.
            CriteriaItem storeIdCriteriaItem     = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }
        
        
        String userId = applicationHome.getUserId();
        // Admin users skip the location and stock-category restrictions below; the supplier and
        // access-control clauses after this block still apply to them.
        if (!BusinessUtility.isAdmin(userId)) {
            // With DOCLOCCONT "Y" the rows are limited to locations assigned to the user;
            // otherwise to any org that owns at least one of those locations.
            if("Y".equals(docloccont)){
                CriteriaItem locIdCriteriaItem      = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            }
            else{
                CriteriaItem orgIdCriteriaItem      = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            
            // The category clause is added as raw SQL with no bound values; a null or empty result
            // adds nothing.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQRFQ");
            if(stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0){
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }
        //get user supplier control sub query
        String userControlSQL = EpbCommonQueryUtility.getUserControlSupplierCatRefSupplierClause(new ApplicationHomeVariable(applicationHome), "ENQRFQ");
        // The fragment is used without its leading "AND " so it can stand alone as a criteria
        // item, e.g. "AND X IN (...)" becomes "X IN (...)"; replaceFirst takes a regex and strips
        // only the first occurrence, wherever it sits.
        if (userControlSQL != null && userControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }        
        
        // A separate ApplicationHomeVariable is built so the home app code "RFQN" can be set for
        // this lookup; a null or empty clause adds nothing.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);        
        applicationHomeVariable.setHomeAppCode("RFQN");        
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if ( userAccessControlSQL != null && userAccessControlSQL.length() != 0 ) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        
        return mandatoryCriteriaItems;
    }

    /**
     * Builds the master block over Enqrfq with EnqrfqDBT, attaching transform supports, field LOVs
     * chosen by DOCORGCONT, and line calculators; the setting is read again here rather than
     * shared with the other readers.
     */
    private Block createEnqrfqBlock() {
        Block block = new Block(Enqrfq.class, EnqrfqDBT.class);

        // Each PQMarks and SystemConstantMarks entry is attached to the block as a transform
        // support; any field added to the enquiry that needs one of these must be listed here too.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());        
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

        block.addTransformSupport(SystemConstantMarks.Enqrfq_Consignment_Flg());
        
        block.addTransformSupport(SystemConstantMarks.Enqrfq_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Rfqmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Rfqline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rfqline_UnitWeightUom()); 
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // Both branches bind the same field names and differ only in the LOV chosen, mostly the
        // CROSSORG variant when DOCORGCONT is "Y"; orgId, userId, vslId, reasonId, hsId and
        // assortmentId use the same LOV in both. A new field must be added to both branches or it
        // will lack a LOV in one mode.
        if(!"Y".equals(docorgcont)){
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("storeId",LOVBeanMarks.STOREVIEWDOC());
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

            // Line-level department and project reuse the same lists as the header deptId and
            // projId.
            block.registerLOVBean("itemDeptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("itemProjId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            // uom and uomId are both bound to the same unit-of-measure list.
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
            
        }
        else{
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("storeId",LOVBeanMarks.STOREVIEWDOCCROSSORG());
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
        
        // These three LOVs are registered in every mode; stkattr1 and stkattr2 are fields distinct
        // from stkattr1Id and stkattr2Id above.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPALL());     
        
        // Calculators are attached in this order; CompleteQty is the only one given a field name,
        // "poQty".
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.CompleteQty("poQty"));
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
     * Builds the kit sub-block over RfqlineKit with RfqlineKitDBT; it carries fewer transforms and
     * LOVs than the master block, and no calculators.
     */
    private Block createRfqlineKitBlock() {
        Block block = new Block(RfqlineKit.class, RfqlineKitDBT.class);

        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(SystemConstantMarks.Rfqline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rfqline_UnitWeightUom()); 

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // As in the master block, DOCORGCONT picks the CROSSORG LOVs, except that stkId uses
        // STKMASPUR and hsId uses STKHS in both branches, where the master block uses ITEMMAS or
        // its cross-org form for stkId.
        if(!"Y".equals(docorgcont)){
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
        }
        else{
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
     * Builds two equality criteria from the context's source location and document id and reruns
     * the enquiry with them; null is returned because no context is passed back to the caller.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext actionValueContext) {
        // load in the enquiry view
        String srcLocId = actionValueContext.getSrcLocId();
        String srcDocId = actionValueContext.getSrcDocId();

        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;

        // Unlike the mandatory SQL fragments, these criteria name bean properties (locId, docId)
        // with a value type, and a null source id is set as is.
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
     * These fields are declared after the methods, but Java runs field initialisers before the
     * constructor body, so bundle and applicationHome are ready when the constructor and the block
     * builders use them.
     */
    private static final Log LOG                     = LogFactory.getLog(ENQRFQ.class);
    /**
     * A key missing from the bundle makes ResourceBundle.getString throw MissingResourceException,
     * which would abort the constructor.
     */
    private final ResourceBundle bundle              = ResourceBundle.getBundle("enqrfq", BundleControl.getAppBundleControl());
    /**
     * The home is named after the simple class name "ENQRFQ" and takes charset, location, org and
     * user from the shared objects.
     */
    private final ApplicationHome applicationHome    = new ApplicationHome(
                                                            ENQRFQ.class.getSimpleName(),
                                                            EpbSharedObjects.getCharset(),
                                                            EpbSharedObjects.getLocId(),
                                                            EpbSharedObjects.getOrgId(),
                                                            EpbSharedObjects.getUserId());
    /**
     * The blocks, enquiry and view are final and assigned once in the constructor.
     */
    private final Block enqrfqBlock;
    private final Block rfqlineKitBlock;
    private final Enquiry enquiry;
    private final View enquiryView;
    /**
     * Order matters: the blocks must exist before the Enquiry that wraps the master block, and the
     * security control is set before the view is built; the view must exist before criteria and
     * actions can be installed on it.
     */
    public ENQRFQ() {
        // KITITEM is read once and governs both attaching the kit sub-block and adding its
        // stock-quantity action; null or any value other than "N" (e.g. "Y") enables the kit, and
        // only "N" disables it.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        enqrfqBlock = createEnqrfqBlock();
        rfqlineKitBlock = createRfqlineKitBlock();
        
        if(kititemSetting==null || !"N".equals(kititemSetting))
        enqrfqBlock.addSubBlock(rfqlineKitBlock);
        

        enquiry = new Enquiry(enqrfqBlock);
        // Registering this object lets the enquiry obtain mandatoryCriteriaItems through
        // getContextValue and route goto-enquiry requests through action.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        // Maps price fields to privilege codes: the two stock net-price fields need SALEPRICE,
        // while the discount, price and line-total fields need PURPRICE.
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

        // The view is built from the enquiry and the config loaded for this application, then
        // fixed to search style 1; switching styles is hidden further down.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        // Default criteria filled into the search form when the view opens; items with no value
        // only carry a field and operator.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;

        // Two identical values make a one-day range, so the search opens on today's documents.
        criteriaItem = new CriteriaItem("docDate", Date.class);
        criteriaItem.setKeyWord(" BETWEEN ");
        criteriaItem.addValue(BusinessUtility.today());
        criteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(criteriaItem);

        // statusFlg is given 'E' and 'F' through addValue and also 'E' through setValue, with the
        // IN operator.
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord(" IN ");
        criteriaItem.addValue(new Character('E'));
        criteriaItem.addValue(new Character('F'));
        criteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(criteriaItem);
        
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // The org default follows the same DOCORGCONT test as the mandatory org filter, so it is
        // prefilled only when documents are not cross-org.
        if(!"Y".equals(docorgcont)){
            criteriaItem = new CriteriaItem("orgId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(criteriaItem);
        }

        // IS NULL needs no value, so none is added.
        criteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
        criteriaItem.setKeyWord(" IS NULL ");
       
        preloadedCriteriaItems.add(criteriaItem);

        // name and model start with the LIKE operator and no value for the user to fill in.
        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("model", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The shortcut panel receives this object, so it can reach the view's application.
        EnquiryViewBuilder.installComponent(enquiryView, enqrfqBlock, new BIShortCutPanel(enquiryView, this));

        // The first action uses mode 0 with the fixed code "RFQN"; the second uses mode 3 and
        // reads the source code, record key and location from the row's srcCode, srcRecKey and
        // srcLocId, with its label from ACTION_VIEW_SOURCE.
        Action viewSourceAction = new ViewSourceAction(
                enquiryView,
                enqrfqBlock,
                0,
                "RFQN");
        Action viewSourceActionForSource = new ViewSourceAction(
                enquiryView,
                enqrfqBlock,
                3,
                "srcCode",
                "srcRecKey",
                "srcLocId",bundle.getString("ACTION_VIEW_SOURCE"));
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqrfqBlock);
        // Each action is installed both as a component and as its own one-element menu-item array
        // on the master block.
        EnquiryViewBuilder.installComponent(enquiryView, enqrfqBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqrfqBlock, viewSourceActionForSource);
        EnquiryViewBuilder.installComponent(enquiryView, enqrfqBlock, stockQuantityAction);

        EnquiryViewBuilder.installMenuItem(enquiryView, enqrfqBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqrfqBlock, new Action[]{viewSourceActionForSource});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqrfqBlock, new Action[]{stockQuantityAction});

        // Uses the same KITITEM test as the sub-block attachment, so the kit stock-quantity action
        // is only added when the kit block is actually shown.
        if(kititemSetting==null || !"N".equals(kititemSetting))
        {
            Action stockQuantityActionForKit = new StockQuantityAction(enquiryView, rfqlineKitBlock);
            EnquiryViewBuilder.installComponent(enquiryView, rfqlineKitBlock, stockQuantityActionForKit);
            EnquiryViewBuilder.installMenuItem(enquiryView, rfqlineKitBlock, new Action[]{stockQuantityActionForKit});
        }
        
    }
}
