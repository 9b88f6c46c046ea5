/*
 * Defines a Swing action that transfers "DPN" records into "CINVN" by configuring the shared
 * DefaultTransferAction base with the TrnCinvFromDp bean and the TrnCinvFromDpDBT class. The
 * constructor hands those types to the base, loads the "cinvn" resource bundle, and then runs
 * postInit, which names the action and installs a field-to-privilege security control. The three
 * overridden setup methods return the fixed search criteria, the value transforms and the lookup
 * lists the base class asks for. Each builds a new collection on every call and reads no instance
 * state, so they share nothing with postInit or with each other.
 */
package com.solrolin.app.cinvn;

import com.bririren.beans.TrnCinvFromDp;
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
 * Package-private, so it can only be constructed from classes in this package.
 */
class TransferFromDpAction extends DefaultTransferAction {

    /**
     * Collects eight criteria on source records: three carry a fixed operator and value that
     * narrow the candidates, while five carry only a LIKE operator and no value. The result is a
     * raw HashSet, so its iteration order has nothing to do with the order of the add calls.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The location is read from the running application home on each call, so the locId filter
        // follows whatever location that home reports at that moment.
        ApplicationHome appHome = getApplicationHome();

        Set<CriteriaItem> result = new HashSet();
        CriteriaItem c;

        c = new CriteriaItem("locId", String.class);
        c.setKeyWord("=");
        c.setValue(appHome.getLocId());
        result.add(c);

        c = new CriteriaItem("statusFlg", Character.class);
        c.setKeyWord("=");
        // Only records whose statusFlg equals 'E' match; the character is compared as a Character
        // value, not as a String.
        c.setValue(new Character('E'));
        result.add(c);

        // The strict ">" against zero means a record with balQty 0 is left out, while one with 0.5
        // remaining passes.
        c = new CriteriaItem("balQty", BigDecimal.class);
        c.setKeyWord(">");
        c.setValue(BigDecimal.ZERO);
        result.add(c);

        // LIKE is padded with spaces on both sides, unlike "=" and ">", and no value is set, so
        // this item carries only its field name, type and operator.
        c = new CriteriaItem("docId", String.class);
        c.setKeyWord(" LIKE ");
        result.add(c);

        c = new CriteriaItem("name", String.class);
        c.setKeyWord(" LIKE ");
        result.add(c);

        c = new CriteriaItem("custRef", String.class);
        c.setKeyWord(" LIKE ");
        result.add(c);

        c = new CriteriaItem("ourRef", String.class);
        c.setKeyWord(" LIKE ");
        result.add(c);

        
        // The last of the five value-less LIKE items, built the same way as docId through ourRef.
        c = new CriteriaItem("remark", String.class);
        c.setKeyWord(" LIKE ");
        result.add(c);

        return result;
    }

    /**
     * Returns an ArrayList, so the transforms keep the order in which they are added. The first
     * five are system constant marks for status, line type and flag fields, and the rest are PQ
     * marks for name lookups.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        // These two marks are the ones tied to the DP source tables; the three flag marks after
        // them carry no table prefix.
        customizeTransformSupports.add(SystemConstantMarks.Dpmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Dpline_LineType());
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
        // Two separate unit-of-measure transforms are registered: one for the UOM name and one for
        // the UOM id name.
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        return customizeTransformSupports;
    }

    /**
     * Maps field names to the LOVBean used to pick their values. Every key appears once, so no put
     * replaces an earlier one. Several keys share a bean factory: empId and empId2 use EMP, stkId
     * and refStkId use STKMASSALESINPUT, and uom and uomId use STKUOM.
     */
    @Override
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
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        // locId and storeId get location-bound beans (LOCASSIGN, STOREMASLOC) rather than plain
        // master lists.
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        return customizeLOVBeans;
    }

    /**
     * Reads bundle, so it may only run after the constructor has assigned that field.
     * ResourceBundle.getString throws MissingResourceException if the key is absent, which would
     * abort construction.
     */
    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_DP"));

        DefaultSecurityControl transferSecurityControl = new DefaultSecurityControl();
        // Each call pairs a field name with a privilege code. Most price and total fields map to
        // SALEPRICE, while list, retail, cost, minimum and transfer-cost prices each get their own
        // code.
        transferSecurityControl.registerPrivilege("discNum", "SALEPRICE");
        transferSecurityControl.registerPrivilege("discChr", "SALEPRICE");
        transferSecurityControl.registerPrivilege("listPrice", "LISTPRICE");
        transferSecurityControl.registerPrivilege("netPrice", "SALEPRICE");
        transferSecurityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        transferSecurityControl.registerPrivilege("costPrice", "COSTPRICE");
        transferSecurityControl.registerPrivilege("minPrice", "MINPRICE");
        transferSecurityControl.registerPrivilege("lineTotal", "SALEPRICE");
        transferSecurityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        transferSecurityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        transferSecurityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        transferSecurityControl.registerPrivilege("lineTax", "SALEPRICE");
        transferSecurityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        transferSecurityControl.registerPrivilege("pbPrice", "LISTPRICE");
        transferSecurityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        transferSecurityControl.registerPrivilege("totalDisc", "SALEPRICE");
        transferSecurityControl.registerPrivilege("totalNet", "SALEPRICE");
        transferSecurityControl.registerPrivilege("totalTax", "SALEPRICE");
        transferSecurityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        transferSecurityControl.registerPrivilege("grantTotal", "SALEPRICE");
        transferSecurityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        transferSecurityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        transferSecurityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // The control is handed to the base only after all 23 registrations are in place.
        super.setTransferSecurityControl(transferSecurityControl);

    }

    /**
     * Final, and assigned once in the constructor after super returns, so it is still null while
     * the base constructor is running.
     */
    private final ResourceBundle bundle;

    /**
     * Java requires super to run first. It passes the bean class, the DBT class, the source code
     * "DPN" and the target code "CINVN"; the bundle and postInit work follow after it.
     */
    public TransferFromDpAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnCinvFromDp.class, TrnCinvFromDpDBT.class, "DPN", "CINVN");

        // Loads the "cinvn" bundle through the application's BundleControl rather than the JDK
        // default lookup.
        bundle = ResourceBundle.getBundle(
          "cinvn",//NOI18N
          BundleControl.getAppBundleControl());
        // Must stay after the bundle assignment, because postInit reads bundle to name the action.
        postInit();

    }
}
