/*
 * Configures a transfer action whose rows are TrnRncFromDo beans, by supplying the hooks that
 * DefaultTransferAction asks for. setupPreloadedCriteriaItems fixes the search filters,
 * setupTransformSupports lists the value transforms, and setupLOVBeans maps field names to lookup
 * lists. The constructor hands the bean class, its DBT class and the codes "DNN" and "RNCN" to the
 * base action. It then calls postInit, which names the action from the rncn resource bundle and
 * installs a security control tying price and total fields to privilege codes. postInit relies on
 * the bundle field, which Java initialises only after the base constructor returns.
 */
package com.solrolin.app.rncn;

import com.bririren.beans.TrnRncFromDo;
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

class TransferFromDoAction extends  DefaultTransferAction {

    /**
     * Builds a new set on each call. The fixed criteria limit rows to the current location, status
     * flag 'E' and a balQty above zero. For example, a row with balQty 0 is left out and one with
     * 0.5 is kept.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);

        // From here on the LIKE criteria carry only an operator and no value.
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
     * Each call returns a new list with the SystemConstantMarks and PQMarks transforms in the
     * order they are added.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Domas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Doline_LineType());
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

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Keyed by field name, so a second put for the same key would replace the first entry.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", com.bririren.persistence.lov.LOVBeanMarks.USER());
        customizeLOVBeans.put("deptId", com.bririren.persistence.lov.LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", com.bririren.persistence.lov.LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("custId", com.bririren.persistence.lov.LOVBeanMarks.CUSTOMER());
        customizeLOVBeans.put("currId", com.bririren.persistence.lov.LOVBeanMarks.CURR());
        customizeLOVBeans.put("taxId", com.bririren.persistence.lov.LOVBeanMarks.OUTPUTTAX());
        customizeLOVBeans.put("termId", com.bririren.persistence.lov.LOVBeanMarks.TERM());
        customizeLOVBeans.put("saletypeId", com.bririren.persistence.lov.LOVBeanMarks.SALETYPE());
        customizeLOVBeans.put("salescat1Id", com.bririren.persistence.lov.LOVBeanMarks.SALESCAT1());
        customizeLOVBeans.put("salescat2Id", com.bririren.persistence.lov.LOVBeanMarks.SALESCAT2());
        customizeLOVBeans.put("salescat3Id", com.bririren.persistence.lov.LOVBeanMarks.SALESCAT3());
        customizeLOVBeans.put("tradeId", com.bririren.persistence.lov.LOVBeanMarks.TRADE());
        customizeLOVBeans.put("transportId", com.bririren.persistence.lov.LOVBeanMarks.TRANSPORT());
        customizeLOVBeans.put("bookId", com.bririren.persistence.lov.LOVBeanMarks.SBOOKMAS());
        customizeLOVBeans.put("vslId", com.bririren.persistence.lov.LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", com.bririren.persistence.lov.LOVBeanMarks.MARKING());
        customizeLOVBeans.put("empId", com.bririren.persistence.lov.LOVBeanMarks.EMP());
        // empId2 reuses the EMP list, just as refStkId shares the stock list with stkId and uomId
        // shares STKUOM with uom.
        customizeLOVBeans.put("empId2", com.bririren.persistence.lov.LOVBeanMarks.EMP());
        customizeLOVBeans.put("pluId", com.bririren.persistence.lov.LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("stkId", com.bririren.persistence.lov.LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("refStkId", com.bririren.persistence.lov.LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("uom", com.bririren.persistence.lov.LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", com.bririren.persistence.lov.LOVBeanMarks.STKUOM());
        // The stkattrNId keys and the plain stkattrN keys use different lists: STKATTRn for the
        // first and STKATTRnDTLALL for the second.
        customizeLOVBeans.put("stkattr1Id", com.bririren.persistence.lov.LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", com.bririren.persistence.lov.LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", com.bririren.persistence.lov.LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", com.bririren.persistence.lov.LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", com.bririren.persistence.lov.LOVBeanMarks.STKATTR5());
        customizeLOVBeans.put("stkattr1", com.bririren.persistence.lov.LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", com.bririren.persistence.lov.LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", com.bririren.persistence.lov.LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", com.bririren.persistence.lov.LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", com.bririren.persistence.lov.LOVBeanMarks.STKATTR5DTLALL());
        // These three entries go through the imported LOVBeanMarks, the same class the fully
        // qualified calls above use.
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        return customizeLOVBeans;
    }

    /**
     * Uses bundle, so it may only run once instance fields are initialised, which is the case
     * inside the constructor body.
     */
    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_DO"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Several fields share a privilege. The discount, net price, line total, tax and document
        // total fields all map to SALEPRICE. List, retail, cost, minimum and transfer cost prices
        // each have their own code, and pbPrice shares LISTPRICE.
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
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // The control is fully populated before it is handed to the base action.
        super.setTransferSecurityControl(securityControl);
    }

    public TransferFromDoAction(View compoundView, Block block, Properties clientConfig) {
        // Passes the row bean class, its DBT class and the two codes "DNN" and "RNCN" to the base
        // action.
        super(compoundView, block, clientConfig, TrnRncFromDo.class, TrnRncFromDoDBT.class, "DNN", "RNCN");
        // Must come after super returns. bundle is assigned only then, so calling postInit
        // earlier, for example from the base constructor, would meet a null bundle.
        postInit();
    }
    /**
     * ResourceBundle.getBundle throws MissingResourceException when no rncn bundle can be found,
     * which makes construction fail.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rncn", BundleControl.getAppBundleControl());
}
