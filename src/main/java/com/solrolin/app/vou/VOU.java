/*
 * Builds a voucher enquiry application from four blocks: the voucher header, its lines, its tax
 * rows and its document trace rows. The constructor nests the lines, the tax rows (unless the
 * MASTAX setting is "N") and the trace rows under the header. It wraps the header in an Enquiry,
 * builds the main view from the application config, and then preloads search criteria and installs
 * panels, menu items and actions on that view. One ApplicationHome is shared by the enquiry, the
 * line and tax defaults appliers and the special copy action. close hands cleanup to the view
 * built in the constructor.
 */
package com.solrolin.app.vou;

import com.bririren.beans.Acccustsupp;
import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Costmas;
import com.bririren.pst.entity.Csmas;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.Paytype;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Vouline;
import com.bririren.pst.entity.Voumas;
import com.bririren.pst.entity.Voutax;
import com.bririren.pst.entity.Voutype;
import com.solrolin.app.crn.DocumentTraceDBT;
import com.solrolin.app.voun.CustomizeAccIdAutomator;
import com.solrolin.app.voun.CustomizeBaselineDateAutomator;
import com.solrolin.app.voun.CustomizeTermIdAutomator;
import com.solrolin.app.voun.VoulineDBT;
import com.solrolin.app.voun.VoutaxDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Its home, main view and blocks are all final fields set during construction, so the getters
 * below always return the same objects.
 */
public class VOU extends AbstractApplication {
    
    /**
     * The home is built when the field is initialised, from the class simple name and the session
     * charset, location, organisation and user held in EpbSharedObjects.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    /**
     * Returns the application's main view.
     * 
     * @return the application's main view.
     */
    public View getApplicationView() {
        return enquiryView;
    }
    /**
     * Gets blocks of the application.
     * 
     * @return an array, holding blocks of the application. Modification to this array will not
     *         affect the application.
     */
    public Block[] getBlocks() {
        // A new array is built on each call, in the order header, line, tax, trace. The tax block
        // is listed even when MASTAX is "N" and it was never attached as a sub-block.
        return new Block[] { voumasBlock, voulineBlock, voutaxBlock, documentTraceBlock };
    }
    /**
     * Handles closing of the application.<br>
     * The application's main view will be terminated by calling its
     * {@link View#cleanup() cleanup()} method.
     * 
     * @param closeCondition the close condtion.
     * @return 0 if the cleanup is performed successfully; 1 otherwise.
     */
    public int close(int closeCondition) {
        // Any Throwable from the view cleanup, including errors, is logged and turned into the
        // return code 1 instead of propagating.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
    
    private Block createVoumasBlock() {
        // The header block pairs the Voumas entity with VoumasDBT; it gets display transforms and
        // pick lists but no validators or automators.
        final Block block = new Block(Voumas.class, VoumasDBT.class);
        
        // Register store transformers
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpUser_CheckUserName());
        block.addTransformSupport(PQMarks.EpUser_PostUserName());
        block.addTransformSupport(PQMarks.Voutype_Name());
        
        // System-constant transforms show the header status flag and the source flag as
        // descriptive values.
        block.addTransformSupport(SystemConstantMarks.Voumas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._SrcFlg());
        
        // Register LOV beans
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("checkUserId", LOVBeanMarks.USER());
        block.registerLOVBean("postUserId", LOVBeanMarks.USER());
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
        
        return block;
    }
    private Block createVoulineBlock() {
        // Line records are the Vouline entity handled through VoulineDBT from the voun package.
        final Block block = new Block(Vouline.class, VoulineDBT.class);
        
        // The defaults applier wraps the shared applicationHome, which is already set here because
        // field initialisers run before the constructor body.
        block.setDefaultsApplier(new VoulineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        // Register transform support
        block.addTransformSupport(PQMarks.Csaccmas_AccName());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Paytype_Name());
        block.addTransformSupport(PQMarks.Costmas_Description());
        
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Csmas_Name());
        
        block.addTransformSupport(SystemConstantMarks.Vouline_AccType());
        block.addTransformSupport(SystemConstantMarks._BlockFlg());
        block.addTransformSupport(SystemConstantMarks._SysFlg());
        // Register automators
        block.addAutomator(new CustomizeAccIdAutomator());
        block.addAutomator(new CustomizeBaselineDateAutomator());
        block.addAutomator(new CustomizeTermIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        // Each currency-driven amount has its own trio: a CurrIdAutomator and a CurrRateAutomator
        // naming currX and X, where X is cr, dr or srcAmt. Only srcAmt also gets a
        // CurrAmtAutomator.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currCr", "cr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currDr", "dr"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currSrcAmt", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currCr", "currRate", "cr"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currDr", "currRate", "dr"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currSrcAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currSrcAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrCrAutomator());
        block.addAutomator(AutomatorMarks.CurrDrAutomator());
        // Register validators
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("accType", 2));
        block.addValidator(new NotNullValidator("description", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        
        // Most checks key on orgId plus the field; pay type, project, customer/supplier and unit
        // use a single key. The Accmas check passes two parallel key arrays, orgId/accId and
        // orgId/contAcc.
        block.addValidator(new ForeignDatabaseValidator(Acccustsupp.class, new String[] { "orgId", "accId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[] { "orgId", "currId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[] { "orgId", "termId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Paytype.class, "payId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] { "orgId", "accId" }, new String[] { "orgId", "contAcc" }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] { "orgId", "empId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] { "orgId", "deptId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Csmas.class, "csId", 2));
        block.addValidator(new ForeignDatabaseValidator(Costmas.class, new String[] { "orgId", "costId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Set read-only fields
        block.registerReadOnlyFieldName("accType");
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("srcAmt");
        block.registerReadOnlyFieldName("refSrc");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("stkId");
        return block;
    }
    private Block createVoutaxBlock() {
        // Tax rows are the Voutax entity handled through VoutaxDBT; this block is built even when
        // MASTAX later keeps it off the header.
        final Block block = new Block(Voutax.class, VoutaxDBT.class);
        
        // Like the line block, the tax defaults applier relies on applicationHome being set by its
        // field initialiser.
        block.setDefaultsApplier(new VoutaxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        // Register transform support
        block.addTransformSupport(PQMarks.EpLoc_Name());
        
        // Tax sign, account type and tax-only flag are shown through system constants, and the
        // location through a name lookup.
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        block.addTransformSupport(SystemConstantMarks.Vouline_AccType());
        
        block.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
        // Register automators
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        // Register validators
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("refDate", 2));
        
        block.addValidator(new ForeignDatabaseValidator(Acccustsupp.class, new String[] { "orgId", "accId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        // Set read-only fields
        block.registerReadOnlyFieldName("accType");
        block.registerReadOnlyFieldName("amt");
        return block;
    }
    private Block createDocumentTraceBlock() {
        // The trace block only shows data: source application and user names plus action type and
        // status texts, with no defaults, automators or validators.
        final Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        
        // Register transform support
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    
    /** Stores the logger of this class. */
    private static final Log LOG = LogFactory.getLog(VOU.class);
    /** Holds application home */
    private final ApplicationHome applicationHome = new ApplicationHome(VOU.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /** Holds block of VOUMAS */
    private final Block voumasBlock;
    /** Holds block of Vouline. */
    private final Block voulineBlock;
    /** Holds block of Voutax */
    private final Block voutaxBlock;
    /** Holds block of DocumentTrace */
    private final Block documentTraceBlock;
    /** Holds the enquiry. */
    private final Enquiry enquiry;
    
    /** Holds the enquiry view. */
    private final View enquiryView;
    
    public VOU() {
        // MASTAX is read once and tested again when actions are installed. A null or any value
        // other than "N" (e.g. "Y") attaches the tax block; only "N" leaves it out.
        final String taxSetting = BusinessUtility.getSetting("MASTAX");
        this.voumasBlock = this.createVoumasBlock();
        this.voulineBlock = this.createVoulineBlock();
        this.voutaxBlock = this.createVoutaxBlock();
        this.documentTraceBlock = this.createDocumentTraceBlock();
        // Sub-blocks are added in the order lines, tax, trace.
        this.voumasBlock.addSubBlock(this.voulineBlock);
        if (taxSetting == null || !"N".equals(taxSetting)) {
            this.voumasBlock.addSubBlock(this.voutaxBlock);
        }
        this.voumasBlock.addSubBlock(this.documentTraceBlock);
        // The enquiry is rooted on the header, so the other blocks are reached only as its
        // sub-blocks; the application home is added as a value context.
        this.enquiry = new Enquiry(this.voumasBlock);
        this.enquiry.addValueContext(applicationHome);
        this.enquiry.setSecurityControl(new DefaultSecurityControl());
        
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built after all blocks are linked, since it is created from the finished
        // enquiry.
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, appConfig);
        // The search style is fixed at 1 and its switch is hidden, so users cannot change it.
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        
        
        // These criteria fill the search form in advance; the set is handed to the view further
        // down.
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // A copy of the home with app code VOUN is used so that DEFDATE is read under VOUN rather
        // than under this application's own code.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("VOUN");
        
        // Preload the organisation's default voucher type as a criteria item
        List<Voutype> voutypes = EpbApplicationUtility.getEntityBeanResultList(Voutype.class, "SELECT * FROM VOUTYPE WHERE ORG_ID = ? AND DEF_FLG = 'Y' ORDER BY VOU_TYPE ASC", Arrays.asList(new Object[] { applicationHome.getOrgId() }));
        if (voutypes != null && !voutypes.isEmpty()){
            Voutype voutype = voutypes.get(0);
            CriteriaItem vouTypeCriteriaItem = new CriteriaItem("vouType", String.class);
            vouTypeCriteriaItem.setKeyWord("=");
            vouTypeCriteriaItem.setValue(voutype.getVouType());
            preloadedCriteriaItems.add(vouTypeCriteriaItem);
        }

        // The location criterion is always added, set to the session location.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // docId, remark and description are added with a LIKE operator but no value, so only their
        // operator is set in advance.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        // With DEFDATE "A" the search starts at docDate >= today, and with "B" at docDate <=
        // today. With "C" it uses BETWEEN with today as both bounds, so only today matches. Any
        // other value, including null, adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        
        CriteriaItem descCriteriaItem = new CriteriaItem("description", String.class);
        descCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descCriteriaItem);
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
        
        preloadedCriteriaItems.clear();
        // Several header rows can be selected at once.
        EnquiryViewBuilder.setMultiSelectionVisible(this.enquiryView, this.voumasBlock, true);
        final DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(this.enquiryView);
        // Standard function 1 is switched off on the header panel before the panel is installed.
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.voumasBlock, documentStandardFunctionPanel);
        // The listed transition codes are passed in this order, and their actions become header
        // menu items.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.enquiryView, new int[] { 0, 1, 2, 3, 12, 13, 4, 5, 11, 8, 9 });
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.voumasBlock, documentTransitionFunctionGroup.getActions());
        // Line import pushes from the header into the line block under the "VOUMAS" code. The tax
        // version is added only under the same MASTAX test that attached the tax block.
        EnquiryViewBuilder.installComponent(this.enquiryView, this.voulineBlock, new PushImportDocumentLineAction(this.enquiryView, this.voumasBlock, appConfig, "VOUMAS", this.voumasBlock, this.voulineBlock));
        if (taxSetting == null || !"N".equals(taxSetting)) {
            EnquiryViewBuilder.installComponent(this.enquiryView, this.voutaxBlock, new PushImportDocumentLineAction(this.enquiryView, this.voumasBlock, appConfig, "VOUMAS", this.voumasBlock, this.voutaxBlock));
        }
        // The header finds its source through srcCode, while trace rows use srcAppCode; both use
        // srcRecKey and srcLocId.
        final Action viewSourceActionForMas = new ViewSourceAction(this.enquiryView, this.voumasBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        final Action vouSpecialCopyAction = new VouSpecialCopyAction(this.enquiryView, voumasBlock, applicationHome);
        final Action viewSourceActionForDocTrace = new ViewSourceAction(this.enquiryView, this.documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");

        // Each of the three actions is installed both as a block component and as a menu item on
        // the same block.
        EnquiryViewBuilder.installComponent(this.enquiryView, this.voumasBlock, viewSourceActionForMas);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.voumasBlock, vouSpecialCopyAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.voumasBlock, new Action[] { viewSourceActionForMas });
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.voumasBlock, new Action[] { vouSpecialCopyAction });
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.documentTraceBlock, new Action[] { viewSourceActionForDocTrace });

        
        // Install criteria reformer
        EnquiryViewBuilder.installCriteriaReformer(this.enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());

    }
}
