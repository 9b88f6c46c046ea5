/*
 * Builds a day-close enquiry screen: a master block of day-close records with two sub blocks, its
 * lines and its document trace, all wrapped in one Enquiry. The field initializers create the
 * resource bundle, the run context and the three blocks before the constructor body runs. The
 * constructor then links the blocks, attaches context and security, and builds the view from the
 * application config. After that it preloads search criteria, part of them chosen by the DEFDATE
 * app setting, and installs the document functions, transition menu, view-source action and doc-id
 * criteria reformer. close cleans up the view and reports success or failure as a number.
 */
package com.solrolin.app.dayclose;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Daycloseline;
import com.bririren.pst.entity.Dayclosemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;
import com.solrolin.app.crn.DocumentTraceDBT;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Storing the operational/logic of the enquiry
 */
public class DAYCLOSE extends AbstractApplication {

    /**
     * Used only by close, to record a failure while cleaning up the view.
     */
    private static final Log LOG = LogFactory.getLog(DAYCLOSE.class);

    /**
     * Must stay declared above the block fields: field initializers run in textual order, and
     * createDayclosemasBlock reads this bundle, so moving it below would make it null there and
     * throw a NullPointerException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("dayclose", BundleControl.getAppBundleControl());
    /**
     * Run context named by the simple class name, "DAYCLOSE", plus the shared charset, location,
     * organisation and user; its location also seeds the location criterion.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            DAYCLOSE.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId()
    );
    /**
     * Built in field initializers, so all three blocks exist before the constructor body links
     * them.
     */
    private final Block dayclosemasBlock = createDayclosemasBlock();
    private final Block daycloselineBlock = createDaycloselineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Initializes a newly created <code>DAYCLOSE</code> which contains the
     * content as needed
     */
    public DAYCLOSE() {
        // The master block becomes the root handed to Enquiry; the line and trace blocks hang
        // under it as sub blocks.
        dayclosemasBlock.addSubBlock(daycloselineBlock);
        dayclosemasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(dayclosemasBlock);
        // Makes the run context's values available to the enquiry.
        enquiry.addValueContext(applicationHome);

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);

        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Fixes the search style at 1 and hides the control for switching it, so users cannot
        // change the style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        //Start: Criteria
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        //APPSETTING implementation
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The DEFDATE lookup below uses this variable, so the setting is read under the code
        // DAYCLOSEN rather than the DAYCLOSE name held by applicationHome.
        modifiedApplicationHomeVariable.setHomeAppCode("DAYCLOSEN");

        {
            // The only criterion given a value up front: records of the current location, matched
            // with "=". The next three carry only a LIKE operator and no value.
            CriteriaItem ci = new CriteriaItem("locId", String.class);
            ci.setKeyWord("=");
            ci.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(ci);
        }
        {
            CriteriaItem ci = new CriteriaItem("docId", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        {
            CriteriaItem ci = new CriteriaItem("posNo", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        {
            CriteriaItem ci = new CriteriaItem("remark", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }

        // Picks the default date filter. "A" gives docDate >= today, "B" gives docDate <= today,
        // and "C" gives docDate BETWEEN today and today, which holds two values added in order.
        // Any other value, including null, adds no date criterion, because the literal's equals is
        // called and is false for null.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord(">=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord("<=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord(" BETWEEN ");
            ci.addValue(BusinessUtility.today());
            ci.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        }

        // Hands the collected criteria to the view; the set is then cleared and not used again.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // Lets the user select several master records at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, dayclosemasBlock, true);
        //End: Criteria

        //Start: create all the business transaction actions for Block <code>DAYCLOSE</code>
        {
            DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
            //Disable standard functions 0 and 1
            documentStandardFunctionPanel.setFunctionAvailable(0, false);
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
            // Places the panel, with functions 0 and 1 turned off, on the master block.
            EnquiryViewBuilder.installComponent(enquiryView, dayclosemasBlock, documentStandardFunctionPanel);
        }

        {
            // Groups the transition functions with indices 0, 1, 2, 3, 11, 12 and 13; only their
            // actions are installed, as menu items on the master block.
            DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                0,
                1,
                2,
                3,
                11,
                12,
                13
            });

            EnquiryViewBuilder.installMenuItem(enquiryView, dayclosemasBlock, documentTransitionFunctionGroup.getActions());
        }
        //End: create all the business transaction actions for Block <code>DAYCLOSE</code>

        //Start: create all the business transaction actions for Sub Block
        {
            //View Source Action
            Action viewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
            // The action opens the source document from the selected trace row's srcAppCode,
            // srcRecKey and srcLocId. The same instance is installed as a component here and as
            // the block's only menu item below, so both trigger one action.
            EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceAction);

            //Menu Item
            EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{
                viewSourceAction
            });
        }
        //End: create all the business transaction actions for Sub Block

        //Install the document ID criteria reformer
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());

    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Builds a new array on each call: master first, then lines, then trace.
     */
    public Block[] getBlocks() {
        return new Block[]{
            dayclosemasBlock,
            daycloselineBlock,
            documentTraceBlock
        };
    }

    /**
     * closeCondition is not read. Returns 0 when cleanup completes and 1 when it throws anything,
     * including Errors, which are logged rather than passed on. The initial -1 is always
     * overwritten by one of these two paths.
     */
    @Override
    public int close(int closeCondition) {
        int result = -1;
        try {

            enquiryView.cleanup();

            result = 0;
        } catch (Throwable ex) {
            //Since it is the end of an action, just log and don't disturb the flow
            LOG.error(this, ex);

            result = 1;
        }

        return result;
    }

    /**
     * Creates, setups and returns the main block of this application.
     */
    private Block createDayclosemasBlock() {
        // Binds the master block to the Dayclosemas entity and its DBT. The transform supports add
        // display names for location, organisation, department and employee, and a text for the
        // status flag.
        Block block = new Block(Dayclosemas.class, DayclosemasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());

        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(SystemConstantMarks.Dayclosemas_StatusFlg());
        // Gives each listed field a pick-list: assigned locations, users for both audit user
        // fields, then departments, projects, shops and employees.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());

        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());

        // Adds a field calculator for each of the eight total amount fields, labelled from the
        // bundle. A missing key makes getString throw MissingResourceException while the field
        // initializer runs, so construction fails.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalSalesAmt", bundle.getString("CALCULATOR_TOTAL_SALES_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalDepositAmt", bundle.getString("CALCULATOR_TOTAL_DEPOSIT_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalCollectionAmt", bundle.getString("CALCULATOR_TOTAL_COLLECTION_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalCommAmt", bundle.getString("CALCULATOR_TOTAL_COMM_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalTaxAmt", bundle.getString("CALCULATOR_TOTAL_TAX_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalRoundAmt", bundle.getString("CALCULATOR_TOTAL_ROUND_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalOverpayAmt", bundle.getString("CALCULATOR_TOTAL_OVERPAY_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalDiffAmt", bundle.getString("CALCULATOR_TOTAL_DIFF_AMT")));
        return block;
    }

    /**
     * Creates, setups and returns the sub block of <code>Dayclosemas</code>.
     */
    private Block createDaycloselineBlock() {
        // Line block bound to Daycloseline and its DBT, with name lookups for location,
        // organisation, pay and sale accounts and shop, and a text for the transaction type.
        Block block = new Block(Daycloseline.class, DaycloselineDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());

        block.addTransformSupport(PQMarks.Accmas_PayAccName());
        block.addTransformSupport(PQMarks.Accmas_SaleAccName());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(SystemConstantMarks.Posline_TransType());

        return block;
    }

    /**
     * Creates, setups and returns the sub block of <code>Dayclosemas</code>.
     */
    private Block createDocumentTraceBlock() {
        // Trace block bound to DocumentTrace and its DBT; the view-source action reads this
        // block's source fields. Transforms add names for the source application and user, and
        // texts for the action type and status flag.
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());

        return block;
    }
}
