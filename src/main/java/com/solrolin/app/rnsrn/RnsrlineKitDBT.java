package com.solrolin.app.rnsrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.RnsrlineKit;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the kit rows of one master record, matching masRecKey to the caller's recKey criterion.
 */
public class RnsrlineKitDBT extends DatabaseBufferingThread {
    
    private static final Log LOG = LogFactory.getLog(RnsrlineKitDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";
    private static final String LINE_NO = "lineNo";
    
    public RnsrlineKitDBT(Block block) {
        super(block);
    }

    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();        
        // Without a recKey criterion, NEVER_TRUE makes the query return nothing.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                break;
            }
        }
        this.local = false;
        this.preparedStatementSQL = SQLUtility.toSQLWithAnds(
                RnsrlineKit.class,
                null,
                new CriteriaItem[] { masRecKeyCriteriaItem },
                feedBackParameters) +
                ((super.getOrderItems().length == 0) ? SQLUtility.toOrderBy(new String[] { LINE_NO, REC_KEY }) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Parameters gathered while the SQL was built fill its placeholders in the same order.
        this.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
}
