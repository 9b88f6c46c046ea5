/*
 * Sets up a transfer action over quotation records: it passes its bean classes to
 * DefaultTransferAction, then supplies the fixed search criteria, display transforms, lookup lists
 * and per-field privilege rules that the base class asks for through the overridden setup methods.
 * Construction runs the base constructor first and then postInit, which names the action from the
 * resource bundle and installs the field security control. The criteria limit candidates to the
 * signed-in location, status 'E' and a positive balance quantity, and leave several text fields
 * open for LIKE matching.
 */
package com.solrolin.app.quotn;

import com.bririren.beans.TrnQuotFromQuot;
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

class TransferFromQuotationAction extends DefaultTransferAction {
    /**
     * Loaded with the application's bundle control, so locale and lookup rules follow the app-wide
     * setting. Java runs this initializer only after the super constructor returns, which is
     * before postInit reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("quotn", BundleControl.getAppBundleControl());

    public TransferFromQuotationAction(View compoundView, Properties clientConfig) {
        // The record bean and its DBT companion are passed as classes, together with two "QUOTN"
        // strings.
        super(compoundView, clientConfig, TrnQuotFromQuot.class, TrnQuotFromQuotDBT.class, "QUOTN", "QUOTN");
        // Called after super so that the bundle field above is already set when postInit reads a
        // label from it.
        postInit();
    }

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The location is read on each call, so the filter follows whatever location the
        // application home reports at that moment.
        ApplicationHome applicationHome = super.getApplicationHome();
        // A HashSet does not keep insertion order, so callers cannot rely on the order in which
        // these items were added.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        // Pins results to the current location, for example only rows whose locId equals the home
        // location.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // Only rows whose status flag is exactly 'E' pass this filter.
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        // Strictly greater than zero, so a row with a balance of 0 or less is excluded.
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);

        // No value is set on this item or the four after it, unlike the three fixed filters above,
        // and each keyword carries its own surrounding spaces, unlike "=" and ">".
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // An ArrayList keeps insertion order, so the transforms reach the base class in the order
        // listed here.
        List<TransformSupport> customizeTransformSupports = new ArrayList<>();
        // The first five entries come from SystemConstantMarks, the rest from PQMarks.
        customizeTransformSupports.add(SystemConstantMarks.Quotmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Quotline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks._ConsignmentFlg());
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
        // Two different unit-of-measure transforms are registered, one from each of two separate
        // PQMarks factory methods.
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

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are field names, and a later put with the same key replaces the earlier value.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        // "empId" is put here and again further down, both times with EMP, so the map ends with
        // one entry for it: the 39 puts leave 38 keys.
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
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
        customizeLOVBeans.put("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        customizeLOVBeans.put("bookId", LOVBeanMarks.SBOOKMAS());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        // The second employee field uses the same EMP lookup as the first.
        customizeLOVBeans.put("empId2", LOVBeanMarks.EMP());
        customizeLOVBeans.put("assortmentId", LOVBeanMarks.ASSORTMENT());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        // The reference stock field shares the stock lookup with stkId.
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        // Both "uom" and "uomId" use the same STKUOM lookup.
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        // The plain stkattrN fields use the *DTLALL lookups, while the stkattrNId fields above use
        // the STKATTRN lookups.
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        // Location and store lookups use LOCASSIGN and STOREMASLOC, apart from the plain location
        // criterion set in setupPreloadedCriteriaItems.
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        return customizeLOVBeans;
    }

    private void postInit() {
        // The label comes from the "quotn" bundle, and ResourceBundle.getString throws
        // MissingResourceException if the key is absent, which would make construction fail.
        putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_QUOTATION"));
        // A fresh security control is built for each action instance, so registrations here do not
        // reach other actions.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call maps one field name to a privilege code, and many fields share a code, so one
        // privilege covers a whole group such as every sale-price amount.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("purDiscNum", "SALEPRICE");
        securityControl.registerPrivilege("purDiscChr", "SALEPRICE");
        // List, last and price-book prices (pbPrice further down) all fall under LISTPRICE.
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("lastPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        // Purchase price and purchase net price share PURPRICE, while purchase discounts above use
        // SALEPRICE.
        securityControl.registerPrivilege("purPrice", "PURPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        // Transaction cost, margin and their totals below are grouped under TRNCOSTPRICE, apart
        // from COSTPRICE.
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("trnMargin", "TRNCOSTPRICE");
        // The eight other-cost fields, markup, standard cost, total profit and gross margin all
        // use COSTPRICE.
        securityControl.registerPrivilege("otherCost1", "COSTPRICE");
        securityControl.registerPrivilege("otherCost2", "COSTPRICE");
        securityControl.registerPrivilege("otherCost3", "COSTPRICE");
        securityControl.registerPrivilege("otherCost4", "COSTPRICE");
        securityControl.registerPrivilege("otherCost5", "COSTPRICE");
        securityControl.registerPrivilege("otherCost6", "COSTPRICE");
        securityControl.registerPrivilege("otherCost7", "COSTPRICE");
        securityControl.registerPrivilege("otherCost8", "COSTPRICE");
        securityControl.registerPrivilege("markup", "COSTPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalProfit", "COSTPRICE");
        securityControl.registerPrivilege("grossMargin", "COSTPRICE");
        securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");
        // The homt-prefixed totals use SALEPRICE like the other totals.
        securityControl.registerPrivilege("homtTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homtTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homtGrandTotal", "SALEPRICE");
        // Handed to the base class only after every field is registered, so the base class
        // receives the complete mapping.
        super.setTransferSecurityControl(securityControl);
    }
}
