/*
 * Turns the master record's key into the filter for its CrmleadContact rows. setup looks for the
 * first criteria item on recKey, copies its value into a masRecKey equality item, and uses a
 * never-true item when there is none. It then stores the SQL, ordered by lastName unless the block
 * supplies order items, together with its parameters on the base class.
 */
package com.solrolin.app.crmleadn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.CrmleadContact;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Buffering thread that loads CrmleadContact rows for one master record; setup only builds the SQL and
 * its parameters.
 */
public class CrmleadContactDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(CrmleadContactDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LAST_NAME = "lastName";

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        boolean local = false;
        String preparedStatementSQL = null;

        // Messages belong to the master record; without a master key nothing matches
        CriteriaItem baseCriteriaItem = null;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // The loop stops at the first recKey item; every other criteria item the block holds
            // is left out of the statement.
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                baseCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                baseCriteriaItem.setKeyWord("=");
                baseCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        if (baseCriteriaItem == null) {
            // Without a master key the never-true item keeps the query from returning every
            // contact.
            baseCriteriaItem = CriteriaItem.NEVER_TRUE;
        }
        local = false;
        preparedStatementSQL = SQLUtility.toSQLWithAnds(CrmleadContact.class, null, new CriteriaItem[]{baseCriteriaItem}, feedBackParameters);
        preparedStatementSQL = preparedStatementSQL + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LAST_NAME}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));

        // The base-class fields are assigned together at the end, after toSQLWithAnds has filled
        // the parameter list.
        super.local = local;
        super.preparedStatementSQL = preparedStatementSQL;
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public CrmleadContactDBT(Block block) {
        super(block);
    }
}
