/*
 * Runs a read-only enquiry screen over Enqwhin records for the current user's organisation. A
 * single Block describes the records: its code-to-name lookups, pick lists keyed by field name,
 * and quantity calculators. An Enquiry wraps that block and takes two value contexts: the
 * ApplicationHome, and this object, which supplies the mandatory criteria. The constructor builds
 * the view from the loaded app configuration. It then sets the default search criteria and adds a
 * shortcut panel plus view-source and stock-quantity actions.
 */
package com.solrolin.app.enqwhin;

import com.bririren.beans.Enqwhin;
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
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Acts both as the application and as a value context, so the enquiry can ask it for values by id
 * through getContextValue.
 */
public class ENQWHIN extends AbstractApplication implements ValueContext {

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
        return new Block[]{enqwhinBlock};
    }

    /**
     * Any Throwable from view cleanup is logged and reported as 1; a normal cleanup returns 0. The
     * closeCondition argument is not consulted.
     */
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        } // end try-catch
        return 0;
    }

    @Override
    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Only the id "mandatoryCriteriaItems" is answered. It rebuilds the criteria list on every
     * call, so access-rule changes show up on the next query. Any other id, including null, yields
     * null.
     */
    @Override
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        } // end if
    }

    @Override
    public ValueContext action(ValueContext desire) {
        return null;
    }

    /**
     * Returns a new list on each call. The first item always restricts orgId to the home
     * organisation. Non-admin users may get a second, free-form clause item.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();

        applicationHome.getOrgId();

        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        mandatoryCriteriaItems.add(orgIdCriteriaItem);

        String userId = applicationHome.getUserId();

        // Admin users skip the category access clause, so an admin always gets a one-item list.
        if (BusinessUtility.isAdmin(userId) == false) {
            // The clause is looked up for this application's code, "ENQWHIN".
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQWHIN");

            // A null or empty clause adds nothing, so a non-admin with no category rules also gets
            // just the orgId item.
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                // This constructor takes the raw clause text rather than a field name and type, so
                // the clause is passed to the query as it stands.
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }

        return mandatoryCriteriaItems;
    }

    /**
     * Builds the block from the Enqwhin bean and EnqwhinDBT. Nothing here depends on instance
     * state, which is why it can run during field initialisation.
     */
    private Block createEnqwhinBlock() {
        Block block = new Block(Enqwhin.class, EnqwhinDBT.class);
        // Each transform support turns a stored code in a row into its display name, such as user,
        // store, category or attribute names.
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        // These three transforms come from system constants rather than lookup tables: source app
        // code, line type and status flag.
        block.addTransformSupport(SystemConstantMarks.Enqwhin_SrcAppCode());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_LineType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        // Each LOV bean is bound to the field name it serves; the names must match the bean's
        // property names for the pick list to attach.
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("csId", LOVBeanMarks.CSMAS());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        // Both uom and uomId use the same unit-of-measure list.
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        // Three quantity calculators are added: plain stock quantity, one keyed on unit weight and
        // weight unit, and one keyed on volume.
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        block.addCalculator(CalculatorMarks.StkQty_Volumn());
        return block;
    }
    /**
     * Fields initialise in declaration order before the constructor body runs. applicationHome
     * comes first, then the block, then the enquiry, which needs the block. Reordering these lines
     * would hand Enquiry a null block.
     */
    private static final Log LOG = LogFactory.getLog(ENQWHIN.class);
    /**
     * The home is built once from the shared session objects: charset, location, organisation and
     * user. Both the criteria and the org filters read from it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQWHIN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block enqwhinBlock = createEnqwhinBlock();
    private final Enquiry enquiry = new Enquiry(enqwhinBlock);
    /**
     * This field is assigned only in the constructor, after both value contexts are registered, so
     * the built view can resolve them.
     */
    private final View enquiryView;

    public ENQWHIN() {
        // The home is registered before this object, and this object answers only the
        // mandatory-criteria id.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // BETWEEN with today added twice opens the screen on a single-day range. For example, if
        // today is the 5th, only documents dated the 5th are shown.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        // Pre-fills the orgId filter with the same organisation that getMandatoryCriteriaItems
        // enforces.
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        preloadedCriteriaItems.add(orgIdCriteriaItem);
        // The name and model criteria get LIKE but no value, so they appear as empty pattern
        // fields.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        // The set is cleared right after being handed to the builder and is not used again in this
        // class.
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Installs the BI shortcut panel, passing this object as its context.
        EnquiryViewBuilder.installComponent(enquiryView, enqwhinBlock, new BIShortCutPanel(enquiryView, this));

        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqwhinBlock);
        // ViewSourceAction receives the column names for source app code, record key and location.
        // It uses them to open the source document of the selected row.
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqwhinBlock, 3, "srcAppCode", "recKey", "locId");
        EnquiryViewBuilder.installComponent(enquiryView, enqwhinBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqwhinBlock, stockQuantityAction);
        // The same Action instances are installed both as components and as menu items, so both
        // entry points share one enabled state and one handler.
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwhinBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwhinBlock, new Action[]{stockQuantityAction});
    }
}
