/*
 * Assembles a document-entry application from one master block over Nrinmas records, with line,
 * other-entry and tax detail blocks beneath it. The constructor builds an ApplicationHome from
 * either a supplied home or the shared session values, then creates the four blocks and links the
 * detail blocks under the master. It wraps the master block in a Document with a security control,
 * builds the view from the loaded app config, and installs menus, shortcuts and four transfer
 * actions. Each create method sets up one block's defaults, lookups, read-only fields, validators,
 * automators and calculators. After construction, action() routes open and add requests to the
 * document, and close() releases the view.
 */
package com.solrolin.app.nrinn;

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
import com.bririren.pst.entity.Nrinline;
import com.bririren.pst.entity.Nrinmas;
import com.bririren.pst.entity.Nrinother;
import com.bririren.pst.entity.Nrintax;
import com.bririren.pst.entity.Paytype;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Voutype;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application entry class; all configuration happens in the constructor, so the public getters
 * only hand out what it built.
 */
public class NRINN extends AbstractApplication{
    
    /**
     * Used only by close() to record a failed view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(NRINN.class);
            
    /**
     * Field initializers run before the constructor body, so the bundle is ready when
     * createNrinmasBlock reads the form group titles; a missing key there throws
     * MissingResourceException during construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("nrinn", BundleControl.getAppBundleControl());
    
    private final ApplicationHome applicationHome;
    /**
     * All four blocks are always created, but only the master block is passed to the Document; the
     * line, other and tax blocks reach it through addSubBlock, and the tax block only when the
     * MASTAX setting allows.
     */
    private final Block nrinmasBlock;
    private final Block nrinlineBlock;
    private final Block nrinotherBlock;
    private final Block nrintaxBlock;
    /**
     * Built around nrinmasBlock after the sub-blocks are attached; it is the target of every open
     * and add request in action().
     */
    private final Document document;
    private final View documentView;
    
    /**
     * Passed as the last argument to every CurrIdAutomator on the master block, for both the
     * document currency and the bank currency fields.
     */
    private static final Character SALES = new Character('S');
            
    /**
     * Returns the home built in the constructor, not the source home it was copied from.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Builds a new array on each call in the order master, line, other, tax, and it includes the
     * tax block even when MASTAX is "N" and that block was never attached.
     */
    public Block[] getBlocks() {
        return new Block[]{nrinmasBlock, nrinlineBlock, nrinotherBlock, nrintaxBlock};
    }

    /**
     * closeCondition is not consulted. Returns 0 after a successful cleanup, and 1 after logging
     * any Throwable, Errors included, so a failed cleanup is reported rather than thrown.
     */
    public int close(int closeCondition) {
        try{
            documentView.cleanup();
            return 0;
        }catch(Throwable t){
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Only two command types are handled and every path returns null. An open request prefers the
     * source compound view and falls back to sample beans; if both are null nothing is opened. Any
     * other command type is ignored.
     */
    public ValueContext action(ValueContext actionCommand) {
        if(actionCommand instanceof OpenDocumentActionValueContext){
            OpenDocumentActionValueContext openDocumentAction = (OpenDocumentActionValueContext)actionCommand;
            if(openDocumentAction.getSourceCompoundView()!=null){
                document.openDocument(openDocumentAction.getSourceCompoundView(), openDocumentAction.getSourcePosition(), openDocumentAction.isOpenForEdit());
            }else if(openDocumentAction.getSourceSampleBeans()!=null){
                document.openDocument(openDocumentAction.getSourceSampleBeans(), openDocumentAction.getSourcePosition(), openDocumentAction.isOpenForEdit());
            }
        }else if(actionCommand instanceof AddDocumentActionValueContext){
            AddDocumentActionValueContext addDocumentAction = (AddDocumentActionValueContext)actionCommand;
            // An add request passes only the source compound view, with no position or edit flag.
            document.addDocument(addDocumentAction.getSourceCompoundView());
        
        }
        return null;
    }
    
    /**
     * Creates a new instance of NRINN
     */
    public NRINN() {
        // Delegates with null so that charset, location, organisation and user all come from
        // EpbSharedObjects.
        this(null);
    }
    
    /**
     * Creates a new instance of NRINN
     */
    public NRINN(ApplicationHome sourceApplicationHome) {
        // Each of the four values is taken from the source home when one is given, otherwise from
        // the shared objects; the simple class name is passed as the first argument.
        this.applicationHome = new ApplicationHome(
                NRINN.class.getSimpleName(),
                sourceApplicationHome==null?EpbSharedObjects.getCharset():sourceApplicationHome.getCharset(),
                sourceApplicationHome==null?EpbSharedObjects.getLocId():sourceApplicationHome.getLocId(),
                sourceApplicationHome==null?EpbSharedObjects.getOrgId():sourceApplicationHome.getOrgId(),
                sourceApplicationHome==null?EpbSharedObjects.getUserId():sourceApplicationHome.getUserId());
        // Read before any block exists and used only to decide whether the tax block is attached.
        String taxSetting=BusinessUtility.getSetting("MASTAX");
        
        // applicationHome must already be assigned here, because every create method builds its
        // defaults applier from it; the order among the four calls does not matter to the shown
        // code.
        this.nrinmasBlock = createNrinmasBlock();
        this.nrinlineBlock = createNrinlineBlock();
        this.nrinotherBlock = createNrinotherBlock();
        this.nrintaxBlock = createNrintaxBlock();
        
        // Sub-blocks are attached in the order line, other, then tax.
        this.nrinmasBlock.addSubBlock(nrinlineBlock);
        this.nrinmasBlock.addSubBlock(nrinotherBlock);
        // the tax block is shown unless the MASTAX setting is "N"
        if (taxSetting==null || !"N".equals(taxSetting)){
            this.nrinmasBlock.addSubBlock(nrintaxBlock);   
        }
        
        // The sub-block tree is complete before the Document is constructed around the master
        // block.
        this.document = new Document(nrinmasBlock);
        document.addValueContext(applicationHome);
        // Security checks for the document are delegated to NrinnSecurityControl.
        final NrinnSecurityControl securityControl = new NrinnSecurityControl();
        document.setSecurityControl(securityControl);
        
        // Loaded once and shared by the view builder and all four transfer actions, so they see
        // the same configuration.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        
        // Each function group is built on the view with a fixed index list and installed as a menu
        // under the group's own name.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 4, 9, 10, 11, 12, 14, 15});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Shortcut actions are installed on the master block with the flag false, while the
        // transfer actions below use true.
        DocumentViewBuilder.installComponents(documentView, nrinmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        
        // Four transfer actions are attached to the master block; each receives the view and the
        // same appConfig.
        DocumentViewBuilder.installComponent(documentView, nrinmasBlock, new TransferFromArdtlAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, nrinmasBlock, new TransferFromApdtlAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, nrinmasBlock, new TransferFromGldtlAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, nrinmasBlock, new TransferFromOinvmasAction(documentView, appConfig), true);
    }
    
     /**
      * Unlike the detail blocks, this block is created with null instead of a DBT class.
      */
     private Block createNrinmasBlock(){
        final Block block = new Block(Nrinmas.class, null);
        
        // Only the master block runs initializeApplicationHomeVariable before handing the variable
        // to its defaults applier; the detail blocks pass a fresh ApplicationHomeVariable without
        // that call.
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        
        block.setDefaultsApplier(new NrinmasDefaultsApplier(applicationHomeVariable));
        
        // Transform supports cover related master data for the header fields plus system
        // constants; the credit account type uses a customised constant built from a table name
        // and a column name.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Voutype_Name());
        block.addTransformSupport(PQMarks.Csaccmas_CrAccName());
        block.addTransformSupport(PQMarks.Accmas_DrAccName());
        block.addTransformSupport(PQMarks.Accmas_CrGlAccName());
        block.addTransformSupport(PQMarks.Bankmas_ChkBankName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(new CustomizeCrAccTypeSystemConstant("NRINMAS", "CR_ACC_TYPE"));
        block.addTransformSupport(SystemConstantMarks.Nrinmas_PayMode());
        block.addTransformSupport(SystemConstantMarks.Nrinmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Nrinmas_Type());
        block.addTransformSupport(SystemConstantMarks._BlockFlg());
        
        // Each LOV binds a header field to a lookup source; currId and bankCurrId share the CURR
        // source, and the ten analysis fields each get their own source.
        block.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        block.registerLOVBean("crAccId", LOVBeanMarks.CSACCMASDRCRTYPE());
        block.registerLOVBean("drAccId", LOVBeanMarks.ACCMASFORDOC());
        block.registerLOVBean("crGlAccId", LOVBeanMarks.ACCMAS());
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
        block.registerLOVBean("bankCurrId", LOVBeanMarks.CURR());
        
        // Organisation, location, user, source-document references, the posting key, bankHomeAmt
        // and all header totals are read-only.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("vouPostKey");
        block.registerReadOnlyFieldName("bankHomeAmt");
        block.registerReadOnlyFieldName("totalGainloss");
        block.registerReadOnlyFieldName("totalCurrUnclearAmt");
        block.registerReadOnlyFieldName("totalUnclearAmt");
        block.registerReadOnlyFieldName("totalClrCurrOpenAmt");
        block.registerReadOnlyFieldName("totalClrOpenAmt");
        block.registerReadOnlyFieldName("totalDr");
        block.registerReadOnlyFieldName("totalCr");
        block.registerReadOnlyFieldName("totalNet");
        
        // Thirteen header fields are required, covering both the document amounts (currRate,
        // currAmt, homeAmt) and the bank amounts (bankCurrRate, bankCurrAmt, bankHomeAmt).
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("vouType", 2));
        block.addValidator(new NotNullValidator("type", 2));
        block.addValidator(new NotNullValidator("payMode", 2));
        block.addValidator(new NotNullValidator("crAccType", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("currAmt", 2));
        block.addValidator(new NotNullValidator("homeAmt", 2));
        block.addValidator(new NotNullValidator("bankCurrRate", 2));
        block.addValidator(new NotNullValidator("bankCurrAmt", 2));
        block.addValidator(new NotNullValidator("bankHomeAmt", 2));
        
        // Where two arrays are given, the entity columns in the first are paired in order with the
        // block fields in the second; for example crAccId and orgId are checked against Csaccmas
        // csId and orgId. With a single name the column and the field share it.
        block.addValidator(new ForeignDatabaseValidator(Csaccmas.class, new String[]{"csId", "orgId"}, new String[]{"crAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Voutype.class, new String[]{"vouType", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Bankmas is checked twice: once with chkBankId mapped onto bankId, and once on a field
        // named bankId.
        block.addValidator(new ForeignDatabaseValidator(Bankmas.class, "bankId", "chkBankId", 2));
        block.addValidator(new ForeignDatabaseValidator(Bankmas.class, "bankId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        // The same EpCurr check is applied to currId directly and to bankCurrId mapped onto
        // currId.
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, new String[]{"bankCurrId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"crGlAccId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"drAccId", "orgId"}, 2));
        
        // crAccId also gets the legacy head-information validator, with both of its other
        // arguments null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("crAccId", null, null));
        // Automators are added in this order: account type for crAccId, employee, then the
        // document currency chain over currId, currRate, currAmt and homeAmt with its two
        // customised amount automators.
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("crAccId", "crAccName", "crAccType"));
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator(SALES));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "homeAmt", SALES));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "homeAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "homeAmt"));
        block.addAutomator(new CustomizeCurrAmtAutomator());
        block.addAutomator(new CustomizeHomeAmtAutomator());
        // The bank currency chain repeats the document chain on bankCurrId, bankCurrRate,
        // bankCurrAmt and bankHomeAmt, without customised amount automators.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("bankCurrId", "bankCurrRate", SALES));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("bankCurrId", "bankCurrRate", "bankCurrAmt", "bankHomeAmt", SALES));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("bankCurrAmt", "bankCurrRate", "bankHomeAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("bankCurrAmt", "bankCurrRate", "bankHomeAmt"));
        // The customised account, pay mode and type automators are added after both currency
        // chains.
        block.addAutomator(new CustomizeCrAccIdAutomator());
        block.addAutomator(new CustomizeDrAccIdAutomator());
        block.addAutomator(new CustomizePayModeAutomator());
        block.addAutomator(new CustomizeTypeAutomator());
        
        // Five form groups take their titles from the nrinn bundle.
        block.registerFormGroup("nrinnGroup1", bundle.getString("NRINN_GROUP_1"));
        block.registerFormGroup("nrinnGroup2", bundle.getString("NRINN_GROUP_2"));
        block.registerFormGroup("nrinnGroup3", bundle.getString("NRINN_GROUP_3"));
        block.registerFormGroup("nrinnGroup4", bundle.getString("NRINN_GROUP_4"));
        block.registerFormGroup("nrinnGroup5", bundle.getString("NRINN_GROUP_5"));
        // Each currency id is paired on the form with its own rate field.
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("bankCurrId", "bankCurrRate");
        
        return block;
    }
    
    /**
     * The line block is backed by NrinlineDBT and is linked under the master block as its first
     * sub-block.
     */
    private Block createNrinlineBlock(){
        final Block block = new Block(Nrinline.class, NrinlineDBT.class);
        
        block.setDefaultsApplier(new NrinlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // A transform support pool is set up with the lineMsg and colorMap names.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg","colorMap"}));
       
        // Almost every amount, account and reference field on a line is read-only; clrCurrOpenAmt
        // is not, and it drives the automators below.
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
        
        
        // Only accId and currRate are required on a line.
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        
        
        // Editing clrCurrOpenAmt recomputes clrOpenAmt through currRate, and the customised
        // automator is added after that standard one.
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("clrCurrOpenAmt", "currRate", "clrOpenAmt"));
        block.addAutomator(new CustomizeClrCurrOpenAmtAutomator());

        // Calculators run over the clear amounts, source clear amounts, gainlossAmt, dr and cr;
        // the master block keeps totals such as totalGainloss, totalDr and totalCr read-only.
        block.addCalculator(CalculatorMarks.Dr_Cr_ClrCurrOpenAmt());
        block.addCalculator(CalculatorMarks.Dr_Cr_ClrOpenAmt());
        block.addCalculator(CalculatorMarks.Dr_Cr_SrcClrCurrAmt());
        block.addCalculator(CalculatorMarks.Dr_Cr_SrcClrAmt());
        block.addCalculator(CalculatorMarks.FieldCalculator("gainlossAmt"));
        block.addCalculator(CalculatorMarks.FieldCalculator("dr"));
        block.addCalculator(CalculatorMarks.FieldCalculator("cr"));
        block.addCalculator(CalculatorMarks.Dr_Cr());
        return block;
    }

    /**
     * The other-entry block is backed by NrinotherDBT and is linked under the master block as its
     * second sub-block.
     */
    private Block createNrinotherBlock(){
        final Block block = new Block (Nrinother.class, NrinotherDBT.class);
        
        block.setDefaultsApplier(new NrinotherDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.Csaccmas_AccName());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Paytype_Name());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(SystemConstantMarks.Nrinother_AccType());
        
        // The accId lookup uses CSACCMAS2, while the validator below checks accId against Csaccmas
        // csId.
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
        
        // dr and cr are read-only because the currency automators derive them from currDr and
        // currCr through currRate.
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        
        // Like the line block, only accId and currRate are required here.
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        
        block.addValidator(new ForeignDatabaseValidator(Csaccmas.class, new String[]{"csId", "orgId"}, new String[]{"accId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        // contAcc is checked against Accmas accId for the same organisation.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"contAcc", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Paytype.class, "payId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
        
        // The account type automator fills accName and accType from accId.
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("accId", "accName", "accType"));
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrCrAutomator());
        block.addAutomator(AutomatorMarks.CurrDrAutomator());     
        // Debit and credit are converted separately: currDr becomes dr and currCr becomes cr
        // through the shared currRate.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currDr", "currRate", "dr"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currCr", "currRate", "cr"));
        // Changing currId reruns both conversions, once for the debit pair and once for the credit
        // pair.
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currDr", "dr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currCr", "cr"));
 
        // dr and cr are each calculated field by field before the combined Dr_Cr calculator.
        block.addCalculator(CalculatorMarks.FieldCalculator("dr"));
        block.addCalculator(CalculatorMarks.FieldCalculator("cr"));
        block.addCalculator(CalculatorMarks.Dr_Cr());
        return block;
    }
    
    /**
     * The tax block is backed by NrintaxDBT and is always built, even when MASTAX "N" keeps it off
     * the master block.
     */
    private Block createNrintaxBlock(){
        final Block block = new Block (Nrintax.class, NrintaxDBT.class);
        
        block.setDefaultsApplier(new NrintaxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        // The taxId lookup uses the OUTPUTTAX source, while validation below checks any EpTax
        // record for the organisation.
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        
        // amt and srcAmt are read-only because the automators derive them from currAmt and
        // srcCurrAmt.
        block.registerReadOnlyFieldName("amt");
        block.registerReadOnlyFieldName("srcAmt");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oinvRecKey");
        
        
        // taxId and refDate are required on each tax row.
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("refDate", 2));
        
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
       
        // Two parallel conversion chains share currRate: currAmt to amt, and srcCurrAmt to srcAmt,
        // each updated on currency, rate and amount changes.
        block.addAutomator(AutomatorMarks.AccIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));
        // The customised tax invoice number automator is added after the standard ones.
        block.addAutomator(new CustomizeTaxInvNoAutomator());
        
        
        return block;
    }
}
