/*
 * Builds an editing application for Jvmas records and their Jvline, Jvlineana and Jvtax rows, each
 * kept in its own Block. The constructor first fixes the session identity in an ApplicationHome,
 * then reads two settings, creates all four blocks and nests them, and roots a Document at the
 * master block. Only then is a View built from the loaded app config, with menus and components
 * installed on it. action() sends open and add requests to the Document, and close() tears the
 * View down. The same ApplicationHome is given to the Document and to each defaults applier, so
 * all of them share one identity.
 */
package com.solrolin.app.jvn;

import com.bririren.beans.Acccustsupp;
import com.bririren.beans.Csmas;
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
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Costmas;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.Jvline;
import com.bririren.pst.entity.Jvlineana;
import com.bririren.pst.entity.Jvmas;
import com.bririren.pst.entity.Jvtax;
import com.bririren.pst.entity.Projmas;
import com.solrolin.app.jv.CustomizeAccIdAutomator;
import com.solrolin.app.jv.CustomizeBaselineDateAutomator;
import com.solrolin.app.jv.CustomizeTermIdAutomator;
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
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JVN extends AbstractApplication {

    /**
     * Used only by close(), to log a Throwable thrown while the view is cleaned up.
     */
    private static final Log LOG = LogFactory.getLog(JVN.class);

    /**
     * Field initializers run before the constructor body, so this bundle is already loaded when
     * createJvmasBlock() reads the JVN_GROUP_* captions from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("jvn", BundleControl.getAppBundleControl());
    /**
     * Built once in the constructor and then shared: createJvmasBlock reads it, each defaults
     * applier wraps it, the Document receives it as a value context, and getApplicationHome()
     * returns it.
     */
    private final ApplicationHome applicationHome;
    /**
     * All four blocks are always created and returned by getBlocks(), even when the settings leave
     * jvtaxBlock or jvlineanaBlock out of the tree under jvmasBlock.
     */
    private final Block jvmasBlock;
    private final Block jvlineBlock;
    private final Block jvlineanaBlock;
    private final Block jvtaxBlock;
    /**
     * Rooted at jvmasBlock; the other blocks reach it only through the sub-block links set in the
     * constructor.
     */
    private final Document document;
    /**
     * Built from the document and the app config, and released in close().
     */
    private final View documentView;

    /**
     * Passes null, so every identity value comes from EpbSharedObjects and no source home is used.
     */
    public JVN() {
        this(null);
    }

    /**
     * Constructs a <code>JVN</code> object.
     *
     * @param sourceApplicationHome
     */
    public JVN(ApplicationHome sourceApplicationHome) {
        // For each of charset, locId, orgId and userId, the value comes from the source home when
        // one is given and from EpbSharedObjects otherwise. The home is named after this class's
        // simple name.
        this.applicationHome = new ApplicationHome(JVN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // The DISPANA lookup is scoped to this.applicationHome, so the home has to be assigned
        // before this point. MASTAX is read as a global setting.
        String taxSetting = BusinessUtility.getSetting("MASTAX");
        String anaSetting = BusinessUtility.getAppSetting(this.applicationHome, "DISPANA");

        // The four blocks are built before any are linked. createJvmasBlock needs this.bundle and
        // this.applicationHome, and both are already set by now.
        this.jvmasBlock = this.createJvmasBlock();
        this.jvlineBlock = this.createJvlineBlock();
        this.jvlineanaBlock = this.createJvlineanaBlock();
        this.jvtaxBlock = this.createJvtaxBlock();
        this.jvmasBlock.addSubBlock(this.jvlineBlock);
        // Only an exact "N" leaves the tax block out. A null setting, or any other value such as
        // "Y" or "n", attaches it under the master block.
        if (taxSetting == null || !"N".equals(taxSetting)) {
            this.jvmasBlock.addSubBlock(this.jvtaxBlock);
        }
        // Follows the same rule as MASTAX, but the analysis block hangs under the line block
        // rather than the master, which makes it a grandchild of the Document's root.
        if (anaSetting == null || !"N".equals(anaSetting)) {
            this.jvlineBlock.addSubBlock(this.jvlineanaBlock);
        }

        this.document = new Document(this.jvmasBlock);
        // Registers the session identity with the document as a value context.
        this.document.addValueContext(this.applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.document.setSecurityControl(securityControl);

        // The view is built only after the Document has its value context and security control.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        // The int arrays pick which entries each function group offers. Their meaning is defined
        // by the group classes, so change them only alongside those classes.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView,
                new int[]{0, 1, 2, 3, 12, 13, 11});
        DocumentViewBuilder.installMenu(this.documentView,
                documentTransitionFunctionGroup.getName(),
                documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView,
                new int[]{4, 1, 10, 11, 12, 14, 15, 17});
        DocumentViewBuilder.installMenu(this.documentView,
                documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());
        // Lays out the components for the whole block tree starting from jvmasBlock, with the
        // shortcut group's actions attached.
        DocumentViewBuilder.installComponents(this.documentView,
                this.jvmasBlock,
                (new DocumentShortcutFunctionGroup(this.documentView)).getActions(),
                false);
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    @Override
    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Returns a new array on each call, always in the order master, line, analysis, tax. Blocks
     * that were not attached are included as well.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{
            this.jvmasBlock,
            this.jvlineBlock,
            this.jvlineanaBlock,
            this.jvtaxBlock
        };
    }

    /**
     * Returns 0 when cleanup succeeds. If cleanup throws anything, the Throwable is logged and 1
     * is returned, so callers get a status code rather than an exception.
     */
    @Override
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
        }
        return 1;
    }

    /**
     * Handles two kinds of request and ignores any other context type. It returns null in every
     * case, so callers get no result context back.
     */
    @Override
    public ValueContext action(ValueContext actionContext) {
        if (actionContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionContext;
            // A source compound view takes precedence over sample beans. If both are null, the
            // open request does nothing. Position and edit mode are passed through unchanged.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            // Adds a new document based on the caller's compound view.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionContext;
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    private Block createJvmasBlock() {

        // Unlike the other three blocks, the master block is built with null in place of a DBT
        // class.
        Block block = new Block(Jvmas.class, null);

        // Only the master's variable goes through EpbApplicationUtility initialization, which
        // passes it org, location, charset, user and app code from the home before it reaches the
        // defaults applier.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable,
                this.applicationHome.getOrgId(),
                this.applicationHome.getLocId(),
                this.applicationHome.getCharset(),
                this.applicationHome.getUserId(),
                this.applicationHome.getAppCode());
        block.setDefaultsApplier(new JvmasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(SystemConstantMarks.Voumas_StatusFlg());
        // Each field name is bound to its own LOV bean; anaId1 to anaId10 map one-to-one onto
        // GLANAID01 to GLANAID10.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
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
        // These fields, including the fiscal year and period and both totals, are registered
        // read-only on the master.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("vouPostKey");
        block.registerReadOnlyFieldName("fyear");
        block.registerReadOnlyFieldName("fperiod");
        block.registerReadOnlyFieldName("totalDr");
        block.registerReadOnlyFieldName("totalCr");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("vouType", 2));
        // Checks locId, docId and orgId together, so two Jvmas rows may share a docId as long as
        // their location or org differs.
        block.addValidator(new UniqueDatabaseValidator(
                Jvmas.class,
                new String[]{
                    "locId",
                    "docId",
                    "orgId"
                },
                2));
        // projId is checked on its own, while deptId and empId are each checked together with
        // orgId.
        block.addValidator(new ForeignDatabaseValidator(
                Projmas.class,
                "projId",
                2));
        block.addValidator(new ForeignDatabaseValidator(
                EpDept.class,
                new String[]{
                    "deptId",
                    "orgId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(
                EpEmp.class,
                new String[]{
                    "empId",
                    "orgId"
                },
                2));
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        // ResourceBundle.getString throws MissingResourceException for an absent key, so a missing
        // JVN_GROUP_* entry in the jvn bundle makes the constructor fail.
        block.registerFormGroup("jvnGroup1", this.bundle.getString("JVN_GROUP_1"));
        block.registerFormGroup("jvnGroup2", this.bundle.getString("JVN_GROUP_2"));
        block.registerFormGroup("jvnGroup3", this.bundle.getString("JVN_GROUP_3"));
        // Registers fyear and fperiod as a form pair.
        block.registerFormPair("fyear", "fperiod");
        return block;
    }

    private Block createJvlineBlock() {
        // JvlineDBT is supplied as the loader for this block's rows; it selects lines by the
        // master's recKey.
        Block block = new Block(Jvline.class, JvlineDBT.class);
        block.setDefaultsApplier(new JvlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.Csaccmas_AccName());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Costmas_Description());
        block.addTransformSupport(PQMarks.Csmas_Name());
        // Sets up a TmpQtydtl transform pool for the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Vouline_AccType());
        // accId here uses CSACCMAS2, and contAcc has a separate list, ACCMASCONT.
        block.registerLOVBean("accId", LOVBeanMarks.CSACCMAS2());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("taxId", LOVBeanMarks.TAX());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("csId", LOVBeanMarks.CSMAS());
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
        // cr, dr and srcAmt are read-only here. Each of them is the last argument of the currency
        // automators registered below, so the user edits them only indirectly.
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("srcAmt");
        block.registerReadOnlyFieldName("taxRate");
        // accType, accId, description and currRate must all be filled in on every line.
        block.addValidator(new NotNullValidator("accType", 2));
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("description", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new ForeignDatabaseValidator(
                Projmas.class,
                "projId",
                2));
        block.addValidator(new ForeignDatabaseValidator(
                EpDept.class,
                new String[]{
                    "orgId",
                    "deptId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(
                EpEmp.class,
                new String[]{
                    "orgId",
                    "empId"
                },
                2));
        // accId is checked against Acccustsupp here and against Accmas in the next validator.
        block.addValidator(new ForeignDatabaseValidator(
                Acccustsupp.class,
                new String[]{
                    "orgId",
                    "accId"
                },
                2));
        // This validator receives two key arrays, pairing orgId with accId in one and with contAcc
        // in the other, both checked against Accmas.
        block.addValidator(new ForeignDatabaseValidator(
                Accmas.class,
                new String[]{
                    "orgId",
                    "accId"
                },
                new String[]{
                    "orgId",
                    "contAcc"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(
                EpTax.class,
                new String[]{
                    "orgId",
                    "taxId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(
                EpCurr.class,
                new String[]{
                    "orgId",
                    "currId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(
                EpTerm.class,
                new String[]{
                    "orgId",
                    "termId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(
                Csmas.class,
                new String[]{
                    "orgId",
                    "csId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(
                Costmas.class,
                new String[]{
                    "orgId",
                    "costId"
                },
                2));
        // The Customize* automators come from two packages: CustomizeAccTypeAutomator is in this
        // package, and the others are in the jv package.
        block.addAutomator(new CustomizeAccIdAutomator());
        block.addAutomator(new CustomizeAccTypeAutomator());
        block.addAutomator(new CustomizeBaselineDateAutomator());
        block.addAutomator(new CustomizeTermIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        // cr, dr and srcAmt each get a CurrRateAutomator and a CurrIdAutomator over the same
        // currId and currRate fields. When adding another currency amount, give it both.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currCr", "currRate", "cr"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currDr", "currRate", "dr"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currSrcAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrCrAutomator());
        block.addAutomator(AutomatorMarks.CurrDrAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currCr", "cr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currDr", "dr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currSrcAmt", "srcAmt"));
        // Only srcAmt also gets a CurrAmtAutomator; cr and dr rely on CurrCrAutomator and
        // CurrDrAutomator instead.
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currSrcAmt", "currRate", "srcAmt"));
        // Field calculators for dr and cr are registered, followed by the Dr_Cr calculator.
        block.addCalculator(CalculatorMarks.FieldCalculator("dr"));
        block.addCalculator(CalculatorMarks.FieldCalculator("cr"));
        block.addCalculator(CalculatorMarks.Dr_Cr());
        return block;
    }

    private Block createJvlineanaBlock() {
        // No defaults applier is set for this block, unlike the master, line and tax blocks.
        Block block = new Block(Jvlineana.class, JvlineanaDBT.class);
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
        // currAmt and amt are both required, and the automator at the end of this method links
        // them through currRate.
        block.addValidator(new NotNullValidator("currAmt", 2));
        block.addValidator(new NotNullValidator("amt", 2));
        block.addValidator(new ForeignDatabaseValidator(
                Projmas.class,
                "projId",
                2));
        block.addValidator(new ForeignDatabaseValidator(
                EpDept.class,
                new String[]{
                    "orgId",
                    "deptId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(
                EpEmp.class,
                new String[]{
                    "orgId",
                    "empId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(
                Costmas.class,
                new String[]{
                    "orgId",
                    "costId"
                },
                2));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        return block;
    }

    private Block createJvtaxBlock() {

        // Only attached when MASTAX is not "N", but it is still built and returned by getBlocks().
        Block block = new Block(Jvtax.class, JvtaxDBT.class);
        block.setDefaultsApplier(new JvtaxDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));

        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        block.addTransformSupport(SystemConstantMarks.Vouline_AccType());
        block.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());

        // locId here has its own LOV and a foreign-key check against EpLoc alone, without orgId.
        block.registerLOVBean("accId", LOVBeanMarks.CSACCMAS2());
        block.registerLOVBean("taxId", LOVBeanMarks.TAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());

        // amt and srcAmt are read-only, because they are targets of the currency automators below.
        // refDate is also read-only, yet it is required by a validator, so it has to be filled in
        // by something other than user input.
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

        block.addValidator(new ForeignDatabaseValidator(
                Acccustsupp.class,
                new String[]{
                    "orgId",
                    "accId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(
                EpTax.class,
                new String[]{
                    "orgId",
                    "taxId"
                },
                2));
        block.addValidator(new ForeignDatabaseValidator(
                EpCurr.class,
                new String[]{
                    "orgId",
                    "currId"
                },
                2));

        block.addValidator(new ForeignDatabaseValidator(
                EpLoc.class,
                "locId",
                2));

        // The generic account-type automator is registered first, followed by the customized
        // account-type and voutax account-id automators.
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("accId", "accName", "accType"));
        block.addAutomator(new CustomizeAccTypeAutomator());
        block.addAutomator(new CustomizeAccIdAutomatorForVoutax());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        // Both tax amounts, amt and srcAmt, are tied to the same currId and currRate fields.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        // This pair uses the field name srcCurrAmt, as the CurrIdAutomator above does.
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));

        return block;
    }
}
