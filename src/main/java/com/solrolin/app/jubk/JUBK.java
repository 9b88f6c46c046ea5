/*
 * Builds a read-only enquiry screen over Jubk rows. The constructor creates a block bound to Jubk
 * and JubkDBT, wraps it in an Enquiry whose value contexts are the ApplicationHome and this
 * object, and builds the view from the loaded app config. It then preloads search criteria, fixes
 * the search style, and uses the AUTO_PREPARE_REPORT setting to choose between a direct report
 * query and one routed through a PrepareReportCompoundComponent. During setup, JubkDBT finds this
 * object among its value contexts and calls getMandatoryCriteriaItems, which limits its SQL to the
 * current site.
 */
package com.solrolin.app.jubk;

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
import com.bririren.pst.entity.Fperiod;
import com.solrolin.app.jubk.bean.Jubk;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.action.PrepareReportCompoundComponent;
import com.solrolin.epbtls.framework.action.PrintDynamicReportAction;
import com.solrolin.epbtls.framework.action.QueryReportAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JUBK extends AbstractApplication implements ValueContext {

    private static final Log LOG = LogFactory.getLog(JUBK.class);
    /**
     * Built once from the shared charset, location, organisation and user. It is then reused as an
     * enquiry value context, for the fiscal period lookup and for the AUTO_PREPARE_REPORT lookup.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(JUBK.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block jubkBlock;
    private final Enquiry enquiry;
    private final View enquiryView;
    /**
     * Null when AUTO_PREPARE_REPORT is "Y", which is why close checks it before cleanup.
     */
    private final PrepareReportCompoundComponent prepareReportCompoundComponent;

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        return new Block[]{jubkBlock};
    }

    /**
     * Cleans up the view first, then the optional prepare component, and returns 0. If either step
     * throws, the error is logged and 1 is returned; a throw from the view cleanup skips the
     * component cleanup.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            if (prepareReportCompoundComponent != null) {
                prepareReportCompoundComponent.cleanup();
            }
            return 0;
        } catch (Throwable e) {
            LOG.error(this, e);
            return 1;
        }
    }

    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Answers only the key "mandatoryCriteriaItems". Any other key, including null, yields null,
     * because the literal's equals returns false.
     */
    public Object getContextValue(String string) {
        if ("mandatoryCriteriaItems".equals(string)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Each call builds a new list holding one criterion, siteNum = the shared site number. JubkDBT
     * clears the list it receives, and that does not affect later calls.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        {
            CriteriaItem plusCriteriaItem = new CriteriaItem("siteNum", Integer.class);
            plusCriteriaItem.setKeyWord("=");
            plusCriteriaItem.setValue(EpbSharedObjects.getSiteNum());
            mandatoryCriteriaItems.add(plusCriteriaItem);
        }
        return mandatoryCriteriaItems;
    }

    public JUBK() {
        jubkBlock = createJubkBlock();
        enquiry = new Enquiry(jubkBlock);
        enquiry.addValueContext(applicationHome);
        // Registering this object lets JubkDBT find it by type among the enquiry's value contexts
        // and fetch the site criterion.
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // If the organisation has no current fiscal period, the four year and period criteria are
        // skipped. Only the empty account, department and division slots are then preloaded.
        Fperiod fperiod = BusinessUtility.getCurrFperiod(applicationHome.getOrgId());
        if (fperiod != null) {
            CriteriaItem fromYearCriteriaItem = new CriteriaItem("yearFrom", String.class);
            fromYearCriteriaItem.setKeyWord("=");
            // Both ends of the range get the same value, so the default search covers one period.
            // For example, year 2024 and period 3 give yearFrom = yearTo = "2024" and periodFrom =
            // periodTo = "3".
            fromYearCriteriaItem.setValue(fperiod.getFyear().toString());
            preloadedCriteriaItems.add(fromYearCriteriaItem);
            CriteriaItem toYearCriteriaItem = new CriteriaItem("yearTo", String.class);
            toYearCriteriaItem.setKeyWord("=");
            toYearCriteriaItem.setValue(fperiod.getFyear().toString());
            preloadedCriteriaItems.add(toYearCriteriaItem);
            CriteriaItem fromPeriodCriteriaItem = new CriteriaItem("periodFrom", String.class);
            fromPeriodCriteriaItem.setKeyWord("=");
            fromPeriodCriteriaItem.setValue(fperiod.getFperiod().toString());
            preloadedCriteriaItems.add(fromPeriodCriteriaItem);
            CriteriaItem toPeriodCriteriaItem = new CriteriaItem("periodTo", String.class);
            toPeriodCriteriaItem.setKeyWord("=");
            toPeriodCriteriaItem.setValue(fperiod.getFperiod().toString());
            preloadedCriteriaItems.add(toPeriodCriteriaItem);
        }
        {
            // These criteria have a keyword but no value. They appear as empty slots for the user,
            // backed by the lookup lists registered in createJubkBlock.
            CriteriaItem accIdCriteriaItem = new CriteriaItem("accId", String.class);
            accIdCriteriaItem.setKeyWord("=");
            preloadedCriteriaItems.add(accIdCriteriaItem);
        }
        {
            CriteriaItem accIdCriteriaItem = new CriteriaItem("deptId", String.class);
            accIdCriteriaItem.setKeyWord("=");
            preloadedCriteriaItems.add(accIdCriteriaItem);
        }
        {
            CriteriaItem accIdCriteriaItem = new CriteriaItem("divId", String.class);
            accIdCriteriaItem.setKeyWord("=");
            preloadedCriteriaItems.add(accIdCriteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // The names here must match the seven criteria preloaded above.
        EnquiryViewBuilder.setCriteriaItemsAccessibility(enquiryView, true, new String[]{"yearFrom", "yearTo", "periodFrom", "periodTo", "accId", "deptId", "divId"});
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // Only the exact value "Y" selects auto-prepare; null or any other value takes the else
        // branch.
        String autoPrepareReport = EpbCommonQueryUtility.getAppSetting(new ApplicationHomeVariable(applicationHome), "AUTO_PREPARE_REPORT");
        // With auto-prepare, no prepare component is installed and the search action gets flag
        // true. Otherwise the component is installed as a criteria component and the flag is
        // false.
        if ("Y".equals(autoPrepareReport)) {
            prepareReportCompoundComponent = null;
            EnquiryViewBuilder.customizeSearchAction(enquiryView, new QueryReportAction(enquiry, true));
        } else {
            prepareReportCompoundComponent = new PrepareReportCompoundComponent(enquiryView, Jubk.class);
            EnquiryViewBuilder.installCriteriaComponent(enquiryView, prepareReportCompoundComponent);
            EnquiryViewBuilder.customizeSearchAction(enquiryView, new QueryReportAction(enquiry, false));
        }
        // The field-name strings must stay in step with the Jubk bean fields that the source
        // lookup reads from the selected row.
        Action viewSourceAction = new ViewSourceAction(enquiryView, jubkBlock, 3, "srcCode", "srcRecKey", "locId");
        Action printDynamicReportAction = new PrintDynamicReportAction(enquiryView, this, jubkBlock);
        EnquiryViewBuilder.installComponent(enquiryView, jubkBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, jubkBlock, printDynamicReportAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, jubkBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, jubkBlock, new Action[]{printDynamicReportAction});
    }

    /**
     * Binds the block to the Jubk bean and the JubkDBT loader, adds display transforms for code
     * fields, and registers lookup lists. projId and refProjId share one list, and so do accId and
     * glAccId.
     */
    private Block createJubkBlock() {
        Block block = new Block(Jubk.class, JubkDBT.class);
        block.addTransformSupport(PQMarks.Accmas_GlAccName());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Csmas_Name());
        block.addTransformSupport(PQMarks.Prodmas_Name());
        block.addTransformSupport(PQMarks.EpDivision_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Projmas_RefProjName());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Paytype_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("divId", LOVBeanMarks.DIVISION());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("refProjId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());
        block.registerLOVBean("csId", LOVBeanMarks.CSMAS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("glAccId", LOVBeanMarks.ACCMAS());
        // Account type is shown through a system-constant transform rather than a name lookup.
        block.addTransformSupport(SystemConstantMarks.Accmas_AccType());
        return block;
    }
}
