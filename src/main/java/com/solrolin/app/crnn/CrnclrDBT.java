/*
 * Builds the prepared SQL query and bind parameters that load Crnclr rows for a block. setup()
 * turns the block's recKey criterion into a masRecKey equality test, asks SQLUtility for the WHERE
 * clause and parameters, and appends either the block's own order items or a default ordering by
 * recKey.
 */
package com.solrolin.app.crnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Crnclr;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CrnclrDBT extends DatabaseBufferingThread{
    private static final Log LOG = LogFactory.getLog(CrnclrDBT.class);
    
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem[] criteriaItems = null;
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first criterion named recKey is used, and its value is copied into a new
        // masRecKey "=" item; if none exists, CriteriaItem.NEVER_TRUE stays as the sole criterion.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        criteriaItems = new CriteriaItem[]{masRecKeyCriteriaItem};
        super.local = false;
        // The builder receives feedBackParameters so that it can append bind values for the
        // criteria it renders; those values become the statement parameters below.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Crnclr.class,//entityClass
                null,//property
                criteriaItems,//criteriaItems
                feedBackParameters) + (super.getOrderItems().length <= 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        // toArray already returned a separate array, so clearing the list does not empty the
        // stored parameters.
        feedBackParameters.clear();
    }
    
    public CrnclrDBT(Block block) {
        super(block);
    }
}
