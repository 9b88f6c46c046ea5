/*
 * Sets up an enquiry screen over three linked blocks: a header block of Wgrrmas rows that owns a
 * Wgrrline block and a DocumentTrace block, each read through its own DBT class. Field
 * initializers build the blocks in textual order. The constructor then links the sub-blocks, wraps
 * the header in an Enquiry, attaches price privileges and builds the view from the app config.
 * Search criteria, function panels, actions and menu items are installed only after that, since
 * all of them take the built view. getApplicationView and getBlocks expose the result, and close
 * releases the view.
 */
package com.solrolin.app.wgrr;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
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
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.StoremasLoc;
import com.bririren.pst.entity.Wgrrline;
import com.bririren.pst.entity.Wgrrmas;
import com.solrolin.app.wgrrn.WgrrlineDefaultsApplier;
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
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WGRR extends AbstractApplication {
    private static final Log LOG = LogFactory.getLog(WGRR.class);
    /**
     * Labels for the header block's total calculators come from this bundle, so it must stay
     * declared above wgrrmasBlock. Field initializers run in textual order, and a later
     * declaration would still be null when createWgrrmasBlock reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("wgrr", BundleControl.getAppBundleControl());
    /**
     * Built from the shared session values for charset, location, organisation and user.
     * createWgrrlineBlock wraps it for the line defaults, so it too has to be initialized before
     * the block fields below.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(WGRR.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * The three blocks are created independently here and only tied together as parent and
     * sub-blocks in the constructor.
     */
    private final Block wgrrmasBlock = this.createWgrrmasBlock();
    private final Block wgrrlineBlock = this.createWgrrlineBlock();
    private final Block documentTraceBlock = this.createDocumentTraceBlock();
    /**
     * Both are assigned once in the constructor, the enquiry before the view because the view is
     * built from it.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    public WGRR() {
        // Sub-blocks are attached before the Enquiry is created around the header block, so the
        // enquiry is built over the full three-block tree.
        this.wgrrmasBlock.addSubBlock(wgrrlineBlock);
        this.wgrrmasBlock.addSubBlock(documentTraceBlock);
        this.enquiry = new Enquiry(wgrrmasBlock);
        this.enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each price, discount, tax and total field named in this run is tied to the PURPRICE
        // privilege code. Another money field needs its own line here to fall under the same
        // control, and the control must be set on the enquiry before the view is built.
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        securityControl.registerPrivilege("grantTotal", "PURPRICE");
        securityControl.registerPrivilege("totalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        this.enquiry.setSecurityControl(securityControl);
        // One config object is shared by the view builder, the copy action and the import line
        // action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        // The set collects the search items the view shows when it opens.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();
        ApplicationHomeVariable modifiedApplicationHomeVariable;
        // A copy of the home values with the app code switched to WGRRN, so the DEFDATE setting is
        // looked up under WGRRN rather than under this class's own name.
        modifiedApplicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("WGRRN");
        // Only locId gets a preset value, the current location. The LIKE items that follow carry
        // just a keyword and are left for the user to fill.
        CriteriaItem criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(this.applicationHome.getLocId());
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("suppRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("ourRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        // DEFDATE picks the default date filter. A gives docDate >= today, B gives docDate <=
        // today, and C gives BETWEEN today and today, which matches only today's documents. Any
        // other value, or null, adds no date item, because the literal is the receiver of equals.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(">=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord("<=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(" BETWEEN ");
            criteriaItem.addValue(BusinessUtility.today());
            criteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        }

        // These LIKE items are added after the date choice and are present whatever DEFDATE holds.
        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("srcDocId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Multi-selection is turned on for the header block only.
        EnquiryViewBuilder.setMultiSelectionVisible(this.enquiryView, this.wgrrmasBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(this.enquiryView);
        // COPY is read for WGRRN at the current location and organisation. Only the exact value Y
        // installs CopyFromWpoAction; any other value or null makes function 1 of the panel
        // unavailable instead.
        if ("Y".equals(BusinessUtility.getAppSetting("WGRRN", this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "COPY", 1))) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromWpoAction(this.enquiryView, appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }

        EnquiryViewBuilder.installComponent(this.enquiryView, this.wgrrmasBlock, documentStandardFunctionPanel);
        // The transition group is given a fixed list of function codes, and all of its actions
        // become menu items of the header block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.enquiryView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.wgrrmasBlock, documentTransitionFunctionGroup.getActions());
        // The import line action is installed on the line block but is handed the header block as
        // well as the line block, plus the WGRRMAS name.
        EnquiryViewBuilder.installComponent(this.enquiryView, this.wgrrlineBlock, new PushImportDocumentLineAction(this.enquiryView, this.wgrrmasBlock, appConfig, "WGRRMAS", this.wgrrmasBlock, this.wgrrlineBlock));
        // Header and line rows locate their source through srcCode, srcRecKey and srcLocId. Trace
        // rows use srcAppCode in place of srcCode, matching the field names of each entity.
        Action viewSourceActionForMas = new ViewSourceAction(this.enquiryView, this.wgrrmasBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action stockQuantityActionForLine = new StockQuantityAction(this.enquiryView, this.wgrrlineBlock);
        Action viewSourceActionForLine = new ViewSourceAction(this.enquiryView, this.wgrrlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(this.enquiryView, this.documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        // Each action instance is installed twice, as a component and as a menu item of the same
        // block, so both entry points share one action object.
        EnquiryViewBuilder.installComponent(this.enquiryView, this.wgrrmasBlock, viewSourceActionForMas);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.wgrrlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.wgrrlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.wgrrmasBlock, new Action[]{viewSourceActionForMas});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.wgrrlineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.wgrrlineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        // The DocIdCriteriaReformer is installed last, after the preloaded criteria have been
        // handed to the view.
        EnquiryViewBuilder.installCriteriaReformer(this.enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.enquiryView;
    }

    /**
     * Returns a new array on each call, ordered header, lines, then document trace.
     */
    public Block[] getBlocks() {
        return new Block[]{this.wgrrmasBlock, this.wgrrlineBlock, this.documentTraceBlock};
    }

    /**
     * Cleans up the view and returns 0. Any Throwable, not just an Exception, is logged and turned
     * into 1, so close itself does not throw.
     */
    public int close(int closeCondition) {
        try {
            this.enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * The header block loads Wgrrmas through WgrrmasDBT and adds name lookups for its code fields,
     * a list-of-values bean for each code field and calculators for the totals.
     */
    private Block createWgrrmasBlock() {
        Block block = new Block(Wgrrmas.class, WgrrmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTax_Name());
        block.addTransformSupport(PQMarks.EpCurr_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        // The d-prefixed city, country, state and zone fields get their own name transforms but
        // reuse the list-of-values beans of their plain counterparts.
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        // System constant transforms supply display text for the status flag and the tax flag.
        block.addTransformSupport(SystemConstantMarks.Wgrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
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
        // createUserId and lastupdateUserId share the same USER bean as userId.
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("stkIdProd",LOVBeanMarks.ITEMMAS());
      
        // Labels are read with getString, which throws MissingResourceException when a key is
        // absent, so all three keys must exist in the wgrr bundle or the constructor fails.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalQty", this.bundle.getString("CALCULATOR_TOTAL_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalWeight", this.bundle.getString("CALCULATOR_TOTAL_WEIGHT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalVolumn", this.bundle.getString("CALCULATOR_TOTAL_VOLUMN")));
        // The CurrRate calculators cover the document grand total, after-discount total, tax and
        // net.
        block.addCalculator(CalculatorMarks.CurrRate_DocGrantTotal());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalTax());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalNet());
        return block;
    }

    /**
     * The line block reads Wgrrline through WgrrlineDBT, fills new rows through
     * WgrrlineDefaultsApplier, keeps derived fields in step through automators, and checks rows
     * with not-null and foreign-key validators.
     */
    private Block createWgrrlineBlock() {
        Block block = new Block(Wgrrline.class, WgrrlineDBT.class);
        // The defaults applier relies on applicationHome already being set, which the field
        // declaration order provides.
        block.setDefaultsApplier(new WgrrlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // A transform support pool supplies the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Wgrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        // Automators are added in this sequence: unit of measure first, then prices and discounts,
        // then quantities and the unit ratio.
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        // Option, both quantities, list price, discount, net price, unit weight and store are
        // required on every line.
        block.addValidator(new NotNullValidator("optId", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // These checks confirm that the referenced stock item, unit, option, store, delivery type,
        // delivery code and zone exist. Optmas is matched on orgId and optId together.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "refStkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        // discNum is required above yet read-only here, so its value has to come from code such as
        // the defaults applier or the automators rather than from typing. The source fields and
        // the follow-on quantity fields are read-only as well.
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("completionFlg");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("sinvQty");
        block.registerReadOnlyFieldName("wrnsQty");
        block.registerReadOnlyFieldName("wgrQty");
        block.registerReadOnlyFieldName("woDocId");
        return block;
    }

    /**
     * The trace block lists DocumentTrace rows through DocumentTraceDBT, with names for the source
     * app and the user and constant text for action type and status.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
}
