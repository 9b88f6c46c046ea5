/*
 * Assembles a three-level document enquiry screen from a header block, a line block and a
 * document-trace block, each bound to an entity class and a DBT class. Each block is given name
 * lookups and pick lists; the header adds calculators, the lines add automators, validators and
 * read-only fields, and the trace block adds name lookups only. Field initializers create the
 * logger, resource bundle, application home and the three blocks in declaration order. The
 * constructor then nests the line and trace blocks under the header and wraps the header in an
 * Enquiry with price-field privileges. It builds the view from the app config, preloads search
 * criteria driven by app settings read under the WPOCHGN code, and installs the function panel,
 * transition, import, view-source and stock-quantity actions. The framework reaches the result
 * through getApplicationHome, getApplicationView and getBlocks, and close releases the view.
 */
package com.solrolin.app.wpochg;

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
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.solrolin.app.wochg.DocumentTraceDBT;
import com.solrolin.app.wpochgn.WpochglineDBT;
import com.solrolin.app.wpochgn.WpochglineDefaultsApplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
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

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instances are fully wired once the constructor returns; the accessors below hand out the same
 * home and view objects on every call, so all callers share them.
 */
public class WPOCHG extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
		return applicationHome;
    }

    public View getApplicationView() {
		return enquiryView;
    }

    /**
     * Builds a fresh array on each call, header first, then lines, then trace, so callers cannot
     * disturb this instance's fields; the blocks inside are the shared instances, not copies.
     */
    public Block[] getBlocks() {
        return new Block[]{wpochgmasBlock, wpochglineBlock, documentTraceBlock};
    }

    /**
     * closeCondition is not consulted. The result is 0 when the view cleans up and 1 when cleanup
     * throws anything, Errors included; the throwable is logged with this instance and not
     * rethrown.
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
     * Runs from a field initializer, before the constructor body, and reads bundle for the
     * calculator labels; that only works because bundle is declared, and so assigned, above
     * wpochgmasBlock.
     */
    private Block createWpochgmasBlock() {
        Block block = new Block(com.bririren.pst.entity.Wpochgmas.class, WpochgmasDBT.class);
        // Each transform support adds a display name for a stored code; the D-prefixed city,
        // country, state and zone entries match the dcityId, dcountryId, dstateId and dzoneId pick
        // lists registered below.
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpLoc_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpOrg_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpUser_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpDept_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpEmp_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Projmas_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpTax_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpCurr_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpTerm_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Purcat1_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Purcat2_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Purcat3_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Purtype_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Trade_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Transport_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpCity_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpState_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpCountry_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpZone_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpCity_DcityName());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpState_DstateName());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpZone_DzoneName());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks.Wpochgmas_StatusFlg());
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks._TaxFlg());
        // Pick lists are keyed by entity field name, and one LOV bean may serve several fields:
        // COUNTRY backs both countryId and dcountryId, and USER backs userId, createUserId and
        // lastupdateUserId.
        block.registerLOVBean("orgId", com.bririren.persistence.lov.LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", com.bririren.persistence.lov.LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", com.bririren.persistence.lov.LOVBeanMarks.USER());
        block.registerLOVBean("deptId", com.bririren.persistence.lov.LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", com.bririren.persistence.lov.LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", com.bririren.persistence.lov.LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", com.bririren.persistence.lov.LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", com.bririren.persistence.lov.LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", com.bririren.persistence.lov.LOVBeanMarks.CURR());
        block.registerLOVBean("termId", com.bririren.persistence.lov.LOVBeanMarks.TERM());
        block.registerLOVBean("srcCode", com.bririren.persistence.lov.LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("purtypeId", com.bririren.persistence.lov.LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", com.bririren.persistence.lov.LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", com.bririren.persistence.lov.LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", com.bririren.persistence.lov.LOVBeanMarks.PURCAT3());
        block.registerLOVBean("empId", com.bririren.persistence.lov.LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", com.bririren.persistence.lov.LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", com.bririren.persistence.lov.LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", com.bririren.persistence.lov.LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", com.bririren.persistence.lov.LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", com.bririren.persistence.lov.LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", com.bririren.persistence.lov.LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", com.bririren.persistence.lov.LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", com.bririren.persistence.lov.LOVBeanMarks.ZONE());
        block.registerLOVBean("anaId1", com.bririren.persistence.lov.LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", com.bririren.persistence.lov.LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", com.bririren.persistence.lov.LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", com.bririren.persistence.lov.LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", com.bririren.persistence.lov.LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", com.bririren.persistence.lov.LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", com.bririren.persistence.lov.LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", com.bririren.persistence.lov.LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", com.bririren.persistence.lov.LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", com.bririren.persistence.lov.LOVBeanMarks.GLANAID10());
        block.registerLOVBean("createUserId", com.bririren.persistence.lov.LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", com.bririren.persistence.lov.LOVBeanMarks.USER());
        block.registerLOVBean("suppId", com.bririren.persistence.lov.LOVBeanMarks.SUPPLIER());
        // Labels come from the wpochg bundle; a missing key makes ResourceBundle.getString throw
        // MissingResourceException during field initialization, so the whole screen then fails to
        // construct.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalQty", bundle.getString("CALCULATOR_TOTAL_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalWeight", bundle.getString("CALCULATOR_TOTAL_WEIGHT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalVolumn", bundle.getString("CALCULATOR_TOTAL_VOLUMN")));
        block.addCalculator(CalculatorMarks.CurrRate_DocGrantTotal());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalTax());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalNet());
        return block;
    }

    /**
     * Also run from a field initializer; it needs applicationHome already assigned, which holds
     * because that field is declared earlier. Moved below wpochglineBlock, the defaults applier
     * would be handed a null home.
     */
    private Block createWpochglineBlock() {
        Block block = new Block(com.bririren.pst.entity.Wpochgline.class, WpochglineDBT.class);
        block.setDefaultsApplier(new WpochglineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Storemas_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Dlytype_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Dlycode_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpDept_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Projmas_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Stkuom_UomName());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Epappcharset_SrcCodeName());
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks.Wpoline_UnitWeightUom());
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks._CompleteFlg());
        // Of the fields these automators are named after, uomId, stkQty, discNum and uomRatio are
        // also registered read-only further down.
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        // Every validator in this block is given the same trailing argument, 2. The not-null
        // checks cover quantities, prices, discount number, option, unit weight and store.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("optId", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // Each foreign check ties line fields to a master entity. The Optmas check passes orgId
        // and optId together as one array, while the others pass one or two single names.
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkmas.class, "stkId", "refStkId", 2));
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.StoremasLoc.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Dlycode.class, "dlycodeId", 2));
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.EpZone.class, "zoneId", "dlyzoneId", 2));
        // The fields below are read-only in this block. stkQty and discNum are also required by
        // the not-null validators above, so a line passes validation only when their values are
        // filled by something other than direct entry.
        block.registerReadOnlyFieldName("name");
        block.registerReadOnlyFieldName("model");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("completionFlg");
        block.registerReadOnlyFieldName("wgrQty");
        block.registerReadOnlyFieldName("sinvQty");
        block.registerReadOnlyFieldName("wrnsQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("woDocId");
        block.registerReadOnlyFieldName("wgrrQty");
        block.registerReadOnlyFieldName("iqcQty");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        return block;
    }

    /**
     * Only name lookups for the source app, user, action type and status; this block gets no
     * validators, pick lists or calculators.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(com.bririren.beans.DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpUser_Name());
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    /**
     * Static, so one logger is shared by every instance; close writes to it when cleanup fails.
     */
    private static final Log LOG = LogFactory.getLog(WPOCHG.class);
    /**
     * Loaded once per instance during field initialization. createWpochgmasBlock reads it, so it
     * must stay declared above the block fields.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("wpochg", BundleControl.getAppBundleControl());
    /**
     * Takes charset, location, organisation and user from EpbSharedObjects when the instance is
     * created. The constructor's location and user criteria and the COPY setting lookup read them
     * back from here.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(WPOCHG.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * The blocks are built in declaration order: header, lines, trace. Moving any of these three
     * above bundle or applicationHome would leave that field null when its create method runs,
     * causing a NullPointerException.
     */
    private final Block wpochgmasBlock = createWpochgmasBlock();
    private final Block wpochglineBlock = createWpochglineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both final fields are assigned only in the constructor, which runs after every initializer
     * above has finished.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * The order of steps matters: the block tree is completed first, then the Enquiry and
     * security, then the view. Criteria, functions and actions come last because they all need
     * enquiryView.
     */
    public WPOCHG() {
        // Attaching the sub-blocks first means the header handed to Enquiry already carries its
        // lines and trace.
        wpochgmasBlock.addSubBlock(wpochglineBlock);
        wpochgmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(wpochgmasBlock);
        enquiry.addValueContext(applicationHome);
        // Every pricing, discount and total field, on both header and lines, including the
        // ori-prefixed price fields, is bound to the single PURPRICE privilege.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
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
        securityControl.registerPrivilege("oriDiscNum", "PURPRICE");
        securityControl.registerPrivilege("oriDiscChr", "PURPRICE");
        securityControl.registerPrivilege("oriNetPrice", "PURPRICE");
        securityControl.registerPrivilege("oriListPrice", "PURPRICE");
        enquiry.setSecurityControl(securityControl);
        // The same appConfig object feeds the view builder, the copy-from action and the line
        // import action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // A separate ApplicationHomeVariable built from the home, with its app code set to
        // WPOCHGN. The USERCONT and DEFDATE settings are therefore looked up under that code
        // rather than under this class's name, WPOCHG.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("WPOCHGN");
        String userContSetting = com.solrolin.epbett.util.EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only the exact value Y adds a filter restricting results to the current user; null or
        // any other value leaves user unfiltered.
        if (null != userContSetting && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        // The location filter is always preloaded, set to the home's current location.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        // The LIKE items here and below carry an operator but no value. They preset the match
        // style for fields the user may fill; docId, suppRef, ourRef, remark, name and srcDocId
        // all get LIKE.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem suppRefCriteriaItem = new CriteriaItem("suppRef", String.class);
        suppRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(suppRefCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        // DEFDATE selects at most one date filter. A gives docDate >= today, B gives docDate <=
        // today, and C gives BETWEEN with today as both bounds; null or any other value adds no
        // date item.
        String defdateAppSetting = com.solrolin.epbett.util.EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // Unlike the single setValue in branches A and B, BETWEEN takes two values, added in
            // order as lower and upper bound, both today.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem srcDocIdCriteriaItem = new CriteriaItem("srcDocId", String.class);
        srcDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(srcDocIdCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Multi-selection is turned on only for the header block.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, wpochgmasBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Standard functions 0 and 2 are always off. Function 1 stays on only in the branch where
        // the COPY setting is Y, which adds a copy-from action built on the same view and config.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(2, false);
        // Unlike the earlier settings, this one is read through BusinessUtility with the WPOCHGN
        // code, location and organisation passed directly instead of through the modified home
        // variable.
        if ("Y".equals(BusinessUtility.getAppSetting("WPOCHGN", applicationHome.getLocId(), applicationHome.getOrgId(),"COPY", 1))) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromWpoAction(enquiryView,appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, wpochgmasBlock, documentStandardFunctionPanel);
        // The transition functions picked by indices 0 and 11 are installed only as header menu
        // items, not as components.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 11});
        EnquiryViewBuilder.installMenuItem(enquiryView, wpochgmasBlock, documentTransitionFunctionGroup.getActions());
        // The import action is placed on the line block but is given the view, both blocks and the
        // WPOCHGMAS name, so it can work with the header as well as the lines.
        EnquiryViewBuilder.installComponent(enquiryView, wpochglineBlock, new PushImportDocumentLineAction(enquiryView, wpochgmasBlock, appConfig, "WPOCHGMAS", wpochgmasBlock, wpochglineBlock));
        // Each view-source action is told which fields hold the source app code, record key and
        // location. The trace block names srcAppCode where the header and lines name srcCode.
        Action viewSourceActionForMas = new ViewSourceAction(enquiryView, wpochgmasBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, wpochglineBlock);
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, wpochglineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        // Each action instance is installed both as a component and as a menu item on its own
        // block, so those two entries share one Action object.
        EnquiryViewBuilder.installComponent(enquiryView, wpochgmasBlock, viewSourceActionForMas);
        EnquiryViewBuilder.installComponent(enquiryView, wpochglineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, wpochglineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, wpochgmasBlock, new Action[]{viewSourceActionForMas});
        EnquiryViewBuilder.installMenuItem(enquiryView, wpochglineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, wpochglineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        // The docId criteria reformer is installed on the view as a whole rather than on any
        // single block.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

}
