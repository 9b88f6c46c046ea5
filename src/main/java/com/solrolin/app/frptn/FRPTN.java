/*
 * Builds and runs a master-detail editing screen: a root block of Frptmas records with two
 * sub-blocks holding the Frptline and Frptformat rows that belong to each master. The constructor
 * fixes the session context first, builds the three blocks from it, links them into one Document,
 * and derives a View from that document and the loaded application config. It then attaches menus,
 * shortcut components and the line-generating action to the view. After that the host drives the
 * instance through action(), which opens or adds documents, and close(), which releases the view;
 * the blocks, document and view are set once and never replaced.
 */
package com.solrolin.app.frptn;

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
import com.bririren.pst.entity.Acccashflowmas;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.Frptformat;
import com.bririren.pst.entity.Frptformatmas;
import com.bririren.pst.entity.Frptline;
import com.bririren.pst.entity.Frptmas;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FRPTN extends AbstractApplication {
    
    /**
     * Only close() writes to this logger, when view cleanup throws.
     */
    private static final Log LOG = LogFactory.getLog(FRPTN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is already loaded when
     * createFrptmasBlock reads the FRPTN_GROUP_1 title from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("frptn", BundleControl.getAppBundleControl());
    /**
     * Session context (charset, location, organisation, user) that the three blocks' defaults
     * appliers are built from and that the document also receives as a value context.
     */
    private final ApplicationHome applicationHome;
    private final Block frptmasBlock;
    private final Block frptlineBlock;
    private final Block frptformatBlock;
    /**
     * Rooted on the master block; it reaches the line and format rows only through the sub-block
     * links made in the constructor.
     */
    private final Document document;
    /**
     * Built from the document and the application config; close() cleans it up.
     */
    private final View documentView;
    
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }
    
    public View getApplicationView() {
        return this.documentView;
    }
    
    /**
     * Returns a fresh array on each call: the master block first, then the line and format
     * sub-blocks in the order they were attached.
     */
    public Block[] getBlocks() {
        return new Block[] {this.frptmasBlock, this.frptlineBlock, this.frptformatBlock};
    }
    
    /**
     * closeCondition is not consulted. Returns 0 after a successful cleanup and 1 if cleanup
     * throws anything, Errors included, since Throwable is caught; the failure is logged, not
     * passed on.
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
     * Returns null for every input. For an open request a source compound view takes precedence
     * over source sample beans, and if both are null the request does nothing; any context that is
     * neither an open nor an add request is ignored.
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
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    public FRPTN() {
        // Passing null makes every session value come from EpbSharedObjects.
        this(null);
    }
    
    public FRPTN(ApplicationHome sourceApplicationHome) {
        // Each of the four session values is taken from the source home when one is given,
        // otherwise from EpbSharedObjects; the new home's first argument is this class's simple
        // name, "FRPTN", whatever the source.
        this.applicationHome = new ApplicationHome(FRPTN.class.getSimpleName(), (sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()), (sourceApplicationHome == null  ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()), (sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()), (sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()));
        // The block factories read this.applicationHome, so they must run after it is assigned
        // above; moving them earlier would hand them a null field.
        this.frptmasBlock = createFrptmasBlock();
        this.frptlineBlock = createFrptlineBlock();
        this.frptformatBlock = createFrptformatBlock();
        // Both sub-blocks are attached to the master before the document is created on it.
        this.frptmasBlock.addSubBlock(this.frptlineBlock);
        this.frptmasBlock.addSubBlock(this.frptformatBlock);
        this.document = new Document(this.frptmasBlock);
        this.document.addValueContext(this.applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.document.setSecurityControl(securityControl);
        // The view is built from the document and this config, so menus and components can only be
        // installed after this point.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        // The integer codes are passed to the function group, which supplies the name and actions
        // installed as a menu on the next line; the helper group below gets its own list.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[] {0, 1, 2, 3, 12, 13, 11});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[] {1, 3, 11, 12, 14, 13, 15, 10});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // The shortcut actions and the generate action are both installed against the master
        // block; the final boolean is false here and true for the generate action.
        DocumentViewBuilder.installComponents(this.documentView, this.frptmasBlock, (new DocumentShortcutFunctionGroup(this.documentView)).getActions(), false);
        // The action receives the view and the same master block whose lines FrptlineDBT loads by
        // masRecKey.
        DocumentViewBuilder.installComponent(this.documentView, this.frptmasBlock, new FrptlineGenerateAction(this.documentView, this.frptmasBlock), true);
    }
    
    private Block createFrptmasBlock() {
        // Unlike both sub-blocks, the master block is given no buffering-thread class.
        Block block = new Block(Frptmas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        // Filled from the same session values as applicationHome before it is handed to the
        // master's defaults applier.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new FrptmasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Frptformatmas_Name());
        block.addTransformSupport(SystemConstantMarks.Frptmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Frptmas_Type());
        // Department, employee and format ids get lookups here, and each of the same three fields
        // is also checked against its table by a ForeignDatabaseValidator below.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("frptformatId", LOVBeanMarks.FRPTFORMATMAS());
        // userId, locId and orgId cannot be edited, yet locId and orgId must be non-null, so code
        // other than user entry has to fill them.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("fyear", 2));
        block.addValidator(new NotNullValidator("fperiod", 2));
        // Each foreign check looks the id up together with orgId, so an id that exists only under
        // another organisation fails.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] {"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Frptformatmas.class, new String[] {"frptformatId", "orgId"}, 2));
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        // Runs alongside the standard document-date and employee automators registered just above.
        block.addAutomator(new FrptformatIdAutomator());
        // getString throws MissingResourceException if the frptn bundle lacks this key, which
        // would abort construction of the whole application.
        block.registerFormGroup("frptnGroup1", this.bundle.getString("FRPTN_GROUP_1"));
        return block;
    }
    
    private Block createFrptlineBlock() {
        // FrptlineDBT loads only the lines of the current master, matched by masRecKey.
        Block block = new Block(Frptline.class, FrptlineDBT.class);
        block.setDefaultsApplier(new FrptlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        // Account-name transforms for the left and right account ids, which are validated against
        // Accmas below.
        block.addTransformSupport(PQMarks.Accmas_LAccName());
        block.addTransformSupport(PQMarks.Accmas_RAccName());
        // The pool is set up for the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Frptformatline_LMoveFlg());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_RMoveFlg());
        block.addTransformSupport(SystemConstantMarks.Frptline_LDrcrFlg());
        block.addTransformSupport(SystemConstantMarks.Frptline_RDrcrFlg());
        block.addTransformSupport(SystemConstantMarks._LSumFlg());
        block.addTransformSupport(SystemConstantMarks._RSumFlg());
        // All hundred columns col1 through col100 are made read-only one by one; a column not
        // listed here is not made read-only by this method.
        block.registerReadOnlyFieldName("col1");
        block.registerReadOnlyFieldName("col2");
        block.registerReadOnlyFieldName("col3");
        block.registerReadOnlyFieldName("col4");
        block.registerReadOnlyFieldName("col5");
        block.registerReadOnlyFieldName("col6");
        block.registerReadOnlyFieldName("col7");
        block.registerReadOnlyFieldName("col8");
        block.registerReadOnlyFieldName("col9");
        block.registerReadOnlyFieldName("col10");
        block.registerReadOnlyFieldName("col11");
        block.registerReadOnlyFieldName("col12");
        block.registerReadOnlyFieldName("col13");
        block.registerReadOnlyFieldName("col14");
        block.registerReadOnlyFieldName("col15");
        block.registerReadOnlyFieldName("col16");
        block.registerReadOnlyFieldName("col17");
        block.registerReadOnlyFieldName("col18");
        block.registerReadOnlyFieldName("col19");
        block.registerReadOnlyFieldName("col20");
        block.registerReadOnlyFieldName("col21");
        block.registerReadOnlyFieldName("col22");
        block.registerReadOnlyFieldName("col23");
        block.registerReadOnlyFieldName("col24");
        block.registerReadOnlyFieldName("col25");
        block.registerReadOnlyFieldName("col26");
        block.registerReadOnlyFieldName("col27");
        block.registerReadOnlyFieldName("col28");
        block.registerReadOnlyFieldName("col29");
        block.registerReadOnlyFieldName("col30");
        block.registerReadOnlyFieldName("col31");
        block.registerReadOnlyFieldName("col32");
        block.registerReadOnlyFieldName("col33");
        block.registerReadOnlyFieldName("col34");
        block.registerReadOnlyFieldName("col35");
        block.registerReadOnlyFieldName("col36");
        block.registerReadOnlyFieldName("col37");
        block.registerReadOnlyFieldName("col38");
        block.registerReadOnlyFieldName("col39");
        block.registerReadOnlyFieldName("col40");
        block.registerReadOnlyFieldName("col41");
        block.registerReadOnlyFieldName("col42");
        block.registerReadOnlyFieldName("col43");
        block.registerReadOnlyFieldName("col44");
        block.registerReadOnlyFieldName("col45");
        block.registerReadOnlyFieldName("col46");
        block.registerReadOnlyFieldName("col47");
        block.registerReadOnlyFieldName("col48");
        block.registerReadOnlyFieldName("col49");
        block.registerReadOnlyFieldName("col50");
        block.registerReadOnlyFieldName("col51");
        block.registerReadOnlyFieldName("col52");
        block.registerReadOnlyFieldName("col53");
        block.registerReadOnlyFieldName("col54");
        block.registerReadOnlyFieldName("col55");
        block.registerReadOnlyFieldName("col56");
        block.registerReadOnlyFieldName("col57");
        block.registerReadOnlyFieldName("col58");
        block.registerReadOnlyFieldName("col59");
        block.registerReadOnlyFieldName("col60");
        block.registerReadOnlyFieldName("col61");
        block.registerReadOnlyFieldName("col62");
        block.registerReadOnlyFieldName("col63");
        block.registerReadOnlyFieldName("col64");
        block.registerReadOnlyFieldName("col65");
        block.registerReadOnlyFieldName("col66");
        block.registerReadOnlyFieldName("col67");
        block.registerReadOnlyFieldName("col68");
        block.registerReadOnlyFieldName("col69");
        block.registerReadOnlyFieldName("col70");
        block.registerReadOnlyFieldName("col71");
        block.registerReadOnlyFieldName("col72");
        block.registerReadOnlyFieldName("col73");
        block.registerReadOnlyFieldName("col74");
        block.registerReadOnlyFieldName("col75");
        block.registerReadOnlyFieldName("col76");
        block.registerReadOnlyFieldName("col77");
        block.registerReadOnlyFieldName("col78");
        block.registerReadOnlyFieldName("col79");
        block.registerReadOnlyFieldName("col80");
        block.registerReadOnlyFieldName("col81");
        block.registerReadOnlyFieldName("col82");
        block.registerReadOnlyFieldName("col83");
        block.registerReadOnlyFieldName("col84");
        block.registerReadOnlyFieldName("col85");
        block.registerReadOnlyFieldName("col86");
        block.registerReadOnlyFieldName("col87");
        block.registerReadOnlyFieldName("col88");
        block.registerReadOnlyFieldName("col89");
        block.registerReadOnlyFieldName("col90");
        block.registerReadOnlyFieldName("col91");
        block.registerReadOnlyFieldName("col92");
        block.registerReadOnlyFieldName("col93");
        block.registerReadOnlyFieldName("col94");
        block.registerReadOnlyFieldName("col95");
        block.registerReadOnlyFieldName("col96");
        block.registerReadOnlyFieldName("col97");
        block.registerReadOnlyFieldName("col98");
        block.registerReadOnlyFieldName("col99");
        block.registerReadOnlyFieldName("col100");
        // The LOV-free account ids and the two parent keys are read-only here. The validators
        // below still check LAccId and RAccId.
        block.registerReadOnlyFieldName("LAccId");
        block.registerReadOnlyFieldName("RAccId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // The first array names Accmas fields and the second the line fields matched to them
        // position by position, so LAccId here, and RAccId on the next line, is looked up as accId
        // within the row's orgId.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] {"accId", "orgId"}, new String[] {"LAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] {"accId", "orgId"}, new String[] {"RAccId", "orgId"}, 2));
        return block;
    }
    
    private Block createFrptformatBlock() {
        // FrptformatDBT loads only the format rows of the current master, matched by masRecKey,
        // ordered by lineNo unless the caller orders otherwise.
        Block block = new Block(Frptformat.class, FrptformatDBT.class);
        block.setDefaultsApplier(new FrptformatDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(SystemConstantMarks.Frptformatline_LAccType());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_RAccType());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_LMoveFlg());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_RMoveFlg());
        block.addTransformSupport(SystemConstantMarks.Frptformat_LDrcrFlg());
        block.addTransformSupport(SystemConstantMarks.Frptformat_RDrcrFlg());
        block.addTransformSupport(SystemConstantMarks._LSumFlg());
        block.addTransformSupport(SystemConstantMarks._RSumFlg());
        // Account ids for the two sides are picked from cash-flow masters, and all four formula
        // fields share one lookup.
        block.registerLOVBean("LAccId", LOVBeanMarks.ACCCASHFLOWMASL());
        block.registerLOVBean("RAccId", LOVBeanMarks.ACCCASHFLOWMASR());
        block.registerLOVBean("LFor1", LOVBeanMarks.FIFORMULAR());
        block.registerLOVBean("RFor1", LOVBeanMarks.FIFORMULAR());
        block.registerLOVBean("LFor2", LOVBeanMarks.FIFORMULAR());
        block.registerLOVBean("RFor2", LOVBeanMarks.FIFORMULAR());
        // Both parent keys are read-only here, as in the line block.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // The lookup matches id, organisation and account type together, so changing LAccType can
        // make a previously valid LAccId fail.
        block.addValidator(new ForeignDatabaseValidator(Acccashflowmas.class, new String[] {"csId", "orgId", "accType"}, new String[] {"LAccId", "orgId", "LAccType"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Acccashflowmas.class, new String[] {"csId", "orgId", "accType"}, new String[] {"RAccId", "orgId", "RAccType"}, 2));
        // Each side gets a type automator and an id automator over its own id, name and type
        // fields; the id automators also receive LCol1 or RCol1.
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("LAccId", "LAccName", "LAccType"));
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("RAccId", "RAccName", "RAccType"));
        block.addAutomator(new AccIdAutomatorForFrpt("LAccId", "LAccName", "LAccType", "LCol1"));
        block.addAutomator(new AccIdAutomatorForFrpt("RAccId", "RAccName", "RAccType", "RCol1"));
        return block;
    }
    
}
