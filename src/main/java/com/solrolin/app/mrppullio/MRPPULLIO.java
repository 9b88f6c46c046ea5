package com.solrolin.app.mrppullio;

import com.bririren.beans.MrpmasView;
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
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the application main view. The following methods are implemented:
 * <ul>
 * <li> <tt>public ApplicationHome getApplicationHome()
 * <li> <tt>public View getApplicationView()
 * <li> <tt>public Block[] getBlocks()
 * <li> <tt>public int close(int closeCondition)
 * <li> <tt>public String getConextName()
 * <li> <tt>public Object getContextValue(String valueId)
 * </ul>
 * <table>
 * <caption>Application Information</caption>
 * <tr>
 * <td>Form ID
 * <td>MRPPULLIO
 * </table>
 */
public class MRPPULLIO extends AbstractApplication implements ValueContext {
    
    // Constructors
    public MRPPULLIO() {                
        enquiry.addValueContext(getApplicationHome());
        enquiry.addValueContext(this);

        // Field initializers run before this constructor body, so applicationHome, mrpmasViewBlock
        // and enquiry already exist here; the value contexts must be registered before the view is
        // built from the enquiry.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // Preloaded criteria open the search limited to the user's organisation and to rows due on
        // or before today; the user can still see and change them, unlike the mandatory criteria.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem orgCriteriaItem = new CriteriaItem("orgId", String.class);
        orgCriteriaItem.setKeyWord("=");
        orgCriteriaItem.setValue(getApplicationHome().getOrgId());
        preloadedCriteriaItems.add(orgCriteriaItem);             
        CriteriaItem dueDateCriteriaItem = new CriteriaItem("dueDate", Date.class);
        dueDateCriteriaItem.setKeyWord("<=");
        dueDateCriteriaItem.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(dueDateCriteriaItem);        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        // Clearing is only safe if the builder keeps its own copy of the items; if it keeps this
        // set, the preloaded criteria would be emptied.
        preloadedCriteriaItems.clear();
        // Only one search style is set up here, so switching styles is hidden.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The source document is located through the srcCode, srcRecKey and srcLocId fields of the
        // selected row.
        Action viewSourceAction = new ViewSourceAction(enquiryView, mrpmasViewBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action StockQuantityAction = new StockQuantityAction(enquiryView, mrpmasViewBlock);
        EnquiryViewBuilder.installComponent(enquiryView, mrpmasViewBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, mrpmasViewBlock, StockQuantityAction);
        // Each action is both installed on the block and added to its menu, so it can be reached
        // from either place.
        EnquiryViewBuilder.installMenuItem(enquiryView, mrpmasViewBlock, new Action[]{viewSourceAction});        
        EnquiryViewBuilder.installMenuItem(enquiryView, mrpmasViewBlock, new Action[]{StockQuantityAction});        
    }
    
    
    // INTERFACE METHODS
    /**
     * Retrieve a reference of <tt>ApplicationHome</tt> object.
     *
     * @return A reference of <tt>ApplicationHome</tt> object
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }


    /**
     * Retrieve a reference of this <tt>MRPPULLIO</tt> form application
     * instance's main view which is visible to end user.
     *
     * @return A reference of this <tt>MRPPULLIO</tt> form application
     *         instance's main view which is visible to end user
     */
    public View getApplicationView() {
        return enquiryView;
    }


    public Block[] getBlocks() {
        return new Block[]{mrpmasViewBlock};
    }

    
    /**
     * Close this <tt>MRPPULLIO</tt> form application.
     *
     * @param closeCondition The action performed on caller application form
     * @return 0 when the view was cleaned up, 1 when cleaning up failed
     */
    public int close(int closeCondition) {
        // Throwable is caught so a failing cleanup is logged and reported as 1 instead of breaking
        // the caller's close sequence.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }


    public String getConextName() {
        return getClass().getName();
    }


    public Object getContextValue(String valueId) {
        // The framework asks for "mandatoryCriteriaItems" by name; every other key yields null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    
    public ValueContext action(ValueContext actionCommand) {
        // Only "Goto Enquiry" commands are handled; any other command returns null.
        if (actionCommand instanceof GotoEnquiryActionValueContext) {            
            return gotoEnquiry((GotoEnquiryActionValueContext)actionCommand);
        } else {
            return null;        
        }        
    }
    
    /**
     * These criteria are applied to every query and cannot be removed by the user. A new list is
     * built on each call, so the organisation id is read at query time.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> list = new ArrayList<CriteriaItem>();
        final String orgId = getApplicationHome().getOrgId();
        
        // only records of the current organisation whose due date differs from the required date
        CriteriaItem criteriaItem = new CriteriaItem("ORG_ID = ? AND REQ_DATE IS NOT NULL AND DUE_DATE <> REQ_DATE ");
        // The one value binds to the single placeholder for ORG_ID; the date test needs no value.
        criteriaItem.addValue(orgId);
        list.add(criteriaItem);
        
        return list;
    }

    // PRIVATE METHODS
    /**
     * Create <tt>mrpmasViewBlock</tt> block for the use of creating <tt>enquiry</tt>
     * enquiry.
     *
     * @return <tt>mrpmasViewBlock</tt> block for the use of creating <tt>enquiry</tt>
     *         enquiry
     */
    private Block createMrpmasViewBlock() {
        // MrpmasViewDBT supplies the data for MrpmasView rows shown in this block.
        Block newBlock = new Block(MrpmasView.class, MrpmasViewDBT.class);

        // TRANSFORM SUPPORT
        newBlock.addTransformSupport(PQMarks.Stkbrand_Name());
        // Transform supports show names or constant descriptions in place of the stored codes.
        newBlock.addTransformSupport(PQMarks.Stkcat1_Name());
        newBlock.addTransformSupport(PQMarks.Stkcat2_Name());
        newBlock.addTransformSupport(PQMarks.Stkcat3_Name());
        newBlock.addTransformSupport(PQMarks.Stkcat4_Name());
        newBlock.addTransformSupport(PQMarks.Stkcat5_Name());
        newBlock.addTransformSupport(PQMarks.Stkcat6_Name());
        newBlock.addTransformSupport(PQMarks.Stkcat7_Name());
        newBlock.addTransformSupport(PQMarks.Stkcat8_Name());
        newBlock.addTransformSupport(SystemConstantMarks.Mrpmas_StkType());
        newBlock.addTransformSupport(SystemConstantMarks.Mrpmas_Type());
        newBlock.addTransformSupport(SystemConstantMarks.Stkmas_Source());
        
        
        // LOV SUPPORT
        newBlock.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        // Each LOV is keyed by a field name of MrpmasView, so renaming a field means changing its
        // key here.
        newBlock.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        newBlock.registerLOVBean("orgId", LOVBeanMarks.ORG());
        newBlock.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        newBlock.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        newBlock.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        newBlock.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        newBlock.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        newBlock.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        newBlock.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        newBlock.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        newBlock.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());        

        return newBlock;
    }


    /**
     * Handle "Goto Enquiry" action-command.
     *
     * @param actionCmd "Goto Enquiry" action command
     * @return Output value from this "Goto Enquiry" action
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext actionCmd) {
        // Always returns null, so this form gives no output to a "Goto Enquiry" command.
        return null;
    }
    
    // PRIVATE CLASS MEMBERS
    private static final Log LOG = LogFactory.getLog(MRPPULLIO.class);
    /**
     * These fields are initialized in declaration order: applicationHome before the block, and the
     * block before the enquiry that wraps it. Reordering them would pass null to the enquiry.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MRPPULLIO.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block mrpmasViewBlock = createMrpmasViewBlock();
    private final Enquiry enquiry = new Enquiry(mrpmasViewBlock);
    private final View enquiryView;
}
