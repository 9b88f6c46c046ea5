/*
 * Configures a DefaultTransferAction for TrnSdrnFromSinv records through the base class's setup
 * hooks. The constructor gives the base the bean class, its DBT class and the codes "SINVN" and
 * "SDRNN", then runs postInit. postInit takes the action name from the "sdrnn" bundle and installs
 * a security control that maps price fields to privilege codes. The setup methods each return a
 * freshly built collection: preset criteria, transform marks for Sinvmas and Sinvline flags plus
 * name lookups, and list-of-values beans keyed by field name.
 */
package com.solrolin.app.sdrnn;

import com.bririren.beans.TrnSdrnFromSinv;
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

class TransferFromSinvAction extends DefaultTransferAction {

    /**
     * Produces eight criteria. Location, status and balance are filters with fixed values. docId,
     * name, suppRef, ourRef and remark get a LIKE operator but no value. The HashSet is new on
     * every call.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome ah = super.getApplicationHome();
        Set<CriteriaItem> cis = new HashSet<CriteriaItem>();
        CriteriaItem locIdCI = new CriteriaItem("locId", String.class);
        locIdCI.setKeyWord("=");
        // The location comes from the application home at call time.
        locIdCI.setValue(ah.getLocId());
        cis.add(locIdCI);
        CriteriaItem statusFlgCI = new CriteriaItem("statusFlg", Character.class);
        statusFlgCI.setKeyWord("=");
        // Rows pass only when the status flag equals 'E'; the value is boxed as a Character,
        // matching the declared type.
        statusFlgCI.setValue('E');
        cis.add(statusFlgCI);
        CriteriaItem outstandingCI = new CriteriaItem("balQty", BigDecimal.class);
        // The comparison is strictly greater than zero. A balQty of 0 fails and a balQty of 2
        // passes, so only rows with a remaining balance are offered.
        outstandingCI.setKeyWord(">");
        outstandingCI.setValue(BigDecimal.ZERO);
        cis.add(outstandingCI);
        // These LIKE items get an operator only. Unlike the three above, they add no value of
        // their own here.
        CriteriaItem sysNumCI = new CriteriaItem("docId", String.class);
        sysNumCI.setKeyWord(" LIKE ");
        cis.add(sysNumCI);
        CriteriaItem nameCI = new CriteriaItem("name", String.class);
        nameCI.setKeyWord(" LIKE ");
        cis.add(nameCI);
        CriteriaItem suppRefCI = new CriteriaItem("suppRef", String.class);
        suppRefCI.setKeyWord(" LIKE ");
        cis.add(suppRefCI);
        CriteriaItem ourRefCI = new CriteriaItem("ourRef", String.class);
        ourRefCI.setKeyWord(" LIKE ");
        cis.add(ourRefCI);
        CriteriaItem remarkCI = new CriteriaItem("remark", String.class);
        remarkCI.setKeyWord(" LIKE ");
        cis.add(remarkCI);
        return cis;
    }

    /**
     * The raw ArrayList is returned as List<TransformSupport>, so what is added is not
     * type-checked at compile time. A new list is built on every call.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List mls = new ArrayList();
        // Only these first two constants refer to the Sinvmas status and Sinvline line type. The
        // flags and name lookups that follow are not tied to one document table.
        mls.add(SystemConstantMarks.Sinvmas_StatusFlg());
        mls.add(SystemConstantMarks.Sinvline_LineType());
        mls.add(SystemConstantMarks._CompleteFlg());
        mls.add(SystemConstantMarks._TaxFlg());
        mls.add(PQMarks.Stkuom_Name());
        mls.add(PQMarks.Stkuom_UomIdName());
        mls.add(PQMarks.EpEmp_Name());
        mls.add(PQMarks.EpDept_Name());
        mls.add(PQMarks.EpLoc_Name());
        mls.add(PQMarks.EpOrg_Name());
        mls.add(PQMarks.Plumassale_Name());
        mls.add(PQMarks.Projmas_Name());
        mls.add(PQMarks.Purcat1_Name());
        mls.add(PQMarks.Purcat2_Name());
        mls.add(PQMarks.Purcat3_Name());
        mls.add(PQMarks.Purtype_Name());
        mls.add(PQMarks.Stkmas_RefStkName());
        mls.add(PQMarks.StkmasAttr1_Name());
        mls.add(PQMarks.StkmasAttr2_Name());
        mls.add(PQMarks.Stkattr3Dtl_Name());
        mls.add(PQMarks.Stkattr4Dtl_Name());
        mls.add(PQMarks.Stkattr5Dtl_Name());
        mls.add(PQMarks.Storemas_Name());
        mls.add(PQMarks.EpTerm_Name());
        mls.add(PQMarks.Trade_Name());
        mls.add(PQMarks.Transport_Name());
        mls.add(PQMarks.Mlvessel_Name());
        mls.add(PQMarks.EpUser_Name());
        mls.add(PQMarks.Marking_Name());
        return mls;
    }

    /**
     * Keys are field names. Because this is a HashMap, one bean is kept per key, and putting a key
     * twice would keep only the later bean.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> lmap = new HashMap<>();
        lmap.put("pluId", LOVBeanMarks.PLUMASPURSUPP());
        lmap.put("stkId", LOVBeanMarks.STKMASPURINPUT());
        // The uom and uomId fields both use the STKUOM list.
        lmap.put("uom", LOVBeanMarks.STKUOM());
        lmap.put("uomId", LOVBeanMarks.STKUOM());
        lmap.put("currId", LOVBeanMarks.CURR());
        lmap.put("empId", LOVBeanMarks.EMP());
        lmap.put("deptId", LOVBeanMarks.DEPT());
        lmap.put("locId", LOVBeanMarks.LOCASSIGN());
        lmap.put("orgId", LOVBeanMarks.ORGSELF());
        lmap.put("projId", LOVBeanMarks.PROJMAS());
        lmap.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        lmap.put("purcat1Id", LOVBeanMarks.PURCAT1());
        lmap.put("purcat2Id", LOVBeanMarks.PURCAT2());
        lmap.put("purcat3Id", LOVBeanMarks.PURCAT3());
        lmap.put("purtypeId", LOVBeanMarks.PURTYPE());
        // The stkattr1 to stkattr5 keys map to the DTLALL lists. Their Id counterparts below map
        // to the plain STKATTR lists.
        lmap.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        lmap.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        lmap.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        lmap.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        lmap.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        lmap.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        lmap.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        lmap.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        lmap.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        lmap.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        lmap.put("storeId", LOVBeanMarks.STOREMASLOC());
        lmap.put("suppId", LOVBeanMarks.SUPPLIER());
        lmap.put("taxId", LOVBeanMarks.TAX());
        lmap.put("tradeId", LOVBeanMarks.TRADE());
        lmap.put("termId", LOVBeanMarks.TERM());
        lmap.put("transportId", LOVBeanMarks.TRANSPORT());
        lmap.put("vslId", LOVBeanMarks.MLVESSEL());
        lmap.put("marking", LOVBeanMarks.MARKING());
        lmap.put("userId", LOVBeanMarks.USER());
        return lmap;
    }

    /**
     * This field is assigned after the super constructor finishes. It is therefore available to
     * postInit in the constructor body, but not to anything the base constructor calls.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sdrnn", BundleControl.getAppBundleControl());

    /**
     * Reads ACTION_TRANSFER_FROM_SINV for the action name; getString throws
     * MissingResourceException if that key is absent. It then builds the privilege map and
     * installs it on the base class.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_SINV"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each registration pairs a field with a privilege. PURPRICE guards 15 of the 17 fields;
        // totalRetail and retailNetPrice use RETAILPRICE instead.
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "PURPRICE");
        securityControl.registerPrivilege("totalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        // The control is fully populated before it is passed to the base class.
        super.setTransferSecurityControl(securityControl);
    }

    public TransferFromSinvAction(View compoundView, Block block, Properties clientConfig) {
        // "SINVN" and "SDRNN" are passed through exactly as they stand.
        super(compoundView, block, clientConfig, TrnSdrnFromSinv.class, TrnSdrnFromSinvDBT.class, "SINVN", "SDRNN");
        // Runs after super(...) so that the bundle field is set before it is read.
        postInit();
    }

}
