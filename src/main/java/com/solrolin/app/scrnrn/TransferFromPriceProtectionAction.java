/*
 * Sets up a transfer action like the goods-receipt one, but with TrnScrnFromProtect and
 * TrnScrnFromProtectDBT as its classes and "PROTECTN" and "SCRNRN" as its codes. Its criteria are
 * limited to three fixed filters with no LIKE items, balQty is typed BigInteger, and the security
 * control it installs has no privileges registered. As in the other action, postInit runs after
 * the bundle field is initialised.
 */
package com.solrolin.app.scrnrn;

import com.bririren.beans.TrnScrnFromProtect;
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

class TransferFromPriceProtectionAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The location is read when the criteria are built, not when the action is constructed.
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();

        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // Only rows whose status flag equals 'E' pass.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        // balQty is declared and compared as BigInteger here, so the zero bound is an integer
        // value rather than a BigDecimal.
        CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigInteger.class);
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigInteger.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);


        // Only these three filters are returned; there are no free-text LIKE items.
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Spelling out the type arguments has the same effect as the diamond form in the other
        // action.
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Sqcmas_StatusFlg());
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

        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // stkId maps to STKMASINVINPUT and pluId to PLUMASINV here, not to the purchase-input
        // lists of the goods-receipt action.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASINVINPUT());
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
     * Reads the bundle field, so it must run only after field initialisers, as the constructor
     * ensures.
     */
    private void postInit() {
        //customize name
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_PROTECT"));

        //customize authorization control
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // No privileges are registered, so this control ties no field to any privilege code.
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * Initialised only after the base constructor returns; getBundle throws
     * MissingResourceException if "scrnrn" cannot be found.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("scrnrn", BundleControl.getAppBundleControl());

    public TransferFromPriceProtectionAction(View compoundView, Block block, Properties clientConfig) {
        // The classes and the codes "PROTECTN" and "SCRNRN" are passed in the same order as in the
        // goods-receipt action.
        super(compoundView, block, clientConfig, TrnScrnFromProtect.class, TrnScrnFromProtectDBT.class, "PROTECTN", "SCRNRN");

        // Runs last so that bundle is already set when the label is read.
        this.postInit();
    }
}
