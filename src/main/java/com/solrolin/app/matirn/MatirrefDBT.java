/*
 * Prepares one query for Matirref rows tied to a given record: setup turns the first recKey
 * criteria item into a masRecKey equality filter, picks an ordering and stores the SQL text and
 * its bound parameters on the inherited fields.
 */
package com.solrolin.app.matirn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Matirref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MatirrefDBT extends DatabaseBufferingThread {

    public void setup() {
        List feedBackParameters = new ArrayList();
        // matches nothing unless a recKey criteria item is given
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        // Only the first recKey item counts because of the break, and its value is copied into the
        // masRecKey filter, so a recKey of 12 selects rows whose masRecKey is 12.
        for (CriteriaItem item : super.getCriteriaItems()) {
            if (REC_KEY.equals(item.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(item.getValue());
                break;
            }
        }
        super.local = false;
        // Without caller order items, rows are sorted by lineNo then recKey, and the empty
        // direction array gives neither column an explicit direction.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(Matirref.class, null, new CriteriaItem[]{masRecKeyCriteriaItem}, feedBackParameters) +
                ((super.getOrderItems().length == 0) ?
                SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[]{}) :
                SQLUtility.toOrderBy(super.getOrderItems()));
        // toArray copies the values into a new array, so clearing the list next leaves the
        // statement's parameters intact.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    private static final Log LOG = LogFactory.getLog(MatirrefDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";

    public MatirrefDBT(Block block) {
        super(block);
    }
}
