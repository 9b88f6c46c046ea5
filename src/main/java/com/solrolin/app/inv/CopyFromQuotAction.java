/*
 * Defines a copy action over quotation header and line records. The constructor hands the view,
 * the client config and the codes "QUOT" and "INV" to DefaultCopyAction, then names the action
 * from the "inv" bundle. setupPreloadedCriteriaItems builds the default search filter for headers,
 * reading the QUOTN app settings USERCONT and DEFDATE to decide whether to limit by user and how
 * to bound the document date. setupHeadBlock and setupLineBlock describe the Quotmas and Quotline
 * records, with their DBT classes, the name transforms shown beside id fields, and the LOV lookups
 * tied to editable id fields.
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
import javax.swing.AbstractAction;

public class CopyFromQuotAction extends DefaultCopyAction {

    /**
     * Sets up a preloaded {@link CriteriaItem} set. The preloaded
     * <code>CriteriaItem</code>s should be set into the POST-QUERY form so
     * that they will be condition items to search records.
     * <p>
     * User and document date items depend on the QUOTN app settings
     * USERCONT and DEFDATE.
     *
     * @return a set of preloaded {@link CriteriaItem}.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        final ApplicationHome applicationHome = getApplicationHome();

        // The settings below are read under the QUOTN app code rather than the current app's code,
        // so the quotation app's settings drive this filter wherever the action is used.
        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("QUOTN");


        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only the exact value "Y" adds the user filter; null or any other value leaves records
        // from every user searchable.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            // userid
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }

        // loc id
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // The LIKE items for docId, custRef, ourRef, remark and name carry only an operator and no
        // value, so they appear as search fields with no preset condition.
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

        // DEFDATE picks the default date bound: "A" gives docDate >= today, "B" gives docDate <=
        // today, "C" gives BETWEEN today and today. A null or any other value adds no date item,
        // so no date bound is preset.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            // BETWEEN takes two values through addValue rather than one through setValue. Both are
            // today, so with "C" the default search covers only documents dated today.
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        
        //Only show E quot
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        return preloadedCriteriaItems;
    }

    /**
     * Sets up head {@link Block} for this Action.
     *
     * @return a block of the head.
     */
    @Override
    public Block setupHeadBlock() {
        // The block pairs the Quotmas entity with QuotmasDBT. Each addTransformSupport below
        // supplies a display name for an id column, and each registerLOVBean ties a field name to
        // its lookup list.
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

        // These four "D"-prefixed name transforms go with the dcityId, dcountryId, dstateId and
        // dzoneId fields registered below. They are kept separate from the plain city, country,
        // state and zone names so that each pair of columns resolves its own name.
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
        // Name2 matches the empId2 field, a second employee column on the header.
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        // The SystemConstantMarks supports turn stored flag values such as the status, print,
        // consignment and tax flags into their displayed meanings.
        block.addTransformSupport(SystemConstantMarks.Quotmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        // A field name must match a Quotmas property for its lookup to attach. The USER lookup is
        // shared by userId, createUserId and lastupdateUserId, and EMP by empId and empId2.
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
        // salescat2Id and salescat3Id are registered with the SALESCAT2 and SALESCAT3 lookups.
        block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());

        // The ten anaId fields map one-to-one onto the GLANAID01 to GLANAID10 lookups. Adding an
        // eleventh needs both a new field and a matching lookup.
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
        // Each d-prefixed field reuses the same lookup as its plain counterpart, so both pick from
        // the same country, city, state or zone list.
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
     * Sets up line {@link Block} for this Action.
     *
     * @return a block of the line.
     */
    @Override
    public Block setupLineBlock() {
        // The line block pairs Quotline with QuotlineDBT. Unlike the head block, it registers no
        // LOV beans, only name transforms and a quantity pool.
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


        // These names go to the TmpQtydtl pool set up just below. Along with the quantity figures,
        // the list also holds lineMsg and colorMap, so changing it changes which of these extra
        // line values the pool provides.
        String[] qtyDetailFieldNames = new String[]{
            "atpQty",
            "atdQty",
            "onhandQty",
            "incomingQty",
            "docReservedQty",
            "docLocatedQty",
            "docBackorderQty",
            "inqcQty",
            "lineMsg",
            "colorMap",
            "packQty"
        };

        // The pool is set up once with the whole name array rather than through one
        // addTransformSupport call per field.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(qtyDetailFieldNames));


        // Line type, unit weight UOM, complete flag and the kit price and quantity flags are shown
        // through their system-constant meanings.
        block.addTransformSupport(SystemConstantMarks.Quotline_LineType());
        block.addTransformSupport(SystemConstantMarks.Quotline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());


        return block;

    }

    /**
     * Post-initialize the Action.
     */
    private void postInit() {
        // getString throws MissingResourceException when ACTION_COPY_FROM_QUOT is missing from the
        // "inv" bundle, which would make the constructor fail.
        putValue(
                AbstractAction.NAME,
                bundle.getString("ACTION_COPY_FROM_QUOT"));
    }
    /**
     * This initializer runs after super() returns but before postInit(), so the bundle is ready by
     * the time the name is set. Any use of bundle from inside the superclass constructor would
     * still see null.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle(
            "inv",
            BundleControl.getAppBundleControl());

    public CopyFromQuotAction(final View clientEnquiryView, final Properties clientConfig) {
        // Construction is in two steps: the superclass is built with the view, the config and the
        // two document codes, and only then is the display name applied.
        super(clientEnquiryView, clientConfig, "QUOT","INV");
        postInit();
    }
}
