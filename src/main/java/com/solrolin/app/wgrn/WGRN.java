/*
 * Builds and runs an editor for a header-and-detail document whose header block holds Wgrmas
 * records, with sub-blocks for Wgrline, Wgrref, Wgrtax and Qcmas records. The constructor resolves
 * the application home, creates each block with its defaults, lookups, read-only fields,
 * validators and automators, and links the sub-blocks under the header. Global settings decide
 * whether the reference and tax blocks are attached. It then wraps the tree in a Document, builds
 * the view from the app config and installs menus and actions. After that, action opens or adds
 * documents through the framework, and close tears the view down.
 */
package com.solrolin.app.wgrn;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Accmas;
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
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Qcmas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.bririren.pst.entity.Wgrline;
import com.bririren.pst.entity.Wgrmas;
import com.bririren.pst.entity.Wgrref;
import com.bririren.pst.entity.Wgrtax;
import com.solrolin.app.grn.QcmasDBT;
import com.solrolin.app.wpon.CustomizeOptIdAutomator;
import com.solrolin.app.wpon.CustomizeRefStkIdAutomator;
import com.solrolin.app.wrns.WgrlineDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every field is final and assigned once during construction, so the block tree, document and view
 * stay fixed for the life of the instance.
 */
public class WGRN extends AbstractApplication {

    /**
     * Returns the home resolved in the constructor; its app code is always the simple class name.
     */
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Builds a new array on each call with the header first, then the four detail blocks. The
     * reference and tax blocks are included even when settings kept them from being attached as
     * sub-blocks.
     */
    public Block[] getBlocks() {
        return new Block[]{this.wgrmasBlock, this.wgrlineBlock, this.wgrrefBlock, this.wgrtaxBlock, this.qcmasBlock};
    }

    /**
     * The closeCondition argument is ignored. Returns 0 when the view cleans up, or 1 after
     * logging any Throwable, so callers get a status code instead of an exception.
     */
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Only open and add contexts are acted on; any other context type is ignored, and the method
     * returns null in every case.
     */
    public ValueContext action(ValueContext actionContext) {
        if (actionContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionContext;
            // A source compound view takes precedence over sample beans. If both are null, an open
            // request does nothing.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionContext;
            // Adding always uses the context's compound view; no sample-bean path exists for add.
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Delegates with a null source, which makes every home value come from EpbSharedObjects.
     */
    public WGRN() {
        this(null);
    }

    public WGRN(final ApplicationHome sourceApplicationHome) {
        // Each of charset, location, organisation and user is taken from the caller's home when
        // one is given, otherwise from EpbSharedObjects. This must run before the block factories,
        // because they read applicationHome.
        this.applicationHome = new ApplicationHome(WGRN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()
        );
        // Both settings are read once here, so changing them later has no effect on an existing
        // instance.
        final String refSetting = BusinessUtility.getSetting("MASREF");
        final String taxSetting = BusinessUtility.getSetting("MASTAX");
        // All five blocks are created before any linking. The bundle field is already set at this
        // point because instance initializers run before the constructor body, and
        // createWgrmasBlock needs it for form-group titles.
        this.wgrmasBlock = this.createWgrmasBlock();
        this.wgrlineBlock = this.createWgrlineBlock();
        this.wgrrefBlock = this.createWgrrefBlock();
        this.wgrtaxBlock = this.createWgrtaxBlock();
        this.qcmasBlock = this.createQcmasBlock();
        // Line and QC blocks are always attached; the reference and tax blocks depend on the
        // settings below.
        this.wgrmasBlock.addSubBlock(this.wgrlineBlock);
        // Only the exact value "N" leaves the block out. With null, "Y" or any other value it is
        // attached; the null test is covered by equals anyway, since "N".equals(null) is false.
        if (refSetting == null || !"N".equals(refSetting)) {
            this.wgrmasBlock.addSubBlock(this.wgrrefBlock);
        }
        // Uses the same rule as the reference block: only "N" leaves the tax block unattached.
        if (taxSetting == null || !"N".equals(taxSetting)) {
            this.wgrmasBlock.addSubBlock(this.wgrtaxBlock);
        }
        this.wgrmasBlock.addSubBlock(this.qcmasBlock);
        // The document is created from the header block only after the sub-block tree is complete.
        this.document = new Document(this.wgrmasBlock);
        // Registers the home as a value context on the document so its values are reachable
        // through the document.
        this.document.addValueContext(this.applicationHome);
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.document.setSecurityControl(securityControl);
        // The same config is used to build the view and is handed to the transfer action further
        // down.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        // The int array picks which of the transition group's functions go into its menu; the
        // helper group below is filtered the same way with its own array.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 4, 5, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 8, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        final DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(this.documentView);
        // Shortcut actions are installed on the header block with the flag false, unlike the
        // transfer action below, which passes true.
        DocumentViewBuilder.installComponents(this.documentView, this.wgrmasBlock, documentShortcutFunctionGroup.getActions(), false);
        // The per-app setting is looked up by app code, location and organisation. Only an exact
        // "Y" installs the transfer action; null or any other value skips it.
        if ("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(), this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(this.documentView, this.wgrmasBlock, new TransferFromWpoAction(this.documentView, this.wgrmasBlock, appConfig), true);
        }
        // Each block gets its own StockQuantityAction instance, and that same instance is used for
        // both its component and its menu item.
        final Action stockQuantityActionForLine = new StockQuantityAction(this.documentView, this.wgrlineBlock);
        final Action stockQuantityActionForQcmas = new StockQuantityAction(this.documentView, this.qcmasBlock);
        DocumentViewBuilder.installComponent(this.documentView, this.wgrlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installComponent(this.documentView, this.qcmasBlock, stockQuantityActionForQcmas);
        DocumentViewBuilder.installMenuItem(this.documentView, this.wgrlineBlock, new Action[]{stockQuantityActionForLine});
        DocumentViewBuilder.installMenuItem(this.documentView, this.qcmasBlock, new Action[]{stockQuantityActionForQcmas});
    }
    /**
     * Builds the header block. Unlike the other four blocks, it passes null where they pass a DBT
     * class.
     */
    private Block createWgrmasBlock() {
        final Block block = new Block(Wgrmas.class, null);
        // Only this block's home variable goes through initializeApplicationHomeVariable, which
        // fills it with organisation, location, charset, user and app code before the defaults
        // applier receives it.
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
        block.setDefaultsApplier(new WgrmasDefaultsApplier(applicationHomeVariable));
        // Each transform support registered from PQMarks and SystemConstantMarks is added to the
        // block; the two SystemConstantMarks entries follow the PQMarks list.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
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
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        block.addTransformSupport(SystemConstantMarks.Wgrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        // Lookups are keyed by field name. The same lookup bean serves each plain and d-prefixed
        // pair, such as countryId and dcountryId.
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        // The ten analysis fields anaId1 to anaId10 each get their own numbered lookup bean.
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
        // Organisation, location and user, the source-document references, the totals and the
        // completion fields are all registered read-only for this block.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("stkIdProd");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("totalTotail");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("completeDocDate");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeSrcCode");
        // All header validators pass the same second argument, 2; currId, taxId and discNum must
        // be non-null, and each also has a related rate or lookup rule.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // The array form checks several fields together, so deptId is checked in combination with
        // orgId, not alone.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat1.class, "purcat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat2.class, "purcat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat3.class, "purcat3Id", 2));
        // Each location entity is checked twice, once with the single-name form for the plain
        // field and once with the two-name form for the d-prefixed field, so both are validated
        // against the same entity class.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // Attaches the legacy head-information check to suppId, with null for the two remaining
        // arguments.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));
        // City, state, currency, tax, discount, employee and supplier fields each get an
        // automator; the supplier uses the document-specific variant.
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        // Titles come from keys WGRN_GROUP_1 to WGRN_GROUP_8 in the wgrn bundle. A missing key
        // makes getString throw MissingResourceException and stops construction.
        block.registerFormGroup("wgrnGroup1", bundle.getString("WGRN_GROUP_1"));
        block.registerFormGroup("wgrnGroup2", bundle.getString("WGRN_GROUP_2"));
        block.registerFormGroup("wgrnGroup3", bundle.getString("WGRN_GROUP_3"));
        block.registerFormGroup("wgrnGroup4", bundle.getString("WGRN_GROUP_4"));
        block.registerFormGroup("wgrnGroup5", bundle.getString("WGRN_GROUP_5"));
        block.registerFormGroup("wgrnGroup6", bundle.getString("WGRN_GROUP_6"));
        block.registerFormGroup("wgrnGroup7", bundle.getString("WGRN_GROUP_7"));
        block.registerFormGroup("wgrnGroup8", bundle.getString("WGRN_GROUP_8"));
        // Pairs each code field with its companion, for example taxId with taxRate and suppId with
        // name.
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("suppId", "name");
        return block;
    }

    /**
     * Builds the line block with WgrlineDBT, and its defaults applier gets a home variable that is
     * not run through the initializer used for the header.
     */
    private Block createWgrlineBlock() {
        final Block block = new Block(Wgrline.class, WgrlineDBT.class);
        block.setDefaultsApplier(new WgrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // Sets up a TmpQtydtl-backed pool for the lineMsg and colorMap fields, alongside the
        // single transform supports.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Wgrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMAS());
        // Names, totals, quantities from other documents and every record-key field are read-only
        // on lines.
        block.registerReadOnlyFieldName("name");
        block.registerReadOnlyFieldName("model");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("wrnsQty");
        block.registerReadOnlyFieldName("sinvQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("woDocId");
        block.registerReadOnlyFieldName("woRecKey");
        // The default here is the opposite of MASREF and MASTAX. Null or "N" keeps uomRatio and
        // stkQty editable, while any other value, such as "Y", makes both read-only.
        final String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        block.addValidator(new NotNullValidator("optId", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        // stkQty must be non-null even when the setting above makes it read-only.
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // optId is checked together with orgId; the two-name forms check refStkId, dlyzoneId and
        // uom against Stkmas, EpZone and Stkuom.
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "refStkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is checked twice: once for the uom field under the uomId key, once for uomId
        // itself.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Two automators come from the wpon package and bracket the standard price, quantity and
        // unit-of-measure automators registered between them.
        block.addAutomator(new CustomizeOptIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(new CustomizeRefStkIdAutomator());
        return block;
    }

    /**
     * The reference block has no defaults, lookups, validators or automators; only its two
     * record-key fields are locked.
     */
    private Block createWgrrefBlock() {
        final Block block = new Block(Wgrref.class, WgrrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Builds the tax block with WgrtaxDBT and its own defaults applier.
     */
    private Block createWgrtaxBlock() {
        final Block block = new Block(Wgrtax.class, WgrtaxDBT.class);
        block.setDefaultsApplier(new WgrtaxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        // Record keys, taxRate and srcAmt are read-only, so users edit the tax and currency fields
        // while those values stay locked.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("srcAmt");
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("refDate", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        // Besides the plain currency automator, the same currency and rate automators are set up
        // for two amount pairs, currAmt with amt and srcCurrAmt with srcAmt, both sharing
        // currRate.
        block.addAutomator(AutomatorMarks.AccIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));
        return block;
    }

    /**
     * Builds the QC block with QcmasDBT from the grn package, with no defaults applier, lookups,
     * validators or automators.
     */
    private Block createQcmasBlock() {
        final Block block = new Block(Qcmas.class, QcmasDBT.class);
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Qc_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // Nearly every QC field is locked; only fields not named here stay editable, and the block
        // still receives a StockQuantityAction in the constructor.
        block.registerReadOnlyFieldName("acceptStkQty");
        block.registerReadOnlyFieldName("acceptUomQty");
        block.registerReadOnlyFieldName("batchId1");
        block.registerReadOnlyFieldName("batchId2");
        block.registerReadOnlyFieldName("batchId3");
        block.registerReadOnlyFieldName("batchId4");
        block.registerReadOnlyFieldName("deptId");
        block.registerReadOnlyFieldName("docDate");
        block.registerReadOnlyFieldName("docId");
        block.registerReadOnlyFieldName("empId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("model");
        block.registerReadOnlyFieldName("name");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("ourRef");
        block.registerReadOnlyFieldName("pluId");
        block.registerReadOnlyFieldName("projId");
        block.registerReadOnlyFieldName("qcId");
        block.registerReadOnlyFieldName("qcStatus");
        block.registerReadOnlyFieldName("ref1");
        block.registerReadOnlyFieldName("ref2");
        block.registerReadOnlyFieldName("ref3");
        block.registerReadOnlyFieldName("ref4");
        block.registerReadOnlyFieldName("remark");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srnId");
        block.registerReadOnlyFieldName("statusFlg");
        block.registerReadOnlyFieldName("stkattr1");
        block.registerReadOnlyFieldName("stkattr2");
        block.registerReadOnlyFieldName("stkattr3");
        block.registerReadOnlyFieldName("stkattr4");
        block.registerReadOnlyFieldName("stkattr5");
        block.registerReadOnlyFieldName("stkId");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("sampleQty");
        block.registerReadOnlyFieldName("storeId");
        block.registerReadOnlyFieldName("suppId");
        block.registerReadOnlyFieldName("suppName");
        block.registerReadOnlyFieldName("suppRef");
        block.registerReadOnlyFieldName("uom");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomQty");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("userId");
        return block;
    }
    /**
     * Used by close to log any failure during view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(WGRN.class);
    /**
     * Loaded as an instance field so it exists before the constructor body calls
     * createWgrmasBlock, which reads the form-group titles from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("wgrn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    /**
     * Kept as fields because the constructor links them, getBlocks returns them and actions are
     * installed on them after creation.
     */
    private final Block wgrmasBlock;
    private final Block wgrlineBlock;
    private final Block wgrrefBlock;
    private final Block wgrtaxBlock;
    private final Block qcmasBlock;
    /**
     * Receives open and add requests from action.
     */
    private final Document document;
    /**
     * Built from the document and config; returned by getApplicationView and cleaned up in close.
     */
    private final View documentView;
}
