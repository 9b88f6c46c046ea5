/*
 * Configures the transfer action that reads stock master records, using TrnSalesFromStkmas as the
 * bean, TrnSalesFromStkmasDBT as its DBT class, and the codes "STKMAS" and "INVTRNIN". Its
 * overrides of DefaultTransferAction supply preset criteria, display transforms and pick lists.
 * postInit sets the label and a security control for six price fields. Unlike the two other
 * actions here, its criteria include no location filter and it never reads ApplicationHome.
 */
package com.solrolin.app.invtrnin;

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
     * Returns status flag equal to 'A', line type IN a list of two values, and LIKE criteria for
     * name and remark with no value.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> ciSet = new HashSet<CriteriaItem>();
        CriteriaItem ci;

        ci = new CriteriaItem("statusFlg", Character.class);
        ci.setKeyWord("=");
        ci.setValue(Character.valueOf('A'));
        ciSet.add(ci);
        
        // The IN criterion gathers its values with addValue rather than setValue, one call per
        // value. Allowing another line type means adding one more addValue call here.
        ci = new CriteriaItem("lineType", Character.class);
        ci.setKeyWord(" IN ");
        ci.addValue(Character.valueOf('S'));
        ci.addValue(Character.valueOf('N'));
        ciSet.add(ci);

        ci = new CriteriaItem("name", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        return ciSet;
    }

    /**
     * Returns four SystemConstantMarks transforms (status flag, line type, source, type), then the
     * brand name, the eight category names, the organisation name and the UomIdName lookup, in
     * that order.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> tsList = new ArrayList<TransformSupport>();

        tsList.add(SystemConstantMarks.Stkmas_StatusFlg());
        tsList.add(SystemConstantMarks.Stkmas_LineType());
        tsList.add(SystemConstantMarks.Stkmas_Source());
        tsList.add(SystemConstantMarks.Stkmas_Type());
        tsList.add(PQMarks.Stkbrand_Name());
        tsList.add(PQMarks.Stkcat1_Name());
        tsList.add(PQMarks.Stkcat2_Name());
        tsList.add(PQMarks.Stkcat3_Name());
        tsList.add(PQMarks.Stkcat4_Name());
        tsList.add(PQMarks.Stkcat5_Name());
        tsList.add(PQMarks.Stkcat6_Name());
        tsList.add(PQMarks.Stkcat7_Name());
        tsList.add(PQMarks.Stkcat8_Name());
        tsList.add(PQMarks.EpOrg_Name());
        tsList.add(PQMarks.Stkuom_UomIdName());

        return tsList;
    }

    /**
     * Maps the brand, the eight category keys, organisation, stock, reference stock and unit of
     * measure to pick lists. "stkId" and "refStkId" both use STKMAS, and no location or store pick
     * list is mapped.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> lovMap = new HashMap<String, LOVBean>();

        lovMap.put("brandId", LOVBeanMarks.STKBRAND());
        lovMap.put("cat1Id", LOVBeanMarks.STKCAT1());
        lovMap.put("cat2Id", LOVBeanMarks.STKCAT2());
        lovMap.put("cat3Id", LOVBeanMarks.STKCAT3());
        lovMap.put("cat4Id", LOVBeanMarks.STKCAT4());
        lovMap.put("cat5Id", LOVBeanMarks.STKCAT5());
        lovMap.put("cat6Id", LOVBeanMarks.STKCAT6());
        lovMap.put("cat7Id", LOVBeanMarks.STKCAT7());
        lovMap.put("cat8Id", LOVBeanMarks.STKCAT8());
        lovMap.put("orgId", LOVBeanMarks.ORGSELF());
        lovMap.put("stkId", LOVBeanMarks.STKMAS());
        lovMap.put("refStkId", LOVBeanMarks.STKMAS());
        lovMap.put("uomId", LOVBeanMarks.STKUOM());
        return lovMap;
    }
    /**
     * Sets the action name from the ACTION_TRANSFER_FROM_STKMAS key, then installs a security
     * control. In it, discNum, discChr and netPrice share SALEPRICE, while listPrice, costPrice
     * and minPrice each have their own code.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_STKMAS"));
        
        //setup security control
        DefaultSecurityControl sc = new DefaultSecurityControl();
        sc.registerPrivilege("discNum", "SALEPRICE");
        sc.registerPrivilege("discChr", "SALEPRICE");
        sc.registerPrivilege("listPrice", "LISTPRICE");
        sc.registerPrivilege("netPrice", "SALEPRICE");
        sc.registerPrivilege("costPrice", "COSTPRICE");
        sc.registerPrivilege("minPrice", "MINPRICE");
        
        super.setTransferSecurityControl(sc);
    }
    /**
     * Loaded per instance from the "invtrnin" bundle, and assigned only after the superclass
     * constructor returns.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrnin", BundleControl.getAppBundleControl());

    public TransferFromStkmasAction(View compoundView, Properties clientConfig) {
        // Gives the superclass the bean class, its DBT class and the two codes, then calls
        // postInit, which needs the bundle field already set.
        super(compoundView, clientConfig, TrnSalesFromStkmas.class, TrnSalesFromStkmasDBT.class, "STKMAS", "INVTRNIN");
        postInit();
    }

}
