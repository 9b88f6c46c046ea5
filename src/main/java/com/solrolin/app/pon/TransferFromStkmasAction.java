/*
 * Configures the transfer action that pulls stock master records into the PON screen, using the
 * TrnSalesFromStkmas template and the TrnSalesFromStkmasDBT loader with the "STKMAS" and "PON"
 * codes. The preloaded criteria restrict statusFlg to 'A' and lineType to 'S', 'N' or 'P', and
 * they add empty LIKE filters on name and remark. The transforms and LOV beans cover stock,
 * category, brand, UOM and organization fields. The class does not override setupSelectionControl
 * or add selection hooks. The constructor calls postInit after super to set the display name and
 * the price privileges.
 */
package com.solrolin.app.pon;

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

class TransferFromStkmasAction extends DefaultTransferAction {

    /**
     * The two flag items carry fixed values, while name and remark are LIKE items with no value.
     * The items go into a HashSet, so their order is not kept.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();

        // Uses Character as its type to match the single-character flag, with the value fixed to
        // 'A' and compared by "=".
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('A'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        CriteriaItem lineTypeCriteriaItem = new CriteriaItem("lineType", Character.class);
        // addValue is called three times on one item with the IN keyword, so it holds all three
        // line types.
        lineTypeCriteriaItem.setKeyWord(" IN ");
        lineTypeCriteriaItem.addValue(new Character('S'));
        lineTypeCriteriaItem.addValue(new Character('N'));
        lineTypeCriteriaItem.addValue(new Character('P'));
        preloadedCriteriaItems.add(lineTypeCriteriaItem);
        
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
        // Status, line type, source and type codes are turned into text by system constant marks;
        // the organization, UOM, brand and eight category ids go through name lookups.
        List<TransformSupport> transformSupports = new ArrayList<>();
        transformSupports.add(SystemConstantMarks.Stkmas_StatusFlg());
        transformSupports.add(SystemConstantMarks.Stkmas_LineType());
        transformSupports.add(SystemConstantMarks.Stkmas_Source());
        transformSupports.add(SystemConstantMarks.Stkmas_Type());
        transformSupports.add(PQMarks.EpOrg_Name());
        transformSupports.add(PQMarks.Stkuom_UomIdName());
        transformSupports.add(PQMarks.Stkbrand_Name());
        transformSupports.add(PQMarks.Stkcat1_Name());
        transformSupports.add(PQMarks.Stkcat2_Name());
        transformSupports.add(PQMarks.Stkcat3_Name());
        transformSupports.add(PQMarks.Stkcat4_Name());
        transformSupports.add(PQMarks.Stkcat5_Name());
        transformSupports.add(PQMarks.Stkcat6_Name());
        transformSupports.add(PQMarks.Stkcat7_Name());
        transformSupports.add(PQMarks.Stkcat8_Name());
        
        return transformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Both stkId and refStkId use the plain STKMAS LOV, and uomId uses STKUOM. Each key
        // appears once, so no entry replaces another.
        Map<String, LOVBean> lovBeans = new HashMap<>();
        lovBeans.put("stkId", LOVBeanMarks.STKMAS());
        lovBeans.put("refStkId", LOVBeanMarks.STKMAS());
        lovBeans.put("brandId", LOVBeanMarks.STKBRAND());
        lovBeans.put("cat1Id", LOVBeanMarks.STKCAT1());
        lovBeans.put("cat2Id", LOVBeanMarks.STKCAT2());
        lovBeans.put("cat3Id", LOVBeanMarks.STKCAT3());
        lovBeans.put("cat4Id", LOVBeanMarks.STKCAT4());
        lovBeans.put("cat5Id", LOVBeanMarks.STKCAT5());
        lovBeans.put("cat6Id", LOVBeanMarks.STKCAT6());
        lovBeans.put("cat7Id", LOVBeanMarks.STKCAT7());
        lovBeans.put("cat8Id", LOVBeanMarks.STKCAT8());
        lovBeans.put("uomId", LOVBeanMarks.STKUOM());
        lovBeans.put("orgId", LOVBeanMarks.ORGSELF());
        
        return lovBeans;
    }

    /**
     * Must run after the constructor's super(...) call, once the bundle field has been
     * initialized.
     */
    private void postInit() {
        super.putValue("Name", bundle.getString("ACTION_TRANSFER_FROM_STKMAS"));
        
        // Registers the same sales discount, list and net price privileges used for sales fields,
        // plus costPrice under COSTPRICE and minPrice under MINPRICE.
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
     * Initialized per instance after the superclass constructor returns.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pon", BundleControl.getAppBundleControl());

    public TransferFromStkmasAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnSalesFromStkmas.class, TrnSalesFromStkmasDBT.class, "STKMAS", "PON");
        postInit();
    }
}
