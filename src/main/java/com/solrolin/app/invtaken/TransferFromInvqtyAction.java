/*
 * Sets up a transfer action over TrnInvtakeFromInvqty beans loaded by TrnInvtakeFromInvqtyDBT,
 * identified to DefaultTransferAction by the codes INVQTY and INVTAKEN. Its setup methods supply
 * two preloaded LIKE criteria, three name transforms and nine list-of-values beans. postInit, run
 * from the constructor, sets the display name from the invtaken bundle and installs a
 * DefaultSecurityControl.
 */
package com.solrolin.app.invtaken;

import com.bririren.beans.TrnInvtakeFromInvqty;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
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

@SuppressWarnings("serial")
class TransferFromInvqtyAction extends DefaultTransferAction {
    
    /**
     * Both criteria get the ' LIKE ' keyword with surrounding spaces but no value; a new set is
     * built on every call.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems(){
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        
        CriteriaItem docIdCriteriaItem = new CriteriaItem("woDocId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }
    
    /**
     * Organisation, store and UOM name transforms, in that order.
     */
    public List<TransformSupport> setupTransformSupports(){
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        
        return customizeTransformSupports;
    }
    
    /**
     * Unlike the store-attribute transfer, only the stkattr1 to stkattr5 detail beans are mapped
     * here, with no brand, category or attribute-id keys.
     */
    public Map<String, LOVBean> setupLOVBeans(){
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        return customizeLOVBeans;
    }
    
    /**
     * Sets Action.NAME after the superclass constructor has finished, so this bundle text is the
     * name the action ends up with at that point.
     */
    private void postInit() {        
        this.putValue(Action.NAME, this.bundle.getString("ACTION_TRANSFER_FROM_INVQTY"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    
    private static final Log LOG = LogFactory.getLog(TransferFromInvqtyAction.class);
    /**
     * Field initialisers run once super(...) returns, which is why postInit, called after it, can
     * already read the bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtaken", BundleControl.getAppBundleControl());
    
    public TransferFromInvqtyAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig,TrnInvtakeFromInvqty.class,TrnInvtakeFromInvqtyDBT.class, "INVQTY", "INVTAKEN");
        postInit();
    }
}
