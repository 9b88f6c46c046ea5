/*
 * Configures a transfer action on top of DefaultTransferAction. The constructor hands the
 * superclass the TrnSsFromPo template, the TrnSsFromPoDBT class and the codes "PON" and "SSN",
 * then postInit sets the action's display name and attaches a price security control. The three
 * setup overrides supply, in turn, the criteria preloaded into the search, the transform supports,
 * and the list-of-values beans keyed by field name. Each setup method builds and returns a fresh
 * collection on every call and keeps no state of its own.
 */
package com.solrolin.app.ssn;

import com.bririren.beans.TrnSsFromPo;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

public class TransferFromPoAction extends DefaultTransferAction {

    /**
     * Fixes three filters to values known now: the current location from the application home,
     * status flag 'E', and a balance quantity above zero. It then adds five LIKE items (docId,
     * name, suppRef, ourRef, remark) with no value set here. The items go into a HashSet, so
     * nothing that reads them can rely on the order they were added in.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome appHome = super.getApplicationHome();
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();

        CriteriaItem criteriaItem;

        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(appHome.getLocId());
        criteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(new Character('E'));
        criteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        // Strictly greater, so lines whose balance is exactly zero are excluded: a balQty of 0.00
        // fails while 0.01 passes.
        criteriaItem.setKeyWord(">");
        criteriaItem.setValue(BigDecimal.ZERO);
        criteriaItems.add(criteriaItem);

        // The remaining items carry only a keyword. The spaces around LIKE are part of the keyword
        // string itself, unlike the bare "=" and ">" above.
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("suppRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("ourRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(criteriaItem);

        return criteriaItems;
    }

    /**
     * Returns a new list on each call. The thirteen entries before the "End Generic Marks" line
     * form the generic group, and the fourteen after it follow.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        //Begin Generic Marks
        customizeTransformSupports.add(SystemConstantMarks.Dpmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Dpline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.Trade_Name());
        customizeTransformSupports.add(PQMarks.Transport_Name());
        //End Generic Marks
        customizeTransformSupports.add(PQMarks.Purtype_Name());
        customizeTransformSupports.add(PQMarks.Purcat1_Name());
        customizeTransformSupports.add(PQMarks.Purcat2_Name());
        customizeTransformSupports.add(PQMarks.Purcat3_Name());
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        customizeTransformSupports.add(PQMarks.Marking_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());

        return customizeTransformSupports;
    }

    /**
     * Maps each field name to the list-of-values bean used for it. In a HashMap, putting the same
     * key twice keeps only the later bean. Distinct keys may share a bean, as uom and uomId both
     * use STKUOM.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("tradeId", LOVBeanMarks.TRADE());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("transportId", LOVBeanMarks.TRANSPORT());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASPURSUPP());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASPURINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("purtypeId", LOVBeanMarks.PURTYPE());
        customizeLOVBeans.put("purcat1Id", LOVBeanMarks.PURCAT1());
        customizeLOVBeans.put("purcat2Id", LOVBeanMarks.PURCAT2());
        customizeLOVBeans.put("purcat3Id", LOVBeanMarks.PURCAT3());
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        // The plain stkattrN keys take the DTLALL beans, while the stkattrNId keys above take the
        // STKATTRN beans, so the two key families are not interchangeable.
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("taxId", LOVBeanMarks.OUTPUTTAX());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());

        return customizeLOVBeans;
    }

    /**
     * Runs only from the constructor, after super() has returned. By then Java has run the
     * initializer for the bundle field declared below, so the lookup here does not meet a null
     * bundle. The same PURPRICE privilege is registered for eight price and discount fields before
     * the control is handed to the superclass.
     */
    private void postInit() {
        // ResourceBundle.getString throws MissingResourceException when the key is absent, which
        // would abort construction of the action.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_PO"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("totalOtherCost", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * Loaded once per instance through the application's bundle control. If the base name "ssn"
     * cannot be resolved, getBundle throws MissingResourceException during construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("ssn", BundleControl.getAppBundleControl());

    /** Creates a new instance of TransferFromPoAction
     * @param compoundView The compound view.
     * @param block The block.
     * @param clientConfig The properties.
     */
    public TransferFromPoAction(View compoundView, Block block, Properties clientConfig) {
        // TrnSsFromPoDBT from this package is passed as the thread class, alongside the
        // TrnSsFromPo template and the two fixed codes.
        super(compoundView, block, clientConfig, TrnSsFromPo.class, TrnSsFromPoDBT.class, "PON", "SSN");
        postInit();
    }
}
