/*
 * Builds the query that loads the Pkldtl rows for one master record into this block. setup looks
 * through the block's criteria for a recKey item and turns its value into a forced masRecKey
 * equality condition; if there is none, the forced condition stays CriteriaItem.NEVER_TRUE.
 * SQLUtility assembles the SQL and appends an ORDER BY, and the values it collects become the
 * statement parameters.
 */
package com.solrolin.app.pkln;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Pkldtl;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Description: This buffering thread for block Pkldtl.
 */
public class PkldtlDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(PkldtlDBT.class);

    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String ITEM_NO = "itemNo";

    public PkldtlDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays NEVER_TRUE unless a recKey criterion is found below, so there is always one forced
        // item to pass in.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;


        // Only the first recKey item counts, because the loop breaks there; its value is copied
        // unchanged into the masRecKey condition.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        super.local = false;
        // With no order items set, rows are sorted by itemNo and then recKey; otherwise the
        // block's own order items are used.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Pkldtl.class, //entityType
                (CriteriaItem[]) null, //criteriaItemsAvailable
                new CriteriaItem[]{masRecKeyCriteriaItem}, //ciForced
                feedBackParameters) + (super.getOrderItems().length == 0 ?
                SQLUtility.toOrderBy(new String[]{ITEM_NO, REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // toSQLWithAnds adds bound values to feedBackParameters while it builds the SQL, so this
        // array has to be taken after that call.
        super.preparedStatementParameters = feedBackParameters.toArray();

        // List.toArray returns a new array, so clearing the list does not empty
        // preparedStatementParameters.
        feedBackParameters.clear();
    }
}
