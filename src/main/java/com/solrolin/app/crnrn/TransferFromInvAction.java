/*
 * Configures a DefaultTransferAction subclass for TrnCrnrFromInv records. Construction sends the
 * bean class, TrnCrnrFromInvDBT and the codes "INVN" and "CRNRN" to the base, then calls postInit.
 * The setup overrides each build a fresh collection. The first holds search criteria limited to
 * the current location, status 'E' and a positive balQty, plus empty LIKE fields. The second holds
 * transform supports naming codes and ids. The third maps each field name to its LOV bean.
 * postInit labels the action from the "crnrn" bundle and gives the base a security control that
 * links price and total fields to privilege codes.
 */
package com.solrolin.app.crnrn;

import com.bririren.beans.TrnCrnrFromInv;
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
 * Package-private and stateless apart from its bundle. Everything it adds reaches the base through
 * the three overrides and postInit.
 */
class TransferFromInvAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;

        // The location comes from the application home when this method runs, so it tracks the
        // home's location id at that moment.
        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(criteriaItem);

        // 'E' is boxed as a Character to fit the Character.class type declared for statusFlg.
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(Character.valueOf('E'));
        preloadedCriteriaItems.add(criteriaItem);
        
        // Only this action adds the balQty bound, compared with the delivery-order transfer. The
        // condition is balQty > 0, so a row with balQty 0 fails it and one with 3 passes.
        // BigDecimal.ZERO is used to match the BigDecimal.class type.
        criteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        criteriaItem.setKeyWord(">");
        criteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(criteriaItem);

        // The LIKE items below carry no value, so they start empty. The keyword includes its own
        // spaces and is passed on as written.
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("custRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("ourRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // A new list is built per call, and its order follows the adds: the SystemConstantMarks
        // entries first, then the PQMarks lookups.
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        // Uses the Invmas status and Invline line-type marks, where the delivery-order action uses
        // Domas and Doline.
        customizeTransformSupports.add(SystemConstantMarks.Invmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Invline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._ConsignmentFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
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
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());// line uom
        // Along with Stkuom_UomName above, this makes two Stkuom entries through different mark
        // methods. The delivery-order list uses Stkuom_Name in place of Stkuom_UomName.
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Field names are the keys of a new HashMap built per call. Some factories serve two keys:
        // EMP for empId and empId2, STKUOM for uom and uomId, and STKMASSALESINPUT for stkId and
        // refStkId. No key repeats. A repeated put would replace the earlier bean without warning.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("custId", LOVBeanMarks.CUSTOMER());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        // taxId maps to OUTPUTTAX here, while the delivery-order action maps it to TAX.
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
        customizeLOVBeans.put("empId2", LOVBeanMarks.EMP());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        // The stkattr1Id to stkattr5Id keys take STKATTR1 to STKATTR5, while the plain stkattr1 to
        // stkattr5 keys below take the DTLALL beans. So each attribute has two separate lookups.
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
     * Runs once, from the constructor, after the base constructor returns. At that point the
     * bundle initializer has already run, so bundle is non-null even though it is declared further
     * down.
     */
    private void postInit() {
        // A missing ACTION_TRANSFER_FROM_INV key makes getString throw MissingResourceException,
        // so construction fails.
        super.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_INV"));
        // registerPrivilege links one field name to one privilege code, and several fields share a
        // code. For example, costPrice maps to COSTPRICE while lineTotal, lineTax and netPrice all
        // map to SALEPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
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
        
        // The total fields follow. Each uses SALEPRICE except totalRetail, which uses RETAILPRICE.
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // Handed to the base once registration is complete. No reference is kept in this class.
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * Resolved with the application's BundleControl. If no "crnrn" bundle exists, getBundle throws
     * MissingResourceException while the action is being built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("crnrn", BundleControl.getAppBundleControl());

    public TransferFromInvAction(View compoundView, Properties clientConfig) {
        // Gives the base the bean class, its DBT class and the codes "INVN" and "CRNRN". postInit
        // must come after this call, since it calls base methods and needs the bundle.
        super(compoundView, clientConfig, TrnCrnrFromInv.class, TrnCrnrFromInvDBT.class, "INVN", "CRNRN");
        postInit();
    }
}
