/*
 * Supplies DefaultCopyAction with the criteria and blocks for copying from Mlbillmas/Mlbillline
 * records. It follows the same pattern as the Invmas copy action, but its settings come from
 * "MLBILLN" and its blocks are much smaller. The parent gets the codes "MLBILL" and "INV".
 * setupPreloadedCriteriaItems builds the starting filters. setupHeadBlock and setupLineBlock bind
 * each entity to its DBT class, with name and constant transforms. The constructor names the
 * action from the "inv" bundle after field initialization.
 */
package com.solrolin.app.inv;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Mlbillline;
import com.bririren.pst.entity.Mlbillmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import javax.swing.Action;

public class CopyFromMlbillAction extends DefaultCopyAction {
    
    /**
     * Builds a fresh criteria set on each call. Settings are read under app code "MLBILLN" through
     * a modified copy of the application home.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        
        ApplicationHome applicationHome = super.getApplicationHome();
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("MLBILLN");
        
        
        // Unlike the Invmas action, the user filter does not depend on any setting. It is always
        // added with the logged-in user.
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);

        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // docId, custRef, ourRef and remark get only a LIKE operator and no value. There is no
        // name criterion here.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);
        
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        // The DEFDATE scheme matches the Invmas action: "A" gives on or after today, "B" gives on
        // or before today, and "C" gives the range today to today. Any other value adds no date
        // filter.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        
        // The status filter 'E' is always included.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        return preloadedCriteriaItems;
    }

    /**
     * Registers only location, user, address, vessel, marking, account and currency lookups, keyed
     * by Mlbillmas field names.
     */
    public Block setupHeadBlock() {
       final Block block = new Block(Mlbillmas.class, MlbillmasDBT.class);
        
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(SystemConstantMarks.Mlbillmas_StatusFlg());
        
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        // accId uses the MLOWNER2 lookup list.
        block.registerLOVBean("accId", LOVBeanMarks.MLOWNER2());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        

        return block;
    }

    /**
     * Holds just a unit-of-measure name transform and a charge-flag constant transform, with no
     * lookups or pool.
     */
    public Block setupLineBlock() {
        Block block = new Block(Mlbillline.class, MlbilllineDBT.class);
        
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(SystemConstantMarks.Mlbillline_ChgFlg());
       
        return block;
    }
    
    /**
     * Depends on bundle already being assigned, so it is called only from the constructor body.
     */
    private void postInit() {
        this.putValue(Action.NAME, this.bundle.getString("ACTION_COPY_FROM_MLBILL") );
    }
    
    private final ResourceBundle bundle = ResourceBundle.getBundle("inv", BundleControl.getAppBundleControl());         
    
    /**
     * The "MLBILL" code is passed first, and "INV" second, as in the Invmas action.
     */
    public CopyFromMlbillAction(final View clientEnquiryView, final Properties clientConfig) {
        super(clientEnquiryView, clientConfig, "MLBILL", "INV");
        postInit();
    }

}
