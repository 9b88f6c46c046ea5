/*
 * Configures a transfer action for the destination block by supplying its preset search filters,
 * value transforms, pick lists and field-level price privileges. The constructor passes the
 * superclass the bean class TrnRncFromRncr, the buffering class TrnRncFromRncrDBT and the codes
 * "RNCRN" and "RNCN". It then loads the "rncn" resource bundle and runs postInit, which needs that
 * bundle for the action's label. Each setup method builds a new collection on every call, so
 * changing a returned collection does not affect the next call.
 */
package com.solrolin.app.rncn;

import com.bririren.beans.TrnRncFromRncr;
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

import javax.swing.Action;

/**
 * Package-private, so only code in com.solrolin.app.rncn can create it.
 */
class TransferFromRncrAction extends DefaultTransferAction {
    
    /**
     * Presets three filters: location equal to the current ApplicationHome location, status flag
     * equal to 'E', and balance quantity strictly above zero, so a row with balQty 0 is dropped
     * while 0.01 stays. The five LIKE items for docId, name, custRef, ourRef and remark get a
     * keyword but no value. Because the items are held in a HashSet, iterating it does not return
     * them in the order they are added here.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome ah = super.getApplicationHome();
        Set<CriteriaItem> preloadCIs = new HashSet<CriteriaItem>();
        CriteriaItem ci;
        ci = new CriteriaItem("locId", String.class);
        ci.setKeyWord("=");
        // The location is read from ApplicationHome each time the method runs, so it is whichever
        // location is current at that moment.
        ci.setValue(ah.getLocId());
        preloadCIs.add(ci);

        ci = new CriteriaItem("statusFlg", Character.class);
        ci.setKeyWord("=");
        ci.setValue(new Character('E'));
        preloadCIs.add(ci);

        ci = new CriteriaItem("balQty", BigDecimal.class);
        ci.setKeyWord(">");
        ci.setValue(BigDecimal.ZERO);
        preloadCIs.add(ci);

        // From here on each item sets only the LIKE keyword and leaves its value unset.
        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord(" LIKE ");
        preloadCIs.add(ci);

        ci = new CriteriaItem("name", String.class);
        ci.setKeyWord(" LIKE ");
        preloadCIs.add(ci);

        ci = new CriteriaItem("custRef", String.class);
        ci.setKeyWord(" LIKE ");
        preloadCIs.add(ci);

        ci = new CriteriaItem("ourRef", String.class);
        ci.setKeyWord(" LIKE ");
        preloadCIs.add(ci);
        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        preloadCIs.add(ci);
        return preloadCIs;
    }

    /**
     * The list keeps its insertion order: five SystemConstantMarks entries for the status flag,
     * the line type and the complete, tax and consignment flags come first, then twenty-five
     * PQMarks entries. A new list is built on each call.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Rncrmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Rncrline_LineType());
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
     * Keys are property names, and a map holds each key once, so a second put with the same key
     * would silently replace the first. Several fields share one list: empId and empId2 both use
     * EMP, stkId and refStkId both use STKMASSALESINPUT, and uom and uomId both use STKUOM.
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
        // The stkattrN keys without the Id suffix use the DTLALL lists, while the stkattrNId keys
        // above use the plain STKATTRN lists.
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
     * Called only from the constructor, after bundle has been assigned. It sets the action's name
     * from the ACTION_TRANSFER_FROM_RNCR text and builds a security control that ties each price
     * or total field to a privilege code.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_RNCR"));

        // Most line and header amounts map to SALEPRICE. listPrice and pbPrice map to LISTPRICE,
        // retailNetPrice and totalRetail map to RETAILPRICE, and costPrice, minPrice and
        // trnCostPrice each have a code of their own.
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
        // The control is handed to the superclass only after every field has been registered, so
        // the full mapping is in place when it is installed.
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Left null until the constructor assigns it; if postInit ran before that, bundle.getString
     * would throw NullPointerException.
     */
    private final ResourceBundle bundle;

    public TransferFromRncrAction(View compoundView, Block destinationBlock, Properties config) {
        super(compoundView, destinationBlock, config, TrnRncFromRncr.class, TrnRncFromRncrDBT.class, "RNCRN", "RNCN");
        // ResourceBundle.getBundle throws MissingResourceException when no "rncn" bundle is found,
        // which aborts construction.
        bundle = ResourceBundle.getBundle("rncn", BundleControl.getAppBundleControl());
        // Must stay after the bundle assignment, because the action's name is read from it.
        postInit();
    }
}
