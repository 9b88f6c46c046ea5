/*
 * Builds a two-level document editor: a Mulorgbh header block with a Mulorgline detail block
 * nested under it, wrapped in a Document with a DefaultSecurityControl and rendered as a View
 * shaped by the app config. The constructor fixes the order: applicationHome must exist before
 * either block is created, because both defaults appliers wrap it. The blocks are linked before
 * the Document is built around the header, and the view is built before menus and components are
 * installed into it. After construction, action() routes open and add requests into the Document,
 * and close() cleans up the view.
 */
package com.solrolin.app.mulorgn;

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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Mulorgbh;
import com.bririren.pst.entity.Mulorgline;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Voutype;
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

/**
 * The framework reaches the home, view and blocks through the getters below, which return the
 * final fields assigned once in the constructor.
 */
public class MULORGN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * A new two-element array is built on each call, header first and detail second, but it always
     * holds the same two Block instances.
     */
    public Block[] getBlocks() {
        return new Block[]{mulorgbhBlock, mulorglineBlock};
    }

    /**
     * Returns 0 when the view cleans up, and 1 when anything thrown, Errors included, was caught
     * and logged; closeCondition is not consulted.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Dispatches on the runtime type of the context. An open request passes its position and edit
     * flag along with its source, and does nothing when both sources are null. An add request
     * hands its compound view to addDocument. Any other context is ignored, and null is returned
     * in every case.
     */
    public ValueContext action(ValueContext valueContext) {

        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // The compound view takes priority; sample beans are used only when it is null.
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

    private final static Log LOG = LogFactory.getLog(MULORGN.class);
    private final ApplicationHome applicationHome;
    private final Block mulorgbhBlock;
    private final Block mulorglineBlock;
    private final Document document;
    private final View documentView;
    /**
     * Loaded by a field initializer, which runs before the constructor body, so the group titles
     * read in createMulorgbhBlock are ready; a missing "mulorgn" bundle throws
     * MissingResourceException and stops construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle(
            "mulorgn", BundleControl.getAppBundleControl());

    /**
     * Delegates with null, so charset, location, organisation and user all come from
     * EpbSharedObjects.
     */
    public MULORGN() {
        this(null);
    }

    /**
     * Each of the four session values comes from sourceAppHome when one is given, otherwise from
     * EpbSharedObjects; the simple class name "MULORGN" is passed as the first argument.
     */
    public MULORGN(ApplicationHome sourceAppHome) {
        applicationHome = new ApplicationHome(MULORGN.class
                .getSimpleName(), (sourceAppHome == null ? EpbSharedObjects
                        .getCharset() : sourceAppHome.getCharset()),
                (sourceAppHome == null ? EpbSharedObjects.getLocId()
                        : sourceAppHome.getLocId()),
                (sourceAppHome == null ? EpbSharedObjects.getOrgId()
                        : sourceAppHome.getOrgId()),
                (sourceAppHome == null ? EpbSharedObjects.getUserId()
                        : sourceAppHome.getUserId()));
        // Both blocks are created only after applicationHome is assigned, since each defaults
        // applier is built from it.
        mulorgbhBlock = createMulorgbhBlock();
        mulorglineBlock = createMulorglineBlock();
        // Nesting must happen before the Document is created, because the Document is built from
        // the header block alone.
        mulorgbhBlock.addSubBlock(mulorglineBlock);
        document = new Document(mulorgbhBlock);
        document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        // The properties loaded here are the only config the view builder receives.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document,
                appConfig);
        // action ids of the transition functions offered in the menu
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
                new DocumentTransitionFunctionGroup(documentView,
                        new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView,
                documentTransitionFunctionGroup.getName(),
                documentTransitionFunctionGroup.getActions());
        // action ids of the helper functions offered in the menu
        DocumentHelperFunctionGroup documentHelperFunctionGroup =
                new DocumentHelperFunctionGroup(documentView,
                        new int[]{1, 4, 9, 10, 11, 12, 13, 14, 15});
        DocumentViewBuilder.installMenu(documentView,
                documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());
        // Shortcut actions go onto the header block with flag false, while the generate action
        // below is installed with true.
        DocumentViewBuilder.installComponents(documentView, mulorgbhBlock,
                new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // MulorglineGenerateAction is given the view and the header block.
        DocumentViewBuilder.installComponent(documentView, mulorgbhBlock, new MulorglineGenerateAction(documentView, mulorgbhBlock), true);
    }

    /**
     * Sets up the header block with session-based defaults, name and constant transforms, lookup
     * lists for five fields, six read-only fields, nine validators and an employee automator.
     */
    private Block createMulorgbhBlock() {
        Block block = new Block(Mulorgbh.class, null);
        ApplicationHomeVariable applicationHomeVariable =
                new ApplicationHomeVariable(applicationHome);
        // The variable bean is filled from the same home values before the defaults applier
        // receives it.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
        block.setDefaultsApplier(new MulorgbhDefaultsApplier(
                applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpOrg_SubOrgName());
        block.addTransformSupport(PQMarks.Voutype_Name());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Mulorgbh_Type());
        block.addTransformSupport(SystemConstantMarks._OmitDeptId());
        block.addTransformSupport(SystemConstantMarks._OmitProjId());
        block.registerLOVBean("subOrgId", LOVBeanMarks.ORG());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        // These fields cannot be edited in the form, although orgId and locId are still required
        // by the validators below.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("totalDr");
        block.registerReadOnlyFieldName("totalCr");
        block.registerReadOnlyFieldName("vouPostKey");
        // Every validator in both blocks passes the same argument 2.
        block.addValidator(new NotNullValidator("locId",
                2));
        block.addValidator(new NotNullValidator("orgId",
                2));
        block.addValidator(new NotNullValidator("docDate",
                2));
        block.addValidator(new NotNullValidator("vouType",
                2));
        // The String[] form checks several fields together, here vouType with orgId against
        // Voutype.
        block.addValidator(new ForeignDatabaseValidator(Voutype.class,
                new String[]{"vouType", "orgId"},
        2));
        // This form takes two separate field names, orgId and subOrgId, instead of an array.
        block.addValidator(new ForeignDatabaseValidator(
                EpOrg.class, "orgId", "subOrgId",
                2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class,
                new String[]{"deptId",
                    "orgId"
                },
        2));
        // Projmas is checked on projId alone, without orgId, here and in the line block.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId",
                2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class,
                new String[]{"empId",
                    "orgId"
                },
        2));
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        // Group titles come from the bundle; a missing key makes getString throw
        // MissingResourceException.
        block.registerFormGroup("mulorgnGroup1", bundle.getString("MULORGN_GROUP_1"));
        block.registerFormGroup("mulorgnGroup2", bundle.getString("MULORGN_GROUP_2"));
        return block;
    }

    /**
     * Sets up the detail block with MulorglineDBT as the second constructor argument, where the
     * header passes null, plus lookups for department, project, account, currency and ten analysis
     * fields.
     */
    private Block createMulorglineBlock() {
        Block block = new Block(Mulorgline.class, MulorglineDBT.class);
        // Unlike the header, this ApplicationHomeVariable is passed on without the
        // initializeApplicationHomeVariable call.
        block.setDefaultsApplier(new MulorglineDefaultsApplier(
                new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Accmas_OriAccName());
        block.addTransformSupport(PQMarks.Projmas_OriProjName());
        block.addTransformSupport(PQMarks.EpDept_OriDeptName());
        // A pooled transform supplies the lineMsg and colorMap values for each line.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[]{"lineMsg", "colorMap"}));
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // These fields cannot be edited: dr, cr, every ori field, and the two keys mainRecKey and
        // masRecKey.
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("oriAccId");
        block.registerReadOnlyFieldName("oriCurrId");
        block.registerReadOnlyFieldName("oriCurrRate");
        block.registerReadOnlyFieldName("oriCurrDr");
        block.registerReadOnlyFieldName("oriCurrCr");
        block.registerReadOnlyFieldName("oriDr");
        block.registerReadOnlyFieldName("oriCr");
        block.registerReadOnlyFieldName("oriProjId");
        block.registerReadOnlyFieldName("oriDeptId");
        block.registerReadOnlyFieldName("oriAnaId1");
        block.registerReadOnlyFieldName("oriAnaId2");
        block.registerReadOnlyFieldName("oriAnaId3");
        block.registerReadOnlyFieldName("oriAnaId4");
        block.registerReadOnlyFieldName("oriAnaId5");
        block.registerReadOnlyFieldName("oriAnaId6");
        block.registerReadOnlyFieldName("oriAnaId7");
        block.registerReadOnlyFieldName("oriAnaId8");
        block.registerReadOnlyFieldName("oriAnaId9");
        block.registerReadOnlyFieldName("oriAnaId10");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // Only account, rate and description are required on a line; currId is checked by lookup
        // but not by a not-null rule.
        block.addValidator(new NotNullValidator("accId",
                2));
        block.addValidator(new NotNullValidator("currRate",
                2));
        block.addValidator(new NotNullValidator("description",
                2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class,
                new String[]{"deptId",
                    "orgId"
                },
        2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId",
                2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class,
                new String[]{"accId",
                    "orgId"
                },
        2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class,
                new String[]{"currId",
                    "orgId"
                },
        2));
        // The no-argument currency automator keeps its defaults, and the parameterized ones pair
        // currDr with dr and currCr with cr through currId and currRate.
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currDr", "dr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currCr", "cr"));
        block.addAutomator(AutomatorMarks.CurrDrAutomator());
        block.addAutomator(AutomatorMarks.CurrCrAutomator());
        // The rate automators repeat that pairing per side, debit first and then credit.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currDr",
                "currRate", "dr"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currCr",
                "currRate", "cr"));
        return block;
    }
}
