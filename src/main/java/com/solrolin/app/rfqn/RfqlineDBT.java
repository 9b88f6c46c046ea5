/*
 * Builds the prepared query that loads the Rfqline rows of one parent record by turning the
 * block's recKey criterion into a masRecKey filter on the lines. setup does the whole job: it
 * picks the criterion, has SQLUtility write the WHERE clause and collect the bind values, then
 * appends an ORDER BY.
 */
package com.solrolin.app.rfqn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Rfqline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RfqlineDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        List<Object> paras = new ArrayList<Object>();
        // If there is no recKey criterion, the query is built from CriteriaItem.NEVER_TRUE instead
        // of a parent filter.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem ci : super.getCriteriaItems()) {
            if (REC_KEY.equals(ci.getFieldName())) {
                // Only the first recKey criterion counts; a parent recKey of 1001 yields masRecKey
                // = 1001.
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(ci.getValue());
                break;
            }
        }
        super.local = false;
        // If the caller gives no order items, rows sort by lineNo, then recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Rfqline.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, paras) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = paras.toArray();
        paras.clear();
    }
    private static final Log LOG = LogFactory.getLog(RfqlineDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    public RfqlineDBT(Block block) {
        super(block);
    }
}
