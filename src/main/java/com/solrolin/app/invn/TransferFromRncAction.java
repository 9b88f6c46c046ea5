/*
 * Sets up a DefaultTransferAction between the document codes RNCN and INVN for the TrnInvFromRnc
 * bean, paired with TrnInvFromRncDBT. It uses the same three overridden setup hooks and the same
 * postInit step as the quotation transfer action, and its criteria and security registrations are
 * identical. It differs in a much longer transform list and a larger lookup map covering customer,
 * currency, tax, sales categories and book fields. No fields or methods are shared between the two
 * classes.
 */
package com.solrolin.app.invn;

import com.bririren.beans.TrnInvFromRnc;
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
class TransferFromRncAction extends DefaultTransferAction {

    /**
     * Initialized after super(...) returns and before postInit runs, so postInit can read the
     * action label from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle(
            "invn",
            BundleControl.getAppBundleControl());

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Returns a new set of eight items per call. Location, statusFlg 'E' and balQty > 0 have
        // fixed values, and docId, name, custRef, ourRef and remark use LIKE with no value set.
        ApplicationHome ah = super.getApplicationHome();
        Set<CriteriaItem> ciSet = new HashSet<CriteriaItem>();

        CriteriaItem ciLocId = new CriteriaItem("locId", String.class);
        ciLocId.setKeyWord("=");
        // Taken from the application home on every call rather than cached, so the filter follows
        // the location reported at that moment.
        ciLocId.setValue(ah.getLocId());
        ciSet.add(ciLocId);

        CriteriaItem stsflg = new CriteriaItem("statusFlg", Character.class);
        stsflg.setKeyWord("=");
        stsflg.setValue(new Character('E'));
        ciSet.add(stsflg);
        
        CriteriaItem qtyBal = new CriteriaItem("balQty", BigDecimal.class);
        // Greater-than excludes a zero balance: balQty 0 fails, 3 passes.
        qtyBal.setKeyWord(">");
        qtyBal.setValue(BigDecimal.ZERO);
        ciSet.add(qtyBal);
        
        // No setValue call here or on the next four items, in contrast to the three value-carrying
        // items above.
        CriteriaItem ciId = new CriteriaItem("docId", String.class);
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
        // Insertion order is kept: five SystemConstantMarks transforms, including the consignment
        // flag that the quotation list lacks, then 23 PQMarks name transforms, 28 entries in all.
        List<TransformSupport> tsList = new ArrayList<TransformSupport>();
        tsList.add(SystemConstantMarks.Rncmas_StatusFlg());
        tsList.add(SystemConstantMarks.Rncline_LineType());
        tsList.add(SystemConstantMarks._CompleteFlg());
        tsList.add(SystemConstantMarks._ConsignmentFlg());
        tsList.add(SystemConstantMarks._TaxFlg());
        tsList.add(PQMarks.StkmasAttr1_Name());
        tsList.add(PQMarks.StkmasAttr2_Name());
        tsList.add(PQMarks.EpUser_Name());
        tsList.add(PQMarks.EpEmp_Name());
        tsList.add(PQMarks.EpDept_Name());
        tsList.add(PQMarks.Projmas_Name());
        // Stkuom_Name and Stkuom_UomIdName are both added, giving two unit-of-measure transforms.
        tsList.add(PQMarks.Stkuom_Name());
        tsList.add(PQMarks.Stkuom_UomIdName());
        tsList.add(PQMarks.Sbookmas_Name());
        tsList.add(PQMarks.EpEmp_Name2());
        tsList.add(PQMarks.EpOrg_Name());
        tsList.add(PQMarks.EpLoc_Name());
        tsList.add(PQMarks.Marking_Name());
        tsList.add(PQMarks.Plumassale_Name());
        tsList.add(PQMarks.Stkmas_RefStkName());
        tsList.add(PQMarks.Salescat1_Name());
        tsList.add(PQMarks.Salescat2_Name());
        tsList.add(PQMarks.Salescat3_Name());
        tsList.add(PQMarks.Saletype_Name());
        tsList.add(PQMarks.EpTerm_Name());
        tsList.add(PQMarks.Trade_Name());
        tsList.add(PQMarks.Transport_Name());
        tsList.add(PQMarks.Mlvessel_Name());
        return tsList;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // All 31 keys are distinct. Some keys reuse a bean kind: uom and uomId share STKUOM, stkId
        // and refStkId share STKMASSALESINPUT, and empId and empId2 both use EMP.
        Map<String, LOVBean> lbMap = new HashMap<String, LOVBean>();
        lbMap.put("userId", LOVBeanMarks.USER());
        lbMap.put("empId", LOVBeanMarks.EMP());
        lbMap.put("deptId", LOVBeanMarks.DEPT());
        lbMap.put("projId", LOVBeanMarks.PROJMAS());
        lbMap.put("termId", LOVBeanMarks.TERM());
        lbMap.put("vslId", LOVBeanMarks.MLVESSEL());
        lbMap.put("marking", LOVBeanMarks.MARKING());
        lbMap.put("transportId", LOVBeanMarks.TRANSPORT());
        lbMap.put("empId2", LOVBeanMarks.EMP());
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
        lbMap.put("bookId", LOVBeanMarks.SBOOKMAS());
        lbMap.put("currId", LOVBeanMarks.CURR());
        lbMap.put("custId", LOVBeanMarks.CUSTOMER());
        // orgId uses ORGSELF, while locId and storeId further up use LOCASSIGN and STOREMASLOC.
        lbMap.put("orgId", LOVBeanMarks.ORGSELF());
        lbMap.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        lbMap.put("salescat1Id", LOVBeanMarks.SALESCAT1());
        lbMap.put("salescat2Id", LOVBeanMarks.SALESCAT2());
        lbMap.put("salescat3Id", LOVBeanMarks.SALESCAT3());
        lbMap.put("saletypeId", LOVBeanMarks.SALETYPE());
        lbMap.put("taxId", LOVBeanMarks.TAX());
        lbMap.put("tradeId", LOVBeanMarks.TRADE());
        return lbMap;
    }

    @SuppressWarnings("LeakingThisInConstructor")
    public TransferFromRncAction(View compoundView, Properties clientConfig) {
        // Passes the bean class, DBT class and the RNCN and INVN codes to the superclass; postInit
        // follows so the label and security control are applied to the constructed action.
        super(compoundView,
                clientConfig,
                TrnInvFromRnc.class,
                TrnInvFromRncDBT.class,
                "RNCN",
                "INVN");
        postInit();
    }

    private void postInit() {
        // Reads ACTION_TRANSFER_FROM_RNC from the invn bundle; a missing key makes getString throw
        // MissingResourceException and construction fails.
        super.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_RNC"));
        // Field-to-privilege pairs are the same as in the quotation action. Sale, list, retail,
        // min, cost and transaction-cost fields each map to their own code, and all total and
        // discount figures fall under SALEPRICE.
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
        // The control is set once, after registration is finished.
        super.setTransferSecurityControl(tsc);
    }
}
