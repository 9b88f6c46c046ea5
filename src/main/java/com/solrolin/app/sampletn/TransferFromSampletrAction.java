/*
 * Builds the Swing action that transfers outstanding SAMPLETRN documents into a SAMPLETN document,
 * by filling in the hooks of DefaultTransferAction. It mirrors TransferFromSampleiAction except
 * for three things: the bean classes (TrnSampletFromSampletr and its DBT), the source code and the
 * bundle key for the action name. Construction runs super(...), loads the "sampletn" bundle and
 * then calls postInit, which depends on that bundle. The setup overrides build new search
 * criteria, transform supports and field-to-lookup maps on every call.
 */
package com.solrolin.app.sampletn;

import com.bririren.beans.TrnSampletFromSampletr;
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

class TransferFromSampletrAction extends DefaultTransferAction {
    
    /**
     * Returns eight criteria. Location, status 'E' and a positive balance are preset; the five
     * text fields below carry only a LIKE keyword.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        final ApplicationHome applicationHome = super.getApplicationHome();
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        final CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        // The location is taken from the application home at call time, not fixed when the action
        // is built.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        final CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        // Strictly greater than zero, so fully balanced documents (balQty 0) are excluded and any
        // remaining quantity, for example 1, qualifies.
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);
        final CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // This item has no value; only the keyword, including its surrounding spaces, is recorded.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        final CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        final CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);        
        final CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);    
        final CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);            
        // Returned as a HashSet, so the order of the criteria is not defined.
        return preloadedCriteriaItems;
    }
    
    /**
     * Returns a new list each call. The order is fixed by insertion: four SystemConstantMarks
     * entries first, then PQMarks entries.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        final List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Sampleimas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Sampleiline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        // From this line on, the entries are PQMarks name lookups, 25 in all.
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name2());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.Trade_Name());
        customizeTransformSupports.add(PQMarks.Transport_Name());
        customizeTransformSupports.add(PQMarks.Saletype_Name());
        customizeTransformSupports.add(PQMarks.Salescat1_Name());
        customizeTransformSupports.add(PQMarks.Salescat2_Name());
        customizeTransformSupports.add(PQMarks.Salescat3_Name());
        customizeTransformSupports.add(PQMarks.Sbookmas_Name());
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
     * Maps field names to lookup lists in a HashMap; repeating a key would overwrite the earlier
     * entry.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("custId", LOVBeanMarks.CUSTOMER());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("taxId", LOVBeanMarks.OUTPUTTAX());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());

        customizeLOVBeans.put("saletypeId", LOVBeanMarks.SALETYPE());
        customizeLOVBeans.put("salescat1Id", LOVBeanMarks.SALESCAT1());
        customizeLOVBeans.put("salescat2Id", LOVBeanMarks.SALESCAT2());
        customizeLOVBeans.put("salescat3Id", LOVBeanMarks.SALESCAT3());
        customizeLOVBeans.put("tradeId", LOVBeanMarks.TRADE());
        customizeLOVBeans.put("transportId", LOVBeanMarks.TRANSPORT());
        customizeLOVBeans.put("bookId", LOVBeanMarks.SBOOKMAS());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        // The employee lookup is shared by empId and empId2, just as STKMASSALESINPUT and STKUOM
        // are each reused by two keys below.
        customizeLOVBeans.put("empId2", LOVBeanMarks.EMP());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        // Unlike stkattr1Id to stkattr5Id, which use STKATTRn, these plain keys use the DTLALL
        // variants.
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());        
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());        
        return customizeLOVBeans;
    }    
    
    /**
     * Relies on bundle being non-null, which holds only because the constructor assigns it before
     * calling this method.
     */
    private void postInit() {
        // Fails with MissingResourceException if this key is absent from the bundle.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_SAMPLETR"));
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Registers 23 field-to-privilege links. Most totals and discounts map to SALEPRICE; list,
        // retail, cost, minimum and transfer-cost prices each have their own code.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        // pbPrice shares the LISTPRICE privilege with listPrice.
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // The control is fully populated before being handed to the superclass.
        super.setTransferSecurityControl(securityControl);
    }
    
    /**
     * Set once in the constructor. Only postInit reads it.
     */
    private final ResourceBundle bundle;
    
    public TransferFromSampletrAction(View compoundView, Block block, Properties clientConfig) {
        // "SAMPLETRN" is the source code here, with "SAMPLETN" as the target.
        super(compoundView, block, clientConfig, TrnSampletFromSampletr.class, TrnSampletFromSampletrDBT.class, "SAMPLETRN", "SAMPLETN");
        // Throws MissingResourceException if the "sampletn" bundle cannot be located through the
        // application's bundle control.
        bundle = ResourceBundle.getBundle("sampletn", BundleControl.getAppBundleControl());
        // The order matters: swapping this call with the bundle assignment would make postInit
        // dereference a null bundle.
        postInit();
    }
}
