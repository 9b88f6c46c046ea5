/*
 * Builds a desktop enquiry screen that lists Sarec records in a master block, each with a child
 * block of SamasPayment rows. The constructor links the two blocks, wraps the master in an Enquiry
 * that carries the user's session context, and protects three total fields behind a privilege. It
 * then builds the view from the app config and preloads search criteria chosen by settings read
 * under the SAN home app code. Last, it trims the standard function panel and adds a view-source
 * action. The framework reads the home, view and blocks through the overridden getters and calls
 * close to release the view.
 */
package com.solrolin.app.sarec;

import com.bririren.beans.Sarec;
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
import com.bririren.pst.entity.SamasPayment;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SAREC extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(SAREC.class);
    /**
     * Supplies the label for the view-source action under the key ACTION_VIEW_SAN.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sarec", BundleControl.getAppBundleControl());

    /**
     * Holds the session charset, location, organisation and user; it feeds the enquiry's value
     * context and the default criteria values below.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(SAREC.class.getSimpleName(),
                                                                        EpbSharedObjects.getCharset(),
                                                                        EpbSharedObjects.getLocId(),
                                                                        EpbSharedObjects.getOrgId(),
                                                                        EpbSharedObjects.getUserId());

    /**
     * Both blocks are built during field initialisation, so they already exist when the
     * constructor body links them.
     */
    private final Block sarecBlock = createSarecBlock();
    private final Block samasPaymentBlock = createSamasPaymentBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    public SAREC() {
        // The payment block must be attached as a sub-block before the Enquiry is built on the
        // master block.
        sarecBlock.addSubBlock(samasPaymentBlock);

        enquiry = new Enquiry(sarecBlock);
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // The three total fields all need the SALEPRICE privilege.
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        enquiry.setSecurityControl(securityControl);
        
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Fixes search style 1 and hides the control that would let the user switch away from it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        // Settings are read through a separate variable whose home app code is set to SAN, so
        // USERCONT and DEFDATE come from the SAN app's configuration.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("SAN");
        /* User only show his input */
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // A null setting or any value other than "Y" leaves the search open to every user's
        // records. With "Y", a criterion userId = current user is preloaded.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        // The location criterion is always preloaded, so results start limited to the session's
        // location.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem docIdCriteriaItem = new CriteriaItem("srcDocId", String.class);
        // These LIKE criteria get no value; they are preloaded with only a keyword and the user
        // fills them in.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE picks the default date filter. "A" gives srcDocDate >= today, "B" gives
        // srcDocDate <= today, and "C" gives BETWEEN today and today, meaning only today's
        // documents. Null or any other value adds no date criterion.
        if ("A".equals(defdateAppSetting)) {                        
            CriteriaItem docDateCriteriaItem = new CriteriaItem("srcDocDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);            
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("srcDocDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);            
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("srcDocDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);            
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Allows several master rows to be selected at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, sarecBlock, true);
        
        DocumentStandardFunctionPanel documentStandardFunctionPanel  = new DocumentStandardFunctionPanel(enquiryView);
        // Function slots 0 to 4 and 6 are switched off. Slot 5 and any others keep their defaults.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        documentStandardFunctionPanel.setFunctionAvailable(2, false);
        documentStandardFunctionPanel.setFunctionAvailable(3, false);
        documentStandardFunctionPanel.setFunctionAvailable(4, false);
        documentStandardFunctionPanel.setFunctionAvailable(6, false);

        EnquiryViewBuilder.installComponent(enquiryView, sarecBlock, documentStandardFunctionPanel);
        // Opens the SAN source document of the selected master row, using its srcRecKey and locId
        // fields.
        Action viewSourceAction = new ViewSourceAction(enquiryView, sarecBlock, 
            0, "SAN", "srcRecKey", "locId",bundle.getString("ACTION_VIEW_SAN"));
        // The same action object is installed both as a component and as a menu item, so the two
        // entries share one enabled state.
        EnquiryViewBuilder.installComponent(enquiryView, sarecBlock, viewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, sarecBlock, new Action[]{viewSourceAction});
        
    }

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
        // Returns a new array on each call, with the master block first and the payment block
        // second.
        return new Block[]{sarecBlock, samasPaymentBlock};
    }

    @Override
    public int close(int closeCondition) {
        int result = 0;
        try {
            enquiryView.cleanup();
        } catch (Throwable cex) {
            LOG.error(this, cex);
            return 1;
        }

        return result;
    }

    private Block createSarecBlock() {
        // Attaches the name transforms for location, organisation, user, department, employee and
        // pay user, plus the LOV pickers for each id field. userId and payUserId share the same
        // USER list.
        Block block = new Block(Sarec.class, SarecDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpUser_PayUserName());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("payUserId", LOVBeanMarks.USER());
        return block;
    }

    private Block createSamasPaymentBlock() {
        // Attaches the pay method name, pay user name and pay status transforms. Amounts, dates,
        // keys, status and pay user on each payment row are registered as read-only, so only the
        // remaining fields, such as pmId and currId with their LOVs, stay open for input.
        Block block = new Block(SamasPayment.class, SamasPaymentDBT.class);
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        block.addTransformSupport(PQMarks.EpUser_PayUserName());
        block.addTransformSupport(SystemConstantMarks._PayStatus());
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerReadOnlyFieldName("homeAmt");
        block.registerReadOnlyFieldName("payDate");
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("accRecKey");
        block.registerReadOnlyFieldName("payStatus");
        block.registerReadOnlyFieldName("payUserId");
        return block;
    }
}
