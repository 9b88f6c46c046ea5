/*
 * Sets up a transfer action for TrnInvoutFromInvoutp records loaded by TrnInvoutFromInvoutpDBT,
 * passing the codes INVOUTPN and INVOUTN to DefaultTransferAction. The preloaded criteria keep
 * only rows with the home location, status flag 'E' and a positive balQty. They also add LIKE
 * criteria for docId, name and remark. postInit labels the action from the invoutn bundle and ties
 * price and cost fields to privilege codes through a DefaultSecurityControl, then installs that
 * control.
 */
package com.solrolin.app.invoutn;

import com.bririren.beans.TrnInvoutFromInvoutp;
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

class TransferFromInvoutpAction extends DefaultTransferAction {

    public TransferFromInvoutpAction(View aCompoundView, Properties aClientConfig) {
        super(aCompoundView, aClientConfig, TrnInvoutFromInvoutp.class, TrnInvoutFromInvoutpDBT.class, "INVOUTPN", "INVOUTN");
        // postInit must run after super, because the bundle field is only initialized once the
        // superclass constructor has returned.
        postInit();
    }

    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The application home is read on each call, so the location criterion takes whatever
        // getLocId returns at the time the criteria are built.
        final ApplicationHome applicationHome = super.getApplicationHome();
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        {
            final CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
            locIdCriteriaItem.setKeyWord("=");
            locIdCriteriaItem.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(locIdCriteriaItem);
        }
        {
            final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
            statusFlgCriteriaItem.setKeyWord("=");
            // The char 'E' autoboxes to Character, matching the Character.class type this
            // criterion was created with.
            statusFlgCriteriaItem.setValue('E');
            preloadedCriteriaItems.add(statusFlgCriteriaItem);
        }
        {
            final CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
            // With the keyword ">" and a value of zero, a row with balQty 0 is left out while a
            // row with 0.5 is kept.
            outstandingCriteriaItem.setKeyWord(">");
            outstandingCriteriaItem.setValue(BigDecimal.ZERO);
            preloadedCriteriaItems.add(outstandingCriteriaItem);
        }
        {
            // This and the next two criteria carry only a LIKE keyword and no value.
            CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
            docIdCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(docIdCriteriaItem);
        }
        {
            CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
            nameCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(nameCriteriaItem);
        }
        {
            CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
            remarkCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(remarkCriteriaItem);
        }
        return preloadedCriteriaItems;
    }

    public List<TransformSupport> setupTransformSupports() {
        final List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        // The three system-constant supports come first, then the name lookups. Entries keep the
        // order in which they are added.
        customizeTransformSupports.add(SystemConstantMarks.Invoutrmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Invoutrline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Invmove_Name());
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
        
        customizeTransformSupports.add(PQMarks.Supplier_Name());
        return customizeTransformSupports;
    }

    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are field names, and a duplicate key would replace the earlier entry in this
        // HashMap. Both uom and uomId map to STKUOM.
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());

        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());

        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASINV());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASINVINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());

        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());

        // locId is offered through LOCASSIGN, while the preloaded criterion already fixes locId to
        // the home location.
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());

        // storeId uses STOREMASLOC here, whereas the store-attribute transfer uses STOREMAS for
        // the same key.
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("custId", LOVBeanMarks.CUSTOMER());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("invmoveId", LOVBeanMarks.INVMOVE());
        return customizeLOVBeans;
    }
    private final ResourceBundle bundle = ResourceBundle.getBundle("invoutn", BundleControl.getAppBundleControl());

    private void postInit() {
        // ResourceBundle.getString throws MissingResourceException if ACTION_TRANSFER_FROM_INVOUTP
        // is absent from the invoutn bundle.
        putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_INVOUTP"));
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();

        // Each call maps a field name to a privilege code, and several fields share one code.
        // discNum, discChr and netPrice all use NETPRICE. listPrice and pbPrice use LISTPRICE, and
        // retailNetPrice and totalRetail use RETAILPRICE.
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        // grantTotal is the only field tied to SALEPRICE, just as costPrice and trnCostPrice each
        // have a code of their own.
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");

        // All ten mappings are registered on the control before it is passed to
        // setTransferSecurityControl.
        super.setTransferSecurityControl(securityControl);
    }
}
