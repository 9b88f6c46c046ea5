/*
 * Builds the prepared query for the kit lines of one selected line: setup takes the value of the
 * first recKey criterion and queries rows whose masRecKey equals it. The SQL and its bound values
 * are then stored in the inherited preparedStatement fields. When the block supplies no recKey
 * criterion, CriteriaItem.NEVER_TRUE stands as the sole condition.
 */
package com.solrolin.app.enqsamplet;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.SampletlineKit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * The kit lines of the selected enquiry line: its recKey is their masRecKey.
 */
public class SampletlineKitDBT extends DatabaseBufferingThread {

    private static final String MAS_REC_KEY = "masRecKey"; //entity field
    private static final String REC_KEY = "recKey"; //entity field

    public SampletlineKitDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem detailCriteriaItem = CriteriaItem.NEVER_TRUE;
        // The loop stops at the first match; later recKey criteria and all other criteria are
        // ignored.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                CriteriaItem masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                // The operator is fixed at "=", whatever keyword the source criterion carried.
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                detailCriteriaItem = masRecKeyCriteriaItem;
                break;
            }
        }
        super.local = false;
        // Parameters are gathered in placeholder order while the SQL text is built.
        StringBuilder commandBuilder = new StringBuilder(SQLUtility.toSQLWithAnds(SampletlineKit.class, null, new CriteriaItem[]{detailCriteriaItem}, feedBackParameters));
        // With no user ordering, the default is recKey only.
        commandBuilder.append(super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementSQL = commandBuilder.toString();
        // Taking the array before clearing the list keeps the bound values.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
