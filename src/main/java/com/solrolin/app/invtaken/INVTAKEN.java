/*
 * Builds a stock-count document screen whose header carries book and actual quantity totals and
 * whose lines hold book and counted stock quantities, split further by store and by warehouse bin.
 * The constructor first fixes the application context, then creates five blocks, links them into a
 * header-to-line-to-detail tree, wraps the tree in a Document guarded by field-level privileges,
 * and builds the view with its menus and transfer actions. Each create method configures one block
 * with defaults, transform supports, pick lists, read-only fields, validators and automators,
 * reading the shared applicationHome and bundle fields. Afterwards the screen is driven through
 * action, which opens or adds documents, and close, which releases the view.
 */
package com.solrolin.app.invtaken;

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
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.Invtakeline;
import com.bririren.pst.entity.InvtakelineBin;
import com.bririren.pst.entity.InvtakelineStore;
import com.bririren.pst.entity.Invtakemas;
import com.bririren.pst.entity.InvtakemasStore;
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
import com.bririren.pst.entity.Stktakeplan;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Whbinmas;
import com.bririren.pst.entity.Whmas;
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
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * 庫存抽點
 */
public class INVTAKEN extends AbstractApplication {

    /**
     * Used when the screen is started without a calling screen; passing null makes the other
     * constructor take charset, location, organisation and user from EpbSharedObjects.
     */
    public INVTAKEN() {
        this(null);
    }

    /**
     * When a calling screen's ApplicationHome is given, the new screen inherits its charset,
     * location, organisation and user, so a document opened from another screen stays in that
     * screen's context; the application name is always this class's simple name.
     */
    public INVTAKEN(ApplicationHome sourceApplicationHome) {
                
        applicationHome = new ApplicationHome(
                INVTAKEN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
                
        // applicationHome must be assigned before these calls because each create method reads it;
        // the blocks are built standalone first and linked afterwards, giving the tree header →
        // line and header-store, line → line-store and line-bin.
        invtakemasBlock = createInvtakemasBlock();
        invtakelineBlock = createInvtakelineBlock();
        invtakemasStoreBlock = createInvtakemasStoreBlock();
        invtakelineStoreBlock = createInvtakelineStoreBlock();
        invtakelineBinBlock = createInvtakelineBinBlock();
        invtakemasBlock.addSubBlock(invtakelineBlock);
        invtakemasBlock.addSubBlock(invtakemasStoreBlock);
        invtakelineBlock.addSubBlock(invtakelineStoreBlock);
        invtakelineBlock.addSubBlock(invtakelineBinBlock);                
                
        // The document is rooted at the header block, so the line and detail blocks are reached
        // only through the sub-block links above; applicationHome is also added to it as a value
        // context.
        document = new Document(invtakemasBlock);
        document.addValueContext(applicationHome);
        // Each registration maps a field name to a privilege code: quantity fields share QTY,
        // while cost, transfer cost and retail values each have their own code, so one privilege
        // covers both header totals and line fields of the same kind. The control is set on the
        // document before the view is built from it.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("totalStkQty", "QTY");
        securityControl.registerPrivilege("totalActStkQty", "QTY");
        securityControl.registerPrivilege("totalValue", "STKVALUE");
        securityControl.registerPrivilege("totalTrnValue", "TRNSTKVALUE");
        securityControl.registerPrivilege("totalRetailValue", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("uomQty", "QTY");
        securityControl.registerPrivilege("stkQty", "QTY");
        securityControl.registerPrivilege("totalStkQty", "QTY");
        document.setSecurityControl(securityControl);
        
        // The same appConfig is handed to the view builder and to the three transfer actions
        // below, so they all read one loaded configuration.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        
        // ids of the transition functions offered in the menu
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[] {
            0, 1, 2, 3, 6, 7, 11, 12, 13
        });
        DocumentViewBuilder.installMenu(
                documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        // ids of the helper functions offered in the menu
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[] {
            1, 3, 10, 11, 12, 13, 14, 15
        });
        DocumentViewBuilder.installMenu(
                documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Shortcut actions go onto the header block, alongside the four document-level actions
        // installed next.
        DocumentViewBuilder.installComponents(
                documentView, invtakemasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);        

        DocumentViewBuilder.installComponent(
                documentView, invtakemasBlock, new TransferFromInvStoreAttrAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(
                documentView, invtakemasBlock, new TransferFromInvqtyAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(
                documentView, invtakemasBlock, new TransferFromStkmasAction(documentView, appConfig), true); 
        // Unlike the three transfer actions, the copy action receives the header block itself
        // instead of the configuration.
        DocumentViewBuilder.installComponent(
                documentView, invtakemasBlock, new InvtakeCopyQtyAction(documentView, invtakemasBlock), true);         
        
        // One StockQuantityAction instance bound to the line block is installed both as a
        // component and as a menu item, so both entry points run the same action object.
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, invtakelineBlock);
        DocumentViewBuilder.installComponent(
                documentView, invtakelineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(
                documentView, invtakelineBlock, new Action[] { stockQuantityActionForLine });
}

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns a fresh array on each call, listing the blocks in the order the constructor creates
     * them, header first.
     */
    public Block[] getBlocks() {
        return new Block[] {
            invtakemasBlock,
            invtakelineBlock,
            invtakemasStoreBlock,
            invtakelineStoreBlock,
            invtakelineBinBlock
        };
    }

    /**
     * Returns 0 when the view cleans up and 1 when cleanup throws; catching Throwable means even
     * Errors raised during cleanup are logged and turned into the return code instead of reaching
     * the caller.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Handles the two value-context types this screen accepts and always returns null; any other
     * context is ignored.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes precedence over sample beans; if both are null nothing
            // is opened. Position and edit mode are passed through unchanged in either branch.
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
            // Adding a document uses only the source compound view from the context.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    private Block createInvtakemasBlock() {
        // The header block is created with null as its second argument, whereas the other four
        // blocks pass a DBT class.
        Block block = new Block(Invtakemas.class, null);
        // Only the header block gets an ApplicationHomeVariable filled through
        // EpbApplicationUtility with org, location, charset, user and app code; the other blocks'
        // defaults appliers receive a variable built straight from applicationHome without that
        // step.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new InvtakemasDefaultsApplier(applicationHomeVariable));
        // One transform support per referenced entity of the header, followed by the
        // system-constant supports for the status and take-method flags.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Stktakeplan_Name());
        block.addTransformSupport(SystemConstantMarks.Invtakemas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Invtakemas_TakeMethod());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        // The header's store pick list uses STOREMASLOC, while the store detail blocks below use
        // STOREMAS.
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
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
        block.registerLOVBean("takeId", LOVBeanMarks.STKTAKEPLAN());
        // locId and orgId are read-only yet also required by the validators below, so their values
        // have to arrive through the defaults applier or a loaded record rather than user input;
        // the five totals are read-only as well.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("totalStkQty");
        block.registerReadOnlyFieldName("totalActStkQty");
        block.registerReadOnlyFieldName("totalValue");
        block.registerReadOnlyFieldName("totalTrnValue");
        block.registerReadOnlyFieldName("totalRetailValue");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("takeMethod", 2));
        // Department, employee and take plan are looked up by a composite key that includes orgId,
        // while project and store are looked up by their id alone.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] {"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stktakeplan.class, new String[] {"takeId", "orgId"}, 2));
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        // Employee id automation comes from the shared marks, while the store id automator is a
        // screen-specific class.
        block.addAutomator(new CustomizeStoreIdAutomator());
        // Form group captions come from the invtaken bundle; ResourceBundle.getString throws
        // MissingResourceException if a key is absent, which would abort the constructor.
        block.registerFormGroup("invtakenGroup1", bundle.getString("INVTAKEN_GROUP_1"));
        block.registerFormGroup("invtakenGroup2", bundle.getString("INVTAKEN_GROUP_2"));
        block.registerFormGroup("invtakenGroup3", bundle.getString("INVTAKEN_GROUP_3"));
        block.registerFormGroup("invtakenGroup4", bundle.getString("INVTAKEN_GROUP_4"));
        return block;
    }

    private Block createInvtakelineBlock() {
        Block block = new Block(Invtakeline.class, InvtakelineDBT.class);
        // The line block's defaults applier gets an ApplicationHomeVariable that has not gone
        // through initializeApplicationHomeVariable.
        block.setDefaultsApplier(new InvtakelineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        // The pool is set up for the TmpQtydtl bean with the onhandQty, lineMsg and colorMap
        // fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {"onhandQty", "lineMsg", "colorMap"}));
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINVINPUT());
        // The PLU pick list and the PluIdValidator below both use the PLUMASINV name.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());

        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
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
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());

        // uomQty, stkQty and actStkQty are read-only while actUomQty is not, so among these
        // quantity fields only the counted quantity in the entry unit stays open to input; costs,
        // retail price, in-transit quantity, attribute ids and the source and record keys are
        // read-only too.
        block.registerReadOnlyFieldName("uomQty");
        block.registerReadOnlyFieldName("uom");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("actStkQty");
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
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("intransitQty");
        // The required checks cover both the book pair uomQty/stkQty and the counted pair
        // actUomQty/actStkQty, along with uomId and costPrice.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("uomId", 2));
        block.addValidator(new NotNullValidator("actUomQty", 2));
        block.addValidator(new NotNullValidator("actStkQty", 2));
        block.addValidator(new NotNullValidator("costPrice", 2));
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // The department lookup lists orgId before deptId, the reverse of the header block's
        // order.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"orgId", "deptId"}, 2));
        // The unit-of-measure check names both uomId and uom.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        // Attributes 1 and 2 are looked up per stock item through stkId, attributes 3 to 5 against
        // their detail tables keyed by the attribute id, and the attribute ids themselves are then
        // checked against the attribute masters.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] {"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] {"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] {"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] {"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] {"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        // The parameterless UOM automators work on their default fields; each variant that follows
        // names actUomQty and actStkQty instead, so the counted fields get the same kind of
        // automation while sharing one uomRatio with the book fields.
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator("actUomQty", "uomRatio", "actStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("uom", "uomRatio", "uomId", "actUomQty", "actStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator("actUomQty", "uomRatio", "actStkQty"));
        // One automator per stock attribute, matching the five attribute pick lists registered
        // above.
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        return block;
    }

    /**
     * Header-level store list: unlike the other child blocks it has no defaults applier, and only
     * mainRecKey and masRecKey are read-only.
     */
    private Block createInvtakemasStoreBlock() {
        Block block = new Block(InvtakemasStore.class, InvtakemasStoreDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        return block;
    }

    /**
     * Per-line store split: stkQty, costs and in-transit quantity are read-only, so among the
     * required fields only storeId and actStkQty are open to input.
     */
    private Block createInvtakelineStoreBlock() {
        Block block = new Block(InvtakelineStore.class, InvtakelineStoreDBT.class);
        block.setDefaultsApplier(new InvtakelineStoreDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("intransitQty");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("actStkQty", 2));
        block.addValidator(new NotNullValidator("costPrice", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        return block;
    }

    /**
     * Per-line warehouse bin split, requiring warehouse, bin, book bin quantity and counted bin
     * quantity.
     */
    private Block createInvtakelineBinBlock() {
        Block block = new Block(InvtakelineBin.class, InvtakelineBinDBT.class);
        block.setDefaultsApplier(new InvtakelineBinDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Whmas_Name());
        block.registerLOVBean("whId", LOVBeanMarks.WHMAS());
        block.registerLOVBean("binId", LOVBeanMarks.WHBINMAS());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("whId", 2));
        block.addValidator(new NotNullValidator("binId", 2));
        block.addValidator(new NotNullValidator("binQty", 2));
        block.addValidator(new NotNullValidator("actBinQty", 2));
        // The warehouse is also checked on whId alone, separately from the bin check that needs
        // both ids.
        block.addValidator(new ForeignDatabaseValidator(Whmas.class, "whId", 2));
        // The bin check looks up whId and binId, the field the LOV is registered on, as the
        // Whbinmas whId and whbinId.
        block.addValidator(new ForeignDatabaseValidator(Whbinmas.class, new String[] {"whId", "whbinId"}, new String[] {"whId", "binId"}, 2));
        return block;
    }
    /**
     * Class-wide logger used by close to record cleanup failures.
     */
    private static final Log LOG = LogFactory.getLog(INVTAKEN.class);
    /**
     * Although declared after the methods, this initializer runs before the constructor body, so
     * createInvtakemasBlock can already read form-group captions from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtaken", BundleControl.getAppBundleControl());
    /**
     * Assigned first in the constructor; every create method reads it, so it must be set before
     * any block is built.
     */
    private final ApplicationHome applicationHome;
    /**
     * Header block and root of the block tree; the four blocks below hang under it or under the
     * line block.
     */
    private final Block invtakemasBlock;
    private final Block invtakelineBlock;
    private final Block invtakemasStoreBlock;
    private final Block invtakelineStoreBlock;
    private final Block invtakelineBinBlock;
    /**
     * Document over the header block tree and the target of open and add requests in action.
     */
    private final Document document;
    /**
     * View built from the document and appConfig; returned by getApplicationView and cleaned up in
     * close.
     */
    private final View documentView;
}
