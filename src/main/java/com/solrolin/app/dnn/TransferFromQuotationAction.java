/*
 * Sets up a transfer action that brings TrnDoFromQuot records in through DefaultTransferAction. It
 * supplies the preset search criteria, the ordered list of value transforms and the map from field
 * names to LOV sources. At construction it sets the action's display name and a security control
 * that ties 30 price and total fields to privilege codes. The setup methods build new collections
 * on each call and read no fields of this class. The constructor passes the bean class,
 * TrnDoFromQuotDBT and the codes "QUOTN" and "DNN" to the superclass, then runs postInit, which
 * reads the bundle field.
 */
package com.solrolin.app.dnn;

import com.bririren.beans.TrnDoFromQuot;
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

/**
 * Package-private, so it can only be created from inside com.solrolin.app.dnn, always with a View
 * and client Properties that go straight to the superclass.
 */
class TransferFromQuotationAction extends DefaultTransferAction {

    /**
     * Returns eight criteria. Three have fixed values: locId equals the current location,
     * statusFlg equals 'E', and balQty is greater than zero. Five LIKE items, on docId, name,
     * custRef, ourRef and remark, carry a keyword only. Keep this method free of this class's
     * fields, since a call made while the superclass constructor runs would see them still unset.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        //locId is =
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        // The location is read from ApplicationHome on each call, so every new criteria set
        // reflects the current value rather than one cached at construction.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        //statusFlg is =
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        // The qty of balance is > 0
        CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);        
        
        //docId is like
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // LIKE is written with a space on each side, while the equality and greater-than items use
        // bare symbols. Keep that spelling when adding LIKE items.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        //name is like
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        //custRef is like
        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);

        //ourRef is like
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        //remark is like
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * Returns 30 transforms in a fixed order. The first five come from SystemConstantMarks: the
     * quotation status and line-type mappings plus the complete, tax and consignment flags. The
     * next 25 are name lookups from PQMarks. A new list is built per call.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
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
     * Maps 38 field names to LOV sources. Three pairs share one source: empId and empId2 use EMP,
     * stkId and refStkId use STKMASSALESINPUT, and uom and uomId use STKUOM. Every key is put
     * once, and a repeated key would silently replace the earlier entry.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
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
        customizeLOVBeans.put("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        customizeLOVBeans.put("bookId", LOVBeanMarks.SBOOKMAS());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("empId2", LOVBeanMarks.EMP());
        customizeLOVBeans.put("assortmentId", LOVBeanMarks.ASSORTMENT());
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
     * Must run only after the superclass constructor has returned, because bundle is set just
     * then. It registers 30 field-to-privilege pairs over six codes: SALEPRICE covers 17 fields,
     * COSTPRICE and TRNCOSTPRICE four each, LISTPRICE and RETAILPRICE two each, and MINPRICE one.
     */
    private void postInit() {
        
        // ResourceBundle.getString throws MissingResourceException if the dnn bundle lacks this
        // key, and the throw stops construction.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_QUOTATION"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Both discount fields fall under SALEPRICE, the same code as the sale price and line
        // totals, so one privilege covers prices and discounts alike.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        // listPrice and pbPrice later both go to LISTPRICE, so these two fields always share one
        // privilege.
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        // SALEPRICE
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        // RETAILPRICE
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        // COSTPRICE
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        // MINPRICE
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        // Line amounts before and after discount are tied to SALEPRICE like the unit price they
        // are built from.
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        // SALEPRICE
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        // Tax amounts are under SALEPRICE too; no separate tax privilege is registered.
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        // TRNCOSTPRICE
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        // LISTPRICE
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        // SALEPRICE
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        // SALEPRICE
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        // SALEPRICE
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        // SALEPRICE
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        // RETAILPRICE
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        // SALEPRICE
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        // COSTPRICE
        securityControl.registerPrivilege("totalCost", "COSTPRICE");
        // SALEPRICE
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        // COSTPRICE
        securityControl.registerPrivilege("totalProfit", "COSTPRICE");
        // COSTPRICE
        securityControl.registerPrivilege("grossMargin", "COSTPRICE");
        // TRNCOSTPRICE
        securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        // TRNCOSTPRICE
        securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        // TRNCOSTPRICE
        securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");
        // SALEPRICE
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        // SALEPRICE
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        // SALEPRICE
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // Every pair is registered on the local control before it is handed to the superclass.
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * Loaded per instance with the application's bundle control. ResourceBundle.getBundle throws
     * MissingResourceException if no dnn bundle can be found, and the throw stops construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("dnn", BundleControl.getAppBundleControl());

    /**
     * Java runs the bundle initializer between the super(...) call and postInit(), so postInit
     * must stay after super(...) to find bundle set.
     */
    public TransferFromQuotationAction(View compoundView, Properties clientConfig) {
       
        super(compoundView, clientConfig, TrnDoFromQuot.class, TrnDoFromQuotDBT.class, "QUOTN", "DNN");
        postInit();
    }

}
