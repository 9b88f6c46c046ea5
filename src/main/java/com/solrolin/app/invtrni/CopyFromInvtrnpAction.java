/*
 * Configures a Swing copy action whose source records are Invtrnpmas headers with Invtrnpline
 * lines. It overrides three setup hooks of DefaultCopyAction and gives the action a label from a
 * resource bundle. setupPreloadedCriteriaItems builds a fresh set of default search criteria on
 * each call. It reads the DEFDATE setting through an ApplicationHomeVariable bound to INVTRNPN,
 * and the OWNLOC and STOREID2 settings under INVTRNIN for the current location and organization.
 * setupHeadBlock and setupLineBlock each return a new Block that pairs an entity class with its
 * DBT class and attaches transform supports and value lists.
 */
package com.solrolin.app.invtrni;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invtrnpline;
import com.bririren.pst.entity.Invtrnpmas;
import com.solrolin.app.invtrnpn.InvtrnplineDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import javax.swing.Action;

public class CopyFromInvtrnpAction extends DefaultCopyAction {

    
    /**
     * Passes the fixed codes "INVTRNP" and "INVTRNI" to the parent, then sets the label. postInit
     * has to run here, after super returns, because the bundle field is only assigned once the
     * superclass constructor has finished.
     */
    public CopyFromInvtrnpAction(View clientEnquiryView, Properties clientConfig) {
        super(clientEnquiryView, clientConfig, "INVTRNP", "INVTRNI");
        postInit();
    }

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // A HashSet keeps no insertion order, so nothing should depend on the order in which these
        // criteria come back.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHome applicationHome = super.getApplicationHome();
        {
            ApplicationHomeVariable av = new ApplicationHomeVariable(applicationHome);
            // Binding the home variable to INVTRNPN makes the DEFDATE lookup below read its
            // setting under that code.
            av.setHomeAppCode("INVTRNPN");            
            // docId
            {
                // The three text criteria get only a LIKE operator and no value, so they start out
                // empty.
                CriteriaItem docId = new CriteriaItem("docId", String.class);
                docId.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(docId);
            }
            // ourRef
            {
                CriteriaItem ourRef = new CriteriaItem("ourRef", String.class);
                ourRef.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(ourRef);
            }
            // remark
            {
                CriteriaItem remark = new CriteriaItem("remark", String.class);
                remark.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(remark);
            }
            // docDate
            String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(av, "DEFDATE");
            if ("A".equals(defdateAppSetting)) {
                CriteriaItem docDate = new CriteriaItem("docDate", java.util.Date.class);
                docDate.setKeyWord(">=");
                docDate.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDate);
            } else if ("B".equals(defdateAppSetting)) {
                CriteriaItem docDate = new CriteriaItem("docDate", java.util.Date.class);
                docDate.setKeyWord("<=");
                docDate.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDate);
            } else if ("C".equals(defdateAppSetting)) {
                CriteriaItem docDate = new CriteriaItem("docDate", java.util.Date.class);
                docDate.setKeyWord(" BETWEEN ");
                // BETWEEN takes its two bounds through two addValue calls rather than one setValue
                // call. Both bounds here are the same day, so C matches only today.
                docDate.addValue(BusinessUtility.today());
                docDate.addValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDate);
            }            
            // statusflg
            {
                // This criterion is added in every case, so the search always starts restricted to
                // headers whose statusFlg is 'E'.
                CriteriaItem statusFlg = new CriteriaItem("statusFlg", Character.class);
                statusFlg.setKeyWord("=");
                statusFlg.setValue(new Character('E'));
                preloadedCriteriaItems.add(statusFlg);
            }
            // Both settings are read under INVTRNIN, not INVTRNPN, keyed by the current location
            // and organization IDs.
            String ownlocSetting = BusinessUtility.getAppSetting("INVTRNIN", applicationHome.getLocId(), applicationHome.getOrgId(), "OWNLOC");
            String storeId2Setting = BusinessUtility.getAppSetting("INVTRNIN", applicationHome.getLocId(), applicationHome.getOrgId(), "STOREID2");
            // ownloc
            if (ownlocSetting != null && "Y".equals(ownlocSetting)) {
                CriteriaItem locId = new CriteriaItem("locId", String.class);
                locId.setKeyWord("=");
                locId.setValue(applicationHome.getLocId());
                preloadedCriteriaItems.add(locId);
            }
            // storeId2
            if (storeId2Setting != null && "Y".equals(storeId2Setting)) {
                CriteriaItem storeId2 = new CriteriaItem("storeId2", String.class);
                storeId2.setKeyWord("=");
                // The store value is the default store of the current location, fetched at the
                // time the criteria are built.
                storeId2.setValue(EpbCommonQueryUtility.getDefaultStoreId(applicationHome.getLocId()));
                preloadedCriteriaItems.add(storeId2);
            }                        
        }
        return preloadedCriteriaItems;       
    }

    @Override
    public Block setupHeadBlock() {
        // Head block for Invtrnpmas rows, read through InvtrnpmasDBT. That class is not imported,
        // so it resolves from this same package.
        Block mBlock = new Block(Invtrnpmas.class, InvtrnpmasDBT.class);
        mBlock.addTransformSupport(PQMarks.EpLoc_Name());
        mBlock.addTransformSupport(PQMarks.EpOrg_Name());
        mBlock.addTransformSupport(PQMarks.EpUser_Name());
        mBlock.addTransformSupport(PQMarks.EpEmp_Name());
        mBlock.addTransformSupport(PQMarks.Storemas_StoreName1());
        mBlock.addTransformSupport(PQMarks.Storemas_StoreName2());
        mBlock.addTransformSupport(PQMarks.EpDept_Name());
        mBlock.addTransformSupport(PQMarks.Projmas_Name());
        mBlock.addTransformSupport(PQMarks.Mlvessel_Name());
        mBlock.addTransformSupport(PQMarks.Marking_Name());
        mBlock.addTransformSupport(PQMarks.Invtrntype_Name());
        mBlock.addTransformSupport(PQMarks.EpLoc_RefLocName());
        mBlock.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        mBlock.addTransformSupport(SystemConstantMarks.Invtrnpmas_StatusFlg());
        mBlock.addTransformSupport(SystemConstantMarks._PrintFlg());
        // Each registerLOVBean call ties one field to a value list. locId and refLocId share
        // LOCASSIGN, and anaId1 to anaId10 map in order to GLANAID01 to GLANAID10.
        mBlock.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        mBlock.registerLOVBean("userId", LOVBeanMarks.USER());
        mBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        mBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        mBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        mBlock.registerLOVBean("storeId1", LOVBeanMarks.STOREMASLOC());
        mBlock.registerLOVBean("storeId2", LOVBeanMarks.STOREVIEWINPUT());
        mBlock.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        mBlock.registerLOVBean("marking", LOVBeanMarks.MARKING());
        mBlock.registerLOVBean("invtrntypeId", LOVBeanMarks.INVTRNTYPE());
        mBlock.registerLOVBean("refLocId", LOVBeanMarks.LOCASSIGN());
        mBlock.registerLOVBean("srcCode", LOVBeanMarks.EPAPPALL());
        mBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        mBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        mBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        mBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        mBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        mBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        mBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        mBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        mBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        mBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        return mBlock;
    }

    @Override
    public Block setupLineBlock() {
        // The line block pairs Invtrnpline with InvtrnplineDBT, imported from the invtrnpn package
        // rather than this one.
        Block dBlock = new Block(Invtrnpline.class, InvtrnplineDBT.class);
        dBlock.addTransformSupport(PQMarks.Projmas_Name());
        dBlock.addTransformSupport(PQMarks.EpDept_Name());
        dBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        dBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        dBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        dBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        dBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        dBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        dBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        dBlock.addTransformSupport(PQMarks.Assortment_Name());
        dBlock.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        // Twelve field names, from the quantity fields to lineMsg, colorMap and packQty, are
        // handled together as one TmpQtydtl pool instead of as separate transform supports.
        dBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap", "packQty", "myOnhandQty"}));
        dBlock.addTransformSupport(SystemConstantMarks.Invtrnpline_LineType());
        dBlock.addTransformSupport(SystemConstantMarks.Invtrnpline_UnitWeightUom());
        dBlock.addTransformSupport(SystemConstantMarks._CompleteFlg());
        return dBlock;
    }    
    
    private void postInit() {
        // The label comes from key ACTION_COPY_FROM_INVTRNP in the invtrni bundle. If the key is
        // missing, getString throws MissingResourceException, which aborts construction of the
        // action.
        putValue(Action.NAME, bundle.getString("ACTION_COPY_FROM_INVTRNP"));
    }
    /**
     * Loaded with the application's bundle control. As a field initializer it runs after
     * super(...) returns and before the constructor body, which is why postInit can use it there.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrni", BundleControl.getAppBundleControl());
}
