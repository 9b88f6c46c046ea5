/*
 * Configures a DefaultCopyAction from source type INV to target DRNR. setupPreloadedCriteriaItems
 * builds the starting filters, some of them driven by settings read under the INVN app code;
 * setupHeadBlock and setupLineBlock describe the header and line blocks, loaded by InvmasDBT and
 * InvlineDBT, with their name lookups, constant displays and LOV lists. The constructor hands the
 * type codes to the superclass and then names the action from the drnr bundle.
 */
package com.solrolin.app.drnr;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Invline;
import com.bririren.pst.entity.Invmas;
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

public class CopyFromInvAction extends DefaultCopyAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        ApplicationHome home = super.getApplicationHome();
        
        /**
         * Search UserId
         */
        
        ApplicationHomeVariable appHomeVar = new ApplicationHomeVariable(home);        
        // The settings below are read under INVN rather than this action's own code, so USERCONT
        // and DEFDATE come from the invoice settings.
        appHomeVar.setHomeAppCode("INVN");
        
        String usercont = EpbCommonQueryUtility.getAppSetting(appHomeVar, "USERCONT");
        // Only the exact value "Y" restricts rows to the login user; null or any other value adds
        // no user filter.
        if (usercont != null && "Y".equals(usercont)) {
            final CriteriaItem userId = new CriteriaItem("userId", String.class);
            userId.setKeyWord("=");
            userId.setValue(home.getUserId());
            criteriaItems.add(userId);
        }
        
        // The location filter is added in every case, with the login location as its value.
        final CriteriaItem locId = new CriteriaItem("locId", String.class);
        locId.setKeyWord("=");
        locId.setValue(home.getLocId());          

        criteriaItems.add(locId);
        // These five fields are added with the LIKE keyword but with no value set.
        final CriteriaItem docId = new CriteriaItem("docId", String.class);
        docId.setKeyWord(" LIKE ");
        criteriaItems.add(docId);
        final CriteriaItem remark = new CriteriaItem("remark", String.class);
        remark.setKeyWord(" LIKE ");
        criteriaItems.add(remark);
        final CriteriaItem custRef = new CriteriaItem("custRef", String.class);
        custRef.setKeyWord(" LIKE ");
        criteriaItems.add(custRef);
        final CriteriaItem ourRef = new CriteriaItem("ourRef", String.class);
        ourRef.setKeyWord(" LIKE ");
        criteriaItems.add(ourRef);
        final CriteriaItem name = new CriteriaItem("name", String.class);
        name.setKeyWord(" LIKE ");
        criteriaItems.add(name);

        // DEFDATE picks the default date filter: "A" gives docDate on or after today, "B" on or
        // before today, "C" between today and today, so only today; null or any other value adds
        // no date filter.
        String deftext = EpbCommonQueryUtility.getAppSetting(appHomeVar, "DEFDATE");
        if ("A".equals(deftext)) {
            final CriteriaItem docDate = new CriteriaItem("docDate", Date.class);
            docDate.setKeyWord(">=");
            docDate.setValue(BusinessUtility.today());
            criteriaItems.add(docDate);
        } else if ("B".equals(deftext)) {
            final CriteriaItem docDate = new CriteriaItem("docDate", Date.class);
            docDate.setKeyWord("<=");
            docDate.setValue(BusinessUtility.today());
            criteriaItems.add(docDate);
        } else if ("C".equals(deftext)) {
            final CriteriaItem docDate = new CriteriaItem("docDate", Date.class);
            docDate.setKeyWord(" BETWEEN ");
            // BETWEEN takes two values, so today is added twice rather than set once.
            docDate.addValue(BusinessUtility.today());
            docDate.addValue(BusinessUtility.today());
            criteriaItems.add(docDate);
        }

        // Added in every case: only rows whose statusFlg is 'E' are offered.
        final CriteriaItem statusFlg = new CriteriaItem("statusFlg", Character.class);
        statusFlg.setKeyWord("=");
        statusFlg.setValue(new Character('E'));
            criteriaItems.add(statusFlg);

        return criteriaItems;
    }

    @Override
    public Block setupHeadBlock() {
        // Header rows are Invmas beans loaded by InvmasDBT; each transform support adds a display
        // value for an id field of the row.
        Block block = new Block(Invmas.class, InvmasDBT.class);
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
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Sbookmas_Name());

        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());

        // These supports turn flag and status characters into their display text.
        block.addTransformSupport(SystemConstantMarks.Invmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._TransactionFlg());
        block.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());

        // Each id field gets its own LOV; several fields share one list, for example countryId and
        // dcountryId both use COUNTRY, and userId, createUserId and lastupdateUserId all use USER.
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());

        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMAS());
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
        // The ten analysis fields map one to one onto the ten GLANAID lists in order.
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
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());

        block.registerLOVBean("empId2", LOVBeanMarks.EMP());

        return block;
    }

    @Override
    public Block setupLineBlock() {
        // Line rows are Invline beans loaded by InvlineDBT, which leaves out lines with a
        // refRecKey.
        Block block = new Block(Invline.class, InvlineDBT.class);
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
        block.addTransformSupport(PQMarks.EpEmp_Name());
        // The pool is set up with the names lineMsg and colorMap, between the name lookups and the
        // constant displays.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Invline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());

        return block;
    }

    /**
     * The bundle is named "drnr" and is loaded with the application's bundle control. It must
     * contain the ACTION_COPY_FROM_INV key, or getString throws a MissingResourceException when
     * the action is built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("drnr", BundleControl.getAppBundleControl());

    public CopyFromInvAction(View clientEnquiryView, Properties clientConfig) {
        // Binds this copy action to source documents of type "INV" and a target of "DRNR", so the
        // framework copies invoice headers and lines into a new document here. postInit must run
        // after this call because it reads the bundle field, which is initialised before the
        // constructor body runs.
        super(clientEnquiryView, clientConfig, "INV", "DRNR");
        postInit();
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_COPY_FROM_INV"));
    }
}
