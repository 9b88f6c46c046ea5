/*
 * Assembles a supplier-side document editor from seven framework blocks. A header block (Spmas)
 * owns line, reference, charge and QC sub-blocks. The line block in turn owns a kit block and a
 * distribution block, each attached only when its system setting is not exactly "N". Each private
 * create method fills in one block's defaults applier, name-lookup transforms, value-list beans,
 * read-only fields, validators and automators, reading the shared applicationHome field, so that
 * field must be assigned before any of them runs. The constructor then wraps the header block in a
 * Document, attaches a field-to-privilege security control, builds the view from the loaded app
 * config and installs menus and actions on it. After construction, action(...) opens or adds
 * documents and close(...) cleans up the view.
 */
package com.solrolin.app.spn;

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
import com.bririren.pst.entity.Assortment;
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
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Qcmas;
import com.bririren.pst.entity.Spchg;
import com.bririren.pst.entity.Spline;
import com.bririren.pst.entity.SplineDist;
import com.bririren.pst.entity.SplineKit;
import com.bririren.pst.entity.Spmas;
import com.bririren.pst.entity.Spref;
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
import com.bririren.pst.entity.StkmasSupp;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.app.ssn.TransferFromPoAction;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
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
import com.solrolin.epbtls.framework.action.ViewSourceAction;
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
 * One instance holds one document and one view; every block, the document and the view are final
 * and are created once in the constructor.
 */
public class SPN extends AbstractApplication {
    
    /**
     * Used only by close(...) to record a failed view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(SPN.class);
    /**
     * Instance initializers run before the constructor body, so this bundle is already loaded when
     * createSpmasBlock reads the SPN_GROUP_1 to SPN_GROUP_7 keys; ResourceBundle.getBundle throws
     * MissingResourceException if no "spn" bundle is found, which aborts construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("spn", BundleControl.getAppBundleControl());
    /**
     * Carries charset, location, organisation and user for this application under the class's
     * simple name; it is added to the document as a value context and is read by the create
     * methods and by the TRANSFER setting lookup.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root block of the document; every other block hangs beneath it, directly or through
     * splineBlock.
     */
    private final Block spmasBlock;
    private final Block splineBlock;
    /**
     * Created on every construction but attached under splineBlock only when DISTRIBUTION is not
     * "N"; getBlocks returns it either way.
     */
    private final Block splineDistBlock;
    /**
     * Created on every construction but attached under splineBlock only when KITITEM is not "N";
     * its quantity action is installed under the same condition.
     */
    private final Block splineKitBlock;
    private final Block sprefBlock;
    private final Block spchgBlock;
    private final Block qcmasBlock;
    /**
     * Built from spmasBlock, so its structure is fixed by the addSubBlock calls made before it is
     * created.
     */
    private final Document document;
    /**
     * Built from the document and app config; it is the view returned by getApplicationView and
     * the one cleaned up in close.
     */
    private final View documentView;

    /**
     * Delegates with a null source home, so all identity values come from EpbSharedObjects.
     */
    public SPN() {
        this(null);
    }

    /**
     * Each of the four identity values falls back to EpbSharedObjects separately when no source
     * home is given; with a source home, all four are copied from it and the shared objects are
     * not read.
     */
    public SPN(ApplicationHome sourceApplicationHome) {
        applicationHome = new ApplicationHome(SPN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // Read once here and reused both for attaching the kit block and for installing its
        // quantity action, so the two decisions always agree within one construction.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String distributionSetting = BusinessUtility.getSetting("DISTRIBUTION");
        // The returned value is not stored.
        BusinessUtility.getSetting("MASREF");
        // The create methods read applicationHome, which is why they run only after it is assigned
        // above; each call returns a block that is not yet linked to any other.
        spmasBlock = createSpmasBlock();
        splineBlock = createSplineBlock();
        splineDistBlock = createSplineDistBlock();
        splineKitBlock = createSplineKitBlock();
        sprefBlock = createSprefBlock();
        spchgBlock = createSpchgBlock();
        qcmasBlock = createQcmasBlock();
        // Reference, charge and QC blocks are always children of the header; only the kit and
        // distribution children of the line block are conditional.
        spmasBlock.addSubBlock(splineBlock);
        spmasBlock.addSubBlock(sprefBlock);
        spmasBlock.addSubBlock(spchgBlock);
        spmasBlock.addSubBlock(qcmasBlock);
        // A null setting counts as enabled: null attaches the kit block, "Y" attaches it, any
        // other non-"N" text attaches it, and only the exact string "N" leaves it detached.
        if (kititemSetting == null || "N".equals(kititemSetting) == false) {
            splineBlock.addSubBlock(splineKitBlock);
        }
        // Same rule as the kit setting: only an exact "N" keeps the distribution block off the
        // line block; a missing setting attaches it.
        if (distributionSetting == null || "N".equals(distributionSetting) == false) {
            splineBlock.addSubBlock(splineDistBlock);
        }
        
        // The document is created only after all sub-blocks are attached to the header block.
        document = new Document(spmasBlock);
        // Registers applicationHome as a value context of the document.
        document.addValueContext(applicationHome);
        {
            // Maps field names to privilege codes; header totals and line price fields share the
            // PURPRICE code, while retail and list prices use their own codes.
            DefaultSecurityControl securityControl = new DefaultSecurityControl();
            
            securityControl.registerPrivilege("discNum", "PURPRICE");
            securityControl.registerPrivilege("discChr", "PURPRICE");
            securityControl.registerPrivilege("beforeDisc", "PURPRICE");
            securityControl.registerPrivilege("totalDisc", "PURPRICE");
            securityControl.registerPrivilege("totalNet", "PURPRICE");
            securityControl.registerPrivilege("totalTax", "PURPRICE");
            // totalRetail is the only header field mapped to RETAILPRICE; the others in this group
            // use PURPRICE.
            securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
            securityControl.registerPrivilege("grantTotal", "PURPRICE");
            securityControl.registerPrivilege("totalAftdisc", "PURPRICE");

            // Line-level fields follow; listPrice has its own LISTPRICE code and retailNetPrice
            // uses RETAILPRICE, matching totalRetail on the header.
            securityControl.registerPrivilege("listPrice", "LISTPRICE");
            securityControl.registerPrivilege("netPrice", "PURPRICE");
            securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
            securityControl.registerPrivilege("lineTotal", "PURPRICE");
            securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
            securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
            securityControl.registerPrivilege("lineTax", "PURPRICE");
            securityControl.registerPrivilege("pbPrice", "PURPRICE");
            
            // The security control is attached to the document before the view is built from it
            // below.
            document.setSecurityControl(securityControl);
        }
        // Loaded once and shared by the view builder, the default input action and the transfer
        // action, so all three see the same configuration.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // Every installer call below needs this view, so it must exist before any menu, component
        // or menu item is added.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        {
            // The index array picks which entries of the transition group are offered; the group
            // is installed as a menu under its own name.
            DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
            DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        }
        {
            // Same pattern as the transition group, with its own index list.
            DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 7, 10, 11, 12, 13, 14, 15, 16});
            DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        }
        {
            // Only indexes 0 and 3 of the batch group are passed in.
            DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{0, 3});
            DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        }
        {
            // A one-element array walked by the loop below; each group's actions are installed as
            // components on the header block, with false as the last argument, where the input and
            // transfer actions pass true.
            DocumentShortcutFunctionGroup[] documentShortcutFunctionGroups = new DocumentShortcutFunctionGroup[]{new DocumentShortcutFunctionGroup(documentView)};
            for (DocumentShortcutFunctionGroup documentShortcutFunctionGroup : documentShortcutFunctionGroups) {
                DocumentViewBuilder.installComponents(documentView, spmasBlock, documentShortcutFunctionGroup.getActions(), false);
            }
        }
        {
            // The action is built against the line block but installed on the header block; "SPN"
            // is passed as a code string together with the shared app config.
            DefaultInputAction defaultInputAction = new DefaultInputAction(documentView, splineBlock, appConfig, "SPN");
            DocumentViewBuilder.installComponent(documentView, spmasBlock, defaultInputAction, true);
        }
        // The TRANSFER setting is looked up for this application's code, location and
        // organisation, with 1 as the last argument.
        String transferFlg = BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1);
        // Only an exact "Y" installs the transfer action; null or any other value leaves it out,
        // which is the opposite default to the KITITEM and DISTRIBUTION checks.
        if ("Y".equals(transferFlg)) {
            Action transferFromPOAction = new TransferFromPoAction(documentView, spmasBlock, appConfig);
            DocumentViewBuilder.installComponent(documentView, spmasBlock, transferFromPOAction, true);
        }
        // Both line actions are installed twice, once as components and once as menu items, and
        // they share the same instances.
        Action distributeAction = new SplineDistributeAction(documentView, splineBlock);
        Action callQuantityAction = new StockQuantityAction(documentView, splineBlock);
        DocumentViewBuilder.installComponent(documentView, splineBlock, distributeAction);
        DocumentViewBuilder.installComponent(documentView, splineBlock, callQuantityAction);
        DocumentViewBuilder.installMenuItem(documentView, splineBlock, new Action[]{distributeAction});
        DocumentViewBuilder.installMenuItem(documentView, splineBlock, new Action[]{callQuantityAction});
        // Repeats the KITITEM test from the block wiring, so this quantity action exists only when
        // splineKitBlock is attached under splineBlock.
        if (kititemSetting == null || "N".equals(kititemSetting) == false) {
            Action callQuantityActionForKit = new StockQuantityAction(documentView, splineKitBlock);
            DocumentViewBuilder.installComponent(documentView, splineKitBlock, callQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(documentView, splineKitBlock, new Action[]{callQuantityActionForKit});
        }
        {
            // The QC block is set as read-only, and its single action is a source viewer built
            // with "IQCN" and the recKey and srcLocId field names.
            DocumentViewBuilder.setReadOnlyLineBlocks(documentView, new Block[]{qcmasBlock});
            Action viewParent = new ViewSourceAction(documentView, qcmasBlock, 0, "IQCN", "recKey", "srcLocId", null);
            DocumentViewBuilder.installComponent(documentView, qcmasBlock, viewParent);
            DocumentViewBuilder.installMenuItem(documentView, qcmasBlock, new Action[]{viewParent});
        }
        
    }

    /**
     * Returns the home built in the constructor, not the source home passed in.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the same view instance on each call; close(...) cleans it up, but the field is not
     * cleared.
     */
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Always returns all seven blocks, including the kit and distribution blocks when they were
     * not attached; the order here differs from creation order, and changing it changes each
     * block's index in the array.
     */
    public Block[] getBlocks() {
        return new Block[]{spmasBlock, splineBlock, splineDistBlock, sprefBlock, splineKitBlock, spchgBlock, qcmasBlock};
    }

    /**
     * Any Throwable from cleanup, including errors, is logged and turned into a return value of 1;
     * a normal cleanup returns 0.
     */
    public int close(int closeAction) {
        try {
            documentView.cleanup();
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
        return 0;
    }

    /**
     * Two context types are handled: an open request and an add request; any other context,
     * including null, falls through with no effect.
     */
    public ValueContext action(ValueContext context) {
        if (context instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) context;
            // A source compound view takes priority over sample beans; if both are null, nothing
            // is opened.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                // Same position and edit flag as the compound-view branch, only with sample beans
                // as the source.
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (context instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) context;
            // Adds the source compound view to the document.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // Returns null in every case, so callers receive no context back.
        return null;
    }

    /**
     * Configures the header block: its entity is Spmas and, unlike the other blocks, it is created
     * with null in place of a DBT class.
     */
    private Block createSpmasBlock() {
        Block block = new Block(Spmas.class, null);
        {
            // This home variable is filled by initializeApplicationHomeVariable from org,
            // location, charset, user and app code before being handed to the defaults applier;
            // the line, kit, distribution and charge appliers receive a new variable without this
            // call.
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
            block.setDefaultsApplier(new SpmasDefaultsApplier(applicationHomeVariable));
        }
        // Name lookups for the header's identity, organisation and reference fields, followed by
        // the delivery-side city, country, state and zone names.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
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
        // System-constant transforms for the header's status, print, consignment, tax and
        // completion flags.
        block.addTransformSupport(SystemConstantMarks.Spmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._TtCompletFlg());
        
        // suppId uses the SUPPLIEREDIT list here, while the charge block's suppId uses SUPPLIER.
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIEREDIT());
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
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        // Billing and delivery fields share the same value lists: countryId and dcountryId both
        // use COUNTRY, and the same holds for city, state and zone.
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        
        // billAddrKey always uses the supplier address list; only dlyAddrKey below depends on
        // settings.
        block.registerLOVBean("billAddrKey", LOVBeanMarks.SUPPLIERADDR());
        // Both settings are read from app codes CUSTOMER and SUPPLIER for the current location and
        // organisation, and both are read even though only one can win.
        String CUSTADDRTOPO = BusinessUtility.getAppSetting("CUSTOMER", applicationHome.getLocId(), applicationHome.getOrgId(), "ADDRTOPO");
        String SUPPADDRTOPO = BusinessUtility.getAppSetting("SUPPLIER", applicationHome.getLocId(), applicationHome.getOrgId(), "ADDRTOPO");
        // The customer setting is tested first: with CUSTOMER set to "Y", the supplier setting is
        // ignored; with only SUPPLIER set to "Y", the supplier delivery list is used; otherwise,
        // including when both are null, the location list for the organisation is used.
        if ("Y".equals(CUSTADDRTOPO)) {
            block.registerLOVBean("dlyAddrKey", LOVBeanMarks.PURDLYADDR1());
        } else if ("Y".equals(SUPPADDRTOPO)) {
            block.registerLOVBean("dlyAddrKey", LOVBeanMarks.PURDLYADDRSUPP());
        } else {
            block.registerLOVBean("dlyAddrKey", LOVBeanMarks.LOCFORORG());
        }
        // Ten analysis fields map one-to-one to the GLANAID01 to GLANAID10 lists; the line block
        // registers the same ten.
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
        
        // Identity fields and discNum are read-only, and so are the quantity, weight and volume
        // totals.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("docId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalVolumn");
        
        // Money totals and completion details are read-only; many of these are also mapped to
        // PURPRICE or RETAILPRICE by the security control.
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeGrandTotal");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("ttCompletFlg");
        block.registerReadOnlyFieldName("ttCompletDate");
        block.registerReadOnlyFieldName("completeSrcCode");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeDocDate");

        // Only an exact "Y" keeps the billing address fields editable; null or any other value
        // makes billAddrKey, the address lines, phone, fax, postal code, city, state, country and
        // zone read-only.
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
        if ("Y".equals(billAddrSetting) == false) {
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
        // Every validator on this block is given 2 as its last numeric argument, where one is
        // passed.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Supplier, department, employee and term are checked together with orgId, but the name
        // order varies between calls (suppId before orgId, orgId before taxId), so keep each array
        // as written when editing.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // Tax and currency checks list orgId first, like the line block's department, employee,
        // account and tax checks.
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        // Single-field checks for the remaining references, with no orgId component.
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat1.class, "purcat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat2.class, "purcat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat3.class, "purcat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // The delivery fields dcityId, dstateId, dcountryId and dzoneId are checked against the
        // same four entity classes as the billing fields above, using the three-name form that
        // also passes the billing field name.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // Only suppId is passed; the two null arguments leave the other parameters unset.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));
          //1.1 create automators instances
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForPurDocument());
        // Tax, document date and discount automators follow the currency automator registered just
        // above.
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        
        // Supplier, employee and marking automators.
        block.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        
        // Address automators: the bill and delivery address keys, then city and delivery city,
        // then state and delivery state; there are no automators for country or zone.
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        
        // Seven form groups, each labelled from the bundle key with the same number; a missing key
        // makes getString throw and fails construction.
        block.registerFormGroup("spnGroup1", bundle.getString("SPN_GROUP_1"));
        block.registerFormGroup("spnGroup2", bundle.getString("SPN_GROUP_2"));
        block.registerFormGroup("spnGroup3", bundle.getString("SPN_GROUP_3"));
        block.registerFormGroup("spnGroup4", bundle.getString("SPN_GROUP_4"));
        block.registerFormGroup("spnGroup5", bundle.getString("SPN_GROUP_5"));
        block.registerFormGroup("spnGroup6", bundle.getString("SPN_GROUP_6"));
        block.registerFormGroup("spnGroup7", bundle.getString("SPN_GROUP_7"));
        // Each pair joins a code field with its rate or name field, such as currId with currRate
        // and suppId with name.
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("suppId", "name");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        return block;
    }

    /**
     * Configures the line block, which is always a child of the header and the parent of the
     * optional kit and distribution blocks.
     */
    private Block createSplineBlock() {
        // Unlike the header, the line block is given a DBT class alongside its entity.
        Block block = new Block(Spline.class, SplineDBT.class);
        // Receives a new ApplicationHomeVariable without the initialization call used for the
        // header.
        block.setDefaultsApplier(new SplineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Store and stock attribute names, then account, HS, delivery, project, department,
        // unit-of-measure and assortment names.
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Brand and category ids 1 to 8 from the stock master; the kit block registers the same
        // nine.
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());        
        // A pool keyed by nine field names: seven quantity fields, a pack quantity and a colour
        // map; only the line block sets this pool, so kit lines do not get these fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "packQty", "minOrderQty", "minTrigerQty", "colorMap"}));
        // Line type, weight unit, completion and kit price and kit quantity flags are rendered
        // from system constants.
        block.addTransformSupport(SystemConstantMarks.Spline_LineType());
        block.addTransformSupport(SystemConstantMarks.Spline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        
        // Account, delivery, HS and employee lists exist only on this block, not on the kit block.
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        // pluId and stkId use supplier and purchase lists; the PluIdValidator below is built with
        // the same PLUMASPURSUPP name as the pluId list.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        // uom is chosen from UOMREFSTK, while uomId stays read-only and is checked separately.
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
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
        // refStkId is chosen from supplier stock references and checked against StkmasSupp further
        // down.
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        
        
        
        // Record keys linking a line to its header and sources are read-only.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        // uomId, discNum and taxRate are read-only; uom, listPrice and netPrice are not in this
        // list.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("taxRate");
        
        // The five attribute ids are read-only while the attribute values stkattr1 to stkattr5 are
        // not.
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        // Completion flag and downstream quantities (goods received, invoiced and others) are
        // read-only.
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("grQty");
        block.registerReadOnlyFieldName("sinvQty");
        block.registerReadOnlyFieldName("rnsQty");
        block.registerReadOnlyFieldName("scrnQty");
        block.registerReadOnlyFieldName("in3plQty");
        // Source document references are read-only.
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");        
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        // Last price, line totals, price-book fields and retail net price are read-only.
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        // Null has the opposite meaning to KITITEM here: null or exactly "N" leaves uomRatio and
        // stkQty editable, while any other value such as "Y" makes both read-only.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && "N".equals(disableUomRatio) == false) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
         //1.2 create validator instances
        block.addValidator(new NotNullValidator("name", 2));
        // The not-null checks after name cover quantities, prices, unitWeight and storeId, all at
        // the same level 2.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // Built with the same name as the pluId value list above.
        block.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        // Single-field reference checks on stock, project, HS and store.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Department and employee checks list orgId first, the reverse of the header's order for
        // the same entities.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // uomId is checked twice against Stkuom: once alongside uom, once on its own.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        // The line's delivery zone is checked against EpZone with zoneId and dlyzoneId, in the
        // same three-name form used for the header's delivery fields.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // stkattr1 and stkattr2 are checked as pairs with stkId; stkattr3 to stkattr5 are checked
        // as pairs with their attribute ids; the ids alone are checked next.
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
        // refStkId is checked against StkmasSupp together with stkIdSupp.
        block.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        // storeId, pluId and stkId are each given to a validator that is also handed the header
        // entity class Spmas.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Spmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Spmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Spmas.class, "stkId"));
        
        //1.3 create automators
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // Automators run in the order registered: stock and PLU first, then list price, discount,
        // net price, quantity and unit of measure, stock quantity, tax, line type, name and the
        // five attributes.
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument()); 
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        // Only the line block registers TaxIdAutomator; the kit block omits it, and its taxRate
        // stays read-only.
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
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
     * Configures kit lines; the setup mirrors the line block minus account, delivery, project,
     * department, employee, tax and analysis handling and the quantity pool.
     */
    private Block createSplineKitBlock() {
        // Kit lines use their own entity and DBT class and are attached under splineBlock only
        // when KITITEM is not "N".
        Block block = new Block(SplineKit.class, SplineKitDBT.class);
        // The kit defaults applier gets a new ApplicationHomeVariable without the initialization
        // call used for the header.
        block.setDefaultsApplier(new SplineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());        
        block.addTransformSupport(SystemConstantMarks.Spline_LineType());
        block.addTransformSupport(SystemConstantMarks.Spline_UnitWeightUom());
        
        // Stock-related lists match the line block; there are no lists for account, delivery,
        // department, employee, project, tax or analysis fields.
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        
        // As on the line block, refStkId is chosen from supplier stock references.
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        
        
        // Fewer record keys are read-only here than on the line block: refRecKey and traceRecKey
        // are not listed.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("taxRate");
        
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("grQty");
        block.registerReadOnlyFieldName("sinvQty");
        block.registerReadOnlyFieldName("rnsQty");
        block.registerReadOnlyFieldName("scrnQty");
        block.registerReadOnlyFieldName("in3plQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        // The setting is read again instead of reusing the line block's value; the same null and
        // "N" rule applies, so both blocks agree as long as the setting does not change between
        // the two reads.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && "N".equals(disableUomRatio) == false) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // Not-null, PLU and reference checks match the line block except for the project,
        // department, employee, account, tax and delivery checks.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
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
        block.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        // The same three header-related checks as the line block, each given Spmas as the header
        // class.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Spmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Spmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Spmas.class, "stkId"));
         //1.3 create automators
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // Same automator sequence as the line block, minus TaxIdAutomator.
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument()); 
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        // Line type and name automators come after the quantity automators, as on the line block.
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
     * Reference rows get no defaults applier, lookups, validators or automators; only the two link
     * keys are read-only.
     */
    private Block createSprefBlock() {
        Block block = new Block(Spref.class, SprefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Distribution rows: store lookup and validation, a defaults applier, and read-only link and
     * source fields.
     */
    private Block createSplineDistBlock() {
        Block block = new Block(SplineDist.class, SplineDistDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // storeId uses the same location store list as the line and kit blocks.
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        // Also receives a new ApplicationHomeVariable without the initialization call used for the
        // header.
        block.setDefaultsApplier(new SplineDistDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // stkQty is read-only here whatever DISABLEUOMRATIO holds.
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        //1.2 create validator instances 
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // The only validator on this block is the store check registered just above.
        return block;
    }

    /**
     * Charge rows carry their own supplier, tax, currency and charge-stock item, with amount
     * fields kept consistent by currency automators.
     */
    private Block createSpchgBlock() {
        Block block = new Block(Spchg.class, SpchgDBT.class);

        // Only unit-name, source-code, line-type and tax-flag transforms are set for charges.
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());        
        block.addTransformSupport(SystemConstantMarks.Spline_LineType());   
        block.addTransformSupport(SystemConstantMarks._TaxFlg());   
        // Charges use the plain SUPPLIER list, not the header's SUPPLIEREDIT list, and a
        // charge-specific stock list for stkId.
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASCHARGE());
        
        // Registered after the value lists; it receives a new ApplicationHomeVariable without the
        // initialization call used for the header.
        block.setDefaultsApplier(new SpchgDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // lineType, uomId, homeAmt, sinvQty and qty are read-only, yet qty is also required
        // not-null below.
        block.registerReadOnlyFieldName("lineType");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("homeAmt");
        block.registerReadOnlyFieldName("sinvQty");
        block.registerReadOnlyFieldName("qty");

        // Source references are read-only, as on the line and distribution blocks.
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
         //1.2 create validator instances       
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        // The supplier, tax and currency checks above and here all list orgId first.
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // Currency, rates, quantity and the currency and home amounts must all be non-null.
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("qty", 2));
        block.addValidator(new NotNullValidator("currAmt", 2));
        block.addValidator(new NotNullValidator("currHome", 2));
        //1.3 create automator instances
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        
        // The currency, rate and amount automators run after the stock automator and before the
        // tax and supplier automators.
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        // The rate and amount automators are built with the same three field names (currAmt,
        // currRate, homeAmt).
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "homeAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "homeAmt"));
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        // The charge block uses the plain supplier automator, not the header's document variant.
        block.addAutomator(AutomatorMarks.SuppIdAutomator());
        

        return block;
    }

    /**
     * QC rows have only display transforms: no value lists, validators, automators or defaults
     * applier; the constructor sets this block read-only and gives it a source-viewing action.
     */
    private Block createQcmasBlock() {
        Block block = new Block(Qcmas.class, QcmasDBT.class);

        // QC status and status flag come from system constants; the remaining transforms resolve
        // user, project, department, employee, QC, unit and source-code names.
        block.addTransformSupport(SystemConstantMarks.Qcmas_QcStatus());
        block.addTransformSupport(SystemConstantMarks.Qcmas_StatusFlg());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Qc_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());

        // Returned as configured; the constructor attaches it under the header.
        return block;
    }

}
