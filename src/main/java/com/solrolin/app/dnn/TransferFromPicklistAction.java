/*
 * Sets up a transfer action that brings TrnFromPicklist records in through DefaultTransferAction.
 * It supplies three things: the preset search criteria, the ordered list of value transforms, and
 * the map from field names to LOV sources. At construction it also sets the action's display name
 * and installs a security control. The three setup methods build new collections on each call and
 * read no fields of this class. The constructor passes the bean class, TrnFromPicklistDBT and the
 * codes "PICKLISTN" and "DNN" to the superclass, then runs postInit, which needs the bundle field
 * to be set first.
 */
package com.solrolin.app.dnn;

import com.bririren.beans.TrnFromPicklist;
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

/**
 * Package-private, so only code in com.solrolin.app.dnn can create it, and it can only be built
 * from a View and client Properties, both of which go straight to the superclass.
 */
class TransferFromPicklistAction extends DefaultTransferAction{
    /**
     * Returns seven criteria. Two are fixed equality filters: locId equals the current location
     * and statusFlg equals 'E'. The other five are LIKE filters on docId, name, ccRef, ourRef and
     * remark, which get a keyword but no value here. Keep this method free of this class's fields,
     * since a call made while the superclass constructor runs would see them still unset.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        //locId is =
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        // The location is read from ApplicationHome on every call rather than cached, so each new
        // set of criteria picks up the current value.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        //statusFlg is =
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        //docId is like
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // LIKE is written with a space on each side, while the equality items use a bare "=". Keep
        // that spelling when adding further LIKE items.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        //name is like
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        //ccRef is like
        CriteriaItem ccRefCriteriaItem = new CriteriaItem("ccRef", String.class);
        ccRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ccRefCriteriaItem);

        //ourRef is like
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        //remark is like
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * Returns 25 transforms in a fixed order: first the status-flag and line-type mappings from
     * SystemConstantMarks, then 23 name lookups from PQMarks. A new list is built per call, so
     * callers may change it without touching later results.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_LineType());
        customizeTransformSupports.add(PQMarks.Assortment_Name());
        customizeTransformSupports.add(PQMarks.Sbookmas_Name());
        customizeTransformSupports.add(PQMarks.Whbinmas_Remark());
        customizeTransformSupports.add(PQMarks.Whmas_Name());
        customizeTransformSupports.add(PQMarks.Crmcampaign_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name2());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Marking_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.Saletype_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        return customizeTransformSupports;
    }

    /**
     * Maps 31 field names to LOV sources. Some fields share a source: empId and empId2 both use
     * EMP, and uom and uomId both use STKUOM. Each key is put once, so nothing is overwritten now,
     * but putting a key a second time would quietly replace the earlier entry in the HashMap.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCMAS());
        customizeLOVBeans.put("binId", LOVBeanMarks.WHBINMAS());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("whId", LOVBeanMarks.WHMAS());
        customizeLOVBeans.put("saletypeId", LOVBeanMarks.SALETYPE());
        customizeLOVBeans.put("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        customizeLOVBeans.put("bookId", LOVBeanMarks.SBOOKMAS());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());

        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        customizeLOVBeans.put("empId2", LOVBeanMarks.EMP());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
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
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("assortmentId", LOVBeanMarks.ASSORTMENT());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
                                
        return customizeLOVBeans;
    }

    /**
     * Must run only after the superclass constructor has returned, because bundle is an instance
     * field and Java sets it just then. The picklist transfer registers no field privileges, so
     * the security control is handed over with nothing registered.
     */
    private void postInit() {
        // ResourceBundle.getString throws MissingResourceException if the dnn bundle has no such
        // key, and the throw would abort construction of the action.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_PICKLIST"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * Loaded per instance using the application's bundle control. ResourceBundle.getBundle throws
     * MissingResourceException if no dnn bundle can be found, and the throw would abort
     * construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("dnn", BundleControl.getAppBundleControl());

    /**
     * Java runs the bundle initializer between the super(...) call and postInit(), which is why
     * postInit can safely read bundle here and not earlier.
     */
    public TransferFromPicklistAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromPicklist.class, TrnFromPicklistDBT.class, "PICKLISTN", "DNN");
        postInit();
    }

}
