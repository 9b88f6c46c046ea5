/*
 * Configures a copy action whose superclass is built with the codes MATIRB and MATIB. It overrides
 * three setup methods: one gives the default search criteria, one the head block over Matirbmas
 * and one the line block over Matirbline. Each block pairs an entity with its buffering-thread
 * class, then lists display transforms and value-list lookups for its fields. The constructor then
 * labels the action from the matib resource bundle.
 */
package com.solrolin.app.matib;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Matirbline;
import com.bririren.pst.entity.Matirbmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Action for Copy From MATIRB
 */
public class CopyFromMatirbAction extends DefaultCopyAction {

    /**
     * Builds the criteria shown before the user searches: location fixed to the login location,
     * three LIKE fields left empty, an optional document-date filter, and status E.
     */
    @Override
        public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // The home is read through the superclass, and a variable wrapping it with app code
        // MATIRBN is used only for the DEFDATE lookup below.
        ApplicationHome applicationHome = super.getApplicationHome();
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("MATIRBN");
        // Pinned to the current location with "=", so the search starts within the user's own
        // location.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // docId, description and remark get a LIKE operator but no value, leaving the user to fill
        // them in.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        // DEFDATE picks the default date filter: A gives docDate on or after today, B on or before
        // today, C between today and today. Any other value, including null, adds no date
        // criterion.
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
            // BETWEEN takes two values, so today is added twice rather than set once, giving a
            // single-day range by default.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        // Only documents whose statusFlg equals E are offered by default.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * Head block over Matirbmas, loaded by MatirbmasDBT. The transforms supply display names and
     * descriptions, and each registerLOVBean ties a field name to its lookup list.
     */
    @Override
    public Block setupHeadBlock() {
        Block block = new Block(Matirbmas.class, MatirbmasDBT.class);

        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Matouttype_Description());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());

        // System-constant transforms render the coded statusFlg and woType values of the head.
        block.addTransformSupport(SystemConstantMarks.Matirbmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Matirbmas_WoType());

        // locId uses the location-assignment list. userId, createUserId and lastupdateUserId all
        // share the user list.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("srcAppCode", LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("srcCustId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("stkIdProd", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());



        // stkId and stkIdProd both use the item list.
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("matouttypeId", LOVBeanMarks.MATOUTTYPE());

        return block;
    }

    /**
     * Line block over Matirbline, loaded by MatirblineDBT, with store, stock-attribute, option and
     * unit-of-measure name transforms.
     */
    @Override
        public Block setupLineBlock() {
        Block block = new Block(Matirbline.class, MatirblineDBT.class);

        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());


        {
            // These field names are passed to the TmpQtydtl pool, which fills the quantity,
            // message and colour columns of each line.
            String[] tmpColumnReferenceFieldNames = new String[] {"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap"};
            block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(tmpColumnReferenceFieldNames));
        }

        // Renders the coded lineType of each line.
        block.addTransformSupport(SystemConstantMarks.Matirbline_LineType());

        return block;
    }

    /**
     * Sets the action's NAME, its displayed label, from the bundle key ACTION_COPY_FROM_MATIRB.
     */
    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_COPY_FROM_MATIRB"));
    }
    /**
     * Instance fields are initialised after the superclass constructor returns and before the rest
     * of the constructor body runs, so bundle is ready when postInit is called.
     */
    private final ResourceBundle bundle =  ResourceBundle.getBundle("matib", BundleControl.getAppBundleControl());
    public CopyFromMatirbAction(View clientEnquiryView, Properties clientConfig) {
        // postInit must stay after super(...), because the bundle is not assigned until that call
        // returns.
        super(clientEnquiryView, clientConfig, "MATIRB", "MATIB");
        postInit();
    }

}
