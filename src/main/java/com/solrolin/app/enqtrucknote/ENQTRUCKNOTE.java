/*
 * Builds a read-only enquiry screen over truck note records. The constructor takes the session's
 * charset, location, organisation and user into an application home, binds a block to the
 * Enqtrucknote bean and its EnqtrucknoteDBT class, and wraps the block in an Enquiry that holds
 * both the home and this object as value contexts. When asked for "mandatoryCriteriaItems", this
 * object returns filters by organisation, location, customer and access rights. Goto-enquiry
 * actions run an immediate query for one source document, and close tears the view down.
 */
package com.solrolin.app.enqtrucknote;

import com.bririren.beans.Enqtrucknote;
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
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQTRUCKNOTE extends AbstractApplication implements ValueContext {
    
    /**
     * Used only by close, to record a failed view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(ENQTRUCKNOTE.class);
    private final ApplicationHome applicationHome;
    private final Block enqtrucknoteBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Constructor.
     */
    public ENQTRUCKNOTE() {
        // The org id and user id captured here are read again on every call to
        // getMandatoryCriteriaItems, so they stay fixed for the life of this screen.
        applicationHome = new ApplicationHome(ENQTRUCKNOTE.class.getSimpleName(),
                EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        // The block must exist before the Enquiry, because the Enquiry is constructed around it
        // and the view is built from the Enquiry.
        enqtrucknoteBlock = createEnqtrucknoteBlock();
        enquiry = new Enquiry(enqtrucknoteBlock);
        enquiry.addValueContext(applicationHome);
        // Registering this object lets the enquiry reach getContextValue and action below.
        enquiry.addValueContext(this);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        // The view is built from the configuration loaded for this application before any
        // components are installed into it.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // Adding today twice gives the BETWEEN keyword a lower and an upper bound on the same day,
        // so the opening criteria cover only notes dated today.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // The search style fixed just above cannot be changed by the user, because the switch
        // control is hidden.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        EnquiryViewBuilder.installComponent(enquiryView, enqtrucknoteBlock,
                new BIShortCutPanel(enquiryView, this));

        // One action instance serves both the installed component and the menu item, so the two
        // trigger the same view-source behaviour for the block under the code TRUCKNOTEN.
        Action viewSourceActionForTrucknote
                = new ViewSourceAction(enquiryView, enqtrucknoteBlock, 0,
                "TRUCKNOTEN");
        EnquiryViewBuilder.installComponent(enquiryView, enqtrucknoteBlock,
                viewSourceActionForTrucknote);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqtrucknoteBlock,
                new Action[]{viewSourceActionForTrucknote});
    }

    /** {@inheritDoc}
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /** {@inheritDoc}
     */
    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    /** {@inheritDoc}
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{enqtrucknoteBlock};
    }

    /** {@inheritDoc}
     */
    @Override
    public int close(int closeCondition) {
        // Returns 0 when cleanup succeeds and 1 when it throws; catching Throwable means errors as
        // well as exceptions are logged here instead of escaping close.
        try {
            enquiryView.cleanup();
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
        return 0;
    }

    /** {@inheritDoc}
     */
    @Override
    public String getConextName() {
        return getClass().getName();
    }

    /** {@inheritDoc}
     */
    @Override
    public Object getContextValue(String valueId) {
        // Any value id other than this one gets null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /** {@inheritDoc}
     */
    @Override
    public com.bririren.framework.ValueContext action(ValueContext valueContext) {
        // Both branches return null, because gotoEnquiry itself returns null; any other context
        // type is ignored.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    /**
     * Builds a new list on each call, so the settings and control clauses are read again every
     * time the criteria are requested.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        // The organisation filter is added unconditionally, so the list always has at least this
        // one item.
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        mandatoryCriteriaItems.add(orgIdCriteriaItem);

        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        // A null or unset setting fails the "Y" check, so no location filter is added; admins are
        // also exempt. Otherwise rows are limited to locations linked to the user, with the user
        // id bound to the placeholder.
        if ("Y".equals(docloccont) && !EpbCommonQueryUtility.isAdmin(applicationHome.getUserId())) {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
            locIdCriteriaItem.addValue(applicationHome.getUserId());
            mandatoryCriteriaItems.add(locIdCriteriaItem);
        }
        
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "ENQTRUCKNOTE");
        if(null != userControlSQL && userControlSQL.length() != 0){
            // replaceFirst drops the first "AND " wherever it occurs, so a clause such as "AND
            // CUST_ID IN (...)" becomes the standalone condition "CUST_ID IN (...)".
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }
        
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The access clause is resolved under the code TRUCKNOTEN, the same code the view-source
        // action uses, not under this class's own name. It is added unchanged.
        applicationHomeVariable.setHomeAppCode("TRUCKNOTEN");
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }        
        
        return mandatoryCriteriaItems;
    }

    private Block createEnqtrucknoteBlock() {
        // The transform supports map stored codes to display names. Each LOV registration attaches
        // a lookup list to the named bean field.
        Block block = new Block(Enqtrucknote.class, EnqtrucknoteDBT.class);
        block.addTransformSupport(SystemConstantMarks.Invtrnimas_StatusFlg());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.registerLOVBean("driverId", LOVBeanMarks.DRIVERMAS());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("truckId", LOVBeanMarks.TRUCKMAS());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("truckId", LOVBeanMarks.TRUCKMAS());
        block.registerLOVBean("truckId", LOVBeanMarks.TRUCKMAS());
        return block;
    }

    /**
     * Builds an exact-match pair on location and document id from the source context and runs the
     * query at once, replacing whatever the user had entered.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        String srcLocId = context.getSrcLocId();
        String srcDocId = context.getSrcDocId();
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);

        // The criteria set is emptied right after this call.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();
        return null;
    }
}
