/*
 * Configures a DefaultTransferAction for TrnFromHandhold records, with TrnFromHandholdDBT as the
 * companion class and the codes HANDHOLD and SON passed to the base constructor. Once the base
 * class is built, postInit sets the action's name from the quotn bundle and installs a security
 * control that ties price fields to privilege codes. The three setup methods each build a new
 * collection on every call: preloaded search criteria, transform supports from SystemConstantMarks
 * and PQMarks, and list-of-values beans keyed by field name.
 */
package com.solrolin.app.son;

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
import com.solrolin.app.dnn.TrnFromHandholdDBT;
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

class TransferFromHandholdAction extends DefaultTransferAction {

    /**
     * Builds five criteria. Two carry fixed conditions, location and status, and three are LIKE
     * items with no value set here. A new HashSet is created on each call, so changing the
     * returned set does not affect later calls.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();

        // The location id is read from the application home when this method runs, not when a
        // query runs. A later change of location only shows up if the method is called again.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // Status takes its two values through addValue, one at a time, rather than through
        // setValue. The NOT IN keyword is padded with spaces, as the LIKE keywords are, while the
        // location keyword "=" is not.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("status", Character.class);
        statusFlgCriteriaItem.setKeyWord(" NOT IN ");
        statusFlgCriteriaItem.addValue(new Character('E'));
        statusFlgCriteriaItem.addValue(new Character('P'));        
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        // This item and the two after it set only the LIKE keyword and carry no value when they
        // are returned.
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
     * Returns thirteen supports in insertion order. The first three come from SystemConstantMarks
     * and the other ten from PQMarks.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList();

        customizeTransformSupports.add(SystemConstantMarks.HhSaleMas_Status());
        customizeTransformSupports.add(SystemConstantMarks.Soline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._PickFlg());

        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name2());

        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());

        return customizeTransformSupports;
    }

    /**
     * Maps eleven field names to lookup beans. The keys uom and uomId share STKUOM, and stkattr1
     * to stkattr5 use the DTLALL variants. Because the map is a HashMap, a repeated key would
     * replace the earlier entry, and iteration order does not follow insertion order.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap();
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
     * Runs from the constructor after super(...) returns. getString throws
     * MissingResourceException if the ACTION_TRANSFER_FROM_HANDHOLD key is absent. Five fields are
     * registered: listPrice with LISTPRICE, and the four discount and net price fields with
     * SALEPRICE.
     */
    private void postInit() {
        super.putValue(super.NAME, bundle.getString("ACTION_TRANSFER_FROM_HANDHOLD"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * Loaded from the quotn bundle using the application's bundle control. As an instance field it
     * is assigned only after the super constructor returns. Any code the base constructor runs
     * would therefore see it as null, while postInit sees it set.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("quotn", BundleControl.getAppBundleControl());

    /**
     * postInit must stay after the super call, because the bundle field it reads is not
     * initialized until then.
     */
    public TransferFromHandholdAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromHandhold.class, TrnFromHandholdDBT.class, "HANDHOLD", "SON");
        postInit();
    }
}
