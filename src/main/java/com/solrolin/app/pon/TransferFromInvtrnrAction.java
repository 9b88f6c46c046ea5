/*
 * Configures a transfer action for TrnFromInvtrnr beans on DefaultTransferAction, with the same
 * pattern as TransferFromEnqsoAction and a smaller field set. Its criteria set fixes locId to the
 * current location and leaves docId, name and remark as unfilled LIKE criteria. The transform list
 * and LOV map cover status, employee, location, organisation, store and stk fields. The
 * constructor passes the codes INVTRNRN and PON, then postInit sets the label and registers four
 * price privileges.
 */
package com.solrolin.app.pon;

import com.bririren.beans.TrnFromInvtrnr;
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
     * Four criteria: only locId gets a value and uses "=", while the other three use " LIKE " with
     * no value.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome app = super.getApplicationHome();
        final Set<CriteriaItem> ciSet = new HashSet<CriteriaItem>();
        CriteriaItem ci;
        ci = new CriteriaItem("locId", String.class);
        ci.setKeyWord("=");
        ci.setValue(app.getLocId());
        ciSet.add(ci);
        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        ci = new CriteriaItem("name", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        return ciSet;
    }    

    /**
     * Begins with Invtrnrmas_StatusFlg rather than a Somas status flag. The store lookup is
     * Storemas_StoreName1, matching the storeId1 key in setupLOVBeans.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> tfs = new ArrayList<TransformSupport>();
        tfs.add(SystemConstantMarks.Invtrnrmas_StatusFlg());
        tfs.add(SystemConstantMarks.Enqdoc_LineType());
        tfs.add(SystemConstantMarks.Stkmas_UnitWeightUom());
        tfs.add(PQMarks.EpEmp_Name());
        tfs.add(PQMarks.EpLoc_Name());
        tfs.add(PQMarks.EpOrg_Name());
        tfs.add(PQMarks.Stkuom_UomIdName());        
        tfs.add(PQMarks.Storemas_StoreName1());
        tfs.add(PQMarks.Stkbrand_Name());
        tfs.add(PQMarks.Stkcat1_Name());
        tfs.add(PQMarks.Stkcat2_Name());
        tfs.add(PQMarks.Stkcat3_Name());
        tfs.add(PQMarks.Stkcat4_Name());
        tfs.add(PQMarks.Stkcat5_Name());
        tfs.add(PQMarks.Stkcat6_Name());
        tfs.add(PQMarks.Stkcat7_Name());
        tfs.add(PQMarks.Stkcat8_Name());        
        return tfs;
    }

    /**
     * The store key here is storeId1, not storeId. uomId is the only unit key, and no customer,
     * tax or purchase-account keys are mapped.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> lovBeans = new HashMap<String, LOVBean>();
        lovBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        lovBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        lovBeans.put("storeId1", LOVBeanMarks.STOREMAS());
        lovBeans.put("empId", LOVBeanMarks.EMP());
        lovBeans.put("orgId", LOVBeanMarks.ORGSELF());
        lovBeans.put("stkId", LOVBeanMarks.STKMAS());
        lovBeans.put("brandId", LOVBeanMarks.STKBRAND());
        lovBeans.put("cat1Id", LOVBeanMarks.STKCAT1());
        lovBeans.put("cat2Id", LOVBeanMarks.STKCAT2());
        lovBeans.put("cat3Id", LOVBeanMarks.STKCAT3());
        lovBeans.put("cat4Id", LOVBeanMarks.STKCAT4());
        lovBeans.put("cat5Id", LOVBeanMarks.STKCAT5());
        lovBeans.put("cat6Id", LOVBeanMarks.STKCAT6());
        lovBeans.put("cat7Id", LOVBeanMarks.STKCAT7());
        lovBeans.put("cat8Id", LOVBeanMarks.STKCAT8());
        lovBeans.put("uomId", LOVBeanMarks.STKUOM());
        lovBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        lovBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        lovBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        lovBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        lovBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return lovBeans;
    }

    /**
     * The label key is ACTION_TRANSFER_FROM_INVTRNR, and a missing key throws
     * MissingResourceException. The four price privileges match those in TransferFromEnqsoAction,
     * so both transfers guard the same fields.
     */
    private void postInit() {
        this.putValue(Action.NAME, this.bundle.getString("ACTION_TRANSFER_FROM_INVTRNR"));
        DefaultSecurityControl sc = new DefaultSecurityControl();
        sc.registerPrivilege("discNum", "SALEPRICE");
        sc.registerPrivilege("discChr", "SALEPRICE");
        sc.registerPrivilege("listPrice", "LISTPRICE");
        sc.registerPrivilege("netPrice", "SALEPRICE");
        super.setTransferSecurityControl(sc);
    }
    /**
     * Assigned after super(...) returns, so postInit, called from the constructor body, is the
     * first code here that reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pon", BundleControl.getAppBundleControl());

    /**
     * The bean class, TrnFromInvtrnrDBT and the codes INVTRNRN and PON go to the superclass before
     * postInit sets the name and security control.
     */
    public TransferFromInvtrnrAction(View view, Properties configuration) {
        super(view, configuration, TrnFromInvtrnr.class, TrnFromInvtrnrDBT.class, "INVTRNRN", "PON");
        this.postInit();
    }
}
