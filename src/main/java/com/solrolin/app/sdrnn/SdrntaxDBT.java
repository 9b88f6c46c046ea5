/*
 * Builds the prepared query that loads Sdrntax rows belonging to one master record. setup turns
 * the block's recKey criterion into masRecKey = value; the default order is by recKey alone, since
 * no lineNo ordering is used here, and a block-supplied order replaces it.
 */
package com.solrolin.app.sdrnn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Sdrntax;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SdrntaxDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(SdrntaxDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";

    public SdrntaxDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        final List<Object> parameterList;

        parameterList = new ArrayList<>();
        // Remains NEVER_TRUE without a recKey criterion; only the first recKey criterion is taken.
        CriteriaItem mainKey = CriteriaItem.NEVER_TRUE;
        for (final CriteriaItem criteriaItem : super.getCriteriaItems()) {
            if (SdrntaxDBT.REC_KEY.equals(criteriaItem.getFieldName())) {
                // Example: master recKey = 1001 becomes masRecKey = 1001 on the tax table.
                mainKey = new CriteriaItem(SdrntaxDBT.MAS_REC_KEY, BigInteger.class);
                mainKey.setKeyWord("=");
                mainKey.setValue(criteriaItem.getValue());
                break;
            }
        }

        super.local = false;
        // parameterList receives the bind values while toSQLWithAnds writes the WHERE clause.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Sdrntax.class, null, new CriteriaItem[]{mainKey}, parameterList)
                + (super.getOrderItems().length == 0 ? SQLUtility.toOrderBy(new String[]{SdrntaxDBT.REC_KEY}) : SQLUtility.toOrderBy(super.getOrderItems()));
        // Copied to a new array so clearing the list does not empty the stored parameters.
        super.preparedStatementParameters = parameterList.toArray();

        parameterList.clear();
    }
}
