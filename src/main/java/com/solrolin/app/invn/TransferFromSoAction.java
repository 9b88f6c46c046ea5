/*
 * Configures a DefaultTransferAction for TrnInvFromSo beans. It supplies preset criteria fixed to
 * the current location, status E and a positive BigDecimal balance, plus five fields carrying only
 * a LIKE operator. It also supplies status, line type, completion and tax transforms with six name
 * lookups, and a large map from field name to pick list. The constructor hands the bean class, its
 * DBT class and two code strings to the base. postInit then sets the action name and registers
 * every price, cost, margin and total field against a privilege code on a DefaultSecurityControl.
 * The setup methods build new collections on each call and share no state.
 */
package com.solrolin.app.invn;

import com.bririren.beans.TrnInvFromSo;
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
     * Follows the same pattern as the other transfer actions. Three criteria carry an operator and
     * a value, and five carry only a LIKE operator, leaving the value unset.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();
        {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);

            locIdCriteriaItem.setKeyWord("=");
            locIdCriteriaItem.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(locIdCriteriaItem);
        }
        {
            CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);

            statusFlgCriteriaItem.setKeyWord("=");
            statusFlgCriteriaItem.setValue(new Character('E'));
            preloadedCriteriaItems.add(statusFlgCriteriaItem);
        }
        {
            // balQty is declared as BigDecimal and given BigDecimal.ZERO, so the declared class
            // and the value's class stay in step; the rebate action uses BigInteger for the same
            // field.
            CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
            outstandingCriteriaItem.setKeyWord(">");
            outstandingCriteriaItem.setValue(BigDecimal.ZERO);
            preloadedCriteriaItems.add(outstandingCriteriaItem);
        }
        {
            CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
            docIdCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(docIdCriteriaItem);
        }
        {
            CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
            nameCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(nameCriteriaItem);
        }
        {
            // custRef and ourRef are the searchable fields that set this action apart from the
            // rebate action, which offers description instead.
            CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
            custRefCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(custRefCriteriaItem);
        }
        {
            CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
            ourRefCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ourRefCriteriaItem);
        }
        {
            CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
            remarkCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(remarkCriteriaItem);
        }
        return preloadedCriteriaItems;
    }

    /**
     * The ArrayList keeps order: four SystemConstantMarks transforms come first, two of them the
     * unprefixed _CompleteFlg and _TaxFlg, then six PQMarks name lookups.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList();

        customizeTransformSupports.add(SystemConstantMarks.Somas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Soline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());

        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        return customizeTransformSupports;
    }

    /**
     * Several fields come in pairs sharing one LOVBean kind, such as countryId and dcountryId,
     * cityId and dcityId, stateId and dstateId, zoneId and dzoneId. A HashMap holds one value per
     * key, so putting an existing key again replaces the earlier entry.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap();

        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        customizeLOVBeans.put("transportId", LOVBeanMarks.TRANSPORT());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("countryId", LOVBeanMarks.COUNTRY());
        customizeLOVBeans.put("dcountryId", LOVBeanMarks.COUNTRY());
        customizeLOVBeans.put("cityId", LOVBeanMarks.CITY());
        customizeLOVBeans.put("dcityId", LOVBeanMarks.CITY());
        customizeLOVBeans.put("stateId", LOVBeanMarks.STATE());
        customizeLOVBeans.put("dstateId", LOVBeanMarks.STATE());
        customizeLOVBeans.put("zoneId", LOVBeanMarks.ZONE());
        customizeLOVBeans.put("dzoneId", LOVBeanMarks.ZONE());
        customizeLOVBeans.put("assortmentId", LOVBeanMarks.ASSORTMENT());

        // Item fields use sales lists here: PLUMASSALECUST for pluId and STKMASSALESINPUT for
        // stkId, where the rebate action maps PLUMASINV and STKMAS. Both uom and uomId point at
        // STKUOM.
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        return customizeLOVBeans;
    }
    /**
     * The field is initialised only after the superclass constructor returns, so it is null during
     * that call and set by the time postInit runs.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invn", BundleControl.getAppBundleControl());

    /**
     * Sets the Swing action name from the invn bundle; getString throws MissingResourceException
     * if the key is missing. It then registers field names against privilege codes on a new
     * DefaultSecurityControl, and only after all registrations hands the control to the base.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_SO"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // The codes group the fields. Discounts, net price, line and document totals and tax go
        // under SALEPRICE, and listPrice, lastPrice and pbPrice go under LISTPRICE. The retail
        // fields use RETAILPRICE, and cost, margin and profit use COSTPRICE. The transfer cost,
        // margin and profit fields use TRNCOSTPRICE, and minPrice alone uses MINPRICE.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("lastPrice", "LISTPRICE");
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
        securityControl.registerPrivilege("trnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("margin", "COSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        securityControl.registerPrivilege("totalCost", "COSTPRICE");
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
        // homeTotalNet, homeTotalTax and homeGrandTotal share SALEPRICE with totalNet, totalTax
        // and grantTotal.
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Creates a new instance of TransferFromSoAction
     */
    public TransferFromSoAction(View compoundView, Properties clientConfig) {
        // postInit must run after this call, because it configures the base through putValue and
        // setTransferSecurityControl.
        super(compoundView, clientConfig, TrnInvFromSo.class, TrnInvFromSoDBT.class, "SON", "INVN");
        postInit();
    }
}
