/*
 * Builds the supplier debit note request document: a header block with line, reference and tax
 * sub-blocks, and kit lines under each line. The constructor settles the application home first.
 * It creates the five blocks with their defaults appliers, lookups, read-only fields, validators
 * and automators, and links them into a tree. It then builds the Document and its view with menus,
 * a TransferFromSinvAction and a stock quantity action. action opens or adds documents when handed
 * a matching value context.
 */
package com.solrolin.app.sdrnrn;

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
import com.bririren.pst.entity.Sdrnrline;
import com.bririren.pst.entity.SdrnrlineKit;
import com.bririren.pst.entity.Sdrnrmas;
import com.bririren.pst.entity.Sdrnrref;
import com.bririren.pst.entity.Sdrnrtax;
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
 * The supplier debit note request document: a header (Sdrnrmas) with its lines (Sdrnrline) and their kit lines,
 * references and tax lines over this package's DBTs and defaults appliers, and the transfer of supplier invoice
 * lines; in the shape of the debit note document SDRNN.
 */
public class SDRNRN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(SDRNRN.class);

    private final ApplicationHome applicationHome;

    private final Block sdrnrmasBlock, sdrnrlineBlock, sdrnrlineKitBlock, sdrnrrefBlock, sdrnrtaxBlock;

    private final View documentView;

    private final Document document;

    /**
     * Without a source home, every home value comes from the shared session objects.
     */
    public SDRNRN() {
        this(null);
    }

    public SDRNRN(ApplicationHome sourceApplicationHome) {
        // Charset, location, org and user are each taken from the source home when one is given
        // and from EpbSharedObjects otherwise; the app code is always this class's simple name.
        // This must be assigned first, because the block factories below read it.
        this.applicationHome = new ApplicationHome(SDRNRN.class.getSimpleName(), (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        this.sdrnrmasBlock = this.createSdrnrmasBlock();
        this.sdrnrlineBlock = this.createSdrnrlineBlock();
        // Only the kit block gets a defaults applier here; the reference and tax blocks get none
        // in this constructor.
        this.sdrnrlineKitBlock = new Block(SdrnrlineKit.class, SdrnrlineKitDBT.class);
        this.sdrnrlineKitBlock.setDefaultsApplier(new SdrnrlineKitDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        // mainRecKey and masRecKey are read-only on every child block: kit, reference and tax
        // here, and the line block in createSdrnrlineBlock.
        this.sdrnrlineKitBlock.registerReadOnlyFieldName("mainRecKey");
        this.sdrnrlineKitBlock.registerReadOnlyFieldName("masRecKey");
        this.sdrnrrefBlock = new Block(Sdrnrref.class, SdrnrrefDBT.class);
        this.sdrnrrefBlock.registerReadOnlyFieldName("mainRecKey");
        this.sdrnrrefBlock.registerReadOnlyFieldName("masRecKey");
        this.sdrnrtaxBlock = new Block(Sdrnrtax.class, SdrnrtaxDBT.class);
        this.sdrnrtaxBlock.registerReadOnlyFieldName("mainRecKey");
        this.sdrnrtaxBlock.registerReadOnlyFieldName("masRecKey");
        // Tree: the header holds lines, references and taxes, and each line holds kits; it is
        // complete before the Document is built over the header block.
        this.sdrnrmasBlock.addSubBlock(this.sdrnrlineBlock);
        this.sdrnrlineBlock.addSubBlock(this.sdrnrlineKitBlock);
        this.sdrnrmasBlock.addSubBlock(this.sdrnrrefBlock);
        this.sdrnrmasBlock.addSubBlock(this.sdrnrtaxBlock);
        this.document = new Document(this.sdrnrmasBlock);
        this.document.addValueContext(this.applicationHome);
        this.document.setSecurityControl(new DefaultSecurityControl());
        // The config is loaded once and shared by the view builder and the transfer action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 10, 11, 12, 14, 13, 15, 16});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentViewBuilder.installComponents(this.documentView, this.sdrnrmasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
        DocumentViewBuilder.installComponent(this.documentView, this.sdrnrmasBlock, new TransferFromSinvAction(this.documentView, this.sdrnrmasBlock, appConfig), true);
        // One Action object serves both the line block's component and its menu item, so Swing
        // state such as enabled applies to both.
        Action stockQuantityActionForLine = new StockQuantityAction(this.documentView, this.sdrnrlineBlock);
        DocumentViewBuilder.installComponent(this.documentView, this.sdrnrlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(this.documentView, this.sdrnrlineBlock, new Action[]{stockQuantityActionForLine});
    }

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Returns a new array on each call: header first, then lines, kits, references and taxes.
     */
    public Block[] getBlocks() {
        return new Block[]{this.sdrnrmasBlock, this.sdrnrlineBlock, this.sdrnrlineKitBlock, this.sdrnrrefBlock, this.sdrnrtaxBlock};
    }

    public int close(int closeCondition) {
        try {
            // 0 means the view cleaned up; 1 means it threw and the error was logged.
            this.documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    public ValueContext action(ValueContext valueContext) {
        // An open request uses the source compound view when present and falls back to sample
        // beans; with neither, or with any other context type, nothing happens. The return value
        // is always null.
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

    private Block createSdrnrmasBlock() {
        // The header block is created with a null second argument, unlike the child blocks, which
        // name their DBT class.
        Block block = new Block(Sdrnrmas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        // Unlike the line and kit appliers, which get a fresh variable, the header applier gets
        // one filled with the home's org, location, charset, user and app code.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new SdrnrmasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        // Lookup lists back the supplier, employee and currency fields.
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        // Org, location and user cannot be edited, and locId, orgId and docDate must be non-null
        // for the header to validate.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        return block;
    }

    private Block createSdrnrlineBlock() {
        Block block = new Block(Sdrnrline.class, SdrnrlineDBT.class);
        block.setDefaultsApplier(new SdrnrlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // Line rows require stkId, uomQty and stkQty; the automators are registered in the order
        // stkId, uomQty, uom, uomRatio, stkQty.
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        return block;
    }
}
