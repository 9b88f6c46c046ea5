/*
 * Runs a single-block document screen over InvcostMas records. The constructor first fixes the
 * session values in an ApplicationHome, then builds the block, wraps it in a Document, builds the
 * view from the app config, and installs menus and components on that view. Each step reads what
 * the previous one made, so the order matters. Afterwards, action routes open and add requests to
 * the document, and close tears the view down.
 */
package com.solrolin.app.mthcostn;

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
import com.bririren.pst.entity.InvcostMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MTHCOSTN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(MTHCOSTN.class);
    /**
     * A field initializer, so it is loaded before the constructor body runs; createInvcostMasBlock
     * reads the form-group caption from it during construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mthcostn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block invcostMasBlock;
    private final Document document;
    private final View documentView;
    
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    @Override
    public Block[] getBlocks() {
        // Builds a fresh array on each call, holding the one block this screen has.
        return new Block[]{invcostMasBlock};
    }

    @Override
    public int close(int closeCondition) {
        // The closeCondition argument is not consulted; the result is 0 when view cleanup succeeds
        // and 1 when it throws anything, the error being logged rather than rethrown.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext actionContext) {
        if (actionContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext odavc = (OpenDocumentActionValueContext) actionContext;
            // A source compound view takes precedence over sample beans; if both are null nothing
            // is opened.
            if (odavc.getSourceCompoundView() != null) {
                this.document.openDocument(odavc.getSourceCompoundView(), odavc.getSourcePosition(), odavc.isOpenForEdit());
            } else if (odavc.getSourceSampleBeans() != null) {
                this.document.openDocument(odavc.getSourceSampleBeans(), odavc.getSourcePosition(), odavc.isOpenForEdit());
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            final AddDocumentActionValueContext adavc = (AddDocumentActionValueContext) actionContext;
            // Any other context type falls through both branches, and every path returns null.
            this.document.addDocument(adavc.getSourceCompoundView());
        }        
        return null;
    }    

    public MTHCOSTN() {
        // With a null source, every session value in the constructor below comes from
        // EpbSharedObjects.
        this(null);
    }
    
    public MTHCOSTN(ApplicationHome sourceApplicationHome) {
        // Charset, location, organisation and user are each taken from the caller's home when one
        // is given, else from the shared objects; the simple class name is passed as the first
        // argument.
        this.applicationHome = new ApplicationHome(MTHCOSTN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        
        // Must follow the home assignment, because block creation reads the home's values.
        this.invcostMasBlock = this.createInvcostMasBlock();

        document = new Document(this.invcostMasBlock);
        // Registers the home on the document so its values are available through the document's
        // value contexts.
        document.addValueContext(this.applicationHome);        
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);

        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view needs the finished document, and every function group below is bound to this
        // view, so menus can only be installed after this line.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                this.documentView,
                new int[]{0, 2, 3, 11, 10});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                this.documentView,
                new int[]{1, 10, 11, 12, 13, 14, 15});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(this.documentView);
        // Shortcut actions are placed as components against the block, not as a menu like the two
        // groups above.
        DocumentViewBuilder.installComponents(this.documentView, this.invcostMasBlock, documentShortcutFunctionGroup.getActions(), false);
    }

    private Block createInvcostMasBlock() {
        Block block = new Block(InvcostMas.class, null);
        // The variable is filled with the same org, location, charset, user and app code as the
        // home and handed to the defaults applier for new records.
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(ahv, this.applicationHome.getOrgId(),
                this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());

        block.setDefaultsApplier(new InvcostMasDefaultsApplier(ahv));

        //Transform - PQ
        block.addTransformSupport(PQMarks.EpLoc_Name());
        // Name lookups for location, organisation and user are attached alongside the status and
        // flag constant transforms below.
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        //Transform - SC
        block.addTransformSupport(SystemConstantMarks.InvcostMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._MfFlg());
        block.addTransformSupport(SystemConstantMarks._MthFlg());
        block.addTransformSupport(SystemConstantMarks._ClearFlg());
        block.addTransformSupport(SystemConstantMarks._PrFlg());

        //ReadOnly
        block.registerReadOnlyFieldName("locId");
        // These identity, job, date, posting and fiscal-period fields are shown but cannot be
        // edited on this form.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("jobNo");        
        block.registerReadOnlyFieldName("actionDate");
        block.registerReadOnlyFieldName("finishDate");
        block.registerReadOnlyFieldName("valPostKey");
        block.registerReadOnlyFieldName("fyear");
        block.registerReadOnlyFieldName("fperiod");
        
        //Validator        
         NotNullValidator notNullValidator = null;
        // One variable is reused for each validator; each new instance is added before the next
        // replaces it, so all three checks stay registered.
        notNullValidator = new NotNullValidator("locId", 2);
        block.addValidator(notNullValidator);
        notNullValidator = new NotNullValidator("orgId", 2);
        block.addValidator(notNullValidator);
        notNullValidator = new NotNullValidator("docDate", 2);
        block.addValidator(notNullValidator);
        
        //Automator
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        
        //Field Group & Pair
        block.registerFormGroup("mthcostnGroup1", bundle.getString("MTHCOSTN_GROUP_1"));
        // Registers the hour and minute fields as a pair.
        block.registerFormPair("schHour", "schMin");

        return block;
    }

}
