/*
 * An enquiry application over e-voucher records. The constructor wraps one block, bound to the
 * Evoucher bean and EvoucherDBT, in an Enquiry whose value contexts are the application home and
 * this object. It then builds the view from the loaded app config and preloads a status criterion
 * and a name criterion. An edit action is installed only for users with UPDATE privilege; a
 * view-source action is always installed. When EvoucherDBT builds its query, it finds this object
 * among the enquiry's value contexts and calls getMandatoryCriteriaItems to add the organisation
 * filter.
 */
package com.solrolin.app.evoucher;

import com.bririren.beans.Evoucher;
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
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.delegate.HiddenFieldEditorDelegate;
import com.solrolin.epbtls.framework.delegate.HiddenFieldRendererDelegate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EVOUCHER extends AbstractApplication implements ValueContext {

    private static final Log LOG = LogFactory.getLog(EVOUCHER.class);
    /**
     * The app code is the simple class name, "EVOUCHER", and the privilege check in the
     * constructor uses it along with the shared location and user ids.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(EVOUCHER.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block evoucherBlock = createEvoucherBlock();
    /**
     * Field initializers run in declaration order, so evoucherBlock must be declared above this
     * line; otherwise the Enquiry would receive null.
     */
    private final Enquiry enquiry = new Enquiry(evoucherBlock);
    private final View enquiryView;    
    
    public EVOUCHER() {
        enquiry.addValueContext(applicationHome);
        // Registering this object lets EvoucherDBT find it with instanceof, and lets
        // getContextValue answer the "mandatoryCriteriaItems" lookup.
        enquiry.addValueContext(this);        
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // The status criterion starts with the exact value 'A', so the first search is already
        // narrowed by statusFlg.
        statusFlgCriteriaItem.setValue(new Character('A'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        CriteriaItem descriptionCriteriaItem = new CriteriaItem("name", String.class);
        // The name criterion gets only the LIKE keyword and no value, so the user's input supplies
        // the pattern.
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        /*edit action, only with update privilege*/
        if(BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "UPDATE")) {
            // The same action instance backs both the installed component and the block's menu
            // item, so both trigger one edit path.
            Action evoucherEditAction = new EvoucherEditAction(enquiryView, evoucherBlock);
            EnquiryViewBuilder.installComponent(enquiryView, evoucherBlock, evoucherEditAction);
            EnquiryViewBuilder.installMenuItem(enquiryView, evoucherBlock, new Action[] {evoucherEditAction});
        }
        /*view source action*/
        Action viewSourceAction = new ViewSourceAction(enquiryView, evoucherBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        // The field names given here tell the view-source action which bean properties hold the
        // source code, record key and location of the selected row.
        EnquiryViewBuilder.installComponent(enquiryView, evoucherBlock, viewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, evoucherBlock, new Action[] {viewSourceAction});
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
        return new Block[]{evoucherBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Any Throwable from cleanup is logged and turned into a return of 1 rather than
        // propagated; 0 means the view was cleaned up.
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
        return this.getClass().getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // Only this one id is answered and every other id yields null. Each call builds a fresh
        // list and re-reads the app setting.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        return null;
    }
    
    /**
     * The result is a new list on each call. If the CROSSORG setting is anything but exactly "Y",
     * including null, it holds one item orgId = current org. For example, with setting "N" and org
     * "A1" it holds orgId = A1; with "Y" it is empty.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String orgId = applicationHome.getOrgId();
        /*crossOrg*/
        String crossOrg = EpbCommonQueryUtility.getAppSetting(new ApplicationHomeVariable(applicationHome), "CROSSORG");

        if (!"Y".equals(crossOrg)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }
        return mandatoryCriteriaItems;
    }    

    /**
     * This runs from a field initializer before the constructor body, so it uses no instance
     * state. It registers code-to-name transforms, LOV lookups for orgId, vipId, classId, currId
     * and shopId, and hidden-field renderer and editor delegates so passCode is not shown in plain
     * form.
     */
    private Block createEvoucherBlock() {
        Block block = new Block(Evoucher.class, EvoucherDBT.class);
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.PosVipClass_ClassName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Evoucher_StatusFlg());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        block.registerLOVBean("vipId", LOVBeanMarks.POSVIPMAS());
        block.registerLOVBean("classId", LOVBeanMarks.POSCLASS());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerRendererDelegate("passCode", new HiddenFieldRendererDelegate("passCode"));
        block.registerEditorDelegate("passCode", new HiddenFieldEditorDelegate("passCode"));
        return block;
    }
}
