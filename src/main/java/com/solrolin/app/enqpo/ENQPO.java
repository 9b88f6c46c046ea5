/*
 * Builds an enquiry screen whose master block reads Enqpo rows and holds up to four sub-blocks
 * (Enqpochg, Enqsp, PolineKit, Enqgr), then hands the resulting view to the framework. The
 * constructor creates each block through its create method and nests the sub-blocks under the
 * master. It wraps the master in an Enquiry, attaches a security control and builds the view from
 * the loaded app configuration. It then adds preloaded criteria, actions and menu items. Because
 * this object is registered as a ValueContext on that Enquiry, the framework can call
 * getContextValue to get the access filters and can call action to jump to a given document. The
 * DOCORGCONT setting is read in four places and switches the pick lists between the plain and
 * CROSSORG beans and the org filter between an orgId test and a STOREMAS subquery.
 */
package com.solrolin.app.enqpo;

import com.bririren.beans.Enqgr;
import com.bririren.beans.Enqpo;
import com.bririren.beans.Enqpochg;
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
import com.bririren.pst.entity.PolineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.PrintDynamicReportAction;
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
 * Implements ValueContext so that, once the constructor adds it to its own Enquiry, it can answer
 * lookups and receive requests from the framework.
 */
public class ENQPO extends AbstractApplication implements ValueContext {
    
    /**
     * Returns the home built in the field initializer from the shared session values, so it is
     * non-null once the object exists.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Lists all five blocks, master first. polineKitBlock is included even when KITITEM is "N" and
     * the constructor left it unattached to the master.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[] { enqpoBlock, enqpochgBlock, enqspBlock, polineKitBlock, enqgrBlock };
    }

    /**
     * Releases the view, and closeCondition does not change the outcome. Returns 0 when cleanup
     * succeeds and 1 when it throws anything; the error is logged, not propagated.
     */
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup(); 
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        } 
    }

    /**
     * For an ENQPO instance this gives the fully qualified name com.solrolin.app.enqpo.ENQPO.
     */
    @Override
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Answers the framework's lookups by id. Only the id "mandatoryCriteriaItems" yields a value,
     * and that list is built anew on each call. Any other id, null included, gives null, because
     * equals on a string literal is false for null.
     */
    @Override
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId) || MANDATORY_CRITERIA_ITEMS.equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Handles requests pushed from other screens. Only a GotoEnquiryActionValueContext triggers
     * work, and since gotoEnquiry itself returns null, the caller receives null in every case.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Builds the filters every query must include, in this order: an org or store filter; for
     * non-admin users, a location-based filter and the optional getStkRefCatClause clause; then,
     * for every user, the two EpbCommonQueryUtility clauses. Each raw clause built here has one ?
     * and receives exactly one value through addValue. Example: a non-admin user with DOCORGCONT
     * "N", DOCLOCCONT "Y" and both utility clauses empty gets two items: orgId = the user's org,
     * and the EP_USER_LOC subquery bound to the user id.
     */
    @SuppressWarnings("unchecked")
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList();

        // DOCLOCCONT matters only for non-admin users below, and DOCORGCONT chooses between an org
        // equality test and a store subquery. Any value other than "Y", null included, counts as
        // off for both.
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String userId = applicationHome.getUserId();

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();

        //Mandatory criterial item, use org of user
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }else{
            // With DOCORGCONT "Y" the org filter moves to stores. Rows with no STORE_ID pass, as
            // do rows whose store belongs to the user's org or has VIEW_BY_OTHERS = 'Y'. The
            // single ? is bound to orgId.
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);                
        }
        // Admins skip the location and stock clauses. They still get the org or store filter above
        // and the two utility clauses below.
        if (!BusinessUtility.isAdmin(userId)) {
            //Mandatory criteria item, use loc of user
            if ("Y".equals(docloccont)) {
                // With DOCLOCCONT "Y" a non-admin sees only rows at locations assigned to them in
                // EP_USER_LOC, with the ? bound to the user id.
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                // Otherwise the filter widens to every org that owns one of the user's assigned
                // locations, found by joining EP_USER_LOC to EP_LOC. By SQL IN rules, a user with
                // no assignments matches no rows.
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC "
                        + "WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            // The clause is looked up under the "ENQPO" code and added only when it is non-null
            // and non-empty. No values are bound to it here.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQPO");
            if(stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0){
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }
        
        // Applied to admins too. The first "AND " in the returned clause is removed so the clause
        // can stand alone as an item; for instance "AND X = 1" would become "X = 1". replaceFirst
        // reads its pattern as a regex, and "AND " contains no special characters.
        String userControlSQL = EpbCommonQueryUtility.getUserControlSupplierCatRefSupplierClause(new ApplicationHomeVariable(applicationHome), "ENQPO");
        if (userControlSQL != null && userControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }

        // A fresh ApplicationHomeVariable is created so that the home app code "PON" from
        // getSourceAppCode applies to this access lookup and not to the supplier lookup above.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode(getSourceAppCode());
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(
            applicationHomeVariable);

        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }

        return mandatoryCriteriaItems;
    }

    /**
     * Builds the master block over Enqpo and EnqpoDBT. It registers transform supports, then pick
     * lists chosen by DOCORGCONT, then line calculators.
     */
    private Block createEnqpoBlock() {
        Block block = new Block(Enqpo.class, EnqpoDBT.class);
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
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Marking_Name());

        block.addTransformSupport(PQMarks.EpOrg_Name());

        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        // These three Enqpo constant sets appear only on the master block. Each sub-block
        // registers its own status, line type and unit weight sets instead.
        block.addTransformSupport(SystemConstantMarks.Enqpo_Consignment_Flg());
        block.addTransformSupport(SystemConstantMarks.Enqpo_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Enqpo_Grdatelaterthandlydate());
        
        block.addTransformSupport(SystemConstantMarks.Pomas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Poline_LineType());
        block.addTransformSupport(SystemConstantMarks.Poline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.BidistView_KitFlg());

        // Read separately from the copies in getMandatoryCriteriaItems, createPolineKitBlock and
        // the constructor; keep all four tests alike so the pick lists and filters agree. Anything
        // but "Y", including null, takes this branch with the plain LOV beans.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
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
            block.registerLOVBean("empId", LOVBeanMarks.EMP());
        } else {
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
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
        }

        // Registered outside the DOCORGCONT branches, so stkattr1 and stkattr2 get STKATTR1DTLALL
        // and STKATTR2DTLALL in either mode.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());

        // Calculators are added only after every lookup is registered. CompleteQty is the only one
        // given an argument, the name "RQty".
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.CompleteQty("RQty"));
        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        block.addCalculator(CalculatorMarks.StkQty_Volumn());
        //calc add curr rate
        block.addCalculator(CalculatorMarks.CurrRate_LineTotal());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_LineTax());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalNet());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAmount());

        return block;
    }

    /**
     * Builds the Enqpochg sub-block over EnqpochgDBT. It registers only transforms, so unlike the
     * master and kit blocks it gets no pick lists or calculators.
     */
    private Block createPoChangeBlock() {
        Block block = new Block(Enqpochg.class, EnqpochgDBT.class);
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(SystemConstantMarks.Pochgmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Pochgline_LineType());
        block.addTransformSupport(SystemConstantMarks.Pochgline_UnitWeightUom());

        return block;
    }

    /**
     * Same shape as createPoChangeBlock, but over Enqsp and EnqspDBT with the Spmas and Spline
     * constant sets.
     */
    private Block createEnqspBlock() {
        Block block = new Block(Enqsp.class, EnqspDBT.class);
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(SystemConstantMarks.Spmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Spline_LineType());
        block.addTransformSupport(SystemConstantMarks.Spline_UnitWeightUom());

        return block;
    }

    /**
     * Builds the PolineKit sub-block. It reuses the Poline line type and unit weight sets from the
     * master, and uses Stkuom_UomName and Stkuom_UomIdName where the master uses Stkuom_Name. The
     * constructor decides from KITITEM whether this block is nested.
     */
    private Block createPolineKitBlock() {
        Block block = new Block(PolineKit.class, PolineKitDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(SystemConstantMarks.Poline_LineType());
        block.addTransformSupport(SystemConstantMarks.Poline_UnitWeightUom());

        // Same DOCORGCONT switch as the master block, limited to store, item, unit, attribute and
        // hsId pick lists; hsId keeps STKHS in both branches.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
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
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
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
     * Same shape again, for Enqgr and EnqgrDBT with the Grmas and Grline constant sets. The
     * constructor nests this block last under the master.
     */
    private Block createEnqgrBlock() {
        Block block = new Block(Enqgr.class, EnqgrDBT.class);
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(SystemConstantMarks.Grmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Grline_LineType());
        block.addTransformSupport(SystemConstantMarks.Grline_UnitWeightUom());

        return block;
    }

    /**
     * Queries one document chosen on another screen. Two equality criteria, locId and docId, are
     * filled from the context and handed to queryWithPreloaded on the built view, so the view must
     * already exist. Returns null in every case.
     */
    @SuppressWarnings("unchecked")
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        String srcLocId = context.getSrcLocId();
        String srcDocId = context.getSrcDocId();

        Set<CriteriaItem> criteriaItems = new HashSet();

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

    /**
     * Fixed home app code "PON". It is used both for the user access clause in
     * getMandatoryCriteriaItems and for the master block's view-source action.
     */
    private String getSourceAppCode() {
        return "PON";
    }
    /**
     * close() logs cleanup failures here.
     */
    private static final Log LOG = LogFactory.getLog(ENQPO.class);
    /**
     * The id getContextValue answers; its text is the same as the literal tested beside it.
     */
    private final static String MANDATORY_CRITERIA_ITEMS = "mandatoryCriteriaItems";
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqpo", BundleControl.getAppBundleControl());
    /**
     * Captures the session's charset, location, org and user from EpbSharedObjects under the name
     * "ENQPO". Field initializers run before the constructor body, so the home is ready when the
     * constructor registers it and builds criteria from it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQPO.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Each block is assigned once in the constructor. The master holds the other four as
     * sub-blocks, except polineKitBlock when KITITEM is "N".
     */
    private final Block enqpoBlock;
    private final Block enqpochgBlock;
    private final Block enqspBlock;
    private final Block polineKitBlock;
    private final Block enqgrBlock;
    /**
     * enquiry wraps the master block, enquiryView is built from enquiry, and close() cleans up the
     * view.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * The order of steps matters. Blocks are created and nested before the Enquiry is made from
     * the master. The Enquiry gets its contexts and security control before the view is built. The
     * view must exist before preloaded criteria, components and menu items are installed on it.
     */
    public ENQPO() {
        // KITITEM is read once and used twice: to decide whether the kit block is nested and, near
        // the end, which set of actions is installed.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");

        enqpoBlock = createEnqpoBlock();
        enqpochgBlock = createPoChangeBlock();
        enqspBlock = createEnqspBlock();
        polineKitBlock = createPolineKitBlock();
        enqgrBlock = createEnqgrBlock();

        enqpoBlock.addSubBlock(enqpochgBlock);
        enqpoBlock.addSubBlock(enqspBlock);
        // The kit block is nested between Enqsp and Enqgr only when KITITEM is not exactly "N".
        // For example, a null setting or "Y" nests it, and "N" leaves it out.
        if(kititemSetting == null || !"N".equals(kititemSetting))
            enqpoBlock.addSubBlock(polineKitBlock);
        enqpoBlock.addSubBlock(enqgrBlock);

        enquiry = new Enquiry(enqpoBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        //Add security control
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Thirteen fields, from stkNetPrice to lineTotalWithTax, are registered under the one
        // privilege code PURPRICE. A field left out of this list is not registered with the
        // control.
        securityControl.registerPrivilege("stkNetPrice", "PURPRICE");
        securityControl.registerPrivilege("stkRetailNetPrice", "PURPRICE");
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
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

        // By this point the enquiry has its blocks, value contexts and security control. The view
        // is built from it together with the app config loaded for this object.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));

        // The search style is fixed to 1, and the control for switching styles is hidden further
        // down.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        //Set preloaded view criteria items
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();
        // The date range defaults to today through today; the two BETWEEN bounds are added as two
        // separate values.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        // statusFlg offers E and F as IN values, with E set as the current value.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord(" IN ");
        statusFlgCriteriaItem.addValue(new Character('E'));
        statusFlgCriteriaItem.addValue(new Character('F'));
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        // DOCORGCONT is read again here. When it is not "Y", the criteria start on the user's own
        // org, matching the orgId filter in getMandatoryCriteriaItems.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if(!"Y".equals(docorgcont)){
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        // KITALL comes from getAppSetting with an ApplicationHomeVariable rather than from
        // getSetting. Unless it is "Y", a lineRefRecKey IS NULL criterion with no value is
        // preloaded.
        String kitallSettiing = EpbCommonQueryUtility.getAppSetting(new ApplicationHomeVariable(applicationHome), "KITALL");
        if(!"Y".equals(kitallSettiing)){
            CriteriaItem lineRefRecKeyCriteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
            lineRefRecKeyCriteriaItem.setKeyWord(" IS NULL ");
            preloadedCriteriaItems.add(lineRefRecKeyCriteriaItem);
        }

        // name and model are preloaded with LIKE and no value set.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The shortcut panel receives both the view and this object, and it is installed on the
        // master block before any action.
        EnquiryViewBuilder.installComponent(enquiryView, enqpoBlock, new BIShortCutPanel(enquiryView, this));
        // View-source actions take a block and an app code: "PON" for the master via
        // getSourceAppCode, "POCHGN" and "SPN" for those two sub-blocks, and "GRN" for Enqgr
        // further down. Each one is passed 0 as its third argument.
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqpoBlock, 0, getSourceAppCode());
        Action viewSourceActionForPochg = new ViewSourceAction(enquiryView, enqpochgBlock, 
                0, "POCHGN");
        Action viewSourceActionForSp = new ViewSourceAction(enquiryView, enqspBlock, 
                0, "SPN");
        // Each block gets its own stock quantity action. The print action is built only for the
        // master block and receives this object.
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqpoBlock);
        Action stockQuantityActionForEnqpochg = new StockQuantityAction(enquiryView, enqpochgBlock);
        Action stockQuantityActionForEnqsp = new StockQuantityAction(enquiryView, enqspBlock);
        Action printDynamicReportAction = new PrintDynamicReportAction(enquiryView, this, enqpoBlock);

        // Each action is installed twice, once as a component and once as a menu item, so adding
        // an action means adding both calls.
        EnquiryViewBuilder.installComponent(enquiryView, enqpoBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqpochgBlock, viewSourceActionForPochg);
        EnquiryViewBuilder.installComponent(enquiryView, enqspBlock, viewSourceActionForSp);
        EnquiryViewBuilder.installComponent(enquiryView, enqpoBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqpochgBlock, stockQuantityActionForEnqpochg);
        EnquiryViewBuilder.installComponent(enquiryView, enqspBlock, stockQuantityActionForEnqsp);
        EnquiryViewBuilder.installComponent(enquiryView, enqpoBlock, printDynamicReportAction);

        EnquiryViewBuilder.installMenuItem(enquiryView, enqpoBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqpochgBlock, new Action[]{viewSourceActionForPochg});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqspBlock, new Action[]{viewSourceActionForSp});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqpoBlock, new Action[]{stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqpochgBlock, new Action[]{stockQuantityActionForEnqpochg});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqspBlock, new Action[]{stockQuantityActionForEnqsp});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqpoBlock, new Action[]{printDynamicReportAction});

        // This test is the exact complement of the nesting test above, so the kit block gets an
        // action only when it was nested. Both branches give Enqgr the same "GRN" view-source and
        // stock quantity actions.
        if(kititemSetting != null && "N".equals(kititemSetting)){
            Action stockQuantityActionForEnqgr = new StockQuantityAction(enquiryView, enqgrBlock);
            Action viewSourceActionForGr = new ViewSourceAction(enquiryView, enqgrBlock, 
                    0, "GRN");        
            EnquiryViewBuilder.installComponent(enquiryView, enqgrBlock, viewSourceActionForGr);
            EnquiryViewBuilder.installComponent(enquiryView, enqgrBlock, stockQuantityActionForEnqgr);
            EnquiryViewBuilder.installMenuItem(enquiryView, enqgrBlock, new Action[]{viewSourceActionForGr});
            EnquiryViewBuilder.installMenuItem(enquiryView, enqgrBlock, new Action[]{stockQuantityActionForEnqgr});
        } else {
        // Reached when KITITEM is null or anything but "N". The kit block gets only a stock
        // quantity action and no view-source action.
        Action stockQuantityActionForKit = new StockQuantityAction(enquiryView, polineKitBlock);
        Action stockQuantityActionForEnqgr = new StockQuantityAction(enquiryView, enqgrBlock);
        Action viewSourceActionGr = new ViewSourceAction(enquiryView, enqgrBlock, 
                0, "GRN");
        EnquiryViewBuilder.installComponent(enquiryView, polineKitBlock, stockQuantityActionForKit);        
        EnquiryViewBuilder.installComponent(enquiryView, enqgrBlock, viewSourceActionGr);
        EnquiryViewBuilder.installComponent(enquiryView, enqgrBlock, stockQuantityActionForEnqgr);
        EnquiryViewBuilder.installMenuItem(enquiryView, polineKitBlock, new Action[]{stockQuantityActionForKit});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqgrBlock, new Action[]{viewSourceActionGr});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqgrBlock, new Action[]{stockQuantityActionForEnqgr});

    }
    }
}
