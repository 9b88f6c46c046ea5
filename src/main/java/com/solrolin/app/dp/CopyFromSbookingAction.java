/*
 * Sets up a copy action over an Sbookingmas header with Sbookingline lines, in the same shape as
 * its Samas-based sibling. It builds the preloaded search criteria, a head block and a line block,
 * and names the action from the dp bundle. The USERCONT and DEFDATE settings are read under the
 * app code SBOOKINGN. The constructor passes SBOOKING and DP to DefaultCopyAction, and the name is
 * set only after that call returns.
 */
package com.solrolin.app.dp;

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
     * Builds a new set on every call. Compared with the Samas variant, the date criterion is added
     * before the location criterion, and statusFlg is a single "=" match rather than an IN list.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHome applicationHome = super.getApplicationHome();
        // The settings lookup goes through a copy of the home context whose app code is switched
        // to SBOOKINGN. userId and locId values are still taken from the unmodified
        // applicationHome.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("SBOOKINGN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, // ApplicationHomeVariable
                "USERCONT"); // String settingCode
        // Only an exact Y adds the userId criterion for the current user. Null or any other value
        // omits it.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class); // userId = ?
            userIdCriteriaItem.setKeyWord("="); // setup key word
            userIdCriteriaItem.setValue(applicationHome.getUserId()); // setup value of the CriteriaItem
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        // DEFDATE maps A to docDate >= today, B to docDate <= today, and C to BETWEEN today AND
        // today, which is built with two addValue calls. Any other value, null included, adds no
        // date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting( // String
                modifiedApplicationHomeVariable, // ApplicationHomeVariable
                "DEFDATE"); // String settingCode
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class); // docDate >= ?
            docDateCriteriaItem.setKeyWord(">="); // setup key word
            docDateCriteriaItem.setValue(BusinessUtility.today()); // setup value of the CriteriaItem
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class); // docDate <= ?
            docDateCriteriaItem.setKeyWord("<="); // setup key word
            docDateCriteriaItem.setValue(BusinessUtility.today()); // setup value of the CriteriaItem
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class); // docDate BETWEEN ? AND ?
            docDateCriteriaItem.setKeyWord(" BETWEEN "); // setup key word
            docDateCriteriaItem.addValue(BusinessUtility.today()); // setup first value of the CriteriaItem
            docDateCriteriaItem.addValue(BusinessUtility.today()); // setup second value of the CriteriaItem
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        // locId is always preset to the current location. The five LIKE items that follow start
        // without values.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class); // locId = ?
        locIdCriteriaItem.setKeyWord("="); // setup key word
        locIdCriteriaItem.setValue(applicationHome.getLocId()); // setup value of the CriteriaItem
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class); // docId LIKE ?
        docIdCriteriaItem.setKeyWord(" LIKE "); // setup key word
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class); // name LIKE ?
        nameCriteriaItem.setKeyWord(" LIKE "); // setup key word
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class); // custRef LIKE ?
        custRefCriteriaItem.setKeyWord(" LIKE "); // setup key word
        preloadedCriteriaItems.add(custRefCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class); // ourRef LIKE ?
        ourRefCriteriaItem.setKeyWord(" LIKE "); // setup key word
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class); // remark LIKE ?
        remarkCriteriaItem.setKeyWord(" LIKE "); // setup key word
        preloadedCriteriaItems.add(remarkCriteriaItem);
        // statusFlg is preset through setValue to the single value E, so the default criterion is
        // statusFlg = E.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class); // statusFlg = ?
        statusFlgCriteriaItem.setKeyWord("="); // setup key word
        statusFlgCriteriaItem.setValue(new Character('E')); // setup value of the CriteriaItem
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        return preloadedCriteriaItems;
    }
    
    public Block setupHeadBlock() {
        // The head block pairs Sbookingmas with SbookingmasDBT. The PQMarks supports resolve
        // names, and the two SystemConstantMarks supports decode the book type and status flag.
        Block block = new Block(Sbookingmas.class, SbookingmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Sbookmas_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(SystemConstantMarks.Sbookingmas_BookType());
        block.addTransformSupport(SystemConstantMarks.Sbookingmas_StatusFlg());
        // Each field name is bound to a list-of-values bean. userId, createUserId and
        // lastupdateUserId share USER, and storeId uses STOREMASALL.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("custshopId", LOVBeanMarks.SHOPCUSTSTOREMAS());
        block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        return block;
    }
    
    public Block setupLineBlock() {
        // The line block pairs Sbookingline with SbookinglineDBT. It adds only transforms,
        // covering stock attributes, brand, the eight stock categories, units of measure,
        // assortment and source code, and it registers no list-of-values beans.
        Block block = new Block(Sbookingline.class, SbookinglineDBT.class);
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // The two system-constant supports decode the line type and the stock status flag.
        block.addTransformSupport(SystemConstantMarks.Sbookingline_LineType());
        block.addTransformSupport(SystemConstantMarks.Stkmas_StatusFlg());
        return block;
    }
    
    private void postInit() {
        // The display text is stored under the key "Name", using the dp bundle key
        // ACTION_COPY_FROM_SBOOKING.
        this.putValue("Name", bundle.getString("ACTION_COPY_FROM_SBOOKING"));
    }
    
    /**
     * The bundle field is assigned after the superclass constructor returns, which is why the name
     * is set in postInit and not earlier.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("dp", BundleControl.getAppBundleControl());
    
    public CopyFromSbookingAction(View clientEnquiryView, Properties clientConfig) {
        // The codes SBOOKING and DP are passed to DefaultCopyAction first, and the name is set
        // afterwards.
        super(clientEnquiryView, clientConfig, "SBOOKING", "DP");
        postInit();
    }
}
