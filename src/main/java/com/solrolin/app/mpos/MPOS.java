/*
 * Builds an enquiry screen over point-of-sale documents: a master block of Mposmas headers with
 * two detail blocks, Mposline lines and DocumentTrace history. Field initializers create the
 * ApplicationHome first and then the three blocks. Each block registers lookup transforms and
 * list-of-values beans; the line block also gets defaults, automators and validators. The
 * constructor links the detail blocks under the master, wraps the master in an Enquiry and builds
 * the view from the application config. It then preloads search criteria for the current user,
 * location and status 'A', plus an optional docDate filter chosen by the DEFDATE setting, and
 * installs actions and menu items on each block of the built view.
 */
package com.solrolin.app.mpos;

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

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All fields are final and set while the object is constructed, so the getters below hand back the
 * same ApplicationHome and View on every call.
 */
public class MPOS extends AbstractApplication {

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        // Returns a fresh array on each call, with the master block first and then its two detail
        // blocks in the order the constructor attaches them as sub-blocks.
        return new Block[]{mposmasBlock, mposlineBlock, documentTraceBlock};
    }

    @Override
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
     * Header block: the transform supports cover the coded header fields and several system
     * constants (status, gender, transaction type, tax flag), and each registerLOVBean binds one
     * header field to a list-of-values bean.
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
        
        // createUserId, lastupdateUserId and userId all share the USER list, and empId, empId1 and
        // empId2 all share the EMP list.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("taxId", LOVBeanMarks.TAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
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
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("userId", LOVBeanMarks.USER());

        return block;
    }
    
    /**
     * This method reads applicationHome, so it relies on that field being declared, and therefore
     * initialized, before mposlineBlock.
     */
    private Block createMposlineBlock() {
        Block block = new Block(Mposline.class, MposlineDBT.class);
        
        // New lines get their starting values from MposlineDefaultsApplier, which reads the home
        // location from this ApplicationHomeVariable to find the default store.
        block.setDefaultsApplier(new MposlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(SystemConstantMarks.Kititem_LineType());
        
        // Automators are added in this order: stock and PLU first, then unit, list and net price,
        // the two discount fields and the five stock attributes.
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
        
        // Every validator here gets the same level argument 2. The not-null checks cover name plus
        // the fields that MposlineDefaultsApplier seeds: listPrice, netPrice, stkQty, discNum and
        // storeId.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // The single-field forms require stkId, uomId and storeId to match a record of the given
        // entity. The array forms check a pair together, so stkattr1 and stkattr2 must exist for
        // the line's stkId, while attributes 3 to 5 are matched against their own stkattrNId
        // field.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));        
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
     
        // These line fields are registered read-only; discNum and storeId still receive starting
        // values from MposlineDefaultsApplier.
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
     * Trace block, attached under the header by the constructor, with lookups for the source
     * application name, the user name, the action type and the status flag.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());

        return block;
    }

    /**
     * Declaration order matters here. Java runs these initializers top to bottom before the
     * constructor body, so applicationHome exists when createMposlineBlock passes it to the
     * defaults applier, and all three blocks exist before the constructor links them.
     */
    private static final Log LOG = LogFactory.getLog(MPOS.class);
    /**
     * Captures the simple class name together with the charset, location, organisation and user
     * from EpbSharedObjects once, at the moment the screen object is created.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MPOS.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block mposmasBlock = createMposmasBlock();
    private final Block mposlineBlock = createMposlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Assigned exactly once in the constructor; enquiryView must be built before any criteria,
     * components or menu items are installed on it.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    public MPOS() {
        // setup master-detail relationship
        mposmasBlock.addSubBlock(mposlineBlock);
        mposmasBlock.addSubBlock(documentTraceBlock);
        
        // setup abstract application
        enquiry = new Enquiry(mposmasBlock);
        // The same ApplicationHome also supplies the user and location values that are preloaded
        // into the search criteria further down.
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        
        // get application configuration settings
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        
        // build view
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Search style 1 is fixed and the control for switching styles is hidden, so users stay on
        // that one style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        // register preloaded criteria items
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // A copy of the home variable with its application code changed to MPOSN. It is used only
        // to read the DEFDATE setting below, so that setting is looked up under MPOSN rather than
        // under this class's name.
        ApplicationHomeVariable modifiedApplicationHomeVariable;

        modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("MPOSN");

        // Only createUserId, locId, statusFlg and, when DEFDATE selects one, docDate start with
        // values. The remaining items carry only an operator, mostly LIKE, and no value.
        CriteriaItem createUserIdCriteriaItem = new CriteriaItem("createUserId", String.class);
        createUserIdCriteriaItem.setKeyWord("=");
        // Together with the locId item below, this narrows the default search to documents created
        // by the signed-in user at the current location, both compared with equality.
        createUserIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(createUserIdCriteriaItem);

        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem vipPhone2CriteriaItem = new CriteriaItem("vipPhone2", String.class);
        vipPhone2CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(vipPhone2CriteriaItem);

        CriteriaItem remark1CriteriaItem = new CriteriaItem("remark1", String.class);
        remark1CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark1CriteriaItem);

        CriteriaItem remark2CriteriaItem = new CriteriaItem("remark2", String.class);
        remark2CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark2CriteriaItem);

        CriteriaItem remark3CriteriaItem = new CriteriaItem("remark3", String.class);
        remark3CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark3CriteriaItem);

        CriteriaItem remark4CriteriaItem = new CriteriaItem("remark4", String.class);
        remark4CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark4CriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        // DEFDATE selects the preloaded docDate filter. A gives docDate >= today, B gives docDate
        // <= today, and C gives BETWEEN today and today, which matches only today's date. Any
        // other value, including null, adds no date criterion at all.
        String defaultDateOrRange = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");

        if ("A".equals(defaultDateOrRange)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defaultDateOrRange)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defaultDateOrRange)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN needs two values, so both bounds are added with addValue instead of
            // setValue, and here both are today.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // The status flag starts at 'A', so the first search is narrowed to documents with that
        // status.
        statusFlgCriteriaItem.setValue('A');
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem cardNoCriteriaItem = new CriteriaItem("cardNo", String.class);
        cardNoCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(cardNoCriteriaItem);

        CriteriaItem vipPhone1CriteriaItem = new CriteriaItem("vipPhone1", String.class);
        vipPhone1CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(vipPhone1CriteriaItem);

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // set multi-selection
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, mposmasBlock, true);

        // install standard functions, with functions 0 and 1 disabled
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, mposmasBlock, documentStandardFunctionPanel);

        // install document transition function group
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView,
                new int[]{0, 1, 2, 3, 11, 12, 13});
        // The document transition actions are installed as menu items on the header block only.
        EnquiryViewBuilder.installMenuItem(enquiryView, mposmasBlock, documentTransitionFunctionGroup.getActions());
        
        // The line import action is placed on the line block but is also given the header block,
        // the MPOSMAS code and the config loaded above.
        EnquiryViewBuilder.installComponent(enquiryView,
                mposlineBlock,
                 new PushImportDocumentLineAction(enquiryView, mposmasBlock, appConfig, "MPOSMAS",mposmasBlock,mposlineBlock));
         
         // Each of these two Action objects is installed twice on its block, once as a component
         // and once as a menu item, so both entries share one action and its enabled state.
         Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, mposlineBlock);
         // For the trace block, this action is given the field names srcAppCode, srcRecKey and
         // srcLocId to locate the source of a selected trace row.
         Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
         
         EnquiryViewBuilder.installComponent(enquiryView, mposlineBlock, stockQuantityActionForLine);
         EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
         
         EnquiryViewBuilder.installMenuItem(enquiryView, mposlineBlock, new Action[]{stockQuantityActionForLine});
         EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
         
        // update the registered CriteriaReformer(s)
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
        
    }
}
