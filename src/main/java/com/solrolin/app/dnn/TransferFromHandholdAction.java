/*
 * Configures a transfer action typed on TrnFromHandhold, passing the codes "HANDHOLD" and "DNN"
 * with the TrnFromHandholdDBT class to DefaultTransferAction. Its setup methods give the
 * superclass a location and status filter, a few line transforms, stock and unit lookups, and five
 * priced fields paired with privilege codes. The constructor runs postInit after super(...) to set
 * the action name and attach that privilege map.
 */
package com.solrolin.app.dnn;

import com.bririren.beans.TrnFromHandhold;
import com.bririren.framework.ApplicationHome;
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

class TransferFromHandholdAction extends DefaultTransferAction {

    /**
     * Preset conditions: locId equals the location read from ApplicationHome at call time, and
     * status is NOT IN ('E', 'P'), so records in either of those states are left out. The docId,
     * name and remark items carry only the LIKE operator and no value.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("status", Character.class);
        // The two excluded values go in through two addValue calls, not one setValue, because NOT
        // IN takes a list.
        statusFlgCriteriaItem.setKeyWord(" NOT IN ");
        statusFlgCriteriaItem.addValue(new Character('E'));
        statusFlgCriteriaItem.addValue(new Character('P'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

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
     * Returns a new ordered list: three system-constant transforms, then EpLoc_Name and the five
     * stock attribute name transforms.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        customizeTransformSupports.add(SystemConstantMarks.HhSaleMas_Status());
        customizeTransformSupports.add(SystemConstantMarks.Soline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._PickFlg());

        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());

        return customizeTransformSupports;
    }

    /**
     * Lookups cover location, user and stock-line fields, and uom and uomId share the STKUOM list.
     * Only the plain stkattr1 to stkattr5 keys are mapped, each to its DTLALL list; no stkattrNId
     * key has an entry.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();

        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());

        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());

        return customizeLOVBeans;
    }

    /**
     * Sets the action name from ACTION_TRANSFER_FROM_HANDHOLD and registers only five line fields:
     * listPrice under LISTPRICE, and the two discount fields, netPrice and lineTotalNet under
     * SALEPRICE. Other fields get no privilege pairing from this class.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_HANDHOLD"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");

        super.setTransferSecurityControl(securityControl);
    }
    /**
     * Labels here are read from the "dnn" bundle, so ACTION_TRANSFER_FROM_HANDHOLD must exist in
     * that bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("dnn", BundleControl.getAppBundleControl());

    /**
     * postInit runs after super(...) because the bundle field is assigned only once the superclass
     * constructor has returned.
     */
    public TransferFromHandholdAction(View compoundView, Properties clientConfig) {
        // Configure the Transfer action
        super(compoundView, clientConfig, TrnFromHandhold.class, TrnFromHandholdDBT.class, "HANDHOLD", "DNN");

        // Apply the customized features
        postInit();
    }
}
