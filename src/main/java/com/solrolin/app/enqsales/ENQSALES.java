/*
 * An enquiry screen over sales rows. The constructor builds one Block backed by Enqsales and
 * EnqsalesDBT, wraps it in an Enquiry, and ties price and cost fields to privileges. It then
 * builds the view from the application config and presets default search criteria. The CROSSORG
 * application setting is read once at construction and steers three places: which LOV beans
 * createEnqsalesBlock registers, whether an orgId criterion is preloaded, and whether
 * getMandatoryCriteriaItems adds an org filter. The class also acts as a ValueContext that answers
 * "mandatoryCriteriaItems", adding location or organisation limits for non-admin users.
 */
package com.solrolin.app.enqsales;

import com.bririren.beans.Enqsales;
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
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** ENQSALES is the Application class for ENQSALES.
 */
public class ENQSALES extends AbstractApplication implements ValueContext {
    /**
     * Used only by close, to log a failed view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(ENQSALES.class);
    
    /**
     * Built from the shared session values (charset, location, organisation, user). It supplies
     * the org and user ids that the criteria below use, and it is added to the enquiry as a value
     * context.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQSALES.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block enqsalesBlock;
    private final Enquiry enquiry;
    private final View enquiryView;
    /**
     * Field initializers run in textual order, so this line must stay below applicationHome, which
     * it reads. Only the exact string "Y" selects cross-org mode; any other value, including null,
     * gives single-org behaviour.
     */
    private final String crossorg = BusinessUtility.getAppSetting(applicationHome, "CROSSORG"); 
    
    public ENQSALES() {
        // The block depends on crossorg, which the field initializers have already set before the
        // constructor body runs.
        this.enqsalesBlock = createEnqsalesBlock();

        this.enquiry = new Enquiry(enqsalesBlock);
      
        // Two contexts are registered: the application home, then this object, whose
        // getContextValue supplies the mandatory criteria.
        this.enquiry.addValueContext(applicationHome);
        this.enquiry.addValueContext(this);

        // Writes the setting to standard output with no trailing newline.
        System.out.print("crossorg = "+crossorg);
        
        // Each call maps a block field name to a privilege code. Fields carrying cost figures go
        // under COSTPRICE; the list and net price fields further down go under SALEPRICE.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("stdValue", "COSTPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "COSTPRICE");
        securityControl.registerPrivilege("distRtnCost", "COSTPRICE");
        securityControl.registerPrivilege("distSaleCost", "COSTPRICE");
        securityControl.registerPrivilege("netPosCost", "COSTPRICE");
        securityControl.registerPrivilege("netSaleCost", "COSTPRICE");
        securityControl.registerPrivilege("posRtnCost", "COSTPRICE");
        securityControl.registerPrivilege("posSaleCost", "COSTPRICE");
        securityControl.registerPrivilege("rtnCostAmt", "COSTPRICE");
        securityControl.registerPrivilege("saleCostAmt", "COSTPRICE");
        
        // Price-related fields are grouped under the second privilege code, SALEPRICE.
        securityControl.registerPrivilege("listPrice", "SALEPRICE");
        securityControl.registerPrivilege("netPriceListAmt", "SALEPRICE");
        securityControl.registerPrivilege("rtnListAmt", "SALEPRICE");
        securityControl.registerPrivilege("saleListAmt", "SALEPRICE");
        securityControl.registerPrivilege("stkListPrice", "SALEPRICE");
        securityControl.registerPrivilege("stkNetPrice", "SALEPRICE");
        enquiry.setSecurityControl(securityControl);
        // The security control is attached to the enquiry before the view is built from it; the
        // layout comes from this application's loaded config.
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // The search style is fixed here, and the switching control is hidden later, leaving this
        // style in place.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // Both BETWEEN bounds are today's date, so the default search covers only today's
        // documents.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        //查询条件预设为kitFlg  in Y，N;
        
        CriteriaItem kitFlgCriteriaItem = new CriteriaItem("kitFlg", Character.class);
        // The IN item lists both 'N' and 'Y', so by default kit and non-kit rows both match.
        kitFlgCriteriaItem.setKeyWord(" IN ");
        kitFlgCriteriaItem.addValue(new Character('N'));
        kitFlgCriteriaItem.addValue(new Character('Y'));
        // Besides the two IN values, the same item is also given the single value 'N'.
        kitFlgCriteriaItem.setValue(new Character('N'));
        preloadedCriteriaItems.add(kitFlgCriteriaItem);

        // In single-org mode the default search starts limited to the session's organisation; in
        // cross-org mode no org preset is added.
        if (!"Y".equals(crossorg)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Adds a BIShortCutPanel, built from the view and this application, to the view for the
        // sales block.
        EnquiryViewBuilder.installComponent(enquiryView, enqsalesBlock, new BIShortCutPanel(enquiryView, this));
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
        // Returns a new one-element array on each call, so callers cannot replace the held block
        // through it.
        return new Block[] { enqsalesBlock };
    }

    @Override
    public int close(final int closeCondition) {
        // closeCondition is ignored. The method returns 0 when cleanup succeeds and 1 when it
        // throws; catching Throwable means Errors are logged and turned into 1 as well.
        try {
            this.enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    @Override
    public String getConextName() {
        // Uses the runtime class, so a subclass reports its own fully qualified name.
        return this.getClass().getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // This id is the only one answered; every other id, including null, yields null. The list
        // is rebuilt on every call, so settings are read fresh each time.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    @Override
    public ValueContext action(final ValueContext valueContext) {
        // Returns null for any input.
        return null;
    }

    /**
     * Builds a new list from two independent checks. The first is an org equality filter, added
     * unless cross-org mode is on. The second is a raw SQL subquery with the user id bound to its
     * "?", added only for non-admin users. For example, a non-admin with crossorg "N" and
     * DOCLOCCONT "Y" gets two items: orgId equal to the session org and LOC_ID in the user's
     * assigned locations. An admin with crossorg "Y" gets an empty list.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        final List<CriteriaItem> result = new ArrayList<CriteriaItem>();
        // Unlike crossorg, which is read once per instance, this setting is read on every call.
        final String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        final String orgId = applicationHome.getOrgId();
        if (!"Y".equals(crossorg)) {
            final CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);
            result.add(orgIdCriteriaItem);
        }

        final String userId = applicationHome.getUserId();

        // ---Admin
        if (!BusinessUtility.isAdmin(userId)) {
            if ("Y".equals(docloccont)) {
                // Limits rows to locations linked to the user in EP_USER_LOC.
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                result.add(locIdCriteriaItem);
            } else {
                // Without location control, the user sees every organisation that owns any of the
                // user's assigned locations, which is wider than the location filter above.
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                result.add(orgIdCriteriaItem);
            }

        }

        return result;
    }

    private Block createEnqsalesBlock() {
        // The block pairs the Enqsales bean with EnqsalesDBT. The transform registrations that
        // follow are the same in both org modes.
        final Block result = new Block(Enqsales.class, EnqsalesDBT.class);
        result.addTransformSupport(PQMarks.EpLoc_Name());
        result.addTransformSupport(PQMarks.EpOrg_Name());
        result.addTransformSupport(PQMarks.Customercat_CustcatName());
        result.addTransformSupport(PQMarks.Customergroup_CustgroupName());
        result.addTransformSupport(PQMarks.Saletype_Name());
        result.addTransformSupport(PQMarks.Salescat1_Salecat1Name());
        result.addTransformSupport(PQMarks.Salescat2_Salecat2Name());
        result.addTransformSupport(PQMarks.Salescat3_Salecat3Name());
        result.addTransformSupport(PQMarks.EpCity_Name());
        result.addTransformSupport(PQMarks.EpState_Name());
        result.addTransformSupport(PQMarks.EpZone_Name());
        result.addTransformSupport(PQMarks.EpCountry_Name());
        result.addTransformSupport(PQMarks.EpDept_Name());
        result.addTransformSupport(PQMarks.Projmas_Name());
        result.addTransformSupport(PQMarks.EpEmp_Name());
        result.addTransformSupport(PQMarks.Stkbrand_Name());
        result.addTransformSupport(PQMarks.Stkcat1_Name());
        result.addTransformSupport(PQMarks.Stkcat2_Name());
        result.addTransformSupport(PQMarks.Stkcat3_Name());
        result.addTransformSupport(PQMarks.Stkcat4_Name());
        result.addTransformSupport(PQMarks.Stkcat5_Name());
        result.addTransformSupport(PQMarks.Stkcat6_Name());
        result.addTransformSupport(PQMarks.Stkcat7_Name());
        result.addTransformSupport(PQMarks.Stkcat8_Name());
     
        result.addTransformSupport(PQMarks.Stkuom_UomIdName());
        result.addTransformSupport(PQMarks.Stkuom_UomName());
        result.addTransformSupport(PQMarks.Accmas_AccName());
        result.addTransformSupport(PQMarks.Segprice_PsegName());
        result.addTransformSupport(PQMarks.Segdisc_DsegName());

        result.addTransformSupport(PQMarks.EpApp_AppName());
 
        result.addTransformSupport(PQMarks.Storecat1_Name());
        result.addTransformSupport(PQMarks.Storecat2_Name());
        result.addTransformSupport(PQMarks.Storecat3_Name());
        result.addTransformSupport(PQMarks.EpEmp_Name2());
        
        result.addTransformSupport(PQMarks.EpTerm_Name());
        
        // These four transforms come from system-constant marks instead of PQ marks.
        result.addTransformSupport(SystemConstantMarks.Posline_LineType());
        result.addTransformSupport(SystemConstantMarks.BidistView_KitFlg());
        result.addTransformSupport(SystemConstantMarks._TaxFlg());
        result.addTransformSupport(SystemConstantMarks.Stkmas_UnitWeightUom());
    
        // LOV beans are registered per field name. Both branches cover the same set of field
        // names; single-org mode uses the standard beans, and cross-org mode uses the CROSSORG
        // variants.
        if (!"Y".equals(crossorg)) {
            result.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            result.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            result.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());   
            result.registerLOVBean("custcatId", LOVBeanMarks.CUSTOMERCAT()); 
            result.registerLOVBean("currId", LOVBeanMarks.CURR());
            result.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
            result.registerLOVBean("salecat1Id", LOVBeanMarks.SALESCAT1());
            result.registerLOVBean("salecat2Id", LOVBeanMarks.SALESCAT2());
            result.registerLOVBean("salecat3Id", LOVBeanMarks.SALESCAT3());
            result.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
            result.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
            result.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
            result.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
            result.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
            result.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
            result.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
            result.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
            result.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        
            result.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            result.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            result.registerLOVBean("empId", LOVBeanMarks.EMP()); 
            result.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
            result.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
            // uom and uomId share one bean, as do empId and empId2 below.
            result.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            result.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            // In single-org mode, stock ids use ITEMMASADDC, while cross-org mode uses
            // ITEMMASCROSSORG.
            result.registerLOVBean("stkId", LOVBeanMarks.ITEMMASADDC());
            result.registerLOVBean("marking", LOVBeanMarks.MARKING());
            result.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());  
            result.registerLOVBean("empId2", LOVBeanMarks.EMP()); 
            
            result.registerLOVBean("termId", LOVBeanMarks.TERM());
   
        }else
        {
            // orgId uses ORGVIEW in both branches; every other field here switches to a CROSSORG
            // bean.
            result.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());     
            
            result.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            result.registerLOVBean("custId", LOVBeanMarks.CUSTOMERCROSSORG());   
            result.registerLOVBean("custcatId", LOVBeanMarks.CUSTOMERCATCROSSORG()); 
            result.registerLOVBean("currId", LOVBeanMarks.CURRCROSSORG());
            result.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPECROSSORG());
            result.registerLOVBean("salecat1Id", LOVBeanMarks.SALESCAT1CROSSORG());
            result.registerLOVBean("salecat2Id", LOVBeanMarks.SALESCAT2CROSSORG());
            result.registerLOVBean("salecat3Id", LOVBeanMarks.SALESCAT3CROSSORG());
            result.registerLOVBean("brandId", LOVBeanMarks.STKBRANDCROSSORG());
            result.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1CROSSORG());
            result.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2CROSSORG());
            result.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3CROSSORG());
            result.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4CROSSORG());
            result.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5CROSSORG());
            result.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6CROSSORG());
            result.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7CROSSORG());
            result.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8CROSSORG());
          
            result.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            result.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
            result.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            result.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG());
            result.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG());

            result.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            result.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            result.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            result.registerLOVBean("marking", LOVBeanMarks.MARKINGCROSSORG());
            result.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());  
            result.registerLOVBean("empId2", LOVBeanMarks.EMPCROSSORG());
            
            result.registerLOVBean("termId", LOVBeanMarks.TERMCROSSORG());

        }
        // From here on, each field gets the same bean whatever the crossorg setting.
        result.registerLOVBean("custgroupId", LOVBeanMarks.CUSTOMERGROUP());     
       
        result.registerLOVBean("taxId", LOVBeanMarks.TAX());
        result.registerLOVBean("cityId", LOVBeanMarks.CITY());
        result.registerLOVBean("stateId", LOVBeanMarks.STATE());
        result.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        result.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        // The ten analysis id fields map one to one onto GLANAID01 through GLANAID10.
        result.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        result.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        result.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        result.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        result.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        result.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        result.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        result.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        result.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        result.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
       
        result.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        result.registerLOVBean("psegId", LOVBeanMarks.SEGPRICE());
        result.registerLOVBean("dsegId", LOVBeanMarks.SEGDISC());
        // stkattr1 and stkattr2 use the DTLALL beans, while stkattr3 to stkattr5 use the
        // STKATTRDTL beans; these are separate from the stkattr1Id and stkattr2Id fields above.
        result.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        result.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        result.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());   
        result.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());   
        result.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());   
  
        result.registerLOVBean("accId", LOVBeanMarks.ACCMAS());

        // appCode uses a bean specific to this enquiry, EPAPPENQSALES.
        result.registerLOVBean("appCode", LOVBeanMarks.EPAPPENQSALES());

        result.registerLOVBean("storecat1Id", LOVBeanMarks.STORECAT1());
        result.registerLOVBean("storecat2Id", LOVBeanMarks.STORECAT2());
        result.registerLOVBean("storecat3Id", LOVBeanMarks.STORECAT3());
      
        return result;
    }

}
