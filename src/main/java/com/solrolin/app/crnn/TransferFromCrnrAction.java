/*
 * Configures the generic transfer dialog of DefaultTransferAction for this source. The constructor
 * passes the line bean, its reading DBT and the source and target document codes, then postInit
 * sets the label and a security control. The three setup methods supply the search fields, the
 * display transforms and the list-of-values pickers.
 */
package com.solrolin.app.crnn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Crnrline;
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

/**
 * Transfer action that pulls lines of effective credit note requests ("CRNRN") into a "CRNN"
 * document, reading them through TrnCrnFromCrnrDBT.
 */
class TransferFromCrnrAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // Both search fields use LIKE and start without a preset value, so the user enters the
        // pattern.
        CriteriaItem storeIdCriteriaItem = new CriteriaItem("storeId", String.class);
        storeIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(storeIdCriteriaItem);
        CriteriaItem stkIdCriteriaItem = new CriteriaItem("stkId", String.class);
        stkIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(stkIdCriteriaItem);
        return preloadedCriteriaItems;
    }

    /**
     * These transforms turn stored codes into display text: the line type constant, the store name
     * and the UOM name.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Crnrline_LineType());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        return customizeTransformSupports;
    }

    /**
     * Each key is a bean property that gets a picker: stores for storeId and items for stkId.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("stkId", LOVBeanMarks.ITEMMAS());
        return customizeLOVBeans;
    }

    private void postInit() {
        putValue("Name", bundle.getString("ACTION_TRANSFER_FROM_CRNR"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // The security control registers no field privileges, unlike the one in
        // TransferFromDoAction.
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Field initializers run after the superclass constructor and before postInit, so bundle is
     * ready when postInit reads the label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("crnn", BundleControl.getAppBundleControl());

    public TransferFromCrnrAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, Crnrline.class, TrnCrnFromCrnrDBT.class, "CRNRN", "CRNN");
        postInit();
    }
}
