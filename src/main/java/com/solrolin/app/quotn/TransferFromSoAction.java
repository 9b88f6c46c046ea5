/*
 * Configures a DefaultTransferAction subclass for source code "SON" and target code "QUOTN",
 * giving the base class its filter criteria, display transforms, lookup lists and column
 * privileges. The constructor passes the TrnQuotFromSo bean class, its DBT class and both codes up
 * to DefaultTransferAction. It then calls postInit, which sets the Swing action name from the
 * "quotn" bundle and installs a DefaultSecurityControl. The three setup methods are overrides that
 * build new collections on each call and read no instance field; this code never calls them
 * itself.
 */
package com.solrolin.app.quotn;

import com.bririren.beans.TrnQuotFromSo;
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

class TransferFromSoAction extends DefaultTransferAction {

    /**
     * Field initializers run after super(...) returns, so this bundle is ready by the time the
     * constructor body calls postInit.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("quotn", BundleControl.getAppBundleControl());

    /**
     * The base class gets the bean class, DBT class and both codes first. postInit must follow so
     * that the action name and security control are in place once construction ends.
     */
    public TransferFromSoAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnQuotFromSo.class, TrnQuotFromSoDBT.class, "SON", "QUOTN");
        postInit();
    }

    /**
     * Builds three filters that carry fixed values and five LIKE slots that carry none. The result
     * is a HashSet, so no order among the items is kept.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The location value is read from the application home each time this method runs, so it
        // follows whatever getLocId returns at that moment.
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        // Status is pinned to the single character 'E' with an equality test.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        // The test is strictly greater than zero, so a row with balQty 0 is excluded while one
        // with 0.5 passes.
        CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);

        // These five items get only a field name and the space-padded " LIKE " keyword; this
        // method sets no value on any of them.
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

    /**
     * Returns a new ArrayList each call. It holds system-constant transforms first, then PQMarks
     * name transforms, in exactly the order they are added.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        final List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        // SystemConstants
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
        customizeTransformSupports.add(PQMarks.Saletype_Name());
        customizeTransformSupports.add(PQMarks.Salescat1_Name());
        customizeTransformSupports.add(PQMarks.Salescat2_Name());
        customizeTransformSupports.add(PQMarks.Salescat3_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Trade_Name());
        customizeTransformSupports.add(PQMarks.Transport_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());

        customizeTransformSupports.add(PQMarks.Mlvessel_Name());

        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        return customizeTransformSupports;
    }

    /**
     * Keys are field names and values are list-of-values beans in a new HashMap. Every key here is
     * distinct, so no put replaces an earlier one, although several keys share the same bean
     * factory.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();

        // common
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("saletypeId", LOVBeanMarks.SALETYPE());
        customizeLOVBeans.put("salescat1Id", LOVBeanMarks.SALESCAT1());
        customizeLOVBeans.put("salescat2Id", LOVBeanMarks.SALESCAT2());
        customizeLOVBeans.put("salescat3Id", LOVBeanMarks.SALESCAT3());
        customizeLOVBeans.put("tradeId", LOVBeanMarks.TRADE());
        customizeLOVBeans.put("transportId", LOVBeanMarks.TRANSPORT());
        customizeLOVBeans.put("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());

        customizeLOVBeans.put("bookId", LOVBeanMarks.SBOOKMAS());
        customizeLOVBeans.put("custId", LOVBeanMarks.CUSTOMER());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());

        // empId2 uses the same EMP lookup as empId, so both employee fields offer one list.
        customizeLOVBeans.put("empId2", LOVBeanMarks.EMP());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());

        // line
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        // uom and uomId both map to STKUOM, just as stkId shares STKMASSALESINPUT with refStkId
        // above.
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("taxId", LOVBeanMarks.OUTPUTTAX());

        // line area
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

        //Qty area
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        return customizeLOVBeans;
    }

    /**
     * Runs once, from the constructor. ResourceBundle.getString throws MissingResourceException if
     * ACTION_TRANSFER_FROM_SO is absent, so the key must exist in the "quotn" bundle or
     * construction fails.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_SO"));

        // field-level privileges for price and cost columns
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call ties one field name to a privilege code, and one code can guard many fields.
        // SALEPRICE, for example, covers the discount fields, net price, line totals, line tax and
        // the header totals alike.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("purDiscNum", "SALEPRICE");
        securityControl.registerPrivilege("purDiscChr", "SALEPRICE");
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
        securityControl.registerPrivilege("purPrice", "PURPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("trnMargin", "TRNCOSTPRICE");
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
        securityControl.registerPrivilege("homtTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homtTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homtGrandTotal", "SALEPRICE");
        // The control is handed to the base class only after every field has been registered. Each
        // action instance builds its own control.
        super.setTransferSecurityControl(securityControl);
    }

}
