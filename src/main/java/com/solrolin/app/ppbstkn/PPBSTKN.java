/*
 * Builds a two-level document editor: a master block over PurpbMas records and a detail block over
 * PurpbItem lines nested under it. Each block has its own defaults applier, display transforms,
 * lookup lists, read-only fields and validators, and the item block also has automators. The
 * constructor wires everything in one pass: it fixes the application home, builds the blocks from
 * it, roots the document on the master block, then generates the view and its menus from the
 * document and the loaded app config. Callers drive the document through action, which opens or
 * adds a document, and release it through close.
 */
package com.solrolin.app.ppbstkn;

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
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.PurpbItem;
import com.bririren.pst.entity.PurpbMas;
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
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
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

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Owns the document, its view and both blocks for its whole life; all are created once in the
 * constructor and never replaced.
 */
public class PPBSTKN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(PPBSTKN.class);

    /**
     * Resources load from the base name "ppbstkn", the class's simple name lower-cased, under the
     * framework's application bundle control; the master block's form group title is read from
     * here.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle(PPBSTKN.class.getSimpleName().toLowerCase(), BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block ppbstkmasBlock;
    private final Block purpbItemBlock;
    private final Document document;
    private final View documentView;

    /**
     * Passing null makes every context value fall back to the shared session values.
     */
    public PPBSTKN() {
        this(null);
    }

    public PPBSTKN(ApplicationHome sourceApplicationHome) {
        // Charset, location, organisation and user each come from the source home when one is
        // given and from EpbSharedObjects otherwise, so an instance opened from another
        // application inherits that caller's context.
        applicationHome = new ApplicationHome(PPBSTKN.class.getSimpleName(), 
                sourceApplicationHome == null ? EpbSharedObjects.getCharset(): sourceApplicationHome.getCharset(), 
                sourceApplicationHome == null ? EpbSharedObjects.getLocId(): sourceApplicationHome.getLocId(), 
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId(): sourceApplicationHome.getOrgId(), 
                sourceApplicationHome == null ? EpbSharedObjects.getUserId(): sourceApplicationHome.getUserId());
        // Must follow the assignment above: both block builders hand this.applicationHome to their
        // defaults appliers, which would otherwise receive null.
        ppbstkmasBlock = createPpbstkmasBlock();
        purpbItemBlock = createPurpbItemBlock();
        // Nesting the item block under the master makes the items the detail of the current master
        // record; PurpbItemDBT turns the master's recKey criterion into its masRecKey filter.
        ppbstkmasBlock.addSubBlock(purpbItemBlock);
        // The document is rooted at the master block and gets the application home as a value
        // context before the view is built from it.
        document = new Document(ppbstkmasBlock);
        document.addValueContext(applicationHome);
        DefaultSecurityControl sec = new DefaultSecurityControl();
        document.setSecurityControl(sec);
        // The same config object feeds the view builder and the transfer action below, so both
        // read identical settings.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Each int array is passed unchanged to its function group's constructor; the groups'
        // menus are installed in the order transition, helper, then batch.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 10, 11, 12, 13, 14, 15});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{7});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        // Shortcut actions are installed only on the master block's components.
        DocumentViewBuilder.installComponents(documentView, ppbstkmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // ppbstkmasBlock
        Action transferFromStkmasAction = new TransferFromStkmasAction(documentView, appConfig);
        DocumentViewBuilder.installComponent(documentView, ppbstkmasBlock, transferFromStkmasAction, true);
        // purpbItem
        Action purpbItemStockQuantityAction = new StockQuantityAction(documentView, purpbItemBlock);
        // One StockQuantityAction instance is installed on the item block both as a component and
        // as a menu item.
        DocumentViewBuilder.installComponent(documentView, purpbItemBlock, purpbItemStockQuantityAction);
        DocumentViewBuilder.installMenuItem(documentView, purpbItemBlock, new Action[]{purpbItemStockQuantityAction});
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns a fresh array on each call, master block first and item block second.
     */
    public Block[] getBlocks() {
        return new Block[]{
                    ppbstkmasBlock,
                    purpbItemBlock
                };
    }

    /**
     * Cleans up the view and reports 0 on success; any Throwable, errors included, is logged and
     * turned into 1 instead of propagating. closeCondition is not consulted.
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
     * Handles only the open and add contexts; any other context, or null, falls through untouched,
     * and the result is always null.
     */
    public ValueContext action(ValueContext actionCode) {
        //1.Open Document
        if (actionCode instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openActionVC = (OpenDocumentActionValueContext) actionCode;
            // A source compound view takes precedence over source sample beans; when both are null
            // the open request does nothing.
            if (openActionVC.getSourceCompoundView() != null) {
                document.openDocument(openActionVC.getSourceCompoundView(), openActionVC.getSourcePosition(), openActionVC.isOpenForEdit());
            } else if (openActionVC.getSourceSampleBeans() != null) {
                document.openDocument(openActionVC.getSourceSampleBeans(), openActionVC.getSourcePosition(), openActionVC.isOpenForEdit());
            }
            //2.Add Document
        } else if (actionCode instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addActionVC = (AddDocumentActionValueContext) actionCode;
            // Adding uses only the source compound view from the context.
            document.addDocument(addActionVC.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Builds the master block. The not-null checks on locId, orgId, docDate and currId are each
     * met by a value that PpbstkmasDefaultsApplier sets on every new record.
     */
    private Block createPpbstkmasBlock() {
        // Passes null where the item block passes PurpbItemDBT.class.
        Block block = new Block(PurpbMas.class, null);
        PpbstkmasDefaultsApplier ppbstkmasDefaultApplier = new PpbstkmasDefaultsApplier(new ApplicationHomeVariable(this.applicationHome));
        block.setDefaultsApplier(ppbstkmasDefaultApplier);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpCurr_CurrRate());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LocLimit());
        block.addTransformSupport(SystemConstantMarks._NoDiscFlg());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        // These three fields are filled by the defaults applier from the application home and
        // cannot be edited afterwards.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("appCode");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        // Supplier, employee and currency are each checked together with orgId, so a code is
        // accepted only when it exists under the record's organisation; the organisation itself is
        // checked on its own.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // ResourceBundle.getString throws MissingResourceException if the key is absent, which
        // would abort the constructor.
        block.registerFormGroup("ppbstknGroup1", bundle.getString("PPBSTKN_GROUP_1"));
        return block;
    }

    /**
     * Builds the detail block whose rows are loaded by PurpbItemDBT, with name transforms for the
     * stock item, attributes and unit, and an automator for each of the listed fields.
     */
    private Block createPurpbItemBlock() {
        Block block = new Block(PurpbItem.class, PurpbItemDBT.class);
        PurpbItemDefaultsApplier purpbItemDefaultsApplier = new PurpbItemDefaultsApplier(new ApplicationHomeVariable(this.applicationHome));
        block.setDefaultsApplier(purpbItemDefaultsApplier);
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Model());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        // includes line msg and color map
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg","colorMap"}));
        block.addTransformSupport(SystemConstantMarks.PurpbItem_StkFlg());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        // Key and link fields cannot be edited.
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("discNum");
        // ratio and discNum are read-only yet must also be non-null; PurpbItemDefaultsApplier
        // satisfies this by setting ratio to 1 and discNum to the system default on each new line.
        block.registerReadOnlyFieldName("ratio");  
        
        // Fields describing the source document are shown but not editable.
        block.registerReadOnlyFieldName("srcAppCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcOrgId");
        block.registerReadOnlyFieldName("srcRecKey");
        
        // The attribute and unit ids are read-only; the user edits the codes stkattr1 to stkattr5
        // and uom, which are validated against these ids below.
        block.registerReadOnlyFieldName("stkattr1Id"); 
        block.registerReadOnlyFieldName("stkattr2Id"); 
        block.registerReadOnlyFieldName("stkattr3Id"); 
        block.registerReadOnlyFieldName("stkattr4Id"); 
        block.registerReadOnlyFieldName("stkattr5Id"); 
        block.registerReadOnlyFieldName("uomId");
        
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("uom", 2));
        block.addValidator(new NotNullValidator("ratio", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2)); 
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));     
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // The unit is checked twice: once as the pair uomId and uom, and once as uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are validated per stock item, keyed by stkId, while attributes 3 to 5
        // are validated as detail rows of their own attribute id.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Each attribute id must also exist in its own attribute table.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // Twelve automators are registered, in this order.
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.StkFlgAutomator());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        return block;
    }

}
