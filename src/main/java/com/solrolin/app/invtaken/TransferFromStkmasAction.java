/*
 * Sets up a transfer action that copies stock master records into inventory taking. The
 * constructor passes the framework the TrnSalesFromStkmas bean type, the TrnSalesFromStkmasDBT
 * query thread and the "STKMAS" and "INVTAKEN" codes. It then calls postInit to set the action's
 * label and field privileges. The three setup methods each build a new collection on every call:
 * preset search criteria, display transformers for coded and id fields, and lookup lists keyed by
 * bean field name.
 */
package com.solrolin.app.invtaken;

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

    /**
     * Loaded once per instance from the "invtaken" bundle through the application's bundle
     * control; getString throws MissingResourceException if a key is absent.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtaken", BundleControl.getAppBundleControl());

    public TransferFromStkmasAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnSalesFromStkmas.class, TrnSalesFromStkmasDBT.class, "STKMAS", "INVTAKEN");
        // Runs after super returns, so the bundle field initializer has already run and postInit
        // can read it.
        postInit();
    }

    /**
     * Four preset criteria go into a HashSet, so their order is not fixed. Status and line type
     * carry fixed values; name and remark carry only an operator.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // Only rows whose statusFlg equals 'A' are offered by default.
        statusFlgCriteriaItem.setValue(new Character('A'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        CriteriaItem lineTypeCriteriaItem = new CriteriaItem("lineType", Character.class);
        // The IN operator is given a single Character, so the list holds just 'S'. This repeats
        // the LINE_TYPE IN ('S') clause that TrnSalesFromStkmasDBT always adds.
        lineTypeCriteriaItem.setKeyWord(" IN ");
        lineTypeCriteriaItem.setValue(new Character('S'));
        preloadedCriteriaItems.add(lineTypeCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        // No value is set here, so this item supplies only the LIKE operator for a value entered
        // later.
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * Returns 15 transformers in a fixed list: four system-constant mappings for status, line
     * type, source and type, then name lookups for brand, categories 1 to 8, organisation and unit
     * of measure.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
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

    /**
     * Maps 13 bean field names to lookup lists. Both stkId and refStkId use the same STKMAS list,
     * and orgId uses ORGSELF rather than a general organisation list.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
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
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMAS());
        return customizeLOVBeans;
    }

    /**
     * Needed because the action and privilege calls that follow use raw types.
     */
    @SuppressWarnings("unchecked")
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_STKMAS"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each registration ties a field to a privilege code. discNum, discChr and netPrice all
        // share SALEPRICE, so a single privilege governs all three.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        // Installed only after every field is registered, so the action receives the complete
        // mapping.
        super.setTransferSecurityControl(securityControl);
    }
}
