/*
 * Builds the query that loads Scrnrref rows for one master record. setup maps the first recKey
 * criterion in the block to a masRecKey equality, or keeps CriteriaItem.NEVER_TRUE if there is
 * none. It passes that to SQLUtility.toSQLWithAnds with a list that is then turned into the bound
 * parameters. Order items from the block take precedence; otherwise rows are ordered by lineNo
 * then recKey.
 */
package com.solrolin.app.scrnrn;

import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.pst.entity.Scrnrref;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScrnrrefDBT extends DatabaseBufferingThread {

    private static final Log LOG = LogFactory.getLog(ScrnrrefDBT.class);
    private static final String REC_KEY = "recKey";
    private static final String MAS_REC_KEY = "masRecKey";
    private static final String LINE_NO = "lineNo";

    public ScrnrrefDBT(Block block) {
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
        // The trailing comma in the array initializer is legal Java and adds no element, so only
        // one condition is passed.
        super.preparedStatementSQL = SQLUtility.toSQLWithAnds(Scrnrref.class,
                null,
                new CriteriaItem[]{
                    masRecKeyCriteriaItem,
                },
                feedBackParameters)
                + ((super.getOrderItems().length == 0)
                ? SQLUtility.toOrderBy(new String[]{LINE_NO, REC_KEY}, new boolean[0])
                : SQLUtility.toOrderBy(super.getOrderItems()));

        super.preparedStatementParameters = feedBackParameters.toArray();
        // Clearing after toArray does not touch the stored parameter array.
        feedBackParameters.clear();
    }
}
