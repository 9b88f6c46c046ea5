/*
 * Wires the sample request document: a Samplermas header block with Samplerline and Samplerref
 * sub-blocks, a Document rooted at the header, and a view built from the app config. The
 * constructor runs in a fixed order: home, blocks, nesting, document, value context and security,
 * then view, menus and components. The view has to exist before the function groups and the stock
 * quantity action, which all take it. action passes open and add requests to the document, and
 * close cleans up the view and reports the outcome as 0 or 1.
 */
package com.solrolin.app.sampler;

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
import com.bririren.pst.entity.Samplerline;
import com.bririren.pst.entity.Samplermas;
import com.bririren.pst.entity.Samplerref;
import com.solrolin.app.samplern.SamplerlineDBT;
import com.solrolin.app.samplern.SamplermasDefaultsApplier;
import com.solrolin.app.samplern.SamplerrefDBT;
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
 * The sample request document, the older version of SAMPLERN: a header (Samplermas) with its lines
 * (Samplerline, with this package's line defaults) and references (Samplerref), over SAMPLERN's DBTs.
 */
public class SAMPLER extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(SAMPLER.class);

    /**
     * Built once in the constructor and read by every create method, so it must be assigned before
     * the blocks are made.
     */
    private final ApplicationHome applicationHome;

    private final Block samplermasBlock, samplerlineBlock, samplerrefBlock;

    private final View documentView;

    private final Document document;

    /**
     * Without a source home, every home value comes from EpbSharedObjects.
     */
    public SAMPLER() {
        this(null);
    }

    public SAMPLER(ApplicationHome sourceApplicationHome) {
        // The first argument is the class simple name, "SAMPLER". Charset, location, org and user
        // each come from sourceApplicationHome when one is given, and otherwise from
        // EpbSharedObjects.
        this.applicationHome = new ApplicationHome(SAMPLER.class.getSimpleName(), (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // These calls read this.applicationHome, so they have to come after the assignment above.
        this.samplermasBlock = this.createSamplermasBlock();
        this.samplerlineBlock = this.createSamplerlineBlock();
        this.samplerrefBlock = this.createSamplerrefBlock();
        // The line and reference blocks hang under the header block, so the document holds them as
        // children of each header record.
        this.samplermasBlock.addSubBlock(this.samplerlineBlock);
        this.samplermasBlock.addSubBlock(this.samplerrefBlock);
        this.document = new Document(this.samplermasBlock);
        // The home is added as a value context of the document, which makes its org, location and
        // user values available to code working within the document.
        this.document.addValueContext(this.applicationHome);
        this.document.setSecurityControl(new DefaultSecurityControl());
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built only after the document has its value context and security control.
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 10, 11, 12, 14, 13, 15, 16});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // The shortcut actions are installed on the header block.
        DocumentViewBuilder.installComponents(this.documentView, this.samplermasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
        // One Action instance goes to both the component and the menu item, so as a Swing Action
        // its enabled state and name are shared by both.
        Action stockQuantityActionForLine = new StockQuantityAction(this.documentView, this.samplerlineBlock);
        DocumentViewBuilder.installComponent(this.documentView, this.samplerlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(this.documentView, this.samplerlineBlock, new Action[]{stockQuantityActionForLine});
    }

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Returns a new array on each call, ordered header, lines, references.
     */
    public Block[] getBlocks() {
        return new Block[]{this.samplermasBlock, this.samplerlineBlock, this.samplerrefBlock};
    }

    /**
     * closeCondition is not read. The result is 0 when the view cleans up, and 1 when anything is
     * thrown; the throwable is logged and not rethrown.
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
     * A source compound view takes precedence over source sample beans. When an open request has
     * neither, nothing happens, and context types other than open and add are ignored. The return
     * value is null in every case.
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
     * Unlike the line and reference blocks, the header block is given null as its second argument
     * instead of a DBT class.
     */
    private Block createSamplermasBlock() {
        Block block = new Block(Samplermas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        // The home variable is filled from this document's home before the defaults applier
        // receives it.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new SamplermasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        // locId and orgId are read-only for the user yet must be non-null by the validators below,
        // so their values have to be set by code rather than typed.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        return block;
    }

    private Block createSamplerlineBlock() {
        Block block = new Block(Samplerline.class, SamplerlineDBT.class);
        block.setDefaultsApplier(new SamplerlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("lineTotal");
        // A line cannot be saved without a stock id, a UOM quantity and a stock quantity.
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

    /**
     * The reference block only locks its two key fields; it has no defaults, lookups or
     * validators.
     */
    private Block createSamplerrefBlock() {
        Block block = new Block(Samplerref.class, SamplerrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }
}
