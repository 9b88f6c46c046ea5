/*
 * Builds a master/detail editing application with a header block over PurpbchgMas and a line block
 * over PurpbchgItem nested under it, both held in one Document. The constructor fixes the setup
 * order: ResourceBundle and ApplicationHome first, then the two blocks, which read them, then the
 * link between the blocks, the Document, security and the view built from the application config,
 * and last the menus and component actions. After that, `action` feeds documents in by opening or
 * adding them from a source view or sample beans, and `close` releases the view.
 */
package com.solrolin.app.ppbstkchgn;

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
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.PurpbchgItem;
import com.bririren.pst.entity.PurpbchgMas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PPBSTKCHGN extends AbstractApplication {

    /**
     * Returns the home built in the constructor, whose charset, location, organisation and user
     * come from the source home when one was passed and from EpbSharedObjects otherwise.
     */
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Builds a new array on each call, header block first and line block second, matching the
     * sub-block link made in the constructor.
     */
    public Block[] getBlocks() {
        return new Block[] {
                    this.ppbstkchgmasBlock,
                    this.purpbchgItemBlock
                };
    }

    /**
     * The `closeCondition` argument is not used. The method returns 0 when cleanup succeeds and 1
     * when it throws; because it catches Throwable, a failure is only logged and never propagates.
     */
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Dispatches on the runtime type of the command. For an open command, a source compound view
     * takes precedence over sample beans, and if both are null nothing is opened. Any other
     * command type is ignored, and the result is always null.
     */
    public ValueContext action(ValueContext actionCommand) {
        if (actionCommand instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionCommand;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(),
                                           openDocumentActionValueContext.getSourcePosition(),
                                           openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(),
                                           openDocumentActionValueContext.getSourcePosition(),
                                           openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (actionCommand instanceof AddDocumentActionValueContext) {
            // New documents reach this application only through this path or an open command,
            // because the view's own create-document action is switched off in the constructor.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionCommand;
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Header block over PurpbchgMas with no buffering-thread class. It uses `bundle`, so it must
     * run after the constructor has assigned that field.
     */
    private Block createPpbstkchgmasBlock() {
        Block block = new Block(PurpbchgMas.class, null);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpCurr_CurrRate());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LocLimit());
        // The LOV on `currId` offers the currency choices checked further down by the EpCurr
        // validator.
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        // Identity and key fields of the header are registered as read-only in the block, so the
        // user cannot type into them.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("appCode");
        block.registerReadOnlyFieldName("pbDocId");
        block.registerReadOnlyFieldName("pbLocId");
        block.registerReadOnlyFieldName("pbRecKey");
        block.registerReadOnlyFieldName("locId");

        // These four header fields must be non-null. Every validator in this application passes
        // the same level argument, 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        // The currency is checked as the pair `currId` and `orgId` against EpCurr, so a currency
        // code alone is not enough; it must exist together with the document's organisation.
        // `orgId` is also checked on its own against EpOrg.
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));

        // The label comes from the `PPBSTKCHGN_GROUP_1` key of the `ppbstkchgn` bundle.
        // ResourceBundle.getString throws MissingResourceException if that key is absent, which
        // would abort the constructor.
        block.registerFormGroup("ppbstkchgnGroup1", bundle.getString("PPBSTKCHGN_GROUP_1"));

        return block;
    }

    /**
     * Line block over PurpbchgItem, whose rows are loaded by PurpbchgItemDBT. It reads
     * `applicationHome`, so it must run after that field is assigned.
     */
    private Block createPurpbchgItemBlock() {
        Block block = new Block(PurpbchgItem.class, PurpbchgItemDBT.class);
        // New lines are prefilled by PurpbchgItemDefaultsApplier. That applier sets `ratio` and
        // `discNum`, which are read-only here yet required non-null below, so new lines pass those
        // checks without user input.
        block.setDefaultsApplier(new PurpbchgItemDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Model());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        // Sets up a TmpQtydtl transform-support pool for the `lineMsg` and `colorMap` fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.PurpbItem_StkFlg());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        // Record keys, source-document references, the `ori*` values, `ratio`, `discNum` and
        // `uomId` are read-only on lines; the user edits stock, unit and prices instead.
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("ratio");
        block.registerReadOnlyFieldName("srcAppCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcOrgId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriDiscChr");
        block.registerReadOnlyFieldName("oriDiscNum");
        block.registerReadOnlyFieldName("oriListPrice");
        block.registerReadOnlyFieldName("oriMinPrice");
        block.registerReadOnlyFieldName("oriNetPrice");
        block.registerReadOnlyFieldName("oriQty1");
        block.registerReadOnlyFieldName("oriQty2");
        block.registerReadOnlyFieldName("oriRatio");
        block.registerReadOnlyFieldName("oriUom");
        block.registerReadOnlyFieldName("oriUomId");
        block.registerReadOnlyFieldName("uomId");

        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("uom", 2));
        block.addValidator(new NotNullValidator("ratio", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));
        // Adds a PluIdValidator configured with the name "PLUMASINV".
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // Stkuom is checked twice: first with `uomId` matched against the line's `uom` field, and
        // then on `uomId` alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));

        // Automators for stock, discount, stock flag, list price, net price and unit are added in
        // this order.
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.StkFlgAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());

        return block;
    }

    private static final Log LOG = LogFactory.getLog(PPBSTKCHGN.class);
    /**
     * Resources for form labels, loaded with the framework's application bundle control.
     */
    private final ResourceBundle bundle;
    private final ApplicationHome applicationHome;
    private final Block ppbstkchgmasBlock;
    private final Block purpbchgItemBlock;
    private final Document document;
    private final View documentView;

    /**
     * Passes null so that every home value is taken from EpbSharedObjects.
     */
    public PPBSTKCHGN() {
        this(null);
    }

    public PPBSTKCHGN(ApplicationHome sourceApplicationHome) {
        this.bundle = ResourceBundle.getBundle("ppbstkchgn", BundleControl.getAppBundleControl());
        // Each of charset, location, organisation and user is taken from `sourceApplicationHome`
        // when it is given, otherwise from EpbSharedObjects. The application name is the simple
        // class name.
        this.applicationHome = new ApplicationHome(PPBSTKCHGN.class.getSimpleName(), (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        this.ppbstkchgmasBlock = this.createPpbstkchgmasBlock();
        this.purpbchgItemBlock = this.createPurpbchgItemBlock();
        // Nesting the line block under the header lets the Document built on the header cover both
        // blocks.
        this.ppbstkchgmasBlock.addSubBlock(this.purpbchgItemBlock);
        this.document = new Document(this.ppbstkchgmasBlock);
        // The home is added as a value context on the Document.
        this.document.addValueContext(this.applicationHome);
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.document.setSecurityControl(securityControl);
        // The application config is loaded here and used to build the document view.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);

        // Each function group receives a fixed list of codes and is then installed as a menu under
        // its own name, using its actions.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[] {
                    0, 1, 2, 3, 11, 12, 13
                });
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[] {
                    1, 10, 11, 12, 13, 14, 15
                });
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        final DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(this.documentView, new int[] {
                    7
                });
        DocumentViewBuilder.installMenu(this.documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());

        final DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(this.documentView);
        // The shortcut actions are installed as components on the header block, with the final
        // flag set to false.
        DocumentViewBuilder.installComponents(this.documentView, this.ppbstkchgmasBlock, documentShortcutFunctionGroup.getActions(), false);

        // Creating a new document is disabled in the view, and duplicating a line is disabled on
        // the line block.
        DocumentViewBuilder.setCreateDocumentActionAvailable(this.documentView, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(this.documentView, this.purpbchgItemBlock, false);
    }

}
