/*
 * Builds a picking-list enquiry screen over StkqtyPick records, with one block, a shortcut panel,
 * a view-source action and a generate action. Field initializers run in declaration order before
 * the constructor body: the resource bundle, then the application home, then the block (which
 * reads the bundle), then the enquiry that wraps it. The constructor builds the view and fills
 * preloaded search criteria from app settings. It also looks up a default warehouse and zone
 * through three JDBC queries. At run time, getContextValue supplies an org filter on request, and
 * action turns a goto-enquiry context into a query by location and document.
 */
package com.solrolin.app.genpicklist;

import com.bririren.beans.StkqtyPick;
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
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.WhzonemasUser;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Generate Picking List Application.
 */
public class GENPICKLIST extends AbstractApplication implements ValueContext {

    /**
     * Returns the home created during field initialization, which carries the app name, charset,
     * location, org and user taken from EpbSharedObjects.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * enquiryView is assigned once in the constructor, so this is non-null for any fully
     * constructed instance.
     */
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * A new one-element array is built on each call; stkqtyPickBlock is the only block this
     * application exposes.
     */
    public Block[] getBlocks() {
        return new Block[]{stkqtyPickBlock};
    }

    /**
     * Returns 1 if view cleanup throws (the throwable is logged) and 0 otherwise; closeCondition
     * does not affect the outcome.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
        return 0;
    }

    /**
     * The context name is the fully qualified class name.
     */
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only the "mandatoryCriteriaItems" id is answered; any other id, including null, yields null
     * because the literal's equals is false for null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Only GotoEnquiryActionValueContext is handled; since gotoEnquiry also returns null, every
     * path through this method returns null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Builds a fresh list on every call holding a single orgId = current-org item, so a caller
     * that modifies the list cannot affect later calls.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<>();
        
        // by default, only business objects belonging to this org can be found
        String orgId = applicationHome.getOrgId();
        CriteriaItem orgIdCriteriaItem;
        
        // add a criteria to ensure the org_id of the business objects to be searched is same as the value specified
        orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(orgId);
        mandatoryCriteriaItems.add(orgIdCriteriaItem);

        return mandatoryCriteriaItems;
    }

    /**
     * Binds the StkqtyPick bean to StkqtyPickDBT, then registers name transforms, list-of-values
     * beans for lookup fields, and two quantity calculators. It runs during field initialization
     * and reads bundle, so bundle must stay declared above stkqtyPickBlock.
     */
    private Block createStkqtyPickBlock() {
        Block block;

        block = new Block(StkqtyPick.class, StkqtyPickDBT.class);
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Csmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_StkModel());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3_Name());
        block.addTransformSupport(PQMarks.Stkattr4_Name());
        block.addTransformSupport(PQMarks.Stkattr5_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Whmas_Name());
        block.addTransformSupport(PQMarks.Whzonemas_Name());
        block.addTransformSupport(PQMarks.Whbinmas_Remark());
        block.addTransformSupport(PQMarks.Storemas_ToStoreName());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(SystemConstantMarks.Enqwhout_SrcCode());
        block.addTransformSupport(SystemConstantMarks.StkqtyPick_Type());

        // Field names on the left are StkqtyPick property names; several fields share a list, for
        // example uom and uomId both use STKUOM, and storeId and toStoreId both use STOREMAS.
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("csId", LOVBeanMarks.CSMAS());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.registerLOVBean("toStoreId", LOVBeanMarks.STOREMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("srcLocId", LOVBeanMarks.LOC());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        block.registerLOVBean("whId", LOVBeanMarks.WHMAS());
        block.registerLOVBean("whzoneId", LOVBeanMarks.WHZONE());
        block.registerLOVBean("whbinId", LOVBeanMarks.WHBINMAS());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("saletypeId", LOVBeanMarks.PICKTYPE());
        
        // Calculator captions come from the genpicklist bundle; a missing key makes getString
        // throw MissingResourceException, which would fail construction of the whole application.
        block.addCalculator(CalculatorMarks.FieldCalculator("uomQty", bundle.getString("CALCULATOR_UOM_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("stkQty", bundle.getString("CALCULATOR_STK_QTY")));
        
        return block;
    }

    /**
     * Re-queries the existing view for one source document, using equality on locId and docId
     * taken from the incoming context; the values are passed through unchanged even if null.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext gotoEnquiryActionValueContext) {
        String srcLocId = gotoEnquiryActionValueContext.getSrcLocId();
        String srcDocId = gotoEnquiryActionValueContext.getSrcDocId();

        Set<CriteriaItem> criteriaItems = new HashSet<>();
        CriteriaItem criteriaItem;

        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);


        // queryWithPreloaded runs the search on the already built view instead of opening a new
        // one.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();

        return null;
    }
    
    /**
     * Returns the first WHZONEMAS_USER row for the user as a warehouse/zone pair, or null when no
     * row exists or any error occurs (the error is logged). If the user has several rows, only the
     * first returned row is used.
     */
    private WhzonemasUser getDefWhzonemasUser(final String userId) {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;        
        try {            
            con = LocalPersistence.getSharedConnection();
            // A forward-only, read-only cursor is enough because at most the first row is read.
            stmt  = con.prepareStatement("SELECT WH_ID, WHZONE_ID FROM WHZONEMAS_USER WHERE USER_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stmt.setObject(1, userId);
            rs = stmt.executeQuery();            
            
            if (rs.next()) {
                WhzonemasUser rtnObj;
                
                rtnObj = new WhzonemasUser();
                rtnObj.setWhId(rs.getString(1));
                rtnObj.setWhzoneId(rs.getString(2));
                
                return rtnObj;
            } else {
                return null;
            }   
        } catch (Throwable throwable) {
            LOG.error("error getting whzonemasUser", throwable);
            return null;
        } finally {
            // Result set, statement and connection are closed in reverse order of opening, on
            // every path including the early returns.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stmt);
            LocalPersistence.closeConnection(con);
        }
    }
        
    /**
     * Resolves the warehouse of the store linked to a location via EP_LOC and STOREMAS; returns
     * the first match, or null when there is none or a query fails.
     */
    private String getDefWhId(final String locId) {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;        
        try {            
            con = LocalPersistence.getSharedConnection();
            stmt  = con.prepareStatement("SELECT WH_ID FROM STOREMAS WHERE STORE_ID IN (SELECT STORE_ID FROM EP_LOC WHERE LOC_ID = ?)", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stmt.setObject(1, locId);
            rs = stmt.executeQuery();            
            
            if (rs.next()) {
                
                return rs.getString(1);
            } else {
                return null;
            }   
        } catch (Throwable throwable) {
            LOG.error("error getting def whId", throwable);
            return null;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stmt);
            LocalPersistence.closeConnection(con);
        }
    }    
    
    /**
     * Returns the DEFWH app setting only when that warehouse id exists in WHMAS, so an unknown id
     * yields null. A null or empty setting returns before any connection is opened.
     */
    private String getDefwhSetting() {        
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            // Reading the setting is inside the try, so a failure there is also logged and
            // produces null rather than escaping the constructor.
            final String defWh = BusinessUtility.getAppSetting(applicationHome, "DEFWH");
            if (defWh == null || defWh.length() == 0) {
                return null;
            }
            
            con = LocalPersistence.getSharedConnection();
            stmt  = con.prepareStatement("SELECT WH_ID FROM WHMAS WHERE WH_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            stmt.setObject(1, defWh);
            rs = stmt.executeQuery();
            if (rs.next()) {
                
                return rs.getString(1);
            } else {
                return null;
            }   
        } catch (Throwable throwable) {
            LOG.error("error getting def whId", throwable);
            return null;
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(stmt);
            LocalPersistence.closeConnection(con);
        }        
    }

    private static final Log LOG = LogFactory.getLog(GENPICKLIST.class);
    /**
     * Must stay above stkqtyPickBlock, because createStkqtyPickBlock reads the bundle while the
     * fields are being initialized.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("genpicklist", BundleControl.getAppBundleControl());
    /**
     * The default-warehouse lookups in the constructor read the user, location and org ids from
     * this home.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(GENPICKLIST.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block stkqtyPickBlock = createStkqtyPickBlock();
    /**
     * The enquiry is built from the block, so stkqtyPickBlock must be initialized first, which its
     * declaration order ensures.
     */
    private final Enquiry enquiry = new Enquiry(stkqtyPickBlock);
    private final View enquiryView;

    /**
     * Creates a new instance of GENPICKLIST
     */
    public GENPICKLIST() {
        // Registers the home and this object as value contexts of the enquiry; through this
        // object, getContextValue can answer the mandatoryCriteriaItems id.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        // enquiryView is assigned here, after the value contexts are added, and every later call
        // in the constructor depends on it.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        // preloading 
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem criteriaItem;
        String defApp = BusinessUtility.getAppSetting(applicationHome, "DEFAPP");
        String defType = BusinessUtility.getAppSetting(applicationHome, "DEFTYPE");
        String defDocDate = BusinessUtility.getAppSetting(applicationHome, "DEFDOCDATE");
        String defDueDate = BusinessUtility.getAppSetting(applicationHome, "DEFDUEDATE");
        String defStore = BusinessUtility.getAppSetting(applicationHome, "DEFSTORE");
        // A null or empty DEFDUEDATE becomes -1, which disables the due-date default; a
        // non-numeric value throws NumberFormatException out of the constructor. For example, "3"
        // gives 3 and "-2" gives -2, which is also skipped by the >= 0 test.
        int defDueDateVal = (defDueDate == null || defDueDate.length() == 0) ? -1 : Integer.parseInt(defDueDate);

        // default src_code    
        if (defApp != null && defApp.length() != 0) {
            criteriaItem = new CriteriaItem("srcCode", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(defApp);
            preloadedCriteriaItems.add(criteriaItem);
        }

        // default type
        if (defType != null && defType.length() != 0) {
            // Only the first character of DEFTYPE is used, so a setting of "AB" filters on type
            // 'A'.
            criteriaItem = new CriteriaItem("type", Character.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(defType.charAt(0));
            preloadedCriteriaItems.add(criteriaItem);
        }

        // default docDate
        if ("Y".equals(defDocDate)) {
            criteriaItem = new CriteriaItem("srcDocDate", Date.class);
            criteriaItem.setKeyWord(" BETWEEN ");
            criteriaItem.addValue(BusinessUtility.today());
            criteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        }

        // default due date
        if (defDueDateVal >= 0) {
            // The due date is today shifted by the setting in days: with DEFDUEDATE "2" it is
            // today plus two days, and "0" matches today exactly.
            Date currDate = BusinessUtility.today();
            criteriaItem = new CriteriaItem("dueDate", Date.class);
            criteriaItem.setKeyWord("=");

            Calendar tempCalendar = Calendar.getInstance();
            tempCalendar.setTime(currDate);
            tempCalendar.add(Calendar.DATE, defDueDateVal);
            Date tmpDueDate = tempCalendar.getTime();

            criteriaItem.setValue(tmpDueDate);
            preloadedCriteriaItems.add(criteriaItem);
        }

        // default storeId
        if (defStore != null && defStore.length() != 0) {
            criteriaItem = new CriteriaItem("storeId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(defStore);
            preloadedCriteriaItems.add(criteriaItem);
        }

        // default orgId
        criteriaItem = new CriteriaItem("orgId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getOrgId());
        preloadedCriteriaItems.add(criteriaItem);
        
        // default Wh
        final String defWhId = this.getDefwhSetting();
        if (defWhId != null && defWhId.length() != 0) {
            criteriaItem = new CriteriaItem("whId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(defWhId);
            preloadedCriteriaItems.add(criteriaItem);
            
            WhzonemasUser defWhzM = this.getDefWhzonemasUser(applicationHome.getUserId());
            // The user's zone is added only when its warehouse equals the DEFWH warehouse, so the
            // preloaded warehouse and zone never disagree. For example, with DEFWH W1 and a user
            // row W2/Z5, only whId W1 is preloaded.
            if (defWhzM != null && defWhId.equals(defWhzM.getWhId())) {
                criteriaItem = new CriteriaItem("whzoneId", String.class);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(defWhzM.getWhzoneId());
                preloadedCriteriaItems.add(criteriaItem);                
            }
        } else {
            // Without a valid DEFWH, the user's row supplies both whId and whzoneId; its values
            // are set as read, even if null.
            WhzonemasUser defWhzM = this.getDefWhzonemasUser(applicationHome.getUserId());
            if (defWhzM != null) {
                criteriaItem = new CriteriaItem("whId", String.class);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(defWhzM.getWhId());
                preloadedCriteriaItems.add(criteriaItem);
                
                criteriaItem = new CriteriaItem("whzoneId", String.class);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(defWhzM.getWhzoneId());
                preloadedCriteriaItems.add(criteriaItem);             
            } else {
                // The last fallback sets only a warehouse, without a zone, and sets nothing when
                // the location has no store warehouse.
                final String defWhId_2 = this.getDefWhId(applicationHome.getLocId());
                if (defWhId_2 != null && defWhId_2.length() != 0) {
                    criteriaItem = new CriteriaItem("whId", String.class);
                    criteriaItem.setKeyWord("=");
                    criteriaItem.setValue(defWhId_2);
                    preloadedCriteriaItems.add(criteriaItem);
                }
            }            
        }
                
        // Hands the collected criteria to the view; the local set is then emptied and not used
        // again.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // The search-style switch is hidden, so the user stays in the style chosen earlier.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The shortcut panel is given both the view and this application.
        EnquiryViewBuilder.installComponent(enquiryView, stkqtyPickBlock, new BIShortCutPanel(enquiryView, this));
        // Multi-selection is turned on for the block, so several pick rows can be selected at
        // once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, stkqtyPickBlock, true);

        Action viewSourceAction, generateAction;

        // The view-source action is told which StkqtyPick properties hold the source code, record
        // key and source location.
        viewSourceAction = new ViewSourceAction(enquiryView, stkqtyPickBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        generateAction = new GenerateAction(enquiryView, stkqtyPickBlock);

        // Each action is installed as a component here and, separately, as a menu item below, so
        // both entries share the same Action instance.
        EnquiryViewBuilder.installComponent(enquiryView, stkqtyPickBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, stkqtyPickBlock, generateAction);

        EnquiryViewBuilder.installMenuItem(enquiryView, stkqtyPickBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, stkqtyPickBlock, new Action[]{generateAction});
    }
}
