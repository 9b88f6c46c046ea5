/*
 * Builds an enquiry screen over Wodetail records. The constructor makes one data block with
 * transforms and lookup lists, wraps it in an Enquiry, and builds the view from the loaded app
 * config. The enquiry is given two value contexts, the application home and this object, which
 * supplies an organisation filter when asked. The view opens with a document date range preset to
 * today and gets a shortcut panel and a view-source action on the block, and close releases the
 * view.
 */
package com.solrolin.app.enqworpt;

import com.bririren.beans.Wodetail;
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
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQWORPT extends AbstractApplication implements ValueContext {

    private static final Log LOG = LogFactory.getLog(ENQWORPT.class);
    /**
     * Built from the shared session charset, location, organisation and user;
     * getMandatoryCriteriaItems later reads the organisation id from it.
     */
    private final ApplicationHome applicationHome;
    private final Block wodetailBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    public ENQWORPT() {
        applicationHome = new ApplicationHome(ENQWORPT.class.getSimpleName(),
                EpbSharedObjects.getCharset(),
                EpbSharedObjects.getLocId(),
                EpbSharedObjects.getOrgId(),
                EpbSharedObjects.getUserId());
        // The block must exist before the Enquiry is built around it and before any component is
        // installed on it.
        wodetailBlock = createWodetailBlock();
        enquiry = new Enquiry(wodetailBlock);
        enquiry.addValueContext(applicationHome);
        // Adding this object lets the enquiry call back into getContextValue and action.
        enquiry.addValueContext(this);

        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // BETWEEN takes two values, a lower and an upper bound; both are today, so the preset
        // range covers the current day only.
        final CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        EnquiryViewBuilder.installComponent(enquiryView, wodetailBlock, new BIShortCutPanel(enquiryView, this));
        // One action instance is installed both as a block component and as a menu item, so both
        // entries trigger the same object.
        final Action viewSourceAction = new ViewSourceAction(enquiryView, wodetailBlock,
                3, "srcAppCode", "srcRecKey", "locId");
        EnquiryViewBuilder.installComponent(enquiryView, wodetailBlock, viewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, wodetailBlock, new Action[] {viewSourceAction});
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
        // A new one-element array is returned on each call, so callers cannot replace the stored
        // block through it.
        return new Block[] {wodetailBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when cleanup completes; any Throwable, errors included, is logged and turned
        // into 1 rather than thrown.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    @Override
    public String getConextName() {
        // Uses the fully qualified class name, for example com.solrolin.app.enqworpt.ENQWORPT.
        return getClass().getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // Only the id mandatoryCriteriaItems is answered, and it gets a freshly built list; every
        // other id gets null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // Only a GotoEnquiryActionValueContext is passed on; gotoEnquiry returns null, so every
        // input currently yields null.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // Builds a new list on each call holding one item, orgId = the home's organisation id; if
        // that id is 01, the item filters on orgId = 01.
        final List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        final String orgId = applicationHome.getOrgId();
        final CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(orgId);
        mandatoryCriteriaItems.add(orgIdCriteriaItem);
        return mandatoryCriteriaItems;
    }

    private Block createWodetailBlock() {
        // Pairs the Wodetail bean class with WodetailDBT as the block's two type arguments.
        final Block block = new Block(Wodetail.class, WodetailDBT.class);

        // Registers eleven transform marks on the block, ten from PQMarks and one from
        // SystemConstantMarks.
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Resourcemas_Description());
        block.addTransformSupport(PQMarks.Crewmas_Description());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.Optmas_OptType());

        // Binds each field name to a lookup list; empId and srcEmpId share the same EMP list.
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("resourceId", LOVBeanMarks.RESOURCE());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("crewId", LOVBeanMarks.CREWMAS());
        block.registerLOVBean("srcEmpId", LOVBeanMarks.EMP());
        block.registerLOVBean("srcAppCode", LOVBeanMarks.EPAPP());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());

        return block;
    }

    /**
     * Ignores its argument and returns null.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext valueContext) {
        return null;
    }
}
