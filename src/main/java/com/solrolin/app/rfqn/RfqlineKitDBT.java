/*
 * Loads the RfqlineKit rows under one parent record. setup scans the block's criteria for recKey
 * and copies its value into a new masRecKey equality criterion. From that criterion it builds the
 * prepared SQL, its ordering and its parameter array in the superclass fields.
 */
package com.solrolin.app.rfqn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.RfqlineKit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RfqlineKitDBT extends DatabaseBufferingThread {
    
    @Override
    public void setup() {
        List<Object> paras = new ArrayList<Object>();
        // This is the fallback when the block supplies no recKey, so the WHERE clause is always
        // built from exactly one item.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem ci : super.getCriteriaItems()) {
            if (REC_KEY.equals(ci.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(ci.getValue());
                break;
            }
        }
        super.local = false;
        // With no order items the rows sort by lineNo, then recKey; any order items given replace
        // that default entirely.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(RfqlineKit.class, null, new CriteriaItem[] {masRecKeyCriteriaItem}, paras) + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[] {LINE_NO, REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = paras.toArray();
        paras.clear();
    }
    private static final Log LOG = LogFactory.getLog(RfqlineKitDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";
    
    public RfqlineKitDBT(Block block) {
        super(block);
    }
}
