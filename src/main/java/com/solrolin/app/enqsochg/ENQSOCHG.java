/*
 * Runs an enquiry screen over one block of Enqsochg rows read through EnqsochgDBT. The field
 * initializers build the session ApplicationHome, the block and the Enquiry, and the constructor
 * then builds the view and installs its actions. The enquiry then calls back into this object in
 * two ways: getContextValue returns the SQL restrictions that every query must carry, and action()
 * runs a go-to request as a query by location and document id. The DOCORGCONT setting switches the
 * whole screen between single-org mode and cross-org mode. It chooses the org criteria, the
 * list-of-values pickers and the preset org field, and is tested the same way in each place.
 */
package com.solrolin.app.enqsochg;

import com.bririren.beans.Enqsochg;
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
import com.bririren.persistence.utl.UserAccessControl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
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

/**
 * Serves both as the application and as a value context of its own enquiry, so the enquiry can ask
 * this object for its mandatory criteria.
 */
public class ENQSOCHG extends AbstractApplication implements ValueContext {

    /**
     * Returns the single ApplicationHome created when the instance was built, carrying the session
     * charset, location, org and user.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * A new array is returned on each call, but it always holds the same single block.
     */
    public Block[] getBlocks() {
        return new Block[]{enqsochgBlock};
    }

    /**
     * closeCondition is ignored. The result is 0 when the view cleans up, and 1 when cleanup
     * throws anything, including an Error, after it is logged.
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
     * The context is named by the fully qualified class name.
     */
    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Only the id "mandatoryCriteriaItems" is answered, and the list is rebuilt on each call, so
     * settings and user rights are read again for every query. Any other id gives null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Only go-to requests are handled. The result is null in both branches, because gotoEnquiry
     * itself returns null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    /**
     * Collects SQL fragments that the enquiry must apply, each as one CriteriaItem with its bound
     * values in "?" order. For example, a non-admin user with DOCORGCONT unset and DOCLOCCONT "Y"
     * gets "ORG_ID = ?" bound to the home org, then the LOC_ID subquery bound to the user id, then
     * whichever optional clauses below come back non-empty.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems;
        CriteriaItem orgIdCriteriaItem;
        CriteriaItem storeIdCriteriaItem;
        CriteriaItem locIdCriteriaItem;
        CriteriaItem stkRefCatAccessControlCriteriaItem;
        CriteriaItem accessControlCriteriaItem;

        mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        // Both settings are compared only with "Y", so a null or any other value counts as off.
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");

        //add org_id restriction
        final String orgId = applicationHome.getOrgId();
        // Single-org mode: rows must belong to the home org exactly.
        if (!"Y".equals(docorgcont)) {
            orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {
            // Cross-org mode drops the org test and instead keeps rows with no store, rows whose
            // store is in the home org, and rows whose store has VIEW_BY_OTHERS = 'Y'.
            storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }

        //access control
        String userId = applicationHome.getUserId();
        // Admins skip the location, org-membership and stock-category limits. The customer and
        // access-control clauses further down still apply to every user.
        if (!BusinessUtility.isAdmin(userId)) {
            // With DOCLOCCONT "Y", rows are limited to the user's assigned locations. Otherwise
            // they are limited to any org that contains at least one of those locations. In
            // single-org mode this org test is added alongside the home-org test, so a row must
            // pass both.
            if ("Y".equals(docloccont)) {
                locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                //add org_id restriction
                orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            //add stk ref cat access control restriction
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQSOCHG");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }

        //user control
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new com.solrolin.epbbns.bean.ApplicationHomeVariable(applicationHome), "ENQSOCHG");
        if (userControlSQL != null && userControlSQL.length() != 0) {
            // replaceFirst removes the first "AND " found in the fragment, so that it stands alone
            // as a separate item. The pattern has no regex metacharacters, so it matches
            // literally.
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }

        // user access control
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("SOCHGN");
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            accessControlCriteriaItem = new CriteriaItem(userAccessControlSQL);
            mandatoryCriteriaItems.add(accessControlCriteriaItem);
        }

        return mandatoryCriteriaItems;
    }

    /**
     * Binds the Enqsochg bean to EnqsochgDBT and then registers the transform marks and the
     * list-of-values pickers. The method runs once, from a field initializer, so DOCORGCONT is
     * read here only at construction time. A later change to the setting alters the mandatory
     * criteria on the next query, but not these pickers.
     */
    private Block createEnqsochgBlock() {
        final Block enqsochgBlock = new Block(Enqsochg.class, EnqsochgDBT.class);
        enqsochgBlock.addTransformSupport(PQMarks.Stkuom_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        enqsochgBlock.addTransformSupport(PQMarks.EpLoc_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Storemas_Name());
        enqsochgBlock.addTransformSupport(PQMarks.EpUser_Name());
        enqsochgBlock.addTransformSupport(PQMarks.EpDept_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Trade_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Crmcampaign_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Sbookmas_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Dlycode_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Dlytype_Name());
        enqsochgBlock.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        enqsochgBlock.addTransformSupport(PQMarks.EpEmp_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkhs_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Marking_Name());
        enqsochgBlock.addTransformSupport(PQMarks.EpOrg_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Projmas_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Salescat1_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Salescat2_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Salescat3_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Saletype_Name());
        enqsochgBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        enqsochgBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        enqsochgBlock.addTransformSupport(PQMarks.EpTerm_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Transport_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Mlvessel_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkbrand_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkcat1_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkcat2_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkcat3_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkcat4_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkcat5_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkcat6_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkcat7_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Stkcat8_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Assortment_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Salescat1_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Salescat2_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Salescat3_Name());
        enqsochgBlock.addTransformSupport(PQMarks.Saletype_Name());
        enqsochgBlock.addTransformSupport(PQMarks.EpEmp_Name2());
        // Besides the PQ marks above, three system-constant marks are registered, for the status
        // flag, the line type and the unit-weight unit of measure.
        enqsochgBlock.addTransformSupport(SystemConstantMarks.Sochgmas_StatusFlg());
        enqsochgBlock.addTransformSupport(SystemConstantMarks.Sochgline_LineType());
        enqsochgBlock.addTransformSupport(SystemConstantMarks.Sochgline_UnitWeightUom());

        // The same "Y" test as in getMandatoryCriteriaItems and the constructor, so the pickers
        // match the mode used for the criteria.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            // Each key is a field name of the block and maps to the LOV mark used for that field.
            // uom and uomId share one mark, and empId and empId2 share another.
            enqsochgBlock.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            enqsochgBlock.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            enqsochgBlock.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
            enqsochgBlock.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
            enqsochgBlock.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            enqsochgBlock.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            enqsochgBlock.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            enqsochgBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
            enqsochgBlock.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
            enqsochgBlock.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
            enqsochgBlock.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
            enqsochgBlock.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
            enqsochgBlock.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
            enqsochgBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
            enqsochgBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
            enqsochgBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
            enqsochgBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
            enqsochgBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
            enqsochgBlock.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            enqsochgBlock.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
            enqsochgBlock.registerLOVBean("userId", LOVBeanMarks.USER());
            enqsochgBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            enqsochgBlock.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
            enqsochgBlock.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
            enqsochgBlock.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
            enqsochgBlock.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
            enqsochgBlock.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
            enqsochgBlock.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
            enqsochgBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
            enqsochgBlock.registerLOVBean("hsId", LOVBeanMarks.STKHS());
            enqsochgBlock.registerLOVBean("marking", LOVBeanMarks.MARKING());
            enqsochgBlock.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            enqsochgBlock.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
            enqsochgBlock.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
            enqsochgBlock.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
            enqsochgBlock.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
            enqsochgBlock.registerLOVBean("termId", LOVBeanMarks.TERM());
            enqsochgBlock.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
            enqsochgBlock.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            enqsochgBlock.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
            enqsochgBlock.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
            enqsochgBlock.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
            enqsochgBlock.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
            enqsochgBlock.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
            enqsochgBlock.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
            enqsochgBlock.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
            enqsochgBlock.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
            enqsochgBlock.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
            enqsochgBlock.registerLOVBean("reasonId", LOVBeanMarks.UNDOPOSTREASON());
            enqsochgBlock.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
            enqsochgBlock.registerLOVBean("empId2", LOVBeanMarks.EMP());
        } else {
            // The cross-org branch uses the CROSSORG variant of a mark where the code supplies
            // one. userId, hsId, vslId, orgId, reasonId, assortmentId and stkattr1 to stkattr5
            // keep the same mark in both branches.
            enqsochgBlock.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            enqsochgBlock.registerLOVBean("custId", LOVBeanMarks.CUSTOMERCROSSORG());
            enqsochgBlock.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUSTCROSSORG());
            enqsochgBlock.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            enqsochgBlock.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            enqsochgBlock.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            enqsochgBlock.registerLOVBean("currId", LOVBeanMarks.CURRCROSSORG());
            enqsochgBlock.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG());
            enqsochgBlock.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG());
            enqsochgBlock.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3CROSSORG());
            enqsochgBlock.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4CROSSORG());
            enqsochgBlock.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5CROSSORG());
            enqsochgBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
            enqsochgBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
            enqsochgBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
            enqsochgBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
            enqsochgBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
            enqsochgBlock.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            enqsochgBlock.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAXCROSSORG());
            enqsochgBlock.registerLOVBean("userId", LOVBeanMarks.USER());
            enqsochgBlock.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            enqsochgBlock.registerLOVBean("tradeId", LOVBeanMarks.TRADECROSSORG());
            enqsochgBlock.registerLOVBean("bookId", LOVBeanMarks.SBOOKMASCROSSORG());
            enqsochgBlock.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGNCROSSORG());
            enqsochgBlock.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPECROSSORG());
            enqsochgBlock.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODECROSSORG());
            enqsochgBlock.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONECROSSORG());
            enqsochgBlock.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            enqsochgBlock.registerLOVBean("hsId", LOVBeanMarks.STKHS());
            enqsochgBlock.registerLOVBean("marking", LOVBeanMarks.MARKINGCROSSORG());
            enqsochgBlock.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            enqsochgBlock.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
            enqsochgBlock.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPECROSSORG());
            enqsochgBlock.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1CROSSORG());
            enqsochgBlock.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2CROSSORG());
            enqsochgBlock.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3CROSSORG());
            enqsochgBlock.registerLOVBean("termId", LOVBeanMarks.TERMCROSSORG());
            enqsochgBlock.registerLOVBean("transportId", LOVBeanMarks.TRANSPORTCROSSORG());
            enqsochgBlock.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            enqsochgBlock.registerLOVBean("brandId", LOVBeanMarks.STKBRANDCROSSORG());
            enqsochgBlock.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1CROSSORG());
            enqsochgBlock.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2CROSSORG());
            enqsochgBlock.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3CROSSORG());
            enqsochgBlock.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4CROSSORG());
            enqsochgBlock.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5CROSSORG());
            enqsochgBlock.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6CROSSORG());
            enqsochgBlock.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7CROSSORG());
            enqsochgBlock.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8CROSSORG());
            enqsochgBlock.registerLOVBean("reasonId", LOVBeanMarks.UNDOPOSTREASON());
            enqsochgBlock.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
            enqsochgBlock.registerLOVBean("empId2", LOVBeanMarks.EMPCROSSORG());
        }

        return enqsochgBlock;
    }

    /**
     * Turns a go-to request into two equality criteria, one for locId and one for docId, taken
     * from the source context. It then runs the view's query with them as the preloaded criteria.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        String srcLocId;
        String srcDocId;
        CriteriaItem criteriaItem;
        Set<CriteriaItem> criteriaItems;

        srcLocId = context.getSrcLocId();
        srcDocId = context.getSrcDocId();
        criteriaItems = new HashSet<CriteriaItem>();

        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);

        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        // The set is emptied right after the query call and is never used again.
        criteriaItems.clear();

        // A null result tells the caller there is no follow-up context.
        return null;
    }

    private static final Log LOG = LogFactory.getLog(ENQSOCHG.class);
    /**
     * Field initializers run in textual order before the constructor body. The session values are
     * therefore read from EpbSharedObjects at construction, and enqsochgBlock must be initialized
     * before enquiry, which wraps it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQSOCHG.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block enqsochgBlock = createEnqsochgBlock();
    private final Enquiry enquiry = new Enquiry(enqsochgBlock);
    /**
     * Assigned in the constructor, once the enquiry has its value contexts.
     */
    private final View enquiryView;

    /**
     * Order matters here. Both value contexts are added to the enquiry before the view is built
     * from it, and the preset criteria are then set and the actions installed on that built view.
     */
    public ENQSOCHG() {
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // The switching control is hidden further down, so the user stays on the search style set
        // here.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // By default the date range runs from today to today, so the screen opens on the current
        // day's documents.
        CriteriaItem criteriaItem = new CriteriaItem("docDate", java.util.Date.class);
        criteriaItem.setKeyWord(" BETWEEN ");
        criteriaItem.addValue(BusinessUtility.today());
        criteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(criteriaItem);

        // The status criterion allows the two values E and F, and E is set as its current value.
        criteriaItem = new CriteriaItem("statusFlg", java.lang.Character.class);
        criteriaItem.setKeyWord(" IN ");
        criteriaItem.addValue(new Character('E'));
        criteriaItem.addValue(new Character('F'));
        criteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(criteriaItem);

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // The home-org field is preset only in single-org mode, matching the "ORG_ID = ?" rule in
        // getMandatoryCriteriaItems.
        if (!"Y".equals(docorgcont)) {
            criteriaItem = new CriteriaItem("orgId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(criteriaItem);
        }
        // The name and model criteria have no value, so they are offered as empty LIKE fields.
        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("model", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        // The preloaded set is cleared after it is handed to the view builder, and it is not used
        // again.
        preloadedCriteriaItems.clear();

        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The view-source action gets the same "SOCHGN" app code that the access-control lookup
        // uses.
        Action viewSourceActionForSochg = new ViewSourceAction(enquiryView, enqsochgBlock, 0, "SOCHGN");
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqsochgBlock);

        // Each action is installed twice, once as a view component and once as a menu item, with
        // one call per action.
        EnquiryViewBuilder.installComponent(enquiryView, enqsochgBlock, viewSourceActionForSochg);
        EnquiryViewBuilder.installComponent(enquiryView, enqsochgBlock, stockQuantityAction);

        EnquiryViewBuilder.installMenuItem(enquiryView, enqsochgBlock, new Action[]{viewSourceActionForSochg});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsochgBlock, new Action[]{stockQuantityAction});
    }
}
