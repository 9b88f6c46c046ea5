/*
 * Builds the SQL and bind parameters that load the RncrlineKit rows of one master record. setup()
 * turns the block's first recKey criterion into an equality test on masRecKey and renders it
 * through SQLUtility. It orders by the block's order items, or by lineNo and then recKey when
 * there are none, and stores both results in the inherited prepared-statement fields.
 */
package com.solrolin.app.rncrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.RncrlineKit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RncrlineKitDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(RncrlineKitDBT.class);

    private static final String MAS_REC_KEY = "masRecKey"; //entity field
    private static final String REC_KEY = "recKey"; //entity field
    private static final String LINE_NO = "lineNo"; //entity field

    public RncrlineKitDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        // Remains NEVER_TRUE if no recKey criterion is found, so no master-key filter is built.
        CriteriaItem detailCriteriaItem = CriteriaItem.NEVER_TRUE;
        CriteriaItem masRecKeyCriteriaItem;
        CriteriaItem[] criteriaItems = super.getCriteriaItems();
        for (CriteriaItem criteriaItem : criteriaItems) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                detailCriteriaItem = masRecKeyCriteriaItem;
                break;
            }
        }
        super.local = false;
        StringBuilder commandBuilder = new StringBuilder(SQLUtility.toSQLWithAnds(RncrlineKit.class, null, new CriteriaItem[]{detailCriteriaItem}, feedBackParameters));
        // With no order items, recKey breaks ties between kit lines that have the same lineNo.
        commandBuilder.append(super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementSQL = commandBuilder.toString();
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
