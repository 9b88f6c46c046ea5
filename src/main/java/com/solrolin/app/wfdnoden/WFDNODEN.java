/*
 * Builds a workflow-node document screen: a WfdNode master block with an EpActionLog sub-block,
 * wrapped in a Document and a View, plus toolbar actions. The constructor fixes the order of
 * steps. The ApplicationHome comes first because building the blocks reads it; then both blocks
 * are made and linked; then the document, its security control and the view are built; and the
 * actions are installed last. action() routes open and add requests into the document, and close()
 * cleans up the view. The acknowledge and complete actions are left out only when the WFDMAS
 * PRICONT setting is "Y" and the user lacks the matching privilege.
 */
package com.solrolin.app.wfdnoden;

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
import com.bririren.pst.entity.EpActionLog;
import com.bririren.pst.entity.WfdNode;
import com.bririren.pst.entity.Wffunc;
import com.bririren.pst.entity.Wfmas;
import com.bririren.pst.entity.Wfnode;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WFDNODEN extends AbstractApplication {
    
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Returns a new array on each call, with the master block first and its log sub-block second.
     */
    public Block[] getBlocks() {
        return new Block[]{wfdNodeBlock, epActionLogBlock};
    }

    /**
     * Cleans up the view and returns 0 on success. If any Throwable is raised it is logged, not
     * rethrown, and 1 is returned. The flag argument is not read.
     */
    public int close(int flag) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable lastError) {
            LOG.error(this, lastError);
            return 1;
        }
    }

    /**
     * Only the open and add context types are handled and any other is ignored. Null is returned
     * in every case.
     */
    public ValueContext action(ValueContext context) {
        if (context instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentContext = (OpenDocumentActionValueContext) context;
            // A source compound view takes precedence over sample beans; if both are null, nothing
            // is opened.
            if (openDocumentContext.getSourceCompoundView() != null) {
                this.document.openDocument(
                        openDocumentContext.getSourceCompoundView(),
                        openDocumentContext.getSourcePosition(),
                        openDocumentContext.isOpenForEdit());
            } else if (openDocumentContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentContext.getSourceSampleBeans(),
                        openDocumentContext.getSourcePosition(),
                        openDocumentContext.isOpenForEdit());
            }
        } else if (context instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentContext = (AddDocumentActionValueContext) context;
            // Add requests pass on only the source compound view; no position or edit flag is
            // used.
            this.document.addDocument(addDocumentContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Configures the master block with transforms, lookup lists, read-only fields, validators and
     * two form groups. It reads applicationHome and bundle, so the constructor must assign
     * applicationHome before calling it.
     */
    private Block createWfdNodeBlock() {
        Block targetBlock = new Block(WfdNode.class, null);
        // Copies org, location, charset, user and app code from the home into a variable object.
        // That object is then handed to the block's defaults applier.
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(ahv,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
        targetBlock.setDefaultsApplier(new WfdNodeDefaultsApplier(ahv));
        // Registers name lookups for the user, workflow, customer, store, project and app id
        // columns. Below them come system-constant mappings for the status, complete, lead-time
        // unit and auto flags.
        targetBlock.addTransformSupport(PQMarks.EpUser_Name());
        targetBlock.addTransformSupport(PQMarks.EpUser_AppointUserName());
        targetBlock.addTransformSupport(PQMarks.EpUser_AckUserName());
        targetBlock.addTransformSupport(PQMarks.EpUser_CompleteUserName());
        targetBlock.addTransformSupport(PQMarks.Wffunc_Name());
        targetBlock.addTransformSupport(PQMarks.Wfmas_Name());
        targetBlock.addTransformSupport(PQMarks.Wfnode_Name());
        targetBlock.addTransformSupport(PQMarks.Csmas_Name());
        targetBlock.addTransformSupport(PQMarks.Storemas_StoreName1());
        targetBlock.addTransformSupport(PQMarks.Storemas_StoreName2());
        targetBlock.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        targetBlock.addTransformSupport(PQMarks.Projmas_Name());
        targetBlock.addTransformSupport(SystemConstantMarks.WfdNode_StatusFlg());
        targetBlock.addTransformSupport(SystemConstantMarks.WfdNode_CompleteFlg());
        targetBlock.addTransformSupport(SystemConstantMarks.WfdNode_LeadTimeUom());
        targetBlock.addTransformSupport(SystemConstantMarks._AutoFlg());

        // Only these five fields get lookup lists, each keyed by its bean property name.
        targetBlock.registerLOVBean("wfId", LOVBeanMarks.WFMAS());
        targetBlock.registerLOVBean("funcId", LOVBeanMarks.WFFUNC());
        targetBlock.registerLOVBean("nodeId", LOVBeanMarks.WFNODE());
        targetBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        targetBlock.registerLOVBean("appointUserId", LOVBeanMarks.USER());

        // None of the fields registered below can be edited on this screen.
        targetBlock.registerReadOnlyFieldName("ackUserId");
        targetBlock.registerReadOnlyFieldName("completeUserId");
        targetBlock.registerReadOnlyFieldName("ackDate");
        targetBlock.registerReadOnlyFieldName("completeDate");
        targetBlock.registerReadOnlyFieldName("userId");
        targetBlock.registerReadOnlyFieldName("completeFlg");
        targetBlock.registerReadOnlyFieldName("closeDate");
        targetBlock.registerReadOnlyFieldName("srcAppCode");
        targetBlock.registerReadOnlyFieldName("srcDocId");
        targetBlock.registerReadOnlyFieldName("srcLocId");
        targetBlock.registerReadOnlyFieldName("srcOrgId");
        targetBlock.registerReadOnlyFieldName("srctRecKey");
        targetBlock.registerReadOnlyFieldName("srcType");
        targetBlock.registerReadOnlyFieldName("srcTypeName");
        targetBlock.registerReadOnlyFieldName("storeId1");
        targetBlock.registerReadOnlyFieldName("storeId2");
        targetBlock.registerReadOnlyFieldName("projId");
        targetBlock.registerReadOnlyFieldName("totalAmt");
        targetBlock.registerReadOnlyFieldName("totalQty");
        targetBlock.registerReadOnlyFieldName("csId");
        targetBlock.registerReadOnlyFieldName("wfdMasRecKey");
        targetBlock.registerReadOnlyFieldName("wfmasNodeRecKey");
        targetBlock.registerReadOnlyFieldName("srcRecKey");
        
        
        // name and leadType must be non-null. funcId, wfId and nodeId are validated against the
        // Wffunc, Wfmas and Wfnode entities, and every validator takes the same second argument,
        // 2.
        targetBlock.addValidator(new NotNullValidator("name", 2));
        targetBlock.addValidator(new NotNullValidator("leadType", 2));
        targetBlock.addValidator(new ForeignDatabaseValidator(Wffunc.class, "funcId", 2));
        targetBlock.addValidator(new ForeignDatabaseValidator(Wfmas.class, "wfId", 2));
        targetBlock.addValidator(new ForeignDatabaseValidator(Wfnode.class, "nodeId", 2));
        

        // Group captions come from the wfdnoden bundle loaded with the app bundle control. A
        // missing key throws MissingResourceException during construction.
        targetBlock.registerFormGroup("wfdnodenGroup1", this.bundle.getString("WFDNODEN_GROUP_1"));
        targetBlock.registerFormGroup("wfdnodenGroup2", this.bundle.getString("WFDNODEN_GROUP_2"));
        return targetBlock;
    }

    /**
     * Unlike the master block, this block passes EpActionLogDBT as its second constructor
     * argument. Every listed field is read-only, and no validators or lookup lists are added.
     */
    private Block createEpActionLogBlock() {
        Block targetBlock = new Block(EpActionLog.class, EpActionLogDBT.class);
        targetBlock.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        targetBlock.addTransformSupport(PQMarks.EpUser_ActionUserName());
        targetBlock.registerReadOnlyFieldName("srcWfdRecKey");
        targetBlock.registerReadOnlyFieldName("srcRecKey");
        targetBlock.registerReadOnlyFieldName("srcOrgId");
        targetBlock.registerReadOnlyFieldName("srcLocId");
        targetBlock.registerReadOnlyFieldName("srcAppCode");
        targetBlock.registerReadOnlyFieldName("srcDocId");
        targetBlock.registerReadOnlyFieldName("actionDate");
        targetBlock.registerReadOnlyFieldName("actionUserId");
        targetBlock.registerReadOnlyFieldName("actionDesc");
        targetBlock.registerReadOnlyFieldName("remark");
        targetBlock.registerReadOnlyFieldName("reasonId");
        targetBlock.registerReadOnlyFieldName("reasonName");
        return targetBlock;
    }
    private static final Log LOG = LogFactory.getLog(WFDNODEN.class);
    /**
     * As a field initializer this runs before the constructor body, so createWfdNodeBlock can
     * already read it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("wfdnoden", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block wfdNodeBlock;
    private final Block epActionLogBlock;
    private final Document document;
    private final View documentView;

    /**
     * With no parent home, charset, location, org and user all come from EpbSharedObjects.
     */
    public WFDNODEN() {
        this(null);
    }

    public WFDNODEN(ApplicationHome fatherHome) {
        // Each value falls back to EpbSharedObjects when fatherHome is null, and the application
        // name is this class's simple name.
        this.applicationHome = new ApplicationHome(WFDNODEN.class.getSimpleName(),
                fatherHome == null ? EpbSharedObjects.getCharset() : fatherHome.getCharset(),
                fatherHome == null ? EpbSharedObjects.getLocId() : fatherHome.getLocId(),
                fatherHome == null ? EpbSharedObjects.getOrgId() : fatherHome.getOrgId(),
                fatherHome == null ? EpbSharedObjects.getUserId() : fatherHome.getUserId());
        // Blocks are built only after applicationHome is set, because createWfdNodeBlock reads it
        // for the defaults applier.
        this.wfdNodeBlock = this.createWfdNodeBlock();
        this.epActionLogBlock = this.createEpActionLogBlock();
        // The log block must be attached before the Document is built, so the document receives
        // the whole block tree.
        this.wfdNodeBlock.addSubBlock(this.epActionLogBlock);
        this.document = new Document(this.wfdNodeBlock);
        // Registers the home as a value context on the document.
        this.document.addValueContext(this.applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.document.setSecurityControl(securityControl);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built from the document and the app config loaded for this class. Every
        // action below is installed into this view.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        
        // The assign action is installed unconditionally, before the optional acknowledge and
        // complete actions.
        DocumentViewBuilder.installComponent(documentView, -1, new WfdnodeAssignUserAction(documentView), true);
        
        // acknowledge node and complete node
        boolean isPicontHideAcknowledge = false;
        boolean isPicontHideComplete = false;
        // Only the exact value "Y" turns on the privilege checks. Any other value, or null, leaves
        // both actions installed.
        String picontSetting = BusinessUtility.getAppSetting("WFDMAS", this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "PRICONT");
        if ("Y".equals(picontSetting)) {
            // The same variable is reused to check the ACKNODE and then the COMNODE privilege of
            // WFDMAS at the user's location.
            boolean hasMasPrivilege = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "WFDMAS", "ACKNODE");
            if (!hasMasPrivilege) {
                isPicontHideAcknowledge = true;
            }

            hasMasPrivilege = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "WFDMAS", "COMNODE");
            if(!hasMasPrivilege) {
                isPicontHideComplete = true;
            }
        }
        // Example: with PRICONT "Y", ACKNODE granted and COMNODE not granted, acknowledge is
        // installed and complete is left out.
        if(!isPicontHideAcknowledge) {
            DocumentViewBuilder.installComponent(documentView, -1, new WfdnodeAcknowledgeAction(documentView), true);
        }
        if(!isPicontHideComplete) {
            DocumentViewBuilder.installComponent(documentView, -1, new WfdnodeCompleteAction(documentView), true);
        }
        // The view-document and view-workflow actions are always installed, after the conditional
        // ones.
        DocumentViewBuilder.installComponent(documentView, -1, new WfdnodeViewDocumentAction(documentView, -1), true);
        DocumentViewBuilder.installComponent(documentView, -1, new WfdnodeViewWFAction(documentView, -1), true);
    }
}
