/*
 * Configures a copy action whose source records are Ssmas headers with their Ssline lines. It
 * supplies the criteria filled in before the search, the head block and the line block that load
 * and display the source document, and a caption for the action. Several choices depend on
 * application settings read under the code SSN rather than under the calling application's own
 * code. The constructor passes the view, the configuration and the two codes "SS" and "SQC" to
 * DefaultCopyAction, then sets the action name once the resource bundle field is ready.
 */
package com.solrolin.app.sqc;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Ssline;
import com.bririren.pst.entity.Ssmas;
import com.solrolin.app.ssn.SslineDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractAction;

public class CopyFromSsAction extends DefaultCopyAction {

    /**
     * Builds the criteria that are preset before the user searches for a source document. The
     * location item and the status E item are always added, while a user filter and a doc date
     * filter depend on settings. Each call returns a new set.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        ApplicationHome applicationHome = super.getApplicationHome();

        // settings are read from the SSN application
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The lookups below use a separate ApplicationHomeVariable built from the home with its
        // app code set to SSN, so USERCONT and DEFDATE are read as the SSN application's settings.
        modifiedApplicationHomeVariable.setHomeAppCode("SSN");
        String userCont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only the exact value "Y" turns on the user filter; null or any other value leaves
        // documents of every user visible.
        if (userCont != null && "Y".equals(userCont)) {
            CriteriaItem criteriaItem = new CriteriaItem("userId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(criteriaItem);
        }
        // The location filter is unconditional, so documents must belong to the caller's current
        // location.
        CriteriaItem locIdItem = new CriteriaItem("locId", String.class);
        locIdItem.setKeyWord("=");
        locIdItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdItem);
        // The four LIKE items for docId, name, remark and containerNo carry a keyword but no value
        // here. The same variable is reused for each new item after the previous one has been
        // added to the set.
        CriteriaItem keywordBasicItem = new CriteriaItem("docId", String.class);
        keywordBasicItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(keywordBasicItem);
        keywordBasicItem = new CriteriaItem("name", String.class);
        keywordBasicItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(keywordBasicItem);
        keywordBasicItem = new CriteriaItem("remark", String.class);
        keywordBasicItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(keywordBasicItem);
        keywordBasicItem = new CriteriaItem("containerNo", String.class);
        keywordBasicItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(keywordBasicItem);

        /*
         The default 'Doc Date' filter comes from application setting "DEFDATE", where
         "A" is "Doc Date on or after Today"
         "B" is "Doc Date on or before Today"
         "C" is "Doc Date is Today"
        */
        String appsettingDefdate = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // Example: DEFDATE "B" gives docDate <= today. A null or unlisted value matches none of
        // the branches, so no date item is added.
        if ("A".equals(appsettingDefdate)) {
            CriteriaItem criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(">=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        } else if ("B".equals(appsettingDefdate)) {
            CriteriaItem criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord("<=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        } else if ("C".equals(appsettingDefdate)) {
            CriteriaItem criteriaItem = new CriteriaItem("docDate", Date.class);
            // Today is added twice, as lower and as upper bound, so BETWEEN covers just the one
            // day.
            criteriaItem.setKeyWord(" BETWEEN ");                             
            criteriaItem.addValue(BusinessUtility.today());
            criteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        }        

        // Candidates are always restricted to status E, whatever the settings.
        CriteriaItem criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(criteriaItem);
        
        return preloadedCriteriaItems;
    }
    
    /**
     * Defines the header block over Ssmas rows, loaded through SsmasDBT. Transform supports add
     * display names for the id columns, and LOV beans attach pick lists to columns by their bound
     * names.
     */
    @Override
    public Block setupHeadBlock() {
        Block block = new Block(Ssmas.class, SsmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
        // haulier is looked up among suppliers when DEFSUPP is "Y"
        ApplicationHome applicationHome = super.getApplicationHome();
        // DEFSUPP is read once into a local, so the haulier name transform and the haulier pick
        // list below follow the same setting. "Y" means suppliers, and anything else, including
        // null, means hauliers.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("SSN");
        String appSettingDEFSUPP = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFSUPP");
        if (appSettingDEFSUPP != null && "Y".equals(appSettingDEFSUPP)) {
            block.addTransformSupport(PQMarks.Supplier_HaulierName());
        } else {
            block.addTransformSupport(PQMarks.Haulier_HaulierName());
        }
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(SystemConstantMarks.Ssmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Ssmas_ContainerSize());
         //LOV: put parent column's dbbound name
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        // This reuses the DEFSUPP value read above; changing one branch without the other would
        // pair haulier names from one source with picks from another.
        if (appSettingDEFSUPP != null && "Y".equals(appSettingDEFSUPP)) {
            block.registerLOVBean("haulier", LOVBeanMarks.SUPPLIER());
        } else {
            block.registerLOVBean("haulier", LOVBeanMarks.HAULIER());
        }
        // Each of these columns and its d-prefixed counterpart share one LOV bean of the same
        // kind.
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        // audit columns: create user and last update user
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        return block;
    }
    
    /**
     * Defines the line block over Ssline rows, loaded through SslineDBT, with name lookups for
     * store, stock attributes, account, units and stock master fields.
     */
    @Override
    public Block setupLineBlock() {
        Block block = new Block(Ssline.class, SslineDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());        
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        block.addTransformSupport(PQMarks.Stkmas_LifecycleStart());
        // A single TmpQtydtl transform pool covers the ten listed fields, from atpQty to colorMap,
        // instead of one transform added per field.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "packQty", "minOrderQty", "minTrigerQty", "lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Ssline_LineType());
        block.addTransformSupport(SystemConstantMarks.Ssline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        return block;
    }
    
    /**
     * Sets the action's display name from the sqc bundle key ACTION_COPY_FROM_SS. It reads the
     * bundle field, so it can only run once instance fields are initialised.
     */
    private void postInit() {
        super.putValue(AbstractAction.NAME, bundle.getString("ACTION_COPY_FROM_SS"));
    }
    
    /**
     * This uses the framework's application bundle control. Instance initialisers run after the
     * superclass constructor returns, so this field is still null while that constructor runs.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sqc", BundleControl.getAppBundleControl());
    
    /**
     * postInit is called after super so the bundle field has been initialised by the time the NAME
     * value is set.
     */
    public CopyFromSsAction(View clientEnquiryView, Properties clientConfig) {
        super(clientEnquiryView, clientConfig, "SS", "SQC");

        postInit();
    }    
}
