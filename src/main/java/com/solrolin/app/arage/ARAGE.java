/*
 * Builds an enquiry screen over a master block of CageItem rows and a detail block of CageDtl
 * rows, and does all of its wiring in the constructor. The constructor creates the application
 * home and both blocks, then the enquiry, then the view, and only after that sets criteria
 * defaults and actions on the view. The object also registers itself as a value context on the
 * enquiry, so getContextValue can hand out the mandatory site-number criterion when asked. close
 * releases the view and, when one was created, the report-preparation component.
 */
package com.solrolin.app.arage;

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
import com.bririren.pst.entity.CageDtl;
import com.bririren.pst.entity.CageItem;
import com.bririren.pst.entity.Fperiod;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.PrepareReportCompoundComponent;
import com.solrolin.epbtls.framework.action.PrintDynamicReportAction;
import com.solrolin.epbtls.framework.action.QueryReportAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ARAGE extends AbstractApplication implements ValueContext {

	private final static Log LOG = LogFactory.getLog(ARAGE.class);
	
	public ARAGE() {
		//initiate fields
		this.bundle = ResourceBundle.getBundle("arage", BundleControl.getAppBundleControl());
		// The home holds the shared charset, location, organisation and user; it is read again
		// below for the organisation id and for application settings.
		this.applicationHome = new ApplicationHome(ARAGE.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
		this.cageItemBlock = createCageItemBlock();
		// The detail block is made a sub-block of the master, giving the master-detail link the
		// enquiry works over.
		this.cageDtlBlock = createCageDtlBlock();
		//setup master-detail relationship
		this.cageItemBlock.addSubBlock(this.cageDtlBlock);
		
		//enquiry
		this.enquiry = new Enquiry(this.cageItemBlock);
		this.enquiry.addValueContext(this.applicationHome);
		// Both the home and this object are value contexts, so the enquiry can ask this class for
		// "mandatoryCriteriaItems" through getContextValue.
		this.enquiry.addValueContext(this);
		final DefaultSecurityControl securityControl = new DefaultSecurityControl();
		this.enquiry.setSecurityControl(securityControl);
		
		// Every later EnquiryViewBuilder call targets this view, so it has to be built before any
		// criteria or action setup.
		this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, ConfigUtility.loadAppConfig(this, true));
		
		//preload criteria
		final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
		final Fperiod fperiod = BusinessUtility.getCurrFperiod(this.applicationHome.getOrgId());
		// With no current financial period for the organisation, no as-at criterion is preloaded.
		if (fperiod!=null) {
			//as of date
			final CriteriaItem aratCriteriaItem = new CriteriaItem("asat", Date.class);
			aratCriteriaItem.setKeyWord("=");
			aratCriteriaItem.setValue(fperiod.getEndDate());
			preloadedCriteriaItems.add(aratCriteriaItem);
		}
		//report type
		final CriteriaItem lowLevelFlgCriteriaItem = new CriteriaItem("rptType", Character.class);
		lowLevelFlgCriteriaItem.setKeyWord("=");
		// The report type criterion always starts as 'B'.
		lowLevelFlgCriteriaItem.setValue(new Character('B'));
		preloadedCriteriaItems.add(lowLevelFlgCriteriaItem);
		
		//default seg
		final String defSegSetting = BusinessUtility.getAppSetting(this.applicationHome, "DEFSEG");
		// A null or empty DEFSEG setting leaves the segment criterion out.
		if (defSegSetting!=null && !"".equals(defSegSetting)) {
			final CriteriaItem segIdCriteriaItem = new CriteriaItem("segId", String.class);
			segIdCriteriaItem.setKeyWord("=");
			segIdCriteriaItem.setValue(defSegSetting);
			preloadedCriteriaItems.add(segIdCriteriaItem);
		}
		
		EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
		preloadedCriteriaItems.clear();
		
		// These seven criteria fields are made accessible; five of them match the fields that get
		// LOV beans in createCageItemBlock.
		EnquiryViewBuilder.setCriteriaItemsAccessibility(this.enquiryView, true, new String[] {"custId", "contAcc", "asat", "rptType", "empId", "currId", "segId"});
		
		EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
		// The search style is fixed at 1, and the switch control is hidden so it stays that way.
		EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
		
		//check whether the auto report preparation is set or not
		String autoPrepareReport = EpbCommonQueryUtility.getAppSetting(new ApplicationHomeVariable(this.applicationHome), "AUTO_PREPARE_REPORT");
		// Only an exact "Y" turns on automatic preparation; a null or any other value takes the
		// else branch. In that case the field stays null, which is why close tests it before
		// calling cleanup.
		if("Y".equals(autoPrepareReport)) {
			this.prepareReportCompoundComponent = null;
			//customize search action
			EnquiryViewBuilder.customizeSearchAction(this.enquiryView, new QueryReportAction(this.enquiry, true));
		} else {
			//report preparation
			this.prepareReportCompoundComponent = new PrepareReportCompoundComponent(this.enquiryView, CageItem.class);
			
			// In manual mode the prepare-report component goes into the criteria area, and the
			// search action gets false in place of true.
			EnquiryViewBuilder.installCriteriaComponent(this.enquiryView, this.prepareReportCompoundComponent);		

			//customize search action
			EnquiryViewBuilder.customizeSearchAction(this.enquiryView, new QueryReportAction(this.enquiry, false));			
		}		
		
		//print action
		final Action printDynamicReportAction = new PrintDynamicReportAction(this.enquiryView, this, this.cageItemBlock);
		
		//view source action
		final Action viewSourceAction = new ViewSourceAction(this.enquiryView, this.cageDtlBlock, 3, "srcCode", "srcRecKey", "srcLocId");
			
		//create components and menuitems
		EnquiryViewBuilder.installComponent(this.enquiryView, this.cageItemBlock, new BIShortCutPanel(this.enquiryView, this));
		// Print is attached to the master block, both as a component and as a menu item;
		// view-source is attached to the detail block the same way.
		EnquiryViewBuilder.installComponent(this.enquiryView, this.cageItemBlock, printDynamicReportAction);
		EnquiryViewBuilder.installComponent(this.enquiryView, this.cageDtlBlock, viewSourceAction);
		EnquiryViewBuilder.installMenuItem(this.enquiryView, this.cageItemBlock, new Action[] {printDynamicReportAction});
		EnquiryViewBuilder.installMenuItem(this.enquiryView, this.cageDtlBlock, new Action[] {viewSourceAction});
	}
	
    @Override
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    @Override
    public View getApplicationView() {
        return this.enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        // The order is master first, then detail.
        return new Block[] {this.cageItemBlock, this.cageDtlBlock};
    }

    @Override
    public int close(final int closeCondition) {
    	// Returns 0 on success and 1 if any cleanup throws. The Throwable is logged and caught, so
    	// a failure in the view's cleanup skips the component's cleanup.
    	try {
			this.enquiryView.cleanup();
			if(this.prepareReportCompoundComponent != null) {
				this.prepareReportCompoundComponent.cleanup();
			}
		} catch (Throwable ex) {
			LOG.error(this, ex);
			return 1;
		}
        return 0;
    }
    
    @Override
    public String getConextName() {
        // The context name is the fully qualified class name.
        return this.getClass().getName();
    }

    @Override
    public Object getContextValue(final String valueId) {
		// Only the "mandatoryCriteriaItems" id yields a value; every other id gives null.
		if ("mandatoryCriteriaItems".equals(valueId) || "mandatoryCriteriaItems".equals(valueId)) {
			return this.getMandatoryCriteriaItems();
		}
		return null;
    }
    
    @Override
    public ValueContext action(final ValueContext valueContext) {
    	// Only a GotoEnquiryActionValueContext is passed on, to gotoEnquiry; any other context
    	// returns null.
    	if (valueContext instanceof GotoEnquiryActionValueContext) {
    		return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
    	}
    	return null;
    }
    
    public List<CriteriaItem> getMandatoryCriteriaItems() {
    	// A new list is built on each call, holding one criterion, siteNum = the shared site
    	// number.
    	final List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
    	//site num
    	final CriteriaItem siteNumCriteriaItem = new CriteriaItem("siteNum", Integer.class);
    	siteNumCriteriaItem.setKeyWord("=");
    	siteNumCriteriaItem.setValue(new Integer(EpbSharedObjects.getSiteNum()));
    	mandatoryCriteriaItems.add(siteNumCriteriaItem);
    	return mandatoryCriteriaItems;
    }

	private Block createCageItemBlock() {
		// The master block pairs the CageItem entity with CageItemDBT as its loader.
		Block block = new Block(CageItem.class, CageItemDBT.class);
		
		block.addTransformSupport(PQMarks.EpEmp_Name());
		block.addTransformSupport(PQMarks.InvSegmas_Name());
		block.addTransformSupport(PQMarks.Accmas_ContAccName());
		block.addTransformSupport(SystemConstantMarks.CageItem_RptType());
		
		// The LOV beans cover the lookup criteria fields; asat and rptType get none.
		block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
		block.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
		block.registerLOVBean("currId", LOVBeanMarks.CURR());
		block.registerLOVBean("empId", LOVBeanMarks.EMP());
		block.registerLOVBean("segId", LOVBeanMarks.ARAPSEGMAS());
		
		// The title builder renames the age columns from the as-at criterion.
		block.setDynamicTitleBuilder(new CageItemDynamicTitleBuilder());
	    return block;
	}
	
	private Block createCageDtlBlock() {
		// The detail block's rows come from CageDtlDBT.setup.
		Block block = new Block(CageDtl.class, CageDtlDBT.class);
		block.addTransformSupport(PQMarks.EpEmp_Name());
		block.addTransformSupport(PQMarks.Accmas_ContAccName());
	    return block;
	}
	
	private ValueContext gotoEnquiry(final GotoEnquiryActionValueContext gotoEnquiryActionValueContext) {
		return null;
	}
	
	private final ResourceBundle bundle;
	private final ApplicationHome applicationHome;
	private final Block cageItemBlock;
	private final Block cageDtlBlock;
	/**
	 * Null when automatic report preparation is on.
	 */
	private final PrepareReportCompoundComponent prepareReportCompoundComponent;
	
	private final Enquiry enquiry;
	private final View enquiryView;

}
