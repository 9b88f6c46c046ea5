/*
 * Builds the prepared SQL and its parameter values that this buffering thread uses to load rows of
 * the block's template class. setup combines fixed criteria (organisation, status "A", open flag
 * "Y", and the fiscal year and period read from the transfer action's destination bean) with the
 * block's own preload criteria, all joined by AND. Rows are ordered by refId then lineNo unless
 * the block supplies its own order items. If the application home or destination bean is missing,
 * or building the fixed criteria fails, setup returns before setting any SQL.
 */
package com.solrolin.app.voun;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnVouFromExpdistDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnVouFromExpdistDBT.class);

    public TrnVouFromExpdistDBT(Block block) {
        super(block);
    }

    public void setup() {
        ApplicationHome ah = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (ah == null || destinationBean == null) {
            return;
        }
        // One list collects the values for both clauses, so values from the fixed criteria come
        // first and preload values follow, matching the order of the two clauses in the WHERE
        // text.
        List<Object> parameters = new ArrayList<Object>();
        List<CriteriaItem> mandatoryItems = this.getMandatoryCriteriaItems(ah, destinationBean);
        // A null list means getMandatoryCriteriaItems caught an error and logged it, so no query
        // is prepared.
        if (mandatoryItems == null) {
            return;
        }
        String clauseOfMandatoryItems;
        if (mandatoryItems != null && !mandatoryItems.isEmpty()) {
            // Each criterion adds its single value to parameters in list order, which must match
            // its "?" placeholder.
            clauseOfMandatoryItems = SQLUtility.toClauseWithAnds(mandatoryItems.toArray(new CriteriaItem[0]), parameters);
            mandatoryItems.clear();
        } else {
            clauseOfMandatoryItems = null;
        }
        String clauseOfPreloadCriteria = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        // The array order fixes the clause order, and so the order in which the placeholder values
        // must be bound.
        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{clauseOfMandatoryItems, clauseOfPreloadCriteria});
        super.local = false;
        // Without block order items the default sort is refId then lineNo, with both direction
        // flags passed as true.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_REF_ID, PROPERTY_LINE_NO}, new boolean[]{true, true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray makes a new array, so clearing the list afterwards leaves the prepared
        // parameters intact.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    /**
     * Returns null instead of throwing when any step fails, and setup then prepares no query.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome ah, Object destinationBean) {
        try {
            // Builds five criteria in a fixed order (ORG_ID, STATUS_FLG, OPEN_FLG, FYEAR,
            // FPERIOD), each with one value, so five values are added to the parameters.
            List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
            String orgId = ah.getOrgId();
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
            CriteriaItem statusCriteriaItem = new CriteriaItem("STATUS_FLG = ? ");
            statusCriteriaItem.addValue("A");
            mandatoryCriteriaItems.add(statusCriteriaItem);
            CriteriaItem opneFlgCriteriaItem = new CriteriaItem("OPEN_FLG = ? ");
            opneFlgCriteriaItem.addValue("Y");
            mandatoryCriteriaItems.add(opneFlgCriteriaItem);
            // Both casts require the bean's fyear and fperiod properties to be Short; any other
            // type throws ClassCastException, which the catch below turns into a null result.
            Short fyear = (Short) PropertyUtils.getProperty(destinationBean, PROPERTY_FYEAR);
            Short fperiod = (Short) PropertyUtils.getProperty(destinationBean, PROPERTY_FPERIOD);
            CriteriaItem FYearCriteriaItem = new CriteriaItem("FYEAR = ? ");
            FYearCriteriaItem.addValue(fyear);
            mandatoryCriteriaItems.add(FYearCriteriaItem);
            CriteriaItem FPeriodCriteriaItem = new CriteriaItem("FPERIOD = ? ");
            FPeriodCriteriaItem.addValue(fperiod);
            mandatoryCriteriaItems.add(FPeriodCriteriaItem);
            return mandatoryCriteriaItems;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }

    /**
     * Bean property names: the first two give the default sort order, and the last two are read
     * from the destination bean.
     */
    private static final String PROPERTY_REF_ID = "refId";
    private static final String PROPERTY_LINE_NO = "lineNo";
    private static final String PROPERTY_FYEAR = "fyear";
    private static final String PROPERTY_FPERIOD = "fperiod";
}
