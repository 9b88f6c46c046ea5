/*
 * Configures a DefaultTransferAction over TrnSalesFromStkmas records, using the
 * TrnSalesFromStkmasDBT class from the invtaken package and the codes "STKMAS" and "SON". The
 * class supplies its fixed criteria, display transforms, lookup lists and field privileges. The
 * constructor runs the base setup first; postInit then sets the label from the "son" bundle and
 * installs a security control covering six price fields.
 */
package com.solrolin.app.son;

import com.bririren.beans.TrnSalesFromStkmas;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.solrolin.app.invtaken.TrnSalesFromStkmasDBT;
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

/**
 * Package-private, so only code in com.solrolin.app.son can construct it.
 */
class TransferFromStkmasAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Pre-load CriteriaItems
        Set<CriteriaItem> items = new HashSet<CriteriaItem>();
        CriteriaItem item;
        
        // Status Flag CriteriaItem
        item = new CriteriaItem("statusFlg", Character.class);
        item.setKeyWord("=");
        // Only rows flagged 'A' match. Unlike the sample transfer, there is no location or
        // outstanding-quantity criterion here.
        item.setValue(new Character('A'));
        items.add(item);
        
        // Line Type CriteriaItem
        item = new CriteriaItem("lineType", Character.class);
        // IN takes several values, so addValue is used instead of setValue. A row matches when its
        // lineType is any of 'S', 'N' or 'C': 'N' passes, while any other letter fails.
        item.setKeyWord(" IN ");
        item.addValue(new Character('S'));
        item.addValue(new Character('N'));
        item.addValue(new Character('C'));
        items.add(item);
        
        // Name CriteriaItem
        item = new CriteriaItem("name", String.class);
        // Name and remark get no preset value, only the LIKE operator.
        item.setKeyWord(" LIKE ");
        items.add(item);
        
        // Remark CriteriaItem
        item = new CriteriaItem("remark", String.class);
        item.setKeyWord(" LIKE ");
        items.add(item);
        
        return items;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> supports = new ArrayList<TransformSupport>();
        supports.add(PQMarks.EpOrg_Name());
        supports.add(PQMarks.Stkuom_UomIdName());
        supports.add(PQMarks.Stkbrand_Name());
        // Category names run from Stkcat1 to Stkcat8, matching the cat1Id to cat8Id lookups below.
        // The last four entries are Stkmas system constants.
        supports.add(PQMarks.Stkcat1_Name());
        supports.add(PQMarks.Stkcat2_Name());
        supports.add(PQMarks.Stkcat3_Name());
        supports.add(PQMarks.Stkcat4_Name());
        supports.add(PQMarks.Stkcat5_Name());
        supports.add(PQMarks.Stkcat6_Name());
        supports.add(PQMarks.Stkcat7_Name());
        supports.add(PQMarks.Stkcat8_Name());
        supports.add(SystemConstantMarks.Stkmas_StatusFlg());
        supports.add(SystemConstantMarks.Stkmas_LineType());
        supports.add(SystemConstantMarks.Stkmas_Source());
        supports.add(SystemConstantMarks.Stkmas_Type());
        return supports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> beans = new HashMap<String, LOVBean>();
        // stkId and refStkId share the STKMAS list here, whereas the sample transfer uses
        // STKMASSALESINPUT for both.
        beans.put("stkId", LOVBeanMarks.STKMAS());
        beans.put("refStkId", LOVBeanMarks.STKMAS());
        beans.put("brandId", LOVBeanMarks.STKBRAND());
        beans.put("cat1Id", LOVBeanMarks.STKCAT1());
        beans.put("cat2Id", LOVBeanMarks.STKCAT2());
        beans.put("cat3Id", LOVBeanMarks.STKCAT3());
        beans.put("cat4Id", LOVBeanMarks.STKCAT4());
        beans.put("cat5Id", LOVBeanMarks.STKCAT5());
        beans.put("cat6Id", LOVBeanMarks.STKCAT6());
        beans.put("cat7Id", LOVBeanMarks.STKCAT7());
        beans.put("cat8Id", LOVBeanMarks.STKCAT8());
        beans.put("uomId", LOVBeanMarks.STKUOM());
        return beans;
    }
    
    // <editor-fold defaultstate="collapsed" desc="Post Init">
    private void postInit() {
        // As with the constructor order, bundle is initialized before this runs because postInit
        // is called after super(...) returns.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_STKMAS"));
        // Setup SecurityControl
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Only six fields are registered, each under the same code the sample transfer gives that
        // field. Every other field gets no privilege entry.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        super.setTransferSecurityControl(securityControl);
    }
    // </editor-fold>
    private final ResourceBundle bundle = ResourceBundle.getBundle("son", BundleControl.getAppBundleControl());

    public TransferFromStkmasAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnSalesFromStkmas.class, TrnSalesFromStkmasDBT.class, 
            "STKMAS", "SON");
        // Must stay after super(...) so the bundle field is set when postInit reads it.
        postInit();
    }
}
