/*
 * Turns the caller's criteria into a single masRecKey filter. It takes the value of the first
 * criterion on recKey and asks for rows whose masRecKey equals it. Every other criterion is
 * dropped. If no recKey criterion is present, the query uses CriteriaItem.NEVER_TRUE instead of
 * running without a filter. The SQL and its bind values are left on the inherited
 * prepared-statement fields.
 */
package com.solrolin.app.dayclose;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Daycloseline;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Loads the Daycloseline rows of one header, linked by masRecKey.
 */
public class DaycloselineDBT extends DatabaseBufferingThread{
    private static final Log LOG = LogFactory.getLog(DaycloselineDBT.class);
    
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
        CriteriaItem[] criteriaItems = null;
        // Stays in place when no recKey criterion is passed, keeping the query from running
        // without a header filter.
        CriteriaItem masRecKeyCriteriaItem = CriteriaItem.NEVER_TRUE;
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (REC_KEY.equals(criteriaItem.getFieldName())) {
                masRecKeyCriteriaItem = new CriteriaItem(MAS_REC_KEY, BigInteger.class);
                masRecKeyCriteriaItem.setKeyWord("=");
                masRecKeyCriteriaItem.setValue(criteriaItem.getValue());
                // Stops at the first recKey criterion, so any later one is ignored.
                break;
            }
        }
        criteriaItems = new CriteriaItem[]{masRecKeyCriteriaItem};
        super.local = false;
        // If the caller gives no order, rows are sorted by recKey.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Daycloseline.class,//entityClass
                null,//property
                criteriaItems,//criteriaItems
                feedBackParameters) + (super.getOrderItems().length <= 0 ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0]) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Filled by toSQLWithAnds while it renders the clause, so the values follow the order of
        // the ? placeholders.
        super.preparedStatementParameters = feedBackParameters.toArray();
        feedBackParameters.clear();
    }
    
    public DaycloselineDBT(Block block) {
        super(block);
    }
}
