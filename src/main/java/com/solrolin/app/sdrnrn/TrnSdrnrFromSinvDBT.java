/*
 * Builds the prepared SQL and its parameter array for this buffering thread in setup, which
 * returns early and sets neither when the application home or the transfer's destinationBean is
 * missing. An orgId equality item for the home org is rendered first and the block's own criteria
 * second, into one shared parameter list. Because the mandatory clause also comes first in the
 * ANDed clause, the values stay in the same order as their placeholders.
 */
package com.solrolin.app.sdrnrn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Lists the rows of the home organisation that the transfer offers, with the user's criteria.
 */
public class TrnSdrnrFromSinvDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(TrnSdrnrFromSinvDBT.class);

    @Override
    public void setup() {
        ApplicationHome applicationHome = super.findApplicationHome();
        Object destinationBean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        // Without an application home or a destination document, no SQL is prepared.
        if (applicationHome == null || destinationBean == null) {
            return;
        }
        List<Object> parameters = new ArrayList<Object>();
        CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
        orgIdCriteriaItem.setKeyWord("=");
        orgIdCriteriaItem.setValue(applicationHome.getOrgId());
        String mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{orgIdCriteriaItem}, parameters);
        String preloadedClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        String combinedClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, preloadedClause});
        super.local = false;
        // The template class drives the SELECT. With no order items the rows sort by docId then
        // recKey, passing an empty direction array; otherwise the block's own order items are
        // used.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, combinedClause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{"docId", "recKey"}, new boolean[]{})
                : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // Clearing the list is harmless because ArrayList.toArray has already returned a separate
        // array.
        parameters.clear();
    }

    public TrnSdrnrFromSinvDBT(Block block) {
        super(block);
    }
}
