/*
 * Configures a transfer action that brings EXPDIST documents into VOUN as TrnVouFromExpdist rows,
 * handled by TrnVouFromExpdistDBT, through the DefaultTransferAction base. The setup methods hand
 * the base class two LIKE search criteria, the transform supports used for display values, and a
 * map from field names to pick lists. The constructor passes the bean classes and both document
 * codes to the base, then postInit sets the label from the voun bundle and installs a
 * DefaultSecurityControl.
 */
package com.solrolin.app.voun;

import com.bririren.beans.TrnVouFromExpdist;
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

class TransferFromExpdistAction extends DefaultTransferAction {

    /**
     * Java assigns this field after the super constructor returns and before postInit runs, so
     * postInit can read it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("voun", BundleControl.getAppBundleControl());

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        super.getApplicationHome();
        // Both criteria match with LIKE, so a value typed for itemRef or remark is matched as a
        // pattern rather than by equality.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();
        CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
        itemRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(itemRefCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // The order of additions is kept in the returned list: the two flag constants first, then
        // the name lookups.
        List<TransformSupport> customizeTransformSupports = new ArrayList();
        customizeTransformSupports.add(SystemConstantMarks.Expdistmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks._OpenFlg());
        customizeTransformSupports.add(PQMarks.Accmas_CrAccName());
        customizeTransformSupports.add(PQMarks.Accmas_DrAccName());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Maps each field name to its pick list; drAccId and crAccId share the same all-accounts
        // list, and anaId1 through anaId10 each get their own list.
        Map<String, LOVBean> customizeLOVBeans = new HashMap();
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("drAccId", LOVBeanMarks.ACCMASALL());
        customizeLOVBeans.put("crAccId", LOVBeanMarks.ACCMASALL());
        customizeLOVBeans.put("refId", LOVBeanMarks.EXPDISTMAS());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("anaId1", LOVBeanMarks.GLANAID01());
        customizeLOVBeans.put("anaId2", LOVBeanMarks.GLANAID02());
        customizeLOVBeans.put("anaId3", LOVBeanMarks.GLANAID03());
        customizeLOVBeans.put("anaId4", LOVBeanMarks.GLANAID04());
        customizeLOVBeans.put("anaId5", LOVBeanMarks.GLANAID05());
        customizeLOVBeans.put("anaId6", LOVBeanMarks.GLANAID06());
        customizeLOVBeans.put("anaId7", LOVBeanMarks.GLANAID07());
        customizeLOVBeans.put("anaId8", LOVBeanMarks.GLANAID08());
        customizeLOVBeans.put("anaId9", LOVBeanMarks.GLANAID09());
        customizeLOVBeans.put("anaId10", LOVBeanMarks.GLANAID10());
        return customizeLOVBeans;
    }

    /**
     * Must run after the super constructor, because it changes the action name and security
     * control that the base class already holds.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_EXPDIST"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    public TransferFromExpdistAction(View compoundView, Properties clientConfig) {
        // The base receives the view, the client config, the bean class and its DBT class, and the
        // source and target document codes.
        super(compoundView, clientConfig, TrnVouFromExpdist.class, TrnVouFromExpdistDBT.class, "EXPDIST", "VOUN");
        postInit();
    }
}
