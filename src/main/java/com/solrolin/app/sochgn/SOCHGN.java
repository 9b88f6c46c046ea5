/*
 * Builds a document editor with one head block and up to five child blocks. Each block is bound to
 * an entity class and set up with name transforms, value lists, read-only fields, validators and
 * automators. The constructor reads four settings and creates all six blocks. It attaches the
 * reference, kit, supplier and sbom blocks only when their setting is not exactly "N", wraps the
 * head block in a Document with a field-level security control, and builds the view with its menus
 * and stock-quantity actions. Callers then open or add documents through action, and close cleans
 * up the view. The head block factory reads the resource bundle and the other factories read
 * applicationHome, so both must be set before those factories run.
 */
package com.solrolin.app.sochgn;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Crmcampaign;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Salescat1;
import com.bririren.pst.entity.Salescat2;
import com.bririren.pst.entity.Salescat3;
import com.bririren.pst.entity.Saletype;
import com.bririren.pst.entity.Sbookmas;
import com.bririren.pst.entity.Sochgline;
import com.bririren.pst.entity.SochglineKit;
import com.bririren.pst.entity.SochglineSbom;
import com.bririren.pst.entity.SochglineSupp;
import com.bririren.pst.entity.Sochgmas;
import com.bririren.pst.entity.Sochgref;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkhs;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.StkmasCust;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the blocks, document and view as final fields. Everything is configured once, during
 * construction, and later calls only read these fields.
 */
public class SOCHGN extends AbstractApplication {
    
    /**
     * Shared logger. Only close uses it, to record a failure during view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(SOCHGN.class);
    /**
     * Loaded by a field initializer, which runs before any constructor body, so
     * createSochgmasBlock can read form group labels from it. ResourceBundle.getBundle throws
     * MissingResourceException if no "sochgn" bundle is found, and construction then fails.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sochgn", BundleControl.getAppBundleControl());
    /**
     * Charset, location, organisation and user for this instance. It is assigned first in the
     * constructor because the line, kit, supplier and sbom block factories build
     * ApplicationHomeVariable objects from it, and the line and kit factories run privilege checks
     * with its user and location.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root of the block tree handed to the Document. The line block hangs beneath it, and so does
     * the reference block when its setting allows.
     */
    private final Block sochgmasBlock;
    /**
     * Always attached under the head block. The kit, supplier and sbom blocks hang beneath it when
     * enabled, and its stock-quantity action is installed unconditionally.
     */
    private final Block sochglineBlock;
    /**
     * These four blocks are always built, even when a setting leaves them out of the tree. That
     * lets getBlocks and the duplicate-line switches refer to them without null checks.
     */
    private final Block sochgrefBlock;
    private final Block sochglineKitBlock;
    private final Block sochglineSuppBlock;
    private final Block sochglineSbomBlock;
    /**
     * Built over the head block only after the whole tree is wired. Both branches of action, open
     * and add, go through it.
     */
    private final Document document;
    /**
     * Returned by getApplicationView and cleaned up in close.
     */
    private final View documentView;

    /**
     * Constructs an instance of this class.
     */
    public SOCHGN() {
        // Delegates with a null source, so every ApplicationHome value is taken from
        // EpbSharedObjects instead.
        this(null);
    }

    /**
     * Constructs an instance of this class with the specified application
     * home.
     *
     * @param sourceApplicationHome the source application home.
     */
    public SOCHGN(ApplicationHome sourceApplicationHome) {
        // With no source home, each of the four values (charset, location, organisation, user)
        // falls back to EpbSharedObjects; with a source home, all four come from it. The simple
        // class name is passed first. This assignment must stay ahead of the block factories
        // below, which read applicationHome.
        applicationHome = new ApplicationHome(
                SOCHGN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // The four settings are read once and reused. kititemSetting also decides, further down,
        // whether the kit stock-quantity action is installed.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String sbomSetting = BusinessUtility.getSetting("SBOM");
        String refSetting = BusinessUtility.getSetting("MASREF");
        String linesuppSetting = BusinessUtility.getSetting("MASLINESUPP");
        // All six blocks are created before any is linked. No factory refers to another block, so
        // the tree is wired entirely in the lines that follow.
        sochgmasBlock = createSochgmasBlock();
        sochglineBlock = createSochglineBlock();
        sochgrefBlock = createSochgrefBlock();
        sochglineKitBlock = createSochglineKitBlock();
        sochglineSuppBlock = createSochglineSuppBlock();
        sochglineSbomBlock = createSochglineSbomBlock();
        // The line block is attached unconditionally; each optional child depends on its own
        // setting.
        sochgmasBlock.addSubBlock(sochglineBlock);
        // The null test adds nothing to !"N".equals, but it makes the rule explicit. The block is
        // attached for null, for "Y" and for any value except exactly "N", so a missing setting
        // enables it. A lowercase "n" would still attach it, because the comparison is
        // case-sensitive.
        if (refSetting == null || !"N".equals(refSetting)) {
            sochgmasBlock.addSubBlock(sochgrefBlock);
        }
        // Kit, supplier and sbom blocks become children of the line block, not of the head block.
        // The same rule applies: only the exact value "N" leaves the block out.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            sochglineBlock.addSubBlock(sochglineKitBlock);
        }
        if (linesuppSetting == null || !"N".equals(linesuppSetting)) {
            sochglineBlock.addSubBlock(sochglineSuppBlock);
        }
        if (sbomSetting == null || !"N".equals(sbomSetting)) {
            sochglineBlock.addSubBlock(sochglineSbomBlock);
        }
        // Created after all sub-blocks are added, so the Document is built over the complete tree.
        document = new Document(sochgmasBlock);
        document.addValueContext(applicationHome);
        // Each registerPrivilege call ties a field name to a privilege code, and the control then
        // governs those fields once it is set on the document. Several names share one code, so a
        // single code such as SALEPRICE covers lineTotal on the line block and grantTotal on the
        // head block. Names are plain strings, so a misspelt field name is not caught by the
        // compiler.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "SALEPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("purPrice", "PURPRICE");
        securityControl.registerPrivilege("oriListPrice", "PURPRICE");
        securityControl.registerPrivilege("oriNetPrice", "PURPRICE");
        securityControl.registerPrivilege("salesCost", "COSTPRICE");
        securityControl.registerPrivilege("oriSalesCost", "COSTPRICE");
        securityControl.registerPrivilege("depositAmt", "COSTPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");                
        // Set on the document before the view is built, so the view is created over a document
        // that already carries its security control.
        document.setSecurityControl(securityControl);

        // The configuration loaded here is used only to build the document view on the next line.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Each function group receives the view and an index array; which functions those indices
        // select is decided inside the group class. installMenu then adds the group's actions
        // under the group's name. The helper and batch groups below repeat this build-then-install
        // pattern.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView,
                new int[]{0, 2, 3, 11, 12});
        DocumentViewBuilder.installMenu(
                documentView,
                documentTransitionFunctionGroup.getName(),
                documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                documentView,
                new int[]{1, 6, 10, 11, 12, 13, 14, 15, 18});
        DocumentViewBuilder.installMenu(
                documentView,
                documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(
                documentView,
                new int[]{0, 1, 8, 2, 3});
        DocumentViewBuilder.installMenu(
                documentView,
                documentBatchFunctionGroup.getName(),
                documentBatchFunctionGroup.getActions());
        // Shortcut actions from a new DocumentShortcutFunctionGroup are installed as components on
        // the head block, not as a separate menu.
        DocumentViewBuilder.installComponents(documentView, sochgmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // One stock-quantity action for the line block backs both a component and a menu item,
        // because the same Action instance is installed twice. This one goes through
        // EnquiryViewBuilder; the kit block's action below goes through DocumentViewBuilder.
        Action stockQuantityAction = new StockQuantityAction(documentView, sochglineBlock);
        EnquiryViewBuilder.installComponent(documentView, sochglineBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(documentView, sochglineBlock, new Action[]{stockQuantityAction});

        // Repeats the exact test used when the kit block was attached, so its stock-quantity
        // action exists only when the kit block is in the tree. If the setting rule changes, both
        // conditions must change together.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit = new StockQuantityAction(documentView, sochglineKitBlock);
            DocumentViewBuilder.installComponent(documentView, sochglineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(documentView, sochglineKitBlock, new Action[]{stockQuantityActionForKit});
        }
        // Document creation is switched off in this view. In this class, documents enter only
        // through the open and add branches of action.
        DocumentViewBuilder.setCreateDocumentActionAvailable(documentView, false);
        // Duplicate-line is turned off for all five child blocks, including any that a setting
        // left out of the tree.
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, sochglineBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, sochgrefBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, sochglineKitBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, sochglineSbomBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, sochglineSuppBlock, false);
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns a new array on each call, head block first, then line, reference, kit, supplier and
     * sbom. All six are returned whether or not they are attached.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{
            sochgmasBlock,
            sochglineBlock,
            sochgrefBlock,
            sochglineKitBlock,
            sochglineSuppBlock,
            sochglineSbomBlock};
    }

    /**
     * closeCondition is not read. The method returns 0 after the view is cleaned up. Any
     * Throwable, including an Error, is logged and turned into 1 instead of being propagated, so a
     * caller learns of a failure only from the return value.
     */
    @Override
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Dispatches on the runtime type of the context. Any other type, including null, falls through
     * both instanceof tests and is ignored. The method returns null in every case.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // For an open request, a source compound view takes priority over sample beans. If
            // both are null, nothing is opened. The same source position and edit flag are passed
            // whichever source is used.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(
                        openDocumentActionValueContext.getSourceCompoundView(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(
                        openDocumentActionValueContext.getSourceSampleBeans(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // An add request uses only its source compound view; no position or edit flag applies.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Builds the head block for Sochgmas. It passes null as the second Block argument, where every
     * child block passes its DBT class. Name transforms, value lists, read-only fields, validators
     * and automators are registered first, then form groups and pairs for the layout.
     */
    private Block createSochgmasBlock() {
        Block block = new Block(Sochgmas.class, null);
        // Each PQMarks entry adds a name transform for a code field. The D-prefixed marks
        // (DcityName, DcountryName, DstateName, DzoneName) serve the second set of city, country,
        // state and zone fields, alongside the plain ones.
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
        block.addTransformSupport(PQMarks.Storemas_ConsignmentStoreName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        // Flag transforms for the Sochgmas status flag, the consignment flag and the tax flag.
        block.addTransformSupport(SystemConstantMarks.Sochgmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        // One value-list source can serve two fields: COUNTRY serves countryId and dcountryId,
        // CITY serves cityId and dcityId, EMP serves empId and empId2, and CUSTOMERADDR serves
        // dlyAddrKey and billAddrKey.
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
        block.registerLOVBean("consignmentStoreId", LOVBeanMarks.STORECONSIGNMENTCUST());
        // The ten anaId fields each get their own GLANAID source, numbered 01 to 10 to match.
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
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());
        // These head fields are always locked here: organisation, location and user ids, the
        // so-prefixed source fields, the five totals, custId and discNum.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("soDocId");
        block.registerReadOnlyFieldName("soLocId");
        block.registerReadOnlyFieldName("soRecKey");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("custId");
        block.registerReadOnlyFieldName("discNum");
        // Unlike the attach rules in the constructor, this test needs an exact "Y". A null or "N"
        // BILLADDR locks the billing address key and every address, phone, location, postal code
        // and fax field. Only "Y" leaves them editable.
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
        if (!"Y".equals(billAddrSetting)) {
            block.registerReadOnlyFieldName("billAddrKey");
            block.registerReadOnlyFieldName("addrName");
            block.registerReadOnlyFieldName("address1");
            block.registerReadOnlyFieldName("address2");
            block.registerReadOnlyFieldName("address3");
            block.registerReadOnlyFieldName("address4");
            block.registerReadOnlyFieldName("phone");
            block.registerReadOnlyFieldName("cityId");
            block.registerReadOnlyFieldName("stateId");
            block.registerReadOnlyFieldName("countryId");
            block.registerReadOnlyFieldName("zoneId");
            block.registerReadOnlyFieldName("postalcode");
            block.registerReadOnlyFieldName("fax");
        }
        // Each NotNullValidator names one required head field, and every validator in this block
        // passes 2 as its last argument. discNum is required even though it is registered
        // read-only above, so the user cannot type a value for it.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // A ForeignDatabaseValidator checks the listed field values against the given entity
        // class. custId is checked together with orgId against Customer.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId" }, 2));
        // With two name arrays, the first lists the entity's fields and the second the block
        // fields checked against them, so empId2 is looked up as an EpEmp empId within the same
        // orgId. The two-name forms below follow the same split: dcityId is checked against EpCity
        // cityId, and consignmentStoreId against Storemas storeId.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId" }, new String[]{"empId2", "orgId" }, 2));        
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Crmcampaign.class, "campaignId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Saletype.class, "saletypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat1.class, "salescat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat2.class, "salescat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat3.class, "salescat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "consignmentStoreId", 2));
        // The head-related validator is keyed on custId; its other two arguments are null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));
        // The head uses the sales-document form of the currency automator, while the line block
        // uses the plain CurrIdAutomator. The address-key automators here match the dlyAddrKey and
        // billAddrKey value lists above.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        // Group labels come from the sochgn bundle. ResourceBundle.getString throws
        // MissingResourceException for an absent key, so SOCHGN_GROUP_1 through SOCHGN_GROUP_7
        // must all exist or construction fails.
        block.registerFormGroup("sochgnGroup1", bundle.getString("SOCHGN_GROUP_1"));
        block.registerFormGroup("sochgnGroup2", bundle.getString("SOCHGN_GROUP_2"));
        block.registerFormGroup("sochgnGroup3", bundle.getString("SOCHGN_GROUP_3"));
        block.registerFormGroup("sochgnGroup4", bundle.getString("SOCHGN_GROUP_4"));
        block.registerFormGroup("sochgnGroup5", bundle.getString("SOCHGN_GROUP_5"));
        block.registerFormGroup("sochgnGroup6", bundle.getString("SOCHGN_GROUP_6"));
        block.registerFormGroup("sochgnGroup7", bundle.getString("SOCHGN_GROUP_7"));
        // Each form pair joins a field with its companion: custId with name, currId with currRate,
        // discChr with discNum, taxId with taxRate, and the two address keys with their address
        // names.
        block.registerFormPair("custId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        return block;
    }

    /**
     * Builds the line block over Sochgline with SochglineDBT, plus a defaults applier given its
     * own ApplicationHomeVariable. Read-only rules here depend on three settings and two
     * privileges. The kit block copies these rules exactly, so a change here must also be made
     * there.
     */
    private Block createSochglineBlock() {
        Block block = new Block(Sochgline.class, SochglineDBT.class);
        block.setDefaultsApplier(new SochglineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Accmas_PurAccName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // Sets up a transform-support pool bean with seven field names, atdQty through packQty.
        // None of these names is registered any other way on this block.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
                "atdQty", "atpQty", "incomingQty", "inqcQty","lineMsg","colorMap","packQty"
        }));
        // Flag transforms for the line type, the unit-weight uom and the two Kitmas flags,
        // quantity and price.
        block.addTransformSupport(SystemConstantMarks.Sochgline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sochgline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        // Purchase-side value lists. purAccId draws from SUPPLIER and is validated against
        // Supplier suppId below; purCurrId and purUom use the same CURR and STKUOM sources the
        // head and other blocks use.
        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("purUom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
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
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        // A separate ApplicationHomeVariable, given home app code STKMAS, is used only for this
        // lookup, so SLISTPRICE is read as a setting under that code.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable,"SLISTPRICE");
        // Worked cases: null leaves listPrice editable, "Y" leaves it editable, and "N" or any
        // other value locks it. Here a missing setting means editable.
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // When QTYPRICECONT is exactly "Y", the user's QTY and PRICE privileges under "SOCHG" at
        // this location decide which quantity and price fields are locked. Any other value,
        // including null, skips both privilege checks.
        String qtyPriceSetting=BusinessUtility.getAppSetting(applicationHome, "QTYPRICECONT");
        if("Y".equals(qtyPriceSetting)){
            boolean qtyPri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SOCHG", "QTY");
            boolean pricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SOCHG", "PRICE");
            // With the QTY privilege, only DISABLEUOMRATIO can lock uomRatio and stkQty. Without
            // it, uomQty, uom, uomRatio and stkQty are all locked, whatever that setting says.
            if(qtyPri){
                String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
                // Locks the two fields only for a non-null value other than "N". So null leaves
                // them editable, "N" leaves them editable, and "Y" locks them. This is the
                // opposite of the attach rules, where null enables a block.
                if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
                    block.registerReadOnlyFieldName("uomRatio");
                    block.registerReadOnlyFieldName("stkQty");
                }
            }else{
                block.registerReadOnlyFieldName("uomQty");
                block.registerReadOnlyFieldName("uom");
                block.registerReadOnlyFieldName("uomRatio");
                block.registerReadOnlyFieldName("stkQty");
            }
            // Without the PRICE privilege, discChr and netPrice are locked. listPrice is governed
            // separately by SLISTPRICE above, so both may end up locked.
            if(!pricePri){
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }else{
            // When quantity and price control is off, DISABLEUOMRATIO applies alone, with the same
            // null-or-"N" rule as in the privileged branch.
            String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
            if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
                block.registerReadOnlyFieldName("uomRatio");
                block.registerReadOnlyFieldName("stkQty");
            }
        }        
        // Record keys, rates, cost and minimum prices, attribute ids, delivery dates, ori-prefixed
        // fields, source-document fields and the computed line totals are always locked. These
        // come on top of any locks chosen above.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("comDlyDate");
        block.registerReadOnlyFieldName("expDlyDate");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("oriDpQty");
        block.registerReadOnlyFieldName("oriDoQty");
        block.registerReadOnlyFieldName("oriInvQty");
        block.registerReadOnlyFieldName("oriRncQty");
        block.registerReadOnlyFieldName("oriCrnQty");
        block.registerReadOnlyFieldName("oriCinvQty");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("linePurTotal");
        block.registerReadOnlyFieldName("oriOut3plQty");
        block.registerReadOnlyFieldName("oriSalesCost");
        block.registerReadOnlyFieldName("oriStkQty");
        block.registerReadOnlyFieldName("oriStkId");
        block.registerReadOnlyFieldName("oriUom");
        block.registerReadOnlyFieldName("oriUomQty");
        block.registerReadOnlyFieldName("oriUomRatio");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("oriNetPrice");
        block.registerReadOnlyFieldName("oriListPrice");
        block.registerReadOnlyFieldName("oriDescChr");
        block.registerReadOnlyFieldName("oriDescNum");
        block.registerReadOnlyFieldName("uomId");
        // Ten required line fields, including purUomQty and purStkQty on the purchase side.
        // discNum is required but also read-only, as on the head block.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));
        // The PLU validator is given the same source code as the pluId value list, PLUMASSALECUST.
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is checked four ways. The uom, uomId, purUom and purUomId fields are each looked
        // up as a Stkuom uomId, so both the sale and the purchase unit pairs must exist.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, new String[]{"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, new String[]{"orgId", "purCurrId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attribute values are checked in two ways. stkattr1 and stkattr2 are checked against the
        // stock item's own attribute rows, keyed by stkId. stkattr3 to stkattr5 are checked
        // against the detail rows of their attribute id. The five attribute ids are then checked
        // against their header tables below.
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
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        // Each of these validators is given Sochgmas and one line field: storeId, pluId or stkId.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sochgmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sochgmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sochgmas.class, "stkId"));
        // Sale-side automators come first. They run from stock and PLU, through list price,
        // discChr and net price, to the uom quantity, uom, ratio and stock quantity chain, then
        // tax, currency, line type, name and the five attributes. Here Stkattr1 and Stkattr2 use
        // their ForDocument forms; the kit block uses the plain ones.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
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
        // The same automator kinds are reused on the purchase side by passing pur-prefixed field
        // names. Purchase price, discount, quantity, uom, supplier and currency are therefore
        // driven by their own fields, not by the sale-side ones.
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        // SuppIdAutomator is given purAccId as the supplier field, with purAccName, purCurrId and
        // purCurrRate as its related fields. The currency automator after it works on the same
        // purCurrId and purCurrRate pair.
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));
        return block;
    }

    /**
     * The reference block has no value lists, transforms, validators or automators; only its two
     * record keys are locked.
     */
    private Block createSochgrefBlock() {
        Block block = new Block(Sochgref.class, SochgrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Builds the kit block over SochglineKit with its own defaults applier, mirroring the line
     * block's stock, price, quantity and purchase setup. It omits the line block's account, tax,
     * delivery, project, department, employee and analysis fields, along with their validators.
     */
    private Block createSochglineKitBlock() {
        Block block = new Block(SochglineKit.class, SochglineKitDBT.class);
        block.setDefaultsApplier(new SochglineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // Kit rows also get a name transform for srcCode. For the purchase account name they use
        // Supplier_PurAccName, where the line block uses Accmas_PurAccName.
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());     
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());        
        block.addTransformSupport(SystemConstantMarks.Sochgline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sochgline_UnitWeightUom());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("purUom", LOVBeanMarks.STKUOM());
        // The kit read-only list has no record keys, totals or ori quantity fields. It locks
        // discNum, cost and minimum price, the attribute ids, ori price and uom fields, purchase
        // ids and source fields.
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");        
        block.registerReadOnlyFieldName("oriDescChr");
        block.registerReadOnlyFieldName("oriDescNum");
        block.registerReadOnlyFieldName("oriNetPrice");
        block.registerReadOnlyFieldName("oriListPrice");
        block.registerReadOnlyFieldName("oriRecKey");   
        block.registerReadOnlyFieldName("oriSalesCost");
        block.registerReadOnlyFieldName("oriStkQty");
        block.registerReadOnlyFieldName("oriStkId");
        block.registerReadOnlyFieldName("oriUom");
        block.registerReadOnlyFieldName("oriUomQty");        
        block.registerReadOnlyFieldName("oriUomRatio");     
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");        
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        // Same SLISTPRICE rule as the line block: a non-null value other than "Y" locks listPrice.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable,"SLISTPRICE");
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Same quantity and price control as the line block, checked against the same "SOCHG"
        // privileges. For a given user, kit rows are locked the same way as the lines that hold
        // them.
        String qtyPriceSetting=BusinessUtility.getAppSetting(applicationHome, "QTYPRICECONT");
        if("Y".equals(qtyPriceSetting)){
            boolean qtyPri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SOCHG", "QTY");
            boolean pricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SOCHG", "PRICE");
            if(qtyPri){
                String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
                if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
                    block.registerReadOnlyFieldName("uomRatio");
                    block.registerReadOnlyFieldName("stkQty");
                }
            }else{
                block.registerReadOnlyFieldName("uomQty");
                block.registerReadOnlyFieldName("uom");
                block.registerReadOnlyFieldName("uomRatio");
                block.registerReadOnlyFieldName("stkQty");
            }
            if(!pricePri){
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }else{
            String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
            if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
                block.registerReadOnlyFieldName("uomRatio");
                block.registerReadOnlyFieldName("stkQty");
            }
        }
        // Same ten required fields as the line block, with discNum again both required and
        // read-only.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUomId", 2));        
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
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
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, new String[]{"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, new String[]{"orgId", "purCurrId"}, 2));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sochgmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sochgmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sochgmas.class, "stkId"));
        // These match the line block's automators except that the tax and sale-currency automators
        // are absent, and attributes 1 and 2 use the plain Stkattr forms.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));
        return block;
    }
    
    /**
     * Builds the supplier block over SochglineSupp with its own defaults applier. It covers only
     * purchase fields: supplier, currency, price, discount and units.
     */
    private Block createSochglineSuppBlock() {
        Block block = new Block(SochglineSupp.class, SochglineSuppDBT.class);
        block.setDefaultsApplier(new SochglineSuppDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Accmas_PurAccName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());         
        block.addTransformSupport(SystemConstantMarks.Sochgline_UnitWeightUom());
        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("purUom", LOVBeanMarks.STKUOM());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");             
        // purStkQty is locked here and is also required below, and the StkQtyAutomator further
        // down is given it as its stock-quantity field. The line and kit blocks leave purStkQty
        // editable.
        block.registerReadOnlyFieldName("purStkQty");        
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");        
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));        
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, new String[]{"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, new String[]{"orgId", "purCurrId"}, 2));        
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        // Only this block adds StkQtyAutomator for the purchase fields; the line and kit blocks
        // register just the UomQty, Uom and UomRatio automators for them.
        block.addAutomator(AutomatorMarks.StkQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));
        return block;
    }
      
    /**
     * Builds the sbom block over SochglineSbom with its own defaults applier. stkIdMat and uomId
     * get value lists, and StkIdMatAutomatorForDocument is keyed to stkIdMat.
     */
    private Block createSochglineSbomBlock() {
        Block block = new Block(SochglineSbom.class, SochglineSbomDBT.class);
        block.setDefaultsApplier(new SochglineSbomDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(SystemConstantMarks.Sochgline_LineType());
        block.addTransformSupport(SystemConstantMarks._OptionFlg());      
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("solineSbomRecKey");
        block.registerLOVBean("stkIdMat", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK());
        block.addAutomator(AutomatorMarks.StkIdMatAutomatorForDocument());
        // Adds one CustomizeOtherCostAutomator per field, otherCost1 through otherCost20, each
        // given only its field name. A further cost field would need another line in this run.
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost1"));        
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost2"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost3"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost4"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost5"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost6"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost7"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost8"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost9"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost10"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost11"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost12"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost13"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost14"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost15"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost16"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost17"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost18"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost19"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost20"));
        return block;
    }    
}
