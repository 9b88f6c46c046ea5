/*
 * Loads the payment rows of one master record. setup maps the block's recKey criterion onto
 * masRecKey and builds the Mpospay select with an ordering. It stores the SQL and its parameters
 * in the fields of the inherited buffering thread.
 */
package com.solrolin.app.mposan;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Mpospay;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MpospayDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(MpospayDBT.class); 
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    
    /**
     * The loop stops at the first recKey criterion found. If there is none, NEVER_TRUE stays as
     * the only criterion. Example: recKey = 77 selects the payments whose masRecKey is 77.
     */
    public void setup() {
        List<Object> feedBackParameters = new ArrayList();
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
        super.preparedStatementSQL = ( 
                SQLUtility.toSQLWithAnds(
                    Mpospay.class,
                    null,
                    new CriteriaItem[] {masRecKeyCriteriaItem},
                    feedBackParameters
                )
            ) + (
                super.getOrderItems().length == 0?
                    SQLUtility.toOrderBy(new String[] {LINE_NO, REC_KEY}) :
                    SQLUtility.toOrderBy(super.getOrderItems())
            );
        // The values are copied out before the list is cleared, so the stored array keeps them.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }

    public MpospayDBT(Block block) {
        super(block);
    }
}
