/*
 * Builds the prepared SQL statement and its parameter array that this buffering thread uses to
 * load EpbdoclineInTabCol rows. setup chooses one of two builders. It uses the master builder when
 * the searching block is templated on EpbdoclineInTabCol itself, and the detail builder for any
 * other template class. Each builder writes preparedStatementSQL and preparedStatementParameters
 * on the superclass, adding parameters in the same order as their placeholders appear in the SQL.
 */
package com.solrolin.app.epbdocin;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Master;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.EpbdoclineInTabCol;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Database buffering thread for EpbdoclineInTabCol.
 *
 */
public class EpbdoclineInTabColDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(EpbdoclineInTabColDBT.class);
    
    private static final String PROPERTY_FROM_EPB_ID = "fromEpbId";
    private static final String PROPERTY_EPB_ID = "epbId";
    private static final String PROPERTY_SRC_CODE = "srcCode";
    private static final String PROPERTY_REC_KEY = "recKey";
    
    /**
     * Creates a new instance of EpbdoclineInTabColDBT
     */
    public EpbdoclineInTabColDBT(Block block) {
        super(block);
    }

    
    public void setup() {
        Block searchingBlock = (Block)super.findValueIn("searchingBlock", Master.CONTEXT_NAME_MASTER, false);
        // A block templated on EpbdoclineInTabCol means these rows are searched directly; any
        // other template class means they are loaded as lines under a parent record.
        if (searchingBlock.getTemplateClass() == EpbdoclineInTabCol.class) {
            this.setupForMaster();
        } else {
            this.setupForDetail();
        }
    }

    private void setupForMaster() {
        // locate required variables
        ApplicationHome applicationHome = super.findApplicationHome();
        final Boolean genericMode = (Boolean)super.findValueIn("genericMode", Master.CONTEXT_NAME_MASTER, false);
        // convert the parameters into a statement
        final List<Object> parameters = new ArrayList<Object>();
        // appending clauses for selectability conditions
        String selectabilityClause;
        // Without an application home the NEVER_TRUE clause is added, so the query returns no
        // rows; with one, the selectability clause stays null and adds no restriction.
        if (applicationHome != null) {
            selectabilityClause = null;
        } else {
            selectabilityClause = SQLUtility.toClauseWithAnds(new CriteriaItem[] { CriteriaItem.NEVER_TRUE }, parameters);
        }
        String criteriaClause;
        // In generic mode a row matches if any criterion holds; otherwise, including when
        // genericMode is absent, every criterion must hold.
        if (genericMode != null && genericMode) {
            // clause for criteria items, ORs
            criteriaClause = SQLUtility.toClauseWithOrs(super.getCriteriaItems(), parameters);
        } else {
            // clause for criteria items, ANDs
            criteriaClause = SQLUtility.toClauseWithAnds(super.getCriteriaItems(), parameters);
        }
        // The selectability clause is built before the criteria clause so its parameters come
        // first in the list, matching the placeholder order in this WHERE clause.
        final String whereClause = SQLUtility.connectClausesWithAnds(new String []{ selectabilityClause, criteriaClause });
        // With no order items the rows are sorted by epbId, then recKey, and an empty boolean
        // array is passed as the direction flags.
        super.preparedStatementSQL = SQLUtility.toSQL(super.getEffectiveTemplateClass(), null, whereClause) + (
                super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(new String[] { PROPERTY_EPB_ID, PROPERTY_REC_KEY }, new boolean[0]) :
                    SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = parameters.toArray();
        // toArray returns a new array, so clearing the list afterwards leaves the stored
        // parameters intact.
        parameters.clear();
    }
    
    private void setupForDetail() {
        // locate required variables
        CriteriaItem epbIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem fromEpbIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem srcCodeCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only criteria on epbId, fromEpbId and srcCode are kept and all others are ignored; if a
        // field name repeats, the last item wins. Any of the three not supplied stays NEVER_TRUE,
        // so the detail query returns no rows unless all three parent keys are given.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (PROPERTY_EPB_ID.equals(criteriaItem.getFieldName())) {
                epbIdCriteriaItem = criteriaItem;
            } else if (PROPERTY_FROM_EPB_ID.equals(criteriaItem.getFieldName())) {
                fromEpbIdCriteriaItem = criteriaItem;
            } else if (PROPERTY_SRC_CODE.equals(criteriaItem.getFieldName())) {
                srcCodeCriteriaItem = criteriaItem;
            }
        }
        // convert the parameters into a statement
        final List<Object> feedBackParameters = new ArrayList<Object>();
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                super.getEffectiveTemplateClass(), 
                null, 
                new CriteriaItem [] { epbIdCriteriaItem, fromEpbIdCriteriaItem, srcCodeCriteriaItem }, 
                feedBackParameters) + (
                super.getOrderItems().length == 0 ? 
                    SQLUtility.toOrderBy(new String[] { PROPERTY_REC_KEY }, new boolean[0]) :
                    SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // As in the master case, the parameter array is a separate copy, so clearing the list is
        // harmless.
        feedBackParameters.clear();
    }
    
}
