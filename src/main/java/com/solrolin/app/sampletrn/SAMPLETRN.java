/*
 * Builds the sample transfer request document as a tree of five blocks and a view built over it.
 * The header block holds the line and reference blocks, and the line block holds the kit and batch
 * blocks. The constructor works in a fixed order: it builds the application home, then the blocks
 * and their nesting, then the Document from the root block, then the view from the app config, and
 * last the menus and actions on that view. action() hands open and add requests to the document,
 * and close() tears down the view.
 */
package com.solrolin.app.sampletrn;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.pst.entity.Sampletrline;
import com.bririren.pst.entity.SampletrlineBatch;
import com.bririren.pst.entity.SampletrlineKit;
import com.bririren.pst.entity.Sampletrmas;
import com.bririren.pst.entity.Sampletrref;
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

import java.util.Properties;
import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The sample transfer request document: a header (Sampletrmas) with its lines (Sampletrline), their kit and
 * batch lines and references, over this package's DBTs and defaults appliers, and the transfer of sample issue
 * lines; its enquiry is ENQSAMPLETR.
 */
public class SAMPLETRN extends AbstractApplication {

    /**
     * Used only by close(), to log a cleanup failure.
     */
    private static final Log LOG = LogFactory.getLog(SAMPLETRN.class);

    /**
     * The identity this application runs under. The header and line defaults appliers read it, and
     * it is added to the document as a value context.
     */
    private final ApplicationHome applicationHome;

    /**
     * Kept as fields so that getBlocks() can hand out all five blocks and the constructor can wire
     * them into one tree.
     */
    private final Block sampletrmasBlock, sampletrlineBlock, sampletrlineKitBlock, sampletrlineBatchBlock, sampletrrefBlock;

    private final View documentView;

    private final Document document;

    /**
     * Passing null makes every home value come from EpbSharedObjects, the session-wide settings.
     */
    public SAMPLETRN() {
        this(null);
    }

    public SAMPLETRN(ApplicationHome sourceApplicationHome) {
        // Each of charset, location, organisation and user comes from the source home when one is
        // given, else from EpbSharedObjects, and the name is always "SAMPLETRN". This must run
        // before the block factories, because createSampletrmasBlock and createSampletrlineBlock
        // read this.applicationHome.
        this.applicationHome = new ApplicationHome(SAMPLETRN.class.getSimpleName(), (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        this.sampletrmasBlock = this.createSampletrmasBlock();
        this.sampletrlineBlock = this.createSampletrlineBlock();
        // The kit block gets no defaults applier, so new kit rows start with whatever values the
        // entity itself gives them.
        this.sampletrlineKitBlock = new Block(SampletrlineKit.class, SampletrlineKitDBT.class);
        this.sampletrlineKitBlock.registerReadOnlyFieldName("mainRecKey");
        this.sampletrlineKitBlock.registerReadOnlyFieldName("masRecKey");
        this.sampletrlineBatchBlock = new Block(SampletrlineBatch.class, SampletrlineBatchDBT.class);
        this.sampletrlineBatchBlock.setDefaultsApplier(new SampletrlineBatchDefaultsApplier());
        this.sampletrlineBatchBlock.registerReadOnlyFieldName("mainRecKey");
        this.sampletrlineBatchBlock.registerReadOnlyFieldName("masRecKey");
        this.sampletrrefBlock = new Block(Sampletrref.class, SampletrrefDBT.class);
        this.sampletrrefBlock.registerReadOnlyFieldName("mainRecKey");
        this.sampletrrefBlock.registerReadOnlyFieldName("masRecKey");
        // The nesting is header to lines and references, and lines to kit and batch. It must be
        // complete before the Document is built from the root block.
        this.sampletrmasBlock.addSubBlock(this.sampletrlineBlock);
        this.sampletrlineBlock.addSubBlock(this.sampletrlineKitBlock);
        this.sampletrlineBlock.addSubBlock(this.sampletrlineBatchBlock);
        this.sampletrmasBlock.addSubBlock(this.sampletrrefBlock);
        this.document = new Document(this.sampletrmasBlock);
        // Makes the home values reachable through the document's value contexts.
        this.document.addValueContext(this.applicationHome);
        this.document.setSecurityControl(new DefaultSecurityControl());
        // One config object is shared by the view builder and the transfer action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        // The int array chooses which functions of the group are offered. The helper group below
        // gets a different selection.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 10, 11, 12, 14, 13, 15, 16});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentViewBuilder.installComponents(this.documentView, this.sampletrmasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
        // The transfer-from-sample-issue action sits on the header block and reads the same
        // appConfig as the view.
        DocumentViewBuilder.installComponent(this.documentView, this.sampletrmasBlock, new TransferFromSampleiAction(this.documentView, this.sampletrmasBlock, appConfig), true);
        // The same action instance is installed as a line-block component and as a line-block menu
        // item, so both entries share one action and its state.
        Action stockQuantityActionForLine = new StockQuantityAction(this.documentView, this.sampletrlineBlock);
        DocumentViewBuilder.installComponent(this.documentView, this.sampletrlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(this.documentView, this.sampletrlineBlock, new Action[]{stockQuantityActionForLine});
    }

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Returns a new array on each call, in the order header, line, kit, batch, reference.
     */
    public Block[] getBlocks() {
        return new Block[]{this.sampletrmasBlock, this.sampletrlineBlock, this.sampletrlineKitBlock, this.sampletrlineBatchBlock, this.sampletrrefBlock};
    }

    /**
     * closeCondition is not read. Returns 0 when the view cleanup finishes and 1 when it throws,
     * after logging the throwable.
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
     * An open request uses the source compound view when there is one, else the source sample
     * beans, and does nothing when both are null. An add request uses its source compound view.
     * Any other context is ignored, and the result is always null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            this.document.addDocument(((AddDocumentActionValueContext) valueContext).getSourceCompoundView());
        }
        return null;
    }

    /**
     * The header block is built with a null DBT class. Its ApplicationHomeVariable is filled with
     * org, location, charset, user and app code before the defaults applier receives it.
     */
    private Block createSampletrmasBlock() {
        Block block = new Block(Sampletrmas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new SampletrmasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        // Location, organisation and user come from the defaults applier and cannot be edited.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        return block;
    }

    /**
     * The line block's defaults applier gets its own ApplicationHomeVariable over the same
     * application home.
     */
    private Block createSampletrlineBlock() {
        Block block = new Block(Sampletrline.class, SampletrlineDBT.class);
        block.setDefaultsApplier(new SampletrlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        // The five automators are registered in this order: stock id, UOM quantity, UOM, UOM
        // ratio, stock quantity.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        return block;
    }
}
