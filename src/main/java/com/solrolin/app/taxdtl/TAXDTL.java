/*
 * Builds a single-block enquiry application over Taxdtl records and acts as a value context for
 * it. Field initializers create the application home from the shared session values, then the
 * block with its defaults applier, transform supports, validators and lookup lists. The
 * constructor wraps the block in an Enquiry, registers the home and this object as value contexts,
 * builds the view from the loaded client configuration and installs actions. Through
 * getContextValue the enquiry can fetch mandatory criteria that pin queries to the current
 * organisation. Import and delete actions are added only when the user holds the matching
 * privilege at construction time.
 */
package com.solrolin.app.taxdtl;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Taxdtl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TAXDTL extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    public com.bririren.framework.View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        return new Block[]{taxdtlBlock};
    }

    /**
     * Returns 0 when view cleanup succeeds and 1 when it throws, after logging the throwable.
     */
    public int close(int closeCondition) {
        try {
            this.enquiryView.cleanup();
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
        return 0;
    }

    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only the identifier "mandatoryCriteriaItems" is recognised; any other identifier, including
     * null, yields null.
     */
    public Object getContextValue(String identifier) {
        if ("mandatoryCriteriaItems".equals(identifier)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Dispatches on the context's runtime type: only GotoEnquiryActionValueContext is routed to
     * gotoEnquiry, everything else gets null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    /**
     * Builds a fresh one-item list on every call, so changes a caller makes to it never reach
     * later calls; for example org "A" gives the single criterion orgId = "A".
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> items = new ArrayList<CriteriaItem>();
        String orgId = this.applicationHome.getOrgId();
        CriteriaItem item = new CriteriaItem("orgId", String.class);
        item.setKeyWord("=");
        item.setValue(orgId);
        items.add(item);
        return items;
    }

    private Block createTaxdtlBlock(){
        Block block = new Block(Taxdtl.class, TaxdtlDBT.class);
        ApplicationHomeVariable aphv = new ApplicationHomeVariable(this.applicationHome);
        block.setDefaultsApplier(new TaxdtlDefaultsApplier(aphv));
        block.addTransformSupport(PQMarks.EpCurr_Name());
        block.addTransformSupport(PQMarks.EpTax_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Vouline_AccType());
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxType());
        block.addTransformSupport(SystemConstantMarks._CancelFlg());
        block.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("refDate", 2));
        // Tax and currency codes are validated against key pairs that include orgId, while the
        // organisation itself is validated on orgId alone.
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        // Lookup lists are attached per field: account, currency and tax codes.
        block.registerLOVBean("accId", LOVBeanMarks.CSMAS());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("taxId", LOVBeanMarks.TAX());
        return block;
    }

    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext v) {
        return null;
    }
    private static final Log LOG = LogFactory.getLog(TAXDTL.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("taxdtl", BundleControl.getAppBundleControl());
    /**
     * Declared before taxdtlBlock because field initializers run in textual order and
     * createTaxdtlBlock reads applicationHome; swapping them would hand the block's defaults
     * applier a null home.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(TAXDTL.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block taxdtlBlock = createTaxdtlBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    public TAXDTL() {
        this.enquiry = new Enquiry(this.taxdtlBlock);
        this.enquiry.addValueContext(this.applicationHome);
        // Registering this object makes getContextValue and action available to the enquiry
        // alongside the home's values.
        this.enquiry.addValueContext(this);
        // The loaded configuration is reused below for the import action, so it is kept in a local
        // instead of being reloaded.
        final Properties clientConfig = ConfigUtility.loadAppConfig(this, true);
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, clientConfig);
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // The first preloaded criterion limits document dates to today or later; the second offers
        // a LIKE filter on description with no value set.
        CriteriaItem item0 = new CriteriaItem("docDate",Date.class);
        item0.setKeyWord(">=");
        item0.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(item0);
        item0 = new CriteriaItem("description",String.class);
        item0.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(item0);
        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        
        // These five actions are always installed; import and delete follow only when privileges
        // allow.
        final Action taxdtlEditAction = new TaxdtlEditAction(this.enquiryView, -1);
        final Action viewSourceRefSrcCodeAction = new ViewSourceAction(this.enquiryView, -1, 3, "srcCode", "srcRecKey", "srcLocId");
        final Action viewSourceVoucherAction = new ViewSourceAction(this.enquiryView, -1, 1, null);
        final Action exportAction = new TaxdtlExportAction(this.enquiryView, -1, this.applicationHome, this.taxdtlBlock);
        final Action export2Action = new TaxdtlExport2Action(this.enquiryView, -1, this.applicationHome, this.taxdtlBlock);
        Action importAction = null;
        Action deleteAction = null;
        // Privileges are checked once, here, for the current user, location and app code; a
        // privilege granted or revoked later has no effect on this instance.
        if(BusinessUtility.checkPrivilege(this.applicationHome.getUserId(), this.applicationHome.getLocId(), this.applicationHome.getAppCode(), "IMPORT")){
            importAction = new ImportAction(this.enquiryView, -1, clientConfig, this.taxdtlBlock);
        }
        if(BusinessUtility.checkPrivilege(this.applicationHome.getUserId(), this.applicationHome.getLocId(), this.applicationHome.getAppCode(), "DELETE")){
            deleteAction = new DeleteAction(this.enquiryView, -1);
        }
        EnquiryViewBuilder.installComponent(this.enquiryView, -1, new BIShortCutPanel(this.enquiryView, this));
        EnquiryViewBuilder.installComponent(this.enquiryView, -1, taxdtlEditAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, -1, viewSourceRefSrcCodeAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, -1, viewSourceVoucherAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, -1, exportAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, -1, export2Action);
        // Null guards keep actions the user lacks privileges for out of both the installed
        // components and the menu items.
        if(null != importAction){
            EnquiryViewBuilder.installComponent(this.enquiryView, -1, importAction);
        }
        if(null != deleteAction){
            EnquiryViewBuilder.installComponent(this.enquiryView, -1, deleteAction);
        }
        // Each action gets its own single-element menu item array, repeating the set installed as
        // components above.
        EnquiryViewBuilder.installMenuItem(this.enquiryView, -1, new Action[]{taxdtlEditAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, -1, new Action[]{viewSourceRefSrcCodeAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, -1, new Action[]{viewSourceVoucherAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, -1, new Action[]{exportAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, -1, new Action[]{export2Action});
        if(null != importAction){
            EnquiryViewBuilder.installMenuItem(this.enquiryView, -1, new Action[]{importAction});
        }
        if(null != deleteAction){
            EnquiryViewBuilder.installMenuItem(this.enquiryView, -1, new Action[]{deleteAction});
        }
    }
}
