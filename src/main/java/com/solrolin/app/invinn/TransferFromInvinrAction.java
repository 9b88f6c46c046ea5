/*
 * Builds a transfer action on DefaultTransferAction, handing it the row bean TrnInvinFromInvinr,
 * the loader TrnInvinFromInvinrDBT and the codes "INVINRN" and "INVINN". The three setup overrides
 * give the framework preset search filters, display transforms for codes and names, and a pick
 * list for each field. After the superclass constructor returns, the constructor calls postInit,
 * which reads the resource bundle for the action's label and installs a security control that maps
 * price fields to privilege codes.
 */
package com.solrolin.app.invinn;

import com.bririren.beans.TrnInvinFromInvinr;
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

/**
 * Package-private, so it can only be created from classes in this package.
 */
class TransferFromInvinrAction extends DefaultTransferAction {
    
    /**
     * Returns a new set on each call; because it is a HashSet, the order in which the filters are
     * added is not kept.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        // Restricts rows to the location currently held by the application home.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // Only rows whose status flag is the character 'E' are offered.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        // Keeps only rows with something left to transfer: a balQty of exactly zero is excluded,
        // since the test is strictly greater than zero.
        CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);

        // The docId, name and remark items set only the LIKE operator and no value, so they add no
        // value here.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }
    
    /**
     * Returns a fresh list on each call.
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<TransformSupport> setupTransformSupports() {

        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        
        // Customize codes
        customizeTransformSupports.add(SystemConstantMarks.Invinrmas_StatusFlg());
        
        // Besides the master status flag, line types and a completion flag are also turned into
        // readable values.
        customizeTransformSupports.add(SystemConstantMarks.Invinrline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());

        // The remaining entries resolve stored ids such as location, organisation, user, employee,
        // project, store, unit and stock attributes to names.
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Invmove_Name());
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        customizeTransformSupports.add(PQMarks.Marking_Name());
        customizeTransformSupports.add(PQMarks.Supplier_Name());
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
     * Keys are bean property names, and each maps to the pick list offered for that field.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {

        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        
        // Customize LOV Beans
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("invmoveId", LOVBeanMarks.INVMOVE());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASINV());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASINVINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        // Both uom and uomId use the same STKUOM list.
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        // Property stkattrN gets the all-details list, while stkattrNId gets the plain STKATTRN
        // list.
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        // locId offers only assigned locations, and orgId offers only the user's own organisation.
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("custId", LOVBeanMarks.CUSTOMER());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        return customizeLOVBeans;
    }

    /**
     * Must run after the bundle field is set. Field initializers run once super(...) returns, so
     * calling this from the constructor body is in order.
     */
    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_INVINR"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call links a field name to a privilege code, and several fields can share one code.
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        // discNum, discChr and netPrice are all guarded by NETPRICE.
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        // pbPrice shares LISTPRICE with listPrice, and totalRetail shares RETAILPRICE with
        // retailNetPrice.
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");

        // Hands the populated control to the superclass, which keeps it as the transfer's security
        // control.
        super.setTransferSecurityControl(securityControl);
    }

    public TransferFromInvinrAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, 
                TrnInvinFromInvinr.class, TrnInvinFromInvinrDBT.class,
                "INVINRN", "INVINN");

        postInit();
    }

    /**
     * Loaded with the application's bundle control, so the label comes from the "invinn" bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invinn", BundleControl.getAppBundleControl());
}
