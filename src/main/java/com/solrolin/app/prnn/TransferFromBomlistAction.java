/*
 * Configures a DefaultTransferAction over TrnFromBomlist rows, loaded by TrnFromBomlistDBT and
 * tagged with the "BOMLIST" and "PRNN" codes. The three overridden setup methods supply a remark
 * criterion, a list of value transforms and the lookup beans keyed by field name. The constructor
 * then runs postInit, which gives the action its label and a security control.
 */
package com.solrolin.app.prnn;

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
    /**
     * Instance fields are initialized after the super constructor returns and before postInit
     * runs, so the bundle is ready when postInit reads the label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("prnn", BundleControl.getAppBundleControl());

    public TransferFromBomlistAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig,
                TrnFromBomlist.class,
                TrnFromBomlistDBT.class,
                "BOMLIST",
                "PRNN");
        postInit();
    }

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        
        // Holds a single criterion, on remark, compared with " LIKE " and given no value here.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        
        // Ten transforms in the order added: four PQMarks lookups, then six SystemConstantMarks
        // entries.
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(PQMarks.Stkmas_Name());
        customizeTransformSupports.add(PQMarks.Stkmas_Model());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Optmas_Description());
        customizeTransformSupports.add(SystemConstantMarks._LeafFlg());
        customizeTransformSupports.add(SystemConstantMarks._FixFlg());
        customizeTransformSupports.add(SystemConstantMarks._GenFlg());
        customizeTransformSupports.add(SystemConstantMarks._StopFlg());
        customizeTransformSupports.add(SystemConstantMarks.Bommat_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Bommas_StatusFlg());
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        
        // Maps field names to lookup beans. stkId and rootStkId share STKMAS, refStkId uses
        // STKMASSALESINPUT instead, and each of the five stkattr fields has its own DTLALL bean.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("rootStkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("optId", LOVBeanMarks.OPTMAS());
        return customizeLOVBeans;
    }
    
    private void postInit() {
        
        // The label comes from the ACTION_TRANSFER_FROM_BOM key; ResourceBundle.getString throws
        // MissingResourceException if the prnn bundle lacks it.
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_BOM"));
        // The transfer gets a plain DefaultSecurityControl rather than PrnnSecurityControl, so the
        // line-type rule on the name field is not part of it.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
}
