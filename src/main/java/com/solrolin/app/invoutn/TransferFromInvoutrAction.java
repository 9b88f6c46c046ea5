/*
 * Sets up a transfer action on DefaultTransferAction for TrnInvoutFromInvoutr beans, handing the
 * superclass the bean class, its DBT class and the codes INVOUTRN and INVOUTN. The constructor
 * lets the superclass finish first. postInit then names the action from the invoutn resource
 * bundle and installs a security control that ties price fields to privilege codes. Three public
 * setup methods each build a new collection on every call: preset search criteria, a list of
 * SystemConstantMarks and PQMarks transforms, and list-of-values beans keyed by field name.
 */
package com.solrolin.app.invoutn;

import com.bririren.beans.TrnInvoutFromInvoutr;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

class  TransferFromInvoutrAction extends DefaultTransferAction {
    
    /**
     * An instance field initializer, so it is assigned only after the superclass constructor
     * returns and is still null while super(...) runs.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invoutn", BundleControl.getAppBundleControl());
    
    public TransferFromInvoutrAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnInvoutFromInvoutr.class, TrnInvoutFromInvoutrDBT.class, "INVOUTRN", "INVOUTN");
        // Must come after super(...) has returned, because postInit reads the bundle field, which
        // is set only once the superclass constructor has finished.
        postInit();
    }
    
    /**
     * Builds a fresh set on each call. The first three criteria carry fixed values and the last
     * three carry only the LIKE keyword, with no value set here.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems;
        preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        // Restricts results to the current location, read from the application home at the time
        // this method is called, compared with '='.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // Keeps only records whose statusFlg equals the character E.
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        outstandingCriteriaItem.setKeyWord(">");
        // A strict '>' against BigDecimal.ZERO keeps only positive balQty values, so a balance of
        // 0 is left out while a balance of 0.5 is kept.
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);
        
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // The spaces around LIKE are part of the keyword string, unlike the bare '=' and '>'
        // operators above.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }
    
    /**
     * Returns a new list on each call, in insertion order: three SystemConstantMarks transforms
     * followed by eighteen PQMarks ones.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports;
        customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Invoutrmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Invoutrline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());       
        customizeTransformSupports.add(PQMarks.Projmas_Name());         
        customizeTransformSupports.add(PQMarks.EpDept_Name());       
        customizeTransformSupports.add(PQMarks.Invmove_Name());
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());  
        customizeTransformSupports.add(PQMarks.Marking_Name()); 
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Supplier_Name());
        return customizeTransformSupports;
    }
    
    /**
     * Maps field names to list-of-values beans. HashMap keys are unique, so putting the same key a
     * second time would replace the earlier bean rather than add another.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans;
        customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());  
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT()); 
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());  
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASINV());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASINVINPUT());  
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        // uom and uomId are separate keys that share the STKUOM list.
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        // The stkattrNId keys use the STKATTRN lists, while the plain stkattrN keys use the
        // STKATTRNDTLALL lists.
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("custId", LOVBeanMarks.CUSTOMER());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("invmoveId", LOVBeanMarks.INVMOVE());
        return customizeLOVBeans;
    }
    
    /**
     * Called once from the constructor. It sets the Swing Action.NAME from
     * ACTION_TRANSFER_FROM_INVOUTR. ResourceBundle.getString throws MissingResourceException if
     * that key is absent, which would make construction fail.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_INVOUTR"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call ties a field name to a privilege code, and several fields share one code. For
        // example, discNum, discChr and netPrice all map to NETPRICE, and listPrice and pbPrice
        // both map to LISTPRICE.
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");    
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");   
        securityControl.registerPrivilege("pbPrice", "LISTPRICE"); 
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE"); 
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        // The control is handed to the superclass only after all ten field registrations above are
        // done.
        super.setTransferSecurityControl(securityControl);
    }
}
