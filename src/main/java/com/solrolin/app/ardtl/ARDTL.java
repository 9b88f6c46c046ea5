/*
 * Sets up an enquiry application over ArdtlView records, with a nested block of ClrdtlArapdtl
 * records, each block backed by its own DBT class. Field initializers build the two blocks by
 * registering display-name transforms, lookup lists and calculators. The instance initializer then
 * nests the second block under the first and wraps it in an Enquiry. It builds the view from the
 * loaded app config and installs preset criteria, a shortcut panel, and edit, source, print and
 * clearing-source actions. The enquiry gets the ApplicationHome and this object as value contexts,
 * and this object supplies fixed organisation and account-type criteria; closing the application
 * cleans up the view.
 */
package com.solrolin.app.ardtl;

import com.bririren.beans.ArdtlView;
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
 * Java runs the field initializers and the unnamed instance block below in textual order, so every
 * field the block uses is already set when it runs; the final fields enquiry and enquiryView get
 * their only assignment there.
 */
public class ARDTL extends AbstractApplication implements ValueContext {

    private static final Log LOG = LogFactory.getLog(ARDTL.class);
    /**
     * Must stay above the block fields, because createArapdtlBlock reads calculator labels from
     * this bundle while those fields are initialized; declared below them, it would still be null
     * at that point.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("ardtl", BundleControl.getAppBundleControl());
    /**
     * Captures charset, location, organisation and user from the shared session objects once, at
     * construction; the org id used for the mandatory criteria is read from here.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ARDTL.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Both blocks are built during field initialization, before the instance block links the
     * second under the first.
     */
    private final Block arapdtlBlock = createArapdtlBlock();
    private final Block clrdtlArapdtlBlock = createClrdtlArapdtlBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return this.enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        // Returns a new array on each call, with the detail block first and the clearing block
        // second.
        return new Block[]{arapdtlBlock, clrdtlArapdtlBlock};
    }

    /**
     * Returns 0 when the view cleans up and 1 when cleanup throws anything, Errors included, which
     * is logged instead of propagated; closeCondition is not consulted.
     */
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    @Override
    public String getConextName() {
        return this.getClass().getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // Only the id "mandatoryCriteriaItems" is answered; any other id, null included, yields
        // null.
        if ("mandatoryCriteriaItems".equals(valueId) || "mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Handles actions passed in from the main application
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        // Only goto-enquiry requests are routed; any other context gets null back.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * return the mandatory Criteria
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // A fresh list is built on each call, so a caller changing it does not affect later calls.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();

        // Restricts results to the session's organisation with an equality comparison.
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(orgId);
        mandatoryCriteriaItems.add(orgIdCriteriaItem);

        // Also fixes the account type to the character 'C' with an equality comparison.
        CriteriaItem accTypeCriteriaItem = new CriteriaItem("accType", Character.class);
        accTypeCriteriaItem.setKeyWord("=");
        accTypeCriteriaItem.setValue('C');
        mandatoryCriteriaItems.add(accTypeCriteriaItem);
        
        return mandatoryCriteriaItems;
    }

    private Block createArapdtlBlock() {
        // The first class is the row bean and the second the DBT class paired with it for this
        // block.
        Block block = new Block(ArdtlView.class, ArdtlViewDBT.class);
        // Code fields such as location, organisation, account and currency get display-name
        // transforms, and the SystemConstantMarks entries further down render status and flag
        // fields.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Csmas_AccName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.EpCurr_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Paytype_Name());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(PQMarks.EpTax_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.Voutype_Name());
        block.addTransformSupport(SystemConstantMarks.Voumas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Vouline_AccType());
        block.addTransformSupport(SystemConstantMarks._OpenFlg());
        block.addTransformSupport(SystemConstantMarks._SysFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._srcFlg());
        block.addTransformSupport(SystemConstantMarks._BlockFlg());
        // Lookup lists per field; createUserId and lastupdateUserId share the user list, and
        // anaId1 to anaId10 each get their own analysis list.
        block.registerLOVBean("accId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        block.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPP());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("taxId", LOVBeanMarks.TAX());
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

        // Single-field calculators take their labels from the bundle; a missing key makes
        // getString throw MissingResourceException, which aborts construction of the whole
        // application.
        block.addCalculator(CalculatorMarks.FieldCalculator("currDr", bundle.getString("CALCULATOR_CURR_DR")));
        block.addCalculator(CalculatorMarks.FieldCalculator("dr", bundle.getString("CALCULATOR_DR")));
        block.addCalculator(CalculatorMarks.FieldCalculator("currCr", bundle.getString("CALCULATOR_CURR_CR")));
        block.addCalculator(CalculatorMarks.FieldCalculator("cr", bundle.getString("CALCULATOR_CR")));
        // Paired calculators over debit and credit, one for currency amounts and one for base
        // amounts.
        block.addCalculator(CalculatorMarks.CurrDr_CurrCr());
        block.addCalculator(CalculatorMarks.Dr_Cr());

        block.addCalculator(CalculatorMarks.FieldCalculator("currOpenAmt", bundle.getString("CALCULATOR_CURR_OPEN_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("openAmt", bundle.getString("CALCULATOR_OPEN_AMT")));
        return block;
    }

    private Block createClrdtlArapdtlBlock(){
        // The source fields (srcCode, srcLocId, contAcc, currId) and their clr-prefixed clearing
        // counterparts each get their own lookup list.
        Block block = new Block(ClrdtlArapdtl.class,ClrdtlArapdtlDBT.class);
        block.addTransformSupport(PQMarks.Csmas_AccName());
        block.addTransformSupport(PQMarks.EpCurr_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addTransformSupport(PQMarks.EpApp_ClrSrcCodeName());
        block.addTransformSupport(PQMarks.Paytype_Name());
        block.addTransformSupport(PQMarks.Accmas_ClrContAccName());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(SystemConstantMarks.Vouline_AccType());
        block.addTransformSupport(SystemConstantMarks._OpenFlg());
        block.registerLOVBean("accId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("clrCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("clrContAcc", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("clrSrcCode", LOVBeanMarks.EPAPP());
        block.registerLOVBean("clrLocId", LOVBeanMarks.LOC());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPP());
        block.registerLOVBean("srcLocId", LOVBeanMarks.LOC());
        block.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());
       
        
        return block;
    }
    
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext gotoEnquiryActionValueContext) {

        return null;
    }

    {
        // Links the clearing block under the detail block before the enquiry and its view are
        // built from arapdtlBlock.
        arapdtlBlock.addSubBlock(clrdtlArapdtlBlock);
        enquiry = new Enquiry(arapdtlBlock);
        // The session home and this object become the enquiry's value contexts; this object
        // answers the mandatoryCriteriaItems id through getContextValue.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        // The view is built only after the enquiry has its value contexts; the app config is
        // loaded for this application with the flag true.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));

        // Fixes the search style to 1; the control for switching styles is hidden further down, so
        // users cannot change it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        
        // Preset criteria are a document date on or after today, plus LIKE criteria without a
        // value on description and item reference.
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem docDateCriteriaItem;
        docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(">=");
        // today() is evaluated once, when the application is constructed, so the default start
        // date is the day the screen was opened.
        docDateCriteriaItem.setValue(BusinessUtility.today());
        criteriaItems.add(docDateCriteriaItem);
        
        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(descriptionCriteriaItem);

        CriteriaItem itemRefCriteriaItem = new CriteriaItem("itemRef", String.class);
        itemRefCriteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(itemRefCriteriaItem);        
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, criteriaItems);
        criteriaItems.clear();

        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // Attaches the shortcut panel to the detail block, passing this application along with the
        // view.
        EnquiryViewBuilder.installComponent(enquiryView, arapdtlBlock, new BIShortCutPanel(enquiryView, this));

        Action arapdtlEditAction = new ArapdtlEditAction(enquiryView, arapdtlBlock);
        // Opens a detail row's source document from its srcCode, srcRecKey and srcLocId fields by
        // passing 3 with those three names, while the voucher variant below passes 1 and null.
        Action viewSourceAction = new ViewSourceAction(enquiryView, arapdtlBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action viewVoucherSourceAction = new ViewSourceAction(enquiryView, arapdtlBlock, 1, null);
        Action printDynamicReportAction = new PrintDynamicReportAction(enquiryView, this, arapdtlBlock);

        // The clearing block gets two source actions: one follows the source fields and the other
        // the clr-prefixed clearing source fields.
        Action blk0ViewSourceAction = new ViewSourceAction(enquiryView, clrdtlArapdtlBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action blk0ViewClrSourceAction = new ViewSourceAction(enquiryView, clrdtlArapdtlBlock, 3, "clrSrcCode", "clrSrcRecKey", "clrSrcLocId");

        // Each detail-block action is installed as a component and then as its own single-item
        // menu entry, in the same order.
        EnquiryViewBuilder.installComponent(enquiryView, arapdtlBlock, arapdtlEditAction);
        EnquiryViewBuilder.installComponent(enquiryView, arapdtlBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, arapdtlBlock, viewVoucherSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, arapdtlBlock, printDynamicReportAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, arapdtlBlock, new Action[]{arapdtlEditAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, arapdtlBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, arapdtlBlock, new Action[]{viewVoucherSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, arapdtlBlock, new Action[]{printDynamicReportAction});

        // The clearing-block actions follow the same pattern: components first, then one menu
        // entry each.
        EnquiryViewBuilder.installComponent(enquiryView, clrdtlArapdtlBlock, blk0ViewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, clrdtlArapdtlBlock, blk0ViewClrSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, clrdtlArapdtlBlock, new Action[]{blk0ViewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, clrdtlArapdtlBlock, new Action[]{blk0ViewClrSourceAction});
    }
}
