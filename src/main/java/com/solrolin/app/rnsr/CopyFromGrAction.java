package com.solrolin.app.rnsr;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Grline;
import com.bririren.pst.entity.Grmas;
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
 * Copy action that offers records from the Grmas header and Grline line tables for copying,
 * through the search and block setup hooks of DefaultCopyAction.
 */
public class CopyFromGrAction extends DefaultCopyAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Starts with the criteria every search gets (location, five free-text LIKE fields and
        // status), then adds the user and document-date criteria only when the application
        // settings ask for them.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();

        ApplicationHome applicationHome = super.getApplicationHome();
        // The settings below are read through a new ApplicationHomeVariable built from the current
        // home, with its app code set to "GRN". Both the USERCONT and DEFDATE lookups are
        // therefore resolved under that code and not under this action's own code.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("GRN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // When USERCONT is "Y", the search is limited to records whose userId equals the logged-in
        // user. Any other value, or null, leaves user out of the preset criteria.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }

        // Location is always preset to the current location with an exact match, so copying only
        // offers records from that location.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // This and the next four text criteria are added with a LIKE keyword and no value, so they
        // start empty in the search set.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem suppRefCriteriaItem = new CriteriaItem("suppRef", String.class);
        suppRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(suppRefCriteriaItem);

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        // DEFDATE picks a default docDate filter: "A" gives docDate >= today and "B" gives docDate
        // <= today. "C" gives BETWEEN today and today, so only today's documents show. Any other
        // value, including null, adds no date criterion.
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
            // BETWEEN needs two bounds, so both are added through addValue rather than set through
            // setValue. Here both bounds are today.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        // Status is fixed to 'E' with an exact match, so only header rows with that statusFlg are
        // offered.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * Builds the header block on Grmas with GrmasDBT. It attaches display transforms that turn
     * stored ids and flags into names, and list-of-values lookups for editable id fields.
     */
    @Override
    public Block setupHeadBlock() {
        Block block = new Block(Grmas.class, GrmasDBT.class);

        // PQMarks transforms add name lookups for the ids on the header, such as location,
        // organisation, user, supplier-side terms and purchase categories.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());

        // The city, state, country and zone names are registered twice: once through the plain
        // name marks and once through the D-prefixed marks further down. Each pair shows a name
        // for both the normal and the d-prefixed id fields.
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());

        block.addTransformSupport(PQMarks.EpZone_Name());

        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());

        block.addTransformSupport(PQMarks.EpZone_DzoneName());

        // SystemConstantMarks transforms turn the status, print, consignment, tax and TtComplet
        // flag codes into their display text.
        block.addTransformSupport(SystemConstantMarks.Grmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._TtCompletFlg());

        // register LOV
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());

        block.registerLOVBean("empId", LOVBeanMarks.EMP());

        // Each location field and its d-prefixed twin share one LOV bean, so both pick from the
        // same list of countries, cities, states or zones.
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());

        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        // The ten analysis ids anaId1 to anaId10 each get their own GLANAID LOV, numbered to
        // match.
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // Creator and last updater use the same USER LOV as userId.
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());

        return block;
    }

    /**
     * Builds the line block on Grline with GrlineDBT. It adds name transforms for store, stock
     * attributes, account, delivery, unit-of-measure and stock category fields, then a pooled
     * quantity transform and the line flag constants.
     */
    @Override
    public Block setupLineBlock() {
        Block block = new Block(Grline.class, GrlineDBT.class);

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

        // A single TmpQtydtl pool fills the ten listed fields together. These are the quantity
        // fields from atpQty through minTrigerQty, plus lineMsg and colorMap. Any field added to
        // this list must also be one the line view can show.
        block.setupTransformSupportPool(
                TransformSupportPoolBeanMarks.TmpQtydtl("atpQty", "atdQty", "onhandQty",
                "incomingQty", "inqcQty", "packQty", "minOrderQty",
                "minTrigerQty", "lineMsg", "colorMap"));

        // These constant transforms show text for the line type, unit weight UOM, complete flag
        // and the kit price and kit quantity flags.
        block.addTransformSupport(SystemConstantMarks.Grline_LineType());
        block.addTransformSupport(SystemConstantMarks.Grline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());

        return block;
    }

    /**
     * Sets the action's NAME value, its display caption, from the ACTION_COPY_FROM_GR key in the
     * rnsr bundle. A missing key makes getString throw MissingResourceException.
     */
    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_COPY_FROM_GR"));
    }
    /**
     * This field is initialised after the super constructor returns and before the rest of the
     * constructor body. For that reason postInit is called from this class's constructor, where
     * bundle is already set.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rnsr", BundleControl.getAppBundleControl());

    public CopyFromGrAction(View clientEnquiryView, Properties clientConfig) {
        // Passes the enquiry view and client config to DefaultCopyAction, together with the codes
        // "GR" and "RNSR". The caption is then set by postInit once bundle is ready.
        super(clientEnquiryView, clientConfig, "GR", "RNSR");
        postInit();
    }
}
