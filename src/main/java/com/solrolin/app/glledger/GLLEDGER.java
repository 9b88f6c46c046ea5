/*
 * Builds a general-ledger enquiry screen. A block bound to Glledger beans is created, then wrapped
 * in an Enquiry that carries the application home as a value context. The enquiry is rendered
 * through a view built from the app's configuration. The constructor then tunes that view: it
 * preloads a current-month document-date range, limits criteria to the date and account fields,
 * replaces searching with report pulling, and adds a view-source action.
 */
package com.solrolin.app.glledger;

import com.bririren.beans.Glledger;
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

public class GLLEDGER extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(GLLEDGER.class);
    /**
     * Fields initialise in declaration order, so the block exists before the Enquiry that wraps
     * it, and the block is built before the constructor body runs.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(GLLEDGER.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block glledgerBlock = createGlledgerBlock();
    private final Enquiry enquiry = new Enquiry(glledgerBlock);
    private final View enquiryView;

    public GLLEDGER() {
        // The value context is added before the view is built, so the view is created from an
        // enquiry that already has it.
        enquiry.addValueContext(applicationHome);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));

        // preload the document date criteria with the current month
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(BusinessUtility.today());
        // Steps back to day 1, then forward one month and back one day to reach the month's last
        // day; for a day in a 30-day month this yields days 1 and 30.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date firstDayOfCurrMonth = calendar.getTime();
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date lastDayOfCurrMonth = calendar.getTime();
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        // The two values added next are the lower and upper bounds of the BETWEEN range, in that
        // order.
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(firstDayOfCurrMonth);
        docDateCriteriaItem.addValue(lastDayOfCurrMonth);
        preloadedCriteriaItems.add(docDateCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // setCriteriaItemsAccessibility
        EnquiryViewBuilder.setCriteriaItemsAccessibility(enquiryView, true, new String[]{"docDate", "accId"});
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // customizeSearchAction
        EnquiryViewBuilder.customizeSearchAction(enquiryView, new PullReportAction(enquiry));
        // The action resolves a row's source through its source code, record key and location
        // fields.
        Action viewSourceAction = new ViewSourceAction(enquiryView, glledgerBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        // One action instance serves both the component and the menu item.
        EnquiryViewBuilder.installComponent(enquiryView, glledgerBlock, viewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, glledgerBlock, new Action[]{viewSourceAction});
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
        // A new array is returned on each call.
        return new Block[]{glledgerBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when cleanup succeeds; any Throwable is logged and reported as 1 rather than
        // propagated.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    private Block createGlledgerBlock() {
        // Rows are loaded through the report-buffering thread class given here.
        Block block = new Block(Glledger.class, ReportBufferingThread.class);

        // Transform supports add the listed name lookups to each row.
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpUser_CreateUserName());

        // Registers lookup lists for the currency, user and account fields.
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        return block;
    }
}
