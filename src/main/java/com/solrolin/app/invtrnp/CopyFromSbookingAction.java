/*
 * Defines the copy action that lists sales-booking documents (the Sbookingmas head and
 * Sbookingline line entities) as sources for copying in the INVTRNP application. Like the other
 * copy actions, it gives its DefaultCopyAction base the preset criteria, the head block and the
 * line block. The criteria always filter on the session location and on status 'E', and add user
 * and date filters according to settings read under the "SBOOKINGN" app code. The constructor sets
 * the action name from the "invtrnp" bundle after the base is built.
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
import com.bririren.pst.entity.Sbookingline;
import com.bririren.pst.entity.Sbookingmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

public class CopyFromSbookingAction extends DefaultCopyAction {
    
    /**
     * Creates a new criteria set on each call. Both app settings are read through the same
     * SBOOKINGN-scoped home wrapper, and tmpCriteriaItem and settingVal are reused between steps.
     */
    public @Override Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> result = new HashSet<>();
        CriteriaItem tmpCriteriaItem;
        ApplicationHome appHome = super.getApplicationHome();
        
        ApplicationHomeVariable appHomeVar =  new ApplicationHomeVariable(appHome);
        // Both the USERCONT and DEFDATE lookups below are resolved under this "SBOOKINGN" code.
        appHomeVar.setHomeAppCode("SBOOKINGN");

        String settingVal = EpbCommonQueryUtility.getAppSetting(appHomeVar, "USERCONT");
        // Only "Y" adds the userId filter, so with it set a user sees only the bookings whose
        // userId equals their own session user id.
        if ("Y".equals(settingVal)) {
            tmpCriteriaItem = new CriteriaItem("userId", String.class);
            tmpCriteriaItem.setKeyWord("=");
            tmpCriteriaItem.setValue(appHome.getUserId());
            result.add(tmpCriteriaItem);
        }
        
        // Unlike the inventory-transfer copy action, the location filter here does not depend on a
        // setting and always pins locId to the session location.
        tmpCriteriaItem = new CriteriaItem("locId", String.class);
        tmpCriteriaItem.setKeyWord("=");
        tmpCriteriaItem.setValue(appHome.getLocId());
        result.add(tmpCriteriaItem);
        
        // The four text items carry the LIKE operator but no value.
        tmpCriteriaItem = new CriteriaItem("custRef", String.class);
        tmpCriteriaItem.setKeyWord(" LIKE ");
        result.add(tmpCriteriaItem);
        
        tmpCriteriaItem = new CriteriaItem("ourRef", String.class);
        tmpCriteriaItem.setKeyWord(" LIKE ");
        result.add(tmpCriteriaItem);
        
        tmpCriteriaItem = new CriteriaItem("remark", String.class);
        tmpCriteriaItem.setKeyWord(" LIKE ");
        result.add(tmpCriteriaItem);

        tmpCriteriaItem = new CriteriaItem("name", String.class);
        tmpCriteriaItem.setKeyWord(" LIKE ");
        result.add(tmpCriteriaItem);
        
        // DEFDATE works as in the transfer copy action: "A" gives docDate >= today, "B" gives
        // docDate <= today, "C" gives a BETWEEN item with today as both bounds, and anything else,
        // including null, adds nothing.
        settingVal = EpbCommonQueryUtility.getAppSetting(appHomeVar, "DEFDATE");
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
            // The two addValue calls give the lower and upper bounds of BETWEEN in that order.
            tmpCriteriaItem.addValue(BusinessUtility.today());
            tmpCriteriaItem.addValue(BusinessUtility.today());
            result.add(tmpCriteriaItem);
            
        }
        
        // Bookings must have status flag 'E' to appear.
        tmpCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        tmpCriteriaItem.setKeyWord("=");
        tmpCriteriaItem.setValue(new Character('E'));
        result.add(tmpCriteriaItem);
        
        return result;
    }
    
    public @Override Block setupHeadBlock() {
        // The head block binds Sbookingmas to SbookingmasDBT. createUserId and lastupdateUserId
        // share the USER lookup with userId.
        Block result = new Block(Sbookingmas.class, SbookingmasDBT.class);
        
        result.addTransformSupport(PQMarks.EpLoc_Name());
        result.addTransformSupport(PQMarks.EpOrg_Name());
        result.addTransformSupport(PQMarks.EpUser_Name());
        result.addTransformSupport(PQMarks.EpEmp_Name());
        result.addTransformSupport(PQMarks.Sbookmas_Name());
        result.addTransformSupport(PQMarks.Saletype_Name());
        result.addTransformSupport(PQMarks.Storemas_Name());
        result.addTransformSupport(SystemConstantMarks.Sbookingmas_BookType());
        result.addTransformSupport(SystemConstantMarks.Sbookingmas_StatusFlg());
        
        result.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        result.registerLOVBean("userId", LOVBeanMarks.USER());
        result.registerLOVBean("empId", LOVBeanMarks.EMP());
        result.registerLOVBean("currId", LOVBeanMarks.CURR());
        result.registerLOVBean("custshopId", LOVBeanMarks.SHOPCUSTSTOREMAS());
        result.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
        result.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        result.registerLOVBean("storeId", LOVBeanMarks.STOREMASALL());
        result.registerLOVBean("createUserId", LOVBeanMarks.USER());
        result.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        
        return result;
    }
    
    public @Override Block setupLineBlock() {
        // The line block binds Sbookingline to SbookinglineDBT and adds name transforms for the
        // stock attributes, brand, categories 1 to 8, UOM and assortment. It uses the Epappcharset
        // source-code name where the transfer line block uses the EpApp one.
        Block result = new Block(Sbookingline.class, SbookinglineDBT.class);
        
        result.addTransformSupport(PQMarks.StkmasAttr1_Name());
        result.addTransformSupport(PQMarks.StkmasAttr2_Name());
        result.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        result.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        result.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        result.addTransformSupport(PQMarks.Stkbrand_Name());
        result.addTransformSupport(PQMarks.Stkcat1_Name());
        result.addTransformSupport(PQMarks.Stkcat2_Name());
        result.addTransformSupport(PQMarks.Stkcat3_Name());
        result.addTransformSupport(PQMarks.Stkcat4_Name());
        result.addTransformSupport(PQMarks.Stkcat5_Name());
        result.addTransformSupport(PQMarks.Stkcat6_Name());
        result.addTransformSupport(PQMarks.Stkcat7_Name());
        result.addTransformSupport(PQMarks.Stkcat8_Name());
        result.addTransformSupport(PQMarks.Stkuom_UomName());
        result.addTransformSupport(PQMarks.Stkuom_UomIdName());
        result.addTransformSupport(PQMarks.Assortment_Name());
        result.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        result.addTransformSupport(SystemConstantMarks.Sbookingline_LineType());
        result.addTransformSupport(SystemConstantMarks.Stkmas_StatusFlg());
                        
        return result;
    }
    
    private void postInit() {
        // Reads the label from bundle key ACTION_COPY_FROM_SBOOKING; this relies on bundle already
        // being assigned when the constructor body runs.
        this.putValue(NAME, bundle.getString("ACTION_COPY_FROM_SBOOKING"));
    }
    
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrnp", BundleControl.getAppBundleControl());
    
    public CopyFromSbookingAction(View clientEnquiryView, Properties clientConfig) {
        // Passes "SBOOKING" and "INVTRNP" to the base as the two app codes, then names the action.
        super(clientEnquiryView, clientConfig, "SBOOKING", "INVTRNP");
        postInit();
    }
    
}
