package com.solrolin.app.lettern;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.TransferAction;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the customers or suppliers (the block's template class) of the home organisation that the
 * transfer actions offer as letter lines.
 */
public class TrnLetterFromCsDBT extends DatabaseBufferingThread {

    private static final String NAME = "name";

    /**
     * Sets nothing when there is no application home or no destinationBean in the transfer action
     * context, so no statement is prepared for the lookup.
     */
    public void setup() {
        ApplicationHome home = super.findApplicationHome();
        Object bean = super.findValueIn("destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
        if (home == null || bean == null) {
            return;
        }
        List<Object> parameters = new ArrayList<Object>();
        // Every query is limited to the home organisation's rows, whatever criteria the user
        // enters.
        CriteriaItem orgIdItem = new CriteriaItem("ORG_ID = ?");
        orgIdItem.addValue(home.getOrgId());
        // Mandatory values must precede user criteria values in parameters.
        String mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] {orgIdItem}, parameters);
        String clause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        clause = SQLUtility.connectClausesWithAnds(new String[] {mandatoryClause, clause});

        super.local = false;
        // With no user ordering, the accounts are listed by name.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, clause)
                + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[] {NAME}, new boolean[] {true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the values into a new array, so clearing the list afterwards leaves the
        // prepared parameters intact.
        super.preparedStatementParameters = parameters.toArray();
        parameters.clear();
    }

    public TrnLetterFromCsDBT(Block block) {
        super(block);
    }
}
