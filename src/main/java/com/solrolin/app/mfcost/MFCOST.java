/*
 * Builds an enquiry screen for manufacturing cost documents. A master block of cost headers has
 * two child blocks: cost lines and document trace entries. Field initializers create the
 * application home, the resource bundle and the three blocks before the constructor body runs. The
 * constructor then links the blocks and wraps them in a secured enquiry. It builds the view from
 * the app config and installs preloaded search criteria, function panels, menu actions and a
 * document-id criteria reformer. close releases the view.
 */
package com.solrolin.app.mfcost;

import com.solrolin.app.mlsinv.DocumentTraceDBT;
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
import com.bririren.pst.entity.Costmas;
import com.bririren.pst.entity.MfcostLine;
import com.bririren.pst.entity.MfcostMas;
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

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MFCOST 
    extends AbstractApplication{
    
    public MFCOST() {
        // Both children are attached to the master block before the Enquiry is built from it, so
        // the enquiry receives the complete block tree.
        mfcostMasBlock.addSubBlock(mfcostLineBlock);
        mfcostMasBlock.addSubBlock(documentTraceBlock);        
        enquiry = new Enquiry(mfcostMasBlock);
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        // The same Properties object is handed to the view builder here and later to
        // PushImportDocumentLineAction.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        
        // Preloaded criteria
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // Settings are read through a separate ApplicationHomeVariable built from the home with
        // its app code set to MFCOSTN, so DEFDATE is looked up under that code.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("MFCOSTN");

        // userId and locId are fixed with = to the current session's values, so the initial
        // criteria target the signed-in user's records at the current location.
        CriteriaItem smUserIdCriteriaItem = new CriteriaItem("userId", String.class);
        smUserIdCriteriaItem.setKeyWord("=");
        smUserIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(smUserIdCriteriaItem);

        CriteriaItem smLocIdCriteriaItem = new CriteriaItem("locId", String.class);
        smLocIdCriteriaItem.setKeyWord("=");
        smLocIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(smLocIdCriteriaItem);

        // docId, description and remark get the LIKE operator but no value, leaving them open for
        // the user to fill in.
        CriteriaItem smDocIdCriteriaItem = new CriteriaItem("docId", String.class);
        smDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(smDocIdCriteriaItem);

        CriteriaItem smDescriptionCriteriaItem = new CriteriaItem("description", String.class);
        smDescriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(smDescriptionCriteriaItem);

        CriteriaItem smRemarkCriteriaItem = new CriteriaItem("remark", String.class);
        smRemarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(smRemarkCriteriaItem);

        String defdate = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");

        // DEFDATE picks the default date filter: A gives docDate on or after today, B on or before
        // today, and C between today and today. Any other value, including null, adds no date
        // criterion, because the literal is the receiver of equals.
        if ("A".equals(defdate)) {
            CriteriaItem criteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            criteriaItem.setKeyWord(">=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        }else if ("B".equals(defdate)) {
            CriteriaItem criteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            criteriaItem.setKeyWord("<=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        } else if ("C".equals(defdate)) {
            CriteriaItem criteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            criteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN takes two values, added in order as lower then upper bound; here both bounds
            // are today's date.
            criteriaItem.addValue(BusinessUtility.today());
            criteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        }

        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, mfcostMasBlock, true);
        // Two of the standard document functions are switched off by index before the panel is
        // installed on the master block.
        DocumentStandardFunctionPanel dp = new DocumentStandardFunctionPanel(enquiryView);
        dp.setFunctionAvailable(0, false);
        dp.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, mfcostMasBlock, dp);
        // Transition actions are chosen by this index list and added only as menu items on the
        // master block.
        DocumentTransitionFunctionGroup dtfg = new DocumentTransitionFunctionGroup(
                enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, mfcostMasBlock, dtfg.getActions());
        // The import action sits on the line block but receives both the master and line blocks,
        // together with appConfig and the MFCOST_MAS key.
        EnquiryViewBuilder.installComponent(enquiryView, mfcostLineBlock, new PushImportDocumentLineAction(enquiryView, mfcostMasBlock, appConfig, "MFCOST_MAS", mfcostMasBlock, mfcostLineBlock));
        
        // One action instance serves both the trace block's component and its menu entry, using
        // each trace row's srcAppCode, srcRecKey and srcLocId fields to locate the source.
        final Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
    
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    public View getApplicationView() {
        return enquiryView;
    }
    
    /**
     * Returns a new array on each call, with the master block first, then lines, then trace.
     */
    public Block[] getBlocks() {
        return new Block[]{mfcostMasBlock, mfcostLineBlock, documentTraceBlock};
    }
    
    /**
     * closeCondition is not used. The method returns 0 when the view cleans up, and 1 after
     * logging any Throwable, so a failed cleanup never propagates to the caller.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable err) {
            LOG.error(this, err);
            return 1;
        }
    }
    
    /**
     * Called from a field initializer; it adds name transforms for location, org and user codes,
     * and LOV pickers for locId, orgId and all three user-id fields.
     */
    private Block createMfcostMasBlock() {
        Block mfcostMasBlock = new Block(MfcostMas.class, MfcostMasDBT.class);
        mfcostMasBlock.addTransformSupport(PQMarks.EpLoc_Name());
        mfcostMasBlock.addTransformSupport(PQMarks.EpOrg_Name());
        mfcostMasBlock.addTransformSupport(PQMarks.EpUser_Name());
        mfcostMasBlock.addTransformSupport(SystemConstantMarks.MrpprepareMas_StatusFlg());
        mfcostMasBlock.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        mfcostMasBlock.registerLOVBean("orgId", LOVBeanMarks.ORG());
        mfcostMasBlock.registerLOVBean("userId", LOVBeanMarks.USER());
        mfcostMasBlock.registerLOVBean("createUserId", LOVBeanMarks.USER());
        mfcostMasBlock.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        return mfcostMasBlock;
    }
    
    /**
     * Runs as a field initializer and reads bundle, so bundle must stay declared above
     * mfcostLineBlock. Java initializes fields in textual order, so a later bundle would still be
     * null here and fail with NullPointerException.
     */
    private Block createMfcostLineBlock() {
        Block mfcostLineBlock = new Block(MfcostLine.class, MfcostLineDBT.class);
        // New lines start with zeroed amounts from MfcostLineDefaultsApplier, which satisfies the
        // not-null validators below until the user edits them.
        mfcostLineBlock.setDefaultsApplier(new MfcostLineDefaultsApplier());
        mfcostLineBlock.addTransformSupport(PQMarks.Costmas_Description());
        mfcostLineBlock.addTransformSupport(PQMarks.Costmas_RefCostName());
        mfcostLineBlock.addTransformSupport(SystemConstantMarks._DistFlg());
        //FIELD_CALCULATOR:
        mfcostLineBlock.addCalculator(CalculatorMarks.FieldCalculator("lbCost", bundle.getString("CALCULATOR_LB_COST")));
        mfcostLineBlock.addCalculator(CalculatorMarks.FieldCalculator("fohCost", bundle.getString("CALCULATOR_FOH_COST")));
        mfcostLineBlock.addCalculator(CalculatorMarks.FieldCalculator("optCost", bundle.getString("CALCULATOR_OPT_COST")));
        mfcostLineBlock.addCalculator(CalculatorMarks.FieldCalculator("vohCost", bundle.getString("CALCULATOR_VOH_COST")));
        //CUSTOM_CALCULATOR:
        mfcostLineBlock.addCalculator(new CustomCalculator("totalHrs", bundle.getString("CALCULATOR_TOTAL_HRS")));
        // Every amount field must be non-null, covering the base, dist and total variants and
        // totalHrs; these are the same thirteen fields the defaults applier zeroes.
        mfcostLineBlock.addValidator(new NotNullValidator("lbCost", 2));
        mfcostLineBlock.addValidator(new NotNullValidator("fohCost", 2));
        mfcostLineBlock.addValidator(new NotNullValidator("vohCost", 2));
        mfcostLineBlock.addValidator(new NotNullValidator("optCost", 2));
        mfcostLineBlock.addValidator(new NotNullValidator("distLbCost", 2));
        mfcostLineBlock.addValidator(new NotNullValidator("distFohCost", 2));
        mfcostLineBlock.addValidator(new NotNullValidator("distVohCost", 2));
        mfcostLineBlock.addValidator(new NotNullValidator("distOptCost", 2));
        mfcostLineBlock.addValidator(new NotNullValidator("totalLbCost", 2));
        mfcostLineBlock.addValidator(new NotNullValidator("totalFohCost", 2));
        mfcostLineBlock.addValidator(new NotNullValidator("totalVohCost", 2));
        mfcostLineBlock.addValidator(new NotNullValidator("totalOptCost", 2));
        mfcostLineBlock.addValidator(new NotNullValidator("totalHrs", 2));
        // costId must exist in Costmas for the line's orgId. The second check maps the line's
        // orgId and refCostId onto Costmas orgId and costId, so the reference cost is validated
        // the same way.
        mfcostLineBlock.addValidator(new ForeignDatabaseValidator(Costmas.class, new String[]{"orgId", "costId"}, 2));
        mfcostLineBlock.addValidator(new ForeignDatabaseValidator(Costmas.class, new String[]{"orgId", "costId"}, new String[]{"orgId", "refCostId"}, 2));
        
        return mfcostLineBlock;
    }
    
    /**
     * Trace rows display source application names and user names, and decode action types and
     * status flags.
     */
    private Block createDocumentTraceBlock() {
        Block documentTraceBlock = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        documentTraceBlock.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        documentTraceBlock.addTransformSupport(PQMarks.EpUser_Name());
        documentTraceBlock.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        documentTraceBlock.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return documentTraceBlock;
    }
    
    private static final Log LOG = LogFactory.getLog(MFCOST.class);
    /**
     * Declared before the blocks because createMfcostLineBlock reads it while the fields are being
     * initialized.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mfcost", BundleControl.getAppBundleControl());
    /**
     * Identified by the simple class name MFCOST and built from the shared session charset,
     * location, org and user.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MFCOST.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block mfcostMasBlock = createMfcostMasBlock();
    private final Block mfcostLineBlock = createMfcostLineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Assigned once in the constructor, after the field initializers have built all three blocks.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
}
