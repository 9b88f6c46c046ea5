/*
 * Sets up a copy action that builds one document from another, passing "INV" and "RNC" to
 * DefaultCopyAction and supplying what that base class asks for. setupPreloadedCriteriaItems
 * builds the preset search filters used to pick a source document, reading two app settings under
 * the "INVN" app code. setupHeadBlock and setupLineBlock describe the Invmas header and Invline
 * lines, each with its database type, its display name and constant transforms and, for the
 * header, its list-of-values pickers. The constructor hands its arguments to the base class, then
 * sets the action's display name from the "rnc" resource bundle.
 */
package com.solrolin.app.rnc;

import com.solrolin.app.crnr.InvlineDBT;
import com.solrolin.app.crnr.InvmasDBT;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invline;
import com.bririren.pst.entity.Invmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import javax.swing.Action;

public class CopyFromInvAction extends DefaultCopyAction {
    
    /**
     * Returns a fresh HashSet on each call. Some items carry an operator and a value and so act as
     * fixed filters; the LIKE items carry only an operator. The user, date and status items are
     * the only ones whose presence or value depends on settings or the session.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems(){
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();        
        ApplicationHome applicationHome = super.getApplicationHome();  
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Reads the settings under app code "INVN" so the document picker follows the source
        // module's settings, not this one's. A copy of the home is changed, so the caller's home
        // app code stays as it is.
        modifiedApplicationHomeVariable.setHomeAppCode("INVN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        
        // Only the exact value "Y" adds the user filter; a null setting or any other value, such
        // as "y" or "N", leaves documents from all users selectable.
        if(null!=userContSetting && "Y".equals(userContSetting)) {
            CriteriaItem contUser = new CriteriaItem("userId", String.class);
            contUser.setKeyWord("=");
            contUser.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(contUser);        
        }
        // Added on every call, so the choice is always limited to the session's current location.
        CriteriaItem contLoc = new CriteriaItem("locId", String.class);
        contLoc.setKeyWord("=");
        contLoc.setValue(applicationHome.getLocId());        
        preloadedCriteriaItems.add(contLoc);        

        // These LIKE items get no value, unlike the location and status items, so they carry no
        // fixed filter text.
        CriteriaItem docId = new CriteriaItem("docId", String.class);
        docId.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docId);        

        CriteriaItem remark = new CriteriaItem("remark", String.class);
        remark.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark);        

        CriteriaItem custRef = new CriteriaItem("custRef", String.class);
        custRef.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRef);        

        CriteriaItem ourRef = new CriteriaItem("ourRef", String.class);
        ourRef.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRef);        

        CriteriaItem custName = new CriteriaItem("name", String.class);
        custName.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custName);        

        
        // DEFDATE chooses at most one docDate item. "A" gives docDate >= today, "B" gives docDate
        // <= today, and "C" gives BETWEEN today and today, which matches today's documents only. A
        // null setting or any other value adds no date item, so the date stays unrestricted.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if("A".equals(defdateAppSetting)) {
           CriteriaItem contDate = new CriteriaItem("docDate", Date.class);
           contDate.setKeyWord(">=");
           contDate.setValue(BusinessUtility.today());        
           preloadedCriteriaItems.add(contDate);                   
        } else if("B".equals(defdateAppSetting)) {
           CriteriaItem contDate = new CriteriaItem("docDate", Date.class);
           contDate.setKeyWord("<=");
           contDate.setValue(BusinessUtility.today());        
           preloadedCriteriaItems.add(contDate);                   
        } else if("C".equals(defdateAppSetting)) {
           CriteriaItem contDate = new CriteriaItem("docDate", Date.class);
           contDate.setKeyWord(" BETWEEN ");
           // BETWEEN needs a lower and an upper bound, so both are added with addValue, in that
           // order, rather than one value given with setValue.
           contDate.addValue(BusinessUtility.today());        
           contDate.addValue(BusinessUtility.today());        
           preloadedCriteriaItems.add(contDate);                   
        } 
        
        // Every criteria set gets this fixed status 'E' filter, whatever the settings say.
        CriteriaItem contStatus = new CriteriaItem("statusFlg", Character.class);
        contStatus.setKeyWord("=");
        contStatus.setValue(new Character('E'));               
        preloadedCriteriaItems.add(contStatus);        
              
        
        return preloadedCriteriaItems;
    }
    
    /**
     * Returns a new header block over Invmas, loaded through InvmasDBT. The addTransformSupport
     * calls attach name lookups and system-constant transforms to it, and registerLOVBean ties
     * each named field to a list-of-values bean.
     */
    public Block setupHeadBlock() {
        Block headBlock = new Block(Invmas.class, InvmasDBT.class);
        //PQ tags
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
        // The D-prefixed city, country, state and zone names use their own marks, apart from the
        // plain names added just above.
        headBlock.addTransformSupport(PQMarks.EpCity_DcityName());
        headBlock.addTransformSupport(PQMarks.EpCountry_DcountryName());
        headBlock.addTransformSupport(PQMarks.EpState_DstateName());
        headBlock.addTransformSupport(PQMarks.EpZone_DzoneName());
        headBlock.addTransformSupport(PQMarks.Sbookmas_Name());
        headBlock.addTransformSupport(PQMarks.Accmas_ContAccName());
        headBlock.addTransformSupport(PQMarks.EpEmp_Name2());
        //SC tags
  	headBlock.addTransformSupport(SystemConstantMarks.Invmas_StatusFlg());
  	headBlock.addTransformSupport(SystemConstantMarks._PrintFlg());
  	headBlock.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
  	headBlock.addTransformSupport(SystemConstantMarks._TaxFlg());
  	headBlock.addTransformSupport(SystemConstantMarks._TransactionFlg());
  	headBlock.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
  	 
        //LOV
        headBlock.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());         
        headBlock.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());    
        headBlock.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());    
        headBlock.registerLOVBean("contAcc", LOVBeanMarks.ACCMAS());     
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
        // salescat2Id and salescat3Id use the SALESCAT2 and SALESCAT3 LOVs.
        headBlock.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());  
        headBlock.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());  
        headBlock.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());  
        headBlock.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());  
        headBlock.registerLOVBean("marking", LOVBeanMarks.MARKING());  
        headBlock.registerLOVBean("empId", LOVBeanMarks.EMP());  
	headBlock.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());  
	// Each D-prefixed id field uses the same list as its plain twin: dcountryId with countryId,
	// dcityId with cityId, dstateId with stateId, dzoneId with zoneId.
	headBlock.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());  
	headBlock.registerLOVBean("cityId", LOVBeanMarks.CITY());  
	headBlock.registerLOVBean("dcityId", LOVBeanMarks.CITY());  
	headBlock.registerLOVBean("stateId", LOVBeanMarks.STATE());  
	headBlock.registerLOVBean("dstateId", LOVBeanMarks.STATE());  
	headBlock.registerLOVBean("zoneId", LOVBeanMarks.ZONE());  
	headBlock.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());  
	// anaId1 to anaId10 each map to the GLANAID bean with the same number, GLANAID01 to GLANAID10.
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

	// createUserId and lastupdateUserId use the USER list, as userId does, and empId2 uses EMP, as
	// empId does.
	headBlock.registerLOVBean("createUserId", LOVBeanMarks.USER());  	
	headBlock.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());  
	headBlock.registerLOVBean("empId2", LOVBeanMarks.EMP());  
        return headBlock;
    }   
    
    /**
     * Returns a new line block over Invline, loaded through InvlineDBT, with name transforms, a
     * transform support pool and system-constant transforms, but no list-of-values beans.
     */
    public Block setupLineBlock() {
        Block lineBlock = new Block(Invline.class, InvlineDBT.class);
        //PQ tags
	lineBlock.addTransformSupport(PQMarks.Storemas_Name());
	lineBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
	lineBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
	lineBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
	lineBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
	lineBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
	lineBlock.addTransformSupport(PQMarks.Accmas_AccName());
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
        // The pool comes from TmpQtydtl with the field names "lineMsg" and "colorMap" as its
        // argument. It is set up between the name transforms and the system-constant transforms.
        lineBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] { "lineMsg", "colorMap" }));
        //SC tags
	lineBlock.addTransformSupport(SystemConstantMarks.Invline_LineType());
	lineBlock.addTransformSupport(SystemConstantMarks.Invline_UnitWeightUom());
	lineBlock.addTransformSupport(SystemConstantMarks._CompleteFlg());
	lineBlock.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
	lineBlock.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
	   
        return lineBlock;
    }
    /**
     * Sets the Swing Action.NAME property, the text a button or menu shows for the action, from
     * the bundle key ACTION_COPY_FROM_INV. If the key is missing, getString throws
     * MissingResourceException.
     */
    private void postInit(){
        this.putValue(Action.NAME, bundle.getString("ACTION_COPY_FROM_INV"));
    }
    
    /**
     * Loaded once for each instance. Java runs field initializers after the super constructor
     * returns and before the rest of the constructor body, so bundle is set by the time postInit
     * reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rnc", BundleControl.getAppBundleControl());
    /**
     * Creates a new instance of CopyFromInvAction
     */
    public CopyFromInvAction(View clientEnquiryView, Properties clientConfig) {
        // The two code strings are passed to DefaultCopyAction as they stand, after the view and
        // the client config.
        super(clientEnquiryView, clientConfig, "INV", "RNC");
        // Called after super returns, so the bundle field is already set when postInit reads it.
        postInit();
    }
}
