/*
 * Adds a transfer action to the MLDN document that lets the user search MLN records (Mlmas, loaded
 * by TrnMldFromMlDBT) and bring the chosen ones in as lines. The superclass calls the setup
 * methods to get the preset search criteria, the value transforms for display, and the lists of
 * values for lookup fields. The constructor then names the action and attaches a
 * DefaultSecurityControl.
 */
package com.solrolin.app.mldn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Mlmas;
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
 * Lets the user pick MLN records not yet landed of the document's vessel (TrnMldFromMlDBT) and bring them
 * into an MLDN document as its lines.
 */
class TransferFromMlAction extends DefaultTransferAction {

    /**
     * locId is preset to the home location. docId, awbNo and marking are added with a LIKE keyword
     * but no value.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem awbNoCriteriaItem = new CriteriaItem("awbNo", String.class);
        awbNoCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(awbNoCriteriaItem);

        CriteriaItem markingCriteriaItem = new CriteriaItem("marking", String.class);
        markingCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(markingCriteriaItem);
        return preloadedCriteriaItems;
    }

    /**
     * Registers the transforms that show the arrival or collection flag and the location, user,
     * transport and vessel ids as text in the transfer list.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Mlmas_ArrColFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.Mlloc_Name());
        customizeTransformSupports.add(PQMarks.Transport_Name());
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        return customizeTransformSupports;
    }

    /**
     * Each key is a field name, and the value is the list of values offered for that field in the
     * transfer search.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        return customizeLOVBeans;
    }

    /**
     * Called only from the constructor, after the superclass is set up.
     */
    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_ML"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Instance initializers run after super(...) returns and before the rest of the constructor
     * body. That means bundle is ready when postInit reads it, but not while the superclass
     * constructor runs.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mldn", BundleControl.getAppBundleControl());

    /**
     * MLN is the source app code and MLDN the target.
     */
    public TransferFromMlAction(View compoundView, Properties clientConfig) {
        // Source rows are Mlmas records, loaded through TrnMldFromMlDBT.
        super(compoundView, clientConfig, Mlmas.class, TrnMldFromMlDBT.class, "MLN", "MLDN");
        // postInit must stay after the super call, because it relies on the bundle field being
        // initialized.
        postInit();
    }
}
