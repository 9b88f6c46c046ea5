/*
 * Builds an enquiry screen over three linked blocks: a master block of Nrinmas records, with
 * Nrinline lines and DocumentTrace rows attached as its sub-blocks. Field initializers create the
 * blocks. The constructor then wires them into an Enquiry, builds the view from the app config and
 * preloads search criteria from the session user, the session location and the DEFDATE setting. It
 * also installs copy, transition, push-import and view-source actions and a document-id criteria
 * reformer. Master rows are queried by NrinmasDBT, new line records take defaults from
 * NrinlineDefaultsApplier, and close releases the view.
 */
package com.solrolin.app.nrin;

import com.solrolin.app.nrinn.NrinlineDBT;
import com.bririren.beans.Acccustsupp;
import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.Nrinline;
import com.bririren.pst.entity.Nrinmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NRIN extends AbstractApplication {
    
    private static final Log LOG = LogFactory.getLog(NRIN.class);
    
    private final Enquiry enquiry;
    private final View enquiryView;
    /**
     * Supplies the calculator labels in createNrinmasBlock; a missing key there throws
     * MissingResourceException while NRIN is being constructed.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("nrin", BundleControl.getAppBundleControl());
    
    /**
     * Holds the session's charset, location, organisation and user. The preloaded userId and locId
     * criteria take their values from it, and the line block's defaults applier is built from it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            NRIN.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId()
    );
    
    /**
     * These three initializers must stay below bundle and applicationHome. Java runs field
     * initializers in textual order, and createNrinmasBlock reads bundle while createNrinlineBlock
     * reads applicationHome, so moving them up would hand those methods null fields.
     */
    private final Block nrinmasBlock = createNrinmasBlock();
    private final Block nrinlineBlock = createNrinlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    @Override
    public View getApplicationView() {
        return enquiryView;
    }
    
    @Override
    public Block[] getBlocks() {
        // A fresh array is returned on each call, with the master block first.
        return new Block[]{
                nrinmasBlock, nrinlineBlock, documentTraceBlock
        };
    }
    
    public NRIN() {
        // Both sub-blocks are attached before the Enquiry is created around the master block, so
        // the enquiry starts with the full hierarchy.
        nrinmasBlock.addSubBlock(nrinlineBlock);
        nrinmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(nrinmasBlock);
        // Registers the session home as a value context; NrinmasDBT.setup builds no SQL when it
        // finds no application home.
        enquiry.addValueContext(applicationHome);
        
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        
        // The single config object loaded here is shared by the view builder, the copy action and
        // the push-import action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // A copy of the home with its app code set to NRINN; it is used only for the DEFDATE
        // lookup below.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("NRINN");
        
        // The userId and locId criteria start as equality filters holding the current session
        // values, so a first search shows only the signed-in user's rows at the current location.
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);
        
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // The credit account type is fixed to 'C'.
        CriteriaItem crAccTypeCriteriaItem = new CriteriaItem("crAccType", Character.class);
        crAccTypeCriteriaItem.setKeyWord("=");
        crAccTypeCriteriaItem.setValue(new Character('C'));
        preloadedCriteriaItems.add(crAccTypeCriteriaItem);
        
        // The docId, description and remark criteria are given the LIKE operator but no value, so
        // they appear as free search inputs.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        
        // DEFDATE picks the preloaded date filter: "A" gives docDate >= today, "B" gives docDate
        // <= today, "C" gives BETWEEN today and today, which covers today only. Any other value,
        // null included, adds no date criterion.
        final String defdateAppSetting =  EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN " );
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Lets the user select several master rows at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, nrinmasBlock, true);
        
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        
        // The COPY setting for NRINN at this location and organisation decides the copy function.
        // Only "Y" installs the copy-from action; any other value, null included, turns function 1
        // off on the panel.
        final String copySetting = BusinessUtility.getAppSetting("NRINN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        if ("Y".equals(copySetting)) {
            
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromNrrecAction(enquiryView, appConfig));
            
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        
        EnquiryViewBuilder.installComponent(enquiryView, nrinmasBlock, documentStandardFunctionPanel);
        
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
            0, 1, 2, 3, 4, 5, 11, 12, 13
        });
        
        EnquiryViewBuilder.installMenuItem(enquiryView, nrinmasBlock, documentTransitionFunctionGroup.getActions());
        //  nrin_line function here
        EnquiryViewBuilder.installComponent(enquiryView, nrinlineBlock, new PushImportDocumentLineAction(enquiryView, nrinmasBlock, appConfig, "NRINMAS",nrinmasBlock,nrinlineBlock));
        // Each block gets its own view-source action. The master and line blocks read the source
        // app from srcCode, while the trace block reads it from srcAppCode; all three use
        // srcRecKey and srcLocId.
        Action viewSourceActionForMas = new ViewSourceAction(enquiryView, nrinmasBlock, 3, "srcCode","srcRecKey","srcLocId");
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, nrinlineBlock, 3, "srcCode","srcRecKey","srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode","srcRecKey","srcLocId");
        // The same Action instance is installed as a component and as a menu item for each block,
        // so both controls share one enabled state.
        EnquiryViewBuilder.installComponent(enquiryView, nrinmasBlock, viewSourceActionForMas);
        EnquiryViewBuilder.installComponent(enquiryView, nrinlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, nrinmasBlock, new Action[]{viewSourceActionForMas});
        EnquiryViewBuilder.installMenuItem(enquiryView, nrinlineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        //add reformer here
        EnquiryViewBuilder.installCriteriaReformer(enquiryView,CriteriaReformerMarks.DocIdCriteriaReformer());
    }
    
    @Override
    public int close(int closeCondition) {
        // Returns 0 when the view cleans up and 1 when cleanup throws anything; the throwable is
        // logged, not rethrown.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
    
    private Block createNrinmasBlock() {
        // The master block queries through NrinmasDBT and adds name transforms, system-constant
        // transforms, lookup lists and amount calculators.
        Block block = new Block(Nrinmas.class, NrinmasDBT.class);
        
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Voutype_Name());
        block.addTransformSupport(PQMarks.Accmas_DrAccName2());
        block.addTransformSupport(PQMarks.Csaccmas_CrAccName());
        block.addTransformSupport(PQMarks.Accmas_CrGlAccName());
        block.addTransformSupport(PQMarks.Bankmas_ChkBankName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        //system constant
        block.addTransformSupport(SystemConstantMarks.Nrinmas_CrAccType());
        block.addTransformSupport(SystemConstantMarks.Nrinmas_PayMode());
        block.addTransformSupport(SystemConstantMarks.Nrinmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Nrinmas_Type());
        block.addTransformSupport(SystemConstantMarks._BlockFlg());
        //lov
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        // crAccId looks up from CSACCMAS, while drAccId and crGlAccId both look up from ACCMAS.
        block.registerLOVBean("crAccId", LOVBeanMarks.CSACCMAS());
        block.registerLOVBean("drAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("crGlAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("chkBankId", LOVBeanMarks.BANKMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        //ana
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
        //ep module
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("bankCurrId",LOVBeanMarks.CURR());
        block.registerLOVBean("createUserId",LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId",LOVBeanMarks.USER());
        //calculator
        block.addCalculator(CalculatorMarks.FieldCalculator("currAmt", bundle.getString("CALCULATOR_CURR_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("homeAmt", bundle.getString("CALCULATOR_HOME_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("bankCurrAmt", bundle.getString("CALCULATOR_BANK_CURR_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("bankHomeAmt", bundle.getString("CALCULATOR_BANK_HOME_AMT")));      
        
        return block;
    }
    
    private Block createNrinlineBlock() {
        Block block = new Block(Nrinline.class, NrinlineDBT.class);
        // New line records get currRate 1 and the home organisation's currency from this applier.
        block.setDefaultsApplier(new NrinlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Accmas_RefName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks._CommFlg());
        
        // accId and currRate must be non-null. accId must also exist in Acccustsupp, and the orgId
        // and currId pair must exist in EpCurr.
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        
        block.addValidator(new ForeignDatabaseValidator(Acccustsupp.class, "accId",2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId","currId"},2));
        
        // currId and currRate are read-only here, so on new lines the values set by the defaults
        // applier stand as entered.
        block.registerReadOnlyFieldName("accId");
        block.registerReadOnlyFieldName("itemDate");
        block.registerReadOnlyFieldName("currId");
        block.registerReadOnlyFieldName("openAmt");
        block.registerReadOnlyFieldName("currOpenAmt");
        block.registerReadOnlyFieldName("clrOpenAmt");
        block.registerReadOnlyFieldName("currDr");
        block.registerReadOnlyFieldName("currCr");
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("currRate");
        block.registerReadOnlyFieldName("contAcc");
        block.registerReadOnlyFieldName("gainlossAmt");        
        
        
        return block;
    }
    
    private Block createDocumentTraceBlock() {
        // The trace block only adds display transforms for source app names, user names, action
        // types and status flags.
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    
}
