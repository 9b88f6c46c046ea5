/*
 * Builds a document editor for a Gooddistmas master record and its child rows, then answers open,
 * add and close requests from the host framework. The constructor must run in a fixed order: it
 * settles the user and location context, creates five blocks, and joins them into a tree under the
 * master block. It then wraps that tree in a Document, builds the view from the application
 * config, and installs menus and transfer actions. After that, action() passes open and add
 * requests to the Document, and close() tears down the view. The line-distribution block is
 * attached to the line block only when the DISTRIBUTION setting allows it.
 */
package com.solrolin.app.gooddistn;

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
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.GooddistCust;
import com.bririren.pst.entity.GooddistStore;
import com.bririren.pst.entity.Gooddistline;
import com.bririren.pst.entity.GooddistlineDist;
import com.bririren.pst.entity.Gooddistmas;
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
import com.solrolin.app.gooddist.GooddistlineDBT;
import com.solrolin.app.gooddist.GooddistlineDefaultsApplier;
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

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GOODDISTN extends AbstractApplication {

    /**
     * Used only by close(), to record a failure while cleaning up the view.
     */
    private static final Log LOG = LogFactory.getLog(GOODDISTN.class);    
    /**
     * Field initializers run before the constructor body, so the bundle is already loaded when
     * createGooddistmasBlock reads the form-group titles from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("gooddistn", BundleControl.getAppBundleControl());
    /**
     * Must be assigned before any create*Block call, because createGooddistmasBlock and
     * createGooddistlineBlock read it while building their defaults appliers.
     */
    private final ApplicationHome applicationHome;
    private final Block gooddistmasBlock;    
    private final Block gooddistlineBlock;
    /**
     * Always created and listed by getBlocks(), even when the DISTRIBUTION setting keeps it out of
     * the block tree.
     */
    private final Block gooddistlineDistBlock;
    private final Block gooddistCustBlock;
    private final Block gooddistStoreBlock;
    
    /**
     * Its root is the master block, so all child rows are reached through the tree assembled in
     * the constructor.
     */
    private final Document document;
    private final View documentView;

    /**
     * Passes null, so every part of the user context comes from EpbSharedObjects instead of a
     * calling application.
     */
    public GOODDISTN(){
        this(null);
    }
    
    /**
     * The order of steps matters: blocks read applicationHome, and the tree must be complete
     * before the Document is built. The view then needs the Document and the loaded properties
     * before any menu or component can be installed.
     */
    public GOODDISTN(ApplicationHome sourceApplicationHome) {
        // Each of charset, locId, orgId and userId comes from the source home when one is given,
        // and otherwise from EpbSharedObjects. The application code is the class's simple name,
        // GOODDISTN.
        applicationHome = new ApplicationHome(
            GOODDISTN.class.getSimpleName(), 
            sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), 
            sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), 
            sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), 
            sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // Read before any block is built, because its value decides the shape of the tree further
        // down.
        String distSetting = BusinessUtility.getSetting("DISTRIBUTION");
        gooddistmasBlock = createGooddistmasBlock();
        gooddistlineBlock = createGooddistlineBlock();
        gooddistlineDistBlock = createGooddistlineDistBlock();
        gooddistCustBlock = createGooddistCustBlock();
        gooddistStoreBlock = createGooddistStoreBlock();
        gooddistmasBlock.addSubBlock(gooddistlineBlock);
        gooddistmasBlock.addSubBlock(gooddistCustBlock);
        gooddistmasBlock.addSubBlock(gooddistStoreBlock);
        // The match is exact and case-sensitive, so only the string N removes the block. Values
        // such as n or "N " keep the distribution block attached.
        if(distSetting == null || !"N".equals(distSetting)){
            // line distribution block is shown unless the DISTRIBUTION setting is N
            gooddistlineBlock.addSubBlock(gooddistlineDistBlock);
        }
        // All addSubBlock calls happen above this point, so the Document is built over the
        // finished tree.
        document = new Document(gooddistmasBlock);
        // Makes the org, location, user and charset context available to the Document through its
        // value contexts.
        document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        // The same properties drive the view layout and are also passed to the three transfer
        // actions installed on the master block below.
        Properties properties = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, properties);
        // The int array picks which of this group's functions appear in the menu. The helper group
        // below takes its own separate selection.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = 
                new DocumentTransitionFunctionGroup(
                    documentView, 
                    new int[]{0, 1, 2, 3, 6, 7, 11, 12, 13});
        DocumentViewBuilder.installMenu(
                documentView, 
                documentTransitionFunctionGroup.getName(), 
                documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup =
                new DocumentHelperFunctionGroup(
                    documentView, 
                    new int[]{1, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(
                documentView, 
                documentHelperFunctionGroup.getName(), 
                documentHelperFunctionGroup.getActions());
        // The shortcut actions go onto the master block with the flag false. The three transfer
        // actions that follow pass true instead.
        DocumentViewBuilder.installComponents(
            documentView, 
            gooddistmasBlock, 
            new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        DocumentViewBuilder.installComponent(
                documentView, 
                gooddistmasBlock, 
                new TransferFromGrAction(documentView, properties), true);
        DocumentViewBuilder.installComponent(
                documentView, 
                gooddistmasBlock, 
                new TransferFromInvStoreAttrAction(documentView, properties), true);
        DocumentViewBuilder.installComponent(
                documentView, 
                gooddistmasBlock, 
                new TransferFromPlumasAction(documentView, properties), true);
        // One action instance backs both the line-block component and its menu item, so both entry
        // points run the same StockQuantityAction.
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, gooddistlineBlock);
        DocumentViewBuilder.installComponent(documentView, gooddistlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, gooddistlineBlock, new Action[]{stockQuantityActionForLine});
    }
    
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    @Override
    public Block[] getBlocks() {
        // Returns the five blocks in a fixed order, master first. The distribution block is always
        // included, whether or not it was attached to the tree.
        return new Block[]{gooddistmasBlock, gooddistlineBlock, gooddistlineDistBlock, gooddistCustBlock, gooddistStoreBlock};
    }

    /**
     * closeCondition is not consulted. The result is 0 when view cleanup succeeds and 1 when it
     * throws. Catching Throwable also turns Errors into the 1 result instead of letting them
     * propagate.
     */
    @Override
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * An open request with a source compound view is opened from that view. Sample beans are used
     * only when no compound view is present, and with neither, nothing is opened. An add request
     * adds from its compound view, and any other context type is ignored. The return value is null
     * on every path.
     */
    @Override
    public ValueContext action(ValueContext param) {
        if (param instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) param;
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
        } else if (param instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) param;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    /**
     * Passing null as the second Block argument gives the master block no DBT class, unlike the
     * four child blocks.
     */
    private Block createGooddistmasBlock() {
        Block block = new Block(Gooddistmas.class, null);
        // The variable is filled from the home's org, location, charset, user and app code before
        // the defaults applier receives it, so defaults can draw on that context.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable, 
                applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new GooddistmasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        // The LOV keys, such as empId and storeId, must match Gooddistmas field names.
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        // These four fields are shown but cannot be edited by the user.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("statusFlg");
        // Each validator here, like every other one in this class, is built with the level
        // argument 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // empId is checked against EpEmp together with orgId, so an employee id must exist for the
        // same org as the document.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // ResourceBundle.getString throws MissingResourceException when a key is absent, so either
        // missing group title stops construction.
        block.registerFormGroup("gooddistGroup1", bundle.getString("GOODDISTN_GROUP_1"));
        block.registerFormGroup("gooddistGroup2", bundle.getString("GOODDISTN_GROUP_2"));
        return block;        
    }

    private Block createGooddistlineBlock() {
        // Line rows are stored through GooddistlineDBT, and their defaults come from
        // GooddistlineDefaultsApplier, both of which live in the gooddist package.
        Block block = new Block(Gooddistline.class, GooddistlineDBT.class);
        block.setDefaultsApplier(new GooddistlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // A pooled transform support serves the two display fields lineMsg and colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg","colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Sqcline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sqcline_UnitWeightUom());
        // The user picks the attribute values stkattr1 to stkattr5 through LOVs. Their category
        // ids, stkattr1Id to stkattr5Id, are registered read-only below.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        block.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        // Besides keys and source references, uomId and retailListPrice are also locked, although
        // uomId still has an LOV.
        block.registerReadOnlyFieldName("retailListPrice");
        // All five of these fields must be filled before a line passes validation.
        block.addValidator(new NotNullValidator("distQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("name", 2));
        // stkId and uomId are each checked on their own against Stkmas and Stkuom.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are validated per stock item, as the pair of stkId with the value.
        // Attributes 3 to 5 are validated per category, as the pair of stkattrNId with the value.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Each attribute category id must also exist in its own master table.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // The automators cover stock id, PLU id, line type, line name and the five attributes. For
        // name and attributes 1 and 2, the document-specific variants are used.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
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
     * Customer rows are stored through GooddistCustDBT. Only the three key fields are read-only
     * here.
     */
    private Block createGooddistCustBlock() {
        Block block = new Block(GooddistCust.class, GooddistCustDBT.class);
        block.addTransformSupport(PQMarks.Customer_Name());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("recKey");
        // custId is checked together with orgId, following the same pattern as empId in the master
        // block.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addAutomator(AutomatorMarks.CustIdAutomator());
        return block;
    }

    /**
     * storeId here uses the same STOREMASLOC LOV and Storemas_Name transform as the master block's
     * storeId.
     */
    private Block createGooddistStoreBlock() {
        Block block = new Block(GooddistStore.class, GooddistStoreDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("recKey");
        // Unlike the customer check, this one tests storeId alone, with no orgId.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addAutomator(AutomatorMarks.StoreIdAutomator());
        return block;
    }

    /**
     * As in the customer and store blocks, recKey is read-only here, and so is oriRecKey. A row
     * may carry either a store or a customer, and each is validated against its
     * own master.
     */
    private Block createGooddistlineDistBlock() {
        // This block reaches the tree only through the conditional addSubBlock in the constructor.
        // Its own setup does not depend on the DISTRIBUTION setting.
        Block block = new Block(GooddistlineDist.class, GooddistlineDistDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("recKey");
        // Both foreign checks are registered on the same block. Nothing in this method requires
        // that exactly one of storeId or custId be filled.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        return block;
    }
}
