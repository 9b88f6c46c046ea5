/*
 * Builds an enquiry screen over master records of type Gendocmas with a nested block of Gendocline
 * rows, and exposes it as an application. The constructor does all the wiring. It creates the home
 * from shared session values and builds both blocks. It registers the home and this object as
 * value contexts of the enquiry, then builds the view from the app config. It preloads default
 * search criteria and installs view-source and print actions on the line block. As a value
 * context, the class answers the "mandatoryCriteriaItems" key, and it handles goto-enquiry actions
 * by querying the view for one recKey.
 */
package com.solrolin.app.leasebilllog;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Gendocline;
import com.bririren.pst.entity.Gendocmas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LEASEBILLLOG extends AbstractApplication implements ValueContext {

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
        // Master block comes first; the line block is also attached as its sub-block in the
        // constructor.
        return new Block[]{gendocmasBlock, gendoclineBlock};
    }

    @Override
    public int close(int closeCondition) {
        // closeCondition is ignored; the result is 0 when cleanup succeeds and 1 when it throws
        // anything, which is logged rather than propagated.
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
    public Object getContextValue(final String string) {
        // This is the only key answered; any other key, or null, yields null.
        if ("mandatoryCriteriaItems".equals(string)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // Only goto-enquiry contexts are handled, and every path returns null, since gotoEnquiry
        // itself always returns null.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Builds a new list on each call with two equality filters: appCode equal to "LEASEBILLLOG"
     * and orgId equal to the home's org id.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> result = new ArrayList<CriteriaItem>();
        CriteriaItem appCriteriaItem;
        {
            appCriteriaItem = new CriteriaItem("appCode", String.class);
            appCriteriaItem.setKeyWord("=");
            appCriteriaItem.setValue("LEASEBILLLOG");
            result.add(appCriteriaItem);
        }

        CriteriaItem orgCriteriaItem;
        {
            orgCriteriaItem = new CriteriaItem("orgId", String.class);
            orgCriteriaItem.setKeyWord("=");
            orgCriteriaItem.setValue(applicationHome.getOrgId());
            result.add(orgCriteriaItem);
        }
        return result;
    }

    /**
     * Master rows get name transforms for location, org and user, plus value lists for the locId
     * and userId fields.
     */
    private Block createGendocmasBlock() {
        Block block = new Block(Gendocmas.class, GendocmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        return block;
    }

    /**
     * Line rows get name transforms for the referenced app, location and org, and for two store
     * names.
     */
    private Block createGendoclineBlock() {
        Block block = new Block(Gendocline.class, GendoclineDBT.class);
        block.addTransformSupport(PQMarks.EpApp_RefAppName());
        block.addTransformSupport(PQMarks.EpLoc_RefLocName());
        block.addTransformSupport(PQMarks.EpOrg_RefOrgName());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());
        return block;
    }

    private ValueContext gotoEnquiry(final GotoEnquiryActionValueContext context) {

        Object sourceObject = context.getSrcObject();
        // Without a source object there is no key to look up, so nothing is queried.
        if (sourceObject == null) {
            return null;
        }
        BigDecimal recKey;
        try {
            // recKey is read as a bean property and parsed through toString, so any numeric type
            // or numeric text works; for example, a Long 1001 becomes BigDecimal 1001. A missing
            // property, a null value or non-numeric text throws, which is caught here, logged, and
            // ends the jump without a query.
            recKey = new BigDecimal(PropertyUtils.getProperty(sourceObject, "recKey").toString());
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return null;
        }

        Set<CriteriaItem> criterionItems = new HashSet<CriteriaItem>();

        CriteriaItem recidCriteriaItem = new CriteriaItem("recKey", BigDecimal.class);
        recidCriteriaItem.setKeyWord("=");
        recidCriteriaItem.setValue(recKey);
        criterionItems.add(recidCriteriaItem);

        // Queries the view with a single equality filter on the source record's key.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criterionItems);
        criterionItems.clear();

        return null;
    }
    private static final Log LOG = LogFactory.getLog(LEASEBILLLOG.class);
    /**
     * All five instance fields are final and are built only once, in the constructor.
     */
    private final ApplicationHome applicationHome;
    private final Block gendocmasBlock;
    private final Block gendoclineBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    public LEASEBILLLOG() {
        // The app code passed here is the simple class name; charset, location, org and user come
        // from the shared session objects.
        this.applicationHome = new ApplicationHome(LEASEBILLLOG.class.getSimpleName(),
                EpbSharedObjects.getCharset(),
                EpbSharedObjects.getLocId(),
                EpbSharedObjects.getOrgId(),
                EpbSharedObjects.getUserId());
        this.gendocmasBlock = createGendocmasBlock();
        this.gendoclineBlock = createGendoclineBlock();
        // Both blocks must exist before this call; it makes the line rows the detail of the master
        // rows.
        this.gendocmasBlock.addSubBlock(gendoclineBlock);
        this.enquiry = new Enquiry(gendocmasBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        // The view is built only after the enquiry has both value contexts registered.
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        {
            Set<CriteriaItem> preloadedItems = new HashSet<CriteriaItem>();

            CriteriaItem docDateCriteriaItem;
            {
                // BETWEEN with the same value twice limits the default search to rows whose
                // genDate is today.
                docDateCriteriaItem = new CriteriaItem("genDate", Date.class);
                docDateCriteriaItem.setKeyWord(" BETWEEN ");
                docDateCriteriaItem.addValue(BusinessUtility.today());
                docDateCriteriaItem.addValue(BusinessUtility.today());
                preloadedItems.add(docDateCriteriaItem);
            }

            CriteriaItem orgCriteriaItem;
            {
                orgCriteriaItem = new CriteriaItem("orgId", String.class);
                orgCriteriaItem.setKeyWord("=");
                orgCriteriaItem.setValue(applicationHome.getOrgId());
                preloadedItems.add(orgCriteriaItem);
            }
            // The default criteria are the one-day date range and the home org.
            EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedItems);
            preloadedItems.clear();
        }
        // Hides the control for switching search style, so the style set above stays fixed.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Lets users pick several line rows at once, which is the list PrintAction receives.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, gendoclineBlock, true);

        // Passes the line-row field names the action reads: refAppCode, recKey and refLocId.
        Action viewSourceAction = new ViewSourceAction(enquiryView,
                gendoclineBlock,
                3,
                "refAppCode",
                "recKey",
                "refLocId");
        Action printAction = new PrintAction(enquiryView, gendoclineBlock);
        EnquiryViewBuilder.installComponent(enquiryView, gendoclineBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, gendoclineBlock, printAction);
        // Each action is installed both as a component and as its own menu item on the line block.
        EnquiryViewBuilder.installMenuItem(enquiryView, gendoclineBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, gendoclineBlock, new Action[]{printAction});

    }
}
