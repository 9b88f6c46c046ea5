/*
 * Defines the copy action that lists inventory-transfer documents (the Invtrnrmas head and
 * Invtrnrline line entities) as sources for copying in the INVTRNP application. It supplies three
 * things to its DefaultCopyAction base: the preset search criteria, the head block and the line
 * block. The search criteria depend on app settings read when they are built, and the displayed
 * name comes from the "invtrnp" resource bundle. The constructor runs postInit last, after the
 * field initializers have loaded that bundle.
 */
package com.solrolin.app.invtrnp;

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
import com.solrolin.app.invtrnrn.InvtrnrlineDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

public class CopyFromInvtrnrAction extends DefaultCopyAction {
    
    /**
     * Builds the criteria fresh on every call. Text fields get LIKE items with no value, the
     * document date item depends on the DEFDATE setting, and the status and location items carry
     * fixed or session values.
     */
    public @Override Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> result = new HashSet<>();
        CriteriaItem tmpCriteriaItem;
        
        ApplicationHome appHome = super.getApplicationHome();
        // Wraps the session home so that the DEFDATE lookup below is read under the "INVTRNRN" app
        // code rather than the current one.
        ApplicationHomeVariable appHomeVar =  new ApplicationHomeVariable(appHome);
        appHomeVar.setHomeAppCode("INVTRNRN");
        
        // These LIKE items are added without a value, so they only declare the operator for docId,
        // ourRef and remark.
        tmpCriteriaItem = new CriteriaItem("docId", String.class);
        tmpCriteriaItem.setKeyWord(" LIKE ");
        result.add(tmpCriteriaItem);
        
        tmpCriteriaItem = new CriteriaItem("ourRef", String.class);
        tmpCriteriaItem.setKeyWord(" LIKE ");
        result.add(tmpCriteriaItem);
        
        tmpCriteriaItem = new CriteriaItem("remark", String.class);
        tmpCriteriaItem.setKeyWord(" LIKE ");
        result.add(tmpCriteriaItem);
        
        // Picks at most one docDate item: "A" gives docDate >= today, "B" gives docDate <= today,
        // and "C" gives BETWEEN today and today. Any other value, including null, adds no date
        // item.
        String settingVal = EpbCommonQueryUtility.getAppSetting(appHomeVar, "DEFDATE");
        if ("A".equals(settingVal)){
            tmpCriteriaItem = new CriteriaItem("docDate",Date.class);
            tmpCriteriaItem.setKeyWord(">=");
            tmpCriteriaItem.setValue(BusinessUtility.today());
            result.add(tmpCriteriaItem);
            
        }else if ("B".equals(settingVal)){
            tmpCriteriaItem = new CriteriaItem("docDate",Date.class);
            tmpCriteriaItem.setKeyWord("<=");
            tmpCriteriaItem.setValue(BusinessUtility.today());
            result.add(tmpCriteriaItem);
            
        }else if("C".equals(settingVal)){
            tmpCriteriaItem = new CriteriaItem("docDate",Date.class);
            tmpCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN takes two values added in order, lower then upper; both are today, so on 1
            // March only 1 March documents match.
            tmpCriteriaItem.addValue(BusinessUtility.today());
            tmpCriteriaItem.addValue(BusinessUtility.today());
            result.add(tmpCriteriaItem);
            
        }
        
        // Always restricts the list to documents whose status flag is 'E'.
        tmpCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        tmpCriteriaItem.setKeyWord("=");
        tmpCriteriaItem.setValue(new Character('E'));
        result.add(tmpCriteriaItem);

        // OWNLOC is read under the "INVTRNPN" app code for the session's location and
        // organisation. Only the exact value "Y" limits the results to the session's own locId.
        final String ownlocAppSetting = BusinessUtility.getAppSetting("INVTRNPN", appHome.getLocId(),
                appHome.getOrgId(), "OWNLOC");
        if (ownlocAppSetting != null && "Y".equals(ownlocAppSetting)) {
            CriteriaItem locIdItem = new CriteriaItem("locId", String.class);
            locIdItem.setKeyWord("=");
            locIdItem.setValue(appHome.getLocId());
            result.add(locIdItem);
        }
        
        return result;
    }
    
    public @Override Block setupHeadBlock() {
        // The head block binds Invtrnrmas to InvtrnrmasDBT. The transform supports add display
        // names for id columns, and the two system-constant marks decode the status and print
        // flags.
        Block result = new Block(Invtrnrmas.class, InvtrnrmasDBT.class);
        
        result.addTransformSupport(PQMarks.EpLoc_Name());
        result.addTransformSupport(PQMarks.EpOrg_Name());
        result.addTransformSupport(PQMarks.EpUser_Name());
        result.addTransformSupport(PQMarks.EpEmp_Name());
        result.addTransformSupport(PQMarks.Storemas_StoreName1());
        result.addTransformSupport(PQMarks.Storemas_StoreName2());
        result.addTransformSupport(PQMarks.EpDept_Name());
        result.addTransformSupport(PQMarks.Projmas_Name());
        result.addTransformSupport(PQMarks.Mlvessel_Name());
        result.addTransformSupport(PQMarks.Marking_Name());
        result.addTransformSupport(PQMarks.Invtrntype_Name());
        result.addTransformSupport(PQMarks.EpLoc_RefLocName());
        result.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        result.addTransformSupport(SystemConstantMarks.Invtrnrmas_StatusFlg());
        result.addTransformSupport(SystemConstantMarks._PrintFlg());

        // refLocId reuses the LOCASSIGN lookup that locId uses, and anaId1 to anaId10 each map to
        // their own numbered GLANAID lookup.
        result.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        result.registerLOVBean("userId", LOVBeanMarks.USER());
        result.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        result.registerLOVBean("empId", LOVBeanMarks.EMP());
        result.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        result.registerLOVBean("storeId1", LOVBeanMarks.STOREVIEWOUTPUT());
        result.registerLOVBean("storeId2", LOVBeanMarks.STOREVIEWINPUT());
        result.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        result.registerLOVBean("marking", LOVBeanMarks.MARKING());
        result.registerLOVBean("invtrntypeId", LOVBeanMarks.INVTRNTYPE());
        result.registerLOVBean("refLocId", LOVBeanMarks.LOCASSIGN());
        result.registerLOVBean("srcCode", LOVBeanMarks.EPAPPALL());
        result.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        result.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        result.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        result.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        result.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        result.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        result.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        result.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        result.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        result.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        
        return result;
    }
    
    public @Override Block setupLineBlock() {
        // The line block binds Invtrnrline to InvtrnrlineDBT and attaches name transforms for the
        // project, department, stock attributes, UOM and assortment.
        Block result = new Block(Invtrnrline.class, InvtrnrlineDBT.class);
        
        result.addTransformSupport(PQMarks.Projmas_Name());
        result.addTransformSupport(PQMarks.EpDept_Name());
        result.addTransformSupport(PQMarks.StkmasAttr1_Name());
        result.addTransformSupport(PQMarks.StkmasAttr2_Name());
        result.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        result.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        result.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        result.addTransformSupport(PQMarks.Stkuom_UomName());
        result.addTransformSupport(PQMarks.Stkuom_UomIdName());
        result.addTransformSupport(PQMarks.Assortment_Name());
        result.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        // Registers a TmpQtydtl transform pool for the twelve listed quantity and message field
        // names, so that these values are supplied to the line block by that pool.
        result.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty",
            "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap", "packQty", "myOnhandQty"}));

        result.addTransformSupport(SystemConstantMarks.Invtrnrline_LineType());
        result.addTransformSupport(SystemConstantMarks.Invtrnrline_UnitWeightUom());
        result.addTransformSupport(SystemConstantMarks._CompleteFlg());
        result.addTransformSupport(SystemConstantMarks._PickFlg());
                        
        return result;
    }
    
    private void postInit() {
        // Sets the action's NAME from the bundle key ACTION_COPY_FROM_INVTRNR; a missing key makes
        // getString throw.
        this.putValue(NAME, bundle.getString("ACTION_COPY_FROM_INVTRNR"));
    }
    
    /**
     * The bundle is loaded through the application's bundle control. As an instance field it is
     * assigned after super returns and before the constructor body calls postInit.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrnp", BundleControl.getAppBundleControl());
    
    public CopyFromInvtrnrAction(View clientEnquiryView, Properties clientConfig) {
        // Passes "INVTRNR" and "INVTRNP" to the base as the two app codes of this copy, then sets
        // the display name.
        super(clientEnquiryView, clientConfig, "INVTRNR", "INVTRNP");
        postInit();
    }
    
}
