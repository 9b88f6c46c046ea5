/*
 * Builds a form application over a Voumas root block with Vouline, Voutax and Vouclr child blocks
 * and a Voulineana block nested under Vouline, all wired up once in the constructor. Each create
 * method configures one Block with name lookups, LOV lists, read-only fields, validators,
 * automators and calculators. The constructor then links the blocks into a tree, leaving out the
 * tax and analysis blocks when their settings say so, roots a Document at the Voumas block and
 * builds its View. It installs menus and extra actions on that view. Afterwards the framework
 * drives the instance through action, which opens or adds documents, and close, which cleans the
 * view up.
 */
package com.solrolin.app.voun;

import com.bririren.beans.Acccustsupp;
import com.bririren.beans.Csmas;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.Calculator;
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
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Costmas;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.Paytype;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Vouclr;
import com.bririren.pst.entity.Vouline;
import com.bririren.pst.entity.Voulineana;
import com.bririren.pst.entity.Voumas;
import com.bririren.pst.entity.Voutax;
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
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps every block, the document and its view in final fields, so getBlocks, getApplicationView
 * and action all work on the single tree built by the constructor.
 */
public class VOUN extends AbstractApplication {

    /**
     * Only failures caught in close are logged through this logger.
     */
    private static final Log LOG = LogFactory.getLog(VOUN.class);
    /**
     * Loaded in the field initializer, which runs before the constructor body, so the form group
     * labels read in createVoumasBlock are already available; a missing VOUN_GROUP key makes
     * getString throw MissingResourceException and aborts construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("voun", BundleControl.getAppBundleControl());
    /**
     * Assigned first in the constructor because every create method reads it; calling them earlier
     * would pass null to the ApplicationHomeVariable constructors.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root of the block tree and the block the document is built on; the other four block fields
     * hang beneath it, two of them only when their setting allows.
     */
    private final Block voumasBlock;
    private final Block voulineBlock;
    private final Block voulineanaBlock;
    private final Block voutaxBlock;
    private final Block vouclrBlock;
    private final Document document;
    private final View documentView;

    /**
     * Used when no launching application supplies context; the null makes every home value come
     * from EpbSharedObjects.
     */
    public VOUN() {
        this(null);
    }

    /**
     * Copies charset, location, organisation and user from the caller's home when one is given,
     * otherwise from the shared objects, and names the new home after this class, VOUN.
     */
    public VOUN(ApplicationHome sourceApplicationHome) {
        applicationHome = new ApplicationHome(
                VOUN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()
        );
        // MASTAX comes from the general settings, while DISPANA is looked up for this
        // application's home, which is why the home must exist before these lines.
        final String taxSetting = BusinessUtility.getSetting("MASTAX");
        final String anaSetting = BusinessUtility.getAppSetting(applicationHome, "DISPANA");
        // All five blocks are built before any of them is linked, so each create method configures
        // its block on its own.
        voumasBlock = createVoumasBlock();
        voulineBlock = createVoulineBlock();
        voulineanaBlock = createVoulineanaBlock();
        voutaxBlock = createVoutaxBlock();
        vouclrBlock = createVouclrBlock();
        // The line block is always attached to the root, as is the Vouclr block below; only the
        // tax and analysis blocks depend on settings.
        voumasBlock.addSubBlock(voulineBlock);
        // tax and analysis sub blocks are shown unless their setting is "N"
        if (taxSetting == null || !"N".equals(taxSetting)) {
            // When MASTAX is "N" this is skipped, yet voutaxBlock is still built and still
            // returned by getBlocks; any other value, or no value, attaches it.
            voumasBlock.addSubBlock(voutaxBlock);
        }
        voumasBlock.addSubBlock(vouclrBlock);
        if (anaSetting == null || !"N".equals(anaSetting)) {
            // Voulineana nests under the line block, not the root, so it becomes a grandchild of
            // the Voumas block.
            voulineBlock.addSubBlock(voulineanaBlock);
        }
        // The document is rooted at the Voumas block, so it carries whichever sub blocks were
        // attached above; the "1" is passed through as given.
        document = new Document(
                voumasBlock,
                "1"
        );
        // Registering the home as a value context makes the same location, organisation, user and
        // charset reachable from the document.
        document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        // The same Properties object feeds the view builder and TransferFromExpdistAction, so both
        // work from one loaded config.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The view must already exist, because each function group is bound to documentView; the
        // index list is passed to the group unchanged.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
            0, 1, 2, 3, 4, 5, 11, 12, 13, 8, 9
        });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
            1, 10, 11, 12, 14, 15, 17
        });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        final DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(documentView);
        DocumentViewBuilder.installComponents(documentView, voumasBlock, documentShortcutFunctionGroup.getActions(), false);
        DocumentViewBuilder.installComponent(documentView, voumasBlock, new TransferFromExpdistAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, voumasBlock, new VouReverseAction(documentView, voumasBlock), true);
        // ViewSourceAction reads srcCode, srcRecKey and srcLocId from the Voumas block, and
        // createVoumasBlock marks all three of these fields read-only.
        DocumentViewBuilder.installComponent(documentView, voumasBlock, new ViewSourceAction(documentView, voumasBlock, 3, "srcCode", "srcRecKey", "srcLocId"));
        // One action instance is installed both as a component and as a menu item on the line
        // block, so both entry points share it.
        final Action voulineDistributeAction = new VoulineDistributeAction(documentView, voulineBlock);
        DocumentViewBuilder.installComponent(documentView, voulineBlock, voulineDistributeAction, true);
        DocumentViewBuilder.installMenuItem(documentView, voulineBlock, new Action[]{voulineDistributeAction});
    }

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
        // Lists all five blocks, even when the tax or analysis block was left out of the tree by
        // its setting.
        return new Block[]{voumasBlock, voulineBlock, vouclrBlock, voulineanaBlock, voutaxBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 once the view has been cleaned up; any Throwable, errors included, is logged
        // against this instance and turned into 1 instead of being thrown.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // A source compound view takes precedence over sample beans, and when both are null
        // nothing is opened; both paths pass the source position and the edit flag through.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            // Adding uses only the source compound view; contexts of any other type fall through
            // untouched.
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // The result is always null, whichever branch ran.
        return null;
    }

    private Block createVoumasBlock() {
        // Unlike the child blocks, the root gets null as its second class argument.
        Block block = new Block(Voumas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is filled from the home's own values, including its app code, before the
        // defaults applier receives it, so root defaults see this application's context.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new VoumasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpUser_CheckUserName());
        block.addTransformSupport(PQMarks.EpUser_PostUserName());
        block.addTransformSupport(PQMarks.Voutype_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Voumas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._SrcFlg());
        // LOV beans are bound by field name string, so these keys must match the Voumas field
        // names exactly.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("description", LOVBeanMarks.VOUDESCMAS());
        block.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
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
        // Read-only fields include the totals and all the src fields, so they change only through
        // code, not by direct editing.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("fyear");
        block.registerReadOnlyFieldName("fperiod");
        block.registerReadOnlyFieldName("checkUserId");
        block.registerReadOnlyFieldName("postUserId");
        block.registerReadOnlyFieldName("totalDr");
        block.registerReadOnlyFieldName("totalCr");
        block.registerReadOnlyFieldName("srcFlg");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("seqId");
        // Each validator here gets the same trailing 2, passed as given; the not-null checks cover
        // locId, orgId, docDate and vouType.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("vouType", 2));
        // A Voumas row must be unique on locId, docId and orgId together, so the same docId may
        // recur under a different location or organisation.
        block.addValidator(new UniqueDatabaseValidator(
                Voumas.class,
                new String[]{"locId", "docId", "orgId"},
                2
        ));
        // Each foreign check pairs its id with orgId, except the Projmas check, which matches on
        // projId alone.
        block.addValidator(new ForeignDatabaseValidator(
                Customer.class,
                new String[]{"custId", "orgId"},
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                Projmas.class,
                "projId",
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                EpDept.class,
                new String[]{"deptId", "orgId"},
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                EpEmp.class,
                new String[]{"empId", "orgId"},
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                Voutype.class,
                new String[]{"vouType", "orgId"},
                2
        ));
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.registerFormGroup("vounGroup1", bundle.getString("VOUN_GROUP_1"));
        block.registerFormGroup("vounGroup2", bundle.getString("VOUN_GROUP_2"));
        block.registerFormGroup("vounGroup3", bundle.getString("VOUN_GROUP_3"));
        block.registerFormGroup("vounGroup4", bundle.getString("VOUN_GROUP_4"));
        // Form pairs place fyear with fperiod and docId with seqId; fyear, fperiod and seqId are
        // read-only, while docId is not.
        block.registerFormPair("fyear", "fperiod");
        block.registerFormPair("docId", "seqId");
        return block;
    }

    private Block createVoulineBlock() {
        // The line block supplies VoulineDBT as its second class, as the other child blocks do
        // with their own DBT classes.
        Block block = new Block(Vouline.class, VoulineDBT.class);
        // dr and cr each get a field calculator and are registered read-only below, so their
        // values come from calculation rather than entry.
        block.addCalculator(CalculatorMarks.FieldCalculator("dr"));
        block.addCalculator(CalculatorMarks.FieldCalculator("cr"));
        // Kept in a local so the same Dr_Cr instance is both registered on the block and handed to
        // the defaults applier.
        Calculator drCrAmtCalculator = CalculatorMarks.Dr_Cr();
        block.addCalculator(drCrAmtCalculator);
        block.setDefaultsApplier(new VoulineDefaultsApplier(new ApplicationHomeVariable(applicationHome), drCrAmtCalculator));
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Costmas_Description());
        block.addTransformSupport(PQMarks.Acccustsupp_AccName());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Paytype_Name());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(PQMarks.Csmas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        // The pool is set up with lineMsg and colorMap, between the PQ name lookups and the
        // system-constant transforms.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Vouline_AccType());
        block.addTransformSupport(SystemConstantMarks._BlockFlg());
        block.addTransformSupport(SystemConstantMarks._SysFlg());
        block.registerLOVBean("accId", LOVBeanMarks.CSACCMAS2());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());
        block.registerLOVBean("taxId", LOVBeanMarks.TAX());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("csId", LOVBeanMarks.CSMAS());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("costId", LOVBeanMarks.COSTMAS());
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
        // The four key fields are read-only, along with the amounts and stkId, so stkId can be set
        // only by code yet is still checked against Stkmas below.
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("refSrc");
        block.registerReadOnlyFieldName("srcAmt");
        block.registerReadOnlyFieldName("stkId");
        block.registerReadOnlyFieldName("sysFlg");
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("refDate");
        // accType, accId, description and currRate must all be filled before a line passes
        // validation.
        block.addValidator(new NotNullValidator("accType", 2));
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("description", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new ForeignDatabaseValidator(
                Stkmas.class,
                "stkId",
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                Projmas.class,
                "projId",
                2
        ));
        // Line validators list orgId before the id, the reverse of the key order used in the
        // Voumas block.
        block.addValidator(new ForeignDatabaseValidator(
                EpDept.class,
                new String[]{"orgId", "deptId"},
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                EpEmp.class,
                new String[]{"orgId", "empId"},
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                Acccustsupp.class,
                new String[]{"orgId", "accId"},
                2
        ));
        // This Accmas check takes two key sets, one pairing orgId with accId and one pairing orgId
        // with contAcc.
        block.addValidator(new ForeignDatabaseValidator(
                Accmas.class,
                new String[]{"orgId", "accId"},
                new String[]{"orgId", "contAcc"},
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                Stkuom.class,
                "uomId",
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                EpTax.class,
                new String[]{"orgId", "taxId"},
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                EpCurr.class,
                new String[]{"orgId", "currId"},
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                EpTerm.class,
                new String[]{"orgId", "termId"},
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                Csmas.class,
                new String[]{"orgId", "csId"},
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                Costmas.class,
                new String[]{"orgId", "costId"},
                2
        ));
        block.addValidator(new ForeignDatabaseValidator(
                Paytype.class,
                "payId",
                2
        ));
        // The four custom automators are registered ahead of the framework ones for tax, rate and
        // currency.
        block.addAutomator(new CustomizeAccIdAutomator());
        block.addAutomator(new CustomizeAccTypeAutomator());
        block.addAutomator(new CustomizeBaselineDateAutomator());
        block.addAutomator(new CustomizeTermIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        // currCr, currDr and currSrcAmt are each tied through currRate to their counterpart cr, dr
        // or srcAmt, for example currCr with cr; the same triples recur in the currency id
        // automators below.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currCr", "currRate", "cr"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currDr", "currRate", "dr"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currSrcAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrCrAutomator());
        block.addAutomator(AutomatorMarks.CurrDrAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        // The currency id automator is registered once with no arguments and then once for each of
        // the three amount pairs.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currCr", "cr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currDr", "dr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currSrcAmt", "srcAmt"));
        // Only the srcAmt pair also gets a CurrAmtAutomator; cr and dr have the CurrCr and CurrDr
        // automators registered above.
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currSrcAmt", "currRate", "srcAmt"));
        return block;
    }

    private Block createVoulineanaBlock() {
        // Voulineana rows get the same dept, emp, proj and cost lookups as lines, plus the ten
        // analysis id lists.
        Block block = new Block(Voulineana.class, VoulineanaDBT.class);
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Costmas_Description());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("costId", LOVBeanMarks.COSTMAS());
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
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // amt is read-only yet must be non-null, so code such as the automator below, which ties
        // it to currAmt and currRate, has to supply it.
        block.registerReadOnlyFieldName("amt");
        block.addValidator(new NotNullValidator("currAmt", 2));
        block.addValidator(new NotNullValidator("amt", 2));
        // projId is checked on its own, while the other references are checked together with
        // orgId.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Costmas.class, new String[]{"orgId", "costId"}, 2));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        return block;
    }

    private Block createVoutaxBlock() {
        // The tax block gets its own ApplicationHomeVariable, built from the same home but not
        // passed through initializeApplicationHomeVariable the way the root's is.
        Block block = new Block(Voutax.class, VoutaxDBT.class);
        block.setDefaultsApplier(new VoutaxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        block.addTransformSupport(SystemConstantMarks.Vouline_AccType());
        block.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
        block.registerLOVBean("accId", LOVBeanMarks.CSACCMAS2());
        block.registerLOVBean("taxId", LOVBeanMarks.TAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("locId", LOVBeanMarks.LOCFORORG());
        // refDate is read-only and yet must be non-null below, so it has to be filled by defaults
        // or code, not by entry.
        block.registerReadOnlyFieldName("amt");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oinvRecKey");
        block.registerReadOnlyFieldName("srcAmt");
        block.registerReadOnlyFieldName("refDate");
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("taxInvNo");
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("refDate", 2));
        block.addValidator(new ForeignDatabaseValidator(Acccustsupp.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        // The framework account type automator receives accId, accName and accType and is
        // registered ahead of the two custom account automators.
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("accId", "accName", "accType"));
        block.addAutomator(new CustomizeAccTypeAutomator());
        block.addAutomator(new CustomizeAccIdAutomatorForVoutax());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        // currAmt with amt and srcCurrAmt with srcAmt are the two amount pairs that share currId
        // and currRate.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        // The source amount is paired with srcCurrAmt in this automator, as in the id automator
        // above.
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));
        // amt and srcAmt are both read-only and each gets its own CompleteQty calculator.
        block.addCalculator(CalculatorMarks.CompleteQty("amt"));
        block.addCalculator(CalculatorMarks.CompleteQty("srcAmt"));
        return block;
    }

    private Block createVouclrBlock() {
        // The Vouclr block has no defaults applier, LOV lists or validators; it only resolves
        // names and keeps its amounts in step.
        Block block = new Block(Vouclr.class, VouclrDBT.class);
        block.addTransformSupport(PQMarks.Acccustsupp_AccName());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(SystemConstantMarks.Voutax_AccType());
        // clrCurrAmt and currRate, which the automator below uses, are not among the read-only
        // fields registered here.
        block.registerReadOnlyFieldName("accId");
        block.registerReadOnlyFieldName("accType");
        block.registerReadOnlyFieldName("clrAmt");
        block.registerReadOnlyFieldName("clrContAcc");
        block.registerReadOnlyFieldName("clrCurrId");
        block.registerReadOnlyFieldName("clrDate");
        block.registerReadOnlyFieldName("clrRecKey");
        block.registerReadOnlyFieldName("drcrSign");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("newFlg");
        block.registerReadOnlyFieldName("offAmt");
        block.registerReadOnlyFieldName("offContAcc");
        block.registerReadOnlyFieldName("offCurrAmt");
        block.registerReadOnlyFieldName("clrCurrId");
        block.registerReadOnlyFieldName("clrRecKey");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("recKey");
        // Ties clrCurrAmt and currRate to the read-only clrAmt.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("clrCurrAmt", "currRate", "clrAmt"));
        // clrAmt and offAmt each get a CompleteQty calculator, as amt and srcAmt do in the tax
        // block.
        block.addCalculator(CalculatorMarks.CompleteQty("clrAmt"));
        block.addCalculator(CalculatorMarks.CompleteQty("offAmt"));
        return block;
    }
}
