/*
 * Builds a transfer action over TrnRncrFromDo records, passing that class and TrnRncrFromDoDBT to
 * DefaultTransferAction. The subclass supplies four things: the criteria preloaded into the source
 * search, the transform supports that turn stored codes into names, the list-of-values beans keyed
 * by field name, and a security control that links price and total fields to privileges. The
 * constructor runs the superclass setup first and then postInit, which names the action from the
 * rncrn bundle and installs the security control.
 */
package com.solrolin.app.rncrn;

import com.bririren.beans.TrnRncrFromDo;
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

class TransferFromDoAction extends DefaultTransferAction {

    /**
     * This instance initializer runs after the superclass constructor returns and before postInit,
     * so postInit can read the bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rncrn", BundleControl.getAppBundleControl());

    /**
     * Builds a new set on each call, and reads the location from the application home at call
     * time, so the filter follows its current location.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome appHome = super.getApplicationHome();
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        //MasterEvent
        CriteriaItem criteriaItem;        
        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(appHome.getLocId());
        criteriaItems.add(criteriaItem);
        // Keeps rows whose statusFlg is E or F; both values belong to one IN criterion.
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord(" IN ");
        criteriaItem.addValue(new Character('E'));
        criteriaItem.addValue(new Character('F'));
        criteriaItems.add(criteriaItem);
        // The test is strictly greater than zero, so rows with a balQty of 0 or below are left
        // out.
        criteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        criteriaItem.setKeyWord(">");
        criteriaItem.setValue(BigDecimal.ZERO);
        criteriaItems.add(criteriaItem);
        //OtherInfo
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("custRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("ourRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(criteriaItem);
        return criteriaItems;
    }

    /**
     * Returns a new ArrayList on each call and keeps the supports in the order they are added.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> transformSupports = new ArrayList<TransformSupport>();
        transformSupports.add(SystemConstantMarks.Domas_StatusFlg());
        transformSupports.add(SystemConstantMarks.Doline_LineType());
        transformSupports.add(SystemConstantMarks._CompleteFlg());
        transformSupports.add(SystemConstantMarks._TaxFlg());
        transformSupports.add(SystemConstantMarks._ConsignmentFlg());
        transformSupports.add(PQMarks.Sbookmas_Name());
        transformSupports.add(PQMarks.EpDept_Name());
        transformSupports.add(PQMarks.EpEmp_Name());
        transformSupports.add(PQMarks.EpEmp_Name2());
        transformSupports.add(PQMarks.EpLoc_Name());
        transformSupports.add(PQMarks.Marking_Name());
        transformSupports.add(PQMarks.EpOrg_Name());
        transformSupports.add(PQMarks.Projmas_Name());
        transformSupports.add(PQMarks.Saletype_Name());
        transformSupports.add(PQMarks.Salescat1_Name());
        transformSupports.add(PQMarks.Salescat2_Name());
        transformSupports.add(PQMarks.Salescat3_Name());
        transformSupports.add(PQMarks.StkmasAttr1_Name());
        transformSupports.add(PQMarks.StkmasAttr2_Name());
        transformSupports.add(PQMarks.Stkattr3Dtl_Name());
        transformSupports.add(PQMarks.Stkattr4Dtl_Name());
        transformSupports.add(PQMarks.Stkattr5Dtl_Name());
        transformSupports.add(PQMarks.Storemas_Name());
        transformSupports.add(PQMarks.Trade_Name());
        transformSupports.add(PQMarks.Transport_Name());
        transformSupports.add(PQMarks.EpTerm_Name());
        transformSupports.add(PQMarks.EpUser_Name());
        transformSupports.add(PQMarks.Mlvessel_Name());
        transformSupports.add(PQMarks.Stkuom_UomName());
        transformSupports.add(PQMarks.Stkuom_UomIdName());
        return transformSupports;
    }

    /**
     * Maps each field name to its list of values. A HashMap holds one bean per key, so putting the
     * same key twice would replace the first bean.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> lovBeanMap = new HashMap<String, LOVBean>();
        //MasterEvent
        lovBeanMap.put("userId", LOVBeanMarks.USER());
        lovBeanMap.put("deptId", LOVBeanMarks.DEPT());
        lovBeanMap.put("projId", LOVBeanMarks.PROJMAS());

        //BillingInfo
        lovBeanMap.put("custId", LOVBeanMarks.CUSTOMER());

        //Base
        lovBeanMap.put("currId", LOVBeanMarks.CURR());
        lovBeanMap.put("taxId", LOVBeanMarks.OUTPUTTAX());

        //OtherInfo
        lovBeanMap.put("termId", LOVBeanMarks.TERM());
        lovBeanMap.put("saletypeId", LOVBeanMarks.SALETYPE());
        lovBeanMap.put("salescat1Id", LOVBeanMarks.SALESCAT1());
        lovBeanMap.put("salescat2Id", LOVBeanMarks.SALESCAT2());
        lovBeanMap.put("salescat3Id", LOVBeanMarks.SALESCAT3());
        lovBeanMap.put("tradeId", LOVBeanMarks.TRADE());
        lovBeanMap.put("transportId", LOVBeanMarks.TRANSPORT());
        lovBeanMap.put("bookId", LOVBeanMarks.SBOOKMAS());

        lovBeanMap.put("vslId", LOVBeanMarks.MLVESSEL());
        lovBeanMap.put("marking", LOVBeanMarks.MARKING());

        //SalesInfo
        lovBeanMap.put("empId", LOVBeanMarks.EMP());
        // empId and empId2 both use EMP(). In the same way stkId and refStkId share
        // STKMASSALESINPUT(), and uom and uomId share STKUOM().
        lovBeanMap.put("empId2", LOVBeanMarks.EMP());

        //Detail
        lovBeanMap.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        lovBeanMap.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        lovBeanMap.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        lovBeanMap.put("uom", LOVBeanMarks.STKUOM());
        lovBeanMap.put("uomId", LOVBeanMarks.STKUOM());

        lovBeanMap.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        lovBeanMap.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        lovBeanMap.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        lovBeanMap.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        lovBeanMap.put("stkattr5Id", LOVBeanMarks.STKATTR5());

        // These plain stkattr keys use the DTLALL beans, which differ from the beans given to the
        // stkattrNId keys above.
        lovBeanMap.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        lovBeanMap.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        lovBeanMap.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        lovBeanMap.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        lovBeanMap.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        
        lovBeanMap.put("locId", LOVBeanMarks.LOCASSIGN());
        lovBeanMap.put("orgId", LOVBeanMarks.ORGSELF());
        lovBeanMap.put("storeId", LOVBeanMarks.STOREMASLOC());
        return lovBeanMap;
    }

    /**
     * Called once by the constructor after super returns. It sets the display name from the
     * ACTION_TRANSFER_FROM_DO bundle key, and ResourceBundle throws MissingResourceException if
     * that key is absent. It then builds the map from field names to privileges.
     */
    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_DO"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        //Detail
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
        //Ending
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");

        // Home-currency totals need the same SALEPRICE privilege as the document totals above.
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // The control is handed to the superclass only after every field has been registered.
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * The class literals and the two code strings go straight to DefaultTransferAction. postInit
     * must come after the super call because it reads the bundle field, which is set only once
     * super returns.
     */
    public TransferFromDoAction(View compoundView, Block block, Properties clientConfig) {
        super(compoundView, block, clientConfig, TrnRncrFromDo.class, TrnRncrFromDoDBT.class, "DNN", "RNCRN");
        postInit();
    }
}
