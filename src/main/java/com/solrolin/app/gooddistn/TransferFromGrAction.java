/*
 * Configures a transfer action, built on DefaultTransferAction, whose rows come from the
 * TrnGooddistFromGr bean and its DBT class. Three builder methods each return a new collection on
 * every call. One gives preset search criteria that fix location and status and leave five text
 * fields open to LIKE matching. One gives the transform supports for this source, and one maps
 * each field name to its pick-list bean. The constructor hands the classes and two codes to the
 * base class, then runs postInit, which sets the action's label from the gooddistn bundle and
 * installs a security control over four price fields.
 */
package com.solrolin.app.gooddistn;

import com.bririren.beans.TrnGooddistFromGr;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import javax.swing.Action;

class TransferFromGrAction extends DefaultTransferAction {

    /**
     * Builds seven criteria, and only the first two carry values. The other five start empty and
     * only declare that their fields are matched with LIKE. Because the set is created on each
     * call, changing a returned set does not affect later calls.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // Location is pinned with '=' to whatever the application home reports when this method
        // runs, not to a value captured at construction.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // Status is fixed to the character 'E' and the item is declared as Character to match, so
        // the value and the declared type have to change together.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        // The LIKE keyword carries a space on each side while '=' has none; new LIKE items keep
        // the same padding as these.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem suppRefCriteriaItem = new CriteriaItem("suppRef", String.class);
        suppRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(suppRefCriteriaItem);

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * Returns a new ordered list of twenty-seven transform supports. The first four are
     * system-constant entries for the status, line type, complete and tax flags. The other
     * twenty-three are PQMarks name entries for locations, organisations, users, employees,
     * projects, purchase codes, units, stores and stock attributes.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList();

        customizeTransformSupports.add(SystemConstantMarks.Grmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Grline_LineType());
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
     * Maps thirty-four distinct field names to pick-list beans. The keys must stay distinct,
     * because putting an existing key again would silently replace the earlier bean.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap();

        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("purtypeId", LOVBeanMarks.PURTYPE());
        customizeLOVBeans.put("purcat1Id", LOVBeanMarks.PURCAT1());
        customizeLOVBeans.put("purcat2Id", LOVBeanMarks.PURCAT2());
        customizeLOVBeans.put("purcat3Id", LOVBeanMarks.PURCAT3());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        customizeLOVBeans.put("transportId", LOVBeanMarks.TRANSPORT());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASPURSUPP());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASPURINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        // Both uom and uomId use the STKUOM bean, so either field opens the same unit list.
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        // The attribute fields without the Id suffix get the DTLALL beans, which are separate from
        // the STKATTRn beans bound to the matching Id fields above.
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("taxId", LOVBeanMarks.OUTPUTTAX());
        customizeLOVBeans.put("tradeId", LOVBeanMarks.TRADE());

        return customizeLOVBeans;
    }

    /**
     * Runs once from the constructor after the base constructor returns, so the bundle field is
     * already loaded here. If the ACTION_TRANSFER_FROM_GR key is missing, getString throws
     * MissingResourceException and construction fails.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_GR"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // The two discount fields and the two price fields are all registered under the same
        // PURPRICE privilege, so that one privilege governs all four.
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        // The control goes to the base class only after all four registrations are made.
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Java sets this field after the base constructor returns and before the constructor body
     * runs, so it is null during the base constructor; the setup methods here never read it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("gooddistn", BundleControl.getAppBundleControl());

    public TransferFromGrAction(View compoundView, Properties clientConfig) {
        // Passes the bean class, its DBT class and the codes GRN and GOODDISTN to the base class.
        // The postInit call has to come after this line, because it reads the bundle and uses the
        // built base action.
        super(compoundView, clientConfig, TrnGooddistFromGr.class, TrnGooddistFromGrDBT.class, "GRN", "GOODDISTN");
        postInit();
    }
}
