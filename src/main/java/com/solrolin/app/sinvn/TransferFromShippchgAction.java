/*
 * Configures the transfer action over TrnSinvFromShippingchg beans, with the code pair "GRCHG" /
 * "SINVN". Three setup hooks supply three empty LIKE criteria, five TransformSupport entries and
 * seven LOV mappings. postInit then sets the label from the sinvn bundle and installs a security
 * control that has no privilege registrations.
 */
package com.solrolin.app.sinvn;

import com.bririren.beans.TrnSinvFromShippingchg;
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

class TransferFromShippchgAction extends DefaultTransferAction {

    /**
     * None of the three criteria has a preset value, and all of them use the space-padded " LIKE "
     * keyword.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();

        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * Only two system constants and three name lookups are listed, and uom name resolution uses
     * UomIdName rather than the Name support.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<>();

        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_LineType());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());

        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());

        return customizeTransformSupports;
    }

    /**
     * stkId uses STKMASCHARGE here, the same bean that the MLSINV action assigns to chgId. uomId
     * maps to STKUOM and is the only unit key in this map.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();

        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASCHARGE());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("taxId", LOVBeanMarks.TAX());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());

        return customizeLOVBeans;
    }

    /**
     * postInit must run after the super constructor, once bundle has been initialised by its field
     * initialiser.
     */
    private void postInit() {
        putValue(AbstractAction.NAME, bundle.getString("ACTION_TRANSFER_FROM_SHIPCHG"));

        // Unlike the RNS action, no price field is registered with PURPRICE or RETAILPRICE on this
        // control.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * The key read here is ACTION_TRANSFER_FROM_SHIPCHG, so the bean name and the bundle key are
     * spelled differently.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sinvn", BundleControl.getAppBundleControl());

    public TransferFromShippchgAction(View compoundView, Block block, Properties clientConfig) {
        // The bean class is TrnSinvFromShippingchg, while the class and bundle key use the shorter
        // "Shippchg" and "SHIPCHG" spellings.
        super(compoundView, block, clientConfig, TrnSinvFromShippingchg.class, TrnSinvFromShippingchgDBT.class, "GRCHG", "SINVN");
        postInit();
    }
}
