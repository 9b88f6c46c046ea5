/*
 * An enquiry screen over stock-take records. It builds one Block bound to the Enqstktake bean and
 * EnqstktakeDBT, wraps it in an Enquiry whose value contexts are the ApplicationHome and this
 * object, and builds a view from it with extra stock-quantity and dynamic-report actions. Through
 * getContextValue the framework can ask for mandatory criteria: an organisation filter and, for
 * non-admin users, a stock category access clause. Through action, a GotoEnquiryActionValueContext
 * is turned into equality criteria taken from a source bean, and a preloaded query is run on the
 * view. close releases the view.
 */
package com.solrolin.app.enqstktake;

import com.bririren.beans.Enqstktake;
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
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.utl.UserAccessControl;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.PrintDynamicReportAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQSTKTAKE extends AbstractApplication implements ValueContext{

    /**
     * Shared logger, written to when view cleanup fails in close and when gotoEnquiry cannot read
     * bean properties.
     */
    private static final Log LOG = LogFactory.getLog(ENQSTKTAKE.class);
    /**
     * Must stay declared above enqstktakeBlock: field initializers run in textual order, and
     * createEnqstktakeBlock reads calculator labels from this bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqstktake", BundleControl.getAppBundleControl());
    
    /**
     * Carries the charset, location, organisation and user taken from EpbSharedObjects when the
     * instance is created; the org and user ids later drive the mandatory criteria.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQSTKTAKE.class.getSimpleName(),
        EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(),
        EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    
    /**
     * Built during field initialization, so it may rely only on the fields declared above it.
     */
    private final Block enqstktakeBlock = createEnqstktakeBlock();
    
    /**
     * Depends on enqstktakeBlock being assigned first, which the declaration order guarantees.
     */
    private final Enquiry enquiry = new Enquiry(enqstktakeBlock);
    private final View enquiryView;
    
    public ENQSTKTAKE() {
        // Both value contexts are registered before the view is built, so the view is created from
        // an enquiry that already holds them.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        // The loaded config is passed to the builder together with this application.
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));

        //modify default components here
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // The search style is fixed just above and the control for switching it is hidden, so
        // users stay on that style.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Lets the user select several rows of the stock-take block at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, enqstktakeBlock, true);
              
        //install custom components here
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqstktakeBlock);
        // The report action receives this application as well as the view and block.
        Action printDynamicReportAction = new PrintDynamicReportAction(enquiryView, this, enqstktakeBlock);
       
        // Each action is installed twice, as a component here and as a menu item below, so both
        // entry points use the same Action instance.
        EnquiryViewBuilder.installComponent(enquiryView, enqstktakeBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqstktakeBlock, printDynamicReportAction);
        
        // Each action goes in its own one-element array, so the two menu items are installed by
        // separate calls.
        EnquiryViewBuilder.installMenuItem(enquiryView, enqstktakeBlock, new Action[]{stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqstktakeBlock, new Action[]{printDynamicReportAction});
        
        
    }
    
    /**
     * Returns the same instance that was added to the enquiry as a value context.
     */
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
        return new Block[] {enqstktakeBlock};
    }

    /**
     * closeCondition is ignored. The result is 0 when cleanup finishes and 1 when it throws
     * anything, including Errors, since Throwable is caught and logged.
     */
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
    
    @Override
    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Only the key "mandatoryCriteriaItems" is answered, with a newly built list on each call; any
     * other key gives null.
     */
    @Override
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Only goto-enquiry requests are handled, and gotoEnquiry itself returns null on every path,
     * so this method returns null for every input.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }
    
    /**
     * The organisation filter is always first. User "admin-like" status is decided by
     * BusinessUtility: an admin gets a list of size 1. A non-admin whose clause is null or empty
     * also gets size 1, and one with a non-empty clause gets size 2.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();

        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        mandatoryCriteriaItems.add(orgIdCriteriaItem);

        String userId = applicationHome.getUserId();
        if (!BusinessUtility.isAdmin(userId)) {
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome,"ENQSTKTAKE");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                // Unlike the org item, this criterion is built from the raw clause text rather
                // than a field name, keyword and value.
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }

        return mandatoryCriteriaItems;
    }
    
    /**
     * Sets up the block's name transforms, pick lists and calculators. If a calculator label key
     * is missing from the bundle, getString throws MissingResourceException, and constructing the
     * application fails.
     */
    private Block createEnqstktakeBlock() {
        Block block = new Block(Enqstktake.class,EnqstktakeDBT.class);
        
        // Name transforms are added for the stock, employee, zone, organisation, stock-take plan,
        // store and the first two stock attribute fields.
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Stktakeplan_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        
        //PLUMASINV,ITEMMAS,EMP,ZONE,ORG,STKTAKEPLANALL,STOREVIEWDOC
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());        
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("takeId", LOVBeanMarks.STKTAKEPLANALL());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());

        // All five stock attribute fields get pick lists, while only the first two have name
        // transforms above.
        block.registerLOVBean("stkattr1",LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2",LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("stkattr3",LOVBeanMarks.STKATTR3DTLALL());
        block.registerLOVBean("stkattr4",LOVBeanMarks.STKATTR4DTLALL());
        block.registerLOVBean("stkattr5",LOVBeanMarks.STKATTR5DTLALL());
        
        // Calculators are attached only to the two quantity fields, take and stock.
        block.addCalculator(CalculatorMarks.FieldCalculator("takeQty", bundle.getString("CALCULATOR_TAKE_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("stkQty", bundle.getString("CALCULATOR_STK_QTY")));
        return block;
    }
    
    /**
     * Reads key fields from the selected source bean and runs a preloaded query filtered on them.
     * A null source object ends the request without a query.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        Object bean = context.getSrcObject();
        if (bean == null) {
            return null;
        }
        String batchId1 = null;
        String batchId2 = null;
        String batchId3 = null;
        String batchId4 = null;
        String srnId = null;
        String orgId;
        String storeId;
        String stkId;
        String stkattr1;
        String stkattr2;
        String stkattr3;
        String stkattr4;
        String stkattr5;
        
        // These eight properties are required. A missing property or a non-String value, which
        // raises ClassCastException, is caught, logged and aborts with no query.
        try{
            orgId = (String) PropertyUtils.getProperty(bean, "orgId");
            storeId = (String) PropertyUtils.getProperty(bean, "storeId");
            stkId = (String) PropertyUtils.getProperty(bean, "stkId");
            stkattr1 = (String) PropertyUtils.getProperty(bean, "stkattr1");
            stkattr2 =(String) PropertyUtils.getProperty(bean, "stkattr2");
            stkattr3 = (String) PropertyUtils.getProperty(bean, "stkattr3");
            stkattr4 = (String) PropertyUtils.getProperty(bean, "stkattr4");
            stkattr5 =(String) PropertyUtils.getProperty(bean, "stkattr5");
        }
        catch(Exception ex){
            LOG.error("error getting properties",ex);
            return null;
        }
        
        try{
            // describe reports which properties the bean exposes. Batch and serial ids are read
            // only when present, so beans without them still work, and their ids stay null.
            Map meta = PropertyUtils.describe(bean);
            if(meta.containsKey("batchId1")){
                batchId1=(String) PropertyUtils.getProperty(bean, "batchId1");
            }
            if(meta.containsKey("batchId2")){
                batchId2=(String) PropertyUtils.getProperty(bean, "batchId2");
            }
            if(meta.containsKey("batchId3")){
                batchId3=(String) PropertyUtils.getProperty(bean, "batchId3");
            }
            if(meta.containsKey("batchId4")){
                batchId4=(String) PropertyUtils.getProperty(bean, "batchId4");
            }
            if(meta.containsKey("srnId")){
                srnId=(String) PropertyUtils.getProperty(bean, "srnId");
            }
        }
        catch(Exception ex){
            LOG.error("error getting properties",ex);
            return null;
        }
        
        // orgId, storeId and stkId are always added, even when their value is null.
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;
        
        criteriaItem = new CriteriaItem("orgId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(orgId);
        criteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("storeId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(storeId);
        criteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("stkId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(stkId);
        criteriaItems.add(criteriaItem);
        
        // Each optional field becomes a criterion only when it is non-null, non-empty and not "*".
        // For example, stkattr1 "*" is skipped, while stkattr2 "RED" adds stkattr2 = RED.
        if (stkattr1 != null && stkattr1.length()>0 && !"*".equals(stkattr1)) {
            criteriaItem = new CriteriaItem("stkattr1", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(stkattr1);
            criteriaItems.add(criteriaItem);
        }
        
        if (stkattr2 != null && stkattr2.length()>0 && !"*".equals(stkattr2)) {
            criteriaItem = new CriteriaItem("stkattr2", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(stkattr2);
            criteriaItems.add(criteriaItem);
        }
        
        if (stkattr3 != null && stkattr3.length()>0 && !"*".equals(stkattr3)) {
            criteriaItem = new CriteriaItem("stkattr3", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(stkattr3);
            criteriaItems.add(criteriaItem);
        }
        
        if (stkattr4 != null && stkattr4.length()>0 && !"*".equals(stkattr4)) {
            criteriaItem = new CriteriaItem("stkattr4", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(stkattr4);
            criteriaItems.add(criteriaItem);
        }
        
        if (stkattr5 != null && stkattr5.length()>0 && !"*".equals(stkattr5)) {
            criteriaItem = new CriteriaItem("stkattr5", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(stkattr5);
            criteriaItems.add(criteriaItem);
        }
        
        // Batch ids follow the same non-null, non-empty, not-"*" rule as the stock attributes.
        if (batchId1 != null  && batchId1.length()>0 && !"*".equals(batchId1)) {
            criteriaItem = new CriteriaItem("batchId1", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(batchId1);
            criteriaItems.add(criteriaItem);
        }
        
        if (batchId2 != null && batchId2.length()>0 && !"*".equals(batchId2)) {
            criteriaItem = new CriteriaItem("batchId2", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(batchId2);
            criteriaItems.add(criteriaItem);
        }
        
        if (batchId3 != null && batchId3.length()>0 && !"*".equals(batchId3)) {
            criteriaItem = new CriteriaItem("batchId3", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(batchId3);
            criteriaItems.add(criteriaItem);
        }
        
        if (batchId4 != null && batchId4.length()>0 && !"*".equals(batchId4)) {
            criteriaItem = new CriteriaItem("batchId4", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(batchId4);
            criteriaItems.add(criteriaItem);
        }
        
        // The serial id is filtered under the same rule.
        if (srnId != null && srnId.length()>0 && !"*".equals(srnId)) {
            criteriaItem = new CriteriaItem("srnId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(srnId);
            criteriaItems.add(criteriaItem);
        }
        
        // All collected criteria are applied together in a single preloaded query on the view.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();
        return null;
    }
    
}
