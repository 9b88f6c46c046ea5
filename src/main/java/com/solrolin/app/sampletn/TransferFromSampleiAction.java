/*
 * Builds the Swing action that transfers outstanding SAMPLEIN documents into a SAMPLETN document,
 * by filling in the hooks of DefaultTransferAction. The constructor hands the superclass the
 * TrnSampletFromSamplei bean, its DBT class and the two document codes. It then loads the
 * "sampletn" bundle and calls postInit, which names the action and attaches a field-to-privilege
 * security control. The three setup overrides return fresh collections on every call: fixed search
 * criteria, a list of transform supports and a map from field names to lookup lists.
 */
package com.solrolin.app.sampletn;

import com.bririren.beans.TrnSampletFromSamplei;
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

class TransferFromSampleiAction extends DefaultTransferAction {
    
    /**
     * Returns eight criteria. Three are filled in: the current location, status 'E' and a positive
     * balance. The other five are text fields that only carry a LIKE keyword.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        final ApplicationHome applicationHome = super.getApplicationHome();
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        final CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        // Reads the location from the application home each time the method runs, so the filter
        // follows whichever location is active at that moment.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        final CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        // The comparison is strict: a line with balQty 0 is left out, while one with 0.5 is kept.
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);
        final CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // No value is set here, so this item and the four below it carry only their keyword. The
        // spaces around LIKE belong to the keyword string, unlike "=" and ">".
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
        // A HashSet keeps no order, so nothing should rely on the order in which the criteria come
        // back.
        return preloadedCriteriaItems;
    }
    
    /**
     * Builds a new ArrayList in insertion order: 4 SystemConstantMarks entries, then 25 PQMarks
     * entries.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        final List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Sampleimas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Sampleiline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        // From here to the end of the list, every entry comes from PQMarks.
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
     * Keys are field names. Because this is a HashMap, adding the same key twice would silently
     * replace the earlier lookup.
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
        // empId and empId2 share the same EMP lookup. stkId/refStkId and uom/uomId below also
        // share one lookup per pair.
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
        // The plain stkattrN keys use the DTLALL lookups, while the stkattrNId keys above use the
        // STKATTRn lookups.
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
     * Runs only from the constructor, after bundle has been assigned; if it ran earlier, the first
     * line would throw a NullPointerException.
     */
    private void postInit() {
        // ResourceBundle.getString throws MissingResourceException when the key is absent, so
        // construction fails if the bundle lacks this key.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_SAMPLEI"));
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call links one price or total field to a privilege code. Most fields map to
        // SALEPRICE; the rest map to LISTPRICE, RETAILPRICE, COSTPRICE, MINPRICE or TRNCOSTPRICE.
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
        // pbPrice is grouped with listPrice under LISTPRICE rather than SALEPRICE.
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
        // A new control is built for each instance and handed to the superclass once all 23
        // mappings are registered.
        super.setTransferSecurityControl(securityControl);
    }
    
    /**
     * Final and assigned in the constructor just after super(...). The setup overrides never read
     * it, so they do not depend on it being set.
     */
    private final ResourceBundle bundle;
    
    public TransferFromSampleiAction(View compoundView, Block block, Properties clientConfig) {
        // Passes the bean class, its DBT class, the source code "SAMPLEIN" and the target code
        // "SAMPLETN".
        super(compoundView, block, clientConfig, TrnSampletFromSamplei.class, TrnSampletFromSampleiDBT.class, "SAMPLEIN", "SAMPLETN");
        // getBundle throws MissingResourceException if no "sampletn" bundle can be found through
        // the application's bundle control.
        bundle = ResourceBundle.getBundle("sampletn", BundleControl.getAppBundleControl());
        // Must come after the bundle assignment, because postInit reads bundle.
        postInit();
    }
}
