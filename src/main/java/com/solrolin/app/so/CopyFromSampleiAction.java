/*
 * Configures a DefaultCopyAction whose source documents are Sampleimas headers with Sampleiline
 * lines. setupPreloadedCriteriaItems builds the starting search filter from the current
 * application home and two app settings. setupHeadBlock and setupLineBlock declare the header and
 * line blocks with their display transforms and lookup beans. The constructor passes the codes
 * SAMPLEI and SO to the base class and names the action from the "so" resource bundle. Nothing in
 * this class calls the three setup methods; they are overrides reached through DefaultCopyAction.
 */
package com.solrolin.app.so;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Sampleiline;
import com.bririren.pst.entity.Sampleimas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

public class CopyFromSampleiAction extends DefaultCopyAction {
    
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        
        ApplicationHome applicationHome = super.getApplicationHome();
        // Settings are read under the SAMPLEIN app code rather than the home's own code, by
        // wrapping the home in an ApplicationHomeVariable and setting its app code.
        ApplicationHomeVariable appVar = new ApplicationHomeVariable(applicationHome);
        appVar.setHomeAppCode("SAMPLEIN");
        
        String userId;
        // Only a USERCONT value of "Y" restricts the filter to the logged-in user's userId; null
        // or any other value adds no user criterion.
        String userCont = EpbCommonQueryUtility.getAppSetting(appVar, "USERCONT");
        if (userCont != null && "Y".equals(userCont)) {
            userId = applicationHome.getUserId();
            CriteriaItem locIdCriteria = new CriteriaItem("userId", String.class);
            locIdCriteria.setKeyWord("=");
            locIdCriteria.setValue(userId);
            criteriaItems.add(locIdCriteria);
        }
        // The location criterion is added in every case, as an exact match on the home's current
        // locId.
        String locId = applicationHome.getLocId();
        CriteriaItem locIdCriteria = new CriteriaItem("locId", String.class);
        locIdCriteria.setKeyWord("=");
        locIdCriteria.setValue(locId);
        criteriaItems.add(locIdCriteria);
        
        // The five text criteria that follow (docId, custRef, ourRef, name, remark) get a LIKE
        // operator but no value, so they start empty.
        CriteriaItem docIdCriteria = new CriteriaItem("docId", String.class);
        docIdCriteria.setKeyWord(" LIKE ");
        criteriaItems.add(docIdCriteria);
        
        CriteriaItem custRefCriteria = new CriteriaItem("custRef", String.class);
        custRefCriteria.setKeyWord(" LIKE ");
         criteriaItems.add(custRefCriteria);

        CriteriaItem ourRefCriteria = new CriteriaItem("ourRef", String.class);
         ourRefCriteria.setKeyWord(" LIKE ");
          criteriaItems.add(ourRefCriteria);
        
        CriteriaItem custIdCriteria = new CriteriaItem("name", String.class);
        custIdCriteria.setKeyWord(" LIKE ");
        criteriaItems.add(custIdCriteria);
        
        CriteriaItem deliveryAddrCriteria = new CriteriaItem("remark", String.class);
        deliveryAddrCriteria.setKeyWord(" LIKE ");
        criteriaItems.add(deliveryAddrCriteria);
        
        // DEFDATE chooses the default docDate filter against BusinessUtility.today(). "A" gives
        // docDate >= today and "B" gives docDate <= today. "C" gives a BETWEEN with today as both
        // bounds. Null or any other value adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(appVar, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateBegin = new CriteriaItem("docDate", Date.class);
            docDateBegin.setKeyWord(">=");
            docDateBegin.setValue(BusinessUtility.today());
            criteriaItems.add(docDateBegin);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateBegin = new CriteriaItem("docDate", Date.class);
            docDateBegin.setKeyWord("<=");
            docDateBegin.setValue(BusinessUtility.today());
            criteriaItems.add(docDateBegin);

        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateBegin = new CriteriaItem("docDate", Date.class);
            docDateBegin.setKeyWord(" BETWEEN ");
            // BETWEEN takes two values through addValue, lower bound first, instead of the single
            // setValue used by the comparison operators.
            docDateBegin.addValue(BusinessUtility.today());
            docDateBegin.addValue(BusinessUtility.today());
            criteriaItems.add(docDateBegin);
        }
        
        // The status criterion is preset to 'E' in every case; neither setting read above changes
        // it.
        CriteriaItem statusFlg = new CriteriaItem("statusFlg", Character.class);
        statusFlg.setKeyWord("=");
        statusFlg.setValue(new Character('E'));
        criteriaItems.add(statusFlg);
        
        return criteriaItems;
    }

    @Override
    public Block setupHeadBlock() {
        // The header block binds the Sampleimas entity to SampleimasDBT, a class of this package,
        // as its database class.
        Block block = new Block(Sampleimas.class, SampleimasDBT.class);
        // Name transforms for the header's reference ids. The delivery variants further down
        // (DcityName, DcountryName, DstateName, DzoneName) correspond to the d-prefixed ids that
        // get lookups below.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());        
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());

        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Sampletype_SaletypeName());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        
        block.addTransformSupport(PQMarks.Sbookmas_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        
        // System-constant transforms for the header's status, account type and print, tax and
        // return flags.
        block.addTransformSupport(SystemConstantMarks.Sampleimas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Sampleimas_AccType());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._ReturnFlg());
        
        // Each call binds one property name to one lookup bean. A lookup may serve several
        // properties: COUNTRY, CITY, STATE and ZONE each serve a plain id and its d-prefixed twin,
        // USER serves userId, createUserId and lastupdateUserId, and EMP serves empId and empId2.
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SAMPLETYPE());
        block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        // salescat2Id and salescat3Id are bound to their own SALESCAT2 and SALESCAT3 lookups.
        block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
        
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        // anaId1 through anaId10 map one-to-one onto GLANAID01 through GLANAID10.
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        
        return block;
    }

    @Override
    public Block setupLineBlock() {
        // The line block binds Sampleiline to SampleilineDBT and adds name transforms for store,
        // stock attributes, account, delivery, project, department, unit of measure, assortment
        // and employee.
        Block block = new Block(Sampleiline.class, SampleilineDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        
        // Registers a TmpQtydtl transform pool over eleven property names: eight quantity fields
        // (atp through inqc) plus lineMsg, colorMap and packQty.
        block.setupTransformSupportPool(
                TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
                            "atpQty",
                            "atdQty",
                            "onhandQty",
                            "incomingQty",
                            "docReservedQty",
                            "docLocatedQty",
                            "docBackorderQty",
                            "inqcQty",
                            "lineMsg",
                            "colorMap",
                            "packQty"
                        }));
        
        // System-constant transforms for line type, unit weight unit, completion flag and the kit
        // price and quantity flags.
        block.addTransformSupport(SystemConstantMarks.Sampleiline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sampleiline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        return block;
    }
    
    /**
     * Sets the action's display name from the key ACTION_COPY_FROM_SAMPLEI; it reads the bundle
     * field, so it can only run once that field is set.
     */
    private void postInit() {
        super.putValue(NAME, bundle.getString("ACTION_COPY_FROM_SAMPLEI"));
    }       
    
    /**
     * As an instance field initialiser, this runs after the superclass constructor returns and
     * before the constructor body, so it is not yet set during super(...).
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("so", BundleControl.getAppBundleControl());
    
    public CopyFromSampleiAction(View clientEnquiryView, Properties clientConfig) {
        // The source code SAMPLEI and target code SO are fixed here. postInit follows super(...)
        // because only then has the bundle been loaded.
        super(clientEnquiryView, clientConfig, "SAMPLEI", "SO");
        postInit();
    }
}
