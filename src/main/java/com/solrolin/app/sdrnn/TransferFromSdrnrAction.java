/*
 * Configures a DefaultTransferAction for TrnSdrnFromSdrnr records by overriding its setup hooks.
 * The constructor passes the base class the bean class, its DBT class and the codes "SDRNRN" and
 * "SDRNN", then calls postInit. postInit names the action from the "sdrnn" bundle and installs a
 * security control that ties price fields to privilege codes. Each of the three setup methods
 * builds and returns a new collection on every call: preset search criteria, transform marks for
 * status flags and name lookups, and list-of-values beans keyed by field name.
 */
package com.solrolin.app.sdrnn;

import com.bririren.beans.TrnSdrnFromSdrnr;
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

class TransferFromSdrnrAction extends DefaultTransferAction {

    /**
     * Builds eight criteria. Three are fixed filters that carry values: location, status and
     * balance. Five are LIKE filters that get only an operator. A new HashSet is made on each
     * call, so a caller that changes the returned set does not affect later calls.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome ah = super.getApplicationHome();
        Set<CriteriaItem> cis = new HashSet<>();
        CriteriaItem locIdCI = new CriteriaItem("locId", String.class);
        locIdCI.setKeyWord("=");
        // The location is read from the application home each time this method runs; it is not
        // cached in a field.
        locIdCI.setValue(ah.getLocId());
        cis.add(locIdCI);
        CriteriaItem statusFlgCI = new CriteriaItem("statusFlg", Character.class);
        statusFlgCI.setKeyWord("=");
        // Only rows whose status flag equals 'E' pass. The value is a char, which matches the
        // Character type declared for the item.
        statusFlgCI.setValue('E');
        cis.add(statusFlgCI);
        CriteriaItem outstandingCI = new CriteriaItem("balQty", BigDecimal.class);
        // The comparison is strict. A balance of 0 is excluded and a balance of 0.5 is kept, so
        // rows with nothing outstanding drop out.
        outstandingCI.setKeyWord(">");
        outstandingCI.setValue(BigDecimal.ZERO);
        cis.add(outstandingCI);
        CriteriaItem sysNumCI = new CriteriaItem("docId", String.class);
        // Unlike the three items above, the LIKE items get no value here; this method sets only
        // their operator.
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
     * The marks are collected in a raw ArrayList that is returned as List<TransformSupport>, so
     * the element type of each add is not checked at compile time.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List mls = new ArrayList();
        // The first two constants are tied to the Sdrnmas status and the Sdrnline line type. The
        // two flags and the PQMarks name lookups after them are not tied to one document table.
        mls.add(SystemConstantMarks.Sdrnmas_StatusFlg());
        mls.add(SystemConstantMarks.Sdrnline_LineType());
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
     * Maps field names to list-of-values beans. A HashMap holds one bean per key, so a second put
     * with the same key would replace the first.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> lmap = new HashMap<>();
        lmap.put("pluId", LOVBeanMarks.PLUMASPURSUPP());
        lmap.put("stkId", LOVBeanMarks.STKMASPURINPUT());
        // Both uom and uomId are served by the same STKUOM list.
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
        // The plain stkattr keys use the DTLALL lists. The stkattrNId keys below use the STKATTRN
        // lists.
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
     * Instance fields are assigned only after super(...) returns. This bundle is therefore set
     * when postInit runs from the constructor body, but it would still be null in any method the
     * base constructor calls.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sdrnn", BundleControl.getAppBundleControl());

    /**
     * Sets Action.NAME from the key ACTION_TRANSFER_FROM_SDRNR; getString throws
     * MissingResourceException if that key is absent. It then registers field privileges and hands
     * the finished control to the base class.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_SDRNR"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call ties a field name to a privilege code. Of the 17 fields, 15 use PURPRICE;
        // totalRetail and retailNetPrice use RETAILPRICE.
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
        // The control is handed to the base class only after all 17 registrations are done.
        super.setTransferSecurityControl(securityControl);
    }

    public TransferFromSdrnrAction(View compoundView, Block block, Properties clientConfig) {
        // The two string codes are passed through exactly as written.
        super(compoundView, block, clientConfig, TrnSdrnFromSdrnr.class, TrnSdrnFromSdrnrDBT.class, "SDRNRN", "SDRNN");
        // This call must come after super(...) so that the bundle field is already assigned.
        this.postInit();
    }
}
