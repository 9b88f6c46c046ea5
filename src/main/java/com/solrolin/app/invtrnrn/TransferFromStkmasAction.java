/*
 * Sets up the transfer action that copies stock-master rows into the destination, passing
 * TrnSalesFromStkmas, its DBT class and the "STKMAS" and "INVTRNRN" codes to the superclass.
 * Unlike the other transfer actions in this package, two criteria come preset with values, a
 * status equal to 'A' and a line type in 'S' or 'N', beside two LIKE text criteria. The transform
 * supports and value lists cover the status, line-type, source and type constants, plus brand,
 * category, organisation and unit names. postInit runs from the constructor after the bundle field
 * is set; it labels the action and registers privileges on the price columns.
 */
package com.solrolin.app.invtrnrn;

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

    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Set all the data columns that can be sensed for criteria
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();

        // A character criterion compared with "=" and preset to 'A'. It carries a value from the
        // start, unlike the LIKE items below, which are left without one.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('A'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        CriteriaItem lineTypeCriteriaItem = new CriteriaItem("lineType", Character.class);
        // "IN" takes several values; the two addValue calls below give 'S' and 'N'.
        lineTypeCriteriaItem.setKeyWord(" IN ");
        lineTypeCriteriaItem.addValue(new Character('S'));
        lineTypeCriteriaItem.addValue(new Character('N'));
        preloadedCriteriaItems.add(lineTypeCriteriaItem);        

        // Two text criteria, on name and remark, compared with LIKE; neither gets a value here.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);        

        return preloadedCriteriaItems;
    }

    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList();
        // Put all the proper TransformSupport objects below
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

    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap();
        // Put all the proper LOVBean objects below, where the key is the columnName (expressed in String) in the DBT and 
        // the value is a LOVBean object
        customizeLOVBeans.put("brandId", LOVBeanMarks.STKBRAND());
        customizeLOVBeans.put("cat1Id", LOVBeanMarks.STKCAT1());
        customizeLOVBeans.put("cat2Id", LOVBeanMarks.STKCAT2());
        customizeLOVBeans.put("cat3Id", LOVBeanMarks.STKCAT3());
        customizeLOVBeans.put("cat4Id", LOVBeanMarks.STKCAT4());
        customizeLOVBeans.put("cat5Id", LOVBeanMarks.STKCAT5());
        customizeLOVBeans.put("cat6Id", LOVBeanMarks.STKCAT6());
        customizeLOVBeans.put("cat7Id", LOVBeanMarks.STKCAT7());
        customizeLOVBeans.put("cat8Id", LOVBeanMarks.STKCAT8());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        // stkId and refStkId both use the stock-master list, so both columns pick from the same
        // items.
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        
        return customizeLOVBeans;
    }

    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_STKMAS"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call links a column name to a privilege code. discNum, discChr and netPrice share
        // SALEPRICE, while listPrice, costPrice and minPrice each get their own code. The control
        // is filled completely before it is handed to the superclass on the last line.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * Set by its initializer after the superclass constructor returns and before postInit runs,
     * which is why postInit can read it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrnrn", BundleControl.getAppBundleControl());

    public TransferFromStkmasAction(View compoundView, Properties clientConfig) {
        // The superclass receives the bean class and the DBT class as a pair, together with the
        // source code "STKMAS" and the module code "INVTRNRN".
        super(compoundView, clientConfig, TrnSalesFromStkmas.class, TrnSalesFromStkmasDBT.class, "STKMAS", "INVTRNRN");
        postInit();
    }
}
