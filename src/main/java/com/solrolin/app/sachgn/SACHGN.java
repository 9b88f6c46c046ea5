/*
 * Builds the sales change window once, in the constructor: it fixes the home ids, builds five
 * entity blocks and nests them under the Sachgmas header, wraps the tree in a Document carrying
 * the home ids and SachgnSecurityControl, then builds the view from the app config and installs
 * menus, shortcuts and a stock-quantity action into it. After construction, action opens or adds
 * document data and close tears down the view. Only the header block gets a defaults applier, fed
 * by an ApplicationHomeVariable built from the same home ids.
 */
package com.solrolin.app.sachgn;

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
import com.bririren.pst.entity.Sachgline;
import com.bririren.pst.entity.SachglineKit;
import com.bririren.pst.entity.Sachgmas;
import com.bririren.pst.entity.SachgmasPayment;
import com.bririren.pst.entity.Sachgref;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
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
 * The sales change document: a header (Sachgmas) with its lines (Sachgline) and their kit lines
 * (SachglineKit), references (Sachgref) and payments (SachgmasPayment), over this package's DBTs and
 * security control; the enquiry of the same tables is SACHG.
 */
public class SACHGN extends AbstractApplication {

    /**
     * Used only by close, to record a failure of view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(SACHGN.class);

    /**
     * Charset, location, organisation and user for this window; added to the document as a value
     * context and read when the header defaults are set up.
     */
    private final ApplicationHome applicationHome;

    private final Block sachgmasBlock, sachglineBlock, sachgrefBlock, sachglineKitBlock, sachgmasPaymentBlock;

    private final View documentView;

    private final Document document;

    public SACHGN() {
        // With no source home, every id comes from EpbSharedObjects.
        this(null);
    }

    public SACHGN(ApplicationHome sourceApplicationHome) {
        // Each of charset, location, organisation and user is picked separately, from the source
        // home when one is given and else from EpbSharedObjects; the name is always SACHGN. Opened
        // from a window whose home location is X, this window also works at location X.
        this.applicationHome = new ApplicationHome(SACHGN.class.getSimpleName(), (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // applicationHome must be assigned before this call, because createSachgmasBlock reads it
        // to build the header defaults; read earlier, the final field would still be null.
        this.sachgmasBlock = this.createSachgmasBlock();
        this.sachglineBlock = this.createSachglineBlock();
        this.sachgrefBlock = this.createSachgrefBlock();
        // Kit and payment blocks need only their key fields locked, so they are built inline
        // rather than in a create method.
        this.sachglineKitBlock = new Block(SachglineKit.class, SachglineKitDBT.class);
        this.sachglineKitBlock.registerReadOnlyFieldName("mainRecKey");
        this.sachglineKitBlock.registerReadOnlyFieldName("masRecKey");
        this.sachgmasPaymentBlock = new Block(SachgmasPayment.class, SachgmasPaymentDBT.class);
        this.sachgmasPaymentBlock.registerReadOnlyFieldName("mainRecKey");
        this.sachgmasPaymentBlock.registerReadOnlyFieldName("masRecKey");
        // Lines, references and payments sit directly under the header, and kit lines sit under
        // each line; the tree is complete before the Document wraps its root.
        this.sachgmasBlock.addSubBlock(this.sachglineBlock);
        this.sachgmasBlock.addSubBlock(this.sachgrefBlock);
        this.sachgmasBlock.addSubBlock(this.sachgmasPaymentBlock);
        this.sachglineBlock.addSubBlock(this.sachglineKitBlock);
        this.document = new Document(this.sachgmasBlock);
        this.document.addValueContext(this.applicationHome);
        // SAMPLEIN uses DefaultSecurityControl, while this document uses the package's own
        // SachgnSecurityControl.
        this.document.setSecurityControl(new SachgnSecurityControl());
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        // The index arrays choose which functions each group offers; SAMPLEIN passes the same
        // arrays, so both windows get the same menus.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 10, 11, 12, 14, 13, 15, 16});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentViewBuilder.installComponents(this.documentView, this.sachgmasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
        // One action instance serves both the line block's component and its menu item, so either
        // one triggers the same object.
        Action stockQuantityActionForLine = new StockQuantityAction(this.documentView, this.sachglineBlock);
        DocumentViewBuilder.installComponent(this.documentView, this.sachglineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(this.documentView, this.sachglineBlock, new Action[]{stockQuantityActionForLine});
    }

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Returns a new array on each call, ordered header, line, reference, kit, payment.
     */
    public Block[] getBlocks() {
        return new Block[]{this.sachgmasBlock, this.sachglineBlock, this.sachgrefBlock, this.sachglineKitBlock, this.sachgmasPaymentBlock};
    }

    /**
     * closeCondition is not read: the result is 0 when view cleanup succeeds and 1 when it throws
     * anything, which is logged and not rethrown.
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
     * An open request uses the source compound view when present and falls back to sample beans;
     * with neither, nothing happens. An add request takes the compound view, any other context is
     * ignored, and the result is always null.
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

    private Block createSachgmasBlock() {
        Block block = new Block(Sachgmas.class, null);
        // The header block has no DBT class; its ApplicationHomeVariable is filled from this
        // window's home ids and app code, and SachgmasDefaultsApplier copies organisation,
        // location, user, employee and department from it into a new header.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new SachgmasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        // The defaults applier sets location, organisation, user and docDate, so these three
        // locked fields and the not-null checks pass for a new header unless docDate is cleared.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        return block;
    }

    private Block createSachglineBlock() {
        // Besides the key fields, lineTotal is registered read-only here, which SAMPLEIN's line
        // block does not do.
        Block block = new Block(Sachgline.class, SachglineDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("lineTotal");
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        // The five stock and unit automators are registered in this order: stock id, unit
        // quantity, unit, unit ratio, stock quantity.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        return block;
    }

    private Block createSachgrefBlock() {
        // References get a DBT but no validators, lookups or automators; only their key fields are
        // locked.
        Block block = new Block(Sachgref.class, SachgrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }
}
