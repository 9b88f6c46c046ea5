/*
 * Builds a read-only enquiry screen over one header record type, with an optional kit sub-block
 * and a batch sub-block under it. The constructor creates the three blocks. It attaches them to an
 * Enquiry, registers field privileges and builds the view. It then installs default search
 * criteria and the source and stock-quantity actions. Several system settings are read separately
 * in each factory method, the constructor and the criteria builder, so they are taken as they
 * stand at that moment. The class is also a ValueContext: the framework can ask it for the
 * mandatory search restrictions, and it can handle a goto-enquiry request that runs a query for
 * one document.
 */
package com.solrolin.app.enqrnc;

import com.bririren.beans.Enqrnc;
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
import com.bririren.pst.entity.RnclineBatch;
import com.bririren.pst.entity.RnclineKit;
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
 * Acts both as the application and as a value context registered on its own Enquiry. Because of
 * that, the framework can call getContextValue and action on it after construction.
 */
public class ENQRNC extends AbstractApplication implements ValueContext {
    
    @Override
    public ApplicationHome getApplicationHome() {
        // Built once by a field initializer from the shared session objects. It is always non-null
        // by the time any method runs.
        return applicationHome;
    }
    
    @Override
    public View getApplicationView() {
        // Set at the end of the constructor's view-building step and never reassigned.
        return enquiryView;
    }
    
    @Override
    public Block[] getBlocks() {
        // Returns all three blocks, including the kit block even when the constructor left it
        // unattached because the KITITEM setting is "N".
        return new Block[] {
                    enqrncBlock,
                    rnclineKitBlock,
                    rnclineBatchBlock
                };
    }
    
    /**
     * The close condition is ignored. Returns 0 once the view's cleanup finishes, or 1 if cleanup
     * throws anything, Errors included, after logging it.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable thr) {
            LOG.error(this, thr);
            return 1;
        }
    }
    
    @Override
    public String getConextName() {
        // Yields the fully qualified class name, "com.solrolin.app.enqrnc.ENQRNC".
        return getClass().getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // Only the id "mandatoryCriteriaItems" is answered, and each call rebuilds the list from
        // current settings. Any other id, null included, gives null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // Only goto-enquiry requests are handled. Since gotoEnquiry returns null, this method
        // returns null for every input.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }
    
    /**
     * Collects the restrictions that every query must carry, whatever the user types. They cover
     * organisation or store scope, user locations for non-admins, stock category access, customer
     * category control and the app's user access clause. Traced example: with DOCORGCONT "Y", a
     * non-admin user and DOCLOCCONT not "Y", the list holds the store clause bound to the home org
     * and the org-by-user-location clause bound to the user id. Any non-empty clauses from the
     * access utilities follow. Returns an empty list only if every optional clause is skipped,
     * which cannot happen because one of the two org branches always adds an item.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        
        //##### Document Location Control Setting #####
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");

        //##### Document Organization Control Setting #####
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");       
        
        //##### Organization ID #####
        String orgId = applicationHome.getOrgId();
        // Only the exact value "Y" turns on cross-organisation documents; null or any other value
        // restricts to the home org by equality.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {
            // In cross-org mode, rows pass when they have no store, or a store that belongs to the
            // home org or is flagged as viewable by others. The single ? is bound to orgId by the
            // next line.
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }
        
        //##### Non-Admin Mode #####
        String userId = applicationHome.getUserId();
        // Admins skip the location, org and stock-category restrictions below. They still get the
        // customer-category and user-access clauses added after this block.
        if (!BusinessUtility.isAdmin(userId)) {
            // DOCLOCCONT "Y" limits rows to locations assigned to the user. Otherwise rows are
            // limited to orgs that own any of the user's assigned locations. Both clauses bind
            // userId to their single ?.
            if ("Y".equals(docloccont)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            
            //##### User Access Control #####
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQRNC");
            // A null or empty clause adds nothing, so users without category limits see every
            // stock category.
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }
        
        //##### Customer Refcatid User Control #####
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "ENQRNC");
        // The clause comes back with an "AND " prefix meant for appending. replaceFirst drops the
        // first "AND " occurrence so it can stand as its own criterion; for a clause starting "AND
        // X = ?", the criterion becomes "X = ?".
        if (userControlSQL != null && !userControlSQL.isEmpty()) {
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }

        //##### User Access Control #####
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The access clause is keyed on the source app code "RNCN", while the two clauses above
        // are keyed on "ENQRNC".
        applicationHomeVariable.setHomeAppCode(getSourceAppCode());
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        // Skipped when null or empty, like the other optional clauses.
        if (userAccessControlSQL != null && !userAccessControlSQL.isEmpty()) mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        
        return mandatoryCriteriaItems;
    }
        
    /**
     * Sets up the header block. It registers name lookups and system-constant displays for code
     * fields, picks per-org or cross-org pick lists from DOCORGCONT, and adds quantity and amount
     * calculators.
     */
    private Block createEnqrncBlock() {
        // Binds the Enqrnc bean to EnqrncDBT. The other two blocks use the same pairing pattern
        // with their own classes.
        Block block = new Block(Enqrnc.class, EnqrncDBT.class);
        
        // Each transform support adds a looked-up display value, such as a location, store or user
        // name, next to the stored code.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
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
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        
        block.addTransformSupport(PQMarks.PosReturnMas_Name());   
        block.addTransformSupport(PQMarks.EpCity_Name()); 
        block.addTransformSupport(PQMarks.EpState_Name());        
        block.addTransformSupport(PQMarks.EpCountry_Name());        
        block.addTransformSupport(PQMarks.EpZone_Name());            
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpState_DstateName());        
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());        
        block.addTransformSupport(PQMarks.EpZone_DzoneName());        
        // These marks display system-constant codes such as consignment, outstanding, status, line
        // type, weight unit and completion flag as their constant text.
        block.addTransformSupport(SystemConstantMarks.Enqrnc_Consignment_Flg());
        block.addTransformSupport(SystemConstantMarks.Enqrnc_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Rncmas_StatusFlg());        
        block.addTransformSupport(SystemConstantMarks.Rncline_LineType());  
        block.addTransformSupport(SystemConstantMarks.Rncline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());  
        
        //##### Document Organization Control Setting #####
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        
        // DOCORGCONT is read again here rather than passed in, so this block follows the setting
        // as read at construction.
        if(!"Y".equals(docorgcont)){
            // Per-org pick lists. orgId, userId, vslId, reasonId, hsId, ana1Id to ana10Id,
            // assortmentId and the country, city and state pairs get the same list in both
            // branches. The others switch to a cross-org list in the else branch.
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
            block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
            block.registerLOVBean("customercatId", LOVBeanMarks.CUSTOMERCAT());
            block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
            block.registerLOVBean("currId", LOVBeanMarks.CURR());
            block.registerLOVBean("termId", LOVBeanMarks.TERM());
            block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
            block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
            block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
            // salescat2Id and salescat3Id use the matching list for each field, as the
            // cross-org branch does.
            block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
            block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
            block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
            block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking", LOVBeanMarks.MARKING());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
            block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("reasonId", LOVBeanMarks.UNDOPOSTREASON());
            block.registerLOVBean("itemDeptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("itemProjId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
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
            block.registerLOVBean("ana1Id", LOVBeanMarks.GLANAID01());
            block.registerLOVBean("ana2Id", LOVBeanMarks.GLANAID02());
            block.registerLOVBean("ana3Id", LOVBeanMarks.GLANAID03());
            block.registerLOVBean("ana4Id", LOVBeanMarks.GLANAID04());
            block.registerLOVBean("ana5Id", LOVBeanMarks.GLANAID05());
            block.registerLOVBean("ana6Id", LOVBeanMarks.GLANAID06());
            block.registerLOVBean("ana7Id", LOVBeanMarks.GLANAID07());
            block.registerLOVBean("ana8Id", LOVBeanMarks.GLANAID08());
            block.registerLOVBean("ana9Id", LOVBeanMarks.GLANAID09());
            block.registerLOVBean("ana10Id", LOVBeanMarks.GLANAID10());
            block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
            block.registerLOVBean("empId", LOVBeanMarks.EMP());
            block.registerLOVBean("hsId ", LOVBeanMarks.STKHS());            
            block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("cityId", LOVBeanMarks.CITY());
            block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
            block.registerLOVBean("stateId", LOVBeanMarks.STATE());
            block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("empId2", LOVBeanMarks.EMP());

        }else{
            // Cross-org pick lists, used only when DOCORGCONT is exactly "Y".
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("custId", LOVBeanMarks.CUSTOMERCROSSORG());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADECROSSORG());
            block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORTCROSSORG());
            block.registerLOVBean("customercatId", LOVBeanMarks.CUSTOMERCATCROSSORG());
            block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAXCROSSORG());
            block.registerLOVBean("currId", LOVBeanMarks.CURRCROSSORG());
            block.registerLOVBean("termId", LOVBeanMarks.TERMCROSSORG());
            block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGNCROSSORG());
            block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPECROSSORG());
            block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1CROSSORG());
            block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2CROSSORG());
            block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3CROSSORG());
            block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMASCROSSORG());
            block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking", LOVBeanMarks.MARKINGCROSSORG());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPECROSSORG());
            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODECROSSORG());
            block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("reasonId", LOVBeanMarks.UNDOPOSTREASON());
            block.registerLOVBean("itemDeptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("itemProjId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUSTCROSSORG());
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
            block.registerLOVBean("ana1Id", LOVBeanMarks.GLANAID01());
            block.registerLOVBean("ana2Id", LOVBeanMarks.GLANAID02());
            block.registerLOVBean("ana3Id", LOVBeanMarks.GLANAID03());
            block.registerLOVBean("ana4Id", LOVBeanMarks.GLANAID04());
            block.registerLOVBean("ana5Id", LOVBeanMarks.GLANAID05());
            block.registerLOVBean("ana6Id", LOVBeanMarks.GLANAID06());
            block.registerLOVBean("ana7Id", LOVBeanMarks.GLANAID07());
            block.registerLOVBean("ana8Id", LOVBeanMarks.GLANAID08());
            block.registerLOVBean("ana9Id", LOVBeanMarks.GLANAID09());
            block.registerLOVBean("ana10Id", LOVBeanMarks.GLANAID10());
            block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("hsId ", LOVBeanMarks.STKHS());            
            block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("cityId", LOVBeanMarks.CITY());
            block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
            block.registerLOVBean("stateId", LOVBeanMarks.STATE());
            block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("dzoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("empId2", LOVBeanMarks.EMPCROSSORG());
        }
        
        // Registered outside the branch, so these four fields use the same list whatever
        // DOCORGCONT holds.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());       
        block.registerLOVBean("returnId", LOVBeanMarks.POSRETURNMAS());    
        
        // Calculators derive display values from other fields. CompleteQty takes the field name
        // "crnQty" as its input, while the rest use their built-in field sets.
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.CompleteQty("crnQty"));
        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        block.addCalculator(CalculatorMarks.StkQty_Volumn());
        // The five CurrRate calculators cover line total, total after discount, tax, net and total
        // amount, matching the price fields guarded by SALEPRICE in the constructor.
        block.addCalculator(CalculatorMarks.CurrRate_LineTotal());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_LineTax());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalNet());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAmount());

        
        return block;
    }
    
    /**
     * Sets up the kit sub-block with a narrower set of lookups and pick lists than the header. The
     * constructor attaches it only when KITITEM is not "N".
     */
    private Block createRnclineKitBlock() {
        Block block = new Block(RnclineKit.class, RnclineKitDBT.class);
        
        block.addTransformSupport(PQMarks.Storemas_Name());    
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        
        block.addTransformSupport(PQMarks.Assortment_Name());    
        block.addTransformSupport(PQMarks.EpCity_Name()); 
        block.addTransformSupport(PQMarks.EpState_Name());        
        block.addTransformSupport(PQMarks.EpCountry_Name());        
        block.addTransformSupport(PQMarks.EpZone_Name());            
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpState_DstateName());        
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());        
        block.addTransformSupport(PQMarks.EpZone_DzoneName());  
        block.addTransformSupport(SystemConstantMarks.Rncline_LineType());   
        block.addTransformSupport(SystemConstantMarks.Rncline_UnitWeightUom());
        
        //##### Document Organization Control Setting #####
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        
        // Same DOCORGCONT rule as the header. Only storeId, deptId, projId, pluId, stkId, the unit
        // fields, stkattr1Id to stkattr5Id and the zone pair switch lists.
        if(!"Y".equals(docorgcont)){
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
            block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("cityId", LOVBeanMarks.CITY());
            block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
            block.registerLOVBean("stateId", LOVBeanMarks.STATE());
            block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
            
            
        }else{
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            // The kit block's cross-org projId uses PROJMASCROSSORG, while the header block uses
            // PROJMASCROSSORGALL.
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORG());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUSTCROSSORG());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3CROSSORG());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4CROSSORG());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5CROSSORG());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
            block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("cityId", LOVBeanMarks.CITY());
            block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
            block.registerLOVBean("stateId", LOVBeanMarks.STATE());
            block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("dzoneId", LOVBeanMarks.ZONECROSSORG());
            
        }
        return block;
    }
    
    /**
     * Sets up the batch sub-block, which the constructor always attaches. It only needs
     * unit-of-measure names and unit pick lists.
     */
    private Block createRnclineBatchBlock() {
        Block block = new Block(RnclineBatch.class, RnclineBatchDBT.class);
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        
        //##### Document Organization Control Setting #####
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        
        // Per-org or cross-org unit lists, picked by the same exact-"Y" test as the other blocks.
        if(!"Y".equals(docorgcont)){
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        }else{
            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
        }


        
        return block;
    }
    
    /**
     * Runs a query for one source document identified by its location and document id. It also
     * adds the same blank name and model LIKE items that the constructor preloads.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext actionContext) {
        String srcLocId = actionContext.getSrcLocId();
        String srcDocId = actionContext.getSrcDocId();
        
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        // Matches the source location exactly; the value may be whatever the caller supplied, null
        // included.
        CriteriaItem criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);
        
        // No value is set on the name and model items, so only the LIKE keyword is supplied for
        // them.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(nameCriteriaItem);
        
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(modelCriteriaItem);
        
        // Queries the existing view with these criteria. The set is cleared afterwards, and the
        // method always returns null.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();
        
        return null;
    }

    /**
     * "RNCN" is used both for the user access control clause and for the first view-source action.
     */
    private String getSourceAppCode(){
        return "RNCN";
    }

    private static final Log LOG = LogFactory.getLog(ENQRNC.class);
    /**
     * Resolved with the app bundle control. A missing "ACTION_VIEW_SOURCE" key makes getString
     * throw when the constructor runs.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqrnc", BundleControl.getAppBundleControl());
    /**
     * Field initializers run before the constructor body, so this home and the bundle are ready
     * when the constructor registers and uses them.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQRNC.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * The three blocks are final and assigned once in the constructor. enqrncBlock is the root
     * handed to the Enquiry.
     */
    private final Block enqrncBlock;
    private final Block rnclineKitBlock;
    private final Block rnclineBatchBlock;
    private final Enquiry enquiry;
    private final View enquiryView;
    
    /** Creates a new instance of ENQRNC */
    public ENQRNC() {
        
        //##### KIT ITEM Control Setting #####
        String kititemSetting = BusinessUtility.getSetting("KITITEM");

        // Blocks must exist before sub-blocks are attached and before the Enquiry is built on the
        // root block.
        enqrncBlock = createEnqrncBlock();
        rnclineKitBlock = createRnclineKitBlock();
        rnclineBatchBlock = createRnclineBatchBlock();
        
        // The kit block is attached when KITITEM is missing or has any value other than "N". For
        // example, null, "Y" and "" all attach it, while "N" leaves it out. The same test guards
        // the kit action further down.
        if (kititemSetting == null || (!"N".equals(kititemSetting))) {
            enqrncBlock.addSubBlock(rnclineKitBlock);
        }
        
        // The batch sub-block is attached in every case, after the kit block when that one is
        // attached.
        enqrncBlock.addSubBlock(rnclineBatchBlock);
        
        enquiry = new Enquiry(enqrncBlock);
        // Both the application home and this instance become value contexts. The second lets the
        // framework fetch the mandatory criteria and send goto-enquiry actions here.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each field is tied to a privilege code. Twelve price, discount and total fields need
        // SALEPRICE, while listPrice, costPrice, minPrice and trnCostPrice each need their own
        // code.
        securityControl.registerPrivilege("stkNetPrice", "SALEPRICE");
        securityControl.registerPrivilege("stkRetailNetPrice", "SALEPRICE");
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("lineDiscChr", "SALEPRICE");
        securityControl.registerPrivilege("lineDiscNum", "SALEPRICE");      
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");

        enquiry.setSecurityControl(securityControl);
        
        // The view is built only after the security control is set. The app config is loaded with
        // this instance and a true flag.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        
        // default preloaded criteria
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        // Defaults the document date range to today through today. BETWEEN takes two values, added
        // in order as the lower and upper bound.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        
        // The status item gets 'E' and 'F' as its IN list, then 'E' through setValue.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord(" IN ");
        statusFlgCriteriaItem.addValue(Character.valueOf('E'));
        statusFlgCriteriaItem.addValue(Character.valueOf('F'));
        statusFlgCriteriaItem.setValue(Character.valueOf('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        //##### Document Organization Control Setting #####
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        
        // The default org filter is added only in per-org mode. In cross-org mode the store-based
        // mandatory clause limits rows instead.
        if(!"Y".equals(docorgcont)){
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        
        // Defaults to rows whose line reference key is null; IS NULL takes no value.
        CriteriaItem lineRefRecKeyCriteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
        lineRefRecKeyCriteriaItem.setKeyWord(" IS NULL ");        
        preloadedCriteriaItems.add(lineRefRecKeyCriteriaItem);
        
        // Name and model get a LIKE keyword with no value, the same pair gotoEnquiry supplies.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);
        
        // The set is cleared right after it is handed to the view.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // The shortcut panel gets both the view and this instance, which is also the value
        // context.
        EnquiryViewBuilder.installComponent(enquiryView, enqrncBlock, new BIShortCutPanel(enquiryView, this));
        
        // The first view-source action uses mode 0 and the app's own source code "RNCN". The
        // second uses mode 3 and reads the source from the srcCode, srcRecKey and srcLocId fields,
        // with its label taken from the bundle.
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqrncBlock, 0, getSourceAppCode());
        Action viewSourceActionForSource = new ViewSourceAction(enquiryView, enqrncBlock, 3, "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqrncBlock);
        // Each action is installed as a component and again as a menu item, each in its own
        // one-element array. All three here act on the header block.
        EnquiryViewBuilder.installComponent(enquiryView, enqrncBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqrncBlock, viewSourceActionForSource);
        EnquiryViewBuilder.installComponent(enquiryView, enqrncBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView,enqrncBlock, new Action[] {viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView,enqrncBlock, new Action[] {viewSourceActionForSource});
        EnquiryViewBuilder.installMenuItem(enquiryView,enqrncBlock, new Action[] {stockQuantityAction});

        // Repeats the KITITEM test from above, so the kit stock-quantity action exists only when
        // the kit block was attached as a sub-block.
        if (kititemSetting == null || (!"N".equals(kititemSetting))) {
            Action stockQuantityActionForKit = new StockQuantityAction(enquiryView, rnclineKitBlock);
            EnquiryViewBuilder.installComponent(enquiryView, rnclineKitBlock, stockQuantityActionForKit);
            EnquiryViewBuilder.installMenuItem(enquiryView,rnclineKitBlock, new Action[] {stockQuantityActionForKit});

        }
    }
}
