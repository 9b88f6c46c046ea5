/*
 * Configures a DefaultTransferAction for the TrnPrFromSo bean and the TrnPrFromSoDBT query thread,
 * and passes the codes "SON" and "PRNN" to the superclass. Three overridden setup methods each
 * build a fresh collection on every call: preset query criteria, name transforms, and a map from
 * bean fields to LOV lookups. Construction runs in a fixed order. The superclass constructor runs
 * first, then the instance initializer loads the "prnn" bundle, then postInit sets the display
 * name and installs a field-level security control. By the time postInit reads the bundle, it is
 * already loaded.
 */
package com.solrolin.app.prnn;

import com.bririren.beans.TrnPrFromSo;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Package-private, so only code in com.solrolin.app.prnn can construct this action directly.
 */
class TransferFromSoAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems(){
        // The items are returned as a HashSet, so callers get no fixed iteration order among them.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHome applicationHome = super.getApplicationHome();

        // Pins the query to the location of the current ApplicationHome, read once when this set
        // is built.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // Only records whose statusFlg equals the character 'E' qualify; the WO action applies the
        // same filter.
        CriteriaItem statusFlg = new CriteriaItem("statusFlg", Character.class);
        statusFlg.setKeyWord("=");
        statusFlg.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlg);
        
        // docDate is matched with "=" against the value BusinessUtility.today() returns at the
        // moment this method runs, not when the query later executes.
        CriteriaItem docdate = new CriteriaItem("docDate", Date.class);
        docdate.setKeyWord("=");
        docdate.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docdate);

        //add criteria from user specifications
        CriteriaItem docId = new CriteriaItem("docId", String.class);
        // Unlike the three fixed filters above, these five items set only the operator, padded as
        // " LIKE " rather than bare, and carry no value here.
        docId.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docId);
        CriteriaItem name = new CriteriaItem("name", String.class);
        name.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(name);
        CriteriaItem custRef = new CriteriaItem("custRef", String.class);
        custRef.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRef);
        CriteriaItem ourRef = new CriteriaItem("ourRef", String.class);
        ourRef.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRef);
        CriteriaItem remark = new CriteriaItem("remark", String.class);
        remark.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark);

        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports(){
        // The list keeps the order of the add calls: system-constant transforms first, then the
        // PQMarks name lookups, ending with the four unit-of-measure name variants.
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Somas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Soline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks._ConsignmentFlg());
        customizeTransformSupports.add(PQMarks.Sbookmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name2());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Marking_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Accmas_PurAccName());
        customizeTransformSupports.add(PQMarks.Trade_Name());
        customizeTransformSupports.add(PQMarks.Transport_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Stkuom_PurUomName());
        customizeTransformSupports.add(PQMarks.Stkuom_PurUomIdName());

        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans(){
        // Keys are bean property names, and none repeats, so no put overwrites another. Several
        // keys map to the same LOV kind: empId and empId2 to EMP, currId and purCurrId to CURR,
        // the four uom keys to STKUOM, and refStkId and stkId to STKMASSALESINPUT.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("tradeId", LOVBeanMarks.TRADE());
        customizeLOVBeans.put("transportId", LOVBeanMarks.TRANSPORT());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("bookId", LOVBeanMarks.SBOOKMAS());
        customizeLOVBeans.put("custId", LOVBeanMarks.CUSTOMER());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        customizeLOVBeans.put("empId2", LOVBeanMarks.EMP());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("purAccId", LOVBeanMarks.ACCMAS());
        customizeLOVBeans.put("purCurrId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("purUom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("purUomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("taxId", LOVBeanMarks.OUTPUTTAX());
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
        // Here locId offers LOCASSIGN and storeId offers STOREMASLOC, whereas the WO action maps
        // them to LOC and STOREMAS.
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        return customizeLOVBeans;
    }
    /**
     * Assigned in the instance initializer, which runs only after the superclass constructor
     * returns. Any method called from that constructor would still see null here.
     */
    private final ResourceBundle bundle;

    {
        // getBundle throws MissingResourceException when no "prnn" bundle can be found, which
        // aborts construction of the action.
        bundle = ResourceBundle.getBundle("prnn", BundleControl.getAppBundleControl());
    }

    private void postInit(){
        // Sets the action's "Name" value from the bundle; if the ACTION_TRANSFER_FROM_SO key is
        // missing, getString throws MissingResourceException.
        super.putValue("Name", this.bundle.getString("ACTION_TRANSFER_FROM_SO"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call ties one field name to a privilege code. Line fields come first, then document
        // totals, then home-currency totals. Most price and total fields share SALEPRICE, while
        // cost and margin fields use COSTPRICE or TRNCOSTPRICE.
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
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");

        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalCost", "COSTPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalProfit", "COSTPRICE");
        securityControl.registerPrivilege("grossMargin", "COSTPRICE");
        securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");

        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // The control is handed to the superclass only after every registration above has been
        // made.
        super.setTransferSecurityControl(securityControl);
    }

    public TransferFromSoAction(View compoundView, Properties clientConfig){
        // The bean class and DBT class fix what is transferred and how it is queried. The WO
        // action passes "WON" with the same "PRNN".
        super(compoundView, clientConfig, TrnPrFromSo.class, TrnPrFromSoDBT.class, "SON", "PRNN");
        // Must come after super(...) so that the bundle field has already been initialised.
        postInit();
    }
}
