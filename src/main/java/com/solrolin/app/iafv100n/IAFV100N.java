/*
 * Builds a single-block document application over the Iafmas entity and routes open and add
 * commands to that document. The constructor must run in order: the application home first,
 * because createIafmasBlock reads it, then the block, then the document that wraps it, then the
 * view built from the document, and finally the menus and components hung on the view. action
 * hands incoming commands to the document, and close tears down the view.
 */
package com.solrolin.app.iafv100n;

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
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Iafmas;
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
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IAFV100N extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(IAFV100N.class);
    /**
     * Field initializers run before the constructor body, so the bundle is already loaded when
     * createIafmasBlock reads IAFV100N_GROUP_1 from it; a missing key there throws
     * MissingResourceException and aborts construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("iafv100n", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block iafmasBlock;
    private final Document document;
    private final View documentView;

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * A new one-element array is built on each call, so callers cannot replace the stored block
     * through it.
     */
    public Block[] getBlocks() {
        return new Block[]{iafmasBlock};
    }

    /**
     * closeCondition is not consulted. The result is 0 when view cleanup succeeds and 1 when it
     * throws; any Throwable is logged, not rethrown.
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
     * Only two command types are handled, and any other is ignored. The result is always null,
     * whatever the command.
     */
    public ValueContext action(ValueContext actionCommand) {
        if (actionCommand instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionCommand;
            // A source compound view takes priority over sample beans. If both are null, an open
            // command does nothing.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (actionCommand instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionCommand;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Reads applicationHome, so it may only be called after that field is assigned, as the
     * constructor does.
     */
    private Block createIafmasBlock() {
        Block block = new Block(Iafmas.class, null);
        // The variable is filled from the application home's org, location, charset, user and app
        // code before the defaults applier receives it.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new IafmasDefaultsApplier(applicationHomeVariable));

        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.Iafmas_Filetype());
        block.addTransformSupport(SystemConstantMarks.Somas_StatusFlg());

        // The block treats these eleven fields as read-only.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("jobNo");
        block.registerReadOnlyFieldName("actionDate");
        block.registerReadOnlyFieldName("finishDate");
        block.registerReadOnlyFieldName("accuReserveAmt");
        block.registerReadOnlyFieldName("rptSummary");
        block.registerReadOnlyFieldName("shopId");
        block.registerReadOnlyFieldName("siteNum");
        block.registerReadOnlyFieldName("appCode");
        
        // docDate is checked for null along with locId and orgId, though it is not among the
        // read-only fields.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // The three automators are added in the order docDate, fyear, fperiod.
        block.addAutomator(new CustomizeDocDateAutomator());
        block.addAutomator(new CustomizeFyearAutomator());
        block.addAutomator(new CustomizeFperiodAutomator());

        // The group label comes from the bundle, so it follows the bundle's locale.
        block.registerFormGroup("iafv100nGroup1", bundle.getString("IAFV100N_GROUP_1"));
        // schHour and schMin are registered together as one form pair.
        block.registerFormPair("schHour", "schMin");
        return block;
    }

    public IAFV100N() {
        // Passing null makes every home value come from EpbSharedObjects.
        this(null);
    }

    public IAFV100N(ApplicationHome sourceApplicationHome) {
        // Charset, location, org and user each come from the source home when one is given and
        // from EpbSharedObjects otherwise. For example, new IAFV100N(null) takes all four from the
        // shared objects. The simple class name is passed as the first argument.
        this.applicationHome = new ApplicationHome(IAFV100N.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        this.iafmasBlock = createIafmasBlock();
        this.document = new Document(iafmasBlock);
        // Registers the application home with the document as a value context.
        this.document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built from both the document and the loaded app config, so both must exist
        // first.
        this.documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The transition group and the helper group below each become a menu named by the group's
        // getName, with each group given its own integer list.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 12, 13, 11});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 11, 12, 14, 13, 15, 10});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Shortcut actions are installed as components on the view against the Iafmas block,
        // passing false as the last argument.
        DocumentViewBuilder.installComponents(documentView, iafmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
    }
}
