/*
 * Configures a copy action that pulls DN records into RNC. It gives the inherited
 * DefaultCopyAction three things. The first is a preset search filter, partly driven by app
 * settings read under the DNN code. The second is a header block over Domas records and the third
 * is a line block over Doline records; each block has name or constant transforms and, for the
 * header, value lists keyed by field name. The constructor hands the codes to the superclass and
 * then sets the action's display name from the "rnc" resource bundle.
 */
package com.solrolin.app.rnc;

import com.solrolin.app.inv.DolineDBT;
import com.solrolin.app.crnr.DomasDBT;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Doline;
import com.bririren.pst.entity.Domas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

public class CopyFromDnAction extends DefaultCopyAction {

    /**
     * Builds the starting search criteria in a fresh set on each call. Only userId, locId and the
     * optional docDate item carry preset values; the LIKE items are created empty. The statusFlg
     * item is fixed to 'E'.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHome applicationHome = super.getApplicationHome();
        // Settings are read through a variable whose home app code is set to "DNN", not through
        // the current application home. User and location values below still come from the
        // unmodified applicationHome.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("DNN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // The user filter is added only when USERCONT is exactly "Y". A null value or any other
        // value leaves records of all users searchable.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        // Location is always filtered to the current login location, whatever the settings say.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        // These LIKE criteria get a keyword but no value, so they only preload the searchable
        // fields. Note the spaces around LIKE and BETWEEN, unlike "=", ">=" and "<=".
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        // DEFDATE picks at most one docDate criterion. "A" gives docDate >= today, "B" gives
        // docDate <= today, and "C" gives BETWEEN today and today. A null value or any other value
        // adds no date filter.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateFromCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateFromCriteriaItem.setKeyWord(">=");
            docDateFromCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateFromCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateToCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateToCriteriaItem.setKeyWord("<=");
            docDateToCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateToCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateBetweenCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateBetweenCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN is given two values through addValue rather than setValue. Both bounds are
            // set to today by two separate BusinessUtility.today() calls.
            docDateBetweenCriteriaItem.addValue(BusinessUtility.today());
            docDateBetweenCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateBetweenCriteriaItem);
        }
        // Uses Character.class, so the value is the char 'E', boxed, not a String.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue('E');
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        return preloadedCriteriaItems;
    }

    /**
     * Header block binds the Domas entity to DomasDBT. addTransformSupport registers the name and
     * flag lookups for header fields, and registerLOVBean attaches a value list to each named
     * field.
     */
    public Block setupHeadBlock() {
        final Block block = new Block(Domas.class, DomasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        // The d-prefixed place fields get their own name transforms here. Further down they share
        // the same value lists as their plain counterparts, for example countryId and dcountryId
        // both use COUNTRY.
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Sbookmas_Name());
        // Consignment store name uses the Storemas transform here, matched by the STOREMASALL list
        // on consignmentStoreId below.
        block.addTransformSupport(PQMarks.Storemas_ConsignmentStoreName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        // System constant transforms for the header's flag fields. Only Domas_StatusFlg is
        // entity-specific; the underscore-prefixed marks are not tied to an entity name.
        block.addTransformSupport(SystemConstantMarks.Domas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TtCompletFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        // Each call maps a Domas field name to a value list. The field name string must match the
        // entity property exactly for the list to apply.
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("consignmentStoreId", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        // The salescat2Id and salescat3Id fields register their own SALESCAT2 and SALESCAT3 lists.
        block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        // anaId1 through anaId10 map one to one onto GLANAID01 through GLANAID10. Keep the
        // numbering aligned when adding or removing fields.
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
        // userId, createUserId and lastupdateUserId all share the USER list. empId and empId2 both
        // use EMP, and empId2 also has its own EpEmp_Name2 transform above.
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        return block;
    }

    /**
     * Line block binds the Doline entity to DolineDBT. Unlike the header block, it registers no
     * value lists, only transforms and one transform pool.
     */
    public Block setupLineBlock() {
        final Block block = new Block(Doline.class, DolineDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Accmas_PurAccName());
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
        block.addTransformSupport(PQMarks.EpEmp_Name());
        // The TmpQtydtl pool bean is set up with ten field names, passed as a varargs list. Their
        // order is the order this call hands them over.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl("atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty",
                "inqcQty", "lineMsg", "colorMap"));
        // Constant transforms for line flags; two of them are taken from the Kitmas marks rather
        // than Doline ones.
        block.addTransformSupport(SystemConstantMarks.Doline_LineType());
        block.addTransformSupport(SystemConstantMarks.Doline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks._BoFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(SystemConstantMarks._PickFlg());
        return block;
    }

    /**
     * Sets the Swing Action.NAME key, the label shown for this action, from the
     * ACTION_COPY_FROM_DN entry. It must run after the bundle field is assigned.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_COPY_FROM_DN"));
    }

    /**
     * Loaded once per instance from the "rnc" base name using the application's bundle control.
     * ResourceBundle.getBundle throws MissingResourceException if no bundle is found, which would
     * fail construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rnc", BundleControl.getAppBundleControl());

    /**
     * Passes the enquiry view, the client config and the two codes "DN" and "RNC" to
     * DefaultCopyAction.
     */
    public CopyFromDnAction(final View clientEnquiryView, final Properties clientConfig) {
        super(clientEnquiryView, clientConfig, "DN", "RNC");
        // Field initializers such as bundle run only after super(...) returns, so postInit must
        // stay after the super call. Code run from inside the superclass constructor would still
        // see bundle as null.
        postInit();
    }

}
