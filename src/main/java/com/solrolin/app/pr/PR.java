/*
 * Builds a master-detail enquiry screen whose root block holds PrmasView header rows, with Prline
 * lines and DocumentTrace entries as its two sub-blocks. Each block gets its own name lookups,
 * value lists, automators, validators and read-only fields. The constructor creates the three
 * blocks and links them under the header. It wraps them in an Enquiry that carries the shared
 * ApplicationHome and attaches field privileges, then builds the view from loaded app config.
 * Finally it preloads search criteria, two of them driven by app settings, and installs panels,
 * actions, menu items and a criteria reformer. getBlocks, getApplicationView and close only expose
 * or tear down what the constructor built, so they rely on construction having completed.
 */
package com.solrolin.app.pr;

import com.solrolin.app.invtake.DocumentTraceDBT;
import com.bririren.beans.DocumentTrace;
import com.bririren.beans.PrmasView;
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
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Prline;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.StoremasLoc;
import com.bririren.pst.entity.Supplier;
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

/**
 * The bundle and applicationHome field initializers run before the constructor body, so the create
 * methods called from the constructor can already use both.
 */
public class PR extends AbstractApplication {

    /**
     * Returns the ApplicationHome made at field initialization; the same instance is the enquiry's
     * value context and is wrapped for the line defaults applier.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the single view built in the constructor, so every call gives the same object.
     */
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Builds a new array on each call, header first and then its line and trace sub-blocks, so a
     * caller that alters the array leaves the stored fields untouched.
     */
    public Block[] getBlocks() {
        return new Block[]{
                    prmasViewBlock,
                    prlineBlock,
                    documentTraceBlock,};
    }

    /**
     * Returns 0 after cleaning up the view, or 1 if cleanup throws anything; because Throwable is
     * caught, Errors are also logged here instead of propagating.
     */
    public int close(int closeCondition) {
        try {
            this.enquiryView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Header block pairing PrmasView records with PrmasViewDBT; it is the root that the
     * constructor hangs the other two blocks under.
     */
    private Block createPrmasViewBlock() {
        Block block = new Block(PrmasView.class, PrmasViewDBT.class);


        // Transform supports for header code fields; the last two come from SystemConstantMarks
        // (status and print flags) rather than the PQMarks name lookups above them.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(SystemConstantMarks.Prmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());

        // Value lists are keyed by exact record field names, so a renamed field needs its key
        // changed here; the USER list serves userId, createUserId and lastupdateUserId, and anaId1
        // to anaId10 map one to one onto GLANAID01 to GLANAID10.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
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
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());

        // Labels come from the "pr" bundle; ResourceBundle.getString throws
        // MissingResourceException for an absent key, which would abort construction, so each key
        // here must exist in that bundle. Field names are used exactly as the record spells them.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalQty", bundle.getString("CALCULATOR_TOTAL_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalWeight", bundle.getString("CALCULATOR_TOTAL_WEIGHT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalVolumn", bundle.getString("CALCULATOR_TOTAL_VOLUMN")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalRetail", bundle.getString("CALCULATOR_TOTAL_RETAIL")));
        block.addCalculator(CalculatorMarks.FieldCalculator("grantTotal", bundle.getString("CALCULATOR_GRANT_TOTAL")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalTax", bundle.getString("CALCULATOR_TOTAL_TAX")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalNet", bundle.getString("CALCULATOR_TOTAL_NET")));

        // Row colouring for the header list is delegated to PrmasViewColorSwitch.
        block.setColorSwitch(new PrmasViewColorSwitch());
        return block;
    }

    /**
     * Line block; the defaults applier gets its own ApplicationHomeVariable around the same
     * applicationHome, so new lines see the current charset, location, organisation and user.
     */
    private Block createPrlineBlock() {
        Block block = new Block(Prline.class, PrlineDBT.class);
        block.setDefaultsApplier(new PrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Name lookups for store, stock attributes, project, department, source code, unit of
        // measure, assortment, and the brand and eight category ids of the stock item.
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());

        // The pool draws the listed columns from the TmpQtydtl source for each line, covering
        // quantity figures such as atpQty and onhandQty plus lineMsg and colorMap; adding a column
        // means adding its name to this array.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[]{
                    "atpQty",
                    "atdQty",
                    "onhandQty",
                    "incomingQty",
                    "inqcQty",
                    "packQty",
                    "minOrderQty",
                    "minTrigerQty",
                    "lineMsg",
                    "colorMap",}));

        // Constant descriptions for line-level codes such as line type, weight unit, completion,
        // kit, tax and sum type flags.
        block.addTransformSupport(SystemConstantMarks.Prline_LineType());
        block.addTransformSupport(SystemConstantMarks.Prline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._SumType());

        // Automators are registered in sequence: stock and PLU ids, then list price, net price and
        // discounts, then unit of measure, ratio and quantity, then tax, currency, line type, name
        // and the five stock attributes.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        // Every validator in this block passes the same trailing value 2; the not-null checks
        // cover store, quantities, weight, prices, name, discount, currency and rate.
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("confirmUomQty", 2));
        // Existence checks against the database; a single field name checks one field, while a
        // String array names fields checked together, e.g. orgId with currId for EpCurr, orgId
        // with deptId for EpDept and orgId with taxId for EpTax.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // Stkuom is checked twice, once through the four-argument form naming both "uomId" and
        // "uom", and once on uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, "suppId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));
        // Attribute values are checked together with their owner: stkattr1 and stkattr2 with the
        // stock id, stkattr3 to stkattr5 with their attribute header ids, whose own existence is
        // checked in the lines below.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));


        // Fields locked against direct editing, covering unit ratio and quantities, completion,
        // source fields, package and MRP quantities, the eight category ids and five attribute
        // ids; stkQty, discNum and confirmUomQty are also under not-null checks, so their values
        // must arrive without direct input.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("poQty");
        block.registerReadOnlyFieldName("initQty");
        block.registerReadOnlyFieldName("confirmUomQty");
        block.registerReadOnlyFieldName("rfQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("packQty");
        block.registerReadOnlyFieldName("mrpQty");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("cat1Id");
        block.registerReadOnlyFieldName("cat2Id");
        block.registerReadOnlyFieldName("cat3Id");
        block.registerReadOnlyFieldName("cat4Id");
        block.registerReadOnlyFieldName("cat5Id");
        block.registerReadOnlyFieldName("cat6Id");
        block.registerReadOnlyFieldName("cat7Id");
        block.registerReadOnlyFieldName("cat8Id");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        return block;
    }

    /**
     * Trace block with only transform supports, for source application name, user name, action
     * type and status flag; it has no value lists, validators or automators.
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
     * Shared by all instances; used only by close to log a failed cleanup.
     */
    private static final Log LOG = LogFactory.getLog(PR.class);
    /**
     * Loaded once per instance through the app bundle control; a missing "pr" bundle throws
     * MissingResourceException while the object is being built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pr", BundleControl.getAppBundleControl());
    /**
     * Uses the class's simple name, "PR", plus the shared charset, location, organisation and user
     * ids as read when this instance is created.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            PR.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * The five final fields below are assigned only in the constructor, after the field
     * initializers above have run.
     */
    private final Block prmasViewBlock;
    private final Block prlineBlock;
    private final Block documentTraceBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Order matters: the blocks must exist before they are linked, the enquiry must exist before
     * its value context and security control are set, and the view must exist before any criteria,
     * panel, action or menu item is installed on it.
     */
    public PR() {
        prmasViewBlock = createPrmasViewBlock();
        prlineBlock = createPrlineBlock();
        documentTraceBlock = createDocumentTraceBlock();

        // Only the header is passed to the Enquiry, so the line and trace blocks are reached
        // solely through these sub-block links.
        prmasViewBlock.addSubBlock(prlineBlock);
        prmasViewBlock.addSubBlock(documentTraceBlock);

        enquiry = new Enquiry(prmasViewBlock);
        enquiry.addValueContext(applicationHome);
        // Ties price and total fields to privilege codes: retail fields totalRetail and
        // retailNetPrice to RETAILPRICE, listPrice to LISTPRICE, and every other listed field to
        // PURPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "PURPRICE");
        securityControl.registerPrivilege("totalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        securityControl.registerPrivilege("lastPrice", "PURPRICE");

        enquiry.setSecurityControl(securityControl);
        // The same config object builds the view and is later passed to the push-import action on
        // the line block.
        Properties appConfig
                 = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Fixes search style 1 and hides the switch, so the user cannot change the style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // App settings are looked up on a separate ApplicationHomeVariable whose home app code is
        // set to "PRNN", not on applicationHome itself.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("PRNN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only the exact value "Y" adds a userId = current user criterion; null, "N" or lowercase
        // "y" leave the search open to all users.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }

        // The current location is always preloaded as locId equality, whatever the settings say.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // docId is preloaded with LIKE and no value, as are remark and ourRef below.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");

        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");

        preloadedCriteriaItems.add(remarkCriteriaItem);
        // DEFDATE picks the docDate criterion: "A" gives docDate >= today, "B" gives docDate <=
        // today, "C" gives BETWEEN with today added twice as both bounds; null or any other value
        // adds no date criterion.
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
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        // All preloaded items go to the view in one call, before the local set is emptied.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Enables multi-selection on the header list only.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, prmasViewBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel
                 = new DocumentStandardFunctionPanel(enquiryView);
        // Function 1 of the standard panel is switched off before the panel is installed on the
        // header block.
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, prmasViewBlock, documentStandardFunctionPanel);
        // The transition group is built from function codes 0 to 5 and 11 to 13, and its actions
        // appear only in the header block's menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                    0,
                    1,
                    2,
                    3,
                    4,
                    5,
                    11,
                    12,
                    13
                });
        EnquiryViewBuilder.installMenuItem(enquiryView, prmasViewBlock, documentTransitionFunctionGroup.getActions());
        // The push-import action on the line block receives the header block twice, along with the
        // app config and the "PRMAS" string.
        EnquiryViewBuilder.installComponent(enquiryView, prlineBlock, new PushImportDocumentLineAction(enquiryView, prmasViewBlock, appConfig, "PRMAS", prmasViewBlock, prlineBlock));
        // Each action object below is installed both as a component and as a menu item, so both
        // entry points trigger the same Action instance.
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, prlineBlock);
        // Line and trace source views both read srcRecKey and srcLocId; lines take the source code
        // from srcCode, trace entries from srcAppCode.
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, prlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, prlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, prlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, prlineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, prlineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        // The DocIdCriteriaReformer is installed last, once all criteria and components are in
        // place.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
