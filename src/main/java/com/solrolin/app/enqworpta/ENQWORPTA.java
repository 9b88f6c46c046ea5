/*
 * Builds a Swing enquiry screen over Worptview rows for the current session's organisation,
 * location and user. Field initializers run first, in declaration order: they create the
 * application home from shared session values, then the Worptview block, then the Enquiry that
 * wraps that block. The constructor then registers value contexts, builds the view from the loaded
 * app config and preloads its search criteria. Finally it installs a shortcut panel and two row
 * actions. The view's lifetime ends in close, which cleans up the view.
 */
package com.solrolin.app.enqworpta;

import com.bririren.beans.Worptview;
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
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.action.StockQuantityAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQWORPTA extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        return new Block[]{worptviewBlock};
    }

    /**
     * Returns 0 once the view has been cleaned up, or 1 if cleanup throws anything, including
     * Errors, which are logged rather than rethrown.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Answers only the "mandatoryCriteriaItems" id; every other id yields null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    public ValueContext action(ValueContext valueContext) {
        return null;
    }

    /**
     * Builds a new list on each call, holding one criterion: orgId equal to the organisation
     * captured in applicationHome. For example, with org "A1" the enquiry is limited to rows where
     * orgId = "A1".
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> items = new ArrayList<CriteriaItem>();
        applicationHome.getOrgId();
        // add mandatory criteria items here
        {
            CriteriaItem item = new CriteriaItem("orgId", String.class);
            item.setKeyWord("=");
            item.setValue(applicationHome.getOrgId());
            items.add(item);
        }
        return items;
    }

    /**
     * Wires the block to Worptview beans and WorptviewDBT. The PQMarks and SystemConstantMarks
     * entries register transform support for lookup descriptions and system-constant fields. Each
     * registerLOVBean call binds a bean property name to its list-of-values source.
     */
    private Block createWorptviewBlock() {
        Block block = new Block(Worptview.class, WorptviewDBT.class);

        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Routemas_Description());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Crewmas_Description());
        block.addTransformSupport(PQMarks.Wotype_Description());

        block.addTransformSupport(SystemConstantMarks.Womas_WoType());
        block.addTransformSupport(SystemConstantMarks.Woopt_OptType());
        block.addTransformSupport(SystemConstantMarks.Womas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Routeopt_SetupUom());
        block.addTransformSupport(SystemConstantMarks.Routeopt_OptUom());

        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("resourceId", LOVBeanMarks.RESOURCE());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("crewId", LOVBeanMarks.CREWMAS());
        block.registerLOVBean("routeId", LOVBeanMarks.ROUTE());
        block.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());


        return block;
    }
    private static final Log LOG = LogFactory.getLog(ENQWORPTA.class);
    /**
     * Captures the shared charset, location, org and user once, when the object is built. Later
     * changes to EpbSharedObjects do not reach this instance.
     */
    private final ApplicationHome applicationHome =
            new ApplicationHome(ENQWORPTA.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Must be declared before enquiry, because Java runs field initializers in textual order and
     * the Enquiry constructor receives this block.
     */
    private final Block worptviewBlock = createWorptviewBlock();
    private final Enquiry enquiry = new Enquiry(worptviewBlock);
    /**
     * Final but assigned in the constructor, because building it needs the value contexts to be
     * registered first.
     */
    private final View enquiryView;

    public ENQWORPTA() {
        // Registers both the session home and this object as value contexts on the enquiry before
        // the view is built from it.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        {
            // Sets the criteria shown when the screen opens. With today's date and user "U1", the
            // initial search is woDocDate >= today and userId = "U1".
            Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

            CriteriaItem itemDocDate = new CriteriaItem("woDocDate", Date.class);
            itemDocDate.setKeyWord(">=");
            itemDocDate.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(itemDocDate);

            CriteriaItem itemUserID = new CriteriaItem("userId", String.class);
            itemUserID.setKeyWord("=");
            itemUserID.addValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(itemUserID);

            EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);

            preloadedCriteriaItems.clear();
            EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        }


        // Adds the shortcut panel to the Worptview block's area, passing this object as its value
        // context.
        EnquiryViewBuilder.installComponent(enquiryView, worptviewBlock, new BIShortCutPanel(enquiryView, this));

        // Both actions share the view and block, so each acts on the same block. Each is installed
        // twice: once as a component and once as its own single-item menu entry.
        Action stkQtyaction = new StockQuantityAction(enquiryView, worptviewBlock);
        Action worptEditAction = new WorptEditAction(enquiryView, worptviewBlock);

        EnquiryViewBuilder.installComponent(enquiryView, worptviewBlock, stkQtyaction);
        EnquiryViewBuilder.installComponent(enquiryView, worptviewBlock, worptEditAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, worptviewBlock, new Action[]{stkQtyaction});
        EnquiryViewBuilder.installMenuItem(enquiryView, worptviewBlock, new Action[]{worptEditAction});


    }
}
