/*
 * Sets up a transfer action that pulls stock-master records into "RFQN", using TrnSalesFromStkmas
 * as the row bean and TrnSalesFromStkmasDBT to load rows. The framework reads the setup hooks for
 * preloaded criteria, display transforms and list-of-values lookups. The constructor passes the
 * class pair and the codes "STKMAS" and "RFQN" to the superclass, then postInit sets the label and
 * field privileges.
 */
package com.solrolin.app.rfqn;

import com.bririren.beans.TrnSalesFromStkmas;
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

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // Status is fixed to 'A' with "=", so only records whose statusFlg equals 'A' pass this
        // criterion.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('A'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        // Three addValue calls are made with 'S', 'N' and 'P' for the IN criterion, so all three
        // line types are shown.
        CriteriaItem lineTypeCriteriaItem = new CriteriaItem("lineType", Character.class);
        lineTypeCriteriaItem.setKeyWord(" IN ");
        lineTypeCriteriaItem.addValue(new Character('S'));
        lineTypeCriteriaItem.addValue(new Character('N'));
        lineTypeCriteriaItem.addValue(new Character('P'));
        preloadedCriteriaItems.add(lineTypeCriteriaItem);

        // The name and remark criteria have a LIKE keyword but no value, so they stay inactive
        // until a value is supplied.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        // The transforms cover stock-master codes (status, line type, source, type) and name
        // lookups for brand, the eight categories, organisation and unit of measure.
        customizeTransformSupports.add(SystemConstantMarks.Stkmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Stkmas_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Stkmas_Source());
        customizeTransformSupports.add(SystemConstantMarks.Stkmas_Type());
        customizeTransformSupports.add(PQMarks.Stkbrand_Name());
        customizeTransformSupports.add(PQMarks.Stkcat1_Name());
        customizeTransformSupports.add(PQMarks.Stkcat2_Name());
        customizeTransformSupports.add(PQMarks.Stkcat3_Name());
        customizeTransformSupports.add(PQMarks.Stkcat4_Name());
        customizeTransformSupports.add(PQMarks.Stkcat5_Name());
        customizeTransformSupports.add(PQMarks.Stkcat6_Name());
        customizeTransformSupports.add(PQMarks.Stkcat7_Name());
        customizeTransformSupports.add(PQMarks.Stkcat8_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        // Each key is a property name of the stock row. Both stkId and refStkId use the plain
        // STKMAS lookup.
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
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMAS());
        return customizeLOVBeans;
    }

    private void postInit() {
        // The label comes from the "rfqn" bundle under ACTION_TRANSFER_FROM_STKMAS. A missing key
        // throws MissingResourceException and stops construction.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_STKMAS"));
        // Sales price fields are mapped to SALEPRICE or LISTPRICE, and costPrice and minPrice each
        // have their own privilege code. No purchase-price fields are registered here.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * This field is set only after super(...) returns, which is why postInit is called from the
     * constructor body.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rfqn", BundleControl.getAppBundleControl());

    /**
     * The superclass gets the row bean and buffering thread classes plus the source and target
     * codes; then postInit runs.
     */
    public TransferFromStkmasAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnSalesFromStkmas.class, TrnSalesFromStkmasDBT.class, "STKMAS", "RFQN");
        postInit();
    }

}
