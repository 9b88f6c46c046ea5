/*
 * Builds a read-only enquiry screen over Prostore records. The constructor first creates the
 * application home from shared session values, then one block with code-to-description transforms
 * and lookup lists. It wraps that block in an Enquiry that reads values from both the home and
 * this object, and guards two price fields with a privilege. It then builds the view from the
 * loaded app config, preloads search criteria, fixes the search style and installs a BI shortcut
 * and a stock quantity action. Order matters: the block must exist before the enquiry, the enquiry
 * before the view, and the view before criteria and components are attached to it. As a value
 * context, the object answers the enquiry's request for mandatory criteria, and close cleans up
 * the view.
 */
package com.solrolin.app.enqpstore;

import com.bririren.beans.Prostore;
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
import com.bririren.persistence.utl.UserAccessControl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.StockQuantityAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Acts as its own value context, so the enquiry can ask it by id for criteria that every search
 * must carry.
 */
public class ENQPSTORE
        extends AbstractApplication
        implements ValueContext {

    /**
     * Gets the application home.
     */
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    /**
     * Gets the application view.
     */
    public View getApplicationView() {
        return this.enquiryView;
    }

    /**
     * Returns a new one-element array on each call, so a caller that changes the array does not
     * replace the stored block.
     */
    public Block[] getBlocks() {
        return new Block[]{
            this.prostoreBlock
        };
    }

    /**
     * Releases all resources.
     * @return 0 on success, 1 if the cleanup fails.
     */
    public int close(int closeCondition) {
        // The closeCondition argument does not change the outcome; any Throwable, Errors included,
        // is logged and turned into 1 instead of propagating.
        try {
            // Cleans up the user interface properties before exiting.
            this.enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            // Logs the error if any of the cleanup operation fails.
            LOG.error(this, throwable);
            return 1;
        }
    }

    public String getConextName() {
        // Yields the fully qualified class name, com.solrolin.app.enqpstore.ENQPSTORE, as this
        // context's name.
        return this.getClass().getName();
    }

    public Object getContextValue(String valueId) {
        // The constant is compared against the argument, so a null id takes the null branch
        // instead of throwing; every id except mandatoryCriteriaItems gets null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // A fresh list is built on every call from the home's current org and user, so it holds
        // one item for admins and either one or two for other users.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();

        // set org ID criteria item
        CriteriaItem orgIdCriteriaItem = new CriteriaItem(PROPERTY_ORG_ID, String.class);
        orgIdCriteriaItem.setKeyWord("=");
        // The org filter is always first and always an equality test on orgId against the home's
        // org.
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        mandatoryCriteriaItems.add(orgIdCriteriaItem);
        
        String userId = applicationHome.getUserId();
        
        // non-admin users are restricted by stock reference category access control
        if (!BusinessUtility.isAdmin(userId)) {
            // The returned clause is wrapped whole with the one-argument CriteriaItem constructor
            // instead of a field, keyword and value; a null or empty clause adds nothing.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "PROSTORE");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }

        return mandatoryCriteriaItems;
    }

    /** Creates the prostore block.
     */
    private Block createProstoreBlock() {
        // create block
        Block block = new Block(Prostore.class, ProstoreDBT.class);

        // register DBT fields and enable transform support so that descriptions can be displayed for codes
        block.addTransformSupport(PQMarks.EpOrg_Name());

        // Each transform is keyed by a PQMarks entry; the status flag below is the one keyed by
        // SystemConstantMarks instead.
        block.addTransformSupport(PQMarks.Prostoremas_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());

        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());

        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.Stkmas_StatusFlg());

        // register LOV beans
        block.registerLOVBean("procureId", LOVBeanMarks.PROSTOREMAS());
        // The first argument names the block field that gets the lookup list; brand and category
        // fields use the cross-org lists while the attribute fields use the ALL lists.
        block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRANDCROSSORG());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1CROSSORG());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2CROSSORG());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3CROSSORG());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4CROSSORG());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5CROSSORG());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6CROSSORG());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7CROSSORG());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8CROSSORG());
        
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        

        return block;
    }
    /**
     * Used only by close to record cleanup failures.
     */
    private static final Log LOG = LogFactory.getLog(ENQPSTORE.class);
    // Instance variables
    /** Holds the application home instance.
     */
    private final ApplicationHome applicationHome;
    /**
     * Assigned once in the constructor, before the enquiry that wraps it is created.
     */
    private Block prostoreBlock;
    private final Enquiry enquiry;
    /** Holds the enquiry view. */
    private final View enquiryView;
    /**
     * Field name of the org criterion that getMandatoryCriteriaItems always adds.
     */
    private static final String PROPERTY_ORG_ID = "orgId";

    /**
     * Creates an instance.
     */
    public ENQPSTORE() {
        // Keyed by the simple class name, ENQPSTORE; getMandatoryCriteriaItems later reads org and
        // user from this object.
        this.applicationHome = new ApplicationHome(ENQPSTORE.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        // Create block
        this.prostoreBlock = createProstoreBlock();

        // Create blocks manager
        this.enquiry = new Enquiry(prostoreBlock);
        // The home is added before this object, so the enquiry has both the session values and the
        // mandatory criteria to draw on.
        this.enquiry.addValueContext(this.applicationHome);
        this.enquiry.addValueContext(this);

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Both price fields are tied to the same PURPRICE privilege, so a user without it is
        // treated alike for net and retail net price.
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "PURPRICE");
        this.enquiry.setSecurityControl(securityControl);

        // Builds the view.
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));


        // Collects the criteria shown filled in when the view opens.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The DEFPROCUREID setting is looked up under the PSTORE app code, not under this screen's
        // own name.
        modifiedApplicationHomeVariable.setHomeAppCode("PSTORE");
        String defProcureIdSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFPROCUREID");
        // The procureId criterion is preloaded only when the setting is present and non-empty;
        // otherwise the search opens without it.
        if (defProcureIdSetting != null && defProcureIdSetting.length() != 0) {
            CriteriaItem procureIdCriteriaItem = new CriteriaItem("procureId", String.class);
            procureIdCriteriaItem.setKeyWord("=");
            procureIdCriteriaItem.setValue(defProcureIdSetting);
            preloadedCriteriaItems.add(procureIdCriteriaItem);
        }
        // The store criterion is always added, set to the default store for the home's location.
        CriteriaItem storeIdCriteriaItem = new CriteriaItem("storeId", String.class);
        storeIdCriteriaItem.setKeyWord("=");
        storeIdCriteriaItem.setValue(EpbCommonQueryUtility.getDefaultStoreId(applicationHome.getLocId()));
        preloadedCriteriaItems.add(storeIdCriteriaItem);
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        // The name and model criteria get a LIKE keyword but no value, so they start as empty
        // pattern fields for the user to fill.
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem lineDescriptionCriteriaItem = new CriteriaItem("model", String.class);
        lineDescriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(lineDescriptionCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();


        // Fixes search style 1 and hides the switch, so the user cannot change the style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // new business intelligence shortcut button
        EnquiryViewBuilder.installComponent(enquiryView, prostoreBlock, new BIShortCutPanel(enquiryView, this));
        // The same action instance is installed as a component and as a menu item, so both trigger
        // one shared action on the Prostore block.
        Action stockQuantityAction = new StockQuantityAction(enquiryView, prostoreBlock);
        EnquiryViewBuilder.installComponent(enquiryView, prostoreBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, prostoreBlock, new Action[]{stockQuantityAction});
    }
}
