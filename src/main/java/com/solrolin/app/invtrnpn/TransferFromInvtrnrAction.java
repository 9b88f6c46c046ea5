/*
 * Defines the transfer action that brings TrnInvtrnpFromInvtrnr rows, loaded by
 * TrnInvtrnpFromInvtrnrDBT, from the INVTRNRN source into INVTRNPN. The preloaded criteria fix the
 * source rows to the session's location, status 'E' and a positive balance, and offer three free
 * LIKE search fields. The other overrides supply display transforms and pick lists. postInit
 * labels the action and ties price columns to privilege codes through a DefaultSecurityControl.
 */
package com.solrolin.app.invtrnpn;

import com.bririren.beans.TrnInvtrnpFromInvtrnr;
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

class TransferFromInvtrnrAction extends DefaultTransferAction {

    /**
     * This field is assigned in the constructor before postInit runs, since postInit reads the
     * action label from it.
     */
    private final ResourceBundle bundle;

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The location filter reads the application home each time the criteria are built, so it
        // follows the current session's location.
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> invtrnrPreloadCriteriaItem = new HashSet();

        CriteriaItem loc = new CriteriaItem("locId", String.class);
        loc.setKeyWord("=");
        loc.setValue(applicationHome.getLocId());
        invtrnrPreloadCriteriaItem.add(loc);

        // Only source documents whose statusFlg equals 'E' are offered.
        CriteriaItem ci = new CriteriaItem("statusFlg", Character.class);
        ci.setKeyWord("=");
        ci.setValue(new Character('E'));
        invtrnrPreloadCriteriaItem.add(ci);

        // balQty must be strictly greater than zero. A row whose balance is exactly 0 has nothing
        // left to transfer and is excluded.
        CriteriaItem balqty = new CriteriaItem("balQty", BigDecimal.class);
        balqty.setKeyWord(">");
        balqty.setValue(BigDecimal.ZERO);
        invtrnrPreloadCriteriaItem.add(balqty);

        // docId, name and remark each get a LIKE keyword but no value, so they act as empty search
        // fields the user may fill. In total the set holds three fixed filters and three open
        // ones.
        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord(" LIKE ");
        invtrnrPreloadCriteriaItem.add(ci);

        ci = new CriteriaItem("name", String.class);
        ci.setKeyWord(" LIKE ");
        invtrnrPreloadCriteriaItem.add(ci);

        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        invtrnrPreloadCriteriaItem.add(ci);

        return invtrnrPreloadCriteriaItem;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Adds twenty display transforms: three system-constant transforms for status, line type
        // and completion flag, and seventeen lookups that turn IDs into names, such as location,
        // user, UOM, store and stock attributes.
        List<TransformSupport> tSList = new ArrayList();
        tSList.add(SystemConstantMarks.Invtrnrmas_StatusFlg());
        tSList.add(SystemConstantMarks.Invtrnrline_LineType());
        tSList.add(SystemConstantMarks._CompleteFlg());
        tSList.add(PQMarks.EpLoc_Name());
        tSList.add(PQMarks.EpOrg_Name());
        tSList.add(PQMarks.EpUser_Name());
        tSList.add(PQMarks.EpEmp_Name());
        tSList.add(PQMarks.Projmas_Name());
        tSList.add(PQMarks.EpDept_Name());
        tSList.add(PQMarks.Mlvessel_Name());
        tSList.add(PQMarks.Marking_Name());
        tSList.add(PQMarks.Stkuom_UomIdName());
        tSList.add(PQMarks.Stkuom_UomName());
        tSList.add(PQMarks.Storemas_StoreName1());
        tSList.add(PQMarks.Storemas_StoreName2());
        tSList.add(PQMarks.StkmasAttr1_Name());
        tSList.add(PQMarks.StkmasAttr2_Name());
        tSList.add(PQMarks.Stkattr3Dtl_Name());
        tSList.add(PQMarks.Stkattr4Dtl_Name());
        tSList.add(PQMarks.Stkattr5Dtl_Name());
        return tSList;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Fields that hold the same kind of ID share one list. uom and uomId both use STKUOM, and
        // storeId1 and storeId2 both use STOREMAS.
        Map<String, LOVBean> lovBeans = new HashMap();
        lovBeans.put("userId", LOVBeanMarks.USER());
        lovBeans.put("empId", LOVBeanMarks.EMP());
        lovBeans.put("deptId", LOVBeanMarks.DEPT());
        lovBeans.put("projId", LOVBeanMarks.PROJMAS());
        lovBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        lovBeans.put("marking", LOVBeanMarks.MARKING());
        lovBeans.put("pluId", LOVBeanMarks.PLUMASINV());
        lovBeans.put("stkId", LOVBeanMarks.STKMASINVINPUT());
        lovBeans.put("uom", LOVBeanMarks.STKUOM());
        lovBeans.put("uomId", LOVBeanMarks.STKUOM());

        // The stkattrNId fields use the per-attribute lists, while the plain stkattrN fields below
        // use the full detail lists.
        lovBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        lovBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        lovBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        lovBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        lovBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());

        lovBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        lovBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        lovBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        lovBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        lovBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());

        lovBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        lovBeans.put("orgId", LOVBeanMarks.ORGSELF());
        lovBeans.put("storeId1", LOVBeanMarks.STOREMAS());
        lovBeans.put("storeId2", LOVBeanMarks.STOREMAS());

        return lovBeans;
    }

    /**
     * The action label comes from the bundle key ACTION_TRANSFER_FROM_INVTRNR, so the bundle must
     * already be loaded.
     */
    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_INVTRNR"));
        DefaultSecurityControl sc = new DefaultSecurityControl();
        // Each call maps a column to a privilege code, and several columns share one code. For
        // example, grantTotal, discNum, discChr and netPrice all need NETPRICE, so one grant
        // covers all four.
        sc.registerPrivilege("totalRetail", "RETAILPRICE");
        sc.registerPrivilege("grantTotal", "NETPRICE");
        sc.registerPrivilege("costPrice" , "COSTPRICE");
        sc.registerPrivilege("listPrice", "LISTPRICE");
        sc.registerPrivilege("discNum", "NETPRICE");
        sc.registerPrivilege("discChr", "NETPRICE");
        sc.registerPrivilege("netPrice", "NETPRICE");
        sc.registerPrivilege("trnPrice", "TRNCOSTPRICE");
        sc.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        sc.registerPrivilege("pbPrice", "LISTPRICE");
        sc.registerPrivilege("retailNetPrice", "RETAILPRICE");
       
        // The control is handed to the superclass only after every privilege is registered on it.
        super.setTransferSecurityControl(sc);
    }

    public TransferFromInvtrnrAction(View compoundView, Properties clientConfig) {
        // The bundle is loaded after the super call and before postInit, because postInit reads
        // the action name from it.
        super(compoundView, clientConfig, TrnInvtrnpFromInvtrnr.class, TrnInvtrnpFromInvtrnrDBT.class, "INVTRNRN", "INVTRNPN");
        bundle = ResourceBundle.getBundle("invtrnpn", BundleControl.getAppBundleControl());
        postInit();
    }
}
