/*
 * Configures a transfer screen whose source rows are TrnInvFromDo beans loaded by TrnInvFromDoDBT,
 * between the "DNN" and "INVN" codes handed to DefaultTransferAction. The constructor loads the
 * "invn" bundle before postInit, which needs it for the action's name and then installs
 * field-level price privileges. The setup methods give the framework its default query criteria,
 * the display transforms for codes and names, and the value lists for id fields. When the
 * framework calls them is decided by the parent class.
 */
package com.solrolin.app.invn;

import com.bririren.beans.TrnInvFromDo;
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

/**
 * Transfer action that lists "DNN" documents and turns the chosen ones into "INVN" data through
 * "TrnInvFromDoDBT".
 */
class TransferFromDoAction extends DefaultTransferAction {

    /**
     * The "invn" resource bundle located through the application bundle control; postInit reads
     * the action's display name from it.
     */
    private final ResourceBundle bundle;

    public TransferFromDoAction(final View compoundView, final Properties clientConfig) {
        super(compoundView, clientConfig, TrnInvFromDo.class, TrnInvFromDoDBT.class, "DNN", "INVN");
        bundle = ResourceBundle.getBundle("invn", BundleControl.getAppBundleControl());
        // Must come after the bundle assignment: postInit reads bundle, which would still be null
        // if this call ran first.
        postInit();
    }

    /**
     * Builds the default search criteria. The first three carry values: location equal to the
     * application home's location, status 'E', and balQty greater than zero, so only rows with a
     * positive balance at this location are offered. The last five have a LIKE keyword but no
     * value, leaving them as open text filters.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        // A HashSet, so the order in which the criteria are added carries no meaning in the
        // returned set.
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
        // Strictly greater than zero: a row whose balance is exactly zero is left out.
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);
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
     * Lists the transforms that render stored codes and ids as display text. The
     * SystemConstantMarks entries cover the status, line type, complete, consignment and tax
     * flags; the PQMarks entries supply the name transforms for the referenced records. The list
     * keeps insertion order.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Domas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Doline_LineType());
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
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        return customizeTransformSupports;
    }

    /**
     * Maps property names to the value-list bean offered for that field. Several fields share a
     * bean: empId and empId2 both use EMP, stkId and refStkId both use STKMASSALESINPUT, and uom
     * and uomId both use STKUOM. The stkattr<n>Id keys map to the attribute lists, the stkattr<n>
     * keys to the DTLALL detail lists.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // A HashMap keyed by property name, so putting the same key a second time would replace
        // the earlier bean.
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
     * Sets the action's displayed name and attaches a DefaultSecurityControl in which each listed
     * property is tied to a privilege code, grouped under SALEPRICE, LISTPRICE, RETAILPRICE,
     * COSTPRICE, MINPRICE and TRNCOSTPRICE.
     */
    private void postInit() {
        // Reads ACTION_TRANSFER_FROM_DO from the bundle; a missing key makes getString throw
        // MissingResourceException out of the constructor.
        putValue("Name", bundle.getString("ACTION_TRANSFER_FROM_DO")); // NOI18N

        //security control  
        DefaultSecurityControl securityControl = new DefaultSecurityControl();


        // Line-level price and amount fields: the discounts, net price, line totals and line tax
        // all fall under SALEPRICE.
        securityControl.registerPrivilege("discNum", "SALEPRICE"); // NOI18N 

        securityControl.registerPrivilege("discChr", "SALEPRICE"); // NOI18N
        securityControl.registerPrivilege("listPrice", "LISTPRICE"); // NOI18N
        securityControl.registerPrivilege("netPrice", "SALEPRICE"); // NOI18N
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE"); // NOI18N
        securityControl.registerPrivilege("costPrice", "COSTPRICE"); // NOI18N
        securityControl.registerPrivilege("minPrice", "MINPRICE"); // NOI18N
        securityControl.registerPrivilege("lineTotal", "SALEPRICE"); // NOI18N
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE"); // NOI18N
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE"); // NOI18N
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE"); // NOI18N
        securityControl.registerPrivilege("lineTax", "SALEPRICE"); // NOI18N
        // trnCostPrice has its own privilege, separate from costPrice, while pbPrice is grouped
        // with listPrice under LISTPRICE.
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");

        // Document-level totals, including the home-currency ones, are guarded like the line
        // amounts: SALEPRICE, except totalRetail under RETAILPRICE.
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE"); // NOI18N
        securityControl.registerPrivilege("totalDisc", "SALEPRICE"); // NOI18N
        securityControl.registerPrivilege("totalNet", "SALEPRICE"); // NOI18N
        securityControl.registerPrivilege("totalTax", "SALEPRICE"); // NOI18N
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE"); // NOI18N
        securityControl.registerPrivilege("grantTotal", "SALEPRICE"); // NOI18N
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE"); // NOI18N
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE"); // NOI18N
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE"); // NOI18N

        // The control is fully built here and handed to the parent class; no other code in this
        // class registers privileges.
        super.setTransferSecurityControl(securityControl);
    }
}
