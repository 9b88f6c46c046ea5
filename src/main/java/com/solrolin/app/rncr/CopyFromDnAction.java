/*
 * Configures a copy action, built on DefaultCopyAction, that lets a user pick a Domas record with
 * its Doline lines to copy from. setupPreloadedCriteriaItems builds the starting search filter: it
 * reads two app settings under the code "DNN" and takes the user, location and date values from
 * the current ApplicationHome. setupHeadBlock and setupLineBlock describe the two record levels,
 * giving for each the entity and DBT class behind it, its display transforms and which fields get
 * a list of values. The constructor passes the view and client config up with the codes "DN" and
 * "RNCR", then sets the action's display name from the "rncr" resource bundle.
 */
package com.solrolin.app.rncr;

import com.solrolin.app.inv.DolineDBT;
import com.solrolin.app.crnr.DomasDBT;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Doline;
import com.bririren.pst.entity.Domas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

public class CopyFromDnAction extends DefaultCopyAction{
    
    /**
     * Builds a new HashSet on each call, so callers get their own set; what it holds depends on
     * the two settings read below and on the current user, location and date.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> criteriaItems = new HashSet();

        ApplicationHome applicationHome = super.getApplicationHome();
        // Settings are read through a new ApplicationHomeVariable built from the current home with
        // its app code set to "DNN", so USERCONT and DEFDATE come from that code's settings;
        // applicationHome itself still supplies the user and location values.
        ApplicationHomeVariable modifiedApplicationHome=new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHome.setHomeAppCode("DNN");
        String useCont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHome, "USERCONT");
       // Only the exact value "Y" adds the userId equality filter; null, "N" or any other text
       // leaves records of every user in the search.
       if (useCont!=null&&"Y".equals(useCont)){
            CriteriaItem criItem = new CriteriaItem("userId", String.class);
            criItem.setKeyWord("=");
            criItem.setValue(applicationHome.getUserId());
            criteriaItems.add(criItem);
        }
        
        // The location filter is always added, fixed with "=" to the location of the current
        // ApplicationHome.
        CriteriaItem criItem = new CriteriaItem("locId", String.class);
        criItem.setKeyWord("=");
        criItem.setValue(applicationHome.getLocId());
        criteriaItems.add(criItem);

        // These LIKE criteria carry an operator but no value, unlike the location and user items
        // above.
        criItem = new CriteriaItem("docId", String.class);
        criItem.setKeyWord(" LIKE ");
        criteriaItems.add(criItem);

        criItem = new CriteriaItem("remark", String.class);
        criItem.setKeyWord(" LIKE ");
        criteriaItems.add(criItem);

        criItem = new CriteriaItem("custRef", String.class);
        criItem.setKeyWord(" LIKE ");
        criteriaItems.add(criItem);

        criItem = new CriteriaItem("ourRef", String.class);
        criItem.setKeyWord(" LIKE ");
        criteriaItems.add(criItem);

        criItem = new CriteriaItem("name", String.class);
        criItem.setKeyWord(" LIKE ");
        criteriaItems.add(criItem);


        // DEFDATE picks at most one docDate criterion: "A" gives docDate >= today, "B" gives
        // docDate <= today, and "C" gives BETWEEN with today added twice, so both ends of the
        // range hold the same value. Null or any other value adds no date criterion; for example
        // "a" in lower case matches none of the three, since equals is case-sensitive.
        String defdate = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHome, "DEFDATE");
        if ("A".equals(defdate)) {
            criItem = new CriteriaItem("docDate", Date.class);
            criItem.setKeyWord(">=");
            criItem.setValue(BusinessUtility.today());
            criteriaItems.add(criItem);
        } else if ("B".equals(defdate)) {
            criItem = new CriteriaItem("docDate", Date.class);
            criItem.setKeyWord("<=");
            criItem.setValue(BusinessUtility.today());
            criteriaItems.add(criItem);
        } else if ("C".equals(defdate)) {
            criItem = new CriteriaItem("docDate", Date.class);
            criItem.setKeyWord(" BETWEEN ");
            criItem.addValue(BusinessUtility.today());
            criItem.addValue(BusinessUtility.today());
            criteriaItems.add(criItem);
        }

        // Status is limited with IN to the two flag values 'E' and 'F'; records with any other
        // statusFlg are left out of the search.
        criItem = new CriteriaItem("statusFlg", Character.class);
        criItem.setKeyWord(" IN ");
        criItem.addValue(new Character('E'));
        criItem.addValue(new Character('F'));
        criteriaItems.add(criItem);

        return criteriaItems;
    }
    
    @Override
    public Block setupHeadBlock() {
        Block headBlock = new Block(Domas.class, DomasDBT.class);
        headBlock.addTransformSupport(PQMarks.EpLoc_Name());
        headBlock.addTransformSupport(PQMarks.EpOrg_Name());
        headBlock.addTransformSupport(PQMarks.EpUser_Name());
        headBlock.addTransformSupport(PQMarks.EpDept_Name());
        headBlock.addTransformSupport(PQMarks.EpEmp_Name());
        headBlock.addTransformSupport(PQMarks.Projmas_Name());
        headBlock.addTransformSupport(PQMarks.EpTerm_Name());
        headBlock.addTransformSupport(PQMarks.Crmcampaign_Name());
        headBlock.addTransformSupport(PQMarks.Trade_Name());
        headBlock.addTransformSupport(PQMarks.Transport_Name());
        headBlock.addTransformSupport(PQMarks.Saletype_Name());
        headBlock.addTransformSupport(PQMarks.Salescat1_Name());
        headBlock.addTransformSupport(PQMarks.Salescat2_Name());
        headBlock.addTransformSupport(PQMarks.Salescat3_Name());
        headBlock.addTransformSupport(PQMarks.Mlvessel_Name());
        headBlock.addTransformSupport(PQMarks.Marking_Name());
        headBlock.addTransformSupport(PQMarks.EpCity_Name());
        headBlock.addTransformSupport(PQMarks.EpState_Name());
        headBlock.addTransformSupport(PQMarks.EpCountry_Name());
        headBlock.addTransformSupport(PQMarks.EpZone_Name());
        // The d-prefixed city, country, state and zone fields get their own name transforms, apart
        // from the plain ones above.
        headBlock.addTransformSupport(PQMarks.EpCity_DcityName());
        headBlock.addTransformSupport(PQMarks.EpCountry_DcountryName());
        headBlock.addTransformSupport(PQMarks.EpState_DstateName());
        headBlock.addTransformSupport(PQMarks.EpZone_DzoneName());
        headBlock.addTransformSupport(PQMarks.Sbookmas_Name());
        headBlock.addTransformSupport(PQMarks.Storemas_ConsignmentStoreName());
        headBlock.addTransformSupport(PQMarks.EpEmp_Name2());

        headBlock.addTransformSupport(SystemConstantMarks.Domas_StatusFlg());
        headBlock.addTransformSupport(SystemConstantMarks._PrintFlg());
        headBlock.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        headBlock.addTransformSupport(SystemConstantMarks._TtCompletFlg());
        headBlock.addTransformSupport(SystemConstantMarks._TaxFlg());

        headBlock.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        headBlock.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        headBlock.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        headBlock.registerLOVBean("consignmentStoreId", LOVBeanMarks.STOREMASALL());
        headBlock.registerLOVBean("userId", LOVBeanMarks.USER());
        headBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        headBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        headBlock.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        headBlock.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        headBlock.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        headBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        headBlock.registerLOVBean("termId", LOVBeanMarks.TERM());
        headBlock.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        headBlock.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        headBlock.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        // salescat2Id and salescat3Id are registered with the SALESCAT2 and SALESCAT3 lists.
        headBlock.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        headBlock.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        headBlock.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
        headBlock.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        headBlock.registerLOVBean("marking", LOVBeanMarks.MARKING());

        headBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        // Each plain and d-prefixed address field pair shares one list: countryId and dcountryId
        // both use COUNTRY, and likewise CITY, STATE and ZONE.
        headBlock.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        headBlock.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        headBlock.registerLOVBean("cityId", LOVBeanMarks.CITY());
        headBlock.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        headBlock.registerLOVBean("stateId", LOVBeanMarks.STATE());
        headBlock.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        headBlock.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        headBlock.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        
        headBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        headBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        headBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        headBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        headBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        headBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        headBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        headBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        headBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        headBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        
        // createUserId and lastupdateUserId reuse the USER list of userId, and empId2 reuses the
        // EMP list of empId.
        headBlock.registerLOVBean("createUserId", LOVBeanMarks.USER());
        headBlock.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        headBlock.registerLOVBean("empId2", LOVBeanMarks.EMP());
      
        return headBlock;
    }

    @Override
    public Block setupLineBlock() {
        Block lineBlock = new Block(Doline.class, DolineDBT.class);
        lineBlock.addTransformSupport(PQMarks.Storemas_Name());
        lineBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        lineBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        lineBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        lineBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        lineBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        lineBlock.addTransformSupport(PQMarks.Accmas_AccName());
        lineBlock.addTransformSupport(PQMarks.Accmas_PurAccName());
        lineBlock.addTransformSupport(PQMarks.Stkhs_Name());
        lineBlock.addTransformSupport(PQMarks.Dlytype_Name());
        lineBlock.addTransformSupport(PQMarks.Dlycode_Name());
        lineBlock.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        lineBlock.addTransformSupport(PQMarks.Projmas_Name());
        lineBlock.addTransformSupport(PQMarks.EpDept_Name());
        lineBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        lineBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        lineBlock.addTransformSupport(PQMarks.Assortment_Name());
        lineBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        lineBlock.addTransformSupport(PQMarks.EpEmp_Name());

        // The TmpQtydtl pool is set up with the ten listed field names, from atpQty to colorMap; a
        // name left out of this array is not passed to the pool.
        lineBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap"}));

        lineBlock.addTransformSupport(SystemConstantMarks.Doline_LineType());
        lineBlock.addTransformSupport(SystemConstantMarks.Doline_UnitWeightUom());
        lineBlock.addTransformSupport(SystemConstantMarks._CompleteFlg());
        lineBlock.addTransformSupport(SystemConstantMarks._BoFlg());
        lineBlock.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        lineBlock.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        lineBlock.addTransformSupport(SystemConstantMarks._PickFlg());

        return lineBlock;
    }
     /**
      * Called from the constructor after super returns, so bundle is already set: Java runs field
      * initializers right after the superclass constructor and before the rest of the constructor
      * body.
      */
     private void postInit() {
        // The key ACTION_COPY_FROM_DN must exist in the "rncr" bundle; otherwise
        // ResourceBundle.getString throws MissingResourceException, which makes the constructor
        // fail.
        putValue(javax.swing.Action.NAME, bundle.getString("ACTION_COPY_FROM_DN"));
    }
     /**
      * Loaded once per instance with the app bundle control from BundleControl; getBundle throws
      * MissingResourceException if no "rncr" bundle is found.
      */
     private final ResourceBundle bundle = ResourceBundle.getBundle("rncr", BundleControl.getAppBundleControl());

    /**
     * Java requires the super call to come first, so DefaultCopyAction is set up before postInit
     * sets the NAME property on the object.
     */
    public CopyFromDnAction(View view, Properties clientConfig) {
        super(view, clientConfig, "DN","RNCR");
        postInit();
    }
    
}
