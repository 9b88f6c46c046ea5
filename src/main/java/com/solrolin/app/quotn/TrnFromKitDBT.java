/*
 * Builds the query for the kit components offered by a transfer: setup returns at once when no
 * ApplicationHome is found, otherwise it ANDs a fixed organisation clause with the user's
 * criteria, sorts by recKey when the user chose no order, and stores the SQL text and its
 * parameters in the superclass fields.
 */
package com.solrolin.app.quotn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * The kit components a quotation line can take: those of the login organisation (or of none),
 * with the user's criteria, by recKey unless the user orders them.
 */
public class TrnFromKitDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        final ApplicationHome applicationHome = super.findApplicationHome();
        if (applicationHome == null) {
            return;
        }
        // One list collects values for both clauses; the organisation value goes in first because
        // its clause comes first in the joined WHERE text, so placeholders and values line up,
        // e.g. the organisation id, then a name LIKE value.
        final List<Object> parameters = new ArrayList<Object>();
        final CriteriaItem orgIdCriteriaItem = new CriteriaItem("(ORG_ID IS NULL OR ORG_ID = ?)");
        orgIdCriteriaItem.addValue(applicationHome.getOrgId());
        final String mandatoryClause = SQLUtility.toClauseWithAnds(new CriteriaItem[]{orgIdCriteriaItem}, parameters);
        final String criteriaClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        final String whereClause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, criteriaClause});
        super.local = false;
        super.preparedStatementSQL = SQLUtility.toSQL(super.getTemplateClass(), null, whereClause)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[]{true}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // toArray copied the values into a new array, so clearing the list does not empty the
        // stored parameters.
        parameters.clear();
    }

    public TrnFromKitDBT(Block block) {
        super(block);
    }
}
