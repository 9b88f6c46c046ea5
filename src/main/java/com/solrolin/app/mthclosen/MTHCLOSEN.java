/*
 * Builds a two-level document screen: a master block of Mthclosemas records holds a sub-block of
 * Mthcloseline rows, and both are wrapped in a Document shown through a View built from the
 * application's config. The constructor settles the identity (charset, location, org and user)
 * first, because the master block's defaults applier reads it. It then links the blocks, installs
 * menus, shortcut actions and a line-generate action on the view. action routes open and add
 * requests from callers into the document, and close releases the view.
 */
package com.solrolin.app.mthclosen;

import com.bririren.pst.entity.Mthcloseline;
import com.bririren.pst.entity.Mthclosemas;

public class MTHCLOSEN extends com.bririren.framework.AbstractApplication {
    
    private static final org.apache.commons.logging.Log LOG = org.apache.commons.logging.LogFactory.getLog(MTHCLOSEN.class);
    /**
     * The bundle must exist when the object is constructed: ResourceBundle.getBundle throws
     * MissingResourceException otherwise. Its only use here is the form group label in
     * createMthclosemasBlock.
     */
    private final java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("mthclosen", com.bririren.framework.BundleControl.getAppBundleControl());
    /**
     * The identity is shared in two places: the document receives it as a value context, and the
     * master block's defaults applier is built from it.
     */
    private final com.bririren.framework.ApplicationHome applicationHome;
    private final com.bririren.framework.Block mthclosemasBlock;
    private final com.bririren.framework.Block mthcloselineBlock;
    private final com.bririren.framework.Document document;
    private final com.bririren.framework.View documentView;
    
    /**
     * Creates a new instance of MTHCLOSEN
     */
    public MTHCLOSEN() {
        // Passing null makes every identity value come from EpbSharedObjects instead of a calling
        // application.
        this(null);
    }
    
    public MTHCLOSEN(com.bririren.framework.ApplicationHome sourceApplicationHome) {
        // Each of the four identity values comes from the source home when one is given, otherwise
        // from EpbSharedObjects. This must run before the block factories, because
        // createMthclosemasBlock reads applicationHome; called earlier, it would see the field
        // still null.
        applicationHome = new com.bririren.framework.ApplicationHome(
                MTHCLOSEN.class.getSimpleName(),
                sourceApplicationHome == null ? com.solrolin.epbfrw.EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? com.solrolin.epbfrw.EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? com.solrolin.epbfrw.EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? com.solrolin.epbfrw.EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        
        mthclosemasBlock = createMthclosemasBlock();
        mthcloselineBlock = createMthcloselineBlock();
        
        // Making the line block a sub-block of the master block lets the document treat each
        // master record and its lines as one unit; the document below is rooted only at the master
        // block.
        mthclosemasBlock.addSubBlock(mthcloselineBlock);
        
        document = new com.bririren.framework.Document(mthclosemasBlock);
        // Registering the identity as a value context lets the document's logic read the same org,
        // location and user that seeded the master block defaults.
        document.addValueContext(applicationHome);
        document.setSecurityControl(new com.solrolin.epbtls.framework.DefaultSecurityControl());
        
        final java.util.Properties appConfig = com.bririren.framework.ConfigUtility.loadAppConfig(this, true);
        documentView = com.bririren.framework.DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Each function group is built from the view and an integer code list. The group's name
        // and actions are then installed as one menu on the view.
        com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup documentTransitionFunctionGroup = 
                new com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup(
                documentView, 
                new int[]{
                    0,
                    1,
                    2,
                    3,
                    12,
                    13,
                    11
                });
        com.bririren.framework.DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        com.solrolin.epbtls.framework.DocumentHelperFunctionGroup documentHelperFunctionGroup = 
                new com.solrolin.epbtls.framework.DocumentHelperFunctionGroup(documentView, new int[]{
                    1,
                    4,
                    9,
                    11,
                    12,
                    14,
                    13,
                    15,
                    10
                });
        com.bririren.framework.DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // The shortcut actions are installed as components tied to the master block with the flag
        // false. The generate action below is added with true and also receives the master block
        // itself.
        com.bririren.framework.DocumentViewBuilder.installComponents(documentView, mthclosemasBlock, new com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup(documentView).getActions(), false);
        com.bririren.framework.DocumentViewBuilder.installComponent(documentView, mthclosemasBlock, new MthcloselineGenerateAction(documentView, mthclosemasBlock), true);
    }
    
    @Override
    public com.bririren.framework.ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    @Override
    public com.bririren.framework.View getApplicationView() {
        return documentView;
    }
    
    @Override
    public com.bririren.framework.Block[] getBlocks() {
        // A new array is returned on each call, always master block first, then line block.
        return new com.bririren.framework.Block[]{mthclosemasBlock, mthcloselineBlock};
    }
    
    @Override
    public int close(int closeCondition) {
        // closeCondition is not consulted. The result is 0 when cleanup finishes, or 1 when
        // anything is thrown, Errors included, after logging it.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
    
    public com.bririren.framework.ValueContext action(com.bririren.framework.ValueContext valueContext) {
        if (valueContext instanceof com.solrolin.epbtls.framework.OpenDocumentActionValueContext) {
            com.solrolin.epbtls.framework.OpenDocumentActionValueContext openDocumentActionValueContext = (com.solrolin.epbtls.framework.OpenDocumentActionValueContext) valueContext;
            // A source compound view takes precedence over sample beans. If both are null, nothing
            // is opened and no error is raised.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof com.solrolin.epbtls.framework.AddDocumentActionValueContext) {
            com.solrolin.epbtls.framework.AddDocumentActionValueContext addDocumentActionValueContext = (com.solrolin.epbtls.framework.AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // The result is always null, whichever context type arrives. Contexts that are neither
        // open nor add requests are ignored.
        return null;
    }
    
    private com.bririren.framework.Block createMthclosemasBlock() {
        // Unlike the line block, which passes MthcloselineDBT.class, the master block is created
        // with null as its second argument.
        com.bririren.framework.Block block = new com.bririren.framework.Block(Mthclosemas.class, null);
        // The variable is filled from this screen's own identity and app code before being handed
        // to the defaults applier. New master records therefore take their defaults from the
        // identity resolved in the constructor.
        com.solrolin.epbbns.bean.ApplicationHomeVariable applicationHomeVariable = new com.solrolin.epbbns.bean.ApplicationHomeVariable(applicationHome);
        com.solrolin.epbtls.EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), 
                applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new MthclosemasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpLoc_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpOrg_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpUser_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpEmp_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpDept_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Voutype_Name());
        // Besides the name lookups above, the status flag gets a system-constant transform.
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks.Mthclosemas_StatusFlg());
        
        block.registerLOVBean("deptId", com.bririren.persistence.lov.LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", com.bririren.persistence.lov.LOVBeanMarks.EMP());
        block.registerLOVBean("vouType", com.bririren.persistence.lov.LOVBeanMarks.VOUTYPE());
        
        // locId, orgId and userId are read-only. They are meant to carry the resolved identity,
        // and vouPostKey is likewise not user-editable.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("vouPostKey");
        // These five fields must be non-null, so a record lacking, for example, fyear or fperiod
        // fails validation.
        block.addValidator(new com.bririren.framework.NotNullValidator("locId", 2));
        block.addValidator(new com.bririren.framework.NotNullValidator("orgId", 2));
        block.addValidator(new com.bririren.framework.NotNullValidator("docDate", 2));
        block.addValidator(new com.bririren.framework.NotNullValidator("fyear", 2));
        block.addValidator(new com.bririren.framework.NotNullValidator("fperiod", 2));
        // Department, employee and report format ids are each checked against their table together
        // with orgId, so an id from another org fails.
        block.addValidator(new com.bririren.persistence.validator.ForeignDatabaseValidator(com.bririren.pst.entity.EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new com.bririren.persistence.validator.ForeignDatabaseValidator(com.bririren.pst.entity.EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new com.bririren.persistence.validator.ForeignDatabaseValidator(com.bririren.pst.entity.Frptformatmas.class, new String[]{"frptformatId", "orgId"}, 2));
        // The automators are registered in this order: document date, employee id, then the fiscal
        // year and fiscal period automators defined for this screen.
        block.addAutomator(com.solrolin.epbtls.framework.automator.AutomatorMarks.DocDateAutomator());
        block.addAutomator(com.solrolin.epbtls.framework.automator.AutomatorMarks.EmpIdAutomator());
        block.addAutomator(new FyearAutomator());
        block.addAutomator(new FperiodAutomator());
        // The group label is read from the bundle key MTHCLOSEN_GROUP_1. A missing key throws
        // MissingResourceException while the constructor runs.
        block.registerFormGroup("mthclosenGroup1", bundle.getString("MTHCLOSEN_GROUP_1"));
        return block;
    }
    
    private com.bririren.framework.Block createMthcloselineBlock() {
        com.bririren.framework.Block block = new com.bririren.framework.Block(Mthcloseline.class, MthcloselineDBT.class);
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Projmas_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpDept_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.Csmas_Name());
        block.addTransformSupport(com.bririren.persistence.pq.PQMarks.EpEmp_Name());
        // The TmpQtydtl pool is set up with the lineMsg and colorMap fields, in addition to the
        // single-field transforms registered before and after it.
        block.setupTransformSupportPool(com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks.Accmas_DrcrFlg());
        // RAccId and accId share the same account list of values.
        block.registerLOVBean("RAccId", com.bririren.persistence.lov.LOVBeanMarks.ACCMAS());
        block.registerLOVBean("accId", com.bririren.persistence.lov.LOVBeanMarks.ACCMAS());
        // Lines expose most fields read-only, including amt and the project, department, employee
        // and customer ids, so users mainly edit the account fields.
        block.registerReadOnlyFieldName("lineNo");
        block.registerReadOnlyFieldName("accName");
        block.registerReadOnlyFieldName("drcrFlg");
        block.registerReadOnlyFieldName("itemRef");
        block.registerReadOnlyFieldName("amt");
        block.registerReadOnlyFieldName("projId");
        block.registerReadOnlyFieldName("deptId");
        block.registerReadOnlyFieldName("empId");
        block.registerReadOnlyFieldName("csId");
        
        // mainRecKey and masRecKey are the keys tying a line to its master record. They are
        // read-only so that editing cannot detach a line from its master.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new com.bririren.framework.NotNullValidator("accId", 2));
        block.addValidator(new com.bririren.persistence.validator.ForeignDatabaseValidator(com.bririren.pst.entity.EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new com.bririren.persistence.validator.ForeignDatabaseValidator(com.bririren.pst.entity.EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // Unlike the other foreign checks, projId is validated on its own, without orgId.
        block.addValidator(new com.bririren.persistence.validator.ForeignDatabaseValidator(com.bririren.pst.entity.Projmas.class, "projId", 2));
        // Accmas is checked twice: this check maps RAccId plus orgId onto the table's accId plus
        // orgId, while the next check validates accId plus orgId directly.
        block.addValidator(new com.bririren.persistence.validator.ForeignDatabaseValidator(com.bririren.pst.entity.Accmas.class, new String[]{"accId", "orgId"}, new String[]{"RAccId", "orgId"}, 2));
        block.addValidator(new com.bririren.persistence.validator.ForeignDatabaseValidator(com.bririren.pst.entity.Accmas.class, new String[]{"accId", "orgId"}, 2));
        block.addValidator(new com.bririren.persistence.validator.ForeignDatabaseValidator(com.bririren.pst.entity.Csmas.class, new String[]{"csId", "orgId"}, 2));
        // The automator is given RAccId and RAccName, pairing the second account field with its
        // name field.
        block.addAutomator(new AccIdAutomator("RAccId","RAccName"));
        block.addAutomator(com.solrolin.epbtls.framework.automator.AutomatorMarks.EmpIdAutomator());
        // The field calculator targets amt, which is registered read-only above, so the calculator
        // is the only path this block registers for changing it.
        block.addCalculator(com.solrolin.epbtls.framework.calculator.CalculatorMarks.FieldCalculator("amt"));
        return block;
    }
    
}
