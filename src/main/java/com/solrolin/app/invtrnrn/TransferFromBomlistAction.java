/*
 * Swing action for transferring BOM list rows into the INVTRNRN document. The constructor hands
 * DefaultTransferAction the TrnFromBomlist bean class, the TrnFromBomlistDBT loader class and the
 * BOMLIST and INVTRNRN codes, then postInit sets the label and security control. The three setup
 * methods supply the criteria, display transforms and value lists that the base class is given for
 * the transfer.
 */
package com.solrolin.app.invtrnrn;

import com.bririren.beans.TrnFromBomlist;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromBomlistAction extends DefaultTransferAction {
    
    private static final Log LOG = LogFactory.getLog(TransferFromBomlistAction.class);
    
    public TransferFromBomlistAction(View compoundView, Properties clientConfig) {
        // postInit runs only after the base constructor has finished with these arguments.
        super(compoundView, clientConfig, TrnFromBomlist.class, TrnFromBomlistDBT.class, "BOMLIST", "INVTRNRN");
        postInit();
    }
    
    /**
     * Returns a new set on each call, holding one remark criterion with LIKE matching and no value
     * yet.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }
    
    /**
     * Returns a new list on each call in the order added: two PQMarks transforms and seven
     * SystemConstantMarks transforms for the BOM line, type, status and flag fields.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<>();
        customizeTransformSupports.add(PQMarks.Optmas_Description());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Bommas_BomType());
        customizeTransformSupports.add(SystemConstantMarks._FixFlg());
        customizeTransformSupports.add(SystemConstantMarks._GenFlg());
        customizeTransformSupports.add(SystemConstantMarks._LeafFlg());
        customizeTransformSupports.add(SystemConstantMarks.Bommas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks._StopFlg());
        return customizeTransformSupports;
    }
    
    /**
     * Value lists keyed by property name; optId, orgId and the five stkattr properties each get
     * their own list, while refStkId, stkId and rootStkId all share the STKMAS list.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        customizeLOVBeans.put("optId", LOVBeanMarks.OPTMAS());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("rootStkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return customizeLOVBeans;
    }
    
    /**
     * Reads the action label from the invtrnrn bundle through the application bundle control;
     * getString throws MissingResourceException if the key is absent.
     */
    private void postInit() {
        final ResourceBundle bundle = ResourceBundle.getBundle("invtrnrn", BundleControl.getAppBundleControl());
        
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_BOM"));
        
        // Each action instance gets its own DefaultSecurityControl for the transfer.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        
        this.setTransferSecurityControl(securityControl);
    }
}
