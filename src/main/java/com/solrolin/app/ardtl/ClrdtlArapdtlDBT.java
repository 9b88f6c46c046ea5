package com.solrolin.app.ardtl;

import com.bririren.beans.ClrdtlArapdtl;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the clearings of the selected entry: the rows whose source (code and record key) and
 * account are those of the master row.
 */
public class ClrdtlArapdtlDBT extends DatabaseBufferingThread {

    private static final String SRC_CODE = "srcCode";
    private static final String SRC_REC_KEY = "srcRecKey";
    private static final String ACC_ID = "accId";

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Each stays NEVER_TRUE when the master row does not supply it, so nothing is loaded.
        CriteriaItem srcCodeCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem srcRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem accIdCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : getCriteriaItems()) {
            if (SRC_CODE.equals(criteriaItem.getFieldName())) {
                srcCodeCriteriaItem = criteriaItem;
            } else if (SRC_REC_KEY.equals(criteriaItem.getFieldName())) {
                srcRecKeyCriteriaItem = criteriaItem;
            } else if (ACC_ID.equals(criteriaItem.getFieldName())) {
                accIdCriteriaItem = criteriaItem;
            }
        }
        local = false;
        preparedStatementSQL = SQLUtility.toSQLWithAnds(ClrdtlArapdtl.class, null,
                new CriteriaItem[]{srcCodeCriteriaItem, srcRecKeyCriteriaItem, accIdCriteriaItem}, feedBackParameters)
                + (getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{"recKey"}, new boolean[]{}) : SQLUtility.toOrderBy(getOrderItems()));
        preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public ClrdtlArapdtlDBT(Block block) {
        super(block);
    }
}
