/*
 * Builds and runs a master-detail document editor: a header block over Invtrnimas records, with a
 * line block, an optional reference block under the header and an optional batch block under each
 * line. The constructor fixes the session context first, then builds the blocks, links them into a
 * tree according to system settings, and wraps the root in a Document. It then attaches field
 * privileges, builds the view from the application config, and installs menus and actions, some
 * only when a per-application setting is exactly "Y". After construction the host framework calls
 * the overridden methods: action opens or adds documents, getBlocks exposes all four blocks, and
 * close tears down the view.
 */
package com.solrolin.app.invtrnin;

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
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Invtrniline;
import com.bririren.pst.entity.InvtrnilineBatch;
import com.bririren.pst.entity.Invtrnimas;
import com.bririren.pst.entity.Invtrniref;
import com.bririren.pst.entity.Invtrntype;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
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
import com.solrolin.app.invtrnrn.CustomizeStoreId2Automator;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.DefaultInputAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVTRNIN extends AbstractApplication {

    /**
     * Class-wide logger; close writes cleanup failures to it before reporting failure.
     */
    private static final Log LOG = LogFactory.getLog(INVTRNIN.class);

    /**
     * Resolved when the instance is created, before the constructor body runs, so
     * createInvtrnimasBlock can read the form-group labels from it. If the "invtrnin" bundle
     * cannot be found, getBundle throws MissingResourceException and no instance is created.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle(
            "invtrnin", BundleControl.getAppBundleControl());

    /**
     * Session context (application code, charset, location, organisation, user) shared by the
     * block factories, the defaults appliers and the setting lookups; it must be assigned before
     * any create*Block method runs.
     */
    private final ApplicationHome applicationHome;

    /**
     * Root of the block tree and the block passed to the Document; most of the header-level action
     * components are installed on it.
     */
    private final Block invtrnimasBlock;
    /**
     * Always attached under the header block; the line-level actions are installed on it.
     */
    private final Block invtrnilineBlock;
    /**
     * Built on every run, but attached under the header only when MASREF allows it.
     */
    private final Block invtrnirefBlock;
    /**
     * Built on every run, but attached under the line block only when MASBATCH allows it.
     */
    private final Block invtrnilineBatchBlock;
    /**
     * Wraps the header block tree; action opens or adds records through it.
     */
    private final Document document;
    /**
     * View built from the document and the loaded app config; close cleans it up.
     */
    private final View documentView;

    /**
     * Standalone entry point: with no source home, every session value comes from the shared
     * objects.
     */
    public INVTRNIN() {
        this(null);
    }

    /**
     * Each of charset, location, organisation and user is taken from the caller's home when one is
     * given, otherwise from the shared objects. The application code is always this class's simple
     * name, so later setting lookups run under "INVTRNIN" even when the class is opened from
     * another application.
     */
    public INVTRNIN(ApplicationHome sourceApplicationHome) {
        applicationHome = new ApplicationHome(INVTRNIN.class.getSimpleName(), 
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // Both settings are read once here, so a change takes effect only for instances created
        // afterwards.
        String refSetting = BusinessUtility.getSetting("MASREF");
        String batchSetting = BusinessUtility.getSetting("MASBATCH");
        // All four blocks are created before any linking, because the tree can only be built from
        // blocks that already exist.
        invtrnimasBlock = createInvtrnimasBlock();
        invtrnilineBlock = createInvtrnilineBlock();
        invtrnirefBlock = createInvtrnirefBlock();
        invtrnilineBatchBlock = createInvtrnilineBatchBlock();
        // The line block is always a child of the header, whatever the settings say.
        invtrnimasBlock.addSubBlock(invtrnilineBlock);
        // Only the exact value "N" leaves the reference block out. For example, null, "Y" or "n"
        // all attach it, while "N" does not.
        if (refSetting == null || !("N".equals(refSetting))) {
            invtrnimasBlock.addSubBlock(invtrnirefBlock);
        }
        // Same rule as above for batch lines under each line. The block stays detached only when
        // MASBATCH is exactly "N".
        if (batchSetting == null || !("N".equals(batchSetting))) {
            invtrnilineBlock.addSubBlock(invtrnilineBatchBlock);
        }
        // The document is rooted at the header, so it covers only the sub-blocks linked above;
        // getBlocks still lists all four blocks.
        document = new Document(invtrnimasBlock);
        // Registers the session context with the document as a value context.
        document.addValueContext(applicationHome);


        // price fields are controlled by privileges
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Maps each price-bearing field name to the privilege code that governs it. Several fields
        // share one code (discNum, discChr, netPrice and grantTotal all use NETPRICE), so that
        // single privilege controls all of them together.
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "NETPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("trnPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        // The security control is attached before the view is built from the document.
        document.setSecurityControl(securityControl);

        // The loaded config is used to build the view and is also passed to every config-aware
        // action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        // The int array is passed to the group exactly as given; the group decides which functions
        // it offers from it, and installMenu adds those under the group's name.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
                new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        // Same pattern as the transition group, with its own index set.
        DocumentHelperFunctionGroup documentHelperFunctionGroup =
                new DocumentHelperFunctionGroup(documentView, new int[]{1, 3, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // Same pattern again, here with a single index.
        DocumentBatchFunctionGroup documentBatchFunctionGroup =
                new DocumentBatchFunctionGroup(documentView, new int[]{3});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());

        // Shortcut actions are installed on the header block with the flag set to false, while the
        // single components below use true.
        DocumentViewBuilder.installComponents(documentView, invtrnimasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);

        // The default input action is given the line block and the "INVTRNIN" key, so input is
        // aimed at line records even though the component sits on the header.
        DocumentViewBuilder.installComponent(
                documentView,
                invtrnimasBlock,
                new DefaultInputAction(documentView, invtrnilineBlock, appConfig, "INVTRNIN"), true);

        // Setting lookup under this application's code, location and organisation, with key
        // "TRANSFER" and index 1. Only the exact value "Y" installs this transfer action; null or
        // any other value skips it.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(
                    documentView,
                    invtrnimasBlock,
                    new TransferFromInvtrnrAction(documentView, appConfig), true);
        }
        // Same gate with index 2 for the second transfer source; the two indexes are read
        // independently, so either, both or neither action may be installed.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 2))) {
            DocumentViewBuilder.installComponent(
                    documentView,
                    invtrnimasBlock,
                    new TransferFromInvtrnpAction(documentView, appConfig), true);
        }

        // The next three transfer actions are always installed, with no setting check.
        DocumentViewBuilder.installComponent(
                documentView,
                invtrnimasBlock,
                new TransferFromInvStoreAttrAction(documentView, appConfig), true);

        DocumentViewBuilder.installComponent(
                documentView,
                invtrnimasBlock,
                new TransferFromPicklistAction(documentView, appConfig), true);

        DocumentViewBuilder.installComponent(
                documentView,
                invtrnimasBlock,
                new TransferFromStkmasAction(documentView, appConfig), true);

        // Installed only when PURGECONT is exactly "Y". It uses the installComponent form without
        // the trailing boolean, and it is the only action here that receives the header block
        // itself.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "PURGECONT"))) {
            DocumentViewBuilder.installComponent(
                    documentView,
                    invtrnimasBlock,
                    new InvtrnimasAdjustInsufficientQtyAction(documentView, invtrnimasBlock));
        }

        // Both line-level actions are bound to the line block. Each is installed twice, once as a
        // component and once as a menu item, so it can be reached from either place.
        Action stockQuantityAction = new StockQuantityAction(documentView, invtrnilineBlock);
        Action transferFromInvqtyBatchAction = new TransferFromInvqtyBatchAction(documentView, invtrnilineBlock, appConfig);
        // The batch transfer action is installed with the flag true, while the stock quantity
        // action below uses the overload without the flag.
        DocumentViewBuilder.installComponent(documentView, invtrnilineBlock, transferFromInvqtyBatchAction, true);
        DocumentViewBuilder.installMenuItem(documentView, invtrnilineBlock, new Action[]{transferFromInvqtyBatchAction});
        DocumentViewBuilder.installComponent(documentView, invtrnilineBlock, stockQuantityAction);
        DocumentViewBuilder.installMenuItem(documentView, invtrnilineBlock, new Action[]{stockQuantityAction});
    }

    /**
     * Returns the context built in the constructor, not the source home passed in.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Builds a new array on every call, in the order header, line, reference, batch. The array
     * includes the reference and batch blocks even when the settings left them unattached.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{
                    invtrnimasBlock,
                    invtrnilineBlock,
                    invtrnirefBlock,
                    invtrnilineBatchBlock};
    }

    /**
     * The closeCondition argument is not consulted. The method returns 0 after a successful
     * cleanup and 1 if cleanup throws anything, including an Error.
     */
    @Override
    public int close(int closeCondition) {
        try {
            // Cleanup runs on every call; this method does not guard against a repeated close.
            this.documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            // The failure is logged and turned into the return code instead of being propagated to
            // the caller.
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Dispatches on the runtime type of the context. Contexts of any other type are ignored, and
     * the method returns null in every case.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes precedence over sample beans. If both are null the open
            // request does nothing. The position and edit flag are passed through unchanged.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                // Used only when no compound view was supplied.
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            // An add request always passes the source compound view, even if it is null.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Builds the header block. Its second constructor argument is null, while the line, reference
     * and batch blocks each receive a DBT class.
     */
    private Block createInvtrnimasBlock() {
        Block block = new Block(Invtrnimas.class, null);
        // A fresh variable object is filled from the session context, so the defaults applier sees
        // the current organisation, location, charset, user and application code.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        // The defaults applier fills new header records using the variable built above.
        block.setDefaultsApplier(new InvtrnimasDefaultsApplier(applicationHomeVariable));
        // Each transform support registered here lets the block show a derived display value, such
        // as a name, next to a stored id.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Invtrntype_Name());
        block.addTransformSupport(PQMarks.EpLoc_RefLocName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        // These two supports are keyed on status and print flags rather than on names.
        block.addTransformSupport(SystemConstantMarks.Invtrnimas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        // Maps each lookup field to its list-of-values source. storeId1 and storeId2 use different
        // sources, so the two store fields can offer different choices.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId1", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("storeId2", LOVBeanMarks.STOREVIEWINPUT());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("invtrntypeId", LOVBeanMarks.INVTRNTYPE());
        block.registerLOVBean("refLocId", LOVBeanMarks.LOCFORORG());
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
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        // Fields listed here are shown but cannot be edited. They cover session ids, posting and
        // source references, dates and the computed totals.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLastupdate");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("postDate");
        block.registerReadOnlyFieldName("dlyDate");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("completeDocDate");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeSrcCode");
        // Mandatory fields are locId, orgId, docDate and both store ids; the int argument is
        // passed to each validator as given.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId1", 2));
        block.addValidator(new NotNullValidator("storeId2", 2));
        // Each foreign validator checks that the entered value exists in the named entity. Where a
        // string array is given, the fields are checked together as a composite key, here pairing
        // the id with orgId.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // The Invtrntype, EpEmp, EpDept and Marking checks include orgId as a key field, so an id
        // is accepted only within the header's organisation.
        block.addValidator(new ForeignDatabaseValidator(Invtrntype.class, new String[]{"invtrntypeId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        // Both store fields are checked against the same storeId column of Storemas. The
        // four-argument form maps a block field onto a differently named entity column, and
        // refLocId is mapped onto EpLoc.locId the same way.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId1", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId2", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", "refLocId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // Automators react to field changes and fill related fields.
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        // The last automator comes from a different application package than the shared automator
        // marks.
        block.addAutomator(new CustomizeStoreId2Automator());

        // Five form groups take their labels from the bundle. A missing key makes getString throw
        // MissingResourceException, which aborts construction.
        block.registerFormGroup("invtrninGroup0", bundle.getString("INVTRNIN_GROUP_0"));
        block.registerFormGroup("invtrninGroup1", bundle.getString("INVTRNIN_GROUP_1"));
        block.registerFormGroup("invtrninGroup2", bundle.getString("INVTRNIN_GROUP_2"));
        block.registerFormGroup("invtrninGroup3", bundle.getString("INVTRNIN_GROUP_3"));
        block.registerFormGroup("invtrninGroup4", bundle.getString("INVTRNIN_GROUP_4"));
        return block;
    }

    /**
     * Builds the line block, with defaults coming from its own variable object built from the
     * session context.
     */
    private Block createInvtrnilineBlock() {
        // InvtrnilineDBT is supplied as the block's second class, unlike the header block, which
        // receives null.
        Block block = new Block(Invtrniline.class, InvtrnilineDBT.class);
        block.setDefaultsApplier(new InvtrnilineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Registers a pool of quantity and display fields, from available and on-hand counts to
        // line messages and colour mapping, under the TmpQtydtl pool bean.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
                    "atpQty",
                    "atdQty",
                    "onhandQty",
                    "incomingQty",
                    "docReservedQty",
                    "docLocatedQty",
                    "docBackorderQty",
                    "inqcQty",
                    "lineMsg",
                    "colorMap",
                    "packQty",
                    "myOnhandQty"
                }));
        // Supports for line type, weight unit and complete flag come from system constants rather
        // than name lookups.
        block.addTransformSupport(SystemConstantMarks.Invtrniline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invtrniline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        // The PLU and stock lookups use inventory-specific sources, and uom is looked up with
        // reference to the line's stock item.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINVINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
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
        // Keys, derived prices, source references, attribute ids and progress quantities are all
        // locked for editing.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("trnPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("completeQty");
        block.registerReadOnlyFieldName("invtrntretQty");
        block.registerReadOnlyFieldName("invtrntQty");
        block.registerReadOnlyFieldName("packlistQty");
        // This rule is the opposite of the MASREF and MASBATCH rule. A null or "N" value leaves
        // both fields editable, while any other value, such as "Y", locks uomRatio and stkQty.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        // The null check comes first, so a missing setting never locks the fields.
        if (disableUomRatio != null && !("N".equals(disableUomRatio))) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        // A separate copy of the context has its application code switched to "STKMAS", so the
        // next lookup reads that application's setting and the shared applicationHome is left
        // unchanged.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        // The SLISTPRICE value is taken from the STKMAS settings, not from INVTRNIN's own.
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        // listPrice is locked only when the setting exists and is not "Y"; a null setting leaves
        // it editable.
        if (listpricechgSetting != null && !("Y".equals(listpricechgSetting))) {
            block.registerReadOnlyFieldName("listPrice");
        }


        // These eight line fields are mandatory, including prices and weights that are read-only
        // above and so have to be filled by defaults or automators.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("costPrice", 2));
        // PLU ids are validated against the same PLUMASINV source that the pluId lookup uses.
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // The unit is checked twice: the entered uom against the Stkuom uomId column, and the
        // uomId field itself against Stkuom.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are validated together with stkId, so they must belong to the line's
        // item. Attributes 3 to 5 are validated together with their attribute ids, and each
        // attribute id is also checked on its own below.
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
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // The department check pairs orgId with deptId here, in the reverse order from the header
        // block's check.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        // Line PLU and stock ids are validated together with information from the Invtrnimas
        // header.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invtrnimas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invtrnimas.class, "stkId"));
        // Automators cover item, PLU, pricing, quantity, unit, line type, name and the five
        // attributes. Several use the document-specific variants, while attributes 3 to 5 use the
        // plain forms.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        return block;
    }

    /**
     * The reference block has no defaults applier, lookups or validators; only its two record keys
     * are locked.
     */
    private Block createInvtrnirefBlock() {
        Block block = new Block(Invtrniref.class, InvtrnirefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Builds the batch block. Its defaults applier takes no session context.
     */
    private Block createInvtrnilineBatchBlock() {
        Block block = new Block(InvtrnilineBatch.class, InvtrnilineBatchDBT.class);
        // The batch block's defaults applier is created without any constructor argument.
        block.setDefaultsApplier(new InvtrnilineBatchDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // Both quantities are mandatory, and the unit is validated twice, in the same way as on
        // the line block.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        // The entered uom is checked against the Stkuom uomId column, and uomId is then checked
        // directly.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // The batch block uses the plain quantity and unit automators rather than the document
        // variants used on the line block.
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        return block;
    }
}
