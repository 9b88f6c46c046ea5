/*
 * Builds a read-only enquiry screen over Invledger records: one Block feeds an Enquiry, and a view
 * is built from the app's stored config. Fields are set up in declaration order: the home and the
 * block first, then the Enquiry that wraps that block. The constructor then attaches the home and
 * a security control to the enquiry, builds the view and tunes its criteria and search style. It
 * also replaces the search action, adds a view-source action and preloads a current-month date
 * range. close() releases the view.
 */
package com.solrolin.app.invledger;

import com.bririren.beans.Invledger;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.ReportBufferingThread;
import com.solrolin.epbtls.framework.action.PullReportAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVLEDGER extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(INVLEDGER.class);
    private final ApplicationHome applicationHome = new ApplicationHome(INVLEDGER.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Must stay above the enquiry field, because Java runs field initializers in textual order and
     * the Enquiry is built from this block.
     */
    private final Block invledgerBlock = createInvledgerBlock();
    private final Enquiry enquiry = new Enquiry(invledgerBlock);
    /**
     * Assigned once in the constructor, after the enquiry has its value context and security
     * control.
     */
    private final View enquiryView;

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
        return new Block[]{invledgerBlock};
    }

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

    public INVLEDGER() {
        enquiry.addValueContext(applicationHome);

        //For enableing security control
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // The privilege is registered before the control is attached, so the enquiry receives a
        // fully configured control.
        securityControl.registerPrivilege("stkValue", "STKVALUE");
        enquiry.setSecurityControl(securityControl);

        // Called only after the value context and security control are on the enquiry, so the
        // builder sees both.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));

        //预置查询
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // Computes the first and last day of today's month: the day is set to 1, one month is
        // added and then one day is subtracted. For example, on the 31st of a 31-day month this
        // gives the 1st and then the 31st. Moving to day 1 first keeps the month addition from
        // rolling over a short month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BusinessUtility.today());
        calendar.set(Calendar.DATE, 1);
        Date firstDayOfCurrMonth = calendar.getTime();
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DATE, -1);
        Date lastDayOfCurrMonth = calendar.getTime();
        // Pairs BETWEEN with two values in lower-then-upper order, so the add order below matters.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(firstDayOfCurrMonth);
        docDateCriteriaItem.addValue(lastDayOfCurrMonth);
        preloadedCriteriaItems.add(docDateCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);

        //查询项
        preloadedCriteriaItems.clear();
        // Twelve fields become search criteria. Each has an LOV in createInvledgerBlock except
        // docDate, while invmoveId and userId have LOVs but are not searchable here.
        EnquiryViewBuilder.setCriteriaItemsAccessibility(enquiryView, true,
                new String[]{"docDate", "stkId", "storeId", "brandId", "cat1Id", "cat2Id", "cat3Id", "cat4Id", "cat5Id",
                "cat6Id", "cat7Id", "cat8Id"});
        //查找方式
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // Hiding the switch keeps search style 1 fixed for users.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        //Replace Search Action to PullReportAction
        EnquiryViewBuilder.customizeSearchAction(enquiryView, new PullReportAction(enquiry));

        //Action for install component
        Action viewSourceAction = new ViewSourceAction(enquiryView, invledgerBlock, 3, "srcCode", "srcRecKey", "srcLocId");

        //install component
        EnquiryViewBuilder.installComponent(enquiryView, invledgerBlock, viewSourceAction);

        //install menu
        EnquiryViewBuilder.installMenuItem(enquiryView,invledgerBlock,new Action[]{viewSourceAction});
    }

    /**
     * Runs from a field initializer before the constructor body, so it must not read instance
     * fields. It adds 20 name transforms and 13 LOV beans, each bean keyed by a bean field name.
     */
    private Block createInvledgerBlock() {
        Block block = new Block(Invledger.class, ReportBufferingThread.class);
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_CreateUserName());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVE());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        return block;
    }
}
