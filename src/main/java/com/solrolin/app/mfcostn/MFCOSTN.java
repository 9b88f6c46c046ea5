/*
 * Builds a master-detail editing application for MfcostMas headers and their MfcostLine rows. The
 * constructor first fixes the identity values (charset, location, organisation, user), either from
 * a given ApplicationHome or from EpbSharedObjects. It then builds both blocks, nests the line
 * block under the master block, and wraps them in a Document that carries the ApplicationHome as a
 * value context. From that Document it builds the view using the loaded app config, and installs
 * the menus and shortcut components. After construction, action forwards open and add requests to
 * the Document, and close tears the view down.
 */
package com.solrolin.app.mfcostn;

import com.solrolin.app.mfcost.MfcostLineDBT;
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
import com.bririren.pst.entity.Costmas;
import com.bririren.pst.entity.MfcostLine;
import com.bririren.pst.entity.MfcostMas;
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
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MFCOSTN extends AbstractApplication {
    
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
        // Master block comes first, then the line block, matching the nesting set up in the
        // constructor; a new array is returned on each call.
        return new Block[]{
            mfcostMasBlock, 
            mfcostLineBlock,};
    }
    
    @Override
    public int close(int closeCondition) {
        // Any Throwable from cleanup is logged and reported as NO_OPTION, so a failed cleanup is
        // answered as a refusal to close rather than propagated.
        try {
            documentView.cleanup();
            return JOptionPane.YES_OPTION;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return JOptionPane.NO_OPTION;
        }
    }
    
    @Override
    public ValueContext action(ValueContext actionCommand) {
        // An open request prefers the source compound view; sample beans are used only when no
        // compound view is given, and if both are null nothing is opened. Unrecognised contexts
        // are ignored, and the method returns null in every case.
        if (actionCommand instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionCommand;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(
                        openDocumentActionValueContext.getSourceCompoundView(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(
                        openDocumentActionValueContext.getSourceSampleBeans(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (actionCommand instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionCommand;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    /**
     * The master block has no DBT class. Its defaults applier gets an ApplicationHomeVariable
     * filled from this application's identity values, so applicationHome must already be set when
     * this runs. The bundle field is also read here; it is ready because field initializers run
     * before the constructor body.
     */
    private Block createMfcostMasBlock() {
        Block block = new Block(MfcostMas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new MfcostMasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.MrpprepareMas_StatusFlg());
        // Identity, job, posting and fiscal fields are shown but cannot be edited by the user.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("actionDate");
        block.registerReadOnlyFieldName("finishDate");
        block.registerReadOnlyFieldName("jobNo");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("fyear");
        block.registerReadOnlyFieldName("fperiod");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // DocDateAutomator is attached alongside the not-null check on docDate above.
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        // Group caption comes from the MFCOSTN_GROUP_1 key in the mfcostn bundle; a missing key
        // throws MissingResourceException while the constructor is running.
        block.registerFormGroup("mfcostnGroup1", bundle.getString("MFCOSTN_GROUP_1"));
        block.registerFormPair("schHour", "schMin");
        return block;
    }
    
    /**
     * The line block uses MfcostLineDBT. It looks up both costId and refCostId from the COSTMAS
     * list of values, requires every cost and hour figure to be present, and checks both ids
     * against Costmas within the same organisation.
     */
    private Block createMfcostLineBlock() {
        Block block = new Block(MfcostLine.class, MfcostLineDBT.class);
        block.setDefaultsApplier(new MfcostLineDefaultsApplier());
        block.addTransformSupport(PQMarks.Costmas_Description());
        block.addTransformSupport(PQMarks.Costmas_RefCostName());
        // The pool is set up with the lineMsg and colorMap names.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks._DistFlg());
        block.registerLOVBean("costId", LOVBeanMarks.COSTMAS());
        block.registerLOVBean("refCostId", LOVBeanMarks.COSTMAS());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // Each of these fields is set to zero by MfcostLineDefaultsApplier, so a new line passes
        // these checks until a user clears one.
        block.addValidator(new NotNullValidator("lbCost", 2));
        block.addValidator(new NotNullValidator("fohCost", 2));
        block.addValidator(new NotNullValidator("vohCost", 2));
        block.addValidator(new NotNullValidator("optCost", 2));
        block.addValidator(new NotNullValidator("distLbCost", 2));
        block.addValidator(new NotNullValidator("distFohCost", 2));
        block.addValidator(new NotNullValidator("distVohCost", 2));
        block.addValidator(new NotNullValidator("distOptCost", 2));
        block.addValidator(new NotNullValidator("totalLbCost", 2));
        block.addValidator(new NotNullValidator("totalFohCost", 2));
        block.addValidator(new NotNullValidator("totalVohCost", 2));
        block.addValidator(new NotNullValidator("totalOptCost", 2));
        block.addValidator(new NotNullValidator("totalHrs", 2));
        // Checks that the pair (costId, orgId) exists in Costmas.
        block.addValidator(new ForeignDatabaseValidator(Costmas.class, new String[]{"costId", "orgId"}, 2));
        // Maps the line's refCostId and orgId onto Costmas's costId and orgId, so the reference
        // cost must exist in the same organisation as the line.
        block.addValidator(new ForeignDatabaseValidator(Costmas.class, new String[]{"costId", "orgId"}, new String[]{"refCostId", "orgId"}, 2));
        // One automator per cost kind (labour-style lb, foh, voh, opt), each followed by its dist
        // counterpart, in the same order as the validators above.
        block.addAutomator(new CustomizeLbCostAutomator());
        block.addAutomator(new CustomizeDistLbCostAutomator());
        block.addAutomator(new CustomizeFohCostAutomator());
        block.addAutomator(new CustomizeDistFohCostAutomator());
        block.addAutomator(new CustomizeVohCostAutomator());
        block.addAutomator(new CustomizeDistVohCostAutomator());
        block.addAutomator(new CustomizeOptCostAutomator());
        block.addAutomator(new CustomizeDistOptCostAutomator());
        return block;
    }
    
    /**
     * With no source home, every identity value falls back to EpbSharedObjects.
     */
    public MFCOSTN() {
        this(null);
    }
    
    public MFCOSTN(ApplicationHome sourceApplicationHome) {
        // Each identity value is chosen separately: from sourceApplicationHome when one is given,
        // otherwise from EpbSharedObjects. The application code is the simple class name.
        applicationHome = new ApplicationHome(MFCOSTN.class.getSimpleName(), 
                (sourceApplicationHome==null?EpbSharedObjects.getCharset():sourceApplicationHome.getCharset()), 
                (sourceApplicationHome==null?EpbSharedObjects.getLocId():sourceApplicationHome.getLocId()), 
                (sourceApplicationHome==null?EpbSharedObjects.getOrgId():sourceApplicationHome.getOrgId()), 
                (sourceApplicationHome==null?EpbSharedObjects.getUserId():sourceApplicationHome.getUserId()));
        // Must follow the applicationHome assignment, because createMfcostMasBlock reads it.
        mfcostMasBlock = createMfcostMasBlock();
        mfcostLineBlock = createMfcostLineBlock();
        // The line block is attached before the Document is built, so the Document is created from
        // a master block that already has its sub-block.
        mfcostMasBlock.addSubBlock(mfcostLineBlock);
        document = new Document(mfcostMasBlock);
        // Makes the identity values available to the document as a value context.
        document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        // The view is built from the Document and this application's loaded config. The menus
        // below are then installed onto that view.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
            0, 1, 2, 3, 12, 13, 11
        });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
            1, 11, 12, 14, 13, 15, 10
        });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(documentView);
        // Shortcut actions are installed as components on the line block.
        DocumentViewBuilder.installComponents(documentView, mfcostLineBlock, documentShortcutFunctionGroup.getActions(), false);
    }
    
    private static final Log LOG = LogFactory.getLog(MFCOSTN.class);
    /**
     * Initialised before the constructor body runs, so createMfcostMasBlock can read it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mfcostn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block mfcostMasBlock;
    private final Block mfcostLineBlock;
    private final Document document;
    private final View documentView;
    
}
