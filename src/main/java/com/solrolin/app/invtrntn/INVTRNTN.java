/*
 * Builds an inventory-transfer document screen from up to five entity-backed blocks. A header
 * block always holds a line block, and reference, batch and distribution sub-blocks are attached
 * unless their system setting is exactly "N". The constructor takes its context from a caller's
 * home or from shared globals, then builds each block with defaults, lookups, read-only fields,
 * validators and automators. It then wraps the header in a Document with field-level price
 * privileges, builds the view from app config, and installs menus and actions. action() passes
 * open and add requests on to the document, and close() cleans up the view.
 */
package com.solrolin.app.invtrntn;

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
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Invtrntline;
import com.bririren.pst.entity.InvtrntlineBatch;
import com.bririren.pst.entity.InvtrntlineDist;
import com.bririren.pst.entity.Invtrntmas;
import com.bririren.pst.entity.Invtrntref;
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
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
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

/**
 * Application entry for the transfer screen; all state is built once in the constructor and held
 * in final fields, so later calls only read it.
 */
public class INVTRNTN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(INVTRNTN.class);
    /**
     * Loaded by a field initializer, which runs before the constructor body, so
     * createInvtrntmasBlock can already read the form-group titles from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrntn", BundleControl.getAppBundleControl());
    /**
     * Must be assigned before any create*Block call, because those methods read its org, location,
     * charset, user and app code.
     */
    private final ApplicationHome applicationHome;
    /**
     * The five block fields are always created, even when a block is not attached to the tree;
     * getBlocks returns all of them.
     */
    private final Block invtrntmasBlock;
    private final Block invtrntlineBlock;
    private final Block invtrntrefBlock;
    private final Block invtrntlineBatchBlock;
    private final Block invtrntlineDistBlock;
    /**
     * Rooted at the header block; every other block reaches it only through the sub-block links
     * made in the constructor.
     */
    private final Document document;
    private final View documentView;

    /**
     * Passing null makes every context value come from EpbSharedObjects instead of a calling
     * application.
     */
    public INVTRNTN() {
        this(null);
    }

    public INVTRNTN(ApplicationHome sourceApplicationHome) {
        // Each context value is chosen field by field from the source home or, when there is none,
        // from the shared objects; the app code is always the simple class name "INVTRNTN".
        applicationHome = new ApplicationHome(
                INVTRNTN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // These settings are read before any block is linked, so they decide the block tree once
        // per instance and cannot change it later.
        String refSetting =
             BusinessUtility.getSetting("MASREF");
        String batchSetting =
             BusinessUtility.getSetting("MASBATCH");
        String distributionSetting =
             BusinessUtility.getSetting("DISTRIBUTION");

        // Blocks are created first and linked afterwards, so each factory method builds its block
        // without knowing where it will hang.
        invtrntmasBlock = createInvtrntmasBlock();
        invtrntlineBlock = createInvtrntlineBlock();
        invtrntrefBlock = createInvtrntrefBlock();
        invtrntlineBatchBlock = createInvtrntlineBatchBlock();
        invtrntlineDistBlock = createInvtrntlineDistBlock();

        // The line block is attached unconditionally; only the three blocks below depend on
        // settings.
        invtrntmasBlock.addSubBlock(invtrntlineBlock);
        // Any value other than exactly "N" attaches the block, including null or "n". For example,
        // MASREF = "Y" attaches the reference block, and MASREF = "N" leaves it out of the
        // document although it is still built.
        if (refSetting == null || !"N".equals(refSetting)) {
         invtrntmasBlock.addSubBlock(invtrntrefBlock);
        }
        // Batch and distribution blocks hang under the line block, not the header, so each line
        // owns its own batch and distribution rows.
        if (batchSetting == null || !"N".equals(batchSetting)) {
         invtrntlineBlock.addSubBlock(invtrntlineBatchBlock);
        }
        if (distributionSetting == null || !"N".equals(distributionSetting)) {
         invtrntlineBlock.addSubBlock(invtrntlineDistBlock);
        }

        // The application home is added as a value context so that framework parts working through
        // the document can read the current org, location and user.
        document = new Document(invtrntmasBlock);
        document.addValueContext(applicationHome);
        // Maps field names to privilege codes. Several fields share one code: discNum, discChr,
        // netPrice and grantTotal all use NETPRICE, so a single privilege governs all four.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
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
        document.setSecurityControl(securityControl);

        // Loaded once and reused both for building the view and for the optional transfer action
        // below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        // The integer arrays choose which functions of each group are offered; the numbers are
        // passed through unchanged to the group constructors.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView,
                new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView,
                new int[]{1, 3, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Shortcut actions are installed on the header block only, with the flag set to false.
        DocumentViewBuilder.installComponents(documentView, invtrntmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);

        // The transfer-from action is installed only when the app setting TRANSFER for this app
        // code, location and org is exactly "Y"; null or any other value skips it.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(documentView, invtrntmasBlock, new TransferFromInvtrniAction(documentView, appConfig), true);
        }

        // One Action instance serves both the line toolbar component and the line menu item, so
        // the two share the same action object and its state.
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, invtrntlineBlock);
        DocumentViewBuilder.installComponent(documentView, invtrntlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, invtrntlineBlock, new Action[]{stockQuantityActionForLine});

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
     * Includes the reference, batch and distribution blocks even when their settings kept them out
     * of the document tree.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{invtrntmasBlock, invtrntlineBlock, invtrntrefBlock, invtrntlineBatchBlock, invtrntlineDistBlock};
    }

    /**
     * closeCondition is ignored. The method returns 0 when the view cleans up, and 1 after logging
     * any Throwable, so close itself never throws.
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
     * A compound view source takes precedence over sample beans. If an open request carries
     * neither, or the context is of any other type, nothing happens. The method returns null in
     * every case.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            // The position and edit flag are passed through unchanged, whichever kind of source is
            // used.
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // Add requests use only the source compound view; there is no sample-bean branch here.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * The header block passes null as its second class, unlike the child blocks, which each pass a
     * DBT class.
     */
    private Block createInvtrntmasBlock() {
        Block block = new Block(Invtrntmas.class, null);
        // A separate home variable is built and initialized from the same context so the header
        // defaults applier gets org, location, charset, user and app code in its own form.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable, 
                applicationHome.getOrgId(), 
                applicationHome.getLocId(), 
                applicationHome.getCharset(), 
                applicationHome.getUserId(), 
                applicationHome.getAppCode());
        block.setDefaultsApplier(new InvtrntmasDefaultsApplier(applicationHomeVariable));
        // Each transform support adds a display name for a stored id, such as the store names for
        // storeId1 and storeId2.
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
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        // The status, transfer and print flags are shown through system-constant transforms rather
        // than name lookups.
        block.addTransformSupport(SystemConstantMarks.Invtrntmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Invtrntmas_InvtrnFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        // Each pick-list is tied to one field name. The two store fields use different lists,
        // STOREVIEWOUTPUT for the source and STOREMASLOC3 for the destination.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId1", LOVBeanMarks.STOREVIEWOUTPUT());
        block.registerLOVBean("storeId2", LOVBeanMarks.STOREMASLOC3());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("invtrntypeId", LOVBeanMarks.INVTRNTYPE());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPALL());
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

        // The context ids, posting fields and document totals are locked from direct editing on
        // the header.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("invtrnFlg");
        block.registerReadOnlyFieldName("postDate");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("grantTotal");

        // The privilege is checked under the app code "INVTRNT", not this class's app code. A user
        // without EDITINVTRNFLG has invtrnFlg registered as read-only here.
        boolean editinvtrnflgPricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "INVTRNT", "EDITINVTRNFLG");
        if(!editinvtrnflgPricePri){
            block.registerReadOnlyFieldName("invtrnFlg");
        }

        // Date, org, location and both stores must be filled; every validator in this class is
        // given the same level, 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId1", 2));
        block.addValidator(new NotNullValidator("storeId2", 2));
        // Single-field checks compare the field against the entity's key. The array forms check
        // several fields together, such as invtrntypeId with orgId, so a type that exists only in
        // another org fails.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class,"projId",2));
        block.addValidator(new ForeignDatabaseValidator(Invtrntype.class,new String[]{"invtrntypeId","orgId"},2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"},2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"},2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"},2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class,"vslId",2));
        // storeId1 and storeId2 are both checked against Storemas.storeId; the three-argument form
        // maps a differently named field onto that key.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class,"storeId","storeId1",2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class,"storeId","storeId2",2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class,"cityId",2)); 
        block.addValidator(new ForeignDatabaseValidator(EpState.class,"stateId",2)); 
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class,"countryId",2)); 
        block.addValidator(new ForeignDatabaseValidator(EpZone.class,"zoneId",2));

        // Automators run on field changes; the destination-store automator is a custom class from
        // the invtrnrn package instead of a framework mark.
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(new CustomizeStoreId2Automator());

        // ResourceBundle.getString throws MissingResourceException if any of these five keys is
        // absent, which would fail the whole constructor.
        block.registerFormGroup("invtrntnGroup0", bundle.getString("INVTRNTN_GROUP_0"));
        block.registerFormGroup("invtrntnGroup1", bundle.getString("INVTRNTN_GROUP_1"));
        block.registerFormGroup("invtrntnGroup2", bundle.getString("INVTRNTN_GROUP_2"));
        block.registerFormGroup("invtrntnGroup3", bundle.getString("INVTRNTN_GROUP_3"));
        block.registerFormGroup("invtrntnGroup4", bundle.getString("INVTRNTN_GROUP_4"));
        return block;
    }

    /**
     * Line rows pair the Invtrntline entity with InvtrntlineDBT; their defaults applier gets a
     * home variable built from applicationHome without the extra initialization the header uses.
     */
    private Block createInvtrntlineBlock() {
        Block block = new Block(Invtrntline.class, InvtrntlineDBT.class);
        block.setDefaultsApplier(new InvtrntlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // A transform pool supplies the extra display fields lineMsg, colorMap and myOnhandQty for
        // each line.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg","colorMap","myOnhandQty"}));
        block.addTransformSupport(SystemConstantMarks.Invtrntline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invtrntline_UnitWeightUom());

        // The PLU and stock pick-lists are the inventory variants, matching the PluIdValidator
        // mark "PLUMASINV" below.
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

        // Record keys, cost and transfer prices, source-document links and attribute and unit ids
        // are locked on lines.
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
     
        
        // The polarity here is the reverse of the sub-block tests: null or exactly "N" leaves the
        // fields editable, and any other value locks uomRatio and stkQty. For example, "Y" locks
        // both.
        String disableUomRatio=BusinessUtility.getSetting("DISABLEUOMRATIO");
        if(!(disableUomRatio==null || "N".equals(disableUomRatio) )){
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        
        // A copy of the home with app code "STKMAS" is used so that SLISTPRICE is read from the
        // stock-master settings, not from this screen's own.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        // listPrice stays editable only when SLISTPRICE is null or exactly "Y"; "N" or any other
        // value locks it.
        if(!(listpricechgSetting==null || "Y".equals(listpricechgSetting) )){
            block.registerReadOnlyFieldName("listPrice");
        }

        // costPrice and discNum are required here although they were registered as read-only
        // above, so users cannot enter them directly.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("costPrice", 2));
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // uom is first checked against Stkuom's uomId key, then uomId itself is checked on the
        // next line.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // The first two attributes are checked per stock item by pairing stkId with the attribute.
        // Attributes 3 to 5 pair the detail value with its attribute-type id, and each type id is
        // also checked alone below.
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
        // The department check uses the key order orgId, deptId, while the header block passes
        // deptId, orgId.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        // These check pluId and stkId on a line against information from the Invtrntmas header.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invtrntmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invtrntmas.class, "stkId"));

        // Automators are registered in this order; the document-specific variants are used for
        // lines, unlike the batch block below.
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
        return block;
    }

    /**
     * Reference rows only lock their two record-key fields; no defaults, lookups or validators are
     * set up.
     */
    private Block createInvtrntrefBlock() {
        Block block = new Block(Invtrntref.class, InvtrntrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Batch rows hold their own unit and quantity, checked against Stkuom like the lines, and
     * their defaults applier takes no home context.
     */
    private Block createInvtrntlineBatchBlock() {
        Block block = new Block(InvtrntlineBatch.class, InvtrntlineBatchDBT.class);
        block.setDefaultsApplier(new InvtrntlineBatchDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // The batch block uses the plain unit and quantity automators, not the ForDocument ones
        // used on lines.
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        return block;
    }

    /**
     * Distribution rows pick a store and project per line. Their stock quantity and source links
     * are locked, and only store and project are checked against the database.
     */
    private Block createInvtrntlineDistBlock() {
        Block block = new Block(InvtrntlineDist.class, InvtrntlineDistDBT.class);
        block.setDefaultsApplier(new InvtrntlineDistDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDistRecKey");
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        return block;
    }

}
