/*
 * Sets up an enquiry screen over Enqwip records, backed by the EnqwipDBT class, built around a
 * single Block that is shared by the Enquiry, the view and every action. The constructor registers
 * two value contexts, builds the view from app config, preloads an orgId criterion and installs
 * four actions. When the framework asks this object for "mandatoryCriteriaItems", it gets SQL
 * restrictions on organization, open quantity, store type and, for non-admin users, access
 * control. action() handles jump-in requests by querying on a source organization and work-order
 * document id. close() releases the view.
 */
package com.solrolin.app.enqwip;

import com.bririren.beans.Enqwip;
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
import com.bririren.persistence.utl.UserAccessControl;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.PrintDynamicReportAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQWIP extends AbstractApplication implements ValueContext {

    private static final Log LOG = LogFactory.getLog(ENQWIP.class);
    /**
     * The resource bundle is read only for the label of the view-source action.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqwip", BundleControl.getAppBundleControl());

    /**
     * Built from shared session values, it supplies the org and user IDs used by every criterion
     * below.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQWIP.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Java runs field initializers in textual order, so the block must be created before the next
     * line hands it to the Enquiry; swapping these two lines would pass null.
     */
    private final Block enqwipBlock = createEnqwipBlock();
    private final Enquiry enquiry = new Enquiry(enqwipBlock);
    /**
     * Assigned in the constructor because building the view needs the enquiry after its value
     * contexts are registered.
     */
    private final View enquiryView;

    public ENQWIP() {
        // Both contexts are attached before buildEnquiryView receives the enquiry; this object is
        // the one that answers the "mandatoryCriteriaItems" request.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        // Preloads a criterion so the first search is limited to the current organization (orgId =
        // home org).
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        preloadedCriteriaItems.add(orgIdCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        Action printDynamicReportAction = new PrintDynamicReportAction(enquiryView, this, enqwipBlock);
        // Shows the source document of the selected row through its woRecKey and srcLocId fields,
        // with "WON" and index 0 passed as given.
        Action viewSourceActionForWo = new ViewSourceAction(enquiryView, enqwipBlock, 0, "WON", "woRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE_WO"));
        Action wipclearAction = new WipclearAction(enquiryView, enqwipBlock);
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqwipBlock);

        // Each action is installed twice: once as a component, then again below as its own
        // single-entry menu item.
        EnquiryViewBuilder.installComponent(enquiryView, enqwipBlock, printDynamicReportAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqwipBlock, wipclearAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqwipBlock, viewSourceActionForWo);
        EnquiryViewBuilder.installComponent(enquiryView, enqwipBlock, stockQuantityAction);

        EnquiryViewBuilder.installMenuItem(enquiryView, enqwipBlock, new Action[]{printDynamicReportAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwipBlock, new Action[]{wipclearAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwipBlock, new Action[]{viewSourceActionForWo});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwipBlock, new Action[]{stockQuantityAction});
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
        return new Block[]{
                    enqwipBlock
                };
    }

    /**
     * Returns 0 when view cleanup succeeds and 1 after logging anything it throws, including
     * Errors, so close never propagates a failure.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Uses the fully qualified class name as this context's name.
     */
    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Only the "mandatoryCriteriaItems" id gives a value, and the list is rebuilt on each call;
     * any other id gives null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId) || "mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Only GotoEnquiryActionValueContext is handled, and gotoEnquiry also returns null, so every
     * path through this method returns null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    /**
     * Returns raw SQL criteria with values bound to "?" placeholders. An admin, or a user whose
     * access clause is null or empty, gets two items; any other user gets three.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();

        // Rows whose open quantity is zero, negative or at most 0.000001 are always excluded,
        // along with rows from other organizations.
        CriteriaItem defCriteriaItem = new CriteriaItem("ORG_ID = ? AND OPEN_QTY > 0.000001");
        defCriteriaItem.addValue(orgId);
        mandatoryCriteriaItems.add(defCriteriaItem);

        // only stores of type 'W' in the current organization
        CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? AND STORE_TYPE = 'W')");
        storeIdCriteriaItem.addValue(orgId);
        mandatoryCriteriaItems.add(storeIdCriteriaItem);

        String userId = applicationHome.getUserId();
        // Admins skip stock-reference category access control. For other users the clause is added
        // as a criterion with no bound values.
        if (!BusinessUtility.isAdmin(userId)) {
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQWIP");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }
        return mandatoryCriteriaItems;
    }

    /**
     * Registers name and constant transforms so coded columns can be shown as names or
     * descriptions, then maps each field to its lookup list. storeId and toStoreId share one store
     * list, and uom and uomId share one unit list.
     */
    private Block createEnqwipBlock() {
        Block block = new Block(Enqwip.class, EnqwipDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Storemas_ToStoreName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(SystemConstantMarks.Matibmas_WoType());
        block.addTransformSupport(SystemConstantMarks.Enqwip_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Enqwip_WoStatus());
        block.addTransformSupport(SystemConstantMarks.Enqwip_Qtycompare());

        block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("toStoreId", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPP());
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        return block;
    }

    /**
     * Replaces the search with two equality criteria, orgId = source org and woDocId = source
     * document id, and runs the query at once; for example, org "A" with document "D1" shows only
     * D1's rows in org A.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        String srcOrgId = context.getSrcOrgId();
        String srcDocId = context.getSrcDocId();

        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem = new CriteriaItem("orgId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcOrgId);
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("woDocId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);

        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        // The set is cleared only after queryWithPreloaded has returned.
        criteriaItems.clear();

        return null;
    }

}
