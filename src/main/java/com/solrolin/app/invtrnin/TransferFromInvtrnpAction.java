/*
 * The transfer offers only rows at the user's current location with statusFlg 'E' and a positive
 * balQty. These fixed filters sit beside docId, name and remark LIKE fields that take user input.
 * postInit names the action from the bundle and ties price-related fields to privilege codes
 * through a DefaultSecurityControl. The constructor's super call must finish before the bundle
 * field exists, so postInit is called only after it.
 */
package com.solrolin.app.invtrnin;

import com.bririren.beans.TrnInvtrniFromInvtrnp;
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
 * Transfer action that fills an INVTRNIN document from INVTRNP source records. The filters,
 * display transforms, pick lists and price privileges are set up by the overrides and postInit
 * below.
 */
class TransferFromInvtrnpAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Read at setup time with no null check; its location id becomes the fixed locId filter
        // value.
        ApplicationHome ah = super.getApplicationHome();

        Set<CriteriaItem> ciSet = new HashSet<CriteriaItem>();
        CriteriaItem ci;

        ci = new CriteriaItem("locId", String.class);

        ci.setKeyWord("=");
        ci.setValue(ah.getLocId());
        ciSet.add(ci);

        // Only rows whose statusFlg equals the character 'E' are offered.
        ci = new CriteriaItem("statusFlg", Character.class);

        ci.setKeyWord("=");
        ci.setValue(Character.valueOf('E'));
        ciSet.add(ci);
        // Rows with zero or negative balQty are left out, so only rows with a remaining balance
        // can be transferred.
        ci = new CriteriaItem("balQty", BigDecimal.class);

        ci.setKeyWord(">");
        ci.setValue(BigDecimal.ZERO);
        ciSet.add(ci);        
        // These three items carry a keyword but no value; the user supplies the search text.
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

    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> tsList = new ArrayList<TransformSupport>();

        tsList.add(SystemConstantMarks.Invtrnpmas_StatusFlg());
        tsList.add(SystemConstantMarks.Invtrnpline_LineType());
        tsList.add(SystemConstantMarks._CompleteFlg());
        tsList.add(PQMarks.EpLoc_Name());
        tsList.add(PQMarks.EpOrg_Name());
        tsList.add(PQMarks.EpUser_Name());
        tsList.add(PQMarks.EpEmp_Name());
        tsList.add(PQMarks.Projmas_Name());
        tsList.add(PQMarks.EpDept_Name());
        tsList.add(PQMarks.Mlvessel_Name());
        tsList.add(PQMarks.Marking_Name());
        tsList.add(PQMarks.Stkuom_UomIdName());
        tsList.add(PQMarks.Stkuom_UomName());
        tsList.add(PQMarks.Storemas_StoreName1());
        tsList.add(PQMarks.Storemas_StoreName2());
        tsList.add(PQMarks.StkmasAttr1_Name());
        tsList.add(PQMarks.StkmasAttr2_Name());
        tsList.add(PQMarks.Stkattr3Dtl_Name());
        tsList.add(PQMarks.Stkattr4Dtl_Name());
        tsList.add(PQMarks.Stkattr5Dtl_Name());

        return tsList;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> lovMap = new HashMap<String, LOVBean>();

        lovMap.put("userId", LOVBeanMarks.USER());
        lovMap.put("empId", LOVBeanMarks.EMP());
        lovMap.put("deptId", LOVBeanMarks.DEPT());
        lovMap.put("projId", LOVBeanMarks.PROJMAS());
        lovMap.put("vslId", LOVBeanMarks.MLVESSEL()); 
        
        lovMap.put("marking", LOVBeanMarks.MARKING());        
        lovMap.put("pluId", LOVBeanMarks.PLUMASINV());
        lovMap.put("stkId", LOVBeanMarks.STKMASINVINPUT());
        lovMap.put("uom", LOVBeanMarks.STKUOM());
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
        lovMap.put("orgId", LOVBeanMarks.ORGSELF());
        lovMap.put("storeId1", LOVBeanMarks.STOREMAS());
        lovMap.put("storeId2", LOVBeanMarks.STOREMAS());
        return lovMap;
    }
    /**
     * Reads the bundle field, so it must be called after field initialization.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_INVTRNP"));

        //setup security control
        DefaultSecurityControl sc = new DefaultSecurityControl();
        // Each call links a row field to a privilege code, and one code can cover many fields.
        // NETPRICE covers grantTotal, discNum, discChr and netPrice. RETAILPRICE covers
        // totalRetail and retailNetPrice. LISTPRICE covers listPrice and pbPrice. TRNCOSTPRICE
        // covers trnPrice and trnCostPrice.
        sc.registerPrivilege("totalRetail", "RETAILPRICE");
        sc.registerPrivilege("grantTotal", "NETPRICE");
        sc.registerPrivilege("costPrice", "COSTPRICE");
        sc.registerPrivilege("listPrice", "LISTPRICE");
        sc.registerPrivilege("discNum", "NETPRICE");
        sc.registerPrivilege("discChr", "NETPRICE");
        sc.registerPrivilege("netPrice", "NETPRICE");
        sc.registerPrivilege("trnPrice", "TRNCOSTPRICE");
        sc.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        sc.registerPrivilege("pbPrice", "LISTPRICE");
        sc.registerPrivilege("retailNetPrice", "RETAILPRICE");
        
        super.setTransferSecurityControl(sc);
    }
    /**
     * Loaded once per instance with the application's bundle control; postInit reads
     * ACTION_TRANSFER_FROM_INVTRNP from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrnin", BundleControl.getAppBundleControl());

    public TransferFromInvtrnpAction(View compoundView, Properties clientConfig) {
        // Passes the row bean and DBT class for the source, then the source and target codes
        // "INVTRNPN" and "INVTRNIN". The bundle field is assigned only after this super call
        // returns, so postInit runs after it, never from inside it.
        super(compoundView, clientConfig, TrnInvtrniFromInvtrnp.class, TrnInvtrniFromInvtrnpDBT.class, "INVTRNPN", "INVTRNIN");
        postInit();
    }

}
