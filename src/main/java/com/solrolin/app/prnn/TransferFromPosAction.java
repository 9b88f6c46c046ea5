/*
 * Sets up a transfer action over TrnFromPos rows by filling the base transfer action's setup hooks
 * with preset search criteria, display transforms and lookup lists. The constructor then labels
 * the action and installs a security control. Unlike the procurement transfer, this class
 * overrides no calculator or selection-control setup.
 */
package com.solrolin.app.prnn;

import com.bririren.beans.TrnFromPos;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

class TransferFromPosAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Only the document date gets a value, today's date from BusinessUtility. The docId, name
        // and remark criteria carry the LIKE keyword with no value set.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        
        CriteriaItem cdi = new CriteriaItem("docDate", Date.class);
        cdi.setKeyWord("=");
        cdi.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(cdi);
        
        cdi = new CriteriaItem("docId", String.class);
        // The LIKE keyword is padded with spaces while "=" is not; new text criteria here follow
        // the padded form.
        cdi.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(cdi);
        
        cdi = new CriteriaItem("name", String.class);
        cdi.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(cdi);
        
        cdi = new CriteriaItem("remark", String.class);
        cdi.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(cdi);
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Both EpEmp_Name1 and EpEmp_Name2 are added, one for each of the empId1 and empId2
        // lookups below.
        List<TransformSupport> customizeTransformSupports = new ArrayList();
        customizeTransformSupports.add(SystemConstantMarks.Posmas_TransType());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.PosVipMas_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name1());
        customizeTransformSupports.add(PQMarks.EpEmp_Name2());
        customizeTransformSupports.add(PQMarks.PosShopMas_ShopName());
        customizeTransformSupports.add(PQMarks.EpOrg_Name()); 
        customizeTransformSupports.add(PQMarks.Stkbrand_Name());
        customizeTransformSupports.add(PQMarks.Stkcat1_Name());
        customizeTransformSupports.add(PQMarks.Stkcat2_Name());
        customizeTransformSupports.add(PQMarks.Stkcat3_Name());
        customizeTransformSupports.add(PQMarks.Stkcat4_Name());
        customizeTransformSupports.add(PQMarks.Stkcat5_Name());
        customizeTransformSupports.add(PQMarks.Stkcat6_Name());
        customizeTransformSupports.add(PQMarks.Stkcat7_Name());
        customizeTransformSupports.add(PQMarks.Stkcat8_Name());
        customizeTransformSupports.add(PQMarks.PosMcCode_McName());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_Name());
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are bean property names. empId1 and empId2 share the EMP lookup, and orgId uses
        // ORGSELF here, whereas the procurement transfer uses ORGVIEW.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        customizeLOVBeans.put("empId1", LOVBeanMarks.EMP());
        customizeLOVBeans.put("empId2", LOVBeanMarks.EMP());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("shopId", LOVBeanMarks.POSSHOP());
        customizeLOVBeans.put("brandId", LOVBeanMarks.STKBRAND());
        customizeLOVBeans.put("cat1Id", LOVBeanMarks.STKCAT1());
        customizeLOVBeans.put("cat2Id", LOVBeanMarks.STKCAT2());
        customizeLOVBeans.put("cat3Id", LOVBeanMarks.STKCAT3());
        customizeLOVBeans.put("cat4Id", LOVBeanMarks.STKCAT4());
        customizeLOVBeans.put("cat5Id", LOVBeanMarks.STKCAT5());
        customizeLOVBeans.put("cat6Id", LOVBeanMarks.STKCAT6());
        customizeLOVBeans.put("cat7Id", LOVBeanMarks.STKCAT7());
        customizeLOVBeans.put("cat8Id", LOVBeanMarks.STKCAT8());
        customizeLOVBeans.put("mcId", LOVBeanMarks.POSMCCODE());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());        
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("vipId", LOVBeanMarks.POSVIPMAS());        
        return customizeLOVBeans;
    }

    /**
     * Runs from the constructor after super() returns. By then the bundle field below has been
     * initialized, so the label lookup can use it.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_POS"));
        DefaultSecurityControl defaultSecurityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(defaultSecurityControl);
    }
    /**
     * This is an instance field, so each action loads it before postInit reads
     * ACTION_TRANSFER_FROM_POS from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("prnn", BundleControl.getAppBundleControl()); //NOI18N
    
    /**
     * Passes TrnFromPos, its TrnPrFromPosDBT companion class and the codes POSN and PRNN to the
     * base before postInit sets the label and security control.
     */
    public TransferFromPosAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromPos.class, TrnPrFromPosDBT.class, "POSN", "PRNN");
        postInit();
    }
}
