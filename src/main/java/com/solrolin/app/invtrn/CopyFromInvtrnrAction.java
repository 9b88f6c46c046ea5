/*
 * Configures a copy action that takes INVTRNR documents into INVTRN. It builds the preloaded
 * criteria for picking source documents, a header block over Invtrnrmas and a line block over
 * Invtrnrline with their name transforms and lookup lists, and sets the action's display name. The
 * constructor hands the source and target codes to DefaultCopyAction and then calls postInit. The
 * bundle field is initialised after the super constructor returns but before postInit runs, so
 * postInit can read it.
 */
package com.solrolin.app.invtrn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invtrnrline;
import com.bririren.pst.entity.Invtrnrmas;
import com.solrolin.app.invtrni.InvtrnrmasDBT;
import com.solrolin.app.invtrnrn.InvtrnrlineDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import javax.swing.Action;

/**
 * Copy action that lets the user pick a posted INVTRNR document and copy its header and lines into
 * INVTRN.
 */
public class CopyFromInvtrnrAction extends DefaultCopyAction {

    /**
     * Text criteria are added without a value and use LIKE, so the user supplies the pattern. The
     * date criterion depends on DEFDATE, status is fixed, and location and store filters are added
     * only when their settings are "Y".
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHome applicationHome = super.getApplicationHome();
        {
            // av is used only for the DEFDATE lookup below; the OWNLOC and STOREID2 lookups go
            // through BusinessUtility with the home's location and organisation instead.
            ApplicationHomeVariable av = new ApplicationHomeVariable(applicationHome);
            // DEFDATE is read under INVTRNRN, the source program, while OWNLOC and STOREID2 below
            // are read under INVTRNN, the target.
            av.setHomeAppCode("INVTRNRN");            
            // docId
            {
                // This value-less item only offers docId as a search field; it gets no default
                // value here.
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
                // BETWEEN needs two bounds, so both are added with addValue rather than set once
                // with setValue.
                CriteriaItem docDate = new CriteriaItem("docDate", java.util.Date.class);
                docDate.setKeyWord(" BETWEEN ");
                docDate.addValue(BusinessUtility.today());
                docDate.addValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDate);
            }            
            // statusflg
            {
                // Only source documents whose statusFlg is 'E' are offered for copying.
                CriteriaItem statusFlg = new CriteriaItem("statusFlg", Character.class);
                statusFlg.setKeyWord("=");
                statusFlg.setValue(new Character('E'));
                preloadedCriteriaItems.add(statusFlg);
            }
            String ownlocSetting = BusinessUtility.getAppSetting("INVTRNN", applicationHome.getLocId(), applicationHome.getOrgId(), "OWNLOC");
            String storeId2Setting = BusinessUtility.getAppSetting("INVTRNN", applicationHome.getLocId(), applicationHome.getOrgId(), "STOREID2");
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
                // The store filter uses the default store of the user's current location, not a
                // value from the source document.
                storeId2.setValue(EpbCommonQueryUtility.getDefaultStoreId(applicationHome.getLocId()));
                preloadedCriteriaItems.add(storeId2);
            }                        
        }
        return preloadedCriteriaItems;
    }

    /**
     * The transform supports attach derived display names to the header fields, and each
     * registerLOVBean call binds a field to a lookup list. locId and refLocId share the LOCASSIGN
     * list, and anaId1 to anaId10 map one to one onto GLANAID01 to GLANAID10.
     */
    @Override
    public Block setupHeadBlock() {
        Block mBlock = new Block(Invtrnrmas.class, InvtrnrmasDBT.class);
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
        mBlock.addTransformSupport(SystemConstantMarks.Invtrnrmas_StatusFlg());
        mBlock.addTransformSupport(SystemConstantMarks._PrintFlg());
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

    /**
     * The line block reads Invtrnrline through InvtrnrlineDBT, with name transforms for project,
     * department, stock attributes, units, assortment and source code.
     */
    @Override
    public Block setupLineBlock() {
        Block dBlock = new Block(Invtrnrline.class, InvtrnrlineDBT.class);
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
        // One pool is registered for the twelve listed quantity and display properties, from
        // atpQty to myOnhandQty, rather than one transform per property.
        dBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap", "packQty", "myOnhandQty"}));
        dBlock.addTransformSupport(SystemConstantMarks.Invtrnrline_LineType());
        dBlock.addTransformSupport(SystemConstantMarks.Invtrnrline_UnitWeightUom());
        dBlock.addTransformSupport(SystemConstantMarks._CompleteFlg());
        dBlock.addTransformSupport(SystemConstantMarks._PickFlg());
        return dBlock;
    }    
    
    /**
     * Action.NAME is the text Swing shows for the action; getString throws
     * MissingResourceException if the key is absent from the bundle.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_COPY_FROM_INVTRNR"));
    }
    /**
     * getBundle throws MissingResourceException when the invtrn bundle cannot be found, so
     * construction fails rather than leaving the name unset.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrn", BundleControl.getAppBundleControl());

    public CopyFromInvtrnrAction(View clientEnquiryView, Properties clientConfig) {
        super(clientEnquiryView, clientConfig, "INVTRNR", "INVTRN");
        postInit();
    }
}
