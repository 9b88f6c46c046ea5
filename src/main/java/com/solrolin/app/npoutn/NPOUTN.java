/*
 * Builds a voucher-style document entry screen over an Npoutmas master record with line, other and
 * tax detail blocks, and hands open and add requests to that document. The constructor first
 * builds the session ApplicationHome, then the four blocks, then the Document and its View, then
 * the menus and transfer actions. Each create*Block method sets up one block: defaults, name
 * lookups, pick lists, read-only fields, validators, automators and calculators. All four
 * factories read the applicationHome field, and the master factory also reads the bundle field, so
 * both must be set before the factories run.
 */
package com.solrolin.app.npoutn;

import com.solrolin.app.nrinn.CustomizeHomeAmtAutomator;
import com.solrolin.app.nrinn.CustomizeCurrAmtAutomator;
import com.bririren.beans.Csaccmas;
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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Bankmas;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.Npoutline;
import com.bririren.pst.entity.Npoutmas;
import com.bririren.pst.entity.Npoutother;
import com.bririren.pst.entity.Npouttax;
import com.bririren.pst.entity.Paytype;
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
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;

import java.util.ArrayList;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds one Document and its View for its whole life; the host drives it through action and
 * releases it through close.
 */
public class NPOUTN extends AbstractApplication {

    /**
     * Used only by close, to log a failed view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(NPOUTN.class);

    /**
     * With no source home, every session value comes from EpbSharedObjects.
     */
    public NPOUTN() {
        this(null);
    }

    /**
     * When a source home is given, its charset, location, organisation and user are copied, so the
     * new application runs in the caller's context; the application code is always this class's
     * simple name.
     */
    public NPOUTN(ApplicationHome sourceApplicationHome) {
        // Must be assigned before any create*Block call, because each factory builds an
        // ApplicationHomeVariable from this field.
        this.applicationHome = new ApplicationHome(NPOUTN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()
        );
        // MASTAX is read once here, so a later change to the setting does not affect an instance
        // that is already built.
        final String taxSetting = BusinessUtility.getSetting("MASTAX");

        // The bundle field used by createNpoutmasBlock is a field initializer, so Java has already
        // set it before this constructor body runs, including when entered through the no-argument
        // constructor.
        npoutmasBlock = createNpoutmasBlock();
        npoutlineBlock = createNpoutlineBlock();
        npoutotherBlock = createNpoutotherBlock();
        npouttaxBlock = createNpouttaxBlock();

        // Adding sub-block.
        npoutmasBlock.addSubBlock(npoutlineBlock);
        // The line and other blocks are attached in every case; the tax block is only attached
        // when the check below passes.
        npoutmasBlock.addSubBlock(npoutotherBlock);
        // Tax lines are included unless the MASTAX setting is "N".
        if (taxSetting == null || !"N".equals(taxSetting)) {
            npoutmasBlock.addSubBlock(npouttaxBlock);
        }

        // The document is rooted at the master block, and the same applicationHome given to the
        // block factories is added to it as a value context.
        document = new Document(npoutmasBlock);
        document.addValueContext(applicationHome);
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        // The loaded configuration is shared by the view builder and by all four transfer actions
        // below.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        // Each function group is built from the view and a fixed int list; its actions are
        // installed as a menu under the group's own name.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
            0, 1, 2, 3, 4, 5, 11, 12, 13
        });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
            1, 4, 9, 10, 11, 12, 14, 15
        });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Shortcut actions go to group index -1 with false, while the transfer actions below use
        // the same index with true.
        DocumentViewBuilder.installComponents(documentView, -1, (new DocumentShortcutFunctionGroup(documentView)).getActions(), false);
        final int groupIndex = -1;
        // The four transfer actions are added in this order, each with the shared view and
        // configuration.
        DocumentViewBuilder.installComponent(documentView, groupIndex, new TransferFromApdtlAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, groupIndex, new TransferFromArdtlAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, groupIndex, new TransferFromGldtlAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, groupIndex, new TransferFromChkbookAction(documentView, appConfig), true);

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
        ArrayList<Block> blockList = new ArrayList<Block>();
        blockList.add(npoutmasBlock);
        blockList.add(npoutlineBlock);
        blockList.add(npoutotherBlock);
        blockList.add(npouttaxBlock);
        return blockList.toArray(new Block[0]);
    }

    @Override
    public int close(int closeCondition) {
        int result = 1;
        try {
            documentView.cleanup();
            result = 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
        }
        return result;
    }

    @Override
    public ValueContext action(ValueContext actionContext) {
        if (actionContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionContext;
            // A source compound view takes precedence over sample beans; when both are null
            // nothing is opened and no error is raised.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionContext;
            // The new document is seeded from the request's source compound view.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // Returns null on every path, whatever the context type.
        return null;
    }

    /**
     * Sets up the master record: header fields, debit and credit accounts, currency and bank
     * amounts, and totals taken from the detail lines.
     */
    private Block createNpoutmasBlock() {
        // Unlike the three detail blocks, the master block passes null rather than a DBT class as
        // its second argument.
        final Block block = new Block(Npoutmas.class, null);
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Only the master factory initializes its variable with organisation, location, charset,
        // user and application code; the detail factories pass a variable built from
        // applicationHome alone.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode()
        );
        block.setDefaultsApplier(new NpoutmasDefaultsApplier(applicationHomeVariable));

        // Register transform support.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Voutype_Name());
        block.addTransformSupport(PQMarks.Accmas_CrAccName());
        block.addTransformSupport(PQMarks.Csaccmas_DrAccName());
        block.addTransformSupport(PQMarks.Accmas_DrGlAccName());
        block.addTransformSupport(PQMarks.Bankmas_ChkBankName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Bankmas_Name());
        // Custom system-constant transform for the NPOUTMAS DR_ACC_TYPE column, next to the
        // standard Npoutmas constants registered below.
        block.addTransformSupport(new CustomizeDrAccTypeSystemConstant("NPOUTMAS", "DR_ACC_TYPE"));

        // Register system constants.
        block.addTransformSupport(SystemConstantMarks.Npoutmas_PayMode());
        block.addTransformSupport(SystemConstantMarks.Npoutmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Npoutmas_Type());
        block.addTransformSupport(SystemConstantMarks._BlockFlg());

        // Register LOVBeans.
        block.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        block.registerLOVBean("crAccId", LOVBeanMarks.ACCMASFORDOC());
        block.registerLOVBean("drAccId", LOVBeanMarks.CSACCMASDRCRTYPE());
        block.registerLOVBean("drGlAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("chkBankId", LOVBeanMarks.BANKMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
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
        block.registerLOVBean("bankId", LOVBeanMarks.BANKMAS());
        block.registerLOVBean("bankCurrId", LOVBeanMarks.CURR());

        // Register read-only fields.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("vouPostKey");
        block.registerReadOnlyFieldName("bankHomeAmt");
        block.registerReadOnlyFieldName("crAccBal");
        block.registerReadOnlyFieldName("amtSpell");
        block.registerReadOnlyFieldName("amtSpellBank");
        block.registerReadOnlyFieldName("chkRecKey");
        block.registerReadOnlyFieldName("totalGainloss");
        block.registerReadOnlyFieldName("totalCurrUnclearAmt");
        block.registerReadOnlyFieldName("totalUnclearAmt");
        block.registerReadOnlyFieldName("totalClrCurrOpenAmt");
        block.registerReadOnlyFieldName("totalClrOpenAmt");
        block.registerReadOnlyFieldName("totalDr");
        block.registerReadOnlyFieldName("totalCr");
        block.registerReadOnlyFieldName("totalNet");

        // Validator Installation
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("vouType", 2));
        block.addValidator(new NotNullValidator("type", 2));
        block.addValidator(new NotNullValidator("payMode", 2));
        block.addValidator(new NotNullValidator("drAccType", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("homeAmt", 2));
        block.addValidator(new NotNullValidator("bankCurrRate", 2));
        block.addValidator(new NotNullValidator("bankCurrAmt", 2));
        block.addValidator(new NotNullValidator("bankHomeAmt", 2));
        // The second array lists the block fields that supply, position by position, the key
        // fields in the first, so drAccId is checked as csId together with orgId.
        block.addValidator(new ForeignDatabaseValidator(
                Csaccmas.class, new String[]{"csId", "orgId"}, new String[]{"drAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                Voutype.class, new String[]{"vouType", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                Projmas.class, "projId", 2));
        // chkBankId and bankId are each checked against Bankmas through its bankId key, by two
        // separate validators.
        block.addValidator(new ForeignDatabaseValidator(
                Bankmas.class, "bankId", "chkBankId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                Bankmas.class, "bankId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                EpCurr.class, new String[]{"currId", "orgId"}, new String[]{"bankCurrId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                Accmas.class, new String[]{"accId", "orgId"}, new String[]{"drGlAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                Accmas.class, new String[]{"accId", "orgId"}, new String[]{"crAccId", "orgId"}, 2));
        // Legacy head-information check on drAccId, with both remaining arguments null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("drAccId", null, null));

        // Register automators.
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("drAccId", "drAccName", "drAccType"));
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        // The document currency group is currId, currRate, currAmt and homeAmt; the bank group
        // below repeats the same pattern with bankCurrId, bankCurrRate, bankCurrAmt and
        // bankHomeAmt.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "homeAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "homeAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "homeAmt"));
        // These two custom automators come from the com.solrolin.app.nrinn package, not from this
        // one.
        block.addAutomator(new CustomizeCurrAmtAutomator());
        block.addAutomator(new CustomizeHomeAmtAutomator());
        // bankHomeAmt is read-only and must not be null, so it has to be filled by these bank
        // automators or by defaults before the record validates.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("bankCurrId", "bankCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("bankCurrId", "bankCurrRate", "bankCurrAmt", "bankHomeAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("bankCurrAmt", "bankCurrRate", "bankHomeAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("bankCurrAmt", "bankCurrRate", "bankHomeAmt"));
        // Custom automators for the credit account, debit account, pay mode and type fields.
        block.addAutomator(new CustomizeCrAccIdAutomator());
        block.addAutomator(new CustomizeDrAccIdAutomator());
        block.addAutomator(new CustomizePayModeAutomator());
        block.addAutomator(new CustomizeTypeAutomator());

        // Register form groups.
        block.registerFormGroup("npoutnGroup1", bundle.getString("NPOUTN_GROUP_1"));
        block.registerFormGroup("npoutnGroup2", bundle.getString("NPOUTN_GROUP_2"));
        block.registerFormGroup("npoutnGroup3", bundle.getString("NPOUTN_GROUP_3"));
        block.registerFormGroup("npoutnGroup4", bundle.getString("NPOUTN_GROUP_4"));
        block.registerFormGroup("npoutnGroup5", bundle.getString("NPOUTN_GROUP_5"));

        // Register form pairs.
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("bankCurrId", "bankCurrRate");

        return block;
    }

    /**
     * Sets up lines drawn from source documents: account, currency, open amounts and rate are
     * read-only, and the cleared amount is the value edited here.
     */
    private Block createNpoutlineBlock() {
        final Block block = new Block(Npoutline.class, NpoutlineDBT.class);
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        block.setDefaultsApplier(new NpoutlineDefaultsApplier(applicationHomeVariable));

        // Register transform support.
        block.addTransformSupport(PQMarks.Acccustsupp_AccName());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // A transform-support pool built on TmpQtydtl supplies the lineMsg and colorMap columns.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));

        // Register read-only fields.
        block.registerReadOnlyFieldName("itemDate");
        block.registerReadOnlyFieldName("accId");
        block.registerReadOnlyFieldName("currId");
        block.registerReadOnlyFieldName("currOpenAmt");
        block.registerReadOnlyFieldName("openAmt");
        block.registerReadOnlyFieldName("clrOpenAmt");
        block.registerReadOnlyFieldName("srcClrCurrAmt");
        block.registerReadOnlyFieldName("srcClrAmt");
        block.registerReadOnlyFieldName("gainlossAmt");
        block.registerReadOnlyFieldName("currRate");
        block.registerReadOnlyFieldName("currDr");
        block.registerReadOnlyFieldName("currCr");
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("contAcc");
        block.registerReadOnlyFieldName("currOpenAmt");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("dtlRecKey");

        // Validator Installation
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));

        // Register automators.
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("clrCurrOpenAmt", "currRate", "clrOpenAmt"));
        block.addAutomator(new CustomizeClrCurrOpenAmtAutomator());

        // Register calculators.
        block.addCalculator(CalculatorMarks.Cr_Dr_ClrCurrOpenAmt());
        block.addCalculator(CalculatorMarks.Cr_Dr_ClrOpenAmt());
        block.addCalculator(CalculatorMarks.Cr_Dr_SrcClrCurrAmt());
        block.addCalculator(CalculatorMarks.Cr_Dr_SrcClrAmt());
        block.addCalculator(CalculatorMarks.FieldCalculator("gainlossAmt"));
        block.addCalculator(CalculatorMarks.FieldCalculator("dr"));
        block.addCalculator(CalculatorMarks.FieldCalculator("cr"));
        block.addCalculator(CalculatorMarks.Dr_Cr());
        return block;
    }

    /**
     * Sets up free-entry account lines with foreign debit and credit amounts, analysis codes and
     * tax, each line with its own currency and rate.
     */
    private Block createNpoutotherBlock() {
        // Unlike the line block, this block registers no read-only account or currency fields, so
        // accId, currId and currRate can be edited here.
        final Block block = new Block(Npoutother.class, NpoutotherDBT.class);
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        block.setDefaultsApplier(new NpoutotherDefaultsApplier(applicationHomeVariable));

        // Register transform support.
        block.addTransformSupport(PQMarks.Csaccmas_AccName());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Paytype_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());

        // Register system constants.
        block.addTransformSupport(SystemConstantMarks.Npoutother_AccType());

        // Register LOVBeans.
        block.registerLOVBean("accId", LOVBeanMarks.CSACCMAS2());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());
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
        block.registerLOVBean("taxId", LOVBeanMarks.TAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());

        // Register read-only fields.
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        // Validator Installation
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        // Same positional mapping as the master: accId is checked as Csaccmas csId together with
        // orgId, and contAcc as an Accmas accId.
        block.addValidator(new ForeignDatabaseValidator(
                Csaccmas.class, new String[]{"csId", "orgId"}, new String[]{"accId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                Accmas.class, new String[]{"accId", "orgId"}, new String[]{"contAcc", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                Voutype.class, new String[]{"vouType", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                Paytype.class, "payId", 2));
        block.addValidator(new ForeignDatabaseValidator(
                EpTax.class, new String[]{"taxId", "orgId"}, 2));

        // Register automators.
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("accId", "accName","accType"));
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrCrAutomator());
        block.addAutomator(AutomatorMarks.CurrDrAutomator());
        // The debit and credit sides share one currRate, each mapping its foreign amount to its
        // home amount; the two four-field CurrIdAutomator entries cover the same pairs when currId
        // changes.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currDr", "currRate", "dr"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currCr", "currRate", "cr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currDr", "dr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currCr", "cr"));

        // Register calculators.
        block.addCalculator(CalculatorMarks.FieldCalculator("dr"));
        block.addCalculator(CalculatorMarks.FieldCalculator("cr"));
        block.addCalculator(CalculatorMarks.Dr_Cr());
        return block;
    }

    /**
     * Always built and stored in its field, though only attached to the master when MASTAX is not
     * "N".
     */
    private Block createNpouttaxBlock() {
        // Sets up tax lines, each with its own account, tax code, currency and two amount pairs.
        final Block block = new Block(Npouttax.class, NpouttaxDBT.class);
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        block.setDefaultsApplier(new NpouttaxDefaultsApplier(applicationHomeVariable));

        // Register LOVBeans.
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        // The tax code list here is INPUTTAX, not the TAX list used by the other block.
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());

        // Register transform support.
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());

        // Register read-only fields.
        block.registerReadOnlyFieldName("amt");
        block.registerReadOnlyFieldName("srcAmt");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oinvRecKey");

        // Validator Installation
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("refDate", 2));
        block.addValidator(new ForeignDatabaseValidator(
                Accmas.class, new String[]{"accId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(
                EpTax.class, new String[]{"taxId", "orgId"}, 2));

        // Register automators.
        block.addAutomator(AutomatorMarks.AccIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));
        return block;
    }
    /**
     * Loaded from the npoutn bundle through the application bundle control; initialized before any
     * constructor body runs.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("npoutn", BundleControl.getAppBundleControl());
    /**
     * Built per instance in the constructor and shared by every block factory and the document.
     */
    private final ApplicationHome applicationHome;
    private final Block npoutmasBlock;
    private final Block npoutlineBlock;
    private final Block npoutotherBlock;
    private final Block npouttaxBlock;
    /**
     * Rooted at npoutmasBlock; action opens and adds documents through it.
     */
    private final Document document;
    /**
     * Built from the document and app configuration; close cleans it up.
     */
    private final View documentView;
}
