/*
 * Builds an enquiry screen over ApdtlView rows, with a nested block of ClrdtlArapdtl rows under
 * each one. Instance fields are initialized in textual order before the constructor body runs: the
 * resource bundle and application home come first, then the two blocks. The constructor links the
 * blocks, creates the Enquiry on the parent block and registers two value contexts, the
 * application home and this object. It then builds the view, presets the search criteria and
 * installs the same Action objects as both components and menu items. When the enquiry asks this
 * object for "mandatoryCriteriaItems", it gets organisation and account-type filters, and close
 * tears the view down.
 */
package com.solrolin.app.apdtl;

import com.bririren.beans.ApdtlView;
import com.bririren.beans.ClrdtlArapdtl;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.PrintDynamicReportAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements ValueContext so the enquiry it builds can call back into it for contextual values
 * such as the mandatory criteria.
 */
public class APDTL extends AbstractApplication implements ValueContext {


    /**
     * Creates a new instance of APDTL
     */
    public APDTL() {
        //Builds sub block relationship - clrdtlArapdtl block under arapdtl block
        arapdtlBlock.addSubBlock(clrdtlArapdtlBlock);
        // The sub block is linked before this point, so the enquiry is created over the full
        // two-level parent/child hierarchy.
        enquiry = new Enquiry(arapdtlBlock);
        enquiry.addValueContext(applicationHome); //put application parameters into enquiry
        // Registering this object routes the enquiry's context lookups to getContextValue, which
        // is how the orgId and accType filters reach every search.
        enquiry.addValueContext(this); //ensure that enquiry can access contextual value of the host application
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        //initialize preloaded criteria
        Set<CriteriaItem> gluPreloadedCriteriaItems = new HashSet<CriteriaItem>();
        // The date criterion defaults to today with ">=", so on opening, for example, only rows
        // dated today or later are matched unless the user changes the value.
        CriteriaItem cDocDate = new CriteriaItem("docDate", Date.class);
        cDocDate.setKeyWord(">=");
        cDocDate.setValue(BusinessUtility.today());
        gluPreloadedCriteriaItems.add(cDocDate);
        // Description and itemRef are preset with a LIKE operator but no value, so the user only
        // has to type the pattern.
        CriteriaItem cDescription = new CriteriaItem("description", String.class);
        cDescription.setKeyWord(" LIKE ");
        gluPreloadedCriteriaItems.add(cDescription);
        CriteriaItem cItemRef = new CriteriaItem("itemRef", String.class);
        cItemRef.setKeyWord(" LIKE ");
        gluPreloadedCriteriaItems.add(cItemRef);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, gluPreloadedCriteriaItems);
        gluPreloadedCriteriaItems.clear();
        // Switching is hidden, so the user stays in the search style set above.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        //Initializes view actions
        Action blk0_editAction = new ArapdtlEditAction(enquiryView, arapdtlBlock);
        // The three field names tell the action which columns of the selected parent row hold the
        // source code, record key and location.
        Action blk0_viewSrcAction = new ViewSourceAction(enquiryView, arapdtlBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action blk0_viewVouAction = new ViewSourceAction(enquiryView, arapdtlBlock, 1, null);
        Action blk0_printReportAction = new PrintDynamicReportAction(enquiryView, this, arapdtlBlock);
        // The child block gets two source-view actions: one reads the row's own
        // srcCode/srcRecKey/srcLocId, the other reads the clearing-side
        // clrSrcCode/clrSrcRecKey/clrSrcLocId.
        Action blk1_viewSrcAction = new ViewSourceAction(enquiryView, clrdtlArapdtlBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action blk1_viewClrSrcAction = new ViewSourceAction(enquiryView, clrdtlArapdtlBlock, 3, "clrSrcCode", "clrSrcRecKey", "clrSrcLocId");
        // The shortcut panel is given this object as well as the view, so it can reach the
        // application's context.
        EnquiryViewBuilder.installComponent(enquiryView, arapdtlBlock,
                new BIShortCutPanel(enquiryView, this));
        //install keyboard actions
        EnquiryViewBuilder.installComponent(enquiryView, arapdtlBlock, blk0_editAction);
        // Each action is installed against the block whose rows it reads; the child-block actions
        // below are installed on clrdtlArapdtlBlock, not the parent.
        EnquiryViewBuilder.installComponent(enquiryView, arapdtlBlock, blk0_viewSrcAction);
        EnquiryViewBuilder.installComponent(enquiryView, arapdtlBlock, blk0_viewVouAction);
        EnquiryViewBuilder.installComponent(enquiryView, arapdtlBlock, blk0_printReportAction);
        EnquiryViewBuilder.installComponent(enquiryView, clrdtlArapdtlBlock, blk1_viewSrcAction);
        EnquiryViewBuilder.installComponent(enquiryView, clrdtlArapdtlBlock, blk1_viewClrSrcAction);
        //install menu item actions
        EnquiryViewBuilder.installMenuItem(enquiryView, arapdtlBlock, new Action[]{blk0_editAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, arapdtlBlock, new Action[]{blk0_viewSrcAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, arapdtlBlock, new Action[]{blk0_viewVouAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, arapdtlBlock, new Action[]{blk0_printReportAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, clrdtlArapdtlBlock, new Action[]{blk1_viewSrcAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, clrdtlArapdtlBlock, new Action[]{blk1_viewClrSrcAction});

    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Parent block first, then child, matching the order in which the constructor links them.
     */
    public Block[] getBlocks() {
        return new Block[]{arapdtlBlock, clrdtlArapdtlBlock};
    }

    /**
     * Returns 0 when the view cleans up normally. Because Throwable is caught, any error or
     * exception from cleanup is logged and reported as 1 instead of propagating.
     */
    public int close(int closeCondition) {
        try{
            enquiryView.cleanup();
            return 0;
        }catch(Throwable t){
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Yields the fully qualified class name, com.solrolin.app.apdtl.APDTL.
     */
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only the id "mandatoryCriteriaItems" produces a value, and a fresh list is built on each
     * call; every other id returns null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId) || "mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Only GotoEnquiryActionValueContext commands are handled, by delegating to gotoEnquiry; any
     * other command type yields null.
     */
    public ValueContext action(ValueContext actionCommand) {
        if (actionCommand instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) actionCommand);
        }
        return null;
    }

    /**
     * Builds two equality criteria that the enquiry receives through getContextValue. A new list
     * is created per call, so a caller changing it cannot affect the next call.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        //set orgId
        String orgId = applicationHome.getOrgId();
        CriteriaItem cOrgId = new CriteriaItem("orgId", String.class);
        cOrgId.setKeyWord("=");
        cOrgId.setValue(orgId);
        mandatoryCriteriaItems.add(cOrgId);
        //set accType
        CriteriaItem cAccType = new CriteriaItem("accType", Character.class);
        cAccType.setKeyWord("=");
        cAccType.setValue(new Character('S'));
        mandatoryCriteriaItems.add(cAccType);
        return mandatoryCriteriaItems;
    }

    /**
     * Pairs the ApdtlView bean with ApdtlViewDBT. It registers transform supports from PQMarks and
     * SystemConstantMarks, then LOV beans keyed by field name, then calculators. This runs from a
     * field initializer, so everything it reads must already be initialized.
     */
    private Block createArapdtlBlock() {
        Block apdtlBlock = new Block(ApdtlView.class, ApdtlViewDBT.class);
        apdtlBlock.addTransformSupport(PQMarks.EpLoc_Name());
        apdtlBlock.addTransformSupport(PQMarks.Csmas_AccName());
        apdtlBlock.addTransformSupport(PQMarks.EpEmp_Name());
        apdtlBlock.addTransformSupport(PQMarks.EpDept_Name());
        apdtlBlock.addTransformSupport(PQMarks.Projmas_Name());
        apdtlBlock.addTransformSupport(PQMarks.Stkmas_Name());
        apdtlBlock.addTransformSupport(PQMarks.EpCurr_Name());
        apdtlBlock.addTransformSupport(PQMarks.EpTerm_Name());
        apdtlBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        apdtlBlock.addTransformSupport(PQMarks.Paytype_Name());
        apdtlBlock.addTransformSupport(PQMarks.Accmas_ContAccName());
        apdtlBlock.addTransformSupport(PQMarks.EpTax_Name());
        apdtlBlock.addTransformSupport(PQMarks.Stkuom_Name());
        apdtlBlock.addTransformSupport(PQMarks.Voutype_Name());
        apdtlBlock.addTransformSupport(SystemConstantMarks.Voumas_StatusFlg());
        apdtlBlock.addTransformSupport(SystemConstantMarks.Vouline_AccType());
        apdtlBlock.addTransformSupport(SystemConstantMarks._OpenFlg());
        apdtlBlock.addTransformSupport(SystemConstantMarks._SysFlg());
        apdtlBlock.addTransformSupport(SystemConstantMarks._TaxFlg());
        apdtlBlock.addTransformSupport(SystemConstantMarks._srcFlg());
        apdtlBlock.addTransformSupport(SystemConstantMarks._BlockFlg());
        // Each LOV is bound to one field name. One LOV type may serve several fields, as USER does
        // for createUserId and lastupdateUserId.
        apdtlBlock.registerLOVBean("accId", LOVBeanMarks.SUPPLIER());
        apdtlBlock.registerLOVBean("locId", LOVBeanMarks.LOC());
        apdtlBlock.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
        apdtlBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        apdtlBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        apdtlBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        apdtlBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        apdtlBlock.registerLOVBean("termId", LOVBeanMarks.TERM());
        apdtlBlock.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        apdtlBlock.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());
        //epapp
        apdtlBlock.registerLOVBean("srcCode", LOVBeanMarks.EPAPP());
        apdtlBlock.registerLOVBean("createUserId", LOVBeanMarks.USER());
        apdtlBlock.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        apdtlBlock.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        apdtlBlock.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        apdtlBlock.registerLOVBean("taxId", LOVBeanMarks.TAX());
        apdtlBlock.registerLOVBean("orgId", LOVBeanMarks.ORG());
        apdtlBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        apdtlBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        apdtlBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        apdtlBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        apdtlBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        apdtlBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        apdtlBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        apdtlBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        apdtlBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        apdtlBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // Field calculators take their labels from the bundle, so the bundle field must be
        // declared above the block fields. A missing key makes getString throw
        // MissingResourceException, which would fail construction of the whole application.
        apdtlBlock.addCalculator(CalculatorMarks.FieldCalculator("currDr", bundle.getString("CALCULATOR_CURR_DR")));
        apdtlBlock.addCalculator(CalculatorMarks.FieldCalculator("dr", bundle.getString("CALCULATOR_DR")));
        apdtlBlock.addCalculator(CalculatorMarks.FieldCalculator("currCr", bundle.getString("CALCULATOR_CURR_CR")));
        apdtlBlock.addCalculator(CalculatorMarks.FieldCalculator("cr", bundle.getString("CALCULATOR_CR")));
        apdtlBlock.addCalculator(CalculatorMarks.CurrCr_CurrDr());
        apdtlBlock.addCalculator(CalculatorMarks.Cr_Dr());
        apdtlBlock.addCalculator(CalculatorMarks.FieldCalculator("currOpenAmt", bundle.getString("CALCULATOR_CURR_OPEN_AMT")));
        apdtlBlock.addCalculator(CalculatorMarks.FieldCalculator("openAmt", bundle.getString("CALCULATOR_OPEN_AMT")));

        return apdtlBlock;
    }

    /**
     * Pairs ClrdtlArapdtl with ClrdtlArapdtlDBT and registers no calculators. Clearing-side fields
     * get the same LOV types as their plain counterparts, for example CURR for both currId and
     * clrCurrId and EPAPP for both srcCode and clrSrcCode.
     */
    private Block createClrdtlArapdtlBlock() {
        Block clrdtlArapdtlBlock = new Block(ClrdtlArapdtl.class, ClrdtlArapdtlDBT.class);
        clrdtlArapdtlBlock.addTransformSupport(SystemConstantMarks.Vouline_AccType());
        clrdtlArapdtlBlock.addTransformSupport(SystemConstantMarks._OpenFlg());
        clrdtlArapdtlBlock.addTransformSupport(PQMarks.Csmas_AccName());
        clrdtlArapdtlBlock.addTransformSupport(PQMarks.EpCurr_Name());
        clrdtlArapdtlBlock.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        clrdtlArapdtlBlock.addTransformSupport(PQMarks.EpApp_ClrSrcCodeName());
        clrdtlArapdtlBlock.addTransformSupport(PQMarks.Paytype_Name());
        clrdtlArapdtlBlock.addTransformSupport(PQMarks.Accmas_ClrContAccName());
        clrdtlArapdtlBlock.addTransformSupport(PQMarks.Accmas_ContAccName());
      
        clrdtlArapdtlBlock.registerLOVBean("accId", LOVBeanMarks.SUPPLIER());
        clrdtlArapdtlBlock.registerLOVBean("clrCurrId", LOVBeanMarks.CURR());
        clrdtlArapdtlBlock.registerLOVBean("clrContAcc", LOVBeanMarks.ACCMASCONT());
        clrdtlArapdtlBlock.registerLOVBean("clrSrcCode", LOVBeanMarks.EPAPP());

        clrdtlArapdtlBlock.registerLOVBean("clrLocId", LOVBeanMarks.LOC());
        clrdtlArapdtlBlock.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
        clrdtlArapdtlBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        clrdtlArapdtlBlock.registerLOVBean("srcCode", LOVBeanMarks.EPAPP());
        clrdtlArapdtlBlock.registerLOVBean("srcLocId", LOVBeanMarks.LOC());
        clrdtlArapdtlBlock.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());

        return clrdtlArapdtlBlock;
    }

    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext gotoEnquiryActionValueContext) {
        return null;
    }
    /**
     * Shared by all instances and used by close to log cleanup failures.
     */
    private static final Log LOG = LogFactory.getLog(APDTL.class);
    /**
     * Loaded with the application bundle control. It is declared before the block fields because
     * createArapdtlBlock reads it during field initialization.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("apdtl", BundleControl.getAppBundleControl());
    //the application home
    private final ApplicationHome applicationHome = new ApplicationHome(APDTL.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    //datatable blocks
    private final Block arapdtlBlock = createArapdtlBlock();
    private final Block clrdtlArapdtlBlock = createClrdtlArapdtlBlock();
    /**
     * Assigned only in the constructor, after the blocks are linked. The view is built from this
     * enquiry and is the object close cleans up.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
}
