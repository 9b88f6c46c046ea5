/*
 * Builds a Swing document editor whose tree has a Wgrrmas header block, with Wgrrline, Wgrrref,
 * Qcmas and Wgrrtax sub-blocks. The constructor resolves an ApplicationHome, builds each block and
 * reads the MASREF and MASTAX settings to decide whether the ref and tax blocks join the tree. It
 * then wraps the header in a Document, builds its View from the app config, and installs menus,
 * shortcuts and block-specific actions. Afterwards, action() opens or adds documents from incoming
 * value contexts, and close() tears the view down.
 */
package com.solrolin.app.wgrrn;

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
import com.bririren.pst.entity.Wgrrline;
import com.bririren.pst.entity.Wgrrmas;
import com.bririren.pst.entity.Wgrrref;
import com.bririren.pst.entity.Wgrrtax;
import com.solrolin.app.grn.QcmasDBT;
import com.solrolin.app.wgrr.WgrrlineDBT;
import com.solrolin.app.wpon.CustomizeOptIdAutomator;
import com.solrolin.app.wpon.CustomizeRefStkIdAutomator;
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
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WGRRN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(WGRRN.class);
    /**
     * Loaded during field initialization, before the constructor body runs, so a missing "wgrrn"
     * bundle fails construction with MissingResourceException. The constructor and
     * createWgrrmasBlock read labels from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("wgrrn", BundleControl.getAppBundleControl());
    /**
     * Assigned first in the constructor because every create*Block method reads it. Calling a
     * block factory earlier would pass a null home into the defaults appliers.
     */
    private final ApplicationHome applicationHome;

    // Blocks
    private final Block wgrrmasBlock;
    private final Block wgrrlineBlock;
    /**
     * The ref and tax blocks are always created, even when the MASREF or MASTAX settings keep them
     * out of the document tree.
     */
    private final Block wgrrrefBlock;
    private final Block wgrrtaxBlock;
    private final Block qcmasBlock;

    // Document
    private final Document document;
    /**
     * Built by DocumentViewBuilder from the document and app config. Every installed action and
     * menu is attached to this view, and close() cleans it up.
     */
    private final View documentView;

    /**
     * Standalone entry that takes every ApplicationHome value from EpbSharedObjects.
     */
    public WGRRN() {
        this(null);
    }

    /**
     * When sourceApplicationHome is non-null, charset, location, organisation and user come from
     * it; otherwise they come from EpbSharedObjects. The first ApplicationHome argument is always
     * the simple class name "WGRRN", whatever the source.
     */
    public WGRRN(ApplicationHome sourceApplicationHome) {
        // Application Home
        applicationHome = new ApplicationHome(
                WGRRN.class.getSimpleName(),
                ((sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()),
                ((sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()),
                ((sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()),
                ((sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()));
        // Tax Setting, REF setting
        String taxSetting = BusinessUtility.getSetting("MASTAX");
        // Both settings are read once, at construction, so a change to MASTAX or MASREF takes
        // effect only for instances created afterwards.
        String refSetting = BusinessUtility.getSetting("MASREF");
        // Blocks
        wgrrmasBlock = createWgrrmasBlock();
        wgrrlineBlock = createWgrrlineBlock();
        wgrrrefBlock = createWgrrrefBlock();
        qcmasBlock = createQcmasBlock();
        wgrrtaxBlock = createWgrrtaxBlock();
        // Sub-blocks are attached in this order: line, ref (if enabled), QC, then tax (if
        // enabled). QC is created before tax but is attached after the optional ref block.
        wgrrmasBlock.addSubBlock(wgrrlineBlock);
        // Only an exact "N" keeps the ref block out. For example, null, "Y" or "n" all attach it,
        // so a missing setting means the block is present.
        if (refSetting == null || (!"N".equals(refSetting))) {
            wgrrmasBlock.addSubBlock(wgrrrefBlock);
        }
        wgrrmasBlock.addSubBlock(qcmasBlock);
        // Follows the same rule as MASREF: only the exact value "N" leaves the tax block
        // unattached, and null attaches it.
        if (taxSetting == null || (!"N".equals(taxSetting))) {
            wgrrmasBlock.addSubBlock(wgrrtaxBlock);
        }
        // Document
        document = new Document(wgrrmasBlock);
        // Registering the home as a value context happens before the view is built, so the builder
        // and the installed actions see a document that already carries it.
        document.addValueContext(applicationHome);
        // A fresh DefaultSecurityControl instance is set on each document; none is shared between
        // instances.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        // View
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The config loaded here is also handed to TransferFromWpoAction below, so the view and
        // that action read the same Properties object.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Document Transition Function Group
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup
                = new DocumentTransitionFunctionGroup(
                        documentView,
                        new int[]{0, 1, 4, 5, 2, 3, 11, 12, 13});
        // The index array is passed as given to the transition group, and the actions the group
        // returns are installed under the group's own name as a menu.
        DocumentViewBuilder.installMenu(
                documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        // Document Helper Function Group
        DocumentHelperFunctionGroup documentHelperFunctionGroup
                = new DocumentHelperFunctionGroup(documentView,
                        new int[]{1, 8, 10, 11, 12, 13, 14, 15, 16});
        // Installed like the transition group, with its own index array, as a separate menu on the
        // same view.
        DocumentViewBuilder.installMenu(
                documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Document Shortcuts
        DocumentViewBuilder.installComponents(
                documentView, wgrrmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // Specific Actions
        if ("Y".equals(
                BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            // Installed only when the app-level TRANSFER setting equals "Y" exactly. A null result
            // or any other value skips the action, and the header block then has no transfer
            // component.
            DocumentViewBuilder.installComponent(documentView, wgrrmasBlock, new TransferFromWpoAction(documentView, wgrrmasBlock, appConfig), true);
        }
        // Stock Quantity Action for Line
        final Action stockQuantityActionForLine = new StockQuantityAction(documentView, wgrrlineBlock);
        // The component and the menu item below share one Action instance, so they act on the same
        // line block through the same object.
        DocumentViewBuilder.installComponent(documentView, wgrrlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, wgrrlineBlock, new Action[]{stockQuantityActionForLine});
        // View Source Action
        final Action viewSourceActionForQcmas
                = new ViewSourceAction(documentView, qcmasBlock, 0, "IQCN", "recKey", "srcLocId", bundle.getString("ACTION_VIEW_QC_DOCUMENT"));
        // Stock Quantity Action for Qc block
        final Action stockQuantityActionForQcmas = new StockQuantityAction(documentView, qcmasBlock);
        // The action gets the qcmas block, the field names recKey and srcLocId, and a label from
        // ACTION_VIEW_QC_DOCUMENT. A missing key throws during construction, before any QC actions
        // are installed.
        DocumentViewBuilder.installComponent(documentView, qcmasBlock, viewSourceActionForQcmas);
        DocumentViewBuilder.installMenuItem(documentView, qcmasBlock, new Action[]{viewSourceActionForQcmas});
        // stock Qty Action for qc block
        DocumentViewBuilder.installComponent(documentView, qcmasBlock, stockQuantityActionForQcmas);
        DocumentViewBuilder.installMenuItem(documentView, qcmasBlock, new Action[]{stockQuantityActionForQcmas});
    }

    /**
     * Exposes the home built in the constructor, not the sourceApplicationHome that was passed in.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the view built once in the constructor; repeated calls return the same object.
     */
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns all five blocks in a fixed order, whether or not MASREF or MASTAX kept the ref and
     * tax blocks out of the document tree.
     */
    public Block[] getBlocks() {
        return new Block[]{wgrrmasBlock, wgrrlineBlock, wgrrrefBlock, wgrrtaxBlock, qcmasBlock};
    }

    /**
     * Any Throwable from cleanup is logged and turned into return code 1; success returns 0. No
     * exception leaves this method.
     */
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
     * Handles only open and add contexts. Any other ValueContext type, or null, falls through with
     * no effect, and every path returns null.
     */
    public ValueContext action(final ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes priority over sample beans. When both are null, the
            // open request is ignored silently.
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
            // Adds are taken only from the source compound view; sample beans in an add context
            // are not consulted.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // Return
        return null;
    }

    // Create Blocks
    private Block createWgrrmasBlock() {
        // The header block is created with a null second argument, while the line, ref, tax and QC
        // blocks each pass a class there.
        Block block = new Block(Wgrrmas.class, null);
        // Defaults Applier
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The header's ApplicationHomeVariable is filled from the home before the defaults applier
        // receives it. The line and tax blocks construct theirs without this initialize call.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(
                new WgrrmasDefaultsApplier(applicationHomeVariable));
        // Transform supports are registered for header name lookups. The d-prefixed city, country,
        // state and zone entries sit beside their plain counterparts, so both address sets get
        // their own.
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
        // Register LOV Beans
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        // Each field name is bound to a LOV bean. The plain and d-prefixed address fields share
        // the same bean kind, for example countryId and dcountryId both use COUNTRY.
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
        // Register Analysis Modes
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        // Ten analysis fields, anaId1 to anaId10, each map to the matching numbered GLANAID bean.
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // Register Read-Only Field Names
        block.registerReadOnlyFieldName("userId");
        // These fields are registered read-only on the header, which covers the source-link
        // fields, the totals and grantTotal.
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
        // Validators
        block.addValidator(new NotNullValidator("locId", 2));
        // Each NotNullValidator takes a header field and the constant 2; the header thus requires
        // location, organisation, date, currency, tax and discount values.
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // The String[] form passes several key fields together. Most pairs list the id first and
        // orgId second, but the Supplier check lists orgId first.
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
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        // Each address entity is registered twice: once with the plain field and once with a
        // second name for the d-prefixed twin, so both address sets are checked against the same
        // table.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // A supplier-related head check is added with suppId and two null arguments, after all the
        // foreign-key validators.
        block.addValidator(
                new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));
        // Automators
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        // Automators are registered in this order; plain and d-prefixed city and state each get
        // their own, while zone and country get none here.
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        //Register Form Group
        block.registerFormGroup("wgrrnGroup1",
                bundle.getString("WGRRN_GROUP_1"));
        // Eight form groups take their labels from WGRRN_GROUP_1 to WGRRN_GROUP_8. Any missing key
        // throws MissingResourceException while the header block is built, which aborts the
        // constructor.
        block.registerFormGroup("wgrrnGroup2",
                bundle.getString("WGRRN_GROUP_2"));
        block.registerFormGroup("wgrrnGroup3",
                bundle.getString("WGRRN_GROUP_3"));
        block.registerFormGroup("wgrrnGroup4",
                bundle.getString("WGRRN_GROUP_4"));
        block.registerFormGroup("wgrrnGroup5",
                bundle.getString("WGRRN_GROUP_5"));
        block.registerFormGroup("wgrrnGroup6",
                bundle.getString("WGRRN_GROUP_6"));
        block.registerFormGroup("wgrrnGroup7",
                bundle.getString("WGRRN_GROUP_7"));
        block.registerFormGroup("wgrrnGroup8",
                bundle.getString("WGRRN_GROUP_8"));
        //Register Form Pair
        block.registerFormPair("taxId","taxRate");
        // Each form pair joins an id field with its companion value: tax with rate, currency with
        // rate, discount character with number, supplier with name.
        block.registerFormPair("currId","currRate");
        block.registerFormPair("discChr","discNum");
        block.registerFormPair("suppId","name");
        // Return
        return block;
    }

    private Block createWgrrlineBlock() {
        // The line block has its own defaults applier, which is given an ApplicationHomeVariable
        // built from the home without the initialize call made for the header.
        Block block = new Block(Wgrrline.class, WgrrlineDBT.class);
        // Defaults Applier
        block.setDefaultsApplier(
                new WgrrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // A temporary-quantity transform pool is set up for the lineMsg and colorMap fields,
        // alongside the name and UOM lookups.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Wgrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        // Register LOV Beans
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        // Both uom and uomId use the STKUOM bean, and storeId uses the location-scoped store bean
        // rather than a plain store list.
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMAS());
        // Register Read-Only Field Names
        block.registerReadOnlyFieldName("uomId");
        // Source-link, record-key and line-total fields are registered read-only, along with the
        // downstream quantities wgrQty, wrnsQty and sinvQty.
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("wgrQty");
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
        // The logic is the reverse of the MASREF and MASTAX checks. A null setting or an exact "N"
        // leaves uomRatio and stkQty editable, and any other non-null value, for example "Y",
        // locks both.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null &&  !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // Validators
        block.addValidator(new NotNullValidator("optId", 2));
        // Each line must carry an option, both quantities, list and net price, discount, unit
        // weight and store before validation passes.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        // These checks validate refStkId against Stkmas's stkId, dlyzoneId against EpZone's
        // zoneId, and uom against Stkuom's uomId; uomId is also checked directly.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "refStkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Automators
        block.addAutomator(new CustomizeOptIdAutomator());
        // The two customized automators come from the wpon package. One is registered first and
        // the other last, with the shared price, quantity and UOM automators between them.
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(new CustomizeRefStkIdAutomator());
        // Return
        return block;
    }

    private Block createWgrrrefBlock() {
        // The ref block has no defaults applier, LOV beans, validators or automators; it only
        // locks its two key fields.
        Block block = new Block(Wgrrref.class, WgrrrefDBT.class);
        // Register Read-Only Field Names
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // Return
        return block;
    }

    private Block createWgrrtaxBlock() {
        // Tax rows get their own defaults applier, built from an uninitialized
        // ApplicationHomeVariable like the line block's.
        Block block = new Block(Wgrrtax.class, WgrrtaxDBT.class);
        // Defaults Applier
        block.setDefaultsApplier(
                new WgrrtaxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Only the tax-sign constant transform is added; the tax block registers no name lookups.
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        // Register LOV Beans
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        // Register Read-Only Field Names
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // taxRate and srcAmt are read-only alongside the key fields, so users edit tax rows
        // through the remaining fields.
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("srcAmt");
        // Validators
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("refDate", 2));
        // Account, tax and currency are each checked together with orgId, matching how the header
        // checks tax and currency.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        // Automators
        block.addAutomator(AutomatorMarks.AccIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        // Besides the plain currency automator, currId is registered once per amount pair: currAmt
        // with amt and srcCurrAmt with srcAmt, both sharing currRate.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        // The rate and amount automators are likewise registered once per pair, so each of the two
        // amount pairs gets its own currency, rate and amount automator.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));
        // Return
        return block;
    }

    private Block createQcmasBlock() {
        // QC rows take status transforms and name lookups but no defaults applier, LOV beans,
        // validators or automators.
        Block block = new Block(Qcmas.class, QcmasDBT.class);
        block.addTransformSupport(SystemConstantMarks.Qcmas_QcStatus());
        block.addTransformSupport(SystemConstantMarks.Qcmas_StatusFlg());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Qc_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // Register Read-Only Field Names
        block.registerReadOnlyFieldName("acceptStkQty");
        // Each QC field listed here, from quantities and batches through supplier and UOM, is
        // registered read-only; any Qcmas field not listed keeps the block's default editability.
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
        // Return
        return block;
    }
}
