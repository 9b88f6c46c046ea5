/*
 * Builds the journal voucher enquiry application: a master block with journal line, tax and
 * document trace sub-blocks, shown in one enquiry view with lookups, automators, validators,
 * preset search criteria and document actions. The constructor first builds the four blocks and
 * links them under the master block. It then creates the Enquiry on the master block and builds
 * the view from it, so the blocks must be fully set up before the Enquiry exists. The MASTAX
 * setting decides whether the tax block is attached and whether its import action is installed.
 * close only releases the view.
 */
package com.solrolin.app.jv;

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
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.Jvline;
import com.bririren.pst.entity.Jvmas;
import com.bririren.pst.entity.Jvtax;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Voutype;
import com.solrolin.app.itemcode.DocumentTraceDBT;
import com.solrolin.app.jvn.JvlineDBT;
import com.solrolin.app.jvn.JvtaxDBT;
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
 * The blocks, enquiry and view are created once in the constructor and held in final fields;
 * applicationHome carries the current charset, location, organisation and user for the whole
 * application.
 */
public class JV extends AbstractApplication {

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
        // Returns all four blocks, including the tax block even when MASTAX is "N" and that block
        // was never attached as a sub-block.
        return new Block[]{jvmasBlock, jvlineBlock, jvtaxBlock, documentTraceBlock};
    }

    /**
     * Any Throwable from cleanup is logged and turned into return code 1, so a failed cleanup
     * never propagates to the caller; 0 means the view was released.
     */
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Master block: name transforms for location, organisation, users, employee, project,
     * department and status, plus a lookup list for each code field; the ten analysis fields
     * anaId1 to anaId10 each get their own list.
     */
    private Block createJvmasBlock() {
        // register JVMAS Block
        Block b = new Block(Jvmas.class, JvmasDBT.class);
        b.addTransformSupport(PQMarks.EpLoc_Name());
        b.addTransformSupport(PQMarks.EpOrg_Name());
        b.addTransformSupport(PQMarks.EpUser_Name());
        b.addTransformSupport(PQMarks.EpEmp_Name());
        b.addTransformSupport(PQMarks.Projmas_Name());
        b.addTransformSupport(PQMarks.EpDept_Name());
        b.addTransformSupport(SystemConstantMarks.Voumas_StatusFlg());
        b.registerLOVBean("userId", LOVBeanMarks.USER());
        b.registerLOVBean("orgId", LOVBeanMarks.ORG());
        b.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        b.registerLOVBean("createUserId", LOVBeanMarks.USER());
        b.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        b.registerLOVBean("locId", LOVBeanMarks.LOC());
        b.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        b.registerLOVBean("empId", LOVBeanMarks.EMP());
        b.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        b.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        b.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        b.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        b.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        b.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        b.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        b.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        b.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        b.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        b.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        return b;
    }

    /**
     * Line block: new lines get defaults from JvlineDefaultsApplier, built on a copy of
     * applicationHome, which is why applicationHome must already be set when this runs.
     */
    private Block createJvlineBlock() {
        // register JVLINE Block
        Block b = new Block(Jvline.class, JvlineDBT.class);
        b.setDefaultsApplier(new JvlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        b.addTransformSupport(PQMarks.Csaccmas_AccName());
        b.addTransformSupport(PQMarks.EpTerm_Name());
        b.addTransformSupport(PQMarks.Accmas_ContAccName());
        b.addTransformSupport(PQMarks.EpEmp_Name());
        b.addTransformSupport(PQMarks.Projmas_Name());
        b.addTransformSupport(PQMarks.EpDept_Name());
        b.addTransformSupport(PQMarks.Costmas_Description());
        b.addTransformSupport(PQMarks.Csmas_Name());
        b.addTransformSupport(SystemConstantMarks.Vouline_AccType());
        // Three project-specific automators for account, baseline date and term come before the
        // shared tax and currency automators.
        b.addAutomator(new CustomizeAccIdAutomator());
        b.addAutomator(new CustomizeBaselineDateAutomator());
        b.addAutomator(new CustomizeTermIdAutomator());
        b.addAutomator(AutomatorMarks.TaxIdAutomator());
        b.addAutomator(AutomatorMarks.CurrIdAutomator());
        // Each currency-id and currency-rate automator below pairs a foreign-currency amount with
        // its home amount at currRate: currCr with cr, currDr with dr, currSrcAmt with srcAmt.
        b.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currCr", "cr"));
        b.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currDr", "dr"));
        b.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currSrcAmt", "srcAmt"));
        b.addAutomator(AutomatorMarks.CurrRateAutomator("currCr", "currRate", "cr"));
        b.addAutomator(AutomatorMarks.CurrRateAutomator("currDr", "currRate", "dr"));
        b.addAutomator(AutomatorMarks.CurrRateAutomator("currSrcAmt", "currRate", "srcAmt"));
        b.addAutomator(AutomatorMarks.CurrAmtAutomator("currSrcAmt", "currRate", "srcAmt"));
        b.addAutomator(AutomatorMarks.CurrCrAutomator());
        b.addAutomator(AutomatorMarks.CurrDrAutomator());
        // Account, account type, description and rate must be filled; the code fields below must
        // match existing rows, matched on organisation plus code except for project and
        // customer/supplier, which match on the code alone.
        b.addValidator(new NotNullValidator("accId", 2));
        b.addValidator(new NotNullValidator("accType", 2));
        b.addValidator(new NotNullValidator("description", 2));
        b.addValidator(new NotNullValidator("currRate", 2));
        b.addValidator(new ForeignDatabaseValidator(Acccustsupp.class, new String[]{"orgId", "accId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"orgId", "termId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, new String[]{"orgId", "contAcc"}, 2));
        b.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Csmas.class, "csId", 2));
        b.addValidator(new ForeignDatabaseValidator(Costmas.class, new String[]{"orgId", "costId"}, 2));
        
        // read-only fields
        b.registerReadOnlyFieldName("accType");
        b.registerReadOnlyFieldName("dr");
        b.registerReadOnlyFieldName("cr");
        b.registerReadOnlyFieldName("srcAmt");
        return b;
    }

    /**
     * Tax block: defaults come from JvtaxDefaultsApplier; tax id and reference date are required,
     * and the account and location must exist.
     */
    private Block createJvtaxBlock() {
        // register JVTAX Block
        Block b = new Block(Jvtax.class, JvtaxDBT.class);
        b.setDefaultsApplier(new JvtaxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        b.addTransformSupport(PQMarks.EpLoc_Name());
        b.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        b.addTransformSupport(SystemConstantMarks.Vouline_AccType());
        b.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
        b.addAutomator(AutomatorMarks.TaxIdAutomator());
        b.addAutomator(AutomatorMarks.CurrIdAutomator());
        b.addValidator(new NotNullValidator("taxId", 2));
        b.addValidator(new NotNullValidator("refDate", 2));
        b.addValidator(new ForeignDatabaseValidator(Acccustsupp.class, new String[]{"orgId", "accId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        
        // read-only fields
        b.registerReadOnlyFieldName("accType");
        b.registerReadOnlyFieldName("amt");
        return b;
    }

    /**
     * Document trace block is display-only set-up: it gets name and status transforms but no
     * validators or defaults.
     */
    private Block createDocumentTraceBlock() {
        // register document trace Block
        Block b = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        b.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        b.addTransformSupport(PQMarks.EpUser_Name());
        b.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        b.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return b;
    }
    private final static Log LOG = LogFactory.getLog(JV.class);
    /**
     * Initialised before the constructor body runs, so the create methods called from the
     * constructor can already use it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(JV.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block jvmasBlock;
    private final Block jvlineBlock;
    private final Block jvtaxBlock;
    private final Block documentTraceBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    public JV() {
        // MASTAX is read once here and used twice: for attaching the tax block and for choosing
        // which actions to install at the end. A null value or anything other than "N" keeps the
        // tax block.
        String MASTAX = BusinessUtility.getSetting("MASTAX");
        jvmasBlock = createJvmasBlock();
        jvlineBlock = createJvlineBlock();
        jvtaxBlock = createJvtaxBlock();
        documentTraceBlock = createDocumentTraceBlock();
        // Line and trace sub-blocks are always attached; only the tax block depends on MASTAX.
        jvmasBlock.addSubBlock(jvlineBlock);
        // the tax block is left out when MASTAX is "N"
        if(MASTAX == null || !"N".equals(MASTAX)){
            jvmasBlock.addSubBlock(jvtaxBlock);
        }
        jvmasBlock.addSubBlock(documentTraceBlock);

        // initialize Enquiry
        enquiry = new Enquiry(jvmasBlock);
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);

        // Load Configuration
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);

        // initialize EnquiryView
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // The search style is fixed, and the control for switching it is hidden.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // Preload CriteriaItem
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        //set default vou type
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);        
        modifiedApplicationHomeVariable.setHomeAppCode("JVN");
        // Only vouchers types flagged as default for the current organisation are loaded, sorted
        // by type.
        List<Voutype> voutypes = EpbApplicationUtility.getEntityBeanResultList(Voutype.class, "SELECT * FROM VOUTYPE WHERE ORG_ID = ? AND DEF_FLG = 'Y' ORDER BY VOU_TYPE ASC", Arrays.asList(new Object[]{applicationHome.getOrgId()}));
        // The first default type in ascending order becomes the preset filter, for example types B
        // and A both flagged give A; with none flagged, no voucher type criterion is added.
        if(voutypes!=null && !voutypes.isEmpty()){
            Voutype vouType = voutypes.get(0);
            CriteriaItem vouTypeCriteriaItem = new CriteriaItem("vouType", String.class);
            vouTypeCriteriaItem.setKeyWord("=");
            vouTypeCriteriaItem.setValue(vouType.getVouType());
            preloadedCriteriaItems.add(vouTypeCriteriaItem);
        }
        
        // Location is preset to the user's current location; doc id and remark are added with LIKE
        // but no value, so they start as empty search fields.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        // default doc date criteria by DEFDATE app setting
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE picks the preset date filter: "A" gives docDate on or after today, "B" on or
        // before today, "C" between today and today; null or any other value adds no date filter.
        if("A".equals(defdateAppSetting)){
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                docDateCriteriaItem.setKeyWord(">=");
                docDateCriteriaItem.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
        }else if("B".equals(defdateAppSetting)){
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                docDateCriteriaItem.setKeyWord("<=");
                docDateCriteriaItem.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
        }else if("C".equals(defdateAppSetting)){
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                docDateCriteriaItem.setKeyWord(" BETWEEN ");
                docDateCriteriaItem.addValue(BusinessUtility.today());
                docDateCriteriaItem.addValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
        }        
        CriteriaItem descCriteriaItem = new CriteriaItem("description", String.class);
        descCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descCriteriaItem);



        // The set holds at most seven criteria: location, doc id, remark and description always,
        // plus voucher type and date when their conditions hold.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // set MultiSelection enabled
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, jvmasBlock, true);

        // install function panel
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, jvmasBlock, documentStandardFunctionPanel);

        // install MenuItem for JVMAS
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView,
                new int[]{0, 1, 2, 3, 12, 13, 11}
        );
        // Document transition actions appear as menu items on the master block.
        EnquiryViewBuilder.installMenuItem(enquiryView, jvmasBlock, documentTransitionFunctionGroup.getActions());

        // install Action for JVLINE
        EnquiryViewBuilder.installComponent(enquiryView, jvlineBlock, new PushImportDocumentLineAction(enquiryView, jvmasBlock, appConfig, "JVMAS", jvmasBlock, jvlineBlock));

        // install CriteriaReformer
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());

        // Both branches install the same view-source action on the trace block, which opens a
        // source document from the srcAppCode, srcRecKey and srcLocId fields of the selected trace
        // row; only when the tax block is attached does it also get its own import action.
        if(MASTAX!=null && "N".equals(MASTAX)){
            //install Action for source trace block
            Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
            EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
            EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        }else{
            // install Action for JVTAX
            EnquiryViewBuilder.installComponent(enquiryView, jvtaxBlock, new PushImportDocumentLineAction(enquiryView, jvmasBlock, appConfig, "JVMAS", jvmasBlock, jvtaxBlock));
            //install Action for source trace block
            Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
            EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
            EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        }
    }
}
