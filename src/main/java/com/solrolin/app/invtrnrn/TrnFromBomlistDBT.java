/*
 * Builds the prepared query through which a transfer from the bill-of-materials source reads its
 * rows. setup first checks that an application home and a destination bean are available, and gets
 * the mandatory criteria from getMandatoryCriteriaItems. That method adds an organisation filter
 * and, when present, an access-control clause. The mandatory clause is joined with AND to the
 * clause built from the preloaded criteria. The SQL and its parameter array are stored in
 * superclass fields; an early return leaves both fields unset.
 */
package com.solrolin.app.invtrnrn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.UserAccessControl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TrnFromBomlistDBT extends DatabaseBufferingThread {
    /**
     * The default sort column, used when no order items are set.
     */
    private final static String PROPERTY_STK_ID = "stkId";

    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        super.findValueIn("destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Returns before touching the SQL fields when either lookup yields null.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        List<Object> feedBackParameters = new ArrayList();

        List<CriteriaItem> mandatoryCriteriaItems = this.getMandatoryCriteriaItems(applicationHome);
        // A null result means the lookup failed and was logged, so no query is prepared.
        if (mandatoryCriteriaItems == null) {
            return;
        }
        String mandatoryClause = null;
        // When mandatory items are empty, mandatoryClause stays null, and
        // connectClausesWithAnds receives a null clause alongside the preloaded one.
        if (mandatoryCriteriaItems != null && !mandatoryCriteriaItems.isEmpty()) {
            mandatoryClause = SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
            mandatoryCriteriaItems.clear();
        }
        
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), feedBackParameters);
        String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        
        super.local = false;
        // With no order items, the query is sorted on stkId with the ascending flag true;
        // otherwise the caller's order items are used.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{PROPERTY_STK_ID}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // ArrayList.toArray returns a new array, so clearing the list on the next line leaves the
        // stored parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();

    }

    /**
     * Returns null on any failure. Setup then prepares no query, and the cause appears only in the
     * log.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome) {
        try {
            List<CriteriaItem> criteriaItems = new ArrayList();
            String orgId = applicationHome.getOrgId();
            // A raw clause whose single placeholder takes the org id added next.
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ? ");
            orgIdCriteriaItem.addValue(orgId);
            criteriaItems.add(orgIdCriteriaItem);
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "STKMAS");
            // A null or empty clause from the access-control lookup adds no restriction, and only
            // the org filter remains.
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                criteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
            return criteriaItems;
        } catch (Throwable t) {
            LOG.error("error getting mandatory criteria items", t);
            return null;
        }
    }
    private static final Log LOG = LogFactory.getLog(TrnFromBomlistDBT.class);

    public TrnFromBomlistDBT(Block b) {
        super(b);
    }
}
