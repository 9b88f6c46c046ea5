/*
 * Builds a read-only enquiry screen over TempGlBal rows, with TempGlBalDetail rows shown as a
 * sub-block of each row. The constructor wires the blocks into an Enquiry, builds its view from
 * the app config, preloads search criteria from the current fiscal period, and picks one of two
 * search styles from the AUTO_PREPARE_REPORT app setting. It then installs shortcut and print
 * actions. The class also acts as a ValueContext for the enquiry, supplying a mandatory
 * site-number criterion, and it cleans up the view and any report component on close.
 */
package com.solrolin.app.glbal;

import com.bririren.beans.TempGlBal;
import com.bririren.beans.TempGlBalDetail;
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
import com.bririren.pst.entity.Fperiod;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.PrepareReportCompoundComponent;
import com.solrolin.epbtls.framework.action.PrintDynamicReportAction;
import com.solrolin.epbtls.framework.action.QueryReportAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * glbal
 */
public class GLBAL extends AbstractApplication implements ValueContext {


    private static final Log LOG = LogFactory.getLog(GLBAL.class);
    /**
     * Field initializers run in textual order, so bundle must stay above tempGlBalBlock.
     * createTempGlBalBlock reads calculator labels from it, and moving it lower would leave it
     * null at that point.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle(
            "glbal", BundleControl.getAppBundleControl());
    /**
     * Built from the shared session values. Its org id drives both the fiscal-period lookup and
     * the preloaded orgId criterion, and it is registered as a value context of the enquiry.
     */
    private final com.bririren.framework.ApplicationHome applicationHome = new ApplicationHome(
            GLBAL.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    
    // Block
    private final Block tempGlBalBlock = createTempGlBalBlock();
    /**
     * Created standalone here; it is attached under tempGlBalBlock in the constructor before the
     * Enquiry is built.
     */
    private final Block tempGlBalDetailBlock = createTempGlBalDetailBlock();
    
    // Enquiry
    private final Enquiry enquiry;
    private final View enquiryView;
    /**
     * Null exactly when AUTO_PREPARE_REPORT is "Y", which is why close checks it before cleanup.
     */
    private final PrepareReportCompoundComponent prepareReportCompoundComponent; // possibly null
    
    /**
     * Configures the master block with name and constant transforms for the display columns, pick
     * lists for five id fields, and six field calculators.
     */
    private Block createTempGlBalBlock() {
        Block block = new Block(TempGlBal.class, TempGlBalDBT.class);
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Csmas_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(SystemConstantMarks.Accmas_AccType());
        block.addTransformSupport(SystemConstantMarks.Glbal_AccLevel());
        block.addTransformSupport(SystemConstantMarks.Glbal_RptType());
        block.addTransformSupport(SystemConstantMarks._LowLevelFlg());
        // Pick-list beans are keyed by the bean field name, so these strings must match TempGlBal
        // property names.
        block.registerLOVBean("accId", LOVBeanMarks.ACCMASALL());
        block.registerLOVBean("csId", LOVBeanMarks.CSMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());

        // Each label comes from the glbal bundle. A missing key throws MissingResourceException
        // during field initialization, and construction then fails.
        block.addCalculator(CalculatorMarks.FieldCalculator("openDrBal", bundle.getString("CALCULATOR_OPEN_DR_BAL")));
        block.addCalculator(CalculatorMarks.FieldCalculator("dr", bundle.getString("CALCULATOR_DR")));
        block.addCalculator(CalculatorMarks.FieldCalculator("closeDrBal", bundle.getString("CALCULATOR_CLOSE_DR_BAL")));
        block.addCalculator(CalculatorMarks.FieldCalculator("openCrBal", bundle.getString("CALCULATOR_OPEN_CR_BAL")));
        block.addCalculator(CalculatorMarks.FieldCalculator("cr", bundle.getString("CALCULATOR_CR")));
        block.addCalculator(CalculatorMarks.FieldCalculator("closeCrBal", bundle.getString("CALCULATOR_CLOSE_CR_BAL")));
        return block;
    }
    
    private Block createTempGlBalDetailBlock() {

        // Plain detail block with no transforms, pick lists or calculators.
        Block block = new Block(TempGlBalDetail.class, TempGlBalDetailDBT.class);

        return block;
    }
    
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext valueContext) {
        return null;
    }
    
    /**
     * Order matters here: the sub-block link and value contexts must exist before the view is
     * built. Every EnquiryViewBuilder call after that needs enquiryView to be non-null.
     */
    public GLBAL() {
        this.tempGlBalBlock.addSubBlock(this.tempGlBalDetailBlock);
        this.enquiry = new Enquiry(this.tempGlBalBlock);
        this.enquiry.addValueContext(this.applicationHome);
        this.enquiry.addValueContext(this);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.enquiry.setSecurityControl(securityControl);
        // Passing this lets the config loader resolve app-specific settings for this class.
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, ConfigUtility.loadAppConfig(this, true));
        
        // preset value, i.e. if value is same, just prompt initially only
        {
            Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
            // If no current period is found, only the orgId and lowLevelFlg criteria are
            // preloaded. The year and period fields then start empty.
            Fperiod fperiod = BusinessUtility.getCurrFperiod(this.applicationHome.getOrgId());
            if (fperiod != null) {
                CriteriaItem fromYearCriteriaItem = new CriteriaItem("fromYear", String.class);
                fromYearCriteriaItem.setKeyWord("=");
                // From and to both take the same year and period, so the default search covers a
                // single period. For example, year 7 and period 3 give fromYear=toYear="7" and
                // fromPeriod=toPeriod="3".
                fromYearCriteriaItem.setValue(fperiod.getFyear().toString());
                preloadedCriteriaItems.add(fromYearCriteriaItem);
                CriteriaItem toYearCriteriaItem = new CriteriaItem("toYear", String.class);
                toYearCriteriaItem.setKeyWord("=");
                toYearCriteriaItem.setValue(fperiod.getFyear().toString());
                preloadedCriteriaItems.add(toYearCriteriaItem);
                CriteriaItem fromPeriodCriteriaItem = new CriteriaItem("fromPeriod", String.class);
                fromPeriodCriteriaItem.setKeyWord("=");
                fromPeriodCriteriaItem.setValue(fperiod.getFperiod().toString());
                preloadedCriteriaItems.add(fromPeriodCriteriaItem);
                CriteriaItem toPeriodCriteriaItem = new CriteriaItem("toPeriod", String.class);
                toPeriodCriteriaItem.setKeyWord("=");
                toPeriodCriteriaItem.setValue(fperiod.getFperiod().toString());
                preloadedCriteriaItems.add(toPeriodCriteriaItem);
            }
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(this.applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
            CriteriaItem lowLevelFlgCriteriaItem = new CriteriaItem("lowLevelFlg", Character.class);
            lowLevelFlgCriteriaItem.setKeyWord("=");
            // The default of 'Y' limits the initial search to rows flagged as low level. The user
            // can change it because lowLevelFlg is in the accessible list below.
            lowLevelFlgCriteriaItem.setValue(new Character('Y'));
            preloadedCriteriaItems.add(lowLevelFlgCriteriaItem);
            EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
            preloadedCriteriaItems.clear();
            // Only these named criteria are made accessible to the user. orgId is absent from the
            // list, so it keeps its preloaded value.
            EnquiryViewBuilder.setCriteriaItemsAccessibility(this.enquiryView, true, new String[] {
                    "fromYear", "fromPeriod", "toYear", "toPeriod", "lowLevelFlg","accId","csId","empId","projId","deptId","rptType","accLevel"
            });
        }
        
        // special treatment for switching search style
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        // The style-switch control is hidden, so search style 1 stays fixed for this screen.
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        // special treatment for searching ( prepare report )
        String autoPrepareReport = EpbCommonQueryUtility.getAppSetting(
                new ApplicationHomeVariable(this.applicationHome), "AUTO_PREPARE_REPORT");
        // Only the exact string "Y" enables auto-prepare; null or any other value takes the else
        // branch. In auto mode the search action is given true and no prepare-report component is
        // installed.
        if ("Y".equals(autoPrepareReport)) {
            this.prepareReportCompoundComponent = null;
            EnquiryViewBuilder.customizeSearchAction(this.enquiryView, new QueryReportAction(this.enquiry, true));
        } else {
            // In manual mode a prepare-report component is added to the criteria area, and the
            // search action is given false.
            this.prepareReportCompoundComponent = new PrepareReportCompoundComponent(this.enquiryView, TempGlBal.class);
            EnquiryViewBuilder.installCriteriaComponent(this.enquiryView, this.prepareReportCompoundComponent);
            EnquiryViewBuilder.customizeSearchAction(this.enquiryView, new QueryReportAction(this.enquiry, false));

        }
        // goto related things
        EnquiryViewBuilder.installComponent(this.enquiryView, this.tempGlBalBlock,
                new BIShortCutPanel(this.enquiryView, this));
        
        // print report
        Action printDynamicReportAction =
                new PrintDynamicReportAction(this.enquiryView, this, this.tempGlBalBlock);
        // The same action instance is used both as a block component and as a menu item, so both
        // trigger one print behaviour.
        EnquiryViewBuilder.installComponent(this.enquiryView, this.tempGlBalBlock, printDynamicReportAction);
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.tempGlBalBlock, new Action[]{printDynamicReportAction});
    }
 
     /**
      * get application home
      */
     @Override
     public ApplicationHome getApplicationHome() {
         return this.applicationHome;
     }

     /**
      * get application view
      */
     @Override
     public View getApplicationView() {
         return this.enquiryView;
     }

     /**
      * get blocks
      */
     @Override
     public Block[] getBlocks() {
         // Returns a new array on each call, with the master block first and its detail block
         // second.
         return new Block[]{
                     tempGlBalBlock, tempGlBalDetailBlock };
     }

     /**
      * close
      */
     @Override
     public int close(int closeCondition) {
         // Returns 0 on success and 1 if any Throwable occurs during cleanup; the error is logged
         // rather than rethrown.
         try {
             this.enquiryView.cleanup();
             if (this.prepareReportCompoundComponent != null) {
                 this.prepareReportCompoundComponent.cleanup();
             }
             return 0;
         } catch (Throwable throwable) {
             LOG.error(this, throwable);
             return 1;
         }
     }
    
    /*
     *  ValueContext
     */
    @Override
    public String getConextName() {
        // The context name is the runtime class name, so a subclass would report its own name.
        return this.getClass().getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // Only the id "mandatoryCriteriaItems" yields a value; every other id yields null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // Only GotoEnquiryActionValueContext is handled; any other context type returns null.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }
    
    /**
     * Builds a new single-item list on each call: siteNum equals the shared session site number,
     * for example siteNum = 2 when the session site is 2.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> list = new ArrayList<CriteriaItem>();
        CriteriaItem siteNumCriteriaItem = new CriteriaItem("siteNum",
                Integer.class);
        siteNumCriteriaItem.setKeyWord("=");
        siteNumCriteriaItem.setValue(new Integer(EpbSharedObjects.getSiteNum()));
        list.add(siteNumCriteriaItem);
        return list;
    }
    
}
