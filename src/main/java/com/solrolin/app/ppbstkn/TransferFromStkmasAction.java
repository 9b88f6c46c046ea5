/*
 * Supplies the settings for a transfer action that pulls stock master rows into the target bean.
 * It builds the fixed search criteria, the code-to-name transforms and the value pickers the base
 * action uses. It passes the bean class and the TrnPbFromStkmasDBT query class to the
 * DefaultTransferAction constructor. It then sets the action's label and registers price field
 * privileges once the base class has been built.
 */
package com.solrolin.app.ppbstkn;

import com.bririren.beans.TrnPbFromStkmas;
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

class TransferFromStkmasAction extends DefaultTransferAction {

    /**
     * Only statusFlg gets a value ('A' with "="); name and remark carry just a LIKE operator and
     * no value, so any text for them has to come from elsewhere.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue('A');
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    /**
     * Each mark added here is a name lookup or system constant mapping for an id or flag column of
     * the stock master row, such as organisation, unit, brand, the eight category levels, status,
     * line type, source, type and the two discount flags.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_Name());
        customizeTransformSupports.add(PQMarks.Stkbrand_Name());
        customizeTransformSupports.add(PQMarks.Stkcat1_Name());
        customizeTransformSupports.add(PQMarks.Stkcat2_Name());
        customizeTransformSupports.add(PQMarks.Stkcat3_Name());
        customizeTransformSupports.add(PQMarks.Stkcat4_Name());
        customizeTransformSupports.add(PQMarks.Stkcat5_Name());
        customizeTransformSupports.add(PQMarks.Stkcat6_Name());
        customizeTransformSupports.add(PQMarks.Stkcat7_Name());
        customizeTransformSupports.add(PQMarks.Stkcat8_Name());
        customizeTransformSupports.add(SystemConstantMarks.Stkmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Stkmas_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Stkmas_Source());
        customizeTransformSupports.add(SystemConstantMarks.Stkmas_Type());
        customizeTransformSupports.add(SystemConstantMarks._VipDiscFlg());
        customizeTransformSupports.add(SystemConstantMarks._HeadDiscFlg());
        return customizeTransformSupports;
    }

    /**
     * Keys are bean property names; stkId and refStkId share the same stock master picker, and
     * suppId uses the supplier picker.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("brandId", LOVBeanMarks.STKBRAND());
        customizeLOVBeans.put("cat1Id", LOVBeanMarks.STKCAT1());
        customizeLOVBeans.put("cat2Id", LOVBeanMarks.STKCAT2());
        customizeLOVBeans.put("cat3Id", LOVBeanMarks.STKCAT3());
        customizeLOVBeans.put("cat4Id", LOVBeanMarks.STKCAT4());
        customizeLOVBeans.put("cat5Id", LOVBeanMarks.STKCAT5());
        customizeLOVBeans.put("cat6Id", LOVBeanMarks.STKCAT6());
        customizeLOVBeans.put("cat7Id", LOVBeanMarks.STKCAT7());
        customizeLOVBeans.put("cat8Id", LOVBeanMarks.STKCAT8());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        return customizeLOVBeans;
    }

    /**
     * Runs from the constructor after super(...) returns, by which point the bundle field
     * initializer has already run even though the field is declared below.
     */
    private void postInit() {
        //set action label
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_STKMAS"));
        // Both field-to-privilege pairs are registered on one control before it is handed to the
        // base action, so registrations added after setTransferSecurityControl would go to a
        // control already installed.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("retailNetPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * The bundle is loaded through the application's bundle control, so the label in postInit
     * depends on "ACTION_TRANSFER_FROM_STKMAS" existing in the "ppbstkn" bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("ppbstkn", BundleControl.getAppBundleControl());

    public TransferFromStkmasAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnPbFromStkmas.class, TrnPbFromStkmasDBT.class, "STKMAS", "PPBSTKN");
        postInit();
    }
}
