/*
 * Sets up a DefaultTransferAction between the document codes QUOTN and INVN for the TrnInvFromQuot
 * bean by overriding three setup hooks: preset search criteria, display transforms, and a
 * field-to-lookup map. The constructor passes the bean class, TrnInvFromQuotDBT and both codes to
 * the superclass. It then runs postInit, which sets the action label and installs a security
 * control tying price, cost and total fields to privilege codes. Each setup method builds a new
 * collection on every call and shares no state with the others.
 */
package com.solrolin.app.invn;

import com.bririren.beans.TrnInvFromQuot;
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
class TransferFromQuotationAction extends DefaultTransferAction {

    /**
     * Field initializers run after the superclass constructor returns and before the rest of this
     * constructor. The bundle is therefore loaded by the time postInit reads the label from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle(
            "invn",
            BundleControl.getAppBundleControl());

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Builds eight criteria on each call. Three carry fixed values: location equal to the
        // application home's location, statusFlg equal to 'E', and balQty greater than zero. The
        // five LIKE items get only a field and operator.
        ApplicationHome ah = super.getApplicationHome();
        Set<CriteriaItem> ciSet = new HashSet<CriteriaItem>();

        CriteriaItem ciLocId = new CriteriaItem("locId", String.class);
        ciLocId.setKeyWord("=");
        // The location is read from the application home at call time, so each call picks up
        // whatever location it reports then.
        ciLocId.setValue(ah.getLocId());
        ciSet.add(ciLocId);

        CriteriaItem stsflg = new CriteriaItem("statusFlg", Character.class);
        stsflg.setKeyWord("=");
        stsflg.setValue(new Character('E'));
        ciSet.add(stsflg);
        
        CriteriaItem qtyBal = new CriteriaItem("balQty", BigDecimal.class);
        // Strict greater-than against zero means a balance of 0 or -1 is left out while 0.5
        // passes.
        qtyBal.setKeyWord(">");
        qtyBal.setValue(BigDecimal.ZERO);
        ciSet.add(qtyBal);
        
        CriteriaItem ciId = new CriteriaItem("docId", String.class);
        // LIKE is padded with spaces, unlike the = and > operators above, and no value is set on
        // this or the four following items.
        ciId.setKeyWord(" LIKE ");
        ciSet.add(ciId);

        CriteriaItem ciName = new CriteriaItem("name", String.class);
        ciName.setKeyWord(" LIKE ");
        ciSet.add(ciName);

        CriteriaItem custRef = new CriteriaItem("custRef", String.class);
        custRef.setKeyWord(" LIKE ");
        ciSet.add(custRef);

        CriteriaItem ourRef = new CriteriaItem("ourRef", String.class);
        ourRef.setKeyWord(" LIKE ");
        ciSet.add(ourRef);
        
        CriteriaItem ciRemark = new CriteriaItem("remark", String.class);
        ciRemark.setKeyWord(" LIKE ");
        ciSet.add(ciRemark);

        return ciSet;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // ArrayList keeps insertion order. The list is four SystemConstantMarks transforms (status
        // flag, line type, complete flag, tax flag) followed by six PQMarks name transforms, ten
        // in all.
        List<TransformSupport> tsList = new ArrayList<TransformSupport>();
        tsList.add(SystemConstantMarks.Quotmas_StatusFlg());
        tsList.add(SystemConstantMarks.Quotline_LineType());
        tsList.add(SystemConstantMarks._CompleteFlg());
        tsList.add(SystemConstantMarks._TaxFlg());
        tsList.add(PQMarks.StkmasAttr1_Name());
        tsList.add(PQMarks.StkmasAttr2_Name());
        tsList.add(PQMarks.EpUser_Name());
        tsList.add(PQMarks.EpEmp_Name());
        tsList.add(PQMarks.EpDept_Name());
        tsList.add(PQMarks.Projmas_Name());
        return tsList;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Maps bean field names to lookup beans, and several fields share one bean kind, such as
        // countryId and dcountryId both using COUNTRY. The second empId put replaces the first
        // entry with the result of another EMP() call. The map ends with 28 distinct keys.
        Map<String, LOVBean> lbMap = new HashMap<String, LOVBean>();
        lbMap.put("userId", LOVBeanMarks.USER());
        lbMap.put("empId", LOVBeanMarks.EMP());
        lbMap.put("deptId", LOVBeanMarks.DEPT());
        lbMap.put("projId", LOVBeanMarks.PROJMAS());
        lbMap.put("termId", LOVBeanMarks.TERM());
        lbMap.put("vslId", LOVBeanMarks.MLVESSEL());
        lbMap.put("marking", LOVBeanMarks.MARKING());
        lbMap.put("transportId", LOVBeanMarks.TRANSPORT());
        lbMap.put("empId", LOVBeanMarks.EMP());
        lbMap.put("countryId", LOVBeanMarks.COUNTRY());
        lbMap.put("dcountryId", LOVBeanMarks.COUNTRY());
        lbMap.put("cityId", LOVBeanMarks.CITY());
        lbMap.put("dcityId", LOVBeanMarks.CITY());
        lbMap.put("stateId", LOVBeanMarks.STATE());
        lbMap.put("dstateId", LOVBeanMarks.STATE());
        lbMap.put("zoneId", LOVBeanMarks.ZONE());
        lbMap.put("dzoneId", LOVBeanMarks.ZONE());
        lbMap.put("assortmentId", LOVBeanMarks.ASSORTMENT());
        lbMap.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        lbMap.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        lbMap.put("uom", LOVBeanMarks.STKUOM());
        lbMap.put("uomId", LOVBeanMarks.STKUOM());
        lbMap.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        lbMap.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        lbMap.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        lbMap.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        lbMap.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        lbMap.put("locId", LOVBeanMarks.LOCASSIGN());
        lbMap.put("storeId", LOVBeanMarks.STOREMASLOC());
        return lbMap;
    }
    
    @SuppressWarnings("LeakingThisInConstructor")
    public TransferFromQuotationAction(View compoundView, Properties clientConfig) {
        // Supplies the bean class, its DBT class, and the source and target codes in that order.
        // postInit then runs on the constructed action.
        super(compoundView,
                clientConfig,
                TrnInvFromQuot.class,
                TrnInvFromQuotDBT.class,
                "QUOTN",
                "INVN");
        postInit();
    }
    
    private void postInit() {
        // getString throws MissingResourceException if the invn bundle lacks this key, which would
        // abort construction of the action.
        super.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_QUOT"));
        // Each call pairs a field name with a privilege code, and fields of one family share a
        // code. For example, lineTotal, totalNet and homeGrandTotal all use SALEPRICE, margin and
        // stdCost use COSTPRICE, and trnCostPrice and grossTrnMargin use TRNCOSTPRICE.
        DefaultSecurityControl tsc = new DefaultSecurityControl();
        tsc.registerPrivilege("discNum", "SALEPRICE");
        tsc.registerPrivilege("discChr", "SALEPRICE");
        tsc.registerPrivilege("listPrice", "LISTPRICE");
        tsc.registerPrivilege("lastPrice", "LISTPRICE");
        tsc.registerPrivilege("netPrice", "SALEPRICE");
        tsc.registerPrivilege("retailNetPrice", "RETAILPRICE");
        tsc.registerPrivilege("costPrice", "COSTPRICE");
        tsc.registerPrivilege("minPrice", "MINPRICE");
        tsc.registerPrivilege("lineTotal", "SALEPRICE");
        tsc.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        tsc.registerPrivilege("lineTotalNet", "SALEPRICE");
        tsc.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        tsc.registerPrivilege("lineTax", "SALEPRICE");
        tsc.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        tsc.registerPrivilege("trnMargin", "TRNCOSTPRICE");
        tsc.registerPrivilege("margin", "COSTPRICE");
        tsc.registerPrivilege("pbPrice", "LISTPRICE");
        tsc.registerPrivilege("stdCost", "COSTPRICE");
        tsc.registerPrivilege("totalCost", "COSTPRICE");
        tsc.registerPrivilege("totalAftdisc", "SALEPRICE");
        tsc.registerPrivilege("beforeDisc", "SALEPRICE");
        tsc.registerPrivilege("totalDisc", "SALEPRICE");
        tsc.registerPrivilege("totalNet", "SALEPRICE");
        tsc.registerPrivilege("totalRetail", "RETAILPRICE");
        tsc.registerPrivilege("totalTax", "SALEPRICE");
        tsc.registerPrivilege("totalCost", "COSTPRICE");
        tsc.registerPrivilege("grantTotal", "SALEPRICE");
        tsc.registerPrivilege("totalProfit", "COSTPRICE");
        tsc.registerPrivilege("grossMargin", "COSTPRICE");
        tsc.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        tsc.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        tsc.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");
        tsc.registerPrivilege("homeTotalNet", "SALEPRICE");
        tsc.registerPrivilege("homeTotalTax", "SALEPRICE");
        tsc.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // Handed to the superclass only after every field has been registered.
        super.setTransferSecurityControl(tsc);
    }
}
