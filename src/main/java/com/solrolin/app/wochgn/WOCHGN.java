/*
 * Assembles a master-detail editing application around a Wochgmas header record and five child
 * line blocks (Wochgmat, Wochgopt, Wochgfgr, Wochgref, WochgfgAttr), and answers open and add
 * requests for it. The constructor fixes the order of work: it resolves the application home,
 * builds every block through the create methods, nests the children under the header block, and
 * wraps the header in a Document. It then builds the view from that document and the loaded app
 * config, and installs menus and actions on the view. The home, the blocks, the document and the
 * view are final fields set once there and read by action(), getBlocks(), getApplicationView() and
 * close().
 */
package com.solrolin.app.wochgn;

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
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Fgrtype;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Routemas;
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
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.WochgfgAttr;
import com.bririren.pst.entity.Wochgfgr;
import com.bririren.pst.entity.Wochgmas;
import com.bririren.pst.entity.Wochgmat;
import com.bririren.pst.entity.Wochgopt;
import com.bririren.pst.entity.Wochgref;
import com.bririren.pst.entity.Wotype;
import com.solrolin.app.wochg.WochgmatDefaultsApplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WOCHGN extends AbstractApplication {

    /**
     * Returns the home built in the constructor, whose identity values come from a source home or,
     * when none was given, from EpbSharedObjects.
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
     * Builds a new array on each call holding all six blocks, header first. The reference block is
     * included even when the MASREF setting kept it from being attached under the header.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{wochgmasBlock, wochgmatBlock, wochgoptBlock, wochgfgrBlock, wochgrefBlock, wochgfgAttrBlock};
    }

    /**
     * The result depends only on whether the view cleanup throws. A normal return gives 0, and any
     * Throwable is logged and gives 1.
     */
    @Override
    public int close(int closeCondition) {
        boolean canClose = false;

        // canClose is set to true only after cleanup() returns. An exception therefore skips that
        // assignment and leaves the flag false.
        try {
            documentView.cleanup();

            canClose = true;
        } catch (Throwable t) {
            LOG.error(this, t);
        }

        // Example: cleanup throws a RuntimeException, so the error is logged, canClose stays false
        // and the caller receives 1.
        return canClose ? 0 : 1;
    }

    /**
     * Routes requests from other applications into the shared document. Every path returns null,
     * so callers get no value context back.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        // An open request can carry either a compound view or sample beans. Position and edit mode
        // are passed through unchanged to Document.openDocument.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext oc = (OpenDocumentActionValueContext) valueContext;

            // The compound view is checked first and wins when both sources are set. If both are
            // null, the open request does nothing.
            if (oc.getSourceCompoundView() != null) {
                document.openDocument(oc.getSourceCompoundView(), oc.getSourcePosition(), oc.isOpenForEdit());
            } else if (oc.getSourceSampleBeans() != null) {
                document.openDocument(oc.getSourceSampleBeans(), oc.getSourcePosition(), oc.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext ic = (AddDocumentActionValueContext) valueContext;

            document.addDocument(ic.getSourceCompoundView());
        }

        // Returning null is the same for open, add and unrecognised contexts, so the caller cannot
        // tell from the result which branch ran.
        return null;
    }

    /**
     * Passing null makes the two-argument constructor take charset, location, organisation and
     * user from EpbSharedObjects instead of a caller's home.
     */
    public WOCHGN() {
        this(null);
    }

    /**
     * Each of the four identity values is chosen separately. With a source home, all four come
     * from it; with null, all four come from EpbSharedObjects. The application code is always the
     * simple class name, "WOCHGN".
     */
    public WOCHGN(ApplicationHome sourceApplicationHome) {
        // The home must be assigned before any create method runs, because createWochgmatBlock,
        // createWochgoptBlock, createWochgfgrBlock and createWochgfgAttrBlock wrap it in an
        // ApplicationHomeVariable for their defaults appliers.
        applicationHome = new ApplicationHome(
            WOCHGN.class.getSimpleName(),
            sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
            sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
            sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
            sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // retrieve application parameters
        String refSetting = BusinessUtility.getSetting("MASREF");

        // create blocks
        wochgmasBlock = createWochgmasBlock();
        // The child blocks are only created here. They are not linked to the header until the
        // addSubBlock calls below, so creation order among them does not affect nesting.
        wochgmatBlock = createWochgmatBlock();
        wochgoptBlock = createWochgoptBlock();
        wochgfgrBlock = createWochgfgrBlock();
        wochgrefBlock = createWochgrefBlock();
        wochgfgAttrBlock    = createWochgfgAttrBlock();

        // organize blocks
        wochgmasBlock.addSubBlock(wochgmatBlock);
        // Sub-blocks are added in a fixed sequence: material, operation, goods-receipt, then
        // optionally reference, and finally attribute.
        wochgmasBlock.addSubBlock(wochgoptBlock);
        wochgmasBlock.addSubBlock(wochgfgrBlock);

        // The condition reduces to "setting is not exactly N". A missing setting (null) or any
        // other value such as "Y" attaches the reference block, and only the value "N" leaves it
        // detached.
        if (refSetting == null || !"N".equals(refSetting)) {
            wochgmasBlock.addSubBlock(wochgrefBlock);
        }

        // The attribute block is added after the optional reference block, so its position among
        // the sub-blocks shifts by one depending on MASREF.
        wochgmasBlock.addSubBlock(wochgfgAttrBlock);

        // create document from root block
        document = new Document(wochgmasBlock);

        // set application home in VC
        document.addValueContext(applicationHome);

        // set up security control
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Security control is installed on the document before the view is built from it, so the
        // view is constructed over a document that already has its security control.
        document.setSecurityControl(securityControl);

        // load app config
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);

        // create document view
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        // install transitional functions
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
                0,
                2,
                3,
                11,
                12
                });
        // The transition group is built from the already constructed view and a fixed list of
        // integer codes passed to DocumentTransitionFunctionGroup, then installed as a menu under
        // the group's own name.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        // install helper functions
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
                1,
                10,
                11,
                12,
                13,
                14,
                15});
        // The helper group is built the same way from its own integer list and installed as a
        // separate menu on the same view.
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // install additional functions
        DocumentViewBuilder.installComponent(
            documentView, wochgmasBlock,
            new PoChangeDueDateAction(documentView, wochgmasBlock),
            true);

        // install shortcut functions
        DocumentViewBuilder.installComponents(
            documentView, wochgmasBlock,
            new DocumentShortcutFunctionGroup(documentView).getActions(),
            false);

        // install quantity calculator
        Action quantityAction = new StockQuantityAction(documentView, wochgfgrBlock);

        // The same Action instance is installed as a block component and as a menu item on the
        // goods-receipt block, so both entries share one action object.
        DocumentViewBuilder.installComponent(documentView, wochgfgrBlock, quantityAction);
        DocumentViewBuilder.installMenuItem(documentView, wochgfgrBlock, new Action[]{quantityAction});

        // Creating a new document from this view is turned off, while action() still accepts add
        // requests that bring a source compound view.
        DocumentViewBuilder.setCreateDocumentActionAvailable(documentView, false);
        // Line duplication is switched off on every child block, including the reference block
        // even when it is not attached under the header.
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, wochgmatBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, wochgoptBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, wochgfgrBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, wochgrefBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, wochgfgAttrBlock, false);
    }
    /**
     * A single class-level logger used by close() to record cleanup failures.
     */
    private static final Log LOG = LogFactory.getLog(WOCHGN.class);
    /**
     * Field initialisers run before the constructor body, so this bundle is loaded before
     * createWochgmasBlock reads the form group titles from it. A missing bundle makes construction
     * fail here.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("wochgn", BundleControl.getAppBundleControl());
    /**
     * The home is stored as a value context on the document and is the source for each child
     * defaults applier.
     */
    private final ApplicationHome applicationHome;
    /**
     * The header block is the root of the document. Every other block reaches the document only as
     * its sub-block.
     */
    private final Block wochgmasBlock;
    private final Block wochgmatBlock;
    private final Block wochgoptBlock;
    private final Block wochgfgrBlock;
    private final Block wochgrefBlock;
    private final Block wochgfgAttrBlock;
    /**
     * The document is built over the header block and receives the open and add requests routed by
     * action().
     */
    private final Document document;
    /**
     * The view is built once from the document and app config. Menus and actions are installed on
     * it, and close() cleans it up.
     */
    private final View documentView;
    //Block - createXXXBlock(): These methods are used to create Block for Document.
    private Block createWochgmasBlock() {
        // Unlike every child block, the header block passes null as the second constructor
        // argument, where the children pass their DBT class.
        Block wochgmasBlock = new Block(Wochgmas.class, null);

        // Register transform support to block
        wochgmasBlock.addTransformSupport(PQMarks.EpLoc_Name());
        // Transform supports for location, organisation, project, user, employee, department,
        // route, store, stock, customer, work order type, the five stock attributes, the delivery
        // address parts and two system constants are registered on the header in this order.
        wochgmasBlock.addTransformSupport(PQMarks.EpOrg_Name());
        wochgmasBlock.addTransformSupport(PQMarks.Projmas_Name());
        wochgmasBlock.addTransformSupport(PQMarks.EpUser_Name());
        wochgmasBlock.addTransformSupport(PQMarks.EpEmp_Name());
        wochgmasBlock.addTransformSupport(PQMarks.EpDept_Name());
        wochgmasBlock.addTransformSupport(PQMarks.Routemas_Description());
        wochgmasBlock.addTransformSupport(PQMarks.Storemas_Name());
        wochgmasBlock.addTransformSupport(PQMarks.Stkmas_Name());
        wochgmasBlock.addTransformSupport(PQMarks.Customer_SrcCustName());
        wochgmasBlock.addTransformSupport(PQMarks.Stkmas_StkProdName());
        wochgmasBlock.addTransformSupport(PQMarks.Wotype_Description());
        wochgmasBlock.addTransformSupport(PQMarks.Stkattr1_Name());
        wochgmasBlock.addTransformSupport(PQMarks.Stkattr2_Name());
        wochgmasBlock.addTransformSupport(PQMarks.Stkattr3_Name());
        wochgmasBlock.addTransformSupport(PQMarks.Stkattr4_Name());
        wochgmasBlock.addTransformSupport(PQMarks.Stkattr5_Name());
        wochgmasBlock.addTransformSupport(PQMarks.EpCity_DcityName());
        wochgmasBlock.addTransformSupport(PQMarks.EpCountry_DcountryName());
        wochgmasBlock.addTransformSupport(PQMarks.EpState_DstateName());
        wochgmasBlock.addTransformSupport(PQMarks.EpZone_DzoneName());
        wochgmasBlock.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        wochgmasBlock.addTransformSupport(SystemConstantMarks.Womas_StatusFlg());
        wochgmasBlock.addTransformSupport(SystemConstantMarks.Womas_WoType());

        // Register LOV support to block
        wochgmasBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        // Each LOV bean is tied to one header field. The delivery address uses the d-prefixed
        // fields (dcityId, dstateId, dcountryId, dzoneId), which the validators below also check.
        wochgmasBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        wochgmasBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        wochgmasBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        wochgmasBlock.registerLOVBean("routeId", LOVBeanMarks.ROUTE());
        wochgmasBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        wochgmasBlock.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        wochgmasBlock.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        wochgmasBlock.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        wochgmasBlock.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        wochgmasBlock.registerLOVBean("stkIdProd", LOVBeanMarks.ITEMMAS());
        wochgmasBlock.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        wochgmasBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASINV());
        wochgmasBlock.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
        wochgmasBlock.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
        wochgmasBlock.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
        wochgmasBlock.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
        wochgmasBlock.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());

        // Register Readonly Fields to block
        wochgmasBlock.registerReadOnlyFieldName("srcDocId");
        // Source, MPS, PR and work-order reference fields, the user id and the completion figures
        // cannot be edited in the header form.
        wochgmasBlock.registerReadOnlyFieldName("srcLocId");
        wochgmasBlock.registerReadOnlyFieldName("srcAppCode");
        wochgmasBlock.registerReadOnlyFieldName("srcRecKey");
        wochgmasBlock.registerReadOnlyFieldName("srcItemRecKey");
        wochgmasBlock.registerReadOnlyFieldName("srcCustId");
        wochgmasBlock.registerReadOnlyFieldName("mpsDocId");
        wochgmasBlock.registerReadOnlyFieldName("mpsRecKey");
        wochgmasBlock.registerReadOnlyFieldName("mpsItemRecKey");
        wochgmasBlock.registerReadOnlyFieldName("prDocId");
        wochgmasBlock.registerReadOnlyFieldName("prRecKey");
        wochgmasBlock.registerReadOnlyFieldName("userId");
        wochgmasBlock.registerReadOnlyFieldName("finishQty");
        wochgmasBlock.registerReadOnlyFieldName("badQty");
        wochgmasBlock.registerReadOnlyFieldName("completeDate");
        wochgmasBlock.registerReadOnlyFieldName("woLocId");
        wochgmasBlock.registerReadOnlyFieldName("woDocId");
        wochgmasBlock.registerReadOnlyFieldName("woRecKey");

        // Register Validator
        wochgmasBlock.addValidator(new NotNullValidator("locId", 2));
        // All mandatory header fields share the same second argument, 2, as every other validator
        // in this class.
        wochgmasBlock.addValidator(new NotNullValidator("orgId", 2));
        wochgmasBlock.addValidator(new NotNullValidator("docDate", 2));
        wochgmasBlock.addValidator(new NotNullValidator("woType", 2));
        wochgmasBlock.addValidator(new NotNullValidator("startDate", 2));
        wochgmasBlock.addValidator(new NotNullValidator("dueDate", 2));
        wochgmasBlock.addValidator(new NotNullValidator("leadTime", 2));
        wochgmasBlock.addValidator(new NotNullValidator("storeId", 2));
        wochgmasBlock.addValidator(new NotNullValidator("stkId", 2));
        wochgmasBlock.addValidator(new NotNullValidator("planQty", 2));
        // finishQty and badQty are both read-only and not-null here. A user cannot supply them in
        // the form, so a record must already carry values for them to pass.
        wochgmasBlock.addValidator(new NotNullValidator("finishQty", 2));
        wochgmasBlock.addValidator(new NotNullValidator("badQty", 2));

        wochgmasBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Department, employee, route and supplier are checked together with orgId. For example, a
        // deptId that exists only under another organisation fails the lookup.
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(Routemas.class, new String[]{"routeId", "orgId"}, 2));

        wochgmasBlock.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));

        wochgmasBlock.addValidator(new ForeignDatabaseValidator(Wotype.class, "wotypeId", 2));
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // These four use a two-name form because the header field name (dcityId, dstateId,
        // dcountryId, dzoneId) differs from the key name on EpCity, EpState, EpCountry and EpZone.
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        wochgmasBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));

        // Register automator
        wochgmasBlock.addAutomator(AutomatorMarks.DcityIdAutomator());
        // The header automators are registered in this order: delivery city, delivery state,
        // stock, supplier, employee, and delivery address name.
        wochgmasBlock.addAutomator(AutomatorMarks.DstateIdAutomator());
        wochgmasBlock.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        wochgmasBlock.addAutomator(AutomatorMarks.SuppIdAutomator());
        wochgmasBlock.addAutomator(AutomatorMarks.EmpIdAutomator());
        wochgmasBlock.addAutomator(AutomatorMarks.DaddrNameAutomatorForPurDocument());

        // Group form block
        wochgmasBlock.registerFormGroup("wochgnGroup1", bundle.getString("WOCHGN_GROUP_1"));
        // Group titles come from bundle keys WOCHGN_GROUP_1 to WOCHGN_GROUP_5.
        // ResourceBundle.getString throws MissingResourceException for an absent key, which would
        // stop construction.
        wochgmasBlock.registerFormGroup("wochgnGroup2", bundle.getString("WOCHGN_GROUP_2"));
        wochgmasBlock.registerFormGroup("wochgnGroup3", bundle.getString("WOCHGN_GROUP_3"));
        wochgmasBlock.registerFormGroup("wochgnGroup4", bundle.getString("WOCHGN_GROUP_4"));
        wochgmasBlock.registerFormGroup("wochgnGroup5", bundle.getString("WOCHGN_GROUP_5"));

        // Pairs the supplier id with its name field on the header form.
        wochgmasBlock.registerFormPair("suppId","suppName");
              
        return wochgmasBlock;
    }

    private Block createWochgmatBlock() {
        // The material block is bound to Wochgmat with WochgmatDBT. Its defaults applier comes
        // from a different package than the other appliers used here.
        Block wochgmatBlock = new Block(Wochgmat.class, WochgmatDBT.class);

        // The defaults applier reads identity values through an ApplicationHomeVariable around the
        // already assigned home. Running this before the home is set would hand it a null home.
        wochgmatBlock.setDefaultsApplier(new WochgmatDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Register transform support to block
        wochgmatBlock.addTransformSupport(PQMarks.Stkmas_StkMatName());
        wochgmatBlock.addTransformSupport(PQMarks.Storemas_Name());
        wochgmatBlock.addTransformSupport(PQMarks.Storemas_OriStoreName());
        wochgmatBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        wochgmatBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        wochgmatBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        wochgmatBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        wochgmatBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        wochgmatBlock.addTransformSupport(PQMarks.Optmas_Description());
        wochgmatBlock.addTransformSupport(PQMarks.Stkuom_Name());

        // A transform support pool is set up from TmpQtydtl with the listed quantity names and
        // colorMap, in addition to the single transform supports registered around it.
        wochgmatBlock.setupTransformSupportPool(
            TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
                "atpQty",
                "atdQty",
                "onhandQty",
                "incomingQty",
                "docReservedQty",
                "docLocatedQty",
                "docBackorderQty",
                "inqcQty",
                "colorMap"}));

        wochgmatBlock.addTransformSupport(SystemConstantMarks.Womat_LineType());
        wochgmatBlock.addTransformSupport(SystemConstantMarks._BulkFlg());
        wochgmatBlock.addTransformSupport(SystemConstantMarks._ChkFlg());

        // Register LOV support to block
        wochgmatBlock.registerLOVBean("stkIdMat", LOVBeanMarks.STKMAS());
        wochgmatBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        wochgmatBlock.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        wochgmatBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        wochgmatBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        wochgmatBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        wochgmatBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        wochgmatBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        wochgmatBlock.registerLOVBean("optId", LOVBeanMarks.OPTMAS());

        // Register Readonly Fields to block
        wochgmatBlock.registerReadOnlyFieldName("matNo");
        // The stkattr1Id to stkattr5Id headers are read-only. The stkattr1 to stkattr5 values,
        // which have LOVs above, stay editable.
        wochgmatBlock.registerReadOnlyFieldName("stkattr1Id");
        wochgmatBlock.registerReadOnlyFieldName("stkattr2Id");
        wochgmatBlock.registerReadOnlyFieldName("stkattr3Id");
        wochgmatBlock.registerReadOnlyFieldName("stkattr4Id");
        wochgmatBlock.registerReadOnlyFieldName("stkattr5Id");
        wochgmatBlock.registerReadOnlyFieldName("adjQty");
        wochgmatBlock.registerReadOnlyFieldName("issueQty");
        wochgmatBlock.registerReadOnlyFieldName("returnQty");
        wochgmatBlock.registerReadOnlyFieldName("mainRecKey");
        wochgmatBlock.registerReadOnlyFieldName("masRecKey");
        wochgmatBlock.registerReadOnlyFieldName("matRecKey");
        wochgmatBlock.registerReadOnlyFieldName("srcCode");
        wochgmatBlock.registerReadOnlyFieldName("srcLocId");
        wochgmatBlock.registerReadOnlyFieldName("srcDocId");
        wochgmatBlock.registerReadOnlyFieldName("srcLineRecKey");
        wochgmatBlock.registerReadOnlyFieldName("srcRecKey");
        // The ori-prefixed quantity, rate, store and due date fields are read-only, while matQty,
        // shrinkQty, overIssueRate and storeId are not registered read-only in this block.
        wochgmatBlock.registerReadOnlyFieldName("oriMatQty");
        wochgmatBlock.registerReadOnlyFieldName("oriShrinkQty");
        wochgmatBlock.registerReadOnlyFieldName("oriOverIssueRate");
        wochgmatBlock.registerReadOnlyFieldName("oriStoreId");
        wochgmatBlock.registerReadOnlyFieldName("oriDueDate");

        // Register Validator
        wochgmatBlock.addValidator(new NotNullValidator("stkIdMat", 2));
        // adjQty, issueQty and returnQty are read-only above but also required here, so their
        // values must come with the loaded or defaulted line.
        wochgmatBlock.addValidator(new NotNullValidator("lineType", 2));
        wochgmatBlock.addValidator(new NotNullValidator("matQty", 2));
        wochgmatBlock.addValidator(new NotNullValidator("shrinkQty", 2));
        wochgmatBlock.addValidator(new NotNullValidator("adjQty", 2));
        wochgmatBlock.addValidator(new NotNullValidator("issueQty", 2));
        wochgmatBlock.addValidator(new NotNullValidator("returnQty", 2));
        wochgmatBlock.addValidator(new NotNullValidator("overIssueRate", 2));
        wochgmatBlock.addValidator(new NotNullValidator("matirQty", 2));

        // The material stock is held in stkIdMat and checked against the Stkmas key named stkId,
        // hence the two-name form.
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkIdMat", 2));
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are checked as a pair with stkId, so an attribute value is accepted
        // only in combination with that stock id.
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));

        // Attributes 3 to 5 are checked as a pair of attribute header and detail value, e.g.
        // stkattr3Id plus stkattr3 against Stkattr3Dtl. The header ids are then checked alone
        // below.
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        wochgmatBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // Register automator
        wochgmatBlock.addAutomator(AutomatorMarks.StkIdMatAutomatorForDocument());
        // The line type automator is added after the material stock automator.
        wochgmatBlock.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        return wochgmatBlock;
    }

    private Block createWochgoptBlock() {
        // The operation block is bound to Wochgopt with WochgoptDBT and gets its own defaults
        // applier built from the same home.
        Block wochgoptBlock = new Block(Wochgopt.class, WochgoptDBT.class);

        // As with the other child blocks, this applier depends on applicationHome having been
        // assigned earlier in the constructor.
        wochgoptBlock.setDefaultsApplier(new WochgoptDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Register transform support to block
        wochgoptBlock.addTransformSupport(PQMarks.Optmas_Description());
        wochgoptBlock.addTransformSupport(PQMarks.Stkuom_Name());
        wochgoptBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        wochgoptBlock.addTransformSupport(SystemConstantMarks.Woopt_OptType());

        // Register LOV support to block
        wochgoptBlock.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        wochgoptBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        wochgoptBlock.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        wochgoptBlock.registerLOVBean("currId", LOVBeanMarks.CURR());

        // Register Readonly Fields to block
        wochgoptBlock.registerReadOnlyFieldName("optType");
        // The reference keys of the operation line, including the wpo location, document id and
        // date, cannot be edited here.
        wochgoptBlock.registerReadOnlyFieldName("mainRecKey");
        wochgoptBlock.registerReadOnlyFieldName("masRecKey");
        wochgoptBlock.registerReadOnlyFieldName("mpsRecKey");
        wochgoptBlock.registerReadOnlyFieldName("wpoRecKey");
        wochgoptBlock.registerReadOnlyFieldName("wpoLocId");
        wochgoptBlock.registerReadOnlyFieldName("wpoDocId");
        wochgoptBlock.registerReadOnlyFieldName("wpoDocDate");
        wochgoptBlock.registerReadOnlyFieldName("srcCode");
        wochgoptBlock.registerReadOnlyFieldName("srcLocId");
        wochgoptBlock.registerReadOnlyFieldName("srcDocId");
        wochgoptBlock.registerReadOnlyFieldName("srcLineRecKey");
        wochgoptBlock.registerReadOnlyFieldName("srcRecKey");

        // Register Validator
        wochgoptBlock.addValidator(new NotNullValidator("optId", 2));
        // Each quantity column of the operation line (open, complete, hold, bad, rework) must be
        // filled before validation passes.
        wochgoptBlock.addValidator(new NotNullValidator("openQty", 2));
        wochgoptBlock.addValidator(new NotNullValidator("compQty", 2));
        wochgoptBlock.addValidator(new NotNullValidator("holdQty", 2));
        wochgoptBlock.addValidator(new NotNullValidator("badQty", 2));
        wochgoptBlock.addValidator(new NotNullValidator("reworkQty", 2));
        // optType is read-only and required, so the line must already carry an operation type when
        // validated.
        wochgoptBlock.addValidator(new NotNullValidator("optType", 2));

        // Operation, supplier and currency are checked together with orgId, so an id valid only in
        // another organisation is rejected.
        wochgoptBlock.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        wochgoptBlock.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        wochgoptBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        wochgoptBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));

        // Register automator
        wochgoptBlock.addAutomator(AutomatorMarks.SuppIdAutomator());
        wochgoptBlock.addAutomator(AutomatorMarks.CurrIdAutomator());
        // The block-specific operation automator is added after the shared supplier and currency
        // automators.
        wochgoptBlock.addAutomator(new CustomizeOptIdAutomator());

        return wochgoptBlock;
    }

    private Block createWochgfgrBlock() {
        // The goods-receipt block is bound to Wochgfgr with WochgfgrDBT. It is also the block the
        // StockQuantityAction is attached to in the constructor.
        Block wochgfgrBlock = new Block(Wochgfgr.class, WochgfgrDBT.class);

        // Defaults for new goods-receipt lines are applied through a WochgfgrDefaultsApplier built
        // from the shared home.
        wochgfgrBlock.setDefaultsApplier(new WochgfgrDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Register transform support to block
        wochgfgrBlock.addTransformSupport(PQMarks.Storemas_Name());
        wochgfgrBlock.addTransformSupport(PQMarks.Fgrtype_Description());
        wochgfgrBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        wochgfgrBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        wochgfgrBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        wochgfgrBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        wochgfgrBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        wochgfgrBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        wochgfgrBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        wochgfgrBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());

        // Register LOV support to block
        wochgfgrBlock.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        wochgfgrBlock.registerLOVBean("fgrtypeId", LOVBeanMarks.FGRTYPE());
        wochgfgrBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        wochgfgrBlock.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        wochgfgrBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        wochgfgrBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        wochgfgrBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        wochgfgrBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        wochgfgrBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());

        // Register Readonly Fields to block
        wochgfgrBlock.registerReadOnlyFieldName("stkattr1Id");
        wochgfgrBlock.registerReadOnlyFieldName("stkattr2Id");
        wochgfgrBlock.registerReadOnlyFieldName("stkattr3Id");
        wochgfgrBlock.registerReadOnlyFieldName("stkattr4Id");
        wochgfgrBlock.registerReadOnlyFieldName("stkattr5Id");
        // uomId is read-only while uom has the LOV, so the unit is chosen through uom. The
        // validators below check both fields against Stkuom.
        wochgfgrBlock.registerReadOnlyFieldName("uomId");
        wochgfgrBlock.registerReadOnlyFieldName("finishQty");
        wochgfgrBlock.registerReadOnlyFieldName("badQty");
        wochgfgrBlock.registerReadOnlyFieldName("srcAppCode");
        wochgfgrBlock.registerReadOnlyFieldName("srcItemRecKey");
        wochgfgrBlock.registerReadOnlyFieldName("srcLocId");
        wochgfgrBlock.registerReadOnlyFieldName("srcRecKey");
        wochgfgrBlock.registerReadOnlyFieldName("mainRecKey");
        wochgfgrBlock.registerReadOnlyFieldName("masRecKey");

        // The setting is read while the block is built, so a change takes effect only for a newly
        // constructed application.
        String disableUomRatioSetting = BusinessUtility.getSetting("DISABLEUOMRATIO");
        // Unlike MASREF, a missing setting leaves the fields editable. Example: "Y" makes uomRatio
        // and stkQty read-only, while null or "N" leaves them editable.
        if (disableUomRatioSetting != null && !"N".equals(disableUomRatioSetting)) {
            wochgfgrBlock.registerReadOnlyFieldName("uomRatio");
            wochgfgrBlock.registerReadOnlyFieldName("stkQty");
        }

        // Register Validator
        wochgfgrBlock.addValidator(new NotNullValidator("stkId", 2));
        // Stock, name, both quantities and costDist are mandatory on each goods-receipt line.
        wochgfgrBlock.addValidator(new NotNullValidator("name", 2));
        wochgfgrBlock.addValidator(new NotNullValidator("uomQty", 2));
        wochgfgrBlock.addValidator(new NotNullValidator("stkQty", 2));
        wochgfgrBlock.addValidator(new NotNullValidator("costDist", 2));

        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(Fgrtype.class, "fgrtypeId", 2));
        // Stkuom is checked twice: once with the line's uom field mapped to the key uomId, and
        // once with the uomId field directly.
        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));

        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        wochgfgrBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // Register automator
        wochgfgrBlock.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // The unit automators are registered after the stock automator in this order: unit, unit
        // quantity, unit ratio, stock quantity.
        wochgfgrBlock.addAutomator(AutomatorMarks.UomAutomator());
        wochgfgrBlock.addAutomator(AutomatorMarks.UomQtyAutomator());
        wochgfgrBlock.addAutomator(AutomatorMarks.UomRatioAutomator());
        wochgfgrBlock.addAutomator(AutomatorMarks.StkQtyAutomator());

        return wochgfgrBlock;
    }

    private Block createWochgrefBlock() {
        // The reference block has no defaults applier, transform supports, LOVs, validators or
        // automators. Only its key and source fields are locked.
        Block wochgrefBlock = new Block(Wochgref.class, WochgrefDBT.class);

        // Register Readonly Fields to block
        wochgrefBlock.registerReadOnlyFieldName("mainRecKey");
        // These are the same key and source reference fields that are locked on the material and
        // operation blocks.
        wochgrefBlock.registerReadOnlyFieldName("masRecKey");
        wochgrefBlock.registerReadOnlyFieldName("srcCode");
        wochgrefBlock.registerReadOnlyFieldName("srcLocId");
        wochgrefBlock.registerReadOnlyFieldName("srcDocId");
        wochgrefBlock.registerReadOnlyFieldName("srcLineRecKey");
        wochgrefBlock.registerReadOnlyFieldName("srcRecKey");

        return wochgrefBlock;
    }
    private Block createWochgfgAttrBlock() {
        // The attribute block is bound to WochgfgAttr with WochgfgAttrDBT and, like the other
        // child blocks except reference, gets a defaults applier from the shared home.
        Block wochgfgAttrBlock = new Block(WochgfgAttr.class, WochgfgAttrDBT.class);

        // This applier also depends on applicationHome being set before the block is created.
        wochgfgAttrBlock.setDefaultsApplier(new WochgfgAttrDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Register transform support to block
        wochgfgAttrBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        wochgfgAttrBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        wochgfgAttrBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        wochgfgAttrBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        wochgfgAttrBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());

        // Register LOV support to block
 
        wochgfgAttrBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        wochgfgAttrBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        wochgfgAttrBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        wochgfgAttrBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        wochgfgAttrBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());

        // Register Readonly Fields to block
        wochgfgAttrBlock.registerReadOnlyFieldName("stkattr1Id");
        wochgfgAttrBlock.registerReadOnlyFieldName("stkattr2Id");
        wochgfgAttrBlock.registerReadOnlyFieldName("stkattr3Id");
        wochgfgAttrBlock.registerReadOnlyFieldName("stkattr4Id");
        wochgfgAttrBlock.registerReadOnlyFieldName("stkattr5Id");
        wochgfgAttrBlock.registerReadOnlyFieldName("mainRecKey");
        wochgfgAttrBlock.registerReadOnlyFieldName("masRecKey");
        wochgfgAttrBlock.registerReadOnlyFieldName("srcCode");
        wochgfgAttrBlock.registerReadOnlyFieldName("srcLocId");
        wochgfgAttrBlock.registerReadOnlyFieldName("srcDocId");
        wochgfgAttrBlock.registerReadOnlyFieldName("srcLineRecKey");
        wochgfgAttrBlock.registerReadOnlyFieldName("srcRecKey");

        // Register Validator
        wochgfgAttrBlock.addValidator(new NotNullValidator("planQty", 2));

        // planQty is the only field validated in this block, and it is checked for null only.
        return wochgfgAttrBlock;
    }
}
