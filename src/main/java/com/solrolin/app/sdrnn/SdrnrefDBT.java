/*
 * Builds the prepared query that loads Sdrnref rows belonging to one master record. setup turns
 * the block's recKey criterion into masRecKey = value and orders by lineNo then recKey unless the
 * block supplies its own order; the SQL and its bind values go into inherited fields.
 */
package com.solrolin.app.sdrnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sdrnref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SdrnrefDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SdrnrefDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";
    

    public SdrnrefDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final List<Object> parameterList;

        parameterList = new ArrayList<>();
        // Remains NEVER_TRUE if the block has no recKey criterion; the break keeps only the first
        // match.
        CriteriaItem mainKey = CriteriaItem.NEVER_TRUE;
        for (final CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (SdrnrefDBT.REC_KEY.equals(criteriaItem.getFieldName())) {
                // Example: master recKey = 1001 becomes masRecKey = 1001 on the reference table.
                mainKey = new CriteriaItem(SdrnrefDBT.MAS_REC_KEY, BigInteger.class);
                mainKey.setKeyWord("=");
                mainKey.setValue(criteriaItem.getValue());
                break;
            }
        }
        
        super.local = false;
        // toSQLWithAnds appends the bind values to parameterList as it builds the WHERE clause.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Sdrnref.class, null, new CriteriaItem[]{mainKey}, parameterList)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{SdrnrefDBT.LINE_NO, SdrnrefDBT.REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));

        // toArray returns a new array, so the clear below leaves the stored parameters intact.
        super.preparedStatementParameters = parameterList.toArray();

        parameterList.clear();
    }
}
