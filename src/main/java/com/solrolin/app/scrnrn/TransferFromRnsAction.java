/*
 * Configures a transfer action that pulls documents of type "RNSN" into "SCRNRN" through the
 * shared DefaultTransferAction base, which receives the TrnScrnrFromRns bean class and its DBT
 * class from the constructor. Three overrides each build and return a fresh collection. They
 * supply the search criteria, the list of code-to-name transforms, and the map from field name to
 * lookup (LOV) bean. After the superclass constructor returns, the constructor loads the "scrnrn"
 * resource bundle and then calls postInit. postInit labels the action and registers which price
 * fields need the PURPRICE or RETAILPRICE privilege.
 */
package com.solrolin.app.scrnrn;

import com.bririren.beans.TrnScrnrFromRns;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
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

class TransferFromRnsAction extends DefaultTransferAction{
    /**
     * Builds a new set on each call; only the first three items carry a fixed value, and the rest
     * name a field and an operator with no value.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems(){
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;
        
        // Pins the search to the location returned by the application home, so only documents of
        // the current location qualify.
        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(criteriaItem);
        
        // Status is fixed to 'E' with "="; the Character type matches the value so the criterion
        // and its value agree.
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(criteriaItem);
        
        // Uses BigDecimal.ZERO with ">", so a row with balQty 0 or below is left out and one with
        // 0.01 is kept; the declared type BigDecimal matches the value.
        criteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        criteriaItem.setKeyWord(">");
        criteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(criteriaItem);
        
        // From here on each item sets the keyword " LIKE " with a space on both sides, unlike "="
        // and ">", and no value.
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("suppRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("ourRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        return preloadedCriteriaItems;
    }
    
    /**
     * Each entry adds a system-constant or name transform for a code field; the list is rebuilt on
     * every call.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Rnsmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Rnsline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name()); 
    customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.Trade_Name());
        customizeTransformSupports.add(PQMarks.Transport_Name());
        customizeTransformSupports.add(PQMarks.Purtype_Name());
        customizeTransformSupports.add(PQMarks.Purcat1_Name());
        customizeTransformSupports.add(PQMarks.Purcat2_Name());
        customizeTransformSupports.add(PQMarks.Purcat3_Name());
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
        return customizeTransformSupports;
    }
    
    /**
     * Maps each field name to the lookup bean used for it; as a HashMap, a repeated key would
     * replace the earlier bean.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> beanMap = new HashMap<String, LOVBean>();
        beanMap.put("userId", LOVBeanMarks.USER());
        beanMap.put("empId", LOVBeanMarks.EMP());
        beanMap.put("currId", LOVBeanMarks.CURR());
        beanMap.put("deptId", LOVBeanMarks.DEPT());
        beanMap.put("projId", LOVBeanMarks.PROJMAS());
        beanMap.put("termId", LOVBeanMarks.TERM());
        beanMap.put("purtypeId", LOVBeanMarks.PURTYPE());
        beanMap.put("purcat1Id", LOVBeanMarks.PURCAT1());
        beanMap.put("purcat2Id", LOVBeanMarks.PURCAT2());
        beanMap.put("purcat3Id", LOVBeanMarks.PURCAT3());
        beanMap.put("vslId", LOVBeanMarks.MLVESSEL());
        beanMap.put("marking", LOVBeanMarks.MARKING());
        beanMap.put("transportId", LOVBeanMarks.TRANSPORT());
        beanMap.put("pluId", LOVBeanMarks.PLUMASPURSUPP());
        beanMap.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
  beanMap.put("stkId", LOVBeanMarks.STKMASPURINPUT());
        // Both "uom" and "uomId" point to the same STKUOM lookup, so the two field names share one
        // list.
        beanMap.put("uom", LOVBeanMarks.STKUOM());
        beanMap.put("uomId", LOVBeanMarks.STKUOM());
        beanMap.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        beanMap.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        beanMap.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        beanMap.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        beanMap.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        // The plain "stkattrN" keys use the DTLALL lookups, while the "stkattrNId" keys above use
        // the STKATTRN lookups.
        beanMap.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        beanMap.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        beanMap.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        beanMap.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        beanMap.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        beanMap.put("locId", LOVBeanMarks.LOCASSIGN());
        beanMap.put("orgId", LOVBeanMarks.ORGSELF());
        beanMap.put("storeId", LOVBeanMarks.STOREMASLOC());
        beanMap.put("taxId", LOVBeanMarks.OUTPUTTAX());
        beanMap.put("suppId", LOVBeanMarks.SUPPLIER());
        beanMap.put("tradeId", LOVBeanMarks.TRADE());
        return beanMap;
    }
    
    /**
     * Must run after bundle is assigned, because it reads the action's display name from it.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_RNS"));
        // A new control is built each time, then filled with field-to-privilege pairs before it is
        // passed to the superclass.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
    // totalRetail and retailNetPrice are tied to RETAILPRICE; every other field registered here
    // uses PURPRICE.
    securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "PURPRICE");
        securityControl.registerPrivilege("totalAftdisc", "PURPRICE");

        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        // Hands the filled control to the superclass; any field registered after this line would
        // not be in the control at the time it was handed over.
        super.setTransferSecurityControl(securityControl);
    }
    
    /**
     * Holds the "scrnrn" bundle loaded by the constructor; postInit reads the action name from it.
     */
    private final ResourceBundle bundle;

    /**
     * Passes the bean class, its DBT class and the codes "RNSN" and "SCRNRN" to the superclass,
     * then finishes setup here.
     */
    public TransferFromRnsAction(View compoundView, Block block, Properties clientConfig) {
        super(compoundView, block, clientConfig, TrnScrnrFromRns.class, TrnScrnrFromRnsDBT.class, "RNSN", "SCRNRN");
        // Assigned before postInit runs; calling postInit first would leave bundle null and the
        // getString call would fail.
        bundle = ResourceBundle.getBundle("scrnrn", BundleControl.getAppBundleControl());
        this.postInit();
    }
}
