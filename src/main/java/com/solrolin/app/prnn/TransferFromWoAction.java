/*
 * Configures a DefaultTransferAction for the TrnPrFromWo bean and the TrnPrFromWoDBT query thread,
 * with the codes "WON" and "PRNN". Construction follows the same order as the SO action:
 * superclass constructor, then the bundle initializer, then postInit for the name and security
 * control. Its preset criteria leave out the location filter that the SO action applies. Its
 * security control is installed with no privileges registered.
 */
package com.solrolin.app.prnn;

import com.bririren.beans.TrnPrFromWo;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromWoAction extends DefaultTransferAction {
    private static final Log LOG = LogFactory.getLog(TransferFromWoAction.class);

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems(){
        // The fixed filters are statusFlg = 'E' and docDate equal to today's date, taken when this
        // set is built. There is no locId item, so the location is not restricted.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        CriteriaItem statusFlg = new CriteriaItem("statusFlg", Character.class);
        statusFlg.setKeyWord("=");
        statusFlg.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlg);

        CriteriaItem docdate = new CriteriaItem("docDate", Date.class);
        docdate.setKeyWord("=");
        docdate.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docdate);

        //add criteria from user specifications
        CriteriaItem docId = new CriteriaItem("docId", String.class);
        // docId and remark get only the " LIKE " operator and no value.
        docId.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docId);

        CriteriaItem remark = new CriteriaItem("remark", String.class);
        remark.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark);

        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports(){
        // The list keeps the order of the add calls: PQMarks lookups first, then the three
        // SystemConstantMarks transforms.
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        customizeTransformSupports.add(PQMarks.Stkmas_Name());
        customizeTransformSupports.add(PQMarks.Stkmas_StkMatName());
        customizeTransformSupports.add(PQMarks.Stkmas_StkMatModel());
        customizeTransformSupports.add(PQMarks.Routemas_Description());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(SystemConstantMarks.Womas_WoType());
        customizeTransformSupports.add(SystemConstantMarks.Womat_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Womas_StatusFlg());

        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans(){
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();

        // stkId and stkIdMat both map to STKMAS. All keys are distinct, so no entry is
        // overwritten.
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("stkIdMat", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("routeId", LOVBeanMarks.ROUTE());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());

        return customizeLOVBeans;
    }
    /**
     * Set by the instance initializer only after the superclass constructor returns, so it is
     * still null for any code that constructor runs.
     */
    private final ResourceBundle bundle;

    {
        bundle = ResourceBundle.getBundle("prnn", BundleControl.getAppBundleControl());
    }

    private void postInit(){
        // If the ACTION_TRANSFER_FROM_WO key is missing, getString throws
        // MissingResourceException.
        super.putValue("Name", this.bundle.getString("ACTION_TRANSFER_FROM_WO"));
        // No registerPrivilege calls are made, so this control holds no field-to-privilege
        // entries.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    public TransferFromWoAction(View compoundView, Properties clientConfig){
        super(compoundView, clientConfig, TrnPrFromWo.class, TrnPrFromWoDBT.class, "WON", "PRNN");
        // Runs after super(...) and the instance initializer, when bundle is already set.
        postInit();
    }
}
