/*
 * Builds the query that loads Scrnrtax rows for one master record. The first criterion named
 * recKey becomes a masRecKey equality; when none is found, CriteriaItem.NEVER_TRUE stays in place.
 * SQLUtility.toSQLWithAnds turns it into SQL, and the list passed with it becomes the bound
 * parameters.
 */
package com.solrolin.app.scrnrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Scrnrtax;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScrnrtaxDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(ScrnrtaxDBT.class);
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String REC_KEY = "recKey";

    public ScrnrtaxDBT(Block block) {
        super(block);
    }

    @Override
    public void setup() {
        List<Object> feedBackParameters = new ArrayList<Object>();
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
        // With no order items from the block, rows are sorted by recKey alone, unlike the line and
        // reference queries, which sort by lineNo first.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Scrnrtax.class,
                null,
                new CriteriaItem[]{
                    masRecKeyCriteriaItem
                },
                feedBackParameters)
                + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[]{REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));

        super.preparedStatementParameters = feedBackParameters.toArray();
        // The stored parameters are a separate array, so this clear leaves them as built.
        feedBackParameters.clear();
    }
}
