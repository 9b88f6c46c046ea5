/*
 * Builds the copy-from action that copies existing PurpbMas documents and their PurpbItem lines
 * into the current document. The constructor passes the view, config and two application codes to
 * the inherited copy action, then sets the action's display name from the resource bundle.
 * setupPreloadedCriteriaItems reads the USERCONT and DEFDATE settings under the PPBSTKN code to
 * decide which user and date criteria start in the search. The two block methods describe the head
 * rows and line rows shown when picking the source document.
 */
package com.solrolin.app.ppbstkchg;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.PurpbItem;
import com.bririren.pst.entity.PurpbMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

public class CopyFromPpbstkAction extends DefaultCopyAction {

    /**
     * Returns a new set on each call. userId and docDate items are present only when the settings
     * ask for them, while locId, the three LIKE fields and statusFlg are always added.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        ApplicationHome applicationHome = super.getApplicationHome();
        ApplicationHomeVariable mAppHomeVar;
        CriteriaItem ci;
        String defdateAppSetting;

        // Settings are looked up under the PPBSTKN code rather than the home's own code, so both
        // getAppSetting calls below read that code's values.
        mAppHomeVar = new ApplicationHomeVariable(applicationHome);
        mAppHomeVar.setHomeAppCode("PPBSTKN");           

        String usercont = EpbCommonQueryUtility.getAppSetting(mAppHomeVar, "USERCONT");
        // Only the exact value Y restricts the search to the current user; null or any other value
        // leaves userId out. Putting the constant first keeps a null setting from throwing.
        if("Y".equals(usercont)){
            ci = new CriteriaItem("userId", String.class);
            ci.setKeyWord("=");
            ci.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(ci);            
        }
        
        ci = new CriteriaItem("locId", String.class);
        ci.setKeyWord("=");
        ci.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(ci);

        // These three items set an operator but no value.
        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
        
        ci = new CriteriaItem("description", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
                
        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);                
         
         
        defdateAppSetting = EpbCommonQueryUtility.getAppSetting(mAppHomeVar, "DEFDATE");
        
        
        // A gives docDate >= today, B gives docDate <= today, and C gives a BETWEEN with today
        // added twice as lower and upper bound. Any other value, including null, adds no date
        // criterion.
        if ("A".equals(defdateAppSetting)) {

            ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord(">=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        } else if ("B".equals(defdateAppSetting)) {
            ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord("<=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);

        } else if ("C".equals(defdateAppSetting)) {
            ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord(" BETWEEN ");
            ci.addValue(BusinessUtility.today());
            ci.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);

        }


        // The search is always limited to statusFlg equal to the character E.
        ci = new CriteriaItem("statusFlg", Character.class);
        ci.setKeyWord("=");
        ci.setValue(new Character('E'));
        preloadedCriteriaItems.add(ci);

        return preloadedCriteriaItems;
    }

    /**
     * Head block over PurpbMas read through PurpbMasDBT, with name transforms and LOV lookups for
     * its id fields; createUserId and lastupdateUserId share the USER lookup with userId.
     */
    public Block setupHeadBlock() {
        Block block = new Block(PurpbMas.class, PurpbMasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LocLimit());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        return block;
    }

    /**
     * Line block over PurpbItem read through PurpbItemDBT; it only adds display transforms for
     * stock, attribute, unit and source names, with no validators or LOVs.
     */
    public Block setupLineBlock() {
        Block block = new Block(PurpbItem.class, PurpbItemDBT.class);
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Model());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.PurpbItem_StkFlg());
        return block;
    }

    /**
     * Called from the constructor after super returns, by which time the bundle field initializer
     * has run; if it were invoked from the superclass constructor, bundle would still be null.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_COPY_FROM_PPBSTK"));
    }
    /**
     * Loaded once per instance with the application bundle control; a missing ppbstkchg bundle
     * makes construction fail with MissingResourceException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("ppbstkchg", BundleControl.getAppBundleControl());

    public CopyFromPpbstkAction(View clientEnquiryView, Properties clientConfig) {
        super(clientEnquiryView, clientConfig, "PPBSTK", "PPBSTKCHG");
        postInit();
    }
}
