/*
 * Configures a DefaultTransferAction by supplying four things: preset search criteria, display
 * transforms, pick lists and a security control. The criteria are fixed to the current location,
 * status E and a positive BigInteger balance, and four more fields carry only a LIKE operator. The
 * constructor passes the TrnInvscrnFromRebate bean class, its DBT class and two code strings to
 * the base. postInit then names the Swing action from the invn bundle and installs a
 * DefaultSecurityControl with no privileges registered. Each setup method builds new collections
 * on every call and shares no state with the others.
 */
package com.solrolin.app.invn;

import com.bririren.beans.TrnInvscrnFromRebate;
import com.bririren.framework.ApplicationHome;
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

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import javax.swing.Action;

class TransferFromSalesRebateAction extends DefaultTransferAction {              

    /**
     * Each criterion sits in its own block so its local name stays scoped. The first three get
     * both an operator and a value; the last four get only the LIKE operator, so their value is
     * left unset here. The result is a HashSet, so iteration order does not follow the order of
     * the adds.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();
        {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
            locIdCriteriaItem.setKeyWord("=");
            // The location is read from the application home when this method runs, so the
            // criterion takes whatever location that object reports at that moment.
            locIdCriteriaItem.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(locIdCriteriaItem);
        }
        {
            CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
            statusFlgCriteriaItem.setKeyWord("=");
            statusFlgCriteriaItem.setValue(new Character('E'));
            preloadedCriteriaItems.add(statusFlgCriteriaItem);
        }
        {
            // The declared class and the value agree (BigInteger with BigInteger.ZERO), and the
            // operator is a plain greater-than, so a balance of exactly 0 does not meet it.
            CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigInteger.class);
            outstandingCriteriaItem.setKeyWord(">");
            outstandingCriteriaItem.setValue(BigInteger.ZERO);
            preloadedCriteriaItems.add(outstandingCriteriaItem);
        }
        {
            CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
            // The LIKE keyword carries surrounding spaces, unlike the bare "=" and ">" operators
            // above; the other LIKE items keep the same spacing.
            docIdCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(docIdCriteriaItem);
        }
                {
            CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
            nameCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(nameCriteriaItem);
        }
                {
            CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
            descriptionCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(descriptionCriteriaItem);
        }
                {
            CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
            remarkCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(remarkCriteriaItem);
        }
        return preloadedCriteriaItems;
    }

    /**
     * Returns an ArrayList, which keeps insertion order: two SystemConstantMarks transforms for
     * the status flag and line type, then fourteen PQMarks name lookups.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList();

        customizeTransformSupports.add(SystemConstantMarks.Whpostmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Soline_LineType());

        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());

        customizeTransformSupports.add(PQMarks.Supplier_Name());

        customizeTransformSupports.add(PQMarks.Stkuom_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Plumaspur_Name());
        return customizeTransformSupports;
    }

    /**
     * Maps a field name to the LOVBean offered for it. Five stock attribute fields each get their
     * own DTLALL list, and locId uses LOCASSIGN rather than a plain location list.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap();

        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASINV());

        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        
        return customizeLOVBeans;
    }

    /**
     * Called from the constructor after super(...) returns. By then the bundle field is
     * initialised even though it is declared below. getString throws MissingResourceException if
     * ACTION_TRANSFER_FROM_REBATE is absent from the invn bundle.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_REBATE"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * Instance initialisers run after the superclass constructor completes, so this field is still
     * null during that call. Only code reached from this class's constructor body, such as
     * postInit, sees it set.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invn", BundleControl.getAppBundleControl());

    public TransferFromSalesRebateAction(View compoundView, Properties clientConfig) {
        // The base receives the view, client config, bean class and DBT class plus two fixed code
        // strings. postInit follows because it acts on the already constructed base through
        // putValue and setTransferSecurityControl.
        super(compoundView, clientConfig, TrnInvscrnFromRebate.class, TrnInvscrnFromRebateDBT.class, "REBATEN", "INVN");
        postInit();
    }
}
