/*
 * Builds the statement the inherited DatabaseBufferingThread runs to fetch NstkmasUom rows whose
 * masRecKey equals the block's recKey criterion. setup reads the criteria and order items and
 * writes the SQL and its parameter array into superclass fields. The constructor only hands over
 * the Block.
 */
package com.solrolin.app.nstk;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.NstkmasUom;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NstkmasUomDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(NstkmasUomDBT.class);
    private static final String REC_KEY = "recKey"; //NOI18N
    private static final String MAS_REC_KEY = "masRecKey"; //NOI18N
    
    public NstkmasUomDBT(Block block) {
        super(block);
    }
    
    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList();              
        
        // When no recKey criterion is found, the query is built from this CriteriaItem.NEVER_TRUE
        // value.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        
        // Only the first criterion named recKey is copied, and the break skips any later ones. For
        // example recKey = 250 becomes masRecKey = 250 typed BigInteger with the "=" keyword,
        // while criteria on other fields are dropped.
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("="); //NOI18N
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        
        super.local = false;
        
        // The WHERE clause carries only the masRecKey item, and its values are collected into
        // feedBackParameters for the placeholders. When getOrderItems is empty, recKey is the sort
        // column.
        super.preparedStatementSQL =
                SQLUtility.toSQLWithAnds(
                NstkmasUom.class,
                null,
                new CriteriaItem[]{
                    masRecKeyCriteriaItem,
                },
                feedBackParameters) +
                (super.getOrderItems().length == 0 ?
                    SQLUtility.toOrderBy(
                        new String[]{
                            REC_KEY,
                        },
                        new boolean[]{}) :
                    SQLUtility.toOrderBy(super.getOrderItems()));
        super.preparedStatementParameters = feedBackParameters.toArray();
        
        // preparedStatementParameters already holds the separate array made by toArray, so this
        // clear does not alter it.
        feedBackParameters.clear();
    }
}
