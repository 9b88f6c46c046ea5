/*
 * Configures the transfer action that reads TrnFromPicklist records, with the same hook overrides
 * as the other transfer actions in this package: preset criteria, display transforms and field
 * pick lists. The constructor passes the TrnFromPicklist bean, the TrnFromPicklistDBT class from
 * the invoutn package, and the codes "PICKLISTN" and "INVTRNIN" to the superclass, then calls
 * postInit. postInit sets the label and installs a DefaultSecurityControl. Unlike the other two
 * actions here, it registers no price privileges on that control.
 */
package com.solrolin.app.invtrnin;

import com.bririren.beans.TrnFromPicklist;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.solrolin.app.invoutn.TrnFromPicklistDBT;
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

class TransferFromPicklistAction extends DefaultTransferAction {

    /**
     * Two criteria have preset values: location equal to the home's current location, and status
     * flag 'E'. Five more are LIKE criteria with no value: docId, name, csRef, ourRef and remark.
     * Unlike TransferFromInvtrnrAction, there is no balance-quantity criterion.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome ah = super.getApplicationHome();

        Set<CriteriaItem> ciSet = new HashSet<CriteriaItem>();
        CriteriaItem ci;

        ci = new CriteriaItem("locId", String.class);

        ci.setKeyWord("=");
        // The location is taken from ApplicationHome on each call, so the preset value tracks the
        // home's location at that moment.
        ci.setValue(ah.getLocId());
        ciSet.add(ci);

        ci = new CriteriaItem("statusFlg", Character.class);

        ci.setKeyWord("=");
        ci.setValue(Character.valueOf('E'));
        ciSet.add(ci);
        // This item and the four after it carry only the LIKE keyword and no value.
        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        ci = new CriteriaItem("name", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        ci = new CriteriaItem("csRef", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        ci = new CriteriaItem("ourRef", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        return ciSet;
    }

    /**
     * Returns an ordered list of three SystemConstantMarks transforms (status flag, line type,
     * unit-weight UOM) followed by the PQMarks name lookups.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> tsList = new ArrayList<TransformSupport>();

        tsList.add(SystemConstantMarks.Enqdoc_StatusFlg());
        tsList.add(SystemConstantMarks.Enqdoc_LineType());
        tsList.add(SystemConstantMarks.Stkmas_UnitWeightUom());
        tsList.add(PQMarks.Assortment_Name());
        tsList.add(PQMarks.Sbookmas_Name());
        tsList.add(PQMarks.Whbinmas_Remark());
        tsList.add(PQMarks.Whmas_Name());
        tsList.add(PQMarks.Crmcampaign_Name());
        tsList.add(PQMarks.EpDept_Name());
        tsList.add(PQMarks.EpEmp_Name());
        // Both EpEmp_Name and EpEmp_Name2 are added, and setupLOVBeans likewise maps both "empId"
        // and "empId2" to EMP.
        tsList.add(PQMarks.EpEmp_Name2());
        tsList.add(PQMarks.EpLoc_Name());
        tsList.add(PQMarks.Marking_Name());
        tsList.add(PQMarks.EpOrg_Name());
        tsList.add(PQMarks.Projmas_Name());
        tsList.add(PQMarks.Saletype_Name());
        tsList.add(PQMarks.Epappcharset_SrcCodeName());
        tsList.add(PQMarks.StkmasAttr1_Name());
        tsList.add(PQMarks.StkmasAttr2_Name());
        tsList.add(PQMarks.Stkattr3Dtl_Name());
        tsList.add(PQMarks.Stkattr4Dtl_Name());
        tsList.add(PQMarks.Stkattr5Dtl_Name());
        // There is a single store-name transform here, Storemas_Name, in line with the single
        // "storeId" pick list.
        tsList.add(PQMarks.Storemas_Name());
        tsList.add(PQMarks.EpUser_Name());
        tsList.add(PQMarks.Mlvessel_Name());
        tsList.add(PQMarks.Stkuom_UomName());
        tsList.add(PQMarks.Stkuom_UomIdName());

        return tsList;
    }

    /**
     * Maps each field name to a pick-list bean. Here pluId uses PLUMASSALECUST, stkId uses
     * STKMASSALESINPUT and storeId uses STOREMASLOC, whereas TransferFromInvtrnrAction uses
     * PLUMASINV, STKMASINVINPUT and STOREMAS.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> lovMap = new HashMap<String, LOVBean>();
        lovMap.put("userId", LOVBeanMarks.USER());
        lovMap.put("accId", LOVBeanMarks.ACCMAS());
        lovMap.put("binId", LOVBeanMarks.WHBINMAS());
        lovMap.put("empId", LOVBeanMarks.EMP());
        lovMap.put("deptId", LOVBeanMarks.DEPT());
        lovMap.put("projId", LOVBeanMarks.PROJMAS());
        lovMap.put("whId", LOVBeanMarks.WHMAS());
        lovMap.put("saletypeId", LOVBeanMarks.SALETYPE());
        lovMap.put("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        lovMap.put("bookId", LOVBeanMarks.SBOOKMAS());
        lovMap.put("vslId", LOVBeanMarks.MLVESSEL());           
        lovMap.put("marking", LOVBeanMarks.MARKING());
        // "empId2" gets its own EMP bean, separate from the "empId" entry above.
        lovMap.put("empId2", LOVBeanMarks.EMP());
        lovMap.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        lovMap.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        lovMap.put("uom", LOVBeanMarks.STKUOM());
        // "uom" and "uomId" both map to STKUOM.
        lovMap.put("uomId", LOVBeanMarks.STKUOM());        
        lovMap.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        lovMap.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        lovMap.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        lovMap.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        lovMap.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        lovMap.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL()); 
        lovMap.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        lovMap.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        lovMap.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());          
        lovMap.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());         
        lovMap.put("locId", LOVBeanMarks.LOCASSIGN());           
        lovMap.put("storeId", LOVBeanMarks.STOREMASLOC());
        lovMap.put("assortmentId", LOVBeanMarks.ASSORTMENT());
        lovMap.put("orgId", LOVBeanMarks.ORGSELF());
        return lovMap;
    }
    /**
     * Sets the action name from the ACTION_TRANSFER_FROM_PICKLIST key, then hands the superclass a
     * DefaultSecurityControl with no privileges registered. It reads the bundle field, so it must
     * run after the superclass constructor returns.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_PICKLIST"));
        //setup security control
        DefaultSecurityControl sc = new DefaultSecurityControl();
        super.setTransferSecurityControl(sc);
       
    }
    /**
     * Loaded per instance from the "invtrnin" bundle. Java assigns it after the superclass
     * constructor finishes and before postInit runs.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrnin", BundleControl.getAppBundleControl());

    public TransferFromPicklistAction(View compoundView, Properties clientConfig) {
        // Gives the superclass the picklist bean, the DBT class and the two codes, then calls
        // postInit.
        super(compoundView, clientConfig, TrnFromPicklist.class, TrnFromPicklistDBT.class, "PICKLISTN", "INVTRNIN");
        postInit();
     
    }
}
