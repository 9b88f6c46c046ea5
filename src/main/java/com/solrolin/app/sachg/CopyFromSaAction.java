/*
 * Copy action that lets the user pick an existing sales document to copy into a SACHG document.
 * setupPreloadedCriteriaItems builds the opening search from the home location, the fixed status
 * codes, and two settings read under the SAN app code: USERCONT and DEFDATE. setupHeadBlock and
 * setupLineBlock declare the Samas head block and the Saline line block, each with its loading
 * thread and display lookups; the head block also declares the field lookup lists.
 */
package com.solrolin.app.sachg;

import com.solrolin.app.dp.SalineDBT;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Saline;
import com.bririren.pst.entity.Samas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.action.DefaultCopyAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

public class CopyFromSaAction extends DefaultCopyAction {
    /**
     * Criteria come in four groups. A userId filter is added only when USERCONT is "Y", and locId
     * and statusFlg filters always carry values. Docid, name, custRef, ourRef and remark get LIKE
     * criteria without values. At most one docDate filter is added, chosen by DEFDATE.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHome applicationHome = super.getApplicationHome();
        // Settings are looked up through a new ApplicationHomeVariable built from the home with
        // its app code set to SAN, so USERCONT and DEFDATE are read as SAN settings. The userId
        // and locId values are still taken from applicationHome itself.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("SAN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, // ApplicationHomeVariable
                "USERCONT"); // String settingCode
        // Only the exact string "Y" adds the userId filter; null, "N", "y" or any other value adds
        // no user restriction.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class); // userId = ?
            userIdCriteriaItem.setKeyWord("="); // setup key word
            userIdCriteriaItem.setValue(applicationHome.getUserId()); // setup value of the CriteriaItem
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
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
        // Any DEFDATE value other than "A", "B" or "C", including null, adds no docDate filter.
        // For "C", each bound of the range comes from its own call to BusinessUtility.today().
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
        // Both E and F are accepted here, whereas the GR transfer in rnsrn presets statusFlg to E
        // alone.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class); // statusFlg IN (...)
        statusFlgCriteriaItem.setKeyWord(" IN "); // setup key word
        statusFlgCriteriaItem.addValue(new Character('E')); // setup first value of the CriteriaItem
        statusFlgCriteriaItem.addValue(new Character('F')); // setup second value of the CriteriaItem
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        return preloadedCriteriaItems;
    }
    
    /**
     * Head block over Samas rows loaded by SamasDBT. Several fields share one lookup list:
     * countryId and dcountryId, cityId and dcityId, stateId and dstateId, zoneId and dzoneId, and
     * empId and empId2. userId, createUserId and lastupdateUserId also share the USER list.
     */
    public Block setupHeadBlock() {
        Block block = new Block(Samas.class, SamasDBT.class);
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
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.DeliveryTimelot_Timeframe());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(SystemConstantMarks.Domas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._DaycloseFlg());
        block.addTransformSupport(SystemConstantMarks._Cashcarry());
        block.addTransformSupport(SystemConstantMarks.Samas_DeliveryStatus());
        block.addTransformSupport(SystemConstantMarks.Samas_PaymentStatus());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        // taxId uses OUTPUTTAX here, whereas the GR transfer maps taxId to INPUTTAX.
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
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
        // anaId1 through anaId10 map in order to GLANAID01 through GLANAID10.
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
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("timeslotId", LOVBeanMarks.TIMESLOT());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        return block;
    }
    
    /**
     * Line block over Saline rows loaded by SalineDBT from the dp package. Besides name and
     * constant lookups, it calls setupTransformSupportPool once, with TmpQtydtl for the lineMsg
     * and colorMap properties. This block registers no lookup lists.
     */
    public Block setupLineBlock() {
        Block block = new Block(Saline.class, SalineDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] { "lineMsg", "colorMap" }));
        block.addTransformSupport(SystemConstantMarks.Dpline_LineType());
        block.addTransformSupport(SystemConstantMarks.Dpline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks._Cashcarry());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(SystemConstantMarks._B2bFlg());
        return block;
    }
    
    private void postInit() {
        // The literal key "Name" equals Swing's Action.NAME, so this sets the same label property
        // that the rnsrn actions set through the constant.
        this.putValue("Name", bundle.getString("ACTION_COPY_FROM_SA"));
    }
    
    /**
     * Resolved from the "sachg" bundle through the application bundle control. Because this is a
     * field initializer, bundle is still null for any code the superclass constructor itself runs.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sachg", BundleControl.getAppBundleControl());
    
    /**
     * Forwards the enquiry view and the client configuration unchanged to DefaultCopyAction.
     */
    public CopyFromSaAction(View clientEnquiryView, Properties clientConfig) {
        // "SA" and "SACHG" are the two document codes passed to DefaultCopyAction for this copy.
        // postInit must stay after this call because bundle is not ready until then.
        super(clientEnquiryView, clientConfig, "SA", "SACHG");
        postInit();
    }
}
