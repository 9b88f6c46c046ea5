/*
 * Assembles a master-detail document editor. The constructor resolves an ApplicationHome from a
 * caller-supplied home or from shared session values. It builds a header block for Mpsmas rows and
 * a line block for Mpsbomlist rows, nests the line block under the header, and wraps both in a
 * Document whose view then gets two menus and shortcut components. After construction, action
 * feeds open and add requests carried by value contexts into that document, and close releases the
 * view. The constructor's order matters because each block, the Document and the view are built
 * from what the previous steps produced.
 */
package com.solrolin.app.mpsn;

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
import com.bririren.pst.entity.Bommas;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.Mpsbomlist;
import com.bririren.pst.entity.Mpsmas;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Shiftmas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Storemas;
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

public class MPSN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Builds a new array on each call, header block first and line block second.
     */
    public Block[] getBlocks() {
        return new Block[] { mpsmasBlock, mpsbomlistBlock };

    }

    /**
     * The closeCondition argument is not consulted. Any Throwable from cleanup, Errors included,
     * is logged and turned into the return value 1; success gives 0.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * An open context holding a compound view takes precedence over one holding sample beans; if
     * it holds neither, nothing happens. Other context types are ignored, and the result is null
     * in every case.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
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
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Reads both applicationHome and bundle, so it only works once the constructor has assigned
     * applicationHome; bundle is already set because field initializers run before the constructor
     * body. No second class is passed here, whereas the line block supplies MpsbomlistDBT.
     */
    private Block createMpsmasBlock() {
        Block block = new Block(Mpsmas.class, null);
        // The variable is seeded with the org, location, charset, user and app code of this
        // application's home, so the defaults applier can fill new header rows from the current
        // session.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new MpsmasDefaultsApplier(applicationHomeVariable));
        // Each transform support registered here pairs a key field with a display value, such as a
        // name or a status description.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Shiftmas_Description());
        block.addTransformSupport(SystemConstantMarks.Mpsmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._OneLevelFlg());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        // stkId draws its picker from the BOMMAS list, which matches the Bommas foreign-key check
        // further down.
        block.registerLOVBean("stkId", LOVBeanMarks.BOMMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("shiftId", LOVBeanMarks.SHIFTMAS());
        //readonly
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("srcAppCode");
        block.registerReadOnlyFieldName("srcItemRecKey");
        block.registerReadOnlyFieldName("srcCustId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("oriRecKey");
        // Every validator in this block passes the same level argument, 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("planQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Bommas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Department, employee and shift are checked as composite keys together with orgId, so a
        // code that exists only under another organisation fails. Stock, project and store are
        // checked on their own key.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] { "deptId", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] { "empId", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Shiftmas.class, new String[] { "shiftId", "orgId" }, 2));
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        // Group captions come from the mpsn bundle; a missing key makes ResourceBundle.getString
        // throw MissingResourceException, which aborts construction.
        block.registerFormGroup("mpsnGroup1", bundle.getString("MPSN_GROUP_1"));
        block.registerFormGroup("mpsnGroup2", bundle.getString("MPSN_GROUP_2"));
        block.registerFormGroup("mpsnGroup3", bundle.getString("MPSN_GROUP_3"));
        return block;
    }

    /**
     * Line rows are loaded through MpsbomlistDBT, which selects lines by the header's recKey.
     */
    private Block createMpsbomlistBlock() {
        Block block = new Block(Mpsbomlist.class, MpsbomlistDBT.class);
        block.setDefaultsApplier(new MpsbomlistDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Model());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        // The pool is set up for the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] { "lineMsg", "colorMap" }));
        block.addTransformSupport(SystemConstantMarks._FixFlg());
        block.addTransformSupport(SystemConstantMarks._BulkFlg());
        block.addTransformSupport(SystemConstantMarks._StopFlg());
        block.addTransformSupport(SystemConstantMarks._GenFlg());
        block.addTransformSupport(SystemConstantMarks._LeafFlg());
        block.addTransformSupport(SystemConstantMarks.Bommat_LineType());
        block.addTransformSupport(SystemConstantMarks.Bommas_BomType());
        block.addTransformSupport(SystemConstantMarks.Bommas_StatusFlg());

        //readonly
        block.registerReadOnlyFieldName("levelNo");
        block.registerReadOnlyFieldName("lineType");
        block.registerReadOnlyFieldName("stkId");
        block.registerReadOnlyFieldName("stkattr1");
        block.registerReadOnlyFieldName("stkattr2");
        block.registerReadOnlyFieldName("stkattr3");
        block.registerReadOnlyFieldName("stkattr4");
        block.registerReadOnlyFieldName("stkattr5");
        block.registerReadOnlyFieldName("matNo");
        block.registerReadOnlyFieldName("leafFlg");
        block.registerReadOnlyFieldName("fixFlg");
        block.registerReadOnlyFieldName("genFlg");
        block.registerReadOnlyFieldName("stopFlg");
        block.registerReadOnlyFieldName("leadTime");
        block.registerReadOnlyFieldName("srcMatQty");
        block.registerReadOnlyFieldName("optId");
        block.registerReadOnlyFieldName("bulkFlg");
        block.registerReadOnlyFieldName("statusFlg");
        block.registerReadOnlyFieldName("bomType");
        block.registerReadOnlyFieldName("rootStkId");
        block.registerReadOnlyFieldName("refStkId");
        block.registerReadOnlyFieldName("dummyStkId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("fixFlg", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // The same Stkmas lookup is applied to rootStkId, dummyStkId and refStkId as well as to
        // stkId itself.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "rootStkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "dummyStkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "refStkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[] { "optId", "orgId" }, 2));
        return block;
    }
    /**
     * bundle is resolved through the framework's application bundle control when the instance is
     * created, before any block is built.
     */
    private final static Log LOG = LogFactory.getLog(MPSN.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("mpsn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block mpsmasBlock;
    private final Block mpsbomlistBlock;
    private final Document document;
    private final View documentView;

    /**
     * Passing null makes every session value come from EpbSharedObjects.
     */
    public MPSN() {
        this(null);
    }

    /**
     * Each of charset, locId, orgId and userId is taken from the source home when one is given,
     * otherwise from EpbSharedObjects; the home is named by the simple class name, "MPSN".
     */
    public MPSN(ApplicationHome sourceApplicationHome) {
        applicationHome =
                new ApplicationHome(MPSN.class.getSimpleName(),
                (sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()),
                (sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()),
                (sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()),
                (sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()));
        mpsmasBlock = createMpsmasBlock();
        mpsbomlistBlock = createMpsbomlistBlock();
        // The line block must be attached before the Document is created, because the Document
        // receives only the header block.
        mpsmasBlock.addSubBlock(mpsbomlistBlock);
        document = new Document(mpsmasBlock);
        // Registering the home as a value context puts the resolved org, location, user and
        // charset in the document's context.
        document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        // The view is built from the loaded properties, so configuration must be read before the
        // view exists.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The integer arrays select which functions each menu group offers.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[] { 0, 1, 2, 3, 12, 13, 11 });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[] { 1, 11, 12, 14, 15, 10 });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Shortcut components are attached against the header block, after both menus are
        // installed.
        DocumentViewBuilder.installComponents(documentView, mpsmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
    }
}
