/*
 * Builds the query listing the rows a transfer into an RFQ can take. setup needs both the
 * application home and the transfer's destination bean; if either is missing, or the mandatory
 * criteria fail, it returns before setting any statement. Otherwise it joins the organisation and
 * status clauses with the user's criteria by AND. Their bound values are collected in one list in
 * clause order. Rows are ordered by recKey unless the user chose an order.
 */
package com.solrolin.app.rfqn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.framework.TransferAction;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The procurement request rows a RFQ document can take: of the login organisation, active (status E, also F
 * unless TRNINACTIVDOC is "N"); then the user's criteria, by recKey unless the user orders
 * them. Without an application home or a destination header nothing is queried.
 */
public class TrnFromMyprocurementDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnFromMyprocurementDBT.class);

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        // The destination bean is looked up in the transfer action context, and it must be present
        // for the query to be built.
        final Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        // One list collects the values of both clauses, mandatory clause first, so the values line
        // up with the placeholders of the joined WHERE clause.
        final List<Object> parameters = new ArrayList<Object>();
        final List<CriteriaItem> mandatoryCriteriaItems = getMandatoryCriteriaItems(applicationHome, destinationBean);
        if (mandatoryCriteriaItems == null) {
            return;
        }
        final String mandatoryClause = mandatoryCriteriaItems == null ? null
                : SQLUtility.toClauseWithAnds(mandatoryCriteriaItems.toArray(new CriteriaItem[0]), parameters);
        final String criteriaClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        final String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, criteriaClause});
        super.local = false;
        // With no user ordering, this orders by recKey with the flag true. Otherwise the user's
        // order items are used as given.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // The values are already copied into the array, so the working list is emptied.
        parameters.clear();
    }

    /**
     * Returns null on any Throwable, after logging it, which makes setup stop without a statement.
     */
    private List<CriteriaItem> getMandatoryCriteriaItems(ApplicationHome applicationHome, Object destinationBean) {
        try {
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            criteriaItems.add(newCriteriaItem("ORG_ID = ?", applicationHome.getOrgId()));
            // For example, the setting N gives STATUS_FLG = ? bound to E. Any other value,
            // including none, gives STATUS_FLG IN (?, ?) bound to E and F.
            if ("N".equals(BusinessUtility.getSetting("TRNINACTIVDOC"))) {
                criteriaItems.add(newCriteriaItem("STATUS_FLG = ?", "E"));
            } else {
                criteriaItems.add(newCriteriaItem("STATUS_FLG IN (?, ?)", "E", "F"));
            }
            return criteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error getting mandatory criteria items", throwable);
            return null;
        }
    }

    /**
     * Binds the values in the given order, one for each placeholder in composedSQL.
     */
    private static CriteriaItem newCriteriaItem(String composedSQL, Object... values) {
        final CriteriaItem criteriaItem = new CriteriaItem(composedSQL);
        for (Object value : values) {
            criteriaItem.addValue(value);
        }
        return criteriaItem;
    }

    public TrnFromMyprocurementDBT(Block block) {
        super(block);
    }
}
