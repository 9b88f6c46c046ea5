/*
 * Sets up a document enquiry screen over a master table (Mposmas) with two child tables: its lines
 * (Mposline) and its document trace records. Field initializers run in declaration order.
 * applicationHome is built from the shared session values first, then the three create methods
 * build the blocks, and createMposlineBlock relies on applicationHome already existing. The
 * constructor nests both child blocks under the master and wraps the master in an Enquiry. It then
 * builds the view from the loaded app config, seeds the search criteria, and installs panels, menu
 * items and actions on each block. close tears the view down again.
 */
package com.solrolin.app.mposa;

import com.solrolin.app.invtake.DocumentTraceDBT;
import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Mposline;
import com.bririren.pst.entity.Mposmas;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.StoremasLoc;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application entry for the enquiry. All of its state is created at construction and is exposed
 * through the getters that AbstractApplication requires.
 */
public class MPOSA extends AbstractApplication {

    /**
     * Returns the session identity built at field initialization. The same object is registered as
     * the enquiry's value context in the constructor.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Builds a new array on each call, with the master first and then the line and trace blocks.
     */
    public Block[] getBlocks() {
        return new Block[] { mposmasBlock, mposlineBlock, documentTraceBlock };
    }

    /**
     * closeCondition is not consulted. Any Throwable from cleanup, including an Error, is logged
     * and swallowed, so the caller gets status 1 instead of an exception. A normal cleanup returns
     * 0.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Configures the master block. Each addTransformSupport call adds one mark from PQMarks or
     * SystemConstantMarks. Each registerLOVBean call binds the named field to a list-of-values
     * bean, keyed by the field name string, which must match the Mposmas property name.
     */
    private Block createMposmasBlock() {
        Block block = new Block(Mposmas.class, MposmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.EpEmp_Name1());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.PosVipClass_ClassName());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.VipSelfmas2_Name());
        block.addTransformSupport(PQMarks.VipEducation_Name());
        block.addTransformSupport(PQMarks.VipIncome_Name());
        block.addTransformSupport(PQMarks.VipMarriage_Name());
        block.addTransformSupport(PQMarks.VipProfession_Name());
        block.addTransformSupport(PQMarks.VipOccupation_Name());
        block.addTransformSupport(PQMarks.VipSource_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.VipSelfmas1_Name());
        block.addTransformSupport(PQMarks.VipSelfmas3_Name());
        block.addTransformSupport(PQMarks.VipSelfmas4_Name());
        block.addTransformSupport(PQMarks.VipSelfmas5_Name());
        block.addTransformSupport(PQMarks.VipSelfmas6_Name());
        block.addTransformSupport(PQMarks.VipSelfmas7_Name());
        block.addTransformSupport(PQMarks.VipSelfmas8_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(SystemConstantMarks.Dpmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.PosVipMas_Gender());
        block.addTransformSupport(SystemConstantMarks.Posmas_TransType());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.registerLOVBean("locId",LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("createUserId",LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId",LOVBeanMarks.USER());
        block.registerLOVBean("taxId", LOVBeanMarks.TAX());
        block.registerLOVBean("currId",LOVBeanMarks.CURR());
        block.registerLOVBean("empId1", LOVBeanMarks.EMP());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        block.registerLOVBean("vipId", LOVBeanMarks.POSVIPMAS());
        block.registerLOVBean("classId", LOVBeanMarks.POSCLASS());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("self2Id", LOVBeanMarks.VIPSELF2());
        block.registerLOVBean("educationId", LOVBeanMarks.EDUCATION());
        block.registerLOVBean("incomeId", LOVBeanMarks.INCOME());
        block.registerLOVBean("marriageId", LOVBeanMarks.MARRIAGE());
        block.registerLOVBean("professionId", LOVBeanMarks.PROFESSION());
        block.registerLOVBean("occupationId", LOVBeanMarks.OCCUPATION());
        block.registerLOVBean("sourceId", LOVBeanMarks.SOURCE());
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("self1Id", LOVBeanMarks.VIPSELF1());
        block.registerLOVBean("self3Id", LOVBeanMarks.VIPSELF3());
        block.registerLOVBean("self4Id", LOVBeanMarks.VIPSELF4());
        block.registerLOVBean("self5Id", LOVBeanMarks.VIPSELF5());
        block.registerLOVBean("self6Id", LOVBeanMarks.VIPSELF6());
        block.registerLOVBean("self7Id", LOVBeanMarks.VIPSELF7());
        block.registerLOVBean("self8Id", LOVBeanMarks.VIPSELF8());
        block.registerLOVBean("deptId",LOVBeanMarks.DEPT());
        block.registerLOVBean("userId",LOVBeanMarks.USER());
        return block;
    }

    /**
     * Configures the line block with a defaults applier, automators, validators and read-only
     * fields. storeId and discNum are both registered read-only and checked by NotNullValidator.
     * They can pass that check because the defaults applier sets both on every new line.
     */
    private Block createMposlineBlock() {
        Block block = new Block(Mposline.class, MposlineDBT.class);
        // applicationHome is non-null here only because its field is declared above mposlineBlock.
        // Moving mposlineBlock's declaration earlier would pass null into the
        // ApplicationHomeVariable.
        block.setDefaultsApplier(new MposlineDefaultsApplier(new ApplicationHomeVariable(
                applicationHome)));
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(SystemConstantMarks.Kititem_LineType());
        // Automators are added one by one in this order, covering stock id, PLU, unit of measure,
        // prices, discounts and the five stock attributes.
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // The single-field forms check one value against an entity. The array forms check a pair
        // of fields together: for example, stkId with stkattr1 against StkmasAttr1, and stkattr3Id
        // with stkattr3 against Stkattr3Dtl.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // The two line totals and the five attribute id fields are read-only as well as uomId,
        // discNum and storeId. Any new field that must be editable must not be added here.
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("storeId");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        return block;
    }

    /**
     * The trace block gets transform supports only, with no validators, LOV beans or automators.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    private static final Log LOG = LogFactory.getLog(MPOSA.class);
    /**
     * Captures the charset, location, org and user from EpbSharedObjects once, at the moment this
     * MPOSA instance is created. Later changes to the shared objects are not seen by this
     * instance.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            MPOSA.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * These three initializers call the create methods and must stay below applicationHome for the
     * reason given at createMposlineBlock.
     */
    private final Block mposmasBlock = createMposmasBlock();
    private final Block mposlineBlock = createMposlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Assigned only in the constructor. The view depends on the enquiry, so the enquiry is created
     * first.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    public MPOSA() {
        // Children must be attached before the Enquiry is built. The Enquiry receives only the
        // master block and reaches the lines and trace only through these links.
        mposmasBlock.addSubBlock(mposlineBlock);
        mposmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(mposmasBlock);
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        // The loaded config feeds the view builder and is reused below by
        // PushImportDocumentLineAction.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Collects the criteria shown in the search panel when it opens. Some items carry a value
        // and some only an operator.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // app settings are read under the MPOSAN app code
        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("MPOSAN");
        // The user and location criteria are pre-filled from the session. For example, if user U1
        // at location L1 opens the screen, the first search is limited to createUserId = U1 and
        // locId = L1.
        final CriteriaItem userIdCriteriaItem = new CriteriaItem("createUserId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);
        final CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        // The LIKE items set only the operator and leave the value empty for the user to type.
        final CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        final CriteriaItem vipPhone2CriteriaItem = new CriteriaItem("vipPhone2", String.class);
        vipPhone2CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(vipPhone2CriteriaItem);
        final CriteriaItem remark1CriteriaItem = new CriteriaItem("remark1", String.class);
        remark1CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark1CriteriaItem);
        final CriteriaItem remark2CriteriaItem = new CriteriaItem("remark2", String.class);
        remark2CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark2CriteriaItem);
        final CriteriaItem remark3CriteriaItem = new CriteriaItem("remark3", String.class);
        remark3CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark3CriteriaItem);
        final CriteriaItem remark4CriteriaItem = new CriteriaItem("remark4", String.class);
        remark4CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark4CriteriaItem);
        final CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
         // Chooses the default docDate filter from the DEFDATE setting. For example, "A" gives
         // docDate >= today, "B" gives docDate <= today, and "C" gives docDate BETWEEN today and
         // today, which is today only. Any other value, including null, adds no date criterion,
         // because "A".equals(null) is false and never throws.
         final String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            final CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            final CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            final CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } 
        // The status criterion is always preloaded, with the value 'A', whatever DEFDATE holds.
        final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('A'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        final CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        final CriteriaItem cardNoCriteriaItem = new CriteriaItem("cardNo", String.class);
        cardNoCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(cardNoCriteriaItem);
        final CriteriaItem vipPhone1CriteriaItem = new CriteriaItem("vipPhone1", String.class);
        vipPhone1CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(vipPhone1CriteriaItem);
	// The set is handed to the view as built so far. Any criteria added after this call would not
	// reach the view through this call.
	EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
	preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, mposmasBlock, true);
        // The standard panel is installed on the master block with functions 0 and 1 switched off.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, mposmasBlock, documentStandardFunctionPanel);
        // The transition group is built from a fixed list of function indexes. Its actions become
        // menu items on the master block only.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, mposmasBlock, documentTransitionFunctionGroup.getActions());
        // The import action receives the app config, the MPOSMAS code and both the master and line
        // blocks, and it is installed as a component on the line block.
        EnquiryViewBuilder.installComponent(enquiryView, mposlineBlock, new PushImportDocumentLineAction(enquiryView, mposmasBlock, appConfig, "MPOSMAS", mposmasBlock, mposlineBlock));
        // The same Action instance is installed both as a component and as a menu item on its
        // block. Both entry points therefore share one object and its enabled state.
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, mposlineBlock);
        // The source view action reads srcAppCode, srcRecKey and srcLocId from the selected trace
        // row.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, mposlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, mposlineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        // The docId criteria reformer is installed after all components and menus, as the last
        // step of construction.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
