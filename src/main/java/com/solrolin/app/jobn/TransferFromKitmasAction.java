/*
 * Configures a transfer action over TrnJobFromKitmas beans by filling the framework's setup hooks
 * with two LIKE search criteria, a list of display transforms and a map of property lookups. The
 * constructor passes the bean and DBT classes to DefaultTransferAction, then runs postInit, which
 * sets the displayed name and installs a security control with no privileges registered.
 */
package com.solrolin.app.jobn;

import com.bririren.beans.TrnJobFromKitmas;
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

class TransferFromKitmasAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // name and remark both match with LIKE and get no value here, so the user fills them in.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;

        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Three SystemConstantMarks entries are registered first, then the PQMarks name entries,
        // in this order.
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        customizeTransformSupports.add(SystemConstantMarks.Kitmas_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Kitmas_KitPriceFlg());
        customizeTransformSupports.add(SystemConstantMarks.Kitmas_KitQtyFlg());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());

        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Each stock attribute has two keys: stkattr1Id to stkattr5Id use the STKATTR1 to STKATTR5
        // lookups, while stkattr1 to stkattr5 use the DTLALL variants. uom and uomId share one
        // unit lookup.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();

        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());

        return customizeLOVBeans;
    }

    private void postInit() {
        this.putValue(Action.NAME, this.bundle.getString("ACTION_TRANSFER_FROM_KITMAS"));
        // Unlike the sales-order transfer action, this control registers no privilege before it is
        // installed.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * The jobn bundle provides the action-name text and is loaded through the application's bundle
     * control.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("jobn", BundleControl.getAppBundleControl());

    /**
     * Creates a new instance of TransferFromKitmasAction
     */
    public TransferFromKitmasAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnJobFromKitmas.class, TrnJobFromKitmasDBT.class, "KITMAS", "JOBN");
        // postInit must follow super(...), because the bundle field is only initialised after the
        // superclass constructor returns.
        this.postInit();
    }
}
