/*
 * Configures a transfer action that builds GRN data from purchase orders, using the TrnGrFromPo
 * bean, its TrnGrFromPoDBT counterpart and the codes "PON" and "GRN" passed to
 * DefaultTransferAction. The preloaded criteria fix three conditions before any user input: the
 * current application location, status 'E' and a positive balance quantity. Four more text fields
 * are left open with LIKE. The transform supports and LOV beans cover header lookups and the stock
 * item, UOM and attribute fields. postInit labels the action and installs a security control that
 * ties each price and total field to the PURPRICE or RETAILPRICE privilege code.
 */
package com.solrolin.app.grn;

import com.bririren.beans.TrnGrFromPo;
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

@SuppressWarnings("serial")
class TransferFromPoAction extends DefaultTransferAction {

   
    /**
     * Builds a new set on each call and reads the location from the superclass's ApplicationHome,
     * so the location filter follows whichever location that object reports at the time of the
     * call.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        // Exact-match location filter, preset so the search starts at the current location instead
        // of asking for one.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // Status is a Character criterion preset to 'E' with "=", so only rows whose statusFlg
        // equals that single character qualify.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        // Requires balQty strictly above zero: a line with balQty 5 passes, while one at 0 or at
        // -2 is excluded, so fully received orders drop out.
        CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);
        
        // The remaining four criteria (docId, name, suppRef, ourRef, remark) carry only the LIKE
        // keyword and no value, unlike the three fixed ones above.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);        
        
        CriteriaItem suppRefCriteriaItem = new CriteriaItem("suppRef", String.class);
        suppRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(suppRefCriteriaItem);        
        
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);        
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);        
        
        return preloadedCriteriaItems;
    }

    /**
     * Returns a new ordered list that combines the DP master/line constant flags, the complete and
     * tax flags, and name lookups for header references, UOM, store and the five stock attributes.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        customizeTransformSupports.add(SystemConstantMarks.Dpmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Dpline_LineType());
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
     * Maps each bean field name to its LOV bean; the keys fall into header references, stock item
     * and attribute fields, location/org, and store, supplier, tax and trade.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("purtypeId", LOVBeanMarks.PURTYPE());
        customizeLOVBeans.put("purcat1Id", LOVBeanMarks.PURCAT1());
        customizeLOVBeans.put("purcat2Id", LOVBeanMarks.PURCAT2());
        customizeLOVBeans.put("purcat3Id", LOVBeanMarks.PURCAT3());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        customizeLOVBeans.put("transportId", LOVBeanMarks.TRANSPORT());
        
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASPURSUPP());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASPURINPUT());
        // uom and uomId share the STKUOM LOV, and stkattrNId fields use STKATTRN while the plain
        // stkattrN fields use the STKATTRNDTLALL variant.
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        
        // Location uses LOCASSIGN here, whereas the billing transfer action maps locId to LOC.
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("taxId", LOVBeanMarks.OUTPUTTAX());
        customizeLOVBeans.put("tradeId", LOVBeanMarks.TRADE());
        
        return customizeLOVBeans;
    }




    /**
     * Must run after the superclass constructor, for the same reason as the billing action: the
     * bundle field is assigned only after super(...) returns. The security control is fully
     * populated before it is handed to the superclass.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_PO"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        
        // Each call pairs a bean field name with a privilege code; header discount and total
        // fields come first, then the line-level price fields.
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        // totalRetail and retailNetPrice are the only fields tied to RETAILPRICE; every other
        // registered field uses PURPRICE.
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
        
        // This is the last step, so the superclass receives the control only after all seventeen
        // registrations are in place.
        super.setTransferSecurityControl(securityControl);
    }
   
    /**
     * Loaded with the application's BundleControl, and assigned only after the super constructor
     * call completes.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("grn", BundleControl.getAppBundleControl());

    /**
     * postInit is called only here, after super(...), which ensures the bundle field is already
     * set when the label is read from it.
     */
    public TransferFromPoAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnGrFromPo.class, TrnGrFromPoDBT.class, "PON", "GRN");
        postInit();
    }

}
