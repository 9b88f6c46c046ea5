/*
 * Sets up an enquiry screen over Enqsdrn records, with SdrnlineKit rows attached as a sub-block
 * unless the KITITEM setting is exactly "N". The constructor builds both blocks and wraps the main
 * block in an Enquiry that has the ApplicationHome and this object as value contexts. It then
 * registers price-field privileges, builds the view, and installs preloaded criteria, a shortcut
 * panel and view-source and stock-quantity actions. Row filters come from
 * getMandatoryCriteriaItems, which getContextValue returns for the key "mandatoryCriteriaItems".
 * Many criteria and lookup choices depend on whether DOCORGCONT is exactly "Y"; that setting is
 * read again at each point rather than stored.
 */
package com.solrolin.app.enqsdrn;

import com.bririren.beans.Enqsdrn;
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
import com.bririren.pst.entity.SdrnlineKit;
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
 * Acts both as the application and as a value context of its own Enquiry. This lets the enquiry
 * ask it for mandatory criteria and pass it navigation requests.
 */
public class ENQSDRN extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        // The view is built once in the constructor, so this returns the same instance for the
        // object's lifetime.
        return enquiryView;
    }

    public Block[] getBlocks() {
        // The main block is listed first and the kit block second. The kit block is listed even
        // when KITITEM is "N" and it was never attached as a sub-block.
        return new Block[]{enqsdrnBlock, sdrnlineKitBlock};
    }

    /**
     * Returns YES_OPTION once the view has been cleaned up. If cleanup throws anything, including
     * an Error, the throwable is logged and NO_OPTION is returned, so a failed cleanup reports
     * that the close did not go ahead.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return JOptionPane.YES_OPTION;
        } catch (Throwable ex) {
            LOG.error(this, ex);
        }
        return JOptionPane.NO_OPTION;
    }

    public String getConextName() {
        // Returns the fully qualified class name, not the simple name used for the ApplicationHome
        // code.
        return this.getClass().getName();
    }

    public Object getContextValue(String valueId) {
        // This is the only key answered; any other valueId, or null, yields null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Only GotoEnquiryActionValueContext requests are handled, and gotoEnquiry itself returns
     * null, so this method always returns null.
     */
    public ValueContext action(ValueContext valueContext) {
        // Handling GotoEnquiryActionValueContext
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Builds a new list on every call from current settings, user rights and access-control
     * clauses, so changes to settings take effect on the next query. Example: a non-admin user,
     * DOCORGCONT unset, DOCLOCCONT "Y" and every generated clause empty gives two items. These are
     * ORG_ID = the home org, and LOC_ID restricted to the user's EP_USER_LOC rows.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();

        // Docloccont
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        // Both settings are compared with "Y" through equals, so null or any other value counts as
        // "not Y".
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");

        // Org or store restriction
        String orgId = applicationHome.getOrgId();
        // Without DOCORGCONT "Y", rows are limited to the home org. With it, rows pass if they
        // have no store, or if their store belongs to the home org or is flagged VIEW_BY_OTHERS =
        // 'Y'.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }

        // Non-admin users
        String userId = applicationHome.getUserId();
        // Admin users skip the location or org restriction and the STKREFCAT clause. They still
        // get the home-org or store item above and the supplier and SDRNN access clauses below.
        if (!BusinessUtility.isAdmin(userId)) {
            // User Loc
            if ("Y".equals(docloccont)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            // User Org
            } else {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            
            // User Access Control(STKREFCAT)
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQSDRN");
            // A null or empty STKREFCAT clause adds no criterion. A non-empty clause is used as
            // given, with no bound values.
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }

        String userControlSQL = EpbCommonQueryUtility.getUserControlSupplierCatRefSupplierClause(new ApplicationHomeVariable(applicationHome), "ENQSDRN");
        // The supplier clause is added only when it is non-empty. replaceFirst removes the first
        // "AND " wherever it occurs, so "AND SUPP_ID IN (...)" becomes "SUPP_ID IN (...)" and can
        // stand as its own criterion.
        if (userControlSQL != null && userControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }

        // A separate ApplicationHomeVariable is used here, with the home app code set to "SDRNN".
        // The general access-control clause is therefore produced for that code rather than for
        // "ENQSDRN", which the supplier clause above is given.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("SDRNN");
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }

        return mandatoryCriteriaItems;
    }

    /**
     * Configures the main block with name transforms, lookup beans chosen by DOCORGCONT, and
     * amount and quantity calculators. The constructor calls it once, before the enquiry is built.
     */
    private Block createEnqsdrnBlock() {
        Block block = new Block(Enqsdrn.class, EnqsdrnDBT.class);
        // Transform Support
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
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Sdrnmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Sdrnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sdrnline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        // LOV Bean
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
            block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
            block.registerLOVBean("empId", LOVBeanMarks.EMP());
            block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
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
            block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        }

        // These three lookups are registered whatever DOCORGCONT holds.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());

        // Calculator
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        block.addCalculator(CalculatorMarks.StkQty_Volumn());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotal());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_LineTax());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalNet());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAmount());

        // Return Result
        return block;
    }

    /**
     * Configures the kit line block with a smaller transform set and its own lookups. Unlike the
     * main block, stkId uses STKMASPUR in both branches, and no calculators are added.
     */
    private Block createSdrnlineKitBlock() {
        Block block = new Block(SdrnlineKit.class, SdrnlineKitDBT.class);
        // Transform Support
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(SystemConstantMarks.Sdrnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sdrnline_UnitWeightUom());

        // LOV Bean
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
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

        // Return Result
        return block;
    }

    /**
     * Turns a navigation request into an immediate query on the view, matching both the source
     * location and the source document id. Example: srcLocId "A" and srcDocId "D1" query rows
     * where locId = "A" and docId = "D1". The set is cleared after queryWithPreloaded returns, and
     * null is returned to the caller.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext valueContext) {
        String srcLocId = valueContext.getSrcLocId();
        String srcDocId = valueContext.getSrcDocId();
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        // Criteria built here use block field names and a value type, unlike the SQL-text criteria
        // in getMandatoryCriteriaItems.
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

    private static final Log LOG = LogFactory.getLog(ENQSDRN.class);
    /**
     * The "enqsdrn" bundle supplies the label of the second view-source action in the constructor.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqsdrn", BundleControl.getAppBundleControl());
    /**
     * Field initialisers run before the constructor body. The home therefore holds the shared
     * charset, location, org and user, and the code "ENQSDRN", by the time the blocks, criteria
     * and enquiry use it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            ENQSDRN.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Both blocks are final and assigned once in the constructor; getBlocks hands out these same
     * instances.
     */
    private final Block enqsdrnBlock;
    private final Block sdrnlineKitBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    public ENQSDRN() {
        // KITITEM is read once and tested twice, so attaching the kit sub-block and installing its
        // stock-quantity action always agree. Null, "Y" or any other value enables the kit; only
        // "N" disables it.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        enqsdrnBlock = createEnqsdrnBlock();
        sdrnlineKitBlock = createSdrnlineKitBlock();
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            enqsdrnBlock.addSubBlock(sdrnlineKitBlock);
        }

        // Enquiry
        enquiry = new Enquiry(enqsdrnBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        // Security
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Control over Retail price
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

        // Enquiry View
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // Search style 1 is fixed here, and the switch control is hidden further down, so users
        // stay in this style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;
        // The default date range is from today to today, with two values for BETWEEN.
        criteriaItem = new CriteriaItem("docDate", Date.class);
        criteriaItem.setKeyWord(" BETWEEN ");
        criteriaItem.addValue(BusinessUtility.today());
        criteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(criteriaItem);

        // The status criterion carries both E and F as its IN list, and E is also set as its
        // single value.
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord(" IN ");
        criteriaItem.addValue(new Character('E'));
        criteriaItem.addValue(new Character('F'));
        criteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(criteriaItem);

        // The org default is added under the same DOCORGCONT test that adds the ORG_ID = ?
        // mandatory criterion.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            criteriaItem = new CriteriaItem("orgId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(criteriaItem);
        }

        // This criterion uses IS NULL and takes no value. name and model are LIKE criteria also
        // preloaded without a value.
        criteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
        criteriaItem.setKeyWord(" IS NULL ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("model", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        // The set is cleared right after it is handed to the view, and the local variable is not
        // used again.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Install Shortcut Panel
        EnquiryViewBuilder.installComponent(enquiryView, enqsdrnBlock, new BIShortCutPanel(enquiryView, this));

        // Two view-source actions are created on the main block. The first is built with the
        // "SDRNN" code. The second is driven by the srcCode, srcRecKey and srcLocId fields and
        // labelled from the bundle entry ACTION_VIEW_SOURCE.
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqsdrnBlock, 0, "SDRNN");
        Action viewSourceActionForSource = new ViewSourceAction(enquiryView, enqsdrnBlock, 3,
                "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE")
        );
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqsdrnBlock);
        // Each action is installed as a view component on the main block, then again as its own
        // menu item.
        EnquiryViewBuilder.installComponent(enquiryView, enqsdrnBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqsdrnBlock, viewSourceActionForSource);
        EnquiryViewBuilder.installComponent(enquiryView, enqsdrnBlock, stockQuantityAction);

        EnquiryViewBuilder.installMenuItem(enquiryView, enqsdrnBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsdrnBlock, new Action[]{viewSourceActionForSource});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsdrnBlock, new Action[]{stockQuantityAction});

        // Uses the same KITITEM test as when the sub-block is attached, so the kit stock-quantity
        // action appears only when the kit block is part of the enquiry.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit = new StockQuantityAction(enquiryView, sdrnlineKitBlock);
            EnquiryViewBuilder.installComponent(enquiryView, sdrnlineKitBlock, stockQuantityActionForKit);
            EnquiryViewBuilder.installMenuItem(enquiryView, sdrnlineKitBlock, new Action[]{stockQuantityActionForKit});
        }
    }

}
