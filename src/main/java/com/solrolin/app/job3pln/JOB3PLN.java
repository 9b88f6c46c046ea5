/*
 * Assembles a master–detail screen for warehouse charge records. The constructor builds an
 * application home, then a header block over Whchargemas and a line block over Whchargeline, and
 * nests the line block under the header. It then wraps the header in a Document, builds the view
 * from loaded configuration, and installs menus, shortcuts and a view-source action. The block
 * factory methods read the applicationHome and bundle fields, so applicationHome must be assigned
 * before they are called; bundle is set by its field initializer before the constructor body runs.
 * After construction, action() routes open and add requests into the document and close() releases
 * the view.
 */
package com.solrolin.app.job3pln;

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
import com.bririren.pst.entity.Charge3pl;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Whchargeline;
import com.bririren.pst.entity.Whchargemas;
import com.bririren.pst.entity.Whmas;
import com.bririren.pst.entity.Whmove;
import com.bririren.pst.entity.Whowner;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("serial")
public class JOB3PLN extends AbstractApplication {
    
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
        // Returns a new array on each call, header block first and line block second.
        return new Block[]{whchargemasBlock, whchargelineBlock};
    }

    @Override
    public int close(int closeCondition) {
        // closeCondition is not consulted: the result is 0 when view cleanup succeeds and 1 when
        // it throws anything, Errors included, which is logged instead of propagated.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }
    
    @Override
    public ValueContext action(ValueContext actionCode) {
        // Only open and add requests are handled; any other value passes through with no effect.
        if (actionCode instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionCode;
            // The compound view takes precedence: sample beans are used only when no compound view
            // is supplied, and if both are null nothing is opened.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (actionCode instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionCode;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // Null is returned for every action code, handled or not.
        return null;
    }

    /**
     * Builds the header block with no second class argument and wires its defaults, name lookups,
     * pickers, read-only fields, validators, automators and form groups; it reads applicationHome
     * and bundle, so it can run only after both are set.
     */
    private Block createWhchargemasBlock() {
        Block whchargemasBlock = new Block(Whchargemas.class, null);


            
        //Set defaults applier
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is filled from the already-built applicationHome's org, location, charset,
        // user and app code before the defaults applier receives it.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(),applicationHome.getCharset(),applicationHome.getUserId(),applicationHome.getAppCode());
        whchargemasBlock.setDefaultsApplier(new WhchargemasDefaultsApplier(applicationHomeVariable));
        
        //Support transform function
        whchargemasBlock.addTransformSupport(PQMarks.EpLoc_Name());
        whchargemasBlock.addTransformSupport(PQMarks.EpOrg_Name());
        whchargemasBlock.addTransformSupport(PQMarks.Whmas_Name());
        whchargemasBlock.addTransformSupport(PQMarks.Whowner_Name());
        whchargemasBlock.addTransformSupport(PQMarks.Whmove_Name());
        whchargemasBlock.addTransformSupport(PQMarks.EpTerm_Name());
        whchargemasBlock.addTransformSupport(PQMarks.Projmas_Name());
        whchargemasBlock.addTransformSupport(PQMarks.EpUser_Name());
        whchargemasBlock.addTransformSupport(PQMarks.EpEmp_Name());
        whchargemasBlock.addTransformSupport(PQMarks.EpDept_Name());
        whchargemasBlock.addTransformSupport(PQMarks.Mlvessel_Name());
        whchargemasBlock.addTransformSupport(PQMarks.Marking_Name());
        // The status flag is shown through a system-constant transform rather than a PQ name
        // lookup like the entries above.
        whchargemasBlock.addTransformSupport(SystemConstantMarks.Whchargemas_StatusFlg());
        
        //Register LOV
        whchargemasBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        whchargemasBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        whchargemasBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        whchargemasBlock.registerLOVBean("vslId",  LOVBeanMarks.MLVESSEL());
        whchargemasBlock.registerLOVBean("marking",  LOVBeanMarks.MARKING());
        whchargemasBlock.registerLOVBean("whmoveId",  LOVBeanMarks.WHMOVE());
        whchargemasBlock.registerLOVBean("whId",  LOVBeanMarks.WHMAS());
        whchargemasBlock.registerLOVBean("whownerId",  LOVBeanMarks.WHOWNER());
        whchargemasBlock.registerLOVBean("termId",  LOVBeanMarks.TERM());
        whchargemasBlock.registerLOVBean("currId",  LOVBeanMarks.CURR());

        // Each of the ten analysis fields, anaId1 to anaId10, gets its own picker; the line block
        // registers the same ten.
        whchargemasBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        whchargemasBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        whchargemasBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        whchargemasBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        whchargemasBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        whchargemasBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        whchargemasBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        whchargemasBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        whchargemasBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        whchargemasBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());        
        
        // The user cannot edit these three fields; orgId is also one of the keys in several of the
        // composite foreign-key checks below.
        whchargemasBlock.registerReadOnlyFieldName("orgId");
        whchargemasBlock.registerReadOnlyFieldName("locId");
        whchargemasBlock.registerReadOnlyFieldName("userId");        
        

        //Add validators
        whchargemasBlock.addValidator(new NotNullValidator("locId", 2));
        // Together with the locId check above, these make org, document date, owner, currency and
        // currency rate mandatory.
        whchargemasBlock.addValidator(new NotNullValidator("orgId", 2));
        whchargemasBlock.addValidator(new NotNullValidator("docDate", 2));
        whchargemasBlock.addValidator(new NotNullValidator("whownerId", 2));
        whchargemasBlock.addValidator(new NotNullValidator("currId", 2));
        whchargemasBlock.addValidator(new NotNullValidator("currRate", 2));
        // Department, employee, marking, term and currency are checked together with orgId, so a
        // code that exists only under another organization does not match; project, vessel,
        // movement, warehouse and owner are checked by their single key.
        whchargemasBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId","orgId"}, 2));
        whchargemasBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId","orgId"}, 2));
        whchargemasBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        whchargemasBlock.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        whchargemasBlock.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking","orgId"}, 2));
        whchargemasBlock.addValidator(new ForeignDatabaseValidator(Whmove.class, "whmoveId", 2));
        whchargemasBlock.addValidator(new ForeignDatabaseValidator(Whmas.class, "whId", 2));
        whchargemasBlock.addValidator(new ForeignDatabaseValidator(Whowner.class, "whownerId", 2));
        whchargemasBlock.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId","orgId"}, 2));
        whchargemasBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId","orgId"}, 2));
        
        //Add automator
        whchargemasBlock.addAutomator(AutomatorMarks.MarkingAutomator());
        whchargemasBlock.addAutomator(AutomatorMarks.EmpIdAutomator());
        whchargemasBlock.addAutomator(AutomatorMarks.CurrIdAutomator());
        
        // Register grouping
        whchargemasBlock.registerFormGroup("job3plnGroup1", bundle.getString("JOB3PLN_GROUP_1"));
        // Group captions come from the job3pln bundle, and a missing key makes getString throw
        // MissingResourceException, which aborts construction.
        whchargemasBlock.registerFormGroup("job3plnGroup2", bundle.getString("JOB3PLN_GROUP_2"));
        whchargemasBlock.registerFormGroup("job3plnGroup3", bundle.getString("JOB3PLN_GROUP_3")); 

        // Define form pair
        whchargemasBlock.registerFormPair("currId", "currRate");
        
        return whchargemasBlock;
    }


    /**
     * Builds the line block over Whchargeline, passing WhchargelineDBT as its second constructor
     * argument, with defaults from WhchargelineDefaultsApplier and pickers for department, project
     * and charge.
     */
    private Block createWhchargelineBlock() {
        Block whchargelineBlock = new Block(Whchargeline.class, WhchargelineDBT.class);
        
        //Set defaults applier
        whchargelineBlock.setDefaultsApplier(new WhchargelineDefaultsApplier());

        //Support transform function
        whchargelineBlock.addTransformSupport(PQMarks.EpDept_Name());
        whchargelineBlock.addTransformSupport(PQMarks.Projmas_Name());
        whchargelineBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        
        // Sets up a pooled transform support built from TmpQtydtl for the lineMsg and colorMap
        // names, in addition to the plain name lookups above.
        whchargelineBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));

        //Register LOV
        whchargelineBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        whchargelineBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        whchargelineBlock.registerLOVBean("chargeId", LOVBeanMarks.CHARGE3PL());
        
        whchargelineBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        whchargelineBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        whchargelineBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        whchargelineBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        whchargelineBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        whchargelineBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        whchargelineBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        whchargelineBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        whchargelineBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        whchargelineBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        
         //Register read only fields
        whchargelineBlock.registerReadOnlyFieldName("uom");
        // Together with uom, these fields are locked in the form. discNum is locked yet required
        // non-null, and WhchargelineDefaultsApplier sets it on each new line. The srcCode,
        // srcLocId and srcRecKey fields are the ones the view-source action reads.
        whchargelineBlock.registerReadOnlyFieldName("discNum");
        whchargelineBlock.registerReadOnlyFieldName("srcCode");
        whchargelineBlock.registerReadOnlyFieldName("srcDocId");
        whchargelineBlock.registerReadOnlyFieldName("srcLocId");
        whchargelineBlock.registerReadOnlyFieldName("srcRecKey");
        whchargelineBlock.registerReadOnlyFieldName("srcLineRecKey");
        whchargelineBlock.registerReadOnlyFieldName("mainRecKey");
        whchargelineBlock.registerReadOnlyFieldName("masRecKey");
        
        //Add validators
        whchargelineBlock.addValidator(new NotNullValidator("chargeId", 2));
        // Together with chargeId, these four must be non-null; qty and both prices always receive
        // values from the defaults applier.
        whchargelineBlock.addValidator(new NotNullValidator("qty", 2));
        whchargelineBlock.addValidator(new NotNullValidator("listPrice", 2));
        whchargelineBlock.addValidator(new NotNullValidator("discNum", 2));
        whchargelineBlock.addValidator(new NotNullValidator("netPrice", 2));
        whchargelineBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId","orgId"}, 2));
        whchargelineBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        whchargelineBlock.addValidator(new ForeignDatabaseValidator(Charge3pl.class, "chargeId", 2));
        
        //Add automator
        whchargelineBlock.addAutomator(new CustomizeChargeIdAutomator());
        whchargelineBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        whchargelineBlock.addAutomator(AutomatorMarks.ListPriceAutomator());
        whchargelineBlock.addAutomator(AutomatorMarks.NetPriceAutomator());
        
        return whchargelineBlock;        
    }

    /**
     * With no home given, every identity value comes from EpbSharedObjects.
     */
    public JOB3PLN() {
        this(null);
    }

    /**
     * Each identity value comes from the passed home when one is given, otherwise from
     * EpbSharedObjects; the new home is always named after this class.
     */
    public JOB3PLN(ApplicationHome applicationHome) {
        //Initialize application home
        this.applicationHome = new ApplicationHome(JOB3PLN.class.getSimpleName(),
                (applicationHome == null) ? EpbSharedObjects.getCharset() : applicationHome.getCharset(),
                (applicationHome == null) ? EpbSharedObjects.getLocId() : applicationHome.getLocId(),
                (applicationHome == null) ? EpbSharedObjects.getOrgId() : applicationHome.getOrgId(),
                (applicationHome == null) ? EpbSharedObjects.getUserId() : applicationHome.getUserId());
            

        //Initialize blocks
        whchargemasBlock = createWhchargemasBlock();
        // Both blocks are fully configured before the line block is nested under the header, which
        // makes charge lines the detail of the charge header.
        whchargelineBlock = createWhchargelineBlock();


        //Connect blocks
        whchargemasBlock.addSubBlock(whchargelineBlock);

        
        //Initialize document
        document = new Document(whchargemasBlock);
        // The document is rooted at the header block, and the application home is registered on it
        // as a value context.
        document.addValueContext(this.applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        
        //Initialize view
        final Properties config = ConfigUtility.loadAppConfig(this, true);
        // The view is built from the loaded app config after the document and its security control
        // are set up; every menu and component below is installed only once the view exists.
        documentView = DocumentViewBuilder.buildDocumentView(document, config);


        
        //Install document transition function group
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 11, 12, 13});
        // The transition and helper groups each receive the view and an array of numeric
        // selectors, and their actions are installed as a menu under the group's own name.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        //Install document helper function group
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 10, 11, 12, 13, 14, 15});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        
        //Install shortcuts
        DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(documentView);
        // Shortcut actions are installed on the header block's components only.
        DocumentViewBuilder.installComponents(documentView, whchargemasBlock, documentShortcutFunctionGroup.getActions(), false);
        
        //Install ViewSourceAction        
        Action whchargelineBlockViewSourceAction = new ViewSourceAction(documentView, whchargelineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        // The same ViewSourceAction instance is installed both as a component and as a menu item
        // on the line block; it is given srcCode, srcRecKey and srcLocId, the fields locked as
        // read-only above.
        DocumentViewBuilder.installComponent(documentView, whchargelineBlock, whchargelineBlockViewSourceAction);
        DocumentViewBuilder.installMenuItem(documentView, whchargelineBlock, new Action[]{whchargelineBlockViewSourceAction});
        
    }

    private static final Log LOG = LogFactory.getLog(JOB3PLN.class);
    /**
     * Loaded at field initialization, before the constructor body, so createWhchargemasBlock can
     * read group captions; a missing job3pln bundle throws MissingResourceException during
     * construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("job3pln", BundleControl.getAppBundleControl());
    /**
     * Always a new home built from the constructor argument or shared objects, never the passed
     * instance itself.
     */
    private final ApplicationHome applicationHome;
    private final Block whchargemasBlock;
    private final Block whchargelineBlock;
    /**
     * Rooted at the header block; action() forwards open and add requests to it.
     */
    private final Document document;
    /**
     * Returned by getApplicationView and cleaned up in close.
     */
    private final View documentView;
}
