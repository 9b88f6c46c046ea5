/*
 * Sets up the WPON document application: a Wpomas header block with Wpoline and Wporef sub-blocks,
 * a Document over them, and a view built from the app configuration. The constructor keeps this
 * order: blocks, sub-block links, the document with its value context and security control, the
 * view, and only then menus and components on that view. action lets callers open or add
 * documents, and close tears down the view. Each block carries its own defaults, validators and
 * automators.
 */
package com.solrolin.app.wpon;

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
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Wpoline;
import com.bririren.pst.entity.Wpomas;
import com.bririren.pst.entity.Wporef;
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

/**
 * The work order purchase document: a header (Wpomas) with its lines (Wpoline, loaded by
 * WpolineDBT, priced by the option and reference stock automators) and references (Wporef), in the
 * shape of its change document WPOCHGN.
 */
public class WPON extends AbstractApplication {

    /**
     * Records failures caught in close.
     */
    private static final Log LOG = LogFactory.getLog(WPON.class);

    private final ResourceBundle bundle = ResourceBundle.getBundle("wpon", BundleControl.getAppBundleControl());

    /**
     * Built once in the constructor; its app code is the class's simple name, "WPON".
     */
    private final ApplicationHome applicationHome;

    private final Block wpomasBlock, wpolineBlock, wporefBlock;

    private final View documentView;

    private final Document document;

    /**
     * With no source home, every home value comes from EpbSharedObjects.
     */
    public WPON() {
        this(null);
    }

    public WPON(ApplicationHome sourceApplicationHome) {
        // Charset, location, organisation and user are each taken from the source home when one is
        // given, and from EpbSharedObjects otherwise.
        this.applicationHome = new ApplicationHome(WPON.class.getSimpleName(), (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        this.wpomasBlock = this.createWpomasBlock();
        this.wpolineBlock = this.createWpolineBlock();
        this.wporefBlock = this.createWporefBlock();
        // The line block is attached before the reference block, and both are attached before the
        // Document is built over the header block.
        this.wpomasBlock.addSubBlock(this.wpolineBlock);
        this.wpomasBlock.addSubBlock(this.wporefBlock);
        this.document = new Document(this.wpomasBlock);
        this.document.addValueContext(this.applicationHome);
        this.document.setSecurityControl(new DefaultSecurityControl());
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built only after the document has its value context and security control,
        // and every install call below needs this view.
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        // The integer arrays choose which transition and helper functions each group offers; each
        // menu is installed under its group's name.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 10, 11, 12, 14, 13, 15, 16});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Shortcut actions are installed as components on the header block only.
        DocumentViewBuilder.installComponents(this.documentView, this.wpomasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
        // One StockQuantityAction instance serves the line block as both a component and a menu
        // item.
        Action stockQuantityActionForLine = new StockQuantityAction(this.documentView, this.wpolineBlock);
        DocumentViewBuilder.installComponent(this.documentView, this.wpolineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(this.documentView, this.wpolineBlock, new Action[]{stockQuantityActionForLine});
    }

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Returns a new array on each call: header first, then lines, then references, matching the
     * sub-block order.
     */
    public Block[] getBlocks() {
        return new Block[]{this.wpomasBlock, this.wpolineBlock, this.wporefBlock};
    }

    /**
     * Returns 0 when the view cleans up and 1 when cleanup throws; the error is logged instead of
     * being passed to the caller.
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
     * Handles two requests. Opening prefers a source compound view and falls back to source sample
     * beans; with neither, nothing opens. Adding uses the source compound view. Any other context
     * is ignored, and the method always returns null.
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
     * Header block with no loader class; its defaults come from a home variable filled from this
     * application's home.
     */
    private Block createWpomasBlock() {
        Block block = new Block(Wpomas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        // The variable is filled from the home's org, location, charset, user and app code before
        // WpomasDefaultsApplier reads its home values.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new WpomasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(SystemConstantMarks.Wpomas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        // The read-only fields are the identity fields set by the defaults and the totals; discNum
        // is paired with the editable discChr.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("grantTotal");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("suppId", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        // The foreign checks look up Supplier, EpTax and EpCurr rows keyed by the listed field
        // pairs, each pair including orgId.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        // The group caption comes from the wpon bundle key WPON_GROUP_1. The four form pairs link
        // taxId, currId, discChr and suppId to taxRate, currRate, discNum and name.
        block.registerFormGroup("wponGroup1", this.bundle.getString("WPON_GROUP_1"));
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("suppId", "name");
        return block;
    }

    private Block createWpolineBlock() {
        // Lines are loaded by WpolineDBT, and the defaults applier gets a fresh home variable
        // wrapping this application's home.
        Block block = new Block(Wpoline.class, WpolineDBT.class);
        block.setDefaultsApplier(new WpolineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalNet");
        // Every line needs an option, both quantities, a net price and a store. The option is
        // checked against Optmas together with orgId, and the reference stock, store and UOM are
        // checked against their own entities.
        block.addValidator(new NotNullValidator("optId", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "refStkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        // The two custom automators for optId and refStkId are added before the standard discount,
        // price, quantity and UOM automators.
        block.addAutomator(new CustomizeOptIdAutomator());
        block.addAutomator(new CustomizeRefStkIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        return block;
    }

    private Block createWporefBlock() {
        // References are loaded by WporefDBT and show both record keys as read-only.
        Block block = new Block(Wporef.class, WporefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }
}
