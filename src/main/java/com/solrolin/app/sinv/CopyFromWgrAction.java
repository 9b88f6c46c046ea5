/*
 * Defines the source search for copying a WGR document into SINV. The preloaded criteria fix
 * location and status and add text filters, plus a date window only when the WGRN DEFDATE setting
 * asks for one. The head and line blocks pair Wgrmas and Wgrline with buffering classes from the
 * wrns package and register name lookups and lists of values. The three overridden setup methods
 * hand these definitions to DefaultCopyAction, and the constructor sets the label from the sinv
 * bundle right after super.
 */
package com.solrolin.app.sinv;

import com.solrolin.app.wrns.WgrlineDBT;
import com.solrolin.app.wrns.WgrmasDBT;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Wgrline;
import com.bririren.pst.entity.Wgrmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

public class CopyFromWgrAction extends DefaultCopyAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // No USERCONT check is made here, so unlike the RNS copy the search is never limited to
        // the current user's documents.
        Set<CriteriaItem> preloadedItems = new HashSet<CriteriaItem>();
        ApplicationHome applicationHome = super.getApplicationHome();
        // app settings are read as if from the WGRN application
        ApplicationHomeVariable modifiedAPPHome = new ApplicationHomeVariable(applicationHome);
        // Only DEFDATE is read through this copy; the location value below still comes from the
        // original applicationHome.
        modifiedAPPHome.setHomeAppCode("WGRN");

        CriteriaItem criteria_loc_id = new CriteriaItem("locId", String.class);
        criteria_loc_id.setKeyWord("=");
        // Location is always fixed to the caller's current location with an equality match.
        criteria_loc_id.setValue(applicationHome.getLocId());
        preloadedItems.add(criteria_loc_id);

        // This and the next five text criteria (docId, suppRef, ourRef, remark, name, srcDocId)
        // carry only the LIKE keyword and no value.
        CriteriaItem criteria_doc_id = new CriteriaItem("docId", String.class);
        criteria_doc_id.setKeyWord(" LIKE ");
        preloadedItems.add(criteria_doc_id);

        CriteriaItem criteria_suppref = new CriteriaItem("suppRef", String.class);
        criteria_suppref.setKeyWord(" LIKE ");
        preloadedItems.add(criteria_suppref);

        CriteriaItem criteria_our_ref = new CriteriaItem("ourRef", String.class);
        criteria_our_ref.setKeyWord(" LIKE ");
        preloadedItems.add(criteria_our_ref);

        CriteriaItem criteria_remark = new CriteriaItem("remark", String.class);
        criteria_remark.setKeyWord(" LIKE ");
        preloadedItems.add(criteria_remark);

        CriteriaItem criteria_cusName = new CriteriaItem("name", String.class);
        criteria_cusName.setKeyWord(" LIKE ");
        preloadedItems.add(criteria_cusName);

        // srcDocId is offered here, while the RNS copy has no such criterion.
        CriteriaItem criteria_wldDocDId = new CriteriaItem("srcDocId", String.class);
        criteria_wldDocDId.setKeyWord(" LIKE ");
        preloadedItems.add(criteria_wldDocDId);

        // Same three-way choice as the RNS copy. "A" gives docDate >= today, "B" gives docDate <=
        // today, and "C" gives BETWEEN today and today. Null or any other value adds no date
        // criterion.
        String DEFDATE = EpbCommonQueryUtility.getAppSetting(modifiedAPPHome, "DEFDATE");
        if ("A".equals(DEFDATE)) {
            CriteriaItem criteria_doc_date = new CriteriaItem("docDate", java.util.Date.class);
            criteria_doc_date.setKeyWord(">=");
            criteria_doc_date.setValue(BusinessUtility.today());
            preloadedItems.add(criteria_doc_date);

        } else if ("B".equals(DEFDATE)) {
            CriteriaItem criteria_doc_date = new CriteriaItem("docDate", java.util.Date.class);
            criteria_doc_date.setKeyWord("<=");
            criteria_doc_date.setValue(BusinessUtility.today());
            preloadedItems.add(criteria_doc_date);

        } else if ("C".equals(DEFDATE)) {
            // addValue is called twice to give BETWEEN both bounds, where the single-bound cases
            // use setValue.
            CriteriaItem criteria_doc_date = new CriteriaItem("docDate", java.util.Date.class);
            criteria_doc_date.setKeyWord(" BETWEEN ");
            criteria_doc_date.addValue(BusinessUtility.today());
            criteria_doc_date.addValue(BusinessUtility.today());
            preloadedItems.add(criteria_doc_date);
        }
        // Status is always restricted to 'E' with an equality match, whatever DEFDATE returned.
        CriteriaItem criteria_status_flg = new CriteriaItem("statusFlg", Character.class);
        criteria_status_flg.setKeyWord("=");
        criteria_status_flg.setValue(new Character('E'));
        preloadedItems.add(criteria_status_flg);
        return preloadedItems;
    }

    @Override
    public Block setupHeadBlock() {
        // The head block uses WgrmasDBT from the wrns package rather than a class in this package.
        Block mainBlock = new Block(Wgrmas.class, WgrmasDBT.class);
        mainBlock.addTransformSupport(PQMarks.EpLoc_Name());
        mainBlock.addTransformSupport(PQMarks.EpOrg_Name());
        mainBlock.addTransformSupport(PQMarks.EpUser_Name());
        mainBlock.addTransformSupport(PQMarks.EpDept_Name());
        mainBlock.addTransformSupport(PQMarks.EpEmp_Name());
        mainBlock.addTransformSupport(PQMarks.Projmas_Name());
        // EpTax_Name and EpCurr_Name are registered here; the RNS head block has no such lookups.
        mainBlock.addTransformSupport(PQMarks.EpTax_Name());
        mainBlock.addTransformSupport(PQMarks.EpCurr_Name());
        mainBlock.addTransformSupport(PQMarks.EpTerm_Name());
        mainBlock.addTransformSupport(PQMarks.Purcat1_Name());
        mainBlock.addTransformSupport(PQMarks.Purcat2_Name());
        mainBlock.addTransformSupport(PQMarks.Purcat3_Name());
        mainBlock.addTransformSupport(PQMarks.Purtype_Name());
        mainBlock.addTransformSupport(PQMarks.Trade_Name());
        mainBlock.addTransformSupport(PQMarks.Transport_Name());
        mainBlock.addTransformSupport(PQMarks.EpCity_Name());
        mainBlock.addTransformSupport(PQMarks.EpState_Name());
        mainBlock.addTransformSupport(PQMarks.EpCountry_Name());
        mainBlock.addTransformSupport(PQMarks.EpZone_Name());
        mainBlock.addTransformSupport(PQMarks.EpCity_DcityName());
        mainBlock.addTransformSupport(PQMarks.EpCountry_DcountryName());
        mainBlock.addTransformSupport(PQMarks.EpState_DstateName());
        mainBlock.addTransformSupport(PQMarks.EpZone_DzoneName());
        // Unlike the RNS head, this block also registers Epappcharset_SrcCodeName and
        // Stkmas_StkProdName.
        mainBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        mainBlock.addTransformSupport(PQMarks.Stkmas_StkProdName());
        // Wgrmas_StatusFlg is tied to this entity, and _TaxFlg is the shared underscore-prefixed
        // entry.
        mainBlock.addTransformSupport(SystemConstantMarks.Wgrmas_StatusFlg());
        mainBlock.addTransformSupport(SystemConstantMarks._TaxFlg());
        // orgId, srcCode and stkIdProd get lists here that the RNS head block lacks, and taxId is
        // bound to OUTPUTTAX where the RNS head binds INPUTTAX.
        mainBlock.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        mainBlock.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        mainBlock.registerLOVBean("userId", LOVBeanMarks.USER());
        mainBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        mainBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        mainBlock.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        mainBlock.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        mainBlock.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        mainBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        mainBlock.registerLOVBean("termId", LOVBeanMarks.TERM());
        mainBlock.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        mainBlock.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        mainBlock.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        mainBlock.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        mainBlock.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        mainBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        // Each plain and d-prefixed pair shares one list, so both fields offer the same choices.
        mainBlock.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        mainBlock.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        mainBlock.registerLOVBean("cityId", LOVBeanMarks.CITY());
        mainBlock.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        mainBlock.registerLOVBean("stateId", LOVBeanMarks.STATE());
        mainBlock.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        mainBlock.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        mainBlock.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        // anaId1 through anaId10 map one to one onto GLANAID01 through GLANAID10.
        mainBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        mainBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        mainBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        mainBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        mainBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        mainBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        mainBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        mainBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        mainBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        mainBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        mainBlock.registerLOVBean("createUserId", LOVBeanMarks.USER());
        mainBlock.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        mainBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        mainBlock.registerLOVBean("stkIdProd", LOVBeanMarks.ITEMMAS());

        return mainBlock;
    }

    @Override
    public Block setupLineBlock() {
        // The line block registers none of the Stkmas, Stkattr or Accmas entries that the RNS line
        // block has.
        Block lineBlock = new Block(Wgrline.class, WgrlineDBT.class);
        lineBlock.addTransformSupport(PQMarks.Storemas_Name());
        lineBlock.addTransformSupport(PQMarks.Dlytype_Name());
        lineBlock.addTransformSupport(PQMarks.Dlycode_Name());
        lineBlock.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        lineBlock.addTransformSupport(PQMarks.EpDept_Name());
        lineBlock.addTransformSupport(PQMarks.Projmas_Name());
        lineBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        lineBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        lineBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        lineBlock.addTransformSupport(SystemConstantMarks.Wgrline_UnitWeightUom());
        lineBlock.addTransformSupport(SystemConstantMarks._CompleteFlg());
        // The TmpQtydtl pool gets only lineMsg and colorMap, none of the eight Qty fields the RNS
        // line pool lists.
        lineBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl("lineMsg", "colorMap"));
        return lineBlock;
    }
    /**
     * Initialized after super(...) returns and before postInit runs, so the label lookup finds the
     * bundle loaded.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sinv",BundleControl.getAppBundleControl());

    private void postInit() {
        // getString throws MissingResourceException if ACTION_COPY_FROM_WGR is missing from the
        // sinv bundle, aborting construction.
        putValue(NAME, bundle.getString("ACTION_COPY_FROM_WGR"));
    }

    public CopyFromWgrAction(final View clientEnquiryView, final Properties clientConfig) {
        // WGR is passed as the source code and SINV as the target, the same target the RNS copy
        // uses.
        super(clientEnquiryView, clientConfig, "WGR", "SINV");
        // Runs after super so both the superclass and the bundle field are initialized before the
        // label is set.
        postInit();

    }
}
