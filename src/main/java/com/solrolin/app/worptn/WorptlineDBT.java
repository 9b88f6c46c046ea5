/*
 * Loads Worptline rows for one header: setup rewrites an incoming recKey criterion into a
 * masRecKey equality, builds the query with SQLUtility, and stores the SQL and its bound
 * parameters on the superclass.
 */
package com.solrolin.app.worptn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Worptline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WorptlineDBT extends DatabaseBufferingThread {

    @Override
    public void setup() {
        final List<Object> feedBackParameters = new ArrayList<Object>();
        // Stays NEVER_TRUE unless a recKey criterion is found, and the break means only the first
        // match counts; for example a criterion recKey 1001 becomes masRecKey = 1001.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;

        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // With no caller ordering, rows sort by recKey; any caller order items replace that
        // default entirely.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Worptline.class, null, new CriteriaItem[]{
                    masRecKeyCriteriaItem}, feedBackParameters) + (super.getOrderItems().length == 0
                ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the list, so clearing it on the next line leaves the stored parameters
        // intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    private static final Log LOG = LogFactory.getLog(WorptlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    public WorptlineDBT(Block block) {
        super(block);
    }
    
}
