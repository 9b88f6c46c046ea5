/*
 * Builds a document-editing application over a master block of Clrbhmas records that holds a
 * sub-block of Clrbhline records. Each block is given its defaults applier, lookup lists,
 * read-only fields, validators and automators, and then the view, menus and two transfer actions
 * are built on top of them. The constructor has to keep its order: the application home first,
 * because both block builders read it; then the blocks, linked master to line; then the document,
 * security control, config and view; and last the menus and components, which attach to the
 * finished view. The framework then calls action to open or add a document, and close to release
 * the view.
 */
package com.solrolin.app.clrbhn;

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
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Clrbhline;
import com.bririren.pst.entity.Clrbhmas;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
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

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CLRBHN extends AbstractApplication {
	
    
    private static final Log LOG = LogFactory.getLog(CLRBHN.class);
    /**
     * The field initializer runs before the constructor body, so createClrbhmasBlock can already
     * read the form group labels from it. If a key is missing from the "clrbhn" bundle, getString
     * throws MissingResourceException and construction fails.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("clrbhn", BundleControl.getAppBundleControl());
    
    /**
     * Holds the identity (app code from the simple class name, charset, location, org, user). Both
     * blocks' defaults appliers are built from it, and it is added to the document as a value
     * context.
     */
    private final ApplicationHome applicationHome;
    private final Block clrbhmasBlock;
    private final Block clrbhlineBlock;
    private final Document document;
    private final View documentView;    
    

    public CLRBHN() {
        // With no source home, every identity value falls back to EpbSharedObjects.
        this(null);
    }

    public CLRBHN(ApplicationHome sourceApplicationHome) {        
        // Each of charset, location, org and user comes from the source home when one is given,
        // otherwise from EpbSharedObjects. It must be assigned before the block builders run,
        // because they read applicationHome's fields.
        applicationHome = new ApplicationHome(CLRBHN.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        clrbhmasBlock = createClrbhmasBlock();
        clrbhlineBlock = createClrbhlineBlock();
        // The line block is nested under the master block, so the document receives only the
        // master block and reaches the lines through it.
        clrbhmasBlock.addSubBlock(clrbhlineBlock);

        document = new Document(clrbhmasBlock);
        document.addValueContext(applicationHome);  
        
        DefaultSecurityControl securityControl = new DefaultSecurityControl();        
        document.setSecurityControl(securityControl);
        
        // The config is loaded once and shared by the view builder and both transfer actions.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        
         
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 11, 12, 13});
        // Menus are installed only after buildDocumentView has returned, because installMenu
        // attaches them to that view.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup =  new DocumentHelperFunctionGroup(documentView, new int[]{1, 4, 9, 10, 11, 12, 13, 14, 15});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        
        DocumentViewBuilder.installComponents(documentView, clrbhmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);  
        
        // Both transfer actions are placed on the master block and receive the same view and
        // appConfig as the rest of the screen.
        DocumentViewBuilder.installComponent(documentView, clrbhmasBlock, new TransferFromArapdtlAction(documentView, appConfig), true);   
        DocumentViewBuilder.installComponent(documentView, clrbhmasBlock, new TransferFromGldtlAction(documentView, appConfig), true);   
        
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
        // A new array is returned on each call, master first and then line, matching the nesting
        // set up in the constructor.
        return new Block[]{clrbhmasBlock, clrbhlineBlock};
    }

    @Override
    public int close(int closeCondition) {        
        // closeCondition is not consulted. The method returns 0 after cleanup, or 1 when cleanup
        // throws anything, Errors included; the failure is logged rather than passed to the
        // caller.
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
        // For an open request a source compound view takes priority over sample beans, and if
        // neither is set nothing is opened. Other context types are ignored, and every path
        // returns null.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        }else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;           
            // Adding a document uses only the source compound view from the context.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    private Block createClrbhmasBlock() {
        // The second Block argument is null here, whereas the line block passes
        // ClrbhlineDBT.class.
        Block block = new Block(Clrbhmas.class, null);
        
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is filled from the home's org, location, charset, user and app code before
        // it reaches the defaults applier.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new ClrbhmasDefaultsApplier(applicationHomeVariable));

        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Voutype_Name());
        block.addTransformSupport(PQMarks.Csaccmas_AccName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Accmas_GlAccName());   
        block.addTransformSupport(PQMarks.EpCurr_CurrRate());
        
        block.addTransformSupport(SystemConstantMarks.Clrbhmas_AccType());
        block.addTransformSupport(SystemConstantMarks.Clrbhmas_StatusFlg());

        // Field names are plain strings matched against Clrbhmas properties, so renaming a
        // property means updating every registration, read-only entry and validator that uses it
        // in this method.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("accId", LOVBeanMarks.CSACCMAS2());
        block.registerLOVBean("glAccId", LOVBeanMarks.ACCMAS());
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

        // These fields cannot be edited on the master: the user id, the source document references
        // and the voucher posting key.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("vouPostKey");   

        // Records missing location, org, document date, currency, voucher type or account type are
        // rejected before any foreign-key check runs.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("vouType", 2));        
        block.addValidator(new NotNullValidator("accType", 2));
        // The two-array form pairs names by position, so the block's accId and orgId are checked
        // against csId and orgId of Csaccmas. Further down, glAccId and orgId are checked against
        // accId and orgId of Accmas.
        block.addValidator(new ForeignDatabaseValidator(Csaccmas.class, new String[]{"csId", "orgId"}, new String[]{"accId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Voutype.class, new String[]{"vouType", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"},new String[]{"glAccId", "orgId"}, 2));
        
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        // The account type automator is given accId, accName and accType as its field names.
        // CustomizeAccIdAutomator, from this package, is registered after it.
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("accId","accName","accType"));
        block.addAutomator(new CustomizeAccIdAutomator());
       
        // The three form group labels come from the resource bundle loaded in the field
        // initializer above.
        block.registerFormGroup("clrbhnGroup1", bundle.getString("CLRBHN_GROUP_1"));
        block.registerFormGroup("clrbhnGroup2", bundle.getString("CLRBHN_GROUP_2"));
        block.registerFormGroup("clrbhnGroup3", bundle.getString("CLRBHN_GROUP_3"));
        
        return block;
    }

    private Block createClrbhlineBlock() {
        // Unlike the master block, this block passes ClrbhlineDBT.class as the second Block
        // argument.
        Block block = new Block(Clrbhline.class, ClrbhlineDBT.class);
        // ClrbhlineDefaultsApplier reads only the home org id from this variable, which it uses to
        // look up the home currency.
        block.setDefaultsApplier(new ClrbhlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Accmas_RefName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());       
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName()); 
        
        // The transform support pool is set up with the field names lineMsg and colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg","colorMap"}));

        block.registerLOVBean("refId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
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

        // Nearly every line field is locked: account, dates, currency, rate, debit, credit and
        // open amounts, references, analysis ids and source keys. clrCurrOpenAmt is not in this
        // list, so it stays editable while clrOpenAmt is locked.
        block.registerReadOnlyFieldName("itemDate"); 
        block.registerReadOnlyFieldName("accId");
        block.registerReadOnlyFieldName("description");
        block.registerReadOnlyFieldName("itemRef"); 
        block.registerReadOnlyFieldName("currId");
        block.registerReadOnlyFieldName("currRate");
        block.registerReadOnlyFieldName("currDr");
        block.registerReadOnlyFieldName("currCr");
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("currOpenAmt");
        block.registerReadOnlyFieldName("openAmt");
        block.registerReadOnlyFieldName("clrOpenAmt");
        block.registerReadOnlyFieldName("refId");
        block.registerReadOnlyFieldName("empId");
        block.registerReadOnlyFieldName("projId");
        block.registerReadOnlyFieldName("deptId");
        block.registerReadOnlyFieldName("anaId1");
        block.registerReadOnlyFieldName("anaId2");
        block.registerReadOnlyFieldName("anaId3");
        block.registerReadOnlyFieldName("anaId4");
        block.registerReadOnlyFieldName("anaId5");
        block.registerReadOnlyFieldName("anaId6");
        block.registerReadOnlyFieldName("anaId7");
        block.registerReadOnlyFieldName("anaId8");
        block.registerReadOnlyFieldName("anaId9");
        block.registerReadOnlyFieldName("anaId10"); 
        block.registerReadOnlyFieldName("ref1");
        block.registerReadOnlyFieldName("ref2");
        block.registerReadOnlyFieldName("ref3");
        block.registerReadOnlyFieldName("ref4");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("dtlRecKey"); 
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        

        // The line validators list orgId first in their key arrays, the reverse of the master
        // block's order. Only accId and currRate are mandatory on a line.
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));       
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId","deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId","empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId","accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId","currId"}, 2));
        
        // The no-argument CurrIdAutomator is registered before the field-specific currency
        // automators.
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        
        // Each of these calls takes a foreign-currency amount, currRate and a home amount. The
        // four pairs, currCr/cr, currDr/dr, currOpenAmt/openAmt and clrCurrOpenAmt/clrOpenAmt, are
        // repeated in the CurrIdAutomator group below, so adding a new amount pair means
        // registering it in both groups.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currCr", "currRate", "cr"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currDr", "currRate", "dr"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currOpenAmt", "currRate", "openAmt"));        
        block.addAutomator(AutomatorMarks.CurrRateAutomator("clrCurrOpenAmt", "currRate", "clrOpenAmt"));  
        
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currCr", "cr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currDr", "dr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currOpenAmt", "openAmt"));   
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "clrCurrOpenAmt", "clrOpenAmt"));  
        
        block.addAutomator(AutomatorMarks.CurrCrAutomator());
        block.addAutomator(AutomatorMarks.CurrDrAutomator());
        
        // CurrAmtAutomator is registered only for the two open-amount pairs; the debit and credit
        // amounts use CurrCrAutomator and CurrDrAutomator instead.
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currOpenAmt", "currRate", "openAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("clrCurrOpenAmt", "currRate", "clrOpenAmt"));
        
        // The calculators are added after every automator.
        block.addCalculator(CalculatorMarks.Dr_Cr_ClrCurrOpenAmt());
        block.addCalculator(CalculatorMarks.Dr_Cr_ClrOpenAmt());
        
        return block;
    }
}
