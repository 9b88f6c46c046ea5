/*
 * Configures a transfer action over TrnSinvFromMlsinv beans by overriding three setup hooks of
 * DefaultTransferAction. One hook returns search criteria, one returns the ordered
 * TransformSupport entries for flag and name columns, and one maps property names to LOV beans.
 * The constructor passes the bean class, its DBT class and the code pair "MLSINVN" / "SINVN" to
 * the superclass. postInit then sets the action label from the sinvn bundle and installs a
 * security control that has no registered privileges.
 */
package com.solrolin.app.sinvn;

import com.bririren.beans.TrnSinvFromMlsinv;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractAction;

class TransferFromMlsinvAction extends DefaultTransferAction {
    
    /**
     * All three criteria are Strings compared with the space-padded " LIKE " keyword and given no
     * preset value. Unlike the RNS action, nothing here fixes a location, status or balance up
     * front.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
        itemRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(itemRefCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        return preloadedCriteriaItems;
    }
    
    /**
     * Entries keep list order: two Enqdoc system constants come first, then the _MlGenFlg and
     * _ChgFlg constants. Name lookups for location, organisation, vessel and stock unit follow.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<>();
        
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_LineType());
        
        customizeTransformSupports.add(SystemConstantMarks._MlGenFlg());
        customizeTransformSupports.add(SystemConstantMarks._ChgFlg());
        
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        
        customizeTransformSupports.add(PQMarks.Stkuom_Name());
        
        return customizeTransformSupports;
    }
    
    /**
     * Each property name maps to the LOV bean that offers its choices. Because a HashMap holds one
     * bean per key, a repeated put with the same name would replace the earlier bean.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCCUSTSUPP());
        customizeLOVBeans.put("chgId", LOVBeanMarks.STKMASCHARGE());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        
        return customizeLOVBeans;
    }
    
    /**
     * This method reads bundle, and instance field initialisers run only after the super
     * constructor returns. Calling it from the constructor body therefore works, but a call made
     * from inside the super constructor would see bundle as null.
     */
    private void postInit() {
        putValue(AbstractAction.NAME, bundle.getString("ACTION_TRANSFER_FROM_MLSINV"));
        
        // No privileges are registered on this control, so no field here is tied to PURPRICE or
        // RETAILPRICE the way the RNS action ties its price fields.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    
    /**
     * getString on this bundle throws MissingResourceException if ACTION_TRANSFER_FROM_MLSINV is
     * absent from the sinvn bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sinvn", BundleControl.getAppBundleControl());
    
    public TransferFromMlsinvAction(View compoundView, Block block, Properties clientConfig) {
        // "SINVN" is the final argument in all four transfer actions; only the bean class, the DBT
        // class and the first code change between them.
        super(compoundView, block, clientConfig, TrnSinvFromMlsinv.class, TrnSinvFromMlsinvDBT.class, "MLSINVN", "SINVN");
        postInit();
    }
}
