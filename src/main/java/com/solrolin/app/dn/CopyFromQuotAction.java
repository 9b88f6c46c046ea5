/*
 * Configures a copy action that finds Quotmas header records and their Quotline lines by
 * overriding three setup hooks of DefaultCopyAction. setupPreloadedCriteriaItems builds the
 * default search filters, partly from app settings read under app code QUOTN. setupHeadBlock and
 * setupLineBlock describe the header and line entities, with their display transforms and lookup
 * lists. The constructor passes the view, the configuration and the codes "QUOT" and "DN" to the
 * superclass, then loads the "dn" resource bundle and labels the action from it.
 */
package com.solrolin.app.dn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Quotline;
import com.bririren.pst.entity.Quotmas;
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

public class CopyFromQuotAction extends DefaultCopyAction {

    /**
     * Builds the filters a search starts with: user (only when USERCONT is "Y"), location, five
     * LIKE text fields, an optional document date chosen by DEFDATE, and a fixed status of 'E'.
     * The set is rebuilt on each call, so settings are read again every time.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        ApplicationHome applicationHome = super.getApplicationHome();
        // Settings are looked up through a separate ApplicationHomeVariable set to app code QUOTN,
        // so USERCONT and DEFDATE are read as configured for that code rather than for the running
        // application.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("QUOTN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only the exact value "Y" adds the user filter; a null, empty or any other value leaves
        // searches open to all users.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            // The filter value is the current user's id from the application home, matched with
            // "=".
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }

        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        // The location filter is always added, so every search is limited to the current location
        // id.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // The LIKE items carry an operator but no value, so they start empty in the criteria.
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

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        // DEFDATE picks the default date filter: "A" gives docDate >= today, "B" gives docDate <=
        // today, and "C" gives a BETWEEN with today as both bounds, which matches only today's
        // date. Any other value, including null, adds no date filter, since each equals is called
        // on the literal.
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
            // BETWEEN takes two values through addValue, lower bound first, instead of the single
            // setValue used by the other operators.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // The status filter is always present and fixed to 'E'; no setting changes it.
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * Describes the header entity Quotmas with QuotmasDBT. Each addTransformSupport adds a display
     * transform for a related record or system constant. Each registerLOVBean ties a field name to
     * its lookup list.
     */
    @Override
    public Block setupHeadBlock() {
        Block block = new Block(Quotmas.class, QuotmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Sbookmas_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(SystemConstantMarks.Quotmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());

        // Several fields share one list: the three user id fields use USER, empId and empId2 use
        // EMP, and each plain and "d" variant of country, city, state and zone uses the same list.
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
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
        // The salescat2Id and salescat3Id fields use the SALESCAT2 and SALESCAT3 lists.
        block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        // The ten analysis fields anaId1 to anaId10 map one to one onto GLANAID01 to GLANAID10.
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
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());

        return block;
    }

    /**
     * Describes the line entity Quotline with QuotlineDBT, registering display transforms for
     * stock, store, unit, account and delivery names and for line-level system constants. No
     * lookup lists are registered here, unlike in the header block.
     */
    @Override
    public Block setupLineBlock() {
        Block block = new Block(Quotline.class, QuotlineDBT.class);
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
        // The transform pool from TmpQtydtl is given eleven field names, from quantity figures
        // such as atpQty and onhandQty to lineMsg, colorMap and packQty.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap","packQty"}));
        block.addTransformSupport(SystemConstantMarks.Quotline_LineType());
        block.addTransformSupport(SystemConstantMarks.Quotline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        return block;
    }

    /**
     * Sets the Swing Action.NAME, the text that buttons and menu items bound to this action show.
     * It reads bundle, so it must run only after the constructor has assigned that field.
     */
    private void postInit() {
        // getString throws MissingResourceException if the "dn" bundle has no
        // ACTION_COPY_FROM_QUOT key, which would fail construction.
        this.putValue(Action.NAME, bundle.getString("ACTION_COPY_FROM_QUOT"));
    }

    /**
     * Assigned once in the constructor and used only by postInit to get the action's label.
     */
    private final ResourceBundle bundle;

    /**
     * The order is fixed: super must come first, then bundle must be loaded before postInit reads
     * it.
     */
    public CopyFromQuotAction(View clientEnquiryView, Properties clientConfig) {
        super(clientEnquiryView, clientConfig, "QUOT", "DN");
        // The bundle is resolved through the application's BundleControl. ResourceBundle.getBundle
        // throws MissingResourceException if no "dn" bundle can be found.
        bundle = ResourceBundle.getBundle("dn", BundleControl.getAppBundleControl());
        postInit();
    }
}
