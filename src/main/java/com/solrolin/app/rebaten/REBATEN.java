/*
 * Builds the rebate document application: a Rebatemas header block with a Rebateline sub-block,
 * wrapped in a Document, then a view with its menus installed. The constructor first fixes the
 * login context, either from a given ApplicationHome or, when none is given, from
 * EpbSharedObjects. Both blocks are created from that context, so it has to come before them. The
 * Document, its value context and its security control are all set before the view is built from
 * the loaded app config. After construction, action opens or adds documents on request, and close
 * releases the view.
 */
package com.solrolin.app.rebaten;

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
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Rebateline;
import com.bririren.pst.entity.Rebatemas;
import com.solrolin.app.rebate.RebatelineDBT;
import com.solrolin.app.rebate.RebatelineDefaultsApplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The rebate document: a header (Rebatemas) with its lines (Rebateline, loaded by REBATE's
 * RebatelineDBT, filled by this package's stock and PLU automators), in the shape of its enquiry
 * REBATE.
 */
public class REBATEN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(REBATEN.class);

    /**
     * Built once in the constructor. The same instance is added to the document as a value
     * context, handed to the header block's defaults, and returned by getApplicationHome.
     */
    private final ApplicationHome applicationHome;

    /**
     * The line block sits under the header block, and the Document is rooted at the header block.
     */
    private final Block rebatemasBlock, rebatelineBlock;

    private final View documentView;

    private final Document document;

    public REBATEN() {
        // Passing null makes the other constructor take charset, location, organisation and user
        // from EpbSharedObjects.
        this(null);
    }

    public REBATEN(ApplicationHome sourceApplicationHome) {
        // Each of the four login values comes from the source home when one is given, otherwise
        // from EpbSharedObjects. The app code passed is the simple class name, REBATEN.
        this.applicationHome = new ApplicationHome(REBATEN.class.getSimpleName(), (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // This must follow the assignment of applicationHome, because createRebatemasBlock reads
        // that field to fill its ApplicationHomeVariable.
        this.rebatemasBlock = this.createRebatemasBlock();
        this.rebatelineBlock = this.createRebatelineBlock();
        // The line block is linked under the header block before the Document is built on the
        // header block.
        this.rebatemasBlock.addSubBlock(this.rebatelineBlock);
        this.document = new Document(this.rebatemasBlock);
        this.document.addValueContext(this.applicationHome);
        this.document.setSecurityControl(new DefaultSecurityControl());
        // The view is built from this config, so the document, its value context and its security
        // control are already in place at this point.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        // Each int array lists the function numbers, as the function group classes define them,
        // that this document offers in that menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 10, 11, 12, 14, 13, 15, 16});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentViewBuilder.installComponents(this.documentView, this.rebatemasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
    }

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.documentView;
    }

    public Block[] getBlocks() {
        // Returns a new array on each call, header block first, then line block.
        return new Block[]{this.rebatemasBlock, this.rebatelineBlock};
    }

    /**
     * closeCondition is not read. Returns 0 when the view cleanup finished, or 1 after logging
     * whatever it threw.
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
     * An open request uses the source compound view when one is set, otherwise the source sample
     * beans, with the given position and edit flag. An add request adds a document from the source
     * compound view. Any other context, or an open request with neither source, changes nothing.
     * The result is always null.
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

    private Block createRebatemasBlock() {
        // The header block gets null in place of a buffering thread class.
        Block block = new Block(Rebatemas.class, null);
        // This depends on applicationHome having been assigned before the constructor calls this
        // method.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new RebatemasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        // The status flag is shown through the Whpostmas status constants.
        block.addTransformSupport(SystemConstantMarks.Whpostmas_StatusFlg());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        // These three fields are the ones RebatemasDefaultsApplier fills from the login, and here
        // they are made read-only.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        return block;
    }

    private Block createRebatelineBlock() {
        // Lines are loaded through RebatelineDBT and get their defaults from
        // RebatelineDefaultsApplier, both from the rebate package.
        Block block = new Block(Rebateline.class, RebatelineDBT.class);
        block.setDefaultsApplier(new RebatelineDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("rebatePrice", 2));
        // The automators are added in this order, the stock id one before the PLU one.
        block.addAutomator(new CustomizeStkIdAutomator());
        block.addAutomator(new CustomizePluIdAutomator());
        return block;
    }
}
