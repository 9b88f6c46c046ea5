/*
 * Configures a transfer action over TrnInvscrnFromRebate records handled by
 * TrnInvscrnFromRebateDBT, passing the codes "REBATEN" and "SCRNN" to DefaultTransferAction. The
 * setup methods return new criteria, transform-support and list-of-values collections built the
 * same way as in TransferFromRnsAction, but with different fields and beans. postInit sets the
 * display name from the same scrnn bundle and installs a security control with no field privileges
 * registered.
 */
package com.solrolin.app.scrnn;

import com.solrolin.app.invn.TrnInvscrnFromRebateDBT;
import com.bririren.beans.TrnInvscrnFromRebate;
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

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import javax.swing.AbstractAction;

class TransferFromSalesRebateAction extends DefaultTransferAction{

    /**
     * Applies the same fixed filters as the RNS transfer: the current locId, statusFlg 'E' and
     * balQty above zero. docId, name, description, ourRef and remark receive only a LIKE keyword
     * and no value.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome ah = super.getApplicationHome();
        Set<CriteriaItem> result;
        CriteriaItem ci;
        
        result = new HashSet<CriteriaItem>();
        
        ci = new CriteriaItem("locId", String.class);
        ci.setKeyWord("=");
        ci.setValue(ah.getLocId());
        result.add(ci);
        
        ci = new CriteriaItem("statusFlg", Character.class);
        ci.setKeyWord("=");
        ci.setValue(new Character('E'));
        result.add(ci);
        
        // Here balQty is declared as BigInteger with BigInteger.ZERO as its bound, whereas
        // TransferFromRnsAction declares it as BigDecimal.
        ci = new CriteriaItem("balQty", BigInteger.class);
        ci.setKeyWord(">");
        ci.setValue(BigInteger.ZERO);
        result.add(ci);
        
        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord(" LIKE ");
        result.add(ci);
        
        ci = new CriteriaItem("name", String.class);
        ci.setKeyWord(" LIKE ");
        result.add(ci);
        
        ci = new CriteriaItem("description", String.class);
        ci.setKeyWord(" LIKE ");
        result.add(ci);
        
        ci = new CriteriaItem("ourRef", String.class);
        ci.setKeyWord(" LIKE ");
        result.add(ci);
        
        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        result.add(ci);
        
        return result;
    }
    
    /**
     * Uses Whpostmas status and Soline line-type constants plus PQMarks name supports, including
     * Supplier_Name. Unlike the RNS transfer, no complete or tax flag supports are added.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> result;
        
        result = new ArrayList<TransformSupport>();
        result.add(SystemConstantMarks.Whpostmas_StatusFlg());
        result.add(SystemConstantMarks.Soline_LineType());
        result.add(PQMarks.EpLoc_Name());
        result.add(PQMarks.EpOrg_Name());
        result.add(PQMarks.EpUser_Name());
        result.add(PQMarks.EpDept_Name());
        result.add(PQMarks.Projmas_Name());
        result.add(PQMarks.EpEmp_Name());
        result.add(PQMarks.Supplier_Name());
        result.add(PQMarks.Stkuom_Name());
        result.add(PQMarks.StkmasAttr1_Name());
        result.add(PQMarks.StkmasAttr2_Name());
        result.add(PQMarks.Stkattr3Dtl_Name());
        result.add(PQMarks.Stkattr4Dtl_Name());
        result.add(PQMarks.Stkattr5Dtl_Name());
        return result;
    }
    
    /**
     * stkId maps to the plain STKMAS bean and pluId to PLUMASINV. Only uomId is mapped, not uom.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> result;        
        result = new HashMap<String, LOVBean>();
        result.put("userId", LOVBeanMarks.USER());
        result.put("stkId", LOVBeanMarks.STKMAS());
        result.put("suppId", LOVBeanMarks.SUPPLIER());
        result.put("orgId", LOVBeanMarks.ORGSELF());
        result.put("locId", LOVBeanMarks.LOCASSIGN());
        result.put("uomId", LOVBeanMarks.STKUOM());
        result.put("deptId", LOVBeanMarks.DEPT());
        result.put("empId", LOVBeanMarks.EMP());
        result.put("projId", LOVBeanMarks.PROJMAS());
        result.put("currId", LOVBeanMarks.CURR());
        result.put("pluId", LOVBeanMarks.PLUMASINV());
        result.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        result.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        result.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        result.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        result.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        result.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        result.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        result.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        result.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        result.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        return result;
    }
    
    private void postInit() {
        // Takes the display name from the ACTION_TRANSFER_FROM_REBATE key, which must exist in the
        // scrnn bundle.
        this.putValue(AbstractAction.NAME, bundle.getString("ACTION_TRANSFER_FROM_REBATE"));
        
        // No registerPrivilege calls are made, so the control passed on holds no
        // field-to-privilege entries.
        DefaultSecurityControl transferSC = new DefaultSecurityControl();
        super.setTransferSecurityControl(transferSC);
    }
    
    /**
     * Initialized after super(...) returns and before postInit runs, following the same ordering
     * as in the RNS transfer.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("scrnn", BundleControl.getAppBundleControl());
    
    /**
     * postInit must follow the super call because it reads the bundle field.
     */
    public TransferFromSalesRebateAction(View compoundView, Block block, Properties connectionProperties) {
        super(compoundView, block, connectionProperties, TrnInvscrnFromRebate.class, TrnInvscrnFromRebateDBT.class, 
                "REBATEN",
                "SCRNN");
        
        postInit();
    }
}
